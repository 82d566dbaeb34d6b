/*
 * Shows the transport agreement PDF. The URL comes in as a route extra and is passed to the
 * presenter from initView. The presenter is handed this activity through attachView and can then
 * call showPdf, which puts a PDF fragment into the content frame. Unlike the statement screen, the
 * title comes from a string resource.
 */
package com.eldetix.driver.haier.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldetix.driver.R;
import com.eldetix.driver.haier.ui.presenter.ElectronicContractPresenter;
import com.eldetix.driver.haier.ui.view.EletronicContractView;
import com.eldetix.driver.ui.fragment.ShowPdfJsFragment;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

public class ElectronicContractActivity extends MBaseActivity<ElectronicContractPresenter> implements EletronicContractView {

    @Autowired(name = "pdfUrl")
    String pdfUrl;

    /**
     * This field hides the inherited mPresenter. initPresenter and initView in this class both
     * write and read this one, so it must be assigned before initView runs.
     */
    ElectronicContractPresenter mPresenter;

    @Override
    public void initPresenter() {
        mPresenter = new ElectronicContractPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_electronic_contract;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.trans_agreement_title);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // pdfUrl is null here if the route carried no "pdfUrl" extra.
        mPresenter.getPdf(pdfUrl);
    }


    @Override
    public void showPdf(String pdfUrl) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bd = new Bundle();
        bd.putString("pdfUrl", pdfUrl);
        // Replacing the fragment in flContent keeps at most one PDF fragment there, however many
        // times showPdf is called.
        transaction.replace(R.id.flContent, ShowPdfJsFragment.newInstance(bd));
        transaction.commit();
    }
}
