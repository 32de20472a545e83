/*
 * Performs the network calls of the login flow: SMS code request, SMS login, token refresh, device
 * check, binding, device status query and face verification. Each posts to an ApiUrls address
 * through the shared HttpClient and relays the ErrorResult or the parsed result to the caller's
 * ApiCallback. Requests read the current token and device id from LoginManager's LoginInfo, and
 * successful logins or refreshes write new tokens back to that object and to LoginInfoStore.
 * checkDevice and bind cache a certifyId in an instance field that faceVerified later consumes, so
 * they must run on the same LoginApi instance. Steps that need a valid token first are routed
 * through a TokenAwareApi wrapping this instance.
 */
package cn.net.talnelin.unify.login;

import android.app.Activity;
import android.text.TextUtils;

import cn.net.talnelin.unify.login.entity.LoginInfo;
import cn.net.talnelin.unify.login.entity.ReqCedeEntity;
import cn.net.talnelin.unify.login.entity.ReqSmsCedeLoginEntity;
import cn.net.talnelin.unify.login.entity.result.BaseResult;
import cn.net.talnelin.unify.login.entity.result.ErrorResult;
import cn.net.talnelin.unify.login.entity.result.SmsLoginResult;
import cn.net.talnelin.unify.login.face.FaceVerifier;
import cn.net.talnelin.unify.login.callback.ApiCallback;
import cn.net.talnelin.unify.login.callback.FaceVerifyCallback;
import cn.net.talnelin.unify.login.callback.ResultCallback;
import cn.net.talnelin.unify.login.service.DeviceService;
import cn.net.talnelin.unify.login.service.LoginService;
import cn.net.talnelin.unify.login.http.HttpClient;
import cn.net.talnelin.unify.login.util.LogUtil;
import cn.net.talnelin.ylog.YLog;
import cn.net.talnelin.ylog.upload.Callback2;
import cn.net.talnelin.ylog.upload.UploadManager;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 服务器交互接口定义，作为LoginManager的成员实现对服务器操作
 */
class LoginApi implements LoginService, DeviceService {

    /**
     * Certification id from the latest checkDevice or bind response. faceVerified uses it for one
     * attempt and then clears it, and a null or empty value makes faceVerified ask checkDevice
     * again.
     */
    private String certifyId;
    /**
     * Set only in the success callback of a log backup. A failed backup leaves it false, so a
     * later SMS code request tries again.
     */
    private boolean logReported;

    /**
     * Reports a finished face check to the server with the current token, device id and certify
     * id, and hands the server's BaseResult straight to the caller.
     */
    private void submitFaceCertify(final String certifyId, final ApiCallback<BaseResult> callback) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", LoginManager.getInstance().getLoginInfo().getAccessToken());
        map.put("deviceId", LoginManager.getInstance().getLoginInfo().getDeviceId());
        map.put("certifyId", certifyId);
        HttpClient.getInstance().post(ApiUrls.faceDescUrl, null, map, new ResultCallback<BaseResult>() {
            @Override
            public void onFailure(ErrorResult result) {
                LogUtil.logError(result);
                callback.onFailure(result);
            }

            @Override
            public void onResult(BaseResult result) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Completes an SMS login. The tokens are stored first, so that when expires_in is positive the
     * device check made through TokenAwareApi sees a future access-token time and does not try a
     * refresh. The check outcome is then merged into the login result.
     */
    private void handleSmsLogin(final SmsLoginResult smsResult, final ApiCallback<SmsLoginResult> callback) {
        saveTokens(smsResult);
        new TokenAwareApi(this).checkDevice(new ApiCallback<Map<String, String>>() {
            @Override
            public void onFailure(ErrorResult result) {
                LogUtil.logError(result);
                callback.onFailure(result);
            }

            @Override
            public void onSuccess(Map<String, String> result) {
                LogUtil.logDebug(result);
                String deviceId = result.get("deviceId");
                // A blank deviceId in the response keeps the previously known id, both in memory
                // and in storage.
                if (!TextUtils.isEmpty(deviceId)) {
                    LoginManager.getInstance().getLoginInfo().setDeviceId(deviceId);
                    LoginInfoStore lis = new LoginInfoStore();
                    lis.saveDeviceId(deviceId);
                }
                // Face verification is flagged exactly when the server returned a non-empty
                // certifyId; the whole response map is attached so callers can read its other
                // fields.
                smsResult.setNeedFaceVerified(!TextUtils.isEmpty(result.get("certifyId")));
                smsResult.setCheckResult(result);
                callback.onSuccess(smsResult);
            }
        });
    }

    private void saveTokens(SmsLoginResult smsLoginResult) {
        // The local expiry is three quarters of the server lifetime, so the token is refreshed
        // before the server rejects it. For example, expires_in 7200 s gives 7200 * 1000 * 0.75 =
        // 5,400,000 ms, that is 90 minutes from now. The float factor makes the product a float,
        // which is cast back to long.
        long accessTokenTime = System.currentTimeMillis() + (long) (smsLoginResult.getExpires_in() * 1000L * 0.75f);
        LogUtil.logDebug("ak过期时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(accessTokenTime));
        // The setters chain on the shared LoginInfo, so the in-memory state changes before it is
        // persisted. expiresIn is kept in milliseconds, while the response gives seconds.
        LoginInfo loginInfo = LoginManager.getInstance().getLoginInfo()
                .setAccessToken(smsLoginResult.getAccess_token())
                .setAccessTokenTime(accessTokenTime)
                .setExpiresIn(smsLoginResult.getExpires_in() * 1000L)
                .setRefreshToken(smsLoginResult.getRefresh_token());
        LoginInfoStore lis = new LoginInfoStore();
        lis.saveLoginInfo(loginInfo);
    }

    /**
     * Runs the on-device face check for the given certify id and, on success, reports it with
     * submitFaceCertify.
     */
    private void startFaceVerify(final Activity activity, final String finalCertifyId, final ApiCallback<BaseResult> callback) {
        FaceVerifier faceVerifier = new FaceVerifier(activity);
        faceVerifier.startVerify(finalCertifyId, new FaceVerifyCallback<Object, ErrorResult>() {
            @Override
            public void onFailure(ErrorResult result) {
                LogUtil.logError(result);
                // Verifier status 2006 is still reported to the server instead of failing locally;
                // every other failure goes straight to the caller.
                if (result.getStatus() == 2006) {
                    submitFaceCertify(finalCertifyId, callback);
                } else {
                    callback.onFailure(result);
                }
            }

            @Override
            public void onSuccess(Object result) {
                submitFaceCertify(finalCertifyId, callback);
            }
        });
    }

    /**
     * Runs two requests in sequence: the device status query and, only if it succeeds,
     * checkDevice. When both succeed the caller gets a BaseResult with status 0, so the check map
     * is not passed on, although its certifyId is still cached.
     */
    @Override
    public void checkDeviceLoginStatus(final ApiCallback<BaseResult> callback) {
        queryDeviceStatus(new ApiCallback<BaseResult>() {
            @Override
            public void onFailure(ErrorResult result) {
                LogUtil.logError(result);
                callback.onFailure(result);
            }

            @Override
            public void onSuccess(BaseResult result) {
                // Calls this instance's checkDevice directly, without a token check. When reached
                // through TokenAwareApi, the token has already been checked or refreshed.
                checkDevice(new ApiCallback<Map<String, String>>() {
                    @Override
                    public void onFailure(ErrorResult result) {
                        LogUtil.logError(result);
                        callback.onFailure(result);
                    }

                    @Override
                    public void onSuccess(Map<String, String> result) {
                        callback.onSuccess(new BaseResult().setStatus(0));
                    }
                });
            }
        });
    }

    /**
     * Asks the server about this device, sending the token, device id, a fixed ANDROID device
     * type, the face verifier's metadata and the configured app version. The certifyId from the
     * response overwrites the cached one, with null when the key is absent.
     */
    @Override
    public void checkDevice(final ApiCallback<Map<String, String>> callback) {
        FaceVerifier faceVerifier = new FaceVerifier(LoginManager.getInstance().getConfig().getContext());
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", LoginManager.getInstance().getLoginInfo().getAccessToken());
        params.put("deviceId", LoginManager.getInstance().getLoginInfo().getDeviceId());
        params.put("deviceType", "ANDROID");
        // The FaceVerifier is built from the application context here only to collect device
        // metadata.
        params.put("metaInfos", faceVerifier.getMetaInfo());
        params.put("appVersion", LoginManager.getInstance().getConfig().getAppVersion());
        HttpClient.getInstance().post(ApiUrls.checkUrl, null, params, new ResultCallback<Map<String, String>>() {
            @Override
            public void onFailure(ErrorResult result) {
                LogUtil.logError(result);
                callback.onFailure(result);
            }

            @Override
            public void onResult(Map<String, String> result) {
                certifyId = result.get("certifyId");
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Requests an SMS code and, whatever the outcome, also starts a log backup unless an earlier
     * backup has already succeeded.
     */
    @Override
    public void sendSmsCode(ReqCedeEntity reqCedeEntity, final ApiCallback<BaseResult> callback) {
        HttpClient.getInstance().post(ApiUrls.smsCodeUrl, null, reqCedeEntity, new ResultCallback<BaseResult>() {

            private void uploadLogs() {

                if (!logReported) {
                    UploadManager.getInstance().backupLogs(new Callback2<String, String>() {
                        @Override
                        public void onError(String error) {
                            LogUtil.logWarn(error);
                        }

                        @Override
                        public void onSuccess(String result) {
                            LogUtil.logDebug(result);
                            logReported = true;
                        }
                    });
                }

            }


            @Override
            public void onFailure(ErrorResult result) {
                LogUtil.logError(result);
                // On failure the logs are uploaded before the caller is told; on success the
                // caller is told first.
                uploadLogs();
                callback.onFailure(result);
            }

            @Override
            public void onResult(BaseResult result) {
                callback.onSuccess(result);
                uploadLogs();
            }
        });
    }

    /**
     * Exchanges the SMS code for tokens and tags the log library with the user code. It then hands
     * off to handleSmsLogin, so the caller's callback fires only after the follow-up device check.
     */
    @Override
    public void loginSmsCode(final ReqSmsCedeLoginEntity reqSmsLoginEntity, final ApiCallback<SmsLoginResult> callback) {
        HttpClient.getInstance().post(ApiUrls.tokenUrl, null, reqSmsLoginEntity, new ResultCallback<SmsLoginResult>() {
            @Override
            public void onResult(SmsLoginResult result) {
                YLog.getInstance().setUserCode(reqSmsLoginEntity.getUserCode());
                handleSmsLogin(result, callback);
            }

            @Override
            public void onFailure(ErrorResult result) {
                LogUtil.logError(result);
                callback.onFailure(result);
            }
        });
    }

    /**
     * Binds this device using the same token, device and metadata fields as checkDevice, but
     * without the app version. When the response data is a String it is cached as the certifyId
     * for faceVerified; any other data leaves the cached id as it was.
     */
    @Override
    public void bind(final ApiCallback<BaseResult> callback) {
        FaceVerifier faceVerifier = new FaceVerifier(LoginManager.getInstance().getConfig().getContext());
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", LoginManager.getInstance().getLoginInfo().getAccessToken());
        params.put("deviceId", LoginManager.getInstance().getLoginInfo().getDeviceId());
        params.put("deviceType", "ANDROID");
        params.put("metaInfos", faceVerifier.getMetaInfo());
        HttpClient.getInstance().post(ApiUrls.bindUrl, null, params, new ResultCallback<BaseResult>() {
            @Override
            public void onFailure(ErrorResult result) {
                LogUtil.logError(result);
                callback.onFailure(result);
            }

            @Override
            public void onResult(BaseResult result) {
                if (result.getData() instanceof String) {
                    certifyId = (String) result.getData();
                }
                callback.onSuccess(result);
            }
        });
    }

    /**
     * Refreshes the tokens with the stored refresh token. The response is saved exactly like a
     * login result, which also moves the local expiry time forward for TokenAwareApi.
     */
    @Override
    public void exchangeToken(final ApiCallback<SmsLoginResult> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("refresh_token", LoginManager.getInstance().getLoginInfo().getRefreshToken());
        params.put("grant_type", "refresh_token");
        HttpClient.getInstance().post(ApiUrls.refreshTokenUrl, null, params, new ResultCallback<SmsLoginResult>() {
            @Override
            public void onFailure(ErrorResult result) {
                LogUtil.logError(result);
                callback.onFailure(result);
            }

            @Override
            public void onResult(SmsLoginResult result) {
                saveTokens(result);
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 没有缓存的certifyId时，先调用一次checkDevice接口获取certifyId，再执行人脸认证。
     */
    public void faceVerified(final Activity activity, final ApiCallback<BaseResult> callback) {
        // The check goes through the token-aware wrapper, so an expired token is refreshed before
        // it.
        if (TextUtils.isEmpty(certifyId)) {
            new TokenAwareApi(LoginApi.this).checkDevice(new ApiCallback<Map<String, String>>() {
                @Override
                public void onFailure(ErrorResult result) {
                    LogUtil.logError(result);
                    callback.onFailure(result);
                }

                @Override
                public void onSuccess(Map<String, String> result) {
                    if (result == null) {
                        callback.onFailure(new ErrorResult(500, "服务异常！！ \ncheckDevice-> result is null."));
                        return;
                    }
                    String finalCertifyId = result.get("certifyId");
                    // An empty certifyId means the server asks for no verification; this is
                    // reported as success with status 0.
                    if (TextUtils.isEmpty(finalCertifyId)) {
                        callback.onSuccess(new BaseResult().setStatus(0).setMessage("已经认证过，无需再次认证!"));
                    } else {
                        startFaceVerify(activity, finalCertifyId, callback);
                    }
                }
            });
        } else {
            // The cached id is cleared right after the verifier starts, so each cached id serves
            // one attempt and the next call queries checkDevice again.
            startFaceVerify(activity, certifyId, callback);
            certifyId = null;
        }
    }


    /**
     * Posts the token and device id to the device status endpoint and passes the BaseResult on
     * without inspecting its status.
     */
    public void queryDeviceStatus(final ApiCallback<BaseResult> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", LoginManager.getInstance().getLoginInfo().getAccessToken());
        params.put("deviceId", LoginManager.getInstance().getLoginInfo().getDeviceId());
        HttpClient.getInstance().post(ApiUrls.deviceStatusUrl, null, params, new ResultCallback<BaseResult>() {
            @Override
            public void onFailure(ErrorResult result) {
                LogUtil.logError(result);
                callback.onFailure(result);
            }

            @Override
            public void onResult(BaseResult result) {
                callback.onSuccess(result);
            }
        });
    }

}
