/*
 * Fetches the business-licence picture address for the logged-in driver: the driver id is read
 * from DataHolder, sent to OrderApi.businessLicense, and the returned string is passed to the
 * view. Only API errors that carry a message are shown.
 */
package com.eldetix.driver.ui.presenter;

import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.BusinessLicenseView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.OrderApi;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 营业执照图片获取
 */

public class BusinessLicensePresenter extends BasePresenter<BusinessLicenseView, BaseActivity> {
    /**
     * 获取营业执照图片地址
     */
    public void getBusinessLicensePic() {
        // driverId stays the empty string when there is no login or driver record, and the request
        // is still sent with it.
        String driverId = "";
        if (DataHolder.getInstance() != null && DataHolder.getInstance().getLoginVo() != null &&
                DataHolder.getInstance().getLoginVo().getDriver() != null) {
            driverId = DataHolder.getInstance().getLoginVo().getDriver().getDriverId();
        }
        // Only setCanceledOnTouchOutside(false) is configured on the subscriber; showProgress is
        // not called.
        Network.createService(OrderApi.class).businessLicense(driverId)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription joins the presenter's disposables like the other
                        // requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        mView.getBusinessLicensePic(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an API error with a non-null server message produces a toast; other
                        // API errors and non-API errors are silent, with no fallback text.
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisStatusVo statusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.showToast(statusVo.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).setCanceledOnTouchOutside(false));
    }
}
