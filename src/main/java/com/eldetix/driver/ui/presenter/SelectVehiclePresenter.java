/*
 * Loads the vehicle list and checks a chosen vehicle through VehicleApi, then hands the results to
 * a SelectVehicleView. Each method builds an RxJava chain that runs the call on the io scheduler
 * and passes the response through LogisStatusFunc. The result is delivered on the Android main
 * thread to a ProgressSubscriber tied to mActivity. Every subscription is added to the inherited
 * disposables set as it starts. A failure becomes a toast: the server message when a
 * LogisApiException carries one, otherwise a fixed string resource.
 */
package com.eldetix.driver.ui.presenter;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.SelectVehicleView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.VehicleApi;
import com.eldetix.network.paramvo.VehicleParamVo;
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
 * Presenter for a SelectVehicleView; mView, mActivity and disposables come from BasePresenter.
 */
public class SelectVehiclePresenter extends BasePresenter<SelectVehicleView, BaseActivity> {

    /**
     * Requests the vehicles and passes the whole VehicleVo to getVehicleSuccess; it takes no
     * arguments and keeps nothing between calls.
     */
    public void getVehicleList() {
        Map<String, String> map = new HashMap<>();
        VehicleParamVo paramVo = new VehicleParamVo();
        paramVo.setPageNo(1);
        // Page 1 with Integer.MAX_VALUE as page size asks for every vehicle in a single page, so
        // the screen does no paging of its own.
        paramVo.setPageSize(Integer.MAX_VALUE);
        // The parameters travel as one Gson-serialised string under the form key json, not as
        // separate fields.
        map.put("json", new Gson().toJson(paramVo));

        Network.createService(VehicleApi.class)
                .getVehicleList(map)
                .map(new LogisStatusFunc<VehicleVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(
                        new SubscriberListener<VehicleVo>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                // Adds the subscription to the inherited disposables set, so the
                                // presenter can dispose it together with its other calls.
                                disposables.add(disposable);
                            }

                            @Override
                            public void onNext(VehicleVo vehicleVos) {
                                mView.getVehicleSuccess(vehicleVos);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The view may already be detached when the error arrives, and
                                // then nothing is shown.
                                if (mView == null) {
                                    return;
                                }
                                // A LogisApiException carries a LogisStatusVo whose msg is shown
                                // as is; a missing status or msg falls back to
                                // me_cars_get_failure.
                                if (e instanceof LogisApiException) {
                                    LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                                    if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                        mView.showToast(logisStatusVo.getMsg());
                                    } else {
                                        mView.showToast(R.string.me_cars_get_failure);
                                    }
                                } else {
                                    // Any other throwable, such as a network error, gets the same
                                    // fixed failure text.
                                    mView.showToast(R.string.me_cars_get_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        }, mActivity));
    }

    /**
     * Sends the vehicle id as given and the plate number encrypted with AESOperator.encryptECB;
     * only the number is encrypted.
     */
    public void checkVehicle(String id, String vehicleNo) {
        Network.createService(VehicleApi.class)
                .checkVehicle(id, AESOperator.encryptECB(vehicleNo))
                .map(new LogisStatusFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(
                        new SubscriberListener<Object>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                disposables.add(disposable);
                            }

                            @Override
                            public void onNext(Object result) {
                                // Any emitted value counts as success, and the result object
                                // itself is ignored.
                                mView.checkVehicleSuccess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView == null) {
                                    return;
                                }
                                if (e instanceof LogisApiException) {
                                    LogisApiException apiException = (LogisApiException) e;
                                    // An API error whose code is DATA_IS_NULL is treated as
                                    // success, so a reply without data still reaches
                                    // checkVehicleSuccess and no toast is shown.
                                    if (apiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                        mView.checkVehicleSuccess();
                                    } else {
                                        // Other API codes show the server msg, or
                                        // me_cars_check_failure when there is none.
                                        LogisStatusVo logisStatusVo = apiException.getLogisStatusVo();
                                        if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                            mView.showToast(logisStatusVo.getMsg());
                                        } else {
                                            mView.showToast(R.string.me_cars_check_failure);
                                        }
                                    }
                                } else {
                                    mView.showToast(R.string.me_cars_check_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        }, mActivity));
    }

}
