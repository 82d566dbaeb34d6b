/*
 * Validates a driver's identity-verification form, uploads compressed photos, runs OCR on ID card
 * and driving licence images, and decides which screen follows verification. Each request wraps a
 * Gson-serialised param object under a single "json" form key and sends it through
 * Network.createService. LogisStatusFunc then unwraps the server's status envelope, the work runs
 * on the io scheduler, and results are delivered on the main thread to a ProgressSubscriber bound
 * to mActivity. Results go back through DriverAuthView callbacks, while failures mostly become
 * toasts. getESignResult continues into getVehicleList. uploadAvatar chains a file upload into a
 * second request and uses the uploadVo field to carry the first request's file record to the
 * success callback.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.DriverAuthView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.AuthApi;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.module.VehicleApi;
import com.eldetix.network.paramvo.DriverAuthParamVo;
import com.eldetix.network.paramvo.DriverAvatarParamVo;
import com.eldetix.network.paramvo.GetDriverDetailParamVo;
import com.eldetix.network.paramvo.OcrParamvo;
import com.eldetix.network.paramvo.RegistParamVo;
import com.eldetix.network.paramvo.VehicleParamVo;
import com.eldetix.network.vo.DriveLicenseVo;
import com.eldetix.network.vo.DriverDetailVo;
import com.eldetix.network.vo.ESignResultVo;
import com.eldetix.network.vo.IdCardVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.UploadVo;
import com.eldetix.network.vo.VehicleVo;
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
 * Binds DriverAuthView and BaseActivity through BasePresenter. mView, mActivity, disposables and
 * requestBodies are used below but not declared here, so they come from that base class.
 */
public class DriverAuthPresenter extends BasePresenter<DriverAuthView, BaseActivity> {


    /**
     * Holds the first file record returned by the avatar upload between its two chained requests.
     * It is written inside the flatMap in uploadAvatar and read when the second request succeeds.
     * Every avatar upload on this presenter shares it, and when the server returns an empty list
     * it keeps its earlier value, which is null before any upload.
     */
    private UploadVo uploadVo = null;

    /**
     * 认证
     *
     * @param driverAuthParamVo
     */
    public void submit(final DriverAuthParamVo driverAuthParamVo, LoginVo loginVo, String userName, String idCode, int ocrSideCode) {
        /**
         * 检查合法性
         */
        if (TextUtils.isEmpty(userName)) {
            // The checks run in a fixed order and stop at the first failure with a single toast:
            // name, ID number, qualification picture for A/B licence classes, then the three ID
            // and licence pictures. No request is made until all of them pass.
            mView.showToast(R.string.driver_auth_name_isnull);
            return;
        }
        // Only a minimum length is enforced: "L" fails, "Li" passes, and longer names are not
        // limited here.
        if (userName.length() < 2) {
            mView.showToast(R.string.driver_auth_name_too_short);
            return;
        }
        if (TextUtils.isEmpty(idCode)) {
            mView.showToast(R.string.driver_auth_id_code_isnull);
            return;
        }
        // Only the length is checked, not the content: 17 characters fail, 18 pass, and anything
        // longer also passes.
        if (idCode.length() < 18) {
            mView.showToast(R.string.driver_auth_id_code_wrong_format);
            return;
        }
        // The qualification picture is required only when quasiDriving is non-empty and contains
        // the letter A or B anywhere. So "A2" or "B1" need it, while "C1" or an empty value skip
        // this check.
        if (!TextUtils.isEmpty(driverAuthParamVo.getQuasiDriving())
                && (driverAuthParamVo.getQuasiDriving().contains("A") || driverAuthParamVo.getQuasiDriving().contains("B"))
                && TextUtils.isEmpty(driverAuthParamVo.getQualificationPic())) {
            mView.showToast(R.string.driver_auth_certification_card_pic_isnull);
            return;
        }
        if (TextUtils.isEmpty(driverAuthParamVo.getIDcardFrontPic())) {
            mView.showToast(R.string.driver_auth_id_card_forground_pic_isnull);
            return;
        }
        if (TextUtils.isEmpty(driverAuthParamVo.getIDcardObversePic())) {
            mView.showToast(R.string.driver_auth_id_card_background_pic_isnull);
            return;
        }
        if (TextUtils.isEmpty(driverAuthParamVo.getDriverLicenseOriginalPic())) {
            mView.showToast(R.string.driver_auth_drive_card_forground_pic_isnull);
            return;
        }

        // The endpoint receives one form field, "json", holding the whole serialised param object.
        // Every request built from a map in this presenter follows this shape.
        Map<String, String> routeParams = new HashMap<>();
        // Account and driver IDs are copied from the login record only when those parts are
        // present. Otherwise, whatever the caller already set on the param object is sent
        // unchanged.
        if (loginVo != null && loginVo.getAccount() != null) {
            driverAuthParamVo.setAccountId(loginVo.getAccount().getAccountId());
        }
        if (loginVo != null && loginVo.getDriver() != null) {
            driverAuthParamVo.setDriverId(loginVo.getDriver().getDriverId());
        }

        // Name and ID number pass through AESOperator.encryptECB before serialisation. The param
        // object is changed in place, so the same object later handed to submitSuccess carries the
        // encrypted values, not the plain ones.
        driverAuthParamVo.setRealName(AESOperator.encryptECB(userName));   //加密
        driverAuthParamVo.setIdentityCard(AESOperator.encryptECB(idCode));  //加密
        // drivingCard receives the encrypted ID number, the same input used for identityCard.
        driverAuthParamVo.setDrivingCard(AESOperator.encryptECB(idCode));  //加密
        // replaceAll removes every space in the JSON text, including spaces inside string values,
        // so a field value "Room 5" is sent as "Room5".
        String json = new Gson().toJson(driverAuthParamVo).replaceAll(" ","");  //去掉空格
        routeParams.put("json", json);
        // The request runs on the io scheduler and its callbacks arrive on the main thread. The
        // ProgressSubscriber wrapping them is set so touching outside its dialog does not dismiss
        // it.
        Network.createService(LoginApi.class).authUpdate(routeParams)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ProgressSubscriber<>(new SubscriberListener<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Each subscription is added to the inherited disposables
                                // container; every request in this presenter registers there the
                                // same way.
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(String data) {
                                // The view gets the server's string result together with the param
                                // object, which now holds the encrypted fields and the IDs set
                                // above.
                                mView.submitSuccess(data, driverAuthParamVo);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // If the view is already gone when the error arrives, nothing is
                                // shown.
                                if (mView == null) return;
                                // A LogisApiException carries the server's status object, and its
                                // message is preferred. A missing status or message falls back to
                                // the generic upload-failure text, as do all other error types.
                                if (e instanceof LogisApiException) {
                                    LogisApiException logisApiException = (LogisApiException) e;
                                    LogisStatusVo logisStatusVo = logisApiException.getLogisStatusVo();
                                    if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                        mView.showToast(logisStatusVo.getMsg());
                                    } else {
                                        mView.showToast(R.string.driver_auth_upload_failure);
                                    }
                                } else {
                                    mView.showToast(R.string.driver_auth_upload_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }, mActivity)
                                .setCanceledOnTouchOutside(false)
                );
    }

    /**
     * 获取司机详细信息
     *
     * @param loginVo
     */
    public void getDriverDetail(LoginVo loginVo) {
        Map<String, String> routeParams = new HashMap<>();
        // With no driver in the login record, the request still goes out with the driver ID left
        // unset.
        GetDriverDetailParamVo vo = new GetDriverDetailParamVo();
        if (loginVo != null && loginVo.getDriver() != null) {
            vo.setDriverId(loginVo.getDriver().getDriverId());
        }
        routeParams.put("json", new Gson().toJson(vo));
        Network.createService(LoginApi.class).getDriverDetail(routeParams)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ProgressSubscriber<>(new SubscriberListener<DriverDetailVo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(DriverDetailVo data) {
                                mView.getDriverDetailSuccess(data);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Same error handling as submit, with the detail-fetch failure
                                // text as the fallback.
                                if (mView == null) return;
                                if (e instanceof LogisApiException) {
                                    LogisApiException logisApiException = (LogisApiException) e;
                                    LogisStatusVo logisStatusVo = logisApiException.getLogisStatusVo();
                                    if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                        mView.showToast(logisStatusVo.getMsg());
                                    } else {
                                        mView.showToast(R.string.driver_auth_driver_detail_get_failure);
                                    }
                                } else {
                                    mView.showToast(R.string.driver_auth_driver_detail_get_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }, mActivity)
                                .setCanceledOnTouchOutside(false)
                );
    }

    /**
     * 上传头像
     *
     * @param filePath
     */
    public void uploadAvatar(String filePath, final ProgressImageView avatarView, final String accountId) {
        // The image view is held weakly so the pending compression and upload do not keep it
        // reachable. Every later access checks get() for null first.
        final WeakReference<ProgressImageView> weakReference = new WeakReference<>(avatarView);
        // The view's progress display starts before compression. It is switched off on compression
        // failure, on upload error and on completion.
        avatarView.showProgress(true);
        // Options handed to Tiny for compression. The file Tiny writes, not the original at
        // filePath, is what gets uploaded.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.quality = 60;
        options.isKeepSampling = false;
        options.size = 4e6f;
        // Compression runs asynchronously and its callback builds and starts the upload, so
        // nothing is sent when compression fails.
        Tiny.getInstance().source(filePath).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                // Returns without touching the image view or its progress when the presenter's
                // view is gone.
                if (mView == null) return;
                // A failed compression or a missing output path stops here, with a failure toast
                // and the progress indicator hidden.
                if (!isSuccess || outfile == null) {
                    if (weakReference.get() != null) {
                        weakReference.get().showProgress(false);
                    }
                    mView.showToast(R.string.driver_auth_avatar_update_failure);
                    return;
                }
                Map<String, RequestBody> photoMap = new HashMap<>();
                File outFile = new File(outfile);
                // Wraps the file body so each chunk written reports the bytes sent so far to the
                // listener below.
                ProgressRequestBody body = new ProgressRequestBody(
                        RequestBody.create(MediaType.parse("application/otcet-stream"), outFile),
                        new UploadProgressListener() {
                            @Override
                            public void onProgress(long currentBytes, long totalBytes) {
                                // Gives a fraction from 0 to 1 for the progress bar; for example,
                                // 256000 of 1024000 bytes gives 0.25. A totalBytes of 0 makes the
                                // float division yield NaN or infinity rather than throwing.
                                float percent = ((float) currentBytes) / totalBytes;
                                if (weakReference.get() != null) {
                                    weakReference.get().setCurrentPercent(percent);
                                }
                                Log.d("progress:::" + currentBytes + "/" + totalBytes);
                            }
                        });
                // The map key closes the quoted part name early and appends a filename attribute,
                // so the "files" part also carries the compressed file's name, e.g.
                // files";filename="abc.jpg.
                photoMap.put("files\";filename=\"" + outFile.getName(), body);
                // The body is also added to the inherited requestBodies list.
                requestBodies.add(body);
                // Two requests run in sequence. The multipart upload returns a list of stored
                // files, then flatMap takes the first one's path as the user logo and sends the
                // avatar update for the given accountId.
                Network.createService(LoginApi.class).upload(photoMap)
                        .map(new LogisStatusFunc<List<UploadVo>>())
                        .flatMap(new Function<List<UploadVo>, ObservableSource<LogisStatusVo<String>>>() {
                            @Override
                            public ObservableSource<LogisStatusVo<String>> apply(List<UploadVo> uploadVo) throws Exception {
                                Map<String, String> routeParams = new HashMap<>();
                                DriverAvatarParamVo param = new DriverAvatarParamVo();
                                param.setAccountId(accountId);
                                // With a null or empty list, the avatar update is still sent
                                // without a userLogo, and the uploadVo field is not overwritten.
                                if (uploadVo != null && uploadVo.size() > 0) {
                                    param.setUserLogo(uploadVo.get(0).getPath());
                                    DriverAuthPresenter.this.uploadVo = uploadVo.get(0);
                                }
                                routeParams.put("json", new Gson().toJson(param));
                                return Network.createService(LoginApi.class).uploadDriverAvatar(routeParams);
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
                            public void onNext(String uploadVos) {
                                // The view receives the file record kept from the first request,
                                // not anything from the second response.
                                mView.getAvatarSuccess(DriverAuthPresenter.this.uploadVo);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView == null) return;
                                if (e instanceof LogisApiException) {
                                    LogisApiException logisApiException = (LogisApiException) e;
                                    LogisStatusVo logisStatusVo = logisApiException.getLogisStatusVo();
                                    if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                        mView.showToast(logisStatusVo.getMsg());
                                    } else {
                                        mView.showToast(R.string.driver_auth_avatar_update_failure);
                                    }
                                } else {
                                    mView.showToast(R.string.driver_auth_avatar_update_failure);
                                }
                                // The progress indicator is hidden on error too, whichever error
                                // text was shown.
                                if (weakReference.get() != null) {
                                    weakReference.get().showProgress(false);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                // A finished request also hides the progress indicator, provided
                                // the view still exists.
                                if (weakReference.get() != null) {
                                    weakReference.get().showProgress(false);
                                }
                            }
                        }, mActivity).setCanceledOnTouchOutside(false).showProgress(false).showUnConnectedToast(false));
            }
        });

    }

    /**
     * 上传图片
     *
     * @param filePath
     */
    public void uploadPic(String filePath, final ProgressImageView picView, final int uploadCode) {
        // Uses the same compression, weak reference and progress handling as uploadAvatar, but
        // sends only one request whose result list goes straight to the view.
        final WeakReference<ProgressImageView> weakReference = new WeakReference<>(picView);
        picView.showProgress(true);
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.quality = 60;
        options.isKeepSampling = false;
        options.size = 4e6f;
        Tiny.getInstance().source(filePath).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                if (mView == null) return;
                // Compression failure here shows the picture-upload failure text instead of the
                // avatar one.
                if (!isSuccess || outfile == null) {
                    if (weakReference.get() != null) {
                        weakReference.get().showProgress(false);
                    }
                    mView.showToast(R.string.driver_auth_upload_pic_failure);
                    return;
                }
                Map<String, RequestBody> photoMap = new HashMap<>();
                File outFile = new File(outfile);
                ProgressRequestBody body = new ProgressRequestBody(
                        RequestBody.create(MediaType.parse("application/otcet-stream"), outFile),
                        new UploadProgressListener() {
                            @Override
                            public void onProgress(long currentBytes, long totalBytes) {
                                float percent = ((float) currentBytes) / totalBytes;
                                if (weakReference.get() != null) {
                                    weakReference.get().setCurrentPercent(percent);
                                }
                                Log.d("progress:::" + currentBytes + "/" + totalBytes);
                            }
                        });
                photoMap.put("files\";filename=\"" + outFile.getName(), body);
                requestBodies.add(body);
                // Only the multipart upload is sent; no follow-up request depends on it.
                Network.createService(LoginApi.class).upload(photoMap)
                        .map(new LogisStatusFunc<List<UploadVo>>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<>(new SubscriberListener<List<UploadVo>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(List<UploadVo> uploadVos) {
                                // uploadCode is passed back unchanged with the result, so the view
                                // receives the same value the caller supplied.
                                if (mView == null) return;
                                mView.uploadPicSuccess(uploadVos, uploadCode);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView == null) return;
                                if (e instanceof LogisApiException) {
                                    LogisApiException logisApiException = (LogisApiException) e;
                                    LogisStatusVo logisStatusVo = logisApiException.getLogisStatusVo();
                                    if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                        mView.showToast(logisStatusVo.getMsg());
                                    } else {
                                        mView.showToast(R.string.driver_auth_upload_pic_failure);
                                    }
                                } else {
                                    mView.showToast(R.string.driver_auth_upload_pic_failure);
                                }
                                // On error the progress indicator is hidden after the toast, as in
                                // the avatar flow.
                                if (weakReference.get() != null) {
                                    weakReference.get().showProgress(false);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                if (weakReference.get() != null) {
                                    weakReference.get().showProgress(false);
                                }
                            }
                        }, mActivity).setCanceledOnTouchOutside(false).showProgress(false).showUnConnectedToast(false));
            }
        });

    }

    /**
     * 查询身份证号
     *
     * @param idCode
     */
    public void getCheckIdCard(String idCode) {
        // Same empty and length checks as submit, with the same toasts, before any request.
        if (TextUtils.isEmpty(idCode)) {
            mView.showToast(R.string.driver_auth_id_code_isnull);
            return;
        }
        if (idCode.length() < 18) {
            mView.showToast(R.string.driver_auth_id_code_wrong_format);
            return;
        }
        Map<String, String> routeParams = new HashMap<>();
        RegistParamVo vo = new RegistParamVo();
        // Only the encrypted ID number is set; every other field of the param object stays as
        // constructed.
        vo.setIdentityCard(AESOperator.encryptECB(idCode));  //加密
        routeParams.put("json", new Gson().toJson(vo));

        Network.createService(LoginApi.class).checkIdentityCard(routeParams)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ProgressSubscriber<>(new SubscriberListener<Object>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(Object t) {
                                // Any non-null result is shown as a toast using its string form;
                                // nothing else reaches the view.
                                if (t != null) {
                                    mView.showToast(t.toString());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView == null) return;

                                if (e instanceof LogisApiException) {
                                    LogisApiException logisApiException = (LogisApiException) e;
                                    LogisStatusVo logisStatusVo = logisApiException.getLogisStatusVo();
                                    // When the exception's code equals
                                    // LogisStatusFunc.DATA_IS_NULL, no toast is shown at all, so
                                    // an empty result ends silently.
                                    if (logisApiException.getCode() != LogisStatusFunc.DATA_IS_NULL) {
                                        // Status code 2002 shows the server message directly.
                                        // Other statuses show the message when present, otherwise
                                        // the check-failure text.
                                        if (logisStatusVo != null
                                                && 2002 == logisStatusVo.getCode()) {
                                            mView.showToast(logisStatusVo.getMsg());
                                        } else if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                            mView.showToast(logisStatusVo.getMsg());
                                        } else {
                                            mView.showToast(R.string.hint_check_fail);
                                        }
                                    }
                                } else {
                                    // Any error that is not a LogisApiException shows the
                                    // check-failure text.
                                    mView.showToast(R.string.hint_check_fail);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }, mActivity)
                );
    }


    /**
     * ocr获取身份证号
     *
     * @param imageUrl
     */
    public void ocrIdCard(String imageUrl) {
        Map<String, String> routeParams = new HashMap<>();
        OcrParamvo vo = new OcrParamvo();
        // The image is referenced by URL with the type "idcard". ocrDrivingLicense sends the same
        // OcrParamvo shape with a different type.
        vo.setUrl(imageUrl);
        vo.setType("idcard");
        routeParams.put("json", new Gson().toJson(vo));
        Network.createService(LoginApi.class).ocrIdCard(routeParams)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ProgressSubscriber<>(new SubscriberListener<IdCardVo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(IdCardVo t) {
                                // A null result produces no callback, so the view is not told
                                // anything.
                                if (t != null) {
                                    mView.ocrIdcardSuccess(t);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are dropped apart from the view check. Because the
                                // subscriber's progress is also turned off, a failed scan leaves
                                // no visible trace.
                                if (mView == null) return;
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }, mActivity)
                                .showProgress(false)
                );
    }

    /**
     * ocr扫描驾驶证
     *
     * @param imageUrl
     */
    public void ocrDrivingLicense(String imageUrl) {
        Map<String, String> routeParams = new HashMap<>();
        OcrParamvo vo = new OcrParamvo();
        vo.setUrl(imageUrl);
        // Type "drivingLicense" selects the licence scan on the same kind of request as the ID
        // card scan.
        vo.setType("drivingLicense");
        routeParams.put("json", new Gson().toJson(vo));
        Network.createService(LoginApi.class).ocrDriveLicense(routeParams)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ProgressSubscriber<>(new SubscriberListener<DriveLicenseVo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(DriveLicenseVo t) {
                                // A null result produces no callback.
                                if (t != null) {
                                    mView.ocrDrivingLicenseSuccess(t);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView == null) return;
                                // Unlike the ID card scan, a failure is reported to the view
                                // through ocrDrivingLicenseFail instead of being ignored.
                                mView.ocrDrivingLicenseFail();
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }, mActivity)
                                .showProgress(false)
                );
    }

    /**
     * 是否签订过电子签章
     */
    public void getESignResult(final LoginVo loginVo) {
        // Without a driver record nothing happens: no request, no navigation and no vehicle check.
        if (loginVo == null || loginVo.getDriver() == null) return;
        // The driver ID is passed straight to AuthApi instead of being wrapped in the json map
        // used elsewhere.
        Network.createService(AuthApi.class).getESignResult(loginVo.getDriver().getDriverId())
                .map(new LogisStatusFunc<ESignResultVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ProgressSubscriber<>(new SubscriberListener<ESignResultVo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(ESignResultVo result) {
                                // Only an authStatus of exactly "1" counts as signed. A null
                                // result, or any other status including null, opens the
                                // FaceAuthAgreementActivity route with typeFrom "driver_auth"
                                // instead of checking vehicles.
                                if (result == null || !"1".equals(result.getAuthStatus())) {
                                    ARouter.getInstance().build("/logis_app/FaceAuthAgreementActivity").withString("typeFrom", "driver_auth").navigation();
                                } else {
                                    // A signed driver continues to the vehicle check.
                                    getVehicleList(loginVo);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed status query does not stop the flow; it continues to
                                // the vehicle check exactly as the signed case does.
                                getVehicleList(loginVo);
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }, mActivity)
                                .setCanceledOnTouchOutside(false)
                                .showProgress(true));
    }

    /**
     * 获取车辆信息
     *
     * @param loginVo
     */
    public void getVehicleList(LoginVo loginVo) {
        // A driver whose source is "1" returns before any request, so neither navigation nor
        // vehicleIsNull happens. A null login record or driver still sends the request.
        if (loginVo != null && loginVo.getDriver() != null) {
            if ("1".equals(loginVo.getDriver().getSource())) return;
        }
        Map<String, String> routeParams = new HashMap<>();
        VehicleParamVo vo = new VehicleParamVo();
        // Page 1 with Integer.MAX_VALUE as the page size asks for the whole vehicle list in one
        // response.
        vo.setPageNo(1);
        vo.setPageSize(Integer.MAX_VALUE);
        routeParams.put("json", new Gson().toJson(vo));
        Network.createService(VehicleApi.class).getVehicleList(routeParams)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ProgressSubscriber<>(new SubscriberListener<VehicleVo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(VehicleVo vehicleVo) {
                                // Any non-empty list opens the MainActivity route and finishes the
                                // current activity. A null response, a null list or an empty list
                                // calls vehicleIsNull instead.
                                if (vehicleVo != null
                                        && vehicleVo.getList() != null
                                        && vehicleVo.getList().size() != 0) {
                                    ARouter.getInstance().build("/logis_app/MainActivity").navigation();
                                    mActivity.finish();
                                } else {
                                    mView.vehicleIsNull();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (mView == null) return;
                                // Errors are handled the same way as an empty list, through
                                // vehicleIsNull.
                                mView.vehicleIsNull();
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }, mActivity)
                                .showProgress(true)
                );
    }
}
