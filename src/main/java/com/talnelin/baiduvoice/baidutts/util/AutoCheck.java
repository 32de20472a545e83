/*
 * Holds one shared checker that validates an InitConfig and reports through a Handler. check
 * rebuilds the report text, then posts what 100 with the checker itself as obj. The receiver reads
 * the report with obtainDebugMessage. The first context passed to getInstance is kept; later ones
 * are ignored.
 */
package com.talnelin.baiduvoice.baidutts.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talnelin.baiduvoice.baidutts.config.InitConfig;

/**
 * 调试自检：检查初始化参数，结果以 what 100 发给 handler
 */
public class AutoCheck {
    private static AutoCheck instance;
    private final Context context;
    private final StringBuilder messages = new StringBuilder();

    private AutoCheck(Context context) {
        this.context = context;
    }

    public static synchronized AutoCheck getInstance(Context context) {
        if (instance == null) instance = new AutoCheck(context);
        return instance;
    }

    public void check(InitConfig config, Handler handler) {
        // The report is rebuilt under the same lock obtainDebugMessage takes, so a reader never
        // sees half a report.
        synchronized (this) {
            messages.setLength(0);
            if (config == null) {
                messages.append("【error】InitConfig 为空\n");
            } else {
                if (TextUtils.isEmpty(config.getAppId())) messages.append("【error】appId 为空\n");
                if (TextUtils.isEmpty(config.getAppKey())) messages.append("【error】appKey 为空\n");
                if (TextUtils.isEmpty(config.getSecretKey())) messages.append("【error】secretKey 为空\n");
                if (config.getTtsType() == null) messages.append("【error】ttsType 为空\n");
            }
            // Example: a config that only lacks appKey yields a single appKey error line; a
            // complete config yields only the pass line.
            if (messages.length() == 0) messages.append("自检通过\n");
        }
        // Sent outside the lock; the handler receives this checker, not the text.
        Message msg = Message.obtain(handler, 100, this);
        handler.sendMessage(msg);
    }

    public synchronized String obtainDebugMessage() {
        return messages.toString();
    }
}
