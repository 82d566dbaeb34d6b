/*
 * Carries truckId, trailerNo and trailerId as three independent Strings; each is null until set,
 * and nothing requires them to be set together or checks their format.
 */
package com.eldetix.network.paramvo;

public class HandCarDetailParamVo {
    private String  truckId;

    private String  trailerNo;

    private String  trailerId;

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getTrailerNo() {
        return trailerNo;
    }

    public void setTrailerNo(String trailerNo) {
        this.trailerNo = trailerNo;
    }

    public String getTrailerId() {
        return trailerId;
    }

    public void setTrailerId(String trailerId) {
        this.trailerId = trailerId;
    }
}
