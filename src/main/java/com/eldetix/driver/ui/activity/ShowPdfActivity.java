/*
 * Shows a PDF without setting a title. The routed pdfUrl goes to the presenter in initView, and
 * showPdf, the ShowPdfView callback, places a ShowPdfJsFragment for the URL it receives in the
 * llContent container.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.fragment.ShowPdfJsFragment;
import com.eldetix.driver.ui.presenter.ShowPdfPresenter;
import com.eldetix.driver.ui.view.ShowPdfView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

public class ShowPdfActivity extends MBaseActivity<ShowPdfPresenter> implements ShowPdfView {

    /**
     * Injected from the "pdfUrl" extra; null when the extra is absent.
     */
    @Autowired
    String pdfUrl;

    @Override
    public void initPresenter() {
        mPresenter = new ShowPdfPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // Requests the PDF on every initView without checking for a restored fragment. The replace
        // in showPdf still leaves only one fragment in the container.
        mPresenter.getPdf(pdfUrl);
    }


    @Override
    public void showPdf(String url) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // Uses the same "pdfUrl" argument key as the other screens that open ShowPdfJsFragment.
        bundle.putString("pdfUrl",url);
        // Each call replaces whatever fragment is currently in llContent.
        fragmentTransaction.replace(R.id.llContent, ShowPdfJsFragment.newInstance(bundle));
        fragmentTransaction.commit();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_show_pdf;
    }
}
