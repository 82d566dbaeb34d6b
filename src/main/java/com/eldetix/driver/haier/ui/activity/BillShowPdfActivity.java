/*
 * Shows a statement PDF in the content frame. The title and URL arrive as route extras. initView
 * sets the title and hands the URL to the presenter. showPdf is the view method given to that
 * presenter through attachView, and it builds a PDF fragment from the URL it is passed.
 */
package com.eldetix.driver.haier.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldetix.driver.R;
import com.eldetix.driver.haier.ui.presenter.BillShowPdfPresenter;
import com.eldetix.driver.haier.ui.view.BillShowPdfView;
import com.eldetix.driver.ui.fragment.ShowPdfJsFragment;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

/**
 * 查看对账单
 */

public class BillShowPdfActivity extends MBaseActivity<BillShowPdfPresenter> implements BillShowPdfView {

    /**
     * Filled from the "title" extra by the autowired injector before initView reads it.
     */
    @Autowired(name = "title")
    String title;

    @Autowired(name = "pdfUrl")
    String pdfUrl;

    @Override
    public void initPresenter() {
        mPresenter = new BillShowPdfPresenter();
        // initView dereferences mPresenter, so it must already be set here or getPdf would fail on
        // a null presenter.
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bill_show_pdf;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(title);
        StatusBarUtil.setStatusBarDarkTheme(activity,true);
        mPresenter.getPdf(pdfUrl);
    }


    @Override
    public void showPdf(String pdfUrl) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bd = new Bundle();
        bd.putString("pdfUrl", pdfUrl);
        // replace, rather than add, means a second showPdf call swaps out the earlier PDF fragment
        // in flContent instead of stacking another on top.
        transaction.replace(R.id.flContent, ShowPdfJsFragment.newInstance(bd));
        transaction.commit();
    }
}
