/*
 * Declares three callbacks, none carrying data: one for a missing vehicle and two for reload
 * outcomes.
 */
package com.eldetix.driver.ui.view;

import com.valsavan.base.BaseView;

public interface FaceResultView extends BaseView {

    void vehicleIsNull();

    void reloadSuccess();

    void reloadSign();
}
