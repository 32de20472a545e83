/*
 * Runs the scan-to-sign-in screen. It parses the positions passed as a JSON extra, shows one radio
 * button per position with the first one preselected, and hosts a QR scanner fragment. Each
 * decoded code is paired with a copy of the selected position and posted on the default EventBus.
 * A ScheduleResult event handled on the main thread then recolours the position label and plays a
 * success or failure clip through one reused MediaPlayer. The result code is set in onCreate,
 * before any scan happens.
 */
package com.talnelin.mdbh.main.view;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.databinding.ActivitySignInBinding;
import com.talnelin.mdbh.main.model.data.source.remote.ScheduleResult;
import com.talnelin.mdbh.main.model.data.source.remote.SignInBean;
import com.talnelin.mdbh.main.util.ToastUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.List;

/**
 * 扫码签到：H5传来岗位（extra sign），选岗位后扫员工码，岗位+工号经EventBus交给H5，
 * H5的结果（ScheduleResult）显示并提示音；返回时resultCode 999通知H5刷新签到列表
 */
public class SignInActivity extends BaseAppCompatActivity {

    public static final int RESULT_SIGN_IN = 999;

    private ActivitySignInBinding binding;
    /**
     * Not null after onCreate: an empty bean replaces a missing or unparsable extra.
     */
    private SignInBean signInBean;
    /**
     * The position that the next scan is attributed to; null until one is selected.
     */
    private SignInBean.Position selected;
    /**
     * Reused for every result sound, reset after each clip finishes, and released and nulled in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public int getResLayoutId() {
        // No layout resource id; the content is the binding root returned by getLayoutView.
        return -1;
    }

    @Override
    public View getLayoutView() {
        // binding is assigned here, and onCreate reads it right after super.onCreate, so the base
        // class has to call this before super.onCreate returns.
        binding = ActivitySignInBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sign = getIntent().getStringExtra("sign");
        try {
            // Gson throws a JsonSyntaxException, which is a RuntimeException, on malformed JSON.
            // The catch turns that into null, so bad input falls back to an empty bean.
            signInBean = TextUtils.isEmpty(sign) ? null : new Gson().fromJson(sign, SignInBean.class);
        } catch (RuntimeException e) {
            signInBean = null;
        }
        if (signInBean == null) {
            signInBean = new SignInBean();
        }
        // Selects the first position, so a scan is accepted without the user tapping a button.
        initPositions();
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                onScan(result);
            }

            @Override
            public void onAnalyzeFailed() {
                ToastUtil.show("扫描失败，请重新扫描", Toast.LENGTH_SHORT);
            }
        });
        // replace puts the scanner into the container instead of adding to it, so the container
        // holds a single scanner.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Resetting on completion returns the player to idle, so the next result can set a new
        // data source.
        mediaPlayer.setOnCompletionListener(MediaPlayer::reset);
        setResult(RESULT_SIGN_IN);
    }

    private void initPositions() {
        List<SignInBean.Position> positions = signInBean.getPosition();
        // Buttons are added to the radio group in list order. Each gets a generated id, which
        // RadioGroup needs to keep only one button checked.
        for (int i = 0; i < positions.size(); i++) {
            SignInBean.Position position = positions.get(i);
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            // The label falls back to the post name when the show name is empty; selectPosition
            // uses the same rule.
            button.setText(TextUtils.isEmpty(position.getShowName()) ? position.getPostName() : position.getShowName());
            button.setOnClickListener(v -> selectPosition(position));
            binding.radioGroup.addView(button);
            // Only the first button starts checked and selected. For an empty list nothing is
            // selected and every scan is refused.
            if (i == 0) {
                button.setChecked(true);
                selectPosition(position);
            }
        }
    }

    private void selectPosition(SignInBean.Position position) {
        selected = position;
        // White replaces the green or red left by the previous result.
        binding.tvPosition.setTextColor(Color.WHITE);
        binding.tvPosition.setText(TextUtils.isEmpty(position.getShowName()) ? position.getPostName() : position.getShowName());
    }

    private void onScan(String code) {
        if (selected == null) {
            ToastUtil.show("请先选择岗位", Toast.LENGTH_SHORT);
            return;
        }
        // A fresh copy is posted, so the selected object shared with the button listener never
        // carries a scanned person code.
        SignInBean.Position position = new SignInBean.Position();
        position.setPostCode(selected.getPostCode());
        position.setPostName(selected.getPostName());
        position.setShowName(selected.getShowName());
        position.setPersonCode(code);
        EventBus.getDefault().post(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScheduleResult result) {
        AssetFileDescriptor file;
        // Success needs both status 0 and a data payload. Anything else, including status 0 with
        // no data, shows failure.
        if (result.getStatus() == 0 && result.getData() != null) {
            file = getResources().openRawResourceFd(R.raw.sucess);
            binding.tvPosition.setTextColor(Color.GREEN);
            binding.tvPosition.setText(result.getData().getStaffName() + " 签到成功");
        } else {
            file = getResources().openRawResourceFd(R.raw.fail);
            binding.tvPosition.setTextColor(Color.RED);
            binding.tvPosition.setText("签到失败");
        }
        // After onDestroy the player is null, so a late result still updates the text but plays
        // nothing.
        if (mediaPlayer == null) {
            return;
        }
        try {
            // reset is needed before setDataSource in case an earlier clip is still prepared or
            // playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            // Closing right after setDataSource is allowed because the player keeps its own copy
            // of the descriptor.
            file.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            // Any failure leaves the player idle, so the next result can try again.
            mediaPlayer.reset();
        }
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
