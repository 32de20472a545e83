/*
 * Drives a widget whose body is a collection list filled through WidgetService. Update, enabled
 * and options-changed broadcasts rebuild each placed instance's RemoteViews and then ask the
 * platform to reload the list. ACTION_REFRESH_TASK, which the refresh button broadcasts back to
 * this class, only reloads the list. Each rebuild wires the list adapter, the list-item click
 * template and the header buttons. It also sets the visibility of tab_rall and btn_dologion from
 * loginSate.
 */
package com.talnelin.mdbh.main.deskwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.deskwidget.service.WidgetService;
import com.talnelin.mdbh.main.deskwidget.ui.TempActivity;
import com.talnelin.mdbh.main.deskwidget.util.WeightsJumpType;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl;
import com.talnelin.mdbh.main.util.SPUtil;
import com.talnelin.mdbh.main.view.LaunchActivity;

/**
 * 任务列表的AppWidget
 */
public class WidgetTaskProvider extends AppWidgetProvider {
    public static final String ACTION_WIDGET_APPWIDGET_ENABLED = "android.appwidget.action.APPWIDGET_ENABLED";
    public static final String ACTION_WIDGET_UPDATE = "android.appwidget.action.APPWIDGET_UPDATE";
    public static final String ACTION_WIDGET_UPDATE_OPTIONS = "android.appwidget.action.APPWIDGET_UPDATE_OPTIONS";


    /**
     * Sent by the refresh button's PendingIntent built in onUpdateWidget, which targets this class
     * explicitly.
     */
    public static final String ACTION_REFRESH_TASK = "cn.net.talnelin.xcapp.action.APPWIDGET_REFRESH_TASK";


    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        //广播通知
        Log.d("gsntest", "WidgetTaskProvider收到广播通知：" + intent.getAction());
        String action = intent.getAction();
        switch (action) {
            case ACTION_WIDGET_APPWIDGET_ENABLED://第一个widget被创建
            case ACTION_WIDGET_UPDATE_OPTIONS://widget大小发生改变
            case ACTION_WIDGET_UPDATE://更新widget
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);//AppWidget管理工具类
                ComponentName componentName = new ComponentName(context, WidgetTaskProvider.class);
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
                for (int appWidgetId : appWidgetIds) {
                    onUpdateWidget(context, appWidgetManager, appWidgetId);
                }
                // Runs after the new RemoteViews are set. It makes the platform ask each
                // instance's list factory to reload its data.
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_list);
                break;
            case ACTION_REFRESH_TASK:
                AppWidgetManager appWidgetManager2 = AppWidgetManager.getInstance(context);//AppWidget管理工具类
                ComponentName componentName2 = new ComponentName(context, WidgetTaskProvider.class);
                int[] appWidgetIds2 = appWidgetManager2.getAppWidgetIds(componentName2);
                // Refresh does not rebuild the RemoteViews. Only list contents reload, so buttons
                // and visibility stay as last set.
                appWidgetManager2.notifyAppWidgetViewDataChanged(appWidgetIds2, R.id.widget_list);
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
        // A fresh RemoteViews is built on every call and fully replaces what the host showed for
        // this appWidgetId.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_tasklayout);

        //显示空布局
        remoteViews.setEmptyView(R.id.widget_list, R.id.empty_view);

        //绑定数据
        Intent intent = new Intent(context, WidgetService.class);
        //把当前appWidgetId放入Intent
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Intent equality ignores extras, so the widget ID is also encoded into the data URI.
        // Without it, all instances would share one service binding and one list.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        remoteViews.setRemoteAdapter(R.id.widget_list, intent);
        //跳转 TempActivity
        Intent openIntent = new Intent(context, TempActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The same data-URI step keeps one PendingIntent per widget ID. A click on a list item
        // launches this template, merged with any fill-in intent that item supplies.
        openIntent.setData(Uri.parse(openIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent openPendingIntent = PendingIntent.getActivity(context, 1002, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setPendingIntentTemplate(R.id.widget_list, openPendingIntent);

        //刷新列表
        Intent refreshIntent = new Intent(context, WidgetTaskProvider.class).setAction(ACTION_REFRESH_TASK);
        // Explicit broadcast to this provider. Request code 0 and FLAG_UPDATE_CURRENT give all
        // instances the same PendingIntent.
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.btn_refresh, refreshPendingIntent);

        //添加日程
        Intent addintent = new Intent(context, TempActivity.class);
        addintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle mBundle = new Bundle();
        mBundle.putString("jumpinfo", WeightsJumpType.ADDRICHENG);
        mBundle.putString("mUrl", MDBHUrl.getWidgetUrl() + MDBHUrl.addRichen_widget);
        addintent.putExtras(mBundle);
        // addintent and intentRiCheng target the same activity and differ only in extras, which
        // PendingIntent matching ignores. The distinct request codes 1001 and 9 keep them
        // separate. With flags 0, an already existing match keeps its first extras.
        PendingIntent addingPendingIntent = PendingIntent.getActivity(context, 1001, addintent, 0);
        remoteViews.setOnClickPendingIntent(R.id.btn_add, addingPendingIntent);

        //跳转登录
        Intent goTologin = new Intent(context, LaunchActivity.class);
        goTologin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent goTologinPendingIntent = PendingIntent.getActivity(context, 1010, goTologin, 0);
        remoteViews.setOnClickPendingIntent(R.id.btn_dologion, goTologinPendingIntent);

        //进入日程
        Intent intentRiCheng = new Intent(context, TempActivity.class);
        intentRiCheng.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle mBundleriCheng = new Bundle();
        mBundleriCheng.putString("jumpinfo", WeightsJumpType.RICHENG);
        mBundleriCheng.putString("mUrl", MDBHUrl.getWidgetUrl() + MDBHUrl.richen_widget);
        intentRiCheng.putExtras(mBundleriCheng);
        PendingIntent pendingRiCheng = PendingIntent.getActivity(context, 9, intentRiCheng, 0);
        remoteViews.setOnClickPendingIntent(R.id.tab_rall, pendingRiCheng);

        //界面刷新
        if (SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).getBoolean("loginSate")) {
            setClickToLogionShow(false, remoteViews);
        } else {
            setClickToLogionShow(true, remoteViews);
        }
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }


    /**
     * true shows btn_dologion and hides tab_rall, and false does the reverse, so exactly one of
     * the two is visible. A null flag throws NullPointerException on unboxing.
     */
    public void setClickToLogionShow(Boolean flag, RemoteViews remoteViews) {
        if (flag) {
            remoteViews.setViewVisibility(R.id.tab_rall, View.GONE);
            remoteViews.setViewVisibility(R.id.btn_dologion, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.tab_rall, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.btn_dologion, View.GONE);
        }
    }
}
