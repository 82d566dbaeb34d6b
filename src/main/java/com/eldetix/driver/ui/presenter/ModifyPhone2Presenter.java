/*
 * Validates a new mobile number on the device and then asks the backend whether it can replace the
 * driver's current one, reporting the outcome to a ModifyPhone2View. A request is only sent after
 * both local checks pass; the reply, or an empty-data error, leads to checkNewMobileSuccess, and
 * other errors become toasts.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.ModifyPhone2View;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.LoginApi;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.utils.AndroidUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ModifyPhone2Presenter extends BasePresenter<ModifyPhone2View, BaseActivity> {
    /**
     * Checks run in order: an empty number shows regist_username_isnull and a number failing
     * AndroidUtil.isMobile shows login_username_not_mobile, each returning before any request; for
     * example an empty string stops at the first check.
     */
    public void checkNewMobile(String newMobile, String driverId, String token) {
        if (TextUtils.isEmpty(newMobile)) {
            mView.showToast(R.string.regist_username_isnull);
            return;
        }
        if (!AndroidUtil.isMobile(newMobile)) {
            mView.showToast(R.string.login_username_not_mobile);
            return;
        }
        // The new mobile number and the driver id are both encrypted with AESOperator.encryptECB,
        // while the token is passed unchanged.
        Network.createService(LoginApi.class).checkNewMobile(AESOperator.encryptECB(newMobile), AESOperator.encryptECB(driverId), token)
                .map(new LogisStatusFunc<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object s) {
                        mView.checkNewMobileSuccess();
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
                            // A DATA_IS_NULL error counts as acceptance, so an empty data field
                            // triggers the same success callback as a normal reply.
                            if (apiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.checkNewMobileSuccess();
                            } else if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                // LogisApiException errors without a message, and all other
                                // errors, show this fixed text instead of a string resource.
                                mView.showToast("调用失败");
                            }
                        } else {
                            mView.showToast("调用失败");
                        }
                    }
                }, mActivity));
    }
}
