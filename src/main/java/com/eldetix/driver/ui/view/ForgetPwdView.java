/*
 * Requesting a code gives a signal with no data. Verifying the code returns both the phone and
 * code strings.
 */
package com.eldetix.driver.ui.view;

import com.valsavan.base.BaseView;

public interface ForgetPwdView extends BaseView {
    void getCheckCodeSuccess();

    void verifyCheckCodeSuccess(String phone, String code);
}
