/*
 * Single callback that hands the screen an AuthPhoneVo for a check-code result.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.AuthPhoneVo;
import com.valsavan.base.BaseView;

public interface AuthPhoneView extends BaseView {

    void getCheckCodeSuccess(AuthPhoneVo authPhoneVo);
}
