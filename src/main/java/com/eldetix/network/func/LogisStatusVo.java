/*
 * Generic reply envelope with a per-call payload type T; this class only reads its fields and
 * never sets them.
 */
package com.eldetix.network.func;

/**
 * 接口返回外层：{code, msg, data}，code为0表示成功，20005表示token失效
 */
public class LogisStatusVo<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
