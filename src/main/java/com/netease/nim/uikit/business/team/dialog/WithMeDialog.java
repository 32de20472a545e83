/*
 * Shows a bottom-anchored dialog listing XZListBean records fetched for a date range, split into
 * four tabs by each record's receipt value, with a badge counting the records whose receipt is 0.
 * The two date TextViews hold the range as shared state: every request, whether from initView, a
 * tab click or a calendar confirmation, parses them back from the display pattern into yyyy-MM-dd
 * before calling XZProblemMsgPresenter. The response is filtered by localFilter according to
 * readUI and copied into the list the adapter was built with, and the badge and empty view are
 * then updated. Callers must construct, call builder(), optionally call setCancelable or
 * setCanceledOnTouchOutside, and then call showMy(), because the Dialog exists only after
 * builder().
 */
package com.netease.nim.uikit.business.team.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.team.adapter.WithMeRecyclerAdapter;
import com.netease.nim.uikit.business.widget.calendar.TimeSelectCalendarViewNim;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.http.response.XZListBean;
import com.netease.nim.uikit.presenter.XZProblemMsgPresenter;
import com.talnelin.common.util.DateUtil;
import com.talnelin.common.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WithMeDialog implements View.OnClickListener {

    public static final String TAG= WithMeDialog.class.getSimpleName();
    public static final String DATEFORMAT_PATTERN2 = "yyyy-MM-dd";
    public static final String DATEFORMAT_PATTERN = "yyyy年MM月dd日";

    private Activity activity;
    private Dialog dialog;
    private Display display;

    private View mView;

    private TextView tv_;
    private TextView tv_date1;
    private TextView tv_date2;
    private LinearLayout ll_date;
    private TimeSelectCalendarViewNim mTimeSelectCalendarView;
    private View view_time_select;
    private ImageView iv_min;

    private RelativeLayout rl_all;
    private RelativeLayout rl_unread;
    private RelativeLayout rl_read_noreply;
    private RelativeLayout rl_read_reply;
    private TextView tv_count2;
    private TextView tv_all;
    private TextView tv_unread;
    private TextView tv_read_noreply;
    private TextView tv_read_reply;
    private RecyclerView rl_order;
    LinearLayout mLLemptyView;

    /**
     * Selected tab, read by localFilter and rlReadUI: 1 keeps every record, 2 keeps receipt 0, 3
     * keeps receipt 1 and 4 keeps receipt 2; any other value keeps nothing and highlights no tab.
     */
    private int readUI=2;//1,2,3,4


    private WithMeRecyclerAdapter adapter;
    /**
     * Count of receipt-0 records in the latest response, taken across all tabs; requestXZList
     * zeroes it before localFilter adds to it.
     */
    private int unread=0;



    /**
     * Backing list handed to the adapter and read by the item click handler; it is refilled in
     * place on each successful response.
     */
    private List<XZListBean> items=new ArrayList<>();

    private WithmeCallback callback;
    private Container container;

    /**
     * Called every time the dialog is dismissed, through the listener set in builder().
     */
    public interface WithmeCallback{
        void clearWithMeDialog();
    }

    public WithMeDialog(Container container,Activity activity) {
        this.container = container;
        this.activity = activity;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Same as the two-argument constructor, but starts on the given tab instead of tab 2.
     */
    public WithMeDialog(Container container,Activity activity,int readUI) {
        this.container = container;
        this.activity = activity;
        this.readUI=readUI;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Parses s with the given pattern into epoch seconds; if parsing fails it returns the current
     * time in seconds, so a bad string quietly becomes now.
     */
    private long dateToStamp(String s,String pattern) {
        long ts = System.currentTimeMillis() / 1000;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            ts = sdf.parse(s).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * Shifts a date in the display pattern by the given number of days through a lenient Calendar,
     * so month ends roll over: the 1st shifted by -2 lands on the second-to-last day of the
     * previous month. Returns null if the string does not parse.
     */
    public static String getDateBefore(String date, int day) {
        SimpleDateFormat dft = new SimpleDateFormat(DATEFORMAT_PATTERN);
        Date dt = null;
        try {
            dt = dft.parse(date);
            Calendar now = Calendar.getInstance();
            now.setTime(dt);
            now.set(Calendar.DATE, now.get(Calendar.DATE) + day);
            Date dt1 = now.getTime();
            String reStr = dft.format(dt1);
            return reStr;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static counterpart fixed to the display pattern, used to turn the date TextViews back into
     * timestamps; it has the same fallback to the current time when parsing fails.
     */
    public static long dateToStamp(String s) {
        long ts = System.currentTimeMillis() / 1000;
        SimpleDateFormat sdf = new SimpleDateFormat(DATEFORMAT_PATTERN);
        try {
            ts = sdf.parse(s).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * Binds the views and listeners, styles the tabs, builds the list and sends the first request
     * for the three days ending today. rlReadUI must run before any tab can be tapped, because the
     * handlers from rlReadClick cast and compare the tags it sets.
     */
    private void initView(){
        ll_date=(LinearLayout)mView.findViewById(R.id.ll_date);
        tv_date1=(TextView)mView.findViewById(R.id.tv_date1);
        tv_=(TextView)mView.findViewById(R.id.tv_);
        tv_date2=(TextView)mView.findViewById(R.id.tv_date2);
        mTimeSelectCalendarView=(TimeSelectCalendarViewNim)mView.findViewById(R.id.time_select_calendar_view);
        view_time_select=mView.findViewById(R.id.view_time_select);
        mTimeSelectCalendarView.setOnCalendarConfirmListener(new TimeSelectCalendarViewNim.OnCalendarConfirmListener() {
            @Override
            public void cancel() {
                mTimeSelectCalendarView.setVisibility(View.GONE);
                view_time_select.setVisibility(View.GONE);
            }

            // The calendar returns yyyy-MM-dd strings, which are reformatted into the display
            // pattern and stored in the TextViews; refesh reads those TextViews, so they must be
            // set before it runs.
            @Override
            public void selectConfirm(String startTime, String endTime) {
                mTimeSelectCalendarView.setVisibility(View.GONE);
                view_time_select.setVisibility(View.GONE);
                Log.i(TAG,startTime+":::::"+endTime);
                tv_date1.setText(DateUtil.getStringByFormat(dateToStamp(startTime,DATEFORMAT_PATTERN2),DATEFORMAT_PATTERN));
                tv_date2.setText(DateUtil.getStringByFormat(dateToStamp(endTime,DATEFORMAT_PATTERN2),DATEFORMAT_PATTERN));
                refesh();
            }
        });
        iv_min=(ImageView) mView.findViewById(R.id.iv_min);

        rl_all=(RelativeLayout)mView.findViewById(R.id.rl_all);
        rl_unread=(RelativeLayout)mView.findViewById(R.id.rl_unread);
        rl_read_noreply=(RelativeLayout)mView.findViewById(R.id.rl_read_noreply);
        rl_read_reply=(RelativeLayout)mView.findViewById(R.id.rl_read_reply);
        tv_count2=(TextView)mView.findViewById(R.id.tv_count2);
        tv_all=(TextView)mView.findViewById(R.id.tv_all);
        tv_unread=(TextView)mView.findViewById(R.id.tv_unread);
        tv_read_noreply=(TextView)mView.findViewById(R.id.tv_read_noreply);
        tv_read_reply=(TextView)mView.findViewById(R.id.tv_read_reply);
        rl_order=(RecyclerView)mView.findViewById(R.id.rl_order);
        mLLemptyView = (LinearLayout)mView.findViewById(R.id.ll_hint);

        ll_date.setOnClickListener(this);
        iv_min.setOnClickListener(this);
        rlReadClick();


        // On the XZ channel the date row uses the _zi colour; rlReadUI picks its tab highlight
        // with the same channel check.
        if (YtoNimCache.getChannel().equals("XZ")) {
            tv_date1.setTextColor(activity.getResources().getColor(R.color.xingzhe_zi_nim));
            tv_.setTextColor(activity.getResources().getColor(R.color.xingzhe_zi_nim));
            tv_date2.setTextColor(activity.getResources().getColor(R.color.xingzhe_zi_nim));
            tv_unread.setBackground(activity.getResources().getDrawable(R.drawable.withme_nim_bg_type2_zi));
        }

        rlReadUI();

        // A tap on an item opens its detail.
        adapter=new WithMeRecyclerAdapter(activity, R.layout.item_withme_nim,items,position -> {
            // The position is used to index this dialog's items list, so it must refer to the same
            // list the adapter displays.
            XZListBean data = items.get(position);
            new WithMeDetailDialog(container, activity, data.getMsgId(), data.getWayBillNo()).builder().showMy();
        });
        rl_order.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false));
        rl_order.setAdapter(adapter);

        // Default range is today and two days earlier, for example the 10th and the 8th, both in
        // the display pattern; page 0 is the only page that is ever requested.
        String today = DateUtil.date2str(new Date(), WithMeDialog.DATEFORMAT_PATTERN);
        tv_date1.setText(getDateBefore(today,-2));
        tv_date2.setText(today);
        requestXZList(DateUtil.getStringByFormat(dateToStamp(tv_date1.getText().toString()),WithMeDialog.DATEFORMAT_PATTERN2)
                ,DateUtil.getStringByFormat(dateToStamp(tv_date2.getText().toString()),WithMeDialog.DATEFORMAT_PATTERN2)
                ,0);



    }


    /**
     * Shows the list when it holds at least one record and the empty hint otherwise; null counts
     * as empty.
     */
    private void isShowNodata(List<XZListBean> list) {
        if (list != null && list.size() > 0) {
            rl_order.setVisibility(View.VISIBLE);
            mLLemptyView.setVisibility(View.GONE);
        } else {
            rl_order.setVisibility(View.GONE);
            mLLemptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a new list with the records for the current tab. As a side effect it adds one to
     * unread for every receipt-0 record whatever the tab, so the badge reflects the whole
     * response. Example: receipts 0, 1, 0 on tab 3 raise unread by 2 and return only the receipt-1
     * record. The caller must zero unread first, and null input returns null.
     */
    private List<XZListBean> localFilter(List<XZListBean> list){
        if(list==null)  return null;
        List<XZListBean> items=new ArrayList<>();
        for(XZListBean item:list){
            if(item.getReceipt()==0){
                unread++;
            }
            if(readUI==1){
                items.add(item);
            }else if(readUI==2){
                if(item.getReceipt()==0)    items.add(item);
            }else if(readUI==3){
                if(item.getReceipt()==1)    items.add(item);
            }else if(readUI==4){
                if(item.getReceipt()==2)    items.add(item);
            }

        }
        return items;
    }

    /**
     * Requests page 0 again for the range currently shown in the date TextViews, converting each
     * date from the display pattern to yyyy-MM-dd through epoch seconds.
     */
    private void refesh(){
        requestXZList(DateUtil.getStringByFormat(dateToStamp(tv_date1.getText().toString()),WithMeDialog.DATEFORMAT_PATTERN2)
                ,DateUtil.getStringByFormat(dateToStamp(tv_date2.getText().toString()),WithMeDialog.DATEFORMAT_PATTERN2)
                ,0);
    }

    /**
     * Inside the callback the order of steps matters: unread is zeroed before localFilter counts
     * into it, and the adapter is notified only after the backing list is refilled. On failure a
     * toast is shown and the empty hint replaces the list, but the items and the badge keep their
     * previous values. A null payload zeroes and hides the badge, and any other payload is cast to
     * a list of XZListBean.
     */
    private void requestXZList(String startDate,String endDate,int page){
        XZProblemMsgPresenter.getXZListRefresh(activity, startDate, endDate, page, new XZProblemMsgPresenter.XZProblemMsgI() {
            @Override
            public void OnReponse(boolean isSucess, String msg, Object data) {
                if(!isSucess){
                    ToastUtil.showToast(activity,msg);
                    isShowNodata(null);
                    return;
                }
                if(data==null) {
                    unread=0;
                    unreadUI();
                    isShowNodata(null);
                    return;
                }
                List<XZListBean> listBeans=(ArrayList<XZListBean>)data;
                unread=0;
                List<XZListBean> items=localFilter(listBeans);
                if(WithMeDialog.this.items==null)   WithMeDialog.this.items=new ArrayList<>();
                // Refilled in place, so the list instance given to the adapter at construction
                // stays the one the click handler reads.
                WithMeDialog.this.items.clear();
                WithMeDialog.this.items.addAll(items);
                adapter.notifyDataSetChanged();
                unreadUI();
                isShowNodata(WithMeDialog.this.items);
            }
        });
    }

    /**
     * A tab switches only when its tag is "false", meaning it is not the selected tab, so tapping
     * the active tab sends no request. A switch restyles the tabs and then reloads the range, so
     * localFilter runs under the new readUI.
     */
    private void rlReadClick(){
        rl_all.setOnClickListener((v)->{
            if(((String)rl_all.getTag()).equals("false")){
                readUI=1;
                rlReadUI();
                refesh();
            }
        });
        rl_unread.setOnClickListener((v)->{
            if(((String)rl_unread.getTag()).equals("false")){
                readUI=2;
                rlReadUI();
                refesh();
            }
        });
        rl_read_noreply.setOnClickListener((v)->{
            if(((String)rl_read_noreply.getTag()).equals("false")){
                readUI=3;
                rlReadUI();
                refesh();
            }
        });
        rl_read_reply.setOnClickListener((v)->{
            if(((String)rl_read_reply.getTag()).equals("false")){
                readUI=4;
                rlReadUI();
                refesh();
            }
        });
    }

    /**
     * Resets all four tabs to the unselected background, grey text and a "false" tag, then gives
     * the tab matching readUI the channel-specific highlight, white text and a "true" tag;
     * rlReadClick depends on these tags.
     */
    private void  rlReadUI(){
        rl_all.setTag("false");
        rl_unread.setTag("false");
        rl_read_noreply.setTag("false");
        rl_read_reply.setTag("false");
        tv_all.setBackground(activity.getResources().getDrawable(R.drawable.withme_nim_bg_type1));
        tv_unread.setBackground(activity.getResources().getDrawable(R.drawable.withme_nim_bg_type1));
        tv_read_noreply.setBackground(activity.getResources().getDrawable(R.drawable.withme_nim_bg_type1));
        tv_read_reply.setBackground(activity.getResources().getDrawable(R.drawable.withme_nim_bg_type1));
        tv_all.setTextColor(activity.getResources().getColor(R.color.grey));
        tv_unread.setTextColor(activity.getResources().getColor(R.color.grey));
        tv_read_noreply.setTextColor(activity.getResources().getColor(R.color.grey));
        tv_read_reply.setTextColor(activity.getResources().getColor(R.color.grey));
        Drawable withme_nim_bg_type2;
        if (YtoNimCache.getChannel().equals("XZ")) {
            withme_nim_bg_type2=activity.getResources().getDrawable(R.drawable.withme_nim_bg_type2_zi);
        }else{
            withme_nim_bg_type2=activity.getResources().getDrawable(R.drawable.withme_nim_bg_type2_blue);
        }
        int white_type2=activity.getResources().getColor(R.color.white);
        if(readUI==1){
            rl_all.setTag("true");
            tv_all.setBackground(withme_nim_bg_type2);
            tv_all.setTextColor(white_type2);
        }else if(readUI==2){
            rl_unread.setTag("true");
            tv_unread.setBackground(withme_nim_bg_type2);
            tv_unread.setTextColor(white_type2);
        }else if(readUI==3){
            rl_read_noreply.setTag("true");
            tv_read_noreply.setBackground(withme_nim_bg_type2);
            tv_read_noreply.setTextColor(white_type2);
        }else if(readUI==4){
            rl_read_reply.setTag("true");
            tv_read_reply.setBackground(withme_nim_bg_type2);
            tv_read_reply.setTextColor(white_type2);
        }

    }

    /**
     * Hides the badge at zero; otherwise shows the count with a cap, so 42 shows "42" and 150
     * shows "99+".
     */
    private void unreadUI(){
        if(unread==0){
            tv_count2.setVisibility(View.GONE);

        }else{
            tv_count2.setVisibility(View.VISIBLE);
            tv_count2.setText(unread>99?"99+":""+unread);
        }
    }

    /**
     * Inflates and wires the content before the Dialog is created, so the first request from
     * initView starts before the dialog is shown. The dismiss listener reads callback at dismiss
     * time, so setWithmeCallback can also be called after builder().
     */
    public WithMeDialog builder() {
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_withme_nim, null);
        initView();

        // 定义Dialog布局和参数
        dialog = new Dialog(activity, R.style.ActionGeneralDialog_richtext_nim);
        dialog.setContentView(mView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
               if(callback!=null)   callback.clearWithMeDialog();
            }
        });
        return this;
    }

    public void dismissMy() {
        if(dialog!=null)    dialog.dismiss();
    }

    /**
     * The clicked view's id is checked against two independent cases: iv_min dismisses the dialog
     * and ll_date toggles the calendar.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_min) {//最小化
            dismissMy();
        }
        if (id == R.id.ll_date) {//日历
            // Opening the calendar seeds it with the range currently shown, converted to
            // yyyy-MM-dd, so it starts on the dates of the list; closing it leaves the range
            // unchanged.
            if(mTimeSelectCalendarView.getVisibility()== View.GONE){
                mTimeSelectCalendarView.setVisibility(View.VISIBLE);
                view_time_select.setVisibility(View.VISIBLE);
                String startDate=DateUtil.getStringByFormat(dateToStamp(tv_date1.getText().toString()),WithMeDialog.DATEFORMAT_PATTERN2);
                String endDate=DateUtil.getStringByFormat(dateToStamp(tv_date2.getText().toString()),WithMeDialog.DATEFORMAT_PATTERN2);
                mTimeSelectCalendarView.setStartTime(startDate);
                mTimeSelectCalendarView.setEndTime(endDate);
                mTimeSelectCalendarView.setCalendarTime(startDate,endDate);
            }else{
                mTimeSelectCalendarView.setVisibility(View.GONE);
                view_time_select.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置Dialog能否取消
     */
    public WithMeDialog setCancelable(boolean cancel) {
        // Valid only after builder(), because dialog is created there.
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Like setCancelable, this needs builder() to have run first.
     */
    public WithMeDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void setWithmeCallback(WithmeCallback withmeCallback){
        this.callback=withmeCallback;
    }

    /**
     * Shows the dialog first and then changes its window to full width, anchored at the bottom,
     * with a height equal to the real screen height minus 25dp and minus the status bar height.
     */
    public void showMy() {
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.gravity= Gravity.BOTTOM;
        lps.width = WindowManager.LayoutParams.MATCH_PARENT;
        int realHeight=ScreenUtil.getRealHeight(activity)
                -ScreenUtil.dip2px(25f)
                -ScreenUtil.getStatusBarHeight(activity);
        lps.height = realHeight;
        window.setAttributes(lps);
    }
}
