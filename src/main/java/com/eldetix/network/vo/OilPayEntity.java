package com.eldetix.network.vo;

/**
 * Reply of the oil payment; code 0 with msg "success" means paid.
 */
public class OilPayEntity {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
