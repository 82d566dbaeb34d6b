/*
 * Loads the driver's bill list for one status and binds each bill into a list row whose tap leads
 * to signing or to viewing the bill's PDF. getBillList picks the endpoint from the status, unwraps
 * the response with LogisStatusFunc on an IO thread, and delivers the list or a failure to the
 * view on the main thread. setList is called per row by the adapter and attaches a click handler
 * that first asks for storage permission and then routes through ARouter. The status value "1"
 * selects the unsigned case in both methods.
 */
package com.eldetix.driver.haier.ui.presenter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.haier.ui.view.HaierBillManageView;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.BillManageApi;
import com.eldetix.network.vo.BillManageVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 海尔账单页面的presnter
 */

public class HaierBillManagePresenter extends BasePresenter<HaierBillManageView, BaseActivity> {

    /**
     * 获取账单列表
     * */
    public void getBillList(String settlementStatus) {
        //1 代表未签署账单
        ("1".equals(settlementStatus) ? Network.createService(BillManageApi.class).getBillsNo()
                : Network.createService(BillManageApi.class).getBills()).map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<List<BillManageVo>>() {

                    // The subscription is added to disposables along with the presenter's others.
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    // The view may already be detached, so results are dropped when mView is null.
                    @Override
                    public void onNext(List<BillManageVo> billManageVos) {
                        if (null != mView)
                            mView.getList(billManageVos);
                    }

                    // The view always hears about the failure first; the toast then shows the
                    // server's own message when a LogisApiException carries one, and a fixed text
                    // otherwise.
                    @Override
                    public void onError(Throwable e) {
                        if (null == mView) return;
                        mView.getListFailure();
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (null != logisStatusVo && null != logisStatusVo.getMsg())
                                mView.showToast(logisStatusVo.getMsg());
                            else
                                mView.showToast(R.string.me_bill_manage_list_fail);
                        } else {
                            mView.showToast(R.string.me_bill_manage_list_fail);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * Rebinding sets a new click listener on each call, so a recycled holder never keeps the
     * previous item's target.
     */
    public void setList(final GeneralRecyclerViewHolder holder,final BillManageVo itemData,final int position, List<Object> payloads,final String type){
        holder.setText(R.id.tvBillTitle,itemData.getTitle());
        holder.setText(R.id.tvBillNo,itemData.getSettlementId());
        holder.setText(R.id.tvBusinessCycle,itemData.getConfirmMonth());
        holder.setText(R.id.tvBillCenterDepart,itemData.getCenterDepartment());
        // Any type other than "1", including null, is treated as a signed bill.
        if ("1".equals(type)) {//1 代表未签署账单
            holder.setText(R.id.tvStatus,R.string.bill_status1);
            holder.getChildView(R.id.itemBill).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation happens only after storage permission is granted; denial leaves
                    // the user on the list.
                    new PermissionUtil(mActivity).setCallBack(new PermissionUtil.CallBack() {
                        @Override
                        public void onGranted() {
                            // The sign screen receives only the settlement id and loads the rest
                            // itself.
                            ARouter.getInstance().build("/logis_app/HaierBillSignActivity").withString("settlementId",itemData.getSettlementId()).navigation();
                        }
                    }).showPermission(PermissionUtil.STORAGE);
                }
            });
        }else{
            holder.setText(R.id.tvStatus,R.string.bill_status2);
            holder.getChildView(R.id.itemBill).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PermissionUtil(mActivity).setCallBack(new PermissionUtil.CallBack() {
                        @Override
                        public void onGranted() {
                            // Signed bills open the PDF viewer with the bill's PDF path and a
                            // fixed confirmation title.
                            ARouter.getInstance().build("/logis_app/BillShowPdfActivity").withString("pdfUrl", itemData.getPdfPath()).withString("title","确认书").navigation();
                        }
                    }).showPermission(PermissionUtil.STORAGE);
                }
            });
        }
    }
}
