// Part of the backend stand-in: an answer, mostly the {"code","msg","data"} envelope the app unwraps.
package com.eldetix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class Reply {

    public static final int SUCCESS = 0;
    public static final int SYSTEM_ERROR = 10001;
    public static final int API_NOT_FOUND = 10002;
    public static final int PARSE_PARAMETERS_ERROR = 20001;
    public static final int VALIDATE_PARAMETERS_ERROR = 20002;
    public static final int TOKEN_INVALID = 20005;
    public static final int ACCOUNT_NOT_FOUND = 30001;
    public static final int ACCOUNT_PASSWORD_ERROR = 30002;
    public static final int CAPTCHA_ERROR = 30005;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** code 0 with data (a JsonElement or any object Gson can write); null data leaves "data" out. */
    public static Reply ok(Object data) {
        return envelope(SUCCESS, "success", data);
    }

    public static Reply fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    public static Reply envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return json(o);
    }

    /** A JSON answer outside the envelope (e.g. the captcha's repCode/repMsg/repData). */
    public static Reply json(JsonElement json) {
        return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** A bare string body (account/getPublicKey). */
    public static Reply text(String text) {
        return new Reply(200, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** One page of rows as the list VOs carry it: {total, pageNo, pageSize, pages, list}. */
    public static JsonObject page(List<? extends JsonElement> rows, int pageNo, int pageSize) {
        pageNo = Math.max(pageNo, 1);
        pageSize = Math.max(pageSize, 1);
        JsonArray list = new JsonArray();
        long from = (long) (pageNo - 1) * pageSize;
        for (long i = from; i < rows.size() && i < from + pageSize; i++) list.add(rows.get((int) i));
        JsonObject o = new JsonObject();
        o.addProperty("total", rows.size());
        o.addProperty("pageNo", pageNo);
        o.addProperty("pageSize", pageSize);
        o.addProperty("pages", (rows.size() + (long) pageSize - 1) / pageSize);
        o.add("list", list);
        return o;
    }

    public Reply withStatus(int httpStatus) {
        return new Reply(httpStatus, contentType, body);
    }

    static Reply pdf(byte[] pdf) {
        return bytes(200, "application/pdf", pdf);
    }

    public static Reply bytes(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }
}
