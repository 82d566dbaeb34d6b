/*
 * Drives a waybill list screen and the identity checks that must pass before loading starts.
 * getOrderList fetches pages for the view, and setList binds each row, choosing its buttons from
 * the row's status. Pressing the loading button on a status-0 row starts a chain: location
 * permission, then getESignResult. If the driver is not signed, the chain goes to showAuthDialog,
 * facePermission, getDriverDetailToAuth, getBizToken, preDetect and finally verify, each step
 * starting the next from its success callback. Every request adds its Disposable to the shared
 * disposables and checks mView before touching the view.
 */
package com.eldetix.driver.haier.ui.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.haier.ui.view.HaierWaybillView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.UnitUtil;
import com.eldetix.locationrecord.MapUtil;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.AuthApi;
import com.eldetix.network.module.HaierOrderApi;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.paramvo.GetDriverDetailParamVo;
import com.eldetix.network.paramvo.OrderListParamVo;
import com.eldetix.network.vo.BizTokenVo;
import com.eldetix.network.vo.CenterInfoVo;
import com.eldetix.network.vo.DriverDetailVo;
import com.eldetix.network.vo.ESignResultVo;
import com.eldetix.network.vo.HaierOrderListVo;
import com.eldetix.network.vo.LoginVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.app.App;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.utils.ProgressDialogManager;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @desc 海尔运单Presenter
 */
public class HaierWaybillPresenter extends BasePresenter<HaierWaybillView, BaseActivity> {
    /**
     * 加载运单列表
     *
     * @param pageNo 页码
     */
    public void getOrderList(final int pageNo, String ririshunWaybillId) {
        // The request body is one form field, "json", holding the serialized OrderListParamVo.
        // Page size is fixed at ten, so pageNo 3 asks for rows 21 to 30, sent as the string "3".
        Map<String, String> map = new HashMap<>();

        OrderListParamVo orderListParamVo = new OrderListParamVo();
        orderListParamVo.setPageNo(pageNo + "");
        orderListParamVo.setPageSize("10");
        orderListParamVo.setRirishunWaybillId(ririshunWaybillId);

        map.put("json",  new Gson().toJson(orderListParamVo));
        // Runs on the IO scheduler and delivers on the main thread, so the callbacks below can
        // touch the view. The progress dialog and the not-connected toast are both switched off
        // for list loads.
        Network.createService(HaierOrderApi.class).getRiOrderList(map)
                .map(new LogisStatusFunc<HaierOrderListVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<HaierOrderListVo>(new SubscriberListener<HaierOrderListVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the Disposable in the presenter's shared list lets the base
                        // presenter end the request with the rest of the presenter's requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may already be detached when the reply arrives, so nothing is
                        // done without it.
                        if (mView == null) {
                            return;
                        }
                        // The view hears of the failure before the toast, whatever the error type.
                        mView.getOrderListFailure();

                        // A server-side LogisApiException carrying a message shows that message.
                        // Any other error, or one without a message, falls back to the generic
                        // list-failure string.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.order_list_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.order_list_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HaierOrderListVo obj) {
                        if (mView != null) {
                            // Hands the whole page object to the view. Merging or appending pages
                            // is left to the view.
                            mView.getOrderListSuccess(obj);
                        }
                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

    public void setList(GeneralRecyclerViewHolder holder, final HaierOrderListVo.ListBean itemData, int position, List<Object> payloads) {
        // Binds one list row. Placeholder text stands in for an empty loading or receipt place and
        // for a missing total amount. The owner company is always the fixed rrs string.
        holder.setText(R.id.tvOrderId, itemData.getRirishunWaybillId());
        holder.setText(R.id.tvDate, itemData.getCreateTime());
        holder.setText(R.id.tvCityStart, TextUtils.isEmpty(itemData.getPlaceOfLoading()) ? appContext.getResources().getString(
                R.string.placeholder) : itemData.getPlaceOfLoading());
        holder.setText(R.id.tvCityEnd, TextUtils.isEmpty(itemData.getGoodsReceiptPlace()) ? appContext.getResources().getString(
                R.string.placeholder) : itemData.getGoodsReceiptPlace());
        holder.setText(R.id.tvOwnerCompany, appContext.getString(R.string.rrs));
        holder.setText(R.id.tvGoodsName, itemData.getDescriptionOfGoods());
        if (itemData.getTotalMonetaryAmount() != null) {
            // The amount is passed to UnitUtil only when non-null; a null amount shows the
            // placeholder instead of a formatted price.
            holder.setText(R.id.tvTotalPrice, UnitUtil.getPriceUnit(itemData.getTotalMonetaryAmount()));
        } else {
            holder.setText(R.id.tvTotalPrice, App.mContext.getString(R.string.placeholder));
        }

        // Both action buttons are hidden first because holders are reused. A row that was status 1
        // before must not keep its buttons when rebound to status 3.
        holder.getChildView(R.id.tvLoading).setVisibility(View.GONE);
        holder.getChildView(R.id.tvModify).setVisibility(View.GONE);
        // Status picks the label and the buttons. 0 shows the loading button with loading text. 1
        // shows it with unload text, plus modify. 2 and 4 show only modify. 3, 5 and 6 show none.
        if (itemData.getStatus() == 0) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_1));
            holder.getChildView(R.id.tvLoading).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvLoading, R.string.order_list_loading);
        } else if (itemData.getStatus() == 1) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_2));
            holder.getChildView(R.id.tvLoading).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvLoading, R.string.order_list_unload);
            holder.getChildView(R.id.tvModify).setVisibility(View.VISIBLE);
        } else if (itemData.getStatus() == 2) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_3));
            holder.getChildView(R.id.tvModify).setVisibility(View.VISIBLE);
        } else if (itemData.getStatus() == 3) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_4));

        } else if (itemData.getStatus() == 4) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_5));
            holder.getChildView(R.id.tvModify).setVisibility(View.VISIBLE);
        } else if (itemData.getStatus() == 5) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_6));

        } else if (itemData.getStatus() == 6) {
            holder.setText(R.id.tvStatus, appContext.getString(R.string.order_list_status_7));
        }


        // Tapping anywhere on the row opens the detail screen, keyed by waybillId, not by the
        // displayed ririshun id.
        holder.getChildView(R.id.viewClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/logis_app/HaierWaybillDetailActivity")
                        .withString("waybillId", itemData.getWaybillId())
                        .navigation();
            }
        });

        // The status is read again at tap time, not captured at bind time. A status other than 0
        // or 1 makes the tap do nothing.
        holder.getChildView(R.id.tvLoading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 first asks for location permission. Only once it is granted does the
                // e-sign check run, using the login held in DataHolder at that moment.
                if (itemData.getStatus() == 0) {
                    //检查电签是否通过
                    // 检查权限
                    new PermissionUtil(mActivity).setCallBack(new PermissionUtil.CallBack() {
                        @Override
                        public void onGranted() {
                            getESignResult(DataHolder.getInstance().getLoginVo(), itemData);
                        }
                    }).showPermission(PermissionUtil.LOCATION_NOBACKGROUND);
                } else if (itemData.getStatus() == 1) {
                    // Status 1 skips every check and opens the loading screen with type 1. The
                    // status-0 path elsewhere in this class always uses type 0.
                    ARouter.getInstance().build("/logis_app/HaierLoadingActivity")
                            .withParcelable("orderListVo", itemData)
                            .withInt("type", 1)
                            .navigation();
                }
            }
        });

        // The modify view goes through ViewDoubleHelper.hookView before its listener is set.
        View modify = holder.getChildView(R.id.tvModify);
        ViewDoubleHelper.hookView(modify);
        modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // waitUpload is true only for status 1, so the modify screen opened from status 2
                // or 4 gets false.
                ARouter.getInstance().build("/logis_app/HaierModifyWayBillActivity")
                        .withString("waybillId", itemData.getWaybillId())
                        .withBoolean("waitUpload", itemData.getStatus() == 1)
                        .navigation();
            }
        });

        // The insurance view is hidden for every row, whatever its status.
        holder.getChildView(R.id.tvInsurance).setVisibility(View.GONE);
    }

    /**
     * 获取当前园区坐标信息
     *
     * @param itemData 运单
     */
    public void getCenterInfo(final HaierOrderListVo.ListBean itemData, double latitude, double longitude) {
        // Asks the server for the center points and allowed distance tied to this waybill.
        // latitude and longitude are the current position supplied by the caller.
        Network.createService(HaierOrderApi.class).getCenterInfo(itemData.getWaybillId())
                .map(new LogisStatusFunc<CenterInfoVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CenterInfoVo>(new SubscriberListener<CenterInfoVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup does not block the driver: the code goes straight to the
                        // loading screen with type 0, as if the position were in range.
                        if (mView == null) {
                            return;
                        }
                        // 默认定位正确的情况下去装货上传
                        ARouter.getInstance().build("/logis_app/HaierLoadingActivity")
                                .withParcelable("orderListVo", itemData)
                                .withInt("type", 0)
                                .navigation();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CenterInfoVo obj) {
                        // Starts as in range, so a null reply or an empty center list lets loading
                        // go ahead. Only a non-empty list can turn it false.
                        boolean isInRange = true;

                        if (obj != null && obj.getRiShunCenterInfoList() != null && obj.getRiShunCenterInfoList().size() > 0) {
                            isInRange = false;
                            Iterator<CenterInfoVo.RiShunCenterInfoListBean> iterator = obj.getRiShunCenterInfoList().iterator();
                            while (iterator.hasNext()) {
                                CenterInfoVo.RiShunCenterInfoListBean listBean = iterator.next();
                                // getSmy is passed as the latitude and getSmx as the longitude of
                                // each center. The first center within obj.getDistance() ends the
                                // loop. For example, with a limit of 500, centers at 800 and 300
                                // stop the loop on the second center and stay in range.
                                double distance = MapUtil.getDistance(latitude, longitude, listBean.getSmy(), listBean.getSmx());
                                if (distance <= obj.getDistance()) {
                                    // 正常范围
                                    isInRange = true;
                                    break;
                                }
                            }
                        }

                        if (isInRange) {
                            ARouter.getInstance().build("/logis_app/HaierLoadingActivity")
                                    .withParcelable("orderListVo", itemData)
                                    .withInt("type", 0)
                                    .navigation();
                        } else {
                            // Out of range for every center only shows a toast; the loading screen
                            // is not opened.
                            mView.showToast(R.string.haier_waybill_out_range);
                        }
                    }
                }, mActivity).cancleable(true).showProgress(true));
    }

    /**
     * 检查电子签约
     */
    public void getESignResult(final LoginVo loginVo, final HaierOrderListVo.ListBean itemData) {
        // Without a logged-in driver there is no id to query, so the method quietly does nothing
        // and shows no feedback.
        if (loginVo == null || loginVo.getDriver() == null) {
            return;
        }

        // This progress subscriber cannot be dismissed by touching outside it and shows progress
        // while the sign status is fetched.
        Network.createService(AuthApi.class).getESignResult(loginVo.getDriver().getDriverId())
                .map(new LogisStatusFunc<ESignResultVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ESignResultVo>(new SubscriberListener<ESignResultVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        // Only a server error with a message reaches the user, through the dialog
                        // with isSuccess false. A network error or a message-less reply ends
                        // silently.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                showAuthDialog(loginVo, false, logisStatusVo.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ESignResultVo obj) {
                        // Only the exact string "1" counts as signed. A null reply or any other
                        // status opens the dialog with isSuccess true, which leads into face
                        // verification.
                        if (obj != null && "1".equals(obj.getAuthStatus())) {
                            // A fence flag of 1 hands the row back to the view through checkFence
                            // instead of opening the loading screen here. Any other flag opens it
                            // with type 0.
                            if (itemData.getElectricFenceFlag() == 1) {
                                mView.checkFence(itemData);
                            } else {
                                ARouter.getInstance().build("/logis_app/HaierLoadingActivity")
                                        .withParcelable("orderListVo", itemData)
                                        .withInt("type", 0)
                                        .navigation();
                            }
                        } else {
                            showAuthDialog(loginVo, true, "");
                        }
                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(true));
    }

    /**
     * 展示去电子签约对话框
     */
    private void showAuthDialog(final LoginVo loginVo, final boolean isSuccess, final String message) {
        // Both buttons run the same action after dismissing. With isSuccess true they start face
        // permission; with false they toast the server message. The dialog's own text is the fixed
        // auth prompt, never message.
        CustomDialog dialog = new CustomDialog.Builder(mActivity)
                .setTitle(mActivity.getResources().getString(R.string.dialog_title_ticket))
                .setMessage(mActivity.getResources().getString(R.string.dialog_tip_auth_face), false)
                .setNegativeShow(true)
                .setNegative(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (isSuccess) {
                            facePermission(loginVo);
                        } else {
                            mView.showToast(message);
                        }
                    }
                })
                .setPositive(mActivity.getResources().getString(R.string.confirm), new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (isSuccess) {
                            facePermission(loginVo);
                        } else {
                            mView.showToast(message);
                        }
                    }
                })
                .create();
        // Back presses and outside touches are both disabled, so the user must pick a button to
        // leave the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Only after camera permission is granted does the auth chain start, with the driver detail
     * fetch. Denial leaves the chain unstarted.
     */
    void facePermission(final LoginVo loginVo) {
        // 检查权限
        new PermissionUtil(mActivity).setCallBack(new PermissionUtil.CallBack() {
            @Override
            public void onGranted() {
                // 开始身份认证
                getDriverDetailToAuth(loginVo);
            }
        }).showPermission(PermissionUtil.CAMERA);
    }

    /**
     * 开启身份认证 - 获取司机详情
     */
    public void getDriverDetailToAuth(final LoginVo loginVo) {
        // With no loginVo or driver, the driver id is left unset, yet the request is still sent.
        Map<String, String> map = new HashMap<>();

        GetDriverDetailParamVo paramVo = new GetDriverDetailParamVo();
        if (loginVo != null && loginVo.getDriver() != null) {
            paramVo.setDriverId(loginVo.getDriver().getDriverId());
        }
        map.put("json",  new Gson().toJson(paramVo));

        Network.createService(LoginApi.class).getDriverDetail(map)
                .map(new LogisStatusFunc<DriverDetailVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<DriverDetailVo>(new SubscriberListener<DriverDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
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
                                mView.showToast(R.string.driver_auth_driver_detail_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.driver_auth_driver_detail_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(DriverDetailVo obj) {
                        if (obj != null && loginVo != null && loginVo.getDriver() != null) {
                            // The server returns the name and ID card encrypted. They are
                            // decrypted with AESOperator.decryptECB and saved back through
                            // DataHolder, so later reads of the login see plain values.
                            loginVo.getDriver().setRealName(AESOperator.decryptECB(obj.getRealName()));
                            loginVo.getDriver().setIdentityCard(AESOperator.decryptECB(obj.getIdentityCard()));
                            DataHolder.getInstance().updateLoginVo(loginVo);
                        }
                        // Runs on every successful reply, even a null one, so the token step then
                        // uses whatever name and card the login already held.
                        getBizToken(loginVo);
                    }
                }, mActivity).setCanceledOnTouchOutside(false));
    }

    /**
     * Kept in a field so the pre-detect callback can start detection on the same manager it was
     * set up with.
     */
    private MegLiveManager megLiveManager;

    /**
     * Created lazily by getBizToken and shared by the later steps. It is dismissed on a token
     * error, on a failed pre-detect or detect, and when verify completes.
     */
    private ProgressDialogManager mProgressDialogManager;

    /**
     * 开启身份认证 - 获取biztoken
     */
    public void getBizToken(final LoginVo loginVo) {
        // Shown only if not already up, so repeated starts do not stack dialogs. It stays open
        // across the token request and detection until one of the dismiss points.
        if (mProgressDialogManager == null) {
            mProgressDialogManager = new ProgressDialogManager(mActivity);
        }
        if (!mProgressDialogManager.isShow()) {
            mProgressDialogManager.setCanceledOnTouchOutside(false);
            mProgressDialogManager.setCancelable(true);
            mProgressDialogManager.showWaiteDialog();
        }
        // Blank defaults keep the call going when there is no driver. Name and ID card are
        // encrypted with encryptECB before sending, while the driver id goes as is.
        String name = "";
        String idCard = "";
        String driverId = "";
        if (loginVo != null && loginVo.getDriver() != null) {
            name = loginVo.getDriver().getRealName();
            idCard = loginVo.getDriver().getIdentityCard();
            driverId = loginVo.getDriver().getDriverId();
        }

        // The request runs with a progress subscriber and the waiting dialog above both active,
        // and the not-connected toast is turned off.
        Network.createService(AuthApi.class).getBizToken(AESOperator.encryptECB(name), AESOperator.encryptECB(idCard), driverId)
                .map(new LogisStatusFunc<BizTokenVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BizTokenVo>(new SubscriberListener<BizTokenVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The waiting dialog is closed before the mView check, so it is dismissed
                        // even when the view is gone.
                        if (mProgressDialogManager != null) {
                            mProgressDialogManager.cancelWaiteDialog();
                        }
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

                    @Override
                    public void onNext(BizTokenVo obj) {
                        // A token moves straight to pre-detection, and the waiting dialog stays up
                        // meanwhile.
                        preDetect(obj, loginVo);
                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(true).showUnConnectedToast(false));
    }


    /**
     * 开启预检测
     */
    public void preDetect(BizTokenVo bizTokenVo, final LoginVo loginVo) {
        // manifest中的包名
        megLiveManager = MegLiveManager.getInstance();
        // The manager is told the app's package name before preDetect. The model file is copied
        // out of assets by FileUtil.saveMegviiAssets, and the path it returns goes to preDetect
        // with the biz token and "zh".
        megLiveManager.setManifestPack(appContext, "com.eldetix.driver");
        megLiveManager.preDetect(appContext, bizTokenVo.getBizToken(), "zh", "https://api.megvii.com", FileUtil.saveMegviiAssets(
                mActivity, "faceidmodel.bin", "model"), new PreCallback() {
            @Override
            public void onPreStart() {
            }

            @Override
            public void onPreFinish(String resultToken, int errorCode, String errorMessage) {
                // Only error code 1000 moves on to detection. Any other pre-detect code closes the
                // waiting dialog and opens the failure screen with an empty result.
                if (errorCode == 1000) {
                    // The vertical detection type is set on the manager before startDetect is
                    // called.
                    megLiveManager.setVerticalDetectionType(0);
                    megLiveManager.startDetect(new DetectCallback() {
                        @Override
                        public void onDetectFinish(String token, int errorCode, String errorMsg, String images) {
                            // A detect code of 1000 sends the images string and the same biz token
                            // to verify. Any other code closes the dialog and opens the failure
                            // screen for a result the caller can retry.
                            if (errorCode == 1000) {
                                //检测成功，调用check接口获取刷脸结果
                                verify(bizTokenVo, loginVo, images);
                            } else {
                                //检测失败
                                if (mProgressDialogManager != null) {
                                    mProgressDialogManager.cancelWaiteDialog();
                                }
                                // Only code 6000 gets a message, the interrupted string. Every
                                // other failure code passes an empty result.
                                String msg = "";
                                // 用户主动取消
                                if (errorCode == 6000) {
                                    msg = App.mContext.getResources().getString(R.string.auth_interrupt);
                                }
                                // Opened for a result with REQUEST_CODE_AUTH_AGAIN, so the calling
                                // activity gets a reply from the failure screen.
                                ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                        .withBoolean("success", false)
                                        .withString("result", msg)
                                        .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                            }
                        }
                    });
                } else {
                    //预检测失败
                    if (mProgressDialogManager != null) {
                        mProgressDialogManager.cancelWaiteDialog();
                    }
                    // A failed pre-detect gives the same failure screen and request code as a
                    // failed detect, but always with an empty result.
                    ARouter.getInstance().build("/logis_app/FaceResultActivity")
                            .withBoolean("success", false)
                            .withString("result", "")
                            .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                }
            }
        });
    }

    /**
     * check刷脸结果
     *
     * @param bizTokenVo bizTokenVo
     * @param loginVo    loginVo
     * @param images     images
     */
    private void verify(BizTokenVo bizTokenVo, final LoginVo loginVo, String images) {
        // loginVo and its driver must be non-null here, as the driver id is read without a check.
        // The earlier steps pass the same loginVo through.
        Network.createService(AuthApi.class).faceVerify(bizTokenVo.getBizToken(), images, loginVo.getDriver().getDriverId())
                .map(new LogisStatusFunc<BizTokenVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BizTokenVo>(new SubscriberListener<BizTokenVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException logisException = (LogisApiException) e;
                            // Success arrives here rather than in onNext: a LogisApiException
                            // whose code equals LogisStatusFunc.DATA_IS_NULL counts as a passed
                            // check. It opens the success screen and finishes the current
                            // activity.
                            if (logisException.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                // 返回成功
                                ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                        .withBoolean("success", true)
                                        .navigation();
                                mActivity.finish();
                            } else {
                                // Other server errors show their message on the failure screen, or
                                // an empty result if the status object is null. The screen is
                                // opened with the retry request code.
                                LogisStatusVo logisStatusVo = logisException.getLogisStatusVo();
                                ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                        .withBoolean("success", false)
                                        .withString("result", logisStatusVo != null ? logisStatusVo.getMsg() : "")
                                        .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                            }
                        } else {
                            // An error that is not a LogisApiException gives the failure screen
                            // with an empty result and the same request code.
                            ARouter.getInstance().build("/logis_app/FaceResultActivity")
                                    .withBoolean("success", false)
                                    .withString("result", "")
                                    .navigation(mActivity, ActivityManager.REQUEST_CODE_AUTH_AGAIN);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The waiting dialog from getBizToken is closed here, when the request
                        // completes.
                        if (mProgressDialogManager != null) {
                            mProgressDialogManager.cancelWaiteDialog();
                        }
                    }

                    // Receives the verify reply, which the code leaves unused.
                    @Override
                    public void onNext(BizTokenVo obj) {

                    }
                }, mActivity).setCanceledOnTouchOutside(false).showProgress(false));
    }
}
