/*
 * Holds the values of a manually entered vehicle: owner and driver links, plate and trailer
 * numbers with their colours, registration and licence details, weights and dimensions, and a set
 * of picture fields. Every field is a String that starts null and has one getter and one setter,
 * and none of these validates, parses or trims its value. The fields are independent, so the
 * object can be filled in any order or only partly, and a later set simply replaces an earlier
 * one.
 */
package com.eldetix.network.paramvo;

/**
 * 描述	      手工添加车辆参数
 */
public class AddHandCarParamVo {

    /**
     * driverId and relationId are separate values; nothing here derives one from the other or
     * checks that they agree.
     */
    private String driverId;

    private String relationId;

    /**
     * The trailer plate colour is kept apart from licensePlateColor, so the towing unit and the
     * trailer can carry different values.
     */
    private String trailerNoColor;

    private String trailerNo;

    private String brandModel;

    /**
     * Dates are plain strings in whatever format the caller supplies; no parsing takes place, so
     * an ill-formed date is stored as is.
     */
    private String registrationDate;

    private String issueDate;

    private String transportLicense;

    private String vehicleNature;

    /**
     * Masses, weights and truckLength are numeric in meaning but held as text: a value like 4.5 is
     * stored as the string "4.5", and a caller that needs arithmetic must parse it and handle a
     * null or empty field.
     */
    private String totalMass;

    private String deadWeight;

    private String vin;

    private String issuingAuthority;

    private String vehicleType;

    private String platenoType;

    private String vehicleEnergyType;

    private String licenceNo;

    private String licenceNoPic;

    private String licensePlateColor;

    private String ownerName;

    /**
     * trailerId and trailerNo are stored side by side with no check that they describe the same
     * trailer.
     */
    private String trailerId;

    private String trailerLicensePic;

    /**
     * The licence pages are split into first, second and third picture fields, each set
     * independently, so leaving one null does not affect the others.
     */
    private String drivingLicenseFirstPic;

    private String drivingLicenseSecondPic;

    private String vehiclePic;

    private String transportLicensePic;

    private String truckLength;

    private String drivingLicenseThirdPic;

    private String trailerPic;

    private String commonVehicleType;

    /**
     * curbWeight has no cross-check against totalMass or deadWeight; each weight is taken on its
     * own.
     */
    private String curbWeight;

    public String getCurbWeight() {
        return curbWeight;
    }

    public void setCurbWeight(String curbWeight) {
        this.curbWeight = curbWeight;
    }

    public String getCommonVehicleType() {
        return commonVehicleType;
    }

    public void setCommonVehicleType(String commonVehicleType) {
        this.commonVehicleType = commonVehicleType;
    }

    public String getTrailerId() {
        return trailerId;
    }

    public void setTrailerId(String trailerId) {
        this.trailerId = trailerId;
    }

    public String getTrailerPic() {
        return trailerPic;
    }

    public void setTrailerPic(String trailerPic) {
        this.trailerPic = trailerPic;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getTrailerLicensePic() {
        return trailerLicensePic;
    }

    public void setTrailerLicensePic(String trailerLicensePic) {
        this.trailerLicensePic = trailerLicensePic;
    }

    public String getTrailerNoColor() {
        return trailerNoColor;
    }

    public void setTrailerNoColor(String trailerNoColor) {
        this.trailerNoColor = trailerNoColor;
    }

    public String getTrailerNo() {
        return trailerNo;
    }

    public void setTrailerNo(String trailerNo) {
        this.trailerNo = trailerNo;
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

    /**
     * Several setters take snake_case parameter names, such as licenseplate_color here, but each
     * assigns the matching camelCase field, so the value set is the value its getter returns.
     */
    public void setLicensePlateColor(String licenseplate_color) {
        this.licensePlateColor = licenseplate_color;
    }


    public String getTruckLength() {
        return truckLength;
    }

    public void setTruckLength(String truck_length) {
        this.truckLength = truck_length;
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

    public void setRegistrationDate(String registration_date) {
        this.registrationDate = registration_date;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issue_date) {
        this.issueDate = issue_date;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setIssuingAuthority(String issuing_authority) {
        this.issuingAuthority = issuing_authority;
    }


    public String getVehicleNature() {
        return vehicleNature;
    }

    public void setVehicleNature(String vehicle_nature) {
        this.vehicleNature = vehicle_nature;
    }


    public String getVehicleEnergyType() {
        return vehicleEnergyType;
    }

    public void setVehicleEnergyType(String vehicle_energy_type) {
        this.vehicleEnergyType = vehicle_energy_type;
    }


    public String getTotalMass() {
        return totalMass;
    }

    public void setTotalMass(String total_mass) {
        this.totalMass = total_mass;
    }


    public String getPlatenoType() {
        return platenoType;
    }

    /**
     * platenoType is taken as given; the setter places no limit on which type codes may be stored.
     */
    public void setPlatenoType(String plateno_type) {
        this.platenoType = plateno_type;
    }


    public String getDeadWeight() {
        return deadWeight;
    }

    public void setDeadWeight(String dead_weight) {
        this.deadWeight = dead_weight;
    }


    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicle_type) {
        this.vehicleType = vehicle_type;
    }


    public String getTransportLicense() {
        return transportLicense;
    }

    public void setTransportLicense(String transport_license) {
        this.transportLicense = transport_license;
    }


    public String getLicenceNo() {
        return licenceNo;
    }

    public void setLicenceNo(String licenceNo) {
        this.licenceNo = licenceNo;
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

    /**
     * The parameter drivingLicense1stPic is stored in drivingLicenseFirstPic, the field read by
     * getDrivingLicenseFirstPic.
     */
    public void setDrivingLicenseFirstPic(String drivingLicense1stPic) {
        this.drivingLicenseFirstPic = drivingLicense1stPic;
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

    /**
     * licenceNo and its picture licenceNoPic are set independently, so one may be present while
     * the other is null.
     */
    public void setLicenceNoPic(String licenceNoPic) {
        this.licenceNoPic = licenceNoPic;
    }

    public String getDrivingLicenseSecondPic() {
        return drivingLicenseSecondPic;
    }

    public void setDrivingLicenseSecondPic(String drivingLicense2ndPic) {
        this.drivingLicenseSecondPic = drivingLicense2ndPic;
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

}
