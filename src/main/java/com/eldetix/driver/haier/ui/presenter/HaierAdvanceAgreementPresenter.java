/*
 * Downloads the prepaid-settlement PDF for one settlement and receipt date into the app's PDF file
 * and shows it once saved. getPdf builds the request URL from a base address, the two identifiers
 * and the stored login token, clears the target file, starts the request and then opens a progress
 * dialog. The dialog, its progress bar and the request handle are shared with the download
 * callbacks: onLoading moves the bar, onSuccess and onError close the dialog, and closing the
 * dialog cancels a request still in progress.
 */
package com.eldetix.driver.haier.ui.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.eldetix.driver.R;
import com.eldetix.driver.haier.ui.view.HaierAdvanceAgreementView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.utils.Log;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HaierAdvanceAgreementPresenter extends BasePresenter<HaierAdvanceAgreementView, BaseActivity> {
    /**
     * Progress dialog built in initDialog; null before that, so the callbacks guard against it.
     */
    private CustomDialog progressDialog;

    private ProgressBar progressBar;

    /**
     * Handle returned by get, cancelled from the dialog's dismiss listener.
     */
    private Callback.Cancelable post;

    public void getPdf(String settlementId, String receiptDate){
        // The base comes from the system property logistics.base.url, with a built-in fallback,
        // followed by the prepaid show path and settlementId and receiptDate as query values;
        // values are joined as given, without encoding.
        String pdf_print_url = System.getProperty("logistics.base.url", "https://service.logistics.example/") + "wlFcSettlementPrepaid/show?settlementId="+ settlementId +"&receiptDate="+ receiptDate+"&token=";
        // The token saved at login is appended last, after the token= key already in the string.
        String url = pdf_print_url + SharedPreferenceUtils.getStringValue("shared_preference_token", null);
        RequestParams requestParams = new RequestParams(url);
        // Unlike the signed-PDF downloads, this uses the plain PDF file; any old copy is removed
        // so the download is not resumed onto it.
        if(FileUtil.getSavePdfFile(mActivity).exists()){
            FileUtil.delete(FileUtil.getSavePdfFile(mActivity));
        }
        requestParams.setSaveFilePath(FileUtil.getSavePdfFile(mActivity).getAbsolutePath());
        //断点续传
        requestParams.setAutoResume(true);
        //不根据响应信息重命名文件
        requestParams.setAutoRename(false);
        post = get(requestParams);
        // The dialog is opened after the request starts and post is assigned, so its dismiss
        // listener can cancel this download.
        initDialog();
    }

    private void initDialog(){
        LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        progressDialog = new CustomDialog(mActivity,R.style.Dialog);
        View dialogView = inflater.inflate(R.layout.view_log_download,null);
        progressDialog.addContentView(dialogView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = (ProgressBar)dialogView.findViewById(R.id.progressbar);

        // Fires for every dismissal, including those in onSuccess and onError, and cancels only a
        // request that exists and is not cancelled yet.
        progressDialog.setOnDismissListener(dialog -> {
            if(null!=post&&!post.isCancelled())post.cancel();
        });
        // Back can close the dialog and abort the download; touching outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private Callback.Cancelable get(RequestParams requestParams) {
        Callback.Cancelable cancelable =
                x.http().get(requestParams, new Callback.ProgressCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                        if(progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        // The view opens the local copy by absolute path.
                        mView.showPdf(result.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if(progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        // Any failure closes the dialog and shows one fixed message.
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
                        // The bar's maximum is 100, so progress is a percent: 300 of 1200 bytes
                        // gives 100*300/1200 = 25.
                        if(progressBar != null){
                            progressBar.setMax(100);
                            // Without a positive total no percent can be computed, so only the
                            // byte count is logged.
                            if (total > 0) {
                                progressBar.setProgress((int)(100*current/total));
                            }
                            Log.d("log_download::"+current);
                        }

                    }
                });
        return cancelable;
    }
}
