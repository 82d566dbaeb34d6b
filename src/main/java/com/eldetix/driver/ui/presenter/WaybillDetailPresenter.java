/*
 * Loads data for a waybill detail screen over the network and hands the results to the attached
 * view. Each method builds a request from OrderApi, maps the response through LogisStatusFunc,
 * runs it on the io scheduler and delivers it on the main thread to a ProgressSubscriber. That
 * subscriber's listener registers its subscription in the inherited disposables collection.
 * Successes go to view callbacks, and failures become toasts that prefer the server's status
 * message over a fixed string resource. The two signature methods differ only in the endpoint they
 * call, and both do nothing when no logged-in driver is stored.
 */
package com.eldetix.driver.ui.presenter;

import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.WaybillDetailView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OrderListDetailVo;
import com.eldetix.network.vo.SignDetailVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WaybillDetailPresenter extends BasePresenter<WaybillDetailView, BaseActivity> {

    /**
     * Uses the bidding detail endpoint only when driverId is exactly the string "1", and the
     * ordinary detail endpoint otherwise. A null driverId takes the ordinary path, because equals
     * is called on the literal. Both calls send "1" as the second argument.
     */
    public void getOrderDetail(String orderId, String driverId) {
        ("1".equals(driverId) ? Network.createService(OrderApi.class).getBiddingOrderDetail(orderId, "1")
                : Network.createService(OrderApi.class).getOrderDetail(orderId, "1"))
                .map(new LogisStatusFunc<OrderListDetailVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<OrderListDetailVo>(new SubscriberListener<OrderListDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to the collection lets it be disposed together
                        // with the other subscriptions held there.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderListDetailVo orderListDetailVo) {
                        mView.getOrderDetailSuccess(orderListDetailVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no view attached there is nowhere to show the error, so it is
                        // dropped.
                        if (mView == null) {
                            return;
                        }
                        // The exception carries the parsed status, and its message is shown when
                        // present. The generic failure string covers a missing status, a missing
                        // message and any other exception type.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.order_list_detail_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.order_list_detail_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));


    }

    /*获取司机签名详情*/
    public void getDriverSignDetail() {
        // Without a stored login or driver, no request is made and the view gets no callback.
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo != null && loginVo.getDriver() != null) {
            Network.createService(OrderApi.class).getSignDetails(loginVo.getDriver().getDriverId())
                    .map(new LogisStatusFunc<SignDetailVo>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<SignDetailVo>(new SubscriberListener<SignDetailVo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(SignDetailVo signDetailVo) {
                            // A null body is ignored; otherwise only the personal PDF path is
                            // passed to the view.
                            if (signDetailVo != null)
                                mView.showSign(signDetailVo.getPersonalPdfPath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView == null) {
                                return;
                            }
                            if (e instanceof LogisApiException) {
                                LogisApiException logisApiException = (LogisApiException) e;
                                // A DATA_IS_NULL status is treated as an empty result rather than
                                // a failure, so no toast appears for it.
                                if (logisApiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                    return;
                                }
                                LogisStatusVo logisStatusVo = logisApiException.getLogisStatusVo();
                                // Other API errors show the server's message when there is one,
                                // and fall back to the signature failure string otherwise.
                                if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                    mView.showToast(logisStatusVo.getMsg());
                                } else {
                                    mView.showToast(R.string.driver_sign_detail_get_failure);
                                }
                            } else {
                                mView.showToast(R.string.driver_sign_detail_get_failure);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }, mActivity)
                            .setCanceledOnTouchOutside(false)
                            .showProgress(false));
        }
    }
    /*获取我的获取路单司机签名详情*/
    public void getDriverSignDetailSub() {
        // Follows getDriverSignDetail step for step, including the DATA_IS_NULL handling, but
        // reads from the getSignDetailsSub endpoint; keep the two flows in step when changing
        // either.
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo != null && loginVo.getDriver() != null) {
            Network.createService(OrderApi.class).getSignDetailsSub(loginVo.getDriver().getDriverId())
                    .map(new LogisStatusFunc<SignDetailVo>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<SignDetailVo>(new SubscriberListener<SignDetailVo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(SignDetailVo signDetailVo) {
                            if (signDetailVo != null)
                                mView.showSign(signDetailVo.getPersonalPdfPath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView == null) {
                                return;
                            }
                            if (e instanceof LogisApiException) {
                                LogisApiException logisApiException = (LogisApiException) e;
                                // As in getDriverSignDetail, an empty-data status stays silent,
                                // while other API errors show the server message or the fallback
                                // string.
                                if (logisApiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                    return;
                                }
                                LogisStatusVo logisStatusVo = logisApiException.getLogisStatusVo();
                                if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                    mView.showToast(logisStatusVo.getMsg());
                                } else {
                                    mView.showToast(R.string.driver_sign_detail_get_failure);
                                }
                            } else {
                                mView.showToast(R.string.driver_sign_detail_get_failure);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }, mActivity).setCanceledOnTouchOutside(false).showProgress(false));
        }
    }
}
