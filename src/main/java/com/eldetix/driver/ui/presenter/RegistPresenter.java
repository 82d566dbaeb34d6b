/*
 * Handles driver sign-up: requesting an SMS code, verifying it, and registering. regist validates
 * the form in a fixed order and hands off to toRegist. toRegist fetches the server's public key,
 * RSA-encrypts the password with it, AES-encrypts the mobile and code, and posts the result
 * through LoginApi.regist. A successful registration decrypts the personal fields of the returned
 * LoginVo, passes it to the view, stores it in DataHolder and saves its token in shared
 * preferences. getCheckCode and getCheckSms each make one LoginApi call and report success through
 * the same getCheckCodeSuccess callback.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.RegistView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.PasswordHelper;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.paramvo.RegistParamVo;
import com.eldetix.network.vo.LoginVo;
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

public class RegistPresenter extends BasePresenter<RegistView, BaseActivity> {

    /**
     * The checks run in this order, and the first failure shows its toast and returns: mobile
     * present and valid; password present, at least 6 characters and accepted by PasswordHelper;
     * repeat present and at least 6 characters; check code present; both passwords equal;
     * agreement ticked. For example, "abc12" with repeat "abc12" is rejected as too short before
     * the equality test.
     */
    public void regist(String userName, String password, String repeatPassword, String checkCode, boolean isAgree) {
        if (TextUtils.isEmpty(userName)) {
            mView.showToast(R.string.regist_username_isnull);
            return;
        }
        if (!AndroidUtil.isMobile(userName)) {
            mView.showToast(R.string.login_username_not_mobile);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.showToast(R.string.regist_password_isnull);
            return;
        }
        // The length test comes before PasswordHelper.isPassword, so a password under 6 characters
        // gets the too-short message rather than the format hint.
        if (password.length() < 6) {
            mView.showToast(R.string.login_password_too_short);
            return;
        }
        if (!PasswordHelper.isPassword(password)) {
            mView.showToast(R.string.hint_verify_password);
            return;
        }
        if (TextUtils.isEmpty(repeatPassword)) {
            mView.showToast(R.string.regist_repeat_password_isnull);
            return;
        }
        if (repeatPassword.length() < 6) {
            mView.showToast(R.string.login_password_repeat_too_short);
            return;
        }
        if (TextUtils.isEmpty(checkCode)) {
            mView.showToast(R.string.regist_check_code_isnull);
            return;
        }
        // Equality is tested only after both passwords pass their own checks and after the check
        // code. So an empty code is reported before a mismatch.
        if (!password.equals(repeatPassword)) {
            mView.showToast(R.string.password_not_equals);
            return;
        }
        if (!isAgree) {
            mView.showToast(R.string.agreement_not_checked);
            return;
        }
        //注册
        toRegist(userName, password, checkCode);
    }

    /**
     * 向服务器注册
     */
    private void toRegist(String userName, String password, String checkCode) {
        // The public key is fetched first through the string service, and flatMap then builds the
        // request with it. A failed key request therefore reaches onError without any registration
        // attempt.
        Network.createStringService(LoginApi.class)
                .getPublicKey()
                .flatMap((Function<String, ObservableSource<LogisStatusVo<LoginVo>>>) s -> {
                    Map<String, String> params = new HashMap<>();
                    RegistParamVo paramVo = new RegistParamVo();
                    paramVo.setMobile(AESOperator.encryptECB(userName));
                    // The password is encrypted with the freshly fetched key s; the mobile and
                    // verification code use AESOperator instead.
                    paramVo.setPassword(RSAUtil.encrypt(s, password));
                    paramVo.setVerificationCode(AESOperator.encryptECB(checkCode));
                    String json = new Gson().toJson(paramVo);
                    params.put("json", json);
                    return Network.createService(LoginApi.class)
                            .regist(params);
                })

                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<LoginVo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are dropped once the view has been detached and mView is null.
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException ex = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.regist_failure);
                            }
                        } else {
                            mView.showToast(R.string.regist_failure);
                        }
                    }

                    @Override
                    public void onNext(LoginVo loginVo) {
                        // The personal fields arrive encrypted, and each is decrypted in place
                        // with AESOperator.decryptECB before the object is handed on. The driver
                        // and account blocks are handled separately and skipped when null.
                        if (loginVo != null) {
                            if (loginVo.getDriver() != null) {
                                loginVo.getDriver().setMobile(AESOperator.decryptECB(loginVo.getDriver().getMobile()));
                                loginVo.getDriver().setRealName(AESOperator.decryptECB(loginVo.getDriver().getRealName()));
                                loginVo.getDriver().setIdentityCard(AESOperator.decryptECB(loginVo.getDriver().getIdentityCard()));
                                loginVo.getDriver().setDrivingCard(AESOperator.decryptECB(loginVo.getDriver().getDrivingCard()));
                            }
                            if (loginVo.getAccount() != null) {
                                loginVo.getAccount().setMobile(AESOperator.decryptECB(loginVo.getAccount().getMobile()));
                                loginVo.getAccount().setRealName(AESOperator.decryptECB(loginVo.getAccount().getRealName()));
                                loginVo.getAccount().setLoginName(AESOperator.decryptECB(loginVo.getAccount().getLoginName()));
                            }
                        }

                        // The view is called before DataHolder is updated, so code inside
                        // registSuccess that reads DataHolder still sees the previous login. A
                        // null loginVo is still passed on and stored, but then no token is written
                        // under "shared_preference_token".
                        mView.registSuccess(loginVo);
                        DataHolder.getInstance().setLoginVo(loginVo);
                        if (loginVo != null) {
                            SharedPreferenceUtils.putStringValue("shared_preference_token", loginVo.getToken());
                        }
                    }
                }, mActivity));
    }

    /**
     * 获取验证码
     */
    public void getCheckCode(String userName ,String imgCode) {
        // The mobile is checked before the picture code, so an empty form reports the missing
        // mobile first.
        if (TextUtils.isEmpty(userName)) {
            mView.showToast(R.string.regist_username_isnull);
            return;
        }
        if (!AndroidUtil.isMobile(userName)) {
            mView.showToast(R.string.login_username_not_mobile);
            return;
        }
        if (TextUtils.isEmpty(imgCode)){
            mView.showToast(R.string.regist_username_isnull_img);
            return;
        }

        // The mobile is AES-encrypted while the picture code is sent as typed.
        Network.createService(LoginApi.class)
                .sendSmsCode(AESOperator.encryptECB(userName),imgCode)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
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
                            LogisApiException ex = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.send_sms_code_failure);
                            }
                        } else {
                            mView.showToast(R.string.send_sms_code_failure);
                        }
                    }

                    @Override
                    public void onNext(Object string) {
                        // This only signals the view; no state is kept here.
                        mView.getCheckCodeSuccess();
                    }
                }, mActivity));
    }

    /**
     * 验证短信验证码
     */
    public void getCheckSms(String mobile, String smsCode) {
        // Unlike getCheckCode, this method has no input checks. The mobile is encrypted and
        // smsCode is sent as typed.
        Network.createService(LoginApi.class)
                .getRegistCheckSms(AESOperator.encryptECB(mobile),smsCode)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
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
                            LogisApiException ex = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                // Failure falls back to the same send-SMS failure text as
                                // getCheckCode.
                                mView.showToast(R.string.send_sms_code_failure);
                            }
                        } else {
                            mView.showToast(R.string.send_sms_code_failure);
                        }
                    }

                    @Override
                    public void onNext(Object string) {
                        // Success reuses getCheckCodeSuccess, so the view cannot tell from the
                        // callback which of the two calls finished.
                        mView.getCheckCodeSuccess();
                    }
                }, mActivity));
    }
}
