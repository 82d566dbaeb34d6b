/*
 * Holds one vehicle's full record as plain mutable fields, each reached only through its own
 * getter and setter pair. Setters store the argument as given and getters hand back the same
 * value, with no validation, conversion or cross-field logic, so keeping related fields consistent
 * is left to whoever fills the object. Almost every value, including weights, lengths and dates,
 * is kept as a String, and only auditStatus is an int. No call order is required: a fresh instance
 * has every String field null and auditStatus at 0.
 */
package com.eldetix.network.vo;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Neither equals nor
 * hashCode is overridden, so two instances holding identical values still compare unequal unless
 * they are the same object. The class implements no interface, so unlike VehicleVo.ListBean it
 * cannot be written to an Android Parcel as a Parcelable.
 */
public class VehicleDetailVo {

    /**
     * Stored apart from vehicleType and vehicleTypeName, and no setter updates another field, so
     * these three can disagree if a caller fills them from different sources.
     */
    private String commonVehicleType;

    /**
     * Weight as text, so values such as "1500" or "1.5" pass through unchanged. Any arithmetic
     * needs the caller to parse it and to handle null or non-numeric text, which would otherwise
     * surface as a NumberFormatException from the parse.
     */
    private String curbWeight;

    /**
     * Each field ending in PicPub has a twin without the suffix, such as drivingLicenseFirstPic
     * for this one. The class never derives one from the other, so filling only one of a pair
     * leaves its twin null.
     */
    private String drivingLicenseFirstPicPub;

    private String drivingLicenseSecondPicPub;

    private String drivingLicenseThirdPicPub;

    private String transportLicensePicPub;

    private String compulsoryInsurancePicPub;

    private String licenceNoPicPub;

    private String compulsoryInsurancePic;

    /**
     * Box length is a separate text field from truckLength; setting either leaves the other
     * unchanged.
     */
    private String vehicleBoxLength;

    private String trailerId;

    private String brandModel;

    private String drivingLicenseThirdPic;

    private String licensePlateColor;

    /**
     * Identifiers are Strings, so comparing two records' ids needs equals rather than ==, and an
     * id such as "007" keeps its leading zeros.
     */
    private String truckId;

    private String truckNo;

    private String platenoType;

    /**
     * trailerId and trailerNo are separate fields with no link between them, so detaching a
     * trailer from this object means setting both to null. Setting one alone leaves a stale value
     * in the other.
     */
    private String trailerNo;

    private String trailerType;

    private String ownerName;

    private String relationId;

    //车长
    private String truckLength;
    /**
     * driverId, driverName and mobile are held independently; nothing here checks that the name or
     * number belongs to the id.
     */
    private String driverId;

    private String transportLicense;
    private String engineNo;
    /**
     * carframeNo, chasisNo and vin are three distinct fields, and no method copies a value among
     * them, so a caller that fills one finds the other two still null.
     */
    private String carframeNo;

    /**
     * Unlike auditStatus, this status is text and may be null.
     */
    private String truckStatus;

    /**
     * The only primitive field: it starts at 0 and can never be null, so an object whose status
     * was never set looks the same as one explicitly set to 0. auditStatusName is a separate
     * String and is not computed from this number.
     */
    private int auditStatus;

    /**
     * Times and dates throughout this class are text in whatever format was stored. Nothing here
     * parses or orders them, so comparing createTime with updateTime needs the caller to parse
     * both first.
     */
    private String createTime;

    private String updateTime;

    private String operatorId;
    //轴数
    private String axle;
    private String deadWeight;


    private String drivingLicense;
    private String vehicleCode;

    private String vehicleType;

    private String authorityType;

    /**
     * A flag kept as a String rather than a boolean, so any text, including null, is accepted and
     * a caller testing it must compare the text itself. isDraft works the same way.
     */
    private String enable;

    private String chasisNo;
    /**
     * licenseDueTime, trailerDueTime, transportDueTime and insuranceDueTime are separate texts.
     * Nothing here compares them with the current time, so any expiry check has to happen in the
     * caller.
     */
    private String licenseDueTime;
    private String trailerDueTime;
    private String trailerLicense;
    private String licenceNo;

    private String isDraft;

    private String transportDueTime;

    private String insuranceDueTime;
    private String rejectReason;

    private String createUserId;

    private String vin;
    private String registrationDate;
    private String issueDate;
    private String issuingAuthority;

    private String vehicleNature;

    private String vehicleEnergyType;
    /**
     * approvedLoad, totalMass and deadWeight are independent texts; no total is calculated from
     * the others.
     */
    private String approvedLoad;

    private String totalMass;

    /**
     * platenoTypeName, auditStatusName and vehicleTypeName sit beside their code fields
     * platenoType, auditStatus and vehicleType but are never filled from them here.
     */
    private String platenoTypeName;
    private String auditStatusName;
    private String vehicleTypeName;
    private String driverName;
    private String mobile;
    private String vehiclePic;
    private String drivingLicenseFirstPic;
    private String drivingLicenseSecondPic;
    private String transportLicensePic;
    private String licenceNoPic;
    private String gpsno;

    /**
     * Every getter in this class returns its field unchanged. Since String is immutable, a caller
     * cannot alter this object through the returned value.
     */
    public String getCommonVehicleType() {
        return commonVehicleType;
    }

    /**
     * Every setter stores its argument as given. Null is accepted and makes the getter return
     * null, and no trimming is done, so "" and null stay distinct states.
     */
    public void setCommonVehicleType(String commonVehicleType) {
        this.commonVehicleType = commonVehicleType;
    }

    public String getCurbWeight() {
        return curbWeight;
    }

    public void setCurbWeight(String curbWeight) {
        this.curbWeight = curbWeight;
    }

    public String getDrivingLicenseFirstPicPub() {
        return drivingLicenseFirstPicPub;
    }

    public void setDrivingLicenseFirstPicPub(String drivingLicenseFirstPicPub) {
        this.drivingLicenseFirstPicPub = drivingLicenseFirstPicPub;
    }

    public String getDrivingLicenseSecondPicPub() {
        return drivingLicenseSecondPicPub;
    }

    public void setDrivingLicenseSecondPicPub(String drivingLicenseSecondPicPub) {
        this.drivingLicenseSecondPicPub = drivingLicenseSecondPicPub;
    }

    public String getDrivingLicenseThirdPicPub() {
        return drivingLicenseThirdPicPub;
    }

    public void setDrivingLicenseThirdPicPub(String drivingLicenseThirdPicPub) {
        this.drivingLicenseThirdPicPub = drivingLicenseThirdPicPub;
    }

    public String getTransportLicensePicPub() {
        return transportLicensePicPub;
    }

    public void setTransportLicensePicPub(String transportLicensePicPub) {
        this.transportLicensePicPub = transportLicensePicPub;
    }

    public String getCompulsoryInsurancePicPub() {
        return compulsoryInsurancePicPub;
    }

    public void setCompulsoryInsurancePicPub(String compulsoryInsurancePicPub) {
        this.compulsoryInsurancePicPub = compulsoryInsurancePicPub;
    }

    public String getLicenceNoPicPub() {
        return licenceNoPicPub;
    }

    public void setLicenceNoPicPub(String licenceNoPicPub) {
        this.licenceNoPicPub = licenceNoPicPub;
    }

    public String getCompulsoryInsurancePic() {
        return compulsoryInsurancePic;
    }

    public void setCompulsoryInsurancePic(String compulsoryInsurancePic) {
        this.compulsoryInsurancePic = compulsoryInsurancePic;
    }

    public String getVehicleBoxLength() {
        return vehicleBoxLength;
    }

    public void setVehicleBoxLength(String vehicleBoxLength) {
        this.vehicleBoxLength = vehicleBoxLength;
    }

    public String getTrailerId() {
        return trailerId;
    }

    public void setTrailerId(String trailerId) {
        this.trailerId = trailerId;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public String getDrivingLicenseThirdPic() {
        return drivingLicenseThirdPic;
    }

    public void setDrivingLicenseThirdPic(String drivingLicenseThirdPic) {
        this.drivingLicenseThirdPic = drivingLicenseThirdPic;
    }

    public String getLicensePlateColor() {
        return licensePlateColor;
    }

    public void setLicensePlateColor(String licensePlateColor) {
        this.licensePlateColor = licensePlateColor;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getPlatenoType() {
        return platenoType;
    }

    public void setPlatenoType(String platenoType) {
        this.platenoType = platenoType;
    }

    public String getTrailerNo() {
        return trailerNo;
    }

    public void setTrailerNo(String trailerNo) {
        this.trailerNo = trailerNo;
    }

    public String getTrailerType() {
        return trailerType;
    }

    public void setTrailerType(String trailerType) {
        this.trailerType = trailerType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getTruckLength() {
        return truckLength;
    }

    public void setTruckLength(String truckLength) {
        this.truckLength = truckLength;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getTransportLicense() {
        return transportLicense;
    }

    public void setTransportLicense(String transportLicense) {
        this.transportLicense = transportLicense;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getCarframeNo() {
        return carframeNo;
    }

    public void setCarframeNo(String carframeNo) {
        this.carframeNo = carframeNo;
    }

    public String getTruckStatus() {
        return truckStatus;
    }

    public void setTruckStatus(String truckStatus) {
        this.truckStatus = truckStatus;
    }

    /**
     * Returns 0 on a fresh instance, never null.
     */
    public int getAuditStatus() {
        return auditStatus;
    }

    /**
     * Any int, including negatives, is stored; no range is checked.
     */
    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getAxle() {
        return axle;
    }

    public void setAxle(String axle) {
        this.axle = axle;
    }

    public String getDeadWeight() {
        return deadWeight;
    }

    public void setDeadWeight(String deadWeight) {
        this.deadWeight = deadWeight;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getChasisNo() {
        return chasisNo;
    }

    public void setChasisNo(String chasisNo) {
        this.chasisNo = chasisNo;
    }

    public String getLicenseDueTime() {
        return licenseDueTime;
    }

    public void setLicenseDueTime(String licenseDueTime) {
        this.licenseDueTime = licenseDueTime;
    }

    public String getTrailerDueTime() {
        return trailerDueTime;
    }

    public void setTrailerDueTime(String trailerDueTime) {
        this.trailerDueTime = trailerDueTime;
    }

    public String getTrailerLicense() {
        return trailerLicense;
    }

    public void setTrailerLicense(String trailerLicense) {
        this.trailerLicense = trailerLicense;
    }

    public String getLicenceNo() {
        return licenceNo;
    }

    public void setLicenceNo(String licenceNo) {
        this.licenceNo = licenceNo;
    }

    public String getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(String isDraft) {
        this.isDraft = isDraft;
    }

    public String getTransportDueTime() {
        return transportDueTime;
    }

    public void setTransportDueTime(String transportDueTime) {
        this.transportDueTime = transportDueTime;
    }

    public String getInsuranceDueTime() {
        return insuranceDueTime;
    }

    public void setInsuranceDueTime(String insuranceDueTime) {
        this.insuranceDueTime = insuranceDueTime;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public String getVehicleNature() {
        return vehicleNature;
    }

    public void setVehicleNature(String vehicleNature) {
        this.vehicleNature = vehicleNature;
    }

    public String getVehicleEnergyType() {
        return vehicleEnergyType;
    }

    public void setVehicleEnergyType(String vehicleEnergyType) {
        this.vehicleEnergyType = vehicleEnergyType;
    }

    public String getApprovedLoad() {
        return approvedLoad;
    }

    public void setApprovedLoad(String approvedLoad) {
        this.approvedLoad = approvedLoad;
    }

    public String getTotalMass() {
        return totalMass;
    }

    public void setTotalMass(String totalMass) {
        this.totalMass = totalMass;
    }

    public String getPlatenoTypeName() {
        return platenoTypeName;
    }

    public void setPlatenoTypeName(String platenoTypeName) {
        this.platenoTypeName = platenoTypeName;
    }

    public String getAuditStatusName() {
        return auditStatusName;
    }

    public void setAuditStatusName(String auditStatusName) {
        this.auditStatusName = auditStatusName;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVehiclePic() {
        return vehiclePic;
    }

    public void setVehiclePic(String vehiclePic) {
        this.vehiclePic = vehiclePic;
    }

    public String getDrivingLicenseFirstPic() {
        return drivingLicenseFirstPic;
    }

    public void setDrivingLicenseFirstPic(String drivingLicenseFirstPic) {
        this.drivingLicenseFirstPic = drivingLicenseFirstPic;
    }

    public String getDrivingLicenseSecondPic() {
        return drivingLicenseSecondPic;
    }

    public void setDrivingLicenseSecondPic(String drivingLicenseSecondPic) {
        this.drivingLicenseSecondPic = drivingLicenseSecondPic;
    }

    public String getTransportLicensePic() {
        return transportLicensePic;
    }

    public void setTransportLicensePic(String transportLicensePic) {
        this.transportLicensePic = transportLicensePic;
    }

    public String getLicenceNoPic() {
        return licenceNoPic;
    }

    public void setLicenceNoPic(String licenceNoPic) {
        this.licenceNoPic = licenceNoPic;
    }

    public String getGpsno() {
        return gpsno;
    }

    /**
     * Like every other setter here, replaces the previous value outright and keeps no history.
     */
    public void setGpsno(String gpsno) {
        this.gpsno = gpsno;
    }

}
