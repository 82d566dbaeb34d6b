/*
 * Downloads the logged-in driver's contract PDF into a fixed local file while a cancellable
 * progress dialog is shown, and separately reports to the server that the driver has signed.
 * getPdf starts the xUtils download through get and then builds the dialog. The dialog's dismiss
 * listener cancels the request held in post, and the download callbacks update progressBar, close
 * the dialog and pass the saved path to the view's showPdf. getESign sends the driverId through
 * the e-sign API off the main thread and reports the result to the view's signSuccess or as a
 * toast.
 */
package com.eldetix.driver.haier.ui.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.haier.ui.view.SignElectronicContractView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.HaierESignApi;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.SignDetailVo;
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
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SignElectronicContractPresenter extends BasePresenter<SignElectronicContractView, BaseActivity> {
    /**
     * Created anew on each getPdf call; the download callbacks dismiss it, and it stays null until
     * getPdf has run.
     */
    private CustomDialog progressDialog;
    private ProgressBar progressBar;
    /**
     * Handle of the current download, kept so the dialog's dismiss listener can cancel it.
     */
    private Callback.Cancelable post;

    public void getPdf() {
        String token = SharedPreferenceUtils.getStringValue("shared_preference_token", null);
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        // The base URL comes from a system property with a built-in default; the token and the
        // driver id travel as query parameters.
        String url = System.getProperty("logistics.base.url", "https://service.logistics.example/") + "contractPDF/showContract" + "?token=" + token + "&driverId=" + ((loginVo != null && loginVo.getDriver() != null) ? loginVo.getDriver().getDriverId() : null);
        RequestParams params = new RequestParams(url);
        // Any earlier copy is removed first, so the download writes a fresh file at the same path.
        if (FileUtil.getSavePdfFile(mActivity).exists()) {
            FileUtil.delete(FileUtil.getSavePdfFile(mActivity));
        }
        params.setSaveFilePath(FileUtil.getSavePdfFile(mActivity).getAbsolutePath());
        params.setAutoResume(true);
        // With auto-rename off, the file stays at the save path set above, and that is the path
        // later handed to showPdf.
        params.setAutoRename(false);
        post = get(params);

        LayoutInflater factory = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        progressDialog = new CustomDialog(mActivity, R.style.Dialog);
        View view = factory.inflate(R.layout.view_log_download, null);
        progressDialog.addContentView(view, new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Filled in by onLoading; it is replaced on every getPdf call, together with the dialog.
        progressBar = view.findViewById(R.id.progressbar);


        // Closing the dialog cancels the running download
        progressDialog.setOnDismissListener(dialog -> {
            if (post != null && !post.isCancelled())
                post.cancel();
        });
        // The back key cancels the dialog, which dismisses it and so stops the download; a touch
        // outside it does nothing.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Wraps an xUtils GET with a progress callback and returns its cancel handle; the result is
     * the file saved at the path set in params.
     */
    private Callback.Cancelable get(RequestParams params) {
        return x.http().get(params, new Callback.ProgressCallback<File>() {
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
                    // Shows progress as a percentage: with total 2,000,000 and current 500,000,
                    // the value is 50,000,000 / 2,000,000 = 50. The product is formed as a long,
                    // so large files do not overflow before the division. When total is 0 or less
                    // (unknown length), the bar is left as it was.
                    if (total > 0)
                        progressBar.setProgress((int) ((current * 100) / total));
                    Log.d("log_download::" + current);
                }
            }

            @Override
            public void onSuccess(File result) {
                // The check skips a dialog that is absent or already dismissed before the PDF is
                // shown.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // result is the file written to the save path, so the view receives its absolute
                // path.
                mView.showPdf(result.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Any download error closes the dialog and shows a download-failure toast instead
                // of the PDF.
                mView.showToast(R.string.version_apk_download_failure);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reports the driver's signature; the server's sign detail arrives on the main thread in
     * onNext.
     */
    public void getESign(String driverId) {
        SharedPreferenceUtils.getStringValue("shared_preference_token", "");
        Map<String, String> map = new HashMap<>();
        map.put("driverId", driverId);
        // LogisStatusFunc turns the status response into a SignDetailVo; failures reach onError,
        // where LogisApiException is handled on its own.
        Network.createService(HaierESignApi.class)
                .signSuccess(map)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(new SubscriberListener<SignDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to the presenter's disposables lets it be
                        // disposed together with the presenter's other requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SignDetailVo vo) {
                        // The view may already be detached when the response arrives, so callbacks
                        // return quietly on null.
                        if (mView != null) {
                            mView.signSuccess(vo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        // Shows the server's own message when the error carries one; otherwise,
                        // and for non-API errors, a generic sign-failure toast.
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
                }, mActivity)
                .cancleable(true)
                .showProgress(true)
                .showUnConnectedToast(true));

    }
}
