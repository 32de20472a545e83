/*
 * Receives AutoCheck's diagnostic messages on MainLooper's looper and writes their debug text
 * through BaiduTtsUtil.print; BaiduTtsUtil creates one per init when debug mode is on.
 */
package com.talnelin.baiduvoice;

import android.os.Handler;
import android.os.Message;

import com.talnelin.baiduvoice.baidutts.util.AutoCheck;
import com.talnelin.baiduvoice.baidutts.util.MainLooper;

class AutoCheckHandler extends Handler {
    final BaiduTtsUtil util;

    AutoCheckHandler(BaiduTtsUtil util) {
        // created on the init worker thread, which has no Looper of its own
        super(MainLooper.getInstance().getLooper());
        this.util = util;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 100) {
            AutoCheck autocheck = (AutoCheck) message.obj;
            // Locks the AutoCheck object while reading its debug text; messages with any other
            // what value are ignored.
            synchronized (autocheck) {
                String s = autocheck.obtainDebugMessage();
                util.print(s);
            }
        }
    }
}
