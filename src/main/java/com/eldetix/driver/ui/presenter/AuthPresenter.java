/*
 * Starts an e-signature face-authentication session: esignLaunch builds an ESignLaunchParamVo from
 * a fixed callback URL, the logged-in driver's identity number and real name, and the requested
 * face-auth mode, then posts it as JSON under the form key json. On success it opens the H5
 * authentication screen with the returned ESignLaunchVo and the same mode, then finishes the
 * current activity. Failures become toasts on the view.
 */
package com.eldetix.driver.ui.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.AuthView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.AuthApi;
import com.eldetix.network.paramvo.ESignLaunchParamVo;
import com.eldetix.network.vo.ESignLaunchVo;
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
 * 支付宝e签宝认证p层
 */

public class AuthPresenter extends BasePresenter<AuthView, BaseActivity> {
    /**
     * E签宝在线签章接口
     */
    public void esignLaunch(final String faceauthMode) {
        Map<String, String> body = new HashMap<>();
        ESignLaunchParamVo paramVo = new ESignLaunchParamVo();
        // The callback URL is a constant and is sent unchanged with every launch.
        paramVo.setCallbackUrl("http://signcallback?esignAppScheme=logisticsdriverys://alipay:8000");
        LoginVo vo = DataHolder.getInstance().getLoginVo();
        // Identity number and name are filled only when DataHolder holds a login with a driver
        // record; otherwise those fields stay unset and the request is still sent.
        if (vo != null && vo.getDriver() != null) {
            paramVo.setIdNo((vo.getDriver().getIdentityCard()));
            paramVo.setName(vo.getDriver().getRealName());
        }
        // faceauthMode is declared final because the anonymous listener reads it again in onNext
        // to forward it to the H5 screen.
        paramVo.setFaceauthMode(faceauthMode);
        body.put("json", new Gson().toJson(paramVo));
        Network.createService(AuthApi.class).esignLaunch(body)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<ESignLaunchVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ESignLaunchVo signLaunchVo) {
                        // Route extras are faceauthMode as a string and the launch result as a
                        // parcelable; finishing afterwards removes this screen from the back
                        // stack.
                        ARouter.getInstance().build("/logis_app/AuthH5Activity")
                                .withString("faceauthMode", faceauthMode)
                                .withParcelable("eSignLaunchVo", signLaunchVo)
                                .navigation();
                        mActivity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A detached view gets nothing; a DATA_IS_NULL code is also silent, other
                        // API codes prefer the server message, and any other error shows the
                        // generic start-failure text.
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            if (((LogisApiException) e).getCode() != LogisStatusFunc.DATA_IS_NULL) {
                                LogisStatusVo statusVo = ((LogisApiException) e).getLogisStatusVo();
                                if (statusVo != null && statusVo.getMsg() != null) {
                                    mView.showToast(statusVo.getMsg());
                                } else {
                                    mView.showToast(R.string.auth_start_failure);
                                }

                            }
                        } else {
                            mView.showToast(R.string.auth_start_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(true));
    }
}
