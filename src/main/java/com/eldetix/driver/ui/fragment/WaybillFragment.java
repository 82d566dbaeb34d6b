/*
 * Shows one tab of waybill orders, filtered by the "status" argument, as a list with
 * pull-to-refresh and paged load-more. The presenter fetches each page and answers through
 * getOrderListSuccess or getOrderListFailure, and the presenter also binds each row. A load or
 * unload action runs a chain of asynchronous steps: locationSt asks for location permission, and
 * initLocation takes a fix. The address then comes from the fix itself, from AMap reverse
 * geocoding or from presenter.toAddress, and the chain ends in presenter.loadOrUnloadSt. The
 * fields itemDatas, types, latitude, longitude, address and adCode carry the state between those
 * callbacks. EventBus events either refresh the list or, when this fragment is selected, start the
 * same location chain.
 */
package com.eldetix.driver.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.app.App;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.presenter.WaybillPresenter;
import com.eldetix.driver.ui.view.WaybillView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.DeviceUtils;
import com.eldetix.driver.utils.locationOpenApi.LocationOpenApiManager;
import com.eldetix.driver.utils.locationOpenApi.LocationParams;
import com.eldetix.locationrecord.LocationManager;
import com.eldetix.locationrecord.MapUtil;
import com.eldetix.logisticsbase.event.Event;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.LoadResultVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OrderListVo;
import com.eldetix.network.vo.ToAddressVo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsavan.base.MBaseFragment;
import com.valsavan.base.utils.ToastUtil;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运单
 */

public class WaybillFragment extends MBaseFragment<WaybillPresenter> implements WaybillView, OnRefreshListener, OnLoadMoreListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Filled by WaybillFragment_ViewBinding. llEmpty becomes its empty view only once the first
     * page result or failure arrives.
     */
    @BindView(R.id.rcView)
    EmptyRecyclerView rcView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * Sent with every page request. It also decides whether EVENT_TYPE_SINGLE_SIGNED is handled,
     * which happens only for "01".
     */
    private String status;
    /**
     * Index of this tab, passed back to the parent's setTitle together with the total count.
     */
    private int pos;

    /**
     * Backing list shared with deviceAdapter. Page 1 clears it and later pages append to it, so
     * notifyDataSetChanged must follow each change.
     */
    private Y_ItemEntityList itemEntityListDevice = new Y_ItemEntityList();
    private Y_MultiRecyclerAdapter deviceAdapter;

    /**
     * Page number starting at 1. onRefresh resets it, onLoadMore increments it before the request,
     * and a failed load-more decrements it.
     */
    private int currPage = 1;

    /**
     * With a null bundle no arguments are set, so status stays null and pos stays 0.
     */
    public static WaybillFragment newInstance(Bundle bundle) {
        WaybillFragment homeFragment = new WaybillFragment();
        if (bundle != null) {
            homeFragment.setArguments(bundle);
        }
        return homeFragment;
    }

    @Override
    public void initPresenter() {
        mPresenter = new WaybillPresenter();
        // The presenter calls back into this fragment through the WaybillView interface.
        mPresenter.attachView(this, activity);
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.logis_fragment_waybill, container, false);
    }

    @Override
    protected void initView(Bundle saveInstance) {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

        if (getArguments() != null) {
            status = getArguments().getString("status");
            pos = getArguments().getInt("pos");
        }

        // If the AMapException is thrown, geocodeSearch stays null, and initLocation falls back to
        // the server lookup for that case.
        try {
            geocodeSearch = new GeocodeSearch(getActivity());
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(App.mContext);
        rcView.setLayoutManager(layoutManager);
        deviceAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListDevice);
        rcView.setAdapter(deviceAdapter);

        // Both listeners are set before autoRefresh, so the refresh it starts reaches onRefresh
        // and loads page 1.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.autoRefresh();

        // Created here and used by initLocation for every fix; onDestroy releases it.
        locationManager = new LocationManager();

    }

    @Override
    protected void initData(Bundle saveInstance) {

    }

    /**
     * Re-enables load-more and clears the no-more-data mark, because an empty first page can leave
     * load-more disabled.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        currPage = 1;
        mPresenter.getOrderList(currPage, status);

        // Hidden while the page loads; getOrderListSuccess hands it back to rcView as the empty
        // view.
        llEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request, so the response handler sees the page it asked for.
        // getOrderListFailure rolls it back.
        currPage++;
        mPresenter.getOrderList(currPage, status);
    }

    /**
     * Page 1 replaces the list and later pages append to it. The parent must be a
     * WaybillTabFragment, because its tab title is set to the total for pos.
     */
    @Override
    public void getOrderListSuccess(OrderListVo list) {
        rcView.setEmptyView(llEmpty);
        if (currPage == 1) {
            itemEntityListDevice.clear();
        }

        if (list != null) {
            ((WaybillTabFragment) getParentFragment()).setTitle(pos, String.valueOf(list.getTotal()));
        }

        // A non-empty page closes both indicators and appends rows whose binding is handed to
        // presenter.setList.
        if (list != null && list.getList() != null && list.getList().size() > 0) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);

            itemEntityListDevice.addItems(R.layout.logis_item_waybill_list, list.getList())
                    .addOnBind(R.layout.logis_item_waybill_list, new Y_OnBind() {
                        @Override
                        public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object itemData, int position, List<Object> payloads) {
                            mPresenter.setList(holder, (OrderListVo.ListBean) itemData, position, payloads);
                        }
                    });

        } else {
            refreshLayout.finishRefresh(true);

            if (currPage == 1) {
                itemEntityListDevice.clear();
            }

            if (deviceAdapter.getItemCount() > 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
            } else {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(false);
            }
        }

        // Runs after every response, so both the page-1 clear and the appends show on screen.
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderListFailure() {
        // A failure closes both the refresh and load-more indicators as unsuccessful and keeps the
        // rows already shown. A failed load-more steps the page back, so it is asked for again.
        rcView.setEmptyView(llEmpty);
        // isLoading tells a load-more apart from a refresh. Example: page 3 fails, currPage goes
        // back to 2, and the next onLoadMore asks for page 3 again.
        if (refreshLayout.isLoading() && currPage > 1) {
            currPage--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);

    }

    /**
     * Public hook to reload the list. The null check covers calls made before the views are bound.
     */
    public void refresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Builds LocationParams from the row's waybill id, county codes, coordinates, addresses, truck
     * number and driver name. It hands them to LocationOpenApiManager.load with type, then reloads
     * the list.
     */
    @Override
    public void loadSuccess(final int type, final OrderListVo.ListBean itemData, LoadResultVo vo) {
        //设置司机到员轨迹地址
        LocationParams locationParams = new LocationParams();
        locationParams.setWaybillId(itemData.getWaybillId());
        locationParams.setStartCountyCode(itemData.getStartCountyCode());//起点城市code(计算到起点距离使用)
        locationParams.setEndCountyCode(itemData.getEndCountyCode());//目的地城市code（计算到目的地距离使用）
        locationParams.setStartLongitude(itemData.getStartLongitude());//装货点经度
        locationParams.setStartLatitude(itemData.getStartLatitude());//装货点纬度
        locationParams.setEndLongitude(itemData.getEndLongitude());//卸货点/交货地经度
        locationParams.setEndLatitude(itemData.getEndLatitude());//卸货点/交货地纬度
        //起点
        String srcAdr = "";
        // Each address goes through the good_src_send_address template with two arguments. If both
        // parts are empty, the first argument is the placeholder string. Otherwise a null part
        // becomes "". Example: address "A" with a null detail gives format(template, "A", "").
        if (TextUtils.isEmpty(itemData.getStartAddress()) && TextUtils.isEmpty(itemData.getStartAddressDetail())) {
            srcAdr = String.format(getResources().getString(R.string.good_src_send_address), getResources().getString(R.string.placeholder), "");
        } else {
            srcAdr = String.format(getResources().getString(R.string.good_src_send_address), itemData.getStartAddress() == null ? "" : itemData.getStartAddress(), itemData.getStartAddressDetail() == null ? "" : itemData.getStartAddressDetail());//装货点地址信息
        }
        locationParams.setStartLocationText(srcAdr);
        //目的地
        String dstAdr = "";
        if (TextUtils.isEmpty(itemData.getEndAddress()) && TextUtils.isEmpty(itemData.getEndAddressDetail())) {
            dstAdr = String.format(getResources().getString(R.string.good_src_send_address), getResources().getString(R.string.placeholder), "");
        } else {
            dstAdr = String.format(getResources().getString(R.string.good_src_send_address), itemData.getEndAddress() == null ? "" : itemData.getEndAddress(), itemData.getEndAddressDetail() == null ? "" : itemData.getEndAddressDetail());//卸货点/交货地信息
        }
        locationParams.setEndLocationText(dstAdr);
        locationParams.setVehicleNumber(itemData.getTruckNo()); //车牌号
        locationParams.setDriverName(itemData.getDriverName()); //司机名称
        LocationOpenApiManager.load(type, locationParams);

        refreshLayout.autoRefresh();

    }

    /**
     * Builds the same LocationParams as loadSuccess. It calls LocationOpenApiManager.stop only for
     * rows whose status is 1, but it reloads the list for every status.
     */
    @Override
    public void cancleSuccess(final OrderListVo.ListBean itemData) {
        if (itemData.getStatus() == 1) {
            //设置司机到员轨迹地址
            LocationParams locationParams = new LocationParams();
            locationParams.setWaybillId(itemData.getWaybillId());
            locationParams.setStartCountyCode(itemData.getStartCountyCode());//起点城市code(计算到起点距离使用)
            locationParams.setEndCountyCode(itemData.getEndCountyCode());//目的地城市code（计算到目的地距离使用）
            locationParams.setStartLongitude(itemData.getStartLongitude());//装货点经度
            locationParams.setStartLatitude(itemData.getStartLatitude());//装货点纬度
            locationParams.setEndLongitude(itemData.getEndLongitude());//卸货点/交货地经度
            locationParams.setEndLatitude(itemData.getEndLatitude());//卸货点/交货地纬度
            //起点
            String srcAdr = "";
            if (TextUtils.isEmpty(itemData.getStartAddress()) && TextUtils.isEmpty(itemData.getStartAddressDetail())) {
                srcAdr = String.format(getResources().getString(R.string.good_src_send_address), getResources().getString(R.string.placeholder), "");
            } else {
                srcAdr = String.format(getResources().getString(R.string.good_src_send_address), itemData.getStartAddress() == null ? "" : itemData.getStartAddress(), itemData.getStartAddressDetail() == null ? "" : itemData.getStartAddressDetail());//装货点地址信息
            }
            locationParams.setStartLocationText(srcAdr);
            //目的地
            String dstAdr = "";
            if (TextUtils.isEmpty(itemData.getEndAddress()) && TextUtils.isEmpty(itemData.getEndAddressDetail())) {
                dstAdr = String.format(getResources().getString(R.string.good_src_send_address), getResources().getString(R.string.placeholder), "");
            } else {
                dstAdr = String.format(getResources().getString(R.string.good_src_send_address), itemData.getEndAddress() == null ? "" : itemData.getEndAddress(), itemData.getEndAddressDetail() == null ? "" : itemData.getEndAddressDetail());//卸货点/交货地信息
            }
            locationParams.setEndLocationText(dstAdr);
            locationParams.setVehicleNumber(itemData.getTruckNo()); //车牌号
            locationParams.setDriverName(itemData.getDriverName()); //司机名称
            LocationOpenApiManager.stop(locationParams);
        }

        refreshLayout.autoRefresh();

    }

    /**
     * Nothing is routed when isWeixinAvilible is false or vo is null. Otherwise the open link goes
     * to the router path as the "url" extra.
     */
    @Override
    public void toWXMinProgram(WxUrlVo vo) {
        if (!DeviceUtils.isWeixinAvilible(activity)) {
            showToast("请先安装微信");
            return;
        }

        if (vo != null) {
            String url = vo.getOpenLink();
            ARouter.getInstance().build("/logis_app/ToWxMinProgramActivity").withString("url", url).navigation();
        }
    }

    @Override
    public void toWXMinProgramCheckFail(LogisStatusVo vo) {
        // The confirm dialog appears only for code 10001. Its positive button retries toMinProgram
        // with the driver id from the stored login, and it skips the retry when the login or
        // driver is missing.
        if (vo != null && 10001 == vo.getCode()) {
            new CustomDialog.Builder(activity).setTitle(R.string.dialog_title_ticket).setMessage(R.string.dialog_tip_tosignqyb)
                    .setPositive(R.string.dialog_tip_tofinish, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LoginVo loginVo = DataHolder.getInstance().getLoginVo();
                            if (loginVo != null && loginVo.getDriver() != null) {
                                mPresenter.toMinProgram(loginVo.getDriver().getDriverId());

                            }
                        }
                    }).setNegative(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * Left empty.
     */
    @Override
    public void checkZcWaybill(List<OrderListVo.ListBean> list) {
    }

    /**
     * State shared by the location chain. The fix callback writes these, and onRegeocodeSearched,
     * getAddress and getAddressError read them. A new fix overwrites the previous values.
     */
    private String address;
    private String adCode;
    private double latitude;
    private double longitude;
    /**
     * Set by locationSt before the permission prompt, so the later asynchronous callbacks know
     * which row and action they finish.
     */
    private OrderListVo.ListBean itemDatas;
    private int types;
    private LocationManager locationManager;
    private GeocodeSearch geocodeSearch;

    /**
     * Stores the row and type before asking, because the address callbacks read them from fields.
     * initLocation runs only after permission is granted.
     */
    @Override
    public void locationSt(final OrderListVo.ListBean itemData, final int type) {
        itemDatas = itemData;
        types = type;
        new PermissionUtil(activity).setCallBack(new PermissionUtil.CallBack() {
            @Override
            public void onGranted() {
                initLocation(itemData, type);
            }
        }).showPermission(PermissionUtil.LOCATION);

    }

    /**
     * Registers a listener that sorts each fix, then asks for a location. A fix with error code 0
     * and an address goes straight to loadOrUnloadSt. A fix with an empty address is reverse
     * geocoded. An address ending in 市, 区 or 县 goes to the server lookup.
     */
    public void initLocation(final OrderListVo.ListBean itemData, final int type) {
        locationManager.init(new LocationManager.LocationListener() {
            @Override
            public void onLocationChanged(LocationManager.Location loc) {
                if (loc != null && loc.getErrorCode() == 0) {
                    latitude = loc.getLatitude();
                    longitude = loc.getLongitude();
                    address = loc.getAddress();
                    adCode = loc.getAdCode();
                    // Only a strictly positive latitude and longitude count as usable, so a zero
                    // or negative coordinate ends in the error toast.
                    if ((latitude > 0 && longitude > 0)) {

                        if (TextUtils.isEmpty(address)) {
                            // Rounds to 6 decimals with Locale.US so the separator is a dot that
                            // Double.valueOf can parse. Example: 31.2304167 becomes "31.230417"
                            // and then 31.230417.
                            latitude = Double.valueOf(String.format(Locale.US, "%.6f", latitude));
                            longitude = Double.valueOf(String.format(Locale.US, "%.6f", longitude));

                            LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                            // Reverse geocoding query with a 200 m radius, using AMap coordinates.
                            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                            // geocodeSearch is null if its constructor threw in initView. A fix
                            // with an empty address then falls back to the server lookup.
                            if (geocodeSearch != null) {
                                geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
                            } else {
                                // The server lookup takes "longitude,latitude", longitude first.
                                // The same string is built in onRegeocodeSearched.
                                mPresenter.toAddress(longitude + "," + latitude);
                            }

                        } else if (address.endsWith("市") || address.endsWith("区") || address.endsWith("县")) {
                            // 只精确到市/区/县时，改用接口解析详细地址
                            mPresenter.toAddress(longitude + "," + latitude);
                        } else {
                            // The address from the fix is precise enough, so the load or unload
                            // call is made with it directly.
                            mPresenter.loadOrUnloadSt(itemData, type, latitude, longitude, address, adCode);
                        }

                    } else {
                        ToastUtil.showShortlToast("定位失败,错误码:" + loc.getErrorCode() + ",错误信息:" + loc.getErrorMsg());
                    }

                } else {
                    // Reached when loc is null or has a non-zero error code. If location services
                    // are off, a dialog on the foreground activity offers the system location
                    // settings. Otherwise the toast shows the error code and message when they
                    // exist.
                    if (!MapUtil.isLocServiceEnable(com.eldetix.logisticsbase.app.App.mContext)) {
                        final CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                        builder.setTitle(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.dialog_title)).setMessage(R.string.dialog_open_loc_service).setLineShow(true).
                                setPositive(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.dialog_to_open_loc_service), (dialog, which) -> {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                });
                        CustomDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setCancelable(true);
                        dialog.show();
                    } else {
                        showToast(loc == null ? "定位失败" : "定位失败,错误码:" + loc.getErrorCode() + ",错误信息:" + loc.getErrorMsg());
                    }
                }
            }
        });
        locationManager.requestLoc(true);
    }

    //高德逆地址解析
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Any failure falls back to presenter.toAddress. On success the formatted address is used
        // with itemDatas and types from locationSt. When the query succeeds but the result is
        // incomplete, a toast shows the code before the fallback.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {

                address = result.getRegeocodeAddress().getFormatAddress();// 逆转地里编码不是每次都可以得到对应地图上的opi
                if (TextUtils.isEmpty(address)) {//如果还不行，就用接口2 的方式解析地址
                    mPresenter.toAddress(longitude + "," + latitude);
                } else {
                    mPresenter.loadOrUnloadSt(itemDatas, types, latitude, longitude, address, adCode);
                }
            } else {
                ToastUtil.showShortlToast("逆地理解析返回码:" + rCode);
                mPresenter.toAddress(longitude + "," + latitude);
            }
        } else {
            mPresenter.toAddress(longitude + "," + latitude);
        }
    }

    /**
     * loadOrUnloadSt is called at the end whether or not the lookup worked. If vo is null or its
     * status is not "1", address keeps its earlier value, which may be the coarse address from the
     * fix.
     */
    @Override
    public void getAddress(ToAddressVo vo) {
        if (vo != null) {
            if ("1".equals(vo.getStatus())) {
                ToAddressVo.RegeocodeBean bean = vo.getRegeocode();
                if (bean != null) {
                    if (bean.getAddressComponent() != null) {
                        adCode = bean.getAddressComponent().getAdcode();
                    }
                    // Fallback order: formatted_address first, then the first POI's address
                    // followed by its name, then the province, city, district and township parts.
                    address = bean.getFormatted_address();
                    if (TextUtils.isEmpty(address)) {
                        if (bean.getPois() != null && bean.getPois().size() > 0) {
                            address = bean.getPois().get(0).getAddress() + bean.getPois().get(0).getName();
                        }
                        if (TextUtils.isEmpty(address)) {
                            ToAddressVo.RegeocodeBean.AddressComponentBean componentBean = vo.getRegeocode().getAddressComponent();
                            if (componentBean != null) {
                                // When the city is empty it is left out, giving province, district
                                // and township.
                                if (TextUtils.isEmpty(componentBean.getCity())) {
                                    address = componentBean.getProvince() + componentBean.getDistrict() + componentBean.getTownship();
                                } else {
                                    address = componentBean.getProvince() + componentBean.getCity() + componentBean.getDistrict() + componentBean.getTownship();
                                }
                            }
                        }
                    }

                }
            } else {
                ToastUtil.showShortlToast("地址Api解析：" + vo.getInfocode() + ":" + vo.getInfo());
            }

        }

        mPresenter.loadOrUnloadSt(itemDatas, types, latitude, longitude, address, adCode);
    }

    /**
     * Goes ahead with whatever address and adCode the fix gave, so a failed lookup does not block
     * the action.
     */
    @Override
    public void getAddressError() {

        mPresenter.loadOrUnloadSt(itemDatas, types, latitude, longitude, address, adCode);

    }

    /**
     * Delivered on the main thread because every branch touches views or starts dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        if (event instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) event;
            switch (messageEvent.getMessageType()) {
                // Handled only by the fragment whose status is "01", which runs the presenter's
                // check for that waybill.
                case MessageType.EVENT_TYPE_SINGLE_SIGNED:
                    if ("01".equals(status)) {
                        OrderListVo.ListBean itemData = (OrderListVo.ListBean) messageEvent.getData();
                        mPresenter.checkZcWaybill(itemData.getWaybillId(), 0, itemData);
                    }
                    break;
                case MessageType.EVENT_TYPE_MODIFY_WAYBILL_SUCCESS:
                    refreshLayout.autoRefresh();
                    break;
                case MessageType.EVENT_TYPE_LOAD_OR_UPLOAD_WAYBILL_SUCCESS:
                    refreshLayout.autoRefresh();
                    break;
                // Only the fragment marked by setSelect starts the location chain, so an event
                // handled by several fragments leads to one load or unload.
                case MessageType.EVENT_TYPE_TO_SIGN:
                    if (select) {
                        locationSt((OrderListVo.ListBean) messageEvent.getData(), 0);
                    }
                    break;
                case MessageType.EVENT_TYPE_TO_SIGN_ZX:
                    if (select) {
                        locationSt((OrderListVo.ListBean) messageEvent.getData(), 0);
                    }
                    break;
                case MessageType.EVENT_TYPE_BUY_INSURANCE_SUCCESS:
                    refreshLayout.autoRefresh();
                    break;
                case MessageType.EVENT_TYPE_ACCIDENT:
                    refreshLayout.autoRefresh();
                    break;
            }
        }
    }

    /**
     * Releases the location client and unregisters from EventBus before the base class is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.release();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Marks this fragment as the selected one. The two sign events are handled only while this is
     * true.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    private boolean select = false;

    //高德地址解析
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
