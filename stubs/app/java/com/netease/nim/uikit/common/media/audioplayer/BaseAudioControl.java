// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): plays one
// piece of audio at a time on the platform's MediaPlayer and tells its listener how it goes.
package com.netease.nim.uikit.common.media.audioplayer;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

public class BaseAudioControl {
    public interface AudioControlListener {
        void onAudioControllerReady(Playable playable);

        /**
         * Never called in this stub; the kit reports progress while playing.
         */
        void updatePlayingProgress(Playable playable, long curPosition);

        void onEndPlay(Playable playable);
    }

    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected AudioControlListener audioControlListener;
    protected Playable currentPlayable;
    private MediaPlayer player;

    public AudioControlListener getAudioControlListener() {
        return audioControlListener;
    }

    public void changeAudioControlListener(AudioControlListener listener) {
        audioControlListener = listener;
    }

    /** Stops what plays and plays the piece after the delay; an unplayable piece ends at once. */
    protected void play(long delayMillis, Playable playable, AudioControlListener listener) {
        stopAudio();
        currentPlayable = playable;
        audioControlListener = listener;
        handler.postDelayed(() -> {
            if (currentPlayable != playable) {
                return;
            }
            try {
                player = new MediaPlayer();
                player.setDataSource(playable.getPath());
                player.setOnCompletionListener(mp -> endPlay());
                player.prepare();
                player.start();
                if (audioControlListener != null) {
                    audioControlListener.onAudioControllerReady(playable);
                }
            } catch (Exception e) {
                endPlay();
            }
        }, delayMillis);
    }

    public void stopAudio() {
        if (player != null) {
            player.release();
            player = null;
        }
        currentPlayable = null;
    }

    protected void endPlay() {
        Playable ended = currentPlayable;
        stopAudio();
        if (ended != null && audioControlListener != null) {
            audioControlListener.onEndPlay(ended);
        }
        onPlayEnded(ended);
    }

    /** After a piece ended, by itself or failing. */
    protected void onPlayEnded(Playable ended) {
    }
}
