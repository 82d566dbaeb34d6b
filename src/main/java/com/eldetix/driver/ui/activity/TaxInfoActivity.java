/*
 * Shows tax details. initView asks the presenter for them, and getTaxInfo, the TaxInfoView
 * callback, fills five text views, passing the supervisor and tax officer names through
 * HideDataUtil.hideName. A back image closes the screen.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.presenter.TaxInfoPresenter;
import com.eldetix.driver.ui.view.TaxInfoView;
import com.eldetix.driver.utils.HideDataUtil;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.TaxInfoVo;
import com.valsavan.base.systembar.StatusBarUtil;

public class TaxInfoActivity extends MBaseActivity<TaxInfoPresenter> implements TaxInfoView {

    @BindView(R.id.tvCreditCode)
    TextView tvCreditCode;
    @BindView(R.id.tvSupervisor)
    TextView tvSupervisor;
    @BindView(R.id.tvTaxPersonnel)
    TextView tvTaxPersonnel;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvTaxTel)
    TextView tvTaxTel;

    @Override
    public void initPresenter() {
        mPresenter = new TaxInfoPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        setTitle(R.string.me_tax);
        mPresenter.getTaxInfo();
    }

    @Override
    public void getTaxInfo(TaxInfoVo data) {
        // A null result leaves all five fields at their layout defaults.
        if (data != null) {
            tvCreditCode.setText(data.getUniscid());
            // The two names are shown as hideName returns them; the credit code, authority and
            // phone number are shown as received.
            tvSupervisor.setText(HideDataUtil.hideName(data.getSupervisor()));
            tvTaxPersonnel.setText(HideDataUtil.hideName(data.getTaxOfficer()));
            tvUnit.setText(data.getTaxAuthority());
            tvTaxTel.setText(data.getTaxOfficerMobile());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the five text views and the back image click handler to this activity.
        ButterKnife.bind(this);
    }


    /**
     * The back image only finishes the activity, with the same effect as the default system back
     * key.
     */
    @OnClick({R.id.imgTaxBack})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_tax_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
