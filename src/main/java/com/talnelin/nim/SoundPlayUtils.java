/*
 * Plays short notification sounds through one shared SoundPool: init loads five raw clips, play
 * starts any sample by ID, and the two stopAndplay methods stop the streams tracked in streamIDs
 * before starting a fixed sample.
 */
package com.talnelin.nim;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

public class SoundPlayUtils {
    /**
     * Allows at most 10 streams at once on the system audio stream, and is created when the class
     * loads.
     */
    public static SoundPool mSoundPlayer = new SoundPool(10,
            AudioManager.STREAM_SYSTEM, 5);
    static Context mContext;
    public static SoundPlayUtils soundPlayUtils;
    /**
     * Holds the stream IDs started by the stopAndplay methods so the next such call can stop them;
     * after each call it holds exactly one entry.
     */
    private static ArrayList<Integer> streamIDs=new ArrayList<>();

    public static SoundPlayUtils init(Context context) {
        if (soundPlayUtils == null)
            soundPlayUtils = new SoundPlayUtils();
        mContext = context;
        mSoundPlayer.load(mContext, R.raw.msg, 1);
        mSoundPlayer.load(mContext, R.raw.ding, 1);
        mSoundPlayer.load(mContext, R.raw.mute, 1);
        mSoundPlayer.load(mContext, R.raw.msg2, 1);
        mSoundPlayer.load(mContext, R.raw.inner_robot_msg, 1);
        return soundPlayUtils;
    }

    /**
     * raw is a SoundPool sample ID, not a resource ID; the sound plays once at full left and right
     * volume, with priority 0 and normal rate.
     */
    public static void play(int raw) {
        mSoundPlayer.play(raw, 1, 1, 0, 0, 1);
    }

    public static void stopAndplayInner_robot_msg(){
        if(streamIDs==null){
            streamIDs=new ArrayList<>();
        }
        for (int i = 0; i <streamIDs.size() ; i++) {
            mSoundPlayer.stop(streamIDs.get(i));
        }
        streamIDs=new ArrayList<>();
        // Plays sample ID 5 once at full volume and records its stream ID so that a later
        // stopAndplay call can cut it off.
        int id=mSoundPlayer.play(5, 1, 1, 0, 0, 1);
        streamIDs.add(id);
    }

    public static void stopAndplayMsg2(){
        if(streamIDs==null){
            streamIDs=new ArrayList<>();
        }
        for (int i = 0; i <streamIDs.size() ; i++) {
            mSoundPlayer.stop(streamIDs.get(i));
        }
        streamIDs=new ArrayList<>();
        int id=mSoundPlayer.play(4, 1, 1, 0, 0, 1);
        streamIDs.add(id);
    }
}
