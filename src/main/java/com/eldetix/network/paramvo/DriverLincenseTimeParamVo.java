package com.eldetix.network.paramvo;

/**
 * Driver whose licence and certificate expiry dates are queried.
 */
public class DriverLincenseTimeParamVo {
    private String driverId;

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }
}
