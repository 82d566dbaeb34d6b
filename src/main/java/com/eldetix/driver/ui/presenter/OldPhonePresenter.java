/*
 * Requests and checks an SMS code for a mobile number through the update-mobile endpoints of
 * LoginApi. getCheckCode validates the number and shows a block-puzzle dialog. Only after the
 * puzzle passes does it send the AES-encrypted number, the puzzle's result data and the type.
 * verifyCheckCode validates the number and code and sends both encrypted. Its success, and one
 * specific error code, are reported to the view with the plain values.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.OldPhoneView;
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

public class OldPhonePresenter extends BasePresenter<OldPhoneView, BaseActivity> {
    public OldPhonePresenter() {

    }

    /**
     * 获取验证码
     *
     * @param mobile
     */
    public void getCheckCode(final String mobile, final String type) {
        // The checks run in order, empty and then mobile format, and each failure shows its own
        // toast and returns before any dialog appears.
        if (TextUtils.isEmpty(mobile)) {
            mView.showToast(R.string.regist_username_isnull);
            return;
        }
        if (!AndroidUtil.isMobile(mobile)) {
            mView.showToast(R.string.login_username_not_mobile);
            return;
        }

        // The request is made only inside checkSuccess. If the puzzle is never passed, no code is
        // requested.
        BlockPuzzleDialog blockPuzzleDialog = new BlockPuzzleDialog(mActivity);
        blockPuzzleDialog.setOnCheckListener(new BlockPuzzleDialog.OnCheckListener() {
            @Override
            public void checkSuccess(String originalData) {
                // The number is encrypted with AESOperator.encryptECB, while originalData and type
                // are passed through unchanged.
                Network.createService(LoginApi.class).updateMobileSmsCode(AESOperator.encryptECB(mobile), originalData, type)
                        .map(new LogisStatusFunc<Object>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(Object object) {
                                // Success carries no payload, so the view is only told that the
                                // code was sent.
                                mView.getCheckCodeSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView == null) return;
                                // A LogisApiException with a message shows the server text. Any
                                // other failure shows the send failure string.
                                if (e instanceof LogisApiException) {
                                    LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                                    if (logisStatusVo == null || logisStatusVo.getMsg() == null) {
                                        mView.showToast(R.string.send_sms_code_failure);
                                    } else {
                                        mView.showToast(logisStatusVo.getMsg());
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
        blockPuzzleDialog.show();

    }

    /**
     * 校验验证码
     * @param mobile
     * @param checkcode
     */
    public void verifyCheckCode(final String mobile, final String checkcode) {
        // The checks run in order: empty number, mobile format, then empty code, each with its own
        // toast.
        if (TextUtils.isEmpty(mobile)) {
            mView.showToast(R.string.regist_username_isnull);
            return;
        }
        if (!AndroidUtil.isMobile(mobile)) {
            mView.showToast(R.string.login_username_not_mobile);
            return;
        }
        if (TextUtils.isEmpty(checkcode)) {
            mView.showToast(R.string.regist_check_code_isnull);
            return;
        }

        // Both the number and the code are encrypted with AESOperator.encryptECB before sending.
        Network.createService(LoginApi.class).updateMobileCheck(AESOperator.encryptECB(mobile), AESOperator.encryptECB(checkcode))
                .map(new LogisStatusFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object object) {
                        // The view gets the plain mobile and code, not the encrypted forms.
                        mView.verifyCheckCodeSuccess(mobile, checkcode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        //返回该code时，视为校验通过，可以进行下一步操作
                        if (e instanceof LogisApiException){
                            // The DATA_IS_NULL code leads to the same verifyCheckCodeSuccess call
                            // as onNext, so the view cannot tell the two apart.
                            if (((LogisApiException) e).getCode() == LogisStatusFunc.DATA_IS_NULL){
                                mView.verifyCheckCodeSuccess(mobile, checkcode);
                            }else {
                                // Other API errors show the server message when there is one,
                                // otherwise the fixed failure string.
                                LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                                if (logisStatusVo == null || logisStatusVo.getMsg() == null) {
                                    mView.showToast(R.string.regist_verify_check_code_failure);
                                } else {
                                    mView.showToast(logisStatusVo.getMsg());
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
