/*
 * Lets a logged-in user cancel their account. initData reads the login data once from DataHolder.
 * The button asks for confirmation and then calls the presenter's cancelNew. The presenter reports
 * back through delAccountSuccess. A status of 0 closes the app's screens and restarts at login in
 * a fresh task. A status of 1 shows the returned message in a dialog that only closes through its
 * buttons.
 */
package com.eldetix.driver.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.presenter.DelAccountPresenter;
import com.eldetix.driver.ui.view.DelAccountView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.AccountBean;
import com.eldetix.network.vo.CancelAccountVo;
import com.eldetix.network.vo.LoginVo;
import com.valsavan.base.systembar.StatusBarUtil;

/**
 * @ Description: 注销账号
 */

public class DelAccountActivity extends MBaseActivity<DelAccountPresenter> implements DelAccountView {
    /**
     * Stays null when DataHolder held no login data or the login had no account, and that null
     * disables the cancel request in the confirm handler.
     */
    private AccountBean accountBean;
    private LoginVo loginVo;

    @Override
    public void initPresenter() {
        mPresenter = new DelAccountPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This is read only here, so a login change made while this screen is open is not seen
        // until it is recreated.
        loginVo = DataHolder.getInstance().getLoginVo();
        if (null != loginVo) {
            accountBean = loginVo.getAccount();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.me_del_account);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
    }

    @OnClick(R.id.tvDelAccount)
    public void onDelAccountClick(View view) {
        CustomDialog customDialog = new CustomDialog.Builder(this)
                .setMessage(getResources().getString(R.string.confirm_cancel))
                .setTitle(R.string.me_del_account)
                .setPositive(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no loaded account, confirming only closes the dialog and nothing is
                        // sent to the server.
                        if (null != accountBean) {
                            mPresenter.cancelNew();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeShow(true)
                .setNegative(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        if (null != customDialog) {
            customDialog.show();
        }
    }

    @Override
    public void delAccountSuccess(CancelAccountVo vo) {
        if (null != vo) {
            // Only statuses 0 and 1 are handled; any other status, or a null result, leaves the
            // screen unchanged with no feedback.
            if (vo.getStatus() == 0) {
                finish();
                // finish and finishAll are called before navigating. FLAG_ACTIVITY_NEW_TASK with
                // CLEAR_TASK makes the login screen the root of an emptied task, so back cannot
                // return to screens of the cancelled account.
                ActivityManager.finishAll();
                ARouter.getInstance().build("/logis_app/LoginActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
            } else if (1 == vo.getStatus()) {
                // Both buttons only dismiss, so the user stays on this screen and may retry.
                CustomDialog customDialog = new CustomDialog.Builder(this)
                        .setTitle(R.string.dialog_title)
                        .setMessage(vo.getMessage())
                        .setPositive(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeShow(true)
                        .setNegative(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                // Blocking outside touches and the back key forces the user to acknowledge the
                // message through a button.
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.setCancelable(false);
                if (null != customDialog) {
                    customDialog.show();
                }
            }
        }
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        // The layout must contain a view with id tvDelAccount, because the click binding requires
        // it and fails without it.
        return R.layout.logis_activity_del_account;
    }

}
