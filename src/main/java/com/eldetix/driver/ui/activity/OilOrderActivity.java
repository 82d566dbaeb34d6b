/*
 * Shows the user's oil orders as a paged list with pull-to-refresh and load-more. initView sets up
 * the list and the refresh layout and starts an automatic refresh. onRefresh and onLoadMore set
 * currPage and ask the presenter for that page, and the result comes back through
 * getOilOrderListSuccess or getOilOrderListFailure. currPage is the shared state: page 1 replaces
 * the list, later pages append to it, and a failed later page is rolled back. The presenter's
 * setList fills each row.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eldetix.driver.R;
import com.eldetix.driver.app.App;
import com.eldetix.driver.ui.presenter.OilOrderPresenter;
import com.eldetix.driver.ui.view.OilOrderView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.OilOrderListVo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.List;

/**
 * 油品订单列表
 */

public class OilOrderActivity extends MBaseActivity<OilOrderPresenter> implements OnRefreshListener, OnLoadMoreListener, OilOrderView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rcView)
    EmptyRecyclerView rcView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    private Y_MultiRecyclerAdapter deviceAdapter;
    /**
     * Backing list for the adapter; it is cleared for page 1 and appended to for later pages, one
     * entry per order under the item layout.
     */
    private Y_ItemEntityList itemEntityListDevice = new Y_ItemEntityList();
    /**
     * One-based number of the page last requested.
     */
    private int currPage = 1;


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_oil_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(getResources().getString(R.string.me_my_oil_order));

        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.mContext);
        rcView.setLayoutManager(linearLayoutManager);

        deviceAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListDevice);
        rcView.setAdapter(deviceAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh runs onRefresh, so the first page loads with no user action.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initPresenter() {
        mPresenter = new OilOrderPresenter();
        mPresenter.attachView(this,this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh starts over: a no-more-data footer and a load-more switched off by an earlier
        // empty result are both undone before page 1 is requested.
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        currPage = 1;
        mPresenter.getOilOrderList(currPage);
        llEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // For example, after pages 1 and 2 have loaded, this requests page 3.
        currPage ++;
        mPresenter.getOilOrderList(currPage);
    }

    @Override
    public void getOilOrderListSuccess(OilOrderListVo oilOrderListVo) {
        rcView.setEmptyView(llEmpty);
        if (currPage == 1){
            itemEntityListDevice.clear();
        }
        if (oilOrderListVo != null && oilOrderListVo.getList() != null && oilOrderListVo.getList().size() > 0){
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            // Each call appends the page's orders and registers the bind callback for the item
            // layout again; the callback passes each row and its ListBean to the presenter.
            itemEntityListDevice.addItems(R.layout.logis_item_oil_order,oilOrderListVo.getList())
                    .addOnBind(R.layout.logis_item_oil_order, new Y_OnBind() {
                        @Override
                        public void onBindChildViewData(GeneralRecyclerViewHolder helper, Object item, int position, List<Object> payload) {
                            mPresenter.setList(helper, (OilOrderListVo.ListBean) item,position,payload);
                        }
                    });
        }else {
            refreshLayout.finishRefresh(true);
            if (currPage == 1){
                itemEntityListDevice.clear();
            }
            // An empty page while rows are shown means the end was reached, so the footer shows
            // no-more-data, e.g. page 3 empty after pages 1 and 2. With no rows at all, load-more
            // is switched off instead until the next refresh turns it back on.
            if (deviceAdapter.getItemCount() > 0){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // Runs in every case, including after a page-1 clear with no new data, so stale rows
        // disappear.
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOilOrderListFailure() {
        // A failure still ends both the refresh and the load-more, marked unsuccessful. The list
        // is left as it is, and a failed later page is requested again on the next load-more.
        rcView.setEmptyView(llEmpty);
        // For example, a failed page 3 sets currPage back to 2; a failed page 1 leaves it at 1 so
        // it never goes to 0.
        if (currPage > 1){
            currPage --;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }
}
