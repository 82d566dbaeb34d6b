/*
 * Downloads a PDF from a URL with xUtils into one fixed local file and asks a ShowInsuranceView to
 * open it. getPdf removes any earlier file at that path, starts the download through get, then
 * builds and shows a progress dialog. The callback from get moves the dialog's progress bar while
 * bytes arrive and closes the dialog on success or error. Dismissing the dialog cancels the
 * download through post, which is why post is assigned before the listener is set.
 */
package com.eldetix.driver.ui.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.ShowInsuranceView;
import com.eldetix.driver.utils.CustomDialog;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.utils.Log;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 打开在线PDF文件
 *
 */
public class ShowInsurancePresenter extends BasePresenter<ShowInsuranceView, BaseActivity> {

    /**
     * Handle of the running download, read by the dialog's dismiss listener to cancel it.
     */
    private Callback.Cancelable post;
    private CustomDialog progressDialog;
    /**
     * Assigned only after get has started the request, hence the null check in onLoading.
     */
    private ProgressBar progressBar;


    /**
     * 通过PDF url下载到本地再打开
     */
    public void getPdf(String pdfUrl) {
        RequestParams params = new RequestParams(pdfUrl);
        // Deleting the old file makes every download start from zero; with auto-resume on, a
        // leftover file at the same path could otherwise be continued.
        if (FileUtil.getSaveSignedPdfFile(mActivity).exists()) {
            FileUtil.delete(FileUtil.getSaveSignedPdfFile(mActivity));
        }
        params.setSaveFilePath(FileUtil.getSaveSignedPdfFile(mActivity).getAbsolutePath());
        params.setAutoResume(true);
        // With auto-rename off, the file is saved at exactly the path from FileUtil.
        params.setAutoRename(false);
        post = get(params);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        progressDialog = new CustomDialog(mActivity, R.style.Dialog);
        View layout = inflater.inflate(R.layout.view_log_download, null);
        progressDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = layout.findViewById(R.id.progressbar);
        // Closing the dialog, for example with back, which setCancelable allows, cancels a
        // download still in progress; closing by an outside touch is turned off.
        progressDialog.setOnDismissListener(dialog -> {
            if (null != post && !post.isCancelled())
                post.cancel();
        });
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

    }

    private Callback.Cancelable get(RequestParams params) {
        return x.http().get(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onStarted() {
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onSuccess(File file) {
                // The dialog is closed before the view is given the saved file's path.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                mView.showPdf(file.getAbsolutePath());
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (progressBar != null) {
                    progressBar.setMax(100);
                    // total is not known for every response
                    if (total > 0) {
                        // The percentage is computed in long before the cast, so current * 100
                        // cannot overflow int; 1,500,000 of 6,000,000 bytes gives 25. When total
                        // is 0 or less, the bar stays where it was.
                        progressBar.setProgress((int) ((current * 100) / total));
                    }
                    Log.d("log_download::" + current);
                }
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Any download error closes the dialog and shows version_apk_download_failure.
                mView.showToast(R.string.version_apk_download_failure);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }
        });
    }
}
