/*
 * Shows a pull-to-refresh list of the driver's vehicle records and lets the user view, add, modify
 * or delete them. initView builds an adapter over itemEntityListCars and calls autoRefresh, which
 * runs onRefresh and asks HandCarPresenter for the list. The HandCarView callbacks
 * getHandCarSuccess and getHandCarFailure rebuild that list, append an add footer when allowed,
 * notify the adapter and end the refresh. Row actions open AddHandCarActivity or call delHandCar.
 * A RESULT_OK for REQUEST_CODE_HAND_CAR_ADD, or delSuccess, starts another refresh. A driver whose
 * source equals "1" gets no add button, no add footer and no delete option.
 */
package com.eldetix.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.presenter.HandCarPresenter;
import com.eldetix.driver.ui.view.HandCarView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.HandCarVo;
import com.eldetix.network.vo.LoginVo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.widget.EmptySwipeRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的手续车辆
 */
public class HandCarsActivity extends MBaseActivity<HandCarPresenter> implements HandCarView, OnRefreshListener {

    /**
     * Once getHandCarSuccess has run, this list swaps in llEmpty whenever the adapter has no
     * items.
     */
    @BindView(R.id.rcCars)
    EmptySwipeRecyclerView rcCars;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    /**
     * Cached once in initView and read by every row bind to decide whether delete is offered.
     * addFooter and the delete dialog read DataHolder again instead.
     */
    private LoginVo loginVo;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hand_cars;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initPresenter() {
        mPresenter=new HandCarPresenter();
        // Attaches this activity to the presenter. onRefresh and the delete confirmation later
        // reach it through mPresenter.
        mPresenter.attachView(this,this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(getResources().getString(R.string.me_my_hand_cars));
        reSizeContent();
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.mContext);
        rcCars.setLayoutManager(layoutManager);
        // The adapter wraps itemEntityListCars itself, so clearing or adding to that list and then
        // calling notifyDataSetChanged is how the rows change.
        carsAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListCars);
        this.rcCars.setAdapter(carsAdapter);
        this.refreshLayout.setEnableRefresh(true);//是否开启下拉刷新功能
        // getHandCarList takes no page argument, so each refresh loads the whole list and
        // load-more stays off.
        this.refreshLayout.setEnableLoadMore(false);//是否开启加载更多功能
        this.refreshLayout.setOnRefreshListener(this);
        // Starts the first load: autoRefresh shows the header and fires onRefresh.
        this.refreshLayout.autoRefresh();

        loginVo= DataHolder.getInstance().getLoginVo();
        // A null loginVo or a null driver keeps the add button visible. Only a source equal to "1"
        // hides it.
        if (loginVo!=null&&loginVo.getDriver()!=null&&"1".equals(loginVo.getDriver().getSource())) {
            tvAdd.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.imgbtnBack, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.tvAdd:
                // Started for result so that onActivityResult reloads the list when the add screen
                // returns RESULT_OK.
                ARouter.getInstance().build("/logis_app/AddHandCarActivity").navigation(HandCarsActivity.this.activity,ActivityManager.REQUEST_CODE_HAND_CAR_ADD);
                break;
        }
    }

    /**
     * Backing list shared by the adapter and both list callbacks. It is cleared before every
     * rebuild.
     */
    private Y_ItemEntityList itemEntityListCars = new Y_ItemEntityList();
    private Y_MultiRecyclerAdapter carsAdapter;

    @Override
    public void getHandCarSuccess(HandCarVo list) {
        // An empty or null result adds no rows and no footer, so the adapter has zero items and
        // llEmpty is shown.
        this.rcCars.setEmptyView(llEmpty);
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        this.itemEntityListCars.clear();
        if (list != null && list.getList() != null && list.getList().size() > 0) {
            // Each ListBean becomes a row of layout logis_item_hand_car, and addOnBind registers
            // the binder for that layout.
            this.itemEntityListCars.addItems(R.layout.logis_item_hand_car, list.getList()).addOnBind(R.layout.logis_item_hand_car, new Y_OnBind() {
                @Override
                public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object item, int position, List<Object> payloads) {
                    HandCarVo.ListBean model = (HandCarVo.ListBean) item;
                    //车牌号
                    holder.setText(R.id.tvPlateNum, AESOperator.decryptECB(model.getTrailerNo()));
                    TextView textView =holder.getChildView(R.id.tvStatus);
                    View button=holder.getChildView(R.id.llButtonEdge);
                    ViewDoubleHelper.hookView(button);
                    // Statuses 1 and 3 use colour color_4977fc and status 2 uses color_333333. Any
                    // other value sets no text or colour here.
                    switch (model.getAuditStatus()){
                        case 1:
                            holder.setText(R.id.tvStatus, getResources().getString(R.string.me_vehicle_status1));
                            textView.setTextColor(getResources().getColor(R.color.color_4977fc));
                            break;
                        case 2:
                            holder.setText(R.id.tvStatus, getResources().getString(R.string.me_vehicle_status2));
                            textView.setTextColor(getResources().getColor(R.color.color_333333));
                            break;
                        case 3:
                            holder.setText(R.id.tvStatus, getResources().getString(R.string.me_vehicle_status3));
                            textView.setTextColor(getResources().getColor(R.color.color_4977fc));
                            break;
                    }

                    View viewClick=holder.getChildView(R.id.viewClick);
                    ViewDoubleHelper.hookView(viewClick);
                    // Opens the record in "detail" mode without a request code, so returning from
                    // it does not trigger a reload.
                    viewClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouter.getInstance()
                                    .build("/logis_app/AddHandCarActivity")
                                    .withString("type", "detail")//车辆信息
                                    .withString("trailerId", model.getTrailerId())//车辆信息
                                    .navigation(activity);
                        }
                    });
                    // Menu entries are built per row. Example: a null loginVo with status 3 gives
                    // delete then modify. Source "1" with status 2 gives an empty list.
                    List<String> items=new ArrayList<>();
                    if(loginVo==null||loginVo.getDriver()==null||!"1".equals(loginVo.getDriver().getSource())) {
                        items.add(getResources().getString(R.string.delete));
                    }
                    if (model.getAuditStatus()==1|| model.getAuditStatus()==3) {
                        items.add(getResources().getString(R.string.modify));
                    }

                    // The listener is set on every bind because the entries depend on this row's
                    // status and record.
                    setOperatorClickListener(model,items,button);
                }
            });
            //添按钮
            addFooter();
        }

        this.carsAdapter.notifyDataSetChanged();
        // Ends the pull-to-refresh animation after the adapter has been told about the new rows.
        this.refreshLayout.finishRefresh(true);
    }

    /**
     * Shows a bottom popup of the given entries, anchored to the activity's content view. Modify
     * opens the edit screen for result. Delete asks for confirmation before calling the presenter.
     */
    private void setOperatorClickListener(HandCarVo.ListBean dictionariesVo, List<String> items,View btnOperator) {
        btnOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopUtils().showBottomPops(HandCarsActivity.this.activity, items, null, HandCarsActivity.this.activity.findViewById(android.R.id.content), (ViewGroup) HandCarsActivity.this.activity.findViewById(android.R.id.content), null, new PopUtils.OnPopItemClickListener() {
                    @Override
                    public void onItemClick(String item) {
                        // The choice is matched by its text against the same string resources used
                        // to build the list, so the labels must stay identical.
                        if (item != null && item.equals(HandCarsActivity.this.getResources().getString(R.string.modify))) {
                            ARouter.getInstance().build("/logis_app/AddHandCarActivity")
                                    .withString("type", "modify")//车辆信息
                                    .withString("trailerId", dictionariesVo.getTrailerId())
                                    .navigation(HandCarsActivity.this.activity,ActivityManager.REQUEST_CODE_HAND_CAR_ADD);
                        } else if (item != null && item.equals(HandCarsActivity.this.getResources().getString(R.string.delete))) {
                            // The dialog is built on whatever activity ActivityManager reports as
                            // foreground.
                            CustomDialog.Builder builder= new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                            builder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                                    .setMessage(R.string.dialog_del_handcar)
                                    .setLineShow(true)
                                    .setPositive(App.mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                                        dialog.dismiss();
                                        // Without a logged-in driver, confirming only dismisses
                                        // the dialog and nothing is deleted.
                                        if (DataHolder.getInstance().getLoginVo() != null && DataHolder
                                                .getInstance().getLoginVo().getDriver() != null) {
                                            // A successful delete reaches delSuccess, which
                                            // reloads the list.
                                            mPresenter.delHandCar(dictionariesVo.getTrailerId(),DataHolder.getInstance().getLoginVo().getDriver().getDriverId());
                                        }
                                    });
                            CustomDialog dialog= builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelable(true);
                            dialog.show();
                        }
                    }
                });
            }
        });
    }


    /**
     * Appends one item of layout logis_view_vehicle_add, with an empty string as its data, unless
     * the driver's source is "1". Its tvAdd opens the add screen for result, like the toolbar
     * button.
     */
    private void addFooter(){
        LoginVo  loginVo = DataHolder.getInstance().getLoginVo();
        if(loginVo==null||loginVo.getDriver()==null||!"1".equals(loginVo.getDriver().getSource())) {
            this.itemEntityListCars.addItem(R.layout.logis_view_vehicle_add, "").addOnBind(R.layout.logis_view_vehicle_add, new Y_OnBind() {
                @Override
                public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object item, int position, List<Object> payloads) {
                    holder.setText(R.id.tvAdd, R.string.hint_add_hand_car);
                    holder.getChildView(R.id.tvAdd).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/logis_app/AddHandCarActivity").navigation(HandCarsActivity.this.activity,ActivityManager.REQUEST_CODE_HAND_CAR_ADD);
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored, and a cancelled add or modify does not reload.
        if (requestCode == ActivityManager.REQUEST_CODE_HAND_CAR_ADD) {
                if (resultCode == Activity.RESULT_OK) {
                    this.refreshLayout.autoRefresh();
                }
        }
    }


    @Override
    public void getHandCarFailure() {
        // After a failure the list holds only the footer, or nothing when adding is not allowed.
        this.itemEntityListCars.clear();
        addFooter();
        this.carsAdapter.notifyDataSetChanged();
        this.refreshLayout.finishRefresh(true);
    }

    @Override
    public void delSuccess() {
        this.refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Each pull or autoRefresh requests the full list again.
        mPresenter.getHandCarList();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
