/*
 * Loads one page of goods listings and binds a listing's publish date and its start and end
 * addresses into a recycler row. getGoodsList fills a GoodsListParamVo, serializes it with Gson
 * under the single form key "json", and picks one of two GoodApi endpoints based on biddingFlag.
 * Results and errors reach the view on the main thread. On error, getGoodFailure is called first
 * and a toast follows. setList does not touch the network and works only on the holder and item it
 * is given.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.GoodSrcView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.GoodApi;
import com.eldetix.network.paramvo.GoodsListParamVo;
import com.eldetix.network.vo.GoodVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodSrcPresenter extends BasePresenter<GoodSrcView, BaseActivity> {

    public GoodSrcPresenter() {
    }

    /**
     * page is sent unchanged as pageNo, and the page size is fixed at 10 per request.
     */
    public void getGoodsList(String startCode, String endCode,
                             String goodsName, String vehicleType,
                             int page, int biddingFlag) {
        Map<String, String> map = new HashMap<>();
        GoodsListParamVo paramVo = new GoodsListParamVo();
        paramVo.setStartCode(startCode);
        paramVo.setEndCode(endCode);
        paramVo.setGoodsName(goodsName);
        paramVo.setVehicleType(vehicleType);
        paramVo.setPageNo(page);
        paramVo.setPageSize(10);
        List<String> businessTypes = new ArrayList<>();
        // Only biddingFlag 0 adds the extra filters: business types "01" and "03", order status 3,
        // bidding flag 0 and pay type "1". Any other value sends only the address, name, vehicle
        // and paging fields and never sets biddingFlag on the parameters.
        if(biddingFlag == 0) {
            businessTypes.add("01");
            businessTypes.add("03");
            paramVo.setOrderStatus(3);
            paramVo.setBusinessTypes(businessTypes);
            paramVo.setBiddingFlag(biddingFlag);
            paramVo.setPayType("1");
        }
        map.put("json", new Gson().toJson(paramVo));
        Observable<LogisStatusVo<GoodVo>> observable;
        // The same biddingFlag test chooses the endpoint. A value of 0 goes to getGoodsList and
        // anything else goes to getGoodsList2, and both receive a map of the same shape.
        if(biddingFlag == 0) {
            observable = Network.createService(GoodApi.class).getGoodsList(map);
        } else {
            observable = Network.createService(GoodApi.class).getGoodsList2(map);
        }
        observable.map(new LogisStatusFunc<GoodVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<GoodVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GoodVo goodVo) {
                        // The view is checked before use, so a result that arrives after the view
                        // is gone is dropped.
                        if (mView != null) {
                            mView.getGoodListSuccess(goodVo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // getGoodFailure is called for every error type, before whichever toast
                        // follows.
                        mView.getGoodFailure();
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            LogisStatusVo statusVo = apiException.getLogisStatusVo();
                            // A server message takes priority. A null status object or message, or
                            // an error that is not a LogisApiException, falls back to the
                            // list-failure string.
                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.showToast(statusVo.getMsg());
                            } else {
                                mView.showToast(R.string.good_list_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.good_list_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).
                        showProgress(false).
                        showUnConnectedToast(false));

    }

    /**
     * An item with no goods returns without touching the holder, so the row keeps whatever it last
     * showed.
     */
    public void setList(GeneralRecyclerViewHolder holder, GoodVo.ListBean item, int pos, List<Object> payloads) {
        if (item == null || item.getGoods() == null) {
            return;
        }
        GoodVo.ListBean.GoodsBean good = item.getGoods();
        holder.setText(R.id.tvDate, good.getPublishTime());

        // The start line is hidden only when both parts are empty. Otherwise null parts become ""
        // and the two are joined with no separator; for example, an address of "A" with a null
        // detail gives "A".
        if (TextUtils.isEmpty(good.getStartAddress()) && TextUtils.isEmpty(good.getStartAddressDetail())) {
            holder.getChildView(R.id.tvAreaStart).setVisibility(View.GONE);
        } else {
            StringBuilder builder = new StringBuilder().append(good.getStartAddress() == null ? "" : good.getStartAddress())
                    .append(good.getStartAddressDetail() == null ? "" : good.getStartAddressDetail());

            // Visibility is set back to VISIBLE explicitly because a holder that earlier showed an
            // item without a start address still has GONE.
            holder.getChildView(R.id.tvAreaStart).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvAreaStart, builder.toString());
        }
        // The end address follows the same hide-or-join rule as the start address, including the
        // explicit VISIBLE reset.
        if (TextUtils.isEmpty(good.getEndAddress()) && TextUtils.isEmpty(good.getEndAddressDetail())) {
            holder.getChildView(R.id.tvAreaEnd).setVisibility(View.GONE);
        } else {
            StringBuilder builder = new StringBuilder().append(good.getEndAddress() == null ? "" : good.getEndAddress())
                    .append(good.getEndAddressDetail() == null ? "" : good.getEndAddressDetail());
            holder.getChildView(R.id.tvAreaEnd).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvAreaEnd, builder.toString());
        }
    }
}
