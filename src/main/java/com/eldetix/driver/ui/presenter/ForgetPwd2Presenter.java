/*
 * Second step of password recovery. It checks the new password and its repeat locally, then
 * fetches a server public key. It submits the new password RSA-encrypted with that key, along with
 * the mobile number and check code, each passed through AESOperator.encryptECB. The checks stop at
 * the first failure with a toast, so no request is sent unless all of them pass. The two requests
 * are chained with flatMap, so the password request starts only after the key has arrived.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.ForgetPwd2View;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.PasswordHelper;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.LoginApi;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.utils.RSAUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * describe: 忘记密码第二步界面
 */

public class ForgetPwd2Presenter extends BasePresenter<ForgetPwd2View, BaseActivity> {


    public ForgetPwd2Presenter() {
    }

    /**
     * 设置新密码
     *
     * @param mobile   手机号
     * @param checkCode  验证码
     * @param newPwd 新密码
     */
    public void setPwd(final String mobile, final String checkCode, final String newPwd, final String repeatPwd) {
        // The new password is checked before the repeat. For example, a newPwd of "abc12" (5
        // characters) stops at the too-short toast, and PasswordHelper is never consulted.
        if (TextUtils.isEmpty(newPwd)) {
            mView.showToast(R.string.account_new_pwd_isnull);
            return;
        }
        if (newPwd.length() < 6) {
            mView.showToast(R.string.account_new_pwd_too_short);
            return;
        }
        if (!PasswordHelper.isPassword(newPwd)) {
            mView.showToast(R.string.hint_verify_password);
            return;
        }
        // The repeat gets its own empty and length checks so the message names the repeat field.
        // Only after both pass are the two values compared.
        if (TextUtils.isEmpty(repeatPwd)) {
            mView.showToast(R.string.account_new_pwd_repeat_isnull);
            return;
        }
        if (repeatPwd.length() < 6) {
            mView.showToast(R.string.account_new_pwd_repeat_too_short);
            return;
        }
        // The comparison uses case-sensitive String.equals, so "Abc123" and "abc123" give the
        // mismatch toast.
        if (!repeatPwd.equals(newPwd)) {
            mView.showToast(R.string.password_not_equals);
            return;
        }
        // The key comes from the string service and the password request from the regular service.
        // flatMap makes the second call wait for the key, and an error in either request reaches
        // onError below.
        Network.createStringService(LoginApi.class)
                .getPublicKey()
                .flatMap(new Function<String, ObservableSource<LogisStatusVo<String>>>() {
                    @Override
                    public ObservableSource<LogisStatusVo<String>> apply(String publicKey) throws Exception {
                        // Only the password uses the fetched public key. The mobile number and
                        // check code are encrypted with AESOperator.encryptECB, which does not
                        // depend on that key.
                        return Network.createService(LoginApi.class).setNewPwd(RSAUtil.encrypt(publicKey,newPwd),
                                AESOperator.encryptECB(mobile),
                                AESOperator.encryptECB(checkCode));
                    }
                })
                .map(new LogisStatusFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in the presenter's shared disposables along
                        // with those of other requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        mView.setPwdSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            // A LogisApiException carrying LogisStatusFunc.DATA_IS_NULL is treated
                            // as success, so a reply with no data still moves the view on.
                            if (apiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.setPwdSuccess();
                            } else {
                                LogisStatusVo statusVo = apiException.getLogisStatusVo();
                                // A server message is preferred. The local failure string is used
                                // when the status object or its message is null.
                                if (statusVo != null && statusVo.getMsg() != null) {
                                    mView.showToast(statusVo.getMsg());
                                } else {
                                    mView.showToast(R.string.set_pwd_failure);
                                }
                            }
                        } else {
                            mView.showToast(R.string.set_pwd_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).showProgress(false));
    }


}
