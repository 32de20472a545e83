/*
 * Turns one LogEntry into a single-line JSON string with keys d (the timestamp as yyyy-MM-dd
 * HH:mm:ss.SSS in the default locale), mobile, type, module, l and m.
 */
package cn.net.talnelin.ylog.file;

import cn.net.talnelin.ylog.Converter;
import cn.net.talnelin.ylog.LogEntry;
import cn.net.talnelin.ylog.LogSource;
import cn.net.talnelin.ylog.level.LogLevel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe: 默认的格式化器
 * ============================================
 */
public class JsonFormatter implements Converter<LogEntry, String> {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        }
    };

    @Override
    public String format(LogEntry log) {
        // A null entry yields an empty object.
        if (log == null) {
            return "{}";
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(new LinkedHashMap<String, String>());
            LogSource logSource = log.getType();
            // d：年月日时分秒
            jsonObject.put("d", dateFormat.get().format(new Date(log.getTimestamp())));
            // With no source, mobile is "native" and module is the text "null".
            jsonObject.put("mobile", logSource == null ? "native" : logSource.getMobile());
            jsonObject.put("type", log.getTag());
            jsonObject.put("module", logSource == null ? "null" : logSource.getModule());
            // l holds the entry's module when it is set, and falls back to the level's name only
            // when the module is null.
            jsonObject.put("l", log.getModule() == null ? LogLevel.getName(log.getLevel()) : log.getModule());
            // m：消息
            jsonObject.put("m", String.valueOf(log.getMessage()));
        } catch (JSONException e) {
            // On a JSON error the entry's own toString is written instead.
            e.printStackTrace();
            return log.toString();
        }
        return jsonObject.toString();
    }


}
