/*
 * Validates and submits trailer data, compresses and uploads photos, reads licence photos through
 * OCR, loads dictionary and vehicle-type lists, and fetches existing trailer details. Most
 * requests put their parameters into a JSON string under the key json; the upload uses a multipart
 * map and the dictionary call passes its type directly. Every request then runs the same chain:
 * LogisStatusFunc unwraps the server status, the call runs on the io scheduler, results arrive on
 * the main thread, the Disposable joins the inherited disposables, and the result or an error
 * message goes to mView. Several callbacks check mView for null because the view can be detached
 * before a reply comes back.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.AddHandCarView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.HandCarApi;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.module.VehicleApi;
import com.eldetix.network.paramvo.AddHandCarParamVo;
import com.eldetix.network.paramvo.DictParamVo;
import com.eldetix.network.paramvo.HandCarDetailParamVo;
import com.eldetix.network.paramvo.OcrParamvo;
import com.eldetix.network.vo.DataVo;
import com.eldetix.network.vo.DictVo;
import com.eldetix.network.vo.HandCarDetailVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.UploadVo;
import com.eldetix.network.vo.VehicleLicenseVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressRequestBody;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.api.subscriber.UploadProgressListener;
import com.valsavan.base.utils.Log;
import com.valsavan.base.utils.ToastUtil;
import com.valsavan.base.widget.ProgressImageView;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述: 添加挂车的业务逻辑层
 */
public class AddHandCarPresenter extends BasePresenter<AddHandCarView, BaseActivity> {

    /**
     * Compresses the picture, uploads it while the given image view shows progress, and hands the
     * returned files to the view. flag is passed through unchanged so the caller can tell uploads
     * apart.
     */
    public void uploadPic(String filePath, ProgressImageView view, int flag) {
        // The async callbacks get only a weak reference, so a pending compression or upload does
        // not keep the image view alive. Each use reads the reference again and skips it if it has
        // been cleared.
        final WeakReference<ProgressImageView> weakReference = new WeakReference<ProgressImageView>(view);
        // The spinner starts before compression. It is cleared on a compression failure, an upload
        // error or upload completion.
        view.showProgress(true);
        Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
        fileCompressOptions.quality = 60;
        fileCompressOptions.isKeepSampling =false;
        fileCompressOptions.size = 4000000;
        Tiny.getInstance().source(filePath).asFile().withOptions(fileCompressOptions).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                // A detached view ends the flow here, before any upload starts.
                if (mView == null) {
                    return;
                }
                // A failed compression, or one with no output file, hides the spinner and reports
                // a failed upload.
                if (!isSuccess || outfile == null) {
                    if (weakReference.get() != null)
                        weakReference.get().showProgress(false);
                    mView.showToast(R.string.driver_auth_upload_pic_failure);
                    return;
                }
                Map<String, RequestBody> requestMaps = new HashMap<>();
                File file = new File(outfile);
                ProgressRequestBody progressRequestBody = new ProgressRequestBody(RequestBody.create(MediaType.parse("application/otcet-stream"), file), new UploadProgressListener() {
                    @Override
                    public void onProgress(long currentBytesCount, long totalBytesCount) {
                        // Gives the fraction of bytes sent, from 0 to 1; 512000 of 2048000 bytes
                        // gives 0.25.
                        float percent = ((float) currentBytesCount) / totalBytesCount;
                        if (weakReference.get() != null)
                            weakReference.get().setCurrentPercent(percent);
                        Log.d("progress:::" + currentBytesCount + "/" + totalBytesCount);
                    }
                });
                requestBodies.add(progressRequestBody);
                // The map key carries the file name after the field name. For a.jpg the key is
                // files";filename="a.jpg, so when the key is written as name="..." in a multipart
                // header, that header names both the field files and the file.
                requestMaps.put("files\";filename=\"" + file.getName(), progressRequestBody);
                Network.createService(LoginApi.class)
                        .upload(requestMaps)
                        .map(new LogisStatusFunc<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<List<UploadVo>>(
                                new SubscriberListener<List<UploadVo>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        disposables.add(d);
                                    }

                                    @Override
                                    public void onNext(List<UploadVo> uploadVos) {
                                        if (mView == null) {
                                            return;
                                        }
                                        mView.uploadPicSuccess(uploadVos, flag);
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        // The spinner is cleared before the mView check, so the
                                        // image view stops even if the screen's view is gone.
                                        if (weakReference.get() != null)
                                            weakReference.get().showProgress(false);
                                        if (mView == null) {
                                            return;
                                        }
                                        // A server rejection shows the server's message when it
                                        // has one. Any other error, or a missing message, shows
                                        // the generic upload-failure text.
                                        if (t instanceof LogisApiException) {
                                            LogisStatusVo statusVo = ((LogisApiException) t).getLogisStatusVo();
                                            if (statusVo != null && statusVo.getMsg() != null) {
                                                mView.showToast(statusVo.getMsg());
                                            } else {
                                                mView.showToast(R.string.driver_auth_upload_pic_failure);
                                            }
                                        } else {
                                            mView.showToast(R.string.driver_auth_upload_pic_failure);
                                        }
                                    }

                                    // Clears the spinner after a successful upload, since onNext
                                    // does not touch it.
                                    @Override
                                    public void onCompleted() {
                                        if (weakReference.get() != null)
                                            weakReference.get().showProgress(false);
                                    }
                                }, mActivity).setCanceledOnTouchOutside(false).showProgress(false).showUnConnectedToast(false));
            }
        });
    }

    /**
     * Checks the form in a fixed order and stops at the first problem with one toast. It then
     * sends the form as JSON to the modify endpoint when action is "modify", and to the add
     * endpoint otherwise. LimitNum is the exact plate length required.
     */
    public void addTrailer(AddHandCarParamVo addHandCarParamVo, String action, int LimitNum) {
        if (TextUtils.isEmpty(addHandCarParamVo.getTrailerNo())) {
            mView.showToast("请输入挂车车牌号");
            return;
        } else if (!isCarNO(AESOperator.decryptECB(addHandCarParamVo.getTrailerNo())) || LimitNum != AESOperator.decryptECB(addHandCarParamVo.getTrailerNo()).length() || !AESOperator.decryptECB(addHandCarParamVo.getTrailerNo()).contains("挂")) {
            mView.showToast(R.string.hint_handcar_format_wrong);
            return;
        }
        // Replaces the plate with the encryption of its upper-cased form, so that is what gets
        // sent.
        addHandCarParamVo.setTrailerNo(AESOperator.encryptECB(AESOperator.decryptECB(addHandCarParamVo.getTrailerNo()).toUpperCase()));
        // The remaining required fields are checked in this order: plate colour, both
        // driving-licence pictures, the transport-licence picture, then the common vehicle type.
        if (TextUtils.isEmpty(addHandCarParamVo.getTrailerNoColor())) {
            mView.showToast("请选择挂车车牌颜色");
            return;
        } else if (TextUtils.isEmpty(addHandCarParamVo.getDrivingLicenseFirstPic())) {
            mView.showToast(R.string.me_drive_license_pic_isnull);
            return;
        } else if (TextUtils.isEmpty(addHandCarParamVo.getDrivingLicenseSecondPic())) {
            mView.showToast(R.string.me_drive_second_pic_isnull);
            return;
        } else if (TextUtils.isEmpty(addHandCarParamVo.getTransportLicensePic())) {
            mView.showToast(R.string.me_trans_license_pic_isnull);
            return;
        } else if (TextUtils.isEmpty(addHandCarParamVo.getCommonVehicleType())) {
            mView.showToast(R.string.driver_auth_common_vehicle_type_hint);
            return;
        }

        Map<String, String> params = new HashMap<>();
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        // With no logged-in account, the relation id keeps whatever value the form already had.
        if (loginVo != null && loginVo.getAccount() != null) {
            addHandCarParamVo.setRelationId(loginVo.getAccount().getAccountId());
        }

        // Removing every space also strips spaces inside values, so a value written as A B is sent
        // as AB.
        params.put("json", new Gson().toJson(addHandCarParamVo).replaceAll(" ", ""));


        Observable<LogisStatusVo<String>> observable;
        // A null action, or any string other than "modify", adds a new trailer.
        if (action != null && action.equals("modify")) {
            observable = Network.createService(HandCarApi.class)
                    .modifyHandCar(params);
        } else {
            observable = Network.createService(HandCarApi.class)
                    .addHandCar(params);
        }
        observable.map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(
                        new SubscriberListener<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(String s) {
                                // Shows the server's reply string before telling the view the save
                                // succeeded.
                                mView.showToast(s);
                                mView.addSuccess();
                            }

                            @Override
                            public void onError(Throwable t) {
                                if (mView == null) {
                                    return;
                                }
                                if (t instanceof LogisApiException) {
                                    LogisStatusVo statusVo = ((LogisApiException) t).getLogisStatusVo();
                                    if (statusVo != null && statusVo.getMsg() != null) {
                                        // Here the server message goes through ToastUtil directly,
                                        // while the fallback text uses the view's toast.
                                        ToastUtil.showShortlToast(statusVo.getMsg());
                                    } else {
                                        mView.showToast(R.string.me_add_hand_car_failure);
                                    }
                                } else {
                                    mView.showToast(R.string.me_add_hand_car_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }, mActivity).setCanceledOnTouchOutside(false));
    }

    /**
     * Returns true when the whole string is made of plate blocks. Each block is a province
     * character or letter, then a letter, then four or five letters or digits, then one letter,
     * digit or suffix character such as 挂, so a block has seven or eight characters. The check
     * above refuses the empty string, which the starred pattern alone would accept.
     */
    public static boolean isCarNO(String carNO) {
        // 非空判断
        if (TextUtils.isEmpty(carNO)) {
            return false;
        }
        String carNOMatche = "^([京津沪渝粤冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4,5}[A-Z0-9挂学警港澳专]{1})*$";
        return carNO.matches(carNOMatche);
    }

    /**
     * 挂车类型车牌号
     */
    public static boolean isTrailerNO(String carNO) {
        // 非空判断
        if (TextUtils.isEmpty(carNO)) {
            return false;
        }
        // Works like isCarNO, except each block is exactly seven characters: a province character
        // or letter, a letter, four letters or digits, and 挂.
        String carNOMatche = "^([京津沪渝粤冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}挂)*$";
        return carNO.matches(carNOMatche);
    }

    /**
     * Loads one trailer by id and passes it to getDetailSuccess. Errors show the server's message
     * or a generic detail-failure text.
     */
    public void getDetail(String trailerId) {
        Map<String, String> params = new HashMap<>();
        HandCarDetailParamVo handCarDetailParamVo = new HandCarDetailParamVo();
        handCarDetailParamVo.setTrailerId(trailerId);
        params.put("json", new Gson().toJson(handCarDetailParamVo));
        Network.createService(HandCarApi.class)
                .getDetail(params)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HandCarDetailVo>(
                        new SubscriberListener<HandCarDetailVo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(HandCarDetailVo handCarDetailVo) {
                                mView.getDetailSuccess(handCarDetailVo);
                            }

                            @Override
                            public void onError(Throwable t) {
                                if (mView == null) {
                                    return;
                                }
                                if (t instanceof LogisApiException) {
                                    LogisStatusVo statusVo = ((LogisApiException) t).getLogisStatusVo();
                                    if (statusVo != null && statusVo.getMsg() != null) {
                                        mView.showToast(statusVo.getMsg());
                                    } else {
                                        mView.showToast(R.string.me_get_hand_car_detail_failure);
                                    }
                                } else {
                                    mView.showToast(R.string.me_get_hand_car_detail_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }, mActivity).showProgress(true).setCanceledOnTouchOutside(false));
    }

    /**
     * Looks up a trailer by plate number and passes it to getDetailByTruckNoSuccess. Errors are
     * swallowed, so the view hears nothing when the lookup fails.
     */
    public void getDetailByTruckNo(String truckNo) {
        Map<String, String> params = new HashMap<>();
        HandCarDetailParamVo handCarDetailParamVo = new HandCarDetailParamVo();
        //车牌号加密
        handCarDetailParamVo.setTrailerNo(AESOperator.encryptECB(truckNo));
        params.put("json", new Gson().toJson(handCarDetailParamVo));
        Network.createService(HandCarApi.class)
                .getDetailByTruckNo(params)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HandCarDetailVo>(
                        new SubscriberListener<HandCarDetailVo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(HandCarDetailVo handCarDetailVo) {
                                mView.getDetailByTruckNoSuccess(handCarDetailVo);
                            }

                            @Override
                            public void onError(Throwable t) {
                                if (mView == null) {
                                    return;
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }, mActivity).setCanceledOnTouchOutside(false).showProgress(false));
    }

    /**
     * Sends an uploaded picture's URL and a type for OCR. A non-null result goes to
     * ocrVehicleLicenseSuccess; a null result or any error is dropped without a toast.
     */
    public void ocrVehicleLicense(String url, String type) {
        Map<String, String> params = new HashMap<>();
        OcrParamvo ocrParamvo = new OcrParamvo();
        ocrParamvo.setUrl(url);
        ocrParamvo.setType(type);
        params.put("json", new Gson().toJson(ocrParamvo));
        Network.createService(LoginApi.class)
                .ocrVehicleLicense(params)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<VehicleLicenseVo>(
                        new SubscriberListener<VehicleLicenseVo>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(VehicleLicenseVo vehicleLicenseVo) {
                                if (vehicleLicenseVo != null) {
                                    mView.ocrVehicleLicenseSuccess(vehicleLicenseVo);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                if (mView == null) {
                                    return;
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }, mActivity).showProgress(false));
    }

    /**
     * Loads the dictionary list for type and hands type back with it, so one view callback can
     * tell several lists apart. A null list or an error leaves the view untouched.
     */
    public void getDictDatas(String type) {
        Network.createService(VehicleApi.class)
                .getDictData(type)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(
                        new SubscriberListener<List<DataVo>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(List<DataVo> dataVos) {
                                if (dataVos != null) {
                                    mView.getDataVoListSuccess(dataVos, type);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                if (mView == null) {
                                    return;
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }, mActivity).showProgress(false));
    }

    /**
     * Requests the VEHICLE_TYPE dictionary and hands the list to getTypesSuccess as received.
     * Errors choose their message the same way as in uploadPic.
     */
    public void getVehicleTypes() {
        Map<String, String> params = new HashMap<>();
        DictParamVo dictParamVo = new DictParamVo();
        dictParamVo.setDictCode("VEHICLE_TYPE");
        params.put("json", new Gson().toJson(dictParamVo));
        Network.createService(VehicleApi.class)
                .getVehicleTypes(params)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<DictVo>>(
                        new SubscriberListener<List<DictVo>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposables.add(d);
                            }

                            @Override
                            public void onNext(List<DictVo> dictVos) {
                                mView.getTypesSuccess(dictVos);
                            }

                            @Override
                            public void onError(Throwable t) {
                                if (mView == null) {
                                    return;
                                }
                                if (t instanceof LogisApiException) {
                                    LogisStatusVo statusVo = ((LogisApiException) t).getLogisStatusVo();
                                    if (statusVo != null && statusVo.getMsg() != null) {
                                        mView.showToast(statusVo.getMsg());
                                    } else {
                                        mView.showToast(R.string.me_cars_type_get_failure);
                                    }
                                } else {
                                    mView.showToast(R.string.me_cars_type_get_failure);
                                }
                            }

                            @Override
                            public void onCompleted() {

                            }
                        }, mActivity));
    }
}
