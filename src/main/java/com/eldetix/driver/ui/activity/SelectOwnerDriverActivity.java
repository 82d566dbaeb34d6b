/*
 * Shows a searchable, paged list of drivers with one driver marked as chosen, and on confirm
 * either returns that driver to the caller or asks the presenter to make it the truck's main
 * driver. The refresh layout's onRefresh and onLoadMore request pages from the presenter using
 * currPage and the search text, and the answers come back through getDriverSuccess or
 * getDriverFailure. driverId and driverBean hold the current choice: a page that contains the
 * incoming driverId preselects it, and a tapped row replaces it. The search box refreshes from
 * page 1 when the search key is pressed or when its text becomes empty. The update path closes
 * through updateMainDriver after posting an event.
 */
package com.eldetix.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.lljjcoder.style.citylist.widget.CleanableEditView;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.SelectOwnerDriverPresenter;
import com.eldetix.driver.ui.view.SelectOwnerDriverView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.network.paramvo.UpdateMainDriverParamVo;
import com.eldetix.network.vo.SearchDriverVo;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 选择司机
 */
public class SelectOwnerDriverActivity extends MBaseActivity<SelectOwnerDriverPresenter> implements SelectOwnerDriverView, OnRefreshListener, OnLoadMoreListener {

    /**
     * Id of the chosen driver; starts as the launch extra and changes whenever a row is tapped,
     * which moves the check mark.
     */
    String driverId;


    /**
     * Sent with the chosen driver only in the isUpdate path of onConfirmClick.
     */
    String truckId;

    //修改司机
    boolean isUpdate;


    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.waybillInputText)
    CleanableEditView waybillInputText;
    @BindView(R.id.rcCars)
    EmptyRecyclerView rcCars;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * Rows for every page loaded so far; cleared on a page-1 answer.
     */
    private Y_ItemEntityList itemEntityListCars = new Y_ItemEntityList();
    private Y_MultiRecyclerAdapter carsAdapter;
    private int currPage = 1;
    private SearchDriverVo.ListBean driverBean;
    /**
     * Search text sent with each page request; null until the user searches or clears the box.
     */
    private String searcStr;

    @Override
    public void initPresenter() {
        mPresenter = new SelectOwnerDriverPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_owner_driver;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("选择司机");
        setRightText(R.string.confirm);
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
        refreshLayout.autoRefresh();
        // Only the change to an empty box acts here: clearing it resets the search and reloads all
        // drivers, while typing other text waits for the search key.
        waybillInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    searcStr = "";
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        waybillInputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Other editor actions are ignored; the search key trims the text, stores it and
                // reloads from page 1.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String beforeStr = waybillInputText.getText().toString().trim();
                    searcStr = beforeStr;
                    if (TextUtils.isEmpty(beforeStr)) {
                        searcStr = "";
                    }
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh();
                    }
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(waybillInputText.getWindowToken(), 0);
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

    }


    @Override
    public void getDriverSuccess(SearchDriverVo list) {
        rcCars.setEmptyView(llEmpty);
        // A page-1 answer, such as after a new search, replaces the list; later pages append.
        if (currPage == 1) {
            itemEntityListCars.clear();
        }
        if (list != null && list.getList() != null && list.getList().size() > 0) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
            if (list != null && list.getList().size() > 0) {
                // Looks for the driver whose id matches driverId; with an incoming driverId on
                // this page, confirm works without a tap, and if none matches, driverBean keeps
                // its earlier value.
                for (SearchDriverVo.ListBean listBean : list.getList()) {
                    if (listBean != null && listBean.getDriverId() != null && listBean.getDriverId().equals(driverId)) {
                        driverBean = listBean;
                        break;
                    }
                }
                itemEntityListCars.addItems(R.layout.logiso_item_sel_vehicle, list.getList()).addOnBind(R.layout.logiso_item_sel_vehicle, new Y_OnBind() {
                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object data, int position, List<Object> payloads) {
                        final SearchDriverVo.ListBean listBean = (SearchDriverVo.ListBean) data;
                        // The real name is decrypted into tvPlateNum and the mobile number into
                        // tvName.
                        holder.setText(R.id.tvPlateNum, AESOperator.decryptECB(listBean.getRealName()));
                        holder.setText(R.id.tvName, AESOperator.decryptECB(listBean.getMobile()));

                        final ImageView imgVehicles = (ImageView) holder.getChildView(R.id.ivVehicle);
                        LinearLayout viewClick = (LinearLayout) holder.getChildView(R.id.viewClick);


                        // The row matching driverId shows the checked image and all others the
                        // unchecked one, so at most one id is marked.
                        if (driverId != null && listBean.getDriverId() != null && driverId.equals(listBean.getDriverId())) {
                            imgVehicles.setImageResource(R.mipmap.gender_checked);
                        } else {
                            imgVehicles.setImageResource(R.mipmap.gender_unchecked);
                        }
                        //防抖动
                        ViewDoubleHelper.hookView(viewClick);//hook 防止快速点击
                        viewClick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Updates both the bean and the id, then redraws every row so the
                                // check mark moves to the tapped driver.
                                driverBean = listBean;
                                SelectOwnerDriverActivity.this.driverId = listBean.getDriverId();
                                carsAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        } else {
            refreshLayout.finishRefresh(true);
            if (currPage == 1) {
                itemEntityListCars.clear();
            }
            // Read after the page-1 clear: an empty first page turns load-more off, while an empty
            // later page keeps earlier rows and marks no more data.
            if (carsAdapter.getItemCount() > 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            } else {
                refreshLayout.finishLoadMore(true);
                refreshLayout.setEnableLoadMore(false);//关闭加载更多
            }
        }
        carsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDriverFailure() {
        // Undoes the raise done in onLoadMore so the failed page is asked for again on the next
        // load-more.
        if (currPage > 1) {
            currPage--;
        }
        rcCars.setEmptyView(llEmpty);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void updateMainDriver() {
        // Posts a MessageEvent with code 131092 and no payload for subscribers, then closes the
        // screen.
        EventBus.getDefault().post(new MessageEvent<>(131092, null));
        finish();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request and lowered again in getDriverFailure if it fails.
        currPage++;
        mPresenter.getDriverList(currPage, searcStr);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears any no-more-data state and re-enables load-more before page 1 is requested.
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        currPage = 1;
        mPresenter.getDriverList(currPage, searcStr);
        // Hides the empty view while the new first page loads.
        llEmpty.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvRight)
    public void onConfirmClick(View view) {
        // Confirm does nothing but a toast until a driver is chosen, either preselected from the
        // list or tapped.
        if (driverBean == null) {
            showToast("请选择一个司机");
            return;
        }
        // In update mode the choice is saved through the presenter and the screen closes in
        // updateMainDriver; otherwise it goes back to the caller at once.
        if (isUpdate) {
            UpdateMainDriverParamVo updateMainDriverParamVo = new UpdateMainDriverParamVo();
            updateMainDriverParamVo.setDriverId(driverBean.getDriverId());
            updateMainDriverParamVo.setTruckId(truckId);
            mPresenter.updateDriver(updateMainDriverParamVo);
        } else {
            Intent intent = new Intent();
            // Returned to the caller with RESULT_OK under the "driverBean" extra.
            intent.putExtra("driverBean", driverBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
