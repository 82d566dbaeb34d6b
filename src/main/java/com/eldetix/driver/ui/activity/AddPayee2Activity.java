/*
 * Screen for entering, binding or removing a payee's bank card. initView fills the card number,
 * bank and city from payeeVo and then from addPayeeVo, whichever was injected. A text watcher on
 * the card field keeps bankCode and the shown bank name in step with the typed number. The bank,
 * the city and a card photo come back through onActivityResult; a photo is uploaded, its public
 * path is kept in bankCardPic and sent to OCR, and a recognised number is written into the card
 * field, which fires the watcher again. onBindClick either hands the collected values to the
 * presenter or asks to remove a bound card, and bindBankSuccess posts an event and closes the
 * screen.
 */
package com.eldetix.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cjt2325.cameralibrary.CameraBuilder;
import com.cjt2325.cameralibrary.JCamera;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.GlideEngine;
import com.eldetix.bankselect.BankParseHelper;
import com.eldetix.bankselect.OpenBankActivity;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.ui.presenter.AddPayeePresenter;
import com.eldetix.driver.ui.view.AddPayeeView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.HideDataUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.logisticsbase.utils.PermissionCheckUtil;
import com.eldetix.network.vo.AddPayeeVo;
import com.eldetix.network.vo.BankCodeVo;
import com.eldetix.network.vo.MsCityInfoBeanVo;
import com.eldetix.network.vo.OcrBankCardVo;
import com.eldetix.network.vo.PayeeInfo;
import com.eldetix.network.vo.PayeeVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddPayee2Activity extends MBaseActivity<AddPayeePresenter>implements AddPayeeView{
    @BindView(R.id.etCardNum)
    EditText etCardNum;
    @BindView(R.id.tvOpenBank)
    TextView tvOpenBank;
    @BindView(R.id.tvOpenBankCity)
    TextView tvOpenBankCity;
    @BindView(R.id.tvCardNumTitle)
    TextView tvCardNumTitle;
    @BindView(R.id.tvOpenBankTitle)
    TextView tvOpenBankTitle;
    @BindView(R.id.tvOpenBankCityTitle)
    TextView tvOpenBankCityTitle;
    @BindView(R.id.tvBind)
    TextView tvBind;
    @BindView(R.id.ivBank)
    ImageView ivBank;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;
    @BindView(R.id.llAgreement)
    LinearLayout llAgreement;

    /**
     * Bank code sent with addBank. It is set by the card-number watcher, by the stored payee data
     * in initView, or by the bank picker result, and it is reset to null when the typed number
     * matches no bank.
     */
    private String bankCode = null;
    /**
     * When restored from payee data, only the division code is filled in; the city picker replaces
     * it with the object it returns.
     */
    private MsCityInfoBeanVo cityInfoBean = null;
    /**
     * Public path of the last uploaded card photo. It stays null unless an upload succeeds and is
     * passed unchanged to addBank.
     */
    private String bankCardPic;

    // Injected from the intent extras "addPayeeVo" / "payeeVo"
    AddPayeeVo addPayeeVo;
    PayeeVo payeeVo;


    /**
     * Creates the presenter and attaches this activity as its view, so presenter callbacks such as
     * uploadPicSuccess and bindBankSuccess arrive here.
     */
    @Override
    public void initPresenter() {
        mPresenter = new AddPayeePresenter();
        mPresenter.attachView(this,this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_add_payee2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.payee_add_payee_bank_card);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // The watcher runs on every change, including the programmatic setText calls below and in
        // ocrBankCardSuccess, so any card number written into the field also looks up its bank.
        etCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //设置卡号后检测卡号的信息
                BankCodeVo codeVo = BankParseHelper.getBankCodesBean(charSequence.toString().replaceAll(" ",""));
                if (codeVo!=null){
                    tvOpenBank.setText(codeVo.getBankName());
                    bankCode = codeVo.getBankCode();
                }else {
                    tvOpenBank.setText("");
                    bankCode = null;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // A bind status of 0 leaves the fields editable and labels the button as add. Any other
        // value disables the fields, hides the photo button, the title drawables and the agreement
        // row, and labels the button as remove.
        if (payeeVo!=null){
            if (payeeVo.getBindBankcardStatus()==0){
                etCardNum.setEnabled(true);
                ivBank.setVisibility(View.VISIBLE);
                tvOpenBank.setEnabled(true);
                tvOpenBankCity.setEnabled(true);
                tvBind.setText(getResources().getString(R.string.payee_add_payee_bank_card));
            }else {
                etCardNum.setEnabled(false);
                ivBank.setVisibility(View.GONE);
                tvOpenBank.setEnabled(false);
                tvOpenBankCity.setEnabled(false);
                tvCardNumTitle.setCompoundDrawables(null,null,null,null);
                tvOpenBankTitle.setCompoundDrawables(null,null,null,null);
                tvOpenBankCityTitle.setCompoundDrawables(null,null,null,null);
                llAgreement.setVisibility(View.GONE);
                tvBind.setText(getResources().getString(R.string.payee_remove_payee_bank_card));
            }
            // The stored number is decrypted, passed through HideDataUtil.hideCardNo when the
            // status is not 0, then grouped by appending a space after every fourth character;
            // "1234567890123456" becomes "1234 5678 9012 3456 " with a trailing space, which the
            // trim and replaceAll in onBindClick remove again.
            if (!TextUtils.isEmpty(payeeVo.getBankCard())){
                StringBuilder builder = new StringBuilder();
                String bankCardNum = AESOperator.decryptECB(payeeVo.getBankCard());
                if (payeeVo.getBindBankcardStatus()!=0){
                    bankCardNum = HideDataUtil.hideCardNo(bankCardNum);
                }
                int count = 0;
                for (int i = 0;i<bankCardNum.length();i++){
                    count++;
                    builder.append(bankCardNum.charAt(i));
                    if (count==4){
                        builder.append(" ");
                        count = 0;
                    }
                }
                // Setting the text fires the watcher, which sets bankCode and the bank name from
                // the number. The stored values applied next win when they are non-empty, because
                // they are set afterwards.
                etCardNum.setText(builder.toString());
            }
            if (!TextUtils.isEmpty(payeeVo.getOpenBankName())){
                tvOpenBank.setText(payeeVo.getOpenBankName());
            }
            if (!TextUtils.isEmpty(payeeVo.getBankCityName())){
                tvOpenBankCity.setText(payeeVo.getBankCityName());
            }
            // bankCode comes from the stored openBank only when it is non-empty; otherwise the
            // value found by the watcher stays.
            if (!TextUtils.isEmpty(payeeVo.getOpenBank())){
                bankCode = payeeVo.getOpenBank();
            }
            // Only the division code is restored, so this cityInfoBean has no division name; the
            // shown city text comes from bankCityName instead.
            if (!TextUtils.isEmpty(payeeVo.getBankCity())){
                cityInfoBean = new MsCityInfoBeanVo();
                cityInfoBean.setDivisionCode(payeeVo.getBankCity());
            }
        }

        // This block runs after the payeeVo block, so if both extras are present its values win.
        // Unlike the payeeVo case, it does not mask the number, and it leaves the button text, the
        // title drawables and the agreement row as they are.
        if (addPayeeVo!=null){
            if (addPayeeVo.getBindBankcardStatus()==0){
                etCardNum.setEnabled(true);
                ivBank.setVisibility(View.VISIBLE);
                tvOpenBank.setEnabled(true);
                tvOpenBankCity.setEnabled(true);
            }else {
                etCardNum.setEnabled(false);
                ivBank.setVisibility(View.GONE);
                tvOpenBank.setEnabled(false);
                tvOpenBankCity.setEnabled(false);
            }
            if (!TextUtils.isEmpty(addPayeeVo.getBankCard())){
                StringBuilder builder = new StringBuilder();
                // The number is decrypted and grouped into fours as above, but it is not masked.
                String bankCardNum = AESOperator.decryptECB(addPayeeVo.getBankCard());
                int count = 0;
                for (int i = 0;i<bankCardNum.length();i++){
                    count++;
                    builder.append(bankCardNum.charAt(i));
                    if (count==4){
                        builder.append(" ");
                        count = 0;
                    }
                }
                etCardNum.setText(builder.toString());
            }
            if (!TextUtils.isEmpty(addPayeeVo.getOpenBankName())){
                tvOpenBank.setText(addPayeeVo.getOpenBankName());
            }
            if (!TextUtils.isEmpty(addPayeeVo.getBankCityName())){
                tvOpenBankCity.setText(addPayeeVo.getBankCityName());
            }
            if (!TextUtils.isEmpty(addPayeeVo.getOpenBank())){
                bankCode = addPayeeVo.getOpenBank();
            }
            if (!TextUtils.isEmpty(addPayeeVo.getBankCity())){
                cityInfoBean = new MsCityInfoBeanVo();
                cityInfoBean.setDivisionCode(addPayeeVo.getBankCity());
            }
        }
    }

    /**
     * Opens the bank picker with BANK_SELECT_RESULT_FRAG as the request code; the choice comes
     * back in onActivityResult as the "bankCodeBean" extra.
     */
    @OnClick(R.id.tvOpenBank)
    public void onOpenBankClick(View view){
        ARouter.getInstance()
               .build("/logis_bank/OpenBankActivity")
               .navigation(activity, OpenBankActivity.BANK_SELECT_RESULT_FRAG);
    }

    /**
     * Request code 51 must match the check in onActivityResult, which reads the chosen city from
     * the "cityinfo" extra.
     */
    @OnClick(R.id.tvOpenBankCity)
    public void onOpenBankCityClick(View view){
        ARouter.getInstance()
               .build("/logis_citypicker_cmbc/CityListSelectActivity")
               .navigation(activity, 51);
    }
    /**
     * Opens the agreement page without expecting a result; the checkbox state is read only when
     * binding.
     */
    @OnClick(R.id.tvAgreement)
    public void onAgreementClick(View view){
        ARouter.getInstance()
                .build("/logis_app/PayeeAgreementActivity")
                .navigation();
    }

    /**
     * Starts the card photo flow; a camera shot is saved to the bank-card file path from FileUtil.
     */
    @OnClick(R.id.ivBank)
    public void onBankClick(View view) {
        selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_BANK_CARD, ActivityManager.REQUEST_CODE_CAMERA_BANK_CARD, FileUtil.getBankCardFile(App.mContext).getAbsolutePath());
    }

    /**
     * Shows a bottom popup with a take-photo option and an album option, and tells them apart by
     * their label text. Taking a photo starts JCamera with cameraCode and savePath; if the
     * camera's select callback fires, the album opens with selectCode instead. Either way, the
     * result returns through onActivityResult under the code that was started.
     */
    private void selectOrCamera(int selectCode, int cameraCode, String savePath) {
        List<String> strings = new ArrayList<>();
        strings.add(getResources().getString(R.string.driver_auth_photo_take));
        strings.add(getResources().getString(R.string.driver_auth_photo_sel));
        // The popup is given the first child of the activity's content view as its root view.
        ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        new PopUtils().showBottomPops(activity, strings, "", rootView, rootView, null, new PopUtils.OnPopItemClickListener() {
            @Override
            public void onItemClick(String name) {
                // Any name other than the take-photo label, the album label included, goes to the
                // album branch.
                if (getResources().getString(R.string.driver_auth_photo_take).equals(name)) {
                    JCamera.createCamera(AddPayee2Activity.this).setOnSelectListener(new CameraBuilder.OnSelectListener() {
                        @Override
                        public void onSelect() {
                            EasyPhotos.createAlbum(AddPayee2Activity.this, false, GlideEngine.getInstance())
                                    .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                    .setPuzzleMenu(false)
                                    .setCleanMenu(false)
                                    .start(selectCode);
                        }
                    }).start(cameraCode, savePath);
                } else {
                    EasyPhotos.createAlbum(AddPayee2Activity.this, false, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                            .setPuzzleMenu(false)
                            .setCleanMenu(false)
                            .start(selectCode);
                }
            }
        });
    }

    /**
     * Dispatches on the request code. A result with any result code other than RESULT_OK, or with
     * null data, changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==51&&resultCode==Activity.RESULT_OK){
            if (data!=null){
                MsCityInfoBeanVo cityInfoBeanVo = data.getParcelableExtra("cityinfo");
                tvOpenBankCity.setText(cityInfoBeanVo.getDivisionName());
                cityInfoBean = cityInfoBeanVo;
            }

        }else if (requestCode==OpenBankActivity.BANK_SELECT_RESULT_FRAG&&resultCode==Activity.RESULT_OK){
            if (data!=null){
                BankCodeVo bankCodeVo = data.getParcelableExtra("bankCodeBean");
                tvOpenBank.setText(bankCodeVo.getBankName());
                bankCode = bankCodeVo.getBankCode();
            }
        }else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_BANK_CARD && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Only the first selected photo is uploaded; a missing or empty list is ignored.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    final Photo photo = resultPhotos.get(0);
                    mPresenter.uploadPic(photo.path);
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_BANK_CARD && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The camera returns the saved file path under "savePath", and that path is
                // uploaded directly.
                String path = data.getStringExtra("savePath");
                mPresenter.uploadPic(path);
            }
        }
    }

    @Override
    public void uploadPicSuccess(List<UploadVo> list) {
        // Only the first upload result is used: its public path is stored for the later bind
        // request and sent straight to OCR. A null or empty list leaves bankCardPic unchanged.
        if (list!=null&&list.size()>0){
            bankCardPic = list.get(0).getPathPub();
            mPresenter.ocrBankCard(bankCardPic);
        }
    }


    /**
     * The recognised number arrives encrypted and is decrypted before it is shown, without
     * grouping, and the setText fires the watcher to fill in the bank. An empty number shows a
     * failure toast, and a null result is ignored.
     */
    @Override
    public void ocrBankCardSuccess(OcrBankCardVo ocrBankCardVo) {
        if (ocrBankCardVo!=null){
            if (TextUtils.isEmpty(ocrBankCardVo.getCardNo())){
                showToast(getResources().getString(R.string.me_my_payee_recognize_failure));
            }else {
                etCardNum.setText(AESOperator.decryptECB(ocrBankCardVo.getCardNo()));
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Nothing happens until the permission dialog's callback runs. addPayeeVo is checked first, so
     * it decides the path when both are present. The ID card and payee name are decrypted before
     * they are passed, and the card number is trimmed and stripped of its grouping spaces.
     */
    @OnClick({R.id.tvBind})
    public void onBindClick(View view){
        PermissionCheckUtil.showPermissionDialog(this, getResources().getString(R.string.dialog_permission_title),
                getResources().getString(R.string.dialog_permission_bank), new PermissionCheckUtil.OnCallBackListener() {
                    @Override
                    public void callBack() {
                        final String cardNum = etCardNum.getText().toString().trim();
                        if (addPayeeVo!=null){
                            mPresenter.addBank(addPayeeVo.getPayeeId(),AESOperator.decryptECB(addPayeeVo.getIdCard()),
                                    AESOperator.decryptECB(addPayeeVo.getPayeeName()),cardNum.replaceAll(" ",""),
                                    bankCode,cityInfoBean,cbAgreement.isChecked(),bankCardPic);
                        }else if (payeeVo!=null){
                            // A status of 0 sends the same add request. Any other status shows a
                            // confirmation dialog, and on confirm the presenter is asked to remove
                            // the card using the decrypted ID card number.
                            if (payeeVo.getBindBankcardStatus()==0){
                                mPresenter.addBank(payeeVo.getPayeeId(),AESOperator.decryptECB(payeeVo.getIdCard()),
                                        AESOperator.decryptECB(payeeVo.getPayeeName()),cardNum.replaceAll(" ",""),
                                        bankCode,cityInfoBean,cbAgreement.isChecked(),bankCardPic);
                            }else {
                                // The dialog is built on the foreground activity reported by
                                // ActivityManager, and it can be dismissed with back or an outside
                                // touch.
                                CustomDialog.Builder customBuilder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                                customBuilder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                                        .setMessage(R.string.dialog_del_bank_card).setLineShow(true)
                                        .setPositive(App.mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                                            dialog.dismiss();
                                            mPresenter.removeBankCard(AESOperator.decryptECB(payeeVo.getIdCard()));
                                        });
                                CustomDialog customDialog = customBuilder.create();
                                customDialog.setCanceledOnTouchOutside(true);
                                customDialog.setCancelable(true);
                                customDialog.show();
                            }
                        }
                    }
                }, null);
    }
    @Override
    public void bindPayeeSuccess(AddPayeeVo addPayeeVo) {

    }

    @Override
    public void getPayeeInfoByIdNumSuccess(PayeeInfo payeeInfo) {

    }

    @Override
    public void checkCodeSuccess() {

    }

    /**
     * Shows the success toast, posts the event below on the default EventBus with a null payload,
     * then closes this screen.
     */
    @Override
    public void bindBankSuccess(String message) {
        showToast(R.string.wallet_add_payee_bank_success);
        // Notify listeners that a bank card was added
        EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_ADD_BANK_CARD_SUCCESS,null));
        finish();
    }
}
