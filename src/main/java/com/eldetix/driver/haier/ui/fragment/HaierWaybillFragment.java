/*
 * Shows a paged, searchable list of waybill orders with pull-to-refresh and load-more. A refresh
 * resets currPage to 1 and a load-more advances it; either one asks the presenter for that page
 * with the current searchStr. The presenter answers through getOrderListSuccess or
 * getOrderListFailure, which replace or append rows in the shared item list and close the pending
 * refresh or load state. The search box changes searchStr and starts a refresh, and EventBus
 * messages about waybill, load/upload or insurance success also trigger a refresh. checkFence asks
 * for location permission, gets a fix and passes the coordinates with the chosen order to the
 * presenter.
 */
package com.eldetix.driver.haier.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.lljjcoder.style.citylist.widget.CleanableEditView;
import com.eldetix.driver.R;
import com.eldetix.driver.app.App;
import com.eldetix.driver.haier.ui.presenter.HaierWaybillPresenter;
import com.eldetix.driver.haier.ui.view.HaierWaybillView;
import com.eldetix.locationrecord.LocationManager;
import com.eldetix.locationrecord.LocationUtil;
import com.eldetix.logisticsbase.event.Event;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.vo.HaierOrderListVo;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HaierWaybillFragment extends MBaseFragment<HaierWaybillPresenter> implements HaierWaybillView, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.rcView)
    EmptyRecyclerView rcView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.waybillInputText)
    CleanableEditView waybillInputText;
    /**
     * Backing list shared with deviceAdapter; the success callback mutates it and then notifies
     * the adapter.
     */
    private Y_ItemEntityList itemEntityListDevice = new Y_ItemEntityList();
    private Y_MultiRecyclerAdapter deviceAdapter;
    /**
     * One-based page number: page 1 replaces the rows and any higher page appends to them.
     */
    private int currPage = 1;

    /**
     * Null means no filter; it is passed unchanged with every page request, so load-more keeps the
     * active search.
     */
    private String searchStr;
    private LocationManager locationManager;

    @Override
    public void initPresenter() {
        mPresenter = new HaierWaybillPresenter();
        // The presenter is later used by onRefresh, onLoadMore, the row binder and checkFence.
        mPresenter.attachView(this, activity);
    }


    public static HaierWaybillFragment newInstance(Bundle bundle) {
        HaierWaybillFragment fragment = new HaierWaybillFragment();
        // A null bundle leaves the fragment without arguments.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.haier_fragment_waybill, container, false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, so the check keeps a
            // repeated initView from failing.
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.mContext);
        rcView.setLayoutManager(layoutManager);
        deviceAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListDevice);
        rcView.setAdapter(deviceAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh invokes onRefresh, which makes this the first request for page 1.
        refreshLayout.autoRefresh();

        waybillInputText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Only emptying the field clears the search and reloads; typing text does
                        // nothing until the keyboard's search action.
                        if (TextUtils.isEmpty(s.toString())) {
                            searchStr =null;
                            // 重新获取数据
                            refreshLayout.autoRefresh();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                }
        );

        waybillInputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false leaves the event unconsumed
                // for default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String string = waybillInputText.getText().toString().trim();
                    if (TextUtils.isEmpty(string)) {
                        // 重新获取数据
                        searchStr = null;
                    } else {
                        searchStr = string;
                    }
                    refreshLayout.autoRefresh();
                    // The old rows are dropped right away, so results of the previous search do
                    // not stay visible while the new request runs.
                    itemEntityListDevice.clear();
                    deviceAdapter.notifyDataSetChanged();
                }

                return false;
            }
        });

        // Released in onDestroy.
        locationManager = new LocationManager();
    }




    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Undoes a no-more-data state and a disabled load-more left by an earlier empty result, so
        // paging works again after a refresh.
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        currPage = 1;
        mPresenter.getOrderList(currPage,searchStr);
        // Hidden while loading; both response callbacks attach llEmpty to rcView again as its
        // empty view.
        llEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // The page is advanced before the request, and getOrderListFailure steps it back.
        currPage++;
        mPresenter.getOrderList(currPage,searchStr);
    }


    @Override
    public void getOrderListSuccess(HaierOrderListVo vo) {
        rcView.setEmptyView(llEmpty);
        // A page-1 response comes from a refresh, so it replaces the existing rows instead of
        // appending.
        if (currPage == 1) {
            itemEntityListDevice.clear();
        }

        if (vo != null && vo.getList() != null && vo.getList().size() > 0) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            itemEntityListDevice.addItems(R.layout.haier_item_waybill_list, vo.getList())
                    .addOnBind(R.layout.haier_item_waybill_list, new Y_OnBind() {
                        @Override
                        public void onBindChildViewData(GeneralRecyclerViewHolder viewHolder, Object position, int viewId, List<Object> datas) {
                            // Each row's data object is cast to ListBean and handed to the
                            // presenter with the view being bound.
                            mPresenter.setList(viewHolder, (HaierOrderListVo.ListBean) position, viewId, datas);
                        }
                    });
        } else {
            refreshLayout.finishRefresh(true);
            if (currPage == 1) {
                itemEntityListDevice.clear();
            }
            // Example: page 3 comes back empty while earlier pages already show rows, so the
            // footer switches to no-more-data; page 1 comes back empty, the list was just cleared,
            // so load-more is turned off until the next refresh.
            if (deviceAdapter.getItemCount() > 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(false);
            }
        }
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderListFailure() {
        rcView.setEmptyView(llEmpty);
        // Both are finished because either a refresh or a load-more may be pending.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // Rolls back the increment from onLoadMore so the next load-more asks for the same page: a
        // failed request for page 3 returns currPage to 2, and the retry asks for 3 again. Page 1
        // is never lowered.
        if (currPage > 1) {
            currPage--;
        }
    }

    @Override
    public void checkFence(HaierOrderListVo.ListBean itemData) {
        // The location request runs only inside onGranted, after the location permission is
        // granted.
        new PermissionUtil(activity)
                .setCallBack(new PermissionUtil.CallBack() {
                    @Override
                    public void onGranted() {
                        // 定位开启
                        new LocationUtil(activity).setLocationListener(new LocationUtil.LocationListener() {
                            @Override
                            public void LocationSuc(double latitude, double longitude, String jingdu, String weidu) {

                                // Only the numeric coordinates are forwarded; the two string
                                // parameters are not used here.
                                mPresenter.getCenterInfo(itemData, latitude, longitude);

                            }

                            @Override
                            public void LocationFail() {
                                ToastUtil.showShortlToast("定位失败");
                            }
                        }).getLocation();

                    }
                }).showPermission(PermissionUtil.LOCATION_NOBACKGROUND);
    }

    public void refresh() {
        // The null check covers calls made before the views are bound or after they are cleared.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        // Only MessageEvent instances are inspected, and only the three listed types cause a
        // reload.
        if (event instanceof MessageEvent) {
            int messageType = ((MessageEvent) event).getMessageType();
            switch (messageType) {
                case MessageType.EVENT_TYPE_MODIFY_WAYBILL_SUCCESS:
                case MessageType.EVENT_TYPE_LOAD_OR_UPLOAD_WAYBILL_SUCCESS:
                case MessageType.EVENT_TYPE_BUY_INSURANCE_SUCCESS:
                    // 刷新
                    refreshLayout.autoRefresh();
                    break;
            }

        }
    }


    @Override
    public void onDestroy() {
        // Null if initView never ran.
        if (locationManager != null) {
            locationManager.release();
        }
        super.onDestroy();
    }
}
