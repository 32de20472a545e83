package com.talnelin.mdbh.main.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.uikit.business.bean.YtoPushData;
import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.util.SPUtil;
import com.talnelin.mdbh.main.view.MainActivity;
import com.talnelin.mdbh.main.view.TodoActiivity;
import com.talnelin.nim.entity.bean.NeteaseNotificationData;

/**
 * @Package com.talnelin.mdbh.main.broadcast
 * @Description: 点击通知栏的跳转
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    /**
     * These three action strings match the empty branch of onReceive, so broadcasts with these
     * actions start nothing.
     */
    private static final String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    private static final String WIFI_STATE_CHANGED = "android.net.wifi.WIFI_STATE_CHANGED";
    private static final String WIFI_NETWORK_STATE_CHANGE = "android.net.wifi.STATE_CHANGE";
    /**
     * The same key is used to read the payload from the incoming bundle and to hand it to the
     * launched activity.
     */
    private static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras() may return null, so the bundle is null-checked before any extra is read.
        Bundle bundle = intent.getExtras();
        // The bundle is passed as a format argument, so any '%' inside its text is printed as is.
        Log.e("onCreated_onNewIntent", String.format("onReceive:---%s===%s%s", intent.getAction(), CONNECTIVITY_CHANGE, bundle));
        String action = intent.getAction();
        // A null action skips this test and goes on to the extras-based routing.
        if (action != null &&
                (action.equals(CONNECTIVITY_CHANGE) ||
                        action.equals(WIFI_STATE_CHANGED) ||
                        action.equals(WIFI_NETWORK_STATE_CHANGE))) {
        } else {
            if (bundle != null && bundle.getString("typeYto") != null) {
                try {
                    if (TextUtils.equals(bundle.getString("typeYto"), "NeteaseNotificationData")) {
                        // If the stored object is not this class, the cast throws
                        // ClassCastException, which the catch below handles. A null payload is
                        // forwarded without a check.
                        NeteaseNotificationData data = (NeteaseNotificationData) bundle.getSerializable(EXTRA_NOTIFY_CONTENT);
                        Intent intent1 = new Intent(context, MainActivity.class);
                        intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.setAction(Intent.ACTION_VIEW);
                        // NEW_TASK is needed to start an activity from a receiver's non-Activity
                        // context. CLEAR_TOP with SINGLE_TOP reuses a running MainActivity instead
                        // of stacking a new one.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra(EXTRA_NOTIFY_CONTENT, data);
                        // typeYto is copied onto the new intent so the receiving activity knows
                        // which class to cast the payload to.
                        intent1.putExtra("typeYto", "NeteaseNotificationData");
                        context.startActivity(intent1);
                    } else if (TextUtils.equals(bundle.getString("typeYto"), "YtoPushData")) {
                        YtoPushData data = (YtoPushData) bundle.getSerializable(EXTRA_NOTIFY_CONTENT);
                        // The subtype branches below call methods on data, so a missing payload
                        // ends handling here.
                        if (null == data) {
                            return;
                        }
                        Log.d("wk", data.toString());
                        // A null or unmatched subtype falls through to the conversation branch at
                        // the end.
                        if (data.getSubType() != null && data.getSubType().equals("39990001")) {
                            Intent intent2;
                            if (MDBHApplication.getInstance().isAppIsInBackground(context) && !TextUtils.isEmpty(MDBHApplication.getInstance().getTopActivity()) && !MDBHApplication.getInstance().getTopActivity().equals("com.talnelin.mdbh.main.view.MainActivity")) {
                                //App处于后台,跳转到todo列表界面
                                intent2 = new Intent(context, TodoActiivity.class);
                            } else {
                                intent2 = new Intent(context, MainActivity.class);
                            }
                            intent2.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent2.setAction(Intent.ACTION_VIEW);
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.putExtra(EXTRA_NOTIFY_CONTENT, data);
                            intent2.putExtra("typeYto", "YtoPushData");
                            intent2.putExtra("type", "todo");
                            context.startActivity(intent2);
                        } else if (data.getSubType() != null && data.getSubType().equals("20140006")) {
                            Intent intent3;
                            // The alarm route adds no category, no CLEAR_TOP/SINGLE_TOP flags and
                            // no payload, only the "alarm" type.
                            intent3 = new Intent(context, MainActivity.class);
                            intent3.setAction(Intent.ACTION_VIEW);
                            intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent3.putExtra("type", "alarm");
                            context.startActivity(intent3);
                        } else {
                            Log.d("wk", "conversation");
                            // A null or empty token saves loginSate as false and flags a session
                            // failure in GlobalCache before MainActivity opens, so that activity
                            // can react to it.
                            if (TextUtils.isEmpty(GlobalCache.getAccessToken())){
                                SPUtil.getInstance()
                                        .setSpName(MDBHApplication.getInstance().getApplicationContext())
                                        .setBoolean("loginSate", false);
                                GlobalCache.setIsSessionaFilure(true);
                            }
                            Intent intent4 = new Intent(context, MainActivity.class);
                            intent4.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent4.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent4.setAction(Intent.ACTION_VIEW);
                            intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent4.putExtra(EXTRA_NOTIFY_CONTENT, data);
                            intent4.putExtra("typeYto", "YtoPushData");
                            context.startActivity(intent4);
                        }
                    }
                } catch (Exception e) {
                    // Returning here means no activity is started when a cast, extra read or
                    // startActivity call fails.
                    Log.d("onCreated_onNewIntent", e.toString());
                    return;
                }
            }
        }
    }
}
