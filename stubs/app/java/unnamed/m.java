/*
 * Plain stand-in for the certificate-login SDK's closed HTTP client (obfuscated name and overloads
 * kept, as CertificateLogin calls them): it POSTs the JSON body that CertificateLogin built to the
 * given URL of the certificate server, with the access token (when given) as a Bearer
 * Authorization header, and hands the server's answer to the callback on the main thread. An answer
 * whose errorNumber is not 0 goes to onFail(errorNumber, errors); no answer to onFail(NET_ERROR),
 * an HTTP error or a body that is no JSON object to onFail(SERVER_ERROR). The logins that download
 * the device certificate (bind_pki_device, captcha/login) keep it (authKeyDto: info = the Base64
 * PKCS#12 data, authKey = its password) with AccountAndPTwelve and the OTP secret in the SDK's
 * settings, and answer the login without the certificate (SMSLoginContainlessCertResponse).
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meltera.certificateloginlibrary.callback.AliFaceVerifyCallback;
import com.meltera.certificateloginlibrary.callback.AuthFaceCallback;
import com.meltera.certificateloginlibrary.callback.CertificateLoginCallback;
import com.meltera.certificateloginlibrary.callback.ISRealNameCallback;
import com.meltera.certificateloginlibrary.callback.OCRFaceCallback;
import com.meltera.certificateloginlibrary.callback.SMSCodeRegisterLoginCallback;
import com.meltera.certificateloginlibrary.callback.SMSRegisterCodeCallback;
import com.meltera.certificateloginlibrary.callback.ScanOpCallback;
import com.meltera.certificateloginlibrary.callback.ScanQRLoginCallback;
import com.meltera.certificateloginlibrary.callback.SensitiveDataCallback;
import com.meltera.certificateloginlibrary.callback.UpdateTelByOtherUserCallback;
import com.meltera.certificateloginlibrary.callback.UpdateTelSendSMSCallback;
import com.meltera.certificateloginlibrary.certificatelogin.CertificateLogin;
import com.meltera.certificateloginlibrary.certificatelogin.CodeUtil;
import com.meltera.certificateloginlibrary.request.ScanLoginBean;
import com.meltera.certificateloginlibrary.response.AccountAndPTwelve;
import com.meltera.certificateloginlibrary.response.BaseResponse2;
import com.meltera.certificateloginlibrary.response.SMSLoginContainlessCertResponse;
import com.meltera.certificateloginlibrary.response.SMSLoginResponse;

import java.io.IOException;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class m {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** pki_login */
    public void a(String url, String body, CertificateLoginCallback callback) {
        post(url, null, body, callback::onSuccess, callback::onFail);
    }

    /** bind_pki_device: login that downloads the certificate */
    public void a(String url, String body, CertificateLoginCallback callback, Activity activity) {
        post(url, null, body, answer -> keepCertificate(answer, callback, activity), callback::onFail);
    }

    /** device/remove_current: the certificate of the removed device is dropped */
    public void a(String url, String token, String body, CertificateLoginCallback callback) {
        post(url, token, body, answer -> {
            AccountAndPTwelve.cleanAccountAndP(CertificateLogin.getContext());
            callback.onSuccess(answer);
        }, callback::onFail);
    }

    public void a(String url, String token, String body, ScanQRLoginCallback callback, ScanLoginBean bean) {
        post(url, token, body, callback::onSuccess, callback::onFail);
    }

    public void a(String url, String token, String body, ScanOpCallback callback, ScanLoginBean bean) {
        post(url, token, body, callback::onSuccess, callback::onFail);
    }

    public void a(String url, String token, String body, AuthFaceCallback callback) {
        post(url, token, body, callback::onSuccess, callback::onFail);
    }

    public void a(String url, String token, String body, ISRealNameCallback callback) {
        post(url, token, body, callback::onSuccess, callback::onFail);
    }

    public void a(String url, String token, String body, OCRFaceCallback callback) {
        post(url, token, body, callback::onSuccess, callback::onFail);
    }

    public void a(String url, String token, String body, AliFaceVerifyCallback callback) {
        post(url, token, body, callback::onSuccess, callback::onFail);
    }

    public void a(String url, String token, String body, SensitiveDataCallback callback) {
        post(url, token, body, callback::onSuccess, callback::onFail);
    }

    public void a(String url, String body, SMSRegisterCodeCallback callback) {
        post(url, null, body, callback::onSuccess, callback::onFail);
    }

    public void a(String url, String body, SMSCodeRegisterLoginCallback callback) {
        post(url, null, body, callback::onSuccess, callback::onFail);
    }

    public void a(String url, String body, UpdateTelSendSMSCallback callback) {
        post(url, null, body, callback::onSuccess, callback::onFail);
    }

    public void a(String url, String body, UpdateTelByOtherUserCallback callback) {
        post(url, null, body, callback::onSuccess, callback::onFail);
    }

    /** onetimelogin: the scanned one-time login code is the body */
    public void b(String url, String ciphertext, String token, CertificateLoginCallback callback) {
        post(url, token, ciphertext, callback::onSuccess, callback::onFail);
    }

    /** send/captcha */
    public void b(String url, String body, CertificateLoginCallback callback) {
        post(url, null, body, callback::onSuccess, callback::onFail);
    }

    /** captcha/login: SMS login that downloads the certificate */
    public void b(String url, String body, CertificateLoginCallback callback, Activity activity) {
        a(url, body, callback, activity);
    }

    /** login/refresh */
    public void c(String url, String body, CertificateLoginCallback callback) {
        post(url, null, body, callback::onSuccess, callback::onFail);
    }

    private static void keepCertificate(String answer, CertificateLoginCallback callback, Activity activity) {
        SMSLoginResponse response = GSON.fromJson(answer, SMSLoginResponse.class);
        if (response.getAuthKeyDto() == null || TextUtils.isEmpty(response.getAuthKeyDto().getInfo())) {
            callback.onFail(CodeUtil.CERT_SAVE_ERROR, "no certificate in the answer");
            return;
        }
        String account = response.getUserInfo() == null ? null : response.getUserInfo().getAccountUuid();
        AccountAndPTwelve.storeAccountAndP(activity, new AccountAndPTwelve(account,
                response.getAuthKeyDto().getInfo(), response.getAuthKeyDto().getAuthKey()));
        u.a(activity, n.SECRET_KEY, response.getSecret());
        callback.onSuccess(GSON.toJson(new SMSLoginContainlessCertResponse(response)));
    }

    /** The answer's errorNumber and errors; null when the answer is no JSON object. */
    private static BaseResponse2 parse(String answer) {
        try {
            return GSON.fromJson(answer, BaseResponse2.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void post(String url, String token, String body, Consumer<String> success,
            BiConsumer<Integer, String> fail) {
        Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(JSON, body));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> fail.accept(CodeUtil.NET_ERROR, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String answer = response.body() == null ? "" : response.body().string();
                BaseResponse2 result = parse(answer);
                if (!response.isSuccessful() || result == null) {
                    String message = "HTTP " + response.code() + " " + answer;
                    main.post(() -> fail.accept(CodeUtil.SERVER_ERROR, message));
                } else if (result.getErrorNumber() != 0) {
                    String message = result.getErrors() == null ? "" : TextUtils.join(",", result.getErrors());
                    main.post(() -> fail.accept(result.getErrorNumber(), message));
                } else {
                    main.post(() -> success.accept(answer));
                }
            }
        });
    }
}
