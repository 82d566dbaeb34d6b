/*
 * Fetches the logged-in driver's tax registration data and hands it to the view. getTaxInfo takes
 * the driver ID from the shared DataHolder login, calls the tax info service on an IO thread, and
 * unwraps the status envelope with LogisStatusFunc. The result is delivered on the main thread. A
 * failure becomes a toast that prefers the server's own message. The subscription goes into the
 * inherited disposables collection, alongside the presenter's other requests.
 */
package com.eldetix.driver.ui.presenter;

import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.TaxInfoView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.TaxInfoApi;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.TaxInfoVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TaxInfoPresenter extends BasePresenter<TaxInfoView, BaseActivity> {

    /**
     * 获取税务登记信息
     */
    public void getTaxInfo() {
        final LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        // Starts as an empty ID so the request is still sent when there is no login, no driver or
        // no driver ID; the chained null checks keep partial login data from throwing.
        String driverId = "";//司机ID
        if (loginVo != null && loginVo.getDriver() != null && loginVo.getDriver().getDriverId() != null) {
            driverId = loginVo.getDriver().getDriverId();
        }
        // Work runs on the IO scheduler and results are observed on the Android main thread, so
        // the listener below may touch the view directly; a LogisApiException carrying the server
        // status is handled in onError.
        Network.createService(TaxInfoApi.class)
                .taxInfo(driverId)
                .map(new LogisStatusFunc<TaxInfoVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<TaxInfoVo>(new SubscriberListener<TaxInfoVo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is kept with the presenter's others so this request can
                        // be disposed together with them.
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // The view may already be detached when the error arrives, so nothing is
                        // shown then.
                        if (mView == null) return;

                        // A server failure with a non-null LogisStatusVo message shows that
                        // message; a missing status, a missing message, or any other throwable
                        // such as a network error falls back to the fixed text.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast("税务登记信息获取失败");
                            }
                        } else {
                            mView.showToast("税务登记信息获取失败");
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(TaxInfoVo taxInfo) {
                        mView.getTaxInfo(taxInfo);
                    }

                }, mActivity, true).setCanceledOnTouchOutside(false));
    }
}
