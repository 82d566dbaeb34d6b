package com.eldetix.network.paramvo;

/**
 * Truck to read, by id or plate, for a driver.
 */
public class VehicleDetailParamVo {
    private String driverId;
    private String truckId;
    private String truckNo;

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }
}
