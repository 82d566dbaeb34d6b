/*
 * Loads a month's income records for a list screen: pages of records from priceList and a monthly
 * total from priceSum, each delivered to PriceListView. Both requests serialize a PriceListParamVo
 * with Gson under the "json" key and run on the io scheduler with results on the main thread.
 * setList binds one record to a recycler row.
 */
package com.eldetix.driver.ui.presenter;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.PriceListView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.PriceListApi;
import com.eldetix.network.paramvo.PriceListParamVo;
import com.eldetix.network.vo.PriceListVo;
import com.eldetix.network.vo.PriceSumVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceListPresenter extends BasePresenter<PriceListView, BaseActivity> {

    /**
     * Fetches one page of records for month. pageNo is sent as a string, and the page size is
     * fixed at 10 entries.
     */
    public void getPriceList(int pageNo,String month) {
        Map<String, String> map = new HashMap<>();
        PriceListParamVo paramVo = new PriceListParamVo();
        paramVo.setPageNo(String.valueOf(pageNo));
        paramVo.setPageSize("10");
        paramVo.setMonth(month);
        String json = new Gson().toJson(paramVo);
        map.put("json", json);
        Network.createService(PriceListApi.class)
                .priceList(map)

                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<PriceListVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PriceListVo api) {
                        if (mView != null) {
                            mView.priceListSuccess(api);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;

                        // The view's failure hook runs before the toast, so it can reset paging or
                        // loading state regardless of the message shown.
                        mView.priceListFailure();
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.me_fund_list_fail);
                            }
                        } else {
                            mView.showToast(R.string.me_fund_list_fail);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }
    /**
     * Fetches the month's total. Only the month is set on the parameter object, so page fields are
     * left at whatever PriceListParamVo defaults to.
     */
    public void getPriceSum(String month) {
        Map<String, String> map = new HashMap<>();
        PriceListParamVo paramVo = new PriceListParamVo();
        paramVo.setMonth(month);
        String json = new Gson().toJson(paramVo);
        map.put("json", json);
        Network.createService(PriceListApi.class)
                .priceSum(map)

                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<PriceSumVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PriceSumVo api) {
                        if (mView != null) {
                            mView.priceSum(api);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;

                        // Unlike getPriceList, a failure here only shows a toast and calls nothing
                        // on the view.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.me_fund_sum_fail);
                            }
                        } else {
                            mView.showToast(R.string.me_fund_sum_fail);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * Shows the waybill number with a fixed label, the creation time, and the amount. position and
     * items are not used.
     */
    public void setList(GeneralRecyclerViewHolder holder, PriceListVo.ListBean itemData, int position, List<Object> items) {
        holder.setText(R.id.tvOrderNo,"单号:"+itemData.getWaybillId());
        holder.setText(R.id.tvDate,itemData.getRealCreateTime());
        // With a null amount, tvMoney is not set, so the holder's TextView keeps whatever text it
        // already had.
        if (itemData.getRealDriverCashPrice()!=null){
            // Rounds half-up to two decimals and prefixes a plus sign. For example, 12.345 becomes
            // "+12.35" and 5 becomes "+5.00".
            holder.setText(R.id.tvMoney,"+"+itemData.getRealDriverCashPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());

        }

    }
}
