/*
 * Gets a single location fix from the AMap client and reports latitude, longitude, address and
 * area code to a LocationListener. getLocation builds a high-accuracy client and starts it. The
 * first callback either reports at once or, when the fix has no address, starts an asynchronous
 * reverse geocode. That reverse geocode's answer arrives in locSearchListener, which reports the
 * coordinates saved in the lat and lng fields. Every failure path calls LocationFail, and every
 * report is silently dropped while no listener is set.
 */
package com.eldetix.locationrecord;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class LocationUtil {

    /**
     * Read when each callback fires, so it must be set before the result arrives for that result
     * to be delivered.
     */
    private LocationListener locationListener;

    /*定位结果监听*/
    public interface LocationListener {
        void LocationSuc(double lat, double lng, String localAddress, String cityAreaCode);

        void LocationFail();
    }

    /**
     * Returns this so it can be chained with the constructor before getLocation.
     */
    public LocationUtil setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
        return this;
    }

    Context ctx;

    public LocationUtil(Context ctx) {
        this.ctx = ctx;
    }

    public void getLocation() {
        try {
            AMapLocationClient locationClient = new AMapLocationClient(ctx);
            // The client is a local variable, and this lambda is the only thing that stops and
            // destroys it.
            locationClient.setLocationListener(loc -> {
                if (loc != null) {
                    if (loc.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        String addressName = loc.getAddress();
                        // Saved in fields because the reverse geocode result comes later in a
                        // separate listener that has no access to loc.
                        lat = loc.getLatitude();
                        lng = loc.getLongitude();
                        //为空，做反地理编码操作
                        if (TextUtils.isEmpty(addressName)) {
                            try {
                                //逆地理编码
                                GeocodeSearch geocoderSearch = new GeocodeSearch(ctx);
                                geocoderSearch.setOnGeocodeSearchListener(locSearchListener);
                                LatLonPoint point = new LatLonPoint(loc.getLatitude(), loc.getLongitude());
                                // Searches within 200 around the fix, using the AMAP coordinate
                                // type.
                                RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
                                // The result is delivered to locSearchListener and not returned
                                // here.
                                geocoderSearch.getFromLocationAsyn(query);
                            } catch (AMapException aMapException) {
                                if (locationListener != null) {
                                    locationListener.LocationFail();
                                }
                            }
                        } else {
                            if (locationListener != null) {
                                // The area code comes straight from the fix in this path, and from
                                // the geocode address in the other.
                                locationListener.LocationSuc(lat, lng, loc.getAddress(), loc.getAdCode());
                            }
                        }
                    } else {
                        if (locationListener != null) {
                            locationListener.LocationFail();
                        }
                    }

                } else {
                    if (locationListener != null) {
                        locationListener.LocationFail();
                    }
                }
                // Stops and destroys the client after its first callback. Each getLocation call then
                // delivers one result even though continuous mode is set.
                locationClient.stopLocation();
                locationClient.onDestroy();
            });

            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Continuous mode with a 1000 interval is set, but the callback stops the client after
            // the first result.
            mLocationOption.setOnceLocation(false);
            mLocationOption.setWifiActiveScan(false);
            mLocationOption.setMockEnable(false);
            mLocationOption.setInterval(1000);
            // Network requests give up after 4000.
            mLocationOption.setHttpTimeOut(4000);
            mLocationOption.setGpsFirst(true);
            locationClient.setLocationOption(mLocationOption);
            // Any exception while building or starting the client is reported to the listener
            // as a failure.
            locationClient.startLocation();
        } catch (Exception e) {
            if (locationListener != null) {
                locationListener.LocationFail();
            }
        }
    }

    /**
     * Handles only reverse geocode results; forward geocode results are ignored.
     */
    private final GeocodeSearch.OnGeocodeSearchListener locSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                // Each part of the chain is checked for null before the formatted address is used.
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    RegeocodeAddress addr = regeocodeResult.getRegeocodeAddress();
                    String add = addr.getFormatAddress();
                    if (locationListener != null) {
                        // Reports the lat and lng fields as they are now; a later getLocation call
                        // on the same object may already have replaced them.
                        locationListener.LocationSuc(lat, lng, add, addr.getAdCode());
                    }
                } else {
                    if (locationListener != null) {
                        locationListener.LocationFail();
                    }
                }
            } else {
                if (locationListener != null) {
                    locationListener.LocationFail();
                }
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        }
    };


    /**
     * Written by the location callback and read by the geocode listener; both default to 0.0
     * before any fix.
     */
    double lng, lat;           //定位结果经纬度
}
