/*
 * Shows the loading and unloading amounts, times and photos of each record in
 * wlWaybillShortTransportVos, read-only. initView builds the main list and picks one of two
 * displays from shortTransportPhotoType. With type 0, each record row shows only amounts and
 * times, and the shared loadingPhotos and unloadPhotos fill two extra lists. Otherwise each record
 * row carries its own two photos and the extra rows are hidden. Every row binder writes a label
 * plus a unit-formatted amount or a placeholder, and attaches tap handlers that open a photo
 * pop-up when a path exists. initView only reads the record, photo, type and unit fields, so they
 * have to hold data before it runs.
 */
package com.eldetix.driver.ui.activity.shorttrans;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eldetix.driver.R;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.OrderListDetailVo;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.AndroidUtil;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.ArrayList;
import java.util.List;

public class WeightPaperDetailActivity extends MBaseActivity {


    /**
     * One adapter per list, each wrapping the matching Y_ItemEntityList below, so rows added to a
     * list appear once that adapter is notified.
     */
    private Y_MultiRecyclerAdapter paperAdapter;
    private Y_MultiRecyclerAdapter loadingAdapter;
    private Y_MultiRecyclerAdapter unloadAdapter;
    /**
     * The bound views are package-visible because WeightPaperDetailActivity_ViewBinding assigns
     * them directly from the same package.
     */
    @BindView(R.id.rcViewPaper)
    EmptyRecyclerView rcViewPaper;
    @BindView(R.id.rcViewLoading)
    EmptyRecyclerView rcViewLoading;
    @BindView(R.id.rcViewUnload)
    EmptyRecyclerView rcViewUnload;
    /**
     * Created with the activity so the adapters can wrap them before any rows are added.
     */
    private Y_ItemEntityList itemEntityListPaper = new Y_ItemEntityList();
    private Y_ItemEntityList itemEntityListLoading = new Y_ItemEntityList();
    private Y_ItemEntityList itemEntityListUnload = new Y_ItemEntityList();
    @BindView(R.id.rlSingleLoad)
    RelativeLayout rlSingleLoad;
    @BindView(R.id.rlSingleUpload)
    RelativeLayout rlSingleUpload;
    /**
     * Read only by showMultiple's last-row check, together with the record count.
     */
    int status;
    int shortTransportPhotoType;// 0: shared loading/unloading photos, otherwise photos per record
    ArrayList<OrderListDetailVo.WlWaybillShortTransportVosBean> wlWaybillShortTransportVos;
    /**
     * Used only in the type 0 display, each entry supplying one path to the loading or unloading
     * photo list.
     */
    ArrayList<OrderListDetailVo.LoadingPhoto> loadingPhotos;
    ArrayList<OrderListDetailVo.UnloadPhoto> unloadPhotos;
    /**
     * Passed with each amount to UnitUtil.getGoodsWithUnit to form the displayed quantity text.
     */
    String goodsUnit;

    /**
     * Supplies the layout holding the lists and photo rows looked up by the binding class.
     */
    @Override
    protected int getLayoutId(Bundle savedInstanceState) {

        return R.layout.logis_activity_weight_paper_detail;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        setTitle(R.string.order_weight_paper_detail);
        // Returning false from canScrollVertically stops this list from scrolling vertically on
        // its own.
        LinearLayoutManager paperManager = new LinearLayoutManager(App.mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewPaper.setLayoutManager(paperManager);
        paperAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListPaper);
        rcViewPaper.setAdapter(paperAdapter);
        // A null record list leaves all three lists empty and the two photo rows at their layout
        // visibility.
        if (null != wlWaybillShortTransportVos) {
            // Type 0 uses the shared photo lists and shows their rows; any other value hides those
            // rows and shows photos per record.
            if (shortTransportPhotoType == 0) {
                rlSingleLoad.setVisibility(View.VISIBLE);
                rlSingleUpload.setVisibility(View.VISIBLE);
                showSingle();
            } else {
                rlSingleLoad.setVisibility(View.GONE);
                rlSingleUpload.setVisibility(View.GONE);
                showMultiple();
            }
            // Refreshes the main list after either path has added its records; the photo lists are
            // refreshed inside showSingle.
            paperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Registers every record under the row layout with pictures and binds each row from its
     * record: both photos with tap-to-open, both amounts, both times and a row number.
     */
    private void showMultiple() {
        itemEntityListPaper.addItems(R.layout.logis_item_weight_paper_with_pic, wlWaybillShortTransportVos)
                .addOnBind(R.layout.logis_item_weight_paper_with_pic, new Y_OnBind() {
                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder viewHolder, Object data, int
                            position, List<Object> payloads) {
                        // The cast holds because only these records are registered under this
                        // layout. Below, a null amount is shown as its label plus the placeholder
                        // string, otherwise as the label plus UnitUtil.getGoodsWithUnit(amount,
                        // goodsUnit).
                        final OrderListDetailVo.WlWaybillShortTransportVosBean model = (OrderListDetailVo.WlWaybillShortTransportVosBean) data;
                        //装货磅单
                        ImageLoadUtil.load(model.getLoadingPhotoPub(), ((ImageView) viewHolder.getChildView(R
                                .id.ivLoadWeight)), R.mipmap.load_default);
                        // Listeners are set on every bind so a recycled row opens the photo of the
                        // record it now shows, not an earlier one; a blank path ignores the tap.
                        viewHolder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.isEmpty(model.getLoadingPhotoPub())) {
                                    new PopUtils().showPhotoPop(activity, model.getLoadingPhotoPub());
                                }
                            }
                        });
                        //卸货磅单
                        ImageLoadUtil.load(model.getUnloadPhotoPub(), ((ImageView) viewHolder.getChildView(R.id
                                .ivUpLoadWeight)), R.mipmap.upload_default);
                        viewHolder.getChildView(R.id.ivUpLoadWeight).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.isEmpty(model.getUnloadPhotoPub())) {
                                    new PopUtils().showPhotoPop(activity, model.getUnloadPhotoPub());
                                }
                            }
                        });
                        //装货数量
                        if (model.getLoadingAmount() != null)
                            viewHolder.setText(R.id.tvLoadAmount, getResources().getString(R.string
                                    .order_list_loading_amount) + UnitUtil.getGoodsWithUnit(model.getLoadingAmount(), goodsUnit));
                        else
                            viewHolder.setText(R.id.tvLoadAmount, getResources().getString(R.string
                                    .order_list_loading_amount) + App.mContext.getString(R.string.placeholder));
                        //卸货数量
                        if (model.getUnloadAmount() != null)
                            viewHolder.setText(R.id.tvUpLoadAmount, getResources().getString(R.string
                                    .order_list_upload_amount) + UnitUtil.getGoodsWithUnit(model.getUnloadAmount(), goodsUnit));
                        else
                            viewHolder.setText(R.id.tvUpLoadAmount, getResources().getString(R.string
                                    .order_list_upload_amount) + App.mContext.getString(R.string.placeholder));
                        viewHolder.setText(R.id.tvLoadTime, model.getLoadingTime());
                        viewHolder.setText(R.id.tvUpLoadTime, model.getUnloadTime());
                        // position is 0-based, so the first row is numbered 1.
                        viewHolder.setText(R.id.tvNum, String.valueOf(position + 1));

                        // The row layout also carries delete and modify-amount controls; this
                        // screen has no editing, so they are hidden on every bind.
                        viewHolder.getChildView(R.id.ivDelLoad).setVisibility(View.GONE);
                        viewHolder.getChildView(R.id.ivDelUpload).setVisibility(View.GONE);
                        viewHolder.getChildView(R.id.tvModifyAmount).setVisibility(View.GONE);
                        //最后一条空数据
                        if (position == wlWaybillShortTransportVos.size() && status == 1) {
                            viewHolder.setText(R.id.tvLoadAmount, getResources().getString(R.string
                                    .order_list_loading_amount) + App.mContext.getString(R.string.placeholder));
                            viewHolder.setText(R.id.tvUpLoadTime, App.mContext.getString(R.string.placeholder));
                        }
                    }
                });
    }

    /**
     * Type 0 display: records use the row layout without pictures and show only amounts, times and
     * a number, while loadingPhotos and unloadPhotos fill two further lists, each with its own
     * adapter and item list.
     */
    private void showSingle() {
        itemEntityListPaper.addItems(R.layout.logis_item_weight_paper_without_pic, wlWaybillShortTransportVos)
                .addOnBind(R.layout.logis_item_weight_paper_without_pic, new Y_OnBind() {
                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder viewHolder, Object data, int
                            position, List<Object> payloads) {
                        final OrderListDetailVo.WlWaybillShortTransportVosBean model = (OrderListDetailVo.WlWaybillShortTransportVosBean) data;
                        //装货数量
                        if (model.getLoadingAmount() != null)
                            viewHolder.setText(R.id.tvLoadAmount, getResources().getString(R.string
                                    .order_list_loading_amount) + UnitUtil.getGoodsWithUnit(model.getLoadingAmount(), goodsUnit));
                        else
                            viewHolder.setText(R.id.tvLoadAmount, getResources().getString(R.string
                                    .order_list_loading_amount) + App.mContext.getString(R.string.placeholder));
                        //卸货数量
                        if (model.getUnloadAmount() != null)
                            viewHolder.setText(R.id.tvUpLoadAmount, getResources().getString(R.string
                                    .order_list_upload_amount) + UnitUtil.getGoodsWithUnit(model.getUnloadAmount(), goodsUnit));
                        else
                            viewHolder.setText(R.id.tvUpLoadAmount, getResources().getString(R.string
                                    .order_list_upload_amount) + App.mContext.getString(R.string.placeholder));
                        viewHolder.setText(R.id.tvLoadTime, model.getLoadingTime());
                        viewHolder.setText(R.id.tvUpLoadTime, model.getUnloadTime());
                        viewHolder.setText(R.id.tvNum, String.valueOf(position + 1));

                        // Hidden because this screen offers no amount editing.
                        viewHolder.getChildView(R.id.tvModifyAmount).setVisibility(View.GONE);
                    }
                });

        // Same non-scrolling manager as the main list, used for the loading photos.
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewLoading.setLayoutManager(layoutManager);
        loadingAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListLoading);
        rcViewLoading.setAdapter(loadingAdapter);
        // Both photo lists reuse logis_item_weight_pic and its ivLoadWeight view; only the cast
        // type and the default mipmap differ between them.
        itemEntityListLoading.addItems(R.layout.logis_item_weight_pic, loadingPhotos)
                .addOnBind(R.layout.logis_item_weight_pic, new Y_OnBind() {
                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder viewHolder, Object data, int position, List<Object> payloads) {
                        final OrderListDetailVo.LoadingPhoto model = (OrderListDetailVo.LoadingPhoto) data;
                        View view = viewHolder.getChildView(R.id.ivLoadWeight);
                        // Height comes from the window width minus 30dp at a 43/69 ratio; e.g. a
                        // 1080px window at density 3 gives 1080 - 90 = 990, and 990 * 43 / 69 =
                        // 616.96, cut to 616px by the int cast.
                        double width = (double) AndroidUtil.getWindowWidth(activity) - AndroidUtil.dp2px(30.0F);
                        double height = (width * 43.0) / 69.0;
                        // Only the height is changed; the width stays as the row layout defines
                        // it.
                        ViewGroup.LayoutParams param = view.getLayoutParams();
                        param.height = (int) height;
                        view.setLayoutParams(param);
                        //装货磅单
                        ImageLoadUtil.load(model.getPath(), ((ImageView) viewHolder.getChildView(R.id.ivLoadWeight)),
                                R.mipmap.load_default);
                        viewHolder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The pop-up opens only when the photo has a path.
                                if (!TextUtils.isEmpty(model.getPath())) {
                                    new PopUtils().showPhotoPop(activity, model.getPath());
                                }
                            }
                        });
                    }
                });
        // Refresh after registering the photos so the adapter shows them.
        loadingAdapter.notifyDataSetChanged();

        // A plain LinearLayoutManager: unlike the loading list, the unloading photo list keeps
        // default vertical scrolling.
        layoutManager = new LinearLayoutManager(App.mContext);
        rcViewUnload.setLayoutManager(layoutManager);
        unloadAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListUnload);
        rcViewUnload.setAdapter(unloadAdapter);
        itemEntityListUnload.addItems(R.layout.logis_item_weight_pic, unloadPhotos)
                .addOnBind(R.layout.logis_item_weight_pic, new Y_OnBind() {
                    @Override
                    public void onBindChildViewData(GeneralRecyclerViewHolder viewHolder, Object data, int position, List<Object> payloads) {
                        // Same sizing and tap handling as the loading photos, with upload_default
                        // passed to the loader instead.
                        final OrderListDetailVo.UnloadPhoto model = (OrderListDetailVo.UnloadPhoto) data;
                        View view = viewHolder.getChildView(R.id.ivLoadWeight);
                        double width = (double) AndroidUtil.getWindowWidth(activity) - AndroidUtil.dp2px(30.0F);
                        double height = (width * 43.0) / 69.0;
                        ViewGroup.LayoutParams param = view.getLayoutParams();
                        param.height = (int) height;
                        view.setLayoutParams(param);
                        //卸货磅单
                        ImageLoadUtil.load(model.getPath(), ((ImageView) viewHolder.getChildView(R.id.ivLoadWeight)),
                                R.mipmap.upload_default);
                        viewHolder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.isEmpty(model.getPath())) {
                                    new PopUtils().showPhotoPop(activity, model.getPath());
                                }
                            }
                        });
                    }
                });
        unloadAdapter.notifyDataSetChanged();
    }

    @Override
    public void initPresenter() {

    }


}
