package com.eldetix.network.vo;

/**
 * Reply that carries a page url in data; code 200 means success.
 */
public class HtmlUrlVo {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
