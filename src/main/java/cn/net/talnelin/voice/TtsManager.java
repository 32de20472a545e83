/*
 * Wraps the NUI native text-to-speech engine in a process-wide singleton that gets a token, starts
 * the engine on a background task and streams the synthesized audio into an AudioPlayer. init
 * copies the model assets and requests a token through TokenFetcher. It then calls initTts, which
 * builds a JSON config from ConfigStore values and registers callbacks that drive the player and
 * report to the TraceListener. speak either starts synthesis at once or, before the engine is up,
 * stores the text in pendingText and runs init, which speaks it on success. Fields such as
 * initialized, pendingText and listener are read and written from both the caller's thread and
 * executor threads.
 */
package cn.net.talnelin.voice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.net.talnelin.voice.listener.TraceListener;
import cn.net.talnelin.voice.model.ResultStatus;
import cn.net.talnelin.voice.net.ApiUrls;
import cn.net.talnelin.voice.net.HttpClient;
import cn.net.talnelin.voice.util.ConfigStore;
import cn.net.talnelin.voice.util.DefaultValues;
import cn.net.talnelin.voice.util.Md5Utils;
import cn.net.talnelin.voice.util.ResponseData;
import cn.net.talnelin.voice.util.TaskExecutor;
import cn.net.talnelin.voice.util.TextUtils2;
import cn.net.talnelin.voice.util.TokenFetcher;

import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;

import media.audio.player.core.AudioPlayer;
import media.audio.player.core.PlayerCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsManager {

    /**
     * When true, every PCM chunk is also written to debugStream, which initTts opens and the end
     * event closes.
     */
    private boolean saveDebugAudio = false;
    private OutputStream debugStream = null;
    private String source;
    private String userCode;
    private String secret;
    /**
     * Created in TTS mode when the singleton is built; release and resetEngine free its native
     * side, and initTts sets it up again.
     */
    NativeNui nui = new NativeNui(Constants.ModeType.MODE_TTS);
    /**
     * Set to true only when initTts returns 0 inside init's background task; speak uses it to
     * choose between synthesizing and queueing.
     */
    boolean initialized = false;
    /**
     * Holds at most one queued text: a second speak before init finishes replaces the first.
     */
    private String pendingText;

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily,
     * and class initialization ensures it is created only once across threads.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private final static TtsManager instance = new TtsManager();
    }

    public String getSecret() {
        return secret;
    }

    public String getSource() {
        return source;
    }

    public String getUserCode() {
        return userCode;
    }

    public static TtsManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Kept so that reinit and speak can run init again later without a Context argument.
     */
    private Context context;
    /**
     * These defaults are passed as strings to setparamTts in initTts, so a setter call only takes
     * effect the next time the engine is initialized.
     */
    private String voiceName = "xiaoyun";
    private String speedLevel = "1";
    private String pitchLevel = "0";
    private String volume = "2";

    private boolean networkAllowed = true;

    /**
     * With a null context only the credentials are stored and no engine start is attempted.
     */
    public void init(Context context, String userCode, String source, String secret) {
        this.userCode = userCode;
        this.source = source;
        this.secret = secret;
        if (context != null) {
            setContext(context);
            String assetPath = CommonUtils.getModelPath(context);
            TaskExecutor.getInstance().execute(() -> {
                // Assets are copied first because the engine workspace is the model path that
                // CommonUtils.getModelPath returned for this context.
                boolean ret = CommonUtils.copyAssetsData(context);
                if (!ret) {
                    if (listener != null) {
                        listener.OnError(new ResultStatus(0, "copy assets failed"));
                    }
                    return;
                }

                String workspace = assetPath;
                // The token request blocks this task. A nonzero result code ends init with the
                // server's message, and initialized stays false.
                ResponseData responseData = TokenFetcher.requestToken(userCode, source, isNetworkAllowed(), this.secret);
                int ec = responseData.getResultCode();
                if (ec != 0) {
                    if (listener != null) {
                        listener.OnError(new ResultStatus(0, responseData.getResultMessage() + ""));
                    }
                    return;
                }
                if (ec != 0) {
                    if (listener != null) {
                        listener.OnError(new ResultStatus(0, "网络不通!"));

                    }
                    return;
                }
                nui.GetVersion();

                int initResult = initTts(workspace);
                if (initResult == 0) {
                    if (listener != null) {
                        listener.OnTraceInfo(new ResultStatus(0, "初始化成功"));

                    }
                    // initialized is set before the queued text is spoken so that speak takes the
                    // direct path instead of queueing the text again.
                    initialized = true;
                    // The field is cleared before speaking so a later init cannot play the same
                    // text a second time.
                    String text = pendingText;
                    pendingText = null;
                    if (text != null) {
                        speak(text);
                    }
                } else {
                    if (listener != null) {
                        listener.OnTraceInfo(new ResultStatus(0, "初始化失败"));
                    }
                }
            });
        }

    }

    private TraceListener listener;

    /**
     * Returns this so that it can be chained with setVoiceName, setSpeedLevel and
     * setNetworkAllowed.
     */
    public TtsManager setListener(TraceListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isNetworkAllowed() {
        return networkAllowed;
    }

    /**
     * Codes 1001 on play end and 1000 on start let the listener tell playback progress apart from
     * the code 0 messages.
     */
    private AudioPlayer player = new AudioPlayer(new PlayerCallback() {
        @Override
        public void onPlayEnd() {
            if (listener != null) {
                listener.OnTraceInfo(new ResultStatus(1001, "play end"));
            }
        }

        @Override
        public void onPlayStart() {

        }
    });

    /**
     * The parameters are applied even when tts_initialize returns nonzero. The return value is the
     * engine's code, which init treats as success only when it is 0.
     */
    private int initTts(String asset_path) {
        int ret = nui.tts_initialize(new INativeTtsCallback() {
            @Override
            public void onTtsEventCallback(TtsEvent event, String task_id, int ret) {
                // Playback starts on the start event; the audio itself arrives separately through
                // onTtsDataCallback.
                if (event == TtsEvent.TTS_EVENT_START) {
                    player.play();
                    if (listener != null) {
                        listener.OnTraceInfo(new ResultStatus(1000, "start play"));
                    }
                } else if (event == TtsEvent.TTS_EVENT_END) {
                    // Tells the player that no more data will come for this task.
                    player.setDataFinished(true);
                    if (saveDebugAudio) {
                        try {
                            debugStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (event == TtsEvent.TTS_EVENT_PAUSE) {
                    player.pause();
                    if (listener != null) {
                        listener.OnTraceInfo(new ResultStatus(0, "play pause"));
                    }
                } else if (event == TtsEvent.TTS_EVENT_RESUME) {
                    player.play();

                } else if (event == TtsEvent.TTS_EVENT_ERROR) {
                    player.setDataFinished(true);
                    // For this error code the engine is released and init runs again in the
                    // background. resetEngine has already cleared pendingText, so no queued text
                    // is replayed after the restart.
                    if (ret == 140013) {
                        resetEngine();
                        reinit();
                    }
                    String error_message = nui.getparamTts("error_msg");
                    if (listener != null) {
                        listener.OnError(new ResultStatus(0, "error_code:" + ret + " errmsg:" + error_message));
                    }
                }
            }

            @Override
            public void onTtsDataCallback(String task_id, int ret, byte[] buf) {
                // Empty buffers are skipped, so the player and the debug file receive only real
                // audio.
                if (buf.length > 0) {
                    player.setAudioData(buf);
                    if (saveDebugAudio) {
                        try {
                            debugStream.write(buf);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onTtsVolCallback(int vol) {
                Log.d("TTsManager", "tts vol " + vol);
            }

        }, buildConfig(asset_path), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);
        if (ret != 0) {
            if (listener != null) {
                listener.OnError(new ResultStatus(0, "create failed"));
            }
        }
        nui.setparamTts("font_name", voiceName);
        // The engine and the player both use 16000 Hz; if one is changed without the other,
        // playback speed and pitch will be off.
        nui.setparamTts("sample_rate", "16000");
        player.setSampleRate(16000);
        nui.setparamTts("enable_subtitle", "1");
        nui.setparamTts("speed_level", speedLevel);
        nui.setparamTts("pitch_level", pitchLevel);
        nui.setparamTts("volume", volume);
        if (saveDebugAudio) {
            try {
                debugStream = new FileOutputStream("/sdcard/mit/tmp/test.pcm");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * On a JSONException the empty string is returned and passed unchanged to tts_initialize.
     */
    private String buildConfig(String asset_path) {
        String strConfig = "";
        try {
            String token = ConfigStore.getDefault().getString("ytvotoken");
            String appkey = ConfigStore.getDefault().getString("ytvoappkey");
            JSONObject object = new JSONObject();
            object.put("app_key", appkey);
            object.put("token", token);
            String deviceId = DefaultValues.getDefaultValue();
            object.put("device_id", deviceId);
            String url = "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1";
            object.put("url", url);
            object.put("workspace", asset_path);
            object.put("mode_type", "2");
            strConfig = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strConfig;
    }

    /**
     * Reuses the context and credentials stored by the last init call.
     */
    private void reinit() {
        init(context, getUserCode(), getSource(), getSecret());
    }

    /**
     * Unlike resetEngine, this keeps pendingText; both leave the listener in place.
     */
    public void release() {
        if (listener != null) {
            listener.OnTraceInfo(new ResultStatus(0, "退出"));
        }
        player.release();
        nui.tts_release();
        initialized = false;
    }

    public void resetEngine() {
        player.release();
        nui.tts_release();
        initialized = false;
        pendingText = null;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public TtsManager setVoiceName(String voiceName) {
        this.voiceName = voiceName;
        return this;
    }

    public TtsManager setSpeedLevel(String speedLevel) {
        this.speedLevel = speedLevel;
        return this;
    }

    public TtsManager setNetworkAllowed(boolean networkAllowed) {
        this.networkAllowed = networkAllowed;
        return this;
    }


    /**
     * Empty text is rejected. Before initialization the text is queued and init is started, and
     * only an initialized engine synthesizes right away.
     */
    public void speak(final String text) {
        if (TextUtils.isEmpty(text)) {
            if (this.listener != null) {
                listener.OnError(new ResultStatus(0, "文本内容为空！"));
            }
            return;
        }
        if (!initialized) {
            if (listener != null) {
                listener.OnTraceInfo(new ResultStatus(0, "init tts！"));
            }
            // The engine starts on another thread; the text is spoken once it is up.
            pendingText = text;
            init(context, getUserCode(), getSource(), getSecret());
            return;
        }

        if (listener != null) {
            listener.OnTraceInfo(new ResultStatus(0, "start play tts！"));
        }
        // The length is counted by the engine in UTF-8 characters. For example, a 301-character
        // text raises an error, sets tts_version to 1 and returns without synthesis, while 300
        // characters pass.
        if (nui.getUtf8CharsNum(text) > 300) {
            if (listener != null) {
                listener.OnError(new ResultStatus(0, "文本不可大于300！"));
            }
            nui.setparamTts("tts_version", "1");
            return;
        }
        // Text within the limit is synthesized with tts_version 0.
        nui.setparamTts("tts_version", "0");
        nui.startTts("1", "", text);
        // The upload runs after startTts whatever the synthesis outcome, and the request result is
        // not checked.
        TaskExecutor.getInstance().execute(() -> {
            if (!TextUtils2.isEmpty(text)) {
                // LinkedHashMap keeps the parameters in insertion order.
                Map<String, String> params = new LinkedHashMap<>(4);
                // The sign is the MD5 hex of source, userCode and a fixed suffix joined together;
                // the content is not part of it.
                String check = Md5Utils.md5Hex(getSource() + getUserCode() + "SIGN_SALT_PLACEHOLDER");
                params.put("source", getSource());
                params.put("userCode", getUserCode());
                params.put("content", text);
                params.put("sign", check);
                String url = ApiUrls.saveTtsTextUrl(isNetworkAllowed());
                HttpClient client = new HttpClient();
                client.request(url, null, params);
            }

        });
    }
}
