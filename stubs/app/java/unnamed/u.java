/*
 * Plain stand-in for the certificate-login SDK's closed settings store (obfuscated name kept, as
 * CertificateLogin calls it): the SDK's settings (app key and secret, certificate server, enterprise
 * id, OTP secret) as strings in one private SharedPreferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class u {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jzyt_jwt_sdk", Context.MODE_PRIVATE);
    }

    public static void a(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The stored value, null when none was stored. */
    public static String a(Context context, String key) {
        return prefs(context).getString(key, null);
    }
}
