/*
 * Lazily builds and caches two Retrofit instances: one with Gson conversion only, and one that
 * returns String bodies raw before falling back to Gson. init and setClient store the base URL and
 * client and drop both caches, so the next create call rebuilds with the new settings. init must
 * run before the first create, since Retrofit rejects a null base URL.
 */
package com.valsavan.base.api.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit工厂：init设置服务地址，setClient设置OkHttp客户端，createService按接口生成请求。
 */
public class Network {

    private static String baseUrl;
    private static OkHttpClient client;
    private static Retrofit retrofit;
    private static Retrofit stringRetrofit;

    public static synchronized void init(String url) {
        baseUrl = url;
        retrofit = null;
        stringRetrofit = null;
    }

    public static synchronized void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
        retrofit = null;
        stringRetrofit = null;
    }

    /**
     * 返回体按Gson解析
     */
    public static <T> T createService(Class<T> service) {
        synchronized (Network.class) {
            if (retrofit == null) {
                retrofit = builder().addConverterFactory(GsonConverterFactory.create()).build();
            }
        }
        // Services made earlier keep the Retrofit they were built from; later init or setClient
        // calls affect only new ones.
        return retrofit.create(service);
    }

    /**
     * 声明为String的返回体原样返回（如公钥），其余仍按Gson解析
     */
    public static <T> T createStringService(Class<T> service) {
        synchronized (Network.class) {
            if (stringRetrofit == null) {
                // Retrofit asks converter factories in order, so the String factory claims String
                // bodies and, by returning null, passes all other types on to Gson.
                stringRetrofit = builder()
                        .addConverterFactory(new StringConverterFactory())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }
        }
        return stringRetrofit.create(service);
    }

    private static Retrofit.Builder builder() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client != null ? client : new OkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    private static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Only the exact String type matches; anything else falls through to the next factory.
            if (type != String.class) {
                return null;
            }
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    try {
                        return value.string();
                    } finally {
                        // Closing in finally releases the body even when reading it fails.
                        value.close();
                    }
                }
            };
        }
    }
}
