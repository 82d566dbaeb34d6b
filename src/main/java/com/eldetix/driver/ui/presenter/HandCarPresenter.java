/*
 * Fetches the hand car list and deletes a hand car by trailer id and related driver id. Both
 * requests serialize a parameter object with Gson under the form key "json", map the reply through
 * LogisStatusFunc, run on the IO scheduler and report to the view on the main thread. On a failed
 * list request the view gets getHandCarFailure before the toast. A deletion is reported through
 * delSuccess both for a normal reply and for an empty-data error.
 */
package com.eldetix.driver.ui.presenter;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.HandCarView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.HandCarApi;
import com.eldetix.network.paramvo.DeleteHandCarParamVo;
import com.eldetix.network.paramvo.VehicleParamVo;
import com.eldetix.network.vo.HandCarVo;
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

public class HandCarPresenter extends BasePresenter<HandCarView, BaseActivity> {

    public HandCarPresenter() {
    }

    public void getHandCarList() {
        Map<String, String> map = new HashMap<>();
        VehicleParamVo paramVo = new VehicleParamVo();
        paramVo.setPageNo(1);
        // Requesting page 1 with Integer.MAX_VALUE as the page size asks for every record in a
        // single page, so this presenter does no paging.
        paramVo.setPageSize(Integer.MAX_VALUE);
        map.put("json", new Gson().toJson(paramVo));
        Network.createService(HandCarApi.class).getHandCarList(map)
                .map(new LogisStatusFunc<HandCarVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<HandCarVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HandCarVo handCarVo) {
                        // The whole HandCarVo goes to the view unchanged.
                        mView.getHandCarSuccess(handCarVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // getHandCarFailure runs for every error before the toast, whichever
                        // message is then shown.
                        mView.getHandCarFailure();
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            LogisStatusVo statusVo = apiException.getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.showToast(statusVo.getMsg());
                            } else {
                                mView.showToast(R.string.me_hand_cars_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.me_hand_cars_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).showProgress(false));
    }

    /**
     * id is sent as the trailer id and driverId as the relation driver id. Neither is checked
     * locally before the request.
     */
    public void delHandCar(String id, String driverId) {
        Map<String, String> map = new HashMap<>();
        DeleteHandCarParamVo paramVo = new DeleteHandCarParamVo();
        paramVo.setTrailerId(id);
        paramVo.setRelationDriverId(driverId);
        map.put("json", new Gson().toJson(paramVo));
        Network.createService(HandCarApi.class).deleteHandCar(map)
                .map(new LogisStatusFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String handCarVo) {
                        // The string returned by the server is shown as the toast text, and then
                        // delSuccess is called.
                        mView.showToast(handCarVo);
                        mView.delSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            LogisStatusVo statusVo = apiException.getLogisStatusVo();
                            // DATA_IS_NULL is checked before the message. An empty-data reply
                            // therefore counts as a deletion and shows no toast, while the normal
                            // success path shows the returned string.
                            if(apiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.delSuccess();
                            } else if (statusVo != null && statusVo.getMsg() != null) {
                                mView.showToast(statusVo.getMsg());
                            } else {
                                // This fallback uses the me_cars_del_handcar string resource,
                                // which also covers errors that are not a LogisApiException.
                                mView.showToast(R.string.me_cars_del_handcar);
                            }
                        } else {
                            mView.showToast(R.string.me_cars_del_handcar);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity));
    }
}
