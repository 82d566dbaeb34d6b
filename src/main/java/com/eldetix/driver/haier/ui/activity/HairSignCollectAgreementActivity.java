/*
 * Shows a collection-authorization agreement as a PDF and lets the driver sign it. initView sets
 * the title and asks the presenter for the PDF. The presenter then calls downloadAgreement with a
 * URL, which places a PDF-viewer fragment in flContent. Tapping sign only proceeds when the
 * agreement checkbox is ticked. The presenter then signs, and signAgreement reports success.
 * Leaving by the back button and leaving after a successful signature both post the same
 * MessageEvent code, 131093, before finishing, so listeners are notified the screen closed either
 * way.
 */
package com.eldetix.driver.haier.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldetix.driver.R;
import com.eldetix.driver.haier.ui.presenter.SignCollectAgreementPresenter;
import com.eldetix.driver.haier.ui.view.SignCollectAgreementView;
import com.eldetix.driver.ui.fragment.ShowPdfJsFragment;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收款协议
 */
public class HairSignCollectAgreementActivity extends MBaseActivity<SignCollectAgreementPresenter> implements SignCollectAgreementView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;
    @BindView(R.id.flContent)
    FrameLayout flContent;

    /**
     * Disposables released in onDestroy; null entries and ones already disposed are skipped there.
     */
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    public void initPresenter() {
        // initView calls getPdf on mPresenter, so it depends on the presenter created and attached
        // here.
        mPresenter = new SignCollectAgreementPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hair_sign_collect_agreement;
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Binding looks up required views in the window, so it runs after super.onCreate; a
        // missing view here throws instead of leaving a null field.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title text is set in code rather than taken from the layout.
        tvTitle.setText("签署委托收款证明");
        mPresenter.getPdf();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.imgbtnBack, R.id.tvSign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                // The same event code as a successful signature is posted, so subscribers cannot
                // tell back from sign by the code alone.
                EventBus.getDefault().post(new MessageEvent<>(131093, null));
                finish();
                break;
            case R.id.tvSign:
                if (cbAgreement.isChecked()) {
                    mPresenter.getESign();
                } else {
                    // With the box unchecked only the hint toast is shown; no request is made.
                    showToast(getResources().getString(R.string.haier_agreement_check_hint));
                }
                break;
        }
    }

    /**
     * Called by the presenter with the agreement's URL; the URL reaches the fragment under the
     * "pdfUrl" bundle key.
     */
    @Override
    public void downloadAgreement(String pdfUrl) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("pdfUrl", pdfUrl);
        // replace rather than add, so a second call swaps the viewer instead of stacking two in
        // flContent; commit applies asynchronously.
        transaction.replace(R.id.flContent, ShowPdfJsFragment.newInstance(bundle));
        transaction.commit();
    }

    @Override
    public void signAgreement() {
        showToast(getResources().getString(R.string.driver_sign_success));
        EventBus.getDefault().post(new MessageEvent<>(131093, null));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

}
