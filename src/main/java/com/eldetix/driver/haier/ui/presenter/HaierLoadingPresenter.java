/*
 * Runs the network work behind the load/unload screen and reports back to HaierLoadingView through
 * mView. uploadPic compresses one photo, uploads it and hands the server's UploadVo list to
 * uploadPicSuccess. getCenterInfo checks the driver's position against the waybill's centers, then
 * calls loadOrUnload. loadOrUnload sends the waybill id, time, photo paths, type and location as
 * one JSON form field. The mini-program and reverse-geocode methods stand alone. Every RxJava
 * request records its subscription in the inherited disposables collection, and each error
 * callback stops before using mView when it is null.
 */
package com.eldetix.driver.haier.ui.presenter;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.haier.ui.view.HaierLoadingView;
import com.eldetix.locationrecord.MapUtil;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.HaierOrderApi;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.paramvo.LoadParamVo;
import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.CenterInfoVo;
import com.eldetix.network.vo.HaierOrderListVo;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HaierLoadingPresenter extends BasePresenter<HaierLoadingView, BaseActivity> {
    /**
     * Created lazily by toAddress on first use and then reused, so repeated address lookups share
     * one waiting dialog instead of stacking new ones.
     */
    private ProgressDialogManager mProgressDialogManager;

    /**
     * Compresses the image at path, then uploads it as one multipart file and reports progress on
     * view. The spinner is switched on at once; a failure or onCompleted switches it off.
     */
    public void uploadPic(String path, ProgressImageView view) {
        // Held weakly because the compression and upload callbacks run later and may outlive the
        // image view. Every use re-reads get() and skips the view if it has been collected.
        WeakReference<ProgressImageView> weakReference = new WeakReference<ProgressImageView>(view);
        view.showProgress(true);
        // Sampling is kept and a size limit is passed to the compressor; the upload always sends
        // the compressed output file, never the original at path.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.isKeepSampling = true;
        options.size = 4E06F;
        // Compression is asynchronous, and the upload is started only from inside this callback,
        // so a failed compression never reaches the network.
        Tiny.getInstance().source(path).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                if(mView==null){
                    return;
                }
                // A false flag or a null output path both count as failure. The spinner is hidden
                // here because no subscriber exists yet to hide it in onError or onCompleted.
                if (!isSuccess || outfile == null) {
                    if (weakReference.get() != null) {
                        weakReference.get().showProgress(false);
                    }
                    mView.showToast(R.string.driver_auth_upload_pic_failure);
                    return;
                }
                // The map holds exactly one part, the compressed file, wrapped so byte progress
                // can be reported while the request body is written.
                Map<String, RequestBody> picHashMap = new HashMap<>();
                File pic = new File(outfile);
                ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(MediaType.parse("application/otcet-stream"), pic), new UploadProgressListener() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        // A fraction from 0 to 1, not a percentage: 250000 of 1000000 bytes gives
                        // 0.25. A totalSize of 0 makes the float division yield NaN or infinity
                        // rather than throw.
                        float currentPercent = (float) currentSize / (float) totalSize;
                        if (weakReference.get() != null) {
                            weakReference.get().setCurrentPercent(currentPercent);
                        }
                        Log.d("progress:::"+currentSize + "/" + totalSize);
                    }
                });
                // The key closes the part name's quotes and appends a filename attribute. When the
                // key is written inside a quoted name in the part header, it reads
                // name="files";filename="<compressed file name>".
                picHashMap.put("files\";filename=\"" + pic.getName(), body);
                // The body is also kept in the inherited requestBodies collection, alongside the
                // subscription kept in onSubscribe.
                requestBodies.add(body);
                // LogisStatusFunc turns the response into the upload result list. Rejections reach
                // onError as LogisApiException carrying the server's LogisStatusVo.
                Network.createService(LoginApi.class)
                        .upload(picHashMap)
                        .map(new LogisStatusFunc<List<UploadVo>>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<List<UploadVo>>(new SubscriberListener<List<UploadVo>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(List<UploadVo> path) {
                                if(mView==null){
                                    return;
                                }
                                mView.uploadPicSuccess(path);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The spinner is hidden before the mView check, so the image view
                                // is reset even after the presenter has lost its view.
                                if (weakReference.get() != null) {
                                    weakReference.get().showProgress(false);
                                }
                                if(mView==null){
                                    return;
                                }
                                // Toast preference is the server's message when the exception
                                // carries one, otherwise the generic upload-failure string. The
                                // same fallback covers any non-API error such as a network
                                // failure.
                                if (e instanceof LogisApiException) {
                                    LogisApiException logisApiException = (LogisApiException) e;
                                    LogisStatusVo logisStatusVo = logisApiException.getLogisStatusVo();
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
                                if(weakReference.get()!=null){
                                    weakReference.get().showProgress(false);
                                }
                            }
                        }, mActivity).setCanceledOnTouchOutside(false).showProgress(false).showUnConnectedToast(false));
            }
        });

    }

    /**
     * Submits a load record when type is 0, and an unload record for any other type. uploadPics
     * must hold more than one entry. The first entry is removed from the caller's own list, and
     * every remaining entry is cast to UploadVo for its path, so any other type there throws
     * ClassCastException. Example: [x, a, b] becomes [a, b] and two paths are sent. With a null
     * list or fewer than two entries, only the type-specific missing-photo toast appears and
     * nothing is sent.
     */
    public void loadOrUnload(HaierOrderListVo.ListBean itemData, String time, List<Object> uploadPics, int type, double latitude, double longitude, String address, String addressCode) {
        if (uploadPics != null && uploadPics.size() > 1) {
            // This mutates the list the caller passed. Calling again with the same list drops one
            // more entry each time.
            uploadPics.remove(0);
            Map<String, String> param = new HashMap<>();
            LoadParamVo paramVo = new LoadParamVo();
            paramVo.setWaybillId(itemData.getWaybillId());
            paramVo.setTime(time);
            List<Object> paths = new ArrayList<>();
            for (int i = 0; i < uploadPics.size(); i++) {
                paths.add(((UploadVo) uploadPics.get(i)).getPath());
            }
            paramVo.setPhotos(paths);
            paramVo.setType(type);
            paramVo.setAddress(address);
            // Each coordinate is set only when it is not -1 and its string form is not "4.9E-324",
            // the text String.valueOf gives for Double.MIN_VALUE. Otherwise that field is left
            // unset on the VO.
            if (latitude != -1) {
                String lat = String.valueOf(latitude);
                if (!"4.9E-324".equals(lat)) {
                    paramVo.setLatitude(lat);
                }
            }
            if (longitude != -1) {
                String lon = String.valueOf(longitude);
                if (!"4.9E-324".equals(lon)) {
                    paramVo.setLongitude(lon);
                }
            }
            // addressCode goes to the loading field for type 0 and to the receipt field for any
            // other type, the same split the missing-photo toasts use below.
            if (type == 0) {
                paramVo.setLoadingCountrySubdivisionCodeSystem(addressCode);
            } else {
                paramVo.setReceiptCountrySubdivisionCodeSystem(addressCode);
            }
            // The whole VO is serialized with Gson and sent as a single form value under the key
            // "json".
            param.put("json", new Gson().toJson(paramVo));
            Network.createService(HaierOrderApi.class)
                    .riloadOrUnload(param)
                    .map(new LogisStatusFunc<String>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<String>(new SubscriberListener<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(String s) {
                            mView.showToast(R.string.load_unload_success);
                            // The view gets back the same type and item that were submitted.
                            mView.loadSuccess(type, itemData);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(mView==null){
                                return;
                            }
                            if (e instanceof LogisApiException) {
                                LogisApiException logisApiException = (LogisApiException) e;
                                LogisStatusVo logisStatusVo = logisApiException.getLogisStatusVo();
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
        } else {
            if (type == 0) {
                mView.showToast(R.string.loading_pic_isnull);
            } else {
                mView.showToast(R.string.unload_pic_isnull);
            }
        }
    }

    /**
     * Gate in front of loadOrUnload: it takes the same arguments and forwards them unchanged. It
     * fetches the waybill's centers and an allowed distance. The submission goes ahead when no
     * center list comes back, when any center lies within that distance of the given position, or
     * when this lookup itself fails. Only when every listed center is farther away does it show
     * the out-of-range toast and submit nothing.
     */
    public void getCenterInfo(HaierOrderListVo.ListBean itemData, String time, List<Object> uploadPics, int type, double latitude, double longitude, String address, String addressCode) {
        Network.createService(HaierOrderApi.class)
                .getCenterInfo(itemData.getWaybillId())
                .map(new LogisStatusFunc<CenterInfoVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<CenterInfoVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CenterInfoVo centerInfoVo) {
                        boolean isValid = true;
                        // A null response or a null or empty center list leaves isValid true, so
                        // the distance check is skipped entirely.
                        if (centerInfoVo != null && centerInfoVo.getRiShunCenterInfoList() != null && centerInfoVo.getRiShunCenterInfoList().size() > 0) {
                            //进行距离判断
                            isValid = false;
                            Iterator<CenterInfoVo.RiShunCenterInfoListBean> iterator = centerInfoVo.getRiShunCenterInfoList().iterator();
                            while (iterator.hasNext()) {
                                CenterInfoVo.RiShunCenterInfoListBean bean = iterator.next();
                                // getSmy is passed as latitude and getSmx as longitude. Example:
                                // with a limit of 500 and centers at 800 and 300, the first fails,
                                // the second sets isValid and the loop stops.
                                double distance = MapUtil.getDistance(latitude, longitude, bean.getSmy(), bean.getSmx());
                                if (distance <= centerInfoVo.getDistance()) {
                                    isValid = true;
                                    break;
                                }
                            }
                        }
                        if (isValid) {
                            loadOrUnload(itemData, time, uploadPics, type, latitude, longitude, address, addressCode);
                        } else {
                            mView.showToast(R.string.haier_waybill_out_range);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView==null){
                            return;
                        }
                        // The lookup fails open: an error here still submits the record, with no
                        // range check.
                        loadOrUnload(itemData, time, uploadPics, type, latitude, longitude, address, addressCode);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(true));
    }

    /**
     * Fetches a WxUrlVo for the given params and passes it to the view. On failure the view's fail
     * callback always runs first. A toast follows only for a LogisApiException whose status
     * carries a message; other errors add nothing beyond the fail callback.
     */
    public void toMinProgram(String params) {
        Network.createService(OrderApi.class)
                .toWXMinProgram(params)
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
                        if(mView==null){
                            return;
                        }
                        mView.toWXMinProgramFail();
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = apiException.getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity, true).setCanceledOnTouchOutside(false));
    }

    /**
     * A success carries no data the view uses; it is only told the check passed. On failure the
     * view gets the server's LogisStatusVo for a LogisApiException, and null for any other error,
     * so toWXMinProgramCheckFail must accept null.
     */
    public void toMinProgramCheck(String orderNo) {
        Network.createService(OrderApi.class)
                .toWXMinProgramCheck(orderNo)
                .map(new LogisStatusFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Object>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object object) {
                        mView.toWXMinProgramCheckSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView==null){
                            return;
                        }
                        LogisStatusVo logisStatusVo = null;
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            logisStatusVo = apiException.getLogisStatusVo();
                        }
                        mView.toWXMinProgramCheckFail(logisStatusVo);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity, true).setCanceledOnTouchOutside(false));
    }

    /**
     * Reverse-geocodes the location string with an HTTP GET through xUtils rather than the Rx
     * network stack. It asks for extended results and hands the parsed ToAddressVo to the view.
     * The waiting dialog is closed on every outcome.
     */
    public void toAddress(String location) {
        if (mProgressDialogManager == null) {
            mProgressDialogManager = new ProgressDialogManager(mActivity);
        }
        // The dialog is shown only if it is not already showing, so overlapping calls share one
        // dialog. The first request to finish closes it for all of them.
        if (!mProgressDialogManager.isShow()) {
            mProgressDialogManager.setCanceledOnTouchOutside(false);
            mProgressDialogManager.setCancelable(true);
            mProgressDialogManager.showWaiteDialog();
        }
        RequestParams params = new RequestParams("https://restapi.amap.com/v3/geocode/regeo");
        params.addParameter("key", "YOUR_AMAP_WEB_API_KEY");
        params.addParameter("location", location);
        params.addParameter("extensions", "all");
        params.addParameter("roadlevel", "1");
        x.http().get(params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mProgressDialogManager != null)
                    mProgressDialogManager.cancelWaiteDialog();
                if(mView==null){
                    return;
                }
                // Gson parses the raw response body directly; a body that is not valid JSON for
                // ToAddressVo makes fromJson throw a JsonSyntaxException here.
                ToAddressVo cacheVo = new Gson().fromJson(result, ToAddressVo.class);
                mView.getAddress(cacheVo);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mProgressDialogManager != null)
                    mProgressDialogManager.cancelWaiteDialog();
                if(mView==null){
                    return;
                }
                mView.getAddressError();
                // Unlike the Rx requests, this shows the exception's raw message rather than a
                // string resource.
                ToastUtil.showShortlToast(ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (mProgressDialogManager != null)
                    mProgressDialogManager.cancelWaiteDialog();
                if(mView==null){
                    return;
                }
                mView.getAddressError();
                ToastUtil.showShortlToast(cex.getMessage());
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the dialog is dismissed a second time on
                // those paths; this also covers any outcome the earlier callbacks missed.
                if (mProgressDialogManager != null)
                    mProgressDialogManager.cancelWaiteDialog();
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }
}
