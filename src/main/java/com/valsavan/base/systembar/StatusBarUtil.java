/*
 * Toggles the light-status-bar flag on an activity's decor view so status bar icons draw dark or
 * light, leaving the other system UI flags untouched.
 */
package com.valsavan.base.systembar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {

    /**
     * dark为true时状态栏文字图标为深色（用于浅色标题栏），false时为浅色
     */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        // The flag exists only from API 23, so older devices are skipped, as is a null activity.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
