/*
 * Fetches detail data through two independent GoodApi calls. getGoodsDetail loads one
 * GoodVo.ListBean by id, and getDetail loads an OrderDetailVo by order id. Each call maps the
 * reply through LogisStatusFunc, runs on the IO scheduler, delivers on the main thread, and adds
 * its Disposable to the shared disposables collection. Neither call depends on the other, and both
 * fall back to the same order-detail failure string when no server message is available.
 */
package com.eldetix.driver.ui.presenter;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.GoodsSrcDetailView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.GoodApi;
import com.eldetix.network.vo.GoodVo;
import com.eldetix.network.vo.OrderDetailVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GoodsSrcDetailPresenter extends BasePresenter<GoodsSrcDetailView, BaseActivity> {

    public GoodsSrcDetailPresenter() {
    }

    /**
     * The id is sent as given with no local check, so an empty id still produces a request.
     */
    public void getGoodsDetail(String id) {
        Network.createService(GoodApi.class).getGoodsDetail(id)
                .map(new LogisStatusFunc<GoodVo.ListBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<GoodVo.ListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription joins the presenter's shared disposables so it can be
                        // disposed together with the others.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GoodVo.ListBean goodVo) {
                        mView.getGoodsSuccess(goodVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // A server message takes priority. When the status object or its message
                        // is null, or the error is not a LogisApiException, the fixed order-detail
                        // failure string is shown.
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            LogisStatusVo statusVo = apiException.getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.showToast(statusVo.getMsg());
                            } else {
                                mView.showToast(R.string.order_detail_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.order_detail_get_failure);
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).
                        showProgress(false).
                        showUnConnectedToast(false));
    }

    /**
     * This subscriber, unlike the one in getGoodsDetail, gets no cancleable, showProgress or
     * showUnConnectedToast settings, so ProgressSubscriber's own defaults apply.
     */
    public void getDetail(String orderId) {
        Network.createService(GoodApi.class)
                .getOrderDetail(orderId)
                .map(new LogisStatusFunc<OrderDetailVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<OrderDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderDetailVo baseVo) {
                        mView.getDetailSuccess(baseVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // No error code is treated as success here. Even an error carrying
                        // LogisStatusFunc.DATA_IS_NULL goes down the toast path.
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            LogisStatusVo statusVo = apiException.getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.showToast(statusVo.getMsg());
                            } else {
                                mView.showToast(R.string.order_detail_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.order_detail_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity));
    }
}
