/*
 * Screen where the user enters a payee's name, mobile and ID number and submits them as a new
 * payee, with network work done by AddPayeePresenter and results returned through the AddPayeeView
 * callbacks. Typing a full 18-character ID triggers a lookup that may fill and lock the form. The
 * bind click first shows a permission dialog. If the entered ID equals the logged-in driver's, it
 * submits directly. Otherwise a verification dialog collects a code, and checkCodeSuccess submits.
 * A successful add posts an event, opens the next step and closes this screen. An add-bank-card
 * success event also closes it.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.presenter.AddPayeePresenter;
import com.eldetix.driver.ui.view.AddPayeeView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.DriverVerifyDialog;
import com.eldetix.driver.utils.textFilter.ChineseNameFilter;
import com.eldetix.driver.utils.textFilter.NoSpaceFilter;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.Event;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.logisticsbase.utils.PermissionCheckUtil;
import com.eldetix.network.vo.AddPayeeVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OcrBankCardVo;
import com.eldetix.network.vo.PayeeInfo;
import com.eldetix.network.vo.PayeeVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：添加收款人
 */
public class AddPayeeActivity extends MBaseActivity<AddPayeePresenter> implements AddPayeeView {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etIdNum)
    EditText etIdNum;
    @BindView(R.id.swDefault)
    Switch swDefault;

    /**
     * Created only on the ID-mismatch path, so it stays null when the direct-submit path is taken;
     * checkCodeSuccess dismisses it.
     */
    private DriverVerifyDialog dialog;
    /**
     * Read in initData; onBindClick compares the entered ID against this session's driver identity
     * card.
     */
    private LoginVo loginVo;
    private int isDefault;
    /**
     * Last ID sent for lookup, so the same 18-character value does not trigger a second request.
     */
    private String lastIdNum;
    /**
     * Injected from the "setDefault" extra; when true the default switch is locked in its checked
     * state.
     */
    boolean setDefault;

    /**
     * Injected from the "payeeVos" extra and passed unchanged to every addPayee call; null if the
     * extra was absent.
     */
    ArrayList<PayeeVo> payeeVos;

    @Override
    public void initPresenter() {
        mPresenter = new AddPayeePresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loginVo = DataHolder.getInstance().getLoginVo();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_add_payee;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers this screen so onEventMainThread receives posted MessageEvents.
        EventBus.getDefault().register(this);
        setTitle(R.string.payee_add_payee);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        //限制长度
        etName.setFilters(new InputFilter[]{new ChineseNameFilter(), new InputFilter.LengthFilter(50)});
        // The ID field rejects spaces and is capped at 18 characters, the exact length that
        // triggers the lookup below.
        etIdNum.setFilters(new InputFilter[]{new NoSpaceFilter(), new InputFilter.LengthFilter(18)});
        etIdNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is detached while the text is replaced, because setText would
                // otherwise call onTextChanged again and recurse; it is reattached right after.
                etIdNum.removeTextChangedListener(this);
                etIdNum.setText(s.toString().toUpperCase());
                // setText moves the cursor, so it is put back after the inserted characters:
                // typing one character at index 5 gives start 5, count 1, cursor 6.
                etIdNum.setSelection(start + count);
                etIdNum.addTextChangedListener(this);
                // A lookup is sent only at exactly 18 characters and only when the value differs
                // from lastIdNum. Deleting and retyping the same final character therefore sends
                // no new request.
                if (s.length() == 18 && !s.toString().equals(lastIdNum)) {
                    mPresenter.getDetailByIdNum(s.toString());
                    lastIdNum = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //默认收款人
        swDefault.setChecked(true);
        // The switch starts checked. Disabling it when setDefault is true means the submit always
        // sends 1 for the default flag.
        if (setDefault) {
            swDefault.setEnabled(false);
        } else {
            swDefault.setEnabled(true);
        }
    }

    @OnClick(R.id.tvBind)
    public void onBindClick(View view) {
        String title = getResources().getString(R.string.dialog_permission_title);
        String content = getResources().getString(R.string.dialog_permission_bank);
        // The form checks and the submit run only inside this dialog's callBack.
        PermissionCheckUtil.showPermissionDialog(activity, title, content, new PermissionCheckUtil.OnCallBackListener() {
            @Override
            public void callBack() {
                //核对是否本人
                if (TextUtils.isEmpty(etIdNum.getText().toString().trim())) {
                    // An empty or all-space ID shows a toast and stops before any comparison with
                    // the driver's ID.
                    ToastUtil.showShortlToast(getResources().getString(R.string.driver_auth_id_code_isnull));
                    return;
                }
                // A mismatch with the logged-in driver's identity card needs a verification code
                // first. A match submits at once. loginVo and its driver must be non-null here.
                if (!etIdNum.getText().toString().trim().equals(loginVo.getDriver().getIdentityCard())) {
                    dialog = new DriverVerifyDialog(AddPayeeActivity.this, new DriverVerifyDialog.CheckCodeListener() {
                        @Override
                        public void checkCode(String idCard, String vCode) {
                            // Sends the ID and code entered in the dialog; on success the
                            // presenter calls checkCodeSuccess, which performs the submit.
                            mPresenter.getCheckCode(idCard, vCode);
                        }
                    });
                    dialog.show();
                } else {
                    //直接请求数据
                    String payeeName = etName.getText().toString().trim();
                    String payeeMobile = etMobile.getText().toString().trim();
                    String payeeIdCard = etIdNum.getText().toString().trim();
                    // The default flag is 1 when the switch is checked and 0 otherwise.
                    mPresenter.addPayee(payeeName, payeeMobile, payeeIdCard, swDefault.isChecked() ? 1 : 0, payeeVos);
                }
            }
        }, null);
    }

    @Override
    public void bindPayeeSuccess(AddPayeeVo addPayeeVo) {
        // Tells other subscribers a payee was added; this screen's own handler ignores this
        // message type.
        EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_ADD_PAYEE_SUCCESS, null));
        // Opens the second step with the server's result as a Parcelable, then finish removes this
        // screen from the back stack.
        ARouter.getInstance().
                build("/logis_app/AddPayee2Activity")
                .withParcelable("addPayeeVo", addPayeeVo)
                .navigation(activity);
        finish();
    }

    //根绝身份证获取收款人信息
    @Override
    public void getPayeeInfoByIdNumSuccess(PayeeInfo payeeInfo) {
        // A null result leaves the fields unchanged and editable.
        if (payeeInfo != null) {
            // The fields arrive encrypted and are decrypted before display. Setting etIdNum fires
            // the watcher again, but no second lookup is sent if the decrypted ID equals
            // lastIdNum.
            etIdNum.setText(AESOperator.decryptECB(payeeInfo.getIdCard()));
            etMobile.setText(AESOperator.decryptECB(payeeInfo.getMobile()));
            etName.setText(AESOperator.decryptECB(payeeInfo.getPayeeName()));
            // All three inputs are locked, so the found payee's details are submitted as received.
            etName.setEnabled(false);
            etMobile.setEnabled(false);
            etIdNum.setEnabled(false);
        }
    }

    @Override
    public void ocrBankCardSuccess(OcrBankCardVo ocrBankCardInfo) {

    }

    @Override
    public void checkCodeSuccess() {
        // dialog is null when the direct path was used, so it is checked before dismissing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        //直接请求数据
        String payeeName = etName.getText().toString().trim();
        String payeeMobile = etMobile.getText().toString().trim();
        String payeeIdCard = etIdNum.getText().toString().trim();
        mPresenter.addPayee(payeeName, payeeMobile, payeeIdCard, swDefault.isChecked() ? 1 : 0, payeeVos);
    }

    @Override
    public void bindBankSuccess(String s) {

    }

    @Override
    public void uploadPicSuccess(List<UploadVo> uploadVoList) {

    }

    /***
     * 处理结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
        // Only MessageEvent instances are inspected; other Event types are ignored.
        if (event instanceof MessageEvent) {
            switch (((MessageEvent) event).getMessageType()) {
                // Closes this screen when a bank card is added, for example by the step opened
                // after binding.
                case MessageType.EVENT_TYPE_ADD_BANK_CARD_SUCCESS:
                    finish();
                    break;
            }
        }
    }
}
