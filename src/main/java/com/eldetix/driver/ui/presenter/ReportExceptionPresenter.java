/*
 * Compresses and uploads accident photos one at a time, then checks the collected upload results
 * and submits an accident report for a waybill. uploadPic shrinks the image with Tiny and posts it
 * as a multipart part. The upload progress drives the given ProgressImageView, and the server's
 * UploadVo list goes back to the view with the caller's slot index. addAccident expects its three
 * lists to hold those UploadVo results, with null slots allowed and dropped. It checks the counts,
 * extracts the paths and sends them as one JSON form field. Both methods register their Disposable
 * in the inherited disposables and report failures as toasts on mView.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.ReportExceptionView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.Accident;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.paramvo.ReportAccidentParamVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressRequestBody;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.api.subscriber.UploadProgressListener;
import com.valsavan.base.utils.Log;
import com.valsavan.base.utils.ToastUtil;
import com.valsavan.base.widget.ProgressImageView;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportExceptionPresenter extends BasePresenter<ReportExceptionView, BaseActivity> {
    public void uploadPic(String filePath, ProgressImageView imageView, int location) {
        // The async callbacks reach the image view only through this weak reference, and they skip
        // it when get() returns null.
        WeakReference<ProgressImageView> weakReference = new WeakReference<>(imageView);
        if (imageView != null) imageView.showProgress(true);

        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // Tiny receives quality 60, a size of 4f * 1000 * 1000 = 4,000,000 in its own size units,
        // and sampling not kept.
        options.quality = 60; // 图片压缩后质量
        options.isKeepSampling = false;
        options.size = 4f * 1000 * 1000;
        Tiny.getInstance().source(filePath).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                //return if view is null
                if (mView == null) {
                    return;
                }
                // When compression fails or yields no output path, the spinner stops and a generic
                // failure toast shows; no request is sent.
                if (!isSuccess || outfile == null) {
                    if (weakReference.get() != null) weakReference.get().showProgress(false);
                    mView.showToast(R.string.driver_auth_upload_pic_failure);
                    return;
                }
                Map<String, RequestBody> bodies = new HashMap<>();
                File file = new File(outfile);
                // ProgressRequestBody wraps the plain file body so the listener hears about the
                // bytes as they are written.
                ProgressRequestBody requestBody = new ProgressRequestBody(RequestBody.create(MediaType.parse("application/otcet-stream"), file), new UploadProgressListener() {
                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {
                        // Float division gives a fraction of 0 to 1, e.g. 512000 of 1024000 bytes
                        // gives 0.5; a totalBytes of 0 would yield NaN or Infinity.
                        float progress = (float) currentBytes / totalBytes;
                        if (weakReference.get() != null) weakReference.get().setCurrentPercent(progress);
                        Log.d("progress:::" + currentBytes + "/" + totalBytes);
                    }
                });
                // The key closes the name quote itself, so a form-data header built as name="key"
                // becomes name "files" with the compressed file's name as filename.
                bodies.put("files\";filename=\"" + file.getName(), requestBody);

                // The body is also kept in the inherited requestBodies list.
                requestBodies.add(requestBody);

                // The request runs on the io scheduler and the callbacks run on the main thread.
                // LogisStatusFunc unwraps the response, and onError handles the LogisApiException
                // carrying the server status. The subscriber's own dialog and its no-connection
                // toast are off, so the image view's spinner is the only indicator.
                Network.createService(LoginApi.class)
                        .upload(bodies)
                        .map(new LogisStatusFunc<List<UploadVo>>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<>(new SubscriberListener<List<UploadVo>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Collected into the shared disposables so this subscription can
                                // be disposed with the presenter's others.
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(List<UploadVo> vo) {
                                if (mView == null) {
                                    return;
                                }

                                // location tells the view which image slot these results belong
                                // to.
                                mView.uploadPicSuccess(vo, location);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The spinner is reset before the mView check, so a live image
                                // view stops spinning even after the view detaches.
                                if (weakReference.get() != null) weakReference.get().showProgress(false);
                                if (mView == null) {
                                    return;
                                }
                                // The server's message is preferred; without a status or message,
                                // the generic upload-failure string is shown.
                                if (e instanceof LogisApiException) {
                                    LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                                    if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                        mView.showToast(logisStatusVo.getMsg());
                                    } else {
                                        mView.showToast(R.string.driver_auth_upload_pic_failure);
                                    }
                                } else {
                                    mView.showToast(R.string.driver_auth_upload_pic_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                // On success the spinner stops here rather than in onNext.
                                if(weakReference.get() != null) weakReference.get().showProgress(false);
                            }
                        }, mActivity).setCanceledOnTouchOutside(false)
                                .showProgress(false).showUnConnectedToast(false));
            }
        });
    }

    /**
     * 新增异常事故
     *
     * @param id                   waybill id
     * @param type                 accident type
     * @param insurancePolicyList  insurancePolicyList
     * @param accidentSceneList    accidentSceneList
     * @param accidentSceneMapList accidentVerificationList
     */
    public void addAccident(String id, String type, List<Object> insurancePolicyList, List<Object> accidentSceneList, List<Object> accidentSceneMapList) {
        // Null entries are removed in place, so the caller's lists change and must support remove;
        // e.g. [a, null, b] becomes [a, b].
        for (Iterator<Object> iterator = insurancePolicyList.iterator(); iterator.hasNext(); ) {
            if (iterator.next() == null) {
                iterator.remove();
            }
        }
        for (Iterator<Object> iterator = accidentSceneList.iterator(); iterator.hasNext(); ) {
            if (iterator.next() == null) {
                iterator.remove();
            }
        }
        for (Iterator<Object> iterator = accidentSceneMapList.iterator(); iterator.hasNext(); ) {
            if (iterator.next() == null) {
                iterator.remove();
            }
        }

        // The checks run in this order: policies at least 1, scene photos at least 3, verification
        // photos at least 1, then a non-empty type. The first failure shows its toast and returns
        // without any request.
        if (insurancePolicyList.size() <= 0) {
            ToastUtil.showShortlToast(mActivity.getResources().getString(R.string.hit_accident_car_ins));
            return;
        }
        if (accidentSceneList.size() <= 0) {
            ToastUtil.showShortlToast(mActivity.getResources().getString(R.string.hit_accident_car_local));
            return;
        } else if (accidentSceneList.size() < 3 && accidentSceneList.size() > 0) {
            ToastUtil.showShortlToast(mActivity.getResources().getString(R.string.hit_accident_car_local_mini));
            return;
        }
        if (accidentSceneMapList.size() <= 0) {
            ToastUtil.showShortlToast(mActivity.getResources().getString(R.string.hit_accident_car_verification));
            return;
        }
        if (TextUtils.isEmpty(type)) {
            ToastUtil.showShortlToast(mActivity.getResources().getString(R.string.accident_reason_hint));
            return;
        }

        // Each remaining entry is cast to UploadVo and only its path is sent, keeping the original
        // order.
        List<Object> list1 = new ArrayList<>();
        List<Object> list2 = new ArrayList<>();
        List<Object> list3 = new ArrayList<>();
        for (int i = 0; i < insurancePolicyList.size(); i++) {
            UploadVo uploadVo = (UploadVo) insurancePolicyList.get(i);
            list1.add(uploadVo.getPath());
        }
        for (int i = 0; i < accidentSceneList.size(); i++) {
            UploadVo uploadVo = (UploadVo) accidentSceneList.get(i);
            list2.add(uploadVo.getPath());
        }
        for (int i = 0; i < accidentSceneMapList.size(); i++) {
            UploadVo uploadVo = (UploadVo) accidentSceneMapList.get(i);
            list3.add(uploadVo.getPath());
        }

        String json;
        Map<String, String> map = new HashMap<>();
        ReportAccidentParamVo paramVo = new ReportAccidentParamVo();
        paramVo.setWaybillId(id);
        // A new report is always sent with status 0.
        paramVo.setStatus(0);
        paramVo.setType(type);
        paramVo.setInsurancePolicyList(list1);
        paramVo.setAccidentSceneList(list2);
        paramVo.setAccidentVerificationList(list3);
        json = new Gson().toJson(paramVo);
        // Every space in the JSON is removed, including spaces inside string values such as the
        // type or paths; e.g. "a b" becomes "ab".
        json = json.replaceAll(" ", "");
        map.put("json", json);
        // The request is cancelable and shows no dialog and no no-connection toast.
        Network.createService(Accident.class)
                .addAccident(map)
                .map(new LogisStatusFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Any successful emission counts as added; the payload itself is ignored.
                        mView.addAccidentSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException exception = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = exception.getLogisStatusVo();
                            // A DATA_IS_NULL code is handled the same as success.
                            if (exception.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.addAccidentSuccess();
                            } else if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                // A fixed fallback message is used when the server supplies none.
                                mView.showToast("新增异常事故失败");
                            }
                        } else {
                            mView.showToast("新增异常事故失败");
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
