package com.eldetix.network.vo;

/**
 * Face verification token, with the driver and phone it was issued for.
 */
public class BizTokenVo {
    private String bizToken;
    private String driverId;
    private String phone;

    public String getBizToken() {
        return bizToken;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getPhone() {
        return phone;
    }
}
