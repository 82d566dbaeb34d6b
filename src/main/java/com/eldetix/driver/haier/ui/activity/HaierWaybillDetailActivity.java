/*
 * Shows one waybill's detail. initView sets up two photo lists that do not scroll, hides the fee,
 * loss and payment rows this screen never fills, and asks the presenter for the detail by the
 * waybillId taken from the intent. The presenter answers through getOrderDetailSuccess. That
 * method sets the title from the status code, fills each text field with a placeholder fallback,
 * and reloads both photo lists. Loading and unloading photos share one item layout and one binder,
 * bindPhoto; they differ only in the default image. The agreement button opens the e-sign screen
 * through ARouter.
 */
package com.eldetix.driver.haier.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.haier.ui.presenter.HaierWaybillDetailPresenter;
import com.eldetix.driver.haier.ui.view.HaierWaybillDetailView;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.HaierOrderListDetailVo;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.List;

/**
 * 日日顺运单详情
 */
public class HaierWaybillDetailActivity extends MBaseActivity<HaierWaybillDetailPresenter> implements HaierWaybillDetailView {

    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvSendName)
    TextView tvSendName;
    @BindView(R.id.tvSendPhone)
    TextView tvSendPhone;
    @BindView(R.id.tvSendAddress)
    TextView tvSendAddress;
    @BindView(R.id.tvRecName)
    TextView tvRecName;
    @BindView(R.id.tvRecPhone)
    TextView tvRecPhone;
    @BindView(R.id.tvRecAddress)
    TextView tvRecAddress;
    @BindView(R.id.tvLodingPriceTitle)
    TextView tvLodingPriceTitle;
    @BindView(R.id.tvLodingPrice)
    TextView tvLodingPrice;
    @BindView(R.id.tvUploadPriceTitle)
    TextView tvUploadPriceTitle;
    @BindView(R.id.tvUploadPrice)
    TextView tvUploadPrice;
    @BindView(R.id.tvPlateNum)
    TextView tvPlateNum;
    @BindView(R.id.tvDriver)
    TextView tvDriver;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.tvLoadingTitle)
    TextView tvLoadingTitle;
    @BindView(R.id.tvUploadTitle)
    TextView tvUploadTitle;
    @BindView(R.id.tvRationalCargoTitle)
    TextView tvRationalCargoTitle;
    @BindView(R.id.tvRealCargoTitle)
    TextView tvRealCargoTitle;
    @BindView(R.id.tvPriceTitle)
    TextView tvPriceTitle;
    @BindView(R.id.tvUpload)
    TextView tvUpload;
    @BindView(R.id.tvRationalDamage)
    TextView tvRationalDamage;
    @BindView(R.id.tvRealCargo)
    TextView tvRealCargo;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvAcceptResult)
    TextView tvAcceptResult;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvSettleNum)
    TextView tvSettleNum;
    @BindView(R.id.rcViewLoading)
    EmptyRecyclerView rcViewLoading;
    @BindView(R.id.rcViewUnload)
    EmptyRecyclerView rcViewUnload;
    @BindView(R.id.rlYs)
    RelativeLayout rlYs;
    @BindView(R.id.rlLD)
    RelativeLayout rlLD;
    @BindView(R.id.rlDZ_oil)
    RelativeLayout rlDZ_oil;

    /**
     * The adapters render the two entity lists below. Those same list objects stay attached for
     * the life of the screen, are refilled in place on each detail result, and the adapters are
     * then told to refresh.
     */
    private Y_MultiRecyclerAdapter loadingAdapter;
    private Y_MultiRecyclerAdapter unloadAdapter;
    private Y_ItemEntityList itemEntityListLoading = new Y_ItemEntityList();
    private Y_ItemEntityList itemEntityListUnload = new Y_ItemEntityList();

    /**
     * Set from the intent extra "waybillId", and null if that extra is absent. It is the request
     * key, and it is shown as the order number when the detail carries no id of its own.
     */
    private String waybillId;

    @Override
    public void initPresenter() {
        mPresenter = new HaierWaybillDetailPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_haier_waybill_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        waybillId = getIntent().getStringExtra("waybillId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        // Vertical scrolling is turned off, so this photo list never scrolls by itself.
        LinearLayoutManager loadingManager = new LinearLayoutManager(App.mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewLoading.setLayoutManager(loadingManager);
        loadingAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListLoading);
        rcViewLoading.setAdapter(loadingAdapter);

        // The unloading photos get the same non-scrolling manager.
        LinearLayoutManager unloadManager = new LinearLayoutManager(App.mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewUnload.setLayoutManager(unloadManager);
        unloadAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListUnload);
        rcViewUnload.setAdapter(unloadAdapter);

        // 日日顺运单无装卸费、单价、损耗及油气/分批付款
        tvLodingPriceTitle.setVisibility(View.GONE);
        tvLodingPrice.setVisibility(View.GONE);
        tvUploadPriceTitle.setVisibility(View.GONE);
        tvUploadPrice.setVisibility(View.GONE);
        tvRationalCargoTitle.setVisibility(View.GONE);
        tvRationalDamage.setVisibility(View.GONE);
        tvRealCargoTitle.setVisibility(View.GONE);
        tvRealCargo.setVisibility(View.GONE);
        tvPriceTitle.setVisibility(View.GONE);
        tvPrice.setVisibility(View.GONE);
        rlYs.setVisibility(View.GONE);
        rlLD.setVisibility(View.GONE);
        rlDZ_oil.setVisibility(View.GONE);
        // 装卸货行显示时间
        tvLoadingTitle.setText(R.string.order_loading_time_title);
        tvUploadTitle.setText(R.string.order_unload_time_title);

        // Requested last, after every view and adapter exists, because the success callback writes
        // to all of them.
        mPresenter.getOrderDetail(waybillId);
    }

    @Override
    public void getOrderDetailSuccess(HaierOrderListDetailVo vo) {
        // A null detail only shows a toast, and every field keeps its layout default.
        if (vo == null) {
            showToast(R.string.order_detail_isnull);
            return;
        }
        // Status codes 0 to 6 map to list status strings 1 to 7, so status 3 gives
        // order_list_status_4. Any other code leaves the title unchanged.
        switch (vo.getStatus()) {
            case 0:
                setTitle(R.string.order_list_status_1);
                break;
            case 1:
                setTitle(R.string.order_list_status_2);
                break;
            case 2:
                setTitle(R.string.order_list_status_3);
                break;
            case 3:
                setTitle(R.string.order_list_status_4);
                break;
            case 4:
                setTitle(R.string.order_list_status_5);
                break;
            case 5:
                setTitle(R.string.order_list_status_6);
                break;
            case 6:
                setTitle(R.string.order_list_status_7);
                break;
        }

        // This is the shared fallback text for each field below that may be empty.
        String placeholder = App.mContext.getString(R.string.placeholder);
        //运单编号
        tvOrderId.setText(TextUtils.isEmpty(vo.getRirishunWaybillId()) ? waybillId : vo.getRirishunWaybillId());
        // The create time, goods name, remark and both phone numbers are set as given, with no
        // placeholder fallback.
        tvTime.setText(vo.getCreateTime());
        //发货人信息
        tvSendName.setText(TextUtils.isEmpty(vo.getDeliveryUser()) ? placeholder : vo.getDeliveryUser());
        tvSendPhone.setText(vo.getDeliveryMobile());
        // address() merges the region and the detail into one formatted line.
        tvSendAddress.setText(address(vo.getStartAddress(), vo.getStartAddressDetail()));
        //收货人信息
        tvRecName.setText(TextUtils.isEmpty(vo.getReceiptUser()) ? placeholder : vo.getReceiptUser());
        tvRecPhone.setText(vo.getReceiptMobile());
        tvRecAddress.setText(address(vo.getEndAddress(), vo.getEndAddressDetail()));
        //车辆信息
        tvPlateNum.setText(TextUtils.isEmpty(vo.getTruckNo()) ? placeholder : vo.getTruckNo());
        tvDriver.setText(TextUtils.isEmpty(vo.getDriverName()) ? placeholder : vo.getDriverName());
        //货物信息
        tvGoodsName.setText(vo.getDescriptionOfGoods());
        // These rows show the actual loading and unloading times, matching the titles set in
        // initView. An empty time falls back to the placeholder.
        tvLoading.setText(TextUtils.isEmpty(vo.getDespatchActualDateTime()) ? placeholder : vo.getDespatchActualDateTime());
        tvUpload.setText(TextUtils.isEmpty(vo.getGoodsReceiptDateTime()) ? placeholder : vo.getGoodsReceiptDateTime());
        //结算金额
        tvSettleNum.setText(TextUtils.isEmpty(vo.getTotalMonetaryAmount()) ? placeholder : UnitUtil.getPriceUnit(vo.getTotalMonetaryAmount()));
        //回单结果
        if (vo.getStatus() == 6) {
            // For the accept result, status 6 shows the placeholder, 0 to 2 show the status 3
            // string, and any other code shows the status 4 string; for example, status 4 yields
            // order_list_status_4.
            tvAcceptResult.setText(placeholder);
        } else if (vo.getStatus() <= 2) {
            tvAcceptResult.setText(getResources().getString(R.string.order_list_status_3));
        } else {
            tvAcceptResult.setText(getResources().getString(R.string.order_list_status_4));
        }
        //备注
        tvRemark.setText(vo.getRemark());

        //装货照片
        itemEntityListLoading.clear();
        // The list was cleared just before, so a repeated result does not append its photos twice.
        // A null photo list leaves the list empty.
        if (vo.getLoadingPhotos() != null) {
            itemEntityListLoading.addItems(R.layout.logis_item_weight_pic, vo.getLoadingPhotos());
        }
        // Items here come from getLoadingPhotos, so each is cast to LoadingPhotosBean. Only the
        // default image marks these as loading photos.
        itemEntityListLoading.addOnBind(R.layout.logis_item_weight_pic, new Y_OnBind() {
            @Override
            public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object item, int position, List<Object> payloads) {
                bindPhoto(holder, ((HaierOrderListDetailVo.LoadingPhotosBean) item).getPath(), R.mipmap.load_default);
            }
        });
        // The refresh comes after both the list and the binder have changed, so the rows are
        // rebuilt from the new content.
        loadingAdapter.notifyDataSetChanged();

        //卸货照片
        itemEntityListUnload.clear();
        // The unloading list follows the same steps: clear, fill if not null, bind, then refresh.
        if (vo.getUnloadPhotos() != null) {
            itemEntityListUnload.addItems(R.layout.logis_item_weight_pic, vo.getUnloadPhotos());
        }
        // Items here are UnloadPhotosBean. The only difference from the loading binder is the
        // default image.
        itemEntityListUnload.addOnBind(R.layout.logis_item_weight_pic, new Y_OnBind() {
            @Override
            public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object item, int position, List<Object> payloads) {
                bindPhoto(holder, ((HaierOrderListDetailVo.UnloadPhotosBean) item).getPath(), R.mipmap.upload_default);
            }
        });
        unloadAdapter.notifyDataSetChanged();
    }

    /**
     * Formats the good_src_send_address template with two arguments. When both parts are empty, it
     * passes the placeholder and an empty string. Otherwise each null part becomes an empty
     * string, so region "A" with a null detail formats as ("A", ""), and "" with detail "x"
     * formats as ("", "x").
     */
    private String address(String address, String detail) {
        if (TextUtils.isEmpty(address) && TextUtils.isEmpty(detail)) {
            return String.format(getResources().getString(R.string.good_src_send_address),
                    getResources().getString(R.string.placeholder), "");
        }
        return String.format(getResources().getString(R.string.good_src_send_address),
                address == null ? "" : address, detail == null ? "" : detail);
    }

    /**
     * Loads path into the row's ivLoadWeight image, with defResId as the default, and sets a tap
     * handler on it. Only a non-empty path opens the photo pop-up.
     */
    private void bindPhoto(GeneralRecyclerViewHolder holder, final String path, int defResId) {
        ImageView ivPhoto = (ImageView) holder.getChildView(R.id.ivLoadWeight);
        ImageLoadUtil.load(path, ivPhoto, defResId);
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(path)) {
                    new PopUtils().showPhotoPop(activity, path);
                }
            }
        });
    }

    /**
     * 电子合同：查看或签署
     */
    @OnClick(R.id.tvTransAgreement)
    public void onAgreementClick(View view) {
        // Opens the e-sign route without any extras, so the waybill id is not passed along.
        ARouter.getInstance().build("/logis_app/HaierESignActivity").navigation();
    }
}
