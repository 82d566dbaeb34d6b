/*
 * Presenter for the add/edit-vehicle screen, connecting the view to vehicle, upload and OCR
 * endpoints. Picture uploads compress the chosen image on disk and then send it as a
 * progress-tracked request body, feeding percentages back to the image view. addVehicle checks the
 * form in a fixed order, stops at the first missing or malformed field with a toast, and only then
 * posts the JSON-serialised form to the add or modify endpoint. The lookup methods (detail by id
 * or plate, OCR, dictionary lists, vehicle types) share one shape: build a JSON parameter, unwrap
 * the status envelope, switch to the main thread, and register the Disposable in the shared
 * disposables so the base presenter can cancel it.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.AddVehicleView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.module.VehicleApi;
import com.eldetix.network.paramvo.AddVehicleParamVo;
import com.eldetix.network.paramvo.DictParamVo;
import com.eldetix.network.paramvo.OcrParamvo;
import com.eldetix.network.paramvo.VehicleDetailParamVo;
import com.eldetix.network.vo.DataVo;
import com.eldetix.network.vo.DictVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.UploadVo;
import com.eldetix.network.vo.VehicleDetailVo;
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

public class AddVehiclePresenter extends BasePresenter<AddVehicleView, BaseActivity> {
    public void uploadPic(String currentPath, final ProgressImageView view, final int uploadCode) {
        // The image view is held only weakly, so the compression and network callbacks do not keep
        // it alive; every later use re-reads get() and skips the view if it was collected.
        final WeakReference<ProgressImageView> weakReference = new WeakReference<>(view);
        view.showProgress(true);
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // Quality 60 with sampling off, and size set to 4f*1000f*1000f = 4,000,000, are the
        // settings the Tiny compressor writes the output file with.
        options.quality = 60;
        options.isKeepSampling = false;
        options.size = 4f * 1000f* 1000f;

        Tiny.getInstance().source(currentPath).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                // The compression callback can arrive after the view detached; mView null means
                // there is nobody to report to, so the upload is not started.
                if (mView == null)
                    return;
                // A failed compression or a missing output path stops here: the progress display
                // is turned off and the generic upload-failure toast is shown.
                if (!isSuccess || outfile == null) {
                    if (weakReference.get() != null)
                        weakReference.get().showProgress(false);
                    mView.showToast(R.string.driver_auth_upload_pic_failure);
                    return;
                }
                Map<String, RequestBody> map = new HashMap<>();
                File file = new File(outfile);

                ProgressRequestBody requestBody = new ProgressRequestBody(RequestBody.create(MediaType.parse("application/otcet-stream"), file),
                        new UploadProgressListener() {
                            @Override
                            public void onProgress(long currentLength, long totalLength) {
                                float current = currentLength;
                                float total = totalLength;

                                // Float division gives the fraction sent so far, e.g. 512000 of
                                // 1024000 bytes gives 0.5; a totalLength of 0 yields NaN or
                                // Infinity rather than an exception.
                                float progress = current / total;


                                if (weakReference.get() != null)
                                    weakReference.get().setCurrentPercent(progress);

                                Log.d("progress:::" + currentLength + "/" + totalLength);
                            }
                        });

                // The body is also recorded in the presenter's shared requestBodies list inherited
                // from BasePresenter.
                requestBodies.add(requestBody);
                // The key closes the quoted part name and appends a filename attribute, so for a
                // compressed file x.jpg the key reads files";filename="x.jpg.
                map.put("files\";filename=\"" + file.getName(), requestBody);
                Network.createService(LoginApi.class)
                        .upload(map)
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
                                if (mView == null)
                                    return;
                                // uploadCode is passed back unchanged so the view can tell which
                                // picture slot the returned upload results belong to.
                                mView.uploadPicSuccess(uploadVos, uploadCode);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The image view's progress is turned off before the mView check,
                                // so the spinner stops even when the screen has detached.
                                if (weakReference.get() != null) {
                                    weakReference.get().showProgress(false);
                                }
                                if (mView == null)
                                    return;
                                // Server-side failures carry a status object whose message is
                                // shown if present; any other error, or a missing message, falls
                                // back to the generic upload-failure text.
                                if (e instanceof LogisApiException) {
                                    LogisStatusVo statusVo = ((LogisApiException) e).getLogisStatusVo();
                                    if (statusVo != null && statusVo.getMsg() != null) {
                                        mView.showToast(statusVo.getMsg());
                                    }
                                    else {
                                        mView.showToast(R.string.driver_auth_upload_pic_failure);
                                    }
                                }
                                else {
                                    mView.showToast(R.string.driver_auth_upload_pic_failure);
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
     * Checks run in a fixed order and the first failure shows its hint and returns, so nothing is
     * sent. contra requires a trailer id. Unless isTrailer is set, the plate, plate colour and
     * both driving-licence pictures are required, plus the transport-licence picture when
     * needBusiness is set. Vehicle type and box length are always required. operate equal to
     * "modify" selects the modify endpoint; any other value, including null, adds a new vehicle.
     */
    public void addVehicle(AddVehicleParamVo vo, final String operate, boolean isTrailer, int size, boolean contra, boolean needBusiness) {
        if (contra) {
            if (TextUtils.isEmpty(vo.getTrailerId())) {
                mView.showToast(R.string.add_hand_car_select_hint);
                return;
            }
        }
        if (!isTrailer) {
            if (TextUtils.isEmpty(vo.getTruckNo())) {
                mView.showToast(R.string.me_vehicle_plate_num_hint);
                return;
            }
            else {
                // The plate is held encrypted in the form, so it is decrypted, upper-cased and
                // encrypted again, letting the pattern check below, which accepts only capital
                // letters, see the normalised text.
                vo.setTruckNo(AESOperator.encryptECB(AESOperator.decryptECB(vo.getTruckNo()).toUpperCase()));
                // The decrypted plate must match isCarNO, have exactly size characters and must
                // not contain the final character that isTrailerNO requires. With size 7,
                // "ab12345" becomes "AB12345", matches, has length 7 and passes.
                if (!isCarNO(AESOperator.decryptECB(vo.getTruckNo())) || size != AESOperator.decryptECB(vo.getTruckNo()).length() || AESOperator.decryptECB(vo.getTruckNo()).contains("挂")) {
                    mView.showToast(R.string.hint_me_plate_format_wrong);
                    return;
                }
            }

            if (TextUtils.isEmpty(vo.getLicensePlateColor())) {
                mView.showToast(R.string.driver_auth_plate_color_hint);
                return;
            }
            if (TextUtils.isEmpty(vo.getDrivingLicenseFirstPic())) {
                mView.showToast(R.string.me_drive_license_pic_isnull_normal);
                return;
            }
            if (TextUtils.isEmpty(vo.getDrivingLicenseSecondPic())) {
                mView.showToast(R.string.me_drive_second_pic_isnull_normal);
                return;
            }
            if (needBusiness) {

                if (TextUtils.isEmpty(vo.getTransportLicensePic())) {
                    mView.showToast(R.string.me_trans_license_pic_isnull);
                    return;
                }
            }
        }

        if (TextUtils.isEmpty(vo.getCommonVehicleType())) {
            mView.showToast(R.string.driver_auth_common_vehicle_type_hint);
            return;
        }
        if (TextUtils.isEmpty(vo.getVehicleBoxLength())) {
            mView.showToast(R.string.driver_auth_common_vehicle_length_hint);
            return;
        }
        Map<String, String> map = new HashMap<>();

        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo != null && loginVo.getAccount() != null) {
            // The relation id is set only when a login with an account is held; otherwise the
            // field keeps whatever value the form already had.
            vo.setRelationId(loginVo.getAccount().getAccountId());
        }
        Gson gson = new Gson();
        // replaceAll removes every space in the serialised JSON, including spaces inside field
        // values, so a value "A B" is sent as "AB".
        map.put("json", gson.toJson(vo).replaceAll(" ", ""));
        Observable<LogisStatusVo<String>> observable = null;
        if (operate != null && operate.equals("modify")) {
            observable = Network.createService(VehicleApi.class).modifyVehicle(map);
        }
        else {
            observable = Network.createService(VehicleApi.class).addVehicle(map);
        }
        observable.map(new LogisStatusFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // On success the server's message string is shown first, then the view is
                        // told the save finished.
                        mView.showToast(s);
                        mView.addSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null)
                            return;
                        if (e instanceof LogisApiException) {
                            LogisStatusVo statusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.showToast(statusVo.getMsg());
                            }
                            else {
                                mView.showToast(R.string.me_add_vehicle_failure);
                            }
                        }
                        else {
                            mView.showToast(R.string.me_add_vehicle_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).setCanceledOnTouchOutside(false));
    }


    /**
     * 车辆车牌号验证
     */
    public static boolean isCarNO(String carNO) {
        // Empty or null input is rejected before matching, since the pattern as written also
        // matches an empty string.
        if (TextUtils.isEmpty(carNO))
            return false;
        // Each group is one character from the listed region characters or A-Z, then one capital
        // letter, then four or five capitals or digits, then one closing character from the last
        // set. For example "AB12345" matches as A, B, 1234, 5.
        String format = "^([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4,5}[A-Z0-9挂学警港澳专]{1})*$";
        return carNO.matches(format);
    }

    /**
     * 挂车车牌号验证
     */
    public static boolean isTrailerNO(String trailerNO) {
        if (TextUtils.isEmpty(trailerNO))
            return false;
        // Same shape as isCarNO, except the middle part is exactly four capitals or digits and the
        // last character must be the one fixed suffix character.
        String format = "^([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[A-Z0-9]{4}挂)*$";
        return trailerNO.matches(format);
    }

    public void getDetail(String id) {
        Map<String, String> map = new HashMap<>();
        VehicleDetailParamVo vo = new VehicleDetailParamVo();
        vo.setTruckId(id);
        // The request body is a single "json" field holding the serialised parameter object
        // carrying only the truck id.
        map.put("json", new Gson().toJson(vo));

        Network.createService(VehicleApi.class)
                .getDetail(map)
                .map(new LogisStatusFunc<VehicleDetailVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<VehicleDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(VehicleDetailVo vo) {
                        mView.getDetailSuccess(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null)
                            return;
                        if (e instanceof LogisApiException) {
                            LogisStatusVo statusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                // Here the server message is shown through ToastUtil directly
                                // instead of through mView; the fallback text still goes through
                                // the view.
                                ToastUtil.showShortlToast(statusVo.getMsg());
                            }
                            else {
                                mView.showToast(R.string.me_get_detail_failure);
                            }
                        }
                        else {
                            mView.showToast(R.string.me_get_detail_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).setCanceledOnTouchOutside(false));
    }

    public void getDetailByTruckNo(String truckNo) {

        Map<String, String> map = new HashMap<>();
        VehicleDetailParamVo vo = new VehicleDetailParamVo();
        // The plate passed in is plain text and is encrypted here before sending, matching how
        // addVehicle stores truckNo.
        vo.setTruckNo(AESOperator.encryptECB(truckNo));
        map.put("json", new Gson().toJson(vo));


        Network.createService(VehicleApi.class)
                .getDetailByTruckNo(map)
                .map(new LogisStatusFunc<VehicleDetailVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<VehicleDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(VehicleDetailVo vo) {
                        mView.getDetailByTruckNoSuccess(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null)
                            return;
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(false));
    }

    public void ocrVehicleLicense(String picUrl, String side) {
        Map<String, String> map=new HashMap<>();
        OcrParamvo paramvo=new OcrParamvo();
        paramvo.setUrl(picUrl);
        // side is sent as the OCR type field, so the caller chooses which side of the licence the
        // picture shows.
        paramvo.setType(side);
        map.put("json", new Gson().toJson(paramvo));

        Network.createService(LoginApi.class)
                .ocrVehicleLicense(map)
                .map(new LogisStatusFunc<VehicleLicenseVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<VehicleLicenseVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(VehicleLicenseVo vo) {
                        // A null result is dropped without telling the view; errors below are
                        // likewise silent.
                        if (vo!=null)
                            mView.ocrVehicleLicenseSuccess(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null)
                            return;
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).showProgress(false));
    }

    /**
     * key is sent as the dictionary to fetch and handed back with the result, so one view callback
     * can serve several dictionary lists.
     */
    public void getDictDatas(final String key) {

        Network.createService(VehicleApi.class)
                .getDictData(key)
                .map(new LogisStatusFunc<List<DataVo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<List<DataVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<DataVo> vos) {
                        if (vos!=null)
                            mView.getDataVoListSuccess(vos,key);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null)
                            return;
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity).showProgress(false));
    }

    public void getVehicleTypes() {
        Map<String, String> map = new HashMap<>();
        DictParamVo vo = new DictParamVo();
        // Vehicle types come from the dictionary keyed "VEHICLE_TYPE"; unlike the other lookups
        // this one leaves the subscriber's progress display on and reports failures.
        vo.setDictCode("VEHICLE_TYPE");
        map.put("json", new Gson().toJson(vo));


        Network.createService(VehicleApi.class)
                .getVehicleTypes(map)
                .map(new LogisStatusFunc<List<DictVo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<List<DictVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<DictVo> listVo) {
                        mView.getTypesSuccess(listVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null)
                            return;
                        if (e instanceof LogisApiException) {
                            LogisStatusVo statusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                mView.showToast(statusVo.getMsg());
                            }
                            else {
                                mView.showToast(R.string.me_cars_type_get_failure);
                            }
                        }
                        else {
                            mView.showToast(R.string.me_cars_type_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity));
    }
}
