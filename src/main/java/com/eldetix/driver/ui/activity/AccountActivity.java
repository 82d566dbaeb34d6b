/*
 * Runs the account settings screen. Each tappable entry opens another screen through an ARouter
 * path. The privacy, agreement and face-auth entries pass a title and URL as extras. The injected
 * jiamengche flag, when true, hides the password-change and account-deletion rows while the view
 * is set up. Logout first asks for confirmation in a dialog, then calls ActivityManager.exit and
 * opens the login route.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

public class AccountActivity extends MBaseActivity {

    @BindView(R.id.rlModifyPwd)
    RelativeLayout rlModifyPwd;
    @BindView(R.id.rlDelAccound)
    RelativeLayout rlDelAccound;
    /**
     * Read from the route's extras; the default false leaves both rows visible.
     */
    @Autowired
    boolean jiamengche;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.account_safe_title);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        // GONE takes the rows out of the layout, so the rows below close the gap instead of
        // leaving empty space.
        if (jiamengche) {
            rlModifyPwd.setVisibility(View.GONE);
            rlDelAccound.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.tvModifyPhone)
    public void onModifyPhoneClick(View view) {
        ARouter.getInstance().build("/logis_app/ModifyPhoneActivity").navigation();
        // Only this handler finishes the screen after navigating, so Back from the phone-change
        // screen does not return here.
        finish();
    }

    @OnClick(R.id.tvModifyPwd)
    public void onModifyPwdClick(View view) {
        ARouter.getInstance().build("/logis_app/ModifyPwdActivity").navigation();
    }

    @OnClick(R.id.tvPrivacyPolicy)
    public void onPrivacyPolicyClick(View view) {
        // The privacy, agreement and face-auth entries all use the same PrivacyPolicyActivity
        // route and differ only in their title and url extras.
        ARouter.getInstance().build("/logis_app/PrivacyPolicyActivity").withString("title",
                getResources().getString(R.string.account_privacy_policy)).withString("url", "https://docs.example/secret_right.html").navigation();
    }

    @OnClick(R.id.tvAgreement)
    public void onAgreementClick(View view) {
        ARouter.getInstance().build("/logis_app/PrivacyPolicyActivity").withString("title",
                getResources().getString(R.string.account_agreement)).withString("url", "https://docs.example/driver_agreement.html").navigation();
    }

    @OnClick(R.id.tvShareThird)
    public void onShareThirdClick(View view) {
        // Uses the UserAgreementActivity route; getString here resolves the same resource as
        // getResources().getString in the other handlers.
        ARouter.getInstance().build("/logis_app/UserAgreementActivity").withString("title", getString(R.string.account_share_third))
                .withString("url", "https://docs.example/third_privacy.html").navigation();
    }

    @OnClick(R.id.tvFaceAuth)
    public void onFaceAuthClick(View view) {
        ARouter.getInstance().build("/logis_app/PrivacyPolicyActivity").withString("title",
                getResources().getString(R.string.account_face_auth)).withString("url", "https://docs.example/face_detect.html").navigation();
    }

    @OnClick(R.id.tvDelAccount)
    public void onDelAccountClick(View view) {
        ARouter.getInstance().build("/logis_app/DelAccountActivity").navigation();
    }

    @OnClick(R.id.tvLogout)
    public void onLogoutClick(View view) {
        // The dialog is attached to the foreground activity from ActivityManager, and its title
        // and button text come from App.mContext.
        CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
        builder.setTitle(App.mContext.getResources().getString(R.string.dialog_title)).setMessage(R.string.dialog_logout).setLineShow(true).
                setPositive(App.mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                    dialog.dismiss();
                    // Order is dismiss the dialog, run ActivityManager.exit, then open the login
                    // route.
                    ActivityManager.exit();
                    ARouter.getInstance().build("/logis_app/LoginActivity").navigation();
                });
        CustomDialog customDialog = builder.create();
        // Touching outside the dialog or pressing Back closes it without logging out.
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);
        customDialog.show();
    }

    /**
     * Left empty: the screen has no presenter and loads no data in initData.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
