/*
 * Process-wide SDK entry point that holds configuration, device extras, the log dispatcher and the
 * user code. Callers set appId and secretKey, plus optional extras, before calling init. Outside
 * stdout mode, init validates those fields, sets the log directory, installs the crash handler and
 * fills the device extras. In every mode it then registers the file and logcat writers, emits the
 * init entry and starts the upload scheduler. Most setters return this for chaining.
 */
package cn.net.talnelin.ylog;

import android.content.Context;

import cn.net.talnelin.ylog.file.AsyncFileLogger;
import cn.net.talnelin.ylog.file.DeviceInfo2;
import cn.net.talnelin.ylog.crash.CrashHandler;
import cn.net.talnelin.ylog.logcat.LogcatPrinter;
import cn.net.talnelin.ylog.upload.UploadScheduler;
import cn.net.talnelin.ylog.util.ConfigStore;
import cn.net.talnelin.ylog.util.LogPaths;
import cn.net.talnelin.ylog.util.YLogger;

import java.util.HashSet;

/**
 * YLog sdk 入口
 */
public final class YLog {
    private String secretKey;
    private String appId;
    private String userCode;
    private Context context;
    /**
     * Read by the LogEntry constructor that takes a module, which copies it into each entry it
     * builds.
     */
    private String tag = "Y-Log";
    private String source;
    private LogDispatcher dispatcher;
    private DeviceInfo2 extras;
    private HashSet<String> ignoredTags;
    private boolean debug;
    private boolean consoleEnabled;
    private int logLevel;
    private boolean autoInit;

    /**
     * Defaults: debug off, console output on, log level 2, auto-init on; the dispatcher, extras
     * and ignored-tag set exist before any init call.
     */
    private YLog() {
        debug = false;
        consoleEnabled = true;
        logLevel = 2;
        autoInit = true;
        dispatcher = new LogDispatcher();
        extras = new DeviceInfo2();        // 添加额外信息
        ignoredTags = new HashSet<>(4);    // 新建忽略集
    }

    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialization guarantees only one instance is created even under concurrent calls.
     */
    private static class Holder {
        private static final YLog instance = new YLog();
    }

    public static YLog getInstance() {
        return Holder.instance;
    }

    public YLog setExtra(String key, String value) {
        this.extras.put(key, value);
        return this;
    }

    public YLog addIgnoredTag(String tag) {
        this.ignoredTags.add(tag);
        this.dispatcher.notifyLevelChanged(12);
        return this;
    }

    public String getAppId() { return appId; }

    public Context getContext() {
        return context;
    }

    public String getTag() {
        return tag;
    }

    public String getSource() {
        return source;
    }

    LogDispatcher getDispatcher() {
        return dispatcher;
    }

    public DeviceInfo2 getExtras() {
        return extras;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getSecretKey() { return secretKey; }

    public HashSet<String> getIgnoredTags() {
        return ignoredTags;
    }

    /**
     * Lazily loads the user code from ConfigStore under "userCode", defaulting to ""; if the store
     * is unavailable the field stays null and null is returned, so the lookup is retried on the
     * next call.
     */
    public String getUserCode() {
        if (this.userCode == null) {
            ConfigStore store = ConfigStore.getInstance();
            if (store != null) {
                this.userCode = store.getString("userCode", "");
            }
        }
        return this.userCode;
    }

    /**
     * In the non-stdout branch, repeated calls return early once context is set, so re-registering
     * the crash handler and re-adding extras is skipped; the appId and secretKey setters must run
     * before the first call or it throws IllegalArgumentException.
     */
    public void init(Context context) {
        // 是否为标准输出
        if (!YLogger.useStdout) {
            // context字段不为空时是> context不为空 > 是不重复初始化
            if (context == null || this.context != null) {
                return;
            }

            if (appId == null || secretKey == null) {
                throw new IllegalArgumentException("appId 和 secretKey 不能为空！！！");
            }
            // Sets the log root before the crash handler is registered, because the handler builds
            // its crash file path from LogPaths.
            setLogDir(context.getExternalFilesDir("log").getAbsolutePath());
            this.context = context.getApplicationContext();
            CrashHandler.getInstance().register(this.context);

            // Adds the user code to the extras after the app info, so the stored code appears
            // among the device extras written with each crash file.
            extras.addAppInfo(this.context);
            setExtra(DeviceInfo2.userCodeKey, getUserCode());
        }

        // addWriter ignores a second writer with the same simple class name, so repeated init
        // calls do not duplicate these writers; a new UploadScheduler is still created and started
        // on every call that reaches this point.
        dispatcher.addWriter(new AsyncFileLogger());
        dispatcher.addWriter(new LogcatPrinter());

        // 添加初始化日志
        LogHelper2.logInit();

        // 开始上传数据
        new UploadScheduler().start();
    }

    /**
     * 是否启用DEBUG
     */
    public boolean isDebug() {
        return debug;
    }

    /**
     * 是否自动初始化
     */
    public boolean isAutoInit() {
        return autoInit;
    }

    /**
     * 是否输出日志到控制台
     */
    public boolean isConsoleEnabled() {
        return consoleEnabled;
    }

    /**
     * 设置 appId
     *
     * @return sdk 对象
     */
    public YLog setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * 设置是否启用DEBUG，启用时关闭控制台输出
     */
    public YLog setDebug(boolean debug) {
        // Enabling debug turns console output off and disabling it turns console output back on,
        // overriding any earlier setConsoleEnabled call.
        this.debug = debug;
        setConsoleEnabled(!debug);
        return this;
    }

    public YLog setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * 设置日志目录
     */
    public YLog setLogDir(String dir) {
        LogPaths.setRootDir(dir);
        return this;
    }

    /**
     * 设置应用secretKey
     */
    public YLog setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    /**
     * 设置是否输出到控制台
     */
    public YLog setConsoleEnabled(boolean console) {
        this.consoleEnabled = console;
        return this;
    }

    /**
     * 设置用户代码
     *
     * @param userCode 用户代码
     */
    public YLog setUserCode(String userCode) {
        // Keeps three copies in step: the cached field, the device extras entry and the persisted
        // "userCode" value in ConfigStore when the store is available.
        this.userCode = userCode;
        setExtra(DeviceInfo2.userCodeKey, userCode);

        ConfigStore store = ConfigStore.getInstance();
        if (store != null) {
            store.putString3("userCode", userCode);
        }
        return this;
    }
}
