/*
 * Paging query for one driver's trailers. truckNo stays null when unset and the int page fields
 * stay 0; nothing is checked here.
 */
package com.eldetix.network.paramvo;

/**
 * Page of a driver's trailers, optionally by plate.
 */
public class HandCarListParamVo {
    private String driverId;
    private String truckNo;
    private int pageNo;
    private int pageSize;

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
