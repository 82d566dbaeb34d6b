/*
 * Drives a waybill list screen: it fetches paged waybill lists, binds each row with its prices,
 * status label and allowed actions, and runs the multi-step chain a row's action button starts.
 * Each Rx-based call goes through a service from Network.createService, is mapped by
 * LogisStatusFunc, runs on an IO thread, is delivered on the main thread, and adds its Disposable
 * to the inherited disposables collection. Results reach the screen through WaybillView callbacks
 * on mView, or leave it through ARouter routes and EventBus events. The chain runs location check,
 * permission, insurance prompt, contract lookup, signing, order detail and batch check, and keeps
 * the chosen row in currListBean. Later steps such as toLoad, handleResult and singleSignResult
 * read that row, so it must be set first. Reverse geocoding uses a separate xUtils HTTP request
 * behind a lazily built progress dialog.
 */
package com.eldetix.driver.ui.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.app.App;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.WaybillView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.CustomDialogNew;
import com.eldetix.driver.utils.CustomDialogSign;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.locationrecord.MapUtil;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.logisticsbase.utils.PermissionCheckUtil;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.module.WalletApi;
import com.eldetix.network.paramvo.AddPayeeParamVo;
import com.eldetix.network.paramvo.GetDriverDetailParamVo;
import com.eldetix.network.paramvo.LoadParamVo;
import com.eldetix.network.paramvo.OrderListParamVo;
import com.eldetix.network.paramvo.WayBillCancleParamVo;
import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.DriverDetailVo;
import com.eldetix.network.vo.LoadResultVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OrderListDetailVo;
import com.eldetix.network.vo.OrderListVo;
import com.eldetix.network.vo.PayeeVo;
import com.eldetix.network.vo.SignDetailVo;
import com.eldetix.network.vo.ToAddressVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.utils.DateUtil;
import com.valsavan.base.utils.ProgressDialogManager;
import com.valsavan.base.utils.ToastUtil;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

/**
 * Presenter tied to a WaybillView and a BaseActivity through BasePresenter. mView, mActivity,
 * appContext and disposables are used here without being declared, so they come from that base
 * class.
 */
public class WaybillPresenter extends BasePresenter<WaybillView, BaseActivity> {


    /**
     * Row chosen for the current load flow. It is written only in loadOrUnload when the row's
     * status is 0. It is read by toLoad, handleResult, singleCheckResult and singleSignResult.
     * Those readers dereference it without a null check, so they must run after a status 0 row has
     * passed the location permission step. A later selection replaces it, and any step still in
     * flight then acts on the new row.
     */
    private OrderListVo.ListBean currListBean; // 记录此次装车或卸车的数据
    /**
     * Built on the first toAddress call and reused afterwards, so repeated lookups share one
     * waiting dialog and its isShow state.
     */
    private ProgressDialogManager mProgressDialogManager;
    /**
     * 获取运单列表
     */
    public void getOrderList(int pageNo, String msg) {
        // Parameters travel as a single form field named json that holds the serialized
        // OrderListParamVo. Page size is fixed at 10 and payType at "1". pageNo is sent as text,
        // so page 2 becomes "2".
        Map<String, String> map = new HashMap<>();
        OrderListParamVo orderListParamVo = new OrderListParamVo();
        orderListParamVo.setPageNo(String.valueOf(pageNo));
        orderListParamVo.setPageSize("10");
        orderListParamVo.setPayType("1");
        // msg is a filter code routed to one of two fields. Exactly "01" fills truckStatus, and
        // any other value fills status. For example getOrderList(1, "01") sends truckStatus 01
        // with status unset, while getOrderList(1, "2") sends status 2 with truckStatus unset.
        if ("01".equals(msg)) {
            orderListParamVo.setTruckStatus(msg);
        } else {
            orderListParamVo.setStatus(msg);
        }
        map.put("json", new Gson().toJson(orderListParamVo));
        // The subscriber is configured with no progress dialog and no unconnected toast, so paging
        // happens without a spinner; cancleable(true) is chained as well.
        Network.createService(OrderApi.class)
                .getOrderList(map)
                .map(new LogisStatusFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<OrderListVo>(
                        new SubscriberListener<OrderListVo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Keeping the Disposable in the inherited disposables collection
                                // groups this request with the presenter's other requests so they
                                // can be disposed together.
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(OrderListVo orderListVo) {
                                // mView can be null once the view has detached, so the result is
                                // passed on only while a view is attached.
                                if (mView != null) {
                                    mView.getOrderListSuccess(orderListVo);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView == null) return;
                                // The view is told of the failure before any toast. The toast
                                // prefers the server's message carried in LogisStatusVo. It falls
                                // back to order_list_get_failure when that object or its message
                                // is missing, or when the error is not a LogisApiException, for
                                // example a network failure.
                                mView.getOrderListFailure();
                                if (e instanceof LogisApiException) {
                                    LogisApiException ex = (LogisApiException) e;
                                    LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                                    if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                        mView.showToast(logisStatusVo.getMsg());
                                    } else {
                                        mView.showToast(com.eldetix.driver.R.string.order_list_get_failure);
                                    }
                                } else {
                                    mView.showToast(com.eldetix.driver.R.string.order_list_get_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        },
                        mActivity)
                        .cancleable(true)
                        .showProgress(false)
                        .showUnConnectedToast(false)
                );
    }

    /**
     * 运单列表布局
     */
    public void setList(final GeneralRecyclerViewHolder holder, final OrderListVo.ListBean itemData, int position, List<Object> payloads) {
        // Text cells come straight from the row. The owner company cell shows the fixed rrs string
        // rather than row data.
        holder.setText(R.id.tvOrderId, itemData.getWaybillId());
        holder.setText(R.id.tvDate, itemData.getDispatchTime());
        holder.setText(R.id.tvCityStart, itemData.getStartCityName());
        holder.setText(R.id.tvCityEnd, itemData.getEndCityName());
        holder.setText(R.id.tvOwnerCompany, appContext.getString(R.string.rrs));
        holder.setText(R.id.tvGoodsName, itemData.getGoodsName());
        TextView tvOrderId = (TextView) holder.getChildView(R.id.tvOrderId);
        // Recycler holders are reused, so both branches set the compound drawable. insureFlag "2"
        // puts ic_baoxian in the right-hand slot of the id text, and any other value clears all
        // four slots. Without the else branch, a recycled row would keep the icon of the row it
        // last showed.
        if ("2".equals(itemData.getInsureFlag())) {
            tvOrderId.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_baoxian, 0);
        }else {
            tvOrderId.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // biddingFlag "1" selects the driverTotalPrice and bindingPrice pair, and any other value
        // uses realTotalPrice and price. An empty value shows the placeholder string. Otherwise
        // the unit price line is the formatted price, a slash, then the formatted goods unit, for
        // example getPriceUnit("50") + "/" + getGoodsUnit(unit).
        if ("1".equals(itemData.getBiddingFlag())) {
            holder.setText(R.id.tvTotalPrice, TextUtils.isEmpty(itemData.getDriverTotalPrice()) ? App.mContext.getString(R.string.placeholder) : UnitUtil.getPriceUnit(itemData.getDriverTotalPrice()));
            holder.setText(R.id.tvPrice, TextUtils.isEmpty(itemData.getBindingPrice()) ? com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.placeholder) : UnitUtil.getPriceUnit(itemData.getBindingPrice()) + "/" + UnitUtil.getGoodsUnit( itemData.getGoodsUnit()));
        } else {
            holder.setText(R.id.tvTotalPrice, TextUtils.isEmpty(itemData.getRealTotalPrice()) ? App.mContext.getString(R.string.placeholder) : UnitUtil.getPriceUnit(itemData.getRealTotalPrice()));
            holder.setText(R.id.tvPrice, TextUtils.isEmpty(itemData.getPrice()) ? com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.placeholder) : UnitUtil.getPriceUnit(itemData.getPrice()) + "/" + UnitUtil.getGoodsUnit( itemData.getGoodsUnit()));
        }

        // An inquiryFlag of 1 overwrites the total just set with inquiryPrice. Concatenating ""
        // turns that price into text before formatting. The unit price line keeps what was
        // computed above.
        if(1 == itemData.getInquiryFlag()){
            holder.setText(R.id.tvTotalPrice, UnitUtil.getPriceUnit(itemData.getInquiryPrice()+""));
        }
        // automaticClockingFlag is boxed, so the null check must come first or the comparison
        // would unbox null. Only the value 1 shows tvAutoWaybill, and every other case hides it
        // again for recycled rows.
        if (itemData.getAutomaticClockingFlag() != null && itemData.getAutomaticClockingFlag() == 1) {
            holder.getChildView(R.id.tvAutoWaybill).setVisibility(View.VISIBLE);
        } else {
            holder.getChildView(R.id.tvAutoWaybill).setVisibility(View.GONE);
        }

        // tvLoading starts hidden on every bind and is shown again only for status 0 and 1.
        // Recycled rows with other statuses therefore lose the button.
        holder.getChildView(R.id.tvLoading).setVisibility(View.GONE);
        // Collects the operator popup labels in display order. The popup later matches the tapped
        // label against these same resource strings, so label text doubles as the action key.
        final List<String> items = new ArrayList<>();
        // Status table: 0 to 6 map to order_list_status_1 to _7, and 8 maps to _9. Statuses 0 and
        // 1 also label tvLoading with order_list_loading and order_list_unload. Statuses 0 to 2
        // add cancel, and they add modify except for status 0 with an empty loadingTime. Any
        // status not listed leaves tvStatus holding whatever text the holder had before.
        if (itemData.getStatus() == 0) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_1));
            holder.getChildView(R.id.tvLoading).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvLoading, R.string.order_list_loading);
            if (!TextUtils.isEmpty(itemData.getLoadingTime()))
                items.add(mActivity.getResources().getString(R.string.modify));
            items.add(mActivity.getResources().getString(R.string.waybill_list_cancle));
        } else if (itemData.getStatus() == 1) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_2));
            holder.getChildView(R.id.tvLoading).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvLoading, R.string.order_list_unload);
            items.add(mActivity.getResources().getString(R.string.modify));
            items.add(mActivity.getResources().getString(R.string.waybill_list_cancle));
        } else if (itemData.getStatus() == 2) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_3));
            items.add(mActivity.getResources().getString(R.string.modify));
            items.add(mActivity.getResources().getString(R.string.waybill_list_cancle));
        } else if (itemData.getStatus() == 3) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_4));
        } else if (itemData.getStatus() == 4) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_5));
        } else if (itemData.getStatus() == 5) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_6));
        } else if (itemData.getStatus() == 6) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_7));
        } else if (itemData.getStatus() == 8) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_9));
        }

        // Rows below status 3 get exactly one of report or watch: report when accidentStatus is
        // null, watch when it is set. Example: status 1 with no accident gives modify, cancel,
        // report.
        if (itemData.getStatus() < 3 && itemData.getAccidentStatus() == null) {
            items.add(appContext.getString(R.string.waybill_operate_report));
        }
        if (itemData.getStatus() < 3 && itemData.getAccidentStatus() != null) {
            items.add(appContext.getString(R.string.waybill_operate_watch));
        }
        View clickView = holder.getChildView(R.id.viewClick);
        // The click view goes through ViewDoubleHelper.hookView before its listener is attached,
        // as tvLoading does below. The listener opens the detail route with the row's waybillId
        // and biddingFlag.
        ViewDoubleHelper.hookView(clickView);
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/logis_app/OrderDetailActivity")
                        .withString("waybillId", itemData.getWaybillId()).withString("biddingFlag", itemData.getBiddingFlag())
                        .navigation();
            }
        });
        View tvLoading = holder.getChildView(R.id.tvLoading);

        ViewDoubleHelper.hookView(tvLoading);
        // The listener uses the itemData captured at bind time, so it acts on the row's status as
        // of the holder's last bind, not as of the click.
        tvLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemData.getStatus() == 1) {
                    // Status 1 path. The first tap in a month is detected by comparing the stored
                    // firstUnLoadDate with DateUtil.getDateMonthStr(), and it shows the monthly
                    // notice. The notice's buttons then run the same checks as the else branch
                    // below.
                    if (!SharedPreferenceUtils.getStringValue("firstUnLoadDate", "").equals(DateUtil.getDateMonthStr())) {
                        showDialogUnlaod(itemData);
                        // The month is stored right after showing the notice, not when a button is
                        // pressed, so leaving the notice still counts as having seen it this
                        // month.
                        SharedPreferenceUtils.putStringValue("firstUnLoadDate", DateUtil.getDateMonthStr());
                    } else {
                        // A sysSource of "4" skips the time gate and goes straight to
                        // loadOrUnload. Any other source needs a loadingGraspTime; an empty value
                        // toasts a data error and stops the flow.
                        if (!"4".equals(itemData.getSysSource())) {
                            if (!TextUtils.isEmpty(itemData.getLoadingGraspTime())) {
                                // Elapsed minutes are (now − dateToStamp(loadingGraspTime)) /
                                // 1000.0 / 60, which treats the difference as milliseconds, and
                                // the result must be strictly above 15. Example: a stamp 16
                                // minutes old gives 960000 / 1000 / 60 = 16.0 and proceeds.
                                // Exactly 15.0 gets the time_limit_15minuates toast instead.
                                if ((System.currentTimeMillis() - DateUtil.dateToStamp(itemData.getLoadingGraspTime())) / 1000.0 / 60 > 15.0) {
                                    // payCompanyType 2 makes getDriverSignDetailTip query the sub
                                    // contract endpoint; any other value queries the main one.
                                    if (itemData != null && 2 == itemData.getPayCompanyType()) {
                                        getDriverSignDetailTip(itemData, true);
                                    } else {
                                        getDriverSignDetailTip(itemData, false);
                                    }
                                } else {
                                    ToastUtil.showShortlToast(mActivity.getResources().getString(R.string.time_limit_15minuates));
                                }
                            } else {
                                ToastUtil.showShortlToast("数据错误！");
                            }
                        } else {
                            loadOrUnload(itemData);
                        }
                    }
                } else {
                    // Status 0 path with its own month marker, firstLoadDate. The first tap of the
                    // month shows the load notice and records the month, and later taps call
                    // loadOrUnload directly. Other statuses do nothing here, and tvLoading is
                    // hidden for them anyway.
                    String lastTime = SharedPreferenceUtils.getStringValue("firstLoadDate", "");
                    if (itemData.getStatus() == 0) {//提示第一次装车
                        if (!lastTime.equals(DateUtil.getDateMonthStr())) {
                            showDialog(itemData);
                            SharedPreferenceUtils.putStringValue("firstLoadDate", DateUtil.getDateMonthStr());
                        } else {
                            loadOrUnload(itemData);
                        }
                    }

                }

            }
        });
        View tvOperator = holder.getChildView(R.id.tvOperator);
        // The insurance purchase entry goes last. It is added only for status 0 rows with no
        // loadingTime whose insuranceBuy is not 1. For status 0, modify needs a non-empty
        // loadingTime and insurance needs an empty one, and only status 0 can get insurance, so no
        // row offers both.
        if (itemData.getInsuranceBuy() != 1 && itemData.getStatus() == 0 && TextUtils.isEmpty(itemData.getLoadingTime())) {
            items.add(mActivity.getResources().getString(R.string.waybill_buy_insurance));
        }

        // Wiring happens on every bind so the listener always holds this row and its current
        // items. For any row with status 3 or higher, items stays empty and the operator view is
        // hidden.
        setOperatorClickListener(itemData, items, tvOperator);

    }


    /**
     * 运单列表 操作
     *
     * @param itemData
     * @param items
     * @param tvOperator
     */
    private void setOperatorClickListener(final OrderListVo.ListBean itemData, final List<String> items, View tvOperator) {
        // Visibility is set in both directions each time because holders are recycled.
        if (items.size() == 0) {
            tvOperator.setVisibility(View.GONE);
        } else {
            tvOperator.setVisibility(View.VISIBLE);
        }
        tvOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bottom popup is attached to the activity's content root, and its callback
                // receives the tapped label. Each branch compares that text with a resource
                // string, so the first equal label wins and a null msg matches nothing.
                new PopUtils().showBottomPops(mActivity, items, null, mActivity.findViewById(android.R.id.content), (ViewGroup) mActivity.findViewById(android.R.id.content), null,
                        new PopUtils.OnPopItemClickListener() {
                            @Override
                            public void onItemClick(String msg) {
                                if (msg != null && msg.equals(mActivity.getResources().getString(R.string.modify))) {
                                    // businessType "03" sends modify to the
                                    // ShortTransModifyWaybillActivity route, and any other value
                                    // to ModifyWayBillActivity. Both routes receive waitUpload
                                    // true only when the row status is 1.
                                    if ("03".equals(itemData.getBusinessType())) {
                                        ARouter.getInstance().build("/logis_app/ShortTransModifyWaybillActivity")
                                                .withString("waybillId", itemData.getWaybillId()).withBoolean("waitUpload", itemData.getStatus() == 1)
                                                .navigation();
                                    } else {
                                        ARouter.getInstance().build("/logis_app/ModifyWayBillActivity")
                                                .withString("waybillId", itemData.getWaybillId()).withBoolean("waitUpload", itemData.getStatus() == 1)
                                                .navigation();
                                    }
                                } else if (msg != null && msg.equals(mActivity.getResources().getString(R.string.waybill_buy_insurance))) {
                                    // Insurance purchase first shows the permission explanation;
                                    // the insurance link is requested only after that dialog's
                                    // callback.
                                    getInsurancePermission(itemData);
                                } else if (msg != null && msg.equals(mActivity.getResources().getString(R.string.waybill_list_cancle))) {
                                    // Cancelling needs confirmation. Only the positive button
                                    // calls cancleWayBill, and the negative button just closes the
                                    // dialog. Touching outside or pressing back also closes it
                                    // without a cancel request, since no cancel listener is set.
                                    CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                                    CustomDialog cd = builder.setTitle(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.dialog_title))
                                            .setMessage(R.string.dialog_cancle_waybill)
                                            .setLineShow(true)
                                            .setPositive(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    cancleWayBill(itemData);
                                                }
                                            })
                                            .setNegative((dialog, which) -> dialog.dismiss()).create();
                                    cd.setCanceledOnTouchOutside(true);
                                    cd.setCancelable(true);
                                    cd.show();
                                } else if (msg != null && msg.equals(mActivity.getResources().getString(R.string.waybill_operate_report))) {
                                    // Report and watch open different routes with the same truck
                                    // number, driver name and driver mobile extras. The waybill
                                    // key differs in case: waybillId for the report route and
                                    // wayBillId for the exception detail route, so each receiving
                                    // page must read its own spelling.
                                    ARouter.getInstance().build("/logis_app/ReportExceptionActivity").withString("waybillId", itemData.getWaybillId()).withString("platNum", itemData.getTruckNo()).
                                            withString("driverName", itemData.getDriverName()).withString("driverMobile", itemData.getDriverMobile()).navigation();
                                } else if (msg != null && msg.equals(mActivity.getResources().getString(R.string.waybill_operate_watch))) {
                                    ARouter.getInstance().build("/logis_app/ExceptionDetailActivity").withString("wayBillId", itemData.getWaybillId())
                                            .withString("platNum", itemData.getTruckNo()).withString("driverName", itemData.getDriverName()).withString("driverMobile", itemData.getDriverMobile()).navigation();
                                }
                            }
                        });
            }
        });
    }

    /**
     * 取消运单
     *
     * @param itemData
     */
    private void cancleWayBill(final OrderListVo.ListBean itemData) {
        // Cancellation is sent as a status update: the row's waybill id with status "6",
        // serialized into the json form field.
        WayBillCancleParamVo paramVo = new WayBillCancleParamVo();
        paramVo.setWaybillId((itemData.getWaybillId()));
        paramVo.setStatus("6");
        Map<String, String> map = new HashMap<>();
        map.put("json", new Gson().toJson(paramVo));

        Network.createService(OrderApi.class)
                .wayBillCancle(map)
                .map(new LogisStatusFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(
                        new SubscriberListener<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(String str) {
                                // On success the view gets the same row object that was shown, so
                                // it can find and update that row.
                                mView.cancleSuccess(itemData);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView == null) return;
                                if (e instanceof LogisApiException) {
                                    LogisApiException ex = (LogisApiException) e;
                                    // An error coded DATA_IS_NULL is handled like success, so the
                                    // view receives cancleSuccess just as it does in onNext. Other
                                    // API errors show the server message or
                                    // waybill_list_cancle_failure.
                                    if (ex.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                        mView.cancleSuccess(itemData);
                                    } else {
                                        LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                                        if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                            mView.showToast(logisStatusVo.getMsg());
                                        } else {
                                            mView.showToast(com.eldetix.driver.R.string.waybill_list_cancle_failure);
                                        }
                                    }
                                } else {
                                    mView.showToast(com.eldetix.driver.R.string.waybill_list_cancle_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        },
                        mActivity)
                        .cancleable(true)
                        .showProgress(true)
                        .showUnConnectedToast(false)
                );
    }

    private void loadOrUnload(final OrderListVo.ListBean itemData) {
        // Location services must be on before anything else. When they are off, the dialog only
        // offers the system location settings and the flow ends there, so the driver must tap the
        // row again after enabling them.
        if (!MapUtil.isLocServiceEnable(mActivity)) {
            CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
            CustomDialog cd = builder.setTitle(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.dialog_title))
                    .setMessage(R.string.dialog_open_loc_service)
                    .setLineShow(true)
                    .setPositive(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.dialog_to_open_loc_service), (dialog, which) -> {
                        // The dialog is dismissed before leaving for settings so it is not still
                        // open when the driver returns.
                        dialog.dismiss();
                        // 转到手机设置界面，用户设置GPS
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        mActivity.startActivity(intent);
                    }).create();
            cd.setCanceledOnTouchOutside(true);
            cd.setCancelable(true);
            cd.show();
        } else {
            // With location on, the flow continues only after the LOCATION permission is granted.
            // onGranted branches on the row status, and statuses other than 0 and 1 do nothing.
            new PermissionUtil(mActivity).setCallBack(new PermissionUtil.CallBack() {
                        @Override
                        public void onGranted() {
                            if (itemData.getStatus() == 0) {
                                // Stored before any branch so that toLoad, handleResult and the
                                // signing steps, which run after several async calls, act on this
                                // row.
                                currListBean = itemData;
                                // A row that needs insurance (insurance or umInsurance equal to 1)
                                // but has not bought it (insuranceBuy not 1) gets a prompt instead
                                // of continuing. The prompt's positive button starts the insurance
                                // purchase, and the load does not go on from this dialog. Example:
                                // insurance 1 with insuranceBuy 0 shows the prompt; insurance 1
                                // with insuranceBuy 1 goes to getUnloadBill.
                                if ((itemData.getInsurance() == 1 || itemData.getUmInsurance() == 1) && itemData.getInsuranceBuy() != 1) {
                                    final CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                                    CustomDialog cd = builder.setTitle(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.dialog_title))
                                            .setMessage(R.string.waybill_buy_insurance_hint)
                                            .setLineShow(true)
                                            .setPositive(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.waybill_buy_insurance), (dialog, which) -> {
                                                dialog.dismiss();
                                                getInsurancePermission(itemData);
                                            }).create();
                                    cd.setCanceledOnTouchOutside(true);
                                    cd.setCancelable(true);
                                    cd.show();
                                } else {
                                    // Rows with no insurance requirement, or with insurance
                                    // already bought, go on to the unload bill request, whose
                                    // success drives the contract check.
                                    getUnloadBill(itemData);
                                }
                            } else if (itemData.getStatus() == 1) {

                                // Status 1 dispatch by sysSource. "4" hands the row to the view's
                                // locationSt with type 1. "6" first asks checkZcWaybill whether
                                // the waybill belongs to a batch. Any other source opens
                                // LoadingActivity with type 1.
                                if ("4".equals(itemData.getSysSource())) {
                                    mView.locationSt(itemData, 1);
                                } else if ("6".equals(itemData.getSysSource())) {
                                    //先请求接口 判断是否是一个运单一批 再判断下一步跳装卸车
                                    if ( 1 == itemData.getStatus()) {
                                        checkZcWaybill(itemData.getWaybillId(), 1,itemData);
                                    }
                                } else {

                                    ARouter.getInstance()
                                            .build("/logis_app/LoadingActivity")
                                            .withParcelable("orderListVo", itemData)
                                            .withInt("type", 1).navigation();
                                }
                            }
                        }

                    })
                    .showPermission(PermissionUtil.LOCATION);


        }

    }

    public void getInsurancePermission(OrderListVo.ListBean itemData) {
        // Shows an explanation dialog with the dialog_permission_insurance text; getInsurance runs
        // only from its callback.
        PermissionCheckUtil.showPermissionDialog(mActivity, mActivity.getResources().getString(R.string.dialog_permission_title), mActivity.getResources().getString(R.string.dialog_permission_insurance), new PermissionCheckUtil.OnCallBackListener() {

            @Override
            public void callBack() {
                getInsurance(itemData);
            }
        }, null);
    }

    /**
     * 运单列表装卸车
     *
     * @param itemData
     * @param type
     * @param latitude
     * @param longitude
     * @param address
     */
    public void loadOrUnloadSt(final OrderListVo.ListBean itemData, int type, double latitude, double longitude, String address, String trafficCode) {
        // Coordinates are accepted only when non-negative and when their text is not "4.9E-324",
        // which is String.valueOf(Double.MIN_VALUE). A rejected value leaves the field unset, and
        // the check below then stops the request. Example: 36.07 and 120.38 are sent as "36.07"
        // and "120.38", while a longitude of -0.12 is dropped and nothing is sent.
        Map<String, String> map = new HashMap<>();
        LoadParamVo paramVo = new LoadParamVo();
        if (latitude >= 0) {
            String latStr = String.valueOf(latitude);
            if (!"4.9E-324".equals(latStr)) {
                paramVo.setLatitude(String.valueOf(latitude));
            }
        }
        if (longitude >= 0) {
            String lonStr = String.valueOf(longitude);
            if (!"4.9E-324".equals(lonStr)) {
                paramVo.setLongitude(String.valueOf(longitude));
            }
        }
        // Both coordinates must survive the filter above. Otherwise the view shows
        // login_location_service_failed and no request is made.
        if (TextUtils.isEmpty(paramVo.getLatitude()) || TextUtils.isEmpty(paramVo.getLongitude())) {
            mView.showToast(R.string.login_location_service_failed);
            return;
        }
        // 装车传loadingCountrySubdivisionCodeSystem, 卸车传receiptCountrySubdivisionCodeSystem
        if (type == 0) {
            // type 0 sends trafficCode as loadingCountrySubdivisionCodeSystem, and any other type
            // sends it as receiptCountrySubdivisionCodeSystem. The type value itself is sent too.
            paramVo.setLoadingCountrySubdivisionCodeSystem(trafficCode);
        } else {
            paramVo.setReceiptCountrySubdivisionCodeSystem(trafficCode);
        }
        // Waybill id, type and the caller's address text complete the parameters before they are
        // serialized into the json form field.
        paramVo.setWaybillId(itemData.getWaybillId());
        paramVo.setType(type);
        paramVo.setAddress(address);
        map.put("json", new Gson().toJson(paramVo));
        // No cancleable or showProgress options are chained here, so this request uses
        // ProgressSubscriber's defaults.
        Network.createService(OrderApi.class)
                .loadOrUnloadSt(map)
                .map(new LogisStatusFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<LoadResultVo>(
                        new SubscriberListener<LoadResultVo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(LoadResultVo loadResult) {
                                // Success shows load_unload_success, then passes the type captured
                                // from the enclosing call, the row and the server result to
                                // loadSuccess.
                                mView.showToast(R.string.load_unload_success);
                                mView.loadSuccess(type, itemData, loadResult);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView == null) return;
                                if (e instanceof LogisApiException) {
                                    LogisApiException ex = (LogisApiException) e;
                                    LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                                    if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                        mView.showToast(logisStatusVo.getMsg());
                                    } else {
                                        mView.showToast(com.eldetix.driver.R.string.load_unload_failure);
                                    }
                                } else {
                                    mView.showToast(com.eldetix.driver.R.string.load_unload_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        },
                        mActivity)
                );

    }

    /**
     * 获取保险信息
     */
    public void getInsurance(final OrderListVo.ListBean listBean) {

        // The waybill id goes straight into the service call. The string result is handed to
        // InsuranceActivity as its url extra.
        Network.createService(OrderApi.class)
                .getInsurance(listBean.getWaybillId())
                .map(new LogisStatusFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(
                        new SubscriberListener<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(String insuranceUrlVo) {
                                if (mView != null) {
                                    ARouter.getInstance().
                                            build("/logis_app/InsuranceActivity").withString("url", insuranceUrlVo).navigation();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures fall back to the load_unload_failure text when the
                                // server sends no message.
                                if (e instanceof LogisApiException) {
                                    LogisApiException ex = (LogisApiException) e;
                                    LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                                    if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                        mView.showToast(logisStatusVo.getMsg());
                                    } else {
                                        mView.showToast(com.eldetix.driver.R.string.load_unload_failure);
                                    }
                                } else {
                                    mView.showToast(com.eldetix.driver.R.string.load_unload_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        },
                        mActivity)
                        .cancleable(true)
                        .showProgress(false)
                        .showUnConnectedToast(false)
                );
    }

    /**
     * 获取卸车二维码
     */
    private void getUnloadBill(final OrderListVo.ListBean listBean) {
        // This request's success is what lets the flow go on. With App.USE_SIGN set, the contract
        // check runs next, through the sub variant for payCompanyType 2. Otherwise toLoad goes
        // straight to the order detail.
        Network.createService(OrderApi.class)
                .getUnloadBill(listBean.getWaybillId())
                .map(new LogisStatusFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(
                        new SubscriberListener<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(String qrCodeInfo) {
                                if (App.USE_SIGN) {
                                    if (listBean != null&&2==listBean.getPayCompanyType()){
                                        getDriverSignDetailSub(listBean);
                                    }else {
                                        getDriverSignDetail(listBean);
                                    }
                                } else {
                                    toLoad();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView == null) return;
                                // On failure the view also receives getOrderListFailure before the
                                // toast, as it does for a failed list fetch.
                                mView.getOrderListFailure();
                                if (e instanceof LogisApiException) {
                                    LogisApiException ex = (LogisApiException) e;
                                    LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                                    if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                        mView.showToast(logisStatusVo.getMsg());
                                    } else {
                                        mView.showToast(com.eldetix.driver.R.string.load_unload_failure);
                                    }
                                } else {
                                    mView.showToast(com.eldetix.driver.R.string.load_unload_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        },
                        mActivity)
                        .showProgress(true)
                );
    }

    /**
     * 获取签约信息
     */
    public void getDriverSignDetail(final OrderListVo.ListBean listBean) {
        // Needs a cached login with a driver. Without one the method returns silently and the load
        // flow stops at this point.
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo == null || loginVo.getDriver() == null) return;

        Network
                .createService(OrderApi.class)
                .getSignDetails(loginVo.getDriver().getDriverId())
                .map(new LogisStatusFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<SignDetailVo>(
                        new SubscriberListener<SignDetailVo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(SignDetailVo signDetailVo) {
                                // A non-null contract record lets loading proceed through toLoad.
                                // With no record, a driver whose cached auditStatus is not 2 is
                                // fetched again through getDriverDetail, while auditStatus 2 goes
                                // straight to the signing page.
                                if (signDetailVo != null) {
                                    // 已有签约信息，直接装车
                                    toLoad();
                                } else {
                                    if (loginVo.getDriver().getAuditStatus() != 2) {
                                        getDriverDetail(listBean,loginVo.getDriver().getDriverId());
                                    } else {
                                        toSign(listBean);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView == null) return;
                                if (e instanceof LogisApiException) {
                                    LogisApiException ex = (LogisApiException) e;
                                    // DATA_IS_NULL is read as "no contract record" and takes the
                                    // same branch as a null result in onNext. Other API errors and
                                    // non-API errors only toast, ending the flow.
                                    if (ex.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                        if (loginVo.getDriver().getAuditStatus() != 2) {
                                            getDriverDetail(listBean,loginVo.getDriver().getDriverId());
                                        } else {
                                            toSign(listBean);
                                        }
                                    } else {
                                        LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                                        if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                            mView.showToast(logisStatusVo.getMsg());
                                        } else {
                                            mView.showToast(com.eldetix.driver.R.string.driver_sign_detail_get_failure);
                                        }
                                    }
                                } else {
                                    mView.showToast(com.eldetix.driver.R.string.driver_sign_detail_get_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        },
                        mActivity
                )
                        .setCanceledOnTouchOutside(false)
                        .showProgress(true)
                );
    }

    /**
     * 获取签约信息
     */
    public void getDriverSignDetailSub(final OrderListVo.ListBean listBean) {
        // Same decision logic as getDriverSignDetail, but queried through getSignDetailsSub.
        // getUnloadBill picks this variant when payCompanyType is 2.
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo == null || loginVo.getDriver() == null) return;

        Network
                .createService(OrderApi.class)
                .getSignDetailsSub(loginVo.getDriver().getDriverId())
                .map(new LogisStatusFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<SignDetailVo>(
                        new SubscriberListener<SignDetailVo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(SignDetailVo signDetailVo) {
                                if (signDetailVo != null) {
                                    // 已有签约信息，直接装车
                                    toLoad();
                                } else {
                                    if (loginVo.getDriver().getAuditStatus() != 2) {
                                        getDriverDetail(listBean,loginVo.getDriver().getDriverId());
                                    } else {
                                        toSign(listBean);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView == null) return;
                                if (e instanceof LogisApiException) {
                                    LogisApiException ex = (LogisApiException) e;
                                    if (ex.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                        if (loginVo.getDriver().getAuditStatus() != 2) {
                                            getDriverDetail(listBean,loginVo.getDriver().getDriverId());
                                        } else {
                                            toSign(listBean);
                                        }
                                    } else {
                                        LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                                        if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                            mView.showToast(logisStatusVo.getMsg());
                                        } else {
                                            mView.showToast(com.eldetix.driver.R.string.driver_sign_detail_get_failure);
                                        }
                                    }
                                } else {
                                    mView.showToast(com.eldetix.driver.R.string.driver_sign_detail_get_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        },
                        mActivity
                )
                        .setCanceledOnTouchOutside(false)
                        .showProgress(true)
                );
    }

    /**
     * Fetches the driver's audit record by id, again as a json form field. The result decides
     * between refreshing the cached login and signing, or collecting name and identity number from
     * the driver.
     */
    public void getDriverDetail(final OrderListVo.ListBean listBean,String driverId) {
        Map<String, String> map = new HashMap<>();
        GetDriverDetailParamVo paramVo = new GetDriverDetailParamVo();
        paramVo.setDriverId(driverId);
        map.put("json", new Gson().toJson(paramVo));
        Network.createService(LoginApi.class)
                .getDriverDetail(map)
                .map(new LogisStatusFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<DriverDetailVo>(
                        new SubscriberListener<DriverDetailVo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(DriverDetailVo driverDetailVo) {
                                // The cached login is read fresh when the response arrives. With
                                // no login, or no driver in it, the result is dropped and nothing
                                // further happens.
                                LoginVo loginVoTemp = DataHolder.getInstance().getLoginVo();
                                if(loginVoTemp == null || loginVoTemp.getDriver() == null) return;

                                // For auditStatus 2, realName, mobile and identityCard from the
                                // response are decrypted with AESOperator.decryptECB and written
                                // into the cached driver. The update is stored through
                                // updateLoginVo and announced with EVENT_TYPE_AUTH_SUCCESS, all
                                // before signing starts.
                                if (driverDetailVo.getAuditStatus() == 2) {
                                    loginVoTemp.getDriver().setAuditStatus(2);
                                    loginVoTemp.getDriver().setRealName(AESOperator.decryptECB(driverDetailVo.getRealName()));
                                    loginVoTemp.getDriver().setMobile(AESOperator.decryptECB(driverDetailVo.getMobile()));
                                    loginVoTemp.getDriver().setIdentityCard(AESOperator.decryptECB(driverDetailVo.getIdentityCard()));
                                    DataHolder.getInstance().updateLoginVo(loginVoTemp);
                                    EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_AUTH_SUCCESS, null));

                                    if (listBean != null && 2 == listBean.getPayCompanyType()) {
                                        toSign(listBean);
                                    } else {
                                        toSign(listBean);
                                    }
                                } else {
                                    // Any other audit status first shows the
                                    // dialog_permission_sign explanation, and its callback opens
                                    // the input dialog prefilled from this detail record.
                                    PermissionCheckUtil.showPermissionDialog(mActivity, mActivity.getResources().getString(R.string.dialog_permission_title), mActivity.getResources().getString(R.string.dialog_permission_sign), new PermissionCheckUtil.OnCallBackListener() {
                                        @Override
                                        public void callBack() {
                                            showEditDialog(driverDetailVo, listBean);
                                        }
                                    }, null);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(mView == null) return;

                                if (e instanceof LogisApiException) {
                                    LogisApiException ex = (LogisApiException) e;
                                    LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                                    if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                        mView.showToast(logisStatusVo.getMsg());
                                    } else {
                                        // Failures fall back to
                                        // driver_auth_driver_detail_get_failure when the server
                                        // gives no message.
                                        mView.showToast(R.string.driver_auth_driver_detail_get_failure);
                                    }
                                } else {
                                    mView.showToast(R.string.driver_auth_driver_detail_get_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        },
                        mActivity
                )
                        .showProgress(true)
                        .setCanceledOnTouchOutside(false)
                );
    }

    private void showEditDialog(DriverDetailVo driverDetailVo, final OrderListVo.ListBean listBean) {
        CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
        // Inflated with a null parent because the dialog supplies its own container through
        // setContentView.
        final View dialogView = mActivity.getLayoutInflater().inflate(R.layout.logis_dialog_input_sign_msg, null);
        //获取控件
        EditText et_name = (EditText) dialogView.findViewById(R.id.etName);
        EditText et_id_code = (EditText) dialogView.findViewById(R.id.etIdCode);

        // Inputs are prefilled with the decrypted name and identity number from the detail record.
        et_name.setText(AESOperator.decryptECB(driverDetailVo.getRealName()));
        et_id_code.setText(AESOperator.decryptECB(driverDetailVo.getIdentityCard()));

        CustomDialog cd = builder.setTitle(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.dialog_title))
                .setContentView(dialogView)
                .setLineShow(true)
                .setPositive(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                    String name = et_name.getText().toString();
                    String idCode = et_id_code.getText().toString();
                    // Checks run in order: name present, name at least 2 characters, id present,
                    // id at least 18 characters. The first failure toasts and returns before
                    // dismiss, so the dialog closes through this button only after every check
                    // passes. Example: name "ab" with a 17-character id fails on the id length.
                    if (TextUtils.isEmpty(name)) {
                        ((WaybillView)mView).showToast(R.string.driver_auth_name_isnull);
                        return;
                    }
                    if (name.length() < 2) {
                        ((WaybillView)mView).showToast(R.string.driver_auth_name_too_short);
                        return;
                    }
                    if (TextUtils.isEmpty(idCode)) {
                        ((WaybillView)mView).showToast(R.string.driver_auth_id_code_isnull);
                        return;
                    }
                    if (idCode.length() < 18) {
                        ((WaybillView)mView).showToast(R.string.driver_auth_id_code_wrong_format);
                        return;
                    }
                    if (listBean != null&&2==listBean.getPayCompanyType()){
                        toSign(listBean,name,idCode);
                    }else {
                        toSign(listBean,name,idCode);
                    }

                    // Dismissal follows toSign, which has already started the storage permission
                    // request with the entered values.
                    dialog.dismiss();
                }).create();
        // Outside touches do not close the dialog; back still does, because setCancelable is true.
        cd.setCanceledOnTouchOutside(false);
        cd.setCancelable(true);
        cd.show();
    }
    /**
     * 获取签约信息提醒
     */
    public void getDriverSignDetailTip(final OrderListVo.ListBean listBean, boolean sub) {
        // Used by the status 1 path. sub chooses the contract endpoint, and the raw Observable
        // lets either service call sit in one variable before LogisStatusFunc maps it to a
        // SignDetailVo. Without a cached driver the method returns and nothing is requested.
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo == null || loginVo.getDriver() == null) return;
        Observable signDetailVoObservable=null;
        if (sub){
            signDetailVoObservable=
                    Network.createService(OrderApi.class)
                            .getSignDetailsSub(loginVo.getDriver().getDriverId());
        }else {
            signDetailVoObservable=
                    Network.createService(OrderApi.class)
                            .getSignDetails(loginVo.getDriver().getDriverId());
        }

        signDetailVoObservable
                .map(new LogisStatusFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<SignDetailVo>(
                        new SubscriberListener<SignDetailVo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(SignDetailVo signDetailVo) {
                                // Unlike getDriverSignDetail, a missing contract here only shows a
                                // notice, and either way the flow moves on to the payee check.
                                if (signDetailVo == null) {
                                    showSignDialog(listBean);
                                } else {
                                    getPayeeList(listBean);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView == null) return;
                                if (e instanceof LogisApiException) {
                                    LogisApiException ex = (LogisApiException) e;
                                    // DATA_IS_NULL means no contract and shows the notice. Any
                                    // other API error still continues to the payee check. Only
                                    // non-API errors, such as network failures, stop with a toast.
                                    if (ex.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                        //未签约
                                        showSignDialog(listBean);
                                    } else {
                                        //判断是否绑卡
                                        getPayeeList(listBean);
                                    }
                                } else {
                                    mView.showToast(com.eldetix.driver.R.string.driver_sign_detail_get_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        },
                        mActivity
                )
                        .setCanceledOnTouchOutside(false)
                        .showProgress(true)
                );
    }
    /**
     * The latest notice dialogs are kept in these package-visible fields. dialogEsign is replaced
     * on each showSignDialog, and dialogBindBank on each payee prompt.
     */
    CustomDialog dialogEsign;
    CustomDialog dialogBindBank;
    /**
     * Both buttons dismiss and continue to getPayeeList, so the notice informs the driver but does
     * not end the flow when either is pressed.
     */
    private void showSignDialog(OrderListVo.ListBean itemData) {
        CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
        dialogEsign = builder.setTitle(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.dialog_title_ticket))
                .setMessage(R.string.dialog_tip_esign)
                .setLineShow(true)
                .setPositive(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                    dialog.dismiss();
                    getPayeeList(itemData);
                })
                .setNegative((dialog, which) -> {
                    dialog.dismiss();
                    getPayeeList(itemData);
                }).create();
        dialogEsign.setCanceledOnTouchOutside(true);
        dialogEsign.setCancelable(true);
        dialogEsign.show();
    }


    public void getPayeeList(final OrderListVo.ListBean itemData) {

        // driverId falls back to an empty string when no driver is cached, and the request is
        // still sent. aesFlag is fixed at "1".
        String driverId = "";
        if (DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getDriver() != null) {
            driverId = DataHolder.getInstance().getLoginVo().getDriver().getDriverId();
        }
        Map<String, String> map = new HashMap<>();
        AddPayeeParamVo paramVo = new AddPayeeParamVo();
        paramVo.setDriverId(driverId);
        paramVo.setAesFlag("1");
        map.put("json", new Gson().toJson(paramVo));
        Network.createService(WalletApi.class)
                .getPayeeList(map)
                .map(new LogisStatusFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ArrayList<PayeeVo>>(
                        new SubscriberListener<ArrayList<PayeeVo>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(ArrayList<PayeeVo> payeeVos) {
                                // The loop stops at the first payee whose isBind is true. With
                                // none bound, including an empty list, a notice appears whose two
                                // buttons both continue to loadOrUnload. With one bound, the flow
                                // continues directly.
                                boolean hasDefult = false;
                                for (PayeeVo payeeVo : payeeVos) {
                                    if (payeeVo.isBind()) {
                                        hasDefult = true;
                                        break;
                                    }
                                }

                                if (!hasDefult) {
                                    CustomDialog cd;
                                    CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                                    cd = builder.setTitle(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.dialog_title_ticket))
                                            .setMessage(R.string.dialog_tip_bindbank)
                                            .setLineShow(true)
                                            .setPositive(com.eldetix.logisticsbase.app.App.mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                                                dialog.dismiss();
                                                loadOrUnload(itemData);
                                            }).setNegative((dialog, which) -> {
                                                dialog.dismiss();
                                                loadOrUnload(itemData);
                                            }).create();
                                    // Kept in the field before showing so the dialog can be
                                    // reached later through dialogBindBank.
                                    dialogBindBank = cd;
                                    cd.setCanceledOnTouchOutside(true);
                                    cd.setCancelable(true);
                                    cd.show();
                                } else {
                                    loadOrUnload(itemData);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed payee lookup does not block either. It goes straight to
                                // loadOrUnload, which re-checks location and permission before the
                                // status 1 dispatch.
                                loadOrUnload(itemData);
                            }

                            @Override
                            public void onCompleted() {
                            }
                        },
                        mActivity
                )
                        .cancleable(true)
                        .showProgress(true)
                        .showUnConnectedToast(false)
                );
    }

    /**
     * Opening the signing page waits for the STORAGE permission, and the row travels as the
     * orderListVo parcelable.
     */
    private void toSign(final OrderListVo.ListBean itemData) {
        new PermissionUtil(mActivity).setCallBack(new PermissionUtil.CallBack() {
            @Override
            public void onGranted() {
                ARouter.getInstance().build("/logis_app/SignActivity").withParcelable("orderListVo", itemData).navigation();
            }
        })
                .showPermission(PermissionUtil.STORAGE);
    }
    /**
     * Variant for the input dialog: the name and identity number typed there travel as name and
     * idCode extras alongside the row.
     */
    private void toSign(final OrderListVo.ListBean itemData,String name,String idCode) {
        new PermissionUtil(mActivity).setCallBack(new PermissionUtil.CallBack() {
            @Override
            public void onGranted() {
                ARouter.getInstance().build("/logis_app/SignActivity")
                        .withParcelable("orderListVo", itemData).withString("name",name)
                        .withString("idCode",idCode).navigation();
            }
        })
                .showPermission(PermissionUtil.STORAGE);
    }

    /**
     * Monthly load notice built on mActivity. Both the negative handler and the "关闭" button
     * handler dismiss and continue to loadOrUnload, so pressing a button always resumes the flow.
     */
    private void showDialog(OrderListVo.ListBean itemData) {
        new CustomDialog.Builder(mActivity)
                .setTitle(mActivity.getResources().getString(R.string.dialog_title_ticket))
                .setMessage(mActivity.getResources().getString(R.string.dialog_tip_firstmonth_load), false)
                .setNegativeShow(false)
                .setNegative(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        loadOrUnload(itemData);
                    }
                }).setPositive("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                loadOrUnload(itemData);
            }
        }).create().show();
    }

    /**
     * Requires currListBean. The order detail request decides whether a contract must be signed
     * before loading, and the second argument is passed as "1".
     */
    public void toLoad() {
        getOrderDetail(currListBean.getWaybillId(), "1");
    }


    /**
     * Monthly unload notice. Both handlers repeat the status 1 gate from the tvLoading listener in
     * setList: sysSource "4" goes to loadOrUnload, and other sources need a loadingGraspTime more
     * than 15 minutes old before the contract check. That gate exists in three places, so a change
     * to it must be made in all three.
     */
    private void showDialogUnlaod(OrderListVo.ListBean itemData) {
        new CustomDialog.Builder(mActivity)
                .setTitle(mActivity.getResources().getString(R.string.dialog_title_ticket))
                .setMessage(mActivity.getResources().getString(R.string.dialog_tip_firstmonth_unload), false)
                .setNegativeShow(false)
                .setNegative(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!"4".equals(itemData.getSysSource())) {
                            if (!TextUtils.isEmpty(itemData.getLoadingGraspTime())) {
                                // Same minute arithmetic as in setList: 20 minutes elapsed gives
                                // 1200000 / 1000 / 60 = 20.0, which passes.
                                if ((System.currentTimeMillis() - DateUtil.dateToStamp(itemData.getLoadingGraspTime())) / 1000.0 / 60 > 15.0) {
                                    if (itemData != null && 2 == itemData.getPayCompanyType()) {
                                        getDriverSignDetailTip(itemData, true);
                                    } else {
                                        getDriverSignDetailTip(itemData, false);
                                    }
                                } else {
                                    ToastUtil.showShortlToast(mActivity.getResources().getString(R.string.time_limit_15minuates));
                                }
                            } else {
                                ToastUtil.showShortlToast("数据错误！");
                            }
                        } else {
                            loadOrUnload(itemData);
                        }
                    }
                }).setPositive("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (!"4".equals(itemData.getSysSource())) {
                    if (!TextUtils.isEmpty(itemData.getLoadingGraspTime())) {
                        if ((System.currentTimeMillis() - DateUtil.dateToStamp(itemData.getLoadingGraspTime())) / 1000.0 / 60 > 15.0) {
                            if (itemData != null && 2 == itemData.getPayCompanyType()) {
                                getDriverSignDetailTip(itemData, true);
                            } else {
                                getDriverSignDetailTip(itemData, false);
                            }
                        } else {
                            ToastUtil.showShortlToast(mActivity.getResources().getString(R.string.time_limit_15minuates));
                        }
                    } else {
                        ToastUtil.showShortlToast("数据错误！");
                    }
                } else {
                    loadOrUnload(itemData);
                }
            }
        }).create().show();
    }


    /**
     * 判断是否是一个运单一批  装卸车
     */
    public void checkZcWaybill(String wayBillId, int type,OrderListVo.ListBean itemData) {
        // Asks the server which waybills share this waybill's batch for the given type. The size
        // of that list decides between a choice dialog and a direct LoadingActivity launch.
        Network.createService(OrderApi.class).checkZcWaybill(wayBillId, type)
                .map(new LogisStatusFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<OrderListVo.ListBean>>(new SubscriberListener<List<OrderListVo.ListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<OrderListVo.ListBean> list) {
                        // 当前运单是否是用一个运单号生成多个运单下传
                        // 是否有多个可装车的运单

                        if (list != null && list.size() > 1) {
                            // More than one entry offers two choices. The single operation opens
                            // LoadingActivity with a type taken from the row's status. The batch
                            // operation opens SelectWaybillActivity with the type argument and the
                            // row as orderBean. The message and button texts are formatted with
                            // "装" for type 0 and "卸" otherwise.
                            CustomDialogNew.Builder builder = new CustomDialogNew.Builder(ActivityManager.getForegroundActivity());
                            CustomDialogNew cdn = builder
                                    .setTitle(appContext.getResources().getString(R.string.dialog_title))
                                    .setMessage(mActivity.getResources().getString(R.string.dialog_batch_tip, type == 0 ? "装" : "卸"))
                                    .setLineShow(true)
                                    .setNegativeShow(false)
                                    .setTvNegativeShow(true)
                                    .setNegative(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // This plain handler only closes the dialog.
                                            dialog.dismiss();

                                        }
                                    })
                                    .setNegative(mActivity.getResources().getString(R.string.dialog_load_unload_single, type == 0 ? "装" : "卸"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            ARouter.getInstance()
                                                    .build("/logis_app/LoadingActivity")
                                                    .withParcelable("orderListVo", itemData)
                                                    .withInt("type", itemData.getStatus())
                                                    .navigation();
                                        }
                                    })
                                    .setPositive(mActivity.getResources().getString(R.string.dialog_load_unload_batch, type == 0 ? "装" : "卸"), (dialog, which) -> {
                                        dialog.dismiss();
                                        ARouter.getInstance()
                                                .build("/logis_app/SelectWaybillActivity")
                                                .withParcelable("orderBean", itemData)
                                                .withInt("type", type)
                                                .navigation();
                                    })
                                    .create();
                            cdn.setCanceledOnTouchOutside(true);
                            cdn.setCancelable(true);
                            cdn.show();
                        } else {
                            // A null, empty or single-entry list opens LoadingActivity directly,
                            // with type from itemData.getStatus(). That matches the type argument
                            // from every caller here. Status 0 rows arrive with type 0 from
                            // handleResult and singleSignResult, and status 1 rows with type 1
                            // from loadOrUnload.
                            ARouter.getInstance().build("/logis_app/LoadingActivity")
                                    .withParcelable("orderListVo", itemData)
                                    .withInt("type", itemData.getStatus())
                                    .navigation();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        if (e instanceof LogisApiException) {
                            LogisApiException ex = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                // Failures fall back to load_unload_failure when the server sends
                                // no message.
                                mView.showToast(com.eldetix.driver.R.string.load_unload_failure);
                            }
                        } else {
                            mView.showToast(com.eldetix.driver.R.string.load_unload_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity));
    }

    public void checkZcWaybillList(String wayBillId, int type) {
        // Same batch query as checkZcWaybill, but the raw list goes to the view's checkZcWaybill
        // callback, which makes the decision.
        Network.createService(OrderApi.class).checkZcWaybill(wayBillId, type)
                .map(new LogisStatusFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<OrderListVo.ListBean>>(new SubscriberListener<List<OrderListVo.ListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<OrderListVo.ListBean> list) {
                        // 当前运单是否是用一个运单号生成多个运单下传
                        // 是否有多个可装车的运单
                        mView.checkZcWaybill(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        if (e instanceof LogisApiException) {
                            LogisApiException ex = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(com.eldetix.driver.R.string.load_unload_failure);
                            }
                        } else {
                            mView.showToast(com.eldetix.driver.R.string.load_unload_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity));
    }


    /**
     * Lighter row binding: ids, date, cities, goods, prices and status text as in setList. It has
     * no insurance icon, inquiry override, visibility toggles or click listeners.
     */
    public void setList1(GeneralRecyclerViewHolder holder, OrderListVo.ListBean itemData, int position, List<Object> payloads) {
        holder.setText(R.id.tvOrderId, itemData.getWaybillId());
        holder.setText(R.id.tvDate, itemData.getDispatchTime());
        holder.setText(R.id.tvCityStart, itemData.getStartCityName());
        holder.setText(R.id.tvCityEnd, itemData.getEndCityName());
        holder.setText(R.id.tvOwnerCompany, appContext.getString(R.string.rrs));
        holder.setText(R.id.tvGoodsName, itemData.getGoodsName());
        // Same price selection as setList. biddingFlag "1" uses driverTotalPrice and bindingPrice,
        // and anything else uses realTotalPrice and price. There is no inquiryFlag override here.
        if ("1".equals(itemData.getBiddingFlag())) {
            holder.setText(R.id.tvTotalPrice, TextUtils.isEmpty(itemData.getDriverTotalPrice()) ? App.mContext.getString(R.string.placeholder) : UnitUtil.getPriceUnit(itemData.getDriverTotalPrice()));
            holder.setText(R.id.tvPrice, TextUtils.isEmpty(itemData.getBindingPrice()) ? appContext.getResources().getString(R.string.placeholder) : UnitUtil.getPriceUnit(itemData.getBindingPrice()) + "/" + UnitUtil.getGoodsUnit( itemData.getGoodsUnit()));
        } else {
            holder.setText(R.id.tvTotalPrice, TextUtils.isEmpty(itemData.getRealTotalPrice()) ? App.mContext.getString(R.string.placeholder) : UnitUtil.getPriceUnit(itemData.getRealTotalPrice()));
            holder.setText(R.id.tvPrice, TextUtils.isEmpty(itemData.getPrice()) ? appContext.getResources().getString(R.string.placeholder) : UnitUtil.getPriceUnit(itemData.getPrice()) + "/" + UnitUtil.getGoodsUnit( itemData.getGoodsUnit()));
        }

        final List<String> items = new ArrayList<>();
        // Status text uses the same table as setList, so statuses outside 0 to 6 and 8 leave
        // tvStatus unchanged.
        if (itemData.getStatus() == 0) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_1));
            if (!TextUtils.isEmpty(itemData.getLoadingTime()))
                items.add(mActivity.getResources().getString(R.string.modify));
            items.add(mActivity.getResources().getString(R.string.waybill_list_cancle));
        } else if (itemData.getStatus() == 1) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_2));
            items.add(mActivity.getResources().getString(R.string.modify));
            items.add(mActivity.getResources().getString(R.string.waybill_list_cancle));
        } else if (itemData.getStatus() == 2) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_3));
            items.add(mActivity.getResources().getString(R.string.modify));
            items.add(mActivity.getResources().getString(R.string.waybill_list_cancle));
        } else if (itemData.getStatus() == 3) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_4));
        } else if (itemData.getStatus() == 4) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_5));
        } else if (itemData.getStatus() == 5) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_6));
        } else if (itemData.getStatus() == 6) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_7));
        } else if (itemData.getStatus() == 8) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_9));
        }

    }


    public void toMinProgram(String waybillId) {
        // Fetches the WxUrlVo for a waybill and hands it to the view. The subscriber is built with
        // an extra true flag, and outside touches do not close its dialog.
        Network.createService(OrderApi.class)
                .toWXMinProgram(waybillId)
                .map(new LogisStatusFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<WxUrlVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WxUrlVo wxUrlVo) {
                        mView.toWXMinProgram(wxUrlVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        // Only API errors that carry a message produce a toast; every other
                        // failure is silent.
                        if (e instanceof LogisApiException) {
                            LogisApiException ex = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity, true)
                        .setCanceledOnTouchOutside(false));
    }

    public void toMinProgramCheck(String waybillId) {
        // A successful check needs no handling here. Only failure reaches the view, with the
        // server's LogisStatusVo for API errors or null for anything else.
        Network.createService(OrderApi.class)
                .toWXMinProgramCheck(waybillId)
                .map(new LogisStatusFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        if (e instanceof LogisApiException) {
                            LogisApiException ex = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                            mView.toWXMinProgramCheckFail(logisStatusVo);
                        } else {
                            mView.toWXMinProgramCheckFail(null);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity, true)
                        .setCanceledOnTouchOutside(false));
    }

    public void singleCheckResult(String waybillId) {
        // Success and DATA_IS_NULL both open SignActivity in single mode for currListBean, so an
        // empty result counts as passing the check. Other errors toast.
        Network.createService(OrderApi.class)
                .singleSignCheck(waybillId)
                .map(new LogisStatusFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object s) {
                        ARouter.getInstance().build("/logis_app/SignActivity")
                                .withParcelable("orderListVo", currListBean)
                                .withBoolean("isSingle", true)
                                .navigation();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        if (e instanceof LogisApiException) {
                            LogisApiException ex = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                            if (ex.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                ARouter.getInstance().build("/logis_app/SignActivity")
                                        .withParcelable("orderListVo", currListBean)
                                        .withBoolean("isSingle", true).navigation();
                            } else if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(com.eldetix.driver.R.string.load_unload_failure);
                            }
                        } else {
                            mView.showToast(com.eldetix.driver.R.string.load_unload_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity));
    }

    /**
     * 获取运单详情
     */
    public void getOrderDetail(String id, String msg) {
        // The detail request sends the id and "1". The resulting detail goes to handleResult with
        // the id, which the batch check there reuses.
        Network.createService(OrderApi.class)
                .getOrderDetail(id, "1")
                .map(new LogisStatusFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(
                        new SubscriberListener<OrderListDetailVo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(OrderListDetailVo orderListDetailVo) {
                                handleResult(orderListDetailVo, id);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView == null) return;
                                if (e instanceof LogisApiException) {
                                    LogisApiException ex = (LogisApiException) e;
                                    LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                                    if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                        mView.showToast(logisStatusVo.getMsg());
                                    } else {
                                        mView.showToast(com.eldetix.driver.R.string.order_list_detail_get_failure);
                                    }
                                } else {
                                    mView.showToast(com.eldetix.driver.R.string.order_list_detail_get_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {
                            }
                        },
                        mActivity)
                        .cancleable(true)
                        .showProgress(false)
                        .showUnConnectedToast(false)
                );
    }

    /**
     * 处理运单详情结果
     *
     * @param orderListDetailVo
     * @param id
     */
    private void handleResult(OrderListDetailVo orderListDetailVo, String id) {
        // Signing is required only when contractType is exactly 1. A null detail, a null
        // contractType or any other value goes straight to the load dispatch and returns. Example:
        // contractType 2 dispatches. contractType 1 with isSign 1 dispatches. contractType 1 with
        // isSign null or 0 opens singleSignDialog.
        if (orderListDetailVo == null || orderListDetailVo.getContractType() == null || 1 != orderListDetailVo.getContractType()) {
            // Load dispatch by sysSource, repeated in the signed branch below. "4" gives the row
            // to the view's locationSt with type 0, "6" runs the batch check with type 0, and
            // anything else opens LoadingActivity with type 0.
            if ("4".equals(currListBean.getSysSource())) {
                mView.locationSt(currListBean, 0);
            } else if ("6".equals(currListBean.getSysSource())) {
                //需要先判断是否可以批量装车
                checkZcWaybill(id, 0, currListBean);
            } else {
                ARouter.getInstance()
                        .build("/logis_app/LoadingActivity")
                        .withParcelable("orderListVo", currListBean)
                        .withInt("type", 0).navigation();
            }
            return;
        }
        if (orderListDetailVo.getIsSign() != null && 1 == orderListDetailVo.getIsSign()) {
            if ("4".equals(currListBean.getSysSource())) {
                mView.locationSt(currListBean, 0);
            } else if ("6".equals(currListBean.getSysSource())) {
                //需要先判断是否可以批量装车
                checkZcWaybill(id, 0, currListBean);
            } else {
                ARouter.getInstance()
                        .build("/logis_app/LoadingActivity")
                        .withParcelable("orderListVo", currListBean)
                        .withInt("type", 0).navigation();
            }
        } else {
            singleSignDialog(id);
        }
    }

    /**
     * 单点电子签约dialog
     */
    private void singleSignDialog(final String id) {
        // The dialog has cancelling turned off for both back and outside touches, so it closes
        // only through its buttons. Yes signs through singleSignResult, no only closes, and the
        // result listener re-checks through singleCheckResult.
        CustomDialogSign.Builder builder = new CustomDialogSign.Builder(mActivity, mActivity);
        CustomDialogSign cdn = builder.setTitle(R.string.sign_dialog_title)
                .setMessage(R.string.sign_dialog_content)
                .setLineShow(true)
                .setNegativeShow(true)
                .setTvNegativeShow(true)
                .setResultListener(new CustomDialogSign.ResultListener() {
                    @Override
                    public void result() {
                        singleCheckResult(id);
                    }
                })
                .setNegative(mActivity.getResources().getString(R.string.sign_dialog_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositive(mActivity.getResources().getString(R.string.sign_dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        singleSignResult(id);
                    }
                }).create();
        cdn.setCanceledOnTouchOutside(false);
        cdn.setCancelable(false);
        cdn.show();
    }


    public void singleSignResult(String waybillId) {
        // A null SignDetailVo ends the flow with no toast. A non-null one shows
        // driver_sign_success, then dispatches as handleResult does. The one difference is that
        // sysSource "4" posts EVENT_TYPE_TO_SIGN with currListBean on EventBus instead of calling
        // locationSt.
        Network.createService(OrderApi.class)
                .singleSign(waybillId)
                .map(new LogisStatusFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<SignDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SignDetailVo signDetailVo) {
                        if (signDetailVo != null) {
                            mView.showToast(R.string.driver_sign_success);
                            if ("4".equals(currListBean.getSysSource())) {
                                EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_TO_SIGN, currListBean));
                            } else if ("6".equals(currListBean.getSysSource())) {
                                //需要先判断是否可以批量装车
                                checkZcWaybill(waybillId, 0, currListBean);
                            } else {
                                ARouter.getInstance()
                                        .build("/logis_app/LoadingActivity")
                                        .withParcelable("orderListVo", currListBean)
                                        .withInt("type", 0).navigation();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        if (e instanceof LogisApiException) {
                            LogisApiException ex = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(com.eldetix.driver.R.string.load_unload_failure);
                            }
                        } else {
                            mView.showToast(com.eldetix.driver.R.string.load_unload_failure);
                        }

                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity));
    }


    /**
     * Same size rule as checkZcWaybill's onNext. More than one entry shows loadBatchDialog, and
     * otherwise LoadingActivity opens with the row's status as its type.
     */
    private void handleLoadBatch(List<OrderListVo.ListBean> list, int type, OrderListVo.ListBean itemData) {
        // 当前运单是否是用一个运单号生成多个运单下传
        // 是否有多个可装车的运单
        if (list != null && list.size() > 1) {
            loadBatchDialog(type, itemData);
        } else {
            ARouter.getInstance()
                    .build("/logis_app/LoadingActivity")
                    .withParcelable("orderListVo", itemData)
                    .withInt("type", itemData.getStatus())
                    .navigation();
        }
    }

    private void loadBatchDialog(int type, OrderListVo.ListBean itemData) {
        // Same choice dialog as in checkZcWaybill, but built on mActivity rather than on
        // ActivityManager.getForegroundActivity(). Single opens LoadingActivity and batch opens
        // SelectWaybillActivity.
        CustomDialogNew.Builder builder = new CustomDialogNew.Builder(mActivity);
        CustomDialogNew cdn = builder
                .setTitle(mActivity.getResources().getString(R.string.dialog_title))
                .setMessage(mActivity.getResources().getString(R.string.dialog_batch_tip, type == 0 ? "装" : "卸"))
                .setLineShow(true)
                .setNegativeShow(false)
                .setTvNegativeShow(true)
                .setNegative(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                })
                .setNegative(mActivity.getResources().getString(R.string.dialog_load_unload_single, type == 0 ? "装" : "卸"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ARouter.getInstance()
                                .build("/logis_app/LoadingActivity")
                                .withParcelable("orderListVo", itemData)
                                .withInt("type", itemData.getStatus())
                                .navigation();
                    }
                })
                .setPositive(mActivity.getResources().getString(R.string.dialog_load_unload_batch, type == 0 ? "装" : "卸"), (dialog, which) -> {
                    dialog.dismiss();
                    ARouter.getInstance()
                            .build("/logis_app/SelectWaybillActivity")
                            .withParcelable("orderBean", itemData)
                            .withInt("type", type)
                            .navigation();
                })
                .create();
        cdn.setCanceledOnTouchOutside(true);
        cdn.setCancelable(true);
        cdn.show();
    }

    /**
     * 经纬转地址
     *
     * @param trim
     */
    public void toAddress(String trim) {
        // The waiting dialog is opened only if it is not already showing, so a second call while
        // one request is pending does not stack dialogs.
        if (mProgressDialogManager == null) {
            mProgressDialogManager = new ProgressDialogManager(mActivity);
        }
        if (!mProgressDialogManager.isShow()) {
            mProgressDialogManager.setCanceledOnTouchOutside(false);
            mProgressDialogManager.setCancelable(true);
            mProgressDialogManager.showWaiteDialog();
        }
        // The endpoint can be replaced through the system property read here, and otherwise the
        // built-in reverse geocoding address is used.
        String mUrl = System.getProperty("amap.regeo.url", "https://restapi.amap.com/v3/geocode/regeo");
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(mUrl);
        params.addParameter("key", "YOUR_AMAP_KEY");
        // location carries the caller's string unchanged. extensions "all" and roadlevel "1" are
        // fixed options.
        params.addParameter("location", trim);//	经纬度
        params.addParameter("extensions", "all");//	返回结果控制
        params.addParameter("roadlevel", "1");//道路等级

        // Each outcome callback cancels the waiting dialog before checking the view, so a detached
        // view still leaves no spinner behind. onFinished cancels it once more.
        x.http().get(params, new org.xutils.common.Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (mProgressDialogManager != null) {
                    mProgressDialogManager.cancelWaiteDialog();
                }
                if (mView == null) return;
                Gson gson = new Gson();
                // The body is parsed into ToAddressVo with Gson and handed to the view as is.
                // Malformed JSON would make fromJson throw inside this callback.
                ToAddressVo toAddressVo = gson.fromJson(result, ToAddressVo.class);
                mView.getAddress(toAddressVo);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (mProgressDialogManager != null) {
                    mProgressDialogManager.cancelWaiteDialog();
                }
                if (mView == null) return;
                // Errors and cancellations both report getAddressError to the view and toast the
                // exception's message.
                mView.getAddressError();
                ToastUtil.showShortlToast(ex.getMessage());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                if (mProgressDialogManager != null) {
                    mProgressDialogManager.cancelWaiteDialog();
                }
                if (mView == null) return;
                mView.getAddressError();
                ToastUtil.showShortlToast(cex.getMessage());
            }

            @Override
            public void onFinished() {
                if (mProgressDialogManager != null) {
                    mProgressDialogManager.cancelWaiteDialog();
                }
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });

    }
}
