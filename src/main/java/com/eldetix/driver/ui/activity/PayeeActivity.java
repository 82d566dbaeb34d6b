/*
 * Shows the driver's payees in a pull-to-refresh list and lets the driver add a payee, set a
 * default or delete one through PayeePresenter. Opening the screen starts an automatic refresh,
 * and its onRefresh asks the presenter for the list. The presenter answers through
 * getPayListSuccess or getPayListFailure, which rebuild itemEntityListDevice and redraw
 * deviceAdapter. payeeVos holds the last fetched list: default changes and deletions edit it in
 * place, and it is passed on to the add screen. Add-success events from the EventBus trigger a
 * reload.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.app.App;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.presenter.PayeePresenter;
import com.eldetix.driver.ui.view.PayeeView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.Event;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.PayeeVo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayeeActivity extends MBaseActivity<PayeePresenter> implements PayeeView, OnRefreshListener {

    @BindView(R.id.rcPayees)
    EmptyRecyclerView rcPayees;

    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    @BindView(R.id.rlContent)
    RelativeLayout rlContent;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.tvAdd)
    TextView tvAdd;

    /**
     * Last list received from the presenter, and null until the first successful fetch.
     */
    private ArrayList<PayeeVo> payeeVos;

    /**
     * Rows shown by deviceAdapter: one per payee, followed by an optional add row.
     */
    private Y_ItemEntityList itemEntityListDevice = new Y_ItemEntityList();
    private Y_MultiRecyclerAdapter deviceAdapter;

    @Override
    public void initPresenter() {
        mPresenter = new PayeePresenter();
        (mPresenter).attachView(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle(R.string.me_my_payee);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.mContext);
        rcPayees.setLayoutManager(layoutManager);
        deviceAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListDevice);
        rcPayees.setAdapter(deviceAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // autoRefresh fires onRefresh, which performs the first load, and initData loads nothing.
        refreshLayout.autoRefresh();

        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        // Drivers whose source is "1" get no add button, and addFooter uses the same test for its
        // add row.
        if (loginVo != null && loginVo.getDriver() != null && "1".equals(loginVo.getDriver().getSource())) {
            tvAdd.setVisibility(View.GONE);
        }
    }

    private void addFooter() {
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        // This is the inverse of the test in initView: the add row is appended unless the driver's
        // source is "1".
        if (loginVo == null || loginVo.getDriver() == null || !"1".equals(loginVo.getDriver().getSource())) {
            itemEntityListDevice.addItem(R.layout.logis_view_vehicle_add, "")
                    .addOnBind(R.layout.logis_view_vehicle_add, new Y_OnBind() {
                        @Override
                        public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object childData,
                                                        int index, List<Object> childAllData) {
                            holder.setText(R.id.tvAdd, R.string.me_my_payee_add);
                            holder.getChildView(R.id.tvAdd).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // setDefault is true only when itemEntityListDevice holds no
                                    // rows at the moment of the click, and payeeVos hands the
                                    // current list to the add screen.
                                    ARouter.getInstance().build("/logis_app/AddPayeeActivity")
                                            .withBoolean("setDefault", itemEntityListDevice.getItemCount() == 0)
                                            .withParcelableArrayList("payeeVos", payeeVos)
                                            .navigation(activity);
                                }
                            });
                        }
                    });
        }
        deviceAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tvAdd})
    public void onAddClick(View view) {
        // Same navigation as the add row in the list. With no rows at all, which means no add row
        // either, setDefault is true.
        ARouter.getInstance().build("/logis_app/AddPayeeActivity")
                .withBoolean("setDefault", itemEntityListDevice.getItemCount() == 0)
                .withParcelableArrayList("payeeVos", payeeVos)
                .navigation(activity);
    }

    @Override
    public void getPayListSuccess(ArrayList<PayeeVo> payeeVos) {
        this.payeeVos = payeeVos;
        rcPayees.setEmptyView(llEmpty);
        // Clearing first makes a refresh replace the rows instead of appending to them. A null or
        // empty list leaves no rows and no add row.
        itemEntityListDevice.clear();
        if (payeeVos != null && payeeVos.size() > 0) {
            itemEntityListDevice.addItems(R.layout.logis_item_payee, payeeVos)
                    .addOnBind(R.layout.logis_item_payee, new Y_OnBind() {
                        @Override
                        public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object childData, int index, List<Object> childAllData) {
                            // Binding of each payee row is handed to the presenter, along with its
                            // index, all rows and rlContent.
                            mPresenter.setList(holder, (PayeeVo) childData, index, childAllData, rlContent);
                        }
                    });
            // The add row is appended only after the payee rows, so after a fetch it is always
            // last and never shown alone.
            addFooter();
        }
        deviceAdapter.notifyDataSetChanged();
        // Ends the refresh animation started by autoRefresh or by a user pull.
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void getPayListFailure() {
        // A failed load empties the list instead of keeping the rows from an earlier load.
        itemEntityListDevice.clear();
        rcPayees.setEmptyView(llEmpty);
        deviceAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void setDefaultPayeeSuccess(String selectPayeeId) {
        // Only the payee whose id equals selectPayeeId gets type 1, all others get 0, and a null
        // id clears every default. Example: with ids A, B, C and selectPayeeId B, the types become
        // 0, 1, 0.
        if (payeeVos != null) {
            for (int i = 0; i < payeeVos.size(); i++) {
                PayeeVo receiptVo = payeeVos.get(i);
                if (selectPayeeId != null && selectPayeeId.equals(receiptVo.getPayeeId())) {
                    receiptVo.setDefaultType(1);
                } else {
                    receiptVo.setDefaultType(0);
                }
            }
        }
        notifyList();
    }

    @Override
    public void setDefaultPayeeFailure() {

    }

    @Override
    public void delPayeeSuccess(String payeeId) {
        // i is the position in payeeVos and is used as the row index in itemEntityListDevice,
        // because payee rows were added first and in the same order.
        int i = 0;
        showToast(R.string.me_my_payee_del_success);
        Iterator<PayeeVo> it = payeeVos.iterator();
        while (it.hasNext()) {
            PayeeVo x = it.next();
            if (payeeId != null && payeeId.equals(x.getPayeeId())) {
                // Removing through the iterator keeps the loop going without a
                // ConcurrentModificationException.
                it.remove();
                itemEntityListDevice.remove(i);
            }
            i++;
        }
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyList() {
        deviceAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        // Only message events are handled: a successful payee add or bank card add reloads the
        // list.
        if (event instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) event;
            int messageType = messageEvent.getMessageType();
            if (messageType == MessageType.EVENT_TYPE_ADD_PAYEE_SUCCESS || messageType == MessageType.EVENT_TYPE_ADD_BANK_CARD_SUCCESS) {
                mPresenter.getPayeeList();
            }
        }
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Called by autoRefresh and by a user pull. The presenter replies through
        // getPayListSuccess or getPayListFailure.
        mPresenter.getPayeeList();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_payee;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
