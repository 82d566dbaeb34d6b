/*
 * Fetches a PDF from the given URL into the app's signed-PDF file under a cancellable progress
 * dialog and hands the local path to the view when done. getPdf clears the target file, configures
 * and starts the request, stores its handle in post, then shows the dialog. The download callbacks
 * and the dialog share three fields: onSuccess and onError close the dialog, onLoading drives its
 * progress bar, and the dialog's dismiss listener cancels the request if it is still running.
 */
package com.eldetix.driver.haier.ui.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.eldetix.driver.R;
import com.eldetix.driver.haier.ui.view.EletronicContractView;
import com.eldetix.driver.utils.CustomDialog;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.utils.Log;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ElectronicContractPresenter extends BasePresenter<EletronicContractView, BaseActivity> {
    /**
     * Created by initDialog; callbacks check it for null in case they run before it exists.
     */
    private CustomDialog progressDialog;

    private ProgressBar progressBar;

    /**
     * Request handle; read by the dismiss listener to stop the download.
     */
    private Callback.Cancelable post;

    public void getPdf(String url){
        RequestParams requestParams = new RequestParams(url);
        // Removing the old file means auto-resume has nothing to continue from, so each call
        // downloads the whole PDF.
        if(FileUtil.getSaveSignedPdfFile(mActivity).exists()){
            FileUtil.delete(FileUtil.getSaveSignedPdfFile(mActivity));
        }
        requestParams.setSaveFilePath(FileUtil.getSaveSignedPdfFile(mActivity).getAbsolutePath());
        //断点续传
        requestParams.setAutoResume(true);
        //不根据响应信息重命名文件
        requestParams.setAutoRename(false);
        post = get(requestParams);
        // Called after get so the dismiss listener below always sees the handle of this request.
        initDialog();
    }

    private void initDialog(){
        LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        progressDialog = new CustomDialog(mActivity,R.style.Dialog);
        View dialogView = inflater.inflate(R.layout.view_log_download,null);
        progressDialog.addContentView(dialogView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = (ProgressBar)dialogView.findViewById(R.id.progressbar);

        // Dismissal from any source, including the success and error callbacks, lands here; the
        // request is cancelled only when it exists and is not already cancelled.
        progressDialog.setOnDismissListener(dialog -> {
            if(null!=post&&!post.isCancelled())post.cancel();
        });
        // The back key closes the dialog, and therefore the download, while outside touches are
        // ignored.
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
                        mView.showPdf(result.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if(progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        // Every failure, whatever its cause, ends in the same toast after the
                        // dialog closes.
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
                        // The maximum is fixed at 100 and the bar's value is a percent; with total
                        // 4000 and current 1000 it becomes 100*1000/4000 = 25.
                        if(progressBar != null){
                            progressBar.setMax(100);
                            // An unknown or zero length leaves the bar where it was but still logs
                            // the byte count.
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
