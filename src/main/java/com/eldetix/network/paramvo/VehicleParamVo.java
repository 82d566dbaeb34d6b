/*
 * Paging-only query; both int fields stay 0 unless set, with no range check.
 */
package com.eldetix.network.paramvo;

/**
 * Page of the driver's vehicles.
 */
public class VehicleParamVo {
    private int pageNo;
    private int pageSize;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
