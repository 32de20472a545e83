/*
 * Hosts a QR scanning fragment and posts each decoded text as a ScheduleBeam on the default
 * EventBus. When a ScheduleResult event arrives on the main thread, it plays a success or failure
 * sound through one reused MediaPlayer and shows a coloured tip that is cleared two seconds later.
 * The capture fragment, the player and the tip view are set up lazily on the first resume, and the
 * player is released on destroy.
 */
package com.talnelin.mdbh.main.view;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.uuzuche.lib_zxing.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.talnelin.mdbh.main.model.data.source.remote.ScheduleBeam;
import com.talnelin.mdbh.main.model.data.source.remote.ScheduleResult;
import com.talnelin.mdbh.main.util.SizeUtil;
import com.talnelin.mdbh.main.util.ToastUtil;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CenterScheduleActivity extends BaseAppCompatActivity {

    private MediaPlayer mediaPlayer;
    /**
     * Gain for both the left and right channels, on MediaPlayer's 0.0 to 1.0 scale, applied before
     * each sound plays.
     */
    private static final float BEEP_VOLUME = 0.30f;
    /**
     * Raw sound descriptor picked by the latest result; it is closed as soon as the player has
     * taken it as its data source.
     */
    AssetFileDescriptor file;
    private int scanType = 0;
    private TextView tv_tip;
    private String TAG = CenterScheduleActivity.class.getName();

    /**
     * Builds the capture fragment from intent extras (square scan area on by default, home page
     * flag off by default). It then wires the decode and scan-type callbacks, swaps the fragment
     * into the container, prepares the player and lifts the tip 100dp above the bottom.
     */
    private void init() {
        CaptureFragment captureFragment = new CaptureFragment();
        if (getIntent() != null) {
            //设置是否开启扫描区域识别功能
            boolean isOpen = getIntent().getBooleanExtra("CAMERA_SCAN_SQUARE", true);
            boolean isFromHomePage = getIntent().getBooleanExtra("isFromHomePage", false);
            captureFragment.setScanAreaSquare(isOpen);
            captureFragment.setFromHomePage(isFromHomePage);
        }
        captureFragment.setAnalyzeCallback(analyzeCallback);
        captureFragment.setScanTypeCallback(scanTypeCallback);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The container id comes from the scanning library's R, while the layout, tip and sound
        // ids use the app's R by its full name.
        transaction.replace(R.id.fl_zxing_container, captureFragment);
        transaction.commit();
        captureFragment.setCameraInitCallBack(new CaptureFragment.CameraInitCallBack() {
            @Override
            public void callBack(Exception e) {
                // Camera start-up errors are only logged; nothing else reacts to them.
                if (e != null) {
                    Log.e("TAG", "callBack: ", e);
                }
            }
        });
        // init sound
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // On completion the player goes back to idle, ready for the next setDataSource call in
        // onEvent.
        mediaPlayer.setOnCompletionListener(beepListener);

        tv_tip = (TextView) findViewById(com.talnelin.mdbh.main.R.id.tv_tip);
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) tv_tip.getLayoutParams();
        // The 100dp bottom margin is converted to pixels for the current screen density.
        para.setMargins(0,0,0, SizeUtil.dip2px(this, 100));
        tv_tip.setLayoutParams(para);
    }

    @Override
    public int getResLayoutId() {
        return com.talnelin.mdbh.main.R.layout.activity_labar;
    }

    private MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer player) {
            CenterScheduleActivity.this.mediaPlayer.reset();
        }
    };

    /**
     * 设置扫描类型
     */
    CodeUtils.ScanTypeCallback scanTypeCallback = new CodeUtils.ScanTypeCallback() {
        // Stores the scan type chosen inside the capture fragment.
        @Override
        public void onSelectType(int type) {
            scanType = type;
        }
    };


    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // The decoded text is wrapped in a ScheduleBeam and posted to the default EventBus;
            // the bitmap is not used.
            ScheduleBeam beam = new ScheduleBeam(result);
            EventBus.getDefault().post(beam);

        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtil.show("扫描失败，请重新扫描", Toast.LENGTH_SHORT);
        }
    };

    @Override
    protected void onDestroy() {
        // Null check is needed because the player is only created once init has run.
        if (mediaPlayer != null) {
            // Nulling the field after release lets the check above skip any repeated cleanup.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        // init runs only on the first resume, so the capture fragment and the MediaPlayer are
        // created once.
        if (tv_tip == null) {
            init();
        }
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScheduleResult result) {
        Log.d(TAG, result.toString());
        // While this screen is active, the volume keys act on the music stream that the beep plays
        // on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Status 0 counts as success and shows the staff name from the result data; any other
        // status shows the fixed failure text in red.
        if (result.getStatus() == 0) {
            file = getResources().openRawResourceFd(com.talnelin.mdbh.main.R.raw.sucess);
            tv_tip.setTextColor(Color.GREEN);
            tv_tip.setText(result.getData().getStaffName() + " 录入成功");
        } else {
            file = getResources().openRawResourceFd(com.talnelin.mdbh.main.R.raw.fail);
            tv_tip.setTextColor(Color.RED);
            tv_tip.setText("未查到打卡信息，录入失败");
        }
        try {
            // Reset returns the player to idle from whatever state the last sound left it in,
            // since setDataSource is only allowed from idle.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                    file.getLength());
            // The descriptor is closed once the player holds its data source, before prepare runs
            // synchronously on this thread.
            file.close();
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // After an IO error the player is reset to idle, so a later result can load its sound
            // again.
            mediaPlayer.reset();
        }

        // This subscriber runs with ThreadMode.MAIN, so the Handler belongs to the main looper;
        // each result wipes the tip text 2000 ms after it arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_tip.setText("");
                    }
                });
            }
        }, 2000);

    }

}
