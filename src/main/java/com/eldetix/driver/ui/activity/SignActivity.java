/*
 * Handles agreement signing in three modes chosen by the routed flags: single signing for one
 * waybill (isSingle), the isZx agreement, or an ordinary transport agreement. initView sets the
 * title and checkbox text, registers for EventBus and asks the presenter for the PDF, which
 * showPdf places in flContent. Tapping sign sends the mode's request for the logged-in driver.
 * signSuccess then either requests order details for the bound order or routes to the matching
 * agreement screen. In single mode the sign button stays disabled until an EVENT_TYPE_SINGLE_SIGN
 * message arrives.
 */
package com.eldetix.driver.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.fragment.ShowPdfJsFragment;
import com.eldetix.driver.ui.presenter.SignPresenter;
import com.eldetix.driver.ui.view.SignView;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.Event;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OrderListVo;
import com.eldetix.network.vo.SignDetailVo;
import com.valsavan.base.systembar.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignActivity extends MBaseActivity<SignPresenter> implements SignView {

    /**
     * 征信姓名
     */
    @Autowired
    String name;
    /**
     * 征信身份证
     */
    @Autowired
    String idCode;
    /**
     * true：征信运输协议   false：普通运输协议
     */
    @Autowired
    boolean isZx;
    /**
     * true：单次签收申请
     */
    @Autowired
    boolean isSingle;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;

    /**
     * The order passed under "orderListVo". Single mode reads its waybill id without a null check,
     * so it must be present there.
     */
    @Autowired(name = "orderListVo")
    OrderListVo.ListBean listBean;
    @BindView(R.id.tvSign)
    TextView tvSign;

    /**
     * Dismissed and cleared in signSuccess when set.
     */
    private DialogInterface dialog;

    @Override
    public void initPresenter() {
        mPresenter = new SignPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        // The guard prevents a second registration, which EventBus rejects with an exception, if
        // initView runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Title and hint are set in two steps: isZx first picks one of two text pairs, then
        // isSingle overrides both. When both flags are true, the single-sign texts win.
        if (isZx) {
            setTitle(R.string.order_list_detail_trans_agreement_title_zx);
            cbAgreement.setText(R.string.trans_agreement_zx_hint);
        } else {
            setTitle(R.string.trans_agreement_title);
            cbAgreement.setText(R.string.trans_agreement_check_hint);
        }
        if (isSingle) {
            setTitle(R.string.order_list_detail_single_sign);
            cbAgreement.setText(R.string.trans_agreement_single_sign_hint);
            // The button starts disabled in single mode; onEventMainThread enables it again.
            tvSign.setEnabled(false);
            mPresenter.singleSignShowPdf(listBean.getWaybillId());
        } else {
            mPresenter.getPdf(name, idCode, isZx);
        }
    }

    @OnClick(R.id.tvSign)
    public void onSignClick(View view) {
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        // With no logged-in driver or no driver record, the tap does nothing and shows no message.
        if (loginVo != null && loginVo.getDriver() != null) {
            if(isSingle){
                // Only single mode checks the checkbox itself; the other modes pass
                // cbAgreement.isChecked() on to the presenter.
                if (!cbAgreement.isChecked()){
                    showToast(R.string.trans_agreement_single_sign_hint);
                    return;
                }
                mPresenter.singleSignResult(listBean.getWaybillId());
            }else {
                if (isZx) {
                    mPresenter.signZx(loginVo.getDriver().getDriverId(), cbAgreement.isChecked());
                }else {
                    // If both are null, the plain sign request is used. If either is set,
                    // signWithParam sends both, so name "A" with idCode null still takes
                    // signWithParam.
                    if (name == null && idCode == null) {
                        mPresenter.sign(loginVo.getDriver().getDriverId(), cbAgreement.isChecked());
                    } else {
                        mPresenter.signWithParam(loginVo.getDriver().getDriverId(), name, idCode, cbAgreement.isChecked());
                    }
                }
            }

        }
    }

    @Override
    public void showPdf(String url) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("pdfUrl", url);
        // Besides the URL, the mode flag goes into the fragment arguments under "isSingle".
        bundle.putBoolean("isSingle", isSingle);
        // replace keeps a single PDF fragment in flContent across repeated calls.
        fragmentTransaction.replace(R.id.flContent, ShowPdfJsFragment.newInstance(bundle));
        fragmentTransaction.commit();
    }

    @Override
    public void signSuccess(SignDetailVo signDetailVo) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        showToast(R.string.driver_sign_success);
        // With an order bound, the flow continues through the presenter's order detail request
        // with the flag "1". Without one, the user is routed to an agreement screen.
        if(listBean!=null){
            mPresenter.getOrderDetail(listBean.getWaybillId(), listBean, isZx, "1");
        }else {
            if(isZx){
                // The isZx path opens the TransAgreementZxActivity route with the personal PDF
                // path and closes this screen.
                ARouter.getInstance().build("/logis_app/TransAgreementZxActivity").withString("pdfUrl", signDetailVo.getPersonalPdfPath()).navigation();
                finish();
            } else {
                // For a null detail the screen stays open and asks the presenter for the driver's
                // sign detail instead of navigating.
                if (signDetailVo == null) {
                    mPresenter.getDriverSignDetail();
                } else {
                    ARouter.getInstance().build("/logis_app/TransAgreementActivity").withString("pdfUrl", signDetailVo.getPersonalPdfPath()).navigation();
                    finish();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        // Non-MessageEvent events, and message events of any other type, are ignored.
        if (event instanceof MessageEvent) {
            int type = (((MessageEvent) event).getMessageType());
            // PDF 展示完成后才允许签收
            if (type == MessageType.EVENT_TYPE_SINGLE_SIGN) {
                tvSign.setEnabled(true);
            }
        }
    }


    @Override
    public void wayBills(List<OrderListVo.ListBean> list) {
        // More than one waybill just closes this screen. Zero, one or a null list opens the
        // loading screen for the bound order with type 0.
        if(list!=null&&list.size()>1){
            finish();
        }else {
            ARouter.getInstance().build("/logis_app/LoadingActivity").withParcelable("orderListVo", listBean).withInt("type",0).navigation();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the checkbox, the sign text and its click handler to this activity.
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_sign;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }
}
