/*
 * Holds status, truck status, business type, pay type, a waybill id, a driver id, and a page
 * number and page size. Every field is a String that starts as null, with no validation, so paging
 * values such as page 1 of size 20 are stored as the text "1" and "20".
 */
package com.eldetix.network.paramvo;

public class OrderListParamVo {
    private String status;

    /**
     * Paging values are text, so callers must parse them before doing arithmetic such as working
     * out the next page.
     */
    private String pageSize;

    private String pageNo;

    private String truckStatus;

    private String businessType;

    private String ririshunWaybillId;

    private String driverId;

    private String payType;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getRirishunWaybillId() {
        return ririshunWaybillId;
    }

    public void setRirishunWaybillId(String ririshunWaybillId) {
        this.ririshunWaybillId = ririshunWaybillId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getTruckStatus() {
        return truckStatus;
    }

    public void setTruckStatus(String truckStatus) {
        this.truckStatus = truckStatus;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
}
