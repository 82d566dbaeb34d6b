/*
 * Loads a dictionary list of vehicle types and passes it to the view. getVehicleTypes picks a
 * dictionary code from its argument, sends it as Gson JSON under the "json" key through
 * VehicleApi, and unwraps the reply into a List<DictVo> on the IO thread. The list is delivered on
 * the main thread. A failure shows the server's message, or a fixed resource string when there is
 * none.
 */
package com.eldetix.driver.ui.presenter;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.VehicleTypeView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.VehicleApi;
import com.eldetix.network.paramvo.DictParamVo;
import com.eldetix.network.vo.DictVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleTypePresenter extends BasePresenter<VehicleTypeView, BaseActivity> {
    
    /**
     * 获取车类型列表
     * type = 0 字典 VEHICLE_TYPE
     * 其他 字典 BIDDING_VEHICLE_TYPE
     */
    public void getVehicleTypes(int type) {
        Map<String, String> map = new HashMap<String, String>();
        DictParamVo paramVo = new DictParamVo();
        // Any non-zero value, for example 1 or -1, falls to the bidding dictionary code.
        if (type == 0) {
            paramVo.setDictCode("VEHICLE_TYPE");
        } else {
            paramVo.setDictCode("BIDDING_VEHICLE_TYPE");
        }
        // The dictionary code is the only field set before serialization.
        map.put("json", new Gson().toJson(paramVo));
        Network.createService(VehicleApi.class)
                .getVehicleTypes(map)
                .map(new LogisStatusFunc<List<DictVo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<DictVo>>(new SubscriberListener<List<DictVo>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The request is added to the inherited disposables.
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // If the view has been detached, the error is dropped.
                        if (mView == null) return;

                        // A present server message is preferred; a missing status or message, or
                        // any other throwable, shows the type-failure resource.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.me_cars_type_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.me_cars_type_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<DictVo> list) {
                        // The list is passed to the view as received, even if it is empty.
                        mView.getTypesSuccess(list);
                    }

                }, mActivity));
    }

}
