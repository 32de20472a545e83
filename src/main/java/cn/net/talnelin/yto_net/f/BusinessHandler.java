/*
 * Supplies a Handler bound to one background HandlerThread, which starts only on the first
 * getHandler call. Messages posted through it run one at a time on that thread.
 */
package cn.net.talnelin.yto_net.f;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 后台业务线程的handler
 */
public class BusinessHandler {

    private static Handler handler;

    private final static HandlerThread handlerThread;

    static {
        new Handler(Looper.getMainLooper());
        handlerThread = new HandlerThread("CPC_BUSINESS_HANDLER");
    }

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (BusinessHandler.class) {
                if (handler == null) {
                    // getLooper waits until the started thread has prepared its Looper.
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
        return handler;
    }
}
