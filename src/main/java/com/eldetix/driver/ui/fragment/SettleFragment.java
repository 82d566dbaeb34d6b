/*
 * Shows one tab of paged order rows, filtered by the status string passed in the arguments.
 * Pull-to-refresh asks SettlePresenter for page 1, and load-more asks for the next page. The
 * presenter answers through getOrderListSuccess or getOrderListFailure, which rebuild the list,
 * finish the refresh layout and report the total to the parent SettleTabFragment for tab pos.
 * EventBus messages about waybill changes and evaluations trigger a reload.
 */
package com.eldetix.driver.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eldetix.driver.R;
import com.eldetix.driver.app.App;
import com.eldetix.driver.ui.presenter.SettlePresenter;
import com.eldetix.driver.ui.view.SettleView;
import com.eldetix.logisticsbase.event.Event;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.network.vo.OrderListVo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsavan.base.MBaseFragment;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 财务-账单列表
 */
public class SettleFragment extends MBaseFragment<SettlePresenter> implements SettleView, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.rcView)
    EmptyRecyclerView rcView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Placeholder the list shows when it has no rows; it is linked to the list only once a
     * response arrives.
     */
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    private Y_MultiRecyclerAdapter deviceAdapter;
    /**
     * Backing item list read by deviceAdapter; page 1 replaces it and later pages append to it.
     */
    private Y_ItemEntityList itemEntityListDevice = new Y_ItemEntityList();

    /**
     * One-based page number, reset on refresh and raised before each load-more request.
     */
    private int currPage = 1;
    /**
     * Filter sent with every page request; it stays null when no arguments were given.
     */
    private String status;
    /**
     * This tab's index in the parent, used to put the total count in its title.
     */
    private int pos;


    public static SettleFragment newInstance(Bundle bundle) {
        SettleFragment fragment = new SettleFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter = new SettlePresenter();
        mPresenter.attachView(this, activity);
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.logis_fragment_settle, container, false);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without arguments, status stays null and pos stays 0.
        if (getArguments() != null) {
            status = getArguments().getString("status");
            pos = getArguments().getInt("pos");
        }

        //列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.mContext);
        rcView.setLayoutManager(linearLayoutManager);
        deviceAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListDevice);
        rcView.setAdapter(deviceAdapter);

        //刷新
        refreshLayout.setEnableRefresh(true);
        // Unlike the home list, load-more is on from the start.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);//恢复上拉状态
        currPage = 1;
        mPresenter.getOrderList(currPage, status);
        // Hidden while reloading; the empty view is linked to the list again when a response
        // arrives.
        llEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        currPage++;
        mPresenter.getOrderList(currPage, status);
    }

    @Override
    public void getOrderListSuccess(OrderListVo orderListVo) {
        rcView.setEmptyView(llEmpty);
        // Page 1 replaces all rows.
        if (currPage == 1) {
            itemEntityListDevice.clear();
        }
        // The parent fragment must be a SettleTabFragment, or the cast throws ClassCastException.
        // The tab at pos gets the total as text; a total of 12, for example, passes "12".
        if (orderListVo != null) {
            ((SettleTabFragment) getParentFragment()).setTitle(pos, String.valueOf(orderListVo.getTotal()));
        }
        if (orderListVo == null || orderListVo.getList() == null || orderListVo.getList().size() <= 0) {


            //结束刷新
            refreshLayout.finishRefresh(true);
            if (currPage == 1) {
                itemEntityListDevice.clear();
            }
            //结束上拉
            if (deviceAdapter.getItemCount() > 0) {// 缺少列表数据,且长度>0
                // Rows are already shown, so the footer reports that no more pages exist.
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // 缺少列表数据,且长度==0
                refreshLayout.finishLoadMore(true);
                // With nothing to show, load-more is off until the next refresh.
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            //结束刷新
            refreshLayout.finishRefresh(true);
            //结束上拉
            refreshLayout.finishLoadMore(true);
            // Appends the page's rows under the settle layout; each row is bound through the
            // presenter.
            itemEntityListDevice.addItems(R.layout.logis_item_settle_list, orderListVo.getList())
                    .addOnBind(R.layout.logis_item_settle_list, new Y_OnBind() {
                        @Override
                        public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object o, int i, List<Object> list) {
                            mPresenter.setList(holder, (OrderListVo.ListBean) o, i, list);
                        }
                    });
        }
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderListFailure() {
        rcView.setEmptyView(llEmpty);
        // Both finish calls report failure, and a failed load-more page is rolled back.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // Undoes the increment made in onLoadMore so the same page is asked for again. A failed
        // request for page 3 leaves currPage at 2, and the next load-more requests 3 again. Page 1
        // is never lowered.
        if (currPage > 1) {
            currPage--;
        }
    }

    /**
     * 更新数据
     */
    public void refresh() {
        // The bound view is null before binding and after unbind, so a call outside that window
        // does nothing.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 更新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        // Runs on the main thread, so touching the views here is allowed. The three listed message
        // types call autoRefresh, which reaches onRefresh; other types and other events are
        // ignored.
        if (event instanceof MessageEvent) {
            int message = ((MessageEvent) event).getMessageType();
            switch (message) {
                case MessageType.EVENT_TYPE_MODIFY_WAYBILL_SUCCESS:
                case MessageType.EVENT_TYPE_EVALUATE_SUCCESS:
                case MessageType.EVENT_TYPE_LOAD_OR_UPLOAD_WAYBILL_SUCCESS:
                    refreshLayout.autoRefresh();
                    break;
            }
        }

    }
}
