/*
 * Shows a paged, filterable list of freight listings and lets each row open a detail screen. Four
 * filters (start city, end city, goods category, vehicle type) are held in fields. They change
 * through pickers that return via onActivityResult, or through a popup, and each change calls
 * autoRefresh, which runs onRefresh to reload page 1. onRefresh and onLoadMore both send every
 * filter, currPage and biddingFlag to the presenter. The presenter answers through
 * getGoodListSuccess or getGoodFailure, which fill the item list shared with the adapter and close
 * the pending refresh or load-more state.
 */
package com.eldetix.driver.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.app.App;
import com.eldetix.driver.ui.presenter.GoodSrcPresenter;
import com.eldetix.driver.ui.view.GoodSrcView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.locationrecord.MapUtil;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.vo.CityInfoBeanVo;
import com.eldetix.network.vo.DictVo;
import com.eldetix.network.vo.GoodVo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsavan.base.MBaseFragment;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.OnItemTouchListener;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the refresh layout's pull-to-refresh and load-more
 * listener.
 */
public class GoodSrcFragment extends MBaseFragment<GoodSrcPresenter> implements GoodSrcView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.rcView)
    EmptyRecyclerView rcView;
    @BindView(R.id.tvCityStart)
    TextView tvCityStart;
    @BindView(R.id.tvCityEnd)
    TextView tvCityEnd;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvVehicleType)
    TextView tvVehicleType;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.llArea)
    LinearLayout llArea;

    private Y_MultiRecyclerAdapter deviceAdapter;
    /**
     * Tell which label a city-picker result (request code 50) belongs to.
     */
    private final static int REQUEST_START = 0;
    private final static int REQUEST_END = 1;
    /**
     * Set when the city picker is launched; onActivityResult reads it to decide whether the
     * returned city updates the start or the end filter, so the picker opened last decides.
     */
    private int requestCity;
    /**
     * Item list backing deviceAdapter; the adapter reads rows from it, so changes appear only
     * after notifyDataSetChanged.
     */
    private Y_ItemEntityList itemEntityListDevice = new Y_ItemEntityList();

    /**
     * Page for the next request, starting at 1; reset to 1 on refresh, incremented on load-more
     * and stepped back on failure.
     */
    private int currPage = 1;
    /**
     * Filter values sent to the presenter; null until a choice is made, and goodsName returns to
     * null when the "全部" entry is picked.
     */
    private String startCity = null;
    private String endCity = null;
    private String goodsName = null;
    private String vehicleType = null;

    /**
     * Read from the "biddingFlag" argument (0 when absent) and forwarded to the list query, the
     * detail screen and the vehicle-type picker.
     */
    private int biddingFlag = 0;

    /**
     * Arguments are set only when a bundle is given, so a null bundle leaves biddingFlag at 0.
     */
    public static GoodSrcFragment newInstance(Bundle bundle) {
        GoodSrcFragment fragment = new GoodSrcFragment();
        if (bundle != null) fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter = new GoodSrcPresenter();
        mPresenter.attachView(this, activity);
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.logis_fragment_good_src, container, false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) biddingFlag = getArguments().getInt("biddingFlag");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager mLinearManager = new LinearLayoutManager(App.mContext);
        rcView.setLayoutManager(mLinearManager);

        deviceAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListDevice);
        rcView.setAdapter(deviceAdapter);

        // Both gestures start enabled; an empty first page in getGoodListSuccess turns load-more
        // off, and onRefresh turns it back on.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts the first load: autoRefresh drives the refresh listener set above, which calls
        // onRefresh with currPage 1.
        refreshLayout.autoRefresh();

        rcView.addOnItemTouchListener(new OnItemTouchListener(rcView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The row's bound object is cast to GoodVo.ListBean, the type every row gets in
                // getGoodListSuccess, and is passed as the "goodList" extra.
                ARouter.getInstance().build("/logis_app/GoodSrcDetailActivity")
                        .withParcelable("goodList", (GoodVo.ListBean) itemEntityListDevice.getItemData(vh.getAdapterPosition()))
                        .withInt("biddingFlag", biddingFlag)
                        .navigation();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, float x, float y) {

            }
        });
    }

    @OnClick(R.id.tvCityStart)
    public void onCityStartClick(View view) {
        // With location services off, a dialog offers to open the system location settings and no
        // picker opens; the user has to tap the label again after enabling them.
        boolean isOpen = MapUtil.isLocServiceEnable(activity);
        if (!isOpen) {
            CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
            builder.setTitle(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.dialog_title))
                    .setMessage(R.string.dialog_open_loc_service)
                    .setLineShow(true)
                    .setPositive(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.dialog_to_open_loc_service), ((dialog, which) -> {
                        dialog.dismiss();
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }));
            CustomDialog customDialog = builder.create();
            customDialog.setCanceledOnTouchOutside(true);
            customDialog.setCancelable(true);
            customDialog.show();
        } else {
            // The city picker opens only once the location permission without background access is
            // granted, prefilled with the current label text and using request code 50.
            PermissionUtil permissionUtil = new PermissionUtil(activity);
            permissionUtil.setCallBack(new PermissionUtil.CallBack() {
                @Override
                public void onGranted() {
                    ARouter.getInstance().build("/logis_citypicker/CityListSelectActivity")
                            .withString("currCity", tvCityStart.getText().toString().trim())
                            .navigation(activity, 50);
                    requestCity = REQUEST_START;
                }
            }).showPermission(PermissionUtil.LOCATION_NOBACKGROUND);
        }
    }

    @OnClick(R.id.tvCityEnd)
    public void onCityEndClick(View view) {
        // Same flow as onCityStartClick, except that the result is routed to the end-city filter.
        boolean isOpen = MapUtil.isLocServiceEnable(activity);
        if (!isOpen) {
            CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
            builder.setTitle(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.dialog_title))
                    .setMessage(R.string.dialog_open_loc_service)
                    .setLineShow(true)
                    .setPositive(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.dialog_to_open_loc_service), ((dialog, which) -> {
                        dialog.dismiss();
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }));
            CustomDialog customDialog = builder.create();
            customDialog.setCanceledOnTouchOutside(true);
            customDialog.setCancelable(true);
            customDialog.show();
        } else {
            PermissionUtil permissionUtil = new PermissionUtil(activity);
            permissionUtil.setCallBack(new PermissionUtil.CallBack() {
                @Override
                public void onGranted() {
                    ARouter.getInstance().build("/logis_citypicker/CityListSelectActivity")
                            .withString("currCity", tvCityEnd.getText().toString().trim())
                            .navigation(activity, 50);
                    requestCity = REQUEST_END;
                }
            }).showPermission(PermissionUtil.LOCATION_NOBACKGROUND);
        }
    }

    @OnClick(R.id.tvVehicleType)
    public void onVehicleTypeClick(View view) {
        // The chosen vehicle type comes back in onActivityResult under
        // ActivityManager.REQUEST_CODE_VEHICLE_TYPE.
        ARouter.getInstance()
                .build("/logis_app/VehicleTypeActivity")
                .withInt("biddingFlag", biddingFlag)
                .navigation(activity, ActivityManager.REQUEST_CODE_VEHICLE_TYPE);
    }

    @OnClick(R.id.tvGoodsName)
    public void onGoodsNameClick(View view) {
        // Fixed category labels; the first, "全部", clears the goods filter instead of being sent as
        // a name.
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("煤炭");
        list.add("轮胎");
        list.add("家电");
        list.add("家具");
        list.add("医药");
        list.add("设备");
        list.add("钢材");
        list.add("铝材");
        PopUtils popUtils = new PopUtils();
        popUtils.showTopPops(activity, list, goodsName, llArea, rcView, new PopUtils.OnPopItemClickListener() {
            @Override
            public void onItemClick(String name) {
                // Choosing "全部" restores the default label and a null filter, while any other
                // entry serves as both label and filter value; either way the list then reloads
                // from page 1.
                if (name.equals("全部")) {
                    GoodSrcFragment.this.goodsName = null;
                    tvGoodsName.setText(getResources().getString(R.string.good_src_goods_name));
                } else {
                    GoodSrcFragment.this.goodsName = name;
                    tvGoodsName.setText(name);
                }
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // City-picker result, applied only when the picker returned RESULT_OK with data.
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                CityInfoBeanVo cityInfoBeanVo = data.getParcelableExtra("cityinfo");
                if (requestCity == REQUEST_START) {
                    // The "全部" city restores the default hint text, but its code is still stored
                    // as the filter value.
                    if (cityInfoBeanVo.getName().equals("全部")) {
                        tvCityStart.setText(getResources().getString(R.string.good_src_start));
                    } else {
                        tvCityStart.setText(cityInfoBeanVo.getName());
                    }
                    startCity = cityInfoBeanVo.getCode();
                } else if (requestCity == REQUEST_END) {
                    if (cityInfoBeanVo.getName().equals("全部")) {
                        tvCityEnd.setText(getResources().getString(R.string.good_src_end));
                    } else {
                        tvCityEnd.setText(cityInfoBeanVo.getName());
                    }
                    endCity = cityInfoBeanVo.getCode();

                }
                refreshLayout.autoRefresh();
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_VEHICLE_TYPE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                DictVo dictVo = data.getParcelableExtra("dictVo");
                if (dictVo != null) {
                    if (dictVo.getDictName().equals("全部")) {
                        tvVehicleType.setText(getResources().getString(R.string.good_src_vehicle_type));
                    } else {
                        tvVehicleType.setText(dictVo.getDictName());
                    }
                    vehicleType = dictVo.getDictValue();
                    refreshLayout.autoRefresh();
                }
            }
        }

    }

    /**
     * 获取货源信息列表
     */
    @Override
    public void getGoodListSuccess(GoodVo vo) {
        // Clearing on page 1 makes a refresh replace the rows instead of adding to them.
        rcView.setEmptyView(llEmpty);
        if (currPage == 1) {
            itemEntityListDevice.clear();
        }
        // A non-empty page is appended with the row layout and a binder that hands each row to the
        // presenter's setList for drawing.
        if (vo != null && vo.getList() != null && vo.getList().size() > 0) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            itemEntityListDevice.addItems(R.layout.logis_item_good_src, vo.getList()).addOnBind(R.layout.logis_item_good_src, new Y_OnBind() {
                @Override
                public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object data, int position, List<Object> payloads) {
                    mPresenter.setList(holder, (GoodVo.ListBean) data, position, payloads);
                }
            });
        } else {
            refreshLayout.finishRefresh(true);
            if (currPage == 1) {
                itemEntityListDevice.clear();
            }
            // An empty page after earlier rows marks the end of the data, so the footer shows
            // no-more-data; for example, page 3 coming back empty with 20 rows on screen takes
            // this case. An empty first page leaves no rows and switches load-more off, so only
            // the empty view remains.
            if (deviceAdapter.getItemCount() > 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(false);
            }
        }

        // Runs in both branches, so cleared or appended rows reach the screen.
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void getGoodFailure() {
        rcView.setEmptyView(llEmpty);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // Undoes the page step from onLoadMore so the next load-more asks for the same page: a
        // failure on page 2 sets currPage back to 1, and the retry requests 2 again.
        if (currPage > 1) {
            currPage--;
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears an earlier no-more-data state and re-enables load-more, which an empty first page
        // may have switched off, before reloading page 1 with the current filters.
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        currPage = 1;
        mPresenter.getGoodsList(startCity, endCity, goodsName, vehicleType, currPage, biddingFlag);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances first and then requests; getGoodFailure steps back if the request fails.
        currPage++;
        mPresenter.getGoodsList(startCity, endCity, goodsName, vehicleType, currPage, biddingFlag);
    }
}
