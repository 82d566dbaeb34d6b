package com.eldetix.network.vo;

/**
 * Overload check of a load weight; status 0 means within the limit.
 */
public class OverloadVo {
    private int status;

    public int getStatus() {
        return status;
    }
}
