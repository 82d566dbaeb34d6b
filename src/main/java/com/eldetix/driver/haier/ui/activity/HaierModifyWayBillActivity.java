/*
 * Screen for editing a waybill's load and unload times and the photos attached to each stage. It
 * asks the presenter for the waybill detail, fills two two-column photo grids, and lets the user
 * replace the weight-slip photo or delete extra photos. New images come from a camera or album
 * screen started for a result; onActivityResult routes each request code to a presenter upload,
 * and uploadPicSuccess appends the returned image to the matching grid. Saving sends the displayed
 * times and both item lists to the presenter; on success an event is posted and the screen closes.
 */
package com.eldetix.driver.haier.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.eldetix.driver.haier.ui.presenter.HaierModifyWayBillPresenter;
import com.eldetix.driver.haier.ui.view.HaierModifyWayBillView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.network.paramvo.ModifyWayBillParamVo;
import com.eldetix.network.vo.HaierOrderListDetailVo;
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

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：运单修改
 */
public class HaierModifyWayBillActivity extends MBaseActivity<HaierModifyWayBillPresenter> implements HaierModifyWayBillView {

    /**
     * Filled from the Intent extra of the same name and sent to the presenter for both the detail
     * request and the save.
     */
    String waybillId;
    /**
     * When true, the unload section is hidden and its adapter is never created; the flag is also
     * passed to presenter.modify.
     */
    boolean waitUpload;
    @BindView(R.id.tvLoadTime) TextView tvLoadTime;
    @BindView(R.id.rcViewLoadPhotos) EmptyRecyclerView rcViewLoadPhotos;
    @BindView(R.id.tvUnLoadTitle) TextView tvUnLoadTitle;
    @BindView(R.id.tvUnLoadTime) TextView tvUnLoadTime;
    @BindView(R.id.llUnLoadMsg) LinearLayout llUnLoadMsg;
    @BindView(R.id.rcViewUnLoadPhotos) EmptyRecyclerView rcViewUnLoadPhotos;

    private Y_MultiRecyclerAdapter photoLoadAdapter;
    /**
     * Index 0 of each list is the weight-slip slot; later entries hold the other photos shown in
     * that grid.
     */
    private Y_ItemEntityList itemEntityListPhotoLoad = new Y_ItemEntityList();//装货照片列表
    private Y_MultiRecyclerAdapter photoUnLoadAdapter;
    private Y_ItemEntityList itemEntityListPhotoUnLoad = new Y_ItemEntityList();//卸货照片列表
    /**
     * Set when the slot at position 0 is bound; used to block a new pick while it shows progress
     * and passed to the presenter with each load-side upload.
     */
    private ProgressImageView ivLoadWeight;
    private ProgressImageView ivUnLoadWeight;
    /**
     * Disposed in onDestroy; nothing in this class adds to it.
     */
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    public void initPresenter() {
        mPresenter = new HaierModifyWayBillPresenter();
        mPresenter.attachView(this,this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_haier_modify_waybill;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Setup order matters: the detail request, then the load grid, then the unload grid only
        // when waitUpload is false.
        reSizeContent();
        setTitle(R.string.waybill_modify_msg);

        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        mPresenter.getWayBillDetail(waybillId);

        // Vertical scrolling is turned off and nested scrolling disabled so the grid grows to its
        // full height inside the page and the outer container does the scrolling.
        GridLayoutManager layoutManagerLoad = new GridLayoutManager(App.mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewLoadPhotos.setLayoutManager(layoutManagerLoad);
        rcViewLoadPhotos.setNestedScrollingEnabled(false);
        photoLoadAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListPhotoLoad);
        rcViewLoadPhotos.setAdapter(photoLoadAdapter);
        // Adds a null entry at index 0 for the weight-slip slot; with null data the bind skips the
        // image load and the slot shows the layout's own image.
        addLoadList(null);

        // Both the title and the unload block are hidden together, so the unload time and photos
        // cannot be edited in this mode.
        if(waitUpload){
            tvUnLoadTitle.setVisibility(View.GONE);
            llUnLoadMsg.setVisibility(View.GONE);
        }else {
            tvUnLoadTitle.setVisibility(View.VISIBLE);
            llUnLoadMsg.setVisibility(View.VISIBLE);

            GridLayoutManager layoutManagerUnLoad = new GridLayoutManager(App.mContext, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rcViewUnLoadPhotos.setLayoutManager(layoutManagerUnLoad);
            rcViewUnLoadPhotos.setNestedScrollingEnabled(false);
            photoUnLoadAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListPhotoUnLoad);
            rcViewUnLoadPhotos.setAdapter(photoUnLoadAdapter);
            addUnLoadList(null);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each entry is checked for null and for being already disposed before dispose is called.
        for (Disposable disposable:disposables){
            if(disposable!=null && !disposable.isDisposed()){
                disposable.dispose();
            }
        }
    }

    /**
     * 添加装货图片
     */
    private void addLoadList(UploadVo vo) {
        // Each call appends one item and registers the same bind callback for the layout, then
        // refreshes the whole adapter.
        itemEntityListPhotoLoad.addItem(R.layout.logis_item_weight_pic, vo).
                addOnBind(R.layout.logis_item_weight_pic, new Y_OnBind() {
                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder viewHolder, Object data, int position, List<Object> payloadList) {
                        View itemView = viewHolder.getChildView(R.id.ivLoadWeight);
                        // Cell size comes from the window width minus 44dp of margins, split into
                        // two columns at a 69:43 ratio. If the window is 1080px and dp2px(44)
                        // returns 132, width is 948, each cell is 474 wide and 474*43/69 ≈ 295
                        // high.
                        double width = AndroidUtil.getWindowWidth(activity) - AndroidUtil.dp2px(44);//算出控制的宽度
                        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

                        //算出图片的宽高
                        layoutParams.width = (int)(width / 2);
                        layoutParams.height = (int)(width / 2 * 43d / 69d);
                        itemView.setLayoutParams(layoutParams);

                        ImageView ivDel = (ImageView) viewHolder.getChildView(R.id.ivDel);
                        // The weight-slip slot at position 0 has no delete button; every other
                        // photo can be removed.
                        if (position == 0) {
                            ivDel.setVisibility(View.GONE);
                        }else{
                            ivDel.setVisibility(View.VISIBLE);
                        }

                        // The helper is applied to the delete button before the click listener is
                        // attached.
                        ViewDoubleHelper.hookView(ivDel);
                        //删除图片
                        ivDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Built on the foreground activity; only the confirm button
                                // removes the photo.
                                CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                                builder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                                        .setMessage(R.string.dialog_del_pic)
                                        .setLineShow(true)
                                        .setPositive(App.mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                                            dialog.dismiss();
                                            // Removes the item at the position captured at bind
                                            // time and rebuilds the grid with
                                            // notifyDataSetChanged, so every later cell rebinds
                                            // with new positions.
                                            itemEntityListPhotoLoad.remove(position);
                                            photoLoadAdapter.notifyDataSetChanged();
                                        });

                                CustomDialog dialog = builder.create();
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setCancelable(true);
                                dialog.show();
                            }
                        });


                        // Data may be null, as for the slot at index 0; the image load is skipped
                        // then, and the two placeholder drawables separate the weight-slip slot
                        // from the other photos.
                        UploadVo bean = (UploadVo) data;
                        if (position == 0) {
                            ivLoadWeight = (ProgressImageView) viewHolder.getChildView(R.id.ivLoadWeight);
                            if(bean!=null){
                                ImageLoadUtil.load(bean.getPathPub(), (ImageView)viewHolder.getChildView(R.id.ivLoadWeight),R.mipmap.load_weight_paper);
                            }
                        }else{
                            if(bean!=null){
                                ImageLoadUtil.load(bean.getPathPub(), (ImageView)viewHolder.getChildView(R.id.ivLoadWeight),R.mipmap.load_default);
                            }
                        }

                        viewHolder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping position 0 opens the photo source chooser; any other
                                // cell opens a preview of its public path.
                                if (position == 0) {
                                    if(ivLoadWeight==null || !ivLoadWeight.getShowProgress()){
                                        // The load-side select and camera request codes decide
                                        // which branch of onActivityResult handles the result.
                                        selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_LOAD_WEIGHT_PAPER,ActivityManager.REQUEST_CODE_CAMERA_LOAD_WEIGHT_PAPER,FileUtil.getWeightPaperFile(App.mContext).getAbsolutePath());
                                    }
                                }else{
                                    new PopUtils().showPhotoPop(activity, bean.getPathPub());
                                }
                            }
                        });
                    }
                });
        // Refreshes the load grid after each append, including every photo added from the waybill
        // detail.
        photoLoadAdapter.notifyDataSetChanged();
    }


    /**
     * 添加卸货图片
     */
    private void addUnLoadList(UploadVo vo) {
        // Same flow as addLoadList, but for the unload grid, its upload placeholders and the
        // unload request codes; the cell view id is shared with the load layout.
        itemEntityListPhotoUnLoad.addItem(R.layout.logis_item_weight_pic, vo).
                addOnBind(R.layout.logis_item_weight_pic, new Y_OnBind() {
                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder viewHolder, Object data, int position, List<Object> payloadList) {
                        View itemView = viewHolder.getChildView(R.id.ivLoadWeight);
                        double width = AndroidUtil.getWindowWidth(activity) - AndroidUtil.dp2px(44);//算出控制的宽度
                        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

                        //算出图片的宽高
                        layoutParams.width = (int)(width / 2);
                        layoutParams.height = (int)(width / 2 * 43d / 69d);
                        itemView.setLayoutParams(layoutParams);

                        ImageView ivDel = (ImageView) viewHolder.getChildView(R.id.ivDel);
                        if (position == 0) {
                            ivDel.setVisibility(View.GONE);
                        }else{
                            ivDel.setVisibility(View.VISIBLE);
                        }

                        ViewDoubleHelper.hookView(ivDel);
                        //删除图片
                        ivDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                                builder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                                        .setMessage(R.string.dialog_del_pic)
                                        .setLineShow(true)
                                        .setPositive(App.mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                                            dialog.dismiss();
                                            itemEntityListPhotoUnLoad.remove(position);
                                            photoUnLoadAdapter.notifyDataSetChanged();
                                        });

                                CustomDialog dialog = builder.create();
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setCancelable(true);
                                dialog.show();
                            }
                        });


                        UploadVo bean = (UploadVo) data;
                        if (position == 0) {
                            // Kept so an unload upload can be passed the view of the slot at index
                            // 0, and so a new pick is blocked while that view shows progress.
                            ivUnLoadWeight = (ProgressImageView) viewHolder.getChildView(R.id.ivLoadWeight);
                            if (bean != null ) {
                                ImageLoadUtil.load(bean.getPathPub(), (ImageView) viewHolder.getChildView(R.id.ivLoadWeight),R.mipmap.upload_weight_paper);
                            }
                        }else {
                            if (bean != null ) {
                                ImageLoadUtil.load(bean.getPathPub(), (ImageView) viewHolder.getChildView(R.id.ivLoadWeight),R.mipmap.upload_default);
                            }
                        }

                        viewHolder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (position == 0) {
                                    if(ivUnLoadWeight==null || !ivUnLoadWeight.getShowProgress())
                                        selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_UNLOAD_WEIGHT_PAPER,ActivityManager.REQUEST_CODE_CAMERA_UNLOAD_WEIGHT_PAPER,FileUtil.getWeightPaperFile(App.mContext).getAbsolutePath());
                                }else {
                                    new PopUtils().showPhotoPop(activity, bean.getPathPub());
                                }
                            }
                        });
                    }
                });
        // Refreshes the unload grid; this adapter is only created when waitUpload is false.
        photoUnLoadAdapter.notifyDataSetChanged();
    }


    /**
     * 装货时间
     * @param v
     */
    @OnClick(R.id.tvLoadTime)
    public void onLoadTimeClick(View v) {
        // The calendar screen returns its choice in onActivityResult under the load-date request
        // code.
        ARouter.getInstance().build("/logis_app/CalendarActivity")
                .navigation(activity, ActivityManager.REQUEST_CODE_SELECT_LOAD_DATE);
    }

    /**
     * 卸货时间
     * @param v
     */
    @OnClick(R.id.tvUnLoadTime)
    public void onUnLoadTimeClick(View v) {
        // Uses the unload-date request code, where the chosen time is checked against the load
        // time.
        ARouter.getInstance().build("/logis_app/CalendarActivity")
                .navigation(activity, ActivityManager.REQUEST_CODE_SELECT_UNLOAD_DATE);
    }

    /**
     * 保存
     * @param view
     */
    @OnClick(R.id.tvSure)
    public void onSaveClick(View view) {
        // Copies each item list so later changes to the grids do not alter the lists handed to the
        // presenter.
        List tempListLoadPic = new ArrayList<>(itemEntityListPhotoLoad.getItems());//这样可以新建一个和原集合一样的集合
        List tempListUnLoadPic = new ArrayList<>(itemEntityListPhotoUnLoad.getItems());//这样可以新建一个和原集合一样的集合
        ModifyWayBillParamVo vo = new ModifyWayBillParamVo();
        vo.setWaybillId(waybillId);
        // Times are sent exactly as shown in the text views, in the format that onActivityResult
        // writes them.
        vo.setLoadingTime(tvLoadTime.getText().toString());
        vo.setUnloadTime(tvUnLoadTime.getText().toString());
        vo.setLoadPhotos(tempListLoadPic);
        vo.setUnloadPhotos(tempListUnLoadPic);
        // waitUpload goes to the presenter together with the built parameters.
        mPresenter.modify(vo,waitUpload);
    }


    /**
     * 拍照或从相册选择
     */
    private void selectOrCamera (int selectCode ,int cemeraCode,String savePath){
        // The option labels double as identifiers: the click handler compares the chosen text with
        // the take-photo string.
        List<String> popList = new ArrayList<>();
        popList.add(getResources().getString(R.string.driver_auth_photo_take));
        popList.add(getResources().getString(R.string.driver_auth_photo_sel));
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup childContainer = (ViewGroup) rootView.getChildAt(0);
        PopUtils popUtils = new PopUtils();
        // The chooser is attached to the first child of the window's content view.
        popUtils.showBottomPops(activity, popList, "", childContainer, childContainer, null, new PopUtils.OnPopItemClickListener() {
            @Override
            public void onItemClick(String text) {
                if(getResources().getString(R.string.driver_auth_photo_take).equals(text)){

                    // The camera writes its shot to savePath and returns under cemeraCode; its
                    // select listener opens the album under selectCode, so either path returns to
                    // onActivityResult.
                    JCamera.createCamera(HaierModifyWayBillActivity.this)
                            .setOnSelectListener(new CameraBuilder.OnSelectListener() {
                                @Override
                                public void onSelect() {
                                    // Opens the album with puzzle and clean menus off; the result
                                    // list arrives under the EasyPhotos result extra key.
                                    EasyPhotos.createAlbum(HaierModifyWayBillActivity.this, false, GlideEngine.getInstance())
                                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                            .setPuzzleMenu(false)
                                            .setCleanMenu(false)
                                            .start(selectCode);
                                }
                            })
                            .start(cemeraCode, savePath);
                }else{


                    // The album-only option uses the same album settings and request code as the
                    // switch from the camera.
                    EasyPhotos.createAlbum(HaierModifyWayBillActivity.this, false, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                            .setPuzzleMenu(false)
                            .setCleanMenu(false)
                            .start(selectCode);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires RESULT_OK and non-null data; canceled or empty results leave the
        // screen unchanged.
        if (requestCode == ActivityManager.REQUEST_CODE_SELECT_LOAD_DATE && resultCode == Activity.RESULT_OK) {
            if(data!=null){
                Calendar calendar = (Calendar) data.getSerializableExtra("calendarDay");
                if(calendar!=null){
                    // Stored as "yyyy-MM-dd HH:mm:ss", the same pattern used to read the load time
                    // back for the unload check.
                    tvLoadTime.setText(DateUtil.format(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
                }
            }
        }else if(requestCode == ActivityManager.REQUEST_CODE_SELECT_UNLOAD_DATE && resultCode == Activity.RESULT_OK){
            if(data!=null){
                Calendar calendar = (Calendar) data.getSerializableExtra("calendarDay");
                if(calendar!=null){
                    //判断所选日期不能小于装货日期
                    try {
                        // Parses the displayed load time. If that fails, the exception is caught
                        // and the unload time is set without the check.
                        Date date = DateUtil.getDate(tvLoadTime.getText().toString().trim(), "yyyy-MM-dd HH:mm:ss");
                        // An unload time earlier than the load time shows a toast and returns
                        // without updating the field; an equal time is accepted.
                        if(calendar.getTime().getTime()<date.getTime()){
                            showToast(R.string.unload_time_earlyer_load_time);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvUnLoadTime.setText(DateUtil.format(calendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
                }
            }
        }else if(requestCode == ActivityManager.REQUEST_CODE_CAMERA_LOAD_WEIGHT_PAPER && resultCode == Activity.RESULT_OK){//装货重量凭证照片
            if(data!=null){
                // The camera screen returns the path of the saved file in the "savePath" extra;
                // upload type 0 sends the result to the load grid.
                String savePath = data.getStringExtra("savePath");
                mPresenter.uploadPic(savePath,ivLoadWeight,0);
            }
        }else if(requestCode == ActivityManager.REQUEST_CODE_SELECT_LOAD_WEIGHT_PAPER && resultCode == Activity.RESULT_OK){//装货重量凭证照片

            if(data!=null){
                // Only the first returned photo is uploaded, even if the album returns several.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size()>0) {
                    Photo photo = resultPhotos.get(0);
                    mPresenter.uploadPic(photo.path,ivLoadWeight,0);
                }
            }
        }else if(requestCode == ActivityManager.REQUEST_CODE_CAMERA_UNLOAD_WEIGHT_PAPER && resultCode == Activity.RESULT_OK){//卸货重量凭证照片
            if(data!=null){
                String savePath = data.getStringExtra("savePath");
                // Upload type 1 routes the returned image to the unload grid.
                mPresenter.uploadPic(savePath,ivUnLoadWeight,1);
            }
        }else if(requestCode == ActivityManager.REQUEST_CODE_SELECT_UNLOAD_WEIGHT_PAPER && resultCode == Activity.RESULT_OK){//卸货重量凭证照片

            if(data!=null){
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size()>0) {
                    Photo photo = resultPhotos.get(0);
                    mPresenter.uploadPic(photo.path,ivUnLoadWeight,1);
                }
            }
        }
    }

    /**
     * append selects the target grid: 0 adds to the load photos and 1 to the unload photos; other
     * values and an empty list change nothing, and only the first uploaded item is used.
     */
    @Override
    public void uploadPicSuccess(List<UploadVo> list, int append) {
        if(list!=null && list.size()>0){
            UploadVo uploadVo = list.get(0);
            if(append==0){
                addLoadList(uploadVo);
            } else if(append==1){
                addUnLoadList(uploadVo);
            }
        }
    }

    @Override
    public void getWayBillDetailSuccess(HaierOrderListDetailVo data) {
        // Server times fill the text views directly, and onSaveClick sends them back as shown.
        tvLoadTime.setText(data.getDespatchActualDateTime());
        tvUnLoadTime.setText(data.getGoodsReceiptDateTime());
        List<HaierOrderListDetailVo.LoadingPhotosBean> loadingPhotos = data.getLoadingPhotos();
        // Each server photo becomes a new grid item after the slot at index 0.
        for (HaierOrderListDetailVo.LoadingPhotosBean loadingPhotosBean : loadingPhotos) {
            UploadVo vo = new UploadVo();
            // The bean's photoPath becomes the item's path and its path becomes pathPub, which the
            // grid loads and previews.
            vo.setPath(loadingPhotosBean.getPhotoPath());
            vo.setPathPub(loadingPhotosBean.getPath());
            addLoadList(vo);
        }

        List<HaierOrderListDetailVo.UnloadPhotosBean> unloadPhotos = data.getUnloadPhotos();
        for (HaierOrderListDetailVo.UnloadPhotosBean unloadPhotosBean : unloadPhotos) {
            UploadVo vo = new UploadVo();
            vo.setPath(unloadPhotosBean.getPhotoPath());
            vo.setPathPub(unloadPhotosBean.getPath());
            addUnLoadList(vo);
        }
    }

    @Override
    public void modifySuccess() {
        // Posts the modify-success event to other listeners before the toast and finish close this
        // screen.
        EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_MODIFY_WAYBILL_SUCCESS,null));
        showToast(R.string.goods_src_modify_price_success);
        finish();
    }
}
