/*
 * Starts the two network calls behind the ID card editing screen: getting a face verification
 * token for an entered ID number, and checking the e-sign result for a token. Both create an
 * AuthApi service through Network and unwrap the reply with LogisStatusFunc. They run the request
 * on the RxJava IO scheduler and deliver callbacks on the Android main thread. Each subscription
 * joins the inherited disposables collection. The token result goes to the attached view, while a
 * successful e-sign check opens a routed screen instead.
 */
package com.eldetix.driver.ui.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.EditIdCardView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.AuthApi;
import com.eldetix.network.vo.BizTokenVo;
import com.eldetix.network.vo.ESignResultVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EditIdCardPresenter extends BasePresenter<EditIdCardView, BaseActivity> {

    /**
     * 获取人脸识别token
     *
     * @param idCard
     */
    public void getBizToken(String idCard) {
        // The ID number is encrypted with AESOperator.encryptECB before it is passed to the API,
        // so the request carries the cipher text rather than the number as typed.
        Network.createService(AuthApi.class)
                .getBizTokenByIdCard(AESOperator.encryptECB(idCard))
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<BizTokenVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is handed to the disposables collection inherited from
                        // BasePresenter, which every request in these presenters shares.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BizTokenVo t) {
                        // The view can be detached by the time the response reaches the main
                        // thread, so the token is passed on only while mView is still set.
                        if (mView != null) {
                            mView.getBizTokenSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        // A LogisApiException carries the server's status, and its message is
                        // shown when present. A message-less server error and any other exception,
                        // such as a network failure, both fall back to the auth_start_failure
                        // string.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.auth_start_failure);
                            }
                        } else {
                            mView.showToast(R.string.auth_start_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity)
                        .setCanceledOnTouchOutside(false)
                        .showProgress(false));
    }

    /**
     * 获取签署结果
     *
     * @param token
     */
    public void getESignResult(String token) {
        Network.createService(AuthApi.class)
                .getESignResult(token)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<ESignResultVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ESignResultVo t) {
                        // Success opens the face auth agreement route with typeFrom "phone",
                        // whatever the returned ESignResultVo contains. That is the same value
                        // that FaceResultPresenter.getESignResult tests its from argument against.
                        ARouter.getInstance().build("/logis_app/FaceAuthAgreementActivity")
                                .withString("typeFrom", "phone")
                                .navigation();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        // Only a server error that carries a message produces a toast here; other
                        // errors end the call without a view callback.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(true));
    }
}
