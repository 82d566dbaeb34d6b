/*
 * Mutable holder for the details of one vehicle and a trailer, filled through setters and read
 * back through getters. Every one of its 32 fields is a String that starts as null, and no setter
 * validates, trims or converts, so a value comes back exactly as it went in. Numbers, dates and
 * picture references are all kept as text, and any parsing or checking is left to the code that
 * fills or reads the object. Getters and setters follow the JavaBean naming pattern, so bean-based
 * tools see one property per field.
 */
package com.eldetix.network.paramvo;

public class AddVehicleParamVo {
    /**
     * Identifier of the truck, kept apart from truckNo; it stays null until setTruckId is called.
     */
    private String truckId;

    private String truckNo;

    private String platenoType;

    /**
     * The weights deadWeight, totalMass and curbWeight and the lengths truckLength and
     * vehicleBoxLength are all strings, so a value such as 12.5 is stored as the text "12.5" with
     * no unit or range check; parse before comparing numerically.
     */
    private String deadWeight;

    private String vehicleType;

    private String brandModel;

    private String licenceNo;

    /**
     * trailerNo, trailerId and trailerPic describe the trailer separately from the truck fields;
     * nothing here ties them together or requires all three to be set.
     */
    private String trailerNo;

    private String vin;

    private String licensePlateColor;

    /**
     * registrationDate and issueDate are free text; no date format is enforced, so the code that
     * fills and reads them must agree on one.
     */
    private String registrationDate;

    private String issueDate;

    private String issuingAuthority;

    private String vehicleNature;

    private String vehicleEnergyType;

    private String totalMass;

    private String transportLicense;

    private String truckLength;

    private String trailerId;

    private String commonVehicleType;

    private String curbWeight;

    private String vehicleBoxLength;

    /**
     * This field, the picture fields through trailerPic, and licenceNoPic each hold a String
     * reference for one image rather than image data; each is independent, so setting one leaves
     * the others null.
     */
    private String compulsoryInsurancePic;

    private String transportLicensePic;

    /**
     * The three driving-license pictures are separate fields named First, Second and Third;
     * nothing checks that they are set in order or all together.
     */
    private String drivingLicenseFirstPic;

    private String drivingLicenseSecondPic;

    private String drivingLicenseThirdPic;

    private String vehiclePic;

    private String trailerPic;


    private String ownerName;


    public String getTruckNo() {
        return truckNo;
    }

    /**
     * Setters assign the argument directly, so passing null clears a field and an empty string is
     * stored as given.
     */
    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }


    public String getPlatenoType() {
        return platenoType;
    }

    public void setPlatenoType(String platenoType) {
        this.platenoType = platenoType;
    }


    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getDeadWeight() {
        return deadWeight;
    }

    public void setDeadWeight(String deadWeight) {
        this.deadWeight = deadWeight;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getTransportLicense() {
        return transportLicense;
    }

    public void setTransportLicense(String transportLicense) {
        this.transportLicense = transportLicense;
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

    public void setDrivingLicenseFirstPic(String drivingLicenseFirstPic) {
        this.drivingLicenseFirstPic = drivingLicenseFirstPic;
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

    public String getDrivingLicenseSecondPic() {
        return drivingLicenseSecondPic;
    }

    public void setDrivingLicenseSecondPic(String drivingLicenseSecondPic) {
        this.drivingLicenseSecondPic = drivingLicenseSecondPic;
    }

    /**
     * Declared after the accessors that use it; Java resolves fields regardless of where they
     * appear in the class body, so getLicenceNoPic and setLicenceNoPic work like the others.
     */
    private String licenceNoPic;


    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    /**
     * relationId is likewise declared below its accessors and, like every other field here, has no
     * default beyond null.
     */
    private String relationId;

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

    public String getTruckLength() {
        return truckLength;
    }

    public void setTruckLength(String truckLength) {
        this.truckLength = truckLength;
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

    public String getTrailerId() {
        return trailerId;
    }

    public void setTrailerId(String trailerId) {
        this.trailerId = trailerId;
    }

    public String getCommonVehicleType() {
        return commonVehicleType;
    }

    public void setCommonVehicleType(String commonVehicleType) {
        this.commonVehicleType = commonVehicleType;
    }

    public String getCurbWeight() {
        return curbWeight;
    }

    public void setCurbWeight(String curbWeight) {
        this.curbWeight = curbWeight;
    }

    public String getVehicleBoxLength() {
        return vehicleBoxLength;
    }

    public void setVehicleBoxLength(String vehicleBoxLength) {
        this.vehicleBoxLength = vehicleBoxLength;
    }

    public String getCompulsoryInsurancePic() {
        return compulsoryInsurancePic;
    }

    public void setCompulsoryInsurancePic(String compulsoryInsurancePic) {
        this.compulsoryInsurancePic = compulsoryInsurancePic;
    }

    public String getTrailerPic() {
        return trailerPic;
    }

    public void setTrailerPic(String trailerPic) {
        this.trailerPic = trailerPic;
    }

    public String getTrailerNo() {
        return trailerNo;
    }

    public void setTrailerNo(String trailerNo) {
        this.trailerNo = trailerNo;
    }
}
