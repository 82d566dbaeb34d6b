/*
 * OkHttp interceptor that reads the stored token afresh for each request, so a login or logout
 * applies to the next call without rebuilding the client.
 */
package com.eldetix.network.interceptor;

import android.text.TextUtils;

import com.eldetix.logisticsbase.utils.SharedPreferenceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 登录后保存的token放在请求头token中
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SharedPreferenceUtils.getStringValue(SharedPreferenceUtils.SHARED_PREFERENCE_TOKEN, null);
        // TextUtils.isEmpty treats null and "" alike, so with no saved token the request goes out
        // untouched.
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
