// Stand-in for the Baidu TTS SDK (com.baidu.tts, vendor SDK of a hosted speech service). There is no
// speech service or audio here: texts given to speak are kept in order (spoken()) and reported to the
// listener as started and finished. Offline (MIX) licences are refused, as there is no licence.
package com.baidu.tts.client;

import android.content.Context;

import com.baidu.tts.auth.AuthInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the Baidu SDK, which plays synthesised audio and reports progress asynchronously, this
 * stub calls onSpeechStart and onSpeechFinish at once on the caller's thread. Here pause, resume
 * and stop do nothing and return 0, setApiKey ignores the secret key, and initTts accepts any mode
 * once an app id and API key are set.
 */
public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "spd_speaker";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_AUDIO_ENCODE = "audio_encode";
    public static final String PARAM_AUDIO_RATE = "audio_rate";
    public static final String PARAM_VOCODER_OPTIM_LEVEL = "vocoder_optim_level";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_TTS_LICENCE_FILE = "tts_licence_file";
    public static final String AUDIO_ENCODE_AMR = "1";
    public static final String AUDIO_BITRATE_AMR_15K85 = "6";

    private static SpeechSynthesizer instance;

    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private boolean initialised;
    private final Map<String, String> params = new HashMap<>();
    private final List<String> spoken = new ArrayList<>();
    private int utterance;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) instance = new SpeechSynthesizer();
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        if (mode == TtsMode.MIX) return new AuthInfo(new AuthInfo.TtsError("no offline licence"));
        return new AuthInfo(null);
    }

    public int initTts(TtsMode mode) {
        if (appId == null || apiKey == null) return -1;
        initialised = true;
        return 0;
    }

    public int speak(String text) {
        return speak(text, String.valueOf(utterance++));
    }

    public int batchSpeak(List<SpeechSynthesizeBag> bags) {
        for (SpeechSynthesizeBag bag : bags) {
            int r = speak(bag.getText(), bag.getUtteranceId() != null ? bag.getUtteranceId() : String.valueOf(utterance++));
            if (r != 0) return r;
        }
        return 0;
    }

    private int speak(String text, String utteranceId) {
        if (!initialised) {
            if (listener != null) listener.onError(utteranceId, new SpeechError(-1, "not initialised"));
            return -1;
        }
        spoken.add(text);
        if (listener != null) {
            listener.onSpeechStart(utteranceId);
            listener.onSpeechFinish(utteranceId);
        }
        return 0;
    }

    public int pause() {
        return 0;
    }

    public int resume() {
        return 0;
    }

    public int stop() {
        return 0;
    }

    public int release() {
        initialised = false;
        listener = null;
        return 0;
    }

    /** What was spoken, in order. */
    public List<String> spoken() {
        return spoken;
    }
}
