/*
 * Backs the driver's profile screen: each public method sends one backend request built with
 * Network.createService, runs it on the io scheduler, delivers the outcome on the Android main
 * thread to a MeView callback, and records the subscription in the inherited disposables
 * collection. Avatar upload is the only multi-stage path: the picked image is compressed locally,
 * sent as a file, and the path the server returns is then posted as the driver's new logo, with
 * the field uploadVo carrying the upload result from the middle stage to the final callback.
 * Failures mostly surface as toasts that prefer the server's status message over a local string
 * resource. The methods share no state besides uploadVo and need no particular call order.
 */
package com.eldetix.driver.ui.presenter;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.MeView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.EvaluateApi;
import com.eldetix.network.module.HaierESignApi;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.module.OilApi;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.module.VehicleApi;
import com.eldetix.network.paramvo.DriverAvatarParamVo;
import com.eldetix.network.paramvo.DriverLincenseTimeParamVo;
import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.BalanceVo;
import com.eldetix.network.vo.EvaluateVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.SignDetailVo;
import com.eldetix.network.vo.UploadVo;
import com.eldetix.network.vo.VersionVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressRequestBody;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.api.subscriber.UploadProgressListener;
import com.valsavan.base.utils.Log;
import com.valsavan.base.widget.ProgressImageView;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter bound to a MeView and a BaseActivity; mView, mActivity, disposables and requestBodies
 * are inherited from BasePresenter.
 */
public class MePresenter extends BasePresenter<MeView, BaseActivity> {

    /**
     * Written on the io thread inside the avatar chain's flatMap and read on the main thread in
     * onNext; it is only replaced when the upload returns at least one item, so an empty result
     * leaves whatever an earlier upload stored, or null.
     */
    private UploadVo uploadVo = null;

    /**
     * Three stages run in order: Tiny compresses headPath to a file, the file is uploaded, then
     * the first returned path is posted with accountId as the avatar update. The view learns of
     * success through getAvatarSuccess with the stored UploadVo, and of failure through a toast.
     */
    public void uploadAvatar(String headPath, ProgressImageView imageView, final String accountId) {
        // Every callback below reaches the image view only through this reference and checks get()
        // for null first, so the callbacks never keep the widget reachable on their own.
        final WeakReference<ProgressImageView> weakReference = new WeakReference<>(imageView);
        // The progress overlay is switched on before compression starts; each exit path below
        // (compression failure, request completion, request error) switches it off again.
        imageView.showProgress(true);
        final Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // Compression settings: quality 60 and no kept sampling, with size set to 4 * 1000 * 1000
        // = 4,000,000 as the limit handed to Tiny.
        options.quality = 60;
        options.isKeepSampling = false;
        options.size = 4 * 1000 * 1000f;
        Tiny.getInstance().source(headPath).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                // Compression finishes asynchronously, so the view may already be detached; in
                // that case nothing is updated and no request is sent.
                if (mView == null) {
                    return;
                }
                // A failed compression or a missing output path ends the flow here with the
                // overlay hidden and the avatar-failure toast.
                if (!isSuccess || outfile == null) {
                    if (weakReference.get() != null) {
                        weakReference.get().showProgress(false);
                    }
                    mView.showToast(R.string.driver_auth_avatar_update_failure);
                    return;
                }
                Map<String, RequestBody> map = new HashMap<>();
                final File file = new File(outfile);
                // Wraps the compressed file so that bytes written during the upload are reported
                // to the listener below.
                ProgressRequestBody requestBody = new ProgressRequestBody(
                        RequestBody.create(
                                MediaType.parse("application/otcet-stream"),
                                file
                        ), new UploadProgressListener() {
                    @Override
                    public void onProgress(long current, long total) {
                        // Float division of bytes sent by total, e.g. 250 of 1000 gives 0.25; a
                        // zero total gives NaN or infinity rather than an exception.
                        float percent = (float) current / total;
                        if (weakReference.get() != null) {
                            weakReference.get().setCurrentPercent(percent);
                        }
                        Log.d("progress:::" + current + "/" + total);
                    }
                });
                // The part key embeds the compressed file's name after a files prefix, so the
                // multipart entry is sent under that name; the map holds exactly this one part.
                map.put("files\";filename=\"" + file.getName(), requestBody);
                // Registers the body in the inherited requestBodies collection alongside the
                // subscription recorded in onSubscribe.
                requestBodies.add(requestBody);
                Network.createService(LoginApi.class).upload(map)
                        .map(new LogisStatusFunc<>())
                        .flatMap(new Function<List<UploadVo>, ObservableSource<LogisStatusVo<String>>>() {
                            @Override
                            public ObservableSource<LogisStatusVo<String>> apply(List<UploadVo> result) throws Exception {
                                Map<String, String> maps = new HashMap<>();
                                DriverAvatarParamVo driverParamVo = new DriverAvatarParamVo();
                                driverParamVo.setAccountId(accountId);
                                // With a null or empty result the update is still sent, but with
                                // only the account id and no logo path set.
                                if (result != null && result.size() > 0) {
                                    driverParamVo.setUserLogo(result.get(0).getPath());
                                    uploadVo = result.get(0);
                                }
                                // The update endpoint takes its payload as a single json entry
                                // holding the serialized DriverAvatarParamVo.
                                maps.put("json", new Gson().toJson(driverParamVo));
                                return Network.createService(LoginApi.class).uploadDriverAvatar(maps);
                            }
                        })
                        .map(new LogisStatusFunc<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(String result) {
                                // The String from the update response is not used; the view
                                // receives the UploadVo captured during the flatMap step instead.
                                mView.getAvatarSuccess(uploadVo);
                            }

                            @Override
                            public void onCompleted() {
                                if (weakReference.get() != null) {
                                    weakReference.get().showProgress(false);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The overlay is hidden before the mView check so the image widget
                                // is reset even when the view has gone.
                                if (weakReference.get() != null) {
                                    weakReference.get().showProgress(false);
                                }
                                if (mView == null) {
                                    return;
                                }
                                // A LogisApiException with a non-null message shows that message;
                                // every other failure, including one without a status, shows the
                                // generic avatar-failure string.
                                if (e instanceof LogisApiException) {
                                    LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                                    if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                        mView.showToast(logisStatusVo.getMsg());
                                    } else {
                                        mView.showToast(R.string.driver_auth_avatar_update_failure);                                    }
                                } else {
                                    mView.showToast(R.string.driver_auth_avatar_update_failure);                                }
                            }
                        }, mActivity).setCanceledOnTouchOutside(false).showProgress(false).showUnConnectedToast(false));
            }
        });
    }

    /**
     * Requests a mini-program jump for the given order number and passes the returned WxUrlVo to
     * the view.
     */
    public void toMinProgram(String orderNo) {
        Network.createService(OrderApi.class).toWXMinProgram(orderNo)
                .map(new LogisStatusFunc<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<WxUrlVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WxUrlVo wxUrlVo) {
                        mView.toWXMinProgram(wxUrlVo);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // Only LogisApiException errors that carry a message give feedback; other
                        // errors, or a status without a message, end silently.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                // Status code 10001 is routed to toWXMinProgramFail instead of
                                // showing the server message as a toast.
                                if (10001 == logisStatusVo.getCode()) {
                                    mView.toWXMinProgramFail();
                                } else {
                                    mView.showToast(logisStatusVo.getMsg());
                                }
                            }
                        }
                    }
                }, mActivity, true).setCanceledOnTouchOutside(false));
    }

    /**
     * Fetches the driver's licence time and reports it as a String through
     * getDriverLicenseTimeSuccess.
     */
    public void getDriverLicenseTime(String mobile) {
        Map<String, String> maps = new HashMap<>();
        DriverLincenseTimeParamVo driverParamVo = new DriverLincenseTimeParamVo();
        // The mobile argument is sent in the driverId field of the request.
        driverParamVo.setDriverId(mobile);
        maps.put("json", new Gson().toJson(driverParamVo));
        Network.createService(VehicleApi.class).getDriverLincenseTime(maps)
                .map(new LogisStatusFunc<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String result) {
                        mView.getDriverLicenseTimeSuccess(result);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // Any failure is reported through the same success callback with an empty
                        // string, so the view has one path for both outcomes.
                        mView.getDriverLicenseTimeSuccess("");
                    }
                }, mActivity, false));
    }

    /**
     * Reads the logged-in driver from DataHolder and requests the oil card balance, delivering a
     * BalanceVo to the view.
     */
    public void getOilBalance() {
        String mobile = "";
        String driverId = "";
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        // Without a login record or driver, both values stay empty strings and the request is
        // still sent with them.
        if (loginVo != null && loginVo.getDriver() != null) {
            driverId = loginVo.getDriver().getDriverId();
            mobile = loginVo.getDriver().getMobile();
        }
        // The driver id is sent as is while the mobile number is encrypted with
        // AESOperator.encryptECB.
        Network.createService(OilApi.class).getBalance(driverId, AESOperator.encryptECB(mobile))
                .map(new LogisStatusFunc<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<BalanceVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BalanceVo balanceVo) {
                        mView.getOilBalanceSuccess(balanceVo);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors leave the view untouched; the balance display simply receives no
                        // callback.
                        if (mView == null) {
                            return;
                        }
                    }
                }, mActivity, false));
    }

    /**
     * Queries the signing status for one driver, company and sign type, sending the token stored
     * in shared preferences (empty if none is stored) with the request.
     */
    public void checkStatus(String driverId, String signCompony, String singType) {
        DataHolder.getInstance().getLoginVo();
        String token = SharedPreferenceUtils.getStringValue("shared_preference_token", "");
        Map<String, String> paramList = new HashMap<>();
        paramList.put("signCompony", signCompony);
        paramList.put("driverId", driverId);
        paramList.put("signType", singType);
        paramList.put("token", token);
        Network.createService(HaierESignApi.class).checkStatus(paramList)
                .map(new LogisStatusFunc<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<SignDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SignDetailVo loginVo) {
                        if (mView != null) {
                            mView.checkStatus(loginVo);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = apiException.getLogisStatusVo();
                            // A DATA_IS_NULL error is treated as a normal answer and passed on as
                            // checkStatus(null); only other errors produce a toast, with the
                            // server message preferred over esign_fail.
                            if (apiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.checkStatus(null);
                            } else if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.esign_fail);
                            }
                        } else {
                            mView.showToast(R.string.esign_fail);
                        }
                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * Same parameters, token lookup and error handling as checkStatus, but calls
     * checkDownloadStatus and passes the untyped response body to the view.
     */
    public void checkDownLoadStatus(String driverId, String signCompony, String singType) {
        DataHolder.getInstance().getLoginVo();
        String token = SharedPreferenceUtils.getStringValue("shared_preference_token", "");
        Map<String, String> paramList = new HashMap<>();
        paramList.put("signCompony", signCompony);
        paramList.put("driverId", driverId);
        paramList.put("signType", singType);
        paramList.put("token", token);
        Network.createService(HaierESignApi.class).checkDownloadStatus(paramList)
                .map(new LogisStatusFunc<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object loginVo) {
                        if (mView != null) {
                            mView.checkDownloadStatus(loginVo);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException apiException = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = apiException.getLogisStatusVo();
                            // As in checkStatus, an empty-data error becomes
                            // checkDownloadStatus(null) rather than a failure message.
                            if (apiException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                mView.checkDownloadStatus(null);
                            } else if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.esign_fail);
                            }
                        } else {
                            mView.showToast(R.string.esign_fail);
                        }
                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * Requests the latest version record, passing the fixed string "7" as the endpoint's only
     * argument, and hands the VersionVo to getVersionSuccess.
     */
    public void getNewVersion() {
        Network.createService(LoginApi.class).getNewVersion("7")
                .map(new LogisStatusFunc<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<VersionVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(VersionVo result) {
                        mView.getVersionSuccess(result);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Failures are ignored, so no version callback or toast reaches the view.
                    @Override
                    public void onError(Throwable e) {

                    }
                }, mActivity).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * Loads the driver's evaluation summary by driverId and passes the EvaluateVo to
     * evaluateGetSuccess.
     */
    public void driverEvalutateGet(String driverId) {
        Map<String, String> paramList = new HashMap<>();
        paramList.put("driverId", driverId);
        Network.createService(EvaluateApi.class).evaluateGet(paramList)
                .map(new LogisStatusFunc<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<EvaluateVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(EvaluateVo result) {
                        if (mView != null) {
                            mView.evaluateGetSuccess(result);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }

                        // evaluateFail is always called first on error, then a toast shows the
                        // server message if present, otherwise evaluate_get_fail.
                        mView.evaluateFail();
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.evaluate_get_fail);
                            }
                        } else {
                            mView.showToast(R.string.evaluate_get_fail);
                        }
                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }
}
