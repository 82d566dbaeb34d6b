/*
 * Shows short or long toasts through App.mContext, so App.onCreate must have run before either is
 * called.
 */
package com.valsavan.base.utils;

import android.widget.Toast;

import com.valsavan.base.app.App;

public class ToastUtil {

    public static void showShortlToast(String msg) {
        Toast.makeText(App.mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLonglToast(String msg) {
        Toast.makeText(App.mContext, msg, Toast.LENGTH_LONG).show();
    }
}
