/*
 * Second screen of a phone-number change. The user types a new number, and Save passes it to the
 * presenter together with the current mobile and the driver id. When the presenter reports
 * success, the screen routes on to the modify-phone page with the old and new numbers. The
 * starting Intent supplies mobile, driverId and identityCard through ARouter injection. Leaving by
 * the back button or the hardware back key opens the ID-card edit screen when identityCard is set;
 * otherwise the screen just closes.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.ModifyPhone2Presenter;
import com.eldetix.driver.ui.view.ModifyPhone2View;
import com.eldetix.driver.widget.LoginInputView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

/**
 * * 功能描述：更改手机号 - 第二步
 */
public class ModifyPhone2Activity extends MBaseActivity<ModifyPhone2Presenter> implements ModifyPhone2View {

    @BindView(R.id.livPhone)
    LoginInputView livPhone;
    
    private String type = "1";

    /**
     * Must not be private, because the ARouter injector assigns it directly from within the
     * package.
     */
    @Autowired
    String mobile;

    @Autowired
    public String driverId;

    @Autowired
    public String identityCard;

    @Override
    public void initPresenter() {
        mPresenter = new ModifyPhone2Presenter();
        mPresenter.attachView(this,this);
    }

    @Override
    protected void initView(Bundle mSavedInstanceState) {
        reSizeContent();
        StatusBarUtil.setStatusBarDarkTheme(activity,true);
    }

    @Override
    public void checkNewMobileSuccess() {
        ARouter.getInstance().build("/logis_app/ModifyPhoneActivity")
                .withString("oldMobile",mobile)
                .withString("newMobile",livPhone.getText().toString())
                .withBoolean("isNew",true)
                .withString("driverId",driverId)
                .navigation();
    }

    @Override
    protected void initData(Bundle mSavedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate, because the required-view lookups fail unless the layout has
        // been inflated by then.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.imgbtnBack, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                // Without an identity card the screen simply closes; with one, the ID-card edit
                // page is opened with that value before closing.
                if (TextUtils.isEmpty(identityCard)){
                    finish();
                }else {
                    ARouter.getInstance().build("/logis_app/EditIdCardActivity")
                            .withString("identityCard",identityCard)
                            .navigation();
                    finish();
                }
                break;
            case R.id.tvSave:
                mPresenter.checkNewMobile(livPhone.getText().toString(), mobile,driverId);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back-button branch and returns true, so the system's default back handling
        // does not also run.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (TextUtils.isEmpty(identityCard)){
                finish();
            }else {
                ARouter.getInstance().build("/logis_app/EditIdCardActivity")
                        .withString("identityCard",identityCard)
                        .navigation();
                finish();
            }
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_modify_phone2;
    }
}
