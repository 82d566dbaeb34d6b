/*
 * Fetches the details of one accident record by its id and passes them to the exception detail
 * view. The id goes straight to the Accident service without a wrapper map. LogisStatusFunc
 * unwraps the reply into an AccidentDetailVo, the request runs on the IO scheduler and callbacks
 * arrive on the main thread. On failure the server's message is shown when there is one, otherwise
 * a fixed fallback text.
 */
package com.eldetix.driver.ui.presenter;

import com.eldetix.driver.ui.view.ExceptionDetailView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.Accident;
import com.eldetix.network.vo.AccidentDetailVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ExceptionDetailPresenter extends BasePresenter<ExceptionDetailView, BaseActivity> {

    public void accidentDetail(String accidentId) {
        Network.createService(Accident.class).accidentDetail(accidentId)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<AccidentDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Joins the inherited disposables collection shared by this presenter's
                        // requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AccidentDetailVo accidentDetail) {
                        // The detail object is passed on unchanged, exactly as LogisStatusFunc
                        // produced it.
                        mView.getExceptionDetailSuccess(accidentDetail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        // Both a message-less server error and any non-API exception end in the
                        // same fixed toast text.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast("详情获取失败");
                            }
                        } else {
                            mView.showToast("详情获取失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }
}
