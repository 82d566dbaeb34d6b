/*
 * Screen for editing a waybill's loading and unloading times, amounts and weigh-slip photos. The
 * presenter fetches the waybill detail, and getWayBillDetailSuccess fills the fields, unit labels
 * and both photo grids. Picking a time opens a calendar screen, and picking a photo opens a camera
 * or album; both results come back through onActivityResult. Photo results go to the presenter for
 * upload and return through uploadPicSuccess, which appends a tile to the matching grid. Submit
 * gathers everything into one parameter object for the presenter, and modifySuccess posts an event
 * and closes the screen.
 */
package com.eldetix.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cjt2325.cameralibrary.CameraBuilder;
import com.cjt2325.cameralibrary.JCamera;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.GlideEngine;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.ui.presenter.ModifyWayBillPresenter;
import com.eldetix.driver.ui.view.ModifyWayBillView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.driver.utils.textFilter.InputFilterMinMax;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.network.paramvo.ModifyWayBillParamVo;
import com.eldetix.network.vo.OrderListDetailVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.systembar.StatusBarUtil;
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

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModifyWayBillActivity extends MBaseActivity<ModifyWayBillPresenter> implements ModifyWayBillView {

    /**
     * Filled from the "waybillId" intent extra by the generated injector; used for the detail
     * request and sent again on submit.
     */
    String waybillId;//运单ID
    /**
     * When true, the unloading title and section are hidden and the unload grid and its adapter
     * are never set up. Stored unloading photos are then not listed, and the flag is also handed
     * to the presenter on submit.
     */
    boolean waitUpload;//是否待上传电子磅单

    @BindView(R.id.rcViewLoadPhotos)
    EmptyRecyclerView rcViewLoadPhotos;
    @BindView(R.id.rcViewUnLoadPhotos)
    EmptyRecyclerView rcViewUnLoadPhotos;
    @BindView(R.id.tvLoadUnit)
    TextView tvLoadUnit;
    @BindView(R.id.tvUnLoadUnit)
    TextView tvUnLoadUnit;
    @BindView(R.id.etLoadWeight)
    EditText etLoadWeight;
    @BindView(R.id.etUnLoadWeight)
    EditText etUnLoadWeight;
    @BindView(R.id.tvLoadTime)
    TextView tvLoadTime;
    @BindView(R.id.tvUnLoadTime)
    TextView tvUnLoadTime;
    @BindView(R.id.tvUnLoadTitle)
    TextView tvUnLoadTitle;
    @BindView(R.id.llUnLoadMsg)
    LinearLayout llUnLoadMsg;

    /**
     * Each still-live entry is disposed in onDestroy.
     */
    private List<Disposable> disposables = new ArrayList<>();

    /**
     * Each adapter backs one two-column grid; photoUnLoadAdapter stays null when waitUpload is
     * true.
     */
    private Y_MultiRecyclerAdapter photoLoadAdapter;
    private Y_MultiRecyclerAdapter photoUnLoadAdapter;
    /**
     * Item lists behind the adapters. Index 0 is the add-photo tile with null data, and later
     * indexes hold photos from the detail or from uploads, in arrival order.
     */
    private Y_ItemEntityList itemEntityListPhotoLoad = new Y_ItemEntityList();
    private Y_ItemEntityList itemEntityListPhotoUnLoad = new Y_ItemEntityList();

    /**
     * Views of the add tile at position 0 of each grid, captured while binding. They are passed to
     * the presenter's upload, and their progress state blocks a new pick while it is showing.
     */
    private ProgressImageView ivLoadWeight;
    private ProgressImageView ivUnLoadWeight;

    /**
     * Null until getWayBillDetailSuccess receives a non-null detail; submit refuses to send while
     * it is null.
     */
    private OrderListDetailVo orderListDetailVo;

    @Override
    public void initPresenter() {
        mPresenter = new ModifyWayBillPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_modify_waybill;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        reSizeContent();
        setTitle(R.string.waybill_modify_msg);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        //获取承运单详情
        mPresenter.getWayBillDetail(waybillId);

        //装货图片
        GridLayoutManager loadLayoutManager = new GridLayoutManager(App.mContext, 2) {
            // Turning off vertical scrolling means the grid never scrolls by itself.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewLoadPhotos.setLayoutManager(loadLayoutManager);
        photoLoadAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListPhotoLoad);
        rcViewLoadPhotos.setAdapter(photoLoadAdapter);
        // Seeds the add tile as item 0 with null data. The binder relies on this order: position 0
        // hides the delete icon and opens the picker instead of a preview. The detail request
        // above ends in addLoadList, which notifies photoLoadAdapter, so the adapter must be set
        // before that result is handled.
        addLoadList(null);

        // In the hidden case nothing below runs, so rcViewUnLoadPhotos gets no adapter and
        // photoUnLoadAdapter stays null.
        if (waitUpload) {//待上传电子磅单，隐藏卸货信息
            tvUnLoadTitle.setVisibility(View.GONE);
            llUnLoadMsg.setVisibility(View.GONE);

        } else {
            tvUnLoadTitle.setVisibility(View.VISIBLE);
            llUnLoadMsg.setVisibility(View.VISIBLE);
            //卸货图片
            GridLayoutManager unLoadLayoutManager = new GridLayoutManager(App.mContext, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rcViewUnLoadPhotos.setLayoutManager(unLoadLayoutManager);
            photoUnLoadAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListPhotoUnLoad);
            rcViewUnLoadPhotos.setAdapter(photoUnLoadAdapter);
            // Same seeding for the unloading grid: its add tile is item 0.
            addUnLoadList(null);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Entries that are null or already disposed are skipped.
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * Appends one entry to the loading list, with null data for the add tile. It registers the
     * binder for the item layout again on every call and then refreshes the grid, so
     * photoLoadAdapter must already exist.
     */
    private void addLoadList(UploadVo uploadVo) {
        itemEntityListPhotoLoad.addItem(R.layout.logis_item_weight_pic, uploadVo)
                .addOnBind(R.layout.logis_item_weight_pic, new Y_OnBind() {
                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object dataBean, final int position, List<Object> payloads) {
                        // The holder is not recycled, so it keeps the views and the position
                        // captured by its listeners.
                        holder.setIsRecyclable(false);

                        View ivUpload = holder.getChildView(R.id.ivLoadWeight);
                        int width = AndroidUtil.getWindowWidth(activity);
                        // Two tiles share the window width less 44dp. Example: with a 1080px
                        // window and 44dp as 132px, 948 is left, so each tile is 474px wide.
                        double remainderWidth = (double) width - AndroidUtil.dp2px(44.0F);
                        ViewGroup.LayoutParams layoutParams = ivUpload.getLayoutParams();
                        double itemWidth = remainderWidth / 2;
                        layoutParams.width = (int) itemWidth;
                        // The height keeps a 69:43 ratio, so 474 * 43 / 69 = 295.39, cast to
                        // 295px.
                        layoutParams.height = (int) (itemWidth * 43 / 69);
                        ivUpload.setLayoutParams(layoutParams);

                        ImageView ivDel = (ImageView) holder.getChildView(R.id.ivDel);
                        // The add tile at position 0 can't be deleted; every photo tile shows its
                        // delete icon.
                        if (position == 0) {
                            ivDel.setVisibility(View.GONE);
                        } else {
                            ivDel.setVisibility(View.VISIBLE);
                        }
                        ViewDoubleHelper.hookView(ivDel);
                        ivDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A confirm dialog is shown on the foreground activity. Confirming
                                // removes the item at the position captured at bind time and
                                // refreshes the grid; cancelling or touching outside removes
                                // nothing.
                                CustomDialog.Builder ib = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                                ib.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                                        .setMessage(R.string.dialog_del_pic)
                                        .setLineShow(true)
                                        .setPositive(App.mContext.getResources().getString(R.string.confirm), (dialog, whichButton) -> {
                                            dialog.dismiss();
                                            itemEntityListPhotoLoad.remove(position);
                                            photoLoadAdapter.notifyDataSetChanged();
                                        });
                                CustomDialog dialog = ib.create();
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setCancelable(true);
                                dialog.show();
                            }
                        });

                        //缩略图
                        UploadVo mUploadVo = (UploadVo) dataBean;

                        // Keeps a reference to the add tile's image view for the progress check
                        // and for the upload call.
                        if (position == 0) {
                            ivLoadWeight = (ProgressImageView) holder.getChildView(R.id.ivLoadWeight);
                        }
                        // Only photo entries load their public path into the tile; the add tile
                        // keeps the image set by its layout.
                        if (mUploadVo != null) {
                            ImageLoadUtil.load(mUploadVo.getPathPub(), (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.re_upload);
                        }

                        holder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (position == 0) {
                                    // While the add tile shows progress, a tap does nothing, so a
                                    // second pick can't start during an upload.
                                    if (ivLoadWeight != null && ivLoadWeight.getShowProgress()) {
                                        return;
                                    }
                                    // Passes the loading request codes, so onActivityResult routes
                                    // the result to the loading grid; the camera saves to the
                                    // weigh-slip file path.
                                    selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_LOAD_WEIGHT_PAPER, ActivityManager.REQUEST_CODE_CAMERA_LOAD_WEIGHT_PAPER, FileUtil.getWeightPaperFile(App.mContext).getAbsolutePath());
                                } else {
                                    PopUtils popUtils = new PopUtils();
                                    // Photo tiles open a preview of their public path instead of
                                    // the picker.
                                    popUtils.showPhotoPop(activity, mUploadVo.getPathPub());
                                }
                            }
                        });
                    }
                });
        photoLoadAdapter.notifyDataSetChanged();
    }

    /**
     * Mirror of addLoadList for the unloading list, using ivUnLoadWeight and the unloading request
     * codes. It notifies photoUnLoadAdapter, which is null when waitUpload is true, so it must not
     * run in that case.
     */
    private void addUnLoadList(UploadVo uploadVo) {
        itemEntityListPhotoUnLoad.addItem(R.layout.logis_item_weight_pic, uploadVo)
                .addOnBind(R.layout.logis_item_weight_pic, new Y_OnBind() {
                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object dataBean, final int position, List<Object> payloads) {
                        holder.setIsRecyclable(false);

                        // Both grids use the same item layout, so the unloading image is also
                        // found by the ivLoadWeight id.
                        View ivUpload = holder.getChildView(R.id.ivLoadWeight);
                        int width = AndroidUtil.getWindowWidth(activity);
                        double remainderWidth = (double) width - AndroidUtil.dp2px(44.0F);
                        ViewGroup.LayoutParams layoutParams = ivUpload.getLayoutParams();
                        double itemWidth = remainderWidth / 2;
                        layoutParams.width = (int) itemWidth;
                        layoutParams.height = (int) (itemWidth * 43 / 69);
                        ivUpload.setLayoutParams(layoutParams);

                        ImageView ivDel = (ImageView) holder.getChildView(R.id.ivDel);
                        if (position == 0) {
                            //显示添加图片
                            ivDel.setVisibility(View.GONE);
                        } else {
                            ivDel.setVisibility(View.VISIBLE);
                        }
                        ViewDoubleHelper.hookView(ivDel);
                        ivDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomDialog.Builder ib = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                                ib.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                                        .setMessage(R.string.dialog_del_pic)
                                        .setLineShow(true)
                                        .setPositive(App.mContext.getResources().getString(R.string.confirm), (dialog, whichButton) -> {
                                            dialog.dismiss();
                                            itemEntityListPhotoUnLoad.remove(position);
                                            photoUnLoadAdapter.notifyDataSetChanged();
                                        });
                                CustomDialog dialog = ib.create();
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setCancelable(true);
                                dialog.show();
                            }
                        });
                        //缩略图
                        UploadVo mUploadVo = (UploadVo) dataBean;

                        // Keeps the unloading add tile's view for its own progress check and
                        // upload call.
                        if (position == 0) {
                            ivUnLoadWeight = (ProgressImageView) holder.getChildView(R.id.ivLoadWeight);
                        }
                        if (mUploadVo != null) {
                            ImageLoadUtil.load(mUploadVo.getPathPub(), (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.re_upload);
                        }

                        holder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (position == 0) {
                                    // Same upload guard as the loading grid, applied to the
                                    // unloading tile.
                                    if (ivUnLoadWeight != null && ivUnLoadWeight.getShowProgress()) {
                                        return;
                                    }
                                    // Unloading request codes make onActivityResult pass type 1,
                                    // so the uploaded photo lands in the unloading grid.
                                    selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_UNLOAD_WEIGHT_PAPER, ActivityManager.REQUEST_CODE_CAMERA_UNLOAD_WEIGHT_PAPER, FileUtil.getWeightPaperFile(App.mContext).getAbsolutePath());
                                } else {
                                    PopUtils popUtils = new PopUtils();
                                    popUtils.showPhotoPop(activity, mUploadVo.getPathPub());
                                }
                            }
                        });
                    }
                });
        photoUnLoadAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the calendar screen for a result under the load-date code; the chosen time is checked
     * and shown in onActivityResult.
     */
    @OnClick(R.id.tvLoadTime)
    public void onLoadTimeClick(View view) {
        ARouter.getInstance().build("/logis_app/CalendarActivity").navigation(activity, ActivityManager.REQUEST_CODE_SELECT_LOAD_DATE);
    }

    @OnClick(R.id.tvUnLoadTime)
    public void onUnLoadTimeClick(View view) {
        // Same calendar screen, under the unload-date code.
        ARouter.getInstance().build("/logis_app/CalendarActivity").navigation(activity, ActivityManager.REQUEST_CODE_SELECT_UNLOAD_DATE);
    }


    /**
     * Builds the modify request from the current field text and both photo lists. Nothing is sent
     * until the waybill detail has loaded.
     */
    @OnClick(R.id.btnSubmit)
    public void onSaveClick(View v) {
        String loadWeight = etLoadWeight.getText().toString().trim();
        String unLoadWeight = etUnLoadWeight.getText().toString().trim();

        // Raw lists are filled with the adapter items as they stand, in grid order.
        List loadPhotos = new ArrayList<>();
        List unLoadPhotos = new ArrayList<>();
        loadPhotos.addAll(itemEntityListPhotoLoad.getItems());
        unLoadPhotos.addAll(itemEntityListPhotoUnLoad.getItems());

        ModifyWayBillParamVo paramVo = new ModifyWayBillParamVo();
        paramVo.setWaybillId(waybillId);
        // Times go out as the shown text: yyyy-MM-dd HH:mm:ss when set from the calendar,
        // otherwise as the detail supplied them.
        paramVo.setLoadingTime(tvLoadTime.getText().toString());
        paramVo.setUnloadTime(tvUnLoadTime.getText().toString());
        // Amounts are the trimmed field text and may be empty.
        paramVo.setLoadingAmount(loadWeight);
        paramVo.setUnloadAmount(unLoadWeight);
        paramVo.setLoadPhotos(loadPhotos);
        paramVo.setUnloadPhotos(unLoadPhotos);
        // Without a loaded detail a failure toast is shown and the presenter is not called.
        if (orderListDetailVo != null) {
            // For business type "02" the payment fields are copied from the detail unchanged; for
            // other types they are left unset.
            if ("02".equals(orderListDetailVo.getBusinessType())) {
                paramVo.setFirstPayment(orderListDetailVo.getFirstPayment());
                paramVo.setArrivePayment(orderListDetailVo.getArrivePayment());
                paramVo.setReceiptPayment(orderListDetailVo.getReceiptPayment());
                paramVo.setRealDriverOilPrice(orderListDetailVo.getOilPayment());
                paramVo.setRealDriverLNGPrice(orderListDetailVo.getLngPayment());
            }
            //修改运单
            mPresenter.modify(paramVo, waitUpload, orderListDetailVo.getAutoGenerateWeightNote(), orderListDetailVo.getSysSource());
        } else {
            ToastUtil.showShortlToast(getResources().getString(R.string.order_list_detail_get_failure));
        }
    }

    /**
     * 选择或拍照
     *
     * @param requestCodeSelect 相册选择请求码
     * @param requestCodeCamera 拍照请求码
     * @param savePath          拍照保存路径
     */
    private void selectOrCamera(int requestCodeSelect, int requestCodeCamera, String savePath) {
        // The first option is take photo and the second is select; the click handler matches the
        // label text, not the index.
        List<String> dataList = new ArrayList<>();
        dataList.add(getResources().getString(R.string.driver_auth_photo_take));
        dataList.add(getResources().getString(R.string.driver_auth_photo_sel));
        ViewGroup mContentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // The first child of the activity's content view serves as both view arguments of the
        // bottom popup.
        ViewGroup bottomView = (ViewGroup) mContentView.getChildAt(0);
        PopUtils popUtils = new PopUtils();
        popUtils.showBottomPops(activity, dataList, "", bottomView, bottomView, null, new PopUtils.OnPopItemClickListener() {
            @Override
            public void onItemClick(String itemMsg) {
                // Any label other than take photo goes to the album.
                if (getResources().getString(R.string.driver_auth_photo_take).equals(itemMsg)) {//拍照
                    // The camera's onSelect opens the album with the select code, so a camera flow
                    // can finish under either request code.
                    JCamera.createCamera(ModifyWayBillActivity.this).setOnSelectListener(new CameraBuilder.OnSelectListener() {
                        @Override
                        public void onSelect() {
                            EasyPhotos.createAlbum(ModifyWayBillActivity.this, false, GlideEngine.getInstance())
                                    .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                    .setPuzzleMenu(false)
                                    .setCleanMenu(false)
                                    .start(requestCodeSelect);
                        }
                    }).start(requestCodeCamera, savePath);
                } else {
                    EasyPhotos.createAlbum(ModifyWayBillActivity.this, false, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                            .setPuzzleMenu(false)
                            .setCleanMenu(false)
                            .start(requestCodeSelect);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK with non-null data. Any other request code or a
        // cancelled result changes nothing.
        if (requestCode == ActivityManager.REQUEST_CODE_SELECT_LOAD_DATE && resultCode == RESULT_OK) {
            if (data != null) {
                Calendar calendar = (Calendar) data.getSerializableExtra("calendarDay");
                if (calendar != null) {//卸货时间和装货时间均不能大于当前时间，并且卸货时间不能早于装货时间
                    String unLoadTime = tvUnLoadTime.getText().toString().trim();
                    // The order check runs only when an unloading time is already shown. The
                    // current-time check always runs.
                    if (!TextUtils.isEmpty(unLoadTime)) {
                        // The shown unloading time is parsed with the same pattern used to display
                        // it. Example: a chosen loading time one hour after the shown unloading
                        // time gives the order toast and leaves the field unchanged.
                        Date unLoadDate = DateUtil.getDate(unLoadTime, "yyyy-MM-dd HH:mm:ss");
                        Date loadDate = calendar.getTime();
                        if (loadDate.getTime() > unLoadDate.getTime()) {
                            showToast(R.string.load_time_later_unload_time);
                            return;
                        }
                    }
                    // A loading time later than now is also refused; the field keeps its old text.
                    if (calendar.getTime().getTime() > System.currentTimeMillis()) {
                        showToast(R.string.unload_time_later_curr_time);
                        return;
                    }

                    // Only a time that passes both checks is written, formatted as yyyy-MM-dd
                    // HH:mm:ss.
                    tvLoadTime.setText(DateUtil.format(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_UNLOAD_DATE && resultCode == RESULT_OK) {
            if (data != null) {
                Calendar calendar = (Calendar) data.getSerializableExtra("calendarDay");
                if (calendar != null) {//卸货时间和装货时间均不能大于当前时间，并且卸货时间不能早于装货时间
                    String loadTime = tvLoadTime.getText().toString().trim();
                    // The order check runs only when a loading time is shown; the current-time
                    // check below always runs.
                    if (!TextUtils.isEmpty(loadTime)) {
                        Date loadDate = DateUtil.getDate(loadTime, "yyyy-MM-dd HH:mm:ss");
                        Date unLoadDate = calendar.getTime();
                        // Equal times pass; only an unloading time strictly earlier than the
                        // loading time is refused.
                        if (unLoadDate.getTime() < loadDate.getTime()) {
                            showToast(R.string.unload_time_earlyer_load_time);
                            return;
                        }
                    }
                    if (calendar.getTime().getTime() > System.currentTimeMillis()) {
                        showToast(R.string.unload_time_later_curr_time);
                        return;
                    }

                    // Only a time that passes both checks replaces the shown unloading time.
                    tvUnLoadTime.setText(DateUtil.format(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_LOAD_WEIGHT_PAPER && resultCode == RESULT_OK) {//装货磅单拍照
            if (data != null) {
                // The camera returns its saved file under "savePath". Type 0 tells
                // uploadPicSuccess to add the result to the loading grid.
                String savePath = data.getStringExtra("savePath");
                mPresenter.uploadPic(savePath, ivLoadWeight, 0);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_LOAD_WEIGHT_PAPER && resultCode == RESULT_OK) {//装货磅单选择
            if (data != null) {
                // The album returns a photo list under "keyOfEasyPhotosResult"; only the first
                // photo is uploaded, and an empty list does nothing.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    mPresenter.uploadPic(photo.path, ivLoadWeight, 0);
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_UNLOAD_WEIGHT_PAPER && resultCode == RESULT_OK) {//卸货磅单拍照
            if (data != null) {
                String savePath = data.getStringExtra("savePath");
                // Type 1 routes the upload result to the unloading grid.
                mPresenter.uploadPic(savePath, ivUnLoadWeight, 1);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_UNLOAD_WEIGHT_PAPER && resultCode == RESULT_OK) {//卸货磅单选择
            if (data != null) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    // As with loading, only the first selected photo is uploaded.
                    mPresenter.uploadPic(photo.path, ivUnLoadWeight, 1);
                }
            }
        }

    }

    @Override
    public void uploadPicSuccess(List<UploadVo> lists, int type) {
        // A null or empty result adds nothing; only the first entry is added, appended after the
        // existing tiles.
        if (lists != null && lists.size() > 0) {
            UploadVo uploadVo = lists.get(0);
            if (type == 0) {//装货磅单
                addLoadList(uploadVo);
            } else if (type == 1) {//卸货磅单
                addUnLoadList(uploadVo);
            }
        }
    }

    @Override
    public void getWayBillDetailSuccess(OrderListDetailVo detailVo) {
        // A null detail is ignored, so orderListDetailVo stays null and submit keeps refusing.
        if (detailVo != null) {
            orderListDetailVo = detailVo;
            // Unit codes "01" and "02" keep both amount fields editable with the same filter
            // bounds and 3 as the last argument. "03" disables both fields and uses 0 there. Any
            // other code leaves the unit labels and filters as they were.
            if ("01".equals(detailVo.getGoodsUnit())) {//吨
                tvLoadUnit.setText(getResources().getString(R.string.me_vehicle_weight_unit));
                tvUnLoadUnit.setText(getResources().getString(R.string.me_vehicle_weight_unit));
                etLoadWeight.setEnabled(true);
                etUnLoadWeight.setEnabled(true);
                etLoadWeight.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, 999.999, 3)});
                etUnLoadWeight.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, 999.999, 3)});
            } else if ("02".equals(detailVo.getGoodsUnit())) {//方
                tvLoadUnit.setText(getResources().getString(R.string.order_list_unit_cubic_metre));
                tvUnLoadUnit.setText(getResources().getString(R.string.order_list_unit_cubic_metre));
                etLoadWeight.setEnabled(true);
                etUnLoadWeight.setEnabled(true);
                etLoadWeight.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, 999.999, 3)});
                etUnLoadWeight.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, 999.999, 3)});
            } else if ("03".equals(detailVo.getGoodsUnit())) {//车
                tvLoadUnit.setText(getResources().getString(R.string.order_list_unit_car));
                tvUnLoadUnit.setText(getResources().getString(R.string.order_list_unit_car));
                etLoadWeight.setEnabled(false);
                etUnLoadWeight.setEnabled(false);
                etLoadWeight.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, 999.999, 0)});
                etUnLoadWeight.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, 999.999, 0)});
            }

            // Times and amounts are shown as the detail gives them, with amounts passed through
            // UnitUtil's weight formatting.
            tvLoadTime.setText(detailVo.getLoadingTime());
            tvUnLoadTime.setText(detailVo.getUnloadTime());
            etLoadWeight.setText(UnitUtil.getWeightFormat(detailVo.getLoadingAmount()));
            etUnLoadWeight.setText(UnitUtil.getWeightFormat(detailVo.getUnloadAmount()));

            // Stored loading photos are appended after the add tile, skipping entries with an
            // empty public path. Each keeps both its photo path and its public path.
            for (OrderListDetailVo.LoadingPhoto loadingPhoto : detailVo.getLoadingPhotos()) {
                if (!TextUtils.isEmpty(loadingPhoto.getPath())) {
                    UploadVo uploadVo = new UploadVo();
                    uploadVo.setPath(loadingPhoto.getPhotoPath());
                    uploadVo.setPathPub(loadingPhoto.getPath());
                    addLoadList(uploadVo);
                }
            }

            for (OrderListDetailVo.UnloadPhoto unloadPhoto : detailVo.getUnloadPhotos()) {
                // Skipping these when waitUpload is true is required: the unloading adapter was
                // never created, and addUnLoadList notifies it.
                if (!waitUpload && !TextUtils.isEmpty(unloadPhoto.getPath())) {
                    UploadVo uploadVo = new UploadVo();
                    uploadVo.setPath(unloadPhoto.getPhotoPath());
                    uploadVo.setPathPub(unloadPhoto.getPath());
                    addUnLoadList(uploadVo);
                }
            }
        }
    }

    @Override
    public void modifySuccess() {
        // The event is posted before finish so other screens can refresh; the toast is shown
        // before the screen closes.
        EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_MODIFY_WAYBILL_SUCCESS, null));
        showToast(R.string.goods_src_modify_price_success);
        finish();
    }
}
