/*
 * Playback callbacks: error text, and start and finish per utterance id.
 */
package com.talnelin.baiduvoice.baidutts.listener;

/**
 * 播报状态
 */
public interface TtsSpeechListener {
    void onError(String msg);

    void onSpeaking(String utteranceId);

    void onSpeakFinish(String utteranceId);
}
