/*
 * Validates a driver's bid on a goods listing and submits it to the server. bidding checks the
 * goods, the offered price against the goods' price cap and the chosen vehicle, and stops at the
 * first failure with a toast. It then fills a QuotedPriceParamVo, serialises it with Gson under
 * the key "json" and posts it through GoodApi.bindPrice. The reply is handled on the main thread.
 * A success, or an error carrying LogisStatusFunc.DATA_IS_NULL, shows the success toast and
 * finishes the host activity.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.QuotedPriceView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.GoodApi;
import com.eldetix.network.paramvo.QuotedPriceParamVo;
import com.eldetix.network.vo.GoodVo;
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

public class QuotedPricePresenter extends BasePresenter<QuotedPriceView, BaseActivity> {

    /**
     * Every argument is a raw UI value. price applies to business type "01". fifteenPayment (sent
     * as the arrive payment), firstPayment and fivePayment apply to type "02". requireTrailer
     * makes a trailer id on the vehicle mandatory.
     */
    public void bidding(GoodVo.ListBean.GoodsBean goodsBean, VehicleVo.ListBean trucksBean,
                        String goodOfferDetailId,
                        String price, String firstPayment, String fifteenPayment,
                        String fivePayment,boolean requireTrailer) {
        String json;
        Map<String, String> map = new HashMap<>();
        if (goodsBean == null) {
            mView.showToast(R.string.order_detail_isnull);
            return;
        }
        QuotedPriceParamVo quotedPriceParamVo = new QuotedPriceParamVo();
        if (goodsBean != null) {
            quotedPriceParamVo.setGoodsId(goodsBean.getGoodsId());
            // For business type "01" the single price must be present, numeric and no higher than
            // getPriceCap(); for example, a cap of 1000 accepts "1000" and rejects "1000.01". A
            // type other than "01" or "02" sets no price fields at all.
            if ("01".equals(goodsBean.getBusinessType())) {
                if (TextUtils.isEmpty(price)) {
                    mView.showToast(R.string.goods_price_name_hint);
                    return;
                } else {
                    double priceValue;
                    try {
                        priceValue = Double.valueOf(price);
                    } catch (NumberFormatException e) {
                        mView.showToast(R.string.goods_price_name_hint);
                        return;
                    }
                    // The comparison is strict, so a price equal to the cap passes. The original
                    // string, not the parsed double, is what gets sent.
                    if (priceValue > goodsBean.getPriceCap()) {
                        mView.showToast(R.string.binding_price_max_hint);
                        return;
                    }
                    quotedPriceParamVo.setDriverOfferPrice(price);
                }
            } else if ("02".equals(goodsBean.getBusinessType())) {
                // For type "02" only the arrive payment is parsed and capped. firstPayment and
                // fivePayment are copied through as given, even if empty.
                if (TextUtils.isEmpty(fifteenPayment)) {
                    mView.showToast(R.string.quoted_money_hint);
                    return;
                }

                double arrivePayment;
                try {
                    arrivePayment = Double.valueOf(fifteenPayment);
                } catch (NumberFormatException e) {
                    mView.showToast(R.string.quoted_money_hint);
                    return;
                }
                if (arrivePayment > goodsBean.getPriceCap()) {
                    mView.showToast(R.string.binding_price_max_hint);
                    return;
                }

                quotedPriceParamVo.setDriverOfferFirstPayment(firstPayment);
                quotedPriceParamVo.setDriverOfferArrivePayment(fifteenPayment);
                quotedPriceParamVo.setDriverOfferReceiptPayment(fivePayment);
            }
        }

        if (trucksBean == null) {
            mView.showToast(R.string.order_vehicle_isnull);
            return;
        } else {
            // The trailer check runs only when the caller asks for it. Otherwise the trailer id is
            // sent as whatever getTrailerId() returns.
            if (requireTrailer) {
                if (TextUtils.isEmpty(trucksBean.getTrailerId())) {
                    mView.showToast(R.string.add_hand_car_select_hint);
                    return;
                }
            }
        }

        quotedPriceParamVo.setGoodOfferDetailId(goodOfferDetailId);
        // Only the plate number goes through AESOperator.encryptECB; the truck and trailer ids go
        // out as they are.
        quotedPriceParamVo.setTruckNo(AESOperator.encryptECB(trucksBean.getTruckNo()));
        quotedPriceParamVo.setTruckId(trucksBean.getTruckId());
        quotedPriceParamVo.setTrailerId(trucksBean.getTrailerId());
        // Without a logged-in driver in DataHolder the bid is still sent, just without a driver
        // id.
        if (DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getDriver() != null) {
            quotedPriceParamVo.setDriverId(DataHolder.getInstance().getLoginVo().getDriver().getDriverId());
        }
        json = new Gson().toJson(quotedPriceParamVo);
        map.put("json", json);
        // The request runs on the io scheduler and its callbacks on the main thread, because they
        // show toasts and finish mActivity.
        Network.createService(GoodApi.class)
                .bindPrice(map)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Keeps the subscription with the presenter's other disposables.
                        disposables.add(disposable);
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
                            LogisApiException ex = (LogisApiException) e;
                            // An error whose code equals LogisStatusFunc.DATA_IS_NULL is handled
                            // exactly like onNext: a success toast, then the activity closes.
                            if (ex.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.showToast(R.string.good_src_bidding_success);
                                mActivity.finish();
                            } else {
                                LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                                // The server's own message is preferred. The generic failure text
                                // is shown when there is no status object or no message.
                                if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                    mView.showToast(logisStatusVo.getMsg());
                                } else {
                                    mView.showToast(R.string.good_src_bidding_failure);
                                }
                            }
                        } else {
                            mView.showToast(R.string.good_src_bidding_failure);
                        }
                    }

                    @Override
                    public void onNext(String string) {
                        mView.showToast(R.string.good_src_bidding_success);
                        mActivity.finish();
                    }
                }, mActivity).showProgress(true));
    }
}
