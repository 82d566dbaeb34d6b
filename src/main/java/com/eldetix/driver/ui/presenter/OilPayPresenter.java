/*
 * Runs the fuel payment screen through three separate OilApi requests: wallet balance, the amount
 * for a station, oil number and price, and payment of a given order. The balance and amount
 * requests read the driver from DataHolder's login data. All three run on the io scheduler and
 * report to OilPayView on the main thread. Errors become a toast that prefers the server's
 * LogisStatusVo message over a local string. None of the methods reads results or state left by
 * the others.
 */
package com.eldetix.driver.ui.presenter;

import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.OilPayView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.OilApi;
import com.eldetix.network.vo.BalanceVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OilPayEntity;
import com.eldetix.network.vo.PriceAomuntEntity;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OilPayPresenter extends BasePresenter<OilPayView,BaseActivity>{


    /**
     * Fetches the wallet balance, sending the driver id as plain text and the mobile number
     * encrypted with AESOperator.encryptECB. Without login or driver data both values stay empty
     * strings and the request is still sent.
     */
    public void getOilBalance() {

        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        String driverId = "";
        String mobile = "";
        if (loginVo != null && loginVo.getDriver() != null) {
            driverId=loginVo.getDriver().getDriverId();
            mobile = loginVo.getDriver().getMobile();
        }
        // LogisStatusFunc unwraps the status, so only a successful BalanceVo reaches onNext and
        // any rejected status arrives in onError.
        Network.createService(OilApi.class).getBalance(driverId, AESOperator.encryptECB(mobile))
                .map(new LogisStatusFunc<BalanceVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberListener<BalanceVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription goes into disposables so the presenter can cancel it
                        // along with its other requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BalanceVo o) {
                        mView.getInfo(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // The server's message is shown when the error carries one; otherwise
                        // wallet_balance_get_failure is shown.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.wallet_balance_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.wallet_balance_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity, false));
    }
 /**
  * Sends gasId, oilNo, price and the driver's phone number as one form map and passes
  * PriceAomuntEntity.getData() to getPriceAomunt. Unlike the balance call, the phone number is
  * sent unencrypted and no LogisStatusFunc is applied, so any response body that parses reaches
  * onNext.
  */
 public void queryDepreciateAmount(String gasId,String oilNo,String price){
     SharedPreferenceUtils.getStringValue("shared_preference_token", null);
     String mobile="";
     // If there is no login or driver data, driverPhone is sent as an empty string.
     if(DataHolder.getInstance().getLoginVo()!=null &&DataHolder.getInstance().getLoginVo().getDriver()!=null){
         mobile=DataHolder.getInstance().getLoginVo().getDriver().getMobile();
     }
     Map<String,String> map=new HashMap<>();
     map.put("gasId",gasId);
     map.put("oilNo",oilNo);
     map.put("price",price);
     map.put("driverPhone",mobile);
     Network.createService(OilApi.class).getPriceAomunt(map)
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new Observer<PriceAomuntEntity>() {
                 @Override
                 public void onSubscribe(Disposable d) {
                 }

                 @Override
                 public void onNext(PriceAomuntEntity priceAomuntEntity) {
                     mView.getPriceAomunt(priceAomuntEntity.getData());
                 }

                 @Override
                 public void onError(Throwable e) {
                     if(mView==null){
                         return;
                     }
                     // Amount errors reuse oil_list_get_failure as the fallback text.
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
  * Submits payment for orderid. The view hears of success only when code is 0 and msg is
  * "success"; any other response shows its own msg through ToastUtil, which needs no view.
  */
 public void pay_topay(String orderid){
     Network.createService(OilApi.class).orderPay(orderid)
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new Observer<OilPayEntity>() {
                 @Override
                 public void onSubscribe(Disposable d) {
                     disposables.add(d);
                 }

                 @Override
                 public void onNext(OilPayEntity oilPayEntity) {
                     //code=0且message=success：表示已提交成功
                     if(oilPayEntity.getCode()==0&&oilPayEntity.getMsg().equals("success")){
                         // The view may be detached before the payment response arrives, so
                         // PaySuccess is sent only while one is attached.
                         if(mView!=null){
                             mView.PaySuccess();
                         }
                     }else {
                       // This toast works without mView, so a rejected payment is still reported
                       // after the screen is gone.
                       ToastUtil.showShortlToast(oilPayEntity.getMsg());
                     }
                 }

                 @Override
                 public void onError(Throwable e) {
                     if(mView==null){
                         return;
                     }
                     // Transport errors and API errors fall back to oil_list_get_failure when no
                     // server message is present.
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
}
