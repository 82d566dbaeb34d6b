/*
 * Watches every response for the token-invalid code and posts an app-wide event, always handing
 * the response on unchanged. It peeks a copy of the body instead of reading it, so later consumers
 * still get the full stream. readCode pulls out only the top-level code, using a streaming JSON
 * reader.
 */
package com.eldetix.network.interceptor;

import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.valsavan.base.api.network.Status;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 返回的code为20005（token失效）时发出EVENT_TYPE_TOKEN_INVALID，由首页等回到登录页
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        MediaType type = body.contentType();
        // Returns early only for a known type that is neither JSON nor text. For example,
        // "image/png" is skipped, while "application/json", "text/plain" and a missing content
        // type are all scanned.
        if (type != null && !"json".equalsIgnoreCase(type.subtype()) && !"text".equalsIgnoreCase(type.type())) {
            return response;
        }
        // peekBody copies at most 1 MiB, so a longer body is cut off there, but code is still
        // found if it comes before the cut.
        if (readCode(response.peekBody(1024 * 1024).string()) == Status.TOKEN_Invalid.getCode()) {
            EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_TOKEN_INVALID, null));
        }
        return response;
    }

    /**
     * 读出外层的code，不是json对象或没有code时返回-1
     */
    private int readCode(String json) {
        try {
            JsonReader reader = new JsonReader(new StringReader(json));
            if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                return -1;
            }
            reader.beginObject();
            while (reader.hasNext()) {
                // Only a top-level "code" key counts, and the first one wins; nested values are
                // skipped whole. A quoted number still parses through nextInt, and anything
                // unparsable ends in the catch and returns -1.
                if ("code".equals(reader.nextName())) {
                    return reader.nextInt();
                }
                reader.skipValue();
            }
        } catch (Exception e) {
        }
        return -1;
    }
}
