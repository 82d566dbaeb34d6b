package com.eldetix.network.vo;

/**
 * Reply of the captcha request; the app reads no field of it.
 */
public class CaptchaGetIt {
}
