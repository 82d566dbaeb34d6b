// Stand-in for AMap's location SDK (not served): startLocation delivers one fix from the "amap.location" setting on the main thread.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

/**
 * Like the SDK, a fix needs a location permission (error 12 otherwise). A setting that does not
 * parse gives error 6 (location failed).
 */
public class AMapLocationClient {
    private static final String TAG = "AMapLocationClient";
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new Exception("context is null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        started = true;
        main.post(this::deliver);
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    public boolean isStarted() {
        return started;
    }

    private void deliver() {
        if (!started || listener == null) {
            return;
        }
        AMapLocation location = new AMapLocation("lbs");
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        LocationSetting fix = LocationSetting.current();
        // Only a warning here, while the real SDK refuses to build a client (its constructor
        // throws) until both privacy calls have been made with true.
        if (!privacyShown || !privacyAgreed) {
            Log.w(TAG, "privacy not agreed before locating");
        }
        if (!permitted) {
            location.setErrorCode(12);
            location.setErrorInfo("缺少定位权限");
        } else if (fix == null) {
            location.setErrorCode(6);
            location.setErrorInfo("定位失败: " + LocationSetting.PROPERTY + " 无法解析");
        } else {
            location.setLatitude(fix.latitude);
            location.setLongitude(fix.longitude);
            location.setTime(System.currentTimeMillis());
            location.setAddress(fix.address);
            location.setAdCode(fix.adCode);
        }
        if (option.isOnceLocation()) {
            started = false;
        }
        listener.onLocationChanged(location);
    }
}
