/*
 * Lists trailers from SelectHandCarPresenter and returns the one the user picks, together with the
 * truckId passed in, to the caller with RESULT_OK. initView sets up the list and requests the
 * trailers, and getHandCarSuccess fills the list and binds each row's status and select button.
 * When the isAddCar extra is true, the right-hand text is set; tapping it opens AddHandCarActivity
 * for a result, and a RESULT_OK from there reloads the list. getHandCarFailure does nothing, so a
 * failed load leaves the list as it was.
 */
package com.eldetix.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.ui.presenter.SelectHandCarPresenter;
import com.eldetix.driver.ui.view.SelectHandCarView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.HandCarVo;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.List;

/**
 * 挂车选择界面
 */
public class SelectHandCarActivity extends MBaseActivity<SelectHandCarPresenter> implements SelectHandCarView {
    @BindView(R.id.rcVehicles)
    EmptyRecyclerView rcVehicles;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvRight)
    TextView tvRight;

    private Y_MultiRecyclerAdapter carsAdapter;
    private Y_ItemEntityList itemEntityListCars = new Y_ItemEntityList();
    /**
     * Router extras read under the given names; truckId is handed back unchanged with the
     * selection.
     */
    @Autowired(name = "handCar")
    String handCar;
    @Autowired(name = "truckId")
    String truckId;
    /**
     * Defaults to false, so the add text is set only when the caller passes true.
     */
    @Autowired(name = "isAddCar")
    boolean isAddCar;
    /**
     * Holds the picked trailer; it is set only just before the result is returned.
     */
    private HandCarVo.ListBean selectListBean;

    @Override
    public void initPresenter() {
        mPresenter = new SelectHandCarPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(getResources().getString(R.string.title_select_hand_car));
        if (isAddCar) {
            setRightText(getResources().getString(R.string.hint_add_hand_car));
        }
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.mContext);
        rcVehicles.setLayoutManager(layoutManager);
        // llEmpty is registered as the list's empty view before any data arrives.
        rcVehicles.setEmptyView(llEmpty);
        carsAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListCars);
        rcVehicles.setAdapter(carsAdapter);
        // Called again from onActivityResult after a trailer is added.
        mPresenter.getHandCarList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_hand_car;
    }

    @Override
    public void getHandCarSuccess(HandCarVo vo) {
        // A null vo, a null list or an empty list changes nothing and skips notifyDataSetChanged,
        // so the previous rows stay on screen.
        if (vo != null && null != vo.getList() && vo.getList().size() > 0) {
            List<HandCarVo.ListBean> list = vo.getList();
            // 重新加载时先清空旧数据，避免重复显示
            itemEntityListCars.clear();
            itemEntityListCars.addItems(R.layout.logis_item_select_vehicle, list)
                    .addOnBind(R.layout.logis_item_select_vehicle, new Y_OnBind() {
                        @Override
                        public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object item, int position, List<Object> payloads) {
                            final HandCarVo.ListBean listBean = (HandCarVo.ListBean) item;
                                // The trailer number is stored encrypted and is passed through
                                // AESOperator.decryptECB only for display.
                                holder.setText(R.id.tvPlateNum, AESOperator.decryptECB(listBean.getTrailerNo()));
                            TextView tvStatus = holder.getChildView(R.id.tvStatus);
                            // Status 1 and 3 share color_4977fc with different texts, 2 uses
                            // color_333333, and any other value sets neither text nor colour.
                            if (listBean.getAuditStatus() == 1) {
                                holder.setText(R.id.tvStatus, getResources().getString(R.string.me_vehicle_status1));
                                tvStatus.setTextColor(getResources().getColor(R.color.color_4977fc));
                            } else if (listBean.getAuditStatus() == 2) {
                                holder.setText(R.id.tvStatus, getResources().getString(R.string.me_vehicle_status2));
                                tvStatus.setTextColor(getResources().getColor(R.color.color_333333));
                            } else if (listBean.getAuditStatus() == 3) {
                                holder.setText(R.id.tvStatus, getResources().getString(R.string.me_vehicle_status3));
                                tvStatus.setTextColor(getResources().getColor(R.color.color_4977fc));
                            }
                            holder.getChildView(R.id.tvSel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The chosen bean goes back under the extra key
                                    // selectListBean, next to the incoming truckId.
                                    selectListBean = listBean;
                                    Intent intent = new Intent();
                                    intent.putExtra("truckId", truckId);
                                    intent.putExtra("selectListBean", selectListBean);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        }
                    });
            carsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getHandCarFailure() {

    }

    @OnClick({R.id.imgbtnBack, R.id.tvRight})
    public void onViewClicked(View view) {
        // Both bound views share this handler; the id of the clicked view picks the action.
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.tvRight:
                // Opened for a result with REQUEST_CODE_HAND_CAR_ADD so onActivityResult can
                // recognise the return and reload.
                ARouter.getInstance().build("/logis_app/AddHandCarActivity").navigation(activity, ActivityManager.REQUEST_CODE_HAND_CAR_ADD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add screen triggers a reload; any other result leaves
        // the list unchanged.
        if (requestCode == ActivityManager.REQUEST_CODE_HAND_CAR_ADD && resultCode == RESULT_OK) {
            mPresenter.getHandCarList();
        }
    }
}
