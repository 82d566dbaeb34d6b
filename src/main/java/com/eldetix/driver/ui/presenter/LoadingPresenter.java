/*
 * Backs the loading and unloading screen: it compresses and uploads photos, checks and submits a
 * load or unload record, asks the server for a mini-program link or check, and turns coordinates
 * into an address. Each server call is built with Network.createService, unwrapped by
 * LogisStatusFunc, run on the io scheduler and delivered on the main thread, and its Disposable is
 * added to disposables. Results and errors go back to mView. A submission runs loadOrUnload, then
 * makeLoadParamVo, which validates and returns null after a toast to stop. For a loading with a
 * nonzero dead weight it then runs overloadVerification, which may ask for confirmation, and
 * finally toLoadOrUnload. The pics given to loadOrUnload must hold UploadVo entries, the type
 * uploadPic passes to the view.
 */
package com.eldetix.driver.ui.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.ui.view.LoadingView;
import com.eldetix.driver.utils.AppUpdateDialog;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.paramvo.LoadParamVo;
import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.LoadResultVo;
import com.eldetix.network.vo.OrderListVo;
import com.eldetix.network.vo.OverloadVo;
import com.eldetix.network.vo.ToAddressVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressRequestBody;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.api.subscriber.UploadProgressListener;
import com.valsavan.base.utils.Log;
import com.valsavan.base.utils.ProgressDialogManager;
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
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Its only own state is the progress dialog that toAddress creates lazily; request subscriptions
 * go into the disposables collection instead.
 */
public class LoadingPresenter extends BasePresenter<LoadingView, BaseActivity> {

    private ProgressDialogManager mProgressDialogManager;

    /**
     * Compresses one local image, then uploads it as a multipart file, driving the progress
     * overlay on the given image view until failure or completion.
     */
    public void uploadPic(String paths, ProgressImageView progressImageView) {
        // Held weakly so the pending compress and upload callbacks do not keep the image view
        // alive after its screen goes away; every use checks get() for null first.
        final WeakReference weakReference = new WeakReference(progressImageView);
        progressImageView.showProgress(true);
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // Compression uses quality 60 without keeping the sampling, and the size option is passed
        // through unchanged.
        options.quality = 60;
        options.isKeepSampling = false;
        options.size = 4000000;
        Tiny.getInstance().source(paths).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                // Compression finishes asynchronously; if the view has detached by then, nothing
                // further happens and the overlay is left as it is.
                if (mView == null) {
                    return;
                }
                // A failed compression, or a success without an output path, hides the overlay and
                // shows the generic upload-failure toast without calling the server.
                if (!isSuccess || outfile == null) {
                    if (weakReference.get() != null) {
                        ((ProgressImageView) weakReference.get()).showProgress(false);
                    }
                    mView.showToast(R.string.driver_auth_upload_pic_failure);
                    return;
                }
                Map<String, RequestBody> map = new HashMap<>();
                File file = new File(outfile);
                ProgressRequestBody requestBody = new ProgressRequestBody(RequestBody.create(MediaType.parse("application/otcet-stream"), file), new UploadProgressListener() {

                    @Override
                    public void onProgress(long uploadBytes, long totalBytes) {
                        // Adding 0f forces float division; for example, 512 of 2048 bytes gives
                        // 0.25, whereas long division would give 0 until the upload finished.
                        float percent = (uploadBytes + 0f) / totalBytes;
                        if (weakReference.get() != null) {
                            ((ProgressImageView) weakReference.get()).setCurrentPercent(percent);
                        }
                        Log.d("progress:::" + uploadBytes + "/" + totalBytes);
                    }

                });

                // The key closes the part name's quote and appends a filename attribute, so the
                // part header that this key is written into also carries the compressed file's
                // name.
                map.put("files\";filename=\"" + file.getName(), requestBody);
                requestBodies.add(requestBody);

                // The server reply is unwrapped into the list of UploadVo records describing the
                // stored files, and that list is handed to the view unchanged.
                Network.createService(LoginApi.class).upload(map)
                        .map(new LogisStatusFunc<List<UploadVo>>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<List<UploadVo>>(new SubscriberListener<List<UploadVo>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(List<UploadVo> uploadVos) {

                                if (mView == null) {
                                    return;
                                }
                                mView.uploadPicSuccess(uploadVos);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The overlay is hidden before the mView check, so the image is
                                // reset even when the view has already detached.
                                if (weakReference.get() != null) {
                                    ((ProgressImageView) weakReference.get()).showProgress(false);
                                }

                                if (mView == null) {
                                    return;
                                }
                                // Error handling used throughout: a LogisApiException carrying a
                                // server message shows that message; any other error, or a missing
                                // message, falls back to a fixed string resource.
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
                                // The progress overlay on the image is hidden here and in onError.
                                if (weakReference.get() != null) {
                                    ((ProgressImageView) weakReference.get()).showProgress(false);
                                }
                            }
                        }, mActivity).setCanceledOnTouchOutside(false).showProgress(false).showUnConnectedToast(false));
            }
        });
    }

    /**
     * Asks the server whether the given weight overloads the truck before submitting. The already
     * built params are only sent once this check passes or the user confirms.
     */
    private void overloadVerification(final Map<String, String> params, Integer continueTransportMark, final OrderListVo.ListBean listBean, final int type, String weight) {

        Network.createService(OrderApi.class).overloadVerification(listBean.getTruckId(), weight)
                .map(new LogisStatusFunc<OverloadVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<OverloadVo>(new SubscriberListener<OverloadVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OverloadVo overloadVo) {

                        // A status of 0 triggers a confirmation dialog; any other status submits
                        // straight away.
                        if (overloadVo.getStatus() == 0) {
                            // The dialog is attached to the current foreground activity, while its
                            // texts are read from mActivity's resources.
                            AppUpdateDialog.Builder builder = new AppUpdateDialog.Builder(ActivityManager.getForegroundActivity());
                            builder.setTitle(mActivity.getResources().getString(R.string.dialog_title_spt))
                                    .setMessage(R.string.dialog_overload)
                                    .setLineShow(true)
                                    .setPositive(mActivity.getResources().getString(R.string.dialog_to_load), 3, (dialog, which) -> {
                                        dialog.dismiss();
                                        // Confirming submits the same params, unchanged, through
                                        // toLoadOrUnload.
                                        toLoadOrUnload(params, continueTransportMark, listBean, type);
                                    })
                                    .setNegative(mActivity.getResources().getString(R.string.dialog_cancel_load), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancelling only closes the dialog, so nothing is
                                            // submitted and the caller receives no callback.
                                            dialog.dismiss();
                                        }
                                    });
                            AppUpdateDialog loadDialog = builder.create();
                            loadDialog.setCanceledOnTouchOutside(true);
                            loadDialog.setCancelable(true);
                            loadDialog.show();
                        } else {
                            toLoadOrUnload(params, continueTransportMark, listBean, type);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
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

    /**
     * Validates the input and returns a map whose single "json" entry holds the serialized
     * LoadParamVo, or returns null after showing a toast. Callers must stop when the result is
     * null.
     */
    private Map<String, String> makeLoadParamVo(OrderListVo.ListBean listBean, String weatherText, List<Object> pics, int loadOrUnloadFlag, String weight, double lat, double lng, String dynamicLocation, Integer continueTransportMark, String weatherTextCode) {
        Map<String, String> map = new HashMap<>();
        LoadParamVo paramVo = new LoadParamVo();
        //4.9E-324 即 Double.MIN_VALUE，视为无效坐标
        if (lat >= 0) {
            String latStr = String.valueOf(lat);
            if (!"4.9E-324".equals(latStr)) {
                paramVo.setLatitude(latStr);
            }
        }
        if (lng >= 0) {
            String lngStr = String.valueOf(lng);
            if (!"4.9E-324".equals(lngStr)) {
                paramVo.setLongitude(lngStr);
            }
        }
        // Both coordinates must have survived the filters above; if either was dropped, no record
        // is built.
        if (TextUtils.isEmpty(paramVo.getLatitude()) || TextUtils.isEmpty(paramVo.getLongitude())) {
            mView.showToast(R.string.login_location_service_failed);
            return null;
        }
        // A flag of 0 means loading, so the region code goes into the loading field; any other
        // value stores it as the receipt region.
        if (loadOrUnloadFlag == 0) {
            paramVo.setLoadingCountrySubdivisionCodeSystem(weatherTextCode);
        } else {
            paramVo.setReceiptCountrySubdivisionCodeSystem(weatherTextCode);
        }

        // A weight is required when the truck info flag is null or 1, or when the business type is
        // "03"; otherwise these checks are skipped.
        if (listBean.getTruckInfoFlag() == null || listBean.getTruckInfoFlag() == 1 || "03".equals(listBean.getBusinessType())) {
            if (TextUtils.isEmpty(weight)) {
                if (loadOrUnloadFlag == 0) {
                    mView.showToast(R.string.loading_weight_isnull);
                } else {
                    mView.showToast(R.string.unload_weight_isnull);
                }
                return null;
            }
            double weightDouble = 0;
            // Parsing also normalizes the text, for example "12" becomes "12.0". Unparsable text
            // leaves weightDouble at 0, so the check below rejects it as a zero weight.
            try {

                weightDouble = Double.parseDouble(weight);
                weight = String.valueOf(weightDouble);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Zero, negative and unparsable weights are all rejected with a loading- or
            // unloading-specific toast.
            if (weightDouble <= 0) {
                if (loadOrUnloadFlag == 0) {
                    mView.showToast(R.string.loading_weight_is_zero);
                } else {
                    mView.showToast(R.string.unload_weight_is_zero);
                }
                return null;
            }

        }
        //当多个图片时，剔除第一个图片不进行上传
        if (pics != null && pics.size() > 1) {
            // This removes the entry from the caller's own list, not from a copy.
            pics.remove(0);
        } else {
            //如果接货地卸货图片可为空，此处特殊处理
            //判断短途图片模式
            if ("03".equals(listBean.getBusinessType())) {
                // Photo type 0 makes photos optional: even a single supplied entry is dropped, and
                // an empty list is sent.
                if (listBean.getShortTransportPhotoType() != null && listBean.getShortTransportPhotoType() == 0) {
                    if (pics == null) {
                        pics = new ArrayList<>();
                    } else {
                        pics.clear();
                    }
                } else if (pics == null || pics.isEmpty() || pics.get(0) == null) {
                    if (loadOrUnloadFlag == 0) {
                        mView.showToast(R.string.loading_pic_isnull);
                    } else {
                        mView.showToast(R.string.unload_pic_isnull);
                    }
                    return null;
                }
            } else if (listBean.getTruckInfoFlag() != null && listBean.getTruckInfoFlag() != 1 && !"03".equals(listBean.getBusinessType())) {
                if (pics != null && pics.size() > 0) {
                    pics.remove(0);
                }
            } else {
                // The remaining case has a truck info flag that is null or 1 with at most one
                // entry, and it is rejected as missing photos.
                if (loadOrUnloadFlag == 0) {
                    mView.showToast(R.string.loading_pic_isnull);
                } else {
                    mView.showToast(R.string.unload_pic_isnull);
                }
                return null;
            }
        }
        //卸货时，来源为"6"的运单图片不能超过4张
        if (loadOrUnloadFlag == 1 && "6".equals(listBean.getSysSource()) && pics.size() > 4) {
            mView.showToast(R.string.pic_count_limit);
            return null;
        }
        paramVo.setWaybillId(listBean.getWaybillId());
        paramVo.setTime(weatherText);
        List<Object> photos = new ArrayList<>();
        // Each remaining entry is cast to UploadVo, and only its path is sent.
        for (int i = 0, length = pics.size(); i < length; i++) {
            photos.add(((UploadVo) pics.get(i)).getPath());
        }
        paramVo.setPhotos(photos);
        paramVo.setType(loadOrUnloadFlag);
        // The amount is set only when weight text is present; if the weight check ran, this is the
        // normalized form.
        if (!TextUtils.isEmpty(weight))
            paramVo.setAmount(Double.parseDouble(weight));
        paramVo.setAddress(dynamicLocation);
        paramVo.setContinueTransportMark(continueTransportMark);

        // The whole VO travels as JSON under the single form key "json".
        map.put("json", new Gson().toJson(paramVo));
        return map;
    }

    /**
     * Posts the prepared params and reports the outcome to the view.
     */
    private void toLoadOrUnload(Map<String, String> params, Integer continueTransportMark, final OrderListVo.ListBean listBean, final int type) {

        Network.createService(OrderApi.class).loadOrUnload(params)
                .map(new LogisStatusFunc<LoadResultVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<LoadResultVo>(new SubscriberListener<LoadResultVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(LoadResultVo loadResultVo) {

                        mView.showToast(R.string.load_unload_success);
                        // When continueTransportMark is 0, the view is told -1 instead of the load
                        // or unload type.
                        if (continueTransportMark != null && continueTransportMark == 0) {
                            mView.loadSuccess(-1, listBean, loadResultVo);
                        } else {
                            mView.loadSuccess(type, listBean, loadResultVo);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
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

    /**
     * Public entry point for a load (flag 0) or unload submission. A null result from
     * makeLoadParamVo means a toast was already shown, so nothing is sent.
     */
    public void loadOrUnload(final OrderListVo.ListBean listBean, String weatherText, List<Object> pics, int loadOrUnloadFlag, String weight, double latitude, double longitude, String dynamicLocation, Integer continueTransportMark, String weatherTextCode) {
        Map<String, String> params = this.makeLoadParamVo(listBean, weatherText, pics, loadOrUnloadFlag, weight, latitude, longitude, dynamicLocation, continueTransportMark, weatherTextCode);
        if (params == null) {
            return;
        }
        if (loadOrUnloadFlag == 0) {
            // The dead weight string decides whether the overload check runs: "0" submits
            // directly, while "30" runs overloadVerification first.
            if (listBean.getDeadWeight() != null && Float.parseFloat(listBean.getDeadWeight()) != 0) {
                overloadVerification(params, continueTransportMark, listBean, loadOrUnloadFlag, weight);
            } else {
                toLoadOrUnload(params, continueTransportMark, listBean, loadOrUnloadFlag);
            }
        } else {
            // Unloading never runs the overload check.
            toLoadOrUnload(params, continueTransportMark, listBean, loadOrUnloadFlag);
        }
    }

    /**
     * 前往相应小程序
     */
    public void toMinProgram(String waybillId) {
        // Fetches the mini-program data for the waybill and passes it to the view.
        Network.createService(OrderApi.class).toWXMinProgram(waybillId)
                .map(new LogisStatusFunc<WxUrlVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<WxUrlVo>(new SubscriberListener<WxUrlVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WxUrlVo wxUrlVo) {
                        mView.toWXMinProgram(wxUrlVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // The failure callback always runs first; a toast follows only when the
                        // server supplied a message.
                        mView.toWXMinProgramFail();
                        if (e instanceof LogisApiException) {
                            LogisStatusVo vo = ((LogisApiException) e).getLogisStatusVo();
                            if (vo != null && vo.getMsg() != null) {
                                mView.showToast(vo.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity, true).setCanceledOnTouchOutside(false));
    }

    /**
     * 小程序校验
     */
    public void toMinProgramCheck(String waybillId) {
        // Asks the server whether the waybill may open the mini-program. Success carries no data,
        // so only the callback matters.
        Network.createService(OrderApi.class).toWXMinProgramCheck(waybillId)
                .map(new LogisStatusFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Object>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {

                        mView.toWXMinProgramCheckSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // The view gets the server status, or null for errors that did not come
                        // from the server, and decides what to show.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo vo = ((LogisApiException) e).getLogisStatusVo();
                            mView.toWXMinProgramCheckFail(vo);
                        } else {
                            mView.toWXMinProgramCheckFail(null);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity, true).setCanceledOnTouchOutside(false));
    }

    /**
     * 将经纬度变成地点
     */
    public void toAddress(String loation) {
        // Created on first use and reused by later calls.
        if (mProgressDialogManager == null) {
            mProgressDialogManager = new ProgressDialogManager(mActivity);
        }
        // Checking isShow keeps repeated calls from stacking a second waiting dialog on top of one
        // already visible.
        if (!mProgressDialogManager.isShow()) {
            mProgressDialogManager.setCanceledOnTouchOutside(false);
            mProgressDialogManager.setCancelable(true);
            mProgressDialogManager.showWaiteDialog();
        }
        // The reverse-geocoding endpoint can be overridden with the system property
        // amap.regeo.url; otherwise the built-in default is used.
        RequestParams requestParams = new RequestParams(System.getProperty("amap.regeo.url", "https://restapi.amap.com/v3/geocode/regeo"));
        requestParams.addParameter("key", "YOUR_AMAP_KEY");
        // The location string is passed through as given, with no validation here.
        requestParams.addParameter("location", loation);
        requestParams.addParameter("extensions", "all");
        requestParams.addParameter("roadlevel", "1");
        x.http().get(requestParams, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(String result) {

                // Every terminal callback closes the waiting dialog, so it disappears on success,
                // error or cancellation alike.
                if (mProgressDialogManager != null)
                    mProgressDialogManager.cancelWaiteDialog();
                if (mView == null) {
                    return;
                }
                // The raw JSON body is parsed into ToAddressVo and handed to the view without
                // checking the service's own status fields.
                ToAddressVo vo = new Gson().fromJson(result, ToAddressVo.class);
                mView.getAddress(vo);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mProgressDialogManager != null)
                    mProgressDialogManager.cancelWaiteDialog();
                if (mView == null) {
                    return;
                }
                mView.getAddressError();
                // The view's error callback runs first, and then the exception's raw message is
                // shown as a toast.
                ToastUtil.showShortlToast(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (mProgressDialogManager != null)
                    mProgressDialogManager.cancelWaiteDialog();
                if (mView == null) {
                    return;
                }
                mView.getAddressError();
                ToastUtil.showShortlToast(cex.getMessage());

            }

            @Override
            public void onFinished() {
                // onFinished closes the dialog once more, which also covers any path that skipped
                // the callbacks above.
                if (mProgressDialogManager != null)
                    mProgressDialogManager.cancelWaiteDialog();

            }
        });
    }
}
