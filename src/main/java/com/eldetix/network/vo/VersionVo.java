/*
 * Carries the newest release offered to the app: version code and name, release notes, download
 * url and the mandatory-update flag.
 */
package com.eldetix.network.vo;

/**
 * Latest app version. isCoerce "1" means the update is mandatory.
 */
public class VersionVo {
    private String appType;
    private int versionCode;
    private String versionName;
    private String describe;
    private String appUrl;
    /**
     * A String, not a boolean: test with "1".equals(isCoerce), which also handles null.
     */
    private String isCoerce;

    public String getAppType() {
        return appType;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescribe() {
        return describe;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getIsCoerce() {
        return isCoerce;
    }
}
