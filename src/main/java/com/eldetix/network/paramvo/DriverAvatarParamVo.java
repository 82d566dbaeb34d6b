/*
 * Pairs a userLogo value with a driverId and an accountId; all three are Strings, null until set
 * and returned exactly as stored.
 */
package com.eldetix.network.paramvo;

public class DriverAvatarParamVo {
    private String userLogo;

    private String driverId;

    private String accountId;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
