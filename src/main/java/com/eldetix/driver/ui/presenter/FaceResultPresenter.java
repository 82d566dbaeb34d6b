/*
 * Backs the face verification result screen with two checks, and both read the logged-in driver
 * from the DataHolder singleton. getVehicleList asks VehicleApi for the driver's vehicles in one
 * oversized page and tells the view when there are none. getESignResult queries AuthApi for the
 * e-sign status and tells the view whether to reload. Replies are unwrapped by LogisStatusFunc,
 * requests run on the IO scheduler and callbacks arrive on the main thread. A non-empty vehicle
 * list or an authStatus of "1" gives the view no callback at all.
 */
package com.eldetix.driver.ui.presenter;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.FaceResultView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.AuthApi;
import com.eldetix.network.module.VehicleApi;
import com.eldetix.network.paramvo.VehicleParamVo;
import com.eldetix.network.vo.ESignResultVo;
import com.eldetix.network.vo.LoginVo;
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

public class FaceResultPresenter extends BasePresenter<FaceResultView, BaseActivity> {

    /**
     * 查看车辆是否存在
     */
    public void getVehicleList() {
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        // A driver whose source is "1" skips the vehicle check entirely. A missing login or driver
        // does not stop it, and the request is still sent.
        if (loginVo != null && loginVo.getDriver() != null && "1".equals(loginVo.getDriver().getSource())) return;
        Map<String, String> stringStringMap = new HashMap<>();
        VehicleParamVo paramVo = new VehicleParamVo();
        paramVo.setPageNo(1);
        // Page 1 with a page size of Integer.MAX_VALUE asks for every vehicle in a single page, so
        // the emptiness check below sees the whole list.
        paramVo.setPageSize(Integer.MAX_VALUE);
        stringStringMap.put("json", new Gson().toJson(paramVo));
        Network.createService(VehicleApi.class)
                .getVehicleList(stringStringMap)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<VehicleVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(VehicleVo vehicleVo) {
                        // A null reply, a null list and an empty list are treated alike; any list
                        // with at least one vehicle leaves the view untouched.
                        if (vehicleVo == null ||
                                vehicleVo.getList() == null ||
                                vehicleVo.getList().size() == 0) {
                            mView.vehicleIsNull();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        // Any error, including a network failure, is reported to the view as "no
                        // vehicle", the same as an empty list.
                        mView.vehicleIsNull();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).showProgress(false));
    }

    /**
     * When from is "phone", the caller's id is used as given. Any other value, null included,
     * replaces it with the logged-in driver's id, and without a logged-in driver the method
     * returns before any request.
     */
    public void getESignResult(String id, String from) {
        if (!"phone".equals(from)) {
            LoginVo loginVo = DataHolder.getInstance().getLoginVo();
            if (loginVo == null || loginVo.getDriver() == null) return;
            id = loginVo.getDriver().getDriverId();
        }
        Network.createService(AuthApi.class)
                .getESignResult(id)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<ESignResultVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ESignResultVo t) {
                        // reloadSuccess fires for a null result or any authStatus other than "1";
                        // a status of exactly "1" produces no callback.
                        if (t == null || !"1".equals(t.getAuthStatus())) {
                            mView.reloadSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            // Only a server error that carries a message also calls reloadSign. A
                            // message-less server error and any other exception show the generic
                            // auth_start_failure toast alone.
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                                mView.reloadSign();
                            } else {
                                mView.showToast(R.string.auth_start_failure);
                            }
                        } else {
                            mView.showToast(R.string.auth_start_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(true));
    }
}
