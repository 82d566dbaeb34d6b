// Stand-in for Aliyun's one-click login SDK (vendor, not served): a parsed token result.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String code;
    private String msg;
    private String token;

    /** The parsed result, or null when ret is not a JSON object. */
    public static TokenRet fromJson(String ret) {
        try {
            JSONObject o = new JSONObject(ret);
            TokenRet t = new TokenRet();
            t.code = o.optString("code", null);
            t.msg = o.optString("msg", null);
            t.token = o.optString("token", null);
            return t;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
