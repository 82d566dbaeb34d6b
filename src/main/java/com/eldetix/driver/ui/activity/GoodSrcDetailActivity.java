/*
 * Shows one goods source and lets the driver either take the order or go on to bidding, depending
 * on biddingFlag. initView relies on goodList and biddingFlag already being filled from the
 * Intent. It sets the title and the confirm button for the flag, then asks the presenter for the
 * goods detail by goodsId. The reply arrives in getGoodsSuccess, which fills the sender, receiver,
 * unit and price views. Tapping confirm asks for the order detail by orderId. getDetailSuccess
 * then opens RecOrderActivity for flag 0 or QuotedPriceActivity for flag 1. An order-taken event
 * on the EventBus closes this page.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.GoodsSrcDetailPresenter;
import com.eldetix.driver.ui.view.GoodsSrcDetailView;
import com.eldetix.driver.utils.HideDataUtil;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.Event;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.network.vo.GoodVo;
import com.eldetix.network.vo.OrderDetailVo;
import com.valsavan.base.app.App;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 货源详情
 */
public class GoodSrcDetailActivity extends MBaseActivity<GoodsSrcDetailPresenter> implements GoodsSrcDetailView {

    @BindView(R.id.tvGoodName)
    TextView tvGoodName;
    @BindView(R.id.rlConversionRate)
    RelativeLayout rlConversionRate;
    @BindView(R.id.tvConversionRate)
    TextView tvConversionRate;
    @BindView(R.id.rlGoodsPrice)
    RelativeLayout rlGoodsPrice;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvCargo)
    TextView tvCargo;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvLoadPrice)
    TextView tvLoadPrice;
    @BindView(R.id.tvUnLoadPrice)
    TextView tvUnLoadPrice;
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
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.rlRationalCargo)
    RelativeLayout rlRationalCargo;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.llLoadPrice)
    LinearLayout llLoadPrice;
    @BindView(R.id.llUnLoadPrice)
    LinearLayout llUnLoadPrice;
    @BindView(R.id.tvConversionRateTitle)
    TextView tvConversionRateTitle;
    /**
     * Filled from the "goodList" Intent extra. It supplies the goodsId fetched in initView and the
     * orderId used by the confirm button, and it is forwarded as "goodList" to the quoted price
     * page.
     */
    @Autowired
    GoodVo.ListBean goodList;

    /**
     * Taken from goodList in initView, then replaced in getGoodsSuccess by the freshly fetched
     * goods. The bidding branch of getDetailSuccess forwards whichever copy is current.
     */
    GoodVo.ListBean.GoodsBean goods;

    GoodVo.ListBean.GoodsOfferDetailBean goodsOfferDetailBean;

    //0代表抢货源，1代表竞标中
    @Autowired
    int biddingFlag;

    //订单状态，用来传值给竞价页面
    GoodVo.ListBean.OrderStatusBean orderStatusBean;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_good_src_detail;
    }

    /**
     * Attaches this activity to the presenter as the GoodsSrcDetailView, whose callbacks
     * getGoodsSuccess and getDetailSuccess this class implements.
     */
    @Override
    public void initPresenter() {
        mPresenter = new GoodsSrcDetailPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus throws if a subscriber is registered twice, so the check guards against a
        // repeated initView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Any flag other than 0 gets the bidding title, while the block below only reacts to 0 or
        // 1. For example, a flag of 2 shows the bidding title but leaves the button text and price
        // rows as the layout defines them.
        if (biddingFlag == 0) {
            setTitle(R.string.good_src_detail);
        } else {
            setTitle(R.string.main_bidding_good_src_title);
        }

        if (goodList != null) {
            goods = goodList.getGoods();
            goodsOfferDetailBean = goodList.getGoodsOfferDetail();
        }

        // When goodList was not passed, goods stays null, no request is made, and the views keep
        // their layout text.
        if (goods != null) {
            mPresenter.getGoodsDetail(goods.getGoodsId());
        }

        if (biddingFlag == 0) {
            tvConfirm.setText(getResources().getString(R.string.good_src_rec_order));
            llPrice.setVisibility(View.VISIBLE);
            llLoadPrice.setVisibility(View.VISIBLE);
            llUnLoadPrice.setVisibility(View.VISIBLE);
        } else if (biddingFlag == 1) {
            tvConfirm.setText(getResources().getString(R.string.good_src_bidding));
            // Bidding mode hides the fixed freight, loading and unloading price rows.
            llPrice.setVisibility(View.GONE);
            llLoadPrice.setVisibility(View.GONE);
            llUnLoadPrice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Ignores a null reply or one without goods, leaving the previous contents on screen.
     * Otherwise it overwrites the goods field and the order status and refills every detail view.
     */
    @Override
    public void getGoodsSuccess(GoodVo.ListBean goods) {
        if (goods != null && goods.getGoods() != null) {
            this.goods = goods.getGoods();
            orderStatusBean = goods.getOrderStatus();
            tvSendName.setText(TextUtils.isEmpty(this.goods.getDeliveryUser()) ? App.mContext.getString(R.string.placeholder) : this.goods.getDeliveryUser());
            tvSendPhone.setText(HideDataUtil.hidePhoneNo(this.goods.getDeliveryMobile()));
            String sendAddress;
            // The placeholder appears only when both address parts are empty. Otherwise each null
            // part becomes "", because String.format would print a null argument as "null". For
            // example, start "A" with a null detail is formatted with ("A", "").
            if (TextUtils.isEmpty(this.goods.getStartAddress()) && TextUtils.isEmpty(this.goods.getStartAddressDetail())) {
                sendAddress = String.format(getResources().getString(R.string.good_src_send_address), getResources().getString(R.string.placeholder), "");
            } else {
                sendAddress = String.format(getResources().getString(R.string.good_src_send_address), this.goods.getStartAddress() == null ? "" : this.goods.getStartAddress(), this.goods.getStartAddressDetail() == null ? "" : this.goods.getStartAddressDetail());
            }
            tvSendAddress.setText(sendAddress);
            tvRecName.setText(TextUtils.isEmpty(this.goods.getReceiptUser()) ? App.mContext.getString(R.string.placeholder) : this.goods.getReceiptUser());
            tvRecPhone.setText(HideDataUtil.hidePhoneNo(this.goods.getReceiptMobile()));
            String recAddress;
            // The receiving address follows the same rule and uses the same format string
            // resource.
            if (TextUtils.isEmpty(this.goods.getEndAddress()) && TextUtils.isEmpty(this.goods.getEndAddressDetail())) {
                recAddress = String.format(getResources().getString(R.string.good_src_send_address), getResources().getString(R.string.placeholder), "");
            } else {
                recAddress = String.format(getResources().getString(R.string.good_src_send_address), this.goods.getEndAddress() == null ? "" : this.goods.getEndAddress(), this.goods.getEndAddressDetail() == null ? "" : this.goods.getEndAddressDetail());
            }
            tvRecAddress.setText(recAddress);
            tvGoodName.setText(this.goods.getGoodsName());
            String goodsUnit = this.goods.getGoodsUnit();
            // Unit "01" shows the rational cargo row and hides the conversion row; every other
            // unit does the reverse. The goods price row is hidden in both branches.
            if ("01".equals(goodsUnit)) {
                rlRationalCargo.setVisibility(View.VISIBLE);
                rlConversionRate.setVisibility(View.GONE);
                rlGoodsPrice.setVisibility(View.GONE);
            } else {
                rlRationalCargo.setVisibility(View.GONE);
                rlConversionRate.setVisibility(View.VISIBLE);
                rlGoodsPrice.setVisibility(View.GONE);
            }
            // Unit "02" shows the estimated load tonnage under the first title; every other unit
            // shows the conversion rate under the other title. For "01" the conversion row is
            // still filled, even though it is hidden.
            if ("02".equals(goodsUnit)) {
                tvConversionRateTitle.setText(getResources().getString(R.string.goods_src_goods_conversion_rate1));
                if (this.goods.getEstimateLoadTonnage() != null) {
                    tvConversionRate.setText(UnitUtil.getWeightFormat(this.goods.getEstimateLoadTonnage().toString()));
                } else {
                    tvConversionRate.setText(App.mContext.getString(R.string.placeholder));
                }
            } else {
                tvConversionRateTitle.setText(getResources().getString(R.string.goods_src_goods_conversion_rate));
                if (this.goods.getConversionRate() != null) {
                    tvConversionRate.setText(UnitUtil.getWeightFormat(this.goods.getConversionRate().toString()));
                } else {
                    tvConversionRate.setText(App.mContext.getString(R.string.placeholder));
                }
            }
            if (this.goods.getGoodsUnitPrice() != null) {
                // Built as the price text from UnitUtil.getPriceUnit, a "/", and the unit name
                // from UnitUtil.getGoodsUnit for the same goodsUnit code.
                tvGoodsPrice.setText(UnitUtil.getPriceUnit(this.goods.getGoodsUnitPrice()) + "/" + UnitUtil.getGoodsUnit(goodsUnit));
            } else {
                tvGoodsPrice.setText(App.mContext.getString(R.string.placeholder));
            }
            if (this.goods.getCargo() != null) {
                // The cargo text depends on both the goods unit code and the cargo's own unit.
                tvCargo.setText(UnitUtil.getDamageUnit(this.goods.getCargo(), goodsUnit, this.goods.getCargoUnit()));
            } else {
                tvCargo.setText(App.mContext.getString(R.string.placeholder));
            }
            // The per-unit price falls back to the placeholder only when the price string is null
            // or empty.
            tvPrice.setText(TextUtils.isEmpty(this.goods.getPrice()) ? App.mContext.getResources().getString(R.string.placeholder) : UnitUtil.getPriceUnit(this.goods.getPrice()) + "/" + UnitUtil.getGoodsUnit(goodsUnit));
            tvLoadPrice.setText(UnitUtil.getPriceUnit(this.goods.getLoadingPrice()));
            tvUnLoadPrice.setText(UnitUtil.getPriceUnit(this.goods.getUnloadingPrice()));
        }
    }

    /**
     * Chooses the next page by biddingFlag. Flag 0 opens RecOrderActivity with the fetched order
     * detail and fromGoodsSrc set to true. Flag 1 opens QuotedPriceActivity with the goods,
     * goodList and the order status instead of the detail. Any other flag does nothing.
     */
    @Override
    public void getDetailSuccess(OrderDetailVo data) {
        if (biddingFlag == 0) {
            ARouter.getInstance()
                    .build("/logis_app/RecOrderActivity")
                    .withParcelable("orderDetailVo", data)
                    .withBoolean("fromGoodsSrc", true)
                    .navigation();
        } else if (biddingFlag == 1) {
            ARouter.getInstance()
                    .build("/logis_app/QuotedPriceActivity")
                    .withParcelable("good", goods)
                    .withParcelable("goodList", goodList)
                    .withParcelable("orderStatusBean", orderStatusBean)
                    .navigation();
        }
    }

    /**
     * Reads the order status carried in goodList, not the one fetched in getGoodsSuccess. A tap
     * does nothing unless goodList has an order status with a non-null orderId.
     */
    @OnClick(R.id.tvConfirm)
    public void onRecOrderClick(View view) {
        if (goodList != null && goodList.getOrderStatus() != null) {
            GoodVo.ListBean.OrderStatusBean orderStatus = goodList.getOrderStatus();
            if (orderStatus.getOrderId() != null) {
                mPresenter.getDetail(orderStatus.getOrderId());
            }
        }
    }

    /**
     * Runs on the main thread because it calls finish(). Events of any other type, and message
     * events of any other type, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event msg) {
        if (msg instanceof MessageEvent) {
            if (((MessageEvent) msg).getMessageType() == MessageType.EVENT_TYPE_REC_ORDER_SUCCESS) {
                //收到该通知，直接关闭页面
                finish();
            }
        }
    }
}
