/*
 * Holds licence fields as four plain strings with getters only.
 */
package com.eldetix.network.vo;

/**
 * Fields read from a driving licence photo.
 */
public class DriveLicenseVo {
    private String quasiDriving;
    /**
     * The start and end of the validity period stay unparsed text; no date check happens here.
     */
    private String drivingLimitStart;
    private String drivingLimitEnd;
    private String issuingAuthority;

    public String getQuasiDriving() {
        return quasiDriving;
    }

    public String getDrivingLimitStart() {
        return drivingLimitStart;
    }

    public String getDrivingLimitEnd() {
        return drivingLimitEnd;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }
}
