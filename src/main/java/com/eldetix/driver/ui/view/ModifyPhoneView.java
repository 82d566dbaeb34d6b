/*
 * updateSuccess passes a boolean flag, and verification hands back oldPwd and code as strings.
 */
package com.eldetix.driver.ui.view;

import com.valsavan.base.BaseView;

public interface ModifyPhoneView extends BaseView {
    void updateSuccess(boolean flag);

    void getCheckCodeSuccess();

    void verifyCheckCodeSuccess(String oldPwd, String code);
}
