/*
 * Detects the OS brand and reads the platform version through reflection, so the code also runs on
 * devices without those classes. Any failure gives false or the default value.
 */
package com.eldetix.driver.utils;

import java.lang.reflect.Method;

/**
 * 鸿蒙系统判断
 */
public class HarmonyUtils {

    /**
     * 鸿蒙系统的 BuildEx.getOsBrand() 返回 "harmony"，其他系统没有这个类
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is invoked as a static method, so the object passed to invoke is not used
            // as a receiver.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "harmony".equalsIgnoreCase(String.valueOf(osBrand));
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 鸿蒙版本号，如 "4.0.0"；不是鸿蒙时为空字符串
     */
    public static String getHarmonyVersion() {
        return getProp("hw_sc.build.platform.version", "");
    }

    /**
     * Calls the hidden SystemProperties.get(String) by reflection. A null result, an empty result
     * and any thrown error all yield defaultValue.
     */
    private static String getProp(String property, String defaultValue) {
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            String value = (String) method.invoke(spClz, property);
            return value == null || value.isEmpty() ? defaultValue : value;
        } catch (Throwable e) {
            return defaultValue;
        }
    }
}
