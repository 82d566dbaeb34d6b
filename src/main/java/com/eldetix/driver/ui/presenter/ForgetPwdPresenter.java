/*
 * First step of password recovery: it requests an SMS check code for a mobile number and later
 * verifies the code the user typed. getCheckCode validates the number, shows a BlockPuzzleDialog,
 * and sends the SMS request only from that dialog's success callback. verifyCheckCode validates
 * the number and code and sends both AES-encrypted. On success it hands the plain values to the
 * view for the next step. Every request subscribes on the IO scheduler, delivers on the main
 * thread, and adds its Disposable to the shared disposables collection.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.ForgetPwdView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.LoginApi;
import com.eldetix.verifycationcode.widget.BlockPuzzleDialog;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.utils.AndroidUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * describe: 忘记密码第一步界面
 */

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView, BaseActivity> {


    public ForgetPwdPresenter() {
    }

    /**
     * 获取验证码
     *
     * @param username 手机号
     */
    public void getCheckCode(final String username) {
        // Empty input is rejected before the mobile-format check, so an empty field gets the
        // empty-field message rather than the format one.
        if (TextUtils.isEmpty(username)) {
            mView.showToast(R.string.regist_username_isnull);
            return;
        }

        if (!AndroidUtil.isMobile(username)) {
            mView.showToast(R.string.login_username_not_mobile);
            return;
        }
        // No request is made at this point. The SMS is sent only after the puzzle reports success,
        // so if the puzzle is never solved, nothing is sent.
        BlockPuzzleDialog dialog = new BlockPuzzleDialog(mActivity);
        dialog.setOnCheckListener(new BlockPuzzleDialog.OnCheckListener() {
            @Override
            public void checkSuccess(String checkcode) {
                // The checkcode from the puzzle callback is passed as it comes. Only the username
                // goes through AESOperator.encryptECB.
                Network.createService(LoginApi.class)
                        .getFindPwdSms(AESOperator.encryptECB(username),checkcode)
                        .map(new LogisStatusFunc<String>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(String s) {
                                mView.getCheckCodeSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView == null) {
                                    return;
                                }
                                // Here no error code counts as success, unlike verifyCheckCode.
                                // Every LogisApiException shows either the server message or the
                                // send-failure string.
                                if (e instanceof LogisApiException) {
                                    LogisApiException apiException = (LogisApiException) e;
                                    LogisStatusVo statusVo = apiException.getLogisStatusVo();
                                    if (statusVo != null && statusVo.getMsg() != null) {
                                        mView.showToast(statusVo.getMsg());
                                    } else {
                                        mView.showToast(R.string.send_sms_code_failure);
                                    }
                                } else {
                                    mView.showToast(R.string.send_sms_code_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }, mActivity));
            }
        });
        dialog.show();
    }

    /**
     * 验证码验证
     *
     * @param mobile      用户手机号
     * @param checkCode 验证码
     */
    public void verifyCheckCode(final String mobile, final String checkCode) {
        // These are the same two mobile checks as in getCheckCode, followed by a non-empty check
        // on the code. Nothing local checks the code's format or length.
        if (TextUtils.isEmpty(mobile)) {
            mView.showToast(R.string.regist_username_isnull);
            return;
        }

        if (!AndroidUtil.isMobile(mobile)) {
            mView.showToast(R.string.login_username_not_mobile);
            return;
        }
        if (TextUtils.isEmpty(checkCode)) {
            mView.showToast(R.string.regist_check_code_isnull);
            return;
        }

        // Both the mobile number and the check code are encrypted with AESOperator.encryptECB
        // before sending.
        Network.createService(LoginApi.class)
                .verifyCheckCode(AESOperator.encryptECB(mobile), AESOperator.encryptECB(checkCode))
                .map(new LogisStatusFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // The unencrypted mobile and checkCode captured from the arguments are
                        // passed on, so the next step receives exactly what the user typed.
                        mView.verifyCheckCodeSuccess(mobile, checkCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            // An error carrying LogisStatusFunc.DATA_IS_NULL counts as a
                            // successful verification and calls the same view method as onNext.
                            if (apiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.verifyCheckCodeSuccess(mobile, checkCode);
                            } else {
                                LogisStatusVo statusVo = apiException.getLogisStatusVo();
                                // When the status object or its message is null, the fixed
                                // verification-failure string is shown instead.
                                if (statusVo != null && statusVo.getMsg() != null) {
                                    mView.showToast(statusVo.getMsg());
                                } else {
                                    mView.showToast(R.string.regist_verify_check_code_failure);
                                }
                            }

                        } else {
                            mView.showToast(R.string.regist_verify_check_code_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).showProgress(true));
    }
}
