/*
 * Shows a payee agreement PDF. initView asks PayeeAgreementPresenter for the document, and the
 * presenter calls back showPdf with a URL, which is shown in a ShowPdfJsFragment inside flContent.
 * idCard is injected from the launching intent before initView reads it.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.fragment.ShowPdfJsFragment;
import com.eldetix.driver.ui.presenter.PayeeAgreementPresenter;
import com.eldetix.driver.ui.view.PayeeAgreementView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

public class PayeeAgreementActivity extends MBaseActivity<PayeeAgreementPresenter> implements PayeeAgreementView {

    /**
     * 证件号码
     */
    String idCard;

    @Override
    public void initPresenter() {
        mPresenter = new PayeeAgreementPresenter();
        (mPresenter).attachView(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.pay_agreement_title);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // Without an ID number the presenter's getPdf(null) path is used. With one, the presenter
        // is asked through getPdfUrl for the URL for that number.
        if (idCard == null) {
            mPresenter.getPdf(null);
        } else {
            mPresenter.getPdfUrl(idCard);
        }
    }

    @Override
    public void showPdf(String pdfUrl) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("pdfUrl", pdfUrl);
        // replace swaps out any fragment already in flContent, so a repeated showPdf does not
        // stack a second one.
        transaction.replace(R.id.flContent, ShowPdfJsFragment.newInstance(bundle));
        transaction.commit();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_payee_agreement;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
