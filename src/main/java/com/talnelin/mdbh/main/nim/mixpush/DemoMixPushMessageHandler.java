package com.talnelin.mdbh.main.nim.mixpush;

import android.app.NotificationManager;
import android.content.Context;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.talnelin.mdbh.main.nim.DemoCache;
import java.util.Map;

/**
 * Taps on vendor-push notifications are left to the SDK (it opens the app); clearing them clears
 * all of the app's notifications.
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        return false;
    }

    @Override
    public boolean cleanMixPushNotifications(int pushType) {
        Context context = DemoCache.getContext();
        // The context is null until DemoCache.setContext runs. In that case nothing is cleared,
        // yet true is still returned.
        NotificationManager manager = context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // This clears every notification of the app, not only those of pushType.
            manager.cancelAll();
        }
        return true;
    }
}
