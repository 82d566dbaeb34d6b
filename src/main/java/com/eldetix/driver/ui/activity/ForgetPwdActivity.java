/*
 * First step of password reset. The user requests a check code and types it; when the code reaches
 * six characters, the presenter verifies it together with the username. The send button's
 * countdown is driven by a shared CountDownUtil timer, so reopening the screen while the timer
 * runs resumes the countdown instead of re-enabling the button. A successful verification routes
 * to ForgetPwd2Activity with the mobile and code as extras, then closes this screen.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.ForgetPwdPresenter;
import com.eldetix.driver.ui.view.ForgetPwdView;
import com.eldetix.driver.utils.CountDownUtil;
import com.eldetix.driver.widget.LoginInputView;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

public class ForgetPwdActivity extends MBaseActivity<ForgetPwdPresenter> implements ForgetPwdView {

    @BindView(R.id.livUsername)
    LoginInputView livUsername;
    @BindView(R.id.tvCheckCode)
    TextView tvCheckCode;
    @BindView(R.id.livSms)
    LoginInputView livSms;

    @Override
    public void initPresenter() {
        mPresenter = new ForgetPwdPresenter();
        mPresenter.attachView(this, (this));
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_forget_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        reSizeContent();
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // The flag is shared across instances: it is true when no find-password countdown is
        // running, so the button offers to send. Otherwise the button reattaches to the countdown
        // that is still ticking.
        if (CountDownUtil.isFindPwdFinish) {
            tvCheckCode.setText(getResources().getString(R.string.regist_send_check_code));
        } else {
            bindCountDown(tvCheckCode);
        }

        // Upper-cases the code as it is typed and verifies it once six characters are entered
        livSms.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher removes itself before setText and re-adds itself after, because
                // otherwise setText would call onTextChanged again without end.
                livSms.getEditText().removeTextChangedListener(this);
                livSms.getEditText().setText(((s.toString()).toUpperCase()));
                // The cursor goes after the inserted text: typing one character at index 2 gives
                // start 2 and count 1, so the cursor lands at 3.
                livSms.getEditText().setSelection(start + count);
                livSms.getEditText().addTextChangedListener(this);

                // Verification fires only when the length is exactly six, and it reads the field
                // after upper-casing. Editing a six-character code to another six-character value
                // triggers another request.
                if (!TextUtils.isEmpty(s.toString()) && 6 == s.length()) {
                    mPresenter.verifyCheckCode(livUsername.getText(), livSms.getText());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Static, so the listener holds only the TextView; this is also why onFinish reads its string
     * through App.mContext. The button stays disabled while ticks write the remaining text.
     */
    private static void bindCountDown(TextView tvSend) {
        tvSend.setEnabled(false);
        CountDownUtil.findPwdCountDown(new CountDownUtil.OnCountDownListener() {
            @Override
            public void onTick(String content) {
                tvSend.setText(content);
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
        // Only requests the code; the countdown starts in getCheckCodeSuccess, so a failed request
        // leaves the button enabled.
        mPresenter.getCheckCode(livUsername.getText());
    }

    @OnClick(R.id.tvNext)
    public void onNextClick(View view) {
    }

    @Override
    public void getCheckCodeSuccess() {
        bindCountDown(tvCheckCode);
    }

    @Override
    public void verifyCheckCodeSuccess(String mobile, String checkCode) {
        // Builds the route with the same extra keys that the ForgetPwd2Activity injector reads.
        ARouter.getInstance()
                .build("/logis_app/ForgetPwd2Activity")
                .withString("mobile", mobile)
                .withString("checkCode", checkCode)
                .navigation();
        // Finishing removes this step from the back stack, so going back from the next step does
        // not return here.
        finish();
    }
}
