/*
 * Shows a transport agreement as a PDF. After ARouter injects pdfUrl and isSingle, initView picks
 * one of two titles by isSingle and asks the TransAgreementPresenter for the document. The
 * presenter calls back showPdf, which puts a ShowPdfJsFragment with the url into R.id.flContent.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.fragment.ShowPdfJsFragment;
import com.eldetix.driver.ui.presenter.TransAgreementPresenter;
import com.eldetix.driver.ui.view.TransAgreementView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

public class TransAgreementActivity extends MBaseActivity<TransAgreementPresenter> implements TransAgreementView {

    @Autowired()
    String pdfUrl;

    @Autowired()
    boolean isSingle;


    @Override
    public void initPresenter() {
        mPresenter = new TransAgreementPresenter();
        // The presenter gets this activity both as its view and as a second argument.
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initView(Bundle state) {
        // True selects the single-sign title; false, or no extra at all, selects the agreement
        // title.
        if (isSingle) {
            setTitle(R.string.order_list_detail_single_sign);
        } else {
            setTitle(R.string.trans_agreement_title);
        }
        StatusBarUtil.setStatusBarDarkTheme(this.activity, true);
        // pdfUrl may be null if the extra was missing; it is passed on as is.
        mPresenter.getPdf(pdfUrl, isSingle);
    }

    @Override
    protected void initData(Bundle state) {

    }

    @Override
    protected int getLayoutId(Bundle state) {
        return R.layout.logis_activity_trans_agreement;
    }

    @Override
    public void showPdf(String pdfUrl) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("pdfUrl", pdfUrl);
        // replace removes any fragment already in flContent, so a repeat call shows only the
        // newest PDF.
        transaction.replace(R.id.flContent, ShowPdfJsFragment.newInstance(bundle));
        transaction.commit();
    }
}
