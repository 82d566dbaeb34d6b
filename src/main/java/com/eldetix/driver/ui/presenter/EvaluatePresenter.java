/*
 * Submits an evaluation for the order held in an OrderListVo.ListBean and closes the screen when
 * the server accepts it. The text is checked first. Then the order fields and the score are copied
 * into an EvaluateParamVo, serialized with Gson and sent as a single "json" form value through
 * OrderApi. A normal success, or an error whose code is LogisStatusFunc.DATA_IS_NULL, shows the
 * upload-success toast, posts EVENT_TYPE_EVALUATE_SUCCESS on the default EventBus and finishes the
 * activity. Other failures only show a toast.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.EvaluateView;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.paramvo.EvaluateParamVo;
import com.eldetix.network.vo.OrderListVo;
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

import org.greenrobot.eventbus.EventBus;

public class EvaluatePresenter extends BasePresenter<EvaluateView, BaseActivity>{

    /**
     * bean must be non-null and the view attached when this is called. A null or empty info stops
     * here with the evaluate_msg_hint toast, and no request is made.
     */
    public void evaluate(OrderListVo.ListBean bean, float score, String info) {
        if(TextUtils.isEmpty(info)) {
            mView.showToast(R.string.evaluate_msg_hint);
            return;
        }
        Map<String,String> map = new HashMap<>();
        EvaluateParamVo vo = new EvaluateParamVo();
        // The evaluated party is taken from the bean's driver fields. The relation fields tie the
        // evaluation to the owner company and the waybill id.
        vo.setEvaluateId(bean.getDriverId());
        vo.setEvaluateName(bean.getDriverName());
        vo.setRelationId(bean.getOwnerCompanyId());
        vo.setRelationName(bean.getOwnerCompanyName());
        vo.setRelationOrder(bean.getWaybillId());
        vo.setEvaluateInfo(info);
        // The float score is cut to its integer part, not rounded: 4.5 becomes "4" and 0.9 becomes
        // "0".
        vo.setEvaluateScore(String.valueOf((int) score));
        // Gson turns the whole param object into one string, and the API receives it as the "json"
        // entry of the map.
        String json = new Gson().toJson(vo);
        map.put("json",json);
        Network.createService(OrderApi.class)
                .evaluate(map)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        mView.showToast(R.string.feedback_msg_upload_success);
                        // The event carries a null payload. The toast and the post both come
                        // before finish so they happen while the activity is still open.
                        EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_EVALUATE_SUCCESS, null));
                        mActivity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        if(e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            // A DATA_IS_NULL code is handled as a success, with the same toast,
                            // event and finish as onNext. Every other server error shows its
                            // message, or feedback_msg_upload_failure when there is none.
                            if (apiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.showToast(R.string.feedback_msg_upload_success);
                                EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_EVALUATE_SUCCESS, null));
                                mActivity.finish();
                            } else {
                                LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                                if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                    mView.showToast(logisStatusVo.getMsg());
                                } else {
                                    mView.showToast(R.string.feedback_msg_upload_failure);
                                }
                            }
                        }else {
                            mView.showToast(R.string.feedback_msg_upload_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).setCanceledOnTouchOutside(false));
    }
}
