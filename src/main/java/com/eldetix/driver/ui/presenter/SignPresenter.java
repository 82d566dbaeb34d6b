/*
 * Runs the screens where a driver signs agreements and waybill contracts: it downloads contract
 * PDFs, submits signatures, checks an id card, and decides where to go after loading a waybill's
 * detail. Contract PDFs are downloaded into the single file returned by FileUtil.getSavePdfFile,
 * through xUtils in getPdf or OkHttp in singleSignShowPdf, under a progress dialog, and the saved
 * path is handed to SignView.showPdf. Server calls are observables from Network.createService that
 * run on the io scheduler and report on the main thread. Each subscription is added to the
 * inherited disposables, and results go to the view as signSuccess, wayBills or toasts.
 * getOrderDetail routes via EventBus or ARouter, or opens a dialog whose actions call
 * singleCheckResult or singleSignResult. The progressDialog, progressBar and post fields are
 * shared and replaced by each download.
 */
package com.eldetix.driver.ui.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.SignView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.CustomDialogSign;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.module.WalletApi;
import com.eldetix.network.paramvo.CheckIdParamVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OrderListDetailVo;
import com.eldetix.network.vo.OrderListVo;
import com.eldetix.network.vo.SignDetailVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.utils.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Presenter tied to a SignView and a BaseActivity; mView, mActivity and disposables are inherited
 * from BasePresenter, and every network callback below checks or uses them on the main thread.
 */
public class SignPresenter extends BasePresenter<SignView, BaseActivity> {
    /**
     * Bar inside the most recently built download dialog; each download method replaces it, and
     * only the xUtils progress callback in get writes to it.
     */
    private ProgressBar progressBar;
    /**
     * Shared by getPdf and singleSignShowPdf; each call builds a new dialog into this field, and
     * the completion callbacks dismiss whichever one the field holds at that moment.
     */
    private CustomDialog progressDialog;
    /**
     * Handle returned by get for the xUtils download started in getPdf; the dialogs' dismiss
     * listeners cancel it if it has not been cancelled yet.
     */
    private Callback.Cancelable post;

    /**
     * Picks one of three contract URLs, all carrying the stored token and the logged-in driver's
     * id, downloads the PDF to the shared save file and shows a progress dialog; the path reaches
     * showPdf only when the download succeeds. driverId stays null when no driver is logged in.
     */
    public void getPdf(String driverV1, String driverIdCard, boolean isZx) {
        String downloadUrl = "";
        String token = SharedPreferenceUtils.getStringValue("shared_preference_token", null);
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        String driverId = null;
        if (loginVo != null && loginVo.getDriver() != null) {
            driverId = loginVo.getDriver().getDriverId();
        }
        // With isZx set, driverV1 and driverIdCard are ignored and only token and driverId go into
        // the query.
        if (isZx) {
            downloadUrl = System.getProperty("logistics.base.url", "https://service.logistics.example/") + "yunShunJzPDF/showAgreementZx?" + "token=" + token + "&driverId=" + driverId;
        } else {
            // The signature endpoint with name and id card is used when either value is given, or
            // when there is no logged-in driver, or when getAuditStatus is not 2; only a logged-in
            // driver with status 2 and both values null gets the plain signed-PDF endpoint.
            if (driverV1 != null || driverIdCard != null || (loginVo == null || loginVo.getDriver() == null || loginVo.getDriver().getAuditStatus() != 2)) {
                try {
                    // Each value is AES-encrypted by AESOperator.encryptECB and then URL-encoded
                    // as UTF-8 so the cipher text can travel as a query parameter.
                    downloadUrl = System.getProperty("logistics.base.url", "https://service.logistics.example/") + "downloadDriverSignatureSz?" + "token=" + token + "&driverId=" + driverId + "&driverName=" + URLEncoder.encode(AESOperator.encryptECB(driverV1),"utf-8") + "&driverIdCard=" + URLEncoder.encode(AESOperator.encryptECB(driverIdCard),"utf-8");//获取合同地址
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                downloadUrl = System.getProperty("logistics.base.url", "https://service.logistics.example/") + "downloadDriverSignPdfSz?" + "token=" + token + "&driverId=" + driverId;//获取合同地址
            }
        }
        RequestParams params = new RequestParams(downloadUrl);
        // The previous file is removed first because setAutoResume(true) resumes from whatever
        // already sits at the save path, which could be the bytes of another contract.
        if (FileUtil.getSavePdfFile(mActivity).exists()) {
            FileUtil.delete(FileUtil.getSavePdfFile(mActivity));
        }
        params.setSaveFilePath(FileUtil.getSavePdfFile(mActivity).getAbsolutePath());
        params.setAutoResume(true);
        // With auto-rename off, the file is saved exactly at the path from
        // FileUtil.getSavePdfFile, which is the path onSuccess passes on to showPdf.
        params.setAutoRename(false);
        // The request starts before the dialog below exists, which is why the callbacks in get
        // test progressDialog and progressBar for null before using them.
        post = get(params);

        // The dialog's content comes from view_log_download, and its progressbar view is kept in
        // the field so onLoading can move it.
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        progressDialog = new CustomDialog(mActivity, com.eldetix.driver.R.style.Dialog);
        View contentview = inflater.inflate(com.eldetix.driver.R.layout.view_log_download, null);
        progressDialog.addContentView(contentview,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = (ProgressBar) contentview.findViewById(com.eldetix.driver.R.id.progressbar);
        // Closing the dialog, whether by back press or by the success and error callbacks
        // dismissing it, cancels the stored download unless it is already cancelled.
        progressDialog.setOnDismissListener(dialog -> {
            if (post != null) {
                if (!post.isCancelled()) {
                    post.cancel();
                }
            }
        });
        // Back press may close the dialog, and therefore cancel the download, but a touch outside
        // it may not.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Starts an xUtils GET that saves to the path set in params and drives the shared dialog and
     * bar; the returned Cancelable is what getPdf stores in post.
     */
    private Callback.Cancelable get(RequestParams params) {
        Callback.Cancelable cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // The dialog is closed before the view is told, so the PDF viewer is not covered
                // by it.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                mView.showPdf(result.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                mView.showToast(R.string.version_apk_download_failure);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (progressBar != null) {
                    progressBar.setMax(100);
                    if (total > 0) {
                        progressBar.setProgress((int) ((current * 100) / total));
                    }
                    Log.d("log_download::" + current);
                }
            }
        });

        return cancelable;
    }

    /**
     * Only when isAgree is true, calls OrderApi.signZx for the waybill and passes the resulting
     * SignDetailVo to signSuccess; when false only a hint toast is shown. LogisStatusFunc turns
     * the LogisStatusVo wrapper into the SignDetailVo the listener receives.
     */
    public void signZx(String waybillId, boolean isAgree) {
        if (isAgree) {
            Observable<LogisStatusVo<SignDetailVo>> signZx = Network.createService(OrderApi.class).signZx(waybillId);
            LoginVo loginVo = DataHolder.getInstance().getLoginVo();
            // Without a logged-in driver the method returns silently, with no toast and no view
            // callback.
            if (loginVo == null || loginVo.getDriver() == null) {
                return;
            }
            // Work runs on the io scheduler and callbacks on the main thread, so the listener can
            // touch the view directly; the ProgressSubscriber shows progress UI that back press
            // may cancel but an outside touch may not.
            signZx.map(new LogisStatusFunc<SignDetailVo>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<SignDetailVo>(new SubscriberListener<SignDetailVo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Adding the Disposable to the inherited disposables keeps the
                            // subscription tracked by the presenter; every request in this class
                            // does the same.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(SignDetailVo personalPdfPath) {
                            mView.signSuccess(personalPdfPath);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // If mView is null the error is dropped without any toast.
                            if (mView == null) {
                                return;
                            }
                            // A message carried in the server's status object is preferred; any
                            // other error, or one without a message, shows the generic
                            // sign-failure string.
                            if (e instanceof LogisApiException) {
                                LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                                if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                    mView.showToast(logisStatusVo.getMsg());
                                } else {
                                    mView.showToast(R.string.driver_sign_failure);
                                }
                            } else {
                                mView.showToast(R.string.driver_sign_failure);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                    }, mActivity).cancleable(true).setCanceledOnTouchOutside(false).showProgress(true));
        } else {
            // Unticked agreement: only the hint is shown and nothing is sent.
            mView.showToast(R.string.trans_agreement_zx_hint);
        }
    }

    /**
     * 查询验收运单列表
     */
    public void checkZcWaybill(String driverId, int driverType, OrderListVo.ListBean listBean) {
        // Loads the driver's waybills by driverId and driverType and passes the list to wayBills;
        // on any error wayBills receives null, so the view sees failure as a null list and no
        // toast is shown. The ProgressSubscriber is used with its default settings.
        Network.createService(OrderApi.class).checkZcWaybill(driverId, driverType)
                .map(new LogisStatusFunc<List<OrderListVo.ListBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<List<OrderListVo.ListBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<OrderListVo.ListBean> orderListVo) {
                        mView.wayBills(orderListVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // Null is the only failure signal the view gets from this call.
                        mView.wayBills(null);

                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity));

    }

    /**
     * Same flow as signZx but calls OrderApi.sign and shows a different hint when isAgree is
     * false; it also treats the DATA_IS_NULL code as a success.
     */
    public void sign(String waybillId, boolean isAgree) {
        if (isAgree) {
            Observable<LogisStatusVo<SignDetailVo>> signZx = Network.createService(OrderApi.class).sign(waybillId);
            LoginVo loginVo = DataHolder.getInstance().getLoginVo();
            if (loginVo == null || loginVo.getDriver() == null) {
                return;
            }
            signZx.map(new LogisStatusFunc<SignDetailVo>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<SignDetailVo>(new SubscriberListener<SignDetailVo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(SignDetailVo personalPdfPath) {
                            mView.signSuccess(personalPdfPath);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mView == null) {
                                return;
                            }
                            // For DATA_IS_NULL the view gets signSuccess(null), so signSuccess has
                            // to accept a null SignDetailVo; other API errors follow the
                            // message-or-generic rule.
                            if (e instanceof LogisApiException) {
                                LogisApiException ex = (LogisApiException) e;
                                LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                                if (ex.getCode() == LogisStatusFunc.DATA_IS_NULL) {//错误码-9999时回调空结果
                                    mView.signSuccess(null);
                                } else if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                    mView.showToast(logisStatusVo.getMsg());
                                } else {
                                    mView.showToast(R.string.driver_sign_failure);
                                }
                            } else {
                                mView.showToast(R.string.driver_sign_failure);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                    }, mActivity).cancleable(true).setCanceledOnTouchOutside(false).showProgress(true));
        } else {
            mView.showToast(R.string.trans_agreement_check_hint);
        }
    }

    /**
     * Checks input in a fixed order: agreement box, non-empty name, name length, non-empty id
     * card. It stops at the first failure with a toast and returns false. true only means the
     * checks passed and the request chain was started; the signing outcome arrives later through
     * signSuccess or a toast.
     */
    public boolean signWithParam(String driverId, String driverName, String cardId, boolean agreementCheckbox) {
        if (!agreementCheckbox) {
            mView.showToast(R.string.trans_agreement_check_hint);
            return false;
        }
        if (TextUtils.isEmpty(driverName)) {
            mView.showToast(R.string.driver_auth_name_isnull);
            return false;
        }

        // length counts UTF-16 chars, so a one-character name is rejected here and a two-character
        // one passes.
        if (driverName.length() < 2) {
            mView.showToast(R.string.driver_auth_name_too_short);
            return false;
        }

        if (TextUtils.isEmpty(cardId)) {
            mView.showToast(R.string.driver_auth_id_code_isnull);
            return false;
        }
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo == null || loginVo.getDriver() == null) {
            // Without a logged-in driver the input counts as valid and true is returned, but no
            // request is made.
            return true;
        }
        //身份证认证
        Map<String, String> params = new HashMap<>();
        // The id card is AES-encrypted, wrapped in CheckIdParamVo and sent as a JSON string under
        // the form key json.
        CheckIdParamVo checkIdParamVo = new CheckIdParamVo();
        checkIdParamVo.setIdCard(AESOperator.encryptECB(cardId));
        params.put("json", new Gson().toJson(checkIdParamVo));
        // Two calls chained: checkIdCard must succeed first, its String result is not read, and
        // flatMap then issues signWithParam. An error in the first call skips the second and goes
        // straight to onError. subscribeOn placed after flatMap still puts both requests on the io
        // scheduler.
        Network.createService(WalletApi.class).checkIdCard(params)
                .map(new LogisStatusFunc<String>())
                .flatMap(new Function<String, ObservableSource<LogisStatusVo<SignDetailVo>>>() {
                    @Override
                    public ObservableSource<LogisStatusVo<SignDetailVo>> apply(String s) throws Exception {
                        // driverId is sent as given; only the name and the id card are encrypted,
                        // in the same way as the check above.
                        return Network.createService(OrderApi.class).signWithParam(driverId, AESOperator.encryptECB(driverName), AESOperator.encryptECB(cardId));
                    }
                })
                .map(new LogisStatusFunc<SignDetailVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<SignDetailVo>(new SubscriberListener<SignDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SignDetailVo personalPdfPath) {
                        mView.signSuccess(personalPdfPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // Errors from either call land here, with the same rules as sign:
                        // DATA_IS_NULL becomes signSuccess(null), otherwise the server message or
                        // the generic string.
                        if (e instanceof LogisApiException) {
                            LogisApiException ex = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = ex.getLogisStatusVo();
                            if (ex.getCode() == LogisStatusFunc.DATA_IS_NULL) {//错误码-9999时回调空结果
                                mView.signSuccess(null);
                            } else if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.driver_sign_failure);
                            }
                        } else {
                            mView.showToast(R.string.driver_sign_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                }, mActivity).cancleable(true).setCanceledOnTouchOutside(false).showProgress(true));
        // Returned right after subscribing, before either request has answered.
        return true;


    }

    /**
     * 下载单签合同PDF并显示
     *
     * @param waybillId 运单id
     */
    public void singleSignShowPdf(String waybillId) {
        // Unlike getPdf, this posts a form with waybillId and the stored token through a fresh
        // OkHttpClient, writes the whole response body to the shared PDF file and calls showPdf.
        // OkHttp runs its callbacks off the main thread, so every UI step below is posted with
        // runOnUiThread.
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = new FormBody
                .Builder()
                .add("waybillId", waybillId)
                .add("token", SharedPreferenceUtils.getStringValue(
                        "shared_preference_token", null))
                .build();

        // The base URL comes from the logistics.base.url system property, with the same default as
        // getPdf.
        Request request = new Request.Builder().post(requestBody).url(System.getProperty("logistics.base.url", "https://service.logistics.example/") + "pdf/waybillSignShow").build();

        Call call = client.newCall(request);

        final LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Replaces the shared dialog and bar fields; this OkHttp request does not report progress,
        // so the bar is not advanced by it.
        progressDialog = new CustomDialog(mActivity, R.style.Dialog);
        View contentview = inflater.inflate(R.layout.view_log_download, null);
        progressDialog.addContentView(contentview,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = (ProgressBar) contentview.findViewById(R.id.progressbar);
        progressDialog.setOnDismissListener(dialog -> {
            if (post != null) {
                if (!post.isCancelled()) {
                    post.cancel();
                }
            }
        });
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // enqueue returns at once and the request runs on OkHttp's own thread; the dialog is
        // already showing while it waits.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onFailure covers connection and I/O failures; the dialog is closed and the
                // exception's message is toasted as it is.
                mActivity.runOnUiThread(() -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    mView.showToast(e.getMessage());
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The dialog is closed for every response, successful or not, before the status is
                // examined.
                mActivity.runOnUiThread(() -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                });
                // A status outside 2xx shows the fixed download-failure toast and writes no file.
                if (!response.isSuccessful()) {
                    mActivity.runOnUiThread(() -> mView.showToast(R.string.version_apk_download_failure));
                    return;
                }
                FileOutputStream fos = null;
                try {
                    // The old file is removed before writing, and bytes() reads the whole body
                    // into memory before the file is opened.
                    if (FileUtil.getSavePdfFile(mActivity).exists()) {
                        FileUtil.delete(FileUtil.getSavePdfFile(mActivity));
                    }
                    byte[] bytes = response.body().bytes();
                    // append false truncates the file, so this write also replaces any content
                    // left at the path.
                    fos = new FileOutputStream(FileUtil.getSavePdfFile(mActivity).getAbsolutePath(), false);
                    fos.write(bytes);
                    fos.close();
                    mActivity.runOnUiThread(() -> mView.showPdf(FileUtil.getSavePdfFile(mActivity).getAbsolutePath()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    mActivity.runOnUiThread(() -> mView.showToast(e.getMessage()));
                } catch (IOException e) {
                    e.printStackTrace();
                    mActivity.runOnUiThread(() -> mView.showToast(e.getMessage()));
                }
            }
        });

    }

    /**
     * 单签，成功后回调签署结果
     *
     * @param waybillId 运单id
     */
    public void singleSignResult(String waybillId) {
        // Calls OrderApi.singleSign for the waybill; a non-null SignDetailVo goes to signSuccess
        // and a null one is ignored. This runs from the positive button of the dialog in
        // getOrderDetail, with default ProgressSubscriber settings.
        Network.createService(OrderApi.class).singleSign(waybillId)
                .map(new LogisStatusFunc<SignDetailVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<SignDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SignDetailVo result) {
                        if (result != null) {
                            mView.signSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // DATA_IS_NULL gets no special case here; it ends as the server message or
                        // the generic failure string like any other API error.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.load_unload_failure);
                            }
                        } else {
                            mView.showToast(R.string.load_unload_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity));
    }

    /**
     * 获取运单详情，根据合同类型及签署状态决定后续流程
     *
     * @param id 运单id
     */
    public void getOrderDetail(String id, OrderListVo.ListBean currListBean, boolean isZx, String sysSource) {
        // Loads the waybill detail and chooses the next step from its contract type and sign
        // state. The subscriber is cancellable but shows no progress UI and no not-connected
        // toast, so a slow request gives no visual feedback.
        Network.createService(OrderApi.class).getOrderDetail(id, sysSource)
                .map(new LogisStatusFunc<OrderListDetailVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<OrderListDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(OrderListDetailVo orderListDetailVo) {
                        // Contract type missing or other than 1 is routed on at once. isZx posts
                        // EVENT_TYPE_TO_SIGN_ZX and does not stop the checks after it. sysSource
                        // "4" then posts EVENT_TYPE_TO_SIGN, "6" posts EVENT_TYPE_SINGLE_SIGNED,
                        // and any other value opens LoadingActivity with type 0. Each of these
                        // finishes the activity.
                        if (orderListDetailVo == null || orderListDetailVo.getContractType() == null || 1 != orderListDetailVo.getContractType()) {//非合同类型1，直接进入后续流程
                            if (isZx) {
                                EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_TO_SIGN_ZX, currListBean));
                                mActivity.finish();
                            }
                            // sysSource is read from currListBean here; the sysSource argument
                            // only goes into the request.
                            if ("4".equals(currListBean.getSysSource())) {
                                EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_TO_SIGN, currListBean));
                                mActivity.finish();
                            } else if ("6".equals(currListBean.getSysSource())) {
                                EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_SINGLE_SIGNED, currListBean));
                                mActivity.finish();
                            } else {
                                ARouter.getInstance()
                                        .build("/logis_app/LoadingActivity")
                                        .withParcelable("orderListVo", currListBean)
                                        .withInt("type", 0)
                                        .navigation();
                                mActivity.finish();
                            }
                        } else {
                            // getIsSign must be exactly 1 to take the same routing as above; null
                            // or any other value counts as not signed and shows the dialog.
                            if (orderListDetailVo.getIsSign() != null && 1 == orderListDetailVo.getIsSign()) {//已签署
                                if (isZx) {
                                    EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_TO_SIGN_ZX, currListBean));
                                    mActivity.finish();
                                }
                                if ("4".equals(currListBean.getSysSource())) {
                                    EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_TO_SIGN, currListBean));
                                    mActivity.finish();
                                } else if ("6".equals(currListBean.getSysSource())) {
                                    EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_SINGLE_SIGNED, currListBean));
                                    mActivity.finish();
                                } else {
                                    ARouter.getInstance()
                                            .build("/logis_app/LoadingActivity")
                                            .withParcelable("orderListVo", currListBean)
                                            .withInt("type", 0)
                                            .navigation();
                                    mActivity.finish();
                                }
                            } else {//未签署
                                // The dialog has three exits: the result listener runs
                                // singleCheckResult, the negative button leaves without signing,
                                // and the positive button signs at once through singleSignResult.
                                CustomDialogSign.Builder builder = new CustomDialogSign.Builder(mActivity, mActivity);
                                builder.setTitle(R.string.sign_dialog_title)
                                        .setMessage(R.string.sign_dialog_content)
                                        .setLineShow(true)
                                        .setNegativeShow(true)
                                        .setTvNegativeShow(true)
                                        .setResultListener(new CustomDialogSign.ResultListener() {

                                            @Override
                                            public void result() {
                                                singleCheckResult(id, currListBean);
                                            }

                                        })
                                        .setNegative(mActivity.getResources().getString(R.string.sign_dialog_no), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Same as the routes above for isZx and sysSource
                                                // "4", but "6" and every other value just finish the
                                                // activity, with no single-signed event and no
                                                // LoadingActivity.
                                                if (isZx) {
                                                    EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_TO_SIGN_ZX, currListBean));
                                                    mActivity.finish();
                                                }
                                                if ("4".equals(currListBean.getSysSource())) {
                                                    EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_TO_SIGN, currListBean));
                                                    mActivity.finish();
                                                } else {
                                                    mActivity.finish();
                                                }
                                            }
                                        })
                                        .setPositive(mActivity.getResources().getString(R.string.sign_dialog_yes), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                singleSignResult(id);
                                            }
                                        });

                                CustomDialogSign dialog = builder.create();
                                dialog.setCanceledOnTouchOutside(false);
                                // Neither back press nor an outside touch closes it, so it ends
                                // only through its buttons or its result listener.
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // Same rule as the other calls: the server message if present, otherwise
                        // the detail-load failure string.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.order_list_detail_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.order_list_detail_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }


    /**
     * 单签校验，通过后进入签署页
     *
     * @param waybillId      运单id
     * @param currListBean   当前运单信息
     */
    public void singleCheckResult(String waybillId, OrderListVo.ListBean currListBean) {
        // Runs the server's single-sign check; a pass opens SignActivity with the waybill and
        // isSingle true, then finishes this activity. The diamond on LogisStatusFunc makes the
        // result type Object, and the result itself is not read.
        Network.createService(OrderApi.class).singleSignCheck(waybillId)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object result) {
                        ARouter.getInstance()
                                .build("/logis_app/SignActivity")
                                .withParcelable("orderListVo", currListBean)
                                .withBoolean("isSingle", true)
                                .navigation();
                        mActivity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // Apart from DATA_IS_NULL, which also opens SignActivity, errors show the
                        // server message or the generic failure string, and the current screen
                        // stays open.
                        if (e instanceof LogisApiException) {
                            LogisApiException logisApiException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = logisApiException.getLogisStatusVo();
                            if (logisApiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {//错误码-9999时同样进入签署页
                                ARouter.getInstance()
                                        .build("/logis_app/SignActivity")
                                        .withParcelable("orderListVo", currListBean)
                                        .withBoolean("isSingle", true)
                                        .navigation();
                                mActivity.finish();
                            } else if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.load_unload_failure);
                            }
                        } else {
                            mView.showToast(R.string.load_unload_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity));
    }

    /**
     * Fetches the logged-in driver's sign details and opens TransAgreementActivity with
     * getPersonalPdfPath as pdfUrl, then finishes. A null result leaves the screen unchanged, and
     * nothing is requested without a logged-in driver. Progress is shown and cannot be dismissed
     * by an outside touch; cancleable is not set here.
     */
    public void getDriverSignDetail() {
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo == null || loginVo.getDriver() == null) {
            return;
        }
        Network.createService(OrderApi.class).getSignDetails(loginVo.getDriver().getDriverId())
                .map(new LogisStatusFunc<SignDetailVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<SignDetailVo>(new SubscriberListener<SignDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SignDetailVo personalPdfPath) {
                        // Only a non-null result navigates; a null getPersonalPdfPath is still
                        // passed on as pdfUrl.
                        if (personalPdfPath != null) {
                            ARouter.getInstance().build("/logis_app/TransAgreementActivity").withString("pdfUrl", personalPdfPath.getPersonalPdfPath()).navigation();
                            mActivity.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // The server message is preferred; otherwise the sign-detail failure
                        // string is shown.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.driver_sign_detail_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.driver_sign_detail_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                }, mActivity).setCanceledOnTouchOutside(false).showProgress(true));
    }
}
