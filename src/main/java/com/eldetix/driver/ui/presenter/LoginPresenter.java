/*
 * Runs the login screen's network work: checks the user's input, sends requests through LoginApi
 * and AuthApi, and reports results to LoginView. Each chain does its network call on the io
 * scheduler and delivers callbacks on the main thread through a ProgressSubscriber, and every
 * subscription is added to the inherited disposables. The password, SMS-code and one-key login
 * paths handle success the same way: decrypt the returned driver and account fields with
 * AESOperator, hand the LoginVo to DataHolder, save its token in shared preferences, then notify
 * the view. Password login and password change first fetch a public key and RSA-encrypt the
 * passwords with it. checkPhone can lead into getCheckSms, and getESignResult takes a LoginVo like
 * the one the login paths deliver.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.LoginView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.PasswordHelper;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.AuthApi;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.paramvo.LoginParamVo;
import com.eldetix.network.vo.ESignResultVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.VersionVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.utils.AndroidUtil;
import com.valsavan.base.utils.RSAUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView, BaseActivity> {

    /**
     * Shared only by the two steps of modify: the first flatMap stores the fetched key here and
     * the second reads it to encrypt the new password. Password login keeps its key local and
     * never touches this field.
     */
    String publicKeyStr = "";

    public void getVersion() {
        // Asks for the newest version with the fixed argument "7". No progress dialog or offline
        // toast is shown, and errors and completion are ignored, so a failed check leaves the view
        // unchanged.
        Network.createService(LoginApi.class)
                .getNewVersion("7")
                .map(new LogisStatusFunc<VersionVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<VersionVo>(new SubscriberListener<VersionVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collects the subscription in the presenter's inherited container so it
                        // can be disposed along with the presenter's other requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(VersionVo versionVo) {
                        // Only a successful response reaches the view. There is no error callback
                        // to it.
                        mView.getVersionSuccess(versionVo);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, mActivity).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * 登录：先获取公钥然后在进行登录
     */
    public void login(final String username, final String pwd, final String captchaVerification) {

        // The checks run in order and the first failure shows its toast and returns before any
        // request. With both fields empty, only the username message appears.
        if (TextUtils.isEmpty(username)) {
            mView.showToast(R.string.login_username_isnull);
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            mView.showToast(R.string.login_password_isnull);
            return;
        }

        // The mobile format is checked after the emptiness checks, so isMobile never receives an
        // empty username.
        if (!(AndroidUtil.isMobile(username))) {
            mView.showToast(R.string.login_username_not_mobile);
            return;
        }

        // Six characters is the minimum. This path has no upper limit, unlike modify, which also
        // caps passwords at 20.
        if (pwd.length() < 6) {
            mView.showToast(R.string.login_password_too_short);
            return;
        }
        getPublicKey(username, pwd, captchaVerification);
    }

    /**
     * 获取公钥
     */
    private void getPublicKey(final String username, final String pwd, final String captchaVerification) {
        // The string service hands the raw key body to flatMap as s. The login request is built
        // inside flatMap, so it is only sent after the key has arrived.
        Network.createStringService(LoginApi.class)
                .getPublicKey()
                .flatMap(new Function<String, ObservableSource<LogisStatusVo<LoginVo>>>() {
                    @Override
                    public ObservableSource<LogisStatusVo<LoginVo>> apply(String s) {
                        // The whole request travels as a single form entry named "json" holding
                        // the serialized LoginParamVo.
                        Map<String, String> map = new HashMap<>();
                        LoginParamVo vo = new LoginParamVo();
                        vo.setType(2);
                        vo.setCaptchaVerification(captchaVerification);
                        LoginParamVo.UserInfo userInfo = new LoginParamVo.UserInfo();
                        // The mobile number is AES-encrypted, while the password below is
                        // RSA-encrypted with the key fetched just before.
                        userInfo.setMobile(AESOperator.encryptECB(username));
                        try {
                            // RSAUtil.encrypt throws a checked Exception, and this apply does not
                            // declare one, so the error is wrapped. RxJava routes it to onError,
                            // and because it is not a LogisApiException the user sees the generic
                            // login_failure toast.
                            userInfo.setPassword(RSAUtil.encrypt(s, pwd));
                        } catch (Exception e) {
                            e.printStackTrace();
                            throw new RuntimeException(e);
                        }
                        vo.setWlAccount(userInfo);
                        // Gson's default output has no whitespace between tokens, so stripping
                        // spaces only changes string values that contain them. For example, a
                        // captchaVerification of "a b" is sent as "ab".
                        map.put("json", new Gson().toJson(vo).replaceAll(" ", ""));
                        return Network.createService(LoginApi.class).login(map);
                    }
                })
                .map(new LogisStatusFunc<LoginVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<LoginVo>(new SubscriberListener<LoginVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoginVo loginVo) {
                        // The encrypted fields are decrypted in place before anything stores the
                        // object. Driver and account are guarded separately, so a response with an
                        // account but no driver still gets its account fields decrypted.
                        if (loginVo != null) {
                            if (loginVo.getDriver() != null) {
                                loginVo.getDriver().setMobile(AESOperator.decryptECB(loginVo.getDriver().getMobile()));
                                loginVo.getDriver().setRealName(AESOperator.decryptECB(loginVo.getDriver().getRealName()));
                                loginVo.getDriver().setIdentityCard(AESOperator.decryptECB(loginVo.getDriver().getIdentityCard()));
                                loginVo.getDriver().setDrivingCard(AESOperator.decryptECB(loginVo.getDriver().getDrivingCard()));
                            }

                            if (loginVo.getAccount() != null) {
                                loginVo.getAccount().setRealName(AESOperator.decryptECB(loginVo.getAccount().getRealName()));
                                loginVo.getAccount().setLoginName(AESOperator.decryptECB(loginVo.getAccount().getLoginName()));
                                loginVo.getAccount().setMobile(AESOperator.decryptECB(loginVo.getAccount().getMobile()));
                            }
                        }
                        // DataHolder receives the value even when it is null. The token write
                        // below is skipped in that case, so the token stored earlier in shared
                        // preferences stays.
                        DataHolder.getInstance().setLoginVo(loginVo);
                        if (loginVo != null) {
                            SharedPreferenceUtils.putStringValue("shared_preference_token", loginVo.getToken());
                        }
                        // The view is called even with a null LoginVo and must handle that itself.
                        mView.loginSuccess(loginVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When mView is null, the error is dropped without any toast.
                        if (mView == null) {
                            return;
                        }
                        // A message supplied by the server in the LogisStatusVo wins. If there is
                        // none, or for any other error type, the generic login failure text is
                        // shown.
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = apiException.getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.login_failure);
                            }
                        } else {
                            mView.showToast(R.string.login_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                }, mActivity));
    }

    /**
     * 获取验证码
     */
    public void getCheckSms(final String mobile, final String captchaVerification) {
        // No input is checked here. The mobile number is AES-encrypted, captchaVerification is
        // forwarded as given, and the response payload is ignored.
        Network.createService(LoginApi.class)
                .getLoginCheckSms(AESOperator.encryptECB(mobile), captchaVerification)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Object>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object result) {
                        // Success only signals the view that the code was sent. The result object
                        // is not read.
                        mView.getCheckCodeSuccess();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = apiException.getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.send_sms_code_failure);
                            }
                        } else {
                            mView.showToast(R.string.send_sms_code_failure);
                        }
                    }
                }, mActivity).showProgress(false));
    }

    /**
     * 验证手机号
     */
    public void checkPhone(final String phone, final String successStr) {
        // Only one outcome of the phone check leads on to sending an SMS: an error carrying the
        // code DATA_IS_NULL. A normal result reaches the empty onNext, so nothing further happens
        // and no message is shown.
        Network.createService(LoginApi.class)
                .checkPhone(AESOperator.encryptECB(phone), "2")
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Object>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            if (apiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                // successStr is passed as getCheckSms's captchaVerification
                                // argument, which starts a second request with its own progress
                                // handling.
                                getCheckSms(phone, successStr);
                            } else {
                                LogisStatusVo logisStatusVo = apiException.getLogisStatusVo();
                                if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                    mView.showToast(logisStatusVo.getMsg());
                                } else {
                                    mView.showToast(R.string.send_sms_code_failure);
                                }
                            }
                        } else {
                            mView.showToast(R.string.send_sms_code_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).showProgress(false));
    }

    /**
     * 验证码登录
     */
    public void loginByCheckCode(final String username, final String checkCode) {
        // These are the same checks as password login, with the code's emptiness in place of the
        // password's and no length rule for the code.
        if (TextUtils.isEmpty(username)) {
            mView.showToast(R.string.login_username_isnull);
            return;
        }

        if (TextUtils.isEmpty(checkCode)) {
            mView.showToast(R.string.login_code_isnull);
            return;
        }

        if (!(AndroidUtil.isMobile(username))) {
            mView.showToast(R.string.login_username_not_mobile);
            return;
        }

        // Both the username and the check code are AES-encrypted before sending. The "2" is sent
        // as given.
        Network.createService(LoginApi.class)
                .loginByCheckCode(AESOperator.encryptECB(username), AESOperator.encryptECB(checkCode), "2")
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<LoginVo>(new SubscriberListener<LoginVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoginVo loginVo) {
                        // This is the same decrypt, store, save-token and notify sequence as
                        // password login. The three login paths keep this handling identical, so a
                        // change to one applies to all.
                        if (loginVo != null) {
                            if (loginVo.getDriver() != null) {
                                loginVo.getDriver().setMobile(AESOperator.decryptECB(loginVo.getDriver().getMobile()));
                                loginVo.getDriver().setRealName(AESOperator.decryptECB(loginVo.getDriver().getRealName()));
                                loginVo.getDriver().setIdentityCard(AESOperator.decryptECB(loginVo.getDriver().getIdentityCard()));
                                loginVo.getDriver().setDrivingCard(AESOperator.decryptECB(loginVo.getDriver().getDrivingCard()));
                            }

                            if (loginVo.getAccount() != null) {
                                loginVo.getAccount().setRealName(AESOperator.decryptECB(loginVo.getAccount().getRealName()));
                                loginVo.getAccount().setLoginName(AESOperator.decryptECB(loginVo.getAccount().getLoginName()));
                                loginVo.getAccount().setMobile(AESOperator.decryptECB(loginVo.getAccount().getMobile()));
                            }
                        }
                        DataHolder.getInstance().setLoginVo(loginVo);
                        if (loginVo != null) {
                            SharedPreferenceUtils.putStringValue("shared_preference_token", loginVo.getToken());
                        }
                        mView.loginSuccess(loginVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = apiException.getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.login_failure);
                            }
                        } else {
                            mView.showToast(R.string.login_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity));
    }

    /**
     * Returns without a request or any view call when loginVo or its driver is null. Otherwise it
     * looks up the e-sign status by driverId behind a progress dialog that cannot be dismissed by
     * touching outside it.
     */
    public void getESignResult(final LoginVo loginVo) {
        if (loginVo != null && loginVo.getDriver() != null) {
            Network.createService(AuthApi.class)
                    .getESignResult(loginVo.getDriver().getDriverId())
                    .map(new LogisStatusFunc<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ESignResultVo>(new SubscriberListener<ESignResultVo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(ESignResultVo signResultVo) {
                            // authStatus is compared as the string "1". Any other value, or a null
                            // result, opens the face-auth agreement route with typeFrom "login"
                            // instead of notifying the view.
                            if (signResultVo != null && "1".equals(signResultVo.getAuthStatus())) { //已经签署过
                                mView.toHome(loginVo);
                            } else {
                                //跳转到人脸认证协议页面
                                ARouter.getInstance()
                                        .build("/logis_app/FaceAuthAgreementActivity")
                                        .withString("typeFrom", "login")
                                        .navigation();

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure of the status request still sends the user to the home
                            // screen, so an error here does not block entry.
                            mView.toHome(loginVo);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }, mActivity).setCanceledOnTouchOutside(false).showProgress(true));
        }
    }


    /**
     * 修改密码
     *
     * @param oldPwd     原密码
     * @param newPwd     新密码
     * @param confirmPwd 新密码确认
     */
    public void modify(final String oldPwd, final String newPwd, final String confirmPwd) {

        // Validation order: each field must be non-empty, the old and new passwords must differ,
        // the new password must equal its confirmation, and then come the minimum lengths, the
        // maximum lengths and finally PasswordHelper's rule. For example, old "abc" and new "abc"
        // stop at the equality check before any length check.
        if (TextUtils.isEmpty(oldPwd)) {
            mView.showToast(R.string.hint_old_password_null);
            return;
        }

        if (TextUtils.isEmpty(newPwd)) {
            mView.showToast(R.string.hint_new_password_null);
            return;
        }

        if (TextUtils.isEmpty(confirmPwd)) {
            mView.showToast(R.string.hint_confirm_new_password_null);
            return;
        }

        if (oldPwd.equals(newPwd)) {
            mView.showToast(R.string.old_new_not_equals);
            return;
        }

        if (!newPwd.equals(confirmPwd)) {
            mView.showToast(R.string.password_not_equals);
            return;
        }

        // The accepted length is 6 to 20 inclusive: 6 passes and 5 fails here, while 20 passes and
        // 21 fails at the checks below.
        if (oldPwd.length() < 6) {
            mView.showToast(R.string.hint_old_password_short);
            return;
        }
        if (newPwd.length() < 6) {
            mView.showToast(R.string.hint_new_password_short);
            return;
        }
        if (confirmPwd.length() < 6) {
            mView.showToast(R.string.hint_confirm_new_password_short);
            return;
        }

        if (oldPwd.length() > 20) {
            mView.showToast(R.string.hint_old_password_long);
            return;
        }
        if (newPwd.length() > 20) {
            mView.showToast(R.string.hint_new_password_long);
            return;
        }
        if (confirmPwd.toString().length() > 20) {
            mView.showToast(R.string.hint_confirm_new_password_long);
            return;
        }

        // The password format rule is applied only to the new password, after all length checks
        // have passed.
        if (!PasswordHelper.isPassword(newPwd)) {
            mView.showToast(R.string.hint_verify_password);
            return;
        }

        // Three requests run one after another: fetch the key, verify the old password, then
        // change it. modifyPwd is only requested after checkOldPwd's result has gone through
        // LogisStatusFunc.
        Network.createStringService(LoginApi.class)
                .getPublicKey()
                .flatMap(new Function<String, ObservableSource<LogisStatusVo<String>>>() {
                    @Override
                    public ObservableSource<LogisStatusVo<String>> apply(String publicKeyStr) throws Exception {
                        // The key is saved on the presenter because the next flatMap is a separate
                        // anonymous class without access to this parameter.
                        LoginPresenter.this.publicKeyStr = publicKeyStr;
                        // The old password is RSA-encrypted with the freshly fetched key before
                        // the check request is made.
                        return Network.createService(LoginApi.class).checkOldPwd(RSAUtil.encrypt(LoginPresenter.this.publicKeyStr, oldPwd));
                    }
                })
                .map(new LogisStatusFunc<>())
                .flatMap(new Function<String, ObservableSource<LogisStatusVo<String>>>() {
                    @Override
                    public ObservableSource<LogisStatusVo<String>> apply(String result) throws Exception {
                        // The key comes from the field set by the previous step, not from a
                        // parameter, so the same key encrypts both passwords.
                        return Network.createService(LoginApi.class).modifyPwd(RSAUtil.encrypt(publicKeyStr, newPwd));
                    }
                })
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String result) {
                        // After a successful change, the success toast comes first, then the
                        // password saved through PasswordHelper is cleared, and then the view is
                        // told to update.
                        mView.showToast(R.string.account_pwd_modify_success);
                        PasswordHelper.clearPassword(mActivity);
                        mView.updatePassword();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // When mView is null, the error is dropped. Otherwise the server's message
                        // is preferred over the generic modify failure text.
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = apiException.getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.account_pwd_modify_failure);
                            }
                        } else {
                            mView.showToast(R.string.account_pwd_modify_failure);
                        }
                    }
                }, mActivity));
    }


    /**
     * 一键登录
     */
    public void oneKeyLogin(String token) {
        // The token is sent as given, without the AES step applied to the mobile number and code
        // elsewhere, and without any emptiness check.
        Network.createService(LoginApi.class)
                .oneKeyLogin(token, "2")
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<LoginVo>(new SubscriberListener<LoginVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoginVo vo) {
                        // This is the same decrypt and store sequence as the other login paths,
                        // but it ends in oneKeyLoginSuccess rather than loginSuccess.
                        if (vo != null) {
                            if (vo.getDriver() != null) {
                                vo.getDriver().setMobile(AESOperator.decryptECB(vo.getDriver().getMobile()));
                                vo.getDriver().setRealName(AESOperator.decryptECB(vo.getDriver().getRealName()));
                                vo.getDriver().setIdentityCard(AESOperator.decryptECB(vo.getDriver().getIdentityCard()));
                                vo.getDriver().setDrivingCard(AESOperator.decryptECB(vo.getDriver().getDrivingCard()));
                            }

                            if (vo.getAccount() != null) {
                                vo.getAccount().setRealName(AESOperator.decryptECB(vo.getAccount().getRealName()));
                                vo.getAccount().setLoginName(AESOperator.decryptECB(vo.getAccount().getLoginName()));
                                vo.getAccount().setMobile(AESOperator.decryptECB(vo.getAccount().getMobile()));
                            }
                        }
                        DataHolder.getInstance().setLoginVo(vo);
                        if (vo != null) {
                            SharedPreferenceUtils.putStringValue("shared_preference_token", vo.getToken());
                        }
                        mView.oneKeyLoginSuccess(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = apiException.getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.login_failure);
                            }
                        } else {
                            mView.showToast(R.string.login_failure);
                        }
                        // Unlike the other login paths, an error also calls oneKeyLoginFailure
                        // after the toast, so the view learns of the failure beyond the message.
                        // This call is skipped only when mView is null.
                        mView.oneKeyLoginFailure();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity));
    }

}
