/*
 * Sets up the Fast Android Networking library on top of an OkHttp client and offers a static
 * helper for form POST requests. init builds a client with a logging network interceptor, then
 * hands it and the application context to AndroidNetworking together with a Jackson parser
 * factory, so post relies on init having run first.
 */
package com.eldetix.network.network;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.jacksonandroidnetworking.JacksonParserFactory;
import com.eldetix.logisticsbase.app.App;
import com.valsavan.base.api.interceptor.LoggingInterceptor;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class FastNetwork {

    public static void init() {

        // A network interceptor, unlike an application one, is invoked for each actual network
        // exchange, so redirects and retries are each logged separately.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .addNetworkInterceptor(new LoggingInterceptor())
                .build();

        AndroidNetworking.initialize(App.mContext, client);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
    }

    public static void post(String url) {
        AndroidNetworking.post("https://service.logistics.example/" + url)
                .addBodyParameter("firstname", "Jane")
                .addBodyParameter("lastname", "Doe")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }

                    @Override
                    public void onError(ANError error) {

                    }
                });
    }
}
