/*
 * Receives a CancelAccountVo result when account deletion succeeds. No failure callback is
 * declared.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.CancelAccountVo;
import com.valsavan.base.BaseView;

public interface DelAccountView extends BaseView {

    void delAccountSuccess(CancelAccountVo cancelAccountVo);
}
