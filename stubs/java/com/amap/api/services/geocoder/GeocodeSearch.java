// Stand-in for AMap's search SDK (not served): geocoding answered from the "amap.location" setting, on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.LocationSetting;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Reverse geocoding returns the setting's address and area code. Geocoding a non-empty address
 * returns one place at the setting's point; an empty address finds nothing.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        main.post(() -> {
            if (listener == null) {
                return;
            }
            LocationSetting fix = LocationSetting.current();
            if (query == null || query.getPoint() == null || fix == null) {
                listener.onRegeocodeSearched(null, 1800);
                return;
            }
            // The query point is only checked for null, and the answer is always the setting's
            // address and code, where the real service looks up the given point.
            listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(fix.address, fix.adCode)),
                    AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        main.post(() -> {
            if (listener == null) {
                return;
            }
            LocationSetting fix = LocationSetting.current();
            List<GeocodeAddress> found = new ArrayList<>();
            if (query != null && !TextUtils.isEmpty(query.getLocationName()) && fix != null) {
                // City is ignored and the query text is echoed as the formatted address, unlike
                // real geocoding, which matches the text to places.
                found.add(new GeocodeAddress(query.getLocationName(), new LatLonPoint(fix.latitude, fix.longitude)));
            }
            listener.onGeocodeSearched(new GeocodeResult(query, found), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
