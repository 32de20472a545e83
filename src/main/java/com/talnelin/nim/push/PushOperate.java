/*
 * Forwards a raw push payload to PushDataManager, tagged with a fixed action string. The string
 * tells receivers whether the payload is a notification, a notification click, a pass-through
 * message, a registration result or an alias result.
 */
package com.talnelin.nim.push;

import android.content.Context;

/**
 * Description: 推送消息处理
 */
public class PushOperate {

    private static final String TAG = "PushOperate";

    /**
     * Every public method funnels through here, so the action string is the only thing that tells
     * the kinds apart.
     */
    private static void transmit(
            Context context,
            String action, String raw) {
        PushDataManager.sendPushData(context, action, raw);
    }

    public static void transmitNotification(
            Context context,
            String raw) {
        transmit(context, "com.talnelin.push.receive.notification", raw);
    }

    public static void transmitNotificationClick(
            Context context,
            String raw) {
        transmit(context, "com.talnelin.push.receive.notification.click", raw);
    }

    public static void transmitMessage(
            Context context,
            String raw) {
        transmit(context, "com.talnelin.push.receive.message", raw);
    }

    public static void transmitRegisterResult(
            Context context,
            String raw) {
        // The action strings are matched literally by whoever receives them, so their spelling
        // must stay exactly as written.
        transmit(context, "com.talnelin.push.register.seccuss", raw);
    }

    public static void transmitAliasResult(
            Context context,
            String raw) {
        transmit(context, "com.talnelin.push.alias.seccuss", raw);
    }
}
