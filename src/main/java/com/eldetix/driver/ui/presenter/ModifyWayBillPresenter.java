/*
 * Supports the waybill-editing screen with three operations. uploadPic compresses a chosen image
 * and uploads it while updating a ProgressImageView; it passes the results to the view's
 * uploadPicSuccess with the caller's type tag. getWayBillDetail loads an order's details for
 * display. modify validates weights, times and photo lists in a ModifyWayBillParamVo, rewrites the
 * photo lists as path strings, and posts the object as a JSON field. modify casts each kept photo
 * entry to UploadVo, so the lists must hold the UploadVo items produced by uploads. All requests
 * run on the io scheduler and report on the main thread.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.ModifyWayBillView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.paramvo.ModifyWayBillParamVo;
import com.eldetix.network.vo.OrderListDetailVo;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 修改运单presenter
 */
public class ModifyWayBillPresenter extends BasePresenter<ModifyWayBillView, BaseActivity> {
    /**
     * 上传图片
     */
    public void uploadPic(final String path, final ProgressImageView view, final int type) {
        // The view is held weakly so the compression and upload callbacks do not keep it
        // reachable. Every later use re-checks get() before touching it.
        final WeakReference weakReference = new WeakReference(view);
        view.showProgress(true);
        // Compression uses quality 60 with sampling not kept, and a size option of 4000 * 1000 =
        // 4,000,000.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.quality = 60;
        options.isKeepSampling = false;
        options.size = 4000 * 1000;
        Tiny.getInstance().source(path).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                if (mView == null) return;
                // If compression fails or yields no output file, the image's progress is hidden
                // and a failure toast is shown. No upload is attempted.
                if (!isSuccess || outfile == null) {
                    if (weakReference.get() != null) {
                        ((ProgressImageView) weakReference.get()).showProgress(false);
                    }
                    mView.showToast(R.string.driver_auth_upload_pic_failure);
                    return;
                }
                Map<String, RequestBody> params = new HashMap<>();
                File file = new File(outfile);
                final ProgressRequestBody body = new ProgressRequestBody(RequestBody.create(MediaType.parse("application/otcet-stream"), file), new UploadProgressListener() {
                    @Override
                    public void onProgress(long progress, long total) {
                        // The fraction is computed as a float, so 512 of 2048 bytes gives 0.25 for
                        // the image's progress display.
                        float percent = (float) progress / total;
                        if (weakReference.get() != null) {
                            ((ProgressImageView) weakReference.get()).setCurrentPercent(percent);
                        }
                        Log.d("progress:::" + progress + "/" + total);
                    }
                });
                // The key closes the part name and appends a filename attribute. For a.jpg it
                // becomes files";filename="a.jpg, so the part is named files and carries the
                // file's name.
                params.put("files\";filename=\"" + file.getName(), body);
                // The body is also kept in the presenter's requestBodies collection, alongside the
                // subscription added to disposables.
                requestBodies.add(body);

                // The subscriber's own progress display and unconnected toast are turned off, and
                // touching outside does not cancel. Progress is shown on the image view instead.
                Network.createService(LoginApi.class)
                        .upload(params)
                        .map(new LogisStatusFunc<List<UploadVo>>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<>(new SubscriberListener<List<UploadVo>>() {
                            @Override
                            public void onSubscribe(Disposable subscription) {
                                disposables.add(subscription);
                            }

                            @Override
                            public void onNext(List<UploadVo> data) {
                                if (mView == null) return;
                                mView.uploadPicSuccess(data, type);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (weakReference.get() != null) {
                                    ((ProgressImageView) weakReference.get()).showProgress(false);
                                }
                                if (mView == null) return;
                                if (e instanceof LogisApiException) {
                                    LogisStatusVo vo = ((LogisApiException) e).getLogisStatusVo();
                                    if (vo != null && vo.getMsg() != null) {
                                        mView.showToast(vo.getMsg());
                                    } else {
                                        mView.showToast(R.string.driver_auth_upload_pic_failure);
                                    }
                                } else {
                                    mView.showToast(R.string.driver_auth_upload_pic_failure);
                                }
                            }

                            // Progress is hidden here after a successful upload, and in onError
                            // after a failure; onNext leaves it showing.
                            @Override
                            public void onCompleted() {
                                if (weakReference.get() != null) {
                                    ((ProgressImageView) weakReference.get()).showProgress(false);
                                }
                            }
                        }, mActivity).setCanceledOnTouchOutside(false).showProgress(false).showUnConnectedToast(false));
            }
        });
    }

    /**
     * 获取运单详情
     */
    public void getWayBillDetail(String orderId) {
        // The detail request always passes "1" as its second argument. Its subscriber cannot be
        // cancelled, shows progress and suppresses the unconnected toast.
        Network.createService(OrderApi.class)
                .getOrderDetail(orderId, "1")
                .map(new LogisStatusFunc<OrderListDetailVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<OrderListDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        disposables.add(subscription);
                    }

                    @Override
                    public void onNext(OrderListDetailVo data) {
                        mView.getWayBillDetailSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        if (e instanceof LogisApiException) {
                            LogisStatusVo vo = ((LogisApiException) e).getLogisStatusVo();
                            if (vo != null && vo.getMsg() != null) {
                                mView.showToast(vo.getMsg());
                            } else {
                                mView.showToast(R.string.order_list_detail_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.order_list_detail_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(false).showProgress(true).showUnConnectedToast(false));
    }

    /**
     * 修改运单
     *
     * @param params       参数
     * @param subOrderType 子订单类型，为6时卸货图片最多4张
     */
    public void modify(ModifyWayBillParamVo params, boolean unByCar, Integer loadSize, String subOrderType) {
        // The loading amount and time are always required. The unload amount and time are required
        // only when unByCar is false.
        if (TextUtils.isEmpty(params.getLoadingAmount())) {
            mView.showToast(R.string.loading_weight_isnull);
            return;
        }

        if (TextUtils.isEmpty(params.getLoadingTime())) {
            mView.showToast(R.string.waybill_loading_time_title_hint);
            return;
        }

        if (!unByCar) {
            if (TextUtils.isEmpty(params.getUnloadAmount())) {
                mView.showToast(R.string.unload_weight_isnull);
                return;
            }

            if (TextUtils.isEmpty(params.getUnloadTime())) {
                mView.showToast(R.string.waybill_unload_time_title_hint);
                return;
            }
        }

        // Parsing normalises the amount written back into params: "12.50" becomes "12.5".
        // Unparsable text leaves loadWeight at 0, which the check below rejects.
        double loadWeight = 0;
        try {
            loadWeight = Double.parseDouble(params.getLoadingAmount());
            params.setLoadingAmount(String.valueOf(loadWeight));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (loadWeight <= 0) {
            mView.showToast(R.string.loading_weight_is_zero);
            return;
        }

        // The unload weight is normalised the same way, but its zero check applies only when
        // unByCar is false.
        double unloadWeight = 0;
        try {
            unloadWeight = Double.parseDouble(params.getUnloadAmount());
            params.setUnloadAmount(String.valueOf(unloadWeight));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (!unByCar && unloadWeight <= 0) {
            mView.showToast(R.string.unload_weight_is_zero);
            return;
        }

        // The first entry is always dropped. With three entries, two are kept. With zero or one
        // entry the list ends up empty, and then loadSize must be non-null and non-zero or the
        // request stops with a toast.
        List<Object> loadPhotos = params.getLoadPhotos();
        if (loadPhotos.size() > 1) {
            loadPhotos.remove(0);
        } else {
            if (loadPhotos.size() == 1) {
                loadPhotos.remove(0);
            }
            if (loadSize == null || loadSize == 0) {
                mView.showToast(R.string.loading_pic_isnull);
                return;
            }
        }
        // Each remaining entry is cast to UploadVo and replaced by its path, so the JSON carries
        // path strings only.
        List<Object> paths = new ArrayList<>();
        for (int i = 0; i < loadPhotos.size(); i++) {
            paths.add(((UploadVo) loadPhotos.get(i)).getPath());
        }
        params.setLoadPhotos(paths);

        if (!unByCar) {
            List<Object> unloadPhotos = params.getUnloadPhotos();
            if (unloadPhotos.size() > 1) {
                unloadPhotos.remove(0);
            } else {
                if (unloadPhotos.size() == 1) {
                    unloadPhotos.remove(0);
                }
                if (loadSize == null || loadSize == 0) {
                    mView.showToast(R.string.unload_pic_isnull);
                    return;
                }
            }

            // For subOrderType "6", more than four unload photos remain after dropping the first
            // entry is rejected. Six entries leave five and fail; five entries leave four and
            // pass.
            if("6".equals(subOrderType) && unloadPhotos.size() > 4) {
                mView.showToast(R.string.pic_count_limit);
                return;
            }

            List<Object> unloadPaths = new ArrayList<>();
            for (int i = 0; i < unloadPhotos.size(); i++) {
                unloadPaths.add(((UploadVo) unloadPhotos.get(i)).getPath());
            }
            params.setUnloadPhotos(unloadPaths);
        } else {
            // When unByCar is true, the unload photos are sent as null.
            params.setUnloadPhotos(null);
        }
        // The type is forced to 0, and the whole param object is serialised with Gson into a
        // single "json" form field.
        params.setType(0);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("json", new Gson().toJson(params));

        Network.createService(OrderApi.class)
                .wayBillModify(paramsMap)
                .map(new LogisStatusFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        disposables.add(subscription);
                    }

                    @Override
                    public void onNext(String data) {
                        mView.modifySuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        if (e instanceof LogisApiException) {
                            LogisApiException exception = (LogisApiException) e;
                            // As in the phone flow, an API error with code
                            // LogisStatusFunc.DATA_IS_NULL counts as success and calls
                            // modifySuccess. Other errors show the server message or the fallback
                            // text.
                            if (exception.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.modifySuccess();
                            } else {
                                LogisStatusVo vo = exception.getLogisStatusVo();
                                if (vo != null && vo.getMsg() != null) {
                                    mView.showToast(vo.getMsg());
                                } else {
                                    mView.showToast(R.string.goods_src_modify_price_failure);
                                }
                            }

                        } else {
                            mView.showToast(R.string.goods_src_modify_price_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity));
    }
}
