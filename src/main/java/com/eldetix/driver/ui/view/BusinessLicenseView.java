/*
 * Single callback that hands the screen a picture URL string for the business licence.
 */
package com.eldetix.driver.ui.view;

import com.valsavan.base.BaseView;

public interface BusinessLicenseView extends BaseView {
    void getBusinessLicensePic(String picUrl);
}
