/*
 * Holds a flat set of independent values, one private field per property, each read and written
 * through a JavaBeans-style getter and setter pair. Nothing is computed, validated or converted: a
 * setter stores exactly the reference or primitive it receives, and the matching getter returns it
 * unchanged. The fields share no state and need no call order, so any subset may be set in any
 * order, and fields never set keep their Java defaults. Related values, such as a numeric code and
 * a text name beside it, are stored separately and never kept in step here.
 */
package com.eldetix.network.vo;

/**
 * No constructor is declared, so the implicit no-argument constructor leaves every String and
 * Object field null, every int field 0 and truckLength 0.0. equals and hashCode are not
 * overridden, so two instances holding identical values are still unequal under equals and act as
 * distinct keys in a HashMap or HashSet.
 */
public class HandCarDetailVo {

    /**
     * Stored apart from vehicleType and vehicleTypeName; setting any one of the three leaves the
     * other two untouched.
     */
    private String commonVehicleType;
    /**
     * The three Pub picture fields and the three picture fields of the same names without Pub are
     * six separate references; setting drivingLicenseFirstPicPub does not change
     * drivingLicenseFirstPic, and either may be null while the other is set.
     */
    private String drivingLicenseFirstPicPub;
    private String drivingLicenseSecondPicPub;
    private String drivingLicenseThirdPicPub;
    private String transportLicensePicPub;
    private String licenceNoPicPub;
    /**
     * Kept as a String with no numeric parsing, so a value such as "12.5", an empty string or
     * non-numeric text is stored as given; callers that need a number must parse it and handle
     * NumberFormatException themselves.
     */
    private String curbWeight;
    private String trailerId;
    private String platenoType;
    private String trailerNo;
    private String trailerType;
    private String ownerName;
    /**
     * Plain String with no format check; any value, including null, is accepted.
     */
    private String relationId;
    /**
     * The only double field, so unlike the String weights it can never be null; an unset value
     * reads as 0.0 and cannot be told apart from an explicit 0.0.
     */
    private double truckLength;
    private String driverId;
    private String transportLicense;
    private String engineNo;
    private String carframeNo;
    /**
     * Declared as Object, so a setter call accepts any type; a caller that casts the getter result
     * without an instanceof check gets a ClassCastException if a different type was stored.
     */
    private Object truckStatus;
    /**
     * Primitive int, so it is never null and reads 0 until set; it is independent of
     * auditStatusName, which is not derived from it.
     */
    private int auditStatus;
    /**
     * Timestamps are stored as Strings with no parsing, so nothing checks their format or that
     * updateTime is not earlier than createTime.
     */
    private String createTime;
    private String updateTime;
    private String operatorId;
    /**
     * Object-typed like truckStatus, so the stored type is whatever the last setter call passed,
     * and null until then.
     */
    private Object axle;
    private String deadWeight;
    /**
     * Object-typed although transportLicense and trailerLicense nearby are Strings, so callers
     * cannot handle the three license fields the same way without checking this one's runtime
     * type.
     */
    private Object drivingLicense;
    private String vehicleCode;
    private String vehicleType;
    private Object authorityType;
    /**
     * Any int is accepted, including negatives; no range is enforced and the default is 0.
     */
    private int enable;
    private Object chasisNo;
    private Object gpsNo;
    /**
     * The due-time Strings are unparsed, so comparing them as dates requires parsing them first;
     * comparing the raw Strings compares text only.
     */
    private String licenseDueTime;
    private String trailerDueTime;
    private String trailerLicense;
    private String licenceNo;
    /**
     * Under JavaBeans naming the getIsDraft and setIsDraft pair exposes a property named isDraft;
     * because the type is Object rather than boolean, no isX-style boolean getter form applies.
     */
    private Object isDraft;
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
     * curbWeight, deadWeight and totalMass are three unrelated Strings; no sum or comparison
     * between them is checked.
     */
    private String totalMass;
    private String licensePlateColor;
    /**
     * reportStatus and subReportStatus are separate ints, each defaulting to 0, and setting one
     * never changes the other.
     */
    private int reportStatus;
    private String source;
    private String sourceId;
    /**
     * Object-typed, null until set, and accepts any value, including a Boolean, a Number or a
     * String.
     */
    private Object freeze;
    /**
     * truckWide and truckHigh are Object while truckLength is double, so the three dimensions come
     * back in different types and need separate handling before any arithmetic.
     */
    private Object truckWide;
    private Object truckHigh;
    private String carModel;
    /**
     * The property name follows the field and accessor spelling exactly; renaming the field,
     * getter or setter changes the JavaBeans property name that reflection-based tools read.
     */
    private Object carEgistrationUnit;
    /**
     * Primitive int with default 0; no set of allowed values is enforced.
     */
    private int stopTrans;
    private String trailerNoColor;
    private int subReportStatus;
    /**
     * Both usense fields are Object-typed and default to null; their spelling fixes the property
     * names derived from the accessors.
     */
    private Object usenseFuelType;
    private Object usenseVehicleTypeCode;
    private String brandModel;
    /**
     * The Name fields at the end of the list are independent Strings; nothing fills
     * platenoTypeName from platenoType, auditStatusName from auditStatus or vehicleTypeName from
     * vehicleType.
     */
    private String platenoTypeName;
    private String auditStatusName;
    private String vehicleTypeName;
    private String driverName;
    /**
     * Stored as a String, so leading zeros and any separators are kept exactly as given.
     */
    private String mobile;
    /**
     * The picture fields without the Pub suffix start here and run to the end of the list; each is
     * a separate String from its Pub counterpart, where one exists.
     */
    private String trailerPic;
    private String drivingLicenseFirstPic;
    private String drivingLicenseSecondPic;
    private String drivingLicenseThirdPic;
    private String transportLicensePic;
    private String licenceNoPic;
    /**
     * Has no Pub counterpart, unlike the driving-license, transport-license and licenceNo picture
     * fields.
     */
    private String trailerLicensePic;

    public String getCommonVehicleType() {
        return commonVehicleType;
    }

    public void setCommonVehicleType(String commonVehicleType) {
        this.commonVehicleType = commonVehicleType;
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

    public String getLicenceNoPicPub() {
        return licenceNoPicPub;
    }

    public void setLicenceNoPicPub(String licenceNoPicPub) {
        this.licenceNoPicPub = licenceNoPicPub;
    }

    public String getCurbWeight() {
        return curbWeight;
    }

    public void setCurbWeight(String curbWeight) {
        this.curbWeight = curbWeight;
    }

    public String getTrailerId() {
        return trailerId;
    }

    public void setTrailerId(String trailerId) {
        this.trailerId = trailerId;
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

    /**
     * Returns the primitive directly, so callers never need a null check, but they also cannot
     * tell "never set" from 0.0.
     */
    public double getTruckLength() {
        return truckLength;
    }

    /**
     * Stores any double without checks, so negative values, NaN and infinities are kept and
     * returned as given.
     */
    public void setTruckLength(double truckLength) {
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

    public Object getTruckStatus() {
        return truckStatus;
    }

    public void setTruckStatus(Object truckStatus) {
        this.truckStatus = truckStatus;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    /**
     * Updates only the int code; auditStatusName keeps whatever it held before, so the two can
     * disagree until setAuditStatusName is also called.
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

    public Object getAxle() {
        return axle;
    }

    public void setAxle(Object axle) {
        this.axle = axle;
    }

    public String getDeadWeight() {
        return deadWeight;
    }

    public void setDeadWeight(String deadWeight) {
        this.deadWeight = deadWeight;
    }

    public Object getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(Object drivingLicense) {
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

    public Object getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(Object authorityType) {
        this.authorityType = authorityType;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public Object getChasisNo() {
        return chasisNo;
    }

    public void setChasisNo(Object chasisNo) {
        this.chasisNo = chasisNo;
    }

    public Object getGpsNo() {
        return gpsNo;
    }

    public void setGpsNo(Object gpsNo) {
        this.gpsNo = gpsNo;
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

    /**
     * Returns Object, so a caller expecting a Boolean must check with instanceof before casting,
     * or risk a ClassCastException.
     */
    public Object getIsDraft() {
        return isDraft;
    }

    /**
     * Replaces the previous reference, and null is accepted; a later getIsDraft call then returns
     * null.
     */
    public void setIsDraft(Object isDraft) {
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

    public String getTotalMass() {
        return totalMass;
    }

    public void setTotalMass(String totalMass) {
        this.totalMass = totalMass;
    }

    public String getLicensePlateColor() {
        return licensePlateColor;
    }

    public void setLicensePlateColor(String licensePlateColor) {
        this.licensePlateColor = licensePlateColor;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Object getFreeze() {
        return freeze;
    }

    public void setFreeze(Object freeze) {
        this.freeze = freeze;
    }

    public Object getTruckWide() {
        return truckWide;
    }

    public void setTruckWide(Object truckWide) {
        this.truckWide = truckWide;
    }

    public Object getTruckHigh() {
        return truckHigh;
    }

    public void setTruckHigh(Object truckHigh) {
        this.truckHigh = truckHigh;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    /**
     * The getter and setter names match the field spelling, so the derived property name stays
     * carEgistrationUnit.
     */
    public Object getCarEgistrationUnit() {
        return carEgistrationUnit;
    }

    public void setCarEgistrationUnit(Object carEgistrationUnit) {
        this.carEgistrationUnit = carEgistrationUnit;
    }

    public int getStopTrans() {
        return stopTrans;
    }

    public void setStopTrans(int stopTrans) {
        this.stopTrans = stopTrans;
    }

    public String getTrailerNoColor() {
        return trailerNoColor;
    }

    public void setTrailerNoColor(String trailerNoColor) {
        this.trailerNoColor = trailerNoColor;
    }

    public int getSubReportStatus() {
        return subReportStatus;
    }

    public void setSubReportStatus(int subReportStatus) {
        this.subReportStatus = subReportStatus;
    }

    public Object getUsenseFuelType() {
        return usenseFuelType;
    }

    public void setUsenseFuelType(Object usenseFuelType) {
        this.usenseFuelType = usenseFuelType;
    }

    public Object getUsenseVehicleTypeCode() {
        return usenseVehicleTypeCode;
    }

    public void setUsenseVehicleTypeCode(Object usenseVehicleTypeCode) {
        this.usenseVehicleTypeCode = usenseVehicleTypeCode;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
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

    /**
     * Sets the text alone and leaves the int auditStatus unchanged, so callers that want the two
     * to match must set both.
     */
    public void setAuditStatusName(String auditStatusName) {
        this.auditStatusName = auditStatusName;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    /**
     * Like the other Name setters, it stores the text without looking at vehicleType.
     */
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

    public String getTrailerPic() {
        return trailerPic;
    }

    public void setTrailerPic(String trailerPic) {
        this.trailerPic = trailerPic;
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

    public String getDrivingLicenseThirdPic() {
        return drivingLicenseThirdPic;
    }

    public void setDrivingLicenseThirdPic(String drivingLicenseThirdPic) {
        this.drivingLicenseThirdPic = drivingLicenseThirdPic;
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

    public String getTrailerLicensePic() {
        return trailerLicensePic;
    }

    /**
     * Each setter, this last one included, overwrites the field unconditionally, so calling it
     * twice keeps only the second value, and passing null clears the field.
     */
    public void setTrailerLicensePic(String trailerLicensePic) {
        this.trailerLicensePic = trailerLicensePic;
    }
}
