/*
 * OkHttp interceptor that logs the method and URL before each call, then the response code, URL
 * and elapsed milliseconds, or the exception when the call fails.
 */
package com.valsavan.base.api.interceptor;

import com.valsavan.base.utils.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求地址、响应码和耗时（不读取请求体和响应体）
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d("HTTP", "--> " + request.method() + " " + request.url());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d("HTTP", "<-- FAILED " + request.url() + " " + e);
            // Rethrown, so logging never hides the failure from the caller.
            throw e;
        }
        // 1,250,000,000 ns becomes 1250 ms.
        long ms = (System.nanoTime() - start) / 1000000L;
        Log.d("HTTP", "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)");
        return response;
    }
}
