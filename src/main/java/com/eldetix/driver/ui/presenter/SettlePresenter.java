/*
 * Fetches one page of the driver's settlement orders and binds each order to a list row for a
 * SettleView. getOrderList serialises an OrderListParamVo to JSON and sends it through
 * OrderApi.getSettleList on the io scheduler. It then hands the OrderListVo, or a failure, back to
 * the view on the main thread without a progress dialog. setList fills one
 * GeneralRecyclerViewHolder from an OrderListVo.ListBean: the prices, the status text, and the
 * order or settlement fields chosen by business type. It also wires two click targets that open
 * other screens through ARouter.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.app.App;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.SettleView;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.paramvo.OrderListParamVo;
import com.eldetix.network.vo.OrderListVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettlePresenter extends BasePresenter<SettleView, BaseActivity> {

    private OrderListVo.ListBean currListBean;

    /**
     * @param pageNo 页号
     * @param businessType 业务类型
     */
    public void getOrderList(int pageNo, String businessType) {
        // The page size is fixed at "10" and payType at "1", so only pageNo and businessType vary;
        // with pageNo 3 the JSON asks for page "3" of size "10".
        Map<String, String> map = new HashMap<>();

        OrderListParamVo paramVo = new OrderListParamVo();
        paramVo.setPageNo(String.valueOf(pageNo));
        paramVo.setPageSize("10");
        paramVo.setBusinessType(businessType);
        paramVo.setPayType("1");
        // driverId is set only when DataHolder holds a login with a driver; otherwise the request
        // is sent without it instead of failing on null.
        if (DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getDriver() != null) {
            paramVo.setDriverId(DataHolder.getInstance().getLoginVo().getDriver().getDriverId());
        }
        map.put("json", new Gson().toJson(paramVo));

        // The subscriber is cancelable and shows neither a progress dialog nor the offline toast,
        // so list loads do not block the screen.
        Network.createService(OrderApi.class)
                .getSettleList(map)
                .map(new LogisStatusFunc<OrderListVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<OrderListVo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(OrderListVo vo) {
                        // mView is checked because the page can arrive after the view has been
                        // detached.
                        if(mView != null){
                            mView.getOrderListSuccess(vo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // getOrderListFailure is called for every kind of error, before the
                        // message is chosen.
                        mView.getOrderListFailure();
                        // The server msg from a LogisApiException wins; in every other case the
                        // toast is order_list_get_failure.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.order_list_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.order_list_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * Binds one order row. The click listeners capture itemData, so each one acts on this row's
     * order even when the listener is set again on a later bind.
     */
    public void setList(GeneralRecyclerViewHolder holder, final OrderListVo.ListBean itemData, int position, List<Object> payLoads) {
        holder.setText(R.id.tvOrderId,itemData.getWaybillId());
        holder.setText(R.id.tvDate,itemData.getDispatchTime());
        holder.setText(R.id.tvCityStart,itemData.getStartCityName());
        holder.setText(R.id.tvCityEnd,itemData.getEndCityName());
        // The owner company is a fixed string resource, not a field of the item.
        holder.setText(R.id.tvOwnerCompany,appContext.getString(R.string.rrs));
        holder.setText(R.id.tvGoodsName,itemData.getGoodsName());

        // biddingFlag "1" shows the driver cash price and any other value the total price; an
        // empty price shows the placeholder, so realTotalPrice "" never reaches UnitUtil.
        if("1".equals(itemData.getBiddingFlag())){
            holder.setText(R.id.tvTotalPrice, TextUtils.isEmpty(itemData.getRealDriverCashPrice()) ? App.mContext.getString(R.string.placeholder) : UnitUtil.getPriceUnit(itemData.getRealDriverCashPrice()));
        }else{
            holder.setText(R.id.tvTotalPrice,TextUtils.isEmpty(itemData.getRealTotalPrice()) ? App.mContext.getString(R.string.placeholder) :UnitUtil.getPriceUnit(itemData.getRealTotalPrice()));
        }

        View tvModify=holder.getChildView(R.id.tvModify);

        ViewDoubleHelper.hookView(tvModify);
        // Opens the evaluation screen with the whole item as a Parcelable under orderListVo;
        // whether the button is visible is decided further down.
        tvModify.setOnClickListener(view -> {
            ARouter.getInstance().build("/logis_app/EvaluateActivity")
                    .withParcelable("orderListVo", itemData)
                    .navigation();
        });

        LinearLayout llSettleId = (LinearLayout) holder.getChildView(R.id.llSettleId);
        // Business type "01" shows the unit price and order status and hides the settlement
        // fields, and every other type does the reverse. Each branch sets all of these
        // visibilities because a reused holder may still carry the other branch's layout.
        if ("01".equals(itemData.getBusinessType())) {
            holder.getChildView(R.id.tvPriceTitle).setVisibility(View.VISIBLE);
            holder.getChildView(R.id.tvPrice).setVisibility(View.VISIBLE);
            holder.getChildView(R.id.tvPayBatchTitle).setVisibility(View.GONE);
            holder.getChildView(R.id.tvPayBatch).setVisibility(View.GONE);
            llSettleId.setVisibility(View.GONE);
            // The unit price reads as the formatted price, a slash, then the goods unit, both from
            // UnitUtil.
            holder.setText(R.id.tvPrice, UnitUtil.getPriceUnit(itemData.getPrice()) + "/" + UnitUtil.getGoodsUnit(itemData.getGoodsUnit()));
            // Status values 0 to 6 map to order_list_status_1 to _7 and 8 maps to _9; any other
            // value, such as 7, sets no status text here.
            if (itemData.getStatus() == 0) {
                holder.setText(R.id.tvStatus,appContext.getString(R.string.order_list_status_1));
            } else if (itemData.getStatus() == 1) {
                holder.setText(R.id.tvStatus,appContext.getString(R.string.order_list_status_2));
            } else if (itemData.getStatus() == 2) {
                holder.setText(R.id.tvStatus,appContext.getString(R.string.order_list_status_3));
            } else if (itemData.getStatus() == 3) {
                holder.setText(R.id.tvStatus,appContext.getString(R.string.order_list_status_4));
            } else if (itemData.getStatus() == 4) {
                holder.setText(R.id.tvStatus,appContext.getString(R.string.order_list_status_5));
            } else if (itemData.getStatus() == 5) {
                holder.setText(R.id.tvStatus,appContext.getString(R.string.order_list_status_6));
            } else if (itemData.getStatus() == 6) {
                holder.setText(R.id.tvStatus,appContext.getString(R.string.order_list_status_7));
            } else if (itemData.getStatus() == 8) {
                holder.setText(R.id.tvStatus,appContext.getString(R.string.order_list_status_9));
            }

            // The evaluate button shows only for status 5 with driverEvaluateStatus 0. The null
            // check comes first because comparing a null Integer with 0 unboxes it and would
            // throw.
            if ((itemData.getStatus() == 5) && (itemData.getDriverEvaluateStatus()!=null && itemData.getDriverEvaluateStatus()==0)) {
                tvModify.setVisibility(View.VISIBLE);
            } else {
                tvModify.setVisibility(View.GONE);
            }

        } else {
            View tvPriceTitle = holder.getChildView(R.id.tvPriceTitle);
            tvPriceTitle.setVisibility(View.GONE);
            View tvPrice = holder.getChildView(R.id.tvPrice);
            tvPrice.setVisibility(View.GONE);
            holder.getChildView(R.id.tvPayBatchTitle).setVisibility(View.VISIBLE);
            holder.getChildView(R.id.tvPayBatch).setVisibility(View.VISIBLE);
            llSettleId.setVisibility(View.VISIBLE);
            holder.setText(R.id.tvSettleId, itemData.getSettlementId());
            final String payBatchName;
            // Pay batch 1 to 6 selects a named batch string; any other number gives an empty
            // label.
            switch (itemData.getPayBatch()) {
                case 1:
                    payBatchName = App.mContext.getString(R.string.waybill_pay_batch1);
                    break;
                case 2:
                    payBatchName = App.mContext.getString(R.string.waybill_pay_batch2);
                    break;
                case 3:
                    payBatchName = App.mContext.getString(R.string.waybill_pay_batch3);
                    break;
                case 4:
                    payBatchName = App.mContext.getString(R.string.waybill_pay_batch4);
                    break;
                case 5:
                    payBatchName = App.mContext.getString(R.string.waybill_pay_batch5);
                    break;
                case 6:
                    payBatchName = App.mContext.getString(R.string.waybill_pay_batch6);
                    break;
                default:
                    payBatchName = "";
                    break;
            }
            holder.setText(R.id.tvPayBatch, payBatchName);
            // Settlement status 1 and 2 reuse the order status texts _5 and _6; other values leave
            // tvStatus as it was.
            if (itemData.getSettlementStatus() == 1) {
                holder.setText(R.id.tvStatus,appContext.getString(R.string.order_list_status_5));
            } else if (itemData.getSettlementStatus() == 2) {
                holder.setText(R.id.tvStatus,appContext.getString(R.string.order_list_status_6));
            }
            // In this branch the evaluate button depends on settlement status 2 rather than on the
            // order status.
            if (itemData.getSettlementStatus() == 2 && (itemData.getDriverEvaluateStatus()!=null && itemData.getDriverEvaluateStatus()==0)) {
                tvModify.setVisibility(View.VISIBLE);
            } else {
                tvModify.setVisibility(View.GONE);
            }
        }


        View viewClick = holder.getChildView(R.id.viewClick);
        ViewDoubleHelper.hookView(viewClick);
        // Tapping anywhere on the row opens order details, passing only the waybillId.
        viewClick.setOnClickListener(view -> {
              ARouter.getInstance().build("/logis_app/OrderDetailActivity")
                      .withString("waybillId",itemData.getWaybillId())
                      .navigation();
        });

        //1	有效，询价优先
        if (1 == itemData.getInquiryFlag()) {
            // This runs after the price chosen above, so an active inquiry replaces it. For
            // example, inquiryFlag 1 with inquiryPrice 350 shows the formatted "350" whatever
            // biddingFlag was. The + "" turns the price into the string that is passed to
            // UnitUtil.
            holder.setText(R.id.tvTotalPrice,UnitUtil.getPriceUnit(itemData.getInquiryPrice() + ""));
        }
    }
}
