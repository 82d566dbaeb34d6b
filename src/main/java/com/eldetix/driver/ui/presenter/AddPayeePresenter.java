/*
 * Drives the screens that register a payee and bind that payee's bank card, reporting results and
 * errors back to the attached AddPayeeView through mView. Most requests carry a Gson-serialized
 * parameter object under the "json" key, with personal fields passed through
 * AESOperator.encryptECB first. Adding a payee chains an ID check and the add request in one
 * stream. Binding a card runs in this order: addBank validates the form, getDriverDetail checks
 * the driver's audit status or collects the driver's name and ID in a dialog that checkIdCode
 * verifies, bankVerify confirms the card, and the private addBank overload stores it. The other
 * public methods are standalone requests for card removal, payee lookup, picture upload, SMS code
 * checking and bank card OCR, and every subscription adds its Disposable to the inherited
 * disposables.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.AddPayeeView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.module.WalletApi;
import com.eldetix.network.paramvo.AddBankParamVo;
import com.eldetix.network.paramvo.AddPayeeParamVo;
import com.eldetix.network.paramvo.BankVerifyParamVo;
import com.eldetix.network.paramvo.CheckIdParamVo;
import com.eldetix.network.paramvo.GetDriverDetailParamVo;
import com.eldetix.network.paramvo.OcrParamvo;
import com.eldetix.network.vo.AddPayeeVo;
import com.eldetix.network.vo.BankVerifyVo;
import com.eldetix.network.vo.DriverDetailVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.MsCityInfoBeanVo;
import com.eldetix.network.vo.OcrBankCardVo;
import com.eldetix.network.vo.PayeeInfo;
import com.eldetix.network.vo.PayeeVo;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressRequestBody;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.api.subscriber.UploadProgressListener;
import com.valsavan.base.utils.AndroidUtil;
import com.valsavan.base.utils.Log;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * describe:添加收款方
 */

public class AddPayeePresenter extends BasePresenter<AddPayeeView, BaseActivity> {
    /**
     * 第一步添加收款方
     * @param name
     * @param phone
     * @param idCode
     * @param defaultType
     */
    public void addPayee(String name, String phone, String idCode, int defaultType, ArrayList<PayeeVo> payeeList) {
        // The ID check runs first because the duplicate scan below calls idCode.equals, which
        // would throw on a null idCode; TextUtils.isEmpty treats null as empty, so a null idCode
        // returns here instead.
        if (TextUtils.isEmpty(idCode)) {
            mView.showToast(R.string.driver_auth_id_code_isnull);
            return;
        }
        // Rejects an ID that is already bound. Each stored PayeeVo keeps its idCard encrypted, so
        // each one is decrypted and compared with the plain input. For example, if one entry
        // decrypts to the same 18-character string the user typed, the "already bound" toast shows
        // and no request is sent. Entries that are null or have a null idCard are skipped. This
        // scan runs before the name and phone checks, so a duplicate ID is reported even when
        // those fields are empty.
        if (payeeList != null) {
            for (PayeeVo payeeVo : payeeList) {
                if (payeeVo != null && payeeVo.getIdCard() != null) {
                    if (idCode.equals(AESOperator.decryptECB(payeeVo.getIdCard()))) {
                        mView.showToast(R.string.payee_binded);
                        return;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            mView.showToast(R.string.driver_auth_name_isnull);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            mView.showToast(R.string.driver_auth_mobile_isnull);
            return;
        }
        // The server-side ID check sends only the encrypted ID number; the name and phone are not
        // part of this first request.
        Map<String, String> map = new HashMap<>();
        CheckIdParamVo checkIdParamVo = new CheckIdParamVo();
        checkIdParamVo.setIdCard(AESOperator.encryptECB(idCode));
        String json = new Gson().toJson(checkIdParamVo);
        map.put("json", json);
        // The add request is built inside flatMap, so it is only sent after checkIdCard emits a
        // value. If the check errors, the stream goes straight to onError and the payee is never
        // added. Both stages run on the IO scheduler, and only the final AddPayeeVo is delivered
        // on the main thread.
        Network.createService(WalletApi.class)
                        .checkIdCard(map)
                        .map(new LogisStatusFunc<String>())
                        .flatMap((Function<String, ObservableSource<LogisStatusVo<AddPayeeVo>>>) s -> {
                            Map<String, String> params = new HashMap<>();
                            AddPayeeParamVo bindBankParamVo = new AddPayeeParamVo();
                            bindBankParamVo.setPayeeName(AESOperator.encryptECB(name));
                            bindBankParamVo.setMobile(AESOperator.encryptECB(phone));
                            bindBankParamVo.setIdCard(AESOperator.encryptECB(idCode));
                            // When no driver is logged in, an empty driverId is sent rather than
                            // omitting the field.
                            bindBankParamVo.setDriverId(DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getDriver() != null ? DataHolder.getInstance().getLoginVo().getDriver().getDriverId() : "");
                            // defaultType is sent as its decimal string, for example 1 becomes
                            // "1".
                            bindBankParamVo.setDefaultType(String.valueOf(defaultType));
                            String json2 = new Gson().toJson(bindBankParamVo);
                            params.put("json", json2);
                            return Network.createService(WalletApi.class)
                                    .addPayee(params);
                        })
                        .map(new LogisStatusFunc<AddPayeeVo>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<AddPayeeVo>(new SubscriberListener<AddPayeeVo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The subscription is added to the inherited disposables, the same
                                // way as in every request in this presenter.
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(AddPayeeVo addPayeeVo) {
                                // The view receives the server's AddPayeeVo, which the
                                // card-binding step needs later for the payee it refers to.
                                mView.bindPayeeSuccess(addPayeeVo);
                            }

                            @Override
                            public void onError(Throwable ex) {
                                // A failure can arrive after the view is gone, so this returns
                                // early when mView is null instead of showing a toast.
                                if (mView == null) return;
                                // A LogisApiException that carries a server message shows that
                                // message. Any other failure, or a LogisApiException without a
                                // message, falls back to the generic add-payee failure text.
                                if (ex instanceof LogisApiException) {
                                    LogisApiException apiException = (LogisApiException) ex;
                                    LogisStatusVo statusVo = apiException.getLogisStatusVo();
                                    if (statusVo != null && statusVo.getMsg() != null) {
                                        mView.showToast(statusVo.getMsg());
                                    } else {
                                        mView.showToast(R.string.wallet_add_payee_failure);
                                    }
                                } else {
                                    mView.showToast(R.string.wallet_add_payee_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }, mActivity).setCanceledOnTouchOutside(false));
    }

    /**
     * Used only from the confirm button of the dialog shown by getDriverDetail when the driver is
     * not yet audited. It validates the driver's own ID with the server and, on success, moves on
     * to bankVerify. The payee's ID and name are carried through unchanged.
     */
    private void checkIdCode(String payeeId, String idCode, String payeeName, String bankNumber, String bankName, MsCityInfoBeanVo cityInfoBean, String driverName, String driverIDCode, String frontImageUrl) {
        Map<String, String> map = new HashMap<>();
        CheckIdParamVo checkIdParamVo = new CheckIdParamVo();
        // This checks the driver's ID typed into the dialog, not the payee's idCode, even though
        // both go through the same checkIdCard endpoint.
        checkIdParamVo.setIdCard(AESOperator.encryptECB(driverIDCode));
        String json = new Gson().toJson(checkIdParamVo);
        map.put("json", json);
        Network.createService(WalletApi.class)
                        .checkIdCard(map)
                        .map(new LogisStatusFunc<String>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<String>(new SubscriberListener<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(String s) {
                                // The name and ID the driver entered are passed on as driverName
                                // and driverIDCode, so they end up in the final add-bank request.
                                bankVerify(payeeId, idCode, payeeName, bankNumber, bankName, cityInfoBean, driverName, driverIDCode, frontImageUrl);
                            }

                            @Override
                            public void onError(Throwable ex) {
                                if (mView == null) return;
                                if (ex instanceof LogisApiException) {
                                    LogisApiException apiException = (LogisApiException) ex;
                                    LogisStatusVo statusVo = apiException.getLogisStatusVo();
                                    // When the exception code equals LogisStatusFunc.DATA_IS_NULL,
                                    // nothing is shown and the flow stops quietly. Any other
                                    // LogisApiException code goes on to pick a message below.
                                    if (apiException.getCode() != LogisStatusFunc.DATA_IS_NULL) {
                                        // A status code of 2002 shows the server message directly.
                                        // Otherwise a non-null server message is shown, and if
                                        // there is none the generic check-failed text appears.
                                        if (statusVo != null && 2002 == statusVo.getCode()) {
                                            mView.showToast(statusVo.getMsg());
                                        } else if (statusVo != null && statusVo.getMsg() != null) {
                                            mView.showToast(statusVo.getMsg());
                                        } else {
                                            mView.showToast(R.string.hint_check_fail);
                                        }
                                    }
                                } else {
                                    mView.showToast(R.string.hint_check_fail);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }, mActivity));
    }

    /**
     * 第二步添加银行卡
     * @param payeeId
     * @param idCode
     * @param payeeName
     * @param bankNumber
     * @param bankName
     * @param cityInfoBean
     * @param agreed
     */
    public void addBank(String payeeId, String idCode, String payeeName, String bankNumber, String bankName, MsCityInfoBeanVo cityInfoBean, boolean agreed, String frontImageUrl) {
        // The checks run in form order: card number, opening bank, bank city, then the agreement
        // checkbox. Only the first failing check produces a toast, and the method returns without
        // any request.
        if (TextUtils.isEmpty(bankNumber)) {
            mView.showToast(R.string.wallet_bind_bank_code_isnull);
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            mView.showToast(R.string.wallet_bind_card_open_bank_sel_hint);
            return;
        }
        // The city must be non-null here because the private addBank overload at the end of the
        // chain reads cityInfoBean.getDivisionCode() without checking it again.
        if (cityInfoBean == null) {
            mView.showToast(R.string.wallet_bind_card_open_bank_city_sel_hint);
            return;
        }
        if (!agreed) {
            mView.showToast(R.string.payee_agreement_not_checked);
            return;
        }
        // Without a logged-in driver in DataHolder, the method returns silently after validation:
        // no toast and no request.
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo != null && loginVo.getDriver() != null) {
            String driverId = loginVo.getDriver().getDriverId();
            // Starts the chain getDriverDetail → (bankVerify, or dialog → checkIdCode →
            // bankVerify) → private addBank. The form values are passed along as method arguments
            // through every step rather than stored on the presenter.
            getDriverDetail(driverId, payeeId, idCode, payeeName, bankNumber, bankName, cityInfoBean, frontImageUrl);
        }
    }

    /**
     * 获取司机详情,判断是否实名认证
     */
    public void getDriverDetail(String driverId, String payeeId, String idCode, String payeeName, String bankNumber, String bankName, MsCityInfoBeanVo cityInfoBean, String frontImageUrl) {
        Map<String, String> map = new HashMap<>();
        GetDriverDetailParamVo getDriverDetailParamVo = new GetDriverDetailParamVo();
        getDriverDetailParamVo.setDriverId(driverId);
        String json = new Gson().toJson(getDriverDetailParamVo);
        map.put("json", json);
        // The driver detail comes from LoginApi rather than WalletApi. Its audit status decides
        // whether the driver's identity can be taken from the server or has to be entered by hand.
        Network.createService(LoginApi.class)
                .getDriverDetail(map)
                .map(new LogisStatusFunc<DriverDetailVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<DriverDetailVo>(new SubscriberListener<DriverDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(DriverDetailVo driverDetailVo) {
                        // The logged-in driver is read again here because the response arrives
                        // asynchronously. If the login was cleared in the meantime, neither branch
                        // runs and the flow simply stops.
                        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
                        if (loginVo != null && loginVo.getDriver() != null) {
                            // 2是已认证
                            if (driverDetailVo.getAuditStatus() == 2) {
                                // The cached driver in DataHolder is updated in place with the
                                // audited status and the decrypted name, mobile and ID. Any later
                                // code reading getLoginVo() therefore sees an authenticated driver
                                // with plain-text values.
                                loginVo.getDriver().setAuditStatus(2);
                                loginVo.getDriver().setRealName(AESOperator.decryptECB(driverDetailVo.getRealName()));
                                loginVo.getDriver().setMobile(AESOperator.decryptECB(driverDetailVo.getMobile()));
                                loginVo.getDriver().setIdentityCard(AESOperator.decryptECB(driverDetailVo.getIdentityCard()));
                                // The auth-success event is posted before bank verification
                                // starts, so subscribers learn about the audit status even if the
                                // card check later fails.
                                EventBus.getDefault().post(new MessageEvent<String>(MessageType.EVENT_TYPE_AUTH_SUCCESS, null));
                                // For an audited driver, the server's real name and ID, decrypted,
                                // become the driver fields of the add-bank request, and the dialog
                                // is skipped.
                                bankVerify(payeeId, idCode, payeeName, bankNumber, bankName, cityInfoBean, AESOperator.decryptECB(driverDetailVo.getRealName()), AESOperator.decryptECB(driverDetailVo.getIdentityCard()), frontImageUrl);
                            } else {
                                // The dialog is built on whichever activity is currently in the
                                // foreground, while its content view is inflated from mActivity's
                                // inflater.
                                final CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                                View view = mActivity.getLayoutInflater().inflate(R.layout.logis_dialog_input_sign_msg, null);
                                EditText etName = (EditText) view.findViewById(R.id.etName);
                                EditText etIdCode = (EditText) view.findViewById(R.id.etIdCode);
                                // The fields are prefilled with whatever the server returned,
                                // decrypted, so the driver only has to correct or complete them.
                                etName.setText(AESOperator.decryptECB(driverDetailVo.getRealName()));
                                etIdCode.setText(AESOperator.decryptECB(driverDetailVo.getIdentityCard()));
                                builder.setTitle(App.mContext.getResources().getString(R.string.dialog_title)).setContentView(view).setLineShow(true)
                                        .setPositive(App.mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                                            // The validation order is: name present, name at least
                                            // 2 characters, ID present, ID at least 18 characters.
                                            // There is no upper length bound, so a 17-character ID
                                            // is rejected while 18 or 19 characters pass. On any
                                            // failure the handler returns before dismiss, leaving
                                            // the dialog open for correction.
                                            String name = etName.getText().toString();
                                            String inputIdCode = etIdCode.getText().toString();
                                            if (TextUtils.isEmpty(name)) {
                                                mView.showToast(R.string.driver_auth_name_isnull);
                                                return;
                                            }
                                            if (name.length() < 2) {
                                                mView.showToast(R.string.driver_auth_name_too_short);
                                                return;
                                            }
                                            if (TextUtils.isEmpty(inputIdCode)) {
                                                mView.showToast(R.string.driver_auth_id_code_isnull);
                                                return;
                                            }
                                            if (inputIdCode.length() < 18) {
                                                mView.showToast(R.string.driver_auth_id_code_wrong_format);
                                                return;
                                            }
                                            // The server ID check starts before the dialog is
                                            // dismissed. Its result is handled by checkIdCode's
                                            // own subscriber and does not depend on the dialog
                                            // still being shown.
                                            checkIdCode(payeeId, idCode, payeeName, bankNumber, bankName, cityInfoBean, name, inputIdCode, frontImageUrl);
                                            dialog.dismiss();
                                        });
                                CustomDialog dialog = builder.create();
                                // The dialog ignores touches outside it but can still be cancelled
                                // with back. Cancelling ends the binding flow without sending any
                                // request.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(true);
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        if (mView == null) return;
                        if (ex instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) ex;
                            LogisStatusVo statusVo = apiException.getLogisStatusVo();

                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.showToast(statusVo.getMsg());
                            } else {
                                mView.showToast(R.string.driver_auth_driver_detail_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.driver_auth_driver_detail_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).setCanceledOnTouchOutside(false));
    }

    /**
     * Confirms that the card number belongs to the payee: the payee's idCode and payeeName are
     * sent with the card number, not the driver's. Only a fully successful response continues to
     * the private addBank overload, and the driver fields are simply carried through.
     */
    private void bankVerify(String payeeId, String idCode, String payeeName, String bankNumber, String bankName, MsCityInfoBeanVo cityInfoBean, String driverName, String driverIDCode, String frontImageUrl) {
        Map<String, String> map = new HashMap<>();
        BankVerifyParamVo paramVo = new BankVerifyParamVo();
        paramVo.setIdentityCard(AESOperator.encryptECB(idCode));
        paramVo.setName(AESOperator.encryptECB(payeeName));
        paramVo.setBankCard(AESOperator.encryptECB(bankNumber));
        // Every space character is removed from the serialized JSON, including any inside field
        // values, before it is placed under "json".
        String json = new Gson().toJson(paramVo).replaceAll(" ", "");
        map.put("json", json);
        Network.createService(WalletApi.class)
                .bankVerify(map)
                .map(new LogisStatusFunc<BankVerifyVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BankVerifyVo>(new SubscriberListener<BankVerifyVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BankVerifyVo bankVerifyVo) {
                        // Both the outer and inner codes must signal success. For example, outer
                        // code 0 with data code "0" proceeds to addBank, while outer code 0 with
                        // data code "1" stops and shows the data's own message. Only when data is
                        // absent is the outer msg used.
                        if (bankVerifyVo != null && bankVerifyVo.getCode() == 0 && bankVerifyVo.getData() != null && "0".equals(bankVerifyVo.getData().getCode())) {
                            addBank(payeeId, idCode, payeeName, bankNumber, bankName, cityInfoBean, driverName, driverIDCode, frontImageUrl);
                        } else {
                            if (bankVerifyVo.getData() != null){
                                mView.showToast(bankVerifyVo.getData().getMessage());
                            } else {
                                mView.showToast(bankVerifyVo.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Failures here fall back to the same driver-detail failure text that
                        // getDriverDetail uses, unless the server supplied a message.
                        if (mView == null) return;
                        if (ex instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) ex;
                            LogisStatusVo statusVo = apiException.getLogisStatusVo();

                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.showToast(statusVo.getMsg());
                            } else {
                                mView.showToast(R.string.driver_auth_driver_detail_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.driver_auth_driver_detail_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).setCanceledOnTouchOutside(false));
    }

    /**
     * 第二步再次调用添加银行卡
     * @param payeeId
     * @param idCode
     * @param payeeName
     * @param driverName
     * @param driverIdCardNumber
     */
    private void addBank(String payeeId, String idCode, String payeeName, String bankNumber, String bankName, MsCityInfoBeanVo cityInfoBean, String driverName, String driverIdCardNumber, String frontImageUrl) {
        // Builds the final bind request from every value collected along the chain. The card
        // number, payee ID number, payee name, driver name and driver ID are encrypted. The
        // payeeId, opening bank name, city division code and picture URL are sent as they are.
        Map<String, String> params = new HashMap<>();
        AddBankParamVo addBankParamVo = new AddBankParamVo();
        addBankParamVo.setPayeeId(payeeId);
        addBankParamVo.setBankCard(AESOperator.encryptECB(bankNumber));
        addBankParamVo.setIdCard(AESOperator.encryptECB(idCode));
        // cityInfoBean is non-null here only because the public addBank rejected a null city
        // before the chain started.
        addBankParamVo.setBankCity(cityInfoBean.getDivisionCode());
        addBankParamVo.setOpenBank(bankName);
        addBankParamVo.setPayeeName(AESOperator.encryptECB(payeeName));
        addBankParamVo.setDriverName(AESOperator.encryptECB(driverName));
        addBankParamVo.setDriverIdCard(AESOperator.encryptECB(driverIdCardNumber));
        // frontImageUrl is the URL of the card photo passed in by the caller. It may be null if no
        // picture was uploaded, and it is stored as given.
        addBankParamVo.setBankCardPic(frontImageUrl);
        // driverId is set only when a driver is logged in; otherwise the field stays unset instead
        // of empty.
        if (DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getDriver() != null) {
            addBankParamVo.setDriverId(DataHolder.getInstance().getLoginVo().getDriver().getDriverId());
        }
        String json = new Gson().toJson(addBankParamVo);
        params.put("json", json);
        Network.createService(WalletApi.class)
                .addBank(params)
                .map(new LogisStatusFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // The server's response string is discarded, and the view is told of
                        // success with an empty string.
                        mView.bindBankSuccess("");
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // A server message takes priority; otherwise the generic add-bank failure
                        // text is shown.
                        if (mView == null) return;
                        if (ex instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) ex;
                            LogisStatusVo statusVo = apiException.getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.showToast(statusVo.getMsg());
                            } else {
                                mView.showToast(R.string.wallet_add_payee_bank_failure);
                            }
                        } else {
                            mView.showToast(R.string.wallet_add_payee_bank_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).setCanceledOnTouchOutside(false));
    }

    /**
     * 移除银行卡
     * @param idCard
     */
    public void removeBankCard(String idCard) {
        // The removal request reuses AddPayeeParamVo with only the encrypted ID set, so the payee
        // is identified by ID number alone.
        Map<String, String> params = new HashMap<>();
        AddPayeeParamVo addPayeeParamVo = new AddPayeeParamVo();
        addPayeeParamVo.setIdCard(AESOperator.encryptECB(idCard));
        String json = new Gson().toJson(addPayeeParamVo);
        params.put("json", json);
        // This subscriber is configured as cancelable, with no progress display and no toast when
        // the network is unreachable. It is the only request here using that combination.
        Network.createService(WalletApi.class)
                .removeBankCard(params)
                .map(new LogisStatusFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // On success, an EVENT_TYPE_ADD_PAYEE_SUCCESS event is posted first so
                        // listeners can refresh. Then the server's returned string is shown as the
                        // toast, and the host activity is finished. The whole block is skipped
                        // when the view has already detached.
                        if(mView != null){
                            EventBus.getDefault().post(new MessageEvent<String>(MessageType.EVENT_TYPE_ADD_PAYEE_SUCCESS, null));
                            mView.showToast(s);
                            mActivity.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // A server message is preferred; otherwise the generic remove-card failure
                        // text is shown.
                        if (mView == null) return;
                        if (ex instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) ex;
                            LogisStatusVo statusVo = apiException.getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.showToast(statusVo.getMsg());
                            } else {
                                mView.showToast(R.string.payee_remove_payee_bank_card_failure);
                            }
                        } else {
                            mView.showToast(R.string.payee_remove_payee_bank_card_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * 获取收款方银行卡卡信息
     * @param idCode
     */
    public void getDetailByIdNum(String idCode) {
        // Looks up an existing payee by encrypted ID number and hands the PayeeInfo to the view.
        // It runs without a progress display.
        Map<String, String> params = new HashMap<>();
        AddBankParamVo addBankParamVo = new AddBankParamVo();
        addBankParamVo.setIdCard(AESOperator.encryptECB(idCode));
        String json = new Gson().toJson(addBankParamVo);
        params.put("json", json);
        Network.createService(WalletApi.class)
                .getPayeeInfoByID(params)
                .map(new LogisStatusFunc<PayeeInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<PayeeInfo>(new SubscriberListener<PayeeInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PayeeInfo payeeInfo) {
                        mView.getPayeeInfoByIdNumSuccess(payeeInfo);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Lookup failures are silent: no toast is shown whether or not the view is
                        // still attached, so the screen simply keeps its current state.
                        if (mView == null) return;
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(false));
    }

    /**
     * Compresses the picture at path with Tiny and uploads the result. Both steps are asynchronous
     * and chained inside the compression callback. If compression fails, returns no file, or
     * finishes after the view has detached, nothing is uploaded and nothing is reported.
     */
    public void uploadPic(String path) {
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // Compression uses quality 60 with sampling turned off, and the target output size is set
        // in the next line.
        options.quality = 60;
        options.isKeepSampling = false;//是否开启采样
        options.size = 4E06F;//生成后大小
        Tiny.getInstance().source(path).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                if (mView != null && isSuccess && outfile != null) {
                    Map<String, RequestBody> bodyMap = new HashMap<>();
                    File file = new File(outfile);
                    // The compressed file, not the original at path, is sent as the request body.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
                    // The wrapper reports upload progress, which is only written to the log here.
                    ProgressRequestBody body = new ProgressRequestBody(requestBody, new UploadProgressListener() {

                        @Override
                        public void onProgress(long currentBytesCount, long totalBytesCount) {
                            Log.d("progress:::" + currentBytesCount + "/" + totalBytesCount);
                        }
                    });
                    // The map key puts a filename after the part name, so the part is named files
                    // and carries the compressed file's name.
                    bodyMap.put("files\";filename=\"" + file.getName(), body);
                    // The progress body is added to the inherited requestBodies, alongside the
                    // Disposable registered in onSubscribe.
                    requestBodies.add(body);
                    Network.createService(LoginApi.class)
                            .upload(bodyMap)
                            .map(new LogisStatusFunc<List<UploadVo>>())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ProgressSubscriber<List<UploadVo>>(new SubscriberListener<List<UploadVo>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    disposables.add(d);
                                }

                                @Override
                                public void onNext(List<UploadVo> uploadVos) {
                                    // The upload can finish after the view is gone, so the result
                                    // is dropped when mView is null.
                                    if (mView == null) return;
                                    mView.uploadPicSuccess(uploadVos);
                                }

                                @Override
                                public void onError(Throwable ex) {
                                    if (mView == null) return;
                                    // A non-null server message is shown and the method returns.
                                    // Every other failure falls through to the generic
                                    // upload-failure text.
                                    if (ex instanceof LogisApiException) {
                                        LogisStatusVo statusVo = ((LogisApiException) ex).getLogisStatusVo();
                                        if (statusVo != null && statusVo.getMsg() != null) {
                                            mView.showToast(statusVo.getMsg());
                                            return;
                                        }
                                    }
                                    mView.showToast(R.string.driver_auth_upload_pic_failure);
                                }

                                @Override
                                public void onCompleted() {

                                }
                            }, mActivity).setCanceledOnTouchOutside(false).showProgress(false));
                }
            }
        });
    }

    /**
     * Validation runs in order: phone present, phone passing AndroidUtil.isMobile, code present.
     * The first failure shows its toast and no request is sent.
     */
    public void getCheckCode(String phoneNumber, String checkCode){
        if (TextUtils.isEmpty(phoneNumber)) {
            mView.showToast(R.string.regist_username_isnull);
            return;
        }
        if (!AndroidUtil.isMobile(phoneNumber)) {
            mView.showToast(R.string.login_username_not_mobile);
            return;
        }
        if (TextUtils.isEmpty(checkCode)) {
            mView.showToast(R.string.regist_check_code_isnull);
            return;
        }
        // Unlike the other requests here, the encrypted phone number and code are passed as two
        // separate arguments rather than a JSON map.
        Network.createService(WalletApi.class)
                .checkSendMsg(AESOperator.encryptECB(phoneNumber), AESOperator.encryptECB(checkCode))
                .map(new LogisStatusFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // Success only notifies the view; the response string is not used.
                        mView.checkCodeSuccess();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // A server message is preferred; otherwise the send-SMS-code failure text
                        // is shown.
                        if (mView == null) return;
                        if (ex instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) ex;
                            LogisStatusVo statusVo = apiException.getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.showToast(statusVo.getMsg());
                            } else {
                                mView.showToast(R.string.send_sms_code_failure);
                            }
                        } else {
                            mView.showToast(R.string.send_sms_code_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity));
    }

    /**
     * Asks the server to read a bank card photo that has already been uploaded, identified by its
     * URL, and hands the recognised data to the view. It runs without a progress display.
     */
    public void ocrBankCard(String frontImageUrl) {
        Map<String, String> bodyMap = new HashMap<>();
        OcrParamvo ocrParamvo = new OcrParamvo();
        ocrParamvo.setUrl(frontImageUrl);
        //ocr识别的类型 bankCard：银行卡
        ocrParamvo.setType("bankCard");
        String json = new Gson().toJson(ocrParamvo);
        bodyMap.put("json", json);
        Network.createService(LoginApi.class)
                .ocrBankCard(bodyMap)
                .map(new LogisStatusFunc<OcrBankCardVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<OcrBankCardVo>(new SubscriberListener<OcrBankCardVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OcrBankCardVo bankCardVo) {
                        // A null recognition result is ignored, so the view is only called with a
                        // real OcrBankCardVo.
                        if (bankCardVo != null){
                            mView.ocrBankCardSuccess(bankCardVo);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // OCR failures are silent, so the user can still type the card details by
                        // hand.
                        if (mView == null) return;
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).showProgress(false));
    }
}
