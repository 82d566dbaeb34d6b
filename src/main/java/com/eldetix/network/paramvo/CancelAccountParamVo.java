/*
 * Single-field request body; the id goes out as set, null included.
 */
package com.eldetix.network.paramvo;

/**
 * Account to close.
 */
public class CancelAccountParamVo {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
