/*
 * Watches the device location for a driver's current waybill and reports arrival at its loading or
 * unloading point. Each start asks the server for the auto waybill, then asks the foreground
 * activity for location permission and, once granted, starts a location listener. Every fix is
 * stored in the shared coordinate fields and checked against the order's target point for its
 * status. Each fix is followed by a handler message that requests the next fix 30 seconds later.
 * An in-range fix posts a load or unload report, whose success feeds LocationOpenApiManager and
 * posts an event; onDestroy ends the loop.
 */
package com.eldetix.driver.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.utils.locationOpenApi.LocationOpenApiManager;
import com.eldetix.driver.utils.locationOpenApi.LocationParams;
import com.eldetix.locationrecord.CreateChannels;
import com.eldetix.locationrecord.LocationManager;
import com.eldetix.locationrecord.MapUtil;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.logisticsbase.peimission.PermissionUtil;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.module.OrderApi;
import com.eldetix.network.paramvo.AutoLoadOrUploadParamVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.OrderListDetailVo;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.utils.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 功能：订单自动上卸货服务
 */

public class AutoWaybillService extends Service {
    /**
     * Stays null until location permission is granted and initlocation runs, which is why record
     * and onDestroy check it.
     */
    private LocationManager locationManager;
    /**
     * Coordinates of the last fix. Both start at 0 and are written only by the location callback,
     * and getAutoWaybill treats 0,0 as having no fix yet.
     */
    private double lastLatitude;
    private double lastLongitude;
    /**
     * Administrative area code and address text of the last fix, both sent with the load or unload
     * report.
     */
    private String adCode;
    private String address;
    /**
     * Main-looper handler that drives the polling loop: message 0 requests one more fix, and every
     * fix posts the next message 0 after 30 seconds.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                record();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Posts the service notification through CreateChannels as soon as the service is created,
        // before any waybill work starts.
        CreateChannels.showNotification(this, this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getAutoWaybill();
        return super.onStartCommand(intent, flags, startId);
    }

    private void getAutoWaybill() {
        // Skips the lookup while both stored coordinates are zero, which they stay until the
        // location callback records a fix.
        if (lastLatitude == 0 && lastLongitude == 0) {
            return;
        }
        LoginVo loginVo = DataHolder.getInstance().getLoginVo();
        // driverId stays null when no login or driver is stored, and the request is still sent
        // with that null.
        String driverId = null;
        if (loginVo != null && loginVo.getDriver() != null) {
            driverId = loginVo.getDriver().getDriverId();
        }
        Network.createService(OrderApi.class).getAutoWaybill(driverId)
                .map(new LogisStatusFunc<OrderListDetailVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<OrderListDetailVo>(new SubscriberListener<OrderListDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderListDetailVo orderListDetailVo) {
                        // Permission is requested from whichever activity is in front at that
                        // moment. The listener starts only after permission is granted; on refusal
                        // nothing happens.
                        new PermissionUtil(ActivityManager.getForegroundActivity()).setCallBack(new PermissionUtil.CallBack() {
                            @Override
                            public void onGranted() {
                                initlocation(orderListDetailVo);
                            }
                        }).showPermission(PermissionUtil.LOCATION);
                    }

                    // Lookup failures are dropped silently, and no retry is scheduled.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }, null).showProgress(false));
    }

    private void initlocation(OrderListDetailVo orderListDetailVo) {
        locationManager = new LocationManager();
        locationManager.init(new LocationManager.LocationListener() {
            @Override
            public void onLocationChanged(LocationManager.Location location) {
                if (location != null) {
                    Log.d("定位中：" + location.getLatitude() + "," + location.getLongitude());
                    lastLatitude = location.getLatitude();
                    lastLongitude = location.getLongitude();
                    adCode = location.getAdCode();
                    address = location.getAddress();
                    // Status 0 compares the fix with the loading point and reports type 0, and
                    // status 1 compares it with the unloading point and reports type 1. Any other
                    // status only records the fix. Both target coordinates must be non-empty
                    // strings before they are parsed with Double.valueOf.
                    if (orderListDetailVo.getStatus() == 0) {
                        if (!TextUtils.isEmpty(orderListDetailVo.getLoadingLatitude()) && !TextUtils.isEmpty(orderListDetailVo.getLoadingLongitude())) {
                            double distance = MapUtil.getDistance(lastLatitude, lastLongitude, Double.valueOf(orderListDetailVo.getLoadingLatitude()), Double.valueOf(orderListDetailVo.getLoadingLongitude()));
                            // The distance is compared directly with the punch range. For example,
                            // with a range of 500, a computed distance of 320 sends the report and
                            // 650 does not.
                            if (distance <= orderListDetailVo.getPunchRange()) {
                                autoLoadOrUnload(0, address, adCode, orderListDetailVo);
                            }
                        }
                    } else if (orderListDetailVo.getStatus() == 1) {
                        if (!TextUtils.isEmpty(orderListDetailVo.getUnloadLatitude()) && !TextUtils.isEmpty(orderListDetailVo.getUnloadLongitude())) {
                            double distance = MapUtil.getDistance(lastLatitude, lastLongitude, Double.valueOf(orderListDetailVo.getUnloadLatitude()), Double.valueOf(orderListDetailVo.getUnloadLongitude()));
                            if (distance <= orderListDetailVo.getPunchRange()) {
                                autoLoadOrUnload(1, address, adCode, orderListDetailVo);
                            }
                        }
                    }
                }
                // Scheduled even when the fix is null, so polling continues until onDestroy clears
                // the handler.
                mHandler.sendEmptyMessageDelayed(0, 30 * 1000);
            }
        });

        // Requests the first fix right away; every later request comes from the handler message.
        record();
    }

    private void autoLoadOrUnload(int type, String address, String adCode, OrderListDetailVo orderListDetailVo) {
        // The report is sent as JSON text in a single form field named json.
        Map<String, String> jsonmap = new HashMap<>();
        AutoLoadOrUploadParamVo autoLoadOrUploadParamVo = new AutoLoadOrUploadParamVo();
        autoLoadOrUploadParamVo.setWaybillId(orderListDetailVo.getWaybillId());
        autoLoadOrUploadParamVo.setType(type);
        autoLoadOrUploadParamVo.setAddress(address);
        autoLoadOrUploadParamVo.setLongitude(String.valueOf(lastLongitude));
        autoLoadOrUploadParamVo.setLatitude(String.valueOf(lastLatitude));
        // The area code goes into the loading field for type 0 and into the receipt field for any
        // other type.
        if (type == 0) {
            autoLoadOrUploadParamVo.setLoadingCountrySubdivisionCodeSystem(adCode);
        } else {
            autoLoadOrUploadParamVo.setReceiptCountrySubdivisionCodeSystem(adCode);
        }
        String json = new Gson().toJson(autoLoadOrUploadParamVo);
        jsonmap.put("json", json);

        Network.createService(OrderApi.class)
                .autoLoadOrUpload(jsonmap)
                .map(new LogisStatusFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<String>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {

                        // Runs only after the server accepts the report. It copies the trip's
                        // endpoints, texts, vehicle and driver into LocationParams, which are
                        // handed to LocationOpenApiManager with the same type.
                        LocationParams locationParams = new LocationParams();
                        locationParams.setWaybillId(orderListDetailVo.getWaybillId());
                        locationParams.setStartCountyCode(orderListDetailVo.getStartCountyCode());
                        locationParams.setEndCountyCode(orderListDetailVo.getEndCountyCode());
                        locationParams.setStartLongitude(orderListDetailVo.getStartLongitude());
                        locationParams.setStartLatitude(orderListDetailVo.getStartLatitude());
                        locationParams.setEndLongitude(orderListDetailVo.getEndLongitude());
                        locationParams.setEndLatitude(orderListDetailVo.getEndLatitude());
                        String format;
                        // When both the start address and its detail are empty, the placeholder
                        // string fills the first slot and the second is empty; otherwise both
                        // values are formatted as they are.
                        if (TextUtils.isEmpty(orderListDetailVo.getStartAddress()) && TextUtils.isEmpty(orderListDetailVo.getStartAddressDetail())) {
                            format = String.format(AutoWaybillService.this.getResources().getString(R.string.good_src_send_address), AutoWaybillService.this.getResources().getString(R.string.placeholder), "");
                        } else {
                            format = String.format(AutoWaybillService.this.getResources().getString(R.string.good_src_send_address), orderListDetailVo.getStartAddress(), orderListDetailVo.getStartAddressDetail());
                        }
                        locationParams.setStartLocationText(format);
                        if (TextUtils.isEmpty(orderListDetailVo.getEndAddress()) && TextUtils.isEmpty(orderListDetailVo.getEndAddressDetail())) {
                            format = String.format(AutoWaybillService.this.getResources().getString(R.string.good_src_send_address), AutoWaybillService.this.getResources().getString(R.string.placeholder), "");
                        } else {
                            format = String.format(AutoWaybillService.this.getResources().getString(R.string.good_src_send_address), orderListDetailVo.getEndAddress(), orderListDetailVo.getEndAddressDetail());
                        }
                        locationParams.setEndLocationText(format);
                        locationParams.setVehicleNumber(orderListDetailVo.getTruckNo());
                        // An order without driver info gets an empty driver name.
                        locationParams.setDriverName(orderListDetailVo.getDriver() != null ? orderListDetailVo.getDriver().getRealName() : "");
                        LocationOpenApiManager.load(type, locationParams);
                        // Posts a success event with a null payload on the default EventBus.
                        EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_LOAD_OR_UPLOAD_WAYBILL_SUCCESS, null));
                    }

                    // Report failures are ignored; the next in-range fix on the 30-second loop
                    // sends the report again.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }, null).showProgress(false));
    }

    /**
     * Does nothing before initlocation has created the location manager.
     */
    public void record() {
        if (locationManager != null) {
            locationManager.requestLoc(false);
        }
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed first, so the 30-second loop cannot call record on a
        // released location manager.
        mHandler.removeCallbacksAndMessages(null);
        if (locationManager != null) {
            locationManager.release();
        }
        // Leaves the foreground state and removes its notification before the base class finishes
        // teardown.
        stopForeground(true);
        super.onDestroy();
    }

}
