/*
 * Read-only holder for one driver's audit record. It has no constructor with arguments and no
 * setters, so its private fields can only be filled by whatever deserialises the reply into them.
 * Any field missing from the reply stays null, and auditStatus stays 0. Each picture comes as a
 * pair, a *Pic field and its *Pub twin. The two fields are set independently, so a null in one
 * says nothing about the other.
 */
package com.eldetix.network.vo;

/**
 * Driver record with licence and certificate pictures. Names, numbers and mobile arrive
 * encrypted; the *Pub pictures are the public urls of the stored paths.
 */
public class DriverDetailVo {
    /**
     * auditStatus is a primitive int, so an absent value reads as 0 and cannot be told apart from
     * a real status of 0.
     */
    private int auditStatus;
    private String realName;
    private String identityCard;
    private String mobile;
    private String sex;
    private String drivingCard;
    /**
     * drivingLimit and drivingLimitStart are kept as unparsed strings, so any comparison or date
     * arithmetic must parse them first and handle text that does not parse.
     */
    private String drivingLimit;
    private String drivingLimitStart;
    private String quasiDriving;
    private String issuingAuthority;
    /**
     * Each picture is held twice, as a stored path here and in the *Pub field below. Changing how
     * pictures are read means keeping both fields of each pair in step.
     */
    private String idcardFrontPic;
    private String idcardFrontPicPub;
    private String idcardObversePic;
    private String idcardObversePicPub;
    private String driverLicenseOriginalPic;
    private String driverLicenseOriginalPicPub;
    private String driverLicenseSecondaryPic;
    private String driverLicenseSecondaryPicPub;
    private String qualificationPic;
    private String qualificationPicPub;

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public String getDrivingCard() {
        return drivingCard;
    }

    public String getDrivingLimit() {
        return drivingLimit;
    }

    public String getDrivingLimitStart() {
        return drivingLimitStart;
    }

    public String getQuasiDriving() {
        return quasiDriving;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public String getIdcardFrontPic() {
        return idcardFrontPic;
    }

    public String getIdcardFrontPicPub() {
        return idcardFrontPicPub;
    }

    public String getIdcardObversePic() {
        return idcardObversePic;
    }

    public String getIdcardObversePicPub() {
        return idcardObversePicPub;
    }

    public String getDriverLicenseOriginalPic() {
        return driverLicenseOriginalPic;
    }

    public String getDriverLicenseOriginalPicPub() {
        return driverLicenseOriginalPicPub;
    }

    public String getDriverLicenseSecondaryPic() {
        return driverLicenseSecondaryPic;
    }

    public String getDriverLicenseSecondaryPicPub() {
        return driverLicenseSecondaryPicPub;
    }

    public String getQualificationPic() {
        return qualificationPic;
    }

    public String getQualificationPicPub() {
        return qualificationPicPub;
    }
}
