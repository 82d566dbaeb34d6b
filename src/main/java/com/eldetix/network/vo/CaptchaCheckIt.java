package com.eldetix.network.vo;

/**
 * Reply of the captcha check; the app reads no field of it.
 */
public class CaptchaCheckIt {
}
