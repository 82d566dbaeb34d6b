/*
 * One-key login, regular login and home navigation each deliver a LoginVo, and version info
 * arrives as a VersionVo. One-key failure, check-code and password-update signals carry no data.
 */
package com.eldetix.driver.ui.view;

import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.VersionVo;
import com.valsavan.base.BaseView;

public interface LoginView extends BaseView {

     void oneKeyLoginSuccess(LoginVo loginVo);
     void oneKeyLoginFailure();
    void loginSuccess(LoginVo loginVo);

    void toHome(LoginVo loginVo);
     void  getVersionSuccess (VersionVo versionVo);

    void getCheckCodeSuccess();

    void updatePassword();
}
