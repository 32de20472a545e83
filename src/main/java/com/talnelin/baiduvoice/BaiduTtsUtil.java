/*
 * Wraps the Baidu TTS SDK's SpeechSynthesizer in one shared instance that callers configure with
 * chained setters, then initialise and use to speak, pause, resume, stop and release. initTTs does
 * setup on a background thread: for MIX mode it copies the two offline model files from assets and
 * checks they are readable, then builds the synthesizer, applies credentials and voice parameters,
 * and calls initTts. Success sets a volatile ready flag that the speaking methods check; text
 * requested earlier is parked in tempStr and played once init succeeds. Listener callbacks are
 * posted through MainLooper.
 */
package com.talnelin.baiduvoice;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechSynthesizeBag;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.talnelin.baiduvoice.baidutts.config.InitConfig;
import com.talnelin.baiduvoice.baidutts.config.TTsType;
import com.talnelin.baiduvoice.baidutts.listener.TtsInitListener;
import com.talnelin.baiduvoice.baidutts.listener.TtsSpeechListener;
import com.talnelin.baiduvoice.baidutts.listener.UiMessageListener;
import com.talnelin.baiduvoice.baidutts.util.AutoCheck;
import com.talnelin.baiduvoice.baidutts.util.MainLooper;
import com.talnelin.baiduvoice.baidutts.util.TextStringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:百度TTS单例模式工具类
 */
public class BaiduTtsUtil {
    /**
     * Subfolder, under the app's external or internal files directory, that holds the offline
     * model copies and the licence path.
     */
    private static final String SAMPLE_DIR_NAME = "baiduTTS";
    //合成引擎里，我们使用英文TTS中的女声
    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat";
    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text.dat";
    /**
     * Licence path handed to the SDK in MIX mode; nothing in this class copies a file to it.
     */
    private static final String LICENSE_FILE_NAME = "temp_license";
    /**
     * Passed as PARAM_SPEAKER in initialParams.
     */
    private static final String SPEAKER_FEMALE = "0";
    private static final String TAG = "BaiduTtsUtil";

    /**
     * Supplied by setConfigParam; if it is still null, initTTs reports -2003 and stops.
     */
    private InitConfig initConfig;
    /**
     * When true, initTTs also runs AutoCheck, whose results are logged via AutoCheckHandler.
     */
    private boolean isDebug;
    /**
     * Created in initialTTs on the init thread and set back to null by release; being non-null
     * does not mean it is ready to speak.
     */
    private SpeechSynthesizer mSpeechSynthesizer;
    /**
     * Resolved once by initialEnv and reused for every asset copy and model path.
     */
    private String mSampleDirPath;
    /**
     * Context used when speak or stopAndSpeak must start init themselves; if initApplication was
     * never called, initTTs returns at its null check and nothing happens.
     */
    private Application mApplication = null;
    /**
     * Set by the init thread after initTts returns 0 and cleared by release; volatile so caller
     * threads see the change.
     */
    private volatile boolean mIsTtsReady = false;
    /**
     * Texts longer than this many characters are split and sent through batchSpeak.
     */
    private static final int MAX_MSG_LENGTH = 512;
    private TtsInitListener ttsInitListener;
    private TtsSpeechListener ttsSpeechListener;

    /**
     * INSTANCE is built when getInstance first touches the holder, and JVM class initialisation
     * runs only once, so every caller shares one object.
     */
    private static class SingleTonHolder {
        private static BaiduTtsUtil INSTANCE = new BaiduTtsUtil();
    }

    private BaiduTtsUtil() {
    }

    public static BaiduTtsUtil getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    /**
     * Asks the SDK to authorise the given mode. A failed AuthInfo or a thrown exception both
     * report onInitFail with -2002 and return false; true lets initialTTs go on to set the offline
     * files.
     */
    private boolean checkAuth(TtsMode ttsMode) {
        try {
            AuthInfo authInfo = mSpeechSynthesizer.auth(ttsMode);
            if (!authInfo.isSuccess()) {
                String errorMsg = authInfo.getTtsError().getDetailMessage();
                print("【error】鉴权失败 errorMsg=" + errorMsg);
                if (ttsInitListener != null) {
                    MainLooper.getInstance().runOnUiThread(() -> ttsInitListener.onInitFail(-2002, "鉴权失败:" + errorMsg));
                }
                return false;
            } else {
                print("验证通过，离线正式授权文件存在。");
                return true;
            }
        } catch (Exception e) {
            if (ttsInitListener != null) {
                MainLooper.getInstance().runOnUiThread(() -> ttsInitListener.onInitFail(-2002, "鉴权失败:" + e.getMessage()));
            }
            print("授权失败：" + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Both model copies must be readable; the first one that is not reports -2001 and returns
     * false, so initTTs ends before creating the synthesizer.
     */
    private boolean checkOfflineResources() {
        String[] filenames = {
                mSampleDirPath + "/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME,
                mSampleDirPath + "/" + ENGLISH_TEXT_MODEL_NAME};
        for (String path : filenames) {
            File f = new File(path);
            if (!f.canRead()) {
                print("[ERROR] 文件不存在或者不可读取，请从assets目录复制同名文件到：" + path);
                print("[ERROR] 初始化失败！！！");
                if (ttsInitListener != null) {
                    MainLooper.getInstance().runOnUiThread(() -> ttsInitListener.onInitFail(-2001, "离线资源不存在或者不可读取，请先申请文件读写权限"));
                }
                return false;
            }
        }
        return true;
    }

    /**
     * A non-zero SDK result is forwarded to onInitFail with the result as code and the method name
     * in the text, then logged; zero does nothing. It does not stop the caller, so initialisation
     * carries on after a failed setAppId.
     */
    private void checkResult(int result, String method) {
        if (result != 0) {
            if (ttsInitListener != null) {
                MainLooper.getInstance().runOnUiThread(() -> ttsInitListener.onInitFail(result, "error code :" + result + " method:" + method));
            }
            print(
                    "error code :" + result + " method:" + method
                            + ", 错误码文档:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    private boolean haveFile(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 把assets目录下的资源文件复制到应用目录
     */
    private void initialEnv(Context context) {
        // Chosen on the first call only: the external files dir plus /baiduTTS when available,
        // otherwise the internal files dir; e.g. a null getExternalFilesDir gives
        // filesDir/baiduTTS.
        if (mSampleDirPath == null) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                mSampleDirPath = externalFilesDir.getPath() + "/" + SAMPLE_DIR_NAME;
            } else {
                mSampleDirPath = context.getFilesDir().getPath() + "/" + SAMPLE_DIR_NAME;
            }
        }
        File file = new File(mSampleDirPath);
        // The mkdirs result is not checked; a missing directory shows up later as unreadable files
        // in checkOfflineResources.
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            // isCover is false, so existing copies are kept. A copy that fails midway removes its
            // partial file, so it is copied again next time.
            copyFromAssetsToSdcard(context, false, ENGLISH_SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
            copyFromAssetsToSdcard(context, false, "bd_etts_text.dat", mSampleDirPath + "/" + ENGLISH_TEXT_MODEL_NAME);
            String tempTempLicenseFile = mSampleDirPath + "/" + LICENSE_FILE_NAME;

        } catch (Exception e) {
            // Exceptions that escape the copies are reported as -2001; initTTs still goes on to
            // checkOfflineResources.
            if (ttsInitListener != null) {
                MainLooper.getInstance().runOnUiThread(() -> ttsInitListener.onInitFail(-2001, "资源拷贝失败：" + e.getMessage()));
            }
            e.printStackTrace();
        }

    }

    /**
     * 初始化参数
     */
    private void initialParams() {
        // Acts only once initialTTs has created the synthesizer; it reads initConfig, so
        // setConfigParam must have been called.
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, SPEAKER_FEMALE);
//            合成的音量
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
//            语速，未配置时使用10
            if (initConfig.getSpeed() > 0) {
                Log.e("testSpeed", "speed:" + initConfig.getSpeed());
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, initConfig.getSpeed() + "");
            } else {
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "10");
            }
//            调节音调
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
//            音频格式
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_ENCODE, SpeechSynthesizer.AUDIO_ENCODE_AMR);
//            音频采样率
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_15K85);
            //声码器优化级别
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOCODER_OPTIM_LEVEL, "0");
        }
    }

    public void initApplication(Application application) {
        this.mApplication = application;
    }

    /**
     * 创建合成器；混合模式下额外设置离线资源
     */
    private void initialTTs(Context context, boolean isMix, TtsMode ttsMode) {
        // Binds the SDK instance to the context before any listener or credential is set.
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mSpeechSynthesizer.setContext(context);
        // The handler runs on MainLooper's looper, so ttsSpeechListener is called there rather
        // than on the thread that posted the message.
        UiMessageListener listener = new UiMessageListener(new Handler(MainLooper.getInstance().getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only what values 0, 1 and 4 with a String obj are forwarded; every message,
                // including others, is logged below.
                switch (msg.what) {
                    case 0: // 错误
                        if (ttsSpeechListener != null && msg.obj instanceof String) {
                            ttsSpeechListener.onError((String) msg.obj);
                        }
                        break;
                    case 1: // 播放中
                        if (ttsSpeechListener != null && msg.obj instanceof String) {
                            ttsSpeechListener.onSpeaking((String) msg.obj);
                        }
                        break;
                    case 4: // 播放结束
                        if (ttsSpeechListener != null && msg.obj instanceof String) {
                            ttsSpeechListener.onSpeakFinish((String) msg.obj);
                        }
                        break;
                }
                Log.e("baiduTts", "msg:" + msg + Thread.currentThread().getName());
            }
        });
        mSpeechSynthesizer.setSpeechSynthesizerListener(listener);
        // Missing credentials report -2003 and return before setAppId; initTTs still goes on to
        // initialParams and initTts.
        if (TextUtils.isEmpty(initConfig.getAppId()) || TextUtils.isEmpty(initConfig.getAppKey()) || TextUtils.isEmpty(initConfig.getSecretKey())) {
            if (ttsInitListener != null) {
                MainLooper.getInstance().runOnUiThread(() -> ttsInitListener.onInitFail(-2003, "appId，appKey，secretKey不能为空"));
            }
            return;
        }
        int ret = mSpeechSynthesizer.setAppId(initConfig.getAppId());
        checkResult(ret, "setAppId");
        ret = mSpeechSynthesizer.setApiKey(initConfig.getAppKey(),
                initConfig.getSecretKey());
        checkResult(ret, "setApiKey");
        // 检验离线鉴权文件
        if (isMix) {
            // Offline files are set only after authorisation passes; on failure checkAuth has
            // already reported -2002.
            if (!checkAuth(ttsMode)) {
                return;
            }
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, mSampleDirPath + "/" + ENGLISH_TEXT_MODEL_NAME);
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, mSampleDirPath + "/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_LICENCE_FILE, mSampleDirPath + "/" + LICENSE_FILE_NAME);
            // The two model paths are also handed to initConfig through setParams.
            Map<String, String> offlineParamsMap = new HashMap<>();
            offlineParamsMap.put(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE,
                    mSampleDirPath + "/" + ENGLISH_TEXT_MODEL_NAME);
            offlineParamsMap.put(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE,
                    mSampleDirPath + "/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
            initConfig.setParams(offlineParamsMap);
        }
    }

    public void speak(String content) {
        // Null or empty text reports an error to the speech listener and plays nothing.
        if (TextUtils.isEmpty(content)) {
            if (ttsSpeechListener != null) {
                MainLooper.getInstance().runOnUiThread(() -> ttsSpeechListener.onError("播报文案为空"));
            }
            return;
        }
        try {
            if (mSpeechSynthesizer != null && isInitTTS() && !TextUtils.isEmpty(content)) {
                // E.g. 600 characters exceeds 512, so the text is split by TextStringUtil and goes
                // through batchSpeak; 512 or fewer goes straight to speak.
                if (content.length() > MAX_MSG_LENGTH) {
                    batchSpeak(TextStringUtil.getListFromContent(content, MAX_MSG_LENGTH));
                } else {
                    mSpeechSynthesizer.speak(content);
                }
            } else {
                // Initialisation is asynchronous, so mSpeechSynthesizer may be set before initTts
                // completes. Until it is ready, the text is parked in tempStr and played once init
                // succeeds; only the latest parked text survives.
                initTTs(mApplication);
                if (isInitTTS()) {
                    mSpeechSynthesizer.speak(content);
                } else {
                    tempStr = content;
                }
            }
        } catch (Exception e) {
            speakFailed(e);
        }
    }

    /**
     * Speeds 0 to 15 are set directly; anything else, e.g. 20 or -1, sends initConfig's speed
     * unchanged. The parameter is only set when ready, then speakInstantly interrupts current
     * playback.
     */
    public void speakWithSpeed(String content, int speed) {
        if (mSpeechSynthesizer != null && isInitTTS()) {
            if (speed >= 0 && speed <= 15) {
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, speed + "");
            } else {
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, initConfig.getSpeed() + "");
            }
        }
        speakInstantly(content);
    }

    /**
     * Each pair's first is the text and its second, when non-null, the utterance id. Returns the
     * SDK result, or 1 when not ready (after reporting "not initialised") or on an exception.
     */
    public int batchSpeak(List<Pair<String, String>> pairList) {
        try {
            if (mSpeechSynthesizer != null && isInitTTS()) {
                List<SpeechSynthesizeBag> speechSynthesizeBagList = new ArrayList<>();
                for (Pair<String, String> pair : pairList) {
                    SpeechSynthesizeBag speechSynthesizeBag = new SpeechSynthesizeBag();
                    speechSynthesizeBag.setText(pair.first);
                    if (pair.second != null) {
                        speechSynthesizeBag.setUtteranceId(pair.second);
                    }
                    speechSynthesizeBagList.add(speechSynthesizeBag);
                }
                return mSpeechSynthesizer.batchSpeak(speechSynthesizeBagList);
            } else {
                speakIsNotInit();
            }
        } catch (Exception e) {
            speakFailed(e);
        }
        return 1;
    }

    /**
     * 立即播放，会打断之前的播放
     */
    public void speakInstantly(String content) {
        // Any exception escaping stopAndSpeak is only printed, not sent to the listener.
        try {
            stopAndSpeak(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-slot buffer for text requested before init finished; a newer request overwrites it, and
     * the init thread speaks and clears it after success.
     */
    private String tempStr;

    /**
     * When ready, stops current playback and then goes through speak, so long texts are still
     * split. Otherwise it starts init and speaks at once if a synthesizer object already exists,
     * else parks the text.
     */
    private void stopAndSpeak(String content) {
        if (mSpeechSynthesizer != null && isInitTTS()) {
            ttsStop();
            speak(content);
        } else {
            initTTs(mApplication);
            if (mSpeechSynthesizer != null) {
                mSpeechSynthesizer.speak(content);
            } else {
                tempStr = content;
            }
        }
    }

    /**
     * Pause, resume and stop check only that the synthesizer exists, not that it is ready; each
     * returns the SDK result, or 1 when it is missing or the call throws.
     */
    public int ttsPause() {
        try {
            if (mSpeechSynthesizer != null) {
                return mSpeechSynthesizer.pause();
            } else {
                speakIsNotInit();
                return 1;
            }
        } catch (Exception e) {
            speakFailed(e);
        }
        return 1;
    }


    public int ttsResume() {
        try {
            if (mSpeechSynthesizer != null) {
                return mSpeechSynthesizer.resume();
            } else {
                speakIsNotInit();
                return 1;
            }
        } catch (Exception e) {
            speakFailed(e);
        }
        return 1;
    }

    public int ttsStop() {
        try {
            if (mSpeechSynthesizer != null) {
                return mSpeechSynthesizer.stop();
            } else {
                speakIsNotInit();
                return 1;
            }
        } catch (Exception e) {
            speakFailed(e);
        }
        return 1;
    }

    /**
     * Prints the stack trace and posts the exception message to onError through MainLooper.
     */
    private void speakFailed(Exception e) {
        e.printStackTrace();
        if (ttsSpeechListener != null) {
            MainLooper.getInstance().runOnUiThread(() -> ttsSpeechListener.onError("播报失败：" + e.getMessage()));
        }
    }

    private void speakIsNotInit() {
        if (ttsSpeechListener != null) {
            MainLooper.getInstance().runOnUiThread(() -> ttsSpeechListener.onError("尚未初始化"));
        }
    }

    /**
     * 拷贝assets中的资源文件到SD卡
     *
     * @param context
     * @param isCover   true 不管SD卡中存不存在 都重新拷贝
     * @param source
     * @param dest
     */
    public void copyFromAssetsToSdcard(Context context, boolean isCover, String source, String dest) {
        // With isCover false an existing dest is kept, so a second initTTs skips both copies even
        // if the asset has changed.
        File file = new File(dest);
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getResources().getAssets().open(source);
                String path = dest;
                fos = new FileOutputStream(path);
                byte[] buffer = new byte[1024];
                int size = 0;
                // read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
                // bytes is written as it is read.
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                // A missing asset or an unopenable dest is only printed; no file is written, and
                // checkOfflineResources later reports it as unreadable.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            } finally {
                // Both streams are closed here whatever happened, output first.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * The setters return this so configuration can be chained before initTTs.
     */
    public BaiduTtsUtil setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    public BaiduTtsUtil setConfigParam(InitConfig initConfig) {
        this.initConfig = initConfig;
        return this;
    }

    public BaiduTtsUtil setTtsInitListener(TtsInitListener ttsInitListener) {
        this.ttsInitListener = ttsInitListener;
        return this;
    }

    public void initTTs(Context context) {
        // Returns at once when there is no context or init already succeeded; otherwise each call
        // starts a new thread named initBaiduTTs, and results arrive only through ttsInitListener.
        if (context == null || isInitTTS()) {
            return;
        }
        new Thread(() -> {
            Log.e("isInitTts", "开始初始化");
            // A missing config or TTS type reports -2003 and ends the thread.
            if (initConfig == null) {
                if (ttsInitListener != null) {
                    MainLooper.getInstance().runOnUiThread(() -> ttsInitListener.onInitFail(-2003, "配置文件为空"));
                }
                return;
            }
            if (initConfig.getTtsType() == null) {
                if (ttsInitListener != null) {
                    MainLooper.getInstance().runOnUiThread(() -> ttsInitListener.onInitFail(-2003, "YysType不能为空"));
                }
                return;
            }
            // MIX uses offline models, which must be copied and readable first; every other type
            // runs ONLINE and skips the file steps.
            boolean isOfflineInit = initConfig.getTtsType() == TTsType.MIX;
            TtsMode ttsMode = isOfflineInit ? TtsMode.MIX : TtsMode.ONLINE;
            if (isOfflineInit) {
                // 检查2个离线资源是否可读
                initialEnv(context);
                boolean success = checkOfflineResources();
                Log.e("isInitTts", "离线资源是否可读：" + success);
                if (!success) {
                    return;
                }
            }
            // Order matters: initialTTs creates the synthesizer that initialParams configures and
            // that initTts below starts.
            initialTTs(context, isOfflineInit, ttsMode);
            initialParams();
            if (isDebug) {
                // AutoCheck reports through AutoCheckHandler, which logs its messages on
                // MainLooper's looper.
                AutoCheck.getInstance(context).check(initConfig, new AutoCheckHandler(BaiduTtsUtil.this));
            }
            int result = mSpeechSynthesizer.initTts(ttsMode);
            checkResult(result, "initTts");
            if (result == 0) {
                // Ready is set before onInitSuccess is posted, so the listener already sees
                // isInitTTS as true.
                mIsTtsReady = true;
                MainLooper.getInstance().runOnUiThread(() -> {
                    if (ttsInitListener != null) {
                        ttsInitListener.onInitSuccess();
                    }
                });
                // Parked text is spoken from this init thread and then cleared.
                if (!TextUtils.isEmpty(tempStr)) {
                    mSpeechSynthesizer.speak(tempStr);
                    tempStr = null;
                }
            }
        }, "initBaiduTTs").start();
    }

    /**
     * 百度语音合成是否已经初始化成功
     *
     * @return
     */
    public boolean isInitTTS() {
        // Both conditions are required, because the synthesizer exists before initTts succeeds and
        // release nulls it.
        if (mSpeechSynthesizer != null && mIsTtsReady) {
            Log.e("isInitTts", "TTS已经初始化");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the ready flag before releasing, then drops the synthesizer so a later initTTs builds
     * a new one.
     */
    public void release() {
        try {
            if (mSpeechSynthesizer != null) {
                mSpeechSynthesizer.stop();
                mIsTtsReady = false;
                mSpeechSynthesizer.release();
                mSpeechSynthesizer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaiduTtsUtil setTtsSpeechListener(TtsSpeechListener ttsSpeechListener) {
        this.ttsSpeechListener = ttsSpeechListener;
        return this;
    }

    /**
     * Logs at info level under TAG whether or not isDebug is set; AutoCheckHandler uses it too.
     */
    final void print(String msg) {
        Log.i(TAG, msg);
    }
}
