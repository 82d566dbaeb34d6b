/*
 * Loads the list of accident reasons for the exception reporting view. The query is an
 * AccidentParamVo with dict code "ACCIDENT_TYPE", serialized with Gson and sent as the "json" form
 * value. The reply is unwrapped by LogisStatusFunc into a List<AccidentReason>, fetched on the IO
 * scheduler and delivered on the main thread. Success passes the list to the view. Failure
 * notifies the view first and then shows a toast.
 */
package com.eldetix.driver.ui.presenter;

import com.google.gson.Gson;
import com.eldetix.driver.ui.view.ExceptionReasonView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.Accident;
import com.eldetix.network.paramvo.AccidentParamVo;
import com.eldetix.network.vo.AccidentReason;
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

public class ExceptionReasonPresenter extends BasePresenter<ExceptionReasonView, BaseActivity> {

    public void getAccidentReasons() {
        Map<String, String> map = new HashMap<>();
        AccidentParamVo paramVo = new AccidentParamVo();
        // This is the only field set on the param object. Gson leaves out null fields by default,
        // so the json sent holds the dict code plus any non-null defaults of AccidentParamVo.
        paramVo.setDictCode("ACCIDENT_TYPE");
        String json = new Gson().toJson(paramVo);
        map.put("json", json);
        Network.createService(Accident.class).getAccidentReasons(map)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<List<AccidentReason>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<AccidentReason> accidentReasons) {
                        if (mView != null) {
                            // The list is handed over as received, including an empty one.
                            mView.getExceptionReasonListSuccess(accidentReasons);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        // The failure callback runs before any toast and whatever the error type,
                        // so the view hears of every failure, not only server errors.
                        mView.getExceptionReasonListFailure();
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast("获取事故原因失败");
                            }
                        } else {
                            mView.showToast("获取事故原因失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }
}
