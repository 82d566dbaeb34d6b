/*
 * Backs the waybill-edit screen: uploading photos, loading the waybill detail and submitting the
 * edited waybill, with each outcome reported to HaierModifyWayBillView. uploadPic compresses an
 * image with Tiny and then posts it as multipart through LoginApi, updating a ProgressImageView
 * while bytes are written. modify expects photo lists whose first entry is skipped and whose
 * remaining entries are UploadVo objects, such as those uploadPic returns; it rewrites them as
 * path lists before serialising the whole parameter object to JSON. Every Retrofit subscription is
 * added to the inherited disposables collection, and callbacks check mView for null before using
 * the view.
 */
package com.eldetix.driver.haier.ui.presenter;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.haier.ui.view.HaierModifyWayBillView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.HaierOrderApi;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.paramvo.ModifyWayBillParamVo;
import com.eldetix.network.vo.HaierOrderListDetailVo;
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

public class HaierModifyWayBillPresenter extends BasePresenter<HaierModifyWayBillView, BaseActivity> {
    /**
     * Runs in two stages, Tiny compression on its callback and then the upload. The type argument
     * is not interpreted here; it is handed back unchanged with the result so the view can tell
     * which photo slot the upload belongs to.
     */
    public void uploadPic(String path, ProgressImageView progressImageView, int type) {
        // The image view is held only weakly by the callbacks below, so a pending compression or
        // upload does not keep it reachable; every use checks get() for null first.
        final WeakReference<ProgressImageView> weakReference = new WeakReference<>(progressImageView);
        // The spinner is turned on before compression starts, so it also covers the compression
        // step and not only the network upload.
        progressImageView.showProgress(true);
        Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
        fileCompressOptions.isKeepSampling = true;
        // The product is 0.4 × 10000 × 1000 = 4,000,000, passed to Tiny as the size target for the
        // compressed file.
        fileCompressOptions.size = (0.4F) * 10000 * 1000;
        Tiny.getInstance().source(path).asFile().withOptions(fileCompressOptions).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, final String outfile, Throwable t) {
                // If the view is already null the method returns before hiding the spinner or
                // showing any message.
                if (mView == null) {
                    return;
                }
                // A failed compression or a missing output path ends the flow here: the spinner is
                // cleared and a failure toast is shown, and nothing is uploaded.
                if (!isSuccess || outfile == null) {
                    if (weakReference.get() != null) {
                        weakReference.get().showProgress(false);
                    }
                    mView.showToast(R.string.driver_auth_upload_pic_failure);
                    return;
                }
                Map<String, RequestBody> params = new HashMap<>();
                File file = new File(outfile);
                // The wrapper reports bytes written to the listener while the body is sent, which
                // drives the percentage on the image view.
                ProgressRequestBody requestBody = new ProgressRequestBody(RequestBody.create(MediaType.parse("application/otcet-stream"), file), new UploadProgressListener() {
                    @Override
                    public void onProgress(long hasWrittenLen, long totalLen) {
                        // Float division, for example 250 / 1000 gives 0.25; with a total of zero
                        // it yields NaN or infinity instead of throwing.
                        float percent = (float) hasWrittenLen / totalLen;
                        if (weakReference.get() != null) {
                            weakReference.get().setCurrentPercent(percent);
                        }
                        Log.d("progress:::" + hasWrittenLen + "/" + totalLen);
                    }
                });
                // The key carries embedded quotes, so once it sits inside a quoted part name it
                // reads as the name files followed by a filename attribute; for photo.jpg the key
                // is files";filename="photo.jpg.
                params.put("files\";filename=\"" + file.getName(), requestBody);
                // The body is also recorded in the inherited requestBodies collection next to the
                // disposables.
                requestBodies.add(requestBody);
                // The server status is unwrapped by LogisStatusFunc, and error statuses reach
                // onError. The dialog is left off (showProgress(false)) because the progress ring
                // on the image view stands in for it.
                Network.createService(LoginApi.class).upload(params).map(new LogisStatusFunc<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber(new SubscriberListener<List<UploadVo>>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                disposables.add(disposable);
                            }

                            @Override
                            public void onNext(List<UploadVo> uploadVos) {
                                if (mView == null) {
                                    return;
                                }
                                // The uploaded file list and the unchanged type go to the view,
                                // which stores them for a later modify call.
                                mView.uploadPicSuccess(uploadVos, type);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The spinner is cleared before the mView null check, so the image
                                // view is reset even when the view is gone.
                                if (weakReference.get() != null) {
                                    weakReference.get().showProgress(false);
                                }
                                if (mView == null) {
                                    return;
                                }
                                // A server-supplied message is preferred; without one, or for
                                // non-API errors such as network failures, the generic
                                // upload-failure text is shown.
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
                                // Only completion hides the spinner on success; onNext leaves it
                                // showing.
                                if (weakReference.get() != null) {
                                    weakReference.get().showProgress(false);
                                }
                            }
                        }, mActivity).setCanceledOnTouchOutside(false).showProgress(false).showUnConnectedToast(false));
            }
        });
    }

    /**
     * Loads the current waybill so the screen can be filled in before editing. It uses the same
     * getRiOrderDetail call as HaierWaybillDetailPresenter.
     */
    public void getWayBillDetail(String id) {
        Network.createService(HaierOrderApi.class).getRiOrderDetail(id).map(new LogisStatusFunc<HaierOrderListDetailVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberListener<HaierOrderListDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(HaierOrderListDetailVo vo) {
                        mView.getWayBillDetailSuccess(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // The server message wins when present; otherwise the fixed detail-load
                        // failure text is used.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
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
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * Submits only when there is at least one real load photo; for a normal edit, at least one
     * real unload photo is also required. Photo entries after the first must be UploadVo, or the
     * casts below fail.
     */
    public void modify(ModifyWayBillParamVo mParam, boolean isAlone) {//单独上传装货图 type 0

        List<Object> loadPhotos = mParam.getLoadPhotos();
        if (loadPhotos.size() > 1) {
            // The first entry is dropped before conversion. For example, [first, voA, voB] becomes
            // [voA.path, voB.path]. The removal acts on the list returned by the getter.
            loadPhotos.remove(0);
            List<Object> loadPhotoPaths = new ArrayList<>();
            for (int i = 0; i < loadPhotos.size(); i++) {
                loadPhotoPaths.add(((UploadVo) loadPhotos.get(i)).getPath());
            }
            mParam.setLoadPhotos(loadPhotoPaths);
            // When isAlone is true, only load photos are sent and the unload check is skipped.
            if (!isAlone) {
                List<Object> unLoadPhotos = mParam.getUnloadPhotos();
                // As with load photos, a size of 1 means no real photo, so the call stops with a
                // toast before any request.
                if (unLoadPhotos.size() > 1) {
                    unLoadPhotos.remove(0);
                    List<Object> unloadPhotoPaths = new ArrayList<>();
                    for (int i = 0; i < unLoadPhotos.size(); i++) {
                        unloadPhotoPaths.add(((UploadVo) unLoadPhotos.get(i)).getPath());
                    }
                    mParam.setUnloadPhotos(unloadPhotoPaths);
                } else {
                    mView.showToast(R.string.unload_pic_isnull);//卸货图为空
                    return;
                }
            } else {
                // Null leaves unload photos out of the JSON, because Gson skips null fields by
                // default.
                mParam.setUnloadPhotos(null);
            }
            // Both branches send type 0; whether unload photos are present is what separates them.
            mParam.setType(0);
            Map<String, String> map = new HashMap<>();
            // The whole parameter object travels as a single form field named json, not as
            // separate fields.
            map.put("json", new Gson().toJson(mParam));
            Network.createService(HaierOrderApi.class).wayBillModify(map).map(new LogisStatusFunc<String>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber(new SubscriberListener<String>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            disposables.add(disposable);
                        }

                        @Override
                        public void onNext(String s) {
                            mView.modifySuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView == null) {
                                return;
                            }
                            if (e instanceof LogisApiException) {
                                LogisApiException ee = (LogisApiException) e;
                                // A success reply with no data arrives here as DATA_IS_NULL and is
                                // treated the same as onNext, because the modify call has nothing
                                // to return.
                                if (ee.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                    mView.modifySuccess();
                                } else {
                                    LogisStatusVo logisStatusVo = ee.getLogisStatusVo();
                                    if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                        mView.showToast(logisStatusVo.getMsg());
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
        } else {
            mView.showToast(R.string.loading_pic_isnull);//装货图为空
        }


    }
}
