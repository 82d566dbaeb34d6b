/*
 * Shows the transport electronic contract as a PDF and signs it for the logged-in driver. initView
 * sets the title and status bar and asks the presenter for the PDF, which arrives through showPdf
 * and is shown in a viewer fragment. Tapping sign needs a logged-in driver and a ticked checkbox.
 * It then requests storage permission, and only on grant asks the presenter to sign with the
 * driver's id. On success, signSuccess closes this screen and routes to a screen showing the
 * signed personal PDF.
 */
package com.eldetix.driver.haier.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.haier.ui.presenter.SignElectronicContractPresenter;
import com.eldetix.driver.haier.ui.view.SignElectronicContractView;
import com.eldetix.driver.ui.fragment.ShowPdfJsFragment;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.SignDetailVo;
import com.valsavan.base.systembar.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SignElectronicContractActivity extends MBaseActivity<SignElectronicContractPresenter> implements SignElectronicContractView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;
    /**
     * Holds the presenter created in initPresenter; all presenter calls in this class go through
     * this field.
     */
    private SignElectronicContractPresenter mPresenter;
    private List<Disposable> disposables = new ArrayList<>();
    /**
     * Dismissed and cleared when signing succeeds, if one is present.
     */
    private DialogInterface dialog;

    @Override
    public void initPresenter() {
        mPresenter = new SignElectronicContractPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_sign_electronic_contract;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.trans_agreement_title);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // Starts the PDF load; the result comes back through showPdf.
        mPresenter.getPdf();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.imgbtnBack, R.id.tvSign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                // Back simply closes the screen without posting any event.
                finish();
                break;
            case R.id.tvSign:
                LoginVo loginVo = DataHolder.getInstance().getLoginVo();
                // With no login data or no driver record, the tap is ignored silently, with no
                // toast.
                if (loginVo == null || loginVo.getDriver() == null) {
                    return;
                }
                if (cbAgreement.isChecked()) {
                    // Signing waits for storage permission; nothing in this method runs if
                    // permission is denied.
                    new PermissionUtil(activity).setCallBack(new PermissionUtil.CallBack() {
                        @Override
                        public void onGranted() {
                            // Uses the loginVo read at tap time, so the driver id cannot change
                            // between the tap and the permission grant.
                            mPresenter.getESign(loginVo.getDriver().getDriverId());
                        }
                    }).showPermission(PermissionUtil.STORAGE);
                } else {
                    showToast(getResources().getString(R.string.trans_agreement_check_hint));
                }
                break;
        }
    }

    @Override
    public void showPdf(String pdfUrl) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("pdfUrl", pdfUrl);
        transaction.replace(R.id.flContent, ShowPdfJsFragment.newInstance(bundle));
        transaction.commit();
    }

    @Override
    public void signSuccess(SignDetailVo signDetailVo) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        showToast(R.string.driver_sign_success);
        // finish removes this screen from the back stack, so returning from the next screen does
        // not land here; the navigation below still runs.
        finish();
        // Opens the contract screen by route path, passing the signed personal PDF's path as its
        // "pdfUrl" extra.
        ARouter.getInstance()
                .build("/logis_app/ElectronicContractActivity")
                .withString("pdfUrl", signDetailVo.getPersonalPdfPath())
                .navigation();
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
