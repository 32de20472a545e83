/*
 * Plain stand-in for the certificate-login SDK's closed fingerprint helper (obfuscated name kept,
 * as CertificateLogin calls it), over the platform's FingerprintManager: a(Context) tells whether
 * the device has a sensor with an enrolled finger; a(FingerAuthImpl, Context) asks for a finger and
 * hands the outcome (success, or the error that ended it) to the caller.
 */
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.meltera.certificateloginlibrary.callback.FingerAuthImpl;

public class f {

    public boolean a(Context context) {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    public void a(final FingerAuthImpl finger, Context context) {
        context.getSystemService(FingerprintManager.class).authenticate(null, new CancellationSignal(), 0,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        finger.onSuccess();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        finger.onFail(errorCode, String.valueOf(errString));
                    }
                }, null);
    }
}
