/*
 * Connects the MiniVision face liveness detector to a LiveBodyCallback held in a static field.
 * setLiveBodyCallback must run before this activity starts. onCreate initialises the detector and
 * launches MiniVisionLivebodyActivity with the username and password extras copied from its own
 * intent. onActivityResult then reports onSuccess with the captured image path or onFail with a
 * code. The activity finishes itself once a result arrives or initialisation fails.
 */
package com.meltera.certificateloginlibrary.certificatelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.meltera.certificateloginlibrary.R;
import com.meltera.certificateloginlibrary.callback.LiveBodyCallback;
import com.minivision.livebodylibrary.MiniVisionLivebodyActivity;
import com.minivision.livebodylibrary.util.FaceDetector;

/**
 *
 * 人脸
 *
 */
public class LiveBodyResultActivity extends AppCompatActivity {

    public LiveBodyResultActivity() {
    }

    private static final int REQUEST_CODE = 99;
    private static final String TAG = "LiveBodyResultActivity";
    /**
     * Static so a caller can register it before Android creates the activity. It stays set after
     * the activity finishes until the next setLiveBodyCallback call replaces it.
     */
    private static  LiveBodyCallback liveBodyCallback ;
    public static void setLiveBodyCallback(LiveBodyCallback callback){
        liveBodyCallback = callback ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_body_result);

        try {
            //初始化活体模块
            FaceDetector.init(this);
        } catch (Exception e) {
            // On initialisation failure the detector is never launched, and the caller receives
            // LIVE_BODY_INIT (4).
            liveBodyCallback.onFail(CodeUtil.LIVE_BODY_INIT);
            finish();
            return;
        }

        Intent intent = new Intent(this, MiniVisionLivebodyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //获取用户填入data的键值对
        intent.putExtra("username",getIntent().getStringExtra("username"));
        intent.putExtra("password", getIntent().getStringExtra("password"));
        startActivityForResult(intent, REQUEST_CODE);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK){
                // Only 1 counts as success. Any other value, including the default 0 when the
                // extra is missing, goes to onFail unchanged, so a returned 3 reaches the caller
                // as 3.
                int code = data.getIntExtra("detectResultCode", 0);
                if (code == 1){
                    //人脸图片本地地址
                    String imagePath = data.getStringExtra("imagePath");
                    liveBodyCallback.onSuccess(imagePath);
                }else {
                    liveBodyCallback.onFail(code);
                }
                Log.d(TAG, "onActivityResult: code = " + code);
            }else if (resultCode == Activity.RESULT_CANCELED){
                // A cancel or timeout in the detector arrives as RESULT_CANCELED and is reported
                // as LIVE_BODY_CANCEL (445). Other result codes trigger no callback.
                liveBodyCallback.onFail(CodeUtil.LIVE_BODY_CANCEL);
                Log.d(TAG, "onActivityResult: user canceled the action or"
                        + "timeout.");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Finishing for every request code returns control to whatever launched this activity.
        finish();
    }
}
