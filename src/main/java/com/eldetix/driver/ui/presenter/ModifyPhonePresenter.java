/*
 * Drives the change-of-phone-number screen by checking input, calling LoginApi endpoints with
 * AES-ECB-encrypted values, and reporting results back to a ModifyPhoneView. getCheckCode requests
 * an SMS code, but only after the user solves a block puzzle. verifyCheckCode checks the code the
 * user entered. updateNewMobile submits the old number, the new number and the code. The presenter
 * keeps no state between these calls: verifyCheckCodeSuccess hands the mobile and code back to the
 * view, which must supply them to the next step. Every request runs on the io scheduler and
 * delivers its result on the main thread through a ProgressSubscriber bound to mActivity.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.ModifyPhoneView;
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
 * 修改手机号presenter类
 */
public class ModifyPhonePresenter extends BasePresenter<ModifyPhoneView, BaseActivity> {
    /**
     * 获取验证码
     *
     * @param mobile 手机号
     */
    public void getCheckCode(final String mobile, final String type) {
        // An empty mobile (null or "") is rejected before the format check, so the user sees the
        // "empty" toast rather than the "not a mobile" one. No dialog is shown and no request is
        // sent on either failure.
        if (TextUtils.isEmpty(mobile)) {
            mView.showToast(R.string.regist_username_isnull);
            return;
        }

        if (!AndroidUtil.isMobile(mobile)) {
            mView.showToast(R.string.login_username_not_mobile);
            return;
        }

        // The SMS request is sent only from the puzzle's success callback, so closing the dialog
        // unsolved sends nothing. The token from a solved puzzle travels with the encrypted number
        // and the caller's type.
        final BlockPuzzleDialog dialog = new BlockPuzzleDialog(mActivity);
        dialog.setOnCheckListener(new BlockPuzzleDialog.OnCheckListener() {
            @Override
            public void checkSuccess(String token) {
                Network.createService(LoginApi.class)
                        .updateMobileSmsCode(AESOperator.encryptECB(mobile), token, type)
                        .map(new LogisStatusFunc<Object>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {
                            @Override
                            public void onSubscribe(Disposable subscription) {
                                // Each subscription is added to the inherited disposables
                                // collection.
                                disposables.add(subscription);
                            }

                            @Override
                            public void onNext(Object data) {
                                mView.getCheckCodeSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView == null) return;
                                // A LogisApiException shows the server's message when its status
                                // object carries one, and the local send-failure text otherwise.
                                // Any other throwable goes straight to that fallback text.
                                if (e instanceof LogisApiException) {
                                    LogisStatusVo vo = ((LogisApiException) e).getLogisStatusVo();
                                    if (vo != null && vo.getMsg() != null) {
                                        mView.showToast(vo.getMsg());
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
     * 校验验证码
     *
     * @param mobile    手机号
     * @param checkCode 验证码
     */
    public void verifyCheckCode(final String mobile, final String checkCode) {
        if (TextUtils.isEmpty(mobile)) {
            mView.showToast(R.string.regist_username_isnull);
            return;
        }

        if (!AndroidUtil.isMobile(mobile)) {
            mView.showToast(R.string.login_username_not_mobile);
            return;
        }

        // The code is checked only for emptiness, not for length or digits. Both the number and
        // the code are AES-encrypted before sending.
        if (TextUtils.isEmpty(checkCode)) {
            mView.showToast(R.string.regist_check_code_isnull);
            return;
        }

        // Unlike the other two requests, this subscriber asks for a visible progress indicator
        // through showProgress(true).
        Network.createService(LoginApi.class)
                .updateMobileCheck(AESOperator.encryptECB(mobile), AESOperator.encryptECB(checkCode))
                .map(new LogisStatusFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        disposables.add(subscription);
                    }

                    @Override
                    public void onNext(Object data) {
                        mView.verifyCheckCodeSuccess(mobile, checkCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        if (e instanceof LogisApiException) {
                            LogisApiException exception = (LogisApiException) e;
                            // An API error whose code equals LogisStatusFunc.DATA_IS_NULL is
                            // handled exactly like onNext: the view gets verifyCheckCodeSuccess
                            // with the same mobile and code. Every other code falls through to the
                            // server message or the fallback toast.
                            if (exception.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.verifyCheckCodeSuccess(mobile, checkCode);
                            } else {
                                LogisStatusVo vo = exception.getLogisStatusVo();
                                if (vo != null && vo.getMsg() != null) {
                                    mView.showToast(vo.getMsg());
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

    /**
     * 修改手机号
     */
    public void updateNewMobile(String oldNum, String newNum, String code, String type) {
        // There are no input checks here; validation is left to earlier steps such as
        // verifyCheckCode. The old number, new number and code are each AES-encrypted, while type
        // is sent as given.
        Network.createService(LoginApi.class)
                .updateNewMobile(AESOperator.encryptECB(oldNum), AESOperator.encryptECB(newNum), AESOperator.encryptECB(code), type)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        if (mView == null) return;
                        mView.updateSuccess(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        // Only the API-error branch without a server message also calls
                        // updateSuccess(false). A server message or a non-API error produces only
                        // a toast.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo vo = ((LogisApiException) e).getLogisStatusVo();
                            if (vo != null && vo.getMsg() != null) {
                                mView.showToast(vo.getMsg());
                            } else {
                                mView.showToast(R.string.update_mobile_fail);
                                mView.updateSuccess(false);
                            }
                        } else {
                            mView.showToast(R.string.update_mobile_fail);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity));
    }


}
