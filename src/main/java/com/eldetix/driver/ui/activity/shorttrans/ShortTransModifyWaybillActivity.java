/*
 * Screen for editing a short-transport waybill. initView sets up three lists and asks the
 * presenter for the waybill detail, and getWayBillDetailSuccess then fills them. The paper list
 * gets one row per short-transport bean. When the photo type is 0, two two-column grids show the
 * shared loading and unloading photos, and each grid's item 0 is a null upload cell. Every picture
 * upload goes through the same chain: uploadPic saves the target view, position and type in
 * fields, the picker or camera result arrives in onActivityResult, the presenter uploads the file,
 * and uploadPicSuccess uses the saved type to decide where the result goes. Saving builds a
 * ModifyWayBillParamVo from the detail and the grids, and modifySuccess posts an EventBus event
 * and closes the screen.
 */
package com.eldetix.driver.ui.activity.shorttrans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.eldetix.driver.ui.presenter.ShortTransModifyWayBillPresenter;
import com.eldetix.driver.ui.view.ShortTransModifyWayBillView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.PopUtils;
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
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.ProgressImageView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 短驳-修改运单
 */
public class ShortTransModifyWaybillActivity extends MBaseActivity<ShortTransModifyWayBillPresenter> implements ShortTransModifyWayBillView {

    @BindView(R.id.rcViewPaper)
    EmptyRecyclerView rcViewPaper;
    @BindView(R.id.rcViewLoading)
    EmptyRecyclerView rcViewLoading;
    @BindView(R.id.rcViewUnload)
    EmptyRecyclerView rcViewUnload;
    /**
     * Set from the "waybillId" Intent extra by the ARouter injector; used for both the detail
     * request and the save request.
     */
    String waybillId;
    boolean waitUpload;

    /**
     * One entry per short-transport bean; which layout is used depends on the photo type.
     */
    private Y_ItemEntityList itemEntityListPaper = new Y_ItemEntityList();
    private Y_MultiRecyclerAdapter paperAdapter;
    /**
     * Item 0 is the null upload cell added in initView; later items are UploadVo photos. The
     * delete icon is hidden at position 0, so the upload cell stays first.
     */
    private Y_ItemEntityList itemEntityListLoading = new Y_ItemEntityList();
    private Y_MultiRecyclerAdapter loadingAdapter;
    private Y_ItemEntityList itemEntityListUnload = new Y_ItemEntityList();
    private Y_MultiRecyclerAdapter unloadAdapter;
    /**
     * View of the loading grid's cell 0, captured when that cell binds, so its tap handler can
     * check upload progress and pass it to uploadPic.
     */
    private ProgressImageView ivLoadWeight;
    private ProgressImageView ivUnLoadWeight;
    /**
     * Upload target saved by uploadPic and read back in onActivityResult, because the picker
     * result arrives in a separate callback. Another uploadPic call before the result comes back
     * overwrites them.
     */
    private ProgressImageView progressImageView;
    private int position;
    private int type;
    /**
     * Set by selectTime and written with the picked date in onActivityResult.
     */
    private TextView tvTime;
    /**
     * Null until getWayBillDetailSuccess runs; onSaveClick returns early while it is null, and
     * uploadPicSuccess reads its bean list.
     */
    private OrderListDetailVo orderListDetailVo;

    @BindView(R.id.rlSingleLoad)
    RelativeLayout rlSingleLoad;
    @BindView(R.id.rlSingleUpload)
    RelativeLayout rlSingleUpload;


    @Override
    public void initPresenter() {
        mPresenter = new ShortTransModifyWayBillPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_short_trans_modify_waybill;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        reSizeContent();
        setTitle(R.string.waybill_modify_msg);
        // Both single-photo sections stay hidden until the detail response shows photo type 0.
        rlSingleLoad.setVisibility(View.GONE);
        rlSingleUpload.setVisibility(View.GONE);
        //运单
        LinearLayoutManager laManager = new LinearLayoutManager(App.mContext) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rcViewPaper.setLayoutManager(laManager);
        paperAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListPaper);
        rcViewPaper.setAdapter(paperAdapter);

        //开始装货
        GridLayoutManager laManagerLad = new GridLayoutManager(App.mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewLoading.setLayoutManager(laManagerLad);
        loadingAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListLoading);
        rcViewLoading.setAdapter(loadingAdapter);
        // Seeds the null upload cell as item 0; photos from the detail response are appended after
        // it.
        addLoadList(null);

        //卸货凭证
        GridLayoutManager laManagerUpload = new GridLayoutManager(App.mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewUnload.setLayoutManager(laManagerUpload);
        unloadAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListUnload);
        rcViewUnload.setAdapter(unloadAdapter);
        addUploadList(null);

        // The presenter answers this request through getWayBillDetailSuccess.
        mPresenter.getWayBillDetail(waybillId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Used when the photo type is not 0. Each bean gets a row with its own picture slots, bound by
     * the presenter's multipleItem, and the loading and unloading grids keep only their upload
     * cells.
     */
    private void showMultiple(OrderListDetailVo orderListDetailVo) {
        itemEntityListPaper.addItems(R.layout.logis_item_weight_paper_with_pic, orderListDetailVo.getWlWaybillShortTransportVos()).

                addOnBind(R.layout.logis_item_weight_paper_with_pic, new Y_OnBind() {

                            @Override
                            public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object itemEntity, int position, List<Object> allItems) {
                                // Holder is kept out of recycling so the views and listeners set
                                // during binding stay with this row.
                                holder.setIsRecyclable(false);
                                OrderListDetailVo.WlWaybillShortTransportVosBean bean = (OrderListDetailVo.WlWaybillShortTransportVosBean) itemEntity;
                                mPresenter.multipleItem(holder, position, bean, orderListDetailVo);
                            }
                        }
                );
    }

    /**
     * Used for photo type 0. Rows without pictures are bound by the presenter's singleItem, and
     * the response's shared photos are appended to the two grids after their upload cells. pathPub
     * is what a grid cell loads for display, and path is what onSaveClick sends.
     */
    private void showSingle(OrderListDetailVo orderListDetailVo) {
        itemEntityListPaper.addItems(R.layout.logis_item_weight_paper_without_pic, orderListDetailVo.getWlWaybillShortTransportVos()).

                addOnBind(R.layout.logis_item_weight_paper_without_pic, new Y_OnBind() {

                            @Override
                            public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object itemEntity, int position, List<Object> allItems) {
                                holder.setIsRecyclable(false);
                                OrderListDetailVo.WlWaybillShortTransportVosBean bean = (OrderListDetailVo.WlWaybillShortTransportVosBean) itemEntity;
                                mPresenter.singleItem(holder, bean, position, orderListDetailVo);
                            }
                        }
                );
        for (OrderListDetailVo.LoadingPhoto loadingPhoto : orderListDetailVo.getLoadingPhotos()) {
            UploadVo uploadVo = new UploadVo();
            uploadVo.setPathPub(loadingPhoto.getPath());
            uploadVo.setPath(loadingPhoto.getPhotoPath());
            addLoadList(uploadVo);
        }
        for (OrderListDetailVo.UnloadPhoto unloadPhoto : orderListDetailVo.getUnloadPhotos()) {
            UploadVo uploadVo = new UploadVo();
            uploadVo.setPathPub(unloadPhoto.getPath());
            uploadVo.setPath(unloadPhoto.getPhotoPath());
            addUploadList(uploadVo);
        }
    }

    /**
     * Appends one cell to the loading grid, registers the binder for the shared cell layout, and
     * refreshes. The null entry at position 0 is the upload cell: its delete icon is hidden and a
     * tap starts uploadPic with type 2. Every other cell shows its photo, previews it on tap and
     * can be deleted.
     */
    private void addLoadList(UploadVo uploadVo) {
        itemEntityListLoading.addItem(R.layout.logis_item_weight_pic, uploadVo).
                addOnBind(R.layout.logis_item_weight_pic, new Y_OnBind() {

                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object itemEntity, int position, List<Object> allItems) {
                        holder.setIsRecyclable(false);

                        View gtImgView = holder.getChildView(R.id.ivLoadWeight);
                        // The cell width is half of the screen width minus 44dp, and the height
                        // keeps a 69:43 ratio. For example, a 1080px screen at 3x density gives
                        // (1080 - 132) / 2 = 474px wide and 474 * 43 / 69 = 295px high.
                        double screenw = AndroidUtil.getWindowWidth(activity);
                        double imgw = (screenw - AndroidUtil.dp2px(44f)) / 2;
                        int imgh = (int) (imgw * 43f / 69f);
                        ViewGroup.LayoutParams layoutParams = gtImgView.getLayoutParams();
                        layoutParams.width = (int) imgw;
                        layoutParams.height = imgh;
                        gtImgView.setLayoutParams(layoutParams);

                        ImageView delImgView = holder.getChildView(R.id.ivDel);
                        if (position == 0) {
                            delImgView.setVisibility(View.GONE);
                        } else {
                            delImgView.setVisibility(View.VISIBLE);
                        }

                        ViewDoubleHelper.hookView(delImgView);
                        delImgView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                                builder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                                        .setMessage(R.string.dialog_del_pic).setLineShow(true)
                                        .setPositive(App.mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                                            dialog.dismiss();
                                            // Removes by the position captured at bind time. The
                                            // full refresh rebinds the remaining cells, so their
                                            // captured positions match the list again.
                                            itemEntityListLoading.remove(position);
                                            loadingAdapter.notifyDataSetChanged();
                                        });
                                CustomDialog customDialog = builder.create();
                                customDialog.setCanceledOnTouchOutside(true);
                                customDialog.setCancelable(true);
                                customDialog.show();
                            }
                        });

                        UploadVo uploadVo = (UploadVo) itemEntity;

                        // Keeps the upload cell's view so the tap handler below and uploadPic act
                        // on the ProgressImageView of cell 0.
                        if (position == 0) {
                            ivLoadWeight = holder.getChildView(R.id.ivLoadWeight);
                        }
                        // The upload cell carries no UploadVo, so nothing is loaded into it. Photo
                        // cells load pathPub, with R.mipmap.re_upload passed along.
                        if (uploadVo != null) {
                            ImageLoadUtil.load(uploadVo.getPathPub(), holder.getChildView(R.id.ivLoadWeight), R.mipmap.re_upload);
                        }
                        holder.getChildView(R.id.ivLoadWeight).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (position == 0) {
                                            // Ignores taps while this cell is showing upload
                                            // progress.
                                            if (ivLoadWeight != null && ivLoadWeight.getShowProgress()) {
                                                return;
                                            }
                                            // Type 2 makes uploadPicSuccess append the uploaded
                                            // photo to this grid.
                                            uploadPic(ivLoadWeight, 0, 2);
                                        } else {
                                            // Cells past position 0 come from showSingle or
                                            // uploadPicSuccess, which both pass a non-null
                                            // UploadVo, so pathPub can be read here.
                                            new PopUtils().showPhotoPop(activity, uploadVo.getPathPub());
                                        }
                                    }
                                }
                        );
                    }
                }
        );
        loadingAdapter.notifyDataSetChanged();
    }

    /**
     * Same as addLoadList but for the unloading grid. Its upload cell uses type 3, and
     * uploadPicSuccess appends type 3 results here.
     */
    private void addUploadList(UploadVo uploadVo) {
        itemEntityListUnload.addItem(R.layout.logis_item_weight_pic, uploadVo).
                addOnBind(R.layout.logis_item_weight_pic, new Y_OnBind() {

                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object itemEntity, int position, List<Object> allItems) {
                        holder.setIsRecyclable(false);
                        View gtImgView = holder.getChildView(R.id.ivLoadWeight);
                        double screenw = AndroidUtil.getWindowWidth(activity);
                        double imgw = (screenw - AndroidUtil.dp2px(44f)) / 2;
                        int imgh = (int) (imgw * 43f / 69f);
                        ViewGroup.LayoutParams layoutParams = gtImgView.getLayoutParams();
                        layoutParams.width = (int) imgw;
                        layoutParams.height = imgh;
                        gtImgView.setLayoutParams(layoutParams);

                        ImageView delImgView = holder.getChildView(R.id.ivDel);
                        if (position == 0) {
                            delImgView.setVisibility(View.GONE);
                        } else {
                            delImgView.setVisibility(View.VISIBLE);
                        }

                        ViewDoubleHelper.hookView(delImgView);
                        delImgView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                                builder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                                        .setMessage(R.string.dialog_del_pic).setLineShow(true)
                                        .setPositive(App.mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                                            dialog.dismiss();
                                            itemEntityListUnload.remove(position);
                                            unloadAdapter.notifyDataSetChanged();
                                        });
                                CustomDialog customDialog = builder.create();
                                customDialog.setCanceledOnTouchOutside(true);
                                customDialog.setCancelable(true);
                                customDialog.show();
                            }
                        });

                        UploadVo uploadVo = (UploadVo) itemEntity;

                        if (position == 0) {
                            // Captured separately from ivLoadWeight so the progress checks of the
                            // two grids do not interfere.
                            ivUnLoadWeight = holder.getChildView(R.id.ivLoadWeight);
                        }
                        if (uploadVo != null) {
                            ImageLoadUtil.load(uploadVo.getPathPub(), holder.getChildView(R.id.ivLoadWeight), R.mipmap.re_upload);
                        }
                        holder.getChildView(R.id.ivLoadWeight).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (position == 0) {
                                            if (ivUnLoadWeight != null && ivUnLoadWeight.getShowProgress()) {
                                                return;
                                            }
                                            // Type 3 makes uploadPicSuccess append the uploaded
                                            // photo to the unloading grid.
                                            uploadPic(ivUnLoadWeight, 0, 3);
                                        } else {
                                            new PopUtils().showPhotoPop(activity, uploadVo.getPathPub());

                                        }
                                    }
                                }
                        );
                    }
                }
        );
        unloadAdapter.notifyDataSetChanged();
    }


    /**
     * 拍照中的 选择或拍照功能
     *
     * @param selectCode         打开相册的requestCode
     * @param cameraCode         打开相机的requestCode
     * @param cameraAlbumSavPath 拍照保存的地址
     */
    private void selectOrCamera(int selectCode, int cameraCode, String cameraAlbumSavPath) {
        // The two labels double as the values compared in onItemClick, so the take-photo branch is
        // chosen by matching the same string resource.
        List<String> contents = new ArrayList<>();
        contents.add(getResources().getString(R.string.driver_auth_photo_take));
        contents.add(getResources().getString(R.string.driver_auth_photo_sel));
        ViewGroup mView = (ViewGroup) activity.findViewById(android.R.id.content);
        // The popup is anchored on the first child of the window's content view.
        ViewGroup anchor = (ViewGroup) mView.getChildAt(0);
        new PopUtils().showBottomPops(activity,
                contents, "", anchor, anchor, null, new PopUtils.OnPopItemClickListener() {
                    @Override
                    public void onItemClick(String item) {
                        if (getResources().getString(R.string.driver_auth_photo_take).equals(item)) {
                            // Camera branch: the photo is saved to cameraAlbumSavPath and comes
                            // back under cameraCode. The camera's select callback switches to the
                            // album, which returns under selectCode.
                            JCamera.createCamera(ShortTransModifyWaybillActivity.this).setOnSelectListener(new CameraBuilder.OnSelectListener() {
                                @Override
                                public void onSelect() {
                                    EasyPhotos.createAlbum(
                                                    ShortTransModifyWaybillActivity.this,
                                                    false,
                                                    GlideEngine.getInstance()) //图片加载引擎
                                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                            .setPuzzleMenu(false)
                                            .setCleanMenu(false)
                                            .start(selectCode);              //请求码
                                }
                            }).start(cameraCode, cameraAlbumSavPath);
                        } else {
                            // Album branch: the result comes back to onActivityResult under
                            // selectCode.
                            EasyPhotos.createAlbum(
                                            ShortTransModifyWaybillActivity.this,
                                            false,
                                            GlideEngine.getInstance()) //图片加载引擎
                                    .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                    .setPuzzleMenu(false)
                                    .setCleanMenu(false)
                                    .start(selectCode);              //请求码
                        }
                    }
                }
        );

    }

    /**
     * 结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the saved file's path comes in the "savePath" extra and is uploaded for
        // the target stored by uploadPic.
        if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_LOAD_WEIGHT_PAPER && resultCode == RESULT_OK) {
            if (data != null) {
                String takePhotoPath = data.getStringExtra("savePath");
                mPresenter.uploadPic(takePhotoPath, progressImageView, position, type);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_LOAD_WEIGHT_PAPER && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // Only the first chosen photo is uploaded; an empty or null list does nothing.
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    mPresenter.uploadPic(photo.path, progressImageView, position, type);
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_LOAD_DATE && resultCode == RESULT_OK) {
            if (data != null) {
                Calendar c = (Calendar) data.getSerializableExtra("calendarDay");
                if (c != null) {
                    Date time = c.getTime();
                    long c_time = time.getTime();
                    long currTime = System.currentTimeMillis();
                    // Times later than now are rejected with a toast, and the text is left
                    // unchanged.
                    if (c_time > currTime) {
                        showToast(R.string.unload_time_later_curr_time);
                        return;
                    }
                    tvTime.setText(DateUtil.format(time, "yyyy-MM-dd HH:mm:ss"));
                }
            }

        }
    }

    @Override
    public void uploadPicSuccess(List<UploadVo> uploadVos, int position, int type) {
        // A null or empty result changes nothing. The first item is used by type: types 0 and 1
        // set the loading or unloading photo of the bean at position, and types 2 and 3 append a
        // cell to the loading or unloading grid. The bean lookup runs before the type check, so
        // types 2 and 3 also read the bean at position 0.
        if (uploadVos != null && uploadVos.size() > 0) {
            UploadVo uploadVo = uploadVos.get(0);
            OrderListDetailVo.WlWaybillShortTransportVosBean bean = (OrderListDetailVo.WlWaybillShortTransportVosBean) orderListDetailVo.getWlWaybillShortTransportVos().get(position);
            if (type == 0) {
                bean.setLoadingPhoto(uploadVo.getPath());
                bean.setLoadingPhotoPub(uploadVo.getPathPub());
            } else if (type == 1) {
                bean.setUnloadPhotoPub(uploadVo.getPathPub());
                bean.setUnloadPhoto(uploadVo.getPath());
            } else if (type == 2) {
                addLoadList(uploadVo);
            } else if (type == 3) {
                addUploadList(uploadVo);
            }
            // Refreshes the paper rows that show bean photos; the grid appenders refresh their own
            // adapters.
            paperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getWayBillDetailSuccess(OrderListDetailVo orderListDetailVo) {
        this.orderListDetailVo = orderListDetailVo;
        if (orderListDetailVo.getWlWaybillShortTransportVos() != null) {
            if (orderListDetailVo.getShortTransportPhotoType() != null && orderListDetailVo.getShortTransportPhotoType().intValue() == 0) {
                rlSingleLoad.setVisibility(View.VISIBLE);
                rlSingleUpload.setVisibility(View.VISIBLE);
                showSingle(orderListDetailVo);
            } else {
                rlSingleLoad.setVisibility(View.GONE);
                rlSingleUpload.setVisibility(View.GONE);
                showMultiple(orderListDetailVo);
            }
            paperAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tvSave)
    public void onSaveClick(View view) {
        // Save does nothing until the detail has loaded.
        if (orderListDetailVo == null) {
            return;
        }
        ModifyWayBillParamVo paramVo = new ModifyWayBillParamVo();
        paramVo.setWaybillId(waybillId);
        paramVo.setWlWaybillShortTransportVos(orderListDetailVo.getWlWaybillShortTransportVos());
        // The bean list is always sent; the grid photo lists are added only for photo type 0.
        if (orderListDetailVo.getShortTransportPhotoType() != null && orderListDetailVo.getShortTransportPhotoType().intValue() == 0) {
            // Copies the current grid items, including the null upload cell at index 0.
            List loadingVos = new ArrayList<>(itemEntityListLoading.getItems());
            List unLoadingVos = new ArrayList<>(itemEntityListUnload.getItems());

            List<Object> loadPhotos = new ArrayList<>();
            List<Object> unLoadPhotos = new ArrayList<>();
            // Index 0 is the null upload cell; it goes along as null, which modify() drops.
            for (int i = 0; i < loadingVos.size(); i++) {
                // Each photo contributes its path, which comes from getPhotoPath or from the
                // upload response, not its display pathPub.
                loadPhotos.add(loadingVos.get(i) == null ? null : ((UploadVo) loadingVos.get(i)).getPath());
            }
            for (int i = 0; i < unLoadingVos.size(); i++) {
                unLoadPhotos.add(unLoadingVos.get(i) == null ? null : ((UploadVo) unLoadingVos.get(i)).getPath());
            }
            paramVo.setLoadPhotos(loadPhotos);
            paramVo.setUnloadPhotos(unLoadPhotos);
        }
        // Status and photo type are passed to the presenter along with the parameters.
        mPresenter.modify(paramVo, orderListDetailVo.getStatus(), orderListDetailVo.getShortTransportPhotoType());

    }

    /**
     * 修改成功 事件通知刷新上级页面
     */
    @Override
    public void modifySuccess() {
        // Posts the modify-success event with no payload before closing, so EventBus subscribers
        // can refresh the earlier screen.
        EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_MODIFY_WAYBILL_SUCCESS, null));
        showToast(R.string.goods_src_modify_price_success);
        finish();
    }

    @Override
    public void notifyView() {
        // Refreshes only the paper list; the photo grids are left as they are.
        paperAdapter.notifyDataSetChanged();
    }

    @Override
    public void uploadPic(ProgressImageView ivLoadWeight, int position, int type) {
        progressImageView = ivLoadWeight;
        this.position = position;
        this.type = type;
        selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_LOAD_WEIGHT_PAPER,
                ActivityManager.REQUEST_CODE_CAMERA_LOAD_WEIGHT_PAPER,
                FileUtil.getWeightPaperFile(App.mContext).getAbsolutePath());
    }

    @Override
    public void selectTime(TextView tvTime) {
        // Kept so that onActivityResult can write the picked date into this view; the calendar
        // result returns under REQUEST_CODE_SELECT_LOAD_DATE.
        this.tvTime = tvTime;
        ARouter.getInstance().build("/logis_app/CalendarActivity")
                .navigation(activity, ActivityManager.REQUEST_CODE_SELECT_LOAD_DATE);
    }
}
