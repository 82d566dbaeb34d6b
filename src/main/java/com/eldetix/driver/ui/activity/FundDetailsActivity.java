/*
 * Shows a monthly income total and a paged list of fund entries for a chosen month. The month
 * string in date is shared by two presenter calls: getPriceSum fills the total and getPriceList
 * fills the list, one page per call. The pull-to-refresh layout drives paging: a refresh resets
 * currPage to 1 and a load-more increments it, and the presenter answers through priceListSuccess
 * or priceListFailure. Those callbacks end the refresh or load-more animation and decide whether
 * more pages can be loaded.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldetix.driver.R;
import com.eldetix.driver.app.App;
import com.eldetix.driver.ui.presenter.PriceListPresenter;
import com.eldetix.driver.ui.view.PriceListView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.PriceListVo;
import com.eldetix.network.vo.PriceSumVo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsavan.base.utils.DateUtil;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.math.BigDecimal;
import java.util.List;

public class FundDetailsActivity extends MBaseActivity<PriceListPresenter> implements PriceListView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tvAllPriceFund)
    TextView tvAllPriceFund;
    @BindView(R.id.rcView)
    EmptyRecyclerView rcView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    private Y_MultiRecyclerAdapter deviceAdapter;
    /**
     * Holds the month in the form that DateUtil.getDateMonthChange returns. Both presenter
     * requests send it, so changing the month must update it before either call.
     */
    private String date = "";
    /**
     * The list that backs deviceAdapter; pages are appended to it, and it is cleared when page 1
     * arrives.
     */
    private Y_ItemEntityList itemEntityListDevice = new Y_ItemEntityList();
    /**
     * 1-based page number, moved by onRefresh, onLoadMore and the rollback on failure.
     */
    private int currPage = 1;

    @Override
    public void initPresenter() {
        mPresenter = new PriceListPresenter();
        mPresenter.attachView(this, (this));
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_fund_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts on the current month, because initView sends date in its first requests.
        date = DateUtil.getDateMonthChange(DateUtil.getDateMonth());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.me_fund_details);

        tvMonth.setText(DateUtil.getDateMonth());
        // The total is fetched separately from the list, so the two can finish in either order.
        mPresenter.getPriceSum(date);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.mContext);
        rcView.setLayoutManager(linearLayoutManager);
        deviceAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListDevice);
        rcView.setAdapter(deviceAdapter);

        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableFooterFollowWhenNoMoreData(true);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
        // autoRefresh calls onRefresh, which loads page 1 for the current date.
        smartRefresh.autoRefresh();
    }

    @OnClick({R.id.imgbtnBack, R.id.tvMonth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.tvMonth:
                // Picking a month updates the label and date, then reloads both the total and the
                // list from page 1.
                DateUtil.showTimeDialog(activity, new DateUtil.OnTimeListener() {
                    @Override
                    public void getTime(String timeStr) {
                        tvMonth.setText(timeStr);
                        date = DateUtil.getDateMonthChange(timeStr);
                        mPresenter.getPriceSum(date);
                        smartRefresh.autoRefresh();
                    }
                }, false, "选择时间");
                break;
        }
    }

    @Override
    public void priceListSuccess(PriceListVo vo) {
        // The empty view is attached only once a response arrives, and onRefresh hides it again
        // while loading.
        rcView.setEmptyView(llEmpty);
        if (currPage == 1) {
            itemEntityListDevice.clear();
        }

        // An empty page ends loading. If earlier rows exist, the footer shows that no more data is
        // available; if there are none, load-more is turned off until the next refresh turns it
        // back on.
        if (vo == null || vo.getList() == null || vo.getList().size() <= 0) {
            smartRefresh.finishRefresh(true);
            if (currPage == 1) itemEntityListDevice.clear();
            if (deviceAdapter.getItemCount() > 0) {
                smartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                smartRefresh.finishLoadMore(true);
                smartRefresh.setEnableLoadMore(false);
            }
        } else {
            smartRefresh.finishRefresh(true);
            smartRefresh.finishLoadMore(true);
            // Appends the page's rows and leaves the binding of each row to the presenter's
            // setList.
            itemEntityListDevice.addItems(R.layout.logis_item_fun_details, vo.getList()).addOnBind(R.layout.logis_item_fun_details, new Y_OnBind() {
                @Override
                public void onBindChildViewData(GeneralRecyclerViewHolder vh, Object entity, int position, List<Object> payloads) {
                    mPresenter.setList(vh, (PriceListVo.ListBean) entity, position, payloads);
                }
            });
        }
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void priceListFailure() {
        rcView.setEmptyView(llEmpty);
        // Both animations end as failed, whichever one was running.
        smartRefresh.finishRefresh(false);
        smartRefresh.finishLoadMore(false);
        // Rolls back the load-more increment so that the next load-more asks for the same page
        // again; a failed page 3 sets currPage back to 2, and the next load-more requests 3. Page
        // 1 is never decremented.
        if (currPage > 1) {
            currPage = currPage - 1;
        }
    }

    @Override
    public void priceSum(PriceSumVo vo) {
        if (null != vo && null != vo.getSum()) {
            // The sum is rounded to two decimals with HALF_UP, so 12.345 shows as 12.35. A null
            // response or a null sum clears the label.
            tvAllPriceFund.setText("合计收入￥" + vo.getSum().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        } else {
            tvAllPriceFund.setText("");
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; priceListFailure undoes this when the request fails.
        currPage = currPage + 1;
        mPresenter.getPriceList(currPage, date);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the no-more-data state and re-enables load-more, because an empty page may have
        // turned either off.
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        currPage = 1;
        mPresenter.getPriceList(currPage, date);
        llEmpty.setVisibility(View.GONE);
    }
}
