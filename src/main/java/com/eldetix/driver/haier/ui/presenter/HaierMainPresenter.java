/*
 * Runs the main screen's background requests: the bank dictionary, the driver's agreement status,
 * the e-sign status, a contract check and the bill list. The methods are independent of one
 * another and share no state beyond the inherited mView, mActivity and disposables. Each one
 * builds a call through Network.createService and unwraps it with LogisStatusFunc. It runs on the
 * io scheduler, delivers on the main thread and keeps its subscription in disposables. None shows
 * a progress dialog. The two e-sign checks treat the DATA_IS_NULL error code as an empty result
 * and call the view with null instead of toasting.
 */
package com.eldetix.driver.haier.ui.presenter;

import com.eldetix.bankselect.BankParseHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.haier.ui.view.HaierMainView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.BillManageApi;
import com.eldetix.network.module.HaierESignApi;
import com.eldetix.network.module.HaierSignAgreementApi;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.vo.BankCodeVo;
import com.eldetix.network.vo.BillManageVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.SignDetailVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HaierMainPresenter extends BasePresenter<HaierMainView, BaseActivity> {
    /**
     * The dictionary goes to BankParseHelper, not to the view. Errors are ignored, so a failed
     * fetch leaves no trace on screen.
     */
    public void getBanks() {
        Network.createService(LoginApi.class)
                .getBankDict()
                .map(new LogisStatusFunc<List<BankCodeVo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<BankCodeVo>>(new SubscriberListener<List<BankCodeVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<BankCodeVo> bankCodeVos) {
                        BankParseHelper.parseData(bankCodeVos);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(false));
    }

    /**
     * The driver id comes from the cached login in DataHolder. With no login or no driver, an
     * empty string is sent. Any successful response calls checkAgreementStatus whatever its
     * payload, and any error calls checkAgreementStatusFail.
     */
    public void checkStatus() {
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        String driverId = "";
        if (loginVo != null && loginVo.getDriver() != null) {
            driverId = loginVo.getDriver().getDriverId();
        }
        Network.createService(HaierSignAgreementApi.class)
                .checkStatus(driverId)
                .map(new LogisStatusFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Object>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        mView.checkAgreementStatus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.checkAgreementStatusFail();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(false));
    }

    /**
     * The argument named docId is sent to the server under the key "driverId".
     */
    public void checkStatus(String docId) {
        Map<String, String> param = new HashMap<>();
        param.put("driverId", docId);
        Network.createService(HaierESignApi.class)
                .checkStatus(param)
                .map(new LogisStatusFunc<SignDetailVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<SignDetailVo>(new SubscriberListener<SignDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SignDetailVo signDetailVo) {
                        if (mView != null) {
                            mView.checkStatus(signDetailVo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView==null){
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException logisApiException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = logisApiException.getLogisStatusVo();
                            // DATA_IS_NULL means no record exists: the view gets null and no toast
                            // is shown. Other API errors toast the server's message or fall back
                            // to esign_fail; non-API errors always toast esign_fail.
                            if (logisApiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.checkStatus(null);
                            } else {
                                if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                    mView.showToast(logisStatusVo.getMsg());
                                } else {
                                    mView.showToast(R.string.esign_fail);
                                }
                            }
                        } else {
                            mView.showToast(R.string.esign_fail);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * Handles DATA_IS_NULL the same way as the e-sign status check. Here, though, an API error
     * without a message and any non-API error show nothing at all.
     */
    public void checkContractSZ(String contrctNo) {
        Network.createService(HaierESignApi.class)
                .checkContractSZ(contrctNo)
                .map(new LogisStatusFunc<Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<Object>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        if (mView != null) {
                            mView.checkContractSZ(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView==null){
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException logisApiException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = logisApiException.getLogisStatusVo();
                            if (logisApiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.checkContractSZ(null);
                            } else if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * The bill list goes to the view only while it is attached. Every error, API or network, is
     * dropped without feedback.
     */
    public void getBillList(){
        Network.createService(BillManageApi.class)
                .getBillsNo()
                .map(new LogisStatusFunc<List<BillManageVo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<BillManageVo>>(new SubscriberListener<List<BillManageVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<BillManageVo> vos) {
                        if (mView != null) {
                            mView.getList(vos);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView==null){
                            return;
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }
}
