/*
 * Signs a driver in by password, by SMS code, or by the one-key phone-number service. smsMode
 * decides which of the first two the login button uses and which inputs showMode reveals. Password
 * login and sending a code both need a puzzle captcha first, and its verification string goes to
 * the presenter. Both success callbacks pass the LoginVo to getESignResult; toHome then opens the
 * right main screen and finishes this one. The screen also refills saved credentials, resumes any
 * running code countdown, and offers an update when the server has a newer version.
 */
package com.eldetix.driver.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.LoginPresenter;
import com.eldetix.driver.ui.view.LoginView;
import com.eldetix.driver.utils.CountDownUtil;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.DownLoadUtils;
import com.eldetix.driver.utils.PasswordHelper;
import com.eldetix.driver.utils.textFilter.NoChineseFilter;
import com.eldetix.driver.utils.textFilter.NoSpaceFilter;
import com.eldetix.driver.widget.LoginInputView;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.VersionVo;
import com.eldetix.verifycationcode.widget.BlockPuzzleDialog;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.AndroidUtil;

/**
 * 登录：密码登录、验证码登录、一键登录
 */
public class LoginActivity extends MBaseActivity<LoginPresenter> implements LoginView {

    /**
     * 一键登录SDK密钥
     */
    private static final String AUTH_SDK_INFO = "YOUR_AUTH_SDK_INFO";

    @BindView(R.id.tvWelcome)
    TextView tvWelcome;
    @BindView(R.id.livUsername)
    LoginInputView livUsername;
    @BindView(R.id.livPwd)
    LoginInputView livPwd;
    @BindView(R.id.livSms)
    LoginInputView livSms;
    @BindView(R.id.llSms)
    RelativeLayout llSms;
    @BindView(R.id.tvCheckCode)
    TextView tvCheckCode;
    @BindView(R.id.tvLoginToggle)
    TextView tvLoginToggle;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.tvSecretRight)
    TextView tvSecretRight;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;

    /**
     * true: 验证码登录; false: 密码登录
     */
    private boolean smsMode = false;

    /**
     * Created again on each one-key click. It is kept so the token callbacks can close the
     * authorization page.
     */
    private PhoneNumberAuthHelper authHelper;

    @Override
    public void initPresenter() {
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        reSizeContent();
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        tvWelcome.setText(String.format(getResources().getString(R.string.login_screen_welcome), getResources().getString(R.string.app_name)));

        // The username takes phone-keypad input capped at 11 characters. The password rejects
        // Chinese and spaces and is capped at 20. The SMS code is numeric and capped at 6.
        livUsername.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        livUsername.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        livUsername.getEditText().setHint(R.string.login_screen_username_hint);
        livPwd.getEditText().setFilters(new InputFilter[]{new NoChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(20)});
        livPwd.getEditText().setHint(R.string.login_screen_pwd_hint);
        livSms.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        livSms.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        livSms.getEditText().setHint(R.string.login_screen_sms_hint);

        // 账号回填；记住密码时一并回填密码
        String[] saved = PasswordHelper.readPassword(this);
        // saved holds the username, the password and the remember flag in slots 0, 1 and 2. The
        // password is refilled only when slot 2 is the string "true".
        if (!TextUtils.isEmpty(saved[0])) {
            livUsername.setText(saved[0]);
        }
        if ("true".equals(saved[2]) && !TextUtils.isEmpty(saved[1])) {
            livPwd.setText(saved[1]);
        }

        // The countdown state is static in CountDownUtil. A countdown started before this screen
        // was created therefore keeps the send button disabled and ticking here.
        if (CountDownUtil.isAuthFinish) {
            tvCheckCode.setText(getResources().getString(R.string.login_screen_send_code));
        } else {
            bindCountDown(tvCheckCode);
        }
        showMode();

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/logis_app/UserAgreementActivity")
                        .withString("title", getString(R.string.user_agreement_title))
                        .withString("url", "https://hy.carrier.example/driver_agreement.html").navigation();
            }
        });
        tvSecretRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/logis_app/SecretRightActivity").navigation();
            }
        });

        // The version is checked each time this screen opens, and getVersionSuccess handles the
        // answer.
        mPresenter.getVersion();
    }

    /**
     * The toggle text names the other mode, the one a tap would switch to.
     */
    private void showMode() {
        if (smsMode) {
            llSms.setVisibility(View.VISIBLE);
            livSms.setVisibility(View.VISIBLE);
            livPwd.setVisibility(View.GONE);
            tvLoginToggle.setText(R.string.login_screen_by_pwd);
        } else {
            llSms.setVisibility(View.GONE);
            livSms.setVisibility(View.GONE);
            livPwd.setVisibility(View.VISIBLE);
            tvLoginToggle.setText(R.string.login_screen_by_sms);
        }
    }

    /**
     * 倒计时期间发送按钮不可用
     */
    private static void bindCountDown(TextView tvSend) {
        // Static, so the listener captures only the TextView and not the activity. onFinish
        // re-enables the button with the resend text.
        tvSend.setEnabled(false);
        CountDownUtil.authCountDown(new CountDownUtil.OnCountDownListener() {
            @Override
            public void onTick(String text) {
                tvSend.setText(text);
            }

            @Override
            public void onFinish() {
                tvSend.setEnabled(true);
                tvSend.setText(App.mContext.getResources().getString(R.string.check_code_resend));
            }
        });
    }

    @OnClick(R.id.tvCheckCode)
    public void onCheckCodeClick(View view) {
        // Emptiness is checked before the phone format, so a blank field gets the empty message
        // rather than the format one.
        String username = livUsername.getText();
        if (TextUtils.isEmpty(username)) {
            showToast(R.string.login_username_isnull);
            return;
        }
        if (!AndroidUtil.isMobile(username)) {
            showToast(R.string.login_username_not_mobile);
            return;
        }
        BlockPuzzleDialog dialog = new BlockPuzzleDialog(this);
        dialog.setOnCheckListener(new BlockPuzzleDialog.OnCheckListener() {
            @Override
            public void checkSuccess(String captchaVerification) {
                // The username is read again when the captcha succeeds, so any edit made while the
                // puzzle was open is what gets sent.
                mPresenter.checkPhone(livUsername.getText(), captchaVerification);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.tvLoginToggle)
    public void onLoginToggleClick(View view) {
        smsMode = !smsMode;
        showMode();
    }

    /**
     * 修改手机号
     */
    @OnClick(R.id.tvUpdatePhone)
    public void onViewClicked() {
        ARouter.getInstance().build("/logis_app/SelectWayToUpdatePhoneActivity").navigation();
    }

    @OnClick(R.id.tvLogin)
    public void onLoginClick(View view) {
        // The agreement box is checked first, before any other step of either login button.
        if (!cbAgreement.isChecked()) {
            showToast(R.string.agreement_not_checked);
            return;
        }
        String username = livUsername.getText();
        AndroidUtil.hideKeyboard(App.mContext, livUsername);
        // In SMS mode none of the checks below run, and the username and code go to the presenter
        // as typed.
        if (smsMode) {
            mPresenter.loginByCheckCode(username, livSms.getText());
            return;
        }
        String pwd = livPwd.getText();
        // The checks run in this order: empty username, empty password, not a phone number, then
        // under 6 characters. For example, a valid number with the password "abc12" passes the
        // first three and fails only the last.
        if (TextUtils.isEmpty(username)) {
            showToast(R.string.login_username_isnull);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast(R.string.login_password_isnull);
            return;
        }
        if (!AndroidUtil.isMobile(username)) {
            showToast(R.string.login_username_not_mobile);
            return;
        }
        if (pwd.length() < 6) {
            showToast(R.string.login_password_too_short);
            return;
        }
        // Password login also needs the puzzle. Its verification string goes to the presenter with
        // the current field values.
        BlockPuzzleDialog dialog = new BlockPuzzleDialog(this);
        dialog.setOnCheckListener(new BlockPuzzleDialog.OnCheckListener() {
            @Override
            public void checkSuccess(String captchaVerification) {
                mPresenter.login(livUsername.getText(), livPwd.getText(), captchaVerification);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.tvOneKeyLogin)
    public void onOneKeyLoginClick(View view) {
        if (!cbAgreement.isChecked()) {
            showToast(R.string.agreement_not_checked);
            return;
        }
        // A fresh listener is given on each click. Both callbacks post their work with
        // runOnUiThread before touching views or the auth page.
        authHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TokenRet tokenRet = TokenRet.fromJson(ret);
                        // 600000: 取号成功；600001 只表示授权页已拉起
                        if (tokenRet != null && "600000".equals(tokenRet.getCode())) {
                            authHelper.quitLoginPage();
                            mPresenter.oneKeyLogin(tokenRet.getToken());
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(final String ret) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any failure closes the authorization page and leaves the user on this
                        // screen to choose another way to log in.
                        authHelper.quitLoginPage();
                        showToast(R.string.login_screen_one_key_failure);
                    }
                });
            }
        });
        authHelper.setAuthSDKInfo(AUTH_SDK_INFO);
        authHelper.getLoginToken(this, 5000);
    }

    @OnClick(R.id.tvRegistNew)
    public void onRegistNewClick(View view) {
        ARouter.getInstance().build("/logis_app/RegistActivity").navigation();
    }

    @OnClick(R.id.tvForgetPwd)
    public void onForgetPwdClick(View view) {
        ARouter.getInstance().build("/logis_app/ForgetPwdActivity").navigation();
    }

    @Override
    public void oneKeyLoginSuccess(LoginVo loginVo) {
        // One-key success saves no credentials and goes straight to the e-sign check.
        mPresenter.getESignResult(loginVo);
    }

    @Override
    public void oneKeyLoginFailure() {
        // 失败原因已由presenter提示，停留在登录页可改用其他方式登录
    }

    @Override
    public void loginSuccess(LoginVo loginVo) {
        // SMS login saves only the username, and password login also saves the password. Both pass
        // true as the last argument.
        if (smsMode) {
            PasswordHelper.saveUserName(this, livUsername.getText(), true);
        } else {
            PasswordHelper.savePassword(this, livUsername.getText(), livPwd.getText(), true);
        }
        mPresenter.getESignResult(loginVo);
    }

    @Override
    public void toHome(LoginVo loginVo) {
        // Drivers whose getSource() is "1" go to the separate main route; all others, including a
        // null loginVo or driver, go to MainActivity. This screen finishes either way.
        if (loginVo != null && loginVo.getDriver() != null && "1".equals(loginVo.getDriver().getSource())) {
            //从海尔登录
            ARouter.getInstance().build("/logis_app/HaierMainActivity").navigation();
        } else {
            ARouter.getInstance().build("/logis_app/MainActivity").navigation();
        }
        finish();
    }

    @Override
    public void getVersionSuccess(VersionVo versionVo) {
        // The dialog shows only when the server's versionCode is greater than the installed one.
        // Confirming starts the APK download, and the other button only dismisses.
        if (versionVo != null && versionVo.getVersionCode() > AndroidUtil.getVerCode()) {
            new CustomDialog.Builder(activity).setTitle(R.string.dialog_title_ticket).setMessage(R.string.apk_update_need).setPositive(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    new DownLoadUtils(activity).downloadApkNew(versionVo);
                }
            }).setNegative(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    @Override
    public void getCheckCodeSuccess() {
        // The countdown starts only when the presenter reports that the code was sent.
        bindCountDown(tvCheckCode);
    }

    @Override
    public void updatePassword() {
        livPwd.setText("");
    }

    @Override
    public void onDestroy() {
        // The shared countdown is unregistered before the base teardown, because CountDownUtil's
        // state is static and outlives this activity.
        CountDownUtil.unRegist();
        super.onDestroy();
    }
}
