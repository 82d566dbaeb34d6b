/*
 * Shows the driver's vehicles and lets the user pick one for an order, then hands the choice back
 * to the caller. initView sets up the list with its empty view and asks the presenter for
 * vehicles. The presenter answers through getVehicleSuccess, which preselects the vehicle whose
 * decrypted plate matches the injected vehicle string and fills the rows. Tapping a row's select
 * view stores that vehicle and asks the presenter to check it against orderId. checkVehicleSuccess
 * then returns the stored vehicle as a RESULT_OK extra and closes the screen, so selListBean is
 * the state shared between the row callbacks and that result.
 */
package com.eldetix.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.SelectVehiclePresenter;
import com.eldetix.driver.ui.view.SelectVehicleView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.VehicleVo;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.List;

/**
 * 选择车辆界面
 */
public class SelectVehicleActivity extends MBaseActivity<SelectVehiclePresenter> implements SelectVehicleView {

    /**
     * Filled by SelectVehicleActivity_ViewBinding; llEmpty is shown in its place while the adapter
     * has no rows.
     */
    @BindView(R.id.rcVehicles)
    EmptyRecyclerView rcVehicles;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    /**
     * Plain-text plate number, compared with each decrypted truck number; null means no vehicle is
     * preselected.
     */
    @Autowired
    String vehicle;
    /**
     * Passed unchanged to checkVehicle together with the chosen plate.
     */
    @Autowired
    String orderId;
    /**
     * The last matching or tapped vehicle, read by checkVehicleSuccess; it stays null if neither a
     * match nor a tap happened.
     */
    private VehicleVo.ListBean selListBean;
    /**
     * The adapter is built over this same list, so rows added here appear once
     * notifyDataSetChanged runs.
     */
    private Y_ItemEntityList itemEntityListCars = new Y_ItemEntityList();

    private Y_MultiRecyclerAdapter carsAdapter;

    @Override
    public void initPresenter() {
        mPresenter = new SelectVehiclePresenter();
        // The view must be attached before initView calls getVehicleList, or the presenter has
        // nowhere to deliver the result.
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_select_vehicle;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.me_my_cars);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        LinearLayoutManager manager;
        manager = new LinearLayoutManager(App.mContext);
        rcVehicles.setLayoutManager(manager);
        // The empty view is set before any data arrives, so llEmpty shows until the list loads.
        rcVehicles.setEmptyView(llEmpty);
        carsAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListCars);
        rcVehicles.setAdapter(carsAdapter);
        // The answer comes back through getVehicleSuccess.
        mPresenter.getVehicleList();
    }

    @Override
    public void getVehicleSuccess(VehicleVo vehicleVo) {
        // A null result, a null list or an empty list leaves the adapter untouched, so the empty
        // view stays visible.
        if (vehicleVo != null && vehicleVo.getList() != null && vehicleVo.getList().size() > 0) {
            List<VehicleVo.ListBean> vehicleList = vehicleVo.getList();
            for (VehicleVo.ListBean list : vehicleList) {
                // The loop never breaks, so the last match wins: if entries 1 and 3 both decrypt
                // to the plate in vehicle, selListBean ends up as entry 3.
                if (vehicle != null && vehicle.equals(AESOperator.decryptECB(list.getTruckNo()))) {
                    selListBean = list;
                }
            }
            // Every vehicle uses the one row layout, and the Y_OnBind callback fills each row as
            // it is bound.
            itemEntityListCars.addItems(R.layout.logis_item_select_vehicle, vehicleList)
                    .addOnBind(R.layout.logis_item_select_vehicle, new Y_OnBind() {
                        @Override
                        public void onBindChildViewData(GeneralRecyclerViewHolder viewHolder, Object data, int position, List<Object> payloads) {
                            VehicleVo.ListBean listBean = (VehicleVo.ListBean) data;
                            // The stored truck number is encrypted, so it is decrypted on every
                            // bind before display.
                            viewHolder.setText(R.id.tvPlateNum, AESOperator.decryptECB(listBean.getTruckNo()));
                            viewHolder.getChildView(R.id.viewClick).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            // Audit status 1 and 3 share one color and 2 uses another; any other
                            // value sets neither the text nor the color.
                            TextView tvStatus = (TextView) viewHolder.getChildView(R.id.tvStatus);
                            if (listBean.getAuditStatus() == 1) {
                                viewHolder.setText(R.id.tvStatus, getResources().getString(R.string.me_vehicle_status1));
                                tvStatus.setTextColor(getResources().getColor(R.color.color_4977fc));
                            } else if (listBean.getAuditStatus() == 2) {
                                viewHolder.setText(R.id.tvStatus, getResources().getString(R.string.me_vehicle_status2));
                                tvStatus.setTextColor(getResources().getColor(R.color.color_333333));
                            } else if (listBean.getAuditStatus() == 3) {
                                viewHolder.setText(R.id.tvStatus, getResources().getString(R.string.me_vehicle_status3));
                                tvStatus.setTextColor(getResources().getColor(R.color.color_4977fc));
                            }
                            viewHolder.getChildView(R.id.tvSel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // This overwrites any preselected vehicle, so the tapped one
                                    // is what checkVehicleSuccess returns.
                                    selListBean = listBean;
                                    // The plate is sent decrypted. Only a successful check leads
                                    // to checkVehicleSuccess.
                                    mPresenter.checkVehicle(orderId, AESOperator.decryptECB(selListBean.getTruckNo()));
                                }
                            });
                        }
                    });
            carsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void checkVehicleSuccess() {
        Intent intent = new Intent();
        // This call compiles only because ListBean is Serializable or Parcelable.
        intent.putExtra("selListBean", selListBean);
        // The caller reads the chosen vehicle from the "selListBean" extra when the result is
        // RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }
}
