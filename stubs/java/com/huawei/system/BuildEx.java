// Stand-in for HarmonyOS's com.huawei.system.BuildEx (a system class of Huawei devices, not served): the OS brand is the setting "harmony.os.brand" (default "android").
package com.huawei.system;

public final class BuildEx {
    private BuildEx() {
    }

    public static String getOsBrand() {
        return System.getProperty("harmony.os.brand", "android");
    }
}
