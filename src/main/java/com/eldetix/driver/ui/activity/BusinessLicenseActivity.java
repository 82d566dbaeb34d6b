/*
 * When the view is built, fetches the business licence image URL through the presenter and shows
 * it in ivLicense with Glide. An empty URL only shows a toast, and the image stays as it was.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.BusinessLicensePresenter;
import com.eldetix.driver.ui.view.BusinessLicenseView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

/**
 * 营业执照
 */
public class BusinessLicenseActivity extends MBaseActivity<BusinessLicensePresenter> implements BusinessLicenseView {

    ImageView ivLicense;

    @Override
    public void initPresenter() {
        mPresenter = new BusinessLicensePresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_business_license;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.me_business);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // ivLicense is found by hand instead of with @BindView. It is set before the request
        // starts, so the callback always finds it assigned.
        ivLicense = (ImageView) findViewById(R.id.ivLicense);
        mPresenter.getBusinessLicensePic();
    }

    @Override
    public void getBusinessLicensePic(String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            showToast(R.string.business_license_isnull);
            return;
        }
        // Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this).load(picUrl).into(ivLicense);
    }
}
