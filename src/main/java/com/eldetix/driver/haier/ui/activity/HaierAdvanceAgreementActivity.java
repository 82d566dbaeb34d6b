/*
 * Shows the freight advance fee confirmation letter as a PDF. A settlement id and a receipt date
 * arrive as route extras, and initView passes both to the presenter instead of a ready URL. The
 * presenter reaches this activity through attachView and can call showPdf with a URL, which is
 * wrapped in a PDF fragment in the content frame.
 */
package com.eldetix.driver.haier.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldetix.driver.R;
import com.eldetix.driver.haier.ui.presenter.HaierAdvanceAgreementPresenter;
import com.eldetix.driver.haier.ui.view.HaierAdvanceAgreementView;
import com.eldetix.driver.ui.fragment.ShowPdfJsFragment;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

/**
 * 运费垫付费用确认函
 */

public class HaierAdvanceAgreementActivity extends MBaseActivity<HaierAdvanceAgreementPresenter> implements HaierAdvanceAgreementView {

    /**
     * Injected from the "settlementId" extra, together with receiptDate below. Both are needed by
     * initView.
     */
    @Autowired(name = "settlementId")
    String settlementId;

    @Autowired(name = "receiptDate")
    String receiptDate;

    @Override
    public void initPresenter() {
        mPresenter = new HaierAdvanceAgreementPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_advance_agreement;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    public void showPdf(String pdfUrl) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bd = new Bundle();
        bd.putString("pdfUrl", pdfUrl);
        // replace keeps a single PDF fragment in flContent even if showPdf runs more than once.
        transaction.replace(R.id.flContent, ShowPdfJsFragment.newInstance(bd));
        transaction.commit();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("费用确认函");
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // The argument order is settlement id first, then receipt date. Either may be null if its
        // extra was not supplied.
        mPresenter.getPdf(settlementId, receiptDate);

    }

}
