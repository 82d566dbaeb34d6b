package com.eldetix.network.vo;

/**
 * Reply of the captcha check: the verification that later SMS and login calls carry.
 */
public class CaptchaCheckIt {
    private boolean result;
    private String captchaVerification;

    public boolean isResult() {
        return result;
    }

    public String getCaptchaVerification() {
        return captchaVerification;
    }
}
