/*
 * Feeds the desktop task widget: the service gives the launcher a factory that fetches today's
 * entries and renders them as list rows. On each onDataSetChanged the factory clears its items and
 * shows the loading indicator. It then synchronously fetches the user's widget data, copies the
 * first day's entries and updates the header date and day count, then hides the loading indicator.
 * getViewAt then builds one row per stored item and attaches a fill-in intent with a jump type and
 * detail URL.
 */
package com.talnelin.mdbh.main.deskwidget.service;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import cn.net.talnelin.ylog.util.TextUtils2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.TimeUtils;
import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.deskwidget.WidgetTaskProvider;
import com.talnelin.mdbh.main.deskwidget.bean.DayInfoList;
import com.talnelin.mdbh.main.deskwidget.bean.WidgetBaseInfo;
import com.talnelin.mdbh.main.deskwidget.bean.WidgetItem;
import com.talnelin.mdbh.main.deskwidget.util.NetworkUtil;
import com.talnelin.mdbh.main.deskwidget.util.WeightsJumpType;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl;
import com.talnelin.mdbh.main.util.SPUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Every call builds a fresh factory bound to the application context, so no state carries
        // over between factories.
        return new ListRemoteViewsFactory(this.getApplicationContext());
    }


    /**
     * 该类主要提供数据给AppWidget的ListView
     */
    public static class ListRemoteViewsFactory implements RemoteViewsFactory {
        private final List<WidgetItem> mWidgetItems = new ArrayList<WidgetItem>();
        private final Context mContext;

        AppWidgetManager manager;
        RemoteViews mRemoteViews;
        /**
         * Last parsed summary. It keeps its previous value when the body parses to null or the
         * response code is not 0.
         */
        public WidgetBaseInfo mWidgetBaseInfo;

        public ListRemoteViewsFactory(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mWidgetItems.size();
        }

        /**
         *  从服务器拉取数据更新widget
         */
        public void getData(){
            // Runs synchronously on the factory's thread. The loading state goes out first as its
            // own full update, so it is visible while the blocking request below runs.
            loading(mContext);
            ComponentName componentName = new ComponentName(mContext, WidgetTaskProvider.class);// 控件对应的Provider组件
            manager = AppWidgetManager.getInstance(mContext);

            mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.widget_tasklayout);

            String userCode = SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).getString("userCode");
            // Without a stored userCode no request is made, but the loading indicator is still
            // hidden and the refresh button shown below.
            if (!TextUtils2.isEmpty(userCode)) {
                String url = MDBHUrl.getWidgetUrl() + MDBHUrl.mUrls_widget+userCode;
                String requestBodyStr = NetworkUtil.getSync(url);
                JSONObject jo = JSON.parseObject(requestBodyStr);
                if (jo != null) {
                    int resultCode = jo.getIntValue("code");
                    // Any code other than 0 skips the header update, and the items stay as
                    // onDataSetChanged cleared them.
                    if (resultCode == 0) {
                        String data = jo.getString("data");
                        mWidgetBaseInfo = JSON.parseObject(data, WidgetBaseInfo.class);
                        if (mWidgetBaseInfo != null) {
                            mWidgetItems.clear();
                            List<DayInfoList> list = mWidgetBaseInfo.getList();
                            // Only the first day's entries are shown; any later days in the list
                            // are ignored.
                            if (list != null && !list.isEmpty() && list.get(0) != null && list.get(0).getList() != null) {
                                mWidgetItems.addAll(list.get(0).getList());
                            }
                        }
                        if (mWidgetBaseInfo != null) {
                            Calendar c = Calendar.getInstance();
                            // Formats the month and day without leading zeros, then appends the
                            // Chinese weekday label from printDayOfWeek.
                            SimpleDateFormat simp = new SimpleDateFormat("M月d日");
                            mRemoteViews.setTextViewText(R.id.tv_title_time, simp.format(c.getTime()) + printDayOfWeek(c));
                            mRemoteViews.setTextViewText(R.id.tv_day_num, String.format(mContext.getString(R.string.day_num), mWidgetBaseInfo.getCalendarTotal()));
                        }
                    }
                }
            }
            // Runs on every path, so the loading indicator is hidden even when the request was
            // skipped or failed.
            mRemoteViews.setViewVisibility(R.id.widget_loading, View.GONE);// 隐藏正在加载
            mRemoteViews.setViewVisibility(R.id.btn_refresh, View.VISIBLE);// 显示刷新
            manager.updateAppWidget(componentName, mRemoteViews);
        }

        /**
         * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a Chinese weekday
         * label; any other value gives an empty string.
         */
        private String printDayOfWeek(Calendar c) {
            switch (c.get(Calendar.DAY_OF_WEEK)) {
                case 1:
                    return "周日";
                case 2:
                    return "周一";
                case 3:
                    return "周二";
                case 4:
                    return "周三";
                case 5:
                    return "周四";
                case 6:
                    return "周五";
                case 7:
                    return "周六";
                default:
                    return "";
            }
        }

        @Override
        public RemoteViews getViewAt(int position) {
            final RemoteViews rv = new RemoteViews(mContext.getPackageName(), R.layout.widget_item);

            // With no items the row is returned blank. position indexes mWidgetItems directly, so
            // it must be below getCount.
            if (mWidgetItems.size() > 0) {
                // 更新ListView
                WidgetItem widgetItem = mWidgetItems.get(position);
                rv.setTextViewText(R.id.widget_item, widgetItem.getTitle());

                // Start and end epoch-millisecond timestamps become 24-hour HH:mm strings in the
                // device time zone.
                String startTime = TimeUtils.millis2String(widgetItem.getStartTimeStamp(), new SimpleDateFormat("HH:mm"));
                String endTime = TimeUtils.millis2String(widgetItem.getEndTimeStamp(), new SimpleDateFormat("HH:mm"));
                String address = widgetItem.getAddress();
                if ("null".equals(address) || TextUtils2.isEmpty(address)) {
                    address = "";
                }
                if (!TextUtils2.isEmpty(address)) {
                    // Keeps only the text after the last hyphen, so "A-B-C" becomes "C". "A-"
                    // leaves "A" because split drops trailing empty strings.
                    if (address.contains("-")) {
                        String[] s = address.split("-");
                        if (s.length > 0) {
                            address = s[s.length - 1];
                        }
                    }
                }
                // Row time text such as "09:30-10:00 C". When the address is empty it ends with a
                // trailing space.
                rv.setTextViewText(R.id.tv_time, startTime + "-" + endTime + " " + address);

                Intent intent = new Intent();
                String url = MDBHUrl.getWidgetUrl() + String.format(MDBHUrl.itemDetail_widget, widgetItem.sourceId, widgetItem.templateId, widgetItem.startTimeStamp, widgetItem.endTimeStamp);
                Bundle bundle = new Bundle();
                bundle.putString("jumpinfo", WeightsJumpType.ITEMDETAIL);
                bundle.putString("mUrl", url);
                intent.putExtras(bundle);
                // These extras merge into the list's pending intent template, so clicks do nothing
                // unless that template is set on the list view.
                rv.setOnClickFillInIntent(R.id.widget_item_layout, intent);
            }
            return rv;
        }

        /**
         * loading界面
         */
        public void loading(Context context) {
            // Sends a layout with only the loading indicator shown and the refresh button hidden;
            // this update sets no header texts.
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_tasklayout);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, WidgetTaskProvider.class);// 控件对应的Provider组件
            rv.setViewVisibility(R.id.widget_loading, View.VISIBLE);// 显示正在加载
            rv.setViewVisibility(R.id.btn_refresh, View.GONE);// 隐藏刷新
            manager.updateAppWidget(componentName, rv);
        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDataSetChanged() {
            Log.d("gsntest", "onDataSetChanged()：");
            // Clearing before the fetch means a failed or skipped request leaves the list empty
            // instead of keeping old rows.
            mWidgetItems.clear();
            getData();
        }

        @Override
        public void onDestroy() {
            // Drops the held items when the launcher releases the factory.
            mWidgetItems.clear();
        }
    }
}
