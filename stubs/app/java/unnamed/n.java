/*
 * Plain stand-in for the certificate-login SDK's closed OTP generator (obfuscated name kept, as
 * CertificateLogin calls it): a 6-digit time-based one-time password (HMAC-SHA1 with the secret that
 * the login answered, over the 30-second time step and the text to sign, truncated as in RFC 4226).
 * The verification type does not change the code here.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class n {

    static final String SECRET_KEY = "otp_secret_jzyt_jwt_sdk";

    private final Context context;

    public n(Context context, int type) {
        this.context = context;
    }

    public String a(String signStr) throws Exception {
        String secret = u.a(context, SECRET_KEY);
        if (TextUtils.isEmpty(secret)) {
            throw new IllegalStateException("no OTP secret: log in first");
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        mac.update(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30000).array());
        byte[] hash = mac.doFinal(signStr == null ? new byte[0] : signStr.getBytes(StandardCharsets.UTF_8));
        int offset = hash[hash.length - 1] & 0xf;
        int code = ((hash[offset] & 0x7f) << 24 | (hash[offset + 1] & 0xff) << 16
                | (hash[offset + 2] & 0xff) << 8 | (hash[offset + 3] & 0xff)) % 1000000;
        return String.format(Locale.US, "%06d", code);
    }
}
