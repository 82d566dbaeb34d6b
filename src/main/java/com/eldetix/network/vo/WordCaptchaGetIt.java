package com.eldetix.network.vo;

/**
 * Reply of the word captcha request; the app reads no field of it.
 */
public class WordCaptchaGetIt {
}
