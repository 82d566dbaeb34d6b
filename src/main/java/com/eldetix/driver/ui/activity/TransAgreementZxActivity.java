/*
 * Shows a PDF agreement with a fixed title. initView asks the TransAgreementZxPresenter for the
 * document at the injected pdfUrl. The presenter answers through showPdf, which swaps a
 * ShowPdfJsFragment into R.id.flContentZx. It follows the same steps as TransAgreementActivity but
 * has no isSingle flag, and it uses its own layout and container.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.fragment.ShowPdfJsFragment;
import com.eldetix.driver.ui.presenter.TransAgreementZxPresenter;
import com.eldetix.driver.ui.view.TransAgreementZxView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

public class TransAgreementZxActivity extends MBaseActivity<TransAgreementZxPresenter> implements TransAgreementZxView {

    @Autowired()
    String pdfUrl;

    @Override
    public void initPresenter() {
        mPresenter = new TransAgreementZxPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initView(Bundle state) {
        setTitle(R.string.order_list_detail_trans_agreement_title_zx);
        StatusBarUtil.setStatusBarDarkTheme(this.activity, true);
        // Unlike the other agreement screen, only the url is sent, with no single-sign flag.
        mPresenter.getPdf(pdfUrl);
    }

    @Override
    protected void initData(Bundle state) {

    }

    @Override
    protected int getLayoutId(Bundle state) {
        return R.layout.activity_trans_agreement_ax;
    }

    @Override
    public void showPdf(String pdfUrl) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("pdfUrl", pdfUrl);
        // replace clears any earlier fragment in the container; commit schedules the change rather
        // than applying it at once.
        transaction.replace(R.id.flContentZx, ShowPdfJsFragment.newInstance(bundle));
        transaction.commit();
    }
}
