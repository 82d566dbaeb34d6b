/*
 * Generic reply envelope: code and msg give the status, and result holds the payload of type T.
 */
package com.valsavan.base.api.module;

/**
 * 返回数据外层协议：{code, msg, result}
 */
public class StatusVo<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
