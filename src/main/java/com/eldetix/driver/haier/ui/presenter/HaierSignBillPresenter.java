/*
 * Backs the bill-signing screen. It downloads the settlement PDF with xUtils into a fixed file
 * while showing a progress dialog, fetches bill-confirmation data, and signs either by settlement
 * id alone or by uploading a local PDF. getPdf builds the dialog and stores the download handle;
 * the xUtils callbacks and the dialog's dismiss listener share the post, progressDialog and
 * progressBar fields, and each call replaces all three. The Retrofit calls register their
 * subscriptions in the inherited disposables collection and report to HaierBillSignView, where a
 * successful e-sign and a successful file upload both end in signBill.
 */
package com.eldetix.driver.haier.ui.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.eldetix.driver.R;
import com.eldetix.driver.haier.ui.view.HaierBillSignView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.BillManageApi;
import com.eldetix.network.module.HaierESignApi;
import com.eldetix.network.vo.BillConfirmVo;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HaierSignBillPresenter extends BasePresenter<HaierBillSignView, BaseActivity> {
    /**
     * Handle for the running PDF download, kept so that dismissing the dialog can cancel it.
     */
    private Callback.Cancelable post;
    private CustomDialog progressDialog;//进度对话框
    private ProgressBar progressBar;//进度条

    /**
     * The token is read from shared preferences and appended to the query string as is; a missing
     * token becomes the text null in the URL. Other query values are not encoded either.
     */
    public void getPdf(String settlementId) {
        String url = "https://service.waybill.example/riRiShunBillConfirm/show" +
                "?token=" + SharedPreferenceUtils.getStringValue("shared_preference_token", null) +
                "&settlementId=" + settlementId;
        RequestParams params = new RequestParams(url);
        File pdfFile = FileUtil.getSavePdfFile(mActivity);
        // Any earlier copy is deleted first, so the downloaded file is always a fresh copy at the
        // fixed save path.
        if (pdfFile.exists()) {
            FileUtil.delete(FileUtil.getSavePdfFile(mActivity));
        }
        params.setSaveFilePath(FileUtil.getSavePdfFile(mActivity).getAbsolutePath());
        // Auto-resume lets xUtils continue a partial download, and auto-rename is off so the
        // result keeps the fixed name that FileUtil returns.
        params.setAutoResume(true);
        params.setAutoRename(false);
        // The download starts before the dialog exists; the callbacks read progressDialog and
        // progressBar from the fields, so they use whatever these hold when they fire.
        post = get(params);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);
        progressDialog = new CustomDialog(mActivity, R.style.Dialog);

        View layout = inflater.inflate(R.layout.view_log_download, null);
        progressDialog.addContentView(layout, new
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = layout.findViewById(R.id.progressbar);
        // Any dismissal of the dialog, including the one in onSuccess, calls cancel on the handle
        // unless it reports cancelled; this is how backing out of the dialog stops the download.
        progressDialog.setOnDismissListener(dialog -> {
            if (post != null && !post.isCancelled()) {
                post.cancel();
            }
        });
        progressDialog.setCancelable(true);
        // The back key can close the dialog, and so cancel the download, but a touch outside
        // cannot.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Sends an xUtils GET that saves to the path set in params. Success hands the saved file's
     * path to the view, and an error closes the dialog and shows a download-failure toast.
     */
    private Callback.Cancelable get(RequestParams params) {
        return x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                mView.downloadBill(result.getAbsolutePath());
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
                    // A total of zero or less means the length is unknown, so the bar is left as
                    // it was.
                    if (total > 0) {
                        // Worked in long arithmetic, so large files do not overflow: 512 of 2048
                        // bytes gives 100 × 512 / 2048 = 25.
                        int progress = (int) (100 * current / total);
                        progressBar.setProgress(progress);
                    }
                    Log.d("log_download::" + current);
                }
            }
        });
    }

    /**
     * Asks the server to sign the settlement by id alone, with no file. On success the view's
     * signBill is called; the progress dialog and the no-connection toast are both enabled.
     */
    public void getESign(String settlementId) {
        Network.createService(BillManageApi.class).toSignBill(settlementId).map(new LogisStatusFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(String result) {
                        if (mView != null) {
                            mView.signBill();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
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
                }, mActivity).cancleable(true).showProgress(true).showUnConnectedToast(true));
    }

    /**
     * Fetches the confirmation data for a settlement and passes it to billConfirmSuccess. The
     * progress dialog cannot be dismissed by an outside touch.
     */
    public void getPdfData(String settlementId) {
        Network.createService(HaierESignApi.class).settleToPdf(settlementId).map(new LogisStatusFunc<BillConfirmVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberListener<BillConfirmVo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(BillConfirmVo billConfirmVo) {
                        // Unlike the signing callbacks, this one does not check mView for null.
                        mView.billConfirmSuccess(billConfirmVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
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
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(true));
    }

    /**
     * Signs by uploading the PDF that FileUtil resolves for appContext and id, sent as part file
     * next to a plain-text settlementId part. The file must already exist at that path when the
     * request body is built.
     */
    public void toSign(String settlementId, long id) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), FileUtil.getSavePdfFileNew(appContext, id));//此处的RequestBody是okhttp3中的类
        RequestBody settlementIdBody = RequestBody.create(MediaType.parse("text/plain"), settlementId);
        // The part takes the resolved file's own name as its filename.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", FileUtil.getSavePdfFileNew(appContext, id).getName(), requestBody);
        Network.createService(HaierESignApi.class).signWithFile(file, settlementIdBody).map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Object object) {
                        if (mView != null) {
                            mView.signBill();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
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
                }, mActivity).setCanceledOnTouchOutside(true).showProgress(true));
    }
}
