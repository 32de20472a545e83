/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns 32 uppercase hex characters, or null
 * when any exception occurs, including a null input.
 */
package com.talnelin.mdbh.utils;

import java.security.MessageDigest;

public class MD5Util {
    public static String MD5Encryption(String str) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] strTemp = str.getBytes("UTF-8");
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char buf[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended before the shift, so the mask keeps only the high
                // nibble, e.g. 0xAB gives A and then B.
                buf[k++] = hexDigits[byte0 >>> 4 & 0xf];
                buf[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(buf);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
