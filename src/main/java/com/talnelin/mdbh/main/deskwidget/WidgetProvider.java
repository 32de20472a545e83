/*
 * Receives broadcasts for one home-screen widget and rebuilds its RemoteViews through
 * CommRemoteViews. Update, enabled and options-changed broadcasts rebuild every placed instance
 * via onUpdateWidget. When the stored loginSate flag is true, they then call loading and
 * queryLoadData2. The manual refresh action performs only those two calls. loginSate is read from
 * SPUtil on each use and decides the argument passed to setClickToLogionShow.
 */
package com.talnelin.mdbh.main.deskwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.deskwidget.util.CommRemoteViews;
import com.talnelin.mdbh.main.util.SPUtil;

public class WidgetProvider extends AppWidgetProvider {
    /**
     * These equal the platform's broadcast action strings, so the switch can match them against
     * what the system sends.
     */
    public static final String ACTION_WIDGET_APPWIDGET_ENABLED = "android.appwidget.action.APPWIDGET_ENABLED";
    public static final String ACTION_WIDGET_UPDATE = "android.appwidget.action.APPWIDGET_UPDATE";
    public static final String ACTION_WIDGET_UPDATE_OPTIONS = "android.appwidget.action.APPWIDGET_UPDATE_OPTIONS";


    /**
     * Custom action handled by the manual-refresh case below.
     */
    public static final String ACTION_REFRESH_MANUAL = "cn.net.talnelin.xcapp.action.APPWIDGET_REFRESH_MANUAL";


    public WidgetProvider() {
        super();
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches platform actions to callbacks such as onUpdate. An update
        // broadcast that lists IDs therefore rebuilds those widgets there and again in the loop
        // below.
        super.onReceive(context, intent);
        //广播通知
        Log.d("gsntest", "WidgetProvider收到广播通知：" + intent.getAction());
        String action = intent.getAction();
        switch (action) {
            case ACTION_WIDGET_APPWIDGET_ENABLED://第一个widget被创建
            case ACTION_WIDGET_UPDATE_OPTIONS://widget大小发生改变
            case ACTION_WIDGET_UPDATE://更新widget
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);//AppWidget管理工具类
                ComponentName componentName = new ComponentName(context, WidgetProvider.class);
                // IDs come from this provider's component rather than from the intent, so every
                // placed instance is rebuilt whatever the broadcast carried. An empty array skips
                // the loop.
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                for (int appWidgetId : appWidgetIds) {
                    onUpdateWidget(context, appWidgetManager, appWidgetId);
                }
                // The data calls run only when loginSate is true. The rebuild above happens either
                // way.
                if (SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).getBoolean("loginSate")) {
                    CommRemoteViews commRemoteViews = CommRemoteViews.getInstance(context);
                    commRemoteViews.loading(context);
                    commRemoteViews.queryLoadData2(context);
                }
                break;
            case ACTION_REFRESH_MANUAL:
                if (SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).getBoolean("loginSate")) {
                    CommRemoteViews commRemoteViews2 = CommRemoteViews.getInstance(context);
                    commRemoteViews2.loading(context);
                    commRemoteViews2.queryLoadData2(context);
                }
                break;

        }
    }


    /**
     * 更新所有传入的AppWidget实例。
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            onUpdateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    public void onUpdateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        //更新
        CommRemoteViews commRemoteViews = CommRemoteViews.getInstance(context);
        // Every setter is applied before updateAppWidget, which sends the views as configured at
        // that moment. updateAppWidget takes RemoteViews, so the object returned by getInstance is
        // one.
        commRemoteViews.setOnLogoClickPendingIntent();
        commRemoteViews.setGoToLogion();
        commRemoteViews.setTitleData();
        commRemoteViews.setOnRefreshClickPendingIntent();
        commRemoteViews.setDaibanClickPendingIntent();
        commRemoteViews.setScheduleClickPendingIntent();
        commRemoteViews.setTaskClickPendingIntent();
        // The argument is the negation of loginSate: true when the flag is false, false when it is
        // true.
        if (SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).getBoolean("loginSate")) {
            commRemoteViews.setClickToLogionShow(false);
        } else {
            commRemoteViews.setClickToLogionShow(true);
        }
        appWidgetManager.updateAppWidget(appWidgetId, commRemoteViews);
    }

}
