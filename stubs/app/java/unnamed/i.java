/*
 * Plain stand-in for the certificate-login SDK's closed certificate store check (obfuscated name
 * kept, as CertificateLogin calls it): a certificate exists when a login has kept one
 * (AccountAndPTwelve).
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.meltera.certificateloginlibrary.response.AccountAndPTwelve;

public class i {

    public boolean a(Context context) {
        return !TextUtils.isEmpty(AccountAndPTwelve.getAccountAndP(context).getP12Data());
    }
}
