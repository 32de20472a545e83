/*
 * Builds and posts Android system notifications for two kinds of push payload, and builds a custom
 * RemoteViews layout with a coloured title. YtoPushN and subscriptionNotification follow the same
 * path. On Android O and later they create a high-importance channel whose id is the package name,
 * then fill title, secondary text and content from the payload with fixed fallbacks. They attach a
 * broadcast PendingIntent aimed at the class NeteaseMixPushMessageHandler supplies and post the
 * notification, reading the handler's icon, class and sound flag on each call. The subscription
 * path also stores the message, takes its notification id from the stored count and posts a
 * MainUpdateEvent.
 */
package com.talnelin.nim.mvp.view.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.h_2;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.bean.YtoPushData;
import com.talnelin.common.util.DateUtil;
import com.talnelin.common.util.StringUtil;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimSDK;
import com.talnelin.nim.entity.bean.NeteaseNotificationData;
import com.talnelin.nim.entity.event.MainUpdateEvent;
import com.talnelin.nim.mvp.handler.NeteaseMixPushMessageHandler;
import com.talnelin.nim.util.SubscriptionMsgHelper;

import org.greenrobot.eventbus.EventBus;

public class CustomNotificationNim {
    public static final String MSG_CONTENT = "msgContent";
    public static final String YtoPushData = "YtoPushData";
    public static final String NeteaseNotificationData = "NeteaseNotificationData";
    /**
     * Extra key whose value, either the YtoPushData or the NeteaseNotificationData constant, tells
     * the receiver which path built the intent.
     */
    public static final String TYPEYTO = "typeYto";


    /**
     * Posts one notification per call with an id taken from the clock, so successive pushes stack
     * instead of replacing each other.
     */
    public static void YtoPushN(Context context, YtoPushData data, String msgContent) {
        // Pushes whose message type or subtype is in the ignore set are dropped before anything is
        // built, even when context is null. A null data skips this check and is shown with
        // defaults.
        if (data != null && YtoNimCache.getYtoPushIngoreNotification() != null) {
            // Both the message type and the subtype are tested, so a match on either one drops the
            // push.
            if (YtoNimCache.getYtoPushIngoreNotification().contains(data.getMsgType())
                    || YtoNimCache.getYtoPushIngoreNotification().contains(data.getSubType())

            ) {
                return;
            }
        }

        if (context == null) {
            return;
        }
        // The package name is reused as the channel id and in the builder chain, so both
        // notification paths post to one channel.
        String packageName = context.getApplicationContext().getPackageName();
        // Channels exist only from Android O; creating one again on later calls with the same id
        // does not add a second channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(packageName, "Channel Two", NotificationManager.IMPORTANCE_HIGH);

            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
        h_2.c builder = new h_2.c(context);

        // Fallbacks apply field by field: a payload with a valid title but no content still gets
        // the fixed content text, and the secondary text stays empty unless the payload has one.
        String contentTitle = "网易推送消息";
        String content = "详细内容请点击查看";
        String contentText="";

        if (data != null) {
            if (StringUtil.isStringValid(data.getTitle())) {
                contentTitle = data.getTitle();
            }
            if (StringUtil.isStringValid(data.getContent())) {
                content = data.getContent();
            }

            if (StringUtil.isStringValid(data.getSecTitle())) {
                contentText= data.getSecTitle();
            }

        }

        // The chain is given the package name, title, secondary text, content, current time, the
        // handler's icon and true, in that order.
        builder
                .g(packageName)
                .j(contentTitle)
                .s(contentText)
                .i(content)
                .u(System.currentTimeMillis())
                .r(NeteaseMixPushMessageHandler.getIcon())
                .e(true);

        // Without a target class nothing is posted, even though the builder is already filled.
        if (NeteaseMixPushMessageHandler.getCls() == null) {
            return;
        }

        Intent intent = new Intent(context, NeteaseMixPushMessageHandler.getCls());
        // The payload travels under the NIM notify-content key, and the type marker and raw
        // message text go under this class's own keys.
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", data);
        intent.putExtra(TYPEYTO, YtoPushData);
        intent.putExtra(MSG_CONTENT, msgContent);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        Log.i("onCreated_onNewIntent", "Notification:" + intent.getExtras());
        // The request code is the current time in seconds, e.g. 12345678 ms gives 12345. Intents
        // that differ only in extras match, so two posts within one second share one
        // PendingIntent, and FLAG_UPDATE_CURRENT gives both the newer extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() / 1000l), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        builder.h(pendingIntent);
        Notification notification = builder.a();
        // Plain assignment replaces any flags the builder set and leaves only auto-cancel, so the
        // notification is removed when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // With sound on, DEFAULT_ALL turns on the default sound, vibration and lights; otherwise
        // vibration is added to whatever defaults the builder set.
        if (NeteaseMixPushMessageHandler.isIsSound()) {
            notification.defaults = Notification.DEFAULT_ALL;
        } else {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        // The id is the millisecond clock cast to int, which keeps only its low 32 bits; posts in
        // different milliseconds get different ids and stack.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }

    /**
     * Builds the custom layout with the SDK's small icon, the title, the content and the current
     * time, colouring parts of the title when it matches the expected pattern.
     */
    public static RemoteViews getRemoteViews(Context context, String title, String content) {
        RemoteViews remoteViews = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.nim_notifi_customview);
        remoteViews.setImageViewResource(R.id.iv_icon, YtoNimSDK.getNotificationSmallIconId());
        // Colouring applies only when the title contains 剩余 and 票 and ends with 待签收; any other
        // title is set as plain text.
        if (!TextUtils.isEmpty(title) && title.contains("剩余") && title.endsWith("待签收") && title.contains("票")) {
            try {
                SpannableString wordtoSpan = new SpannableString(title);
                // For the title AB剩余12票待签收, 剩余 is at index 2 and 票 at 6, so the first span covers
                // [0,2), the text AB, and the second covers [4,7), the text 12票, both in the same
                // fixed colour.
                wordtoSpan.setSpan(new ForegroundColorSpan(0xFF6934F3), 0, title.indexOf("剩余"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordtoSpan.setSpan(new ForegroundColorSpan(0xFF6934F3), title.indexOf("剩余") + 2, title.indexOf("票") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                remoteViews.setTextViewText(R.id.tv_title, wordtoSpan);
            } catch (Exception e) {
                e.printStackTrace();
                remoteViews.setTextViewText(R.id.tv_title, title);
            }
        } else {
            remoteViews.setTextViewText(R.id.tv_title, title);
        }

        remoteViews.setTextViewText(R.id.tv_content, content);
        // The clock is passed in seconds together with an HH:mm pattern.
        remoteViews.setTextViewText(R.id.tv_time, DateUtil.getStringByFormat(System.currentTimeMillis() / 1000l, "HH:mm"));
        return remoteViews;
    }


    /**
     * 订阅消息通知
     *
     * @param context   上下文
     * @param data      消息data
     * @param msgContent 待定参数
     */
    public static void subscriptionNotification(Context context, NeteaseNotificationData data,String msgContent) {
        // Unlike YtoPushN, no ignore set is checked; only a null context stops the notification.
        if (context == null) {
            return;
        }
        String packageName = context.getApplicationContext().getPackageName();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(packageName, "Channel Two", NotificationManager.IMPORTANCE_HIGH);

            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
        h_2.c builder = new h_2.c(context);

        String contentTitle = "网易推送消息";
        String content = "详细内容请点击查看";
        String contentText="";

        if (data != null) {
            if (StringUtil.isStringValid(data.getTitle())) {
                contentTitle = data.getTitle();
            }
            if (StringUtil.isStringValid(data.getContent())) {
                content = data.getContent();
            }

            if (StringUtil.isStringValid(data.getSecTitle())) {
                contentText= data.getSecTitle();
            }

        }

        builder
                .g(packageName)
                .j(contentTitle)
                .s(contentText)
                .i(content)
                .u(System.currentTimeMillis())
                .r(NeteaseMixPushMessageHandler.getIcon())
                .e(true);

        // Returning here also skips storing the message and posting MainUpdateEvent.
        if (NeteaseMixPushMessageHandler.getCls() == null) {
            return;
        }

        Intent intent = new Intent(context, NeteaseMixPushMessageHandler.getCls());
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", data);
        // This marker tells the receiver that the intent came from the subscription path.
        intent.putExtra(TYPEYTO, NeteaseNotificationData);
        intent.putExtra(MSG_CONTENT, msgContent);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        Log.i("onCreated_onNewIntent", "Notification:" + intent.getExtras());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() / 1000l), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        builder.h(pendingIntent);
        Notification notification = builder.a();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        if (NeteaseMixPushMessageHandler.isIsSound()) {
            notification.defaults = Notification.DEFAULT_ALL;
        } else {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        // Storing comes before the count is read, so the id reflects the helper's state after this
        // insert. Whenever the count equals the one from an earlier call, the id repeats and
        // replaces that earlier notification.
        SubscriptionMsgHelper.getInstance().insertMsg(data);
        notificationManager.notify(SubscriptionMsgHelper.getInstance().getSubscriptionMsgCount(), notification);
        // Posted last, after the store and notify calls have returned.
        EventBus.getDefault().post(new MainUpdateEvent());
    }

}
