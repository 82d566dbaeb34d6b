/*
 * Handles the advance flow for a settlement. It can load application data by settlement id, load
 * an existing advance by id, submit an application and cancel one, each through AdvanceApi. Every
 * call maps through LogisStatusFunc, subscribes on the io scheduler, delivers on the main thread
 * and adds its Disposable to the inherited disposables. Success is forwarded straight to a view
 * callback. Each error first calls a view failure callback, then toasts the server message or a
 * fixed fallback text. For submit and cancel, an empty-data response counts as success.
 */
package com.eldetix.driver.ui.presenter;

import com.eldetix.driver.ui.view.ApplyAdvView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.AdvanceApi;
import com.eldetix.network.vo.AdvanceApplyEntity;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ApplyAdvPresenter extends BasePresenter<ApplyAdvView,BaseActivity> {




    /**
     * Fetches what the application form needs for one settlement and passes the entity to
     * getApplySuccess.
     */
    public void getAdvance_apply(String settlementId){
        Network.createService(AdvanceApi.class)
                .getAdvancet_apply(settlementId)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<AdvanceApplyEntity>(new SubscriberListener<AdvanceApplyEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AdvanceApplyEntity advanceApplyEntity) {
                        mView.getApplySuccess(advanceApplyEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null == mView) {
                            return;
                        }
                        // The failure callback runs for every error kind, before any toast, so the
                        // view can reset its state even when no server message exists.
                        mView.getApplytFailure();//获取失败
                        if (e instanceof LogisApiException) {
                            // The fully qualified name refers to the same LogisStatusVo class that
                            // is already imported.
                            com.eldetix.network.func.LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (null != logisStatusVo && null != logisStatusVo.getMsg()) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast("详情获取失败");
                            }
                        } else {
                            mView.showToast("详情获取失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * Loads one advance by its id; the result or failure goes to the detail callbacks rather than
     * the apply ones.
     */
    public void getAdvance_detail(String id){
        Network.createService(AdvanceApi.class)
                .getAdvancet_detail(id)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<AdvanceApplyEntity>(new SubscriberListener<AdvanceApplyEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AdvanceApplyEntity advanceApplyEntity) {
                        mView.getDetailSuccess(advanceApplyEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null == mView) {
                            return;
                        }
                        // Runs before the message is chosen, so the view hears of the failure even
                        // if the toast text is a fallback.
                        mView.getDetailFailure();//获取失败
                        if (e instanceof LogisApiException) {
                            com.eldetix.network.func.LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (null != logisStatusVo && null != logisStatusVo.getMsg()) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast("详情获取失败");
                            }
                        } else {
                            mView.showToast("详情获取失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }


    /**
     * 申请
     */
     public void getAdvance_toapply(Map<String, String> param ){
        // Submits the caller-built parameter map unchanged. This is the only request here with
        // showProgress(true).
        Network.createService(AdvanceApi.class)
                .getAdvancet_toapply(param)
                .map(new LogisStatusFunc<AdvanceApplyEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<AdvanceApplyEntity>(new SubscriberListener<AdvanceApplyEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AdvanceApplyEntity advanceApplyEntity) {
                        // The returned entity is not used; the view is only told that submission
                        // succeeded.
                        mView.toApplySuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null == mView) {
                            return;
                        }
                        // The failure callback reused here is getDetailFailure; it fires even when
                        // the error turns out to be an empty-data success below.
                        mView.getDetailFailure();//获取失败
                        if (e instanceof LogisApiException) {
                            LogisApiException logisApiException = ((LogisApiException) e);
                            // An empty body still means the server accepted the request. Example:
                            // a DATA_IS_NULL error calls getDetailFailure, then toApplySuccess,
                            // and returns before any toast.
                            if (logisApiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.toApplySuccess();
                                return;
                            }
                            com.eldetix.network.func.LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (null != logisStatusVo && null != logisStatusVo.getMsg()) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast("申请失败");
                            }
                        } else {
                            mView.showToast("申请失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(true).showUnConnectedToast(false));
      }



    /**
     * Cancels the advance with the given id, following the same success and empty-data rules as
     * the submit call.
     */
    public void getAdvance_tocancle(String id){
        Network.createService(AdvanceApi.class)
                .getAdvancet_cancel(id)
                .map(new LogisStatusFunc<AdvanceApplyEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<AdvanceApplyEntity>(new SubscriberListener<AdvanceApplyEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(AdvanceApplyEntity advanceApplyEntity) {
                        mView.toCancelSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null == mView) {
                            return;
                        }
                        mView.getDetailFailure();//获取失败
                        if (e instanceof LogisApiException) {
                            LogisApiException logisApiException = ((LogisApiException) e);
                            // DATA_IS_NULL is reported as a successful cancel, and the early
                            // return keeps the "取消失败" toast from showing.
                            if (logisApiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.toCancelSuccess();
                                return;
                            }
                            com.eldetix.network.func.LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (null != logisStatusVo && null != logisStatusVo.getMsg()) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast("取消失败");
                            }
                        } else {
                            mView.showToast("取消失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }
}
