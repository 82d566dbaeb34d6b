/*
 * Downloads a PDF from the given URL to one fixed local file while a dialog with a progress bar is
 * shown, then passes the saved file's path to the view. getPdf clears any earlier file at that
 * path, starts an xUtils GET through get(), and builds the dialog. The request handle, dialog and
 * bar are kept in fields so the download callbacks can update and close them. Closing the dialog
 * cancels a download that has not been cancelled yet. On success the view opens the file, and on
 * error it shows a failure toast.
 */
package com.eldetix.driver.ui.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.TransAgreementView;
import com.eldetix.driver.utils.CustomDialog;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.utils.Log;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TransAgreementPresenter extends BasePresenter<TransAgreementView, BaseActivity> {

    /**
     * Handle of the latest download; the dialog's dismiss listener uses it to cancel.
     */
    private Callback.Cancelable post;
    /**
     * Assigned in getPdf after the request has started, and read by onLoading, so it may still be
     * null when the callbacks first run.
     */
    private ProgressBar progressBar;
    private CustomDialog progressDialog;

    // flag 未使用
    public void getPdf(String pdfUrl, boolean flag) {
        RequestParams params = new RequestParams(pdfUrl);
        // The target is cleared first so the download, which has auto-resume on, starts from an
        // empty file and not from an earlier one at the same path.
        if (FileUtil.getSaveSignedPdfFile(mActivity).exists()) {
            FileUtil.delete(FileUtil.getSaveSignedPdfFile(mActivity));
        }
        params.setSaveFilePath(FileUtil.getSaveSignedPdfFile(mActivity).getAbsolutePath());//保存路径
        params.setAutoResume(true);// 断点续传
        // With auto-rename off the file stays at exactly the save path set above, and onSuccess
        // reports that path to the view.
        params.setAutoRename(false);// 自动命名

        // The request starts before the dialog and bar exist, which is why every callback
        // null-checks them.
        post = get(params);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        progressDialog = new CustomDialog(mActivity, R.style.Dialog);
        View view = inflater.inflate(R.layout.view_log_download, null);
        progressDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        // The back key can close the dialog because setCancelable(true) is set, and doing so
        // cancels the download; taps outside the dialog do not close it.
        progressDialog.setOnDismissListener((dialog) -> {
            if (post != null && !post.isCancelled()) {
                post.cancel();
            }
        });
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Builds the xUtils progress callback that drives the dialog. Only success, error and loading
     * do any work.
     */
    private Callback.Cancelable get(RequestParams params) {
        return x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The dialog is dismissed before the path is handed over, so the view opens the
                // PDF with no dialog on top.
                mView.showPdf(result.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (null != progressDialog && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The failure message comes from the string resource named for APK downloads.
                mView.showToast(R.string.version_apk_download_failure);
            }

            // A download cancelled by closing the dialog ends here with no view update.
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
                // The bar is fixed at a maximum of 100 and set to a percentage computed in long
                // before the int cast. For example, total 2,000,000 and current 500,000 give
                // 500,000 × 100 / 2,000,000 = 25. When total is 0 or below the size is unknown, so
                // the division is skipped.
                if (null != progressBar) {
                    progressBar.setMax(100);
                    if (total > 0) {
                        progressBar.setProgress((int) (current * 100 / total));
                    }
                    String s = String.valueOf(current);
                    Log.d("log_download::" + s);
                }
            }
        });
    }
}
