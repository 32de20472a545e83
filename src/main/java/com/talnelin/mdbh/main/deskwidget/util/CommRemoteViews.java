/*
 * Builds and pushes the home-screen widget's RemoteViews for WidgetProvider. One shared instance
 * holds the widget layout, and its methods set click targets, the date title, login-state
 * visibility and three counters fetched from a widget endpoint. Click handlers either route
 * through TempActivity, with a jump type (plus a page URL for schedule and task) in the extras, or
 * open LaunchActivity directly. A refresh cycle is loading() to show the spinner, then
 * queryLoadData or queryLoadData2 to fill the counts; both end by restoring the refresh button and
 * calling updateAppWidget. Every setter changes only this object, so nothing reaches the screen
 * until the next updateAppWidget.
 */
package com.talnelin.mdbh.main.deskwidget.util;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.deskwidget.WidgetProvider;
import com.talnelin.mdbh.main.deskwidget.bean.WidgetBaseInfo;
import com.talnelin.mdbh.main.deskwidget.ui.TempActivity;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl;
import com.talnelin.mdbh.main.util.SPUtil;
import com.talnelin.mdbh.main.view.LaunchActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 远程view绑定
 */
public class CommRemoteViews extends RemoteViews {

    /**
     * Holds the last successfully parsed counts and is kept across refreshes. A response with a
     * non-zero code therefore leaves the previous values on display.
     */
    WidgetBaseInfo mWidgetBaseInfo;
    /**
     * Shared instance returned by getInstance. It keeps the Context passed when it was first
     * created.
     */
    private static volatile CommRemoteViews manager;

    // AppWidgetManager
    private AppWidgetManager mAppWidgetManager;

    // 窗口小部件Id
    private int[] mAppWidgetIds;

    // 上下文环境
    private Context mContext;

    /**
     * init must run here so that mAppWidgetManager is set before any update call.
     */
    public CommRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.widget_layout);
        init(context);
    }

    /**
     * Double-checked lazy creation; the volatile field makes the built instance visible to other
     * threads. Once the instance exists, later calls ignore their context argument.
     */
    public static CommRemoteViews getInstance(Context context) {
        if (manager == null) {
            synchronized (CommRemoteViews.class) {
                if (manager == null) {
                    manager = new CommRemoteViews(context);
                }
            }
        }
        return manager;
    }

    /**
     * Called from the constructor, so the widget ids are captured once. Widgets added later appear
     * only if getAppWidgetIds is called again.
     */
    private void init(Context context) {
        mContext = context;
        // 获取 AppWidgetManager
        mAppWidgetManager = AppWidgetManager.getInstance(mContext);
        //获取窗口小部件Id
        mAppWidgetIds = getAppWidgetIds();
    }

    /**
     * 获取当前所有已创建的指定 AppWidgetProvider 的 AppWidgetId
     *
     * @return int []
     */
    public int[] getAppWidgetIds() {
        // 对应的 ComponentName
        ComponentName componentName = new ComponentName(mContext, getAppWidgetProvider());
        // Obtains the manager if it is unset, so the lookup can still proceed.
        if (mAppWidgetManager == null)
            mAppWidgetManager = AppWidgetManager.getInstance(mContext);
        return mAppWidgetManager.getAppWidgetIds(componentName);
    }


    /**
     * 指定要使用的 AppWidgetProvider 的类
     *
     * @return Class<? extends AppWidgetProvider>
     */
    private Class<? extends AppWidgetProvider> getAppWidgetProvider() {
        return WidgetProvider.class;
    }

    public void queryLoadData(final Context context) {
        // Fetches the counts keyed by the cached user's org code. The text is parsed as JSON, and
        // 'data' is accepted only when 'code' is 0; otherwise mWidgetBaseInfo keeps its old value.
        String userStringObjectMap = NetworkUtil.getSync(MDBHUrl.getWidgetUrl() + MDBHUrl.mUrls_widget + GlobalCache.getMdbhInfo().getUserOrgCode());
        JSONObject jsonObject = JSON.parseObject(userStringObjectMap);
        if (jsonObject != null && jsonObject.getIntValue("code") == 0) {
            mWidgetBaseInfo = JSON.parseObject(jsonObject.getString("data"), WidgetBaseInfo.class);
        }
        if (mWidgetBaseInfo != null) {
            setTextViewText(R.id.tv_daiban, mWidgetBaseInfo.getCabinTodos() + "");
            setTextViewText(R.id.tv_day, mWidgetBaseInfo.getCalendarTotal() + "");
            setTextViewText(R.id.tv_task, mWidgetBaseInfo.getTaskTotal() + "");
        }
        //重置UI
        int loadingViewId = R.id.widget_loading;
        int refreshViewId = R.id.refresh_button;
        // The spinner is hidden and the refresh button shown whether or not the request produced
        // data.
        setViewVisibility(loadingViewId, View.GONE);
        setViewVisibility(refreshViewId, View.VISIBLE);
        ComponentName componentName1 = new ComponentName(context, WidgetProvider.class);
        // Pushes this whole RemoteViews to every WidgetProvider widget. Without this call none of
        // the changes above reach the screen.
        mAppWidgetManager.updateAppWidget(componentName1, this);
    }

    /**
     * Asynchronous variant that takes the user code from shared preferences rather than the global
     * cache. Each callback path ends in endRefer.
     */
    public void queryLoadData2(final Context context) {
        final String userCode = SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).getString("userCode");
        NetworkUtil.getAsyn(MDBHUrl.getWidgetUrl() + MDBHUrl.mUrls_widget + userCode, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only restores the refresh button; the counts stay as they were
                // last set.
                endRefer(context);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response that is not successful skips parsing but still reaches endRefer
                // below, so the spinner is turned off.
                if (response.isSuccessful()) {
                    // The body is read once, because an okhttp response body can only be consumed
                    // a single time.
                    JSONObject jsonObject = JSON.parseObject(response.body().string());
                    if (jsonObject != null && jsonObject.getIntValue("code") == 0) {
                        mWidgetBaseInfo = JSON.parseObject(jsonObject.getString("data"), WidgetBaseInfo.class);
                    }
                    if (mWidgetBaseInfo != null) {
                        setTextViewText(R.id.tv_daiban, mWidgetBaseInfo.getCabinTodos() + "");
                        setTextViewText(R.id.tv_day, mWidgetBaseInfo.getCalendarTotal() + "");
                        setTextViewText(R.id.tv_task, mWidgetBaseInfo.getTaskTotal() + "");
                    }

                }
                endRefer(context);
            }
        });
    }

    /***********************************************************内部控件渲染区域**************************************************/

    /**
     * 开始刷新前状态
     *
     * @param context
     */
    public void loading(Context context) {
        // Shows the spinner, hides the refresh button and pushes the views at once, so the refresh
        // is visible before the request returns.
        ComponentName componentName = new ComponentName(context, WidgetProvider.class);
        int loadingViewId = R.id.widget_loading;
        int refreshViewId = R.id.refresh_button;
        setViewVisibility(loadingViewId, View.VISIBLE);
        setViewVisibility(refreshViewId, View.GONE);
        mAppWidgetManager.updateAppWidget(componentName, this);
    }

    /**
     * 结束刷新前状态
     *
     * @param context
     */
    public void endRefer(Context context) {
        // Any exception during the push is printed and swallowed, so a failed update leaves the
        // widget as it was and does not throw into the network callback.
        try {
            // A null context returns before any view change, so the spinner stays visible.
            if (context == null) {
                return;
            }
            int loadingViewId = R.id.widget_loading;
            int refreshViewId = R.id.refresh_button;
            setViewVisibility(loadingViewId, View.GONE);
            setViewVisibility(refreshViewId, View.VISIBLE);
            ComponentName componentName = new ComponentName(context, WidgetProvider.class);
            if (mAppWidgetManager == null) {
                mAppWidgetManager = AppWidgetManager.getInstance(context);
            }
            // The push sends the shared instance. The visibility changes made just above reach the
            // screen only when this object is that instance.
            if (mAppWidgetManager != null && getInstance(context) != null) {
                mAppWidgetManager.updateAppWidget(componentName, getInstance(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置手动刷新事件
     */
    public void setOnRefreshClickPendingIntent() {
        Intent activeIntent = new Intent(mContext, WidgetProvider.class)
                .setAction("cn.net.talnelin.xcapp.action.APPWIDGET_REFRESH_MANUAL");
        // With request code 0 and FLAG_UPDATE_CURRENT, repeated calls reuse one broadcast
        // PendingIntent for the refresh button.
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(mContext, 0, activeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(R.id.refresh_button, refreshPendingIntent);
    }

    /**
     * 设置Logo跳转事件
     */
    public void setOnLogoClickPendingIntent() {
        Intent wenganIntent = new Intent(mContext, LaunchActivity.class);
        wenganIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request codes 6 and 7 create two separate PendingIntents for the same launch intent, one
        // for the logo and one for the app name.
        PendingIntent wenganPendingIntent = PendingIntent.getActivity(mContext, 6, wenganIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent appNamePendingIntent = PendingIntent.getActivity(mContext, 7, wenganIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        setOnClickPendingIntent(R.id.iv_logo, wenganPendingIntent);
        setOnClickPendingIntent(R.id.tv_appname, appNamePendingIntent);
    }

    /**
     * When isLogin is true the tab area is hidden and the login button shown; false does the
     * reverse. A null Boolean throws on unboxing.
     */
    public void setClickToLogionShow(Boolean isLogin) {
        int tabAllId = R.id.tab_all;
        int loginButtonId = R.id.btn_logion;
        if (isLogin) {
            setViewVisibility(tabAllId, View.GONE);
            setViewVisibility(loginButtonId, View.VISIBLE);
        } else {
            setViewVisibility(tabAllId, View.VISIBLE);
            setViewVisibility(loginButtonId, View.GONE);
        }

    }

    /**
     * 设置登录跳转事件
     */
    public void setGoToLogion() {
        Intent wenganIntent = new Intent();
        wenganIntent.setClass(mContext, LaunchActivity.class);
        wenganIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0xf keeps this PendingIntent separate from the others created here.
        // FLAG_IMMUTABLE stops the intent from being altered by whoever fires it.
        PendingIntent wenganPendingIntent = PendingIntent.getActivity(mContext, 0xf, wenganIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        setOnClickPendingIntent(R.id.btn_logion, wenganPendingIntent);
    }


    /**
     * 设置待办跳转事件
     */
    public void setDaibanClickPendingIntent() {
        Intent intentDaiBan = new Intent();
        intentDaiBan.setClass(mContext, TempActivity.class);
        intentDaiBan.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        // Only the jump type is passed. With no 'mUrl' extra, TempActivity builds the JumpInfo
        // with a null URL.
        bundle.putString("jumpinfo", WeightsJumpType.DAIBAN);
        intentDaiBan.putExtras(bundle);
        //通过TempActivity打开相应的Activity
        PendingIntent daibanPendingIntent = PendingIntent.getActivity(mContext, 1,
                intentDaiBan, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        setOnClickPendingIntent(R.id.btn_daiban, daibanPendingIntent);
    }

    /**
     * 设置日程跳转事件
     */
    public void setScheduleClickPendingIntent() {
        Intent intentSchedule = new Intent(mContext, TempActivity.class);
        intentSchedule.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("jumpinfo", WeightsJumpType.RICHENG);
        // The URL is the widget base plus the schedule path; TempActivity appends the source
        // parameter before storing it.
        bundle.putString("mUrl", MDBHUrl.getWidgetUrl() + MDBHUrl.richen_widget);
        intentSchedule.putExtras(bundle);

        //通过TempActivity打开相应的Activity
        PendingIntent schedulePendingIntent = PendingIntent
                .getActivity(mContext, 3, intentSchedule, 0);
        // Request codes 1, 3 and 5 keep the three TempActivity PendingIntents apart. Their intents
        // differ only in extras, so without distinct codes they would resolve to the same
        // PendingIntent.
        setOnClickPendingIntent(R.id.btn_schedule, schedulePendingIntent);
    }


    /**
     * 设置任务跳转事件
     */
    public void setTaskClickPendingIntent() {
        Intent intentTask = new Intent(mContext, TempActivity.class);
        intentTask.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("jumpinfo", WeightsJumpType.RENWU);
        // Same shape as the schedule handler, but with the task path and the task jump type.
        bundle.putString("mUrl", MDBHUrl.getWidgetUrl() + MDBHUrl.renwu_widget);
        intentTask.putExtras(bundle);
        //通过TempActivity打开相应的Activity
        PendingIntent taskPendingIntent = PendingIntent
                .getActivity(mContext, 5, intentTask, 0);
        setOnClickPendingIntent(R.id.btn_task, taskPendingIntent);
    }

    /**
     * 设置系统时间
     */
    public void setTitleData() {
        //获取当前时间
        Calendar c = Calendar.getInstance();// 获日期
        // The pattern gives month and day without padding and uses the default locale; 5 March
        // formats as '3月5日' and is shown as ' · 3月5日'.
        SimpleDateFormat formatter = new SimpleDateFormat("M月d日"); // 日期格式
        setTextViewText(R.id.tv_time, " · " + formatter.format(c.getTime()));
    }

}
