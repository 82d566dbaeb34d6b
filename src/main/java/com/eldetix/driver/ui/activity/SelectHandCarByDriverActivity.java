/*
 * Lets a driver pick a trailer from a paged list and hands the choice back to the caller through
 * the activity result. initView wires the refresh layout and calls autoRefresh, whose onRefresh
 * resets currPage to 1 and asks the presenter for that page, while onLoadMore asks for the next
 * page. The presenter answers through getHandCarSuccess or getHandCarFailure, which fill or keep
 * itemEntityListCars and close the refresh or load-more state. currPage is shared by these
 * callbacks, so each answer is read as belonging to the current page. When recOrder is set, a
 * right-hand action opens a screen for adding a trailer, and the list reloads on return.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.app.App;
import com.eldetix.driver.ui.presenter.SelectHandCarPresenter;
import com.eldetix.driver.ui.view.SelectHandCarView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.HandCarVo;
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

/**
 * 挂车选择
 *
 */
public class SelectHandCarByDriverActivity extends MBaseActivity<SelectHandCarPresenter> implements SelectHandCarView, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.rcCars)
    EmptyRecyclerView rcCars;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    //司机id
    String driverId;

    //车牌号
    String truckNo;

    /**
     * Filled from the launch extras; only controls whether the add-trailer text is shown in the
     * title bar.
     */
    boolean recOrder;

    private Y_ItemEntityList itemEntityListCars = new Y_ItemEntityList();
    private Y_MultiRecyclerAdapter carsAdapter;
    /**
     * Page last requested, starting at 1; raised before a load-more request and lowered again if
     * that request fails.
     */
    private int currPage = 1;
    /**
     * Trailer the user tapped, returned to the caller under the "selectListBean" extra.
     */
    private HandCarVo.ListBean selectListBean;
     HandCarVo.ListBean vehicleBeans;

    @Override
    public void initPresenter() {
        mPresenter = new SelectHandCarPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_hand_car_by_driver;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.title_select_hand_car);
        // The right-hand text is set only when recOrder is true; otherwise the title bar keeps no
        // add action text.
        if(recOrder){
            setRightText(getResources().getString(R.string.hint_add_hand_car));
        }
        reSizeContent();
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        LinearLayoutManager manager = new LinearLayoutManager(App.mContext);
        rcCars.setLayoutManager(manager);
        carsAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListCars);
        rcCars.setAdapter(carsAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts the first load: the layout shows its header and calls onRefresh, which requests
        // page 1.
        refreshLayout.autoRefresh();

    }

    @Override
    public void getHandCarSuccess(HandCarVo list) {
        rcCars.setEmptyView(llEmpty);
        // A page-1 answer replaces the list, while later pages append to what is already shown.
        if (currPage == 1) {
            itemEntityListCars.clear();
        }
        if (list != null && list.getList() != null && list.getList().size() > 0) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            // Each bean in the page becomes a row of this layout, bound by the callback below.
            itemEntityListCars.addItems(R.layout.logis_item_select_vehicle, list.getList()).addOnBind(R.layout.logis_item_select_vehicle, new Y_OnBind() {
                @Override
                public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object data, int position, List<Object> payloads) {
                    final HandCarVo.ListBean listBean = (HandCarVo.ListBean)data;
                    // The trailer number is passed through AESOperator.decryptECB before it is
                    // shown.
                    holder.setText(R.id.tvPlateNum, AESOperator.decryptECB(listBean.getTrailerNo()));
                    TextView tvStatus = (TextView) holder.getChildView(R.id.tvStatus);
                    // Statuses 1 and 3 show their text in the blue color and status 2 in the dark
                    // gray; any other value sets neither text nor color.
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
                        public void onClick(View view) {
                            // Picking a row ends the screen at once with RESULT_OK and the chosen
                            // bean as an extra.
                            selectListBean = listBean;
                            Intent intent = new Intent();
                            intent.putExtra("selectListBean", selectListBean);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });


                }
            });
        } else {
            // An empty or missing page still ends the refresh spinner so the header does not hang.
            refreshLayout.finishRefresh(true);
            if (currPage == 1) {
                itemEntityListCars.clear();
            }
            // Read after the page-1 clear: an empty first page gives zero rows and turns load-more
            // off, while an empty third page keeps the rows of pages 1 and 2 and marks no more
            // data.
            if (carsAdapter.getItemCount() > 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            } else {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(false);//关闭加载更多
            }
        }
        // Runs on every success so the cleared or extended list is redrawn.
        carsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHandCarFailure() {
        rcCars.setEmptyView(llEmpty);
        // Rolls back the raise done in onLoadMore: if loading page 3 fails, currPage returns to 2
        // and the next load-more asks for page 3 again.
        if (currPage > 1) {
            currPage--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @OnClick({R.id.imgbtnBack, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.tvRight:
                // Opens the add-trailer screen with a request code so its result reaches
                // onActivityResult.
                ARouter.getInstance().build("/logis_app/AddHandCarActivity")
                        .navigation(activity, ActivityManager.REQUEST_CODE_HAND_CAR_ADD);
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the request; getHandCarFailure lowers it again on
        // failure.
        currPage++;
        mPresenter.getHandCar(currPage, driverId, truckNo);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears a previous no-more-data state and re-enables load-more, which an empty first page
        // may have turned off.
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        currPage = 1;
        mPresenter.getHandCar(currPage, driverId, truckNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add triggers a reload, through autoRefresh and onRefresh, so the new
        // trailer appears on page 1.
        if(requestCode ==ActivityManager.REQUEST_CODE_HAND_CAR_ADD && resultCode ==RESULT_OK){
            refreshLayout.autoRefresh();

        }
    }
}
