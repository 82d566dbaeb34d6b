/*
 * Single callback, with no data, telling the screen that a new password was set.
 */
package com.eldetix.driver.ui.view;

import com.valsavan.base.BaseView;

public interface ForgetPwd2View extends BaseView {

    void setPwdSuccess();
}
