// Stand-in for Aliyun's one-click login SDK (vendor, not served): the carrier's number check is another host, so the token is Base64("onekey:" + this device's number) from System property "gatewayauth.mobile" or the SIM's line number.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * getLoginToken reports 600001 (auth page up) then 600000 with the token; with no SDK info or
 * no number it fails with 600017 or 600011.
 */
public class PhoneNumberAuthHelper {
    public static final String PROPERTY = "gatewayauth.mobile";

    private static PhoneNumberAuthHelper instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;
    private String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    /**
     * The timeout is ignored and the results are posted straight to the main thread; in the SDK
     * the timeout bounds how long the token request may take.
     */
    public void getLoginToken(Context context, int timeout) {
        final TokenResultListener l = listener;
        final String mobile = mobile(context);
        main.post(() -> {
            if (l == null) {
                return;
            }
            if (TextUtils.isEmpty(sdkInfo)) {
                l.onTokenFailed(json("600017", "AppID、Appkey解析失败", null));
            } else if (TextUtils.isEmpty(mobile)) {
                l.onTokenFailed(json("600011", "获取token失败", null));
            } else {
                l.onTokenSuccess(json("600001", "唤起授权页成功", null));
                String token = Base64.encodeToString(("onekey:" + mobile).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                l.onTokenSuccess(json("600000", "获取token成功", token));
            }
        });
    }

    /**
     * This does nothing, since no authorization page is shown here; in the SDK it closes the
     * one-click login page.
     */
    public void quitLoginPage() {
    }

    private static String mobile(Context context) {
        String m = System.getProperty(PROPERTY);
        if (!TextUtils.isEmpty(m)) {
            return m;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static String json(String code, String msg, String token) {
        try {
            JSONObject o = new JSONObject().put("code", code).put("msg", msg);
            if (token != null) {
                o.put("token", token);
            }
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
