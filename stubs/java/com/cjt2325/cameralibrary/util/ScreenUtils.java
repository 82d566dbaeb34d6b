// Stand-in for JCameraView's ScreenUtils (cjt2325 cameralibrary, not served; the in-tree module lacks it).
package com.cjt2325.cameralibrary.util;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
