/*
 * Reports whether the package named by WEIXIN_PACKAGE is installed on the device.
 */
package com.eldetix.driver.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 设备相关判断
 */
public class DeviceUtils {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // Reaching the next line means the lookup found the package; a missing package throws
            // NameNotFoundException.
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
