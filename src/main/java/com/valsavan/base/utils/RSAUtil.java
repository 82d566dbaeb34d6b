/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 X.509 bytes and returns one-line
 * Base64. Every failure propagates as an exception.
 */
package com.valsavan.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加密（RSA/ECB/PKCS1Padding），公钥为Base64的X.509编码，结果为Base64
 */
public class RSAUtil {

    public static String encrypt(String publicKeyBase64, String data) throws Exception {
        // trim drops surrounding whitespace, and DEFAULT decoding also accepts line breaks inside
        // the key.
        byte[] keyBytes = Base64.decode(publicKeyBase64.trim(), Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 padding limits input to the key size minus 11 bytes, e.g. 245 bytes for a
        // 2048-bit key; longer data throws.
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
