/*
 * Video player screen: a MediaPlayer renders into a TextureView surface, and playback starts by
 * itself once that surface exists. Start, stop and pause buttons drive the player. Every state
 * change goes through showResult, which stores the PlayerStatus and updates the progress bar and
 * hint text. The title is either the playback time range or a given title, depending on the isBack
 * extra. The frame shows its digital scale as text and, when tapped, reveals the auto-hiding
 * control bar.
 */
package com.talnelin.mdbh.main.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import com.talnelin.mdbh.main.databinding.ActivityPreviewBinding;
import com.talnelin.mdbh.main.hk.PlayerStatus;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;

import java.io.IOException;
import java.util.Locale;

/**
 * 视频预览/回放：播放H5给的视频地址；回放（isBack）标题显示回放时间段
 */
public class PreviewActivity extends BaseAppCompatActivity implements TextureView.SurfaceTextureListener {

    private ActivityPreviewBinding binding;
    private MediaPlayer mediaPlayer;
    /**
     * Wraps the TextureView's SurfaceTexture. It is null until the texture is available and again
     * after it is destroyed, and startPlay does nothing while it is null.
     */
    private Surface surface;
    private String videoUrl;
    /**
     * Guards the buttons: LOADING and SUCCESS block a new start, and pause acts only in SUCCESS.
     */
    private PlayerStatus playerStatus = PlayerStatus.IDLE;

    /**
     * For playback of a past period: when isBack is true, the two times become the title as "start
     * ~ end".
     */
    public static void startBackActivity(Context context, String videoUrl, boolean isBack, String startTime, String endTime) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("isBack", isBack);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        context.startActivity(intent);
    }

    /**
     * The title extra is shown when isBack is false.
     */
    public static void startMyActivity(Context context, String videoUrl, boolean isBack, String title) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("isBack", isBack);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return -1;
    }

    @Override
    public View getLayoutView() {
        binding = ActivityPreviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("videoUrl");
        if (intent.getBooleanExtra("isBack", false)) {
            // If both times are missing, the title reads "null ~ null".
            binding.appBar.tvTitle.setText(String.format("%s ~ %s", intent.getStringExtra("startTime"), intent.getStringExtra("endTime")));
        } else {
            binding.appBar.tvTitle.setText(intent.getStringExtra("title"));
        }
        binding.appBar.llLeft.setOnClickListener(v -> onBackPressed());
        binding.textureView.setSurfaceTextureListener(this);
        binding.frameLayout.setOnDigitalScaleListener(scale -> {
            // Hidden at 1x or below. For example, scale 2.5 shows "2.5X". Locale.CHINA keeps the
            // dot as the decimal separator.
            binding.digitalScaleText.setVisibility(scale > 1f ? View.VISIBLE : View.GONE);
            binding.digitalScaleText.setText(String.format(Locale.CHINA, "%.1fX", scale));
        });
        binding.frameLayout.setOnClickListener(v -> binding.autoHideView.show());
        binding.start.setOnClickListener(v -> startPlay());
        binding.stop.setOnClickListener(v -> stopPlay());
        binding.pause.setOnClickListener(v -> {
            // Ignored until preparation succeeds, so tapping it while loading or after a failure
            // does nothing.
            if (mediaPlayer == null || playerStatus != PlayerStatus.SUCCESS) {
                return;
            }
            // Toggles play and pause. After completion the status is FINISH, so this button does
            // nothing and start has to be used instead.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
        });
    }

    private void startPlay() {
        // Playback needs a surface. LOADING or SUCCESS means a player is already preparing or
        // playing, so repeated taps are ignored; any other status lets a fresh player start.
        if (surface == null || playerStatus == PlayerStatus.LOADING || playerStatus == PlayerStatus.SUCCESS) {
            return;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            showResult(PlayerStatus.FAILED, "视频地址为空");
            return;
        }
        // Any previous player is released first, so only one player holds the surface.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            // SUCCESS with an empty hint hides both the spinner and the hint text.
            showResult(PlayerStatus.SUCCESS, "");
        });
        mediaPlayer.setOnCompletionListener(mp -> showResult(PlayerStatus.FINISH, "播放完成"));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            showResult(PlayerStatus.FAILED, "播放失败(" + what + ")");
            // Returning true marks the error as handled, so the completion listener is not called
            // afterwards.
            return true;
        });
        try {
            mediaPlayer.setDataSource(videoUrl);
            // Set before prepareAsync, so the spinner shows and repeated starts are blocked while
            // the player prepares.
            showResult(PlayerStatus.LOADING, "");
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // setDataSource throws IOException for an unreadable source and
            // IllegalArgumentException or IllegalStateException in other cases. EXCEPTION still
            // allows startPlay to release this player and retry.
            showResult(PlayerStatus.EXCEPTION, "播放异常");
        }
    }

    private void stopPlay() {
        releasePlayer();
        showResult(PlayerStatus.STOPPING, "已停止播放");
    }

    private void showResult(PlayerStatus status, String hint) {
        playerStatus = status;
        // The spinner shows only while LOADING; the hint text shows only when it is not empty.
        binding.progressBar.setVisibility(status == PlayerStatus.LOADING ? View.VISIBLE : View.GONE);
        binding.resultHintText.setVisibility(TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE);
        binding.resultHintText.setText(hint);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        // The first available surface starts playback without a tap.
        surface = new Surface(texture);
        startPlay();
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        // The player is released before the surface goes away, and IDLE lets the next available
        // surface start again.
        releasePlayer();
        playerStatus = PlayerStatus.IDLE;
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }
}
