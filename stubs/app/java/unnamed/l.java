/*
 * Plain stand-in for the certificate-login SDK's closed password encryptor (obfuscated name kept,
 * as CertificateLogin calls it): AES of the text with the MD5 of the key, Base64, the counterpart of
 * IdsBaseUtil.decrypt.
 */
package unnamed;

import android.util.Base64;

import com.meltera.certificateloginlibrary.certificatelogin.IdsBaseUtil;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public class l {

    public static String a(String plain, String key) {
        try {
            return Base64.encodeToString(IdsBaseUtil.aes(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
