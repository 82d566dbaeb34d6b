/*
 * Searches drivers and changes a vehicle's main driver through VehicleApi for
 * SelectOwnerDriverView. getDriverList sends the search text, passed through
 * AESOperator.encryptECB, with a 10-item page. It returns the results to getDriverSuccess, or
 * calls getDriverFailure and then shows a toast. updateDriver serializes the caller's
 * UpdateMainDriverParamVo as the "json" form field. It calls updateMainDriver on success and also
 * on a DATA_IS_NULL error code. Each subscription joins the inherited disposables.
 */
package com.eldetix.driver.ui.presenter;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.SelectOwnerDriverView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.VehicleApi;
import com.eldetix.network.paramvo.DriverListParamVo;
import com.eldetix.network.paramvo.UpdateMainDriverParamVo;
import com.eldetix.network.vo.SearchDriverVo;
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

public class SelectOwnerDriverPresenter extends BasePresenter<SelectOwnerDriverView, BaseActivity> {
    public void getDriverList(int page,String phone){
        String json;
        DriverListParamVo vo=new DriverListParamVo();
        // One search value fills the realNameOrMobile field, so the same text is matched as either
        // a real name or a mobile number.
        vo.setRealNameOrMobile(AESOperator.encryptECB(phone));
        vo.setPageSize(10);
        // Page size is fixed at 10, so the caller advances page to load further results.
        vo.setPageNo(page);
        Map<String,String> map=new HashMap<>();
        json=new Gson().toJson(vo);
        map.put("json",json);

        // The search is cancelable and shows neither a dialog nor a no-connection toast.
        Network.createService(VehicleApi.class)
                .getDriverList(map)
                .map(new LogisStatusFunc<SearchDriverVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<SearchDriverVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SearchDriverVo vo) {
                        mView.getDriverSuccess(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // The failure callback runs for every error before the toast, whatever the
                        // error type.
                        mView.getDriverFailure();
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            // The server's message is preferred; otherwise the search-failure
                            // string resource is shown.
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.order_driver_search_failure);
                            }
                        } else {
                            mView.showToast(R.string.order_driver_search_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity)
                        .cancleable(true)
                        .showProgress(false).showUnConnectedToast(false));
    }



    /**
     * The parameter object is sent exactly as the caller built it; nothing is checked here.
     */
    public void updateDriver(UpdateMainDriverParamVo vo){
        String json;
        Map<String,String> map=new HashMap<>();
        json=new Gson().toJson(vo);
        map.put("json",json);

        // Default dialog behavior applies except that an outside touch does not dismiss it.
        Network.createService(VehicleApi.class)
                .updateMainDriver(map)
                .map(new LogisStatusFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The server payload's toString() is shown as a toast before the view is
                        // told the update succeeded.
                        mView.showToast(o.toString());
                        mView.updateMainDriver();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof  LogisApiException) {
                            LogisApiException exception = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = exception.getLogisStatusVo();
                            // A DATA_IS_NULL code counts as a successful update, with no toast.
                            if (exception.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.updateMainDriver();
                            } else {
                                String errorMsg;
                                if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                    errorMsg = logisStatusVo.getMsg();
                                    mView.showToast(errorMsg);
                                } else {
                                    // A fixed fallback message is shown when the server gives no
                                    // message, and also for errors that are not LogisApiException.
                                    errorMsg = "修改失败";
                                    mView.showToast(errorMsg);
                                }
                            }
                        } else {
                            String errorMsg = "修改失败";
                            mView.showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).setCanceledOnTouchOutside(false));
    }
}
