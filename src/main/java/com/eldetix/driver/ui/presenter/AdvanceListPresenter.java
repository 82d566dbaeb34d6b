/*
 * Presenter for the advance-payment list, loading pages of settlement entries from two endpoints
 * and binding each entry into a recycler row. Both loaders request pages of 20, forward the result
 * or a failure to the view, and add a toast with the server message or a fixed fallback. setList
 * decides per row, from the status string the caller passes, whether the row shows a processing
 * state or a pay status, and whether tapping the row or the apply button opens the apply-advance
 * screen, each in a different mode.
 */
package com.eldetix.driver.ui.presenter;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.app.App;
import com.eldetix.driver.ui.view.AdvanceListView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.AdvanceApi;
import com.eldetix.network.vo.AdvanceEntity;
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

import java.util.List;

public class AdvanceListPresenter extends BasePresenter<AdvanceListView, BaseActivity> {


    private OrderListVo.ListBean currListBean;

    /**
     * pageNo is sent as text with a fixed page size of "20"; the status argument is not used by
     * this request.
     */
    public void getAdvanceList(int pageNo, final String status) {
        Network.createService(AdvanceApi.class)
                .getAdvanceList(pageNo + "", "20")
                .map(new LogisStatusFunc<AdvanceEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<AdvanceEntity>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AdvanceEntity advanceEntity) {
                        mView.getOrderListSuccess(advanceEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null)
                            return;
                        // The view is told about the failure before the toast so it can end its
                        // loading state whatever the error type.
                        mView.getOrderListFailure();
                        if (e instanceof LogisApiException) {
                            LogisStatusVo statusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.showToast(statusVo.getMsg());
                            } else {
                                mView.showToast(R.string.order_list_get_advance);
                            }
                        } else {
                            mView.showToast(R.string.order_list_get_advance);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));

    }

    /**
     * status must not be null, because equals is called on it. Status "2" shows the entry's state,
     * makes the whole row open the apply screen in mode "2" using the entry id as sid, and hides
     * the apply button. Any other status shows the pay status in the default colour and shows the
     * apply button.
     */
    public void setList(GeneralRecyclerViewHolder holder, final AdvanceEntity.ListBean itemData1, int position, List<Object> payloads, final String status) {
        holder.setText(R.id.item_advan_orderid, itemData1.getSettlementId());
        holder.setText(R.id.item_advan_name, "中心名称：" + itemData1.getCenterDepartment());
        holder.setText(R.id.item_advan_time, "账单日期：" + itemData1.getBillingPeriod());
        TextView tv2 = holder.getChildView(R.id.item_advan_text2);
        TextView type = holder.getChildView(R.id.item_advan_status);
        if (status.equals("2")) {
            String state = itemData1.getState();
            // A null state is shown as an empty string so the label never reads "null".
            type.setText(state == null ? "" : state);
            // State codes 2 and 4 get the highlight colour; every other code, and every non-"2"
            // status, uses the default dark text colour.
            if (itemData1.getStateCode() == 2 || itemData1.getStateCode() == 4) {
                type.setTextColor(mActivity.getResources().getColor(R.color.color_EA335C));
            } else {
                type.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
            }
        } else {
            String status1 = itemData1.getPayStatus();
            type.setText(status1);
            type.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
        }
        // An amount of exactly 0 hides the label before the amount and shows the placeholder
        // string instead of "0.0".
        if (itemData1.getApplicationAmount() != 0) {
            tv2.setVisibility(View.VISIBLE);
            holder.setText(R.id.item_advan_money, itemData1.getApplicationAmount() + "");
        } else {
            tv2.setVisibility(View.GONE);
            holder.setText(R.id.item_advan_money, App.mContext.getString(R.string.placeholder));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status.equals("2")) {
                    ARouter.getInstance().build("/logis_app/HaierApplyAdvanceActivity")
                            .withString("sid", itemData1.getId() + "")
                            .withString("settlementId", itemData1.getSettlementId())
                            .withString("status", "2")
                            .navigation();
                }
            }
        });

        final TextView applyTV = holder.getChildView(R.id.item_advan_apply);
        // The apply button is passed to ViewDoubleHelper.hookView before its click listener is
        // attached.
        ViewDoubleHelper.hookView(applyTV);
        if (status.equals("2")) {
            applyTV.setVisibility(View.GONE);
        } else
            applyTV.setVisibility(View.VISIBLE);

        // The listener is attached whatever the status; when status is "2" the button is hidden,
        // so it only fires for other statuses.
        applyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In apply mode "1" the settlement id is sent as both sid and settlementId, unlike
                // the row click, which sends the entry id as sid.
                ARouter.getInstance().build("/logis_app/HaierApplyAdvanceActivity")
                        .withString("sid", itemData1.getSettlementId())
                        .withString("settlementId", itemData1.getSettlementId())
                        .withString("status", "1")
                        .navigation();
            }
        });
    }

    /**
     * Same paging, page size and error handling as getAdvanceList, but against the apply-list
     * endpoint; the type argument is not sent.
     */
    public void getAdvanceList_apply(int pageNum, final String type) {
        Network.createService(AdvanceApi.class)
                .getAdvanceList_apply(pageNum + "", "20")
                .map(new LogisStatusFunc<AdvanceEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<AdvanceEntity>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AdvanceEntity advanceEntity) {
                        mView.getOrderListSuccess(advanceEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null)
                            return;
                        mView.getOrderListFailure();
                        if (e instanceof LogisApiException) {
                            LogisStatusVo statusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.showToast(statusVo.getMsg());
                            } else {
                                mView.showToast(R.string.order_list_get_advance);
                            }
                        } else {
                            mView.showToast(R.string.order_list_get_advance);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }
}
