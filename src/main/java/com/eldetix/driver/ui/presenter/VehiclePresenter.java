/*
 * Sends the driver's vehicle requests: the full vehicle list, deleting a vehicle, and linking a
 * trailer. Each method serializes a parameter object with Gson into a single "json" form entry and
 * calls a service made by Network. The status envelope is unwrapped with LogisStatusFunc on the IO
 * thread, and the result is handled on the main thread. An error shows the server's message when
 * there is one and a fixed text otherwise. Only the list call chooses between two vehicle APIs,
 * based on the logged-in driver's source.
 */
package com.eldetix.driver.ui.presenter;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.VehicleView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.HaierVehicleApi;
import com.eldetix.network.module.HandCarApi;
import com.eldetix.network.module.VehicleApi;
import com.eldetix.network.paramvo.HandCarDetailParamVo;
import com.eldetix.network.paramvo.VehicleDetailParamVo;
import com.eldetix.network.paramvo.VehicleParamVo;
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

public class VehiclePresenter extends BasePresenter<VehicleView, BaseActivity> {

    /**
     * 获取车辆信息列表
     */
    public void getVehicleList() {
        // The list request asks for page 1 with Integer.MAX_VALUE as the page size, so all
        // vehicles arrive in one page.
        Map<String, String> map = new HashMap<String, String>();
        VehicleParamVo paramVo = new VehicleParamVo();
        paramVo.setPageNo(1);
        paramVo.setPageSize(Integer.MAX_VALUE);
        map.put("json", new Gson().toJson(paramVo));

        // A driver whose source is "1" is served by the other vehicle API interface. No login, no
        // driver, or any other source value uses VehicleApi.
        final LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        (loginVo != null && loginVo.getDriver() != null && "1".equals(loginVo.getDriver().getSource())
                ? Network.createService(HaierVehicleApi.class).getVehicleList(map)
                : Network.createService(VehicleApi.class).getVehicleList(map))
                .map(new LogisStatusFunc<VehicleVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<VehicleVo>(new SubscriberListener<VehicleVo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The request is tracked in the inherited disposables like the others.
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Nothing is reported if the view is gone.
                        if (mView == null) return;

                        // The view learns of the failure for every kind of error before the toast
                        // is chosen.
                        mView.getVehicleFailure();
                        // A server status message wins; a missing status or message, or a
                        // non-server throwable, shows the fixed resource text.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.me_cars_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.me_cars_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(VehicleVo vehicleVo) {
                        // The whole VehicleVo page goes to the view unchanged.
                        mView.getVehicleSuccess(vehicleVo);
                    }

                }, mActivity).showProgress(false));
    }

    /**
     * 删除车辆
     *
     * @param truckId  车ID
     * @param driverId 司机ID
     */
    public void delVehicle(String truckId, String driverId) {
        // Both IDs travel inside the JSON entry. Deletion always goes through VehicleApi, whatever
        // the driver's source.
        Map<String, String> map = new HashMap<String, String>();
        VehicleDetailParamVo paramVo = new VehicleDetailParamVo();
        paramVo.setTruckId(truckId);
        paramVo.setDriverId(driverId);
        map.put("json", new Gson().toJson(paramVo));
        Network.createService(VehicleApi.class)
                .delVehicle(map)
                .map(new LogisStatusFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(new SubscriberListener<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // A detached view gets no toast.
                        if (mView == null) return;

                        // A non-empty server message is preferred over the fixed delete-failure
                        // resource.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.me_cars_del_failure);
                            }
                        } else {
                            mView.showToast(R.string.me_cars_del_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String result) {
                        // The success payload is a server-sent string that is shown as a toast
                        // before delSuccess is called.
                        mView.showToast(result);
                        mView.delSuccess();
                    }

                }, mActivity));
    }

    /**
     * Serializes the given HandCarDetailParamVo as a whole and sends it to HandCarApi. The payload
     * is typed as Object because only its toString is used.
     */
    public void updateTrailer2(HandCarDetailParamVo vo) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("json", new Gson().toJson(vo));
        Network.createService(HandCarApi.class)
                .updateTrailer2(map)
                .map(new LogisStatusFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Object>(new SubscriberListener<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (mView == null) return;

                        // A server message is shown if present; otherwise a fixed link-failure
                        // text is shown.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast("关联失败");
                            }
                        } else {
                            mView.showToast("关联失败");
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Object result) {
                        // The payload's toString becomes the toast, and then the view is told the
                        // link succeeded.
                        mView.showToast(result.toString());
                        mView.relateSuccess();
                    }

                }, mActivity).setCanceledOnTouchOutside(false));
    }
}
