/*
 * Shows a list of bills for the "status" argument with pull-to-refresh only, since load-more is
 * off. initView registers with EventBus, builds the adapter and starts an automatic refresh.
 * onRefresh asks the presenter for getBillList(status), and the presenter replies through getList
 * or getListFailure. A bus message of type 131096, or a call to refresh(), loads the list again,
 * and onDestroy unregisters from EventBus.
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
import com.eldetix.driver.haier.ui.presenter.HaierBillManagePresenter;
import com.eldetix.driver.haier.ui.view.HaierBillManageView;
import com.eldetix.logisticsbase.event.Event;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.network.vo.BillManageVo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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

public class HaierBillManageFragment extends MBaseFragment<HaierBillManagePresenter> implements HaierBillManageView, OnRefreshListener {
    @BindView(R.id.rcViewBill)
    EmptyRecyclerView rcViewBill;
    @BindView(R.id.smartRefreshBill)
    SmartRefreshLayout smartRefreshBill;
    @BindView(R.id.llEmptyBill)
    LinearLayout llEmptyBill;
    /**
     * Read from the arguments; it is passed to the presenter both when fetching and when binding
     * each row.
     */
    private String status;

    private Y_MultiRecyclerAdapter adapter;
    private Y_ItemEntityList itemEntityList = new Y_ItemEntityList();

    private boolean select = false;

    @Override
    public void initPresenter() {
        mPresenter = new HaierBillManagePresenter();
        mPresenter.attachView(this, activity);
    }

    /**
     * Stores status under the "status" key that initView reads, so fragments made here always have
     * the arguments initView expects.
     */
    public static HaierBillManageFragment getInstance(String status) {
        HaierBillManageFragment fm = new HaierBillManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fm.setArguments(bundle);
        return fm;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bill_manage, container, false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        status = getArguments().getString("status");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rcViewBill.setLayoutManager(linearLayoutManager);
        adapter = new Y_MultiRecyclerAdapter(getActivity(), itemEntityList);
        rcViewBill.setAdapter(adapter);
        smartRefreshBill.setEnableRefresh(true);
        // Each request returns the whole list, so only pull-to-refresh is enabled.
        smartRefreshBill.setEnableLoadMore(false);
        smartRefreshBill.setOnRefreshListener(this);
        smartRefreshBill.autoRefresh();
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The view fields are null before the view is bound and after unbind, so a call then does
     * nothing.
     */
    public void refresh() {
        if (smartRefreshBill != null)
            smartRefreshBill.autoRefresh();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView so the bus no longer delivers events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // No page state is kept; each refresh reloads the whole list.
        refreshLayout.resetNoMoreData();
        mPresenter.getBillList(status);
    }

    @Override
    public void getList(List<BillManageVo> list) {
        rcViewBill.setEmptyView(llEmptyBill);
        // Every response replaces the previous rows entirely.
        itemEntityList.clear();
        if (list != null && list.size() > 0) {
            smartRefreshBill.finishRefresh(true);
            itemEntityList.addItems(R.layout.layout_item_billmanage_list, list).addOnBind(R.layout.layout_item_billmanage_list, new Y_OnBind() {
                @Override
                public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object model, int position, List items) {
                    mPresenter.setList(holder, (BillManageVo) model, position, items, status);
                }
            });

        } else {
            smartRefreshBill.finishRefresh(true);
            itemEntityList.clear();
            // An empty response leaves no rows here, and load-more is already off, so the usual
            // outcome is finishLoadMore and disabling load-more again.
            if (adapter.getItemCount() > 0) {
                smartRefreshBill.finishLoadMoreWithNoMoreData();

            } else {
                smartRefreshBill.finishLoadMore(true);
                smartRefreshBill.setEnableLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getListFailure() {
        // A failure keeps the current rows and only closes the refresh header and attaches the
        // empty placeholder.
        rcViewBill.setEmptyView(llEmptyBill);
        smartRefreshBill.finishRefresh(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        if (event instanceof MessageEvent) {
            switch (((MessageEvent) event).getMessageType()) {
                case 131096:
                    refresh();
                    break;
                default:
                    break;
            }
        }
    }

}
