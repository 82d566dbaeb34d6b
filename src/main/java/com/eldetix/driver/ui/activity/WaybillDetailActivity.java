/*
 * Shows one waybill's full detail to a driver and starts follow-up actions from it. initView sets
 * up two photo lists, hides several sections and asks WaybillDetailPresenter for the detail. The
 * presenter calls back getOrderDetailSuccess, which stores the OrderListDetailVo that the click
 * handlers read later and fills the views according to status, business type and bidding flag.
 * When electronic signing is on, it also asks the presenter for a signed agreement, which comes
 * back through showSign into personalPdfPath. Navigation fills shared coordinate fields, from
 * stored values or from asynchronous AMap geocode and POI searches, and starts a route only once
 * all four coordinates are positive.
 */
package com.eldetix.driver.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.ui.presenter.WaybillDetailPresenter;
import com.eldetix.driver.ui.view.WaybillDetailView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.CustomDialogNew;
import com.eldetix.driver.utils.HideDataUtil;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.locationrecord.MINaviInfoCallback;
import com.eldetix.locationrecord.MapUtil;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.paramvo.ZJXLLocationParamVo;
import com.eldetix.network.vo.OrderListDetailVo;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.AndroidUtil;
import com.valsavan.base.utils.DateUtil;
import com.valsavan.base.utils.Log;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单详情
 * */
public class WaybillDetailActivity extends MBaseActivity<WaybillDetailPresenter> implements WaybillDetailView {

    /**
     * Entry to the weight paper detail screen. It is visible only for business type 03, and for
     * that type the two photo sections are hidden instead.
     */
    @BindView(R.id.llWeightPaperDetail)
    LinearLayout llWeightPaperDetail;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvNavi)
    TextView tvNavi;
    @BindView(R.id.tvSendName)
    TextView tvSendName;
    @BindView(R.id.tvSendPhone)
    TextView tvSendPhone;
    @BindView(R.id.tvSendAddress)
    TextView tvSendAddress;
    /**
     * Loading and unloading photo lists. Both are filled in getOrderDetailSuccess through the item
     * lists and adapters declared further down.
     */
    @BindView(R.id.rcViewLoading)
    EmptyRecyclerView rcViewLoading;
    @BindView(R.id.rcViewUnload)
    EmptyRecyclerView rcViewUnload;
    @BindView(R.id.tvRecName)
    TextView tvRecName;
    @BindView(R.id.tvRecPhone)
    TextView tvRecPhone;
    @BindView(R.id.tvRecAddress)
    TextView tvRecAddress;
    @BindView(R.id.tvPlateNum)
    TextView tvPlateNum;
    @BindView(R.id.tvDriver)
    TextView tvDriver;

    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.tvUpload)
    TextView tvUpload;
    @BindView(R.id.tvSettleNum)
    TextView tvSettleNum;
    @BindView(R.id.tvLodingPriceTitle)
    TextView tvLodingPriceTitle;
    @BindView(R.id.tvLodingPrice)
    TextView tvLodingPrice;
    @BindView(R.id.tvUploadPriceTitle)
    TextView tvUploadPriceTitle;
    @BindView(R.id.tvUploadPrice)
    TextView tvUploadPrice;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvAllPrice)
    TextView tvAllPrice;
    @BindView(R.id.tvAccountPeriod)
    TextView tvAccountPeriod;
    @BindView(R.id.tvRealPayDriver)
    TextView tvRealPayDriver;
    @BindView(R.id.tvRealOilPay)
    TextView tvRealOilPay;
    @BindView(R.id.tvRealGasPay)
    TextView tvRealGasPay;
    @BindView(R.id.tvInsurancePrice)
    TextView tvInsurancePrice;
    @BindView(R.id.tvDetentionCharge)
    TextView tvDetentionCharge;
    @BindView(R.id.tvAcceptResult)
    TextView tvAcceptResult;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvInsurance)
    TextView tvInsurance;
    @BindView(R.id.tvRationalCargoTitle)
    TextView tvRationalCargoTitle;
    @BindView(R.id.tvRationalDamage)
    TextView tvRationalDamage;
    @BindView(R.id.tvInsuranceTitle)
    TextView tvInsuranceTitle;
    /**
     * Payment groups for the different business types. getOrderDetailSuccess decides which of them
     * are visible.
     */
    @BindView(R.id.rlYs)
    RelativeLayout rlYs;
    @BindView(R.id.rlLD)
    RelativeLayout rlLD;
    @BindView(R.id.rlLocation)
    RelativeLayout rlLocation;
    @BindView(R.id.rlDZ_oil)
    RelativeLayout rlDZ_oil;
    @BindView(R.id.rlAllPrice)
    RelativeLayout rlAllPrice;
    @BindView(R.id.tvRealOilPay2)
    TextView tvRealOilPay2;
    @BindView(R.id.tvRealOilPay2Status)
    TextView tvRealOilPay2Status;
    @BindView(R.id.tvRealGasPay2)
    TextView tvRealGasPay2;
    @BindView(R.id.tvRealGasPay2Status)
    TextView tvRealGasPay2Status;
    @BindView(R.id.tvFirstPayment)
    TextView tvFirstPayment;
    @BindView(R.id.tvFirstPaymentStatus)
    TextView tvFirstPaymentStatus;
    @BindView(R.id.tvArrivePayment)
    TextView tvArrivePayment;
    @BindView(R.id.tvArrivePaymentStatus)
    TextView tvArrivePaymentStatus;
    @BindView(R.id.tvReceiptPayment)
    TextView tvReceiptPayment;
    @BindView(R.id.tvReceiptPaymentStatus)
    TextView tvReceiptPaymentStatus;
    @BindView(R.id.tvInsurancePrice2)
    TextView tvInsurancePrice2;
    @BindView(R.id.tvRealCargo)
    TextView tvRealCargo;
    @BindView(R.id.tvClaim)
    TextView tvClaim;
    /**
     * Claim row. It is shown only for inquiry waybills, where the driver pay is recomputed with
     * the claim subtracted.
     */
    @BindView(R.id.llClaim)
    LinearLayout llClaim;
    /**
     * Insurer name and claim phone block. It is shown only when the dispatch record's insureFlag
     * is "2".
     */
    @BindView(R.id.layout_bx)
    LinearLayout layoutBx;
    @BindView(R.id.tvbxName)
    TextView tvBxName;
    @BindView(R.id.tvbxTel)
    TextView tvBxTel;
    /**
     * Photo section containers. They start hidden and are shown for every business type except 03.
     */
    @BindView(R.id.inLoad)
    RelativeLayout inLoad;
    @BindView(R.id.inUpload)
    RelativeLayout inUpload;
    @BindView(R.id.tvTransAgreement)
    TextView tvTransAgreement;

    /**
     * Adapters over the two item lists below. getOrderDetailSuccess adds items to the lists and
     * then calls notifyDataSetChanged on these adapters so the new rows appear.
     */
    private Y_MultiRecyclerAdapter loadingAdapter;
    private Y_MultiRecyclerAdapter unloadAdapter;

    /**
     * Item lists that back the photo adapters. They are created with the activity so initView can
     * build the adapters before any data arrives.
     */
    private Y_ItemEntityList itemEntityListLoading = new Y_ItemEntityList();
    private Y_ItemEntityList itemEntityListUnload = new Y_ItemEntityList();
    /**
     * Passed to getOrderDetail when the screen is built. waybillId is also the text shown as the
     * waybill number, rather than an id taken from the response.
     */
    String waybillId;
    String biddingFlag;
    /**
     * Latest detail from the presenter, null until getOrderDetailSuccess runs. onLocationClick and
     * onViewClicked return early while it is null.
     */
    private OrderListDetailVo orderListDetailVo;
    /**
     * Agreement PDF path set by showSign. onAgreementClick shows a tip instead of opening the
     * agreement while this is empty.
     */
    private String personalPdfPath;
    /**
     * Released in onDestroy. Each entry is disposed only if it is non-null and not already
     * disposed.
     */
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_waybill_detail;
    }

    @Override
    public void initPresenter() {
        // The presenter must exist and be attached before initView calls getOrderDetail on it.
        // attachView receives this activity for both of its arguments.
        mPresenter = new WaybillDetailPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleColor(R.color.color_f2f3f4);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        // Vertical scrolling is turned off so this list does not scroll by itself within the page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewLoading.setLayoutManager(linearLayoutManager);
        loadingAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListLoading);
        rcViewLoading.setAdapter(loadingAdapter);

        // A grid with a span count of 1 lays items out in a single column, just like the linear
        // list above.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(App.mContext, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewUnload.setLayoutManager(gridLayoutManager);
        unloadAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListUnload);
        rcViewUnload.setAdapter(unloadAdapter);
        // These payment groups start hidden. getOrderDetailSuccess shows the ones that match the
        // business type.
        rlYs.setVisibility(View.GONE);
        rlLD.setVisibility(View.GONE);
        rlDZ_oil.setVisibility(View.GONE);

        // The result reaches getOrderDetailSuccess through the presenter callback, and that method
        // sets inLoad, inUpload and llWeightPaperDetail again by business type.
        mPresenter.getOrderDetail(waybillId, biddingFlag);
        inLoad.setVisibility(View.GONE);
        inUpload.setVisibility(View.GONE);
        llWeightPaperDetail.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvNavi)
    public void onNaviClick(View view) {
        // Navigation runs only from the granted callback after the location permission (without
        // background) is granted. Without that permission, toNavi is never called.
        new PermissionUtil(activity).setCallBack(new PermissionUtil.CallBack() {
                    @Override
                    public void onGranted() {
                        toNavi();
                    }})
        .showPermission(PermissionUtil.LOCATION_NOBACKGROUND);
    }

    /**
     * Shared navigation state. toNavi resets each coordinate to -1 and each address to an empty
     * string, and then stored values or lookup callbacks fill them. A coordinate counts as
     * resolved only when it is positive.
     */
    double startLatitude;
    double startLongitude;
    double endLatitude;
    double endLongitude;
    String startAddress;
    String endAddress;

    /**
     * For each end, stored coordinates are used when both are positive. Otherwise an asynchronous
     * lookup starts: a POI search when a detail address exists, or a geocode by address and county
     * code when it does not. The address label is set right away in every case. Step 3 then tries
     * to launch. If a lookup is still pending, the positive checks fail, and that lookup's
     * callback launches navigation later.
     */
    private void toNavi(){
        // The fields survive between taps. Without this reset, coordinates left from an earlier
        // tap would pass the positive checks before the new lookups finish.
        startLatitude = -1;
        endLatitude = -1;
        startLongitude = -1;
        endLongitude = -1;
        startAddress = "";
        endAddress = "";
        //1、获取起始地址的经纬度
        if(orderListDetailVo.getStartAddressLatitude() > 0 && orderListDetailVo.getStartAddressLongitude() > 0){
            startLatitude = orderListDetailVo.getStartAddressLatitude();
            startLongitude = orderListDetailVo.getStartAddressLongitude();
            startAddress = orderListDetailVo.getMapStartAddress();
        }else{
            if(TextUtils.isEmpty(orderListDetailVo.getStartAddressDetail())){
                getCityCenter(orderListDetailVo.getStartAddress(), orderListDetailVo.getStartCountyCode(), 0);
                startAddress = orderListDetailVo.getStartAddress();
            }else{
                getPois(orderListDetailVo.getStartAddressDetail(), 0);
                startAddress = orderListDetailVo.getStartAddressDetail();
            }
        }

        //2、获取终点的地址的经纬度
        if(orderListDetailVo.getEndAddressLatitude() > 0 && orderListDetailVo.getEndAddressLongitude() > 0){
            endLatitude = orderListDetailVo.getEndAddressLatitude();
            endLongitude = orderListDetailVo.getEndAddressLongitude();
            endAddress = orderListDetailVo.getMapEndAddress();
        }else{
            if(TextUtils.isEmpty(orderListDetailVo.getEndAddressDetail())){
                getCityCenter(orderListDetailVo.getEndAddress(), orderListDetailVo.getEndCountyCode(), 1);
                endAddress = orderListDetailVo.getEndAddress();
            }else{
                getPois(orderListDetailVo.getEndAddressDetail(), 1);
                endAddress = orderListDetailVo.getEndAddressDetail();
            }
        }

        //3、启动高德地图导航
        if(Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M){
            startNavi();
        }else if(startLatitude > 0 && startLongitude > 0 && endLatitude > 0 && endLongitude > 0){
            //弹出地图选择框供用户进行地图选取
            toNavigate();
        }
    }

    /**
     * Builds a driving route from a start POI to an end POI, with null as the middle argument, and
     * turns on the built-in voice. It does nothing unless all four coordinates are positive, so it
     * can be called before the lookups finish.
     */
    private void startNavi(){
        if(startLatitude > 0 && startLongitude > 0 && endLatitude > 0 && endLongitude > 0){

            LatLng lStartLatLng = new LatLng(startLatitude, startLongitude);
            LatLng lEndLatLng = new LatLng(endLatitude, endLongitude);

            AmapNaviParams params = new AmapNaviParams(new Poi(startAddress, lStartLatLng,""), null,
                    new Poi(endAddress, lEndLatLng, ""), AmapNaviType.DRIVER);
            // 设置使用内置语音播报
            params.setUseInnerVoice(true);
            AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, new MINaviInfoCallback());
        }
    }

    //type：0.起始点；1.终止点
    private void getCityCenter(String address, String cityCode, int type){
        // type 0 writes the start fields and any other value writes the end fields. Only the first
        // geocode result is used. After writing, the callback launches navigation if the other end
        // is also resolved, so when both ends are pending, the second callback to arrive starts
        // it. If the search cannot be created, the AMapException is only printed and navigation
        // does not start.
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);

            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rcode) {
                    // A null result or an empty address list leaves this end at -1, so the check
                    // below fails and nothing is launched from this callback.
                    if (geocodeResult != null) {
                        List<GeocodeAddress> addressList =  geocodeResult.getGeocodeAddressList();
                        if (addressList != null && addressList.size() > 0) {
                            GeocodeAddress geocodeAddress = addressList.get(0);

                            if(type == 0){
                                startLatitude = geocodeAddress.getLatLonPoint().getLatitude();
                                startLongitude = geocodeAddress.getLatLonPoint().getLongitude();
                            }else{
                                endLatitude = geocodeAddress.getLatLonPoint().getLatitude();
                                endLongitude = geocodeAddress.getLatLonPoint().getLongitude();
                            }
                        }
                    }
                    // Same launch rule as in toNavi: above API 23 the AMap route page, otherwise
                    // the installed-app chooser.
                    if(startLatitude > 0 && startLongitude > 0 && endLatitude > 0
                            && endLongitude > 0){
                        //计算完毕就启动导航
                        if(Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M){
                            startNavi();
                        }else{
                            //弹出地图选择框供用户进行地图选取
                            toNavigate();
                        }
                    }
                }
            });

            // The county code is passed as the city argument of the geocode query.
            GeocodeQuery query = new GeocodeQuery(address, cityCode);
            geocodeSearch.getFromLocationNameAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves one end by keyword search and writes the top hit's coordinates into the start
     * fields (type 0) or the end fields (type 1). Like getCityCenter, it launches navigation once
     * all four coordinates are positive. An AMapException while creating the search is printed,
     * and this end then stays unresolved.
     */
    private void getPois(String daPoiName, int type){
        // Stays empty when the matching county code is null. Any other type value also leaves it
        // empty.
        String cityCode = "";
        if(type == 0 && orderListDetailVo.getStartCountyCode() != null){
            cityCode = orderListDetailVo.getStartCountyCode();
        } else if(type == 1 && orderListDetailVo.getEndCountyCode() != null){
            cityCode = orderListDetailVo.getEndCountyCode();
        }
        PoiSearch.Query query;
        // An empty name produces a query with all three fields empty. Otherwise the name is
        // searched within cityCode.
        if(TextUtils.isEmpty(daPoiName)){
            query = new PoiSearch.Query("", "", "");
        }else{
            query = new PoiSearch.Query(daPoiName, "", cityCode);
        }
        // Page size 1 on page 1 limits the result to the single top hit, and that hit is the only
        // item read below.
        query.setPageSize(1);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页

        try {
            PoiSearch search = new PoiSearch(activity,query);
            search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    // With no hits this end keeps its -1 values, and the launch check below fails.
                    if(poiResult != null && poiResult.getPois().size() > 0){
                        Log.d("poiResult:" + poiResult.getPois());

                        PoiItem item = poiResult.getPois().get(0);
                        if(type == 0){
                            startLatitude = item.getLatLonPoint().getLatitude();
                            startLongitude = item.getLatLonPoint().getLongitude();
                        }else{
                            endLatitude = item.getLatLonPoint().getLatitude();
                            endLongitude = item.getLatLonPoint().getLongitude();
                        }
                    }
                    // Same rule as in getCityCenter. This launches navigation only when this
                    // search completes the last of the four coordinates.
                    if(startLatitude > 0 && startLongitude > 0 && endLatitude > 0
                            && endLongitude > 0){
                        //计算完毕就启动导航
                        if(Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M){
                            startNavi();
                        }else{
                            //弹出地图选择框供用户进行地图选取
                            toNavigate();
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            // 异步搜索
            search.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every section from the detail. The order of blocks matters. The inquiry block near the
     * end replaces the tvRealPayDriver and tvDetentionCharge text set by the business-type and
     * detention blocks before it, so moving it earlier would change what is shown.
     */
    @Override
    public void getOrderDetailSuccess(final OrderListDetailVo orderListDetailVo) {
        // The navigation entry appears only once a detail exists, because toNavi reads
        // orderListDetailVo.
        tvNavi.setVisibility(View.VISIBLE);
        // Stored first so the click handlers and the later signing result can use it.
        this.orderListDetailVo = orderListDetailVo;
        // With signing on, payCompanyType 2 calls getDriverSignDetailSub and any other value calls
        // getDriverSignDetail. The path comes back through showSign.
        if(com.eldetix.driver.app.App.USE_SIGN == true){//电子签署
            if(orderListDetailVo != null && 2 == orderListDetailVo.getPayCompanyType()){//公司付
                mPresenter.getDriverSignDetailSub();
            }else{//个人付
                mPresenter.getDriverSignDetail();
            }
        }

        // Business type 03 swaps both photo sections for the weight paper entry. Every other type
        // shows the sections and hides the entry.
        if("03".equals(orderListDetailVo.getBusinessType())){
            inLoad.setVisibility(View.GONE);
            inUpload.setVisibility(View.GONE);
            llWeightPaperDetail.setVisibility(View.VISIBLE);
        }else{
            inLoad.setVisibility(View.VISIBLE);
            inUpload.setVisibility(View.VISIBLE);
            llWeightPaperDetail.setVisibility(View.GONE);
        }

        //账期
        if (orderListDetailVo.getFreightCycle() != null) {
            // The period shown is 30 for cycles under 30; otherwise it is the cycle plus 30.
            // Example: freightCycle 10 gives "30", and 45 gives "75". A null cycle leaves the text
            // untouched.
            if (orderListDetailVo.getFreightCycle() < 30) {
                tvAccountPeriod.setText(String.format(com.valsavan.base.app.App.mContext.getResources().getString(R.string.goods_account_period_less_than),
                        "30"));
            } else {
                tvAccountPeriod.setText(String.format(com.valsavan.base.app.App.mContext.getResources().getString(R.string.goods_account_period_less_than),
                        String.valueOf(orderListDetailVo.getFreightCycle() + 30)));
            }
        }

        //竞价隐藏装卸费
        if (orderListDetailVo.getBiddingFlag() != null && orderListDetailVo.getBiddingFlag() == 1) {
            // Bidding waybills (flag 1) hide the loading and unloading price rows. A null flag is
            // treated as not bidding.
            tvLodingPriceTitle.setVisibility(View.GONE);
            tvLodingPrice.setVisibility(View.GONE);
            tvUploadPriceTitle.setVisibility(View.GONE);
            tvUploadPrice.setVisibility(View.GONE);
        } else {
            tvLodingPriceTitle.setVisibility(View.VISIBLE);
            tvLodingPrice.setVisibility(View.VISIBLE);
            tvUploadPriceTitle.setVisibility(View.VISIBLE);
            tvUploadPrice.setVisibility(View.VISIBLE);
        }
        //车辆定位
        rlLocation.setVisibility((View.VISIBLE));

        // Status n uses title string order_list_status_(n+1), except that 8 uses status_9. Status
        // 7 and values above 8 leave the title unchanged. Vehicle location, shown by default just
        // above, is hidden for statuses 0, 6 and 8.
        if (orderListDetailVo.getStatus() == 0) {
            setTitle(R.string.order_list_status_1);
            rlLocation.setVisibility((View.GONE));
        } else if (orderListDetailVo.getStatus() == 1) {
            setTitle(R.string.order_list_status_2);
        } else if (orderListDetailVo.getStatus() == 2) {
            setTitle(R.string.order_list_status_3);
        } else if (orderListDetailVo.getStatus() == 3) {
            setTitle(R.string.order_list_status_4);
        } else if (orderListDetailVo.getStatus() == 4) {
            setTitle(R.string.order_list_status_5);
        } else if (orderListDetailVo.getStatus() == 5) {
            setTitle(R.string.order_list_status_6);
        } else if (orderListDetailVo.getStatus() == 6) {
            setTitle(R.string.order_list_status_7);
            rlLocation.setVisibility((View.GONE));
        } else if (orderListDetailVo.getStatus() == 8) {
            setTitle(R.string.order_list_status_9);
            rlLocation.setVisibility((View.GONE));
        }
        //保险
        if(orderListDetailVo.getInsuranceBuy() == 1){
            // Makes the policy number tappable. A tap asks for storage permission and then opens
            // ShowInsuranceActivity with the policy voucher URL.
            tvInsuranceTitle.setVisibility(View.VISIBLE);
            tvInsurance.setVisibility(View.VISIBLE);

            tvInsurance.setText(orderListDetailVo.getPolicyNo());
            tvInsurance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PermissionUtil(activity).setCallBack(new PermissionUtil.CallBack() {
                        @Override
                        public void onGranted() {
                            ARouter.getInstance().build("/logis_app/ShowInsuranceActivity")
                                    .withString("pdfUrl", orderListDetailVo.getPolicyVoucherUrl())
                                    .navigation();
                        }
                    }).showPermission(PermissionUtil.STORAGE);
                }
            });
        }else{
            tvInsuranceTitle.setVisibility(View.GONE);
            tvInsurance.setVisibility(View.GONE);
        }

        //运单编号
        tvOrderId.setText(waybillId);
        //时间
        tvTime.setText(orderListDetailVo.getCreateTime());
        //发货人信息
        tvSendName.setText(TextUtils.isEmpty(orderListDetailVo.getDeliveryUser()) ?
                App.mContext.getString(R.string.placeholder) : orderListDetailVo.getDeliveryUser());
        tvSendPhone.setText(orderListDetailVo.getDeliveryMobile());

        // Uses good_src_send_address with two arguments. When both address parts are empty, the
        // placeholder fills the first and the second is empty. Otherwise each null part becomes an
        // empty string, so the other part still shows.
        String send = "";
        if(TextUtils.isEmpty(orderListDetailVo.getStartAddress())
                && TextUtils.isEmpty(orderListDetailVo.getStartAddressDetail())){
            send = String.format(getResources().getString(R.string.good_src_send_address),
                    getResources().getString(R.string.placeholder), "");
        }else{
            send = String.format(getResources().getString(R.string.good_src_send_address),
                orderListDetailVo.getStartAddress() == null ? "" : orderListDetailVo.getStartAddress(), orderListDetailVo.getStartAddressDetail() == null ? "" : orderListDetailVo.getStartAddressDetail());
        }
        tvSendAddress.setText(send);

        //收货人信息
        tvRecName.setText(TextUtils.isEmpty(orderListDetailVo.getReceiptUser()) ?
        App.mContext.getString(R.string.placeholder) : orderListDetailVo.getReceiptUser());
        tvRecPhone.setText(orderListDetailVo.getReceiptMobile());

        // Same rule for the receiver address, using the end address and end detail.
        String rec = "";
        if(TextUtils.isEmpty(orderListDetailVo.getEndAddress())
                && TextUtils.isEmpty(orderListDetailVo.getEndAddressDetail())){
            rec = String.format(getResources().getString(R.string.good_src_send_address),
                    getResources().getString(R.string.placeholder), "");
        }else{
            rec = String.format(getResources().getString(R.string.good_src_send_address),
                orderListDetailVo.getEndAddress() == null ? "" : orderListDetailVo.getEndAddress(), orderListDetailVo.getEndAddressDetail() == null ? "" : orderListDetailVo.getEndAddressDetail());
        }
        tvRecAddress.setText(rec);

        // Loading and unloading prices go through UnitUtil.getPriceUnit even when they are hidden
        // for bidding waybills above.
        tvLodingPrice.setText(UnitUtil.getPriceUnit(orderListDetailVo.getLoadingPrice()));
        tvUploadPrice.setText(UnitUtil.getPriceUnit(orderListDetailVo.getUnloadingPrice()));

        //车辆信息
        if (orderListDetailVo.getTruck() != null) {
            // The plate number is set only when a truck object exists. Its text is getTruckNo
            // passed through AESOperator.decryptECB.
            tvPlateNum.setText(AESOperator.decryptECB(orderListDetailVo.getTruckNo()));
        }
        if (orderListDetailVo.getDriver() != null) {
            // The driver's real name is passed through AESOperator.decryptECB and then
            // HideDataUtil.hideName before display.
            tvDriver.setText(HideDataUtil.hideName(AESOperator.decryptECB(orderListDetailVo.getDriver().getRealName())));
        }

        //货物信息
        tvGoodsName.setText(orderListDetailVo.getGoodsName());

        String goodsUnit = orderListDetailVo.getGoodsUnit();
        // Only goods unit 01 keeps the reasonable-loss row visible. Every other unit, including
        // null, hides it.
        if (!"01".equals(goodsUnit)) {//非重货不展示合理损耗
            tvRationalCargoTitle.setVisibility(View.GONE);
            tvRationalDamage.setVisibility(View.GONE);
        }
        if(orderListDetailVo.getLoadingAmount() != null){
            tvLoading.setText(UnitUtil.getGoodsWithUnit(orderListDetailVo.getLoadingAmount(),
                    goodsUnit));
        }else{
            tvLoading.setText(App.mContext.getString(R.string.placeholder));
        }
        if(orderListDetailVo.getUnloadAmount() != null){
            tvUpload.setText(UnitUtil.getGoodsWithUnit(orderListDetailVo.getUnloadAmount(),
                    goodsUnit));
        }else{
            tvUpload.setText(App.mContext.getString(R.string.placeholder));
        }

        if(orderListDetailVo.getCargo() != null){
            // cargoUnit is parsed with Integer.valueOf, so it must hold an integer string whenever
            // cargo is present; otherwise a NumberFormatException is thrown.
            tvRationalDamage.setText(UnitUtil.getDamageUnit(orderListDetailVo.getCargo(), goodsUnit,
                    Integer.valueOf(orderListDetailVo.getCargoUnit())));
        }else{
            tvRationalDamage.setText(App.mContext.getString(R.string.placeholder));
        }

        if(orderListDetailVo.getRealCargo() != null){
            tvRealCargo.setText(UnitUtil.getDamageUnit(orderListDetailVo.getRealCargo(), goodsUnit, null));
        }else{
            tvRealCargo.setText(App.mContext.getString(R.string.placeholder));
        }
        //车辆价  // 竞价显示协商价格
        if (orderListDetailVo.getBiddingFlag() != null && orderListDetailVo.getBiddingFlag() == 1) {
            // Bidding waybills show getBindingPrice and others show getPrice, both formatted as
            // price per goods unit. An empty value shows the placeholder instead.
            tvPrice.setText(TextUtils.isEmpty(orderListDetailVo.getBindingPrice()) ?
                    App.mContext.getResources().getString(R.string.placeholder) :
                    UnitUtil.getPriceUnit((orderListDetailVo.getBindingPrice())) + "/" + UnitUtil.getGoodsUnit(goodsUnit));
        } else {
            tvPrice.setText(TextUtils.isEmpty(orderListDetailVo.getPrice()) ?
                    App.mContext.getResources().getString(R.string.placeholder) :
                    UnitUtil.getPriceUnit(orderListDetailVo.getPrice()) + "/" + UnitUtil.getGoodsUnit(goodsUnit));
        }

        //回单结果
        if (orderListDetailVo.getStatus() == 6) {
            // Status 6 shows the placeholder. Statuses up to 2 reuse title string status_3, and
            // every other status reuses status_4.
            tvAcceptResult.setText(App.mContext.getString(R.string.placeholder));
        } else if (orderListDetailVo.getStatus() <= 2) {
            tvAcceptResult.setText(getResources().getString(R.string.order_list_status_3));
        } else {
            tvAcceptResult.setText(getResources().getString(R.string.order_list_status_4));
        }
        //备注
        tvRemark.setText(orderListDetailVo.getDeliveryRemark());
        //重量
        if (orderListDetailVo.getLoadingPhotos() == null || orderListDetailVo.getLoadingPhotos().size() == 0) {
            // With no loading photos, one item with an empty path is added so the list still shows
            // a single default image. A tap on it is ignored because the path is empty.
            OrderListDetailVo.LoadingPhoto loadingPhoto = new OrderListDetailVo.LoadingPhoto();
            loadingPhoto.setPath("");
            itemEntityListLoading.addItem(R.layout.logis_item_weight_pic, loadingPhoto);
        }else{
            itemEntityListLoading.addItems(R.layout.logis_item_weight_pic, orderListDetailVo.getLoadingPhotos());
        }
        // Each photo cell uses the window width minus 30dp, with height set to width × 43 / 69.
        // Example: a 1080px window where dp2px(30) returns 90 gives 990, and 990 × 43 / 69 ≈
        // 616.96, which is cast to 616px.
        itemEntityListLoading.addOnBind(R.layout.logis_item_weight_pic, new Y_OnBind() {
            @Override
            public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object item, int position, List<Object> payloads) {
                OrderListDetailVo.LoadingPhoto loadingPhoto = (OrderListDetailVo.LoadingPhoto) item;
                View iamgePhotos = holder.getChildView(R.id.ivLoadWeight);
                double previewWidth = AndroidUtil.getWindowWidth(activity) - AndroidUtil.dp2px(30);
                ViewGroup.LayoutParams layoutParams = iamgePhotos.getLayoutParams();
                layoutParams.height = (int) (previewWidth * 43 / 69);
                iamgePhotos.setLayoutParams(layoutParams);
                // Loads the photo with load_default as the fallback image. The unloading list uses
                // upload_default instead.
                ImageLoadUtil.load(loadingPhoto.getPath(), holder.getChildView(R.id.ivLoadWeight), R.mipmap.load_default);

                holder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a non-empty path opens the enlarged photo pop.
                        if (!TextUtils.isEmpty(loadingPhoto.getPath())) {
                            new PopUtils().showPhotoPop(activity, loadingPhoto.getPath());
                        }
                    }
                });
            }
        });
        // Needed after adding items, or the list would not reflect the newly added photos.
        loadingAdapter.notifyDataSetChanged();

        //卸货weight
        if (orderListDetailVo.getUnloadPhotos() == null || orderListDetailVo.getUnloadPhotos().size() == 0) {
            // Same placeholder rule as the loading list: an empty-path item keeps one default
            // image visible.
            OrderListDetailVo.UnloadPhoto unloadPhoto = new OrderListDetailVo.UnloadPhoto();
            unloadPhoto.setPath("");
            itemEntityListUnload.addItem(R.layout.logis_item_weight_pic, unloadPhoto);
        }else{
            itemEntityListUnload.addItems(R.layout.logis_item_weight_pic, orderListDetailVo.getUnloadPhotos());
        }

        // Same sizing and click rule as the loading list, but for UnloadPhoto items.
        itemEntityListUnload.addOnBind(R.layout.logis_item_weight_pic, new Y_OnBind() {
            @Override
            public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object item, int position, List<Object> payloads) {
                OrderListDetailVo.UnloadPhoto unloadphoto = (OrderListDetailVo.UnloadPhoto) item;
                View iamgePhotos = holder.getChildView(R.id.ivLoadWeight);

                double previewWidth = AndroidUtil.getWindowWidth(activity) - AndroidUtil.dp2px(30);
                ViewGroup.LayoutParams layoutParams = iamgePhotos.getLayoutParams();
                layoutParams.height = (int) (previewWidth * 43 / 69);
                iamgePhotos.setLayoutParams(layoutParams);
                ImageLoadUtil.load(unloadphoto.getPath(), holder.getChildView(R.id.ivLoadWeight), R.mipmap.upload_default);

                holder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(unloadphoto.getPath())) {
                            new PopUtils().showPhotoPop(activity, unloadphoto.getPath());
                        }
                    }
                });
            }
        });
        unloadAdapter.notifyDataSetChanged();
        //油气
        if ("01".equals(orderListDetailVo.getBusinessType())|| "03".equals(orderListDetailVo.getBusinessType())) {//油气
            // Types 01 and 03. Bidding waybills show only the total driver price row, rlAllPrice.
            // Non-bidding waybills show rlYs and rlDZ_oil. rlLD stays hidden either way.
            if (orderListDetailVo.getBiddingFlag() != null && orderListDetailVo.getBiddingFlag() == 1) {//竞价

                rlAllPrice.setVisibility(View.VISIBLE);
                rlYs.setVisibility(View.GONE);
                rlDZ_oil.setVisibility(View.GONE);
                rlLD.setVisibility(View.GONE);
                tvAllPrice.setText(TextUtils.isEmpty(orderListDetailVo.getDriverTotalPrice()) ?
                        App.mContext.getString(R.string.placeholder) :
                        UnitUtil.getPriceUnit(orderListDetailVo.getDriverTotalPrice()));
            } else {//非竞价

                rlYs.setVisibility(View.VISIBLE);
                rlDZ_oil.setVisibility(View.VISIBLE);
                rlLD.setVisibility(View.GONE);
            }
            // Each settlement amount shows through getPriceUnit, or the placeholder when it is
            // null.
            if(orderListDetailVo.getRealTotalPrice() != null){
                tvSettleNum.setText(UnitUtil.getPriceUnit(orderListDetailVo.getRealTotalPrice()));
            }else{
                tvSettleNum.setText(App.mContext.getString(R.string.placeholder));
            }
            if(orderListDetailVo.getRealDriverCashPrice() != null){
                tvRealPayDriver.setText(UnitUtil.getPriceUnit(orderListDetailVo.getRealDriverCashPrice()));
            }else{
                tvRealPayDriver.setText(App.mContext.getString(R.string.placeholder));
            }
            if(orderListDetailVo.getRealDriverOilPrice() != null){
                tvRealOilPay.setText(UnitUtil.getPriceUnit(orderListDetailVo.getRealDriverOilPrice()));
            }else{
                tvRealOilPay.setText(App.mContext.getString(R.string.placeholder));
            }
            if(orderListDetailVo.getRealDriverLNGPrice() != null){
                tvRealGasPay.setText(UnitUtil.getPriceUnit(orderListDetailVo.getRealDriverLNGPrice()));
            }else{
                tvRealGasPay.setText(App.mContext.getString(R.string.placeholder));
            }
            if(orderListDetailVo.getInsurancePrice() != null){
                tvInsurancePrice.setText(UnitUtil.getPriceUnit(orderListDetailVo.getInsurancePrice().toString()));
            }else{
                tvInsurancePrice.setText(App.mContext.getString(R.string.placeholder));
            }
        } else if ("02".equals(orderListDetailVo.getBusinessType())) {
            // Type 02 shows only rlLD, with oil, LNG and staged payments. Any type other than 01,
            // 02 and 03 sets none of these rows. A null oil or LNG amount leaves that text as it
            // was, while the other amounts fall back to the placeholder.
            rlYs.setVisibility(View.GONE);
            rlDZ_oil.setVisibility(View.GONE);
            rlLD.setVisibility(View.VISIBLE);

            if(orderListDetailVo.getOilPayment() != null){
                tvRealOilPay2.setText(UnitUtil.getPriceUnit(orderListDetailVo.getOilPayment().toString()));
            }
            if(orderListDetailVo.getLngPayment() != null){
                tvRealGasPay2.setText(UnitUtil.getPriceUnit(orderListDetailVo.getLngPayment().toString()));
            }
            if(orderListDetailVo.getInsurancePrice() != null){
                tvInsurancePrice2.setText(UnitUtil.getPriceUnit(orderListDetailVo.getInsurancePrice().toString()));
            }else{
                tvInsurancePrice2.setText(App.mContext.getString(R.string.placeholder));
            }
            // Payment status 2 shows order_list_status_6 and any other value shows
            // order_list_status_8. The three staged payments below follow the same rule.
            tvRealOilPay2Status.setText(orderListDetailVo.getOilPaymentStatus() == 2 ?App.mContext.getString(R.string.order_list_status_6)
                 : App.mContext.getString(R.string.order_list_status_8));
            tvRealGasPay2Status.setText(orderListDetailVo.getLngPaymentStatus() == 2 ?App.mContext.getString(R.string.order_list_status_6)
                    : App.mContext.getString(R.string.order_list_status_8));

            if(orderListDetailVo.getFirstPayment() != null){
                tvFirstPayment.setText(UnitUtil.getPriceUnit(orderListDetailVo.getFirstPayment()));
            }else{
                tvFirstPayment.setText(App.mContext.getString(R.string.placeholder));
            }
            if(orderListDetailVo.getArrivePayment() != null){
                tvArrivePayment.setText(UnitUtil.getPriceUnit(orderListDetailVo.getArrivePayment()));
            }else{
                tvArrivePayment.setText(App.mContext.getString(R.string.placeholder));
            }
            if(orderListDetailVo.getReceiptPayment() != null){
                tvReceiptPayment.setText(UnitUtil.getPriceUnit(orderListDetailVo.getReceiptPayment()));
            }else{
                tvReceiptPayment.setText(App.mContext.getString(R.string.placeholder));
            }

            tvFirstPaymentStatus.setText(orderListDetailVo.getFirstPaymentStatus() == 2 ?
                    App.mContext.getString(R.string.order_list_status_6) :
                    App.mContext.getString(R.string.order_list_status_8));
            tvArrivePaymentStatus.setText(orderListDetailVo.getArrivePaymentStatus() == 2 ?
                    App.mContext.getString(R.string.order_list_status_6) :
                    App.mContext.getString(R.string.order_list_status_8));
            tvReceiptPaymentStatus.setText(orderListDetailVo.getReceiptPaymentStatus() == 2 ?
                    App.mContext.getString(R.string.order_list_status_6) :
                    App.mContext.getString(R.string.order_list_status_8));
        }
        //压车费
        if (!"6".equals(orderListDetailVo.getSysSource())
                && !(orderListDetailVo.getBiddingFlag() != null && 1 == orderListDetailVo.getBiddingFlag())) {//非竞价
            // Detention charge. Only when sysSource is not "6" and the waybill is not bidding is
            // the single pressing fee shown. Otherwise the summed pressing price is shown. Null
            // values show the placeholder.
            if(orderListDetailVo.getVehiclePressingFee() != null){
                tvDetentionCharge.setText(UnitUtil.getPriceUnit(orderListDetailVo.getVehiclePressingFee()));
            }else{
                tvDetentionCharge.setText(App.mContext.getString(R.string.placeholder));
            }
        } else {
            if(orderListDetailVo.getVehiclePressingSumPrice() != null){
                tvDetentionCharge.setText(UnitUtil.getPriceUnit(String.valueOf(orderListDetailVo.getVehiclePressingSumPrice())));
            }else{
                tvDetentionCharge.setText(App.mContext.getString(R.string.placeholder));
            }
        }
        //询价
        if (orderListDetailVo.getInquiryFlag() != null && orderListDetailVo.getInquiryFlag() == 1) {
            // Inquiry waybills (flag 1) recompute driver pay. Type 01 starts from the sum of
            // first, oil and LNG payments, and other types start from 0. The pressing fee is then
            // added and the claim subtracted, with empty or null parts counting as 0. Example:
            // type 01 with first 1000, oil 200, LNG null, fee 50 and claim 30 gives 1000 + 200 + 0
            // + 50 − 30 = 1220.
            double realDriverPrice = 0.0;
            if ("01".equals(orderListDetailVo.getBusinessType())) {//油气
                // firstPayment and vehiclePressingFee are strings parsed with Double.parseDouble,
                // so non-numeric text throws a NumberFormatException.
                realDriverPrice = (TextUtils.isEmpty(orderListDetailVo.getFirstPayment()) ? 0 :
                        Double.parseDouble(orderListDetailVo.getFirstPayment()))
                        + (orderListDetailVo.getOilPayment() == null ? 0 : orderListDetailVo.getOilPayment().doubleValue())
                        + (orderListDetailVo.getLngPayment() == null ? 0 : orderListDetailVo.getLngPayment().doubleValue());
            } else {
                realDriverPrice = 0.0;
            }

            realDriverPrice = realDriverPrice + (TextUtils.isEmpty(orderListDetailVo.getVehiclePressingFee()) ? 0 :
                    Double.parseDouble(orderListDetailVo.getVehiclePressingFee()))
                    - (orderListDetailVo.getClaimPrice() != null ? orderListDetailVo.getClaimPrice().doubleValue() : 0);

            // Replaces the text set for tvRealPayDriver by the business-type block above.
            tvRealPayDriver.setText(UnitUtil.getPriceUnit(String.valueOf(realDriverPrice)));

            if (!TextUtils.isEmpty(orderListDetailVo.getVehiclePressingFee())) {
                // Replaces the detention text chosen by the block above with the single pressing
                // fee, whatever the sysSource or bidding flag.
                tvDetentionCharge.setText(UnitUtil.getPriceUnit(orderListDetailVo.getVehiclePressingFee()));
            } else {
                tvDetentionCharge.setText(App.mContext.getString(R.string.placeholder));
            }

            // The claim row becomes visible only in this inquiry branch.
            tvClaim.setText(UnitUtil.getPriceUnit("" + orderListDetailVo.getClaimPrice()));

            llClaim.setVisibility(View.VISIBLE);
        } else {
            llClaim.setVisibility(View.GONE);
        }
        //保险
        if(orderListDetailVo.getWlWaybillDispatch() == null){
            // The insurer block is shown only when the dispatch record exists and insureFlag is
            // "2". A null record, an empty flag or any other value hides it.
            layoutBx.setVisibility(View.GONE);
        }else{
            if(TextUtils.isEmpty(orderListDetailVo.getWlWaybillDispatch().getInsureFlag())){
                layoutBx.setVisibility(View.GONE);
            }else{
                if("2".equals(orderListDetailVo.getWlWaybillDispatch().getInsureFlag())){//需要保险
                    layoutBx.setVisibility(View.VISIBLE);
                    tvBxName.setText(orderListDetailVo.getWlWaybillDispatch().getInsuranceName());
                    tvBxTel.setText(orderListDetailVo.getWlWaybillDispatch().getClaimPhone());
                }else{
                    layoutBx.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showSign(String path) {
        // Null or empty paths are ignored, so a path received earlier is kept.
        if(!TextUtils.isEmpty(path)){
            this.personalPdfPath = path;
        }
    }

    /**
     * Asks the user to open this app's system details page, built from
     * ACTION_APPLICATION_DETAILS_SETTINGS and a package URI, to grant the storage permission. The
     * negative button only dismisses the dialog.
     */
    private void createDialog(Activity mActivity) {
        new AlertDialog.Builder(mActivity).setTitle("提示消息")
                .setMessage("该功能需要申请存储权限，是否进入应用设置中进行权限设置")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                        intent.setData(uri);
                        mActivity.startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @OnClick(R.id.llWeightPaperDetail)
    public void onWeightPaperDetailClick(View view) {
        // With no short-transport records, a toast is shown. Otherwise the status, both photo
        // lists, goods unit and records go to WeightPaperDetailActivity, with a null photo type
        // sent as 0.
        if(orderListDetailVo.getWlWaybillShortTransportVos() == null
                || orderListDetailVo.getWlWaybillShortTransportVos().size() == 0){
            showToast(R.string.waybill_weight_paper_detail_isnull);
        }else {
            ARouter.getInstance().build("/logis_app/WeightPaperDetailActivity")
                    .withInt("status", orderListDetailVo.getStatus())
                    .withParcelableArrayList("loadingPhotos", orderListDetailVo.getLoadingPhotos())
                    .withParcelableArrayList("unloadPhotos", orderListDetailVo.getUnloadPhotos())
                    .withInt("shortTransportPhotoType", orderListDetailVo.getShortTransportPhotoType() == null ? 0 : orderListDetailVo.getShortTransportPhotoType())
                    .withString("goodsUnit", orderListDetailVo.getGoodsUnit())
                    .withParcelableArrayList("waybillShortTransportVos", orderListDetailVo.getWlWaybillShortTransportVos())
                    .navigation();
        }
    }

    /**
     * 车辆定位
     */
    @OnClick(R.id.rlLocation)
    public void onLocationClick(View view) {
        // Builds the track query from the decrypted plate number, the waybill id and the loading
        // time as start. The end is the unload time, or the current date string from DateUtil
        // while the unload time is empty.
        if (orderListDetailVo != null) {
            ZJXLLocationParamVo vo = new ZJXLLocationParamVo();
            vo.setTruckNo(AESOperator.decryptECB(orderListDetailVo.getTruckNo()));
            vo.setOrderId(orderListDetailVo.getWaybillId());
            vo.setStartTime(orderListDetailVo.getLoadingTime());
            if (!TextUtils.isEmpty(orderListDetailVo.getUnloadTime())) {
                vo.setEndTime(orderListDetailVo.getUnloadTime());
            } else {
                vo.setEndTime(DateUtil.getDateStr());
            }
            ARouter.getInstance().build("/logis_location/MapActivity")
                    .withParcelable("zjxlLocationParamVo", vo)
                    .navigation();
        }
    }

    /**
     * Offers only the installed apps among the three maps. With none installed, a single
     * oil_navi_null entry is listed; it matches none of the branches below, so picking it does
     * nothing. The chosen app receives the shared coordinates and addresses, and any exception
     * from launching it is printed and swallowed.
     */
    private void toNavigate(){
        List<String> data = new ArrayList<>();
        //如果百度地图安装了，就传递进去
        if(MapUtil.isBaiduMapInstalled()){
            data.add(getResources().getString(R.string.oil_navi_baidu));
        }
        if(MapUtil.isGdMapInstalled()){
            data.add(getResources().getString(R.string.oil_navi_amap));
        }
        if(MapUtil.isTencentMapInstalled()){
            data.add(getResources().getString(R.string.oil_navi_tencent));
        }
        if(data.size() == 0){
            data.add(getResources().getString(R.string.oil_navi_null));
        }

        new PopUtils().showBottomPops(activity, data, null,
                activity.findViewById(android.R.id.content),
                ((ViewGroup) activity.findViewById(android.R.id.content)), null,
                new PopUtils.OnPopItemClickListener() {
                    @Override
                    public void onItemClick(String itemName) {
                        try {
                            if (itemName != null && itemName.equals(getResources().getString(R.string.oil_navi_baidu))) {
                                MapUtil.openBaiDuNavi(activity, startLatitude, startLongitude, startAddress,
                                        endLatitude, endLongitude, endAddress);
                            } else if (itemName != null && itemName.equals(getResources().getString(R.string.oil_navi_amap))) {
                                MapUtil.openGaoDeNavi(activity, startLatitude, startLongitude, startAddress,
                                        endLatitude, endLongitude, endAddress);
                            } else if (itemName != null && itemName.equals(getResources().getString(R.string.oil_navi_tencent))) {
                                MapUtil.openTencentMap(activity, startLatitude, startLongitude, startAddress,
                                        endLatitude, endLongitude, endAddress);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife wires the @BindView fields and @OnClick handlers at this call, after
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and disposes each entry still active.
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @OnClick(R.id.tvTransAgreement)
    public void onViewClicked() {
        // Taps are ignored until the detail has loaded.
        if(orderListDetailVo == null){
            return;
        }
        // isSign null or 0 shows a tip. Value 2 shows getMsgSign in a dialog. Any other value
        // opens the single-signer agreement from getPdfUrl.
        if(orderListDetailVo.getIsSign() == null || orderListDetailVo.getIsSign() == 0){
            showToast(R.string.no_single_sign_tip);
            return;
        }

        if((orderListDetailVo.getIsSign() != null && 2 == orderListDetailVo.getIsSign())){
            // Built on ActivityManager.getForegroundActivity(). The negative parts are hidden, so
            // only the acknowledge button shows; back and outside touches also close the dialog.
            CustomDialogNew.Builder builder = new CustomDialogNew.Builder(ActivityManager.getForegroundActivity());
            builder.setTitle(getResources().getString(R.string.dialog_title))
                    .setMessage(orderListDetailVo.getMsgSign())
                    .setLineShow(true)
                    .setNegativeShow(false)
                    .setTvNegativeShow(false)
                    .setNegative(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositive(getResources().getString(R.string.know_title), (dialog, which) -> {
                        dialog.dismiss();
            });
            CustomDialogNew cdn = builder.create();
            cdn.setCanceledOnTouchOutside(true);
            cdn.setCancelable(true);
            cdn.show();
            return;
        }
        ARouter.getInstance().build("/logis_app/TransAgreementActivity")
                .withString("pdfUrl", orderListDetailVo.getPdfUrl())
                .withBoolean("isBranchOffice", false)
                .withBoolean("isSingle", true)
                .navigation();
    }

    @OnClick(R.id.tvAgreement)
    public void onAgreementClick(View view) {
        // Requires a path from showSign first. After storage permission is granted, payCompanyType
        // 2 opens that PDF with isBranchOffice true, and any other value opens it with false.
        if(TextUtils.isEmpty(personalPdfPath)){
            showToast(R.string.no_single_sign_tip);
            return;
        }
        new PermissionUtil(activity).setCallBack(new PermissionUtil.CallBack() {
            @Override
            public void onGranted() {
                if(orderListDetailVo != null && 2 == orderListDetailVo.getPayCompanyType()){//公司付
                    ARouter.getInstance().build("/logis_app/TransAgreementActivity")
                            .withString("pdfUrl", personalPdfPath)
                            .withBoolean("isBranchOffice", true)
                            .navigation();
                }else{//个人付
                    ARouter.getInstance().build("/logis_app/TransAgreementActivity")
                            .withString("pdfUrl", personalPdfPath)
                            .withBoolean("isBranchOffice", false)
                            .navigation();
                }
            }})
            .showPermission(PermissionUtil.STORAGE);
    }
}
