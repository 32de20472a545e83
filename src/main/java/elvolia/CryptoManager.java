package elvolia;

import java.security.interfaces.RSAPublicKey;

public class CryptoManager {
    static {
        // Makes sure the native code behind the native methods is available
        NativeLoader.instance.load();
    }

    public RSAPublicKey publicKey;
    public byte[] nonce;
    public byte[] encryptedKey;
    public boolean enabled = true;

    public CryptoManager(String rsaPublicKeyModulusString,
                         boolean enabled) {
        try {
            this.publicKey = RsaUtil.parsePublicKey(rsaPublicKeyModulusString);
            // The 16-byte array from the native call becomes the nonce that is RSA-encrypted into
            // encryptedKey, so both fields always hold the same secret.
            this.nonce = a(16);
            this.encryptedKey = RsaUtil.encrypt(publicKey, nonce);
            // enabled is assigned last, so it is never set when setup fails.
            this.enabled = enabled;
        } catch (Exception e) {
            throw new IllegalArgumentException("fail to init crypto manager");
        }
    }

    // Returns a byte array of the given length
    public final native byte[] a(int length);

    public native byte[] a(byte[] body);
}
