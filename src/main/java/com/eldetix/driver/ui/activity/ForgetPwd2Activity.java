/*
 * Final step of password reset. The screen shows two new-password inputs and, on save, sends the
 * mobile and check code received from the previous screen, plus both entries, to the presenter.
 * When the presenter reports success through setPwdSuccess, the screen shows a toast and closes.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.ForgetPwd2Presenter;
import com.eldetix.driver.ui.view.ForgetPwd2View;
import com.eldetix.driver.utils.textFilter.NoChineseFilter;
import com.eldetix.driver.utils.textFilter.NoSpaceFilter;
import com.eldetix.driver.widget.LoginInputView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

public class ForgetPwd2Activity extends MBaseActivity<ForgetPwd2Presenter> implements ForgetPwd2View {

    @BindView(R.id.livNewPwd)
    LoginInputView livNewPwd;
    @BindView(R.id.livNewPwdRepeat)
    LoginInputView livNewPwdRepeat;
    /**
     * Filled from intent extras by the injector before use; the verify step of ForgetPwdActivity
     * supplies both values when it navigates here.
     */
    String mobile;
    String checkCode;

    @Override
    public void initPresenter() {
        mPresenter = new ForgetPwd2Presenter();
        mPresenter.attachView(this, (this));
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_forget_pwd2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        reSizeContent();
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // Both inputs get the same filter chain, and LengthFilter caps each entry at 20
        // characters.
        livNewPwd.getEditText().setFilters(new InputFilter[]{new NoChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(20)});
        livNewPwdRepeat.getEditText().setFilters(new InputFilter[]{new NoChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(20)});
    }

    @OnClick(R.id.tvSave)
    public void onSaveClick(View view) {
        // Both raw entries go to the presenter as they are, so comparing the two passwords and
        // validating them is left to it.
        mPresenter.setPwd(mobile, checkCode, livNewPwd.getText(), livNewPwdRepeat.getText());
    }

    @Override
    public void setPwdSuccess() {
        showToast(R.string.set_pwd_success);
        // Closing here returns the user past this step, because the previous step already finished
        // itself.
        finish();
    }
}
