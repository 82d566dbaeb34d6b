/*
 * Queries the e-signature service for a driver's signing status and for whether the signed
 * document can be downloaded, reporting each answer to the view. Both methods build the same
 * four-entry parameter map, from the department as the signing company, the phone number as driver
 * id, the sign type and the stored login token, and send it through HaierESignApi. Responses are
 * unwrapped by LogisStatusFunc on an IO thread and handled on the main thread. In both, a
 * DATA_IS_NULL error code is passed to the view as a null result rather than reported as a
 * failure, so the view must accept null.
 */
package com.eldetix.driver.haier.ui.presenter;

import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.haier.ui.view.HaierESignView;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.HaierESignApi;
import com.eldetix.network.vo.SignDetailVo;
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

public class HaierESignPresenter extends BasePresenter<HaierESignView, BaseActivity> {
    /**
     * Asks the service for the signing detail of one driver, company and sign type and passes it
     * to mView.checkStatus.
     */
    public void checkStatus(String driverTel, String centerDepartment, String type) {
        DataHolder.getInstance().getLoginVo();
        // An empty string is used when no token has been stored.
        String token = SharedPreferenceUtils.getStringValue("shared_preference_token", "");
        Map<String, String> map = new HashMap<>();
        // The department name is sent under the key signCompony and the phone number under
        // driverId, as the service expects them.
        map.put("signCompony", centerDepartment);
        map.put("driverId", driverTel);
        map.put("signType", type);
        map.put("token", token);
        Network.createService(HaierESignApi.class)
                .checkStatus(map)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<SignDetailVo>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to disposables so this request is tracked with the presenter's
                        // other subscriptions.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SignDetailVo signDetailVo) {
                        // Nothing is delivered once the view is gone.
                        if (null != mView)
                            mView.checkStatus(signDetailVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null == mView) return;
                        if (e instanceof LogisApiException) {
                            LogisApiException eException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = eException.getLogisStatusVo();
                            // No data from the server means nothing is signed yet, so the view
                            // gets null, e.g. to offer signing, instead of an error toast.
                            if (eException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.checkStatus(null);
                            } else {
                                // Other service errors show the server's message when present and
                                // a fixed text when not.
                                if (null != logisStatusVo && null != logisStatusVo.getMsg())
                                    mView.showToast(logisStatusVo.getMsg());
                                else
                                    mView.showToast(R.string.esign_fail);
                            }
                        } else {
                            // Network and other non-service errors always show the fixed text.
                            mView.showToast(R.string.esign_fail);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }


    /**
     * Same request shape as checkStatus but against the download-status endpoint, with an untyped
     * result handed to mView.checkDownloadStatus.
     */
    public void checkDownLoadStatus(String driverTel, String centerDepartment, String type) {
        DataHolder.getInstance().getLoginVo();
        String token = SharedPreferenceUtils.getStringValue("shared_preference_token", "");

        String signCompony = centerDepartment;

        Map<String, String> map = new HashMap<>();
        map.put("signCompony", signCompony);
        map.put("driverId", driverTel);
        map.put("signType", type);
        map.put("token", token);
        Network.createService(HaierESignApi.class)
                .checkDownloadStatus(map)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    // The payload is passed through as an Object without being inspected.
                    @Override
                    public void onNext(Object signDetailVo) {
                        if (null != mView)
                            mView.checkDownloadStatus(signDetailVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null == mView) return;
                        if (e instanceof LogisApiException) {
                            LogisApiException eException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = eException.getLogisStatusVo();
                            // As in checkStatus, an empty response becomes a null result for the
                            // view instead of an error.
                            if (eException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.checkDownloadStatus(null);
                            } else {
                                if (null != logisStatusVo && null != logisStatusVo.getMsg())
                                    mView.showToast(logisStatusVo.getMsg());
                                else
                                    mView.showToast(R.string.esign_fail);
                            }
                        } else {
                            // Failures that are not service errors get only the fixed message.
                            mView.showToast(R.string.esign_fail);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

}
