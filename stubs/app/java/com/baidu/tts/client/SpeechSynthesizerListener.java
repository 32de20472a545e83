// Stand-in for the Baidu TTS SDK (com.baidu.tts, vendor SDK of a hosted speech service): synthesis events.
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    void onSpeechStart(String utteranceId);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
