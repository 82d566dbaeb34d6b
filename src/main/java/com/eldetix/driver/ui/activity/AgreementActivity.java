/*
 * Shows the agreements a driver can sign. The first row is always the transport agreement. A
 * second fixed row appears only when the logged-in driver's source is "5". After those comes one
 * row per payee that the presenter returns. initView attaches the adapter to itemEntityListDevice,
 * adds the fixed title rows and then asks for payees; getPayListSuccess appends them to the same
 * list. The single y_onBind binder chooses how to draw each row from its position, and every row's
 * click first asks for storage permission, acting only once it is granted.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.app.App;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.presenter.AgreementPresenter;
import com.eldetix.driver.ui.view.AgreementView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.HideDataUtil;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.PayeeVo;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AgreementActivity extends MBaseActivity<AgreementPresenter> implements AgreementView {
    @BindView(R.id.rcView)
    EmptyRecyclerView rcView;

    /**
     * Attached to rcView once in initView; it must be notified after every change to
     * itemEntityListDevice, because rows are added to the list directly.
     */
    private Y_MultiRecyclerAdapter deviceAdapter;
    /**
     * Backing list shared by the adapter and y_onBind. Row positions follow the order of addItem
     * calls: title at 0, the optional second title at 1, payees after them.
     */
    private Y_ItemEntityList itemEntityListDevice = new Y_ItemEntityList();

    @Override
    public void initPresenter() {
        mPresenter = new AgreementPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置标题
        setTitle(R.string.me_sign);
        //改变状态栏的颜色
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        //设置RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.mContext);
        rcView.setLayoutManager(linearLayoutManager);
        deviceAdapter = new Y_MultiRecyclerAdapter(activity, itemEntityListDevice);
        rcView.setAdapter(deviceAdapter);
        // Position 0 always holds this String title, which is why the binder casts position 0 to
        // String without checking.
        itemEntityListDevice.addItem(R.layout.logis_item_agreement,
                getResources().getString(R.string.order_list_detail_trans_agreement_title))
                .addOnBind(R.layout.logis_item_agreement, y_onBind);
        // Kept in a field so y_onBind can repeat exactly the same source check when it decides
        // what position 1 holds.
        loginVo = DataHolder.getInstance().getLoginVo();
        // The null checks cover no login and a login without a driver; comparing with the literal
        // first also tolerates a null source.
        if (null != loginVo && null != loginVo.getDriver() && "5".equals(loginVo.getDriver().getSource())) {
            itemEntityListDevice.addItem(R.layout.logis_item_agreement,
                    getResources().getString(R.string.order_list_detail_trans_agreement_title_zx)).addOnBind(R.layout.logis_item_agreement, y_onBind);
        }

        // Shows the title rows right away instead of waiting for the payee request.
        deviceAdapter.notifyDataSetChanged();
        // Requested last, so payees from getPayListSuccess land after the title rows and the
        // binder's position rules hold.
        mPresenter.getPayeeList();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private LoginVo loginVo;

    /**
     * 显示收款人列表
     *
     * @param payeeVos
     */
    @Override
    public void getPayListSuccess(ArrayList<PayeeVo> payeeVos) {
        // A null or empty list leaves only the title rows and skips the refresh.
        if (payeeVos != null && payeeVos.size() > 0) {
            // Appended at the end, so the title rows keep positions 0 and 1 and every new row
            // reaches the PayeeVo branch of the binder.
            itemEntityListDevice.addItems(R.layout.logis_item_agreement, payeeVos).addOnBind(R.layout.logis_item_agreement, y_onBind);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    Y_OnBind y_onBind = new Y_OnBind() {
        @Override
        public void onBindChildViewData(final GeneralRecyclerViewHolder holder, Object object, final int position, List<Object> list) {
            // Position 0 is the fixed transport-agreement title added first in initView.
            if (position == 0) {
                holder.setText(R.id.tvText, (String) object);
                View rlContent = holder.getChildView(R.id.rlContent);

                ViewDoubleHelper.hookView(rlContent);
                rlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action runs only from onGranted; if permission is refused, the click
                        // does nothing here.
                        new PermissionUtil(activity).setCallBack(new PermissionUtil.CallBack() {
                            @Override
                            public void onGranted() {
                                mPresenter.getDriverSignDetail(null, null);
                            }
                        }).showPermission(PermissionUtil.STORAGE);
                    }
                });

                View viewLine = holder.getChildView(R.id.line);
                // With a single row, position 0 is also the last, so its divider is hidden.
                if (position == itemEntityListDevice.getItemCount() - 1) {
                    viewLine.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }
            } else if (position == 1 && null != loginVo && null != loginVo.getDriver() && "5".equals(loginVo.getDriver().getSource())) {
                holder.setText(R.id.tvText, (String) object);
                View rlContent = holder.getChildView(R.id.rlContent);

                ViewDoubleHelper.hookView(rlContent);
                rlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PermissionUtil(activity).setCallBack(new PermissionUtil.CallBack() {
                            @Override
                            public void onGranted() {
                                mPresenter.checkSignStatusZx();
                            }
                        }).showPermission(PermissionUtil.STORAGE);
                    }
                });
            } else {
                // Any other position is a payee; the cast relies on the title rows taking exactly
                // the positions tested above.
                final PayeeVo payeeVo = (PayeeVo) object;
                // The stored payee name is decrypted and then passed through
                // HideDataUtil.hideName, giving a label of the form "<payee agreement
                // text>-<hidden name>".
                holder.setText(R.id.tvText, getResources().getString(R.string.payee_agreement_text) + "-" +
                        HideDataUtil.hideName(AESOperator.decryptECB(payeeVo.getPayeeName())));
                View rlContent = holder.getChildView(R.id.rlContent);

                ViewDoubleHelper.hookView(rlContent);
                rlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new PermissionUtil(activity).setCallBack(new PermissionUtil.CallBack() {
                            @Override
                            public void onGranted() {
                                // Routes by path and passes the decrypted ID card value as the
                                // "idCard" string extra.
                                ARouter.getInstance().build("/logis_app/PayeeAgreementActivity")
                                        .withString("idCard", AESOperator.decryptECB(payeeVo.getIdCard()))
                                        .navigation();
                            }
                        }).showPermission(PermissionUtil.STORAGE);
                    }
                });
            }
            View viewLine = holder.getChildView(R.id.line);
            // Only the last row hides its divider; for example, with two titles and three payees
            // getItemCount is 5, so only position 4 hides it.
            if (position == itemEntityListDevice.getItemCount() - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }
    };

    private List<Disposable> disposables = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every non-null entry that is not already disposed, after the base class has
        // finished its own onDestroy.
        for (Disposable disposable : disposables) {
            if (disposable != null) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_agreement;
    }

}
