/*
 * Fetches file-URL info for a named rule document and hands it to RuleView together with that same
 * name. Each call issues one request with its Disposable kept in the inherited disposables. A null
 * result is ignored. A failure shows the server's message, or fixed fallback text when there is
 * none.
 */
package com.eldetix.driver.ui.presenter;

import com.eldetix.driver.ui.view.RuleView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.RuleApi;
import com.eldetix.network.vo.FileUrlVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RuleViewPresenter extends BasePresenter<RuleView, BaseActivity>  {

    public void getFileUrls(String name){
        // The subscriber's dialog is off and cannot be dismissed by an outside touch; callbacks
        // run on the main thread.
        Network.createService(RuleApi.class)
                .getFileUrlsInfo(name)
                .map(new LogisStatusFunc<FileUrlVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<FileUrlVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(FileUrlVo vo) {
                        // A null result produces neither a view callback nor a toast.
                        if (vo != null) {
                            // The name is passed back so the view can tell which document these
                            // URLs belong to.
                            mView.getFileUrlSuccess(vo,name);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // The same fixed fallback text covers a LogisApiException without a
                        // message and any other error.
                        String errorMsg;
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                errorMsg = logisStatusVo.getMsg();
                                mView.showToast(errorMsg);
                            } else {
                                errorMsg = "链接获取失败";
                                mView.showToast(errorMsg);
                            }
                        } else {
                            errorMsg = "链接获取失败";
                            mView.showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).setCanceledOnTouchOutside(false)
                        .showProgress(false));
    }
}
