/*
 * Handles photo upload and the batch load/unload request. uploadPic compresses the picked image
 * with Tiny, posts the compressed file as a multipart part, drives the ProgressImageView's
 * percentage from the request body's write progress and hands the server's UploadVo list to the
 * view. batchWaybill posts a BatchWaybillParamVo as JSON and returns the BatchResultVo list to the
 * view together with the parameters that produced it. In both flows API errors are toasted
 * whatever their code, DATA_IS_NULL included.
 */
package com.eldetix.driver.ui.presenter;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.BatchLoadView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.paramvo.BatchWaybillParamVo;
import com.eldetix.network.vo.BatchResultVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressRequestBody;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.api.subscriber.UploadProgressListener;
import com.valsavan.base.utils.Log;
import com.valsavan.base.widget.ProgressImageView;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 批量装卸货p层
 */

public class BatchLoadPresenter extends BasePresenter<BatchLoadView, BaseActivity> {
    /**
     * 上传图片
     */
    public void uploadPic(String filePath, ProgressImageView imageView) {
        // The image view is held weakly because the compression and upload callbacks can run after
        // the screen is gone; each use re-reads get() and skips a cleared reference.
        final WeakReference<ProgressImageView> weakReference = new WeakReference<>(imageView);
        // The view's spinner starts before compression; compression failure, upload error and
        // upload completion switch it off again.
        imageView.showProgress(true);
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.isKeepSampling = true;
        options.size = 4 * 1000 * 1000;
        Tiny.getInstance().source(filePath).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                // If the presenter's view is gone when compression finishes, nothing is uploaded
                // and the spinner is left as it is.
                if (mView == null) {
                    return;
                }
                // A failed compression ends the flow here with a toast; outfile is only read on
                // success.
                if (!isSuccess) {
                    if (weakReference.get() != null) {
                        weakReference.get().showProgress(false);
                    }
                    mView.showToast(R.string.driver_auth_upload_pic_failure);
                    return;
                }
                Map<String, RequestBody> map = new HashMap<>();
                File file = new File(outfile);
                // The file is wrapped in ProgressRequestBody so that write progress is reported
                // while the body is streamed.
                ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(MediaType.parse("application/otcet-stream"),
                        file), new UploadProgressListener() {
                    @Override
                    public void onProgress(long hasWrittenLen, long totalLen) {
                        // Progress is the written fraction, e.g. 250,000 of 1,000,000 bytes gives
                        // 0.25, which is what setCurrentPercent receives.
                        float percent = (float) hasWrittenLen / (float) totalLen;
                        if (weakReference.get() != null) {
                            weakReference.get().setCurrentPercent(percent);
                        }
                        Log.d("progress:::" + hasWrittenLen + "/" + totalLen);
                    }
                });
                // The quote characters inside the key put both the field name files and the file
                // name into the part header, e.g. for photo.jpg the key reads
                // files";filename="photo.jpg.
                map.put("files\";filename=\"" + file.getName(), body);
                // The body is also recorded in the presenter's shared requestBodies collection,
                // next to the disposable added on subscribe.
                requestBodies.add(body);
                // The progress dialog and the no-connection toast are turned off for this request,
                // leaving the image view's own spinner as the only indicator.
                Network.createService(LoginApi.class).upload(map)
                        .map(new LogisStatusFunc<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<>(new SubscriberListener<List<UploadVo>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(List<UploadVo> uploadVos) {
                                // The uploaded file records go to the view; the spinner is cleared
                                // later in onCompleted, not here.
                                if (mView == null) {
                                    return;
                                }
                                mView.uploadPicSuccess(uploadVos);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The spinner is cleared before the detached-view check, so the
                                // image view stops even when no toast can be shown.
                                if (weakReference.get() != null) {
                                    weakReference.get().showProgress(false);
                                }
                                if (mView == null) {
                                    return;
                                }
                                // Every API error is toasted, preferring the server message;
                                // DATA_IS_NULL gets no special treatment here.
                                if (e instanceof LogisApiException) {
                                    LogisStatusVo statusVo = ((LogisApiException) e).getLogisStatusVo();
                                    if (statusVo != null && statusVo.getMsg() != null) {
                                        mView.showToast(statusVo.getMsg());
                                    } else {
                                        mView.showToast(R.string.driver_auth_upload_pic_failure);
                                    }
                                } else {
                                    mView.showToast(R.string.driver_auth_upload_pic_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                if (weakReference.get() != null) {
                                    weakReference.get().showProgress(false);
                                }
                            }
                        }, mActivity).setCanceledOnTouchOutside(false).showProgress(false).showUnConnectedToast(false));
            }
        });
    }

    /**
     * 批量装卸货
     */
    public void batchWaybill(BatchWaybillParamVo batchWaybillParamVo) {
        // The whole parameter object is serialised as the json form value; no field is checked
        // locally.
        Map<String, String> body = new HashMap<>();
        body.put("json", new Gson().toJson(batchWaybillParamVo));
        // This request keeps the default ProgressSubscriber settings, with none of the dialog
        // options set by the other calls.
        Network.createService(OrderApi.class).batchZcWaybill(body)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<List<BatchResultVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<BatchResultVo> batchResultVoList) {
                        // The view receives both the result list and the parameter object that
                        // produced it.
                        mView.batchLoad(batchResultVoList, batchWaybillParamVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // Errors follow the upload policy: server message if present, else the
                        // generic load/unload failure text, which non-API errors also get.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo statusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.showToast(statusVo.getMsg());
                            } else {
                                mView.showToast(R.string.load_unload_failure);
                            }
                        } else {
                            mView.showToast(R.string.load_unload_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity));
    }
}
