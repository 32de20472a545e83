/*
 * Plain stand-in for the certificate-login SDK's closed signing helper (obfuscated name kept, as
 * CertificateLogin calls it): a(Map) writes the device facts as JSON; a(String) makes of it a JWT
 * (RS256) signed with the private key of the device certificate that a login kept (AccountAndPTwelve:
 * Base64 PKCS#12 data and its password), or null when there is no usable certificate.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.meltera.certificateloginlibrary.response.AccountAndPTwelve;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Map;

import org.json.JSONObject;

public class j {

    private final Context context;

    public j(Context context) {
        this.context = context;
    }

    public String a(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }

    public String a(String text) {
        AccountAndPTwelve certificate = AccountAndPTwelve.getAccountAndP(context);
        if (TextUtils.isEmpty(certificate.getP12Data())) {
            return null;
        }
        try {
            char[] password = certificate.getP12Pwd() == null ? new char[0] : certificate.getP12Pwd().toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(new ByteArrayInputStream(Base64.decode(certificate.getP12Data(), Base64.DEFAULT)), password);
            PrivateKey key = (PrivateKey) store.getKey(store.aliases().nextElement(), password);
            String signed = base64("{\"alg\":\"RS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                    + "." + base64(text.getBytes(StandardCharsets.UTF_8));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(signed.getBytes(StandardCharsets.UTF_8));
            return signed + "." + base64(signature.sign());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
