/*
 * Plain stand-in for the certificate-login SDK's closed QR-code decryptor (obfuscated name kept, as
 * CertificateLogin calls it): a QR fragment is decrypted as the SDK's screens decrypt QR info
 * (IdsBaseUtil), with the enterprise's app secret from the SDK's settings as the key.
 */
package unnamed;

import android.content.Context;

import com.meltera.certificateloginlibrary.certificatelogin.IdsBaseUtil;

public class t {

    public String a(String ciphertext, Context context) {
        return IdsBaseUtil.decrypt(ciphertext, u.a(context, "app_secret_jzyt_jwt_sdk"));
    }
}
