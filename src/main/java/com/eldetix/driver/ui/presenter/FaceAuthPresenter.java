/*
 * Runs a driver's face-verification flow as a chain of asynchronous calls, where each step starts
 * from the previous step's success callback. getESignResult ends with a toast when the sign status
 * is already "1". Otherwise getDriverDetail refreshes the cached login record, getBizToken fetches
 * a token, preDetect runs liveness detection through the MegLive SDK, and verify submits the
 * result and opens a result screen chosen by the typeForm string. A second chain,
 * getBizTokenToUpDate to preDetectToUpdatePhone to verifyToUpdatePhone, runs the same check before
 * a phone-number change and can lead to the phone edit screen. The two fields hold the SDK manager
 * and a waiting dialog shared across steps, and every network call here runs on the io scheduler
 * and reports back on the main thread.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.FaceAuthView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.AuthApi;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.paramvo.GetDriverDetailParamVo;
import com.eldetix.network.vo.BizTokenVo;
import com.eldetix.network.vo.DriverDetailVo;
import com.eldetix.network.vo.ESignResultVo;
import com.eldetix.network.vo.LoginVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.utils.ProgressDialogManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Description :  司机实名认证presenter
 */
public class FaceAuthPresenter extends BasePresenter<FaceAuthView, BaseActivity> {

    /**
     * Singleton MegLive manager, fetched again at the start of preDetect and
     * preDetectToUpdatePhone and kept in a field so the pre-detect callback can call
     * setVerticalDetectionType and startDetect on it.
     */
    private MegLiveManager megLiveManager;
    /**
     * Waiting dialog created lazily by getBizToken or preDetectToUpdatePhone and shared by the
     * later steps. It stays open across the SDK and verify steps and is closed in getBizToken's
     * onError, on the pre-detect and detection failure paths, and in onCompleted of both verify
     * calls.
     */
    private ProgressDialogManager mProgressDialogManager;

    /**
     * 查询电子签约结果
     * @param typeForm 请求来源
     *
     */
    public void getESignResult(String typeForm) {
        // The driver id comes only from the cached login record; with no record or no driver the
        // method returns without sending a request or showing any message.
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        if (loginVo == null || loginVo.getDriver() == null) {
            return;
        }
        // Every request in this class is mapped through LogisStatusFunc, and each onError handler
        // tests for LogisApiException to read the server status and its message. This is the only
        // request here that chains showProgress(true); the later steps pass false and rely on
        // mProgressDialogManager instead.
        Network.createService(AuthApi.class)
                .getESignResult(loginVo.getDriver().getDriverId())
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<ESignResultVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the subscription to the inherited disposables container; every
                        // subscriber in this class does the same in onSubscribe.
                        disposables.add(d);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without a view nothing can show a toast, so the error is dropped.
                        if (mView == null) {
                            return;
                        }
                        // Toast text is the server message when the status object and its msg are
                        // both present, otherwise the auth_start_failure string; any exception
                        // other than LogisApiException also gets that string.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo == null || logisStatusVo.getMsg() == null) {
                                mView.showToast(R.string.auth_start_failure);
                            } else {
                                mView.showToast(logisStatusVo.getMsg());
                            }
                        } else {
                            mView.showToast(R.string.auth_start_failure);
                        }
                    }

                    @Override
                    public void onNext(ESignResultVo eSignResultVo) {
                        // Comparing from the literal keeps a null authStatus from throwing. Status
                        // "1" ends the flow with a success toast, while a null result or any other
                        // status goes on to getDriverDetail with typeForm carried forward.
                        if (eSignResultVo != null && "1".equals(eSignResultVo.getAuthStatus())) {
                            mView.showToast(R.string.auth_success);
                            return;
                        } else {
                            // The same loginVo object read at the start is passed on, so
                            // getDriverDetail updates that object in place before storing it.
                            getDriverDetail(loginVo, typeForm);
                        }
                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(true));
    }

    /**
     * 增加刷脸次数
     */
    public void addFaceNum(String mDriverId) {
        // id starts empty and is replaced either by the argument or by the cached driver id before
        // the request is built.
        String id = "";
        // A null or empty argument falls back to the logged-in driver. preDetect always passes ""
        // to take this path, while the phone flow passes the driver id from its token response.
        // Example: addFaceNum("") with a cached driver id "D1" sends "D1", and with no cached
        // driver the method returns without a request.
        if (TextUtils.isEmpty(mDriverId)) {
            LoginVo loginVo = DataHolder.getInstance().getLoginVo();
            if (loginVo == null || loginVo.getDriver() == null) {
                return;
            }
            id = loginVo.getDriver().getDriverId();
        } else {
            id = mDriverId;
        }
        // Called from onDetectFinish next to verify, so showProgress(false) keeps it from adding
        // its own progress display; the value delivered to onNext is ignored.
        Network.createService(AuthApi.class)
                .addFaceNum(id)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // Errors stay silent unless the server status carries a message, and
                        // exceptions other than LogisApiException produce no toast at all.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo == null || logisStatusVo.getMsg() == null) {
                                return;
                            } else {
                                mView.showToast(logisStatusVo.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onNext(Object obj) {

                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(false));
    }

    /**
     * 先获取司机详情（因为要更新内存中的手机号码）
     */
    public void getDriverDetail(final LoginVo loginVo,final String typeForm) {
        // The request body is a single form entry named "json" that holds the Gson-serialized
        // GetDriverDetailParamVo.
        Map<String, String> map = new HashMap<>();
        GetDriverDetailParamVo paramVo = new GetDriverDetailParamVo();
        // With no driver the id stays unset, and Gson omits null fields by default, so the JSON
        // then goes out without a driver id.
        if (loginVo != null && loginVo.getDriver() != null) {
            paramVo.setDriverId(loginVo.getDriver().getDriverId());
        }
        map.put("json", new Gson().toJson(paramVo));
        // Unlike every other request in this class, no showProgress call is chained here, so the
        // subscriber's default progress setting applies.
        Network.createService(LoginApi.class)
                .getDriverDetail(map)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<DriverDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the same toast rule as getESignResult but falls back to
                        // driver_auth_driver_detail_get_failure; on error the chain stops here and
                        // getBizToken is never reached.
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo == null || logisStatusVo.getMsg() == null) {
                                mView.showToast(R.string.driver_auth_driver_detail_get_failure);
                            } else {
                                mView.showToast(logisStatusVo.getMsg());
                            }
                        } else {
                            mView.showToast(R.string.driver_auth_driver_detail_get_failure);
                        }
                    }

                    @Override
                    public void onNext(DriverDetailVo detailVo) {
                        // The four personal fields arrive encrypted and are stored decrypted on
                        // the shared loginVo, then pushed to DataHolder so later reads of the
                        // cached login see the fresh values. getBizToken encrypts name and id card
                        // again before sending them.
                        if (detailVo != null) {
                            if (loginVo != null && loginVo.getDriver() != null){
                                loginVo.getDriver().setMobile(AESOperator.decryptECB(detailVo.getMobile()));
                                loginVo.getDriver().setRealName(AESOperator.decryptECB(detailVo.getRealName()));
                                loginVo.getDriver().setIdentityCard(AESOperator.decryptECB(detailVo.getIdentityCard()));
                                loginVo.getDriver().setDrivingCard(AESOperator.decryptECB(detailVo.getDrivingCard()));
                                DataHolder.getInstance().updateLoginVo(loginVo);
                            }
                        }
                        // Runs even when detailVo is null or loginVo has no driver, so the token
                        // request then uses whatever the record already holds, or empty strings.
                        getBizToken(loginVo,typeForm);
                    }
                }, mActivity).setCanceledOnTouchOutside(false));
    }

    /**
     * 获取token
     */
    public void getBizToken(final LoginVo loginVo, final String typeForm) {
        // The dialog is created once per presenter and reused by later runs of this flow and by
        // the phone flow.
        if (mProgressDialogManager == null) {
            mProgressDialogManager = new ProgressDialogManager(mActivity);
        }
        // Shown only when not already visible, so repeated calls do not stack dialogs; it is set
        // cancelable but not by touching outside it.
        if (!mProgressDialogManager.isShow()) {
            mProgressDialogManager.setCanceledOnTouchOutside(false);
            mProgressDialogManager.setCancelable(true);
            mProgressDialogManager.showWaiteDialog();
        }
        // Empty defaults mean a missing driver still produces a request, with empty strings
        // encrypted for name and id card and an empty driver id.
        String realName = "";
        String identityCard = "";
        String driverId = "";

        if (loginVo != null && loginVo.getDriver() != null) {
            realName = loginVo.getDriver().getRealName();
            identityCard = loginVo.getDriver().getIdentityCard();
            driverId = loginVo.getDriver().getDriverId();
        }
        // Name and id card go through AESOperator.encryptECB before the call, while the driver id
        // is sent as it is.
        Network.createService(AuthApi.class)
                .getBizToken(AESOperator.encryptECB(realName), AESOperator.encryptECB(identityCard),driverId)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<BizTokenVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no view the method returns before the dialog is closed, so the
                        // dismissal below runs only while a view is attached.
                        if (mView == null) {
                            return;
                        }
                        // Same toast rule as getESignResult, using auth_start_failure as the
                        // fallback.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo == null || logisStatusVo.getMsg() == null) {
                                mView.showToast(R.string.auth_start_failure);
                            } else {
                                mView.showToast(logisStatusVo.getMsg());
                            }
                        } else {
                            mView.showToast(R.string.auth_start_failure);
                        }
                        // Closes the dialog opened at the top of this method; on success it stays
                        // open through preDetect and the detection screen.
                        if (mProgressDialogManager != null) {
                            mProgressDialogManager.cancelWaiteDialog();
                        }
                    }

                    @Override
                    public void onNext(BizTokenVo bizToken) {
                        // The token, loginVo and typeForm are handed to preDetect, which starts
                        // the SDK step.
                        preDetect(bizToken,loginVo,typeForm);
                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(false));
    }

    /**
     * Prepares the MegLive SDK with the server token and, when preparation reports errorCode 1000,
     * starts liveness detection. Any other code at either stage closes the dialog and opens
     * FaceResultActivity with success false. bizToken must be non-null, because its token is read
     * at once when calling preDetect.
     */
    public void preDetect(final BizTokenVo bizToken, final LoginVo loginVo, final String typeForm) {
        megLiveManager = MegLiveManager.getInstance();
        // A fixed package name is set on the manager with the application context before preDetect
        // is called.
        megLiveManager.setManifestPack(appContext, "com.qlys.logisticsdriverszt");
        // Arguments are the application context, the server token, language "zh", a fixed service
        // host, and the model path returned by FileUtil.saveMegviiAssets for the asset
        // faceidmodel.bin in the model folder.
        megLiveManager.preDetect(appContext, bizToken.getBizToken(), "zh", "https://api.megvii.com", FileUtil.saveMegviiAssets(mActivity, "faceidmodel.bin", "model"), new PreCallback() {

            @Override
            public void onPreStart() {

            }

            @Override
            public void onPreFinish(String errorMsg, int errorCode, String text) {
                // 1000 is the only pre-detect code that continues; the detection type is set on
                // the shared manager before startDetect is called.
                if (errorCode == 1000) {
                    megLiveManager.setVerticalDetectionType(0);
                    megLiveManager.startDetect(new DetectCallback() {
                        @Override
                        public void onDetectFinish(String errorMsg, int errorCode, String text, String delta) {
                            // Counts the attempt before looking at the outcome, so failed
                            // detections are counted too; the empty argument makes addFaceNum use
                            // the cached driver id.
                            addFaceNum("");
                            // A successful detection passes the SDK delta to verify, and the
                            // waiting dialog stays open until that request completes.
                            if (errorCode == 1000) {
                                verify(bizToken,loginVo,delta,typeForm);
                            } else {
                                // A failed detection ends the flow, so the dialog is closed before
                                // the result screen opens.
                                if (mProgressDialogManager != null) {
                                    mProgressDialogManager.cancelWaiteDialog();
                                }
                                // The result text joins the code and the SDK text; for example
                                // errorCode 2001 with text "abc" gives "2001:abc".
                                String result = errorCode + ":" + text;
                                // Routing by typeForm: "login" and "driver_auth" open
                                // FaceResultActivity with home false and keep this activity, while
                                // "home" and "me" pass home true and finish it. Every branch
                                // starts the screen with REQUEST_CODE_AUTH_AGAIN, and a typeForm
                                // that matches no case navigates nowhere.
                                switch (typeForm) {
                                    case "login":
                                        ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                                .withBoolean("success", false)
                                                .withString("result", result)
                                                .withBoolean("home", false)
                                                .withString("typeForm", typeForm)
                                                .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                                        break;
                                    case "driver_auth":
                                        ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                                .withBoolean("success", false)
                                                .withBoolean("home", false)
                                                .withString("result", result)
                                                .withString("typeForm", typeForm)
                                                .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);

                                        break;
                                    case "home":
                                        ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                                .withBoolean("success", false)
                                                .withBoolean("home", true)
                                                .withString("result", result)
                                                .withString("typeForm", typeForm)
                                                .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                                        // Finishing right after navigation removes this screen for
                                        // the home entry, so only the result screen remains.
                                        mActivity.finish();
                                        break;
                                    case "me":
                                        ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                                .withBoolean("success", false)
                                                .withBoolean("home", true)
                                                .withString("result", result)
                                                .withString("typeForm", typeForm)
                                                .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                                        mActivity.finish();
                                        break;
                                }
                            }
                        }
                    });
                } else {
                    // A pre-detect failure builds the same code:text result and routes by typeForm
                    // exactly as a detection failure does.
                    String result = errorCode + ":" + text;
                    if (mProgressDialogManager != null) {
                        mProgressDialogManager.cancelWaiteDialog();
                    }
                    // Same typeForm routing as the detection failure branch; "home" and "me"
                    // finish this activity after navigating.
                    switch (typeForm) {
                        case "login":
                            ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                    .withBoolean("success", false)
                                    .withString("result", result)
                                    .withBoolean("home", false)
                                    .withString("typeForm", typeForm)
                                    .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                            break;
                        case "driver_auth":
                            ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                    .withBoolean("success", false)
                                    .withString("result", result)
                                    .withBoolean("home", false)
                                    .withString("typeForm", typeForm)
                                    .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                            break;
                        case "home":
                            ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                    .withBoolean("success", false)
                                    .withBoolean("home", true)
                                    .withString("result", result)
                                    .withString("typeForm", typeForm)
                                    .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                            mActivity.finish();
                            break;
                        case "me":
                            ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                    .withBoolean("success", false)
                                    .withBoolean("home", true)
                                    .withString("result", result)
                                    .withString("typeForm", typeForm)
                                    .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                            mActivity.finish();
                            break;
                    }
                }
            }
        });
    }

    /**
     * 云真人校验
     * @param bizToken
     * @param loginVo
     * @param delta
     * @param typeForm 请求页面
     */
    private void verify(final BizTokenVo bizToken,final LoginVo loginVo, String delta, final String typeForm) {
        // Sends the token, the SDK delta and the driver id to faceVerify. onNext does nothing, so
        // both the success screen and the failure screens are opened from onError.
        Network.createService(AuthApi.class)
                .faceVerify(bizToken.getBizToken(),delta,loginVo.getDriver().getDriverId())
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<BizTokenVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    // Completion closes the shared waiting dialog that getBizToken opened.
                    @Override
                    public void onCompleted() {
                        if (mProgressDialogManager != null) {
                            mProgressDialogManager.cancelWaiteDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            // An error code equal to LogisStatusFunc.DATA_IS_NULL is the only path
                            // that opens FaceResultActivity with success true.
                            if (((LogisApiException) e).getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                // On this path navigation uses no request code, and all four
                                // typeForm cases finish this activity; the home flag is true only
                                // for "home" and "me".
                                switch (typeForm) {
                                    case "login":
                                        ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                                .withBoolean("success", true)
                                                .withBoolean("home", false)
                                                .withString("typeForm", typeForm)
                                                .navigation();
                                        // Finishing here means the login or driver_auth screen
                                        // does not wait for a result from the success screen.
                                        mActivity.finish();
                                        break;
                                    case "driver_auth":
                                        ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                                .withBoolean("success", true)
                                                .withBoolean("home", false)
                                                .withString("typeForm", typeForm)
                                                .navigation();
                                        mActivity.finish();
                                        break;
                                    case "home":
                                        ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                                .withBoolean("success", true)
                                                .withBoolean("home", true)
                                                .withString("typeForm", typeForm)
                                                .navigation();
                                        mActivity.finish();
                                        break;
                                    case "me":
                                        ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                                .withBoolean("success", true)
                                                .withBoolean("home", true)
                                                .withString("typeForm", typeForm)
                                                .navigation();
                                        mActivity.finish();
                                        break;
                                }
                            } else {
                                // Any other server status opens the failure screen with the status
                                // message as the result text, routed by typeForm as in preDetect.
                                LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                                switch (typeForm) {
                                    case "login":
                                        ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                                .withBoolean("success", false)
                                                .withString("result", logisStatusVo.getMsg())
                                                .withBoolean("home", false)
                                                .withString("typeForm", typeForm)
                                                .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                                        break;
                                    case "driver_auth":
                                        ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                                .withBoolean("success", false)
                                                .withString("result", logisStatusVo.getMsg())
                                                .withBoolean("home", false)
                                                .withString("typeForm", typeForm)
                                                .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                                        break;
                                    case "home":
                                        ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                                .withBoolean("success", false)
                                                .withBoolean("home", true)
                                                .withString("result", logisStatusVo.getMsg())
                                                .withString("typeForm", typeForm)
                                                .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                                        mActivity.finish();
                                        break;
                                    case "me":
                                        ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                                .withBoolean("success", false)
                                                .withBoolean("home", true)
                                                .withString("result", logisStatusVo.getMsg())
                                                .withString("typeForm", typeForm)
                                                .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                                        mActivity.finish();
                                        break;
                                }
                            }
                        } else {
                            // Exceptions that are not LogisApiException use the exception message
                            // as the result text, with the same typeForm routing.
                            switch (typeForm) {
                                case "login":
                                    ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                            .withBoolean("success", false)
                                            .withString("result", e.getMessage())
                                            .withBoolean("home", false)
                                            .withString("typeForm", typeForm)
                                            .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                                    break;
                                case "driver_auth":
                                    ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                            .withBoolean("success", false)
                                            .withString("result", e.getMessage())
                                            .withBoolean("home", false)
                                            .withString("typeForm", typeForm)
                                            .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                                    break;
                                case "home":
                                    ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                            .withBoolean("success", false)
                                            .withBoolean("home", true)
                                            .withString("result", e.getMessage())
                                            .withString("typeForm", typeForm)
                                            .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                                    mActivity.finish();
                                    break;
                                case "me":
                                    ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                            .withBoolean("success", false)
                                            .withBoolean("home", true)
                                            .withString("result", e.getMessage())
                                            .withString("typeForm", typeForm)
                                            .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                                    mActivity.finish();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onNext(BizTokenVo bizTokenVo) {

                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(false));
    }

    /**
     * 获取修改手机号码的token
     */
    public void getBizTokenToUpDate(final String identityCard) {

        // Only the id card is sent, encrypted; the response supplies the token, the driver id and
        // the current phone number.
        Network.createService(AuthApi.class)
                .getBizTokenByIdCard(AESOperator.encryptECB(identityCard))
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<BizTokenVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same toast rule as getESignResult with auth_start_failure as the
                        // fallback; no dialog is open yet at this step, so none is closed.
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo == null || logisStatusVo.getMsg() == null) {
                                mView.showToast(R.string.auth_start_failure);
                            } else {
                                mView.showToast(logisStatusVo.getMsg());
                            }
                        } else {
                            mView.showToast(R.string.auth_start_failure);
                        }
                    }

                    @Override
                    public void onNext(BizTokenVo bizToken) {
                        // Passes the token, the response's driverId and phone, and the caller's
                        // identityCard on to the phone-flow detection.
                        preDetectToUpdatePhone(bizToken.getBizToken(), bizToken.getDriverId(), bizToken.getPhone(),identityCard);
                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(false));
    }

    /**
     * 修改手机号码之前的活体检测
     *
     * @param bizToken     token
     * @param driverId     driverId
     * @param oldPhone     oldPhone
     * @param identityCard identityCard
     */
    public void preDetectToUpdatePhone(final String bizToken, final String driverId, final String oldPhone, final String identityCard) {
        // Same lazy dialog setup as getBizToken, but here it is opened only after the token has
        // arrived.
        if (mProgressDialogManager == null) {
            mProgressDialogManager = new ProgressDialogManager(mActivity);
        }
        if (!mProgressDialogManager.isShow()) {
            mProgressDialogManager.setCanceledOnTouchOutside(false);
            mProgressDialogManager.setCancelable(true);
            mProgressDialogManager.showWaiteDialog();
        }
        // SDK setup matches preDetect, except the token arrives as a plain string instead of a
        // BizTokenVo.
        megLiveManager = MegLiveManager.getInstance();
        megLiveManager.setManifestPack(appContext, "com.qlys.logisticsdriverszt");
        megLiveManager.preDetect(appContext, bizToken, "zh", "https://api.megvii.com", FileUtil.saveMegviiAssets(mActivity, "faceidmodel.bin", "model"), new PreCallback() {

            @Override
            public void onPreStart() {

            }

            @Override
            public void onPreFinish(String errorMsg, int errorCode, String text) {
                // As in preDetect, 1000 is the only pre-detect code that leads on to startDetect.
                if (errorCode == 1000) {
                    megLiveManager.setVerticalDetectionType(0);
                    megLiveManager.startDetect(new DetectCallback() {
                        @Override
                        public void onDetectFinish(String errorMsg, int errorCode, String text, String delta) {
                            // Counts the attempt with the driver id from the token response before
                            // the outcome is checked; if that id is empty, addFaceNum falls back
                            // to the cached driver.
                            addFaceNum(driverId);
                            // Success goes to verifyToUpdatePhone with the old phone and id card
                            // carried along for the edit screen.
                            if (errorCode == 1000) {
                                verifyToUpdatePhone(bizToken, driverId, delta, oldPhone,identityCard);
                            } else {
                                if (mProgressDialogManager != null) {
                                    mProgressDialogManager.cancelWaiteDialog();
                                }
                                // The phone flow's failure screen always uses typeForm "phone" and
                                // carries driverId and identityCard instead of a home flag; this
                                // activity is not finished.
                                String result = errorCode + ":" + text;
                                ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                        .withBoolean("success", false)
                                        .withString("result", result)
                                        .withString("driverId", driverId)
                                        .withString("identityCard", identityCard)
                                        .withString("typeForm", "phone")
                                        .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                            }
                        }
                    });
                } else {
                    // A pre-detect failure is reported the same way as a detection failure in this
                    // flow.
                    String result = errorCode + ":" + text;
                    if (mProgressDialogManager != null) {
                        mProgressDialogManager.cancelWaiteDialog();
                    }
                    ARouter.getInstance().build("/logis_app/FaceResultActivity")
                            .withBoolean("success", false)
                            .withString("result", result)
                            .withString("driverId", driverId)
                            .withString("identityCard", identityCard)
                            .withString("typeForm", "phone")
                            .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                }
            }
        });
    }


    /**
     * 修改手机号码之前的云真人校验
     *
     * @param bizToken     token
     * @param driverId     driverId
     * @param delta        检测完成后获取的delta
     * @param oldPhone     oldPhone
     * @param identityCard identityCard
     */
    private void verifyToUpdatePhone(final String bizToken, final String driverId, String delta, final String oldPhone, final String identityCard) {
        // Same faceVerify request as in verify, with a literal "1" added as the fourth argument.
        Network.createService(AuthApi.class)
                .faceVerify(bizToken, delta,driverId,"1")
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<BizTokenVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                    @Override
                    public void onCompleted() {
                        // Completion closes the waiting dialog opened in preDetectToUpdatePhone.
                        if (mProgressDialogManager != null) {
                            mProgressDialogManager.cancelWaiteDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            // DATA_IS_NULL here is the path to ModifyPhone2Activity, which
                            // receives the old phone as "mobile" along with driverId and
                            // identityCard.
                            if (((LogisApiException) e).getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                ARouter.getInstance().build("/logis_app/ModifyPhone2Activity")
                                        .withString("mobile", oldPhone)
                                        .withString("driverId", driverId)
                                        .withString("identityCard", identityCard)
                                        .navigation();
                                // This activity is finished so that the phone edit screen replaces
                                // it.
                                mActivity.finish();
                            } else {
                                // Other server statuses open FaceResultActivity with success false
                                // and typeForm "phone", using the server message as the result
                                // text and starting it with REQUEST_CODE_AUTH_AGAIN.
                                LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                                ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                        .withBoolean("success", false)
                                        .withString("result", logisStatusVo.getMsg())
                                        .withString("driverId", driverId)
                                        .withString("typeForm", "phone")
                                        .withString("identityCard", identityCard)
                                        .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                            }
                        } else {
                            // Exceptions that are not LogisApiException use the exception message
                            // as the result text and open the same failure screen.
                            ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                    .withBoolean("success", false)
                                    .withString("result", e.getMessage())
                                    .withString("driverId", driverId)
                                    .withString("identityCard", identityCard)
                                    .withString("typeForm", "phone")
                                    .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                        }
                    }

                    @Override
                    public void onNext(BizTokenVo bizTokenVo) {

                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(false));
    }
}
