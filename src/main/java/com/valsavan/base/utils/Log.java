/*
 * Thin wrapper over android.util.Log that fills in the shared TAG when no tag is given. Each
 * message goes through String.valueOf, so a null message is logged as the text null.
 */
package com.valsavan.base.utils;

/**
 * 日志，未给tag时用统一的TAG
 */
public class Log {

    public static final String TAG = "logistics";

    public static void d(String msg) {
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg, Throwable tr) {
        android.util.Log.d(TAG, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, String.valueOf(msg));
    }
}
