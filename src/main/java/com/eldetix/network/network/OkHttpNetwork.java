/*
 * Builds one shared OkHttp client with logging, token, header and network interceptors and
 * 60-second timeouts, then registers it with the base library's Network along with a base URL.
 */
package com.eldetix.network.network;

import com.eldetix.network.interceptor.HeaderInterceptor;
import com.eldetix.network.interceptor.NetworkInterceptor;
import com.eldetix.network.interceptor.TokenInterceptor;
import com.valsavan.base.api.interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpNetwork {

    private static LoggingInterceptor loggingInterceptor = new LoggingInterceptor();

    private static TokenInterceptor tokenInterceptor = new TokenInterceptor();

    private static HeaderInterceptor headerInterceptor = new HeaderInterceptor();

    private static NetworkInterceptor networkInterceptor = new NetworkInterceptor();

    /**
     * Application interceptors run in the order they are added, so the logging interceptor sees
     * each request before the token and header interceptors can alter it.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(tokenInterceptor)
            .addInterceptor(headerInterceptor)
            .addNetworkInterceptor(networkInterceptor)
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .build();

    public static void init() {

        // The base URL comes from the system property logistics.base.url, and a built-in default
        // is used when that property is unset.
        com.valsavan.base.api.network.Network.init(System.getProperty("logistics.base.url", "https://service.logistics.example/"));
        com.valsavan.base.api.network.Network.setClient(okHttpClient);

    }

}
