/*
 * Handles the agreement-signing screen: getPdf downloads the agreement PDF with xUtils into the
 * file FileUtil names while a dialog shows percentage progress, and getESign sends the signing
 * request through Network and tells the view when it succeeds. The dialog, its progress bar and
 * the xUtils cancel handle live in fields because the download callbacks update and dismiss the
 * dialog, and dismissing the dialog cancels the download. The download is started before the
 * dialog is built, so the callbacks check these fields for null.
 */
package com.eldetix.driver.haier.ui.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.haier.ui.view.SignCollectAgreementView;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.HaierSignAgreementApi;
import com.eldetix.network.vo.LoginVo;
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

public class SignCollectAgreementPresenter extends BasePresenter<SignCollectAgreementView, BaseActivity> {
    /**
     * Created on each getPdf call; its dismissal is what cancels the download.
     */
    private CustomDialog progressDialog;
    private ProgressBar progressBar;
    /**
     * Handle returned by xUtils for the running download, used by the dismiss listener to stop it.
     */
    private org.xutils.common.Callback.Cancelable post;

    public void getPdf() {
        String token = SharedPreferenceUtils.getStringValue("shared_preference_token", null);
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        String driverId = null;
        if (loginVo != null && loginVo.getDriver() != null) {
            driverId = loginVo.getDriver().getDriverId();
        }
        // The base URL comes from the logistics.base.url system property or the given default;
        // token and driverId are appended as they are, so a null value becomes the text "null" in
        // the query.
        String url = System.getProperty("logistics.base.url", "https://service.logistics.example/") + "downloadRrsAgreement" + "?token=" + token + "&driverId=" + driverId;
        RequestParams params = new RequestParams(url);
        // Removing any earlier copy first means the auto-resume set below starts from an empty
        // file instead of appending to an old one.
        if (FileUtil.getSavePdfFile(mActivity).exists()) {
            FileUtil.delete(FileUtil.getSavePdfFile(mActivity));
        }
        params.setSaveFilePath(FileUtil.getSavePdfFile(mActivity).getAbsolutePath());
        params.setAutoResume(true);//是否在下载是自动断点续传
        params.setAutoRename(false);//是否根据头信息自动命名文件
        // The request starts before the dialog and bar exist, which is why onLoading tests
        // progressBar for null.
        post = get(params);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        progressDialog = new CustomDialog(mActivity, R.style.Dialog);
        View view = inflater.inflate(R.layout.view_log_download, null);
        progressDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = view.findViewById(R.id.progressbar);
        // Any dismissal, including back, success and error, cancels the request unless it is
        // already cancelled.
        progressDialog.setOnDismissListener(dialog -> {
            if (post != null && !post.isCancelled()) {
                post.cancel();
            }
        });
        progressDialog.setCancelable(true);//加载框设置为可取消
        progressDialog.setCanceledOnTouchOutside(false);//必须要点按钮，按外部不能取消
        progressDialog.show();
    }

    private org.xutils.common.Callback.Cancelable get(RequestParams params) {
        return x.http().get(params, new org.xutils.common.Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current,
                                  boolean isDownloading) {
                if (progressBar != null) {
                    progressBar.setMax(100);
                    if (total > 0) {
                        // Percent done from bytes; for example 3000000 of 12000000 gives 25. When
                        // the total is not known (0 or less) the bar keeps its last value.
                        progressBar.setProgress((int) (current * 100 / total));
                    }
                    Log.d("log_download::" + current);
                }
            }

            @Override
            public void onSuccess(File result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The dialog is closed first, then the view gets the saved file's absolute path to
                // display.
                mView.downloadAgreement(result.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A failed download closes the dialog and shows the shared download failure text.
                mView.showToast(R.string.version_apk_download_failure);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Sends the signing request for the logged-in driver; without a stored login the driver id
     * passed is null.
     */
    public void getESign() {
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        String driverId = null;
        if (loginVo != null && loginVo.getDriver() != null) {
            driverId = loginVo.getDriver().getDriverId();
        }
        String token = SharedPreferenceUtils.getStringValue("shared_preference_token", "");

        Network.createService(HaierSignAgreementApi.class).signAgreement(driverId)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        if (mView != null) {
                            // The reply body is ignored; success only tells the view that the
                            // agreement is signed.
                            mView.signAgreement();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            // A server error shows its own message when present; otherwise, and
                            // for any other exception, driver_sign_failure is shown.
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
}
