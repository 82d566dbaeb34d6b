package com.eldetix.network.vo;

/**
 * Reply of the slide-puzzle captcha request: the background and the piece as Base64 PNGs.
 */
public class CaptchaGetIt {
    private String token;
    private String originalImageBase64;
    private String jigsawImageBase64;

    public String getToken() {
        return token;
    }

    public String getOriginalImageBase64() {
        return originalImageBase64;
    }

    public String getJigsawImageBase64() {
        return jigsawImageBase64;
    }
}
