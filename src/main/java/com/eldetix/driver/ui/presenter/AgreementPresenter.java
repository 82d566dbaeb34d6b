/*
 * Drives the driver's transport-agreement signing flow and loads the payee list for the agreement
 * screen. The cached login from DataHolder supplies the driver id for each sign query. The query
 * result decides the route: an existing signing record opens the agreement PDF screen, and no
 * record opens SignActivity. When the cached audit status is not 2, getDriverDetail runs first. If
 * the server then reports status 2, it refreshes the cached driver fields and broadcasts an
 * auth-success event; otherwise it collects name and ID code in a dialog. Every request maps its
 * response through LogisStatusFunc, runs on the io scheduler, delivers on the main thread and
 * registers its Disposable in the inherited disposables.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.AgreementView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.logisticsbase.utils.PermissionCheckUtil;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.module.WalletApi;
import com.eldetix.network.paramvo.AddPayeeParamVo;
import com.eldetix.network.paramvo.GetDriverDetailParamVo;
import com.eldetix.network.vo.DriverDetailVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.PayeeVo;
import com.eldetix.network.vo.SignDetailVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Each network callback checks mView before toasting on error, because the response can arrive
 * after the view has been detached.
 */
public class AgreementPresenter extends BasePresenter<AgreementView, BaseActivity> {

    /**
     * name and idCode are only forwarded to SignActivity on the branch where the cached audit
     * status is 2; on the other branch getDriverDetail collects its own values. With no cached
     * login or driver, the method does nothing and shows no message.
     */
    public void getDriverSignDetail(String name, String idCode) {
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo != null && loginVo.getDriver() != null) {
            // The driver id comes from the cached login read above, so a stale cache sends a stale
            // id.
            Network.createService(OrderApi.class)
                    .getSignDetails(loginVo.getDriver().getDriverId())
                    .map(new LogisStatusFunc<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<>(new SubscriberListener<SignDetailVo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is added to the presenter's shared disposables
                            // collection, alongside those of all other requests in this class.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(SignDetailVo signDetailVo) {
                            // A non-null body means a signing record already exists, so the user
                            // goes straight to its PDF instead of signing again.
                            if (null != signDetailVo) {
                                toTransAgreement(signDetailVo);
                            } else {
                                // An audit status other than 2 is re-checked against the server
                                // via getDriverDetail rather than trusted from the cache. Example:
                                // cached status 1 leads to a driver-detail request; cached status
                                // 2 opens SignActivity with the given name and idCode.
                                if (loginVo.getDriver().getAuditStatus() != 2) {
                                    getDriverDetail(loginVo.getDriver().getDriverId());
                                } else {
                                    toSign(name, idCode, false);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (null == mView) {
                                return;
                            }
                            if (e instanceof LogisApiException) {
                                LogisApiException logisApiException = ((LogisApiException) e);
                                // LogisStatusFunc reports an empty body as a LogisApiException
                                // with code DATA_IS_NULL. That code is therefore treated as "no
                                // signing record" and follows the same branch as a null body in
                                // onNext, not as a failure.
                                if (logisApiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                    if (loginVo.getDriver().getAuditStatus() != 2) {
                                        getDriverDetail(loginVo.getDriver().getDriverId());
                                    } else {
                                        toSign(name, idCode, false);
                                    }
                                } else {
                                    // The server's own message is preferred; the fixed string
                                    // resource is the fallback when the status object or its
                                    // message is null.
                                    LogisStatusVo logisStatusVo = logisApiException.getLogisStatusVo();
                                    if (null != logisStatusVo && null != logisStatusVo.getMsg()) {
                                        mView.showToast(logisStatusVo.getMsg());
                                    } else {
                                        mView.showToast(R.string.driver_sign_detail_get_failure);
                                    }
                                }
                            } else {
                                // Errors that are not LogisApiException, such as transport
                                // failures, only get the generic toast.
                                mView.showToast(R.string.driver_sign_detail_get_failure);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }
                    }, mActivity).setCanceledOnTouchOutside(false).showProgress(false));
        }
    }

    /**
     * Zx variant of the sign check: it uses checkStatusZx and routes to the Zx agreement screen.
     * It makes no audit-status check and has no name or ID code to pass, so a missing record
     * always opens SignActivity with isZx true and null name and idCode.
     */
    public void checkSignStatusZx() {
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo != null && loginVo.getDriver() != null) {
            Network.createService(OrderApi.class)
                    .checkStatusZx(loginVo.getDriver().getDriverId())
                    .map(new LogisStatusFunc<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<>(new SubscriberListener<SignDetailVo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(SignDetailVo signDetailVo) {
                            if (null != signDetailVo) {
                                toTransAgreementZx(signDetailVo);
                            } else {
                                toSign(null, null, true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (null == mView) {
                                return;
                            }
                            if (e instanceof LogisApiException) {
                                LogisApiException logisApiException = ((LogisApiException) e);
                                if (logisApiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                    // Empty-data errors mean no Zx record yet, so signing starts
                                    // just as for a null body in onNext.
                                    toSign(null, null, true);
                                } else {
                                    LogisStatusVo logisStatusVo = logisApiException.getLogisStatusVo();
                                    if (null != logisStatusVo && null != logisStatusVo.getMsg()) {
                                        mView.showToast(logisStatusVo.getMsg());
                                    } else {
                                        mView.showToast(R.string.driver_sign_detail_get_failure);
                                    }
                                }
                            } else {
                                mView.showToast(R.string.driver_sign_detail_get_failure);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }
                    }, mActivity).setCanceledOnTouchOutside(false).showProgress(false));
        }
    }

    /**
     * Opens SignActivity through ARouter. isZx tells that screen which agreement variant to sign,
     * and name and idCode may be null when they are not known here.
     */
    private void toSign(String name, String idCode, boolean isZx) {
        ARouter.getInstance()
                .build("/logis_app/SignActivity")
                .withString("name", name)
                .withString("idCode", idCode)
                .withBoolean("isZx", isZx)
                .navigation();
    }

    /**
     * Passes the record's personal PDF path under the "pdfUrl" extra; the Zx variant below uses
     * the same key but a different route.
     */
    private void toTransAgreement(SignDetailVo signDetailVo) {
        ARouter.getInstance()
                .build("/logis_app/TransAgreementActivity")
                .withString("pdfUrl", signDetailVo.getPersonalPdfPath())
                .navigation();
    }

    private void toTransAgreementZx(SignDetailVo signDetailVo) {
        ARouter.getInstance()
                .build("/logis_app/TransAgreementZxActivity")
                .withString("pdfUrl", signDetailVo.getPersonalPdfPath())
                .navigation();
    }

    /**
     * The request body is a form map holding a single "json" entry with the Gson-serialized
     * parameter object, for example {"json": "{\"driverId\":\"...\"}"}.
     */
    public void getDriverDetail(String driverId) {
        Map<String, String> params = new HashMap<>();
        GetDriverDetailParamVo paramVo = new GetDriverDetailParamVo();
        paramVo.setDriverId(driverId);
        params.put("json", (new Gson()).toJson(paramVo));

        Network.createService(LoginApi.class)
                .getDriverDetail(params)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<DriverDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(DriverDetailVo driverDetailVo) {
                        // The login is read from DataHolder again when the response arrives rather
                        // than captured earlier, so the latest cached object is the one updated.
                        // If it is gone by then, the response is ignored.
                        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
                        if (loginVo != null && loginVo.getDriver() != null) {
                            // Server audit status 2 is copied into the cache together with the
                            // AES-decrypted name, mobile and ID card. It is saved through
                            // updateLoginVo before the auth-success event is posted, so event
                            // listeners that read DataHolder see the new values.
                            if (driverDetailVo.getAuditStatus() == 2) {
                                loginVo.getDriver().setAuditStatus(2);
                                loginVo.getDriver().setRealName(AESOperator.decryptECB(driverDetailVo.getRealName()));
                                loginVo.getDriver().setMobile(AESOperator.decryptECB(driverDetailVo.getMobile()));
                                loginVo.getDriver().setIdentityCard(AESOperator.decryptECB(driverDetailVo.getIdentityCard()));
                                DataHolder.getInstance().updateLoginVo(loginVo);
                                EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_AUTH_SUCCESS, null));
                                // No name or ID code is passed here, unlike the dialog path below.
                                toSign(null, null, false);
                            } else {
                                // Any status other than 2 shows the permission dialog first.
                                // Confirming opens the input dialog; cancelling closes the current
                                // activity.
                                PermissionCheckUtil.showPermissionDialog(mActivity,
                                        mActivity.getResources().getString(R.string.dialog_permission_title),
                                        mActivity.getResources().getString(R.string.dialog_permission_sign),
                                        new PermissionCheckUtil.OnCallBackListener() {

                                            @Override
                                            public void callBack() {
                                                // The dialog is built on the foreground activity,
                                                // while the layout is inflated with mActivity.
                                                CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                                                View textEntryView = mActivity.getLayoutInflater().inflate(R.layout.logis_dialog_input_sign_msg, null);
                                                EditText etName = (EditText) textEntryView.findViewById(R.id.etName);
                                                EditText etIdCode = (EditText) textEntryView.findViewById(R.id.etIdCode);
                                                // Fields are prefilled with the decrypted server
                                                // values so the user can correct rather than retype
                                                // them.
                                                etName.setText(AESOperator.decryptECB(driverDetailVo.getRealName()));
                                                etIdCode.setText(AESOperator.decryptECB(driverDetailVo.getIdentityCard()));
                                                builder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                                                        .setContentView(textEntryView)
                                                        .setLineShow(true)
                                                        .setPositive(App.mContext.getResources().getString(R.string.confirm), (dialog, which) -> {
                                                            String name = etName.getText().toString();
                                                            String idCode = etIdCode.getText().toString();
                                                            // Checks run in order, and the first failure shows
                                                            // its toast and leaves the dialog open. Example:
                                                            // name "A" fails the length check of 2 characters,
                                                            // and a 17-character ID code fails the 18-character
                                                            // check. Only input passing all four checks opens
                                                            // SignActivity and dismisses the dialog.
                                                            if (TextUtils.isEmpty(name)) {
                                                                mView.showToast(R.string.driver_auth_name_isnull);
                                                            } else if (name.length() < 2) {
                                                                mView.showToast(R.string.driver_auth_name_too_short);
                                                            } else if (TextUtils.isEmpty(idCode)) {
                                                                mView.showToast(R.string.driver_auth_id_code_isnull);
                                                            } else if (idCode.length() < 18) {
                                                                mView.showToast(R.string.driver_auth_id_code_wrong_format);
                                                            } else {
                                                                toSign(name, idCode, false);
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                CustomDialog dialog = builder.create();
                                                // Touching outside does not close the dialog, but
                                                // the back key still can, since it stays cancelable.
                                                dialog.setCanceledOnTouchOutside(false);
                                                dialog.setCancelable(true);
                                                dialog.show();
                                            }
                                        }, new PermissionCheckUtil.OnCancelListener() {
                                            @Override
                                            public void cancel() {
                                                mActivity.finish();
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null == mView) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            // Same message priority as above: server text first, otherwise the
                            // driver-detail failure string.
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (null != logisStatusVo && null != logisStatusVo.getMsg()) {
                                mView.showToast(logisStatusVo.getMsg());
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
     * With no cached login or driver, the driver id falls back to an empty string and the request
     * is still sent.
     */
    public void getPayeeList() {
        String mDriverId = (DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getDriver() != null) ? DataHolder.getInstance().getLoginVo().getDriver().getDriverId() : "";
        Map<String, String> params = new HashMap<>();
        AddPayeeParamVo paramVo = new AddPayeeParamVo();
        paramVo.setDriverId(mDriverId);
        // Same "json" form wrapping as getDriverDetail, here around an AddPayeeParamVo carrying
        // only the driver id.
        params.put("json", (new Gson()).toJson(paramVo));
        Network.createService(WalletApi.class)
                .getPayeeAgreementList(params)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<ArrayList<PayeeVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ArrayList<PayeeVo> payeeVos) {
                        if (null != mView) {
                            // The list is handed to the view unchanged; an empty list is forwarded
                            // the same way as a filled one.
                            mView.getPayListSuccess(payeeVos);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null == mView) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (null != logisStatusVo && null != logisStatusVo.getMsg()) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.me_my_payee_list_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.me_my_payee_list_get_failure);
                        }

                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

}
