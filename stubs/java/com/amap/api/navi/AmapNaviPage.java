// Stand-in for AMap's navigation SDK (not served): the built-in route page is another host's screen, so showRouteActivity only logs the route.
package com.amap.api.navi;

import android.content.Context;
import android.util.Log;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        Log.i("AmapNaviPage", "route page: " + describe(params));
    }

    private static String describe(AmapNaviParams p) {
        if (p == null) {
            return "no params";
        }
        String start = p.getStart() == null ? "?" : p.getStart().getName() + " " + p.getStart().getCoordinate();
        String end = p.getEnd() == null ? "?" : p.getEnd().getName() + " " + p.getEnd().getCoordinate();
        return start + " -> " + end + " (" + p.getNaviType() + ")";
    }
}
