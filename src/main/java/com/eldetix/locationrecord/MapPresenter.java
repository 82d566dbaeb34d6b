/*
 * Loads the vehicle track for MapActivity. getLocations serialises the parameter object to JSON
 * under the single form key "json" and calls LocationApi.getZjxlMap. The response is mapped
 * through LogisStatusFunc, the request runs on the io scheduler, and the result is delivered on
 * the main thread. A non-null result is handed to the view's getNewLocationsSuccess. The
 * subscription is recorded in the inherited disposables collection.
 */
package com.eldetix.locationrecord;

import com.google.gson.Gson;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.module.LocationApi;
import com.eldetix.network.paramvo.ZJXLLocationParamVo;
import com.eldetix.network.vo.ZJXLNewLocationVo;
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

public class MapPresenter extends BasePresenter<MapView, BaseActivity> {

    public void getLocations(ZJXLLocationParamVo zjxlLocationParamVo) {
        Map<String, String> param = new HashMap<>();
        // Gson serialises the whole parameter object; it is the only field in the request map.
        param.put("json", new Gson().toJson(zjxlLocationParamVo));
        Network.createService(LocationApi.class)
                .getZjxlMap(param)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ZJXLNewLocationVo>(new SubscriberListener<ZJXLNewLocationVo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to the presenter's collection lets it be
                        // disposed together with the presenter's other requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ZJXLNewLocationVo result) {
                        // Null results are dropped, so the view is only called with a value.
                        if (result != null) {
                            mView.getNewLocationsSuccess(result);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Failures end here without notifying the view, so MapActivity gets no
                    // callback and draws nothing.
                    @Override
                    public void onError(Throwable e) {

                    }
                }, mActivity).showProgress(true));


    }
}
