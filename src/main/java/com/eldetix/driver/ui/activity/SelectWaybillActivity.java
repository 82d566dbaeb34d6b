/*
 * Lets a driver tick several waybills related to orderBean and submit them as one batch, with type
 * 0 selecting the loading wording and any other value the unloading wording. Pull-to-refresh asks
 * WaybillPresenter.checkZcWaybillList for rows, and checkZcWaybill fills the list. Row taps and
 * the select-all box both write each row's checked flag and the count field. Submitting joins the
 * checked ids, requests a location fix, and gets an address from the fix itself, from the AMap
 * reverse geocoder, or from the presenter's toAddress lookup. Every address path ends in toLoad,
 * which reads the shared coordinate, address and adCode fields and routes to the weight-paper
 * upload screen.
 */
package com.eldetix.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.WaybillPresenter;
import com.eldetix.driver.ui.view.WaybillView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.locationrecord.LocationManager;
import com.eldetix.locationrecord.MapUtil;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.paramvo.BatchWaybillParamVo;
import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.LoadResultVo;
import com.eldetix.network.vo.OrderListVo;
import com.eldetix.network.vo.ToAddressVo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsavan.base.ActivityManager;
import com.valsavan.base.utils.ToastUtil;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.List;
import java.util.Locale;

public class SelectWaybillActivity extends MBaseActivity<WaybillPresenter> implements WaybillView, OnRefreshListener, CompoundButton.OnCheckedChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    @Autowired(name = "type")
    int type;
    @Autowired(name = "orderBean")
    OrderListVo.ListBean orderBean;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcWaybills)
    EmptyRecyclerView rcWaybills;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Adapter over itemEntityListDevice; checkZcWaybill clears and refills that entity list and
     * then notifies this adapter.
     */
    private Y_MultiRecyclerAdapter deviceAdapter;
    private Y_ItemEntityList itemEntityListDevice = new Y_ItemEntityList();
    /**
     * Latest rows from checkZcWaybill, or null before the first result; submit and select-all
     * return early while it is null.
     */
    private List<OrderListVo.ListBean> listBean;
    private String wayBillIds = "";//多选的ID
    private LocationManager locationManager;
    /**
     * latitude, longitude, address and adCode are written by the location and geocoding callbacks
     * and read by toLoad; they start at 0.0 and null.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String adCode;//地区码
    private GeocodeSearch geocodeSearch;//逆地理编码
    /**
     * Number of rows ticked by tapping, reset to 0 on each refresh. The select-all box sets it to
     * listBean.size() or 0 and takes its label count from listBean.size().
     */
    private int count;

    @Override
    public void initPresenter() {
        // attachView links the presenter to this activity, which receives its results through the
        // WaybillView methods below.
        mPresenter = new WaybillPresenter();
        mPresenter.attachView(this, this);

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_waybill;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // type 0 picks the loading title and button label, any other value the unloading ones; the
        // title resource takes one formatting argument.
        if (type == 0) {
            tvTitle.setText(getResources().getString(R.string.dialog_load_unload_batch, "装"));
            btnSubmit.setText(getResources().getString(R.string.order_list_loading));
        } else {
            tvTitle.setText(getResources().getString(R.string.dialog_load_unload_batch, "卸"));
            btnSubmit.setText(getResources().getString(R.string.order_list_unload));
        }
        // If the constructor throws AMapException, geocodeSearch stays null and the location
        // callback uses mPresenter.toAddress instead of the device-side reverse geocoder.
        try {
            geocodeSearch = new GeocodeSearch(activity);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rcWaybills.setLayoutManager(manager);
        deviceAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListDevice);
        rcWaybills.setAdapter(deviceAdapter);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(this);
        // autoRefresh fires onRefresh, which issues the first list request, so initData makes no
        // separate load call.
        refreshLayout.autoRefresh();
        cbAll.setOnCheckedChangeListener(this);
        // Only warns and offers the system location settings screen; the list still loads.
        // Submitting checks the service again in initLocation.
        if (!MapUtil.isLocServiceEnable(activity)) {
            //开启定位
            final CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
            builder.setTitle(getResources().getString(R.string.dialog_title))
                    .setMessage(R.string.dialog_open_loc_service)
                    .setLineShow(true)
                    .setPositive(getResources().getString(R.string.dialog_to_open_loc_service), (dialog, which) -> {
                        dialog.dismiss();
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    });
            CustomDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Entered from submit. Any previous LocationManager is released before it is replaced, so
     * repeated submits each start from a new manager.
     */
    private void initLocation() {
        if (locationManager != null) {
            locationManager.release();
        }
        locationManager = new LocationManager();
        // With the service off, only the settings dialog is shown and no fix is requested; the
        // user has to submit again after turning it on.
        if (!MapUtil.isLocServiceEnable(activity)) {
            //开启定位
            final CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
            builder.setTitle(getResources().getString(R.string.dialog_title))
                    .setMessage(R.string.dialog_open_loc_service)
                    .setLineShow(true)
                    .setPositive(getResources().getString(R.string.dialog_to_open_loc_service), (dialog, which) -> {
                        dialog.dismiss();
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    });
            CustomDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } else {
            // The fix is requested only after PermissionUtil reports the location permission as
            // granted; onGranted both registers the listener and starts the request.
            new PermissionUtil(activity).setCallBack(new PermissionUtil.CallBack() {
                @Override
                public void onGranted() {
                    locationManager.init(new LocationManager.LocationListener() {
                        @Override
                        public void onLocationChanged(LocationManager.Location location) {
                            // Only error code 0 counts as a usable fix. A null location falls into
                            // the else branch, and if the service is still on, that branch shows
                            // a generic failure message for it.
                            if (location != null && location.getErrorCode() == 0) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                address = location.getAddress();
                                adCode = location.getAdCode();
                                // Both coordinates must be strictly positive to go on; a fix with
                                // either at or below zero shows the error code toast instead.
                                if (latitude > 0 && longitude > 0) {
                                    // With no address in the fix, the coordinates are rounded to
                                    // six decimals and reverse-geocoded. Locale.US keeps a dot
                                    // separator so Double.valueOf can parse the text, e.g.
                                    // 31.23456789 becomes "31.234568" and then 31.234568.
                                    if (TextUtils.isEmpty(address)) {
                                        latitude = Double.valueOf(String.format(Locale.US, "%.6f", latitude));
                                        longitude = Double.valueOf(String.format(Locale.US, "%.6f", longitude));
                                        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                                        // 200 is the search radius and GeocodeSearch.AMAP the
                                        // coordinate type; the answer arrives in
                                        // onRegeocodeSearched.
                                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                                        if (geocodeSearch != null) {
                                            geocodeSearch.getFromLocationAsyn(query);
                                        } else {
                                            // Without a device geocoder the presenter is asked
                                            // instead, with a "longitude,latitude" string such as
                                            // "121.5,31.2"; its answer arrives in getAddress or
                                            // getAddressError.
                                            mPresenter.toAddress(longitude + "," + latitude);
                                        }
                                    } else {
                                        // An address ending in one of these three suffixes is
                                        // resolved again through the presenter; any other address
                                        // is used as is and toLoad runs at once.
                                        if (address.endsWith("市") || address.endsWith("区") || address.endsWith("县")) {
                                            mPresenter.toAddress(longitude + "," + latitude);
                                        } else {
                                            toLoad();
                                        }
                                    }
                                } else {
                                    ToastUtil.showShortlToast("定位失败,错误码:" + location.getErrorCode() + ",错误信息:" + location.getErrorMsg());
                                }
                            } else {
                                // A failed or null fix with the service now off reopens the
                                // settings dialog; with the service on, a null fix gets the
                                // generic failure message and a non-zero error code gets its code
                                // and text.
                                if (!MapUtil.isLocServiceEnable(activity)) {
                                    //开启定位
                                    final CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                                    builder.setTitle(getResources().getString(R.string.dialog_title))
                                            .setMessage(R.string.dialog_open_loc_service)
                                            .setLineShow(true)
                                            .setPositive(getResources().getString(R.string.dialog_to_open_loc_service), (dialog, which) -> {
                                                dialog.dismiss();
                                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                                startActivity(intent);
                                            });
                                    CustomDialog dialog = builder.create();
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.setCancelable(true);
                                    dialog.show();
                                } else if (location == null) {
                                    showToast(getResources().getString(R.string.login_location_service_failed));
                                } else {
                                    showToast("定位失败,错误码:" + location.getErrorCode() + ",错误信息:" + location.getErrorMsg());
                                }
                            }
                        }
                    });
                    locationManager.requestLoc(true);
                }
            }).showPermission(PermissionUtil.LOCATION);
        }
    }


    private void toLoad() {
        // Negative coordinates become null and end in the failure toast, e.g. -1.5 gives null; 0.0
        // gives "0.0" and goes on.
        String lat = latitude >= 0 ? String.valueOf(latitude) : null;
        String lng = longitude >= 0 ? String.valueOf(longitude) : null;
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            ToastUtil.showShortlToast(getResources().getString(R.string.login_location_service_failed));
        } else {
            // waybillIds carries the joined selection and waybillId the id of the order this
            // screen was opened for, left unset when orderBean is null.
            BatchWaybillParamVo vo = new BatchWaybillParamVo();
            vo.setWaybillIds(wayBillIds);
            if (orderBean != null) {
                vo.setWaybillId(orderBean.getWaybillId());
            }
            vo.setLongitude(String.valueOf(longitude));
            vo.setLatitude(String.valueOf(latitude));
            vo.setAddress(address);
            vo.setType(String.valueOf(type));
            // adCode comes from the fix, or from getAddress when the presenter's lookup returned
            // an address component.
            vo.setLoadingCountrySubdivisionCodeSystem(adCode);
            // Passes the parameter object, type and orderBean on to the upload screen; this
            // activity is not finished here.
            ARouter.getInstance().build("/logis_app/UploadWeightPaperActivity").withSerializable("param", vo).withInt("type", type).withParcelable("orderBean", orderBean).navigation();
        }
    }

    @OnClick({R.id.imgbtnBack, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.btn_submit:
                // Rebuilt on every tap so an earlier selection never carries into this submission.
                wayBillIds = "";
                if (listBean == null) {
                    ToastUtil.showShortlToast(getResources().getString(R.string.select_one_order));
                    return;
                }
                // Joins checked ids with a trailing comma that is then cut off, e.g. checked ids
                // 17 and 42 give "17,42," and then "17,42"; null rows are skipped.
                for (OrderListVo.ListBean bean : listBean) {
                    if (bean != null) {
                        if (bean.isChecked()) {
                            wayBillIds += bean.getWaybillId() + ",";
                        }
                    }
                }
                // No checked rows leaves the string empty, so the same prompt as for a null list
                // is shown and no location is requested.
                if (TextUtils.isEmpty(wayBillIds)) {
                    ToastUtil.showShortlToast(getResources().getString(R.string.select_one_order));
                    return;
                } else {
                    wayBillIds = wayBillIds.substring(0, wayBillIds.length() - 1);
                    initLocation();
                }
                break;
        }

    }

    @Override
    public void checkZcWaybill(List<OrderListVo.ListBean> listBean) {
        // Each result replaces the previous rows; the entity list is cleared before refilling so
        // rows never pile up across refreshes.
        this.listBean = listBean;
        rcWaybills.setEmptyView(llEmpty);
        itemEntityListDevice.clear();
        if (this.listBean != null && this.listBean.size() > 0) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            // The bind callback runs per row and draws the icon from that row's checked flag, so
            // flags set by select-all show after notifyDataSetChanged.
            itemEntityListDevice.addItems(R.layout.logis_item_waybill_list_select, this.listBean).addOnBind(R.layout.logis_item_waybill_list_select, new Y_OnBind() {
                @Override
                public void onBindChildViewData(GeneralRecyclerViewHolder generalRecyclerViewHolder, Object itemData, int position, List<Object> payloads) {
                    mPresenter.setList1(generalRecyclerViewHolder, (OrderListVo.ListBean) itemData, position, payloads);
                    final ImageView imgCheck = (ImageView) generalRecyclerViewHolder.getChildView(R.id.ivCheck);
                    if (((OrderListVo.ListBean) itemData).isChecked()) {
                        imgCheck.setBackgroundResource(R.mipmap.check_click);
                    } else {
                        imgCheck.setBackgroundResource(R.mipmap.check_norml);
                    }
                    LinearLayout llItem = (LinearLayout) generalRecyclerViewHolder.getChildView(R.id.llItem);
                    ViewDoubleHelper.hookView(llItem);
                    llItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Toggles this row's flag and moves count by one. With 3 rows, ticking
                            // two gives count 2 and the label suffix "(2)"; ticking the third
                            // makes count equal listBean.size() and checks cbAll, whose listener
                            // then sets every flag and count to 3.
                            if (!((OrderListVo.ListBean) itemData).isChecked()) {
                                ((OrderListVo.ListBean) itemData).setChecked(true);
                                imgCheck.setBackgroundResource(R.mipmap.check_click);
                                count++;
                            } else {
                                ((OrderListVo.ListBean) itemData).setChecked(false);
                                imgCheck.setBackgroundResource(R.mipmap.check_norml);
                                count--;
                            }
                            // Rebinds the row so the icon is redrawn from the flag just set.
                            deviceAdapter.notifyItemChanged(position);
                            if (count == 0) {
                                btnSubmit.setText(type == 0 ? getResources().getString(R.string.order_list_loading) : getResources().getString(R.string.order_list_unload));
                            } else {
                                btnSubmit.setText((type == 0 ? getResources().getString(R.string.order_list_loading) : getResources().getString(R.string.order_list_unload)) + "(" + count + ")");
                            }
                            if (count == listBean.size()) {
                                cbAll.setChecked(true);
                            }
                        }
                    });
                }
            });
        } else {
            // An empty or null result still ends the refresh; if the adapter still reports items
            // the footer shows no more data, otherwise load-more is finished and switched off.
            refreshLayout.finishRefresh(true);
            if (deviceAdapter.getItemCount() > 0) {
                //提示无更多
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                //不显示无更多
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // Needed in both branches because the entity list was cleared above.
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * This and the following WaybillView callbacks have empty bodies, so those presenter results
     * change nothing on this screen.
     */
    @Override
    public void cancleSuccess(OrderListVo.ListBean bean) {
    }

    @Override
    public void getOrderListFailure() {

    }

    @Override
    public void getOrderListSuccess(OrderListVo listVo) {

    }

    @Override
    public void loadSuccess(int position, OrderListVo.ListBean data, LoadResultVo vo) {
    }

    @Override
    public void locationSt(OrderListVo.ListBean listBean, int type) {

    }


    @Override
    public void toWXMinProgram(WxUrlVo vo) {

    }

    @Override
    public void toWXMinProgramCheckFail(LogisStatusVo vo) {

    }

    @Override
    public void getAddress(ToAddressVo regeocodeVo) {
        // Every path, including a null result or a status other than "1", falls through to toLoad,
        // so submission goes on with whatever address and adCode are held.
        if (regeocodeVo != null) {
            if ("1".equals(regeocodeVo.getStatus())) {
                ToAddressVo.RegeocodeBean regeocodeBean = regeocodeVo.getRegeocode();
                if (regeocodeBean != null) {
                    if (regeocodeBean.getAddressComponent() != null) {
                        adCode = regeocodeBean.getAddressComponent().getAdcode();
                    }
                    // Address fallback order: formatted address, then the first POI's address plus
                    // its name, then province, city, district and township joined from the address
                    // component, leaving out the city when it is empty.
                    address = regeocodeBean.getFormatted_address();
                    if (TextUtils.isEmpty(address)) {
                        if (regeocodeBean.getPois() != null && regeocodeBean.getPois().size() > 0) {
                            address = regeocodeBean.getPois().get(0).getAddress() + regeocodeBean.getPois().get(0).getName();
                        }
                        if (TextUtils.isEmpty(address)) {
                            ToAddressVo.RegeocodeBean.AddressComponentBean addressComponentBean = regeocodeVo.getRegeocode().getAddressComponent();
                            if (addressComponentBean != null) {
                                if (TextUtils.isEmpty(addressComponentBean.getCity())) {
                                    address = addressComponentBean.getProvince() + addressComponentBean.getDistrict() + addressComponentBean.getTownship();
                                } else {
                                    address = addressComponentBean.getProvince() + addressComponentBean.getCity() + addressComponentBean.getDistrict() + addressComponentBean.getTownship();
                                }
                            }
                        }
                    }
                }
            } else {
                // A status other than "1" only shows the info code and message; the values from
                // the location fix are kept.
                ToastUtil.showShortlToast(regeocodeVo.getInfocode() + ":" + regeocodeVo.getInfo());
            }
        }
        toLoad();
    }

    @Override
    public void getAddressError() {
        // A failed lookup still proceeds with the values from the location fix.
        toLoad();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // count and the label are reset before the request because checkZcWaybill replaces every
        // row.
        refreshLayout.resetNoMoreData();
        count = 0;
        btnSubmit.setText(type == 0 ? getResources().getString(R.string.order_list_loading) : getResources().getString(R.string.order_list_unload));
        // orderBean must come in the route extras, as its waybill id is read here without a null
        // check.
        mPresenter.checkZcWaybillList(orderBean.getWaybillId(), type);
        llEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Before the first result there are no rows to change.
        if (listBean == null) {
            return;
        }
        for (OrderListVo.ListBean bean : listBean) {
            if (b) {
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
            }
        }
        // count follows the box: the row total when checked, 0 when cleared; e.g. 5 rows checked
        // give the label suffix "(5)".
        count = b ? listBean.size() : 0;
        if (b) {
            btnSubmit.setText((type == 0 ? getResources().getString(R.string.order_list_loading) : getResources().getString(R.string.order_list_unload)) + "(" + listBean.size() + ")");
        } else {
            btnSubmit.setText(type == 0 ? getResources().getString(R.string.order_list_loading) : getResources().getString(R.string.order_list_unload));
        }
        // Redraws every row so each bind reads the new flag.
        deviceAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only a success code with a non-empty formatted address goes straight to toLoad, after a
        // toast showing the code; every other case asks the presenter for the address instead.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                address = result.getRegeocodeAddress().getFormatAddress();
                if (TextUtils.isEmpty(address)) {
                    mPresenter.toAddress(longitude + "," + latitude);
                } else {
                    ToastUtil.showShortlToast("逆地理解析返回码" + rCode);
                    toLoad();
                }
            } else {
                mPresenter.toAddress(longitude + "," + latitude);
            }
        } else {
            mPresenter.toAddress(longitude + "," + latitude);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the location manager if a submit created one.
        if (locationManager != null) {
            locationManager.release();
        }
        super.onDestroy();
    }
}
