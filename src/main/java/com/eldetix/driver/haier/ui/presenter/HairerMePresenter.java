/*
 * Drives a driver's profile screen: each public method starts one request through Network, unwraps
 * the reply with LogisStatusFunc, runs it on the io scheduler and reports back to HaierMeView on
 * the main thread. Each subscription is added to the inherited disposables so the base presenter
 * can hold and release it together with the others. uploadAvatar is the one chained flow: Tiny
 * compresses the picture, the file is uploaded, and the returned path is then posted as the
 * account's logo. The uploaded record is parked in a field between those two requests. Failures
 * mostly end in a toast, which prefers the message carried by a LogisApiException over a fixed
 * string resource.
 */
package com.eldetix.driver.haier.ui.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.haier.ui.view.HaierMeView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.AuthApi;
import com.eldetix.network.module.HaierESignApi;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.module.OilApi;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.module.VehicleApi;
import com.eldetix.network.paramvo.DriverAvatarParamVo;
import com.eldetix.network.paramvo.DriverLincenseTimeParamVo;
import com.eldetix.network.paramvo.WxUrlVo;
import com.eldetix.network.vo.BalanceVo;
import com.eldetix.network.vo.ESignResultVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.SignDetailVo;
import com.eldetix.network.vo.UploadVo;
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

public class HairerMePresenter extends BasePresenter<HaierMeView, BaseActivity> {
    /**
     * Set inside the flatMap step from the first upload result and read in onNext, so the view
     * gets the uploaded file record instead of the bare string the avatar call returns; if the
     * upload list is empty it is not reassigned and keeps its earlier value, which starts as null.
     */
    private UploadVo uploadVo;

    /**
     * Only the ProgressImageView is given progress and reset calls; it is reached through a weak
     * reference inside every callback, so a discarded view is simply skipped rather than kept
     * reachable by the pending work.
     */
    public void uploadAvatar(String path, ProgressImageView view, String accountId) {
        WeakReference<ProgressImageView> weakReference = new WeakReference<>(view);
        // Turned on before compression begins, so the ring covers both the compression and the
        // upload.
        view.showProgress(true);//默认显示
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // Quality 60 shrinks the upload at some cost in detail; size is handed to Tiny unchanged
        // as its target.
        options.quality = 60;
        options.isKeepSampling = false;
        options.size = 4000000f;
        Tiny.getInstance()
                .source(path)
                .asFile()
                .withOptions(options)
                .compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String compressPath, Throwable t) {
                        // The screen may have detached while Tiny was working; then nothing
                        // further runs and no request is sent.
                        if (mView == null) {
                            return;
                        }
                        // A failed compression, or one that returns no path, stops here: the ring
                        // is cleared and the generic avatar failure text is shown without any
                        // network call.
                        if (!isSuccess || compressPath == null) {
                            if (weakReference.get() != null) {
                                weakReference.get().showProgress(false);
                            }
                            mView.showToast(R.string.driver_auth_avatar_update_failure);
                            return;
                        }

                        //执行网络请求
                        Map<String, RequestBody> map = new HashMap<>();

                        File file = new File(compressPath);

                        UploadProgressListener listener = (bytesRead, contentLength) -> {
                            // Fraction of the body sent so far, from 0 to 1; for example 512000 of
                            // 2048000 bytes gives 0.25, which the image view draws as its
                            // progress.
                            float currentPercent = (float) bytesRead / contentLength;
                            if (weakReference.get() != null) {
                                weakReference.get().setCurrentPercent(currentPercent);
                            }
                            Log.d("progress:::" + bytesRead + "/" + contentLength);
                        };
                        RequestBody requestFile =
                                new ProgressRequestBody(RequestBody.create(MediaType.parse("application/otcet-stream"), file),listener);
                        // The key holds the field name files followed by a filename attribute
                        // built from the compressed file's name, with quotes placed so both fit in
                        // one map key.
                        map.put("files\";filename=\"" + file.getName(), requestFile);

                        // Kept in the inherited requestBodies list; the cast holds because
                        // requestFile was built as a ProgressRequestBody just above.
                        requestBodies.add((ProgressRequestBody) requestFile);

                        // Two requests in sequence: the upload reply is unwrapped to a list of
                        // UploadVo, flatMap builds the avatar update from it, and the second
                        // unwrap yields a String; an error in either step goes to the single
                        // onError below.
                        Network.createService(LoginApi.class).upload(map)
                                .map(new LogisStatusFunc<>())
                                .flatMap(new Function<List<UploadVo>, ObservableSource<LogisStatusVo<String>>>() {
                                    @Override
                                    public ObservableSource<LogisStatusVo<String>> apply(List<UploadVo> list) throws Exception {
                                        Map<String, String> map = new HashMap<>();
                                        DriverAvatarParamVo vo = new DriverAvatarParamVo();
                                        vo.setAccountId(accountId);
                                        // With a null or empty list the avatar request is still
                                        // sent, carrying the accountId but no logo path.
                                        if (list != null && list.size() > 0) {
                                            vo.setUserLogo(list.get(0).getPath());
                                            uploadVo = list.get(0);
                                        }
                                        // Parameters travel as one map entry named json that holds
                                        // the Gson text of the value object, the same form
                                        // getDriverLicenseTime uses.
                                        map.put("json", new Gson().toJson(vo));
                                        return Network.createService(LoginApi.class).uploadDriverAvatar(map);
                                    }
                                })
                                .map(new LogisStatusFunc<>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onNext(String logisStatusVo) {
                                        // The returned string is ignored; the view receives the
                                        // record saved during the flatMap step.
                                        mView.getAvatarSuccess(uploadVo);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The ring is cleared before the mView check, so the image
                                        // view resets even when the screen's view has gone.
                                        if (weakReference.get() != null) {
                                            weakReference.get().showProgress(false);
                                        }
                                        if (mView == null) {
                                            return;
                                        }
                                        // A server error with a message shows that message; a
                                        // missing status, a missing message or any other exception
                                        // falls back to the fixed avatar failure text.
                                        if (e instanceof LogisApiException) {
                                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                                            if (logisStatusVo == null || logisStatusVo.getMsg() == null) {
                                                mView.showToast(R.string.driver_auth_avatar_update_failure);
                                            } else {
                                                mView.showToast(logisStatusVo.getMsg());
                                            }
                                        } else {
                                            mView.showToast(R.string.driver_auth_avatar_update_failure);
                                        }
                                    }

                                    @Override
                                    public void onCompleted() {
                                        // On success the ring is only cleared here, since onNext
                                        // reports the result but leaves the view's progress alone.
                                        if (weakReference.get() != null) {
                                            weakReference.get().showProgress(false);
                                        }
                                    }
                                }, mActivity)
                                .setCanceledOnTouchOutside(false)
                                .showProgress(false).showUnConnectedToast(false));
                    }
                });
    }

    /**
     * Asks for the driver licence date of driverId and passes the returned string straight to the
     * view.
     */
    public void getDriverLicenseTime(String driverId) {
        Map<String, String> map = new HashMap<>();
        DriverLincenseTimeParamVo vo = new DriverLincenseTimeParamVo();
        vo.setDriverId(driverId);
        map.put("json", new Gson().toJson(vo));
        Network.createService(VehicleApi.class).getDriverLincenseTime(map)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String str) {
                        mView.getDriverLicenseTimeSuccess(str);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // Any failure reports an empty string through the success callback, so the
                        // view treats a failed lookup like a blank date and no toast is shown.
                        mView.getDriverLicenseTimeSuccess("");
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity, false));
    }

    /**
     * Checks the driver's e-sign authentication; the driver id comes from the login held in
     * DataHolder, and without a login or driver the method returns silently with no request.
     */
    public void getESignResult() {
        LoginVo vo = DataHolder.getInstance().getLoginVo();
        if (vo == null || vo.getDriver() == null) {
            return;
        }
        Network.createService(AuthApi.class).getESignResult(vo.getDriver().getDriverId())
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<ESignResultVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ESignResultVo o) {
                        // Only an authStatus of "1" counts as authenticated and shows the success
                        // toast; a null result or any other status opens the face-auth agreement
                        // route with typeFrom set to me.
                        if (o != null && "1".equals(o.getAuthStatus())) {
                            mView.showToast(R.string.auth_success);
                        } else {
                            ARouter.getInstance().build("/logis_app/FaceAuthAgreementActivity").withString("typeFrom", "me").navigation();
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
                                mView.showToast(R.string.auth_start_failure);
                            }
                        } else {
                            mView.showToast(R.string.auth_start_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(true));
    }

    /**
     * Asks whether driverId already has a contract and hands the raw reply to the view.
     */
    public void checkContractSZ(String driverId) {
        Network.createService(HaierESignApi.class).checkContractSZ(driverId)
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
                            mView.checkContractSZ(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException exception = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            // DATA_IS_NULL from LogisStatusFunc is turned into
                            // checkContractSZ(null), the no-contract state, rather than an error;
                            // any other server error shows its message only when one exists, and
                            // non-server exceptions show nothing.
                            if (exception.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                //没有签合同
                                mView.checkContractSZ(null);
                            } else {
                                if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                    mView.showToast(logisStatusVo.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * Fetches the sign detail for driverId, sent as a driverId map entry, and passes it to the
     * view.
     */
    public void checkStatus(String driverId) {
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        String token = SharedPreferenceUtils.getStringValue("shared_preference_token", "");


        Map<String, String> map = new HashMap<>();
        map.put("driverId", driverId);

        Network.createService(HaierESignApi.class).checkStatus(map)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<SignDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SignDetailVo o) {
                        if (mView != null) {
                            mView.checkStatus(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException exception = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            // As in checkContractSZ, DATA_IS_NULL becomes checkStatus(null) for
                            // the unsigned state; unlike that method, every other failure ends in
                            // a toast, using esign_fail when there is no server message.
                            if (exception.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                //没有签合同
                                mView.checkStatus(null);
                            } else {
                                if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                    mView.showToast(logisStatusVo.getMsg());
                                } else {
                                    mView.showToast(R.string.esign_fail);
                                }
                            }
                        } else {
                            mView.showToast(R.string.esign_fail);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * 获取油卡余额
     */
    public void getOilBalance() {
        // Without a stored login, driverId and mobile stay empty strings and the request is still
        // sent with them.
        LoginVo vo = DataHolder.getInstance().getLoginVo();
        String driverId = "";
        String mobile = "";
        if (vo != null && vo.getDriver() != null) {
            driverId = vo.getDriver().getDriverId();
            mobile = vo.getDriver().getMobile();
        }
        // The mobile number is passed through AESOperator.encryptECB before it goes out; the
        // driver id is sent as it is.
        Network.createService(OilApi.class).getBalance(driverId, AESOperator.encryptECB(mobile))
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                    public void onError(Throwable e) {
                        // A failed balance lookup leaves the view unchanged and shows no toast.
                        if (mView == null) {
                            return;
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity, false));
    }

    /**
     * Requests the mini program link for orderId and gives it to the view to open.
     */
    public void toMinProgram(String orderId) {
        Network.createService(OrderApi.class).toWXMinProgram(orderId)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<WxUrlVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(WxUrlVo vo) {
                        mView.toWXMinProgram(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                // Only reached when the server sent a message: code 10001 calls
                                // toWXMinProgramFail instead of a toast, any other code shows the
                                // message, and a failure with no message or a non-server exception
                                // shows nothing.
                                if (10001 == logisStatusVo.getCode()) {
                                    mView.toWXMinProgramFail();
                                } else {
                                    mView.showToast(logisStatusVo.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity, true).setCanceledOnTouchOutside(false));
    }
}
