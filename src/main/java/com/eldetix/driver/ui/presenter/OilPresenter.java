/*
 * Drives the fuel station list screen. It binds station rows, loads stations with filters, loads
 * the brand list and fetches a web page address for the fuel service. All requests go through
 * OilApi, run on the io scheduler and report to OilView on the main thread. The station list and
 * brand requests both report failure through getOilListFailure and a toast. A row click opens
 * station selection only after location permission is granted, and the distance label hands
 * navigation to the view.
 */
package com.eldetix.driver.ui.presenter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.OilView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.OilApi;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OilBrandVo;
import com.eldetix.network.vo.OilSelectListVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.app.App;
import com.valsavan.base.utils.Log;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OilPresenter extends BasePresenter<OilView, BaseActivity> {

    /**
     * Binds the station at position. datas is used only to find the last row, which hides its
     * divider: with 5 items, position 4 hides line and positions 0 to 3 show it.
     */
    public void setList(GeneralRecyclerViewHolder holder, final OilSelectListVo.DataBean itemData, int position, List<Object> payloads, Y_ItemEntityList datas) {

        if (position == datas.getItemCount() - 1) {
            holder.getChildView(R.id.line).setVisibility(View.GONE);
        } else {
            holder.getChildView(R.id.line).setVisibility(View.VISIBLE);
        }

        TextView tvNormalPrice = (TextView) holder.getChildView(R.id.tvNormalPrice);
        // setFlags replaces all paint flags with strike-through plus anti-alias, so the official
        // price appears struck out next to the current price.
        tvNormalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线
        tvNormalPrice.setText(String.format(appContext.getResources().getString(R.string.oil_price_gun_unit), itemData.getPriceOfficial()));


        holder.setText(R.id.tvCurrPrice, String.format(appContext.getResources().getString(R.string.oil_price_unit), itemData.getPriceYfq()));
        // getOilType is parsed with Integer.valueOf and compared as text, so "03" also matches
        // "3", while a non-integer value makes the parse throw during binding. A match formats the
        // discount with oil_lng_unit_price, any other type with oil_unit_price.
        holder.setText(R.id.tvCurrOilNo,   "3".equals(String.valueOf(Integer.valueOf(itemData.getOilType())))?String.format(appContext.getResources().getString(R.string.oil_lng_unit_price), "" + itemData.getDiscountAmount()): String.format(appContext.getResources().getString(R.string.oil_unit_price), "" + itemData.getDiscountAmount()));
        holder.setText(R.id.tvName, itemData.getGasName());
        holder.setText(R.id.tvAddress, itemData.getGasAddress());

        // The distance goes through UnitUtil.addCommaDots before it is placed into the km format
        // string.
        holder.setText(R.id.tvNavi, String.format(App.mContext.getResources().getString(R.string.oil_unit_distance_km), UnitUtil.addCommaDots(itemData.getDistance())));

        ImageView ivPic = (ImageView) holder.getChildView(R.id.ivPic);
        ImageLoadUtil.loadCorner( itemData.getGasLogoBig(), ivPic, R.mipmap.load_pic_bg);

        View view = holder.getChildView(R.id.viewClick);
        ViewDoubleHelper.hookView(view); //屏蔽多次重复点击
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click asks for location permission without background access. The
                // OilSelActivity route opens only in onGranted, with the station passed as the
                // parcelable "oilListVo".
                new PermissionUtil(mActivity).setCallBack(new PermissionUtil.CallBack() {
                    @Override
                    public void onGranted() {
                        ARouter.getInstance().build("/logis_app/OilSelActivity").withParcelable("oilListVo", itemData).navigation();
                    }
                }).showPermission(PermissionUtil.LOCATION_NOBACKGROUND);
            }
        });

        TextView tvNavi = (TextView) holder.getChildView(R.id.tvNavi);
        ViewDoubleHelper.hookView(tvNavi); //屏蔽多次重复点击
       // hookView guards the distance label against repeated clicks, and the click hands the same
       // station to the view's toNavi.
       tvNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.toNavi(itemData);
            }
        });

    }





    /**
     * 加油站列表请求(筛选)
     */
    public void getOilList_select(String oilName, String sortType, String oilTypeList, String longitude, String latitude, String startPoint,String endPoint){
        SharedPreferenceUtils.getStringValue("shared_preference_token", null);
        // All seven filters go into one form map exactly as given, with no checks for empty or
        // null values.
        Map<String,String> map=new HashMap<>();
        map.put("oilName",oilName);
        map.put("sortType",sortType);
        map.put("oilTypeList",oilTypeList);
        map.put("longitude",longitude);
        map.put("latitude",latitude);
        map.put("startPoint",startPoint);
        map.put("endPoint",endPoint);

        // There is no LogisStatusFunc and no ProgressSubscriber here, so the raw OilSelectListVo
        // reaches the view without a status check or a progress dialog.
        Network.createService(OilApi.class).getOilList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OilSelectListVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OilSelectListVo oilSelectListVo) {
                        Log.v("===oilbrand","" + oilSelectListVo.getData());
                        // The response can arrive after the view detaches, so it is delivered only
                        // while one is attached.
                        if(mView!=null) {
                            mView.getOilListSuccess(oilSelectListVo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("===oil",e.toString());
                        if(mView==null){
                            return;
                        }
                        // The view is told of the failure before the toast, whichever message the
                        // toast then uses.
                        mView.getOilListFailure();
                        if(e instanceof LogisApiException){
                            LogisStatusVo logisStatusVo= ((LogisApiException) e).getLogisStatusVo();
                            if(logisStatusVo!=null&&logisStatusVo.getMsg()!=null){
                                mView.showToast(logisStatusVo.getMsg());
                            }else{
                                mView.showToast(R.string.oil_list_get_failure);
                            }
                        }else{
                            mView.showToast(R.string.oil_list_get_failure);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 获取油站品牌列表
     * **/
    public void getBrandList(){
        // The stored token is null when none has been saved, and it is sent with the brand request
        // in either case.
        String token = SharedPreferenceUtils.getStringValue("shared_preference_token", null);
        Network.createService(OilApi.class).getOilBrandList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OilBrandVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OilBrandVo oilBrandVo) {
                        Log.v("===oilbrand",oilBrandVo.toString());
                        if(mView!=null) {
                            mView.getBrandSuccess(oilBrandVo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("===oil",e.toString());
                        if(mView==null){
                            return;
                        }
                        // Brand errors reuse getOilListFailure and oil_list_get_failure, so the
                        // view sees them the same way as a station list failure.
                        mView.getOilListFailure();
                        if(e instanceof LogisApiException){
                            LogisStatusVo logisStatusVo= ((LogisApiException) e).getLogisStatusVo();
                            if(logisStatusVo!=null&&logisStatusVo.getMsg()!=null){
                                mView.showToast(logisStatusVo.getMsg());
                            }else{
                                mView.showToast(R.string.oil_list_get_failure);
                            }
                        }else{
                            mView.showToast(R.string.oil_list_get_failure);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks for the fuel web page address. The driver's mobile number is sent encrypted with
     * AESOperator.encryptECB, or an encrypted empty string when no driver data is held.
     * LogisStatusFunc unwraps the result to a String for getOilHtmlUrl.
     */
    public void getOilHtml5() {

        LoginVo vo = DataHolder.getInstance().getLoginVo();
        String mobile = "";
        if (vo != null && vo.getDriver() != null) {
            mobile = vo.getDriver().getMobile();
        }

        Network.createService(OilApi.class).getOilHtml5(AESOperator.encryptECB(mobile))
                .map(new LogisStatusFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String o) {
                        mView.getOilHtmlUrl(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.v("===oil", e.toString());
                        if (mView == null) {
                            return;
                        }
                        // The server's message is shown only when the error is a LogisApiException
                        // with a non-null status and message; every other case gets
                        // oil_list_get_failure.
                        if (e instanceof LogisApiException && ((LogisApiException) e).getLogisStatusVo() != null
                                && ((LogisApiException) e).getLogisStatusVo().getMsg() != null) {
                            mView.showToast(((LogisApiException) e).getLogisStatusVo().getMsg());
                        } else {
                            mView.showToast(R.string.oil_list_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                },mActivity).showProgress(true).showUnConnectedToast(false));
    }
}
