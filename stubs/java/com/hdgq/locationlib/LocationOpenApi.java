// Stand-in for the national freight platform's locationlib (vendor AAR, not served): keeps the tracked waybills in memory and answers on the main thread.
package com.hdgq.locationlib;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * auth answers with the waybills started and not stopped; start/restart add the given ones and
 * set their report interval (System property "locationlib.interval" in ms, default 60000);
 * stop removes them; send succeeds for waybills being tracked. Missing auth data or an unknown
 * waybill fails with the platform's error codes 100001 (parameters) and 100044 (not started).
 */
public class LocationOpenApi {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, ShippingNoteInfo> TRACKED = new LinkedHashMap<>();
    private static Application application;

    public LocationOpenApi() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void auth(Activity activity, String appId, String appSecurity, String enterpriseSenderCode,
                            String environment, OnResultListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecurity) || TextUtils.isEmpty(enterpriseSenderCode)) {
                listener.onFailure("100001", "认证参数为空");
            } else {
                listener.onSuccess(tracked());
            }
        });
    }

    public static void start(Activity activity, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] notes, OnResultListener listener) {
        track(notes, listener);
    }

    public static void restart(Activity activity, String vehicleNumber, String driverName, String remark,
                               ShippingNoteInfo[] notes, OnResultListener listener) {
        track(notes, listener);
    }

    public static void stop(Activity activity, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] notes, OnResultListener listener) {
        MAIN.post(() -> {
            List<ShippingNoteInfo> list = list(notes);
            if (list.isEmpty()) {
                listener.onFailure("100001", "运单为空");
                return;
            }
            synchronized (TRACKED) {
                for (ShippingNoteInfo n : list) {
                    TRACKED.remove(n.getShippingNoteNumber());
                }
            }
            listener.onSuccess(list);
        });
    }

    public static void send(Activity activity, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] notes, OnSendResultListener listener) {
        MAIN.post(() -> {
            List<ShippingNoteInfo> list = list(notes);
            synchronized (TRACKED) {
                for (ShippingNoteInfo n : list) {
                    if (!TRACKED.containsKey(n.getShippingNoteNumber())) {
                        listener.onFailure("100044", "运单未开始", list);
                        return;
                    }
                }
            }
            listener.onSuccess(list);
        });
    }

    private static void track(ShippingNoteInfo[] notes, OnResultListener listener) {
        MAIN.post(() -> {
            List<ShippingNoteInfo> list = list(notes);
            if (list.isEmpty()) {
                listener.onFailure("100001", "运单为空");
                return;
            }
            long interval = Long.getLong("locationlib.interval", 60000L);
            synchronized (TRACKED) {
                for (ShippingNoteInfo n : list) {
                    if (TextUtils.isEmpty(n.getShippingNoteNumber())) {
                        listener.onFailure("100001", "运单号为空");
                        return;
                    }
                }
                for (ShippingNoteInfo n : list) {
                    n.setInterval(interval);
                    TRACKED.put(n.getShippingNoteNumber(), n);
                }
            }
            listener.onSuccess(list);
        });
    }

    private static List<ShippingNoteInfo> list(ShippingNoteInfo[] notes) {
        return notes == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(notes));
    }

    private static List<ShippingNoteInfo> tracked() {
        synchronized (TRACKED) {
            return new ArrayList<>(TRACKED.values());
        }
    }
}
