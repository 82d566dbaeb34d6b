// Stand-in for AMap's navigation SDK (not served): the built-in route page is another host's screen, so showRouteActivity only logs the route and keeps it.
package com.amap.api.navi;

import android.content.Context;
import android.util.Log;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    private AmapNaviParams lastRoute;

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        lastRoute = params;
        Log.i("AmapNaviPage", "route page: " + describe(params));
    }

    /** Stand-in only: the route last shown, or null. */
    public AmapNaviParams getLastRoute() {
        return lastRoute;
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
