package com.eldetix.network.vo;

/**
 * Result of one waybill in a batch load or unload; code 0 means success.
 */
public class BatchResultVo {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
