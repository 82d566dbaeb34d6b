/*
 * Runs the code-verification screen for changing the driver's phone number, in two modes chosen by
 * the injected isNew flag. In old-number mode, a six-digit code sent to the mobile held in
 * DataHolder's LoginVo is checked by the presenter. On success the screen opens the second-step
 * route with that number. In new-number mode, the code sent to newMobile is submitted together
 * with oldMobile and driverId. On success the cached account, the saved user name and the login
 * route are updated. The presenter reports back through getCheckCodeSuccess,
 * verifyCheckCodeSuccess and updateSuccess, and the send button shares countdown state with
 * CountDownUtil.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.presenter.ModifyPhonePresenter;
import com.eldetix.driver.ui.view.ModifyPhoneView;
import com.eldetix.driver.utils.CountDownUtil;
import com.eldetix.driver.utils.HideDataUtil;
import com.eldetix.driver.utils.PasswordHelper;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.network.vo.AccountBean;
import com.eldetix.network.vo.LoginVo;
import com.valsavan.base.systembar.StatusBarUtil;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号
 */
public class ModifyPhoneActivity extends MBaseActivity<ModifyPhonePresenter> implements ModifyPhoneView {
    @BindView(R.id.tvCheckCode)
    TextView tvCheckCode;
    @BindView(R.id.tvStatu)
    TextView tvStatu;
    @BindView(R.id.etCode)
    VerifyCodeEditText etCode;

    /**
     * Passed unchanged as the second argument of every getCheckCode request from this screen.
     */
    private String type = "0";
    /**
     * Cached from DataHolder in initView, and null when no login data is held there.
     */
    private LoginVo loginVo;

    /**
     * Set by the ARouter injector from the Intent extras. False selects the old-number step and
     * true selects the new-number step.
     */
    @Autowired
    public boolean isNew;
    @Autowired
    public String oldMobile;
    @Autowired
    public String driverId;
    @Autowired
    public String newMobile;

    /**
     * Attaches this activity as the presenter's view, so its results arrive in the callbacks
     * below.
     */
    @Override
    public void initPresenter() {
        mPresenter = new ModifyPhonePresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_modify_phone;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        reSizeContent();
        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        // When CountDownUtil does not mark the modify-phone countdown as finished, the button is
        // bound to a countdown at once and disabled, instead of offering a new send.
        if (CountDownUtil.isModifyPhoneFinish) {
            tvCheckCode.setText(getResources().getString(R.string.regist_send_check_code));//获取验证码
        } else {
            bindCountDown(tvCheckCode);
        }
        loginVo = DataHolder.getInstance().getLoginVo();
        if (isNew) {
            // HideDataUtil masks the number before it is shown.
            tvStatu.setText("当前绑定新手机号:" + HideDataUtil.hidePhoneNo(newMobile));
        } else {
            if (loginVo != null && loginVo.getDriver() != null) {
                tvStatu.setText("当前绑定手机号:" + HideDataUtil.hidePhoneNo(loginVo.getDriver().getMobile()));
            }
        }

        etCode.setOnInputListener(new VerifyCodeEditText.OnInputListener() {
            @Override
            public void onComplete(String content) {
                // Only a full six-character code sends a request. Shorter input does nothing,
                // because onChange and onClear are empty.
                if (!TextUtils.isEmpty(content) && 6 == content.length()) {
                    if (isNew) { //修改新手机号
                        mPresenter.updateNewMobile(oldMobile, newMobile, content,driverId);
                    } else {
                        // Checks the code against the driver mobile cached in loginVo; the outcome
                        // arrives in verifyCheckCodeSuccess.
                        mPresenter.verifyCheckCode(loginVo.getDriver().getMobile(), content);
                    }
                }
            }

            @Override
            public void onChange(String content) {

            }

            @Override
            public void onClear() {

            }
        });
    }

    /**
     * 验证码CountDown
     */
    private void bindCountDown(TextView tvSend) {
        // Disables the send view, shows each tick's text on it, and re-enables it with the resend
        // label when CountDownUtil reports the end.
        tvSend.setEnabled(false);
        CountDownUtil.modifyPhoneCountDown(new CountDownUtil.OnCountDownListener() {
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


    /**
     * The parameter isNew shadows the field, so the success toast depends only on what the
     * presenter passes.
     */
    @Override
    public void updateSuccess(boolean isNew) {
        LoginVo info = DataHolder.getInstance().getLoginVo();

        if (info != null && info.getAccount() != null) {
            AccountBean bean = info.getAccount();
            bean.setMobile(newMobile);
            bean.setLoginName(newMobile);
        }
        if (info != null && info.getDriver() != null) {
            info.getDriver().setMobile(newMobile);
        }
        // The account mobile, login name and driver mobile are each set to newMobile only if that
        // part exists, then the object is written back through DataHolder.
        if (info != null) DataHolder.getInstance().updateLoginVo(info);
        PasswordHelper.saveUserName(this, newMobile, true);
        if (isNew){
            showToast(getResources().getString(R.string.update_mobile_success));
        }

        // Posts event code 131094 with no payload, then calls ActivityManager.exit and opens the
        // login route.
        EventBus.getDefault().post(new MessageEvent<>(131094, null));
        ActivityManager.exit();
        ARouter.getInstance().build("/logis_app/LoginActivity").navigation();
    }

    /**
     * Shows the unmasked number the code went to, and starts the countdown only after the send
     * succeeds.
     */
    @Override
    public void getCheckCodeSuccess() {
        if (isNew) {
            tvStatu.setText("验证码已发送到:" + newMobile);
        } else if (loginVo != null && loginVo.getDriver() != null) {
            tvStatu.setText("验证码已发送到:" + loginVo.getDriver().getMobile());
        }
        bindCountDown(tvCheckCode);
    }

    /**
     * Only old-number mode moves on, passing the verified mobile to the second step and closing
     * this screen. In new-number mode this callback does nothing.
     */
    @Override
    public void verifyCheckCodeSuccess(String mobile, String checkCode) {
        if (!isNew) {
            ARouter.getInstance().build("/logis_app/ModifyPhone2Activity").withString("mobile", mobile).navigation();
            finish();
        }
    }

    @OnClick({R.id.imgbtnBack, R.id.tvCheckCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:  // 返回
                finish();
                break;
            case R.id.tvCheckCode: // 发送验证码
                // In old-number mode a code is requested only when a cached driver exists,
                // otherwise the tap is ignored. In new-number mode it always goes to newMobile.
                if (isNew || loginVo != null && loginVo.getDriver() != null) {
                    if (isNew) {
                        mPresenter.getCheckCode(newMobile, type);
                    } else {
                        mPresenter.getCheckCode(loginVo.getDriver().getMobile(), type);
                    }
                    break;
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds views and click handlers through ModifyPhoneActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // Clears CountDownUtil's shared countdown state when this screen is destroyed.
        CountDownUtil.resetAll();
        super.onDestroy();
    }
}
