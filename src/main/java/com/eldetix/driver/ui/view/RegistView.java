/*
 * Receives a code-sent signal, an image result as the actSessIon string, and the LoginVo from
 * registration.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.LoginVo;
import com.valsavan.base.BaseView;

public interface RegistView extends BaseView {
    void getCheckCodeSuccess();

    void getImgSuccess(String actSessIon);
    void registSuccess(LoginVo loginVoLoginVo);
}
