/*
 * Presenter for an account-deletion screen with two request flows: complaint sends a fixed text to
 * the complaint endpoint and closes the activity on success, while cancelNew posts the held
 * driver's id to the cancel endpoint and passes the response to the view. Both flows run the call
 * on the io scheduler, deliver results on the Android main thread, and wrap the listener in a
 * ProgressSubscriber that a touch outside cannot cancel. Each subscription goes into the inherited
 * disposables. Errors become toasts: the server's message when a LogisApiException carries one,
 * otherwise a generic failure string.
 */
package com.eldetix.driver.ui.presenter;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.DelAccountView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.paramvo.CancelAccountParamVo;
import com.eldetix.network.vo.CancelAccountVo;
import com.eldetix.network.vo.LoginVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * mView, mActivity and disposables are inherited from BasePresenter, so a view and activity must
 * be attached before either request is started.
 */
public class DelAccountPresenter extends BasePresenter<DelAccountView,BaseActivity> {


    public void complaint() {
        // LogisStatusFunc maps the status-wrapped reply to its payload; onError below expects
        // server-side failures to arrive as LogisApiException.
        Network.createService(LoginApi.class).complaint("注销账号").map(new LogisStatusFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        // Keeping the subscription in the shared disposables lets it be disposed
                        // along with the presenter's other requests.
                        disposables.add(subscription);
                    }

                    @Override
                    public void onNext(String obj) {
                        mView.showToast(R.string.feedback_msg_upload_success);
                        // The screen closes only on success; on error it stays open so the toast
                        // is shown over it.
                        mActivity.finish();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may already be detached when the error arrives, so the method
                        // returns without showing anything.
                        if (mView == null) {
                            return;
                        }
                        // A non-API error such as a network failure, or an API error with no
                        // status vo or no message, falls back to the generic failure string.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo mobileStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (mobileStatusVo != null && mobileStatusVo.getMsg() != null) {
                                mView.showToast(mobileStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.feedback_msg_upload_failure);
                            }
                        } else {
                            mView.showToast( R.string.feedback_msg_upload_failure);
                        }
                    }
                }, mActivity).setCanceledOnTouchOutside(false));
    }

    public void cancelNew(){

        // Read from the process-wide DataHolder, so the id is whatever login was last stored
        // there.
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        // If no login or driver is held, the request still goes out with driverId left at its initial
        // value.
        String driverId = "";
        if(loginVo != null && loginVo.getDriver()!= null ){
            driverId = loginVo.getDriver().getDriverId();
        }
        // The body is a single form entry named "json" whose value is the Gson serialization of
        // the parameter object holding the driver id.
        Map<String,String> map = new HashMap<>();
        CancelAccountParamVo cancelAccountParamVo = new CancelAccountParamVo();
        cancelAccountParamVo.setId(driverId);
        Gson gson = new Gson();
        map.put("json",gson.toJson(cancelAccountParamVo));
        Network.createService(LoginApi.class).cancelAccountNew(map).map(new LogisStatusFunc<CancelAccountVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberListener<CancelAccountVo>() {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        disposables.add(subscription);
                    }

                    @Override
                    public void onNext(CancelAccountVo obj) {
                        mView.showToast(R.string.feedback_msg_upload_success);
                        // Unlike complaint, this does not finish the activity; the view decides
                        // what follows from the returned vo.
                        mView.delAccountSuccess(obj);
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
                            LogisApiException apiException = (LogisApiException)e;
                            LogisStatusVo mobileStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            // The code is tested before the message, so a data-null error stays
                            // silent even when the server sent a message.
                            if(apiException.getCode() == LogisStatusFunc.DATA_IS_NULL){
                                // code -9999 shows no toast
                            } else if (mobileStatusVo != null && mobileStatusVo.getMsg() != null) {
                                mView.showToast(mobileStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.feedback_msg_upload_failure);
                            }
                        } else {
                            mView.showToast( R.string.feedback_msg_upload_failure);
                        }
                    }
                }, mActivity).setCanceledOnTouchOutside(false));
    }
}
