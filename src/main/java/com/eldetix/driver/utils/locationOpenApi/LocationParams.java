/*
 * Holds the parameters of one waybill location report: waybill id, start and end county codes,
 * start and end coordinates with their address text, vehicle number and driver name. Each field
 * has a getter and a setter with no checks or conversion. The object can be filled field by field
 * and read back unchanged.
 */
package com.eldetix.driver.utils.locationOpenApi;

/**
 * 运单定位上报参数：运单号、起止地区编码、起止经纬度和地址、车牌号、司机姓名
 */
public class LocationParams {

    private String waybillId;
    /**
     * County codes are kept as strings rather than numbers.
     */
    private String startCountyCode;
    private String endCountyCode;
    /**
     * Coordinates use boxed Double, so an unset point reads as null rather than 0, and callers
     * that unbox them must check first.
     */
    private Double startLongitude;
    private Double startLatitude;
    private Double endLongitude;
    private Double endLatitude;
    /**
     * Readable address text that goes with the coordinates of the same end.
     */
    private String startLocationText;
    private String endLocationText;
    private String vehicleNumber;
    private String driverName;

    public String getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
    }

    public String getStartCountyCode() {
        return startCountyCode;
    }

    public void setStartCountyCode(String startCountyCode) {
        this.startCountyCode = startCountyCode;
    }

    public String getEndCountyCode() {
        return endCountyCode;
    }

    public void setEndCountyCode(String endCountyCode) {
        this.endCountyCode = endCountyCode;
    }

    public Double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(Double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public Double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(Double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public Double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(Double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public Double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(Double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public String getStartLocationText() {
        return startLocationText;
    }

    public void setStartLocationText(String startLocationText) {
        this.startLocationText = startLocationText;
    }

    public String getEndLocationText() {
        return endLocationText;
    }

    public void setEndLocationText(String endLocationText) {
        this.endLocationText = endLocationText;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }
}
