/*
 * Screen where a driver records loading (type 0) or unloading (any other type) of a waybill: it
 * shows driver and plate, a time the driver can change, and a photo list whose first row is the
 * weight-paper capture slot. Photos come from a camera or album popup, are uploaded by
 * HaierLoadingPresenter, and return through uploadPicSuccess as new rows. Saving checks location
 * service and permission, takes a fix, and then either asks the presenter for electric-fence
 * center info or resolves an address (AMap GeocodeSearch or the presenter's toAddress lookup)
 * before calling loadOrUnload. The fields latitude, longitude, address, adCode and photos carry
 * that state from the location callback into the asynchronous geocoding callbacks. Presenter
 * callbacks close the screen after a successful submit, after a WeChat mini program hand-off, or
 * when a check fails.
 */
package com.eldetix.driver.haier.ui.activity;

import android.app.Activity;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.cjt2325.cameralibrary.CameraBuilder;
import com.cjt2325.cameralibrary.JCamera;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.GlideEngine;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.haier.ui.presenter.HaierLoadingPresenter;
import com.eldetix.driver.haier.ui.view.HaierLoadingView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.DeviceUtils;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.driver.utils.locationOpenApi.LocationOpenApiManager;
import com.eldetix.driver.utils.locationOpenApi.LocationParams;
import com.eldetix.driver.utils.textFilter.InputFilterMinMax;
import com.eldetix.locationrecord.LocationManager;
import com.eldetix.locationrecord.LocationUtil;
import com.eldetix.locationrecord.MapUtil;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.HaierOrderListVo;
import com.eldetix.network.vo.LoginVo;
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
 * Acts both as the presenter's HaierLoadingView and as the AMap geocoder listener; results reach
 * it through the callbacks at the end of the class.
 */
public class HaierLoadingActivity extends MBaseActivity<HaierLoadingPresenter> implements HaierLoadingView, GeocodeSearch.OnGeocodeSearchListener {
    
    
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPlateNum)
    TextView tvPlateNum;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tvPriceTitle)
    TextView tvPriceTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvWeightTitle)
    TextView tvWeightTitle;
    @BindView(R.id.rcViewPhotos)
    EmptyRecyclerView rcViewPhotos;
    @BindView(R.id.tvTimeTitle)
    TextView tvTimeTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.etWeight)
    TextView etWeight;
    @BindView(R.id.llWeight)
    LinearLayout llWeight;
    
    /**
     * Filled from the "orderListVo" Intent extra; its fence flag steers saving and its actual
     * despatch time bounds the unload time. When it is null, initView leaves name and plate blank.
     */
    HaierOrderListVo.ListBean orderListVo;
    /**
     * Every nonzero value takes the unload branches, not only 1.
     */
    int type;//0装货 1卸货
    
    private GeocodeSearch geocodeSearch;
    private LocationManager locationManager;
    /**
     * Snapshot of the photo rows taken when a fix arrives, so the later geocoding callbacks submit
     * the same items; index 0 is the capture slot, whose data is null.
     */
    private List<Object> photos;
    
    private LoginVo loginVo;
    
    private Y_MultiRecyclerAdapter photoAdapter;
    private Y_ItemEntityList itemEntityListPhoto = new Y_ItemEntityList();
    /**
     * Points at the image view bound at row 0 and stays null until that row is bound. Uploads hand
     * it to the presenter, and while it shows progress a tap on row 0 is ignored.
     */
    private ProgressImageView ivLoadWeight;
    
    /**
     * -1.0 marks "no fix yet"; a fix is only used when both coordinates are above 0.
     */
    private double latitude = -1.0;
    private double longitude = -1.0;
    /**
     * Starts empty; set by the location fix and possibly replaced by either reverse-geocoding path
     * before submission.
     */
    private String address = "";
    private String adCode;
    
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_loading;
    }
    
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        try {
            // If the geocoder cannot be created, geocodeSearch stays null and address lookup later
            // falls back to the presenter's toAddress lookup.
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e1) {
            e1.printStackTrace();
        }
        // InputFilterMinMax is built with the bounds 0 and 999999.999 and a 3; the weight row
        // llWeight is hidden further down.
        etWeight.setFilters(new InputFilter[]{new InputFilterMinMax(0.00, 999999.999, 3)});
        
        // Zero selects the loading title and texts; every other value gets the unloading ones.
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
        // Price and weight rows are hidden, leaving name, plate, time and photos visible.
        tvPriceTitle.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        tvPrice.setVisibility(View.GONE);
        llWeight.setVisibility(View.GONE);
        
        if (orderListVo != null) {
            tvName.setText(orderListVo.getDriverName());
            tvPlateNum.setText(orderListVo.getVehicleNumber());
        }
        
        // Defaults to the current time from DateUtil.getDateStr; onActivityResult may replace it,
        // and this text is what gets submitted.
        tvTime.setText(DateUtil.getDateStr());
        
        // The layout manager refuses vertical scrolling and nested scrolling is off, so the list
        // only lays out its rows and never scrolls by itself.
        LinearLayoutManager manager = new LinearLayoutManager(App.mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewPhotos.setLayoutManager(manager);
        rcViewPhotos.setNestedScrollingEnabled(false);
        photoAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListPhoto);
        rcViewPhotos.setAdapter(photoAdapter);
        
        // Seeds the list with a null item: row 0 becomes the capture slot, and each uploaded photo
        // is appended after it.
        addList(null);
    }
    
    /**
     * Shows a two-option bottom popup, matched by comparing the tapped text with the take-photo
     * string. Taking a photo starts JCamera with ciCode and savePath, so its result arrives under
     * ciCode with the file path in "savePath"; the camera's select action and the album option
     * both open EasyPhotos for one pick under requestCode.
     */
    private void selectOrCamera(int requestCode, int ciCode, String savePath) {
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.driver_auth_photo_take));
        list.add(getResources().getString(R.string.driver_auth_photo_sel));
        // The popup is anchored on the first child of the content view, which is the root of the
        // inflated layout.
        ViewGroup v = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        new PopUtils().showBottomPops(activity, list, "", v, v, null, new PopUtils.OnPopItemClickListener() {
            @Override
            public void onItemClick(String text) {
                if (getResources().getString(R.string.driver_auth_photo_take).equals(text)) {
                    JCamera.createCamera(HaierLoadingActivity.this)
                            .setOnSelectListener(new CameraBuilder.OnSelectListener() {
                                @Override
                                public void onSelect() {
                                    EasyPhotos.createAlbum(HaierLoadingActivity.this, false, GlideEngine.getInstance())
                                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                            .setPuzzleMenu(false)
                                            .setCleanMenu(false)
                                            .start(requestCode);
                                    
                                }
                            }).start(ciCode, savePath);
                    
                } else {
                    EasyPhotos.createAlbum(HaierLoadingActivity.this, false, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                            .setPuzzleMenu(false)
                            .setCleanMenu(false)
                            .start(requestCode);
                }
            }
        });
    }
    
    /**
     * The calendar screen returns the picked Calendar to onActivityResult under
     * REQUEST_CODE_SELECT_DATE.
     */
    @OnClick(R.id.tvTime)
    public void onTimeClick(View view) {
        ARouter.getInstance().build("/logis_app/CalendarActivity").navigation(activity, ActivityManager.REQUEST_CODE_SELECT_DATE);
    }
    
    /**
     * Submission runs in stages from here: location service check, location permission, a fix in
     * initLocation, optional address resolution, then the presenter call. With the service off
     * nothing is submitted; the dialog only opens system location settings, and the user must tap
     * save again.
     */
    @OnClick(R.id.tvSave)
    public void onSaveClick(View view) {
        if (!MapUtil.isLocServiceEnable(activity)) {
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
            return;
        }
        // Only the granted path is handled here; initLocation runs once permission is given.
        PermissionUtil permissionUtil =
                new PermissionUtil(activity).setCallBack(new PermissionUtil.CallBack() {
                    @Override
                    public void onGranted() {
                        initLocation();
                    }
                });
        permissionUtil.showPermission(PermissionUtil.LOCATION);
    }
    
    /**
     * Requests one fix through LocationUtil and routes it. A positive fix that already has an
     * address is submitted directly, unless the address ends with 市, 区 or 县, in which case
     * toAddress re-resolves it first. A fix without an address goes to AMap reverse geocoding, or
     * to toAddress when the geocoder could not be created. A failure, or a coordinate at or below
     * 0, only shows a toast.
     */
    private void initLocation() {
        
        LocationUtil locationUtil = new LocationUtil(activity).setLocationListener(new LocationUtil.LocationListener() {
            @Override
            public void LocationSuc(double latitude, double longitude, String address, String adCode) {
                HaierLoadingActivity.this.latitude = latitude;
                HaierLoadingActivity.this.longitude = longitude;
                HaierLoadingActivity.this.address = address;
                HaierLoadingActivity.this.adCode = adCode;
                // Copies the rows now, so every later callback submits this snapshot.
                photos = new ArrayList<>(itemEntityListPhoto.getItems());
                if (HaierLoadingActivity.this.type == 0) {
                    // For loading with fence flag 1, address resolution is skipped and the raw fix
                    // goes to getCenterInfo.
                    if (HaierLoadingActivity.this.orderListVo.getElectricFenceFlag() == 1) {//电子围栏
                        mPresenter.getCenterInfo(orderListVo, tvTime.getText().toString(), photos, type, HaierLoadingActivity.this.latitude, HaierLoadingActivity.this.longitude, HaierLoadingActivity.this.address, HaierLoadingActivity.this.adCode);
                        return;
                    }
                }
                // Both coordinates must be above 0; the initial -1.0, a zero fix or negative
                // coordinates count as a failed location.
                if (HaierLoadingActivity.this.latitude > 0 && HaierLoadingActivity.this.longitude > 0) {
                    if (TextUtils.isEmpty(HaierLoadingActivity.this.address)) {
                        // Coordinates are cut to six decimals before the query: 36.0671234 formats
                        // as "36.067123" and parses back to 36.067123. Locale.US keeps the decimal
                        // separator a dot, so Double.valueOf can parse the text whatever the
                        // device locale.
                        HaierLoadingActivity.this.latitude =
                                Double.valueOf(String.format(Locale.US, "%.6f", HaierLoadingActivity.this.latitude));
                        HaierLoadingActivity.this.longitude =
                                Double.valueOf(String.format(Locale.US, "%.6f", HaierLoadingActivity.this.longitude));
                        LatLonPoint latLonPoint = new LatLonPoint(HaierLoadingActivity.this.latitude, HaierLoadingActivity.this.longitude);
                        // Searches within 200 meters of the point in AMap coordinates; the answer
                        // arrives in onRegeocodeSearched.
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                        if (geocodeSearch != null) {
                            geocodeSearch.getFromLocationAsyn(query);
                        } else {
                            // The lookup takes "longitude,latitude", longitude first, e.g.
                            // "120.3826,36.067123".
                            mPresenter.toAddress(HaierLoadingActivity.this.longitude + "," + HaierLoadingActivity.this.latitude);
                        }
                    } else {
                        // An address ending in one of these region suffixes is not submitted here;
                        // toAddress resolves it again and getAddress then submits.
                        if (HaierLoadingActivity.this.address.endsWith("市") || HaierLoadingActivity.this.address.endsWith("区")
                                || HaierLoadingActivity.this.address.endsWith("县")) {
                            mPresenter.toAddress(HaierLoadingActivity.this.longitude + "," + HaierLoadingActivity.this.latitude);
                        } else {
                            mPresenter.loadOrUnload(orderListVo, tvTime.getText().toString(), photos, type, HaierLoadingActivity.this.latitude, HaierLoadingActivity.this.longitude, HaierLoadingActivity.this.address, HaierLoadingActivity.this.adCode);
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
        });
        locationUtil.getLocation();
    }
    
    
    /**
     * Handles three results: a picked date, a camera shot and an album pick. Other request codes,
     * results other than RESULT_OK and null data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityManager.REQUEST_CODE_SELECT_DATE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Calendar calendarDay = (Calendar) data.getSerializableExtra("calendarDay");
                if (calendarDay != null) {
                    // When unloading, a time earlier than the order's actual despatch time is
                    // refused with a toast and tvTime keeps its old text; e.g. a pick one hour
                    // before despatch is rejected. Both times are compared as epoch milliseconds.
                    if (type != 0) {
                        Date loadTime = DateUtil.getDate(orderListVo.getDespatchActualDateTime(), "yyyy-MM-dd HH:mm:ss");
                        if (calendarDay.getTime().getTime() < loadTime.getTime()) {
                            showToast(R.string.unload_time_earlyer_load_time);
                            return;
                        }
                    }
                    // Stored in the same yyyy-MM-dd HH:mm:ss form that the despatch time is parsed
                    // from.
                    tvTime.setText(DateUtil.format(calendarDay.getTime(), "yyyy-MM-dd HH:mm:ss"));
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_WEIGHT_PAPER && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The camera returns the saved file path, which is uploaded through the presenter
                // together with the row-0 view ivLoadWeight.
                String path = data.getStringExtra("savePath");
                mPresenter.uploadPic(path, ivLoadWeight);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_WEIGHT_PAPER && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Only the first selected photo is uploaded; a missing or empty list does nothing.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    mPresenter.uploadPic(photo.path, ivLoadWeight);
                }
            }
        }
    }
    
    /**
     * Appends one row holding uploadVo (null for the capture slot), registers the bind callback
     * for the row layout and refreshes the adapter. Binding sizes the image to the window width
     * less 30 dp at a 69:43 ratio, shows delete only on rows after the first, and loads the upload
     * with a placeholder chosen by type and by whether the row is first.
     */
    private void addList(UploadVo uploadVo) {
        itemEntityListPhoto.addItem(R.layout.logis_item_weight_pic, uploadVo)
                .addOnBind(R.layout.logis_item_weight_pic, new Y_OnBind() {
                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object resultData, int position, List<Object> datas) {
                        ImageView ivLoadWeight = holder.getChildView(R.id.ivLoadWeight);
                        // With a 1080 px window and 30 dp equal to 90 px, width is 990 and the
                        // height is (int)(990 × 43 / 69) = 616 px.
                        double width = AndroidUtil.getWindowWidth(activity) - AndroidUtil.dp2px(30);
                        ViewGroup.LayoutParams lp = ivLoadWeight.getLayoutParams();
                        lp.height = (int) (width * 43 / 69);
                        ivLoadWeight.setLayoutParams(lp);
                        ImageView ivDel = holder.getChildView(R.id.ivDel);
                        // Row 0 is the capture slot and cannot be deleted.
                        if (position == 0) {
                            ivDel.setVisibility(View.GONE);
                        } else {
                            ivDel.setVisibility(View.VISIBLE);
                        }
                        ViewDoubleHelper.hookView(ivDel);
                        ivDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                                builder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                                        .setMessage(R.string.dialog_del_pic)
                                        .setLineShow(true)
                                        .setPositive(App.mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                                            dialog.dismiss();
                                            // After confirmation the row at the bound position is
                                            // removed and the whole list is rebound, so later rows
                                            // move down by one.
                                            itemEntityListPhoto.remove(position);
                                            photoAdapter.notifyDataSetChanged();
                                            
                                        });
                                CustomDialog dialog = builder.create();
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setCancelable(true);
                                dialog.show();
                                
                            }
                        });
                        
                        UploadVo uploadVo = (UploadVo) resultData;
                        // Row 0 refreshes the activity's ivLoadWeight reference each time it is
                        // bound.
                        if (position == 0) {
                            //第一张
                            HaierLoadingActivity.this.ivLoadWeight = holder.getChildView(R.id.ivLoadWeight);
                            if (type == 0) {//装货
                                // A null uploadVo, as in the seeded capture slot, loads nothing,
                                // so the view keeps what its layout shows.
                                if (uploadVo != null) {
                                    ImageLoadUtil.load(uploadVo.getPathPub(), (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.load_weight_paper);
                                }
                            } else {
                                if (uploadVo != null) {
                                    ImageLoadUtil.load(uploadVo.getPathPub(), (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.upload_weight_paper);
                                }
                            }
                        } else {
                            if (type == 0) {//装货
                                if (uploadVo != null) {
                                    ImageLoadUtil.load(uploadVo.getPathPub(), (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.load_default);
                                }
                            } else {
                                if (uploadVo != null) {
                                    ImageLoadUtil.load(uploadVo.getPathPub(), (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.upload_default);
                                }
                            }
                        }
                        // Row 0 opens the take/select popup with the weight-paper file path from
                        // FileUtil, unless ivLoadWeight is showing progress, in which case the tap
                        // does nothing; every other row opens a preview of its uploaded image.
                        holder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (position == 0) {
                                    if (HaierLoadingActivity.this.ivLoadWeight != null && HaierLoadingActivity.this.ivLoadWeight.getShowProgress()) {
                                    } else {
                                        selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_WEIGHT_PAPER, ActivityManager.REQUEST_CODE_CAMERA_WEIGHT_PAPER,
                                                FileUtil.getWeightPaperFile(App.mContext).getAbsolutePath());
                                    }
                                } else {
                                    new PopUtils().showPhotoPop(activity, uploadVo.getPathPub());
                                }
                            }
                        });
                    }
                });
        photoAdapter.notifyDataSetChanged();
    }
    
    /**
     * Only the first returned upload becomes a new row; a null or empty result adds nothing.
     */
    @Override
    public void uploadPicSuccess(List<UploadVo> uploadVo) {
        if (uploadVo != null && uploadVo.size() > 0) {
            addList(uploadVo.get(0));
        }
    }
    
    /**
     * After a successful submit, copies the waybill's ids, county codes, coordinates, truck number
     * and driver into LocationParams, passes them with type to LocationOpenApiManager.load, posts
     * the load/unload success event and closes the screen.
     */
    @Override
    public void loadSuccess(int type, HaierOrderListVo.ListBean listBean) {
        LocationParams params = new LocationParams();
        params.setWaybillId(listBean.getWaybillId());
        params.setStartCountyCode(listBean.getStartCountyCode());
        params.setEndCountyCode(listBean.getEndCountyCode());
        params.setStartLongitude(listBean.getStartLongitude());
        params.setStartLatitude(listBean.getStartLatitude());
        params.setEndLongitude(listBean.getEndLongitude());
        params.setEndLatitude(listBean.getEndLatitude());
        // Each location text fills the good_src_send_address format with two values: when address
        // and detail are both empty, the placeholder string and ""; otherwise address and detail,
        // with a null part replaced by "".
        params.setStartLocationText(TextUtils.isEmpty(listBean.getStartAddress()) && TextUtils.isEmpty(listBean.getStartAddressDetail()) ? String.format(getResources().getString(R.string.good_src_send_address), getResources().getString(R.string.placeholder), "") :
                String.format(getResources().getString(R.string.good_src_send_address), listBean.getStartAddress() == null ? "" : listBean.getStartAddress(), listBean.getStartAddressDetail() == null ? "" : listBean.getStartAddressDetail()));
        params.setEndLocationText(TextUtils.isEmpty(listBean.getEndAddress()) && TextUtils.isEmpty(listBean.getEndAddressDetail()) ? String.format(getResources().getString(R.string.good_src_send_address), getResources().getString(R.string.placeholder), "") :
                String.format(getResources().getString(R.string.good_src_send_address), listBean.getEndAddress() == null ? "" : listBean.getEndAddress(), listBean.getEndAddressDetail() == null ? "" : listBean.getEndAddressDetail()));
        params.setVehicleNumber(listBean.getTruckNo());
        params.setDriverName(listBean.getDriverName());
        LocationOpenApiManager.load(type, params);
        EventBus.getDefault().post(new MessageEvent<String>(MessageType.EVENT_TYPE_LOAD_OR_UPLOAD_WAYBILL_SUCCESS, null));
        finish();
    }
    
    /**
     * The presenter is created here and attached to this activity, whose HaierLoadingView methods
     * receive its results.
     */
    @Override
    public void initPresenter() {
        mPresenter = new HaierLoadingPresenter();
        ((HaierLoadingPresenter) mPresenter).attachView(this, this);
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        loginVo = DataHolder.getInstance().getLoginVo();
    }
    
    /**
     * Releases locationManager when one is set, before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.release();
        }
        super.onDestroy();
    }
    
    
    /**
     * Only reverse geocoding is requested in this class, so forward results are not handled.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    
    }
    
    /**
     * Completes the AMap branch started in initLocation. A success code with a non-empty formatted
     * address submits through loadOrUnload using the stored fix and photo snapshot. An empty or
     * missing address, or any other code (also shown in a toast), falls back to toAddress, whose
     * reply reaches getAddress.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                if (TextUtils.isEmpty(address)) {
                    mPresenter.toAddress(longitude + "," + latitude);
                } else {
                    mPresenter.loadOrUnload(orderListVo, tvTime.getText().toString(), photos, type, latitude, longitude, address, adCode);
                }
            } else {
                mPresenter.toAddress(longitude + "," + latitude);
            }
        } else {
            ToastUtil.showShortlToast("逆地理编码返回码：" + rCode);
            mPresenter.toAddress(longitude + "," + latitude);
        }
    }
    
    /**
     * Without WeChat installed the user gets a toast and the screen stays open. Otherwise a
     * non-null link opens ToWxMinProgramActivity with it as "url", and the screen closes either
     * way.
     */
    @Override
    public void toWXMinProgram(WxUrlVo wxUrlVo) {
        if (!DeviceUtils.isWeixinAvilible(activity)) {
            showToast("请先安装微信");
            return;
        }
        if (wxUrlVo != null) {
            String url = wxUrlVo.getOpenLink();
            ARouter.getInstance().build("/logis_app/ToWxMinProgramActivity").withString("url", url).navigation();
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
    
    /**
     * Only status code 10001 gets a dialog. Confirming asks the presenter for the mini program
     * with the logged-in driver's id, and the screen stays open until toWXMinProgram or
     * toWXMinProgramFail closes it; declining closes it. A null or other status closes at once.
     */
    @Override
    public void toWXMinProgramCheckFail(LogisStatusVo logisStatusVo) {
        if (logisStatusVo != null && 10001 == logisStatusVo.getCode()) {
            new CustomDialog.Builder(activity)
                    .setTitle(R.string.dialog_title_ticket)
                    .setMessage(R.string.dialog_tip_unload_qyb)
                    .setPositive(R.string.dialog_tip_tofinish, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LoginVo loginVo = DataHolder.getInstance().getLoginVo();
                            if (loginVo != null && loginVo.getDriver() != null) {
                                mPresenter.toMinProgram(loginVo.getDriver().getDriverId());
                            }
                        }
                    })
                    .setNegative(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .create().show();
        } else {
            finish();
        }
    }
    
    /**
     * Reply of the toAddress lookup. With status "1", adCode comes from the address component, and
     * address takes the first non-empty of: the formatted address, the first POI's address plus
     * name, or province, city (skipped when empty), district and township joined. Another status
     * only shows a toast with infocode and info. In every case, including a null reply,
     * loadOrUnload is then called with whatever address and adCode hold.
     */
    @Override
    public void getAddress(ToAddressVo toAddressVo) {
        if (toAddressVo != null) {
            if ("1".equals(toAddressVo.getStatus())) {
                ToAddressVo.RegeocodeBean regeocode = toAddressVo.getRegeocode();
                if (regeocode != null) {
                    if (regeocode.getAddressComponent() != null) {
                        adCode = regeocode.getAddressComponent().getAdcode();
                    }
                    address = regeocode.getFormatted_address();
                    if (TextUtils.isEmpty(address)) {
                        if (regeocode.getPois() != null && regeocode.getPois().size() > 0) {
                            // The parts are joined with no separator: POI address "A Road 1" and
                            // name "Depot" give "A Road 1Depot".
                            address = regeocode.getPois().get(0).getAddress() + regeocode.getPois().get(0).getName();
                        }
                        if (TextUtils.isEmpty(address)) {
                            ToAddressVo.RegeocodeBean.AddressComponentBean addressComponent = toAddressVo.getRegeocode().getAddressComponent();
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
                ToastUtil.showShortlToast("地址Api：" + toAddressVo.getInfocode() + ":" + toAddressVo.getInfo());
            }
        }
        mPresenter.loadOrUnload(orderListVo, tvTime.getText().toString(), photos, type, latitude, longitude, address, adCode);
    }
    
    /**
     * A failed lookup still submits, using the address and adCode kept from the fix or earlier
     * steps.
     */
    @Override
    public void getAddressError() {
        mPresenter.loadOrUnload(orderListVo, tvTime.getText().toString(), photos, type, latitude, longitude, address, adCode);
    }
}
