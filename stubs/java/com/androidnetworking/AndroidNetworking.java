// Stand-in for Fast Android Networking (not served): keeps the OkHttp client and parser factory and starts POST requests.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.interfaces.Parser;

import okhttp3.OkHttpClient;

public final class AndroidNetworking {
    private static OkHttpClient client;
    private static Parser.Factory parserFactory;

    private AndroidNetworking() {
    }

    /**
     * The context is ignored here; the library uses it to add a disk cache to a client that has
     * none.
     */
    public static void initialize(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setParserFactory(Parser.Factory factory) {
        parserFactory = factory;
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
