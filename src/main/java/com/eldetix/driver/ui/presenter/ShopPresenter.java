/*
 * Fetches a shop URL from OilApi and gives it to a ShopView. The call runs on the io scheduler,
 * goes through LogisStatusFunc and reports on the main thread. It runs under a progress dialog
 * that the user cannot cancel, even by touching outside it.
 */
package com.eldetix.driver.ui.presenter;

import com.eldetix.driver.ui.view.ShopView;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.module.OilApi;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.utils.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShopPresenter extends BasePresenter<ShopView, BaseActivity>{

    /**
     * Makes one request per call, and the result reaches the view only through setUrl.
     */
    public void getShopUrl() {
        Network.createService(OilApi.class)
                .quickShopUrl()
                .map(new LogisStatusFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(String url) {
                        // A null or empty URL is dropped, so setUrl is never called with it on
                        // success; an error, by contrast, does pass "".
                        if (url == null || url.isEmpty()){
                            return;
                        }
                        mView.setUrl(url);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        Log.d(e + "...........................");
                        // After logging the error, the view still gets an answer, the empty
                        // string.
                        mView.setUrl("");
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).showProgress(true).cancleable(false).setCanceledOnTouchOutside(false).showUnConnectedToast(false));
    }
}
