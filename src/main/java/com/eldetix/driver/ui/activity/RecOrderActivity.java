/*
 * Shows an order's goods, parties, addresses, prices and payment term so a driver can accept it.
 * The driver picks a vehicle and, for vehicle types whose name carries a marker text, a trailer;
 * the order is then submitted through RecOrderPresenter. The order arrives as an injected extra,
 * and initView renders it once through getDetailSuccess. Vehicle and trailer choices come back
 * through onActivityResult into listBean, which is the state that confirm sends. The success
 * callback recOrderSuccess may restart the auto-waybill service, then opens the success screen
 * with the waybill id and finishes.
 */
package com.eldetix.driver.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.presenter.RecOrderPresenter;
import com.eldetix.driver.ui.service.AutoWaybillService;
import com.eldetix.driver.ui.view.RecOrderView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.HideDataUtil;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.DriverBean;
import com.eldetix.network.vo.HandCarVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OrderDetailVo;
import com.eldetix.network.vo.OrderListDetailVo;
import com.eldetix.network.vo.VehicleVo;
import com.suke.widget.SwitchButton;
import com.valsavan.base.app.App;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.ServiceUtil;

public class RecOrderActivity extends MBaseActivity<RecOrderPresenter> implements RecOrderView {


    @BindView(R.id.tvGoodName)
    TextView tvGoodName;//货物名称
    @BindView(R.id.tvCargo)
    TextView tvCargo;
    @BindView(R.id.tvPrice)
    TextView tvPrice;//运费
    @BindView(R.id.tvLoadPrice)
    TextView tvLoadPrice;//装货费
    @BindView(R.id.tvUnLoadPrice)
    TextView tvUnLoadPrice;//卸货费
    @BindView(R.id.tvSendName)
    TextView tvSendName;//起始人
    @BindView(R.id.tvSendPhone)
    TextView tvSendPhone;//起始人电话
    @BindView(R.id.tvSendAddress)
    TextView tvSendAddress;
    @BindView(R.id.tvRecName)
    TextView tvRecName;
    @BindView(R.id.tvRecPhone)
    TextView tvRecPhone;
    @BindView(R.id.tvRecAddress)
    TextView tvRecAddress;
    @BindView(R.id.tvVehicle)
    TextView tvVehicle;
    @BindView(R.id.tvCargoTitle)
    TextView tvCargoTitle;//货物数量
    @BindView(R.id.tvAccountPeriod)
    TextView tvAccountPeriod;//账期
    @BindView(R.id.rlAuto)
    RelativeLayout rlAuto;
    @BindView(R.id.sbAuto)
    SwitchButton sbAuto;//是否自动接单运单
    @BindView(R.id.tvHandCarNum)
    TextView tvHandCarNum;
    @BindView(R.id.rlHandCar)
    RelativeLayout rlHandCar;

    /**
     * Logged-in driver, null when no login is held; it is used only to add driverId to the
     * hand-car route.
     */
    private DriverBean driverBean;
    /**
     * Vehicle chosen on the selection screen, null until one comes back; it also carries the
     * trailer id and number set by the hand-car result, and it is what confirm submits.
     */
    private VehicleVo.ListBean listBean;
    /**
     * Filled from the "orderDetailVo" extra before initView renders it.
     */
    @Autowired
    OrderDetailVo orderDetailVo;

    /**
     * Picks the screen title in initView; false when the extra is absent.
     */
    @Autowired
    boolean fromGoodsSrc;

    @Override
    public void initPresenter() {
        mPresenter = new RecOrderPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_rec_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo != null) {
            driverBean = loginVo.getDriver();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        reSizeContent();
        if (fromGoodsSrc) {
            setTitle(R.string.rec_waybill);
        } else {  //扫码接单
            setTitle(R.string.scan_qr_code);
        }
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // Renders straight from the injected extra rather than fetching, so a null order leaves
        // every field at its layout default.
        getDetailSuccess(orderDetailVo);
    }

    @Override
    public void getDetailSuccess(OrderDetailVo vo) {
        // Nothing is shown when either the order or its goods are missing.
        if (vo != null && vo.getGoods() != null) {
            OrderDetailVo.GoodsBean goodsBean = vo.getGoods();
            // Business type "03" hides the whole auto row; any other type keeps the switch
            // visible. Both paths leave it unchecked.
            if ("03".equals(goodsBean.getBusinessType())) {
                rlAuto.setVisibility(View.GONE);
                sbAuto.setChecked(false);
            } else {
                sbAuto.setVisibility(View.VISIBLE);
                sbAuto.setChecked(false);
            }

            // Empty names fall back to the placeholder; phones are always shown through
            // hidePhoneNo.
            tvSendName.setText(TextUtils.isEmpty(goodsBean.getDeliveryUser()) ? App.mContext.getString(R.string.placeholder) : goodsBean.getDeliveryUser());
            tvSendPhone.setText(HideDataUtil.hidePhoneNo(goodsBean.getDeliveryMobile()));
            String sendString;
            // The placeholder appears only when both address parts are empty; if only one is
            // present, the missing one becomes an empty string, e.g. start "A" with a null detail
            // formats as ("A", "").
            if (TextUtils.isEmpty(goodsBean.getStartAddress()) &&
                    TextUtils.isEmpty(goodsBean.getStartAddressDetail())) {
                sendString = String.format(getResources().getString(R.string.good_src_send_address),
                        getResources().getString(R.string.placeholder), "");
            } else {
                sendString = String.format(getResources().getString(R.string.good_src_send_address),
                        goodsBean.getStartAddress() == null ? "" : goodsBean.getStartAddress(), goodsBean.getStartAddressDetail() == null ? "" : goodsBean.getStartAddressDetail());
            }
            tvSendAddress.setText(sendString);
            tvRecName.setText(TextUtils.isEmpty(goodsBean.getReceiptUser()) ? App.mContext.getString(R.string.placeholder) : goodsBean.getReceiptUser());
            tvRecPhone.setText(HideDataUtil.hidePhoneNo(goodsBean.getReceiptMobile()));

            String receiptString;

            // The receiver address follows the same rule and reuses the send-address format
            // string.
            if (TextUtils.isEmpty(goodsBean.getEndAddress()) &&
                    TextUtils.isEmpty(goodsBean.getEndAddressDetail())) {
                receiptString = String.format(getResources().getString(R.string.good_src_send_address),
                        getResources().getString(R.string.placeholder), "");
            } else {
                receiptString = String.format(getResources().getString(R.string.good_src_send_address),
                        goodsBean.getEndAddress() == null ? "" : goodsBean.getEndAddress(), goodsBean.getEndAddressDetail() == null ? "" : goodsBean.getEndAddressDetail());
            }
            tvRecAddress.setText(receiptString);
            tvGoodName.setText(goodsBean.getGoodsName());

            String goodsUnit = goodsBean.getGoodsUnit();
            // Any unit other than "01" hides the quantity title and value; the value text below is
            // still set.
            if (!"01".equals(goodsUnit)) {
                tvCargoTitle.setVisibility(View.GONE);
                tvCargo.setVisibility(View.GONE);
            }

            if (goodsBean.getCargo() != null) {
                // getCargoUnit is parsed with Integer.valueOf to pass a numeric unit code to
                // getDamageUnit.
                tvCargo.setText(UnitUtil.getDamageUnit(goodsBean.getCargo(), goodsUnit,
                        Integer.valueOf(goodsBean.getCargoUnit())));
            } else {
                tvCargo.setText(App.mContext.getString(R.string.placeholder));
            }

            // Freight reads as the price unit text, a slash, then the unit text for the same goods
            // unit code.
            String price = UnitUtil.getPriceUnit(goodsBean.getPrice()) + "/" + UnitUtil.getGoodsUnit(goodsBean.getGoodsUnit());

            tvPrice.setText(price);
            tvLoadPrice.setText(UnitUtil.getPriceUnit(goodsBean.getLoadingPrice()));
            tvUnLoadPrice.setText(UnitUtil.getPriceUnit(goodsBean.getUnloadingPrice()));

            // Without a publishing company or freight cycle, the period label keeps its layout
            // text.
            if (vo.getPublishCompany() != null && vo.getPublishCompany().getFreightCycle() != null) {
                // Cycles under 30 show 30; otherwise 30 is added, so a cycle of 45 shows 75 and
                // exactly 30 shows 60.
                String accountPeriod = vo.getPublishCompany().getFreightCycle() < 30 ?
                        String.format(App.mContext.getResources().getString(R.string.goods_account_period_less_than), "30") :
                        String.format(App.mContext.getResources().getString(R.string.goods_account_period_less_than),
                                String.valueOf(30 + vo.getPublishCompany().getFreightCycle()));
                tvAccountPeriod.setText(accountPeriod);
            }
        }
    }

    @Override
    public void recOrderSuccess(OrderListDetailVo orderListDetailVo, boolean isAutoWaybill) {
        if (isAutoWaybill) {
            // 开启自动运单服务，已在运行则先停止
            Intent intent = new Intent(activity, AutoWaybillService.class);
            intent.putExtra("orderListDetailVo", orderListDetailVo);
            // The same intent is used to stop and to start, so a running instance is stopped
            // before the start that carries this order.
            if (ServiceUtil.isServiceRunning(activity, AutoWaybillService.class.getName())) {
              stopService(intent);
            }
            // From API level O on, a background start must go through startForegroundService,
            // which expects the service to enter the foreground soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }

        }
        // 跳转接单成功页面；成功页面按钮--查看运单详情；跳转运单详情页面
        ARouter.getInstance().build("/logis_app/RecOrderSuccessActivity")
                .withString("orderId", orderListDetailVo.getWaybillId()).navigation(activity);
        // The success route gets the waybill id under "orderId"; finishing removes this screen
        // from the back stack.
        finish();
    }

    @OnClick({R.id.tvVehicleTitle, R.id.tvVehicle})
    public void onVehicleClick(View v) {
        Postcard postcard = ARouter.getInstance().build("/logis_app/SelectVehicleActivity");
        // The shown plate, if any, goes through decryptECB as the preselected vehicle; an empty
        // label sends none. The choice returns under REQUEST_CODE_SELECT_VEHICLE.
        String vehicle = tvVehicle.getText().toString().trim();
        if (!TextUtils.isEmpty(vehicle)) {
            postcard.withString("vehicle", AESOperator.decryptECB(vehicle));
        }
        postcard.withString("orderId", orderDetailVo.getOrderId())
                .navigation(activity, ActivityManager.REQUEST_CODE_SELECT_VEHICLE);
    }

    @OnClick({R.id.rlHandCar, R.id.tvConfirm})
    public void onConfirmClick(View v) {
        // rlHandCar and tvConfirm share this handler and are told apart by view id.
        switch (v.getId()) {
            case R.id.tvConfirm://确认接单运单
                // Submits the vehicle held now, which is null if none was picked, with the auto
                // flag fixed to false.
                mPresenter.recOrder(orderDetailVo, listBean, false);
                break;
            case R.id.rlHandCar:
                Postcard postcard = ARouter.getInstance().build("/logis_app/SelectHandCarByDriverActivity")
                        ;
                // driverId and truckNo are added only when known; the picker's choice returns
                // under REQUEST_CODE_SELECT_HAND_CAR.
                if (null != driverBean)
                    postcard.withString("driverId", driverBean.getDriverId());
                if (null != listBean)
                    postcard.withString("truckNo", AESOperator.decryptECB(listBean.getTruckNo()));
                postcard.withBoolean("recOrder", true)
                        .navigation(activity, ActivityManager.REQUEST_CODE_SELECT_HAND_CAR);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are matched by request code and taken only with RESULT_OK, so a cancelled pick
        // keeps the previous choice.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityManager.REQUEST_CODE_SELECT_VEHICLE && resultCode == RESULT_OK) {
            if (data != null) {
                // Replacing listBean drops any trailer picked for the previous vehicle; only the
                // new vehicle's own trailer fields remain.
                listBean = data.getParcelableExtra("selListBean");
                // Only a type name containing the marker text shows the trailer row, prefilled
                // with the vehicle's own trailer number or left blank.
                if (!TextUtils.isEmpty(listBean.getVehicleTypeName()) && listBean.getVehicleTypeName().contains("牵引车")) {
                    rlHandCar.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(listBean.getTrailerNo())) {
                        tvHandCarNum.setText("");
                    } else {
                        tvHandCarNum.setText(AESOperator.decryptECB(listBean.getTrailerNo()));
                    }
                } else {
                    rlHandCar.setVisibility(View.GONE);
                }
                tvVehicle.setText(AESOperator.decryptECB(listBean.getTruckNo()));
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_HAND_CAR && resultCode == RESULT_OK) {
            if (data != null) {
                HandCarVo.ListBean selectListBean = data.getParcelableExtra("selectListBean");
                // The trailer is written into listBean rather than kept apart, so the next confirm
                // submits it with the vehicle.
                listBean.setTrailerId(selectListBean.getTrailerId());
                listBean.setTrailerNo(selectListBean.getTrailerNo());
                tvHandCarNum.setText(AESOperator.decryptECB(listBean.getTrailerNo()));
            }
        }
    }
}
