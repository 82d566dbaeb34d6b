/*
 * Lists the signed-in driver's vehicles in a pull-to-refresh list. Each refresh asks
 * VehiclePresenter for the list, and getVehicleSuccess or getVehicleFailure then rebuilds the
 * shared row list and ends the refresh. Each row shows the decrypted plate and the masked
 * main-driver name with an audit-status label, and it opens a bottom menu whose entries depend on
 * audit status, driver source and vehicle type. Menu actions and the add buttons open other
 * screens through the router. Add/edit results and trailer selections return in onActivityResult.
 * A successful add, delete or trailer link, or one bus message type, starts a new refresh.
 */
package com.eldetix.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.presenter.VehiclePresenter;
import com.eldetix.driver.ui.view.VehicleView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.HideDataUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.Event;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.network.paramvo.HandCarDetailParamVo;
import com.eldetix.network.vo.HandCarVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.VehicleVo;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VehicleActivity extends MBaseActivity<VehiclePresenter> implements VehicleView, OnRefreshListener {


    @BindView(R.id.rcCars)
    EmptySwipeRecyclerView rcCars;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    /**
     * Single row source passed to carsAdapter. It is cleared and refilled on every load, so
     * notifyDataSetChanged is enough to show the new rows.
     */
    private Y_ItemEntityList itemEntityListCars = new Y_ItemEntityList();
    private Y_MultiRecyclerAdapter carsAdapter;
    /**
     * Captured once in initView. Row binding reads this copy, while addFooter and the delete
     * action read DataHolder again.
     */
    private LoginVo loginVo;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_vehicle;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initPresenter() {
        // attachView must run before onRefresh, which calls mPresenter.getVehicleList().
        mPresenter = new VehiclePresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.me_my_cars);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(App.mContext);
        rcCars.setLayoutManager(layoutManager);
        carsAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListCars);
        rcCars.setAdapter(carsAdapter);
        refreshLayout.setEnableRefresh(true);
        // Load-more is off because the whole list arrives in one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // autoRefresh shows the refresh animation and calls onRefresh, so the first load starts
        // here.
        refreshLayout.autoRefresh();
        loginVo = DataHolder.getInstance().getLoginVo();
        // Drivers whose source is "1" lose the header add button. addFooter and the row menu apply
        // the same test.
        if (loginVo != null && loginVo.getDriver() != null && "1".equals(loginVo.getDriver().getSource())) {
            tvAdd.setVisibility(View.GONE);
        }
    }

    /**
     * 添加车辆按钮
     */
    private void addFooter() {
        // The empty branch adds nothing for source "1" drivers. Everyone else gets one extra row
        // with an empty-string entity whose button opens the add screen for a result.
        LoginVo vo = DataHolder.getInstance().getLoginVo();
        if (vo != null && vo.getDriver() != null && "1".equals(vo.getDriver().getSource())) {
        } else {
            // Called after the vehicle rows are added, so this add row always comes last.
            itemEntityListCars.addItem(R.layout.logis_view_vehicle_add, "")
                    .addOnBind(R.layout.logis_view_vehicle_add, new Y_OnBind() {

                        @Override
                        public void onBindChildViewData(GeneralRecyclerViewHolder generalRecyclerViewHolder, Object entity, int position, List<Object> payloads) {
                            View tvAdd = generalRecyclerViewHolder.getChildView(R.id.tvAdd);
                            tvAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ARouter.getInstance()
                                            .build("/logis_app/AddVehicleActivity")
                                            .navigation(activity, ActivityManager.REQUEST_CODE_VEHICLE_ADD);
                                }
                            });
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads the list, so cancelling the add or edit screen leaves the list as
        // it is.
        if (requestCode == ActivityManager.REQUEST_CODE_VEHICLE_ADD) {
            if (resultCode == Activity.RESULT_OK) {
                refreshLayout.autoRefresh();
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_HAND_CAR) {
            // The chosen trailer must come back as the parcelable extra "selectListBean". The
            // truckId is read from the result Intent, not from a row. A missing bean sends nothing
            // to the presenter.
            if (resultCode == Activity.RESULT_OK && data != null) {
                HandCarVo.ListBean selectBean = data.getParcelableExtra("selectListBean");
                if (selectBean != null) {
                    HandCarDetailParamVo handCarVo = new HandCarDetailParamVo();
                    handCarVo.setTrailerNo(selectBean.getTrailerNo());
                    handCarVo.setTrailerId(selectBean.getTrailerId());
                    handCarVo.setTruckId(data.getStringExtra("truckId"));
                    mPresenter.updateTrailer2(handCarVo);
                }
            }
        }
    }

    @Override
    public void getVehicleSuccess(VehicleVo vehicleVO) {
        // llEmpty is set as the empty view here, so it shows whenever the rebuilt list has no
        // rows.
        rcCars.setEmptyView(llEmpty);
        // Clearing first stops repeated refreshes from stacking duplicate rows.
        itemEntityListCars.clear();
        // When the list is null or empty, nothing is added, not even the add row. Only the header
        // add button remains.
        if (vehicleVO != null && vehicleVO.getList() != null && vehicleVO.getList().size() > 0) {
            itemEntityListCars.addItems(R.layout.logis_item_vehicle, vehicleVO.getList())
                    .addOnBind(R.layout.logis_item_vehicle, new Y_OnBind() {
                        @Override
                        public void onBindChildViewData(GeneralRecyclerViewHolder generalRecyclerViewHolder, Object entity, int Index, List<Object> payloads) {
                            VehicleVo.ListBean listBean = (VehicleVo.ListBean) entity;
                            // Plate number and driver name are stored encrypted and decrypted at
                            // bind time. The name is then masked by HideDataUtil before the label
                            // prefix is added.
                            generalRecyclerViewHolder.setText(R.id.tvPlateNum, AESOperator.decryptECB(listBean.getTruckNo()));
                            generalRecyclerViewHolder.setText(R.id.tvDriver, "主驾驶:" + HideDataUtil.hideName(AESOperator.decryptECB(listBean.getMasterDriverName())));
                            TextView tvStatus = (TextView) generalRecyclerViewHolder.getChildView(R.id.tvStatus);
                            // Status 1 and 3 share a colour and status 2 has its own. Any other
                            // value sets neither the text nor the colour.
                            if (listBean.getAuditStatus() == 1) {
                                generalRecyclerViewHolder.setText(R.id.tvStatus, getResources().getString(R.string.me_vehicle_status1));
                                tvStatus.setTextColor(getResources().getColor(R.color.color_4977fc));
                            } else if (listBean.getAuditStatus() == 2) {
                                generalRecyclerViewHolder.setText(R.id.tvStatus, getResources().getString(R.string.me_vehicle_status2));
                                tvStatus.setTextColor(getResources().getColor(R.color.color_333333));
                            } else if (listBean.getAuditStatus() == 3) {
                                generalRecyclerViewHolder.setText(R.id.tvStatus, getResources().getString(R.string.me_vehicle_status3));
                                tvStatus.setTextColor(getResources().getColor(R.color.color_4977fc));
                            }

                            View viewClick = generalRecyclerViewHolder.getChildView(R.id.viewClick);
                            ViewDoubleHelper.hookView(viewClick);
                            viewClick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the add screen in "detail" mode with no request code,
                                    // so returning from it does not trigger a refresh.
                                    ARouter.getInstance()
                                            .build("/logis_app/AddVehicleActivity")
                                            .withString("type", "detail")
                                            .withString("truckId", listBean.getTruckId())
                                            .navigation(activity);
                                }
                            });

                            // The menu entries are rebuilt at each bind. Status 1 or 3 adds the
                            // edit entry. Drivers whose source is not "1" get change-main-driver
                            // and delete. A vehicle type name containing the tractor text adds the
                            // trailer entry. For example, status 2, source "1" and a non-tractor
                            // type give an empty menu.
                            List<String> titles = new ArrayList<>();
                            if (listBean.getAuditStatus() == 1 || listBean.getAuditStatus() == 3) {
                                titles.add("修改车辆信息");
                            }
                            if (loginVo != null && loginVo.getDriver() != null && !"1".equals(loginVo.getDriver().getSource())) {
                                titles.add("变更主驾驶");
                                titles.add(getResources().getString(R.string.delete));
                            }
                            View viewLine = generalRecyclerViewHolder.getChildView(R.id.llButtonEdge);
                            ViewDoubleHelper.hookView(viewLine);
                            if (listBean.getVehicleTypeName() != null && listBean.getVehicleTypeName().contains("牵引车")) {
                                titles.add("关联挂车");
                            }
                            // A tap on the llButtonEdge view opens the menu built from these
                            // titles.
                            setOperatorClickListener(listBean, titles, viewLine);
                        }
                    });
            // The add row follows the vehicle rows only when there is at least one vehicle.
            addFooter();
        }
        carsAdapter.notifyDataSetChanged();
        // Ends the spinner started by autoRefresh.
        refreshLayout.finishRefresh(true);
    }

    //更多按钮点击监听
    private void setOperatorClickListener(final VehicleVo.ListBean listBean, final List<String> list, View lineView) {
        // listBean and the title list are captured per row, so each row's menu acts on its own
        // vehicle.
        lineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUtils pop = new PopUtils();
                // The bottom menu is attached to the activity's content root. The chosen title
                // comes back as a string in onItemClick.
                pop.showBottomPops(activity, list, null, activity.findViewById(android.R.id.content), (ViewGroup) activity.findViewById(android.R.id.content), null, new PopUtils.OnPopItemClickListener() {
                    @Override
                    public void onItemClick(String item) {
                        // Branches are chosen by exact title text, so a title only works if it
                        // equals one of these strings or resources. The edit branch opens the add
                        // screen in "modify" mode for a result, so a successful edit reloads the
                        // list.
                        if (item != null && "变更主驾驶".equals(item)) {
                            ARouter.getInstance()
                                    .build("/logis_app/SelectOwnerDriverActivity")
                                    .withString("truckId", listBean.getTruckId())
                                    .withString("driverId", listBean.getDriverId())
                                    .withBoolean("isUpdate", true)
                                    .navigation();
                        } else if (item != null && "修改车辆信息".equals(item)) {
                            ARouter.getInstance()
                                    .build("/logis_app/AddVehicleActivity")
                                    .withString("type", "modify")
                                    .withString("truckId", listBean.getTruckId())
                                    .withString("driverId", listBean.getDriverId())
                                    .withBoolean("isUpdate", false)
                                    .navigation(activity, ActivityManager.REQUEST_CODE_VEHICLE_ADD);
                        } else if (item != null && item.equals(getResources().getString(R.string.modify_hand_car))) {
                            // The stored trailer number is decrypted before being passed as
                            // "handCar". The selection returns under REQUEST_CODE_SELECT_HAND_CAR.
                            String handCarNo = listBean.getTrailerNo();
                            ARouter.getInstance()
                                    .build("/logis_app/SelectHandCarActivity")
                                    .withString("handCar", AESOperator.decryptECB(handCarNo))
                                    .withString("truckId", listBean.getTruckId())
                                    .navigation(activity, ActivityManager.REQUEST_CODE_SELECT_HAND_CAR);

                        } else if (item != null && item.equals(getResources().getString(R.string.delete))) {
                            // Deleting needs confirmation. Confirm dismisses the dialog and then
                            // asks the presenter to delete using the current driver id. This is
                            // skipped when no login or driver is held, and delSuccess then reloads
                            // the list.
                            CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                            builder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                                    .setMessage(R.string.dialog_del_vehicle).setLineShow(true)
                                    .setPositive(App.mContext.getResources().getString(R.string.confirm), (dialogInterface, i) -> {
                                        dialogInterface.dismiss();
                                        if (DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getDriver() != null) {
                                            mPresenter.delVehicle(listBean.getTruckId(), DataHolder.getInstance().getLoginVo().getDriver().getDriverId());
                                        }

                                    });

                            CustomDialog customDialog = builder.create();
                            // Tapping outside or pressing back dismisses the dialog without
                            // deleting.
                            customDialog.setCanceledOnTouchOutside(true);
                            customDialog.setCancelable(true);
                            customDialog.show();
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.tvAdd)
    public void onAddClick(View view) {
        // Header add button. It uses the same route and request code as the add row, so a
        // successful add reloads the list.
        ARouter.getInstance()
                .build("/logis_app/AddVehicleActivity")
                .navigation(activity, ActivityManager.REQUEST_CODE_VEHICLE_ADD);
    }

    @Override
    public void getVehicleFailure() {
        // On failure the vehicle rows are dropped and only the add row is added back (none for
        // source "1" drivers).
        itemEntityListCars.clear();
        addFooter();
        carsAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void delSuccess() {
        // Reloads so the deleted vehicle disappears.
        refreshLayout.autoRefresh();
    }

    @Override
    public void relateSuccess() {
        // Reloads so the row shows the new trailer state.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The single entry point for loading. Both the pull gesture and every autoRefresh call end
        // here.
        mPresenter.getVehicleList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        if (event instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) event;
            // Only message type 131092 reloads the list, and the null check skips it when
            // refreshLayout is not bound. Every other message type is ignored.
            switch (messageEvent.getMessageType()) {
                case 131092:
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh();
                    }
                    break;
            }
        }
    }
}
