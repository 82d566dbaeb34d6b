/*
 * Drives phone-number verification in two network steps: getCheckCode sends the mobile number and
 * passes the returned AuthPhoneVo to the view, and auth sends that record's id and flow id back
 * together with the code the user typed. Both requests put a Gson-serialised ESignLaunchParamVo
 * under the single form key json, run on an IO thread, deliver on the main thread and use a
 * progress subscriber with setCanceledOnTouchOutside(false). Subscriptions join the presenter's
 * shared disposables, and failures become toasts on the attached view.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.AuthPhoneView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.AuthApi;
import com.eldetix.network.paramvo.ESignLaunchParamVo;
import com.eldetix.network.vo.AuthPhoneVo;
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
 * 手机号码授权p层
 */

public class AuthPhonePresenter extends BasePresenter<AuthPhoneView, BaseActivity> {
    /**
     * 获取手机号码验证码
     */
    public void getCheckCode(String mobileNo) {
        // The request body is a one-entry map whose key is json and whose value is the JSON text
        // of the parameter object.
        Map<String, String> body = new HashMap<>();
        ESignLaunchParamVo paramVo = new ESignLaunchParamVo();
        paramVo.setMobileNo(mobileNo);
        body.put("json", new Gson().toJson(paramVo));
        // Subscribed on Schedulers.io() and observed on the main thread, so the listener callbacks
        // can touch the view directly.
        Network.createService(AuthApi.class).getCheckCode(body)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<AuthPhoneVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so this request can be disposed together with the presenter's
                        // other subscriptions.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AuthPhoneVo authPhoneVo) {
                        // The returned AuthPhoneVo carries the id and flow id that auth reads;
                        // calling auth with null only produces a prompt toast.
                        mView.getCheckCodeSuccess(authPhoneVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that arrive after the view has been detached are dropped without
                        // a toast.
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            // An API error whose code equals DATA_IS_NULL shows no toast at all;
                            // any other code shows the server's message when one is present, else
                            // the generic send-failure text.
                            if (((LogisApiException) e).getCode() != LogisStatusFunc.DATA_IS_NULL) {
                                LogisStatusVo statusVo = ((LogisApiException) e).getLogisStatusVo();
                                if (statusVo != null && statusVo.getMsg() != null) {
                                    mView.showToast(statusVo.getMsg());
                                } else {
                                    mView.showToast(R.string.send_sms_code_failure);
                                }
                            }
                        } else {
                            // Any other Throwable gets the generic send-failure text.
                            mView.showToast(R.string.send_sms_code_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(true));
    }

    /**
     * 手机号码认证
     */
    public void auth(AuthPhoneVo authPhoneVo, String checkCode) {
        // A null AuthPhoneVo is reported before the code field is checked, so when both are
        // missing only this first prompt appears.
        if (authPhoneVo == null) {
            mView.showToast(R.string.auth_phone_get_checkcode);
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either one stops the request
        // here.
        if (TextUtils.isEmpty(checkCode)) {
            mView.showToast(R.string.regist_check_code_isnull);
            return;
        }
        Map<String, String> body = new HashMap<>();
        ESignLaunchParamVo paramVo = new ESignLaunchParamVo();
        // Id and flow id come from the AuthPhoneVo passed in; the mobile number is not sent again.
        paramVo.setId(authPhoneVo.getId());
        paramVo.setFlowId(authPhoneVo.getFlowId());
        paramVo.setAuthCode(checkCode);
        body.put("json", new Gson().toJson(paramVo));
        Network.createService(AuthApi.class).phoneAuth(body)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<AuthPhoneVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AuthPhoneVo authPhoneVo) {
                        // On success the response is handed to the result screen as a parcelable
                        // extra and this activity is finished, so it is not left behind the result
                        // screen.
                        ARouter.getInstance().build("/logis_app/AuthPhoneResultActivity").withParcelable("authPhoneVo", authPhoneVo).navigation();
                        mActivity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            // Same error policy as getCheckCode: DATA_IS_NULL is silent, other API
                            // codes prefer the server message, and everything else shows the
                            // generic authentication-failure text.
                            if (((LogisApiException) e).getCode() != LogisStatusFunc.DATA_IS_NULL) {
                                LogisStatusVo statusVo = ((LogisApiException) e).getLogisStatusVo();
                                if (statusVo != null && statusVo.getMsg() != null) {
                                    mView.showToast(statusVo.getMsg());
                                } else {
                                    mView.showToast(R.string.auth_phone_auth_failure);
                                }

                            }
                        } else {
                            mView.showToast(R.string.auth_phone_auth_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(true));
    }
}
