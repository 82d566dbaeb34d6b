/*
 * Shows an insurance PDF. The route supplies pdfUrl, initView hands it to the presenter, and
 * showPdf, the ShowInsuranceView callback, adds a ShowPdfJsFragment for the URL it receives into
 * the flContent container.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.fragment.ShowPdfJsFragment;
import com.eldetix.driver.ui.presenter.ShowInsurancePresenter;
import com.eldetix.driver.ui.view.ShowInsuranceView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

public class ShowInsuranceActivity extends MBaseActivity<ShowInsurancePresenter> implements ShowInsuranceView {

    /**
     * Filled from the "pdfUrl" intent extra by ARouter injection; may be null.
     */
    @Autowired
    String pdfUrl;

    @Override
    public void initPresenter() {
        mPresenter = new ShowInsurancePresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.show_insurance_title);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // On recreation the fragment manager restores the earlier fragment into flContent. The PDF
        // is therefore requested only when the container is empty, which avoids stacking a second
        // fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.flContent) == null) {
            mPresenter.getPdf(pdfUrl);
        }
    }


    @Override
    public void showPdf(String url) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("pdfUrl",url);
        // Uses add rather than replace, so each showPdf call would stack another fragment on
        // flContent; the check in initView keeps this to one per fresh start.
        fragmentTransaction.add(R.id.flContent, ShowPdfJsFragment.newInstance(bundle));
        fragmentTransaction.commit();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_show_insurance;
    }
}
