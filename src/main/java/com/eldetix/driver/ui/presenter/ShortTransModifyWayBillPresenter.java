/*
 * Lets a user edit a short-transport waybill: it loads the waybill detail, binds each transport
 * leg to a list row, compresses and uploads leg photos, lets the user edit amounts and times in a
 * dialog, and submits the whole edited waybill as JSON. Each network call runs on the io
 * scheduler, delivers on the Android main thread and adds its Disposable to the inherited
 * disposables collection. Results go back to mView, which most callbacks null-check first. The row
 * binders and the amount dialog change the leg beans in place and then call mView.notifyView so
 * the list rebinds. modify later serializes those same beans, so a deleted photo or an edited
 * amount only reaches the server through that call.
 */
package com.eldetix.driver.ui.presenter;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.ui.view.ShortTransModifyWayBillView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.driver.utils.textFilter.InputFilterMinMax;
import com.eldetix.logisticsbase.app.App;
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
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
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
 * mView, mActivity, disposables and requestBodies are not declared here; they come from
 * BasePresenter.
 */
public class ShortTransModifyWayBillPresenter extends BasePresenter<ShortTransModifyWayBillView, BaseActivity> {


    /**
     * 上传压缩图片到服务器
     */
    public void uploadPic(String path, final ProgressImageView imageView, final int position, final int type) {
        // The long compress and upload callbacks hold only a weak reference, so the image view can
        // still be collected. get() is called right away on the next line, so imageView must not
        // be null when this is called.
        final WeakReference<ProgressImageView> weakReference = new WeakReference<>(imageView);
        weakReference.get().showProgress(true);
        // Compression uses quality 60, does not keep sampling, and asks Tiny for a size of 4 *
        // 1000 * 1000 = 4,000,000.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.quality = 60;
        options.isKeepSampling = false;
        options.size = 4 * 1000 * 1000;

        // Tiny compresses asynchronously. The callback first checks mView because the screen may
        // have detached while the file was being compressed.
        Tiny.getInstance().source(path).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                if (mView == null) return;
                // When compression fails or produces no file, the progress overlay is cleared and
                // a generic failure toast is shown. No request is sent.
                if (!isSuccess || outfile == null) {
                    if (weakReference.get() != null)
                        weakReference.get().showProgress(false);
                    mView.showToast(R.string.driver_auth_upload_pic_failure);
                    return;
                }
                // The part map carries a single entry: the compressed file.
                Map<String, RequestBody> map = new HashMap<>();

                File file = new File(outfile);
                // ProgressRequestBody wraps the file body and reports bytes written, so the
                // overlay on the same image view shows upload progress.
                ProgressRequestBody requestBody = new ProgressRequestBody(RequestBody.create(MediaType.parse("application/otcet-stream"), file), new UploadProgressListener() {
                    @Override
                    public void onProgress(long rate, long total) {
                        // The result is a fraction, not a percentage; for example, 250000 of
                        // 1000000 gives 0.25. Because this is float division, a total of 0 gives
                        // NaN or Infinity rather than an exception.
                        float percent = (float) rate / total;
                        if (weakReference.get() != null)
                            weakReference.get().setCurrentPercent(percent);
                        Log.d("progress:::" + rate + "/" + total);
                    }
                });
                // The key holds both the part name "files" and the compressed file's name,
                // separated by the quote-semicolon sequence, so one map entry carries the field
                // name and the filename.
                map.put("files\";filename=\"" + file.getName(), requestBody);
                // The body is also kept in the inherited requestBodies list, next to the
                // disposables the subscribers add.
                requestBodies.add(requestBody);
                // LogisStatusFunc unwraps the status response into the List<UploadVo> payload.
                // Error statuses reach onError, which reads the message from a LogisApiException.
                // The subscriber does not close on an outside touch, shows no progress dialog
                // because the image overlay serves that purpose, and suppresses the offline toast.
                Network.createService(LoginApi.class).upload(map).map(new LogisStatusFunc<>())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<>(new SubscriberListener<List<UploadVo>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Storing the Disposable in the inherited collection lets the
                                // presenter dispose of the upload along with its other requests.
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(List<UploadVo> uploadVoList) {
                                if (mView == null) return;
                                // position and type are passed back unchanged, so the view knows
                                // which leg and which photo the returned server list belongs to.
                                // multipleItem passes 0 for the loading image and 1 for the
                                // unloading image.
                                mView.uploadPicSuccess(uploadVoList, position, type);
                            }

                            @Override
                            public void onCompleted() {
                                // The progress overlay on the image is switched off here, on
                                // completion, and in onError.
                                if (weakReference.get() != null)
                                    weakReference.get().showProgress(false);


                            }

                            @Override
                            public void onError(Throwable e) {
                                // The overlay is cleared before the mView check, so the image
                                // stops showing progress even if the view has detached.
                                if (weakReference.get() != null)
                                    weakReference.get().showProgress(false);
                                if (mView == null) return;
                                // Toast text is chosen in this order: the server message carried
                                // by a LogisApiException, then the generic upload-failure string
                                // when there is no message or for any other error type.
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

                        }, mActivity).setCanceledOnTouchOutside(false).showProgress(false).showUnConnectedToast(false));
            }
        });
    }

    /**
     * 运单详情
     */
    public void getWayBillDetail(String waybillNo) {
        // The detail call is cancelable and shows no progress dialog or offline toast. The literal
        // "1" is passed to getOrderDetail as it stands.
        Network.createService(OrderApi.class).getOrderDetail(waybillNo, "1").map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<OrderListDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderListDetailVo orderListDetailVo) {
                        // The loaded OrderListDetailVo is the object whose legs, status and goods
                        // unit the row binders and setAmount read later.
                        mView.getWayBillDetailSuccess(orderListDetailVo);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As with uploads, the server message wins over the fixed detail-failure
                        // string.
                        if(mView == null)return;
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

                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * 运单修改
     */
    public void modify(ModifyWayBillParamVo vo, int sizeVal, Integer showPoint) {
        // type is set to 0 on every submit, before any validation runs.
        vo.setType(0);
        // When showPoint is exactly 0, validation works on the flat photo lists. Any other value,
        // including null, checks each leg instead. Both photo lists must be non-null on this path.
        if (showPoint != null && showPoint == 0) {
            List<Object> loadPhotos = vo.getLoadPhotos();
            // The first entry of each photo list is dropped before sending. For example, [first,
            // a, b] becomes [a, b], and a list with one entry becomes empty.
            if (loadPhotos.size() > 0)
                loadPhotos.remove(0);
            vo.setLoadPhotos(loadPhotos);
            List<Object> unloadPhotos = vo.getUnloadPhotos();
            if (unloadPhotos.size() > 0)
                unloadPhotos.remove(0);
            // Only sizeVal 2 requires both trimmed lists to be non-empty. Other sizeVal values
            // skip the photo check on this path.
            if (sizeVal == 2) {
                if (loadPhotos.size() == 0) {
                    mView.showToast(R.string.loading_pic_isnull);
                    return;
                }
                if (unloadPhotos.size() == 0) {
                    mView.showToast(R.string.unload_pic_isnull);
                    return;
                }
            }
            // The trimmed unloading list is written back only after validation passes. The trimmed
            // loading list was written back before validation.
            vo.setUnloadPhotos(unloadPhotos);

        } else {
            // Every leg needs a loading photo. An unloading photo is required on every leg except
            // the last one when sizeVal is 1. For example, with three legs and sizeVal 1, legs 0
            // and 1 need both photos and leg 2 needs only the loading photo. An empty leg list
            // passes.
            List<OrderListDetailVo.WlWaybillShortTransportVosBean> wlWaybillShortTransportVos = vo.getWlWaybillShortTransportVos();
            for (int i = 0; i < wlWaybillShortTransportVos.size(); i++) {
                OrderListDetailVo.WlWaybillShortTransportVosBean bean = wlWaybillShortTransportVos.get(i);
                if (TextUtils.isEmpty(bean.getLoadingPhoto())) {
                    mView.showToast(R.string.loading_pic_isnull);
                    return;
                }
                if (sizeVal != 1) {
                    if (TextUtils.isEmpty(bean.getUnloadPhoto())) {
                        mView.showToast(R.string.unload_pic_isnull);
                        return;
                    }
                } else {
                    // continue skips only the unloading check. The loading check above has already
                    // run for this last leg.
                    if (i == wlWaybillShortTransportVos.size() - 1) continue;
                    if (TextUtils.isEmpty(bean.getUnloadPhoto())) {
                        mView.showToast(R.string.unload_pic_isnull);
                        return;
                    }
                }
            }

        }

        // The whole vo, including the legs edited in place by the dialogs, is serialized with Gson
        // under the single form field "json".
        Map<String, String> map = new HashMap<>();
        map.put("json", new Gson().toJson(vo));
        // Unlike the upload and detail calls, this subscriber keeps the ProgressSubscriber
        // defaults.
        Network.createService(OrderApi.class).wayBillModify(map)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String object) {
                        mView.modifySuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        if (e instanceof LogisApiException) {
                            LogisApiException logisApiException = (LogisApiException) e;
                            // An exception with code DATA_IS_NULL counts as a successful save, so
                            // a success response that has no payload still reaches modifySuccess
                            // instead of an error toast.
                            if (logisApiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.modifySuccess();
                            } else {
                                LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                                if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                    mView.showToast(logisStatusVo.getMsg());
                                } else {
                                    // Any other API error shows the server message, falling back
                                    // to the fixed modify-failure string.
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


    /**
     * 运单修改多条数据
     */
    public void multipleItem(final GeneralRecyclerViewHolder holder, final int position, final OrderListDetailVo.WlWaybillShortTransportVosBean waybillShortTransportVosBean,
                             final OrderListDetailVo orderListDetailVo) {
        // The loading image shows the public photo URL, or re_upload when there is none.
        ProgressImageView ivLoadWeight = (ProgressImageView) holder.getChildView(R.id.ivLoadWeight);
        ImageLoadUtil.load(waybillShortTransportVosBean.getLoadingPhotoPub(), ivLoadWeight, R.mipmap.re_upload);
        ivLoadWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty public URL means the leg already has a photo. Tapping then opens a
                // preview; otherwise it asks the view to start an upload for this row with type 0.
                if (!TextUtils.isEmpty(waybillShortTransportVosBean.getLoadingPhotoPub())) {
                    PopUtils popUtils = new PopUtils();
                    popUtils.showPhotoPop(mActivity, waybillShortTransportVosBean.getLoadingPhotoPub());

                } else {
                    mView.uploadPic(ivLoadWeight, position, 0);
                }
            }
        });
        // The unloading image works the same way with type 1. Its enabled state is set further
        // down, which decides whether the click ever fires.
        ImageLoadUtil.load(waybillShortTransportVosBean.getUnloadPhotoPub(), ((ImageView) holder.getChildView(R.id.ivUpLoadWeight)), R.mipmap.re_upload);
        holder.getChildView(R.id.ivUpLoadWeight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(waybillShortTransportVosBean.getUnloadPhotoPub())) {
                    PopUtils popUtils = new PopUtils();
                    popUtils.showPhotoPop(mActivity, waybillShortTransportVosBean.getUnloadPhotoPub());
                } else {
                    mView.uploadPic((ProgressImageView) holder.getChildView(R.id.ivUpLoadWeight), position, 1);
                }
            }
        });

        //提货重量
        if (waybillShortTransportVosBean.getLoadingAmount() != null)
            holder.setText(R.id.tvLoadAmount, App.mContext.getResources().getString(R.string.order_list_loading_amount) + UnitUtil.getGoodsWithUnit(waybillShortTransportVosBean.getLoadingAmount(), orderListDetailVo.getGoodsUnit()));
        else
            holder.setText(R.id.tvLoadAmount, App.mContext.getResources().getString(R.string.order_list_loading_amount) + App.mContext.getString(R.string.placeholder));

        //抵达重量
        if (waybillShortTransportVosBean.getUnloadAmount() != null)
            holder.setText(R.id.tvUpLoadAmount, App.mContext.getResources().getString(R.string.order_list_upload_amount) + UnitUtil.getGoodsWithUnit(waybillShortTransportVosBean.getUnloadAmount(), orderListDetailVo.getGoodsUnit()));
        else
            holder.setText(R.id.tvUpLoadAmount, App.mContext.getResources().getString(R.string.order_list_upload_amount) + App.mContext.getString(R.string.placeholder));

        // The amount lines above show the value with its unit, or the placeholder when the amount
        // is null. Times are shown as stored, without formatting.
        TextView tvLoadTime = (TextView) holder.getChildView(R.id.tvLoadTime);
        tvLoadTime.setText(waybillShortTransportVosBean.getLoadingTime());
        TextView tvUpLoadTime = (TextView) holder.getChildView(R.id.tvUpLoadTime);
        tvUpLoadTime.setText(waybillShortTransportVosBean.getUnloadTime());
        // Row numbers are 1-based; position 0 shows "1".
        holder.setText(R.id.tvNum, String.valueOf(position + 1));
        // Both delete icons are made visible here, then shown again or hidden below according to
        // whether the matching public photo URL is empty.
        holder.getChildView(R.id.ivDelLoad).setVisibility(View.VISIBLE);
        holder.getChildView(R.id.ivDelUpload).setVisibility(View.VISIBLE);
        // The last leg of a waybill whose status is 1 has no unloading data yet. For example, with
        // 3 legs, position 2 replaces the unloading amount text set above with the placeholder,
        // shows upload_default and disables the unloading image and time. The else branch
        // re-enables them, because a recycled holder may have been disabled by an earlier bind.
        if (position == (orderListDetailVo.getWlWaybillShortTransportVos().size() - 1) && orderListDetailVo.getStatus() == 1) {
            holder.setText(R.id.tvUpLoadAmount, App.mContext.getResources().getString(R.string.order_list_upload_amount) + App.mContext.getString(R.string.placeholder));
            holder.setText(R.id.tvUpLoadTime, App.mContext.getString(R.string.placeholder));
            ((ImageView) holder.getChildView(R.id.ivUpLoadWeight)).setImageResource(R.mipmap.upload_default);
            holder.getChildView(R.id.ivUpLoadWeight).setEnabled(false);
            tvUpLoadTime.setEnabled(false);
        } else {
            holder.getChildView(R.id.ivUpLoadWeight).setEnabled(true);
            tvUpLoadTime.setEnabled(true);
        }
        View tvModifyAmount = (View) holder.getChildView(R.id.tvModifyAmount);
        // hookView is applied before the click listener is set, as it is for both delete icons.
        ViewDoubleHelper.hookView(tvModifyAmount);
        tvModifyAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit dialog receives this row's position and bean, so its confirm handler
                // can apply the same last-leg rule and write into this bean.
                setAmount(holder, position, waybillShortTransportVosBean, orderListDetailVo);
            }
        });
        View ivDelLoad = (View) holder.getChildView(R.id.ivDelLoad);
        // Hiding the icon when there is no photo leaves nothing to delete on an empty slot.
        if (TextUtils.isEmpty(waybillShortTransportVosBean.getLoadingPhotoPub()))
            ivDelLoad.setVisibility(View.GONE);
        else
            ivDelLoad.setVisibility(View.VISIBLE);
        ViewDoubleHelper.hookView(ivDelLoad);
        ivDelLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is checked again at click time because the photo may have been cleared
                // since this row was bound.
                if (TextUtils.isEmpty(waybillShortTransportVosBean.getLoadingPhotoPub())) return;
                // The dialog is built on the foreground activity rather than mActivity.
                CustomDialog.Builder mBuilder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                mBuilder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                        .setMessage(R.string.dialog_del_pic)
                        .setLineShow(true)
                        .setPositive(App.mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                            dialog.dismiss();
                            // Both the public URL and the stored photo value are cleared. The row
                            // then shows the upload placeholder after notifyView, and modify's
                            // per-leg check (getLoadingPhoto) treats the photo as missing.
                            waybillShortTransportVosBean.setLoadingPhotoPub(null);
                            waybillShortTransportVosBean.setLoadingPhoto(null);
                            mView.notifyView();

                        });
                CustomDialog customDialog = mBuilder.create();
                customDialog.setCanceledOnTouchOutside(true);
                customDialog.setCancelable(true);
                customDialog.show();
            }
        });
        View ivDelUpload = (View) holder.getChildView(R.id.ivDelUpload);
        if (TextUtils.isEmpty(waybillShortTransportVosBean.getUnloadPhotoPub()))
            ivDelUpload.setVisibility(View.GONE);
        else
            ivDelUpload.setVisibility(View.VISIBLE);
        ViewDoubleHelper.hookView(ivDelUpload);
        ivDelUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the loading icon, this handler has no empty-URL guard. It relies on the
                // icon being hidden when there is no unloading photo.
                CustomDialog.Builder mBuilder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                mBuilder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                        .setMessage(R.string.dialog_del_pic)
                        .setLineShow(true)
                        .setPositive(App.mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                            dialog.dismiss();
                            // Clearing both fields here has the same effect on display and
                            // validation as clearing the loading photo.
                            waybillShortTransportVosBean.setUnloadPhotoPub(null);
                            waybillShortTransportVosBean.setUnloadPhoto(null);
                            mView.notifyView();
                        });
                CustomDialog customDialog = mBuilder.create();
                customDialog.setCanceledOnTouchOutside(true);
                customDialog.setCancelable(true);
                customDialog.show();
            }
        });
    }

    /**
     * 运单修改没有添加多条数据
     */
    public void singleItem(final GeneralRecyclerViewHolder holder, final OrderListDetailVo.WlWaybillShortTransportVosBean waybillShortTransportVosBean, final int position, final OrderListDetailVo orderListDetailVo) {
        //提货重量
        if (waybillShortTransportVosBean.getLoadingAmount() != null)
            holder.setText(R.id.tvLoadAmount, App.mContext.getResources().getString(R.string.order_list_loading_amount) + UnitUtil.getGoodsWithUnit(waybillShortTransportVosBean.getLoadingAmount(), orderListDetailVo.getGoodsUnit()));
        else
            holder.setText(R.id.tvLoadAmount, App.mContext.getResources().getString(R.string.order_list_loading_amount) + App.mContext.getString(R.string.placeholder));

        //抵达重量
        if (waybillShortTransportVosBean.getUnloadAmount() != null)
            holder.setText(R.id.tvUpLoadAmount, App.mContext.getResources().getString(R.string.order_list_upload_amount) + UnitUtil.getGoodsWithUnit(waybillShortTransportVosBean.getUnloadAmount(), orderListDetailVo.getGoodsUnit()));
        else
            holder.setText(R.id.tvUpLoadAmount, App.mContext.getResources().getString(R.string.order_list_upload_amount) + App.mContext.getString(R.string.placeholder));
        // The single-row layout has no photo views. Only amounts, times, the row number and the
        // edit button are bound.
        TextView tvLoadTime = (TextView) holder.getChildView(R.id.tvLoadTime);
        tvLoadTime.setText(waybillShortTransportVosBean.getLoadingTime());
        TextView tvUpLoadTime = (TextView) holder.getChildView(R.id.tvUpLoadTime);
        tvUpLoadTime.setText(waybillShortTransportVosBean.getUnloadTime());
        // The last-leg, status 1 rule here blanks the unloading amount and time and disables the
        // time field. There is no image to reset.
        if (position == (orderListDetailVo.getWlWaybillShortTransportVos().size() - 1) && orderListDetailVo.getStatus() == 1) {
            holder.setText(R.id.tvUpLoadAmount, App.mContext.getResources().getString(R.string.order_list_upload_amount) + App.mContext.getString(R.string.placeholder));
            holder.setText(R.id.tvUpLoadTime, App.mContext.getString(R.string.placeholder));
            tvUpLoadTime.setEnabled(false);
        } else {
            tvUpLoadTime.setEnabled(true);
        }

        // The row number is again position plus 1.
        holder.setText(R.id.tvNum, String.valueOf(position + 1));
        View tvModifyAmount = (View) holder.getChildView(R.id.tvModifyAmount);
        ViewDoubleHelper.hookView(tvModifyAmount);
        tvModifyAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAmount(holder, position, waybillShortTransportVosBean, orderListDetailVo);
            }
        });
    }

    /**
     * 修改提货和抵达重量及时间
     */
    public void setAmount(final GeneralRecyclerViewHolder holder, final int position, final OrderListDetailVo.WlWaybillShortTransportVosBean bean, final OrderListDetailVo vo) {
        // The dialog edits a copy of the values. The bean changes only when confirm passes every
        // check.
        final CustomDialog.Builder mBuilder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
        View view = mActivity.getLayoutInflater().inflate(R.layout.logis_dialog_input_amount, null);
        EditText etLoadAmount = view.findViewById(R.id.etLoadAmount);
        EditText etUploadAmount = view.findViewById(R.id.etUploadAmount);
        TextView tvLoadUnit = view.findViewById(R.id.tvLoadUnit);
        TextView tvUploadUnit = view.findViewById(R.id.tvUploadUnit);
        TextView tvLoadTime = view.findViewById(R.id.tvLoadTime);
        TextView tvUploadTime = view.findViewById(R.id.tvUploadTime);
        // Both unit labels show the same goods unit taken from the waybill, not from the leg.
        tvLoadUnit.setText(UnitUtil.getGoodsUnit(vo.getGoodsUnit()));
        tvUploadUnit.setText(UnitUtil.getGoodsUnit(vo.getGoodsUnit()));
        if ("03".equals(vo.getGoodsUnit())) {//按件
            etLoadAmount.setText("1");
            etLoadAmount.setEnabled(false);
            // For unit "03" both fields are fixed at "1" and disabled. The third filter argument
            // is 0 here and 3 for other units.
            etLoadAmount.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, 999.999, 0)});
            etUploadAmount.setText("1");
            etUploadAmount.setEnabled(false);
            etUploadAmount.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, 999.999, 0)});
        } else {
            etLoadAmount.setEnabled(true);
            etLoadAmount.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, 999.999, 3)});
            etUploadAmount.setEnabled(true);
            etUploadAmount.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, 999.999, 3)});
        }
        //最后一条且状态为1时不能输入抵达数量和时间
        if (position == vo.getWlWaybillShortTransportVos().size() - 1 && vo.getStatus() == 1) {
            view.findViewById(R.id.llUploadAmount).setVisibility(View.GONE);
            view.findViewById(R.id.llUploadTime).setVisibility(View.GONE);
            view.findViewById(R.id.line2).setVisibility(View.GONE);
            view.findViewById(R.id.line3).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.llUploadAmount).setVisibility(View.VISIBLE);
            view.findViewById(R.id.llUploadTime).setVisibility(View.VISIBLE);
            view.findViewById(R.id.line2).setVisibility(View.VISIBLE);
            view.findViewById(R.id.line3).setVisibility(View.VISIBLE);
        }
        // Because this block runs second, unit "03" hides both amount rows even when the last-leg
        // check just made the unloading one visible. The unloading time row and line3 still follow
        // the last-leg rule.
        if ("03".equals(vo.getGoodsUnit())) {
            view.findViewById(R.id.llLoadAmount).setVisibility(View.GONE);
            view.findViewById(R.id.line1).setVisibility(View.GONE);
            view.findViewById(R.id.llUploadAmount).setVisibility(View.GONE);
            view.findViewById(R.id.line2).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.llLoadAmount).setVisibility(View.VISIBLE);
            view.findViewById(R.id.line1).setVisibility(View.VISIBLE);
        }


        // For unit "03" this overwrites the "1" prefilled above with the bean's stored amounts
        // when they are set.
        if (!"03".equals(vo.getGoodsUnit()) || !TextUtils.isEmpty(bean.getLoadingAmount()))
            etLoadAmount.setText(bean.getLoadingAmount());
        // For other units the field always takes the bean value; setText(null) on a TextView shows
        // an empty field.
        if (!"03".equals(vo.getGoodsUnit()) || !TextUtils.isEmpty(bean.getUnloadAmount()))
            etUploadAmount.setText(bean.getUnloadAmount());
        tvLoadTime.setText(bean.getLoadingTime());
        tvUploadTime.setText(bean.getUnloadTime());
        // The view's time picker writes the chosen time into these dialog TextViews. Confirm reads
        // them back as text.
        tvLoadTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.selectTime(tvLoadTime);
            }
        });
        tvUploadTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.selectTime(tvUploadTime);
            }
        });
        mBuilder.setTitle(App.mContext.getResources().getString(R.string.waybill_modify_amount_title))
                .setContentView(view)
                .setLineShow(true)
                .setPositive(App.mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                    String loadAmountStr = etLoadAmount.getText().toString();
                    String loadTimeStr = tvLoadTime.getText().toString();
                    String unloadAmountStr = etUploadAmount.getText().toString();
                    String unloadTimeStr = tvUploadTime.getText().toString();
                    // An empty loading amount only shows a toast. dismiss is not called on this
                    // path, so the dialog stays open.
                    if (TextUtils.isEmpty(loadAmountStr)) {
                        ((ShortTransModifyWayBillView) mView).showToast(R.string.loading_weight_isnull);
                    } else {
                        // && binds tighter than ||, so this passes when the row is the last leg of
                        // a status 1 waybill, or when an unloading amount was entered.
                        if (position == vo.getWlWaybillShortTransportVos().size() - 1 && vo.getStatus() == 1 || !TextUtils.isEmpty(unloadAmountStr)) {
                            // A string that fails to parse, such as ".", leaves 0. It is then
                            // rejected by the zero check below rather than reported as a format
                            // error.
                            double loadAmount = 0;
                            try {
                                loadAmount = Double.parseDouble(loadAmountStr);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // Zero or negative loading amounts are rejected with their own toast.
                            if (loadAmount <= 0) {
                                ((ShortTransModifyWayBillView) mView).showToast(R.string.loading_weight_is_zero);
                                return;
                            }
                            // On the last leg of a status 1 waybill the unloading field may be
                            // hidden and empty, so parsing fails and leaves 0. The next condition
                            // skips the check for that row.
                            double unloadAmount = 0;
                            try {
                                unloadAmount = Double.parseDouble(unloadAmountStr);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            // For every other row the unloading amount must be greater than 0; for
                            // example, "0.000" parses to 0 and shows the unloading-zero toast.
                            if (position == vo.getWlWaybillShortTransportVos().size() - 1 && vo.getStatus() == 1 || !(unloadAmount <= 0)) {//最后一条且状态为1时不校验抵达重量
                                // Amounts are stored as the typed strings, so "12.500" stays
                                // "12.500" and is not normalized.
                                bean.setLoadingAmount(loadAmountStr);
                                bean.setLoadingTime(loadTimeStr);
                                // For the last leg of a status 1 waybill, the bean's unloading
                                // amount and time are left as they were.
                                if (!(position == vo.getWlWaybillShortTransportVos().size() - 1 && vo.getStatus() == 1)) {
                                    bean.setUnloadAmount(unloadAmountStr);
                                    bean.setUnloadTime(unloadTimeStr);
                                }
                                // The list rebinds from the edited bean before the dialog closes.
                                mView.notifyView();
                                dialog.dismiss();
                            } else {
                                ((ShortTransModifyWayBillView) mView).showToast(R.string.unload_weight_is_zero);
                            }
                        } else {
                            ((ShortTransModifyWayBillView) mView).showToast(R.string.unload_weight_isnull);
                        }

                    }
                });
        // An outside touch does not close the dialog, but the back key cancels it without saving.
        CustomDialog customDialog = mBuilder.create();
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(true);
        customDialog.show();
    }
}
