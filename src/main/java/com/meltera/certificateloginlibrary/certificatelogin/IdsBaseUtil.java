package com.meltera.certificateloginlibrary.certificatelogin;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 二维码信息解密：info 为 Base64 的 AES 密文，密钥为 key 的 MD5
 */
public class IdsBaseUtil {

    public static String decrypt(String info, String key) {
        try {
            return new String(aes(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(info, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("QR info can't be decrypted", e);
        }
    }

    /** AES (ECB, PKCS5 padding) keyed with the MD5 of key, set up for the given mode. */
    public static Cipher aes(int mode, String key) throws GeneralSecurityException {
        byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"));
        return cipher;
    }
}
