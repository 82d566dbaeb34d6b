package com.eldetix.network.vo;

/**
 * E-sign authorisation state; "1" means the driver has signed.
 */
public class ESignResultVo {
    private String authStatus;

    public String getAuthStatus() {
        return authStatus;
    }
}
