/*
 * Bidding form for a goods order. initView shows the order that came in the intent through
 * getDetailSuccess. That method fills the sender, receiver, goods and unit text, sets bounds on
 * the amount inputs, and shows either one price field (business type "01") or three payment fields
 * ("02"). The vehicle row opens the selection screen for a result, and onActivityResult keeps the
 * chosen vehicle in listBean. Confirm passes the order, that vehicle and all four trimmed amount
 * texts to the presenter's bidding.
 */
package com.eldetix.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.ui.presenter.BiddingPresenter;
import com.eldetix.driver.ui.view.BiddingView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.driver.utils.textFilter.InputFilterMinMax;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.OrderDetailVo;
import com.eldetix.network.vo.VehicleVo;
import com.valsavan.base.app.App;
import com.valsavan.base.systembar.StatusBarUtil;

public class BiddingActivity extends MBaseActivity<BiddingPresenter> implements BiddingView {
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
    @BindView(R.id.tvGoodName)
    TextView tvGoodName;
    @BindView(R.id.tvCargoTitle)
    TextView tvCargoTitle;
    @BindView(R.id.tvCargo)
    TextView tvCargo;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.tvPriceTitle)
    TextView tvPriceTitle;
    @BindView(R.id.etPrice)
    TextView etPrice;
    @BindView(R.id.tvPriceUnit)
    TextView tvPriceUnit;
    @BindView(R.id.llFirstPayment)
    LinearLayout llFirstPayment;
    @BindView(R.id.tvFirstPaymentTitle)
    TextView tvFirstPaymentTitle;
    @BindView(R.id.etFirstPayment)
    EditText etFirstPayment;
    @BindView(R.id.tvFirstPaymentUnit)
    TextView tvFirstPaymentUnit;
    @BindView(R.id.llArrivePayment)
    LinearLayout llArrivePayment;
    @BindView(R.id.tvArrivePaymentTitle)
    TextView tvArrivePaymentTitle;
    @BindView(R.id.etArrivePayment)
    EditText etArrivePayment;
    @BindView(R.id.tvArrivePaymentUnit)
    TextView tvArrivePaymentUnit;
    @BindView(R.id.llReceiptPayment)
    LinearLayout llReceiptPayment;
    @BindView(R.id.tvReceiptPaymentTitle)
    TextView tvReceiptPaymentTitle;
    @BindView(R.id.etReceiptPayment)
    EditText etReceiptPayment;
    @BindView(R.id.tvReceiptPaymentUnit)
    TextView tvReceiptPaymentUnit;
    @BindView(R.id.tvVehicle)
    TextView tvVehicle;

    /**
     * Filled from the "orderDetailVo" intent extra; used to draw the form, for the orderId sent to
     * vehicle selection, and unchanged in the bid.
     */
    OrderDetailVo orderDetailVo;
    /**
     * Null until a vehicle comes back from the selection screen; whatever it holds at confirm time
     * is passed to bidding.
     */
    private VehicleVo.ListBean listBean;

    @Override
    public void initPresenter() {
        mPresenter = new BiddingPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_bidding;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        reSizeContent();
        //设置标题
        setTitle(R.string.good_src_bidding);
        //改变状态栏的颜色
        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        // The form is drawn from the intent data alone; this screen requests no order detail.
        getDetailSuccess(orderDetailVo);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    // 获取货源详情
    private void getDetailSuccess(OrderDetailVo detailVo) {
        // A null order or null goods leaves every field empty and the input filters unset.
        if (detailVo != null && detailVo.getGoods() != null) {
            OrderDetailVo.GoodsBean bean = detailVo.getGoods();
            // Price and receipt payment have a lower bound of 0.01, while first and arrival
            // payments may be 0.00; all four share an upper bound of 99999.99 and the same third
            // argument, 2.
            etPrice.setFilters(new InputFilter[]{new InputFilterMinMax(0.01, 99999.99, 2) });

            etFirstPayment.setFilters(new InputFilter[]{new InputFilterMinMax(0.00, 99999.99, 2) });
            etArrivePayment.setFilters(new InputFilter[]{new InputFilterMinMax(0.00, 99999.99, 2) });
            etReceiptPayment.setFilters(new InputFilter[]{new InputFilterMinMax(0.01, 99999.99, 2) });

            tvSendName.setText(TextUtils.isEmpty(bean.getDeliveryUser()) ? App.mContext.getString(R.string.placeholder) : bean.getDeliveryUser());
            tvSendPhone.setText(bean.getDeliveryMobile());

            // When both address parts are empty, the template gets the placeholder and "";
            // otherwise each null part becomes "". For example, a start of "A" with a null detail
            // gives format(template, "A", "").
            String startAddress = TextUtils.isEmpty(bean.getStartAddress()) &&
                    TextUtils.isEmpty(bean.getStartAddressDetail()) ?
                    String.format(getResources().getString(R.string.good_src_send_address),
                            getResources().getString(R.string.placeholder), "") :
                    String.format(getResources().getString(R.string.good_src_send_address), bean.getStartAddress() == null ? "" : bean.getStartAddress(), bean.getStartAddressDetail() == null ? "" : bean.getStartAddressDetail());
            tvSendAddress.setText(startAddress);

            tvRecName.setText(TextUtils.isEmpty(bean.getReceiptUser()) ? App.mContext.getString(R.string.placeholder) : bean.getReceiptUser());
            tvRecPhone.setText(bean.getReceiptMobile());

            String endAddress = TextUtils.isEmpty(bean.getEndAddress()) && TextUtils.isEmpty(bean.getEndAddressDetail()) ?
                    String.format(getResources().getString(R.string.good_src_send_address),
                            getResources().getString(R.string.placeholder), "") :
                    String.format(getResources().getString(R.string.good_src_send_address), bean.getEndAddress() == null ? "" : bean.getEndAddress(), bean.getEndAddressDetail() == null ? "" : bean.getEndAddressDetail());
            tvRecAddress.setText(endAddress);

            tvGoodName.setText(bean.getGoodsName());
            String goodsUnit = bean.getGoodsUnit();
            // The price unit reads "<currency unit>/<goods unit>", with the goods unit mapped by
            // UnitUtil from its code.
            tvPriceUnit.setText(getResources().getString(R.string.oil_rmb_unit) + "/" + UnitUtil.getGoodsUnit(goodsUnit));
            tvFirstPaymentUnit.setText(getResources().getString(R.string.oil_rmb_unit));
            tvArrivePaymentUnit.setText(getResources().getString(R.string.oil_rmb_unit));
            tvReceiptPaymentUnit.setText(getResources().getString(R.string.oil_rmb_unit));
            // The cargo rows are hidden for any goods unit other than "01", but tvCargo is still
            // filled below.
            if (!"01".equals(goodsUnit)) {
                tvCargoTitle.setVisibility(View.GONE);
                tvCargo.setVisibility(View.GONE);
            }
            if (bean.getCargo() != null) {
                // The cargo value is formatted together with the goods unit code and the cargo
                // unit parsed as an Integer.
                tvCargo.setText(UnitUtil.getDamageUnit(bean.getCargo(), goodsUnit, Integer.valueOf(bean.getCargoUnit())));
            } else {
                tvCargo.setText(App.mContext.getString(R.string.placeholder));
            }

            // For any business type other than "01" or "02", the rows keep the visibility set in
            // the layout.
            if ("01".equals(bean.getBusinessType())) {
                llPrice.setVisibility(View.VISIBLE);
                llFirstPayment.setVisibility(View.GONE);
                llArrivePayment.setVisibility(View.GONE);
                llReceiptPayment.setVisibility(View.GONE);
            } else if ("02".equals(bean.getBusinessType())) {
                llPrice.setVisibility(View.GONE);
                llFirstPayment.setVisibility(View.VISIBLE);
                llArrivePayment.setVisibility(View.VISIBLE);
                llReceiptPayment.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.llVehicle, R.id.tvVehicle})
    public void onVehicleClick(View view) {
        Postcard postcard = ARouter.getInstance().build("/logis_app/SelectVehicleActivity");
        // The currently shown vehicle is passed only when it is not empty, so a first selection
        // sends no "vehicle" extra.
        String vehicle = tvVehicle.getText().toString().trim();
        if (!TextUtils.isEmpty(vehicle)) {
            postcard.withString("vehicle", vehicle);
        }
        // The result comes back to onActivityResult under REQUEST_CODE_SELECT_VEHICLE.
        postcard
                .withString("orderId", orderDetailVo.getOrderId())
                .navigation(activity, ActivityManager.REQUEST_CODE_SELECT_VEHICLE);
    }

    @OnClick(R.id.tvConfirm)
    public void onConfirmClick(View view) {
        // All four amounts are sent whether or not their rows are visible, so hidden fields arrive
        // as whatever text they hold.
        mPresenter.bidding(orderDetailVo, listBean, etPrice.getText().toString().trim(),
                etFirstPayment.getText().toString().trim(), etArrivePayment.getText().toString().trim(),
                etReceiptPayment.getText().toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled result or missing data leave listBean and tvVehicle
        // unchanged.
        if (requestCode == ActivityManager.REQUEST_CODE_SELECT_VEHICLE
                && resultCode == Activity.RESULT_OK && data != null) {
            listBean = data.getParcelableExtra("selListBean");
            // Only the displayed text is decrypted; listBean keeps the truck number exactly as it
            // was returned.
            tvVehicle.setText(AESOperator.decryptECB(listBean.getTruckNo()));
        }
    }
}
