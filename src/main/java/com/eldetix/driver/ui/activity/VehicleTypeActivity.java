/*
 * Shows a list of vehicle types fetched through the presenter, lets the user pick one, and returns
 * the chosen DictVo to the caller as an activity result. initView builds the RecyclerView and
 * adapter over a list shared with getTypesSuccess, then requests types filtered by biddingFlag.
 * The presenter calls getTypesSuccess with the results, and that method inserts an extra first
 * entry and registers the row binder. Tapping a row's selection text puts that row's item in the
 * result, sets RESULT_OK and finishes. biddingFlag is read only once, in initView, so it must
 * already hold the injected intent value by then.
 */
package com.eldetix.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.VehicleTypePresenter;
import com.eldetix.driver.ui.view.VehicleTypeView;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.DictVo;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.List;

public class VehicleTypeActivity extends MBaseActivity<VehicleTypePresenter> implements VehicleTypeView {

    @BindView(R.id.rcTypes)
    EmptyRecyclerView rcTypes;
    /**
     * Built in initView over itemEntityListTypes; getTypesSuccess refreshes it after filling that
     * list.
     */
    private Y_MultiRecyclerAdapter typesAdapter;
    /**
     * Created with the activity, so the adapter and getTypesSuccess always refer to the same list
     * object.
     */
    private Y_ItemEntityList itemEntityListTypes = new Y_ItemEntityList();

    /**
     * Filled from the "biddingFlag" intent extra by the injector; it stays 0 when the extra is
     * absent.
     */
    @Autowired()
    int biddingFlag;

    @Override
    public void initPresenter() {
        // initView calls mPresenter.getVehicleTypes, so the presenter must be created and attached
        // before initView runs.
        mPresenter = new VehicleTypePresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_vehicle_type;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.me_select_vehicle_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.mContext);
        rcTypes.setLayoutManager(linearLayoutManager);
        typesAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListTypes);
        rcTypes.setAdapter(typesAdapter);
        // Starts the load. Rows appear only when the presenter calls getTypesSuccess, which is why
        // the list starts empty.
        mPresenter.getVehicleTypes(biddingFlag);
    }

    @Override
    public void getTypesSuccess(List<DictVo> types) {
        // Prepend an "all" entry without a dict code
        DictVo dictVo = new DictVo();
        dictVo.setDictName("全部");
        dictVo.setDictCode(null);
        // The passed list itself is changed. Inserting at index 0 shifts each returned type down
        // one, so three returned types become four rows with this entry first. Picking it returns
        // a DictVo whose dict code is null.
        types.add(0,dictVo);
        // All rows share one layout and one binder, which reads each row's DictVo when that row is
        // bound.
        itemEntityListTypes
                .addItems(R.layout.logis_item_vehicle_type, types)
                .addOnBind(R.layout.logis_item_vehicle_type, new Y_OnBind() {
                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder recyclerViewHolder, Object itemEntity, int position, List<Object> payloadList) {
                        View viewClick = recyclerViewHolder.getChildView(R.id.viewClick);
                        viewClick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        // Declared final so the selection listener below captures this row's item
                        // and not a later one.
                        final DictVo dictVo = (DictVo) itemEntity;
                        TextView tvType = (TextView) recyclerViewHolder.getChildView(R.id.tvType);
                        tvType.setText(dictVo.getDictName());
                        TextView tvSel = (TextView) recyclerViewHolder.getChildView(R.id.tvSel);
                        ViewDoubleHelper.hookView(tvSel);
                        tvSel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The caller receives only the picked DictVo under "dictVo".
                                // putExtra accepts it only because DictVo is Serializable or
                                // Parcelable, and the caller relies on that to read it back.
                                Intent intent = new Intent();
                                intent.putExtra("dictVo",dictVo);
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        });
                    }
                });
        // Refreshes the whole list after the new entries were added.
        typesAdapter.notifyDataSetChanged();
    }
}
