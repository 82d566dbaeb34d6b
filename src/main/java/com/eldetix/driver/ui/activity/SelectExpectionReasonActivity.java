/*
 * Lets the user pick an accident reason from a pull-to-refresh list and returns the picked item's
 * dictValue to the caller with RESULT_OK. initView builds the list and calls autoRefresh, which
 * runs onRefresh; onRefresh asks ExceptionReasonPresenter for the reasons, and the outcome arrives
 * through getExceptionReasonListSuccess or getExceptionReasonListFailure, which close the refresh
 * and load-more states. currPage is never set to anything but 1 in this class, so each successful
 * result replaces the list and load-more never asks for a second page.
 */
package com.eldetix.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.ExceptionReasonPresenter;
import com.eldetix.driver.ui.view.ExceptionReasonView;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.AccidentReason;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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

public class SelectExpectionReasonActivity extends MBaseActivity<ExceptionReasonPresenter> implements ExceptionReasonView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rcCars)
    EmptyRecyclerView rcCars;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    private Y_MultiRecyclerAdapter carsAdapter;
    /**
     * Backing data shared with carsAdapter; clearing or adding to it changes what the adapter
     * shows once notifyDataSetChanged runs.
     */
    private Y_ItemEntityList itemEntityListCars = new Y_ItemEntityList();
    /**
     * Page of the current request; while it is 1, the next success result replaces the list
     * instead of appending to it.
     */
    private int currPage = 1;

    @Override
    public void initPresenter() {
        mPresenter = new ExceptionReasonPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        setTitle(R.string.accident_reason);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.mContext);
        rcCars.setLayoutManager(layoutManager);
        carsAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListCars);
        rcCars.setAdapter(carsAdapter);

        // Load-more starts enabled; an empty result can switch it off, and onRefresh switches it
        // back on.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        /**
         * 刷新数据
         */
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the back-button click through
        // SelectExpectionReasonActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_expection_reason;
    }

    @OnClick(R.id.imgbtnBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * Undoing the no-more-data and disabled load-more states matters because an empty result in
     * getExceptionReasonListSuccess leaves them set.
     */
    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        /**
         * 刷新操作
         */
        currPage = 1;
        /**
         * 重置没有更多数据的状态
         */
        refreshLayout.resetNoMoreData();
        /**
         * 设置加载更多可用
         */
        refreshLayout.setEnableLoadMore(true);
        currPage = 1;
        mPresenter.getAccidentReasons();
        // Hides the empty view while loading; both result callbacks register it again as the
        // list's empty view.
        llEmpty.setVisibility(View.GONE);
    }

    /**
     * No further pages are requested, so a pull-up ends at once with the no-more-data footer.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        /**
         * 加载更多
         */
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void getExceptionReasonListSuccess(List<AccidentReason> list) {
        // Registered again on every result because onRefresh hides llEmpty.
        rcCars.setEmptyView(llEmpty);

        // With currPage at 1 the old items are dropped before the new ones are added, so two
        // refreshes in a row do not show the reasons twice.
        if (currPage == 1) {
            itemEntityListCars.clear();
        }
        if (list != null && list.size() > 0) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            // Each item uses logiso_item_ex_reason; the bind callback shows dictValue in
            // tvPlateNum and makes the whole row return that value.
            itemEntityListCars.addItems(R.layout.logiso_item_ex_reason, list)
                    .addOnBind(R.layout.logiso_item_ex_reason, new Y_OnBind() {
                        @Override
                        public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object item, int position, List<Object> payloads) {
                            final AccidentReason dataBean = (AccidentReason) item;
                            holder.setText(R.id.tvPlateNum, dataBean.getDictValue());
                            LinearLayout llContent = holder.getChildView(R.id.llContent);
                            llContent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The reason goes back under the extra key dictValue with
                                    // RESULT_OK, and the screen closes.
                                    Intent intent = new Intent();
                                    intent.putExtra("dictValue", dataBean.getDictValue());
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        }
                    });
        } else {
            // A null or empty list still ends the refresh as successful and, on page 1, clears the
            // items.
            refreshLayout.finishRefresh(true);
            if (currPage == 1) {
                itemEntityListCars.clear();
            }
            // If items remain, load-more shows no-more-data; if none remain, load-more is switched
            // off entirely until the next onRefresh.
            if (carsAdapter.getItemCount() > 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // Runs after both branches so a cleared list is redrawn as well.
        carsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getExceptionReasonListFailure() {
        // Reports both operations as failed and keeps whatever items were already shown.
        rcCars.setEmptyView(llEmpty);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }
}
