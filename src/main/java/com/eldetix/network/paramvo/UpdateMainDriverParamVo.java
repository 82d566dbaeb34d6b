package com.eldetix.network.paramvo;

/**
 * Truck and the driver to make its main driver.
 */
public class UpdateMainDriverParamVo {
    private String truckId;
    private String driverId;

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }
}
