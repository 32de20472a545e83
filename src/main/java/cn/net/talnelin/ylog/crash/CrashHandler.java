/*
 * Process-wide uncaught-exception handler that writes one crash file per distinct crash and then
 * hands the exception to the previously installed handler. register must run first: it stores the
 * context used to pick out app frames and saves the prior default handler. On a crash the full
 * stack trace is compared with the last one handled, so an identical trace is reported only once.
 * New traces become a JSON payload of a short diagnosis plus the full stack, formatted as a
 * LogEntry and written with the device extras into a timestamp-named file.
 */
package cn.net.talnelin.ylog.crash;

import android.content.Context;

import cn.net.talnelin.ylog.LogEntry;
import cn.net.talnelin.ylog.LogSource;
import cn.net.talnelin.ylog.YLog;
import cn.net.talnelin.ylog.file.JsonFormatter;
import cn.net.talnelin.ylog.util.FileUtils;
import cn.net.talnelin.ylog.util.LogPaths;
import cn.net.talnelin.ylog.util.TextUtils2;
import cn.net.talnelin.ylog.util.YLogger;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 采用单例模式的CrashHandler实现默认未捕获异常处理类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Static because it holds the process-wide default handler that was in place before register
     * replaced it.
     */
    private static Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Stack text of the last crash written; an identical trace on a later call is logged and not
     * written again.
     */
    private String lastStack;
    public static LogSource crashType = new LogSource("javaCrash");

    private CrashHandler() {
    }

    private static CrashHandler instance = new CrashHandler();     //实例化CrashHandler
    private Context context;

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Returns the exception's toString plus the first stack frame whose text contains the app's
     * package name, or the toString alone if no frame matches; it needs register to have set the
     * context.
     */
    public String getSummary(Throwable ex) {
        StackTraceElement[] stackTrace = ex.getStackTrace();
        StringBuilder sb = new StringBuilder(ex.toString());
        if (stackTrace == null) {
            return sb.toString();
        }

        for (StackTraceElement traceElement : stackTrace) {
            if (traceElement != null) {
                String str = traceElement.toString();
                // Stops at the first match so only the innermost app frame is kept, e.g.
                // "java.lang.NullPointerException" followed by one line naming the app method and
                // its source line.
                if (str.contains(this.context.getPackageName())) {
                    sb.append("\n");
                    sb.append(str);
                    break;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Captures printStackTrace output, including causes, into a string used both for the duplicate
     * check and as the "detailed" field.
     */
    public String getStackString(Throwable ex) {
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        return writer.toString();
    }

    /**
     * 初始化
     */
    public void register(Context context) {
        // Saves the current default handler before installing this one so crashes can still be
        // chained to it; calling register twice would save this instance as its own predecessor.
        this.context = context;
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();                //获取系统默认的UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this);    //设置该CrashHandler为程序的默认处理器
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Everything that writes the crash file is wrapped so that any exception thrown here is
        // swallowed and the previous handler still gets the crash.
        try {
            String stack = getStackString(ex);
            if (TextUtils2.equalsCs(stack, this.lastStack)) {
                YLogger.error("同一个异常无需处理多次");
            } else {
                this.lastStack = stack;

                // One file per crash named by the local time pattern yyyyMMddHHmmssSSS, so names
                // sort chronologically and only collide within the same millisecond.
                File file = new File(LogPaths.getTmpCrashDir(), new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date()));
                if (!file.exists()) {
                    if (file.getParentFile() != null || !file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    file.createNewFile();
                }

                JsonFormatter formatter = new JsonFormatter();
                String summary = getSummary(ex);

                JSONObject info = new JSONObject(new LinkedHashMap<>());
                info.put("diagnosis", summary);
                info.put("detailed", this.lastStack);
                // Built with the "javaCrash" source, and the crashing thread's name replaces the
                // handler thread's name captured by the constructor.
                LogEntry crash = new LogEntry(crashType, "CommonCrash", "YTOCrash", info.toString());
                crash.setThreadName(thread.getName());

                String logLine = formatter.format(crash);
                YLogger.error("发生崩溃！！\n " + summary);
                // The file holds the device extras on the first line and the formatted crash entry
                // on the next.
                FileUtils.writeFile(YLog.getInstance().getExtras().toString() + "\n" + logLine, file);
            }
        } catch (Exception ignored) {
        }

        // Runs after the crash file is written so that the saved handler still receives the crash.
        if (previousHandler != null) {
            //交给原来的默认异常处理器处理
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
