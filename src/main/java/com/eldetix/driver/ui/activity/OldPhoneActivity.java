/*
 * First step of changing the phone number: the driver proves control of the old number with an SMS
 * code. tvCheckCode asks the presenter for a code, and getCheckCodeSuccess starts a countdown that
 * keeps the button disabled. Typing in the code field upper-cases the text and, at exactly six
 * characters, asks the presenter to verify. verifyCheckCodeSuccess then routes to
 * ModifyPhone2Activity with the phone number. Countdown state is kept in CountDownUtil, not in the
 * activity, so a reopened screen can resume a running countdown.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.app.App;
import com.eldetix.driver.ui.presenter.OldPhonePresenter;
import com.eldetix.driver.ui.view.OldPhoneView;
import com.eldetix.driver.utils.CountDownUtil;
import com.eldetix.driver.widget.LoginInputView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

/**
 * <p>修改手机号第一步:旧手机号验证页面</p>
 */
public class OldPhoneActivity extends MBaseActivity<OldPhonePresenter> implements OldPhoneView {
    @BindView(R.id.livUsername)
    LoginInputView livUsername;
    @BindView(R.id.livSms)
    LoginInputView livSms;
    @BindView(R.id.tvCheckCode)
    TextView tvCheckCode;


    @Override
    public void initPresenter() {
        this.mPresenter = new OldPhonePresenter();
        this.mPresenter.attachView(this,this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        reSizeContent();
        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        // CountDownUtil holds this flag; if an earlier countdown is still running, the button is
        // reattached to it instead of showing the send label.
        if (CountDownUtil.isOldPhoneFinish) {//是否完成倒计时
            tvCheckCode.setText(getResources().getString(R.string.regist_send_check_code));
        } else {
            bindCountDown(tvCheckCode);
        }

        livSms.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The listener is removed while the text is rewritten, since setText would
                // otherwise call onTextChanged again and loop.
                livSms.getEditText().removeTextChangedListener(this);
                livSms.getEditText().setText(charSequence.toString().toUpperCase());
                // The cursor goes back to the end of the edit, e.g. one character typed at
                // position 3 gives start 3 and count 1, so selection 4.
                livSms.getEditText().setSelection(start + count);
                livSms.getEditText().addTextChangedListener(this);
                // Runs once per edit that leaves exactly six characters, sending the number from
                // livUsername with the typed code.
                if (!TextUtils.isEmpty(charSequence.toString()) && 6 == charSequence.length()) {
                    mPresenter.verifyCheckCode(livUsername.getText().toString(), charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    /**
     * 绑定倒计时
     *
     * @param tvSend tvSend
     */
    private void bindCountDown(final TextView tvSend) {
        // Disabled for the whole countdown and enabled again only in onFinish, which also switches
        // the label to the resend text.
        tvSend.setEnabled(false);
        CountDownUtil.oldPhoneCountDown(new CountDownUtil.OnCountDownListener() {
            @Override
            public void onTick(String time) {
                tvSend.setText(time);
            }

            @Override
            public void onFinish() {
                tvSend.setEnabled(true);
                tvSend.setText(App.mContext.getResources().getString(R.string.check_code_resend));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.imgbtnBack, R.id.tvCheckCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.tvCheckCode:
                mPresenter.getCheckCode(livUsername.getText().toString(), "0");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Calls CountDownUtil.resetAll before destruction, since the countdown state lives there
        // rather than in this activity.
        CountDownUtil.resetAll();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_old_phone;
    }

    @Override
    public void getCheckCodeSuccess() {
        bindCountDown(tvCheckCode);
    }

    @Override
    public void verifyCheckCodeSuccess(String phone, String checkCode) {
        // The verified number is passed under the key "mobile" to the second step.
        ARouter.getInstance()
                .build("/logis_app/ModifyPhone2Activity")
                .withString("mobile", phone)
                .navigation();
    }
}
