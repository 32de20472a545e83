/*
 * Builds a fingerprint CryptoObject whose cipher is AES/CBC/PKCS7 with a key in the Android
 * KeyStore that requires user authentication. The constructor gets the keystore, key generator and
 * cipher from static providers that return null on failure. The CryptoObject is created only when
 * all three exist. A worker thread then generates the key, initialises that same cipher for
 * encryption, and passes the CryptoObject, or null, to the listener. getCryptoObject can be called
 * before that thread finishes, when the cipher is not yet initialised.
 */
package com.talnelin.mdbh.main.core;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Log;

import com.talnelin.mdbh.main.util.LogUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * function description:指纹验证中获取CryptoObject对象
 */
@TargetApi(Build.VERSION_CODES.M)
public class CryptoObjectCreator {

    /**
     * Wraps mCipher itself, so initialising mCipher later also readies this object. It stays null
     * if any provider failed.
     */
    private FingerprintManager.CryptoObject mCryptoObject;

    private KeyStore mKeyStore;
    private KeyGenerator mKeyGenerator;
    private Cipher mCipher;
    /**
     * createKey generates the key under this alias and initCipher fetches it back by the same
     * alias.
     */
    private static final String KEY_NAME = "crypto_object_fingerprint_key";

    /**
     * After this, getCryptoObject returns null.
     */
    public void onDestroy(){
        this.mCipher = null;
        this.mCryptoObject = null;
        this.mCipher = null;
        this.mKeyStore = null;
    }

    /**
     * Called once per constructor call, on the worker thread rather than the caller's thread.
     */
    public interface ICryptoObjectCreateListener{
        void onDataPrepared(FingerprintManager.CryptoObject cryptoObject);
    }

    public CryptoObjectCreator(ICryptoObjectCreateListener listener){
        this.mKeyStore = providesKeystore();
        this.mKeyGenerator = providesKeyGenerator();
        this.mCipher = providesCipher(mKeyStore);
        if (this.mKeyStore != null && this.mKeyGenerator != null && this.mCipher != null){
            // Built before any key exists; the cipher is only initialised later in prepareData.
            this.mCryptoObject = new FingerprintManager.CryptoObject(mCipher);
        }
        prepareData(listener);
    }



    /**
     * load(null) prepares the Android KeyStore without a stream. Because the key requires user
     * authentication, the cipher is used through a CryptoObject. Failures are rethrown unchecked
     * and caught in prepareData.
     */
    private void createKey() {
        try {
            this.mKeyStore.load(null);
            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder
            this.mKeyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            this.mKeyGenerator.generateKey();
        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException
                | CertificateException | IOException exc) {
            LogUtils.log(" Failed to createKey, e:"+ Log.getStackTraceString(exc));
            throw new RuntimeException(exc);
        }
    }

    /**
     * Returns false only when the key has been permanently invalidated; every other keystore or
     * key error is thrown.
     */
    private boolean initCipher() {
        try {
            this.mKeyStore.load(null);
            SecretKey key = (SecretKey) this.mKeyStore.getKey(KEY_NAME,
                    null);
            this.mCipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            LogUtils.log(" Failed to initCipher, e:"+ Log.getStackTraceString(e));
            return false;
        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            LogUtils.log(" Failed to initCipher, e :"+ Log.getStackTraceString(e));
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    private void prepareData(ICryptoObjectCreateListener createListener){
      // Key generation and cipher setup run off the caller's thread, and the constructor returns
      // at once.
      new Thread("FingerprintLogic:InitThread"){
          @Override
          public void run() {
              try {
                  // With no CryptoObject, the key work is skipped and the listener receives null.
                  if (mCryptoObject != null){
                      createKey();
                      if (!initCipher()){
                          LogUtils.log("Failed to init Cipher.");
                      }
                  }
              }catch (Exception e){
                  LogUtils.log(" Failed to init Cipher, e:"+ Log.getStackTraceString(e));
              }
              if (createListener != null){
                  createListener.onDataPrepared(mCryptoObject);
              }
          }
      }.start();
    }

    /**
     * The transformation matches the CBC block mode and PKCS7 padding the key is created with in
     * createKey. Any failure gives null.
     */
    public static Cipher providesCipher(KeyStore keyStore) {
        try {
            return Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/" +
                            KeyProperties.BLOCK_MODE_CBC + "/" +
                            KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (Throwable e) {
            return null;
        }
    }

    public static KeyGenerator providesKeyGenerator() {
        try {
            // Using the AndroidKeyStore provider stores the generated key in the keystore, where
            // initCipher looks it up.
            return KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore");
        } catch (Throwable t) {
            return null;
        }
    }

    public static KeyStore providesKeystore() {
        try {
            return KeyStore.getInstance("AndroidKeyStore");
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The returned cipher is ready only once the listener has been called.
     */
    public FingerprintManager.CryptoObject getCryptoObject(){
        return this.mCryptoObject;
    }
}
