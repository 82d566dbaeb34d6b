/*
 * Converts sp to pixels with the system font scale, rounding to the nearest int.
 */
package com.eldetix.logisticsbase.utils.watermark;

import android.content.res.Resources;

public class ConvertUtils {
    public static int spToPx(float spValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
