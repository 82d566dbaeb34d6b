/*
 * Shows a paged, pull-to-refresh list of advance entries whose source depends on the "status"
 * argument. initView connects the RecyclerView to an adapter over a shared item list and starts an
 * automatic refresh. onRefresh resets to page 1 and onLoadMore moves to the next page; each calls
 * getAdvanceList when status is "1" and getAdvanceList_apply otherwise. The presenter answers
 * through getOrderListSuccess or getOrderListFailure, which replace or append rows and close the
 * refresh and load-more indicators. A bus message of type 8196 runs the refresh again.
 */
package com.eldetix.driver.haier.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eldetix.driver.R;
import com.eldetix.driver.app.App;
import com.eldetix.driver.ui.presenter.AdvanceListPresenter;
import com.eldetix.driver.ui.view.AdvanceListView;
import com.eldetix.logisticsbase.event.Event;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.network.vo.AdvanceEntity;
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

public class HaierAdvanceListFragment extends MBaseFragment<AdvanceListPresenter> implements AdvanceListView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.advance_item_rcView)
    EmptyRecyclerView advance_item_rcView;
    @BindView(R.id.advance_item_refreshLayout)
    RefreshLayout advance_item_refreshLayout;
    @BindView(R.id.advance_item_llEmpty)
    LinearLayout advance_item_llEmpty;
    private Y_MultiRecyclerAdapter deviceAdapter;
    /**
     * Rows behind the adapter; they are cleared and appended in place and then announced with
     * notifyDataSetChanged, so this must stay the same instance the adapter was built with.
     */
    private Y_ItemEntityList itemEntityListDevice = new Y_ItemEntityList();
    private String status;
    /**
     * Page of the latest request, starting at 1; the success handler uses it to tell a first page
     * (replace) from a later page (append).
     */
    private int currPage = 1;

    public static HaierAdvanceListFragment newInstance(Bundle args) {
        HaierAdvanceListFragment fragment = new HaierAdvanceListFragment();
        // With null args the fragment has no arguments, so status stays null.
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter = new AdvanceListPresenter();
        mPresenter.attachView(this, activity);
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_advance_list, container, false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(App.mContext);
        advance_item_rcView.setLayoutManager(linearLayoutManager1);
        deviceAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListDevice);
        advance_item_rcView.setAdapter(deviceAdapter);
        advance_item_refreshLayout.setEnableRefresh(true);
        advance_item_refreshLayout.setEnableLoadMore(true);
        advance_item_refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        advance_item_refreshLayout.setOnRefreshListener(this);
        advance_item_refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh opens the header and fires onRefresh, which sends the first-page request.
        advance_item_refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request; after page 1 it becomes 2, and if that request
        // fails getOrderListFailure lowers it back to 1 so the next pull asks for page 2 again.
        currPage++;
        if (status.equals("1")) {
            mPresenter.getAdvanceList(currPage, status);
        } else {
            mPresenter.getAdvanceList_apply(currPage, status);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Stale rows are cleared at once, and load-more is switched back on because an earlier
        // empty first page may have disabled it.
        refreshLayout.resetNoMoreData();
        itemEntityListDevice.clear();
        deviceAdapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(true);
        currPage = 1;
        if (status.equals("1")) {
            mPresenter.getAdvanceList(currPage, status);
        } else {
            mPresenter.getAdvanceList_apply(currPage, status);
        }
        // The empty placeholder stays hidden while loading; the success handler attaches it again
        // through setEmptyView.
        advance_item_llEmpty.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        if (event instanceof MessageEvent) {
            switch (((MessageEvent) event).getMessageType()) {
                case 8196:
                    advance_item_refreshLayout.autoRefresh();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void getOrderListSuccess(AdvanceEntity advanceEntity) {
        advance_item_rcView.setEmptyView(advance_item_llEmpty);
        // Page 1 replaces whatever was listed before; later pages append to it.
        if (currPage == 1) {
            itemEntityListDevice.clear();
        }
        if (advanceEntity != null && advanceEntity.getList() != null && advanceEntity.getList().size() > 0) {
            advance_item_refreshLayout.finishRefresh(true);
            advance_item_refreshLayout.finishLoadMore(true);
            // Appends the page as item_advance_item rows; each row is bound by the presenter's
            // setList, which also gets status so it can render both list kinds.
            itemEntityListDevice.addItems(R.layout.item_advance_item, advanceEntity.getList()).addOnBind(R.layout.item_advance_item, new Y_OnBind() {
                @Override
                public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object o, int position, List items) {
                    mPresenter.setList(holder, (AdvanceEntity.ListBean) o, position, items, status);
                }
            });

        } else {
            advance_item_refreshLayout.finishRefresh(true);
            // On an empty or null page, rows that remain from earlier pages end with a "no more
            // data" footer, while an empty list has load-more turned off so no footer shows.
            if (currPage == 1) {
                itemEntityListDevice.clear();
            }
            if (deviceAdapter.getItemCount() > 0) {
                advance_item_refreshLayout.finishLoadMoreWithNoMoreData();

            } else {
                advance_item_refreshLayout.finishLoadMore(true);
                advance_item_refreshLayout.setEnableLoadMore(false);
            }
        }
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderListFailure() {
        // Both indicators are closed as failed because the failed request may have come from
        // either a refresh or a load-more.
        advance_item_refreshLayout.finishRefresh(false);
        advance_item_refreshLayout.finishLoadMore(false);
        // Only pages above 1 are rolled back, so currPage never drops below 1.
        if (currPage > 1) {
            currPage--;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
