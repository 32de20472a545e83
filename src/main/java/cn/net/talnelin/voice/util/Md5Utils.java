/*
 * Computes MD5 digests and renders them as lowercase hexadecimal strings.
 */
package cn.net.talnelin.voice.util;

import java.security.MessageDigest;

public class Md5Utils {

    public static String toMd5Hex(byte[] data) {
        StringBuilder stringBuilder = new StringBuilder();

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            md5.update(data);

            byte[] md5Bytes = md5.digest();
            for (int i=0; i < md5Bytes.length; i++){
                String str = Integer.toHexString(md5Bytes[i] & 0xFF);

                // Pads single-digit values so every byte yields two characters, e.g. 0x0A gives
                // "a" then "0a", keeping a full digest at 32 characters.
                if (str.length() == 1) {
                    stringBuilder.append("0");
                }

                stringBuilder.append(str);
            }

        } catch (Exception e) { }

        return stringBuilder.toString();
    }

    public static String md5Hex(String password) {
        // The string's bytes come from the platform default charset.
        return toMd5Hex(password.getBytes());
    }
}
