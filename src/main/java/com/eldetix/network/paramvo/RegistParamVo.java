/*
 * Registration request body of four strings, filled through setters only. Nothing here checks the
 * format of the mobile, code or id card, and the password is kept as plain text.
 */
package com.eldetix.network.paramvo;

/**
 * Registration of a new driver account.
 */
public class RegistParamVo {
    private String mobile;
    private String password;
    private String verificationCode;
    private String identityCard;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }
}
