/*
 * Submits a driver's bid on a goods source. bidding checks its inputs in a fixed order (order
 * detail, the prices required by the goods' business type, then the selected vehicle) and shows a
 * prompt toast and returns at the first gap. Otherwise it fills a BiddingParamVo with goods,
 * order, truck and driver ids plus the truck number passed through AESOperator.encryptECB, and
 * posts it as JSON. Success is recognised in onError by the DATA_IS_NULL code, after which the
 * screen is finished.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.BiddingView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.paramvo.BiddingParamVo;
import com.eldetix.network.vo.OrderDetailVo;
import com.eldetix.network.vo.VehicleVo;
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
 * 货源竞价p层
 */

public class BiddingPresenter extends BasePresenter<BiddingView, BaseActivity> {
    public void bidding(OrderDetailVo orderDetailVo, VehicleVo.ListBean selectVehicles, String price, String firstPayment, String arrivePayment, String receiptPayment) {
        Map<String, String> body = new HashMap<>();
        BiddingParamVo paramVo = new BiddingParamVo();
        if (orderDetailVo == null) {
            mView.showToast(R.string.order_detail_isnull);
            return;
        }
        // Price fields depend on the business type string: "01" needs price alone, "02" needs
        // first, arrive and receipt payments, and a missing goods record or any other type sends
        // no price fields.
        if (orderDetailVo.getGoods() != null) {
            if ("01".equals(orderDetailVo.getGoods().getBusinessType())) {
                if (TextUtils.isEmpty(price)) {
                    mView.showToast(R.string.goods_price_name_hint);
                    return;
                }
                paramVo.setPrice((price));
            } else if ("02".equals(orderDetailVo.getGoods().getBusinessType())) {
                // The three payments are checked in order, so when all are empty only the
                // first-payment prompt shows.
                if (TextUtils.isEmpty(firstPayment)) {
                    mView.showToast(R.string.goods_first_payment_name_hint);
                    return;
                }
                if (TextUtils.isEmpty(arrivePayment)) {
                    mView.showToast(R.string.goods_arrive_payment_name_hint);
                    return;
                }
                if (TextUtils.isEmpty(receiptPayment)) {
                    mView.showToast(R.string.goods_receipt_payment_name_hint);
                    return;
                }
                paramVo.setFirstPayment(firstPayment);
                paramVo.setArrivePayment(arrivePayment);
                paramVo.setReceiptPayment(receiptPayment);
            }
        }
        // The vehicle is checked after the prices, so a price prompt hides a missing vehicle until
        // the price is filled in.
        if (selectVehicles == null) {
            mView.showToast(R.string.order_vehicle_isnull);
            return;
        }
        paramVo.setGoodsId(orderDetailVo.getGoodsId());
        paramVo.setOrderId(orderDetailVo.getOrderId());
        paramVo.setTruckId(selectVehicles.getTruckId());
        // Only the truck number goes through AESOperator.encryptECB; the ids are sent as they are.
        paramVo.setTruckNo(AESOperator.encryptECB(selectVehicles.getTruckNo()));
        // Driver id is added only when a login with a driver record exists; otherwise the bid goes
        // out without it.
        if (DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getDriver() != null) {
            paramVo.setDriverId(DataHolder.getInstance().getLoginVo().getDriver().getDriverId());
        }
        body.put("json", new Gson().toJson(paramVo));
        // setCanceledOnTouchOutside is not called here, so the dialog keeps the ProgressSubscriber
        // default.
        Network.createService(OrderApi.class).bidding(body)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    // A non-empty response triggers nothing; only the DATA_IS_NULL path below
                    // shows success and closes the screen.
                    @Override
                    public void onNext(String result) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            // an empty result is reported with code -9999 and means the bid went through
                            if (((LogisApiException) e).getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.showToast(R.string.good_src_bidding_success);
                                mActivity.finish();
                            } else {
                                // For any other API code the server message is preferred, else the
                                // generic bidding-failure text, which non-API errors also get.
                                LogisStatusVo statusVo = ((LogisApiException) e).getLogisStatusVo();
                                if (statusVo != null && statusVo.getMsg() != null) {
                                    mView.showToast(statusVo.getMsg());
                                } else {
                                    mView.showToast(R.string.good_src_bidding_failure);
                                }
                            }
                        } else {
                            mView.showToast(R.string.good_src_bidding_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).showProgress(true));
    }
}
