/*
 * Holds the fields read from a vehicle's driving licence as plain text, each behind a getter and
 * setter pair that stores and returns values unchanged. No field is validated or converted:
 * weights, length and dates stay Strings, and every field is null until set.
 */
package com.eldetix.network.vo;

/**
 * 描述:车辆行驶证返回实体类
 */

public class VehicleLicenseVo {
    private String vehicleEnergyType;
    private String truckLength;//车长
    private String deadWeight;
    private String curbWeight;//整备质量
    private String totalMass;//总质量
    /**
     * Called plateNo here, while VehicleDetailVo uses truckNo and licenceNo among others. The two
     * classes share no supertype or copy method, so moving data between them is a field-by-field
     * job for the caller.
     */
    private String plateNo;//车牌号码
    private String issuingAuthority;
    /**
     * Held as a String, not a boolean, so any text or null is stored and the caller must compare
     * it explicitly.
     */
    private String flag;
    private String ownerName;//所有人姓名
    private String vehicleNature;//使用性质
    private String registrationDate;//注册日期
    private String vehicleCode;
    private String brandModel;//厂牌型号
    private String issueDate;//发证日期
    private String vehicleType;//车辆类型

    public String getVehicleEnergyType() {
        return vehicleEnergyType;
    }

    public void setVehicleEnergyType(String vehicleEnergyType) {
        this.vehicleEnergyType = vehicleEnergyType;
    }

    public String getTruckLength() {
        return truckLength;
    }

    /**
     * The truckLength getter and setter are split apart by the deadWeight pair. Method order has
     * no effect on behaviour.
     */
    public String getDeadWeight() {
        return deadWeight;
    }

    public void setDeadWeight(String deadWeight) {
        this.deadWeight = deadWeight;
    }

    /**
     * Stores the length text as given; a null argument makes getTruckLength return null.
     */
    public void setTruckLength(String truckLength) {
        this.truckLength = truckLength;
    }

    public String getCurbWeight() {
        return curbWeight;
    }

    public void setCurbWeight(String curbWeight) {
        this.curbWeight = curbWeight;
    }

    public String getTotalMass() {
        return totalMass;
    }

    public void setTotalMass(String totalMass) {
        this.totalMass = totalMass;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getVehicleNature() {
        return vehicleNature;
    }

    public void setVehicleNature(String vehicleNature) {
        this.vehicleNature = vehicleNature;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
