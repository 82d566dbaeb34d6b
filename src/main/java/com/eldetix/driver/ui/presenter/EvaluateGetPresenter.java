/*
 * Loads the evaluation data for one driver and hands it to the evaluation view. The driver id goes
 * into a map under the key "driverId" and is sent through EvaluateApi. The reply is unwrapped by
 * LogisStatusFunc, fetched on the IO scheduler and observed on the main thread. Failures become a
 * toast, preferring the server's own message.
 */
package com.eldetix.driver.ui.presenter;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.EvaluateGetView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.EvaluateApi;
import com.eldetix.network.vo.EvaluateVo;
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

public class EvaluateGetPresenter extends BasePresenter<EvaluateGetView, BaseActivity> {
    public void driverEvalutateGet(String driverId){
        // A new map is built on each call to hold the single driverId parameter; HashMap accepts a
        // null driverId, which is put in as is.
        Map<String,String> map = new HashMap<>() ;
        map.put("driverId", driverId) ;
        Network.createService(EvaluateApi.class)
                .evaluateGet(map)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<EvaluateVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Joins the inherited disposables collection that all requests of this
                        // presenter share.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(EvaluateVo t) {
                        // The view may have been detached while the request ran, so the result is
                        // delivered only while mView is set.
                        if (mView != null) {
                            mView.evaluateGetSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        // The server message wins when present. evaluate_get_fail covers both a
                        // server error without a message and any other exception.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.evaluate_get_fail);
                            }
                        } else {
                            mView.showToast(R.string.evaluate_get_fail);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }
}
