/*
 * Turns JSON text into code/msg/data response objects, or lists of them, with Gson. The input is
 * either the whole string or the value under one key of an outer JSON object.
 */
package com.eldetix.network.vo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceAomuntEntity {

    private int code;
    private String msg;
    private String data;
    public static PriceAomuntEntity objectFromData(String str) {

        return new Gson().fromJson(str, PriceAomuntEntity.class);
    }

    /**
     * The outer text is parsed with org.json, the value under key is taken as a string and then
     * handed to Gson. A missing key or unparsable outer text is printed and yields null.
     */
    public static PriceAomuntEntity objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), PriceAomuntEntity.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<PriceAomuntEntity> arrayPriceAomuntEntityFromData(String str) {

        Type listType = new TypeToken<ArrayList<PriceAomuntEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Same two-step parse as the keyed objectFromData, but a JSONException yields an empty
     * ArrayList instead of null, so callers get no null on that path.
     */
    public static List<PriceAomuntEntity> arrayPriceAomuntEntityFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<PriceAomuntEntity>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
