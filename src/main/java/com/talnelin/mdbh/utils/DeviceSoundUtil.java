/*
 * Lazily created process-wide holder of a SoundPool with two loaded clips, played at the device's
 * ring volume ratio. init must run before fail or success, since both use the pool and context it
 * sets; after release, init must run again before playing.
 */
package com.talnelin.mdbh.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.talnelin.mdbh.main.R;

/***
 * 加载声音文件并播放
 *
 */

public class DeviceSoundUtil {

    private static DeviceSoundUtil sManager;
    private SoundPool mSoundPool;
    private int mListWarnId;// 失败提示音
    private int mSoundSuccessId;// 成功提示音
    private Context mContext;

    public static DeviceSoundUtil getInstance() {
        if (sManager == null) {
            sManager = new DeviceSoundUtil();
        }
        return sManager;
    }

    private DeviceSoundUtil() {
    }

    /**
     * 获取当前铃声音量占最大音量的比例
     *
     */
    private float getVolume() {
        // Ratio of ring volume to its maximum, e.g. 5 of 7 gives about 0.71, used for both
        // channels.
        AudioManager volumeAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        float maxVolume = volumeAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);// 手机最大的铃声音量
        float currentVolume = volumeAudioManager.getStreamVolume(AudioManager.STREAM_RING);// 手机当前的铃声音量
        float volume = currentVolume / maxVolume;
        return volume;
    }

    private void loadSoundResources(Context activity) {
        if (mSoundPool == null) {
            // The pool is reused across repeated init calls; it plays up to 4 streams at once.
            mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        }
        // Each init reloads both clips and overwrites the stored sound IDs.
        mSoundSuccessId = mSoundPool.load(activity, R.raw.sucess, 1);
        mListWarnId = mSoundPool.load(activity, R.raw.fail, 1);
    }

    /**
     * 播放失败提示音
     */
    public void fail() {
        // Priority 1, no loop, normal playback rate.
        mSoundPool.play(mListWarnId, getVolume(), getVolume(), 1, 0, 1f);
    }

    public void init(Context activity) {
        mContext = activity;
        loadSoundResources(activity);
    }

    /**
     * 释放SoundPool
     */
    public void release() {
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    /**
     * 播放成功提示音
     */
    public void success() {
        mSoundPool.play(mSoundSuccessId, getVolume(), getVolume(), 1, 0, 1f);
    }

    /**
     * 可选择音量播放
     *
     * @param leftVolume
     * @param rightVolume
     */
    public void success(float leftVolume, float rightVolume) {
        mSoundPool.play(mSoundSuccessId, leftVolume, rightVolume, 1, 0, 1f);
    }

}
