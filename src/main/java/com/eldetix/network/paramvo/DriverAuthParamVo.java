/*
 * Mutable holder for a driver's identity, license and qualification details, filled through
 * setters and read back through getters with no validation or conversion. All fields are Strings
 * that start as null except sex, an int that starts as 0. Dates, card numbers and picture
 * references are kept as plain text, so any format checks belong to the code that fills or reads
 * the object.
 */
package com.eldetix.network.paramvo;

public class DriverAuthParamVo {
    private String accountId;
    private String realName;
    private String identityCard;
    private String drivingCard;
    private String qualificationNo;
    private String IDcardFrontPic;
    private String IDcardObversePic;
    private String qualificationPic;
    /**
     * drivingLimitStart and drivingLimit are stored exactly as given; nothing checks their format
     * or how the two values relate to each other.
     */
    private String drivingLimitStart;
    private String drivingLimit;
    private String driverId;
    /**
     * Being a primitive int, sex reads as 0 when never set, so an unset value cannot be told apart
     * from an explicit 0; the String fields instead stay null.
     */
    private int sex;
    private String driverLicenseOriginalPic;
    private String driverLicenseSecondaryPic;
    private String driverLicenseThirdPic;

    /**
     * issuingAuthority and quasiDriving are plain text like the fields above, null until set.
     */
    private String issuingAuthority;

    private String quasiDriving;

    public String getDriverLicenseThirdPic() {
        return driverLicenseThirdPic;
    }

    public void setDriverLicenseThirdPic(String driverLicenseThirdPic) {
        this.driverLicenseThirdPic = driverLicenseThirdPic;
    }

    public String getQuasiDriving() {
        return quasiDriving;
    }

    public void setQuasiDriving(String quasiDriving) {
        this.quasiDriving = quasiDriving;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public String getDrivingLimitStart() {
        return drivingLimitStart;
    }

    public void setDrivingLimitStart(String drivingLimitStart) {
        this.drivingLimitStart = drivingLimitStart;
    }

    public String getDrivingLimit() {
        return drivingLimit;
    }

    public void setDrivingLimit(String drivingLimit) {
        this.drivingLimit = drivingLimit;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getDrivingCard() {
        return drivingCard;
    }

    public void setDrivingCard(String drivingCard) {
        this.drivingCard = drivingCard;
    }

    public String getQualificationNo() {
        return qualificationNo;
    }

    public void setQualificationNo(String qualificationNo) {
        this.qualificationNo = qualificationNo;
    }

    public String getIDcardFrontPic() {
        return IDcardFrontPic;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare
     * assignment reaches the field without needing this.
     */
    public void setIDcardFrontPic(String iDcardFrontPic) {
        IDcardFrontPic = iDcardFrontPic;
    }

    public String getIDcardObversePic() {
        return IDcardObversePic;
    }

    /**
     * Same pattern as setIDcardFrontPic: the lower-case parameter name keeps it from shadowing the
     * field.
     */
    public void setIDcardObversePic(String iDcardObversePic) {
        IDcardObversePic = iDcardObversePic;
    }

    public String getQualificationPic() {
        return qualificationPic;
    }

    public void setQualificationPic(String qualificationPic) {
        this.qualificationPic = qualificationPic;
    }

    public String getDriverLicenseOriginalPic() {
        return driverLicenseOriginalPic;
    }

    public void setDriverLicenseOriginalPic(String driverLicenseOriginalPic) {
        this.driverLicenseOriginalPic = driverLicenseOriginalPic;
    }

    public String getDriverLicenseSecondaryPic() {
        return driverLicenseSecondaryPic;
    }

    public void setDriverLicenseSecondaryPic(String driverLicenseSecondaryPic) {
        this.driverLicenseSecondaryPic = driverLicenseSecondaryPic;
    }
}
