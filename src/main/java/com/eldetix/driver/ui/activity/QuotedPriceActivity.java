/*
 * Shows a goods listing for bidding and lets the driver submit or change a quote. initView sets
 * the title and the input filters, then calls setData. setData fills the cargo, shipper and
 * consignee views from the injected good and pre-fills vehicle, trailer and prices from any
 * existing offer on goodList. The vehicle and trailer rows open picker screens through ARouter,
 * and onActivityResult writes each pick back into listBean and isContainder. Confirm hands good,
 * listBean, the offer id, both price fields and isContainder to QuotedPricePresenter.bidding.
 */
package com.eldetix.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.presenter.QuotedPricePresenter;
import com.eldetix.driver.ui.view.QuotedPriceView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.HideDataUtil;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.driver.utils.textFilter.InputFilterMinMax;
import com.eldetix.driver.widget.AutoTextView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.GoodVo;
import com.eldetix.network.vo.HandCarVo;
import com.eldetix.network.vo.VehicleVo;
import com.valsavan.base.app.App;
import com.valsavan.base.systembar.StatusBarUtil;

/**
 * 描述：报价界面
 */
public class QuotedPriceActivity extends MBaseActivity<QuotedPricePresenter> implements QuotedPriceView {
    @BindView(R.id.tvQuotedState)    //竞价状态
    TextView tvQuotedState;
    @BindView(R.id.tvQuotedTime)    //竞价开始时间
    TextView tvQuotedTime;
    @BindView(R.id.tvSendCar)    //托运车辆
    TextView tvSendCar;
    @BindView(R.id.tvSendName)   //托运人名称
    TextView tvSendName;
    @BindView(R.id.tvSendPhone)   //托运人电话
    TextView tvSendPhone;
    @BindView(R.id.tvSendAddress)    //托运人详细地址
    TextView tvSendAddress;
    @BindView(R.id.tvRecCar)   //收货车辆
    TextView tvRecCar;
    @BindView(R.id.tvRecName)   //收货人名称
    TextView tvRecName;
    @BindView(R.id.tvRecPhone)  //收货人电话
    TextView tvRecPhone;
    @BindView(R.id.tvRecAddress)    //详细地址
    TextView tvRecAddress;
    @BindView(R.id.tvGoodName)    //货物名称
    TextView tvGoodName;
    @BindView(R.id.tvGoodsType)    //商品类型
    TextView tvGoodsType;
    @BindView(R.id.tvSendGoodsUnit)    //发货单位
    TextView tvSendGoodsUnit;
    @BindView(R.id.tvCargo)    //货物数量
    TextView tvCargo;
    @BindView(R.id.tvGoodsUnitPrice)    //货物单价
    TextView tvGoodsUnitPrice;
    @BindView(R.id.tvCarType)    //车型
    TextView tvCarType;
    @BindView(R.id.tvCarLength)    //车长
    TextView tvCarLength;
    @BindView(R.id.tvLoadPreTime)    //预计装货时间
    AutoTextView tvLoadPreTime;
    @BindView(R.id.tvQuotedMax)    //零担货物列表承运商竞价上限
    TextView tvQuotedMax;
    @BindView(R.id.tvCar)  //车辆选择
    TextView tvCar;
    @BindView(R.id.tvHandCar)    //手动拖车选择
    TextView tvHandCar;
    @BindView(R.id.etTransUnitPrice)    //单位运费单价
    EditText etTransUnitPrice;
    @BindView(R.id.tvTransUnitPriceTitle)    //单位运费单价
            TextView tvTransUnitPriceTitle;
    @BindView(R.id.tvConfirm)    //确定按钮
    TextView tvConfirm;
    @BindView(R.id.etArrivePayment)
    EditText etArrivePayment;
    @BindView(R.id.rlLDPayment)
            RelativeLayout rlLDPayment;
    @BindView(R.id.rlHandCar)  //手动拖车选择
            RelativeLayout rlHandCar;
    @BindView(R.id.tvTransUnit)
            TextView tvTransUnit;
    @BindView(R.id.llTransUnitPrice)
            LinearLayout llTransUnitPrice;

    /**
     * Id of the existing offer taken from goodList in setData; it stays null when goodList carries
     * no offer detail, and is passed to bidding as it is.
     */
    private String goodsOfferDetailId;
    /**
     * Vehicle sent with the bid. setData seeds it from the existing offer, the vehicle picker
     * result replaces it whole, and the trailer picker result sets its trailer id and number in
     * place.
     */
    private VehicleVo.ListBean listBean;    //选中的车

    /**
     * These three are filled from intent extras of the same names by
     * QuotedPriceActivity$$ARouter$$Autowired.inject. A missing extra leaves the field null, and
     * setData then skips the part that reads it.
     */
    @Autowired(name = "goodList")
    GoodVo.ListBean goodList;
    @Autowired(name = "good")
    GoodVo.ListBean.GoodsBean good;
    @Autowired(name = "orderStatusBean")
    GoodVo.ListBean.OrderStatusBean orderStatusBean;
    //报价详情
    GoodVo.ListBean.GoodsOfferDetailBean goodsOfferDetailBean;

    /**
     * Taken from orderStatusBean in setData; it is passed to the vehicle picker even when still
     * null.
     */
    private String orderId;//订单Id

    /**
     * True when the selected vehicle's type name contains "牵引车". It decides whether the trailer
     * row is shown and is the last argument of bidding; setData and the vehicle branch of
     * onActivityResult keep it in step with listBean.
     */
    boolean isContainder = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and click handlers through
        // QuotedPriceActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_quoted_price;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void quotedPricePriceSuccess() {
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its QuotedPriceView, so it can report back to this
        // screen.
        mPresenter = new QuotedPricePresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(getResources().getString(R.string.quoted_title));
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        reSizeContent();

        // setData reads both the injected fields and the bound views, so both must be populated by
        // this point.
        setData();

        // Both money fields get the same filter: bounds 0.01 and 99999.99 and a limit of two
        // decimals.
        etArrivePayment.setFilters(new InputFilter[]{new InputFilterMinMax(0.01, 99999.99, 2)}); //最大支持两位小数
        etTransUnitPrice.setFilters(new InputFilter[]{new InputFilterMinMax(0.01, 99999.99, 2)}); //最大支持两位小数

    }

    /**
     * Fills the screen in two independent parts. The offer part runs only when goodList is
     * non-null and the cargo part only when good is non-null, so either can appear without the
     * other.
     */
    private void setData() {
        if (goodList != null){
            goodsOfferDetailBean = goodList.getGoodsOfferDetail();
            if(orderStatusBean != null){
                orderId = orderStatusBean.getOrderId();
            }

            if(goodsOfferDetailBean != null ){
                goodsOfferDetailId = goodsOfferDetailBean.getId();
                //绑定的车牌
                tvCar.setText(goodsOfferDetailBean.getTruckNo());
                // Seeds the selected vehicle from the offer's truck id and number, so confirming
                // without opening the picker still sends a vehicle.
                if(listBean == null){
                    listBean = new VehicleVo.ListBean();
                    listBean.setTruckId(goodsOfferDetailBean.getTruckId());
                    listBean.setTruckNo(goodsOfferDetailBean.getTruckNo());
                }
                // Pre-fills both price fields with the previous offer's values.
                etArrivePayment.setText(goodsOfferDetailBean.getDriverOfferArrivePayment());   //到付费用
                etTransUnitPrice.setText(goodsOfferDetailBean.getDriverOfferPrice());

                // A type name containing "牵引车" shows the trailer row and sets isContainder. The
                // trailer number is decrypted with AESOperator for display only; just the trailer
                // id is copied into listBean.
                if(!TextUtils.isEmpty(goodsOfferDetailBean.getVehicleTypeName()) && goodsOfferDetailBean.getVehicleTypeName().contains("牵引车")){
                    rlHandCar.setVisibility(View.VISIBLE);
                    isContainder = true;

                    //绑定的牵引车挂车牌
                    tvHandCar.setText(AESOperator.decryptECB(goodsOfferDetailBean.getTrailerNo()));
                    if(listBean != null ){
                        listBean.setTrailerId(goodsOfferDetailBean.getTrailerId());
                    }
                }else{
                    isContainder = false;
                    rlHandCar.setVisibility(View.GONE);
                }
            }
        }

        //填充货物信息
        if (good != null){

            // "01" shows the unit freight price input and hides the arrival payment row, and "02"
            // does the reverse. Any other value leaves both as the layout defines them.
            if("01".equals(good.getBusinessType())){
                llTransUnitPrice.setVisibility(View.VISIBLE);
                tvTransUnitPriceTitle.setVisibility(View.VISIBLE);
                rlLDPayment.setVisibility(View.GONE);
            }else if("02".equals(good.getBusinessType())){
                llTransUnitPrice.setVisibility(View.GONE);
                rlLDPayment.setVisibility(View.VISIBLE);
                tvTransUnitPriceTitle.setVisibility(View.GONE);
            }

            // Each empty text field falls back to the placeholder string.
            tvQuotedTime.setText(TextUtils.isEmpty(good.getPublishTime())?getResources().getString(R.string.placeholder):good.getPublishTime());    //竞价开始时间
            tvSendName.setText(TextUtils.isEmpty(good.getDeliveryUser()) ? App.mContext.getString(R.string.placeholder) : good.getDeliveryUser());   //托运人名称
            tvSendPhone.setText(HideDataUtil.hidePhoneNo(good.getDeliveryMobile()));   //托运人电话
            String address;
            // The address is shown as soon as either part is present, with a null part replaced by
            // "". For example, start "X" with a null detail gives format(template, "X", ""). When
            // both are empty, the placeholder fills the first slot.
            if (!TextUtils.isEmpty(good.getStartAddress()) || !TextUtils.isEmpty(good.getStartAddressDetail())) {
                address = String.format(getResources().getString(R.string.good_src_send_address), good.getStartAddress() == null ? "" : good.getStartAddress(), good.getStartAddressDetail() == null ? "" : good.getStartAddressDetail());    //托运人详细地址
            } else {
                address = String.format(getResources().getString(R.string.good_src_send_address), getResources().getString(R.string.placeholder), "");    //托运人详细地址

            }
            tvSendAddress.setText(address);
            tvRecName.setText(TextUtils.isEmpty(good.getReceiptUser()) ? App.mContext.getString(R.string.placeholder) : good.getReceiptUser());   //收货人名称
            tvRecPhone.setText(HideDataUtil.hidePhoneNo(good.getReceiptMobile()));   //收货人电话
            // Same rule for the receiving address, reusing the template and the address variable.
            if (!TextUtils.isEmpty(good.getEndAddress()) || !TextUtils.isEmpty(good.getEndAddressDetail())) {
                address = String.format(getResources().getString(R.string.good_src_send_address), good.getEndAddress() == null ? "" : good.getEndAddress(), good.getEndAddressDetail() == null ? "" : good.getEndAddressDetail());    //收货人详细地址
            } else {
                address = String.format(getResources().getString(R.string.good_src_send_address), getResources().getString(R.string.placeholder), "");    //收货人详细地址
            }
            tvRecAddress.setText(address);
            tvGoodName.setText(good.getGoodsName());   //货物名称
            String goodsUnit = good.getGoodsUnit();    //货物单位
            //货物单价
            if (good.getGoodsUnitPrice() != null){
                // Shows the formatted price, a slash and the unit label, both from UnitUtil; a
                // null price shows the placeholder.
                tvGoodsUnitPrice.setText(UnitUtil.getPriceUnit(good.getGoodsUnitPrice()) + "/" + UnitUtil.getGoodsUnit(goodsUnit));
            } else {
                tvGoodsUnitPrice.setText(App.mContext.getString(R.string.placeholder));
            }

            // Set without an empty check on goodsUnit, unlike tvSendGoodsUnit below.
            tvTransUnit.setText("元/" + UnitUtil.getGoodsUnit(goodsUnit));
            //货物单位
            if (!TextUtils.isEmpty(goodsUnit)) {
                tvSendGoodsUnit.setText(UnitUtil.getGoodsUnit(goodsUnit));
            } else {
                tvSendGoodsUnit.setText(App.mContext.getString(R.string.placeholder));
            }
            //货物数量
            if (good.getCargo() != null) {
                tvCargo.setText(UnitUtil.getDamageUnit(good.getCargo(), goodsUnit, good.getCargoUnit()));
            } else {
                tvCargo.setText(App.mContext.getString(R.string.placeholder));
            }
            //商品类型
            if (!TextUtils.isEmpty(good.getCargoName())) {
                tvGoodsType.setText(good.getCargoName());
            } else {
                tvGoodsType.setText(App.mContext.getString(R.string.placeholder));
            }

            tvCarType.setText(TextUtils.isEmpty(good.getVehicleTypeName()) ? App.mContext.getResources().getString(R.string.placeholder) : good.getVehicleTypeName());   //车型
            tvCarLength.setText(TextUtils.isEmpty(good.getVehicleLengthName()) ? App.mContext.getResources().getString(R.string.placeholder) : good.getVehicleLengthName());    //车长

            // An empty start shows nothing even if an end exists; otherwise the text is start +
            // "-" + end. For example, start "08:00" with an empty end shows "08:00-".
            tvLoadPreTime.setText(TextUtils.isEmpty(good.getLoadTimeStart()) ? "" : good.getLoadTimeStart() + "-" + (TextUtils.isEmpty(good.getLoadTimeEnd()) ? "" : good.getLoadTimeEnd()));    //预计装货时间
            //货物列表状态集合
            tvQuotedState.setText(UnitUtil.getBindingPriceState(good.getBiddingGoodsStatus()));
            //零担货物列表承运商竞价上限
            tvQuotedMax.setText(good.getPriceCap()+"元");
        }
    }
    /**
     * Handles the four click targets wired in QuotedPriceActivity_ViewBinding. Both picker
     * branches start activities for a result, and their answers arrive in onActivityResult under
     * the same request codes.
     */
    @OnClick({R.id.imgbtnBack, R.id.rlCar, R.id.rlHandCar, R.id.tvConfirm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.rlCar:
                Postcard build = ARouter.getInstance().build("/logis_app/SelectVehicleActivity");
                //如果车辆id不为空 需要从选择车辆界面过来高亮显示
                String vehicle = tvCar.getText().toString().trim();
                if (!TextUtils.isEmpty(vehicle)) {
                    build.withString("vehicle", vehicle);
                }
                build
                        .withString("orderId",orderId)
                        .navigation(activity, ActivityManager.REQUEST_CODE_SELECT_VEHICLE);
                break;
            case R.id.rlHandCar:
                Postcard build1 = ARouter.getInstance().build("/logis_app/SelectHandCarByDriverActivity");

                // The driver id is added only when the login data and its driver both exist. The
                // truck number is sent decrypted, and recOrder is always false from this screen.
                if(DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getDriver() != null) {
                    build1.withString("driverId", DataHolder.getInstance().getLoginVo().getDriver().getDriverId());
                }
                if(listBean != null){
                    build1.withString("truckNo", AESOperator.decryptECB(listBean.getTruckNo()));//车牌
                }
                build1.withBoolean("recOrder",false);
                build1.navigation(activity, ActivityManager.REQUEST_CODE_SELECT_HAND_CAR);

                break;

            // Sends both price fields exactly as typed, possibly empty, together with the current
            // listBean and isContainder; the two "0" arguments are fixed literals.
            case R.id.tvConfirm:
                mPresenter.bidding(good, listBean,
                        goodsOfferDetailId,
                        etTransUnitPrice.getText().toString(),
                        "0",
                        etArrivePayment.getText().toString(),
                        "0",
                        isContainder);

                break;
            default:
                break;
        }
    }

    /**
     * A pick is applied only when the result is RESULT_OK and data came back, so a cancelled
     * picker leaves the previous choice unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == ActivityManager.REQUEST_CODE_SELECT_VEHICLE && resultCode == RESULT_OK) {
            if (intent != null) {
                VehicleVo.ListBean checklistBean = intent.getParcelableExtra("selListBean");
                //选择了车后 判断车类型是不是 牵引车
                if(!TextUtils.isEmpty(checklistBean.getVehicleTypeName()) && checklistBean.getVehicleTypeName().contains("牵引车")){
                    rlHandCar.setVisibility(View.VISIBLE);
                    isContainder = true;
                    if(TextUtils.isEmpty(checklistBean.getTrailerNo())){
                        tvHandCar.setText("");
                    }else{
                        tvHandCar.setText(AESOperator.decryptECB(checklistBean.getTrailerNo()));
                    }

                }else{
                    isContainder = false;
                    rlHandCar.setVisibility(View.GONE);
                }

                // The picked bean replaces listBean whole, so trailer data copied from the earlier
                // offer does not carry over.
                listBean = checklistBean;
                tvCar.setText(AESOperator.decryptECB(listBean.getTruckNo()));
            }
        } else if(requestCode == ActivityManager.REQUEST_CODE_SELECT_HAND_CAR && resultCode == RESULT_OK){
            if(intent != null){
                // The trailer pick updates the current vehicle in place, so it relies on listBean
                // already holding a vehicle from setData or the vehicle picker.
                HandCarVo.ListBean listBean1 = intent.getParcelableExtra("selectListBean");
                listBean.setTrailerId(listBean1.getTrailerId());
                listBean.setTrailerNo(listBean1.getTrailerNo());
                tvHandCar.setText(AESOperator.decryptECB(listBean.getTrailerNo()));
            }
        }
    }
}
