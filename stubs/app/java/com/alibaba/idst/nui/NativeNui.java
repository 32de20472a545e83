// Plain stand-in for the Alibaba NUI SDK (com.alibaba.idst.nui), the client of a hosted cloud
// speech service (online text-to-speech). No cloud is reached: initialising checks that the ticket
// carries an app key and a token, and a synthesis task reports START, hands out 16-bit mono PCM
// (a soft tone per character, its length following speed_level and sample_rate) and reports END,
// on a worker thread, as the SDK does.
package com.alibaba.idst.nui;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike the NUI SDK, which synthesises speech through its cloud service, this stub reaches no
 * network and answers each startTts with a 440 Hz sine tone: at the default 16000 Hz and speed 1,
 * each character gives 3200 samples, or 6400 bytes. GetVersion returns a fixed string, and
 * tts_initialize ignores the log level and saveLog flag.
 */
public class NativeNui {

    private final Constants.ModeType mode;
    private final Map<String, String> params = new HashMap<>();
    private INativeTtsCallback callback;
    private ExecutorService worker;

    public NativeNui() {
        this(Constants.ModeType.MODE_DIALOG);
    }

    public NativeNui(Constants.ModeType mode) {
        this.mode = mode;
    }

    public String GetVersion() {
        return "standin-1.0";
    }

    public synchronized int tts_initialize(INativeTtsCallback callback, String parameters,
                                           Constants.LogLevel level, boolean saveLog) {
        try {
            JSONObject ticket = new JSONObject(parameters);
            if (ticket.optString("app_key").isEmpty() || ticket.optString("token").isEmpty()) {
                return Constants.NUI_NO_CREDENTIALS;
            }
        } catch (JSONException e) {
            return Constants.NUI_BAD_ARGUMENT;
        }
        this.callback = callback;
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
        return Constants.NUI_SUCCESS;
    }

    public synchronized int setparamTts(String param, String value) {
        params.put(param, value);
        return Constants.NUI_SUCCESS;
    }

    public synchronized String getparamTts(String param) {
        String value = params.get(param);
        return value == null ? "" : value;
    }

    public int getUtf8CharsNum(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }

    public synchronized int startTts(String priority, String taskId, String text) {
        final INativeTtsCallback tts = callback;
        if (tts == null || worker == null) {
            params.put("error_msg", "tts not initialized");
            return Constants.NUI_NOT_INITIALIZED;
        }
        final int sampleRate = parse(params.get("sample_rate"), 16000);
        final float speed = Math.max(0.5f, Math.min(2f, parse(params.get("speed_level"), 1)));
        final int chars = getUtf8CharsNum(text);
        worker.execute(() -> {
            tts.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_START, taskId, 0);
            int samplesPerChar = (int) (sampleRate * 0.2f / speed);
            for (int c = 0; c < chars; c++) {
                byte[] pcm = new byte[samplesPerChar * 2];
                for (int i = 0; i < samplesPerChar; i++) {
                    short s = (short) (1000 * Math.sin(2 * Math.PI * 440 * i / sampleRate));
                    pcm[2 * i] = (byte) s;
                    pcm[2 * i + 1] = (byte) (s >> 8);
                }
                tts.onTtsDataCallback(taskId, 0, pcm);
                tts.onTtsVolCallback(30);
            }
            tts.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_END, taskId, 0);
        });
        return Constants.NUI_SUCCESS;
    }

    public synchronized int tts_release() {
        callback = null;
        if (worker != null) {
            worker.shutdownNow();
            worker = null;
        }
        return Constants.NUI_SUCCESS;
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
