package com.eldetix.network.paramvo;

/**
 * Driver whose detail is read.
 */
public class GetDriverDetailParamVo {
    private String driverId;

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }
}
