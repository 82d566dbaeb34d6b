/*
 * Fuel order screen that shows the station passed in through the Intent and lets the driver pick
 * an oil type, then an oil number, then a gun, each in its own four-column grid. initView starts a
 * presenter chain: getOilStationInfo answers through getOilStationInfoSuccess, which asks for the
 * type list, which arrives in getOilTypeSuccess. The pick callbacks oilTypeSel and oilNumSel each
 * store the choice and ask the presenter for the next level's list, while oilGunSel only stores
 * the gun. Every step writes into the shared oilOrderParamVo, which onNextClick hands to
 * createOrder together with the typed amount. The navigation link asks for location permission,
 * gets one location fix and offers the installed map apps as route targets.
 */
package com.eldetix.driver.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bumptech.glide.Glide;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.OilSelPresenter;
import com.eldetix.driver.ui.view.OilSelView;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.driver.utils.textFilter.InputFilterMinMax;
import com.eldetix.locationrecord.LocationUtil;
import com.eldetix.locationrecord.MapUtil;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.paramvo.OilOrderParamVo;
import com.eldetix.network.vo.OilGunVo;
import com.eldetix.network.vo.OilNumVo;
import com.eldetix.network.vo.OilSelectListVo;
import com.eldetix.network.vo.OilStationInfo;
import com.eldetix.network.vo.OilTypeVo;
import com.valsavan.base.app.App;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.ToastUtil;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>加油下单页面</p>
 **/
public class OilSelActivity extends MBaseActivity<OilSelPresenter> implements OilSelView {

    /**
     * These views are assigned by OilSelActivity_ViewBinding from R.layout.logis_activity_oil_sel,
     * which also attaches the tvNavi and tvNext click handlers.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcViewType)
    EmptyRecyclerView rcViewType;
    @BindView(R.id.rcViewOilNum)
    EmptyRecyclerView rcViewOilNum;
    @BindView(R.id.rcViewOilGun)
    EmptyRecyclerView rcViewOilGun;
    @BindView(R.id.tvNormalPrice)
    TextView tvNormalPrice;
    @BindView(R.id.tvCurrPrice)
    TextView tvCurrPrice;
    @BindView(R.id.tvCurrOilNo)
    TextView tvCurrOilNo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvNavi)
    TextView tvNavi;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * Each grid pairs an adapter with its own Y_ItemEntityList; the adapter is built over that
     * list in initView, so items added later show up once notifyDataSetChanged is called.
     */
    private Y_MultiRecyclerAdapter typeAdapter;
    private Y_ItemEntityList itemEntityListType = new Y_ItemEntityList();

    private Y_MultiRecyclerAdapter oilNumAdapter;
    private Y_ItemEntityList itemEntityListOilNum = new Y_ItemEntityList();

    private Y_MultiRecyclerAdapter oilGunAdapter;
    private Y_ItemEntityList itemEntityListOilGun = new Y_ItemEntityList();

    /**
     * Set by the ARouter injector from the "oilListVo" extra; when it is null, initView creates no
     * adapters and loads nothing.
     */
    @Autowired
    OilSelectListVo.DataBean oilListVo;

    /**
     * Set only in getOilStationInfoSuccess from the first returned entry; oilTypeSel and oilNumSel
     * read its price list, so they depend on that callback having run first.
     */
    private OilStationInfo oilStationInfo;
    /**
     * -1 means no fix yet; each successful location in onNaviClick overwrites these and they
     * become the route's start point.
     */
    private double latitude=-1,longitude=-1;//实时定位的坐标
    private String address="";//实时定位的地址
    /**
     * Collects the order step by step: station fields in initView, balances on station load,
     * product name and type on type pick, prices and oil number on number pick, gun number on gun
     * pick.
     */
    private OilOrderParamVo oilOrderParamVo=new OilOrderParamVo();

    @Override
    public void initPresenter() {
        mPresenter = new OilSelPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        reSizeContent();
        tvTitle.setText(getResources().getString(R.string.oil_station_msg));
        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        // Stays disabled until station info with a non-empty price list arrives, so no order can
        // be sent before the station data is loaded.
        tvNext.setEnabled(false);
        // Limits the amount field through InputFilterMinMax with the bounds 0.0 and 999999.99.
        etPrice.setFilters(new InputFilter[]{new InputFilterMinMax(0.0, 999999.99, 2)});

        // tvNormalPrice shows the official price, and tvCurrPrice shows the platform price next to
        // it; this flag draws the official one crossed out.
        tvNormalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Everything below needs the injected station; without it the grids have no adapters and
        // tvNext stays disabled.
        if (oilListVo != null){
            tvName.setText(oilListVo.getGasName());
            tvAddress.setText(oilListVo.getGasAddress());
            // The distance goes through UnitUtil.addCommaDots and is then placed into the
            // kilometre template string.
            tvNavi.setText(String.format(App.mContext.getResources().getString(R.string.oil_unit_distance_km),
                    UnitUtil.addCommaDots(oilListVo.getDistance())));

            // Station identity is copied into the order now, because later steps only add product,
            // price and gun data.
            oilOrderParamVo.setGasId(oilListVo.getGasId());
            oilOrderParamVo.setGasName(oilListVo.getGasName());
            oilOrderParamVo.setGasAddress(oilListVo.getGasAddress());

            Glide.with(App.mContext).
                    load(oilListVo.getGasLogoBig()).
                    placeholder(R.mipmap.load_pic_bg).
                    error(R.mipmap.load_pic_failure_bg).
                    fallback(R.mipmap.load_pic_failure_bg).
                    into(ivPic);


            // Each of the three grids uses four columns and its own adapter over its own entity
            // list.
            GridLayoutManager typeGridLayoutManager = new GridLayoutManager(com.eldetix.driver.app.App.mContext, 4);
            rcViewType.setLayoutManager(typeGridLayoutManager);
            typeAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListType);
            rcViewType.setAdapter(typeAdapter);


            GridLayoutManager numGridLayoutManager = new GridLayoutManager(com.eldetix.driver.app.App.mContext, 4);
            rcViewOilNum.setLayoutManager(numGridLayoutManager);
            oilNumAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListOilNum);
            rcViewOilNum.setAdapter(oilNumAdapter);

            GridLayoutManager gunGridLayoutManager = new GridLayoutManager(com.eldetix.driver.app.App.mContext, 4);
            rcViewOilGun.setLayoutManager(gunGridLayoutManager);
            oilGunAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListOilGun);
            rcViewOilGun.setAdapter(oilGunAdapter);

            // Result comes back through getOilStationInfoSuccess.
            mPresenter.getOilStationInfo(oilListVo);

        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_oil_sel;
    }

    @Override
    public void getOilStationInfoSuccess(List<OilStationInfo> data) {
        // Accepts only a non-empty list whose first entry has a non-empty price list; otherwise
        // nothing changes and tvNext stays disabled. Only entry 0 is ever used.
        if (data != null && data.size() > 0 &&
                data.get(0) != null && data.get(0).getOilPriceList() != null && data.get(0).getOilPriceList().size()>0){
            tvNext.setEnabled(true);
            oilStationInfo = data.get(0);
            oilOrderParamVo.setGasBalance(data.get(0).getGasBalance());
            oilOrderParamVo.setOilBalance(data.get(0).getOilBalance());
            // The presenter builds the type list from this station; it returns through
            // getOilTypeSuccess.
            mPresenter.getOilTypeVos(oilStationInfo);
        }
    }

    @Override
    public void getOilTypeSuccess(List<OilTypeVo> oilTypeVos) {
        // Row drawing is delegated to the presenter's setList, which gets the holder, the item,
        // its index, the payloads and the whole list.
        itemEntityListType.addItems(R.layout.logis_item_oil_type,oilTypeVos).addOnBind(R.layout.logis_item_oil_type, new Y_OnBind() {
            @Override
            public void onBindChildViewData(GeneralRecyclerViewHolder viewHolder, Object obj, int index, List<Object> payloads) {
                mPresenter.setList(viewHolder,(OilTypeVo)obj,index,payloads,oilTypeVos);
            }
        });
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void oilTypeSel(OilTypeVo bean) {
        // Stores the picked type, redraws the type grid so the selection shows, then asks for this
        // type's oil numbers from the station price list; throws if oilStationInfo was never set.
        oilOrderParamVo.setOilProductName(bean.getTypeName());
        oilOrderParamVo.setOilType(bean.getType());
        typeAdapter.notifyDataSetChanged();
        mPresenter.getOilNumList(bean,oilStationInfo.getOilPriceList());
    }

    @Override
    public void getOilNumListSuccess(List<OilNumVo> oilNumVos) {
        // Cleared first so a newly picked type replaces the previous type's numbers instead of
        // adding to them.
        itemEntityListOilNum.clear();
        itemEntityListOilNum.addItems(R.layout.logis_item_oil_type,oilNumVos).addOnBind(R.layout.logis_item_oil_type, new Y_OnBind() {
            @Override
            public void onBindChildViewData(GeneralRecyclerViewHolder viewHolder, Object obj, int index, List<Object> payloads) {
                mPresenter.setList(viewHolder,(OilNumVo)obj,index,payloads,oilNumVos);
            }
        });
        oilNumAdapter.notifyDataSetChanged();
    }

    @Override
    public void oilNumSel(OilNumVo bean) {
        tvNormalPrice.setText(String.format(getResources().getString(R.string.oil_price_gun_unit),bean.getPriceOfficial()));
        tvCurrPrice.setText(String.format(getResources().getString(R.string.oil_price_unit),bean.getPriceYfq()));

        // Platform price and group price both take the same PriceYfq value.
        oilOrderParamVo.setPlatformPrice(bean.getPriceYfq());//平台油价
        oilOrderParamVo.setGroupOilPrice(bean.getPriceYfq());//集团油价
        oilOrderParamVo.setOilName(bean.getOilName());//油名
        oilOrderParamVo.setOilNo(bean.getOilNo());//油号
        oilOrderParamVo.setPriceGun(bean.getPriceGun());//枪价
        String priceOffi = bean.getPriceOfficial();
        String priceBac = bean.getPriceYfq();
        // Saving per unit is the official price minus the platform price, shown to two decimals,
        // e.g. "7.50" and "6.95" give 0.5500000000000007, printed as "0.55"; Double.valueOf throws
        // on a null or non-numeric string.
        double priceD = Double.valueOf(priceOffi) - Double.valueOf(priceBac);
        String priceDouble = String.format("%.2f",priceD);

        String priceMsg = String.format(getResources().getString(R.string.oil_unit_price),priceDouble);
        tvCurrOilNo.setText(priceMsg);
        oilNumAdapter.notifyDataSetChanged();
        // Gun list for the picked number comes back through getOilGunListSuccess; again needs
        // oilStationInfo set.
        mPresenter.getOilGunList(bean,oilStationInfo.getOilPriceList());
    }

    @Override
    public void getOilGunListSuccess(List<OilGunVo> oilGunVos) {
        // Cleared first so a newly picked oil number replaces the previous number's guns.
        itemEntityListOilGun.clear();
        itemEntityListOilGun.addItems(R.layout.logis_item_oil_type,oilGunVos).addOnBind(R.layout.logis_item_oil_type, new Y_OnBind() {
            @Override
            public void onBindChildViewData(GeneralRecyclerViewHolder viewHolder, Object obj, int index, List<Object> payloads) {
                mPresenter.setList(viewHolder,(OilGunVo)obj,index,payloads,oilGunVos);
            }
        });
        oilGunAdapter.notifyDataSetChanged();
    }

    @Override
    public void oilGunSel(OilGunVo bean) {
        oilOrderParamVo.setGunNo(bean.getOilGun());
        oilGunAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tvNext)
    public void onNextClick(View view) {
        // The raw text, which may be empty, is passed without any check here.
        String money = etPrice.getText().toString();
        mPresenter.createOrder(money,oilOrderParamVo);
    }

    @OnClick(R.id.tvNavi)
    public void onNaviClick(View view) {
        // Permission first, then a single location fix, then a chooser of installed map apps;
        // every tap on tvNavi runs the whole chain again.
        PermissionUtil permissionUtil = new PermissionUtil(activity);
        permissionUtil.setCallBack(new PermissionUtil.CallBack() {
            @Override
            public void onGranted() {
                LocationUtil locationUtil = new LocationUtil(activity);
                locationUtil.setLocationListener(new LocationUtil.LocationListener() {
                    @Override
                    public void LocationSuc(double latitude1, double longitude1, String address1, String cityName) {
                        // Stored in fields because the popup's item callback runs later and reads
                        // them from there.
                        latitude = latitude1;
                        longitude = longitude1;
                        address = address1;
                        List<String> listStr = new ArrayList<>();
                        if (MapUtil.isBaiduMapInstalled()){
                            listStr.add(getResources().getString(R.string.oil_navi_baidu));
                        }
                        if (MapUtil.isGdMapInstalled()){
                            listStr.add(getResources().getString(R.string.oil_navi_amap));
                        }
                        if (MapUtil.isTencentMapInstalled()){
                            listStr.add(getResources().getString(R.string.oil_navi_tencent));
                        }
                        // With no supported map app, this single entry matches none of the names
                        // checked below, so tapping it does nothing.
                        if (listStr.size() == 0){
                            listStr.add("未找到可用导航");
                        }

                        PopUtils popUtils = new PopUtils();
                        popUtils.showBottomPops(activity, listStr, null, activity.findViewById(android.R.id.content), (ViewGroup)activity.findViewById(android.R.id.content), null, new PopUtils.OnPopItemClickListener() {
                            @Override
                            public void onItemClick(String popItem) {
                                // Destination coordinates arrive as strings; Double.valueOf throws
                                // on a null or malformed value, and the catch only logs it, so the
                                // tap then opens nothing.
                                try {
                                    if (popItem != null && popItem.equals(getResources().getString(R.string.oil_navi_baidu))) {
                                        MapUtil.openBaiDuNavi(activity, latitude,longitude, address, Double.valueOf(oilListVo.getGasAddressLatitude()),Double.valueOf(oilListVo.getGasAddressLongitude()), oilListVo.getGasName());

                                    } else if (popItem != null && popItem.equals(getResources().getString(R.string.oil_navi_amap))) {
                                        MapUtil.openGaoDeNavi(activity, latitude,longitude, address, Double.valueOf(oilListVo.getGasAddressLatitude()),Double.valueOf(oilListVo.getGasAddressLongitude()), oilListVo.getGasName());

                                    } else if(popItem != null && popItem.equals(getResources().getString(R.string.oil_navi_tencent))) {
                                        MapUtil.openTencentMap(activity, latitude,longitude, address, Double.valueOf(oilListVo.getGasAddressLatitude()),Double.valueOf(oilListVo.getGasAddressLongitude()), oilListVo.getGasName());

                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void LocationFail() {
                        // The coordinate fields keep their earlier values, or -1 if no fix was
                        // ever obtained, and no chooser is shown.
                        ToastUtil.showShortlToast("定位失败");
                    }
                }).getLocation();
            }
        }).showPermission(PermissionUtil.LOCATION_NOBACKGROUND);
    }
}
