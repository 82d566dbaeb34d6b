/*
 * Login request body that nests the mobile and password inside a UserInfo object under wlAccount,
 * not as top-level fields.
 */
package com.eldetix.network.paramvo;

/**
 * Login request: account, login type and the captcha verification.
 */
public class LoginParamVo {
    private int type;
    private String captchaVerification;
    private UserInfo wlAccount;

    public void setType(int type) {
        this.type = type;
    }

    public void setCaptchaVerification(String captchaVerification) {
        this.captchaVerification = captchaVerification;
    }

    public void setWlAccount(UserInfo wlAccount) {
        this.wlAccount = wlAccount;
    }

    /**
     * Static nested, so it is built on its own and then handed to setWlAccount; the password is
     * held as a plain string.
     */
    public static class UserInfo {
        private String mobile;
        private String password;

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
