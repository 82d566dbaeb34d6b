/*
 * Loads one waybill's detail by id through HaierOrderApi.getRiOrderDetail and passes it to
 * HaierWaybillDetailView, showing an error toast on failure. The subscription is added to the
 * inherited disposables collection.
 */
package com.eldetix.driver.haier.ui.presenter;

import com.eldetix.driver.R;
import com.eldetix.driver.haier.ui.view.HaierWaybillDetailView;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.HaierOrderApi;
import com.eldetix.network.vo.HaierOrderListDetailVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HaierWaybillDetailPresenter extends BasePresenter<HaierWaybillDetailView, BaseActivity> {
    public void getOrderDetail(String id) {
        // No progress dialog or no-connection toast is shown, so the view has to handle waiting
        // itself.
        Network.createService(HaierOrderApi.class).getRiOrderDetail(id).map(new LogisStatusFunc<HaierOrderListDetailVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberListener<HaierOrderListDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(HaierOrderListDetailVo vo) {
                        // The detail object is passed straight through; this callback does not
                        // check mView for null.
                        mView.getOrderDetailSuccess(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // The server message is preferred; if it is missing, or for any other
                        // error, the fixed detail-load failure text is shown instead.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.order_list_detail_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.order_list_detail_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }
}
