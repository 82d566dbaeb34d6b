/*
 * Has the same two code-step callbacks as ModifyPhoneView, with identical parameters.
 */
package com.eldetix.driver.ui.view;

import com.valsavan.base.BaseView;

public interface OldPhoneView extends BaseView {
    void getCheckCodeSuccess();

    void verifyCheckCodeSuccess(String oldPwd, String code);
}
