/*
 * Runs the password-change screen: three input views for the old password, new password and repeat
 * are limited by input filters. Tapping save hides the keyboard and forwards the three raw texts
 * to ModifyPwdPresenter.modify. This class does no comparison or validation of the texts itself.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.ModifyPwdPresenter;
import com.eldetix.driver.ui.view.ModifyPwdView;
import com.eldetix.driver.utils.textFilter.NoChineseFilter;
import com.eldetix.driver.utils.textFilter.NoSpaceFilter;
import com.eldetix.driver.widget.LoginInputView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.app.App;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.AndroidUtil;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends MBaseActivity<ModifyPwdPresenter> implements ModifyPwdView {
    @BindView(R.id.livOldPwd)
    LoginInputView livOldPwd;
    @BindView(R.id.livNewPwd)
    LoginInputView livNewPwd;
    @BindView(R.id.livNewPwdRepeat)
    LoginInputView livNewPwdRepeat;

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view, so the result of modify is reported
        // through ModifyPwdView.
        mPresenter = new ModifyPwdPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_modify_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        reSizeContent();
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        setTitle(R.string.account_modify_pwd);

        // Each field gets its own filter array that blocks Chinese characters and spaces and caps
        // length at 20, so a pasted 25-character value keeps only its first 20 characters.
        livOldPwd.getEditText().setFilters(new InputFilter[]{new NoChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(20)});
        livNewPwd.getEditText().setFilters(new InputFilter[]{new NoChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(20)});
        livNewPwdRepeat.getEditText().setFilters(new InputFilter[]{new NoChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(20)});
    }

    @OnClick({R.id.tvSave})
    public void onSaveClick(View view) {
        // LoginInputView's getText supplies each value, read at tap time.
        String pwd = livOldPwd.getText();
        String newPwd = livNewPwd.getText();
        String repeatPwd = livNewPwdRepeat.getText();
        // Hides the keyboard before the presenter call.
        AndroidUtil.hideKeyboard(App.mContext, livNewPwdRepeat);
        mPresenter.modify(pwd, newPwd, repeatPwd);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
