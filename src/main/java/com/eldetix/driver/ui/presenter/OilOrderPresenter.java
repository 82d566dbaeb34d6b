/*
 * Loads the driver's fuel order history one page at a time and fills each recycler row with one
 * order. getOilOrderList packs the logged-in mobile number and the page number into a JSON
 * parameter and sends it through OilApi. LogisStatusFunc checks the response status, and the
 * result or a failure toast reaches OilOrderView on the main thread. setList is called by the
 * adapter for each OilOrderListVo.ListBean item. Both methods use mView and mActivity from
 * BasePresenter.
 */
package com.eldetix.driver.ui.presenter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.OilOrderView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.OilApi;
import com.eldetix.network.paramvo.OilOrderParamVoNew;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OilOrderListVo;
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

public class OilOrderPresenter extends BasePresenter<OilOrderView,BaseActivity>{


    /**
     * Asks for one page of ten orders, with the page number sent as text: pageNo 2 becomes "2"
     * alongside pageSize "10". When no login or account data is held, the mobile id is sent as an
     * empty string instead of skipping the request.
     */
    public void getOilOrderList(int pageNo){
        LoginVo vo=DataHolder.getInstance().getLoginVo();
        String mobile="";
        if( vo!=null&& vo.getAccount()!=null){
            mobile=vo.getAccount().getMobile();
        }

        Map<String,String> map=new HashMap<>();
        OilOrderParamVoNew oopvn=new OilOrderParamVoNew();
        oopvn.setMobileid(mobile);
        oopvn.setPageNo(String.valueOf(pageNo));
        oopvn.setPageSize("10");
        // The whole parameter object goes into one "json" form field, so the server receives
        // mobileid, pageNo and pageSize as a single serialized string.
        map.put("json",new Gson().toJson(oopvn));
        // LogisStatusFunc turns a non-success status into an error, so onError covers business
        // failures as well as network ones. The request runs on the io scheduler and the callbacks
        // run on the main thread.
        Network.createService(OilApi.class).getOrderList(map)
                .map(new LogisStatusFunc<OilOrderListVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberListener<OilOrderListVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the subscription in disposables lets the presenter cancel it
                        // together with its other requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OilOrderListVo o) {
                        mView.getOilOrderListSuccess(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView==null){
                            return;
                        }
                        // Every error with a view attached first reaches getOilOrderListFailure.
                        // The toast then uses the server's message when one exists, otherwise the
                        // generic list-failure string.
                        mView.getOilOrderListFailure();
                        if(e instanceof LogisApiException){
                            LogisStatusVo logisStatusVo= ((LogisApiException) e).getLogisStatusVo();
                            if(logisStatusVo!=null&&logisStatusVo.getMsg()!=null){
                                mView.showToast(logisStatusVo.getMsg());
                            }else{
                                mView.showToast(R.string.oil_order_list_get_failure);
                            }
                        }else{
                            mView.showToast(R.string.oil_order_list_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                },mActivity).showProgress(false).showUnConnectedToast(false));
    }


    public void setList(GeneralRecyclerViewHolder holder, final OilOrderListVo.ListBean itemData, int position, List<Object> payloads) {
        holder.setText(R.id.tvName,itemData.getOrderId());
        holder.setText(R.id.tvOilMsg,itemData.getGunNo()+"号抢   "+itemData.getSkuName());
        holder.setText(R.id.tvTime,itemData.getNewPayTime());

        // The status view's original colours are saved once as a tag keyed by its own id. Because
        // rows are recycled, a "consume" row can then restore the default colour on a view that
        // last showed a red refund.
        TextView tvStatus=(TextView)holder.getChildView(R.id.tvStatus);
        if(tvStatus.getTag(R.id.tvStatus)==null){
            tvStatus.setTag(R.id.tvStatus,tvStatus.getTextColors());
        }
        // An orderType of "consume" shows 消费 in the saved colour, "refund" shows 退款 in
        // color_c30125, and any other value, including null, clears the text.
        if("consume".equals(itemData.getOrderType())){
            tvStatus.setText("消费");
            tvStatus.setTextColor((ColorStateList)tvStatus.getTag(R.id.tvStatus));
        }else if("refund".equals(itemData.getOrderType())){
            tvStatus.setText("退款");
            tvStatus.setTextColor(mActivity.getResources().getColor(R.color.color_c30125));
        }else{
            tvStatus.setText("");
        }

        // The payment amount is placed into the oil_price_unit format string.
        holder.setText(R.id.tvPrice,String.format(appContext.getResources().getString(R.string.oil_price_unit),itemData.getPaymentAmount()));

        View view=holder.getChildView(R.id.rlContent);
        // hookView on the row container stops rapid repeated clicks.
        ViewDoubleHelper.hookView(view); //屏蔽多次重复点击
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }
}
