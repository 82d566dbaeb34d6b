/*
 * Lets a driver pick one of two contract buttons and a year, then opens either a contract viewer
 * or a signing screen. A tap on either button asks for storage permission, then shows a bottom
 * popup of current and next year; the choice sets signCompany and signType and calls the
 * presenter's checkStatus with driverId. The presenter answers through checkStatus, which keeps
 * the returned SignDetailVo and requests checkDownLoadStatus. That answer arrives in
 * checkDownloadStatus, which routes by whether the stored detail is null, so each callback relies
 * on the fields set by the step before it.
 */
package com.eldetix.driver.haier.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.haier.ui.presenter.HaierESignPresenter;
import com.eldetix.driver.haier.ui.view.HaierESignView;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.SignDetailVo;
import com.valsavan.base.systembar.StatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HaierESignActivity extends MBaseActivity<HaierESignPresenter> implements HaierESignView {
    @BindView(R.id.imgbtnBack)
    ImageView imgbtnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btn_shuzhi)
    Button btnShuzhi;
    @BindView(R.id.btn_yunshun)
    Button btnYunshun;
    @BindView(R.id.tvAuthExplain)
    TextView tvAuthExplain;

    private List<Disposable> disposables=new ArrayList<>();
    private String signType;//0今年 1 次年
    private String signCompany;// 0: btn_yunshun 1: btn_shuzhi
    /**
     * Set in initPresenter and used by the popup callbacks, so it must exist before any button is
     * clicked.
     */
    private HaierESignPresenter mPresenter;
    private String driverId;
    /**
     * Result of the last checkStatus reply; null sends checkDownloadStatus to the signing screen
     * instead of the viewer.
     */
    private SignDetailVo signDetailVo;

    @Override
    public void initPresenter() {
        mPresenter = new HaierESignPresenter();
        // Attaching this activity as the view is what lets the presenter deliver checkStatus and
        // checkDownloadStatus back here.
        mPresenter.attachView(this, this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("选择合同模板");

        // If there is no login or no driver, driverId stays null and is passed as null to both
        // presenter queries.
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (null != loginVo && null != loginVo.getDriver()) {
            driverId = loginVo.getDriver().getDriverId();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        tvAuthExplain.setText("加盟车司机请分别点击以下两份合同，两份合同需要全部签署。");
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_haier_e_sign;
    }

    @OnClick({R.id.imgbtnBack, R.id.btn_shuzhi, R.id.btn_yunshun})
    public void onViewClicked(View view) {
        // Built on every click, even for back, and captured by the popup listeners below; index 0
        // is the current year, index 1 the next.
        List<String> items = new ArrayList<String>();
        items.add(getResources().getString(R.string.year_now));
        items.add(getResources().getString(R.string.year_next));
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // The first child of the window's content frame is the root of this activity's layout,
        // passed to the popup as both of its view arguments.
        ViewGroup llContent = (ViewGroup) contentView.getChildAt(0);

        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.btn_shuzhi:
                // The popup only appears from onGranted, so without storage permission nothing is
                // chosen and no query is made.
                new PermissionUtil(activity).setCallBack(new PermissionUtil.CallBack() {
                    @Override
                    public void onGranted() {
                        signCompany = "1";
                        new PopUtils().showBottomPops(activity, items, "", llContent, llContent, null, new PopUtils.OnPopItemClickListener() {
                            @Override
                            public void onItemClick(String item) {
                                // Matches the clicked text against the same resources used to
                                // build items; any other text leaves signType unchanged and sends
                                // no query.
                                if (getResources().getString(R.string.year_now).equals(item)) {
                                    signType = "0";
                                    mPresenter.checkStatus(driverId, signCompany, signType);
                                } else if (getResources().getString(R.string.year_next).equals(item)) {
                                    signType = "1";
                                    mPresenter.checkStatus(driverId, signCompany, signType);
                                }
                            }
                        });
                    }
                }).showPermission(PermissionUtil.STORAGE);
                break;
            case R.id.btn_yunshun:
                new PermissionUtil(activity).setCallBack(new PermissionUtil.CallBack() {
                    @Override
                    public void onGranted() {
                        signCompany = "0";
                        new PopUtils().showBottomPops(activity, items, "", llContent, llContent, null, new PopUtils.OnPopItemClickListener() {
                            @Override
                            public void onItemClick(String item) {
                                if (getResources().getString(R.string.year_now).equals(item)) {
                                    signType = "0";
                                    mPresenter.checkStatus(driverId, signCompany, signType);
                                } else if (getResources().getString(R.string.year_next).equals(item)) {
                                    signType = "1";
                                    mPresenter.checkStatus(driverId, signCompany, signType);
                                }
                            }
                        });
                    }
                }).showPermission(PermissionUtil.STORAGE);
                break;
        }
    }

    @Override
    public void checkStatus(SignDetailVo signDetailVo) {
        this.signDetailVo = signDetailVo;
        // Reads signCompany and signType from the fields at this moment, so it uses whatever the
        // most recent popup choice stored.
        mPresenter.checkDownLoadStatus(driverId, signCompany, signType);
    }

    @Override
    public void checkDownloadStatus(Object object) {
        // The argument is not read and only the stored detail decides: with a detail the viewer
        // opens its personal PDF path, with none the signing screen gets signCompany and signType,
        // for example "1" and "0" after btn_shuzhi and the current year.
        if (null != signDetailVo) { //查看协议
            String showUrl = signDetailVo.getPersonalPdfPath();
            ARouter.getInstance()
                    .build("/logis_app/ElectronicContractActivity")
                    .withString("pdfUrl", showUrl)
                    .navigation();
        } else { //签署协议
            ARouter.getInstance()
                    .build("/logis_app/SignElectronicContractActivity")
                    .withString("signCompany", signCompany)
                    .withString("signType", signType)
                    .navigation();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes each entry still live in the list, skipping null ones, after the base class has
        // run its own teardown.
        for (Disposable disposable : disposables) {
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
