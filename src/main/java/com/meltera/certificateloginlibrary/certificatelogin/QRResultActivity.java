/*
 * Runs a QR scan and turns its content into a QRCallback result. onCreate starts QRCaptureActivity
 * through IntentIntegrator. onActivityResult parses the scanned JSON and decrypts its info with
 * IdsBaseUtil, then routes the result by the static mDecrypt flag and by what the decrypted text
 * contains. On the link path, newQR fetches a second payload on a worker thread and posts it to
 * httpHandle, which decrypts it on the main thread and reports pkiCode or a mapped error code.
 * Callers must set the static callback before launching.
 */
package com.meltera.certificateloginlibrary.certificatelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.meltera.certificateloginlibrary.R;
import com.meltera.certificateloginlibrary.request.ScanLoginBean;
import com.meltera.certificateloginlibrary.response.QRResponse;
import com.meltera.certificateloginlibrary.response.ScanData;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class QRResultActivity extends AppCompatActivity {

    private static final String TAG = "QRResultActivity";
    /**
     * Static and shared by every launch, so it must be set with setQRCallback before the activity
     * starts.
     */
    private static QRCallback mQrCallback;
    /**
     * Stays true after setQRCallback(true, ...) until another two-argument call resets it. The
     * one-argument overload leaves it unchanged.
     */
    private static boolean mDecrypt = false;
    public static void setQRCallback(QRCallback voiceCallback){
        mQrCallback = voiceCallback ;
    }
    public static void setQRCallback(boolean decrypt,QRCallback voiceCallback){
        mDecrypt = decrypt;
        mQrCallback = voiceCallback ;
    }

    public QRResultActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrresult);

        IntentIntegrator integrator = new IntentIntegrator(this);
        // QRCaptureActivity shows this as its top-bar title.
        integrator.addExtra("title","获取信息");
        integrator.setCaptureActivity(QRCaptureActivity.class);
        integrator.initiateScan(Collections.singletonList(IntentIntegrator.QR_CODE));


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //扫描结果
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null for request codes other than the scan's. An unrelated
        // result and a cancelled scan therefore both end in QR_ERROR.
        if(result != null && resultCode == Activity.RESULT_OK){
            String contents = result.getContents();

            try {
            JSONObject jsonObject = new JSONObject(contents);

            String authKey = jsonObject.getString("authKey");
            String info = jsonObject.getString("info");
            Map<String,String> map = ScanData.getMapInfo(this);
            // An 8-character authKey is used as a lookup key into ScanData's map and replaced by
            // the mapped value. Any other length is used directly as the decryption key. A missed
            // lookup passes null to decrypt.
            if (authKey.length() == 8){
                String info1 = map.get(authKey);
                authKey = info1;
            }
                String decrypt = IdsBaseUtil.decrypt(info,authKey);

                Log.d(TAG, "onActivityResult: "+ decrypt);
                //动态码登入
                if (mDecrypt){
                    mQrCallback.onSuccess(decrypt);
                }else {
                    //oa 登入
                    if (decrypt.contains("type")){
                        ScanLoginBean scanLoginBean = new Gson().fromJson(decrypt,ScanLoginBean.class);
                        if (scanLoginBean != null){
                            mQrCallback.onScanSuccess(scanLoginBean);
                        }else {
                            mQrCallback.onFail(CodeUtil.QR_ERROR);
                        }
                    }else if (decrypt.contains("qrCodeLinkUrl")){//新二维码
                        // This only starts the request; the outcome is reported later from
                        // httpHandle.
                        newQR(decrypt);
                    }
                    //本地拼音扫码
                    else if (decrypt.contains("oneTimeLoginCode")){
                        mQrCallback.onSuccess(decrypt);
                    }else {
                        if (mQrCallback != null){
                            mQrCallback.onFail(CodeUtil.QR_ERROR);
                        }
                    }
                }


            }catch (Exception e){
                //动态码登入
                if (mDecrypt){
                    // Any parse, missing-key, decryption or Gson exception ends up here as
                    // QR_ERROR. That includes a JSONException thrown by newQR before its request
                    // starts.
                    mQrCallback.onFail(CodeUtil.QR_ERROR);
                }else {
                    if (mQrCallback != null){
                        mQrCallback.onFail(CodeUtil.QR_ERROR);
                    }
                }
            }

        } else {
            if (mDecrypt){
                mQrCallback.onFail(CodeUtil.QR_ERROR);
            }else {
                if (mQrCallback != null){
                    mQrCallback.onFail(CodeUtil.QR_ERROR);
                }
            }
        }
    }

    interface QRCallback{
        void onSuccess(String pkiCode);
        void onFail(int error);
        void onScanSuccess(ScanLoginBean loginBean);
    }
    /**
     * The blocking OkHttp execute call runs on a new thread so it stays off the main thread.
     * Replies are posted as messages: what 1 carries the body under "data", and what 2 carries a
     * CodeUtil code in arg1.
     */
    private void newQR(String decrypt) throws JSONException {
        JSONObject jsonObject = new JSONObject(decrypt);
        String qrCodeLinkUrl = jsonObject.getString("qrCodeLinkUrl");

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(qrCodeLinkUrl)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        Message message = Message.obtain();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("data",result);
                        message.setData(bundle);
                        httpHandle.sendMessage(message);
                    }else {
                        // A non-success status reports NET_ERROR (1), while the IOException branch
                        // below reports SERVER_ERROR (2).
                        httpHandle.sendMessage(Message.obtain(httpHandle, 2, CodeUtil.NET_ERROR, 0));
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                    httpHandle.sendMessage(Message.obtain(httpHandle, 2, CodeUtil.SERVER_ERROR, 0));
                }
            }
        }).start();
    }
    /**
     * Built during construction on the main thread, so the Handler binds to the main looper and
     * this callback runs on the UI thread.
     */
    private Handler httpHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1){
                Bundle bundle = msg.getData();
                String data = bundle.getString("data");
                Gson gson = new Gson();
                try {
                QRResponse qrResponse = gson.fromJson(data, QRResponse.class);
                // The server's 401, 425 and 426 become codes 439, 438 and 437. Any other non-zero
                // value becomes SERVER_ERROR (2).
                int errorNumber = qrResponse.getErrorNumber();
                if (errorNumber == 0){
                    String authkey = qrResponse.getAuthKey();
                    Map<String, String> mapInfo = ScanData.getMapInfo(QRResultActivity.this);
                    // Unlike the scan path, the response's authKey is always looked up in the map,
                    // whatever its length.
                    String authKeyString = mapInfo.get(authkey);
                    String info = qrResponse.getInfo();
                    String decrypt = IdsBaseUtil.decrypt(info, authKeyString);
                    ScanData scanData = gson.fromJson(decrypt, ScanData.class);
                    if (mQrCallback != null) {
                        mQrCallback.onSuccess(scanData.pkiCode);
                    }
                }else if (errorNumber == 401){
                    if (mQrCallback != null){
                        mQrCallback.onFail(CodeUtil.TOAST_QR_NO_OUR_COMPANY);
                    }
                }else if (errorNumber == 425){
                    if (mQrCallback != null){
                        mQrCallback.onFail(CodeUtil.TOAST_QR_USELESS);
                    }
                }else if (errorNumber == 426){
                    if (mQrCallback != null){
                        mQrCallback.onFail(CodeUtil.TOAST_QR_OUT_TIME);
                    }
                }else {
                    if (mQrCallback != null){
                        mQrCallback.onFail(CodeUtil.SERVER_ERROR);
                    }
                }
                } catch (Exception e) {
                    // A null or malformed body, a failed decryption, or decrypted text Gson cannot
                    // map all end here as QR_ERROR.
                    if (mQrCallback != null){
                        mQrCallback.onFail(CodeUtil.QR_ERROR);
                    }
                }
            }else if (msg.what == 2){
                if (mQrCallback != null){
                    mQrCallback.onFail(msg.arg1);
                }
            }
            // Every message, whether success or failure, closes the activity.
            finish();
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the scanner restarts this stopped activity, so it closes at that point. A
        // pending newQR reply is still reported through httpHandle and the static callback.
        finish();
    }
}
