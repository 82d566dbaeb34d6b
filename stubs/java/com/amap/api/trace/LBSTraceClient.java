// Stand-in for AMap's trace SDK (not served): "corrects" a track by returning its points unchanged, with the distance along them, on the main thread.
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * No road snapping or coordinate conversion is done. Distance is the great-circle length in
 * metres; waiting time is the seconds spent between consecutive points with speed below 1.
 */
public class LBSTraceClient {
    public static final int TYPE_AMAP = 1;
    public static final int TYPE_GPS = 2;
    public static final int TYPE_BAIDU = 3;

    private static LBSTraceClient instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    private LBSTraceClient() {
    }

    public static synchronized LBSTraceClient getInstance(Context context) {
        if (instance == null) {
            instance = new LBSTraceClient();
        }
        return instance;
    }

    public void queryProcessedTrace(int lineID, List<TraceLocation> locations, int coordType, TraceListener listener) {
        final List<TraceLocation> copy = locations == null ? new ArrayList<>() : new ArrayList<>(locations);
        main.post(() -> {
            if (listener == null) {
                return;
            }
            List<LatLng> points = new ArrayList<>();
            double distance = 0;
            long waiting = 0;
            TraceLocation prev = null;
            for (TraceLocation t : copy) {
                points.add(new LatLng(t.getLatitude(), t.getLongitude()));
                if (prev != null) {
                    distance += metres(prev, t);
                    if (t.getSpeed() < 1f && t.getTime() > prev.getTime()) {
                        waiting += (t.getTime() - prev.getTime()) / 1000;
                    }
                }
                prev = t;
            }
            listener.onTraceProcessing(lineID, 0, points);
            listener.onFinished(lineID, points, (int) Math.round(distance), (int) waiting);
        });
    }

    private static double metres(TraceLocation a, TraceLocation b) {
        double r = 6371000;
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude()))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
