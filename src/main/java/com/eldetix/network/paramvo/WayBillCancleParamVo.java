/*
 * Two-string request body; status is text, not a number, and goes out as set.
 */
package com.eldetix.network.paramvo;

/**
 * Cancellation of a waybill.
 */
public class WayBillCancleParamVo {
    private String waybillId;
    private String status;

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
