/*
 * Wraps the AMap location client for one-shot location requests. init stores the listener and
 * creates the client once. Each requestLoc configures a single high-accuracy fix and restarts the
 * client, and each result is converted into the nested Location type and passed to the listener.
 * release stops and destroys the client and drops the listener. A missing client and errors
 * reported by the client reach the listener as a Location with a non-zero errorCode, while a null
 * result is passed on as null.
 */
package com.eldetix.locationrecord;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.valsavan.base.app.App;

/**
 * 高德定位的封装：init 设置监听，每次 requestLoc 定位一次，结果以 Location 回调；不用时 release
 */
public class LocationManager {

    private AMapLocationClient locationClient;
    private LocationListener locationListener;

    public interface LocationListener {
        void onLocationChanged(Location location);
    }

    public void init(LocationListener listener) {
        this.locationListener = listener;
        // A repeated init only swaps the listener and reuses the existing client.
        if (locationClient != null) {
            return;
        }
        try {
            locationClient = new AMapLocationClient(App.mContext);
            // Every result goes through onAMapLocation, which reads the current listener, so a
            // listener set by a later init receives it.
            locationClient.setLocationListener(this::onAMapLocation);
        } catch (Exception e) {
            // The client refuses to start before the privacy agreement; the failure goes to the
            // listener on requestLoc.
            locationClient = null;
        }
    }

    /**
     * 单次定位。gpsFirst 为 true 时优先用 GPS（界面上装卸车打卡），后台轮询传 false，优先网络定位
     */
    public void requestLoc(boolean gpsFirst) {
        // After release, or after a failed init, there is no client. A released manager has no
        // listener either, so this call then does nothing until init runs again.
        if (locationClient == null) {
            if (locationListener != null) {
                locationListener.onLocationChanged(new Location(-1, "定位服务未初始化"));
            }
            return;
        }
        // A fresh option is built on each call, so gpsFirst from an earlier request doesn't carry
        // over.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once mode delivers one result per start.
        option.setOnceLocation(true);
        option.setGpsFirst(gpsFirst);
        // Asks the client not to accept mock locations.
        option.setMockEnable(false);
        locationClient.setLocationOption(option);
        // Stopping first ends any request still running, so the new option applies to a fresh
        // start.
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    public void release() {
        // The listener is cleared first, so onAMapLocation drops any result that arrives after
        // release.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private void onAMapLocation(AMapLocation aMapLocation) {
        if (locationListener == null) {
            return;
        }
        // A null result from the client is passed on as null, so listeners must handle null.
        locationListener.onLocationChanged(aMapLocation == null ? null : new Location(aMapLocation));
    }

    /**
     * 一次定位结果，errorCode 为 0 时成功
     */
    public static class Location {
        /**
         * An errorCode of 0 means success; the -1 used in requestLoc marks a client that was never
         * created.
         */
        private final int errorCode;
        private final String errorMsg;
        private double latitude;
        private double longitude;
        private String address;
        private String adCode;
        private float speed;
        private float bearing;
        private long time;

        /**
         * Used for errors raised in this class: the time is the moment of creation, and the
         * coordinates stay 0.
         */
        Location(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
            this.time = System.currentTimeMillis();
        }

        Location(AMapLocation loc) {
            this(loc.getErrorCode(), loc.getErrorInfo());
            latitude = loc.getLatitude();
            longitude = loc.getLongitude();
            address = loc.getAddress();
            adCode = loc.getAdCode();
            speed = loc.getSpeed();
            bearing = loc.getBearing();
            // When the client gives no positive timestamp, the creation time set by the other
            // constructor is kept.
            if (loc.getTime() > 0) {
                time = loc.getTime();
            }
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getAddress() {
            return address;
        }

        public String getAdCode() {
            return adCode;
        }

        public float getSpeed() {
            return speed;
        }

        public float getBearing() {
            return bearing;
        }

        public long getTime() {
            return time;
        }
    }
}
