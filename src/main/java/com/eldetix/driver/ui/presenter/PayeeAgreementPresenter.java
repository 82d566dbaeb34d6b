/*
 * Fetches a payee agreement PDF in two steps. getPdfUrl asks WalletApi for a download address,
 * using the logged-in driver's ID and the encrypted agreement number, and passes the returned
 * string to getPdf. getPdf clears the previously saved PDF, starts an xUtils download to that same
 * path, and shows a cancelable dialog with a progress bar. The fields post, progressDialog and
 * progressBar are shared by getPdf and the download callback. The callback moves the bar, closes
 * the dialog and hands the saved file's path to the view, while closing the dialog cancels a
 * running download.
 */
package com.eldetix.driver.ui.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.PayeeAgreementView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.WalletApi;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.utils.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PayeeAgreementPresenter extends BasePresenter<PayeeAgreementView, BaseActivity> {
    /**
     * Handle of the current download, kept so that dismissing the progress dialog can cancel it.
     */
    private Callback.Cancelable post;
    /**
     * Dialog and bar from the latest getPdf call; the download callback reads them to update and
     * close the UI.
     */
    private CustomDialog progressDialog;
    private ProgressBar progressBar;

    /**
     * Downloads a PDF to FileUtil's fixed save path and shows progress. A null url falls back to
     * the endpoint built below.
     */
    public void getPdf(String url) {
        String bearerToken = SharedPreferenceUtils.getStringValue("shared_preference_token", null);
        // The fallback base comes from the "logistics.base.url" system property and carries the
        // stored token as a query parameter. If no token is stored, the value from getStringValue
        // is appended as it stands.
        String SaveUrl = url != null ? url : System.getProperty("logistics.base.url", "https://service.logistics.example/") + "downloadReceiveSignature?token=" + bearerToken;
        RequestParams downloadParams = new RequestParams(SaveUrl);

        // Removes the earlier copy first: with auto-rename off, the new file is written to the
        // same absolute path.
        if (FileUtil.getSavePdfFile(mActivity).exists()) {
            FileUtil.delete(FileUtil.getSavePdfFile(mActivity));
        }
        //此方法为全路径
        downloadParams.setSaveFilePath(FileUtil.getSavePdfFile(mActivity).getAbsolutePath());
        //true，自动重连
        downloadParams.setAutoResume(true);
        //true重命名文件的名称，false，使用默认的
        downloadParams.setAutoRename(false);

        // The request is sent before the dialog and bar are built, so the callbacks check both for
        // null before use.
        post = get(downloadParams);


        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        progressDialog = new CustomDialog(mActivity, R.style.Dialog);
        View progressView = inflater.inflate(R.layout.view_log_download, null);
        progressDialog.addContentView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = progressView.findViewById(R.id.progressbar);

        // Closing the dialog, whether by back press or by the dismiss in a callback, cancels the
        // request only if it is not already cancelled.
        progressDialog.setOnDismissListener(dialog -> {
            if (post != null && !post.isCancelled()) {
                post.cancel();
            }
        });
        // Back can close the dialog, but a touch outside cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Starts the GET and returns its Cancelable. Success and error both close the dialog before
     * telling the view.
     */
    private Callback.Cancelable get(RequestParams downloadParams) {
        return x.http().get(downloadParams, new Callback.ProgressCallback<File>() {

            @Override
            public void onSuccess(File result) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // The view receives the absolute path of the downloaded file.
                mView.showPdf(result.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Any download error shows one fixed failure string; no details from ex are shown.
                mView.showToast(R.string.version_apk_download_failure);
            }

            @Override
            public void onCancelled(CancelledException cex) {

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
                    // total is unknown (0 or negative) when the server sends no content length
                    if (total > 0) {
                        // The percentage is computed in long arithmetic before the cast, so large
                        // byte counts do not overflow. For example, total 2000 and current 500
                        // give 100*500/2000 = 25.
                        progressBar.setProgress((int) (100 * current / total));
                    }
                    Log.d("log_download::" + current);
                }
            }
        });
    }

    /**
     * Asks the server for the agreement's download address, then hands it to getPdf. driverId
     * stays null when there is no login or driver record.
     */
    public void getPdfUrl(String agreementNo) {
        String driverId = null;
        if (DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getDriver() != null) {
            driverId = DataHolder.getInstance().getLoginVo().getDriver().getDriverId();
        }
        // The agreement number is encrypted with AESOperator.encryptECB before sending.
        // LogisStatusFunc turns a failed server status into an error.
        Network.createService(WalletApi.class)


                .getPayeeAgreementPdf(driverId, AESOperator.encryptECB(agreementNo))
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the subscription to the presenter's inherited disposables
                        // collection.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String api) {

                        // The returned string is used directly as the download URL. If it were
                        // null, getPdf would fall back to the token-based endpoint.
                        getPdf(api);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;

                        // A server-side LogisApiException shows the server's message when one is
                        // present. Anything else shows the generic agreement-download failure
                        // string.
                        if (e instanceof LogisApiException) {

                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.wallet_add_payee_agreement_download_failure);
                            }
                        } else {
                            mView.showToast(R.string.wallet_add_payee_agreement_download_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).setCanceledOnTouchOutside(false));
    }


}
