/*
 * Lets a driver record a loading or unloading time with photos for one or more waybills, then
 * sends them through BatchLoadPresenter. A picture is taken or picked in selectOrCamera and comes
 * back in onActivityResult. The presenter uploads it and calls uploadPicSuccess, which appends it
 * to itemEntityListPhoto. That list begins with a null placeholder row that opens the picker. On
 * save, every row but the placeholder becomes param's photo paths, and batchLoad reports each
 * successful waybill to LocationOpenApiManager before returning to the main screen.
 */
package com.eldetix.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cjt2325.cameralibrary.CameraBuilder;
import com.cjt2325.cameralibrary.JCamera;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.GlideEngine;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.ui.presenter.BatchLoadPresenter;
import com.eldetix.driver.ui.view.BatchLoadView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.driver.utils.locationOpenApi.LocationOpenApiManager;
import com.eldetix.driver.utils.locationOpenApi.LocationParams;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.network.paramvo.BatchWaybillParamVo;
import com.eldetix.network.vo.BatchResultVo;
import com.eldetix.network.vo.OrderListVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.utils.AndroidUtil;
import com.valsavan.base.utils.DateUtil;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.utils.ToastUtil;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.ProgressImageView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the BatchLoadView for its own presenter: uploadPicSuccess is called after a photo
 * upload and batchLoad after the batch submission.
 */
public class UploadWeightPaperActivity extends MBaseActivity<BatchLoadPresenter> implements BatchLoadView {

    /**
     * Filled from the launching Intent. Any value other than 0 is treated as unloading everywhere:
     * it picks the titles, the placeholder images, the earliest-time check and the four-photo
     * limit.
     */
    @Autowired(name = "type")
    int type; //0装货，1卸货
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTimeStar)
    TextView tvTimeStar;
    @BindView(R.id.tvTimeTitle)
    TextView tvTimeTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @Autowired(name = "param")
    BatchWaybillParamVo param;
    @Autowired(name = "orderBean")
    OrderListVo.ListBean orderBean;
    /**
     * Copied from orderBean in initView and parsed with the yyyy-MM-dd HH:mm:ss pattern; an
     * unloading time earlier than it is refused.
     */
    String loadingTime;
    //图片
    private List<Object> photos;
    /**
     * Set each time row 0 is bound and handed to uploadPic. Taps on row 0 are ignored while its
     * getShowProgress returns true.
     */
    private ProgressImageView ivLoadWeight;
    @BindView(R.id.rcViewPhotos)
    EmptyRecyclerView rcViewPhotos;
    private Y_MultiRecyclerAdapter photoAdapter;
    /**
     * Backing list for photoAdapter. Index 0 holds the null placeholder added in initView, and
     * each uploaded UploadVo is appended after it.
     */
    private Y_ItemEntityList itemEntityListPhoto = new Y_ItemEntityList();


    /**
     * Attaches this activity as the presenter's view, so the presenter's results reach
     * uploadPicSuccess and batchLoad.
     */
    @Override
    public void initPresenter() {
        mPresenter = new BatchLoadPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_upload_weight_paper;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Requires the orderBean extra to be present, because it is read here and again in
        // batchLoad.
        loadingTime = orderBean.getLoadingTime();
        tvTitle.setText(type == 0 ? getResources().getString(R.string.order_list_detail_loading_weight_msg_title) : getResources().getString(R.string.order_list_detail_loading_or_upload_weight_msg_title));
        tvTimeTitle.setText(type == 0 ? getResources().getString(R.string.order_loading_time_title) : getResources().getString(R.string.order_unload_time_title));
        // Fills the time with the string DateUtil.getDateStr returns, so a save can go ahead
        // without opening the calendar.
        tvTime.setText(DateUtil.getDateStr());
        //加载图片
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity) {
            // Vertical scrolling is turned off and nested scrolling is disabled below, so the rows
            // are laid out inside the page instead of scrolling on their own.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewPhotos.setLayoutManager(linearLayoutManager);
        rcViewPhotos.setNestedScrollingEnabled(false);
        photoAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListPhoto);
        rcViewPhotos.setFocusable(false);
        rcViewPhotos.setHasFixedSize(true);
        rcViewPhotos.setAdapter(photoAdapter);
        // Adds the null placeholder as row 0. Its binder hides the delete icon and opens the
        // picker when the row is tapped.
        addList(null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Shows a bottom sheet with take-photo and choose-from-album options. An album pick reports
     * under requestCodeAlbum; the camera reports under requestCodeCamera and is given fileName.
     */
    private void selectOrCamera(int requestCodeAlbum, int requestCodeCamera, String fileName) {

        List<String> buttons = new ArrayList<>();
        buttons.add(getResources().getString(R.string.driver_auth_photo_take));
        buttons.add(getResources().getString(R.string.driver_auth_photo_sel));
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // The first child of the content frame serves as both anchor and parent for the popup.
        ViewGroup root = (ViewGroup) contentView.getChildAt(0);
        new PopUtils().showBottomPops(activity, buttons, "", root, root, null, new PopUtils.OnPopItemClickListener() {
            @Override
            public void onItemClick(String item) {
                if (getResources().getString(R.string.driver_auth_photo_take).equals(item)) {
                    // The camera's select callback opens the album instead, which then reports
                    // under the album request code.
                    JCamera.createCamera(UploadWeightPaperActivity.this).setOnSelectListener(new CameraBuilder.OnSelectListener() {
                        @Override
                        public void onSelect() {
                            EasyPhotos.createAlbum(UploadWeightPaperActivity.this, false, GlideEngine.getInstance())
                                    .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                    .setPuzzleMenu(false)
                                    .setCleanMenu(false)
                                    .start(requestCodeAlbum);
                        }
                    }).start(requestCodeCamera, fileName);

                } else {
                    EasyPhotos.createAlbum(UploadWeightPaperActivity.this, false, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                            .setPuzzleMenu(false)
                            .setCleanMenu(false)
                            .start(requestCodeAlbum);
                }
            }
        });
    }

    @OnClick({R.id.imgbtnBack, R.id.tvTime, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.tvTime:
                // The calendar's reply is handled in onActivityResult under
                // REQUEST_CODE_SELECT_DATE.
                ARouter.getInstance().build("/logis_app/CalendarActivity").navigation(activity, ActivityManager.REQUEST_CODE_SELECT_DATE);
                break;
            case R.id.tvSave:
                // An empty time text stops the save; the format argument picks the loading or
                // unloading wording by type.
                if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    ToastUtil.showShortlToast(type == 0 ? getResources().getString(R.string.select_time_load, "装") : getResources().getString(R.string.select_time_load, "卸"));
                    return;
                }
                // Copies the adapter items, so removing the placeholder below leaves the shown
                // list untouched. If only the placeholder is present, the size is 1 and the save
                // is refused.
                photos = new ArrayList<>(itemEntityListPhoto.getItems());
                param.setTime(tvTime.getText().toString());
                if (photos == null || photos.size() <= 1) {
                    if (type == 0) {
                        ToastUtil.showShortlToast(getResources().getString(R.string.loading_pic_isnull));
                    } else {
                        ToastUtil.showShortlToast(getResources().getString(R.string.unload_pic_isnull));
                    }
                    return;
                }


                // the first item is the add-picture placeholder
                photos.remove(0);
                // A single remaining item whose string form is empty counts as no photo.
                if (photos.size() == 1 && TextUtils.isEmpty(photos.get(0).toString())) {
                    if (type == 0) {
                        ToastUtil.showShortlToast(getResources().getString(R.string.loading_pic_isnull));
                    } else {
                        ToastUtil.showShortlToast(getResources().getString(R.string.unload_pic_isnull));
                    }
                    return;
                }
                // Only unloading caps the count. For example, five uploads plus the placeholder
                // make six items, five after removal, and the save is refused.
                if (type != 0 && photos.size() > 4) {
                    showToast(R.string.pic_count_limit);
                    return;
                }


                // Collects each photo's getPath value, not the getPathPub value used for display.
                List<String> stringPhotos = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    stringPhotos.add(((UploadVo) photos.get(i)).getPath());
                }
                param.setPhotos(stringPhotos);
                param.setAmount("1");
                // The presenter's result arrives in batchLoad.
                mPresenter.batchWaybill(param);


            default:
                break;
        }
    }

    /**
     * Handles three replies: a chosen date, a camera shot and an album pick. Any other request, or
     * a result other than RESULT_OK, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityManager.REQUEST_CODE_SELECT_DATE && resultCode == RESULT_OK) {
            if (data != null) {
                Calendar calendarDay = (Calendar) data.getSerializableExtra("calendarDay");
                if (calendarDay != null) {
                    Date selectDate = calendarDay.getTime();
                    // For unloading, a time before the order's loading time is refused. For
                    // example, loading at 10:00 and a chosen 09:30 on the same day shows the error
                    // and leaves tvTime unchanged.
                    if (type != 0 && !TextUtils.isEmpty(loadingTime)) {
                        Date loadDate = DateUtil.getDate(loadingTime, "yyyy-MM-dd HH:mm:ss");
                        if (selectDate.getTime() < loadDate.getTime()) {
                            showToast(R.string.unload_time_earlyer_load_time);
                            return;
                        }
                    }
                    // A future time is refused for both types.
                    if (selectDate.getTime() > System.currentTimeMillis()) {
                        showToast(R.string.unload_time_later_curr_time);
                        return;
                    }
                    // The text is stored in the same pattern used to parse loadingTime, and tvSave
                    // sends it through param.setTime.
                    tvTime.setText(DateUtil.format(calendarDay.getTime(), "yyyy-MM-dd HH:mm:ss"));
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_WEIGHT_PAPER && resultCode == RESULT_OK) {
            if (data != null) {
                // The camera returns the saved picture's path under savePath. The presenter
                // uploads it and answers through uploadPicSuccess.
                String path = data.getStringExtra("savePath");
                mPresenter.uploadPic(path, ivLoadWeight);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_WEIGHT_PAPER && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // Only the first picked photo is used. An absent or empty result list does
                // nothing.
                if (resultPhotos == null || resultPhotos.size() <= 0) return;

                Photo photo = resultPhotos.get(0);
                mPresenter.uploadPic(photo.path, ivLoadWeight);
            }
        }
    }


    /**
     * Appends one row, registers the binder for the row layout and refreshes the whole list. The
     * binder sizes the picture, wires the delete and tap handlers, and treats position 0 as the
     * add-picture row.
     */
    private void addList(UploadVo uploadVo) {
        itemEntityListPhoto.addItem(R.layout.logis_item_weight_pic, uploadVo)
                .addOnBind(R.layout.logis_item_weight_pic, new Y_OnBind() {
                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object o, final int position, List<Object> payloads) {
                        View cardView = holder.getChildView(R.id.ivLoadWeight);
                        // The picture height keeps a 69:43 width-to-height ratio, using the window
                        // width minus 30dp. For example, 690px of width gives 690 * 43 / 69 =
                        // 430px.
                        double width = (double) AndroidUtil.getWindowWidth(activity) - AndroidUtil.dp2px(30.0F);
                        ViewGroup.LayoutParams params = cardView.getLayoutParams();
                        params.height = (int) (width * 43 / 69);
                        cardView.setLayoutParams(params);

                        ImageView ivDel = (ImageView) holder.getChildView(R.id.ivDel);
                        final UploadVo uploadVo = (UploadVo) o;
                        // The delete icon is hidden for the null placeholder, so only uploaded
                        // photos can be removed.
                        if (uploadVo == null) {
                            ivDel.setVisibility(View.GONE);
                        } else {
                            ivDel.setVisibility(View.VISIBLE);
                        }

                        ViewDoubleHelper.hookView(ivDel);
                        ivDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                                builder.setTitle(getResources().getString(R.string.dialog_title)).setMessage(R.string.dialog_del_pic)
                                        .setLineShow(true)
                                        .setPositive(getResources().getString(R.string.confirm), (dialog, which) -> {
                                            dialog.dismiss();
                                            // Removes the item at the position captured when the
                                            // row was bound, then rebinds every row so the
                                            // handlers get fresh positions.
                                            itemEntityListPhoto.remove(position);
                                            photoAdapter.notifyDataSetChanged();
                                        });
                                CustomDialog positiveDialog = builder.create();
                                positiveDialog.setCanceledOnTouchOutside(true);
                                positiveDialog.setCancelable(true);
                                positiveDialog.show();

                            }
                        });

                        // Row 0 supplies ivLoadWeight and falls back to the weight-paper
                        // placeholder images. Other rows fall back to the default images. A null
                        // uploadVo loads nothing.
                        if (position == 0) {
                            ivLoadWeight = (ProgressImageView) holder.getChildView(R.id.ivLoadWeight);
                            if (uploadVo != null) {
                                if (type == 0) {
                                    ImageLoadUtil.load(uploadVo.getPathPub(), (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.load_weight_paper);
                                } else {
                                    ImageLoadUtil.load(uploadVo.getPathPub(), (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.upload_weight_paper);
                                }
                            }
                        } else {
                            if (uploadVo != null) {
                                if (type == 0) {
                                    ImageLoadUtil.load(uploadVo.getPathPub(), (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.load_default);
                                } else {
                                    ImageLoadUtil.load(uploadVo.getPathPub(), (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.upload_default);
                                }
                            }
                        }
                        holder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (position == 0) {
                                    // While row 0 shows progress, taps are ignored so that a
                                    // second pick cannot start.
                                    if (ivLoadWeight != null && ivLoadWeight.getShowProgress()) {
                                        return;
                                    }
                                    // If row 0 has no uploaded picture, a tap opens the picker,
                                    // and the camera is given the file from
                                    // FileUtil.getWeightPaperFile.
                                    if (uploadVo == null || TextUtils.isEmpty(uploadVo.getPathPub())) {
                                        selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_WEIGHT_PAPER,
                                                ActivityManager.REQUEST_CODE_CAMERA_WEIGHT_PAPER, FileUtil.getWeightPaperFile(activity).getAbsolutePath());
                                        return;
                                    }
                                    new PopUtils().showPhotoPop(activity, uploadVo.getPathPub());
                                } else {
                                    // Other rows open a preview of their uploaded picture.
                                    new PopUtils().showPhotoPop(activity, uploadVo.getPathPub());
                                }
                            }
                        });

                    }
                });
        photoAdapter.notifyDataSetChanged();
    }


    @Override
    public void uploadPicSuccess(List<UploadVo> uploadVos) {
        // A missing or empty upload result adds nothing. Otherwise only its first entry becomes a
        // new row.
        if (uploadVos == null || uploadVos.size() <= 0) {
            return;
        }
        addList(uploadVos.get(0));
    }

    @Override
    public void batchLoad(List<BatchResultVo> batchResultVoList, BatchWaybillParamVo param) {
        // Ids are split on commas and matched to results by index, so result i belongs to id i.
        // For example, ids a,b,c with codes 0,5,0 give successes a and c, and b's message becomes
        // errorMdg.
        List<String> waybillIds = Arrays.asList(param.getWaybillIds().split(","));
        List<String> successList = new ArrayList<>();
        String errorMdg = "";
        if (batchResultVoList != null && waybillIds != null) {
            for (int i = 0; i < batchResultVoList.size(); i++) {
                if (batchResultVoList.get(i).getCode() == 0) {
                    successList.add(waybillIds.get(i));
                } else {
                    errorMdg = batchResultVoList.get(i).getMsg();
                }
            }
        }
        // When nothing succeeded, the last failure message is shown. With an empty result list
        // that message is the empty string.
        if (successList.size() == 0) {
            ToastUtil.showShortlToast(errorMdg);
        } else {
            // Each successful waybill gets a LocationParams filled from orderBean, which
            // LocationOpenApiManager.load receives together with type.
            for (int i = 0; i < successList.size(); i++) {
                LocationParams params = new LocationParams();
                params.setWaybillId(successList.get(i));
                params.setStartCountyCode(orderBean.getStartCountyCode());
                params.setEndCountyCode(orderBean.getEndCountyCode());

                params.setStartLongitude(orderBean.getStartLongitude());
                params.setStartLatitude(orderBean.getStartLatitude());
                params.setEndLongitude(orderBean.getEndLongitude());
                params.setEndLatitude(orderBean.getEndLatitude());

                // When both the address and its detail are empty, the text uses the placeholder
                // string. Otherwise null parts become empty strings before formatting. The start
                // and end texts share the good_src_send_address format.
                params.setStartLocationText(TextUtils.isEmpty(orderBean.getStartAddress()) && TextUtils.isEmpty(orderBean.getStartAddressDetail()) ? String.format(getResources().getString(R.string.good_src_send_address), getResources().getString(R.string.placeholder), "") : String.format(getResources().getString(R.string.good_src_send_address), orderBean.getStartAddress() == null ? "" : orderBean.getStartAddress(), orderBean.getStartAddressDetail() == null ? "" : orderBean.getStartAddressDetail()));
                params.setEndLocationText(TextUtils.isEmpty(orderBean.getEndAddress()) && TextUtils.isEmpty(orderBean.getEndAddressDetail()) ? String.format(getResources().getString(R.string.good_src_send_address), getResources().getString(R.string.placeholder), "") : String.format(getResources().getString(R.string.good_src_send_address), orderBean.getEndAddress() == null ? "" : orderBean.getEndAddress(), orderBean.getEndAddressDetail() == null ? "" : orderBean.getEndAddressDetail()));
                params.setVehicleNumber(orderBean.getTruckNo());
                params.setDriverName(orderBean.getDriverName());
                LocationOpenApiManager.load(type, params);

                // These steps sit inside the loop body, so they run once per successful waybill:
                // the success event, navigation to the main screen, EVENT_TYPE_MAIN and finish.
                EventBus.getDefault().post(new MessageEvent(MessageType.EVENT_TYPE_LOAD_OR_UPLOAD_WAYBILL_SUCCESS, null));
                ARouter.getInstance().build("/logis_app/MainActivity").navigation();
                EventBus.getDefault().post(new MessageEvent(MessageType.EVENT_TYPE_MAIN, null));
                finish();
            }
        }
    }
}
