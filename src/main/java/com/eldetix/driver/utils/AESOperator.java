/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using the single key held
 * in aesKey, and carries ciphertext as Base64 text. Each call builds its own Cipher, so the two
 * methods share only the key and the constants.
 */
package com.eldetix.driver.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESOperator {

	/*
	 * 加密用的Key 可以用26个字母和数字组成 此处使用AES-128-ECB加密模式，key需要为16位。
	 */
	private static String aesKey = "YOUR_AES_KEY_16B";
	private final static String CHARSET_NAME = "utf-8";
	private final static String DEFAULT_CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";// 默认的加密算法
	private final static String KEY_ALGORITHM = "AES";


	/**
	 * ecb 加密模式 不支持IV
	 */
	public static String encryptECB(String sKey) {
		try {
			Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
			byte[] raw = aesKey.getBytes();
			SecretKeySpec secretKeySpec = new SecretKeySpec(raw, KEY_ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
			byte[] bytes = cipher.doFinal(sKey.getBytes(CHARSET_NAME));
			// Base64.DEFAULT breaks lines every 76 characters and ends the output with a newline.
			String str = Base64.encodeToString(bytes, Base64.DEFAULT);
			return str;
		} catch (Exception e) {
			// Any failure yields null, so callers must check before using the result.
			return null;
		}
	}

	/**
	 * ecb 解密模式 不支持IV
	 */
	public static String decryptECB(String sKey) {

		try {
			byte[] raw = aesKey.getBytes("ASCII");
			SecretKeySpec skeySpec = new SecretKeySpec(raw, KEY_ALGORITHM);
			Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			byte[] original = cipher.doFinal(Base64.decode(sKey, Base64.DEFAULT));
			return new String(original, CHARSET_NAME);
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the input comes back unchanged, so text that was never encrypted
			// passes through as is.
			return sKey;
		}
	}
}
