/*
 * Loads hand-car lists from HandCarApi for SelectHandCarView in two ways. getHandCarList fetches
 * everything as a single page. getHandCar pages through a driver's list, filtered by a phone value
 * passed through AESOperator.encryptECB. Both deliver HandCarVo to getHandCarSuccess, so the view
 * cannot tell from the callback which request answered. Errors show the server's message or a
 * string resource, and only getHandCar also calls getHandCarFailure.
 */
package com.eldetix.driver.ui.presenter;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.SelectHandCarView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.HandCarApi;
import com.eldetix.network.paramvo.HandCarListParamVo;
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

public class SelectHandCarPresenter extends BasePresenter<SelectHandCarView, BaseActivity> {

    public void getHandCarList(){
        String json;
        Map<String,String> map=new HashMap<>();
        VehicleParamVo vo=new VehicleParamVo();
        vo.setPageNo(1);
        // A page size of Integer.MAX_VALUE on page 1 asks for the whole list in one response.
        vo.setPageSize(Integer.MAX_VALUE);
        json=new Gson().toJson(vo);
        map.put("json",json);

        // The default ProgressSubscriber settings apply here, unlike the builder calls used in
        // getHandCar.
        Network.createService(HandCarApi.class)
                .getHandCarList(map)
                .map(new LogisStatusFunc<HandCarVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberListener<HandCarVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the shared disposables so this request can be disposed with the
                        // presenter's others.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HandCarVo vo) {
                        mView.getHandCarSuccess(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // The server's message is preferred; otherwise the list-failure string
                        // resource is shown.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo =
                                    ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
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
                }, mActivity));
    }

    /**
     * The page comes from the caller with 10 items per page, so page 2 covers items 11 to 20 when
     * pages start at 1, as getHandCarList's page 1 suggests.
     */
    public void getHandCar(int page,String driverId,String phone){
        String json;
        HandCarListParamVo vo=new HandCarListParamVo();
        vo.setPageNo(page);
        vo.setPageSize(10);
        vo.setDriverId(driverId);
        // The phone value goes through AESOperator.encryptECB and is sent in the truckNo field.
        vo.setTruckNo(AESOperator.encryptECB(phone));
        Map<String,String> map=new HashMap<>();
        json=new Gson().toJson(vo);
        map.put("json",json);

        // The request is cancelable and shows neither a dialog nor a no-connection toast.
        Network.createService(HandCarApi.class)
                .getHandCarListByDriver(map)
                .map(new LogisStatusFunc<HandCarVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<HandCarVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(HandCarVo vo) {
                        mView.getHandCarSuccess(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // getHandCarFailure is called for every error, before the toast is chosen.
                        mView.getHandCarFailure();
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo =
                                    ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                // This fallback string differs from the one getHandCarList uses.
                                mView.showToast(R.string.me_hand_car_manager_vehicle_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.me_hand_car_manager_vehicle_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity)
                        .cancleable(true)
                        .showProgress(false).showUnConnectedToast(false));
    }
}
