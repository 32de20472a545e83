/*
 * Drives the certificate-login SDK through its public calls against a local HTTP backend. Each
 * test checks what reaches the caller's callbacks and what request bodies and headers the backend
 * recorded. Before each test, setUp grants the permissions the SDK checks, fixes the device's
 * ANDROID_ID and initialises the SDK with the backend's URL. Within the first test, SMS login must
 * come before certificate login, because the certificate login signs with the certificate that the
 * SMS login downloads and keeps. The QR tests go through scan, which runs the real capture screen,
 * shows its camera a rendered, encrypted code, and hands the capture result to the screen that
 * reports to the callback.
 */
package com.meltera.certificateloginlibrary.certificatelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.view.TextureView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.CameraManager;
import com.meltera.certificateloginlibrary.R;
import com.meltera.certificateloginlibrary.callback.AuthFaceCallback;
import com.meltera.certificateloginlibrary.callback.CertificateLoginCallback;
import com.meltera.certificateloginlibrary.callback.LiveBodyCallback;
import com.meltera.certificateloginlibrary.callback.ScanQRLoginCallback;
import com.meltera.certificateloginlibrary.request.AuthFaceBean;
import com.meltera.certificateloginlibrary.response.AccountAndPTwelve;
import com.minivision.livebodylibrary.MiniVisionLivebodyActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import standin.Screens;
import standin.StandInApplication;
import standin.backend.BackendStandIn;

/** The certificate-login SDK as a caller of the library drives it, against the certificate server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CertificateLoginTest {

    /**
     * Answers the SDK's requests. Tests override the answer for a path with answer and read back
     * the latest request to a path with last.
     */
    private BackendStandIn backend;
    /**
     * A plain started activity acting as the library's caller; its application receives the
     * permissions and its content resolver holds the device id.
     */
    private Activity caller;
    private CertificateLogin login;

    /** Records the SDK's answer, which arrives on the main thread. */
    static class Outcome implements CertificateLoginCallback, ScanQRLoginCallback, AuthFaceCallback, LiveBodyCallback {
        /**
         * Both start null, and await waits for either one to become non-null. A success delivered
         * as null would therefore never end the wait.
         */
        String success;
        Integer failure;
        String message;
        /**
         * Only the two-argument onFail sets this; it stays false when the one-argument form
         * reports.
         */
        boolean failedOnMainThread;

        @Override
        public void onSuccess(String result) {
            success = result;
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            // The failure code is assigned last because await stops as soon as failure is
            // non-null. That way the thread flag and the message are already recorded when a test
            // reads them.
            failedOnMainThread = Looper.myLooper() == Looper.getMainLooper();
            message = errorMsg;
            failure = errorCode;
        }

        @Override
        public void onFail(int errorCode) {
            failure = errorCode;
        }

        Outcome await() {
            Screens.waitUntil("the SDK's answer", () -> success != null || failure != null);
            // Returns itself so a test can read a field straight off the wait.
            return this;
        }
    }

    @Before
    public void setUp() {
        backend = StandInApplication.backend();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(caller.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // This value becomes the deviceId inside the signed hostId that the certificate login
        // sends.
        Settings.Secure.putString(caller.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Points the SDK at the backend's URL, so every request in the tests is recorded there.
        CertificateLogin.init(caller, "app-key", "app-secret", backend.url(), "ent-1");
        login = CertificateLogin.getInstance(caller);
    }

    @Test
    public void smsLogin_downloadsTheCertificate_thatCertificateLoginSignsWith() throws Exception {
        Outcome code = new Outcome();
        // The captcha request's JSON body must carry both the phone number and the appKey given to
        // init.
        login.getSMSCode("02100123", "13800138000", code);
        assertNull(code.await().failure);
        JSONObject codeBody = new JSONObject(backend.last("/public/mobile/send/captcha").body);
        assertEquals("13800138000", codeBody.getString("phoneNumber"));
        assertEquals("app-key", codeBody.getString("appKey"));

        Outcome sms = new Outcome();
        login.loginAndDownLoadCertificateBySMS("02100123", "123456", caller, sms);
        JSONObject answer = new JSONObject(sms.await().success);
        assertEquals("at-sms-1", answer.getJSONObject("accessTokenDto").getString("accessToken"));
        // The SMS login passes the access token on to the caller but leaves out the authKeyDto
        // part.
        assertFalse(answer.has("authKeyDto"));
        assertEquals("123456", new JSONObject(backend.last("/public/mobile/captcha/login").body).getString("captcha"));
        // After a successful SMS login the certificate is kept, and the OTP derived from it is six
        // digits.
        assertTrue(login.certExistence());
        assertTrue(login.getOTPNumber(0, "").matches("\\d{6}"));

        Outcome pki = new Outcome();
        login.startCertificateLogin(pki);
        assertEquals("at-pki-1", new JSONObject(pki.await().success).getJSONObject("accessTokenDto").getString("accessToken"));
        // hostId has three dot-separated parts, shaped like a JSON Web Token. The third part is a
        // URL-safe Base64 SHA256withRSA signature over the first two parts joined by a dot.
        String[] hostId = new JSONObject(backend.last("/public/mobile/pki_login").body).getString("hostId").split("\\.");
        AccountAndPTwelve kept = AccountAndPTwelve.getAccountAndP(caller);
        KeyStore store = KeyStore.getInstance("PKCS12");
        // The kept PKCS12 is Base64 data with its own password. The certificate under its first
        // alias verifies the signature, which shows the login signed with the downloaded key.
        store.load(new ByteArrayInputStream(Base64.getDecoder().decode(kept.getP12Data())), kept.getP12Pwd().toCharArray());
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(store.getCertificate(store.aliases().nextElement()));
        signature.update((hostId[0] + "." + hostId[1]).getBytes(StandardCharsets.UTF_8));
        assertTrue(signature.verify(Base64.getUrlDecoder().decode(hostId[2])));
        // The middle part decodes to JSON whose deviceId is the ANDROID_ID set in setUp.
        JSONObject device = new JSONObject(new String(Base64.getUrlDecoder().decode(hostId[1]), StandardCharsets.UTF_8));
        assertEquals("device-1", device.getString("deviceId"));
    }

    @Test
    public void smsLogin_refused_reachesTheFailureAndKeepsNoCertificate() {
        // The HTTP answer succeeds but its body carries errorNumber 403. That number must reach
        // onFail, with the first entry of errors as the message.
        backend.answer("POST", "/public/mobile/captcha/login", "{\"errorNumber\":403,\"errors\":[\"用户名或密码错误\"]}");
        Outcome sms = new Outcome();
        login.loginAndDownLoadCertificateBySMS("02100123", "000000", caller, sms);

        assertEquals(403, (int) sms.await().failure);
        assertEquals("用户名或密码错误", sms.message);
        // A refused login must leave no certificate behind.
        assertFalse(login.certExistence());
    }

    /**
     * A caller that keeps the SDK on its application context and starts the password login from
     * one of its screens: the login goes out to the certificate server and its answer reaches the
     * caller.
     */
    @Test
    public void passwordLogin_fromAnActivity_withTheSdkOnTheApplicationContext_reachesTheServer() {
        backend.answer("POST", "/public/mobile/bind_pki_device", "{\"errorNumber\":403,\"errors\":[\"用户名或密码错误\"]}");
        // The SDK instance is taken on the application context, while the activity itself goes to
        // downLoadCertificate.
        CertificateLogin onApplication = CertificateLogin.getInstance(caller.getApplicationContext());
        Outcome download = new Outcome();
        onApplication.downLoadCertificate(false, "02100123", "pass-1", caller, download);

        assertEquals(403, (int) download.await().failure);
        assertEquals("用户名或密码错误", download.message);
        // The username must appear in the bind request body, which shows the call still went out
        // from the application-context instance.
        assertTrue(backend.last("/public/mobile/bind_pki_device").body.contains("\"username\":\"02100123\""));
        CertificateLogin.getInstance(caller);
    }

    @Test
    public void liveBody_handsOnTheDetectedFace_andTheFaceCheckReachesTheServer() throws Exception {
        // The face file holds the three bytes 1, 2, 3. Base64 encodes them as AQID, the image
        // value checked at the end.
        File face = new File(caller.getFilesDir(), "face.jpg");
        Files.write(face.toPath(), new byte[] {1, 2, 3});
        // The detection activity is set to finish with result code 1 and this file's path.
        MiniVisionLivebodyActivity.setStandInResult(1, face.getPath());
        Outcome live = new Outcome();
        login.liveBody("02100123", "at-1", live);
        // liveBody opens LiveBodyResultActivity, which then starts the detection activity with the
        // username as an extra.
        LiveBodyResultActivity screen = Screens.follow(LiveBodyResultActivity.class);
        Intent detect = Screens.waitForStart(MiniVisionLivebodyActivity.class);
        assertEquals("02100123", detect.getStringExtra("username"));
        MiniVisionLivebodyActivity detector = Robolectric.buildActivity(MiniVisionLivebodyActivity.class, detect).setup().get();
        // The detector's result code and intent are delivered to the result screen as its activity
        // result. The screen then reports the path and finishes.
        shadowOf(screen).receiveResult(detect, shadowOf(detector).getResultCode(), shadowOf(detector).getResultIntent());
        assertEquals(face.getPath(), live.await().success);
        assertTrue(screen.isFinishing());

        // errorNumber 0 with result true is a passing face check, and the whole body comes back as
        // the success string.
        backend.answer("POST", "/api/enterprise/mobile/authFace", "{\"errorNumber\":0,\"errors\":[],\"result\":true}");
        Outcome check = new Outcome();
        login.authFace("at-1", new AuthFaceBean("02100123", Base64.getEncoder().encodeToString(Files.readAllBytes(face.toPath()))), check);
        assertTrue(check.await().success.contains("\"result\":true"));
        BackendStandIn.Request request = backend.last("/api/enterprise/mobile/authFace");
        // The access token given to authFace must go out as a Bearer Authorization header.
        assertEquals("Bearer at-1", request.headers.get("Authorization"));
        assertEquals("AQID", new JSONObject(request.body).getString("image"));
    }

    @Test
    public void qrScanLogin_scannedCodeIsDecodedAndConfirmed() throws Exception {
        backend.answer("POST", "/api/enterprise/mobile/qr_scan_confirm", "{\"errorNumber\":0,\"errors\":[]}");
        // The decrypted info carries type, code and state. Code and state must reach the confirm
        // request, sent with the token given to opScan.
        Outcome confirm = scan("{\"type\":\"oa\",\"code\":\"c-1\",\"state\":\"s-1\"}");

        assertNull(confirm.await().failure);
        BackendStandIn.Request request = backend.last("/api/enterprise/mobile/qr_scan_confirm");
        assertEquals("Bearer at-1", request.headers.get("Authorization"));
        JSONObject body = new JSONObject(request.body);
        assertEquals("c-1", body.getString("code"));
        assertEquals("s-1", body.getString("state"));
    }

    /**
     * A new-style code carries only a link; whatever its server answers, the caller hears a
     * failure, on the main thread: an error number the SDK does not know, a body that is not
     * JSON, or a failed request.
     */
    @Test
    public void qrScanLogin_linkServersUnknownErrorReachesTheFailure() throws Exception {
        // An errorNumber of 500 from the link's server must map to CodeUtil.SERVER_ERROR.
        backend.answer("GET", "/qr/link", "{\"errorNumber\":500,\"errors\":[\"系统繁忙\"]}");
        Outcome confirm = scan("{\"qrCodeLinkUrl\":\"" + backend.url() + "/qr/link\"}");
        assertEquals(CodeUtil.SERVER_ERROR, (int) confirm.await().failure);
        assertTrue("the failure came off the main thread", confirm.failedOnMainThread);
    }

    @Test
    public void qrScanLogin_linkServersPageThatIsNotJsonReachesTheFailure() throws Exception {
        // An HTML body where JSON is expected must map to CodeUtil.QR_ERROR, not to a server or
        // network error.
        backend.answer("GET", "/qr/link", "<html><body>502 Bad Gateway</body></html>");
        Outcome confirm = scan("{\"qrCodeLinkUrl\":\"" + backend.url() + "/qr/link\"}");
        assertEquals(CodeUtil.QR_ERROR, (int) confirm.await().failure);
    }

    @Test
    public void qrScanLogin_linkServerDown_failureArrivesOnTheMainThread() throws Exception {
        // An HTTP 502 with an empty body counts as a failed request and maps to
        // CodeUtil.NET_ERROR.
        backend.answer("GET", "/qr/link", 502, "");
        Outcome confirm = scan("{\"qrCodeLinkUrl\":\"" + backend.url() + "/qr/link\"}");
        assertEquals(CodeUtil.NET_ERROR, (int) confirm.await().failure);
        assertTrue("the failure came off the main thread", confirm.failedOnMainThread);
    }

    /** Starts the QR login and scans a code whose info decrypts to the given text. */
    private Outcome scan(String decrypted) throws Exception {
        Outcome outcome = new Outcome();
        login.opScan("at-1", outcome);
        // opScan opens QRResultActivity, which starts QRCaptureActivity with the intent read back
        // here.
        QRResultActivity result = Screens.follow(QRResultActivity.class);
        Intent scan = Screens.waitForStart(QRCaptureActivity.class);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registering camera 0 as back-facing gives the capture screen a camera to open under
        // Robolectric.
        ShadowCamera.addCameraInfo(0, back);
        // Every media source gets empty media info, so preparing the scan screen's beep does not
        // fail under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo());
        QRCaptureActivity capture = Robolectric.buildActivity(QRCaptureActivity.class, scan).setup().get();

        // The scanned text is JSON holding an authKey and an info field encrypted under that key;
        // the SDK must decrypt info back to the given text.
        show(capture, "{\"authKey\":\"qr-key\",\"info\":\"" + encrypt(decrypted, "qr-key") + "\"}");
        // The capture screen's result is handed to the result screen, which then makes the request
        // and calls the outcome.
        shadowOf(result).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return outcome;
    }

    /** Puts the QR code in front of the scan screen's camera, as one NV21 preview frame. */
    private static void show(QRCaptureActivity capture, String text) throws Exception {
        BarcodeView barcodeView = ((CompoundBarcodeView) capture.findViewById(R.id.idp_zxing_barcode_scanner)).getBarcodeView();
        TextureView texture = (TextureView) barcodeView.getChildAt(0);
        // getCameraManager is reached by reflection; it supplies both the preview size and the
        // camera.
        CameraManager camera = ReflectionHelpers.callInstanceMethod(barcodeView.getCameraInstance(), "getCameraManager");
        Screens.waitUntil("the camera", () -> camera.getNaturalPreviewSize() != null);
        SurfaceTexture surface = new SurfaceTexture(0);
        texture.setSurfaceTexture(surface);
        // Robolectric creates no surface by itself, so the texture listener is fired by hand. This
        // is what starts the preview.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());
        Screens.waitUntil("the preview", () -> shadowOf(camera.getCamera()).isPreviewing());
        Size size = camera.getNaturalPreviewSize();
        // A fixed mask: with masks 0, 1, 4 and 5 zxing's reader misses some codes of this frame, and
        // a link code's text carries the stand-in's port, which changes from run to run.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height / 2, size.height / 2,
                Collections.singletonMap(EncodeHintType.QR_MASK_PATTERN, 2));
        // An NV21 frame is a full-size luma plane followed by a chroma plane half its size. For a
        // 640×480 preview that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, so the frame carries no colour; the luma plane is overwritten
        // below.
        Arrays.fill(frame, (byte) 128);
        // The code is centred in the frame. For example, a 640×480 preview with a 240-pixel code
        // gives left 200 and top 120.
        int left = (size.width - code.getWidth()) / 2;
        int top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luma plane is written. Pixels outside the code stay white (255), which
                // gives the reader a quiet zone.
                boolean dark = x >= left && y >= top && x - left < code.getWidth() && y - top < code.getHeight()
                        && code.get(x - left, y - top);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        Camera device = camera.getCamera();
        // The same frame is pushed on every poll until a read makes the capture screen finish, so
        // a frame sent before the decoder is ready does not end the test.
        Screens.waitUntil("the code read", () -> {
            shadowOf(device).invokePreviewCallback(frame);
            return capture.isFinishing();
        });
    }

    private static String encrypt(String text, String key) throws Exception {
        // Uses ECB with PKCS5 padding. The key is the 16-byte MD5 digest of the key text, which
        // makes this AES-128, and the ciphertext is encoded as standard Base64.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
