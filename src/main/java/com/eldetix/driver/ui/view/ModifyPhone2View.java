/*
 * Single callback, with no data, reporting that the new mobile number passed its check.
 */
package com.eldetix.driver.ui.view;

import com.valsavan.base.BaseView;

public interface ModifyPhone2View extends BaseView {
    void checkNewMobileSuccess();
}
