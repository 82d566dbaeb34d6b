/*
 * Accepts an order for the logged-in driver with a chosen vehicle. recOrder checks that the order
 * and vehicle exist and that a vehicle whose type name contains 牵引车 (tractor) has a trailer. It
 * then calls toRec, which builds a RecOrderParamVo holding a single waybill entry and posts it
 * through OrderApi.recOrder. On success the view gets the returned OrderListDetailVo, and an
 * EVENT_TYPE_REC_ORDER_SUCCESS event goes out on the default EventBus. checkCondition asks the
 * server whether the driver may take the order, and it moves on to toRec only when its reply ends
 * in a DATA_IS_NULL error.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.RecOrderView;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.paramvo.CheckConditionParamVo;
import com.eldetix.network.paramvo.RecOrderParamVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OrderDetailVo;
import com.eldetix.network.vo.OrderListDetailVo;
import com.eldetix.network.vo.VehicleVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 接单
 */
public class RecOrderPresenter extends BasePresenter<RecOrderView, BaseActivity> {

    /**
     * isAuto is passed through unchanged to toRec and on to the view callback. Each check stops at
     * the first failure with a toast, so toRec is reached only with a non-null order and vehicle.
     */
    public void recOrder(OrderDetailVo orderDetailBean, VehicleVo.ListBean trucksBean, boolean isAuto) {
        if (orderDetailBean == null) {
            mView.showToast(R.string.order_detail_isnull);
            return;
        }

        if (trucksBean == null) {
            mView.showToast(R.string.order_vehicle_isnull);
            return;
        }

        if (trucksBean != null) {
            // Only vehicles whose type name contains 牵引车 need a trailer; an empty or null type
            // name skips the check.
            if (!TextUtils.isEmpty(trucksBean.getVehicleTypeName()) && trucksBean.getVehicleTypeName().contains("牵引车")) {
                if (TextUtils.isEmpty(trucksBean.getTrailerId())) {
                    mView.showToast(R.string.add_hand_car_select_hint);
                    return;
                }
            }
        }

        toRec(orderDetailBean, trucksBean, isAuto);
    }

    /**
     * 检查接单条件
     */
    private void checkCondition(OrderDetailVo orderDetailBean, VehicleVo.ListBean trucksBean, boolean isAuto) {
        // The driver id list holds at most one entry, the logged-in driver's id. It is empty when
        // no one is logged in, and it is still sent.
        List<String> stringList = new ArrayList<>();
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo != null && loginVo.getDriver() != null) {
            stringList.add(loginVo.getDriver().getDriverId());
        }
        Map<String, String> params = new HashMap<>();
        CheckConditionParamVo paramVo = new CheckConditionParamVo();
        paramVo.setOrderId(orderDetailBean.getOrderId());
        paramVo.setDriverIds(stringList);
        String json = new Gson().toJson(paramVo);
        params.put("json", json);


        Network.createService(OrderApi.class)
                .checkCondition(params)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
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
                            // An error with code DATA_IS_NULL counts as a pass here, and the flow
                            // goes on to accept the order with the same arguments. Any other error
                            // shows a message and stops.
                            if (ex.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                toRec(orderDetailBean, trucksBean, isAuto);
                            } else {
                                LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                                if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                    mView.showToast(logisStatusVo.getMsg());
                                } else {
                                    mView.showToast(R.string.order_rec_failure);
                                }
                            }
                        } else {
                            mView.showToast(R.string.order_rec_failure);
                        }
                    }

                    // A reply that does carry data ends the flow here without calling toRec.
                    @Override
                    public void onNext(String string) {

                    }
                }, mActivity).showProgress(true));
    }


    /**
     * 接单
     */
    private void toRec(OrderDetailVo orderDetailBean, VehicleVo.ListBean trucksBean, boolean isAuto) {
        // orderDetailBean and trucksBean are dereferenced without checks, so callers must pass
        // non-null values, as recOrder guarantees.
        Map<String, String> params = new HashMap<>();
        RecOrderParamVo paramVo = new RecOrderParamVo();
        paramVo.setOrderId(orderDetailBean.getOrderId());

        List<RecOrderParamVo.WayBillList> wayBillLists = new ArrayList<>();
        RecOrderParamVo.WayBillList wayBillList = new RecOrderParamVo.WayBillList();

        if (DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getDriver() != null) {
            wayBillList.setDriverId(DataHolder.getInstance().getLoginVo().getDriver().getDriverId());
        }

        // The flag travels as an int: 1 for automatic clocking, 0 otherwise.
        wayBillList.setAutomaticClockingFlag(isAuto ? 1 : 0);
        wayBillList.setTruckId(trucksBean.getTruckId());
        // Payment fields are copied from the order's goods. If getGoods() is null, the waybill
        // carries none of them and no contract id.
        if (orderDetailBean.getGoods() != null) {
            wayBillList.setFirstPayment(orderDetailBean.getGoods().getFirstPayment());
            wayBillList.setArrivePayment(orderDetailBean.getGoods().getArrivePayment());
            wayBillList.setReceiptPayment(orderDetailBean.getGoods().getReceiptPayment());
            wayBillList.setOilPayment(orderDetailBean.getGoods().getOilPrice());
            wayBillList.setLngPayment(orderDetailBean.getGoods().getLngPrice());
            // Business type "02" gets the contract id "0"; other types leave it unset.
            if ("02".equals(orderDetailBean.getGoods().getBusinessType())) {
                wayBillList.setContractId("0");
            }

        }
        wayBillLists.add(wayBillList);
        // This is set after the entry is added to the list. The list holds the same object, so the
        // trailer id still appears in the serialised JSON.
        wayBillList.setTrailerId(trucksBean.getTrailerId());
        paramVo.setWayBillList(wayBillLists);

        String json = new Gson().toJson(paramVo);
        params.put("json", json);

        Network.createService(OrderApi.class)
                .recOrder(params)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<OrderListDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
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
                        // Unlike the condition check, no error code counts as success here. The
                        // server message is shown if present, else the generic failure text.
                        if (e instanceof LogisApiException) {
                            LogisApiException ex = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.order_rec_failure);
                            }
                        } else {
                            mView.showToast(R.string.order_rec_failure);
                        }
                    }

                    @Override
                    public void onNext(OrderListDetailVo goodsResultsBean) {
                        // The view is notified first. The event is then posted with a null payload
                        // so other screens can react to the accepted order.
                        mView.recOrderSuccess(goodsResultsBean, isAuto);
                        EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_REC_ORDER_SUCCESS, null));
                    }
                }, mActivity).showProgress(true));
    }

}
