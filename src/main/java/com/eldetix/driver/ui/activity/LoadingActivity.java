/*
 * A screen where a driver records the loading (type 0) or unloading (any other type) of a waybill:
 * it shows the order's details, takes a weight, a time and photos, then locates the device and
 * submits. Each save button stores the weight, a copy of the photo list and continueTransportMark,
 * then calls initLocation. initLocation checks the location service and permission, and
 * loadLocation gets a fix. The address then comes from the fix itself, from an AMap reverse
 * geocode (onRegeocodeSearched), or from the presenter's toAddress lookup
 * (getAddress/getAddressError), and each of these paths ends in mPresenter.loadOrUnload. Presenter
 * callbacks then report the result, and most of them finish the activity.
 */
package com.eldetix.driver.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.cjt2325.cameralibrary.JCamera;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.GlideEngine;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.presenter.LoadingPresenter;
import com.eldetix.driver.ui.view.LoadingView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.DeviceUtils;
import com.eldetix.driver.utils.HideDataUtil;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.driver.utils.locationOpenApi.LocationOpenApiManager;
import com.eldetix.driver.utils.locationOpenApi.LocationParams;
import com.eldetix.driver.utils.textFilter.InputFilterMinMax;
import com.eldetix.locationrecord.LocationUtil;
import com.eldetix.locationrecord.MapUtil;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.LoadResultVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OrderListVo;
import com.eldetix.network.vo.ToAddressVo;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 装货/卸货
 */
public class LoadingActivity extends MBaseActivity<LoadingPresenter> implements LoadingView, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.tvTimeTitle)
    TextView tvTimeTitle;
    @BindView(R.id.tvWeightTitle)
    TextView tvWeightTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Declared as a TextView but used as the weight input: initView sets its hint, text, enabled
     * state and input filters, and the save handlers read its trimmed text.
     */
    @BindView(R.id.etWeight)
    TextView etWeight;
    @BindView(R.id.rlPrice)
    RelativeLayout rlPrice;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPlateNum)
    TextView tvPlateNum;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.llUploadSave)
    LinearLayout llUploadSave;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvTimeStar)
    TextView tvTimeStar;
    @BindView(R.id.tvWeightStar)
    TextView tvWeightStar;
    @BindView(R.id.rcViewPhotos)
    EmptyRecyclerView rcViewPhotos;

    /**
     * Injected from the "orderListVo" Intent extra. initView checks it for null, but addList,
     * onActivityResult and the submit paths read it directly.
     */
    @Autowired(name = "orderListVo")
    OrderListVo.ListBean orderListVo;
    /**
     * 0 selects the loading titles, hints and placeholder images; every other value selects
     * unloading. It stays 0 if the extra is missing.
     */
    @Autowired(name = "type")
    int type;
    private Y_MultiRecyclerAdapter photoAdapter;
    /**
     * Backs photoAdapter. A null item is an empty slot, and the item at position 0 is the
     * weight-slip slot, which opens the camera or album when tapped.
     */
    private Y_ItemEntityList itemEntityListPhoto = new Y_ItemEntityList();
    /**
     * Passed unchanged to loadOrUnload: null for the loading save, 1 for unload-and-return, 0 for
     * unload-and-continue.
     */
    private Integer continueTransportMark;
    /**
     * Captured from row 0 each time that row binds. It is handed to uploadPic, and its progress
     * state blocks taps on row 0 while an upload runs.
     */
    private ProgressImageView ivLoadWeight;
    @BindView(R.id.tvUnit)
    TextView tvUnit;

    //定位相关
    private GeocodeSearch geocodeSearch;
    /**
     * -1 marks "no fix yet". LocationSuc only proceeds when both values are above 0.
     */
    private double latitude = -1;
    private double longitude = -1;
    /**
     * Replaced in turn by the fix's address, the AMap result or the toAddress result, and
     * submitted as whatever it holds at that point.
     */
    private String address = "";

    /**
     * Snapshots taken by the save handlers, so the async location and address steps submit the
     * values from the moment of the tap.
     */
    private List<Object> photos;
    private String adCode;
    private String weight;

    @Override
    public void initPresenter() {
        // Every upload, address lookup and submit below goes through this presenter.
        mPresenter = new LoadingPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle state) {
    }

    @Override
    protected void initView(Bundle state) {
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        //逆地理编码
        try {
            // If the constructor throws, geocodeSearch stays null and loadLocation uses the
            // presenter's toAddress lookup instead.
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        // Load and unload share one layout; only the title, weight label, hint and time label
        // change.
        if (type == 0) {
            setTitle(R.string.order_list_loading);
            tvWeightTitle.setText(getResources().getString(R.string.order_list_detail_loading_title));
            etWeight.setHint(getResources().getString(R.string.order_loading_weight_hint));
            tvTimeTitle.setText(getResources().getString(R.string.order_loading_time_title));
        } else {
            setTitle(R.string.order_list_unload);
            tvWeightTitle.setText(getResources().getString(R.string.order_list_detail_upload_title));
            etWeight.setHint(getResources().getString(R.string.order_unload_weight_hint));
            tvTimeTitle.setText(getResources().getString(R.string.order_unload_time_title));
        }

        if (orderListVo != null) {
            //货物单位
            tvUnit.setText(UnitUtil.getGoodsUnit(orderListVo.getGoodsUnit()));

            //该单位下重量固定为1，而且不能输入
            if ("03".equals(orderListVo.getGoodsUnit())) {
                // Goods unit "03" fixes the weight at 1 and disables editing. The filter keeps the
                // same 0 to 999.999 range as the other branch, with a different third argument.
                etWeight.setText("1");
                etWeight.setEnabled(false);
                etWeight.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, 999.999, 0)});
            } else {
                etWeight.setEnabled(true);
                etWeight.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, 999.999, 3)});
            }
            //对司机名进行处理
            tvName.setText(HideDataUtil.hideName(AESOperator.decryptECB(orderListVo.getDriverName())));
            //车牌号是密文
            tvPlateNum.setText(AESOperator.decryptECB(orderListVo.getTruckNo()));

            //判断是否是竞价
            if ("1".equals(orderListVo.getBiddingFlag())) {
                // A bidding order ("1") shows the bid price; any other flag shows the normal
                // price. Both append "/" and the goods unit.
                tvPrice.setText(UnitUtil.getPriceUnit(orderListVo.getBindingPrice()) + "/" + UnitUtil.getGoodsUnit(orderListVo.getGoodsUnit()));//运价
            } else {
                tvPrice.setText(UnitUtil.getPriceUnit(orderListVo.getPrice()) + "/" + UnitUtil.getGoodsUnit(orderListVo.getGoodsUnit()));//运价
            }


            //短途和长途显示隐藏的是不一样的
            if ("03".equals(orderListVo.getBusinessType())) {
                //如果是短途的，photoType =0 不显示，1 或者为空都显示
                if (orderListVo.getShortTransportPhotoType() != null && orderListVo.getShortTransportPhotoType() == 0) {
                    rcViewPhotos.setVisibility(View.GONE);
                } else {
                    rcViewPhotos.setVisibility(View.VISIBLE);
                }
                //装车只有保存，卸货可选完返或继运
                if (type == 0) {
                    tvSave.setVisibility(View.VISIBLE);
                    llUploadSave.setVisibility(View.GONE);
                } else {
                    tvSave.setVisibility(View.GONE);
                    llUploadSave.setVisibility(View.VISIBLE);
                }
            } else {
                //长途不区分流程，只需要显示数据就可以

                //照片都需要显示
                rcViewPhotos.setVisibility(View.VISIBLE);
                //只有保存
                tvSave.setVisibility(View.VISIBLE);
                llUploadSave.setVisibility(View.GONE);

                //是否显示红星由truckInfoFlag决定，重量和时间一起的
                if (orderListVo.getTruckInfoFlag() == null || orderListVo.getTruckInfoFlag() == 1) {
                    tvWeightStar.setVisibility(View.VISIBLE);
                    tvTimeStar.setVisibility(View.VISIBLE);
                } else {
                    tvWeightStar.setVisibility(View.GONE);
                    tvTimeStar.setVisibility(View.GONE);
                }
            }
        }

        //当前时间，默认现在时间
        tvTime.setText(DateUtil.getDateStr());

        //图片列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.mContext) {
            // Vertical scrolling is turned off, and nested scrolling is disabled below, so the
            // photo list lays out at full height inside the page instead of scrolling on its own.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewPhotos.setLayoutManager(layoutManager);
        rcViewPhotos.setNestedScrollingEnabled(false);
        photoAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListPhoto);
        rcViewPhotos.setAdapter(photoAdapter);

        // Seeds the empty weight-slip slot at position 0. This is why orderListVo must be present
        // before initView finishes.
        addList(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 从相册还是拍照
     *
     * @param selectCode 相册请求码
     * @param cameraCode 拍照请求码
     * @param savePath   拍照保存路径
     */
    private void selectOrCamera(int selectCode, int cameraCode, String savePath) {
        // Two options whose text is compared against the picked item below, so the camera choice
        // is matched by its string, not its position.
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.driver_auth_photo_take));
        list.add(getResources().getString(R.string.driver_auth_photo_sel));
        // Anchors the bottom popup on the first child of the activity's content view.
        ViewGroup parent = (ViewGroup) (((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        new PopUtils().showBottomPops(activity, list, "", parent, parent,
                null, item -> {
                    if (getResources().getString(R.string.driver_auth_photo_take).equals(item)) {
                        //调用相机
                        JCamera.createCamera(LoadingActivity.this).setOnSelectListener(() -> {
                            //打开相册
                            EasyPhotos.createAlbum(
                                    LoadingActivity.this,
                                    false,
                                    GlideEngine.getInstance()
                            ).setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider").setPuzzleMenu(false)
                                    .setCleanMenu(false)
                                    .start(selectCode);
                        }).start(cameraCode, savePath);
                    } else {
                        //打开相册
                        EasyPhotos.createAlbum(
                                LoadingActivity.this,
                                false,
                                GlideEngine.getInstance()
                        ).setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider").setPuzzleMenu(false)
                                .setCleanMenu(false)
                                .start(selectCode);
                    }
                });
    }

    /**
     * 时间选择
     *
     * @param view
     */
    @OnClick({R.id.tvTime})
    public void onTimeClick(View view) {
        //时间选择
        ARouter.getInstance()
                .build("/logis_app/CalendarActivity")
                .navigation(activity, ActivityManager.REQUEST_CODE_SELECT_DATE);
    }

    /**
     * 装车
     */
    @OnClick({R.id.tvSave})
    public void onSaveClick(View view) {
        // The item list is copied, so deleting or adding photos while location is still resolving
        // does not change what gets submitted.
        weight = etWeight.getText().toString().trim();
        photos = new ArrayList<>(itemEntityListPhoto.getItems());
        // Loading has no return/continue choice, so the mark is cleared to null.
        continueTransportMark = null;
        initLocation();
    }

    /**
     * 卸货，车辆完返
     */
    @OnClick({R.id.tvUploadSave})
    public void onUploadSaveClick(View view) {
        weight = etWeight.getText().toString().trim();
        photos = new ArrayList<>(itemEntityListPhoto.getItems());
        // 1 marks the vehicle as returning after unloading.
        continueTransportMark = 1;
        initLocation();
    }

    /**
     * 卸货，车辆继运
     */
    @OnClick({R.id.tvUploadCarryOn})
    public void onUploadCarryOnClick(View view) {
        weight = etWeight.getText().toString().trim();
        photos = new ArrayList<>(itemEntityListPhoto.getItems());
        // 0 marks the vehicle as continuing to another job after unloading.
        continueTransportMark = 0;
        initLocation();
    }

    /**
     * 定位信息
     */
    private void initLocation() {
        // With location services off, this only shows a dialog that leads to the system settings.
        // Nothing resumes afterwards, so the driver must tap save again.
        if (!MapUtil.isLocServiceEnable(App.mContext)) {
            //定位服务未开启，提示去开启
            CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
            builder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                    .setMessage(R.string.dialog_open_loc_service)
                    .setLineShow(true)
                    .setPositive(App.mContext.getResources().getString(R.string.dialog_to_open_loc_service), (di, which) -> {
                        di.dismiss();
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    });
            CustomDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } else {
            // Location is only requested after the permission is granted. If it is denied, no
            // submit happens.
            new PermissionUtil(activity).setCallBack(new PermissionUtil.CallBack() {
                @Override
                public void onGranted() {
                    loadLocation();
                }
            }).showPermission(PermissionUtil.LOCATION);
        }
    }

    /**
     * 获取定位信息
     */
    private void loadLocation() {
        //获取当前位置
        new LocationUtil(activity).setLocationListener(new LocationUtil.LocationListener() {
            @Override
            public void LocationSuc(double lat, double lng, String addr, String cityCode) {
                // The fix's values replace the earlier ones before the checks, so a failed check
                // still leaves them stored.
                latitude = lat;
                longitude = lng;
                address = addr;
                adCode = cityCode;
                // Only positive latitude and longitude count as a fix, so the -1 defaults or a
                // zero coordinate end in the failure toast.
                if (latitude > 0 && longitude > 0) {
                    if (TextUtils.isEmpty(address)) {
                        //保留6位小数
                        latitude = Double.valueOf(String.format(Locale.US, "%.6f", latitude));
                        longitude = Double.valueOf(String.format(Locale.US, "%.6f", longitude));
                        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
                        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                        // Asks AMap for the address within 200 metres of the point, in AMap
                        // coordinates. The answer arrives in onRegeocodeSearched.
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                        //异步查询
                        if (geocodeSearch != null) {
                            geocodeSearch.getFromLocationAsyn(query);
                        } else {
                            // toAddress takes "longitude,latitude" in that order; the same order
                            // is used at every call.
                            mPresenter.toAddress(longitude + "," + latitude);
                        }
                    } else {
                        // An address ending in 市, 区 or 县 is treated as only city or county level,
                        // so a finer one is looked up through toAddress before submitting.
                        if (address.endsWith("市") || address.endsWith("区") || address.endsWith("县")) {
                            mPresenter.toAddress(longitude + "," + latitude);
                        } else {
                            //调用接口，保存后上传数据
                            mPresenter.loadOrUnload(orderListVo, tvTime.getText().toString(),
                                    photos, type, weight, latitude, longitude, address, continueTransportMark, adCode);
                        }
                    }
                } else {
                    ToastUtil.showShortlToast("定位失败");
                }
            }

            @Override
            public void LocationFail() {
                ToastUtil.showShortlToast("定位失败");
            }
        }).getLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three request codes are handled: the date picker, the camera and the album. Results that
        // are not RESULT_OK are ignored.
        if (requestCode == ActivityManager.REQUEST_CODE_SELECT_DATE && resultCode == RESULT_OK) {
            if (data != null) {
                //获取传递的数据
                Calendar calendarDay = (Calendar) data.getSerializableExtra("calendarDay");
                if (calendarDay != null) {
                    Date time2 = calendarDay.getTime();//用户选择的时间
                    //非短途卸货的时候判断一下时间
                    if (!"03".equals(orderListVo.getBusinessType())
                            && type != 0) {
                        String loadingTime = orderListVo.getLoadingTime();
                        if (!TextUtils.isEmpty(loadingTime)) {
                            Date date1 = DateUtil.getDate(loadingTime, "yyyy-MM-dd HH:mm:ss");
                            // A picked unload time earlier than the loading time is rejected with
                            // a toast, and tvTime keeps its old value.
                            if (time2.getTime() < date1.getTime()) {
                                //卸货时间不能小于装货时间
                                showToast(R.string.unload_time_earlyer_load_time);
                                return;
                            }
                        }
                    }
                    //所选时间不能晚于当前时间
                    if (time2.getTime() > System.currentTimeMillis()) {
                        showToast(R.string.unload_time_later_curr_time);
                        return;
                    }
                    tvTime.setText(
                            DateUtil.format(calendarDay.getTime(), "yyyy-MM-dd HH:mm:ss"));
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_WEIGHT_PAPER && resultCode == RESULT_OK) {
            if (data != null) {
                String savePath = data.getStringExtra("savePath");
                // The camera returns the path it saved to. Uploading it with ivLoadWeight shows
                // the progress on row 0, and success arrives in uploadPicSuccess.
                mPresenter.uploadPic(savePath, ivLoadWeight);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_WEIGHT_PAPER && resultCode == RESULT_OK) {
            if (data != null) {
                //选择相片回调
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    mPresenter.uploadPic(photo.path, ivLoadWeight);
                }
            }
        }
    }

    /**
     * Short haul clears the list first, so the new item replaces the single slot. Other types
     * append, which leaves the empty slot at position 0 for adding more photos and puts each
     * upload after it.
     */
    private void addList(UploadVo info) {
        if ("03".equals(orderListVo.getBusinessType())) {
            itemEntityListPhoto.clear();
        }
        itemEntityListPhoto.addItem(R.layout.logis_item_weight_pic, info)
                .addOnBind(R.layout.logis_item_weight_pic, new Y_OnBind() {
                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object itemData, final int position, List<Object> listData) {
                        View view1 = holder.getChildView(R.id.ivLoadWeight);
                        // The preview height keeps a 69:43 shape on the window width minus 30dp.
                        // For example, 1080px minus 90px gives 990, and 990 × 43 / 69 = 616.96,
                        // which is cast to 616.
                        double previewWidth = (double) AndroidUtil.getWindowWidth(activity) - AndroidUtil.dp2px(30);
                        ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
                        layoutParams.height = (int) (previewWidth * 43 / 69);
                        view1.setLayoutParams(layoutParams);

                        final ImageView ivDel = (ImageView) holder.getChildView(R.id.ivDel);
                        // Empty slots have nothing to delete, so the delete icon only shows for
                        // uploaded pictures.
                        if (itemData == null) {
                            ivDel.setVisibility(View.GONE);
                        } else {
                            ivDel.setVisibility(View.VISIBLE);
                        }
                        ViewDoubleHelper.hookView(ivDel);
                        ivDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //删除图片确认
                                CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                                builder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                                        .setMessage(R.string.dialog_del_pic)
                                        .setLineShow(true)
                                        .setPositive(App.mContext.getResources().getString(R.string.confirm), (di, which) -> {
                                            di.dismiss();
                                            //如果是短途的，则重新添加一个空的，而不是删除
                                            if ("03".equals(orderListVo.getBusinessType())) {
                                                addList(null);
                                            } else {
                                                itemEntityListPhoto.remove(position);
                                            }
                                            photoAdapter.notifyDataSetChanged();
                                        });
                                CustomDialog dialog = builder.create();
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setCancelable(true);
                                dialog.show();
                            }
                        });

                        UploadVo uploadVo = (UploadVo) itemData;
                        if (position == 0) {
                            // Row 0 is the weight slip, with its own placeholder images; the other
                            // rows use the default ones. Loading and unloading each have their own
                            // placeholders.
                            ivLoadWeight = (ProgressImageView) holder.getChildView(R.id.ivLoadWeight);
                            //如果是第一张，就是重量单，而且是固定位置
                            if (uploadVo != null) {
                                if (type == 0) {
                                    ImageLoadUtil.load(uploadVo.getPathPub(), (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.load_weight_paper);
                                } else {
                                    ImageLoadUtil.load(uploadVo.getPathPub(), (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.upload_weight_paper);
                                }
                            } else {
                                if (type == 0) {
                                    // An empty path makes the loader show the placeholder resource
                                    // for an empty slot.
                                    ImageLoadUtil.load("", (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.load_weight_paper);
                                } else {
                                    ImageLoadUtil.load("", (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.upload_weight_paper);
                                }
                            }
                        } else {
                            if (uploadVo != null) {
                                if (type == 0) {
                                    ImageLoadUtil.load(uploadVo.getPathPub(), (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.load_default);
                                } else {
                                    ImageLoadUtil.load(uploadVo.getPathPub(), (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.upload_default);
                                }
                            } else {
                                if (type == 0) {
                                    ImageLoadUtil.load("", (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.load_default);
                                } else {
                                    ImageLoadUtil.load("", (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.upload_default);
                                }
                            }
                        }
                        holder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Row 0 ignores taps while uploading. It shows the picture if one
                                // is uploaded; otherwise it offers the camera or album, saving
                                // camera shots to the weight-paper file.
                                if (position == 0) {
                                    //上传中不响应点击
                                    if (ivLoadWeight != null && ivLoadWeight.getShowProgress()) {
                                    } else {
                                        if (uploadVo != null && !TextUtils.isEmpty(uploadVo.getPathPub())) {
                                            //放大或修改
                                            new PopUtils().showPhotoPop(activity, uploadVo.getPathPub());
                                        } else {
                                            //调用相机
                                            selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_WEIGHT_PAPER, ActivityManager.REQUEST_CODE_CAMERA_WEIGHT_PAPER, FileUtil.getWeightPaperFile(App.mContext).getAbsolutePath());
                                        }
                                    }
                                } else {
                                    //放大或修改
                                    new PopUtils().showPhotoPop(activity, uploadVo.getPathPub());
                                }
                            }
                        });

                    }
                });
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void uploadPicSuccess(List<UploadVo> listBeans) {
        // Only the first returned upload is added. An empty or null list leaves the photos
        // unchanged.
        if (listBeans != null && listBeans.size() > 0) {
            addList(listBeans.get(0));
        }
    }

    @Override
    public void loadSuccess(int loadResult, OrderListVo.ListBean listBean, LoadResultVo result) {
        DataHolder.getInstance().getLoginVo();
        LocationParams params = new LocationParams();

        // Copies the waybill's ids, county codes and coordinates into the parameters given to
        // LocationOpenApiManager.load with the result code.
        params.setWaybillId(listBean.getWaybillId());
        params.setStartCountyCode(listBean.getStartCountyCode());
        params.setEndCountyCode(listBean.getEndCountyCode());
        params.setStartLongitude(listBean.getStartLongitude());
        params.setStartLatitude(listBean.getStartLatitude());
        params.setEndLongitude(listBean.getEndLongitude());
        params.setEndLatitude(listBean.getEndLatitude());
        String startLocationText;
        // When both address parts are empty, the placeholder string fills the first slot of the
        // format and the second is "". Otherwise a null part becomes "".
        if (TextUtils.isEmpty(listBean.getStartAddress()) && TextUtils.isEmpty(listBean.getStartAddressDetail())) {
            startLocationText = String.format(getResources().getString(R.string.good_src_send_address), getResources().getString(R.string.placeholder), "");
        } else {
            startLocationText = String.format(getResources().getString(R.string.good_src_send_address), listBean.getStartAddress() == null ? "" : listBean.getStartAddress(), listBean.getStartAddressDetail() == null ? "" : listBean.getStartAddressDetail());
        }

        params.setStartLocationText(startLocationText);
        String endLocationText;
        if (TextUtils.isEmpty(listBean.getEndAddress()) && TextUtils.isEmpty(listBean.getEndAddressDetail())) {
            endLocationText = String.format(getResources().getString(R.string.good_src_send_address), getResources().getString(R.string.placeholder), "");
        } else {
            endLocationText = String.format(getResources().getString(R.string.good_src_send_address), listBean.getEndAddress() == null ? "" : listBean.getEndAddress(), listBean.getEndAddressDetail() == null ? "" : listBean.getEndAddressDetail());
        }
        params.setEndLocationText(endLocationText);
        params.setVehicleNumber(listBean.getTruckNo());  //车牌号是加密的
        params.setDriverName(listBean.getDriverName());
        LocationOpenApiManager.load(loadResult, params);
        // Posts a success event on the default EventBus for subscribers, then closes this screen.
        EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_LOAD_OR_UPLOAD_WAYBILL_SUCCESS, null));
        finish();
    }

    @Override
    public void toWXMinProgram(WxUrlVo wxUrlVo) {
        //跳转到微信小程序
        if (!DeviceUtils.isWeixinAvilible(activity)) {
            showToast("请先安装微信");
            return;
        }
        if (wxUrlVo != null) {
            String openLink = wxUrlVo.getOpenLink();
            // Opens the mini-program screen with the link when the result is present. The activity
            // finishes either way.
            ARouter.getInstance().build("/logis_app/ToWxMinProgramActivity").withString("url", openLink).navigation();
        }
        finish();
    }

    @Override
    public void toWXMinProgramFail() {
        finish();
    }

    @Override
    public void toWXMinProgramCheckSuccess() {
        finish();
    }

    @Override
    public void toWXMinProgramCheckFail(LogisStatusVo statusVo) {
        // Status code 10001 shows a dialog to sign the electronic contract. Every other status, or
        // a null one, just finishes.
        if (statusVo != null && 10001 == statusVo.getCode()) {
            //电子合同---去签约
            new CustomDialog.Builder(activity)
                    .setTitle(R.string.dialog_title_ticket)
                    .setMessage(R.string.dialog_tip_tosignqyb)
                    .setPositive(R.string.dialog_tip_tofinish, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            //签约
                            LoginVo loginVo = DataHolder.getInstance().getLoginVo();
                            if (loginVo != null && loginVo.getDriver() != null) {
                                // Confirming asks the presenter for the mini-program with the
                                // logged-in driver's id and leaves the screen open. Cancelling
                                // finishes it.
                                mPresenter.toMinProgram(loginVo.getDriver().getDriverId());
                            }
                        }
                    }).setNegative(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }).create().show();
        } else {
            finish();
        }
    }

    @Override
    public void getAddress(ToAddressVo vo) {
        if (vo != null) {
            // Status "1" is the success case. Any other status shows the info code and message,
            // then still submits below.
            if ("1".equals(vo.getStatus())) {
                ToAddressVo.RegeocodeBean regeocode = vo.getRegeocode();
                if (regeocode != null) {
                    if (regeocode.getAddressComponent() != null) {
                        adCode = regeocode.getAddressComponent().getAdcode();
                    }
                    address = regeocode.getFormatted_address();
                    // If the formatted address is empty, the first POI's address plus name is
                    // used. If that is also empty, the address components are joined, and the city
                    // is left out when it is empty.
                    if (TextUtils.isEmpty(address)) {
                        if (regeocode.getPois() != null && regeocode.getPois().size() > 0) {
                            address = regeocode.getPois().get(0).getAddress() + regeocode.getPois().get(0).getName();
                        }
                        if (TextUtils.isEmpty(address)) {
                            ToAddressVo.RegeocodeBean.AddressComponentBean addressComponent = vo.getRegeocode().getAddressComponent();
                            if (addressComponent != null) {
                                if (TextUtils.isEmpty(addressComponent.getCity())) {
                                    address = addressComponent.getProvince() + addressComponent.getDistrict() + addressComponent.getTownship();
                                } else {
                                    address = addressComponent.getProvince() + addressComponent.getCity() + addressComponent.getDistrict() + addressComponent.getTownship();
                                }
                            }
                        }
                    }
                }
            } else {
                ToastUtil.showShortlToast("地址Api解析：" + vo.getInfocode() + ":" + vo.getInfo());
            }
        }
        //调用接口，保存后上传数据
        mPresenter.loadOrUnload(orderListVo, tvTime.getText().toString(),
                photos, type, weight, latitude, longitude, address, continueTransportMark, adCode);
    }

    @Override
    public void getAddressError() {
        //调用接口，保存后上传数据
        mPresenter.loadOrUnload(orderListVo, tvTime.getText().toString(),
                photos, type, weight, latitude, longitude, address, continueTransportMark, adCode);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_loading;
    }

    //逆地理编码回调
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A success with a non-empty formatted address submits at once. A null or empty result, or
        // any other return code (shown in a toast first), falls back to toAddress.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            //解析result获取地址描述信息
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                address = result.getRegeocodeAddress().getFormatAddress();
                if (TextUtils.isEmpty(address)) {
                    mPresenter.toAddress(longitude + "," + latitude);
                } else {
                    //调用接口，保存后上传数据
                    mPresenter.loadOrUnload(orderListVo, tvTime.getText().toString(),
                            photos, type, weight, latitude, longitude, address, continueTransportMark, adCode);
                }
            } else {
                mPresenter.toAddress(longitude + "," + latitude);
            }
        } else {
            ToastUtil.showShortlToast("逆地理编码解析返回码：" + rCode);
            mPresenter.toAddress(longitude + "," + latitude);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }
}
