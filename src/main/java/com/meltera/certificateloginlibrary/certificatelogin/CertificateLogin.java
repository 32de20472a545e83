/*
 * Provides device binding, login, token refresh, QR-scan confirmation, SMS and face-check requests
 * against a configured server. Static init keeps the app key, secret, host and enterprise id in
 * static fields and also hands each one to u.a under a fixed key, and getInstance returns one
 * shared instance tied to the latest Context. Most operations read those keyed values back with
 * u.a, check them, and build a JSON body. The body is either written by hand, with jsonText
 * escaping caller input, or made by Gson from a bean, and it is posted to a path under the stored
 * host through a new m. Scan flows register a QRCallback on QRResultActivity before they launch
 * that activity, so the callback is in place when the result arrives.
 */
package com.meltera.certificateloginlibrary.certificatelogin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meltera.certificateloginlibrary.callback.AliFaceVerifyCallback;
import com.meltera.certificateloginlibrary.callback.AuthFaceCallback;
import com.meltera.certificateloginlibrary.callback.CertificateLoginCallback;
import com.meltera.certificateloginlibrary.callback.FingerAuthImpl;
import com.meltera.certificateloginlibrary.callback.ISRealNameCallback;
import com.meltera.certificateloginlibrary.callback.LiveBodyCallback;
import com.meltera.certificateloginlibrary.callback.OCRFaceCallback;
import com.meltera.certificateloginlibrary.callback.QRInfoCallback;
import com.meltera.certificateloginlibrary.callback.SMSCodeRegisterLoginCallback;
import com.meltera.certificateloginlibrary.callback.SMSRegisterCodeCallback;
import com.meltera.certificateloginlibrary.callback.ScanOpCallback;
import com.meltera.certificateloginlibrary.callback.ScanQRLoginCallback;
import com.meltera.certificateloginlibrary.callback.SensitiveDataCallback;
import com.meltera.certificateloginlibrary.callback.UpdateTelByOtherUserCallback;
import com.meltera.certificateloginlibrary.callback.UpdateTelSendSMSCallback;
import com.meltera.certificateloginlibrary.certificatelogin.QRResultActivity.QRCallback;
import com.meltera.certificateloginlibrary.request.AuthFaceBean;
import com.meltera.certificateloginlibrary.request.ScanLoginBean;
import com.meltera.certificateloginlibrary.response.PostScanBean;
import com.meltera.certificateloginlibrary.response.ScanData;
import com.meltera.certificateloginlibrary.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.f;
import unnamed.i;
import unnamed.j;
import unnamed.l;
import unnamed.m;
import unnamed.n;
import unnamed.t;
import unnamed.u;

/**
 * 基于jwt登录
 */

public class CertificateLogin {

  /**
   * Every branch of verifyPermissions passes this array as the request list, whichever check
   * failed.
   */
  private static String[] PERMISSIONS_STORAGE = {
      "",
      "",
      "",
      ""
  };

  private static final String TAG = "CertificateLogin";

  /**
   * getInstance creates this lazily and nothing resets it, so all callers share one instance and
   * its fingerprintSecurity field.
   */
  private static CertificateLogin mCertificateLogin;
  /**
   * init and every getInstance call overwrite this, so the last Context passed is used for every
   * later request, activity start and u.a call.
   */
  private static Context mContext;
  /**
   * The first openFingerSecurity call creates this, and that instance reuses it afterwards.
   */
  private f fingerprintSecurity;
  /**
   * These static settings mirror what initAppInfo hands to u.a. Several methods reload them
   * through u.a and overwrite them before checking, so they hold the most recent load and not only
   * what init received.
   */
  private static String mAppKey;
  private static String mAppSecret;
  private static String mHost;
  private static String mEnterpriseId;
  private static String DETAIL_VERSION = "1.16.5";
  private static final Gson JSON_STRING_WRITER = new GsonBuilder().disableHtmlEscaping().create();

  /**
   * Turns a value into the escaped inside of a JSON string, ready to splice between hand-written
   * quotes. Gson encodes it as a quoted literal and the substring drops the first and last
   * characters, which are those quotes. Example: a, quote, b encodes to "a\"b" and comes back as
   * a\"b. Null gives the four letters null, which land in the body as quoted text, not as a JSON
   * null.
   */
  private static String jsonText(String value) {
    if (value == null) {
      return "null";
    }
    String quoted = JSON_STRING_WRITER.toJson(value);
    return quoted.substring(1, quoted.length() - 1);
  }

  /**
   * When no Context has been set, this throws IllegalArgumentException instead of returning null.
   */
  public static Context getContext() {
    errorContext();
    return mContext;
  }

  /**
   * 初始化sdk
   */
  public static void init(Context context, String appKey, String appSecret, String host,
      String enterpriseId) {
    // The fields are assigned before validation. An empty argument therefore throws after the
    // statics already hold it, but before initAppInfo passes anything to u.a.
    mContext = context;
    mAppKey = appKey;
    mAppSecret = appSecret;
    mHost = host;
    mEnterpriseId = enterpriseId;
    errorContext();
    errorAppInfo();
    initAppInfo(appKey, appSecret, host, enterpriseId);
    // ScanData gets the same context here and again from the constructor through initSecretMap.
    ScanData.setMapInfo(context);
  }

  /**
   * 获取sdk版本
   */
  public static String detailVersion() {

    return DETAIL_VERSION;
  }

  /**
   * Hands each value to u.a with the key string that later methods pass to the two-argument u.a to
   * read it back. It checks nothing itself, so a direct call bypasses the empty checks that init
   * performs.
   */
  public static void initAppInfo(String appKey, String appSecret, String host, String enterpriseId) {
    u.a(mContext, "", appKey);
    u.a(mContext, "app_secret_jzyt_jwt_sdk", appSecret);
    u.a(mContext, "token_server_path_jzyt_jwt_sdk", host);
    u.a(mContext, "enterprise_id_jzyt_jwt_sdk", enterpriseId);
  }

  /**
   * Checks key, secret, host and enterprise id in that order and throws at the first null or empty
   * one, so the message names only that value.
   */
  private static void errorAppInfo() {
    if (TextUtils.isEmpty(mAppKey)) {
      throw new IllegalArgumentException("appKey is null");
    }
    if (TextUtils.isEmpty(mAppSecret)) {
      throw new IllegalArgumentException("appSecret is null");
    }
    errorHost();
    errorEnterpriseId();
  }

  private static void errorHost() {
    if (TextUtils.isEmpty(mHost)) {
      throw new IllegalArgumentException("host is null");
    }
  }

  private static void errorEnterpriseId() {
    if (TextUtils.isEmpty(mEnterpriseId)) {
      throw new IllegalArgumentException("enterpriseId is null");
    }
  }

  /**
   * Reached only through getInstance, which has just set and checked mContext; initSecretMap
   * relies on that.
   */
  private CertificateLogin() {
    initSecretMap();
  }

  /**
   * 单例模式获取CertificateLogin
   *
   * @param context context
   * @return CertificateLogin
   */
  public static CertificateLogin getInstance(Context context) {
    // The Context is replaced even when the instance already exists.
    mContext = context;
    errorContext();
    // The test is repeated inside the lock so that a thread which waited for the lock does not
    // build a second instance.
    if (mCertificateLogin == null) {
      synchronized (CertificateLogin.class) {
        if (mCertificateLogin == null) {
          mCertificateLogin = new CertificateLogin();
        }
      }
    }
    return mCertificateLogin;
  }

  /**
   * 登录并下载证书
   *
   * @param isEWM 是否扫码
   * @param id 用户名
   * @param passWord 密码
   * @param listener 回调监听
   */
  public void downLoadCertificate(boolean isEWM, String id, String passWord, final Activity activity,
      final CertificateLoginCallback listener) {
    errorContext();
    // The enterprise id is read back through u.a rather than taken from the static field, and it
    // overwrites that field before the empty check.
    String enterpriseId = u.a(mContext, "enterprise_id_jzyt_jwt_sdk");
    mEnterpriseId = enterpriseId;
    errorEnterpriseId();
    // With scanning, the QR result string becomes the ciphertext for startDownLoadCertificate.
    // Without scanning, that call gets no scanned value.
    if (isEWM) {
      verifyCamera(activity);
      // The callback is registered before the activity starts so the scan result has a receiver. A
      // failure reaches the listener with its code and an empty message.
      QRResultActivity.setQRCallback(new QRCallback() {
        @Override
        public void onSuccess(String result) {
          startDownLoadCertificate(result, enterpriseId, id, passWord, listener, activity);
        }

        // Decoded scan beans are ignored in this flow; only the raw result string is used.
        @Override
        public void onScanSuccess(ScanLoginBean bean) {

        }

        @Override
        public void onFail(int errorCode) {
          listener.onFail(errorCode, "");
        }
      });
      Intent start = new Intent(mContext, QRResultActivity.class);
      mContext.startActivity(start);
    } else {
      startDownLoadCertificate("", enterpriseId, id, passWord, listener, activity);
    }
  }

  /**
   * 是否开启了相机权限
   *
   * @param activity activity
   * @return true 有权限、false 没有权限
   */
  private boolean verifyCamera(Activity activity) {
    // Returns false after requesting permission. The request is asynchronous, so any grant arrives
    // later through the activity's permission result. Any exception from the check is rethrown as
    // IllegalStateException.
    try {
      //检测是否有相机权限
      int permission = ContextCompat.checkSelfPermission(activity,
          Manifest.permission.CAMERA);
      if (permission != PackageManager.PERMISSION_GRANTED) {

        //若无有关权限则申请权限
        ActivityCompat.requestPermissions(activity,
            new String[]{},
            1);
        return false;
      }
      return true;
    } catch (Exception e) {
      throw new IllegalStateException("your app don't have CAMERA PERMISSION");
    }
  }

  /**
   * 解密二维码
   *
   * @param ciphertext 加密的二维码片段
   * @return 解密信息
   */
  public String decryptQRCode(String ciphertext) {
    errorContext();
    // Delegates to a new t with the stored context.
    return new t().a(ciphertext, mContext);
  }

  /**
   * 扫码授权
   *
   * @param useId 用户id
   * @param scanLoginBean 解密的二维码
   * @param scanQRLoginCallback 回调
   */
  public void qrScanConfirm(String useId, ScanLoginBean scanLoginBean,
      ScanQRLoginCallback scanQRLoginCallback) {
    Gson gson = new Gson();
    // The device id fills both the third and the fourth PostScanBean argument. Gson then
    // serialises the bean, and the body, user id and original bean go to m.a.
    PostScanBean postScanBean = new PostScanBean(scanLoginBean.getCode(), scanLoginBean.getState(),
        DeviceUtils.getDeviceId(mContext), DeviceUtils.getDeviceId(mContext), "ANDROID");
    String body = gson.toJson(postScanBean);
    // The host is read through u.a at call time, not from mHost.
    String url = u.a(mContext, "token_server_path_jzyt_jwt_sdk") + "/api/enterprise/mobile/qr_scan_confirm";
    new m().a(url, useId, body, scanQRLoginCallback,
        scanLoginBean);
  }

  /**
   * 手机扫码一次性登录，不保存密码
   *
   * @param accessToken accessToken
   * @param ciphertext 扫码后的加密信息
   * @param oneTimeLoginCallback 回调
   */
  public void oneTimeLogin(String accessToken, final String ciphertext,
      final CertificateLoginCallback oneTimeLoginCallback) {
    final String url = u.a(mContext, "token_server_path_jzyt_jwt_sdk") + "/api/enterprise/mobile/onetimelogin";
    // The ciphertext and token are passed on as they are; no JSON body is built here.
    new m().b(url, ciphertext, accessToken, oneTimeLoginCallback);
  }


  /**
   * 扫码授权  包含扫码和授权
   *
   * @param accessToken accessToken
   * @param listener 回调
   */
  public void opScan(final String accessToken, final ScanQRLoginCallback listener) {

    // A raw result string goes straight to the listener, while a decoded bean triggers the
    // confirmation request.
    QRResultActivity.setQRCallback(new QRCallback() {
      @Override
      public void onSuccess(String result) {

        listener.onSuccess(result);

      }

      @Override
      public void onScanSuccess(ScanLoginBean scanLoginBean) {

        m controller = new m();
        // Only beans whose isQrType is false are confirmed. For true, nothing is sent and the
        // listener is not called; opSensitiveData handles that case instead.
        if (!scanLoginBean.isQrType()) {
          Gson gson = new Gson();
          PostScanBean postScanBean = new PostScanBean(scanLoginBean.getCode(),
              scanLoginBean.getState(), DeviceUtils.getDeviceId(mContext),
              DeviceUtils.getDeviceId(mContext), "ANDROID");
          String body = gson.toJson(postScanBean);
          String url = u.a(mContext, "token_server_path_jzyt_jwt_sdk") + "/api/enterprise/mobile/qr_scan_confirm";
          controller.a(url, accessToken, body, listener, scanLoginBean);
        }
      }

      @Override
      public void onFail(int errorCode) {
        listener.onFail(errorCode, "");

      }
    });
    Intent start = new Intent(mContext, QRResultActivity.class);
    mContext.startActivity(start);
  }

  /**
   * 下载证书
   */
  private void startDownLoadCertificate(String ciphertext, String enterpriseId, String username,
      String password, CertificateLoginCallback listener, Activity activity) {
    // When a permission is missing, verifyPermissions has already issued a request and the caller
    // gets onFail with code 1. The download has to be started again once the user grants it.
    if (verifyPermissions(activity)) {
      // Only the l.a result of the password, not the argument itself, goes into the body.
      final String pwd = l.a(password, "");

      String deviceId = DeviceUtils.getDeviceId(mContext);
      String deviceName = DeviceUtils.getDeviceName();

      // Device id, device name and enterprise id are inserted without jsonText, while ciphertext,
      // pwd and username are escaped. simId repeats the device id.
      String bodyBase = "{\"deviceId\":\"" + deviceId
          + "\",\"deviceName\":\""
          + deviceName
          + "\",\"enterpriseId\":\""
          + enterpriseId
          + ""
          +
          jsonText(ciphertext) +
          "" + jsonText(pwd)
          + "\",\"simId\":\""
          + DeviceUtils.getDeviceId(mContext)
          + "\",\"type\":\"ANDROID\",\"username\":\"" + jsonText(username) + "\"}";

      String url =
          u.a(mContext, "token_server_path_jzyt_jwt_sdk") + "/public/mobile/bind_pki_device";

      if (TextUtils.isEmpty(url)) {
        throw new IllegalArgumentException("your url is null!");
      }
      // This overload of m.a also receives the activity, along with the body and listener.
      new m().a(url, bodyBase, listener, activity);
    } else {
      listener.onFail(1, "未获得手机相应权限!");
    }
  }

  /**
   * 简化接口,内部获取接口
   */
  private void initSecretMap() {
    // Runs once per instance, from the constructor.
    errorContext();
    ScanData.setMapInfo(mContext);
  }

  /**
   * Most public entry points call this first, so a missing Context fails with this descriptive
   * exception before any request is built.
   */
  private static void errorContext() {
    if (mContext == null) {
      throw new IllegalArgumentException("certificate_login_library's context is null , please "
          + "initialize CertificateLogin's context. eg:CertificateLogin.init(context)!");
    }
  }

  /**
   * 是否开启了文件读写权限以及读手机的权限
   *
   * @param activity activity
   * @return true 有权限、false 没有权限
   */
  public static boolean verifyPermissions(Activity activity) {

    // Checks phone state, write storage, read storage and camera in that order and stops at the
    // first one not granted. It then requests permissions with code 2, 3, 3 or 1 respectively and
    // returns false. Example: phone state granted but write storage denied gives a request with
    // code 3 and false, and the camera is not checked on that call. It returns true only when all
    // four are granted.
    try {
      //检测是否有读手机的权限
      int permission = ContextCompat.checkSelfPermission(activity,
          Manifest.permission.READ_PHONE_STATE);
      if (permission != PackageManager.PERMISSION_GRANTED) {
        //若无有关权限则申请权限
        ActivityCompat.requestPermissions(activity,
            PERMISSIONS_STORAGE,
            2);
        return false;
      }

      //检测是否有读写存储的权限
      int permission1 = ContextCompat.checkSelfPermission(activity,
          Manifest.permission.WRITE_EXTERNAL_STORAGE);
      if (permission1 != PackageManager.PERMISSION_GRANTED) {
        //若无有关权限则申请权限
        ActivityCompat.requestPermissions(activity,
            PERMISSIONS_STORAGE,
            3);
        return false;
      }

      int permission2 = ContextCompat.checkSelfPermission(activity,
          Manifest.permission.READ_EXTERNAL_STORAGE);
      if (permission2 != PackageManager.PERMISSION_GRANTED) {


        //若无有关权限则申请权限
        ActivityCompat.requestPermissions(activity,
            PERMISSIONS_STORAGE,
            3);
        return false;
      }

      //检测是否有相机权限
      int permission3 = ContextCompat.checkSelfPermission(activity,
          Manifest.permission.CAMERA);
      if (permission3 != PackageManager.PERMISSION_GRANTED) {

        //若无有关权限则申请权限
        ActivityCompat.requestPermissions(activity,
            PERMISSIONS_STORAGE,
            1);
        return false;
      }

      return true;
    } catch (Exception e) {
      // Any exception thrown while checking or requesting is wrapped in this
      // IllegalStateException.
      throw new IllegalStateException(
          "your app don\'t have WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE and "
              + "READ_PHONE_STATE PERMISSION");
    }
  }

  /**
   * 打开指纹认证
   */
  public void openFingerSecurity(FingerAuthImpl finger) {
    errorContext();
    if (fingerprintSecurity == null) {
      fingerprintSecurity = new f();
    }
    // finger is handed to the second f call only when f.a for the context returns true. Otherwise
    // this method never passes it on.
    boolean mark = fingerprintSecurity.a(mContext);
    if (mark) {
      fingerprintSecurity
          .a(finger, mContext
          );
    }
  }

  /**
   * 使用pki证书登录
   */
  public void startCertificateLogin(CertificateLoginCallback callback) {
    errorContext();
    // The enterprise id is reloaded through u.a and must be non-empty before the body is built.
    mEnterpriseId = u.a(mContext, "enterprise_id_jzyt_jwt_sdk");
    errorEnterpriseId();
    // All three device-id entries carry the same value, and the timestamp is taken at call time.
    Map<String, Object> map = new HashMap<>();
    map.put("deviceId", DeviceUtils.getDeviceId(mContext));
    map.put("pushId", DeviceUtils.getDeviceId(mContext));

    map.put("timestamp", System.currentTimeMillis());
    map.put("simId", DeviceUtils.getDeviceId(mContext));
    j cipherUtils = new j(mContext);
    // hostId comes from passing the map through j twice: first the map overload of a, then the
    // overload that takes that result.
    String hostId = cipherUtils.a(cipherUtils.a(map));
    String bodyBase = "{\"appKey\":\"" + u.a(mContext, "") + "\",\"appSecret\":\""
        + u.a(mContext, "app_secret_jzyt_jwt_sdk") + "\",\"enterpriseId\":\"" + mEnterpriseId + "\",\"hostId\":\"" + hostId
        + "\"" + ",\"latitude\":\"\",\"longitude\":\"\",\"macAddress\":\"\",\"type\":\"ANDROID\"}";
    m controller = new m();

    controller.a(u.a(mContext, "token_server_path_jzyt_jwt_sdk") + "/public/mobile/pki_login",
        bodyBase, callback);

  }

  /**
   * 注销当前设备的登录信息
   */
  public void removeCurrentDevice(String accessToken, CertificateLoginCallback callback) {
    errorContext();
    m controller = new m();
    // Only the device id goes into the body; the token goes to m.a as a separate argument.
    String bodyBase = "{\"deviceId\":\"" + DeviceUtils.getDeviceId(mContext) + "\"}";
    controller.a(u.a(mContext, "token_server_path_jzyt_jwt_sdk") + "/api/enterprise/mobile/device/remove_current",
        accessToken, bodyBase, callback);
  }

  /**
   * @param scanLoginBean 扫码的二维码信息
   * @param type 提交给服务端的扫码标志
   * @param accessToken 用户token
   * @param callback 回调
   */
  public static void getScanOp(ScanLoginBean scanLoginBean, boolean type, String accessToken,
      ScanOpCallback callback) {
    // Static, so it works without getInstance once init or getInstance has set the Context. type
    // becomes the sixth PostScanBean argument.
    errorContext();
    m controller = new m();
    Gson gson = new Gson();
    PostScanBean postScanBean = new PostScanBean(scanLoginBean.getCode(), scanLoginBean.getState(),
        DeviceUtils.getDeviceId(mContext), DeviceUtils.getDeviceId(mContext), "ANDROID",
        type);
    String body = gson.toJson(postScanBean);
    controller.a(u.a(mContext, "token_server_path_jzyt_jwt_sdk")
            + "/api/enterprise/mobile/qr_scan_submit", accessToken, body,
        callback, scanLoginBean);
  }

  /**
   * 生成otp数字
   * type 验证方式
   */
  public String getOTPNumber(int type, String signStr) {
    n otpUtil = new n(mContext, type);
    String otpNumber = "";
    // Any exception from n is printed and swallowed, so a failure returns an empty string instead
    // of throwing.
    try {
      otpNumber = otpUtil.a(signStr);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return otpNumber;
  }

  /**
   * code:发送短信验证码
   */
  public void getSMSCode(String userId, String phoneNumber, CertificateLoginCallback callback) {
    errorContext();
    String enterpriseId = u.a(mContext, "enterprise_id_jzyt_jwt_sdk");
    // All four settings are reloaded through u.a into the static fields before errorAppInfo. The
    // check therefore applies to the stored values, not to whatever init last received.
    mAppKey = u.a(mContext, "");
    mAppSecret = u.a(mContext, "app_secret_jzyt_jwt_sdk");
    mEnterpriseId = enterpriseId;
    mHost = u.a(mContext, "token_server_path_jzyt_jwt_sdk");
    errorAppInfo();
    // The phone number and user id are escaped; the stored settings are inserted as they are.
    String body = "{\"appKey\":\"" + mAppKey + "\",\"appSecret\":\"" + mAppSecret
        + "\",\"phoneNumber\":\"" + jsonText(phoneNumber) + "\",\"enterpriseId\":\"" + mEnterpriseId
        + "\",\"username\":\"" + jsonText(userId) + "\"}";
    m controller = new m();
    controller.b(
        u.a(mContext, "token_server_path_jzyt_jwt_sdk") + "/public/mobile/send/captcha",
        body, callback);
  }

  /*
   短信验证登录并返回下载证书的信息
    */
  public void loginAndDownLoadCertificateBySMS(String userId, String code, final Activity activity,
      CertificateLoginCallback callback) {

    errorContext();
    // Permissions are checked before any setting is loaded. A missing permission therefore reports
    // onFail code 1 even when the settings are also missing.
    if (verifyPermissions(activity)) {
      String enterpriseId = u.a(mContext, "enterprise_id_jzyt_jwt_sdk");
      mAppKey = u.a(mContext, "");
      mAppSecret = u.a(mContext, "app_secret_jzyt_jwt_sdk");
      mEnterpriseId = enterpriseId;
      mHost = u.a(mContext, "token_server_path_jzyt_jwt_sdk");
      errorAppInfo();
      String deviceId = DeviceUtils.getDeviceId(mContext);
      String deviceName = DeviceUtils.getDeviceName();
      // getLocalMacAddressFromIp is called a second time when the first call returns non-null; a
      // null gives an empty macAddress.
      String macAddress = DeviceUtils.getLocalMacAddressFromIp() == null ? "" :
          DeviceUtils.getLocalMacAddressFromIp();
      String bodyBase = "{\"deviceId\":\""
          + deviceId
          + "\",\"deviceName\":\""
          + deviceName
          + "\",\"appKey\":\""
          + mAppKey
          + "\",\"appSecret\":\""
          + mAppSecret
          + "\",\"macAddress\":\""
          + macAddress
          + "\",\"captcha\":\""
          + jsonText(code)
          + "\",\"enterpriseId\":\""
          + mEnterpriseId
          + "\",\"longitude\":\"\",\"latitude\":\"\",\"iosUuid\":\"\",\"simId\":\""
          + DeviceUtils.getDeviceId(mContext)
          + "\",\"type\":\"ANDROID\",\"username\":\""
          + jsonText(userId)
          + "\"}";
      // Built from the freshly reloaded mHost field instead of another u.a read.
      String url =
          mHost + "/public/mobile/captcha/login";

      if (TextUtils.isEmpty(url)) {
        throw new IllegalArgumentException("your url is null!");
      }
      new m().b(url, bodyBase, callback, activity);
    } else {
      callback.onFail(1, "未获得手机相应权限!");
    }
  }

  /**
   * 判断证书是否存在
   */
  public boolean certExistence() {
    errorContext();
    i sdkStore = new i();
    // Returns whatever i.a reports for the current context.
    return sdkStore.a(mContext);
  }

  /**
   * 获取RESTful accessToken
   *
   * @param token 需要替换的token
   * @param callback 回调
   */
  public void getAccessTokenByRefreshToken(String token, CertificateLoginCallback callback) {
    errorContext();
    // This first errorHost tests the static field before any reload. A host must already be set in
    // this process, by init or an earlier reload, even though it is reloaded and checked again
    // below.
    errorHost();
    mAppKey = u.a(mContext, "");
    mAppSecret = u.a(mContext, "app_secret_jzyt_jwt_sdk");
    // errorAppInfo also checks the static enterprise id, which this method does not reload, so
    // that value must already be set.
    errorAppInfo();
    String bodyBase =
        "{\"appKey\":\"" + mAppKey + "\",\"appSecret\":\"" + mAppSecret + "\",\"refreshToken\":\""
            + jsonText(token)
            + "\"}";
    mHost = u.a(mContext, "token_server_path_jzyt_jwt_sdk");
    errorHost();
    String url = mHost + "/public/mobile/login/refresh";

    m controller = new m();
    // This is the only call to m.c in the class.
    controller.c(url, bodyBase, callback);
  }

  /**
   * @param accessToken accessToken
   * @param authFaceBean 刷脸参数
   * @param authFaceCallback 回调
   */
  public void authFace(String accessToken, AuthFaceBean authFaceBean,
      AuthFaceCallback authFaceCallback) {
    errorContext();
    m controller = new m();
    Gson gson = new Gson();
    // The body is the Gson serialisation of the bean, so its field names come from AuthFaceBean.
    String body = gson.toJson(authFaceBean);
    controller.a(u.a(mContext, "token_server_path_jzyt_jwt_sdk") + "/api/enterprise/mobile/authFace",
        accessToken, body, authFaceCallback);
  }

  /**
   * 人脸识别接口
   *
   * @param user 用户名
   * @param token 用户token
   * @param liveBodyCallback 回调
   */
  public void liveBody(String user, String token, LiveBodyCallback liveBodyCallback) {
    errorContext();

    // The callback is stored on LiveBodyResultActivity before the start so the activity can report
    // to it. The token travels under the extra name password.
    LiveBodyResultActivity.setLiveBodyCallback(liveBodyCallback);
    Intent start = new Intent(mContext, LiveBodyResultActivity.class);
    // setFlags replaces any flags already on the Intent. CLEAR_TOP finishes activities above an
    // existing instance of LiveBodyResultActivity in the task and brings that instance forward.
    start.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    start.putExtra("username", user);
    start.putExtra("password", token);
    mContext.startActivity(start);
  }

  /**
   * 实名是否打开接口
   *
   * @param accessToken accessToken
   * @param user user
   * @param updateTypeCallback 回调
   */
  public void isRealName(String accessToken, String user,
      ISRealNameCallback updateTypeCallback) {
    errorContext();
    m controller = new m();
    // Only the escaped username is sent; enterprise and device data are not included.
    String body = "{\"username\":\"" + jsonText(user) + "\"}";
    controller.a(u.a(mContext, "token_server_path_jzyt_jwt_sdk")
            + "/api/enterprise/mobile/getRealNameFlag", accessToken, body,
        updateTypeCallback);
  }

  /**
   * @param accessToken accessToken
   * @param userId 用户ID
   * @param image base64 数据流
   * @param callback 回调
   */
  public void ocrFace(String accessToken, String userId, String image, OCRFaceCallback callback) {
    errorContext();
    m controller = new m();
    // The token is sent twice: to m.a, and escaped inside the body.
    String body = "{\"username\":\"" + jsonText(userId) + "\",\"image\":\"" + jsonText(image)
        + "\",\"accessToken\":\""
        + jsonText(accessToken)
        + "\"}";
    controller.a(u.a(mContext, "token_server_path_jzyt_jwt_sdk") + "/api/enterprise/mobile/ocrFace",
        accessToken,
        body, callback);
  }

  /**
   *
   * 获取短信验证码
   */
  public void smsRegisterCode(String userId, SMSRegisterCodeCallback callback) {
    errorContext();
    String enterpriseId = u.a(mContext, "enterprise_id_jzyt_jwt_sdk");
    // errorEnterpriseId tests the static mEnterpriseId, which this method does not reload, so a
    // prior init or reload is required. The value sent is the freshly read local.
    errorEnterpriseId();
    m controller = new m();
    String body = "{\"username\":\"" + jsonText(userId) + "\",\"enterpriseId\":\"" + enterpriseId + "\"}";
    controller.a(
        u.a(mContext, "token_server_path_jzyt_jwt_sdk") + "/public/send/mobile/sms_register_code",
        body, callback);
  }

  /**
   * 短信验证码登录接口（SDP注册）
   *
   * @param user user
   * @param code 验证码
   * @param callback 回调
   */
  public void smsCodeRegisterLogin(String user, String code,
      SMSCodeRegisterLoginCallback callback) {
    errorContext();
    String enterpriseId = u.a(mContext, "enterprise_id_jzyt_jwt_sdk");
    // The enterprise id and host checks use the static fields, while key and secret are reloaded
    // just before errorAppInfo.
    errorEnterpriseId();
    errorHost();
    mAppKey = u.a(mContext, "");
    mAppSecret = u.a(mContext, "app_secret_jzyt_jwt_sdk");
    errorAppInfo();

    m controller = new m();
    // The user and captcha are escaped; device name, device id and stored settings are inserted as
    // they are.
    String body = "{\"username\":\"" + jsonText(user) + "\",\"enterpriseId\":\""
        + enterpriseId
        + "\",\"type\":\"ANDROID\""
        + ",\"deviceName\":"
        + "\""
        + DeviceUtils.getDeviceName()
        + "\",\"deviceId\":"
        + "\""
        + DeviceUtils.getDeviceId(mContext)
        +
        "\",\"appKey\":\""
        + mAppKey
        + "\",\"appSecret\":\""
        + mAppSecret
        + "\",\"captcha\":\""
        + jsonText(code)
        + ""
        + DeviceUtils.getDeviceId(mContext) + "\"}";
    controller.a(
        u.a(mContext, "token_server_path_jzyt_jwt_sdk") + "/public/mobile/sms_register",
        body, callback);
  }

  /**
   * Ali 人脸识别
   *
   * @param userName userName
   * @param accessToken accessToken
   * @param base64Str base64Str
   * @param aliFaceVerifyCallback 回调
   */
  public void aliFaceVerify(String userName, String accessToken, String base64Str,
      AliFaceVerifyCallback aliFaceVerifyCallback) {
    errorContext();
    // The enterprise id and host are checked only from the static fields, so they must have been
    // set earlier in this process.
    errorEnterpriseId();
    errorHost();
    mAppKey = u.a(mContext, "");
    mAppSecret = u.a(mContext, "app_secret_jzyt_jwt_sdk");
    errorAppInfo();
    m controller = new m();
    String body = "{\"username\":\"" + jsonText(userName) + "\",\"image\":\"" + jsonText(base64Str)
        + "\"}";
    controller.a(
        u.a(mContext, "token_server_path_jzyt_jwt_sdk") + "/api/enterprise/mobile/aliAuthFace",
        accessToken,
        body, aliFaceVerifyCallback);
  }

  /**
   * 二维码扫描
   */
  public void idpScanQR(boolean isQR, final QRInfoCallback qrInfoCallback) {
    // isQR is passed to the two-argument setQRCallback. Only onSuccess reaches qrInfoCallback;
    // decoded beans and failures are just logged.
    QRResultActivity.setQRCallback(isQR, new QRCallback() {
      @Override
      public void onSuccess(String result) {
        Log.d(TAG, "onSuccess: " + result);
        qrInfoCallback.success(result);
      }

      @Override
      public void onScanSuccess(ScanLoginBean scanLoginBean) {
        Log.d(TAG, "onScanSuccess: " + scanLoginBean.toString());

      }

      @Override
      public void onFail(int errorCode) {
        Log.d(TAG, "onFail: " + errorCode);

      }
    });
    Intent start = new Intent(mContext, QRResultActivity.class);
    mContext.startActivity(start);
  }

  /**
   * 扫码授权敏感数据读写 包含扫码和授权
   */
  public void opSensitiveData(final String accessToken, final String psncode, final String requestId,
      final SensitiveDataCallback listener) {
    // mContext is cast to Activity. The last Context given to init or getInstance must therefore
    // be an Activity, or this throws ClassCastException.
    if (verifyPermissions((Activity) mContext)) {
      QRResultActivity.setQRCallback(new QRCallback() {
        @Override
        public void onSuccess(String result) {

          listener.onSuccess(result);

        }

        @Override
        public void onScanSuccess(ScanLoginBean scanLoginBean) {

          m controller = new m();
          // Only non-null beans with isQrType true are submitted, which is the reverse of the
          // check in opScan.
          if (scanLoginBean != null && scanLoginBean.isQrType()) {
            // Every caller and bean value is escaped. String.valueOf turns a null getter result
            // into the text null.
            String jsonParamter = "{\"appId\":\""
                + jsonText(String.valueOf(scanLoginBean.getApplicationId()))
                + "\",\"scanner\":" + "\"" + jsonText(String.valueOf(scanLoginBean.getScanner())) + "\""
                + ",\"psncode\":\"" + jsonText(psncode) + "\",\"request_id\":\"" + jsonText(requestId)
                + "\",\"deviceId\":"
                + "\"" + DeviceUtils.getDeviceId(mContext) + "\"}";
            String url = u.a(mContext, "token_server_path_jzyt_jwt_sdk") + "/api/enterprise/mobile/sensitiveData";
            controller.a(url, accessToken, jsonParamter, listener);
          }
        }

        @Override
        public void onFail(int errorCode) {
          listener.onFail(errorCode, "");
        }
      });
      Intent start = new Intent(mContext, QRResultActivity.class);
      mContext.startActivity(start);
    } else {
      listener.onFail(1, "未获得手机相应权限!");
    }
  }

  /**
   * 通用接口，扫码授权敏感数据读写 包含授权
   */
  public void opSensitiveData(final String accessToken, ScanLoginBean scanLoginBean,
      final String psncode, final String requestId, final SensitiveDataCallback callback) {
    // Same Activity cast rule as the scanning variant.
    if (verifyPermissions((Activity) mContext)) {
      m controller = new m();
      // Adds the bean's code and state to the fields that the scanning variant sends. The bean is
      // dereferenced without a null test, so it must be non-null.
      String jsonParamter = "{\"appId\":\""
          + jsonText(String.valueOf(scanLoginBean.getApplicationId()))
          + "\",\"scanner\":" + "\"" + jsonText(String.valueOf(scanLoginBean.getScanner())) + "\""
          + ",\"psncode\":\"" + jsonText(psncode) + "\",\"request_id\":\"" + jsonText(requestId)
          + "\",\"code\":\"" + jsonText(String.valueOf(scanLoginBean.getCode()))
          + "\",\"state\":\"" + jsonText(String.valueOf(scanLoginBean.getState()))
          + "\",\"deviceId\":"
          + "\"" + DeviceUtils.getDeviceId(mContext) + "\"}";
      String url = u.a(mContext, "token_server_path_jzyt_jwt_sdk") + "/api/enterprise/mobile/sensitiveData";
      controller.a(url, accessToken, jsonParamter, callback);
    } else {
      callback.onFail(1, "未获得手机相应权限!");
    }
  }

  /**
   * 三方更新电话接口
   * 发送验证码
   */
  public void updateTelSendSMS(String psncode, String phoneNum,
      UpdateTelSendSMSCallback callback) {
    errorContext();
    // The enterprise id and host are both reloaded into the static fields and checked before the
    // body is built; key and secret are not used.
    String enterpriseId = u.a(mContext, "enterprise_id_jzyt_jwt_sdk");
    mEnterpriseId = enterpriseId;
    errorEnterpriseId();
    mHost = u.a(mContext, "token_server_path_jzyt_jwt_sdk");
    errorHost();
    String body = "{\"psncode\":\"" + jsonText(psncode) + "\",\"phoneNum\":\"" + jsonText(phoneNum)
        + "\",\"enterpriseId\":\"" + mEnterpriseId + "\"}";
    m controller = new m();
    controller.a(u.a(mContext, "token_server_path_jzyt_jwt_sdk")
        + "/public/mobile/updateTel_sendSMS", body, callback);
  }

  /**
   * 三方更新电话接口
   * 其他用户手机扫码
   *
   * @param psncode 用户PSNCODE
   * @param phoneNum 用户新电话号码
   * @param code 新用户手机验证码
   * @param otherPsnCode 其他用户PSNCODE
   * @param otherOTP 其他用户动态口令
   * @param callback 回调
   */
  public void updateTelByOtherUser(String psncode, String phoneNum,
      String code, String otherPsnCode, String otherOTP,
      UpdateTelByOtherUserCallback callback) {
    errorContext();
    // Same reload and checks as updateTelSendSMS.
    String enterpriseId = u.a(mContext, "enterprise_id_jzyt_jwt_sdk");
    mEnterpriseId = enterpriseId;
    errorEnterpriseId();
    mHost = u.a(mContext, "token_server_path_jzyt_jwt_sdk");
    errorHost();
    // All five caller strings are escaped, while the enterprise id is inserted as read.
    String body = "{\"psncode\":\"" + jsonText(psncode)
        + "\",\"phoneNum\":\"" + jsonText(phoneNum) + "\",\"code\":\"" + jsonText(code) + "\""
        + ",\"otherPsnCode\":\"" + jsonText(otherPsnCode)
        + "\",\"otherOTP\":\"" + jsonText(otherOTP)
        + "\",\"enterpriseId\":\"" + enterpriseId + "\"}";
    m controller = new m();
    controller.a(u.a(mContext, "token_server_path_jzyt_jwt_sdk")
        + "/public/mobile/updateTelByOtherUser", body, callback);
  }
}
