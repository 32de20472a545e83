/*
 * Shows a horizontally paged calendar of maxSelect months, from maxSelect-1 months before today up
 * to the current month, and lets the user pick a start and end date inside that window.
 * renderCalendar builds a 6x7 grid of dates per month plus a title per month, and hands them to
 * MainRvAdapter. MainRvAdapter binds each month page to a nested 7-column grid driven by a
 * SubRvAdapter cached per position. The selection state (sDateTime, eDateTime, isSelectingSTime,
 * startTime) is shared by all day adapters, and taps alternate between choosing a start and
 * choosing an end. After each tap every cached day adapter is redrawn, and the registered
 * listeners receive the chosen dates.
 */
package com.netease.nim.uikit.business.widget.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.util.DateUtilsNim;
import com.talnelin.common.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 我的日历
 */
public class CalendarViewNim extends LinearLayout implements View.OnClickListener{

    /**
     * Acts as a month cursor: initTime resets it to the date maxSelect-1 months before today, and
     * each pass of the render loop advances it one month, so after rendering it sits in the newest
     * month.
     */
    private Calendar curDate = Calendar.getInstance(); //当前日期
    private List<CalendarCell> months = new ArrayList<>(); //用来放每个月的数据 （包含42小格日期）
    /**
     * months and titles are filled in the same loop order, so index i in either list matches
     * adapter position i.
     */
    private List<String> titles = new ArrayList<>(); //用来放每个月的月份
    private Context context;
    private RelativeLayout layout_calendar_gonext;
    private RelativeLayout layout_calendar_goup;
    private TextView title;
    private RecyclerView recyclerView;
    private CalendatEtimSelListener mETimeSelectListener;
    private CalendarSTimeSelListener mSTimeSelectListener;
    private int mTimeFrame = 30; //查询时长 30天
    private Date sDateTime;
    private Date eDateTime;
    /**
     * True means the next valid tap sets the start date; selectSDate flips it to false and
     * selectEDate flips it back to true.
     */
    private boolean isSelectingSTime = true;
    private long timeBefor; //今天，向前推maxSelect-1个月
    private long timeNow; //当前时间
    /**
     * Millis of the last tapped start date, used only to measure the day span when the end date is
     * tapped.
     */
    private long startTime;
    private LinearLayoutManager linearLayoutManager;
    private String time;
    private Date dateFromServer;
    /**
     * Keyed by month adapter position; SubRvAdapter.convert reads the selection fields, so
     * refreshing every entry redraws highlights in all bound months.
     */
    private HashMap<Integer, SubRvAdapter> allAdapters = new HashMap<>();
    /**
     * Number of month pages; the last page (index maxSelect-1) is the current month.
     */
    private int maxSelect = 60;
    private int titleColor;
    private int titleSize;
    private int enableSelectColor;
    private int disableSeletColor;
    private int todayColor;
    private int todayEmptyColor;
    private int todayFillColor;
    private MainRvAdapter mainAdapter; //月份列表适配器

    public CalendarViewNim(Context context) {
        this(context, null);
    }

    public CalendarViewNim(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarViewNim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each attribute falls back to the default given here when the layout does not set it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCalendarNim);
        titleColor = typedArray.getColor(R.styleable.MyCalendarNim_titleColor, Color.WHITE);
        titleSize = (int) typedArray.getDimension(R.styleable.MyCalendarNim_titleSize, 15);
        enableSelectColor = typedArray.getColor(R.styleable.MyCalendarNim_dayInMonthColor, context.getResources().getColor(R.color.color_black_333333));
        disableSeletColor = typedArray.getColor(R.styleable.MyCalendarNim_dayOutMonthcolor, context.getResources().getColor(R.color.color_black_333333));
        todayColor = typedArray.getColor(R.styleable.MyCalendarNim_todayColor, Color.BLUE);
        todayEmptyColor = typedArray.getColor(R.styleable.MyCalendarNim_todayEmptycircleColor, Color.CYAN);
        todayFillColor = typedArray.getColor(R.styleable.MyCalendarNim_todayFillcircleColor, Color.CYAN);

        // The TypedArray is released before init, and nothing reads it afterwards.
        typedArray.recycle();

        this.context = context;
        init(context);
    }

    private void init(Context context) {
        bindView(context);
        renderCalendar(true);
    }

    private void bindView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching and then added explicitly with addView, so the root of the
        // layout becomes the single child of this LinearLayout.
        View view = inflater.inflate(R.layout.appoint_calendarview_nim, this, false);
        title = (TextView) view.findViewById(R.id.calendar_title);
        // When the channel is "XZ", the title uses the xingzhe_zi_nim color instead of the
        // layout's own color.
        if(YtoNimCache.getChannel().equals("XZ")) {
            title.setTextColor(getContext().getResources().getColor(R.color.xingzhe_zi_nim));
        }
        title.setTextSize(titleSize);
        //下一月,上一月的布局监听事件
        layout_calendar_gonext = (RelativeLayout) view.findViewById(R.id.layout_calendar_gonext);
        layout_calendar_goup = (RelativeLayout) view.findViewById(R.id.layout_calendar_goup);
        layout_calendar_gonext.setOnClickListener(this);
        layout_calendar_goup.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.calendar_rv);
        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        /*
         基本功能就是让RecyclerView的元素宽度充满整个列表，比如横向的列表，在拖动的时候会让每个元素都居中显示
         没有它，定位可能是在屏幕外面
          */
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(view);
    }

    /**
     * 点击前、后一月的调用方法
     */
    @Override
    public void onClick(View v) {
        // Because the snap helper makes one month fill the list, the last visible position is the
        // page currently shown.
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        int id = v.getId();
        //下一月的布局被点击时
        if (id == R.id.layout_calendar_gonext) {
            // With maxSelect 60, "next" stops at position 59, so titles.get(lastPosition+1) never
            // goes past the last index.
            if (lastPosition < maxSelect-1) { //最多到第maxSelect个月
                recyclerView.scrollToPosition(lastPosition +1);
                title.setText(titles.get(lastPosition +1));
            }
        //上一月的布局被点击时
        } else if (id == R.id.layout_calendar_goup) {
            if (lastPosition > 0) {
                recyclerView.scrollToPosition(lastPosition -1);
                title.setText(titles.get(lastPosition -1));
            }
        }
    }

    /**
     * ① 日历视图中每一个日期的显示
     * ②绘制多个月的界面
     */
    public void renderCalendar(boolean isInitParam) {
        months.clear(); //初始化清空（以免重复绘制日历视图）
        allAdapters.clear();
        titles.clear();
        // Must run before the loop: it resets curDate, and without it a second render would
        // continue counting months from where the previous one stopped.
        initTime();
        /*
         外层循环：每次一个月；内层循环：填满该月的6行7列
         */
        for (int month = 0; month < maxSelect; month++) { //共maxSelect个月
            ArrayList<Date> cells = new ArrayList<>(); //定义一个月的数据集合
            if(month!=0){ //第1个月为起始月，后面依次显示后面月的数据
                curDate.add(Calendar.MONTH,1); //向后推1个月(添加月份数)
            }else{
                curDate.add(Calendar.MONTH,0);
            }
            // The grid walks this copy back to a Sunday and forward 42 days; doing that on curDate
            // itself would shift the month cursor.
            Calendar calendar = (Calendar) curDate.clone();
            //定位到当前循环月份的1号
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            //1号是星期几（星期日为0）
            int monthBeginDayWeek = calendar.get(Calendar.DAY_OF_WEEK)-1;
            //向前移到该周的星期日，明确日期从那一天开始
            calendar.add(Calendar.DAY_OF_MONTH, -monthBeginDayWeek);
            // Forty-two cells always cover the month: in the worst case the 1st falls on Saturday
            // (offset 6) and day 31 lands at cell 36. The remaining cells show days of the
            // neighbouring months.
            while (cells.size() < 7 * 6) { //表达一个月的日期共6行7列
                cells.add(calendar.getTime());
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            CalendarCell monthCell = new CalendarCell(month, cells);
            months.add(monthCell); //把该月份每天的日期，添加在每月日期的数据中
        }

        /*
          月份的标题
         */
        for(int i=0;i<months.size();i++){
            // Cell 20 is always inside the month, because the 1st sits in cells 0-6. For example,
            // if the 1st is a Wednesday (offset 3), cell 20 is the 18th. Date.getYear and
            // Date.getMonth are offset by 1900 and zero-based, hence the +1900 and +1.
            String string =
                    (months.get(i).getCells().get(20).getYear()+1900)+
                    "\t-\t"+
                    (months.get(i).getCells().get(20).getMonth()+1);
            titles.add(string);
        }
        // The list opens on the newest month, so the title starts with that month's label.
        title.setText(titles.get(maxSelect-1));


        //每一个item包含日期数据 cells
        mainAdapter = new MainRvAdapter(R.layout.appoint_calendarview_item_nim, months);
        recyclerView.setAdapter(mainAdapter);
        //滚动时更新标题
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Keeps the title matched to the page that snapping settles on after a swipe.
                title.setText(titles.get(linearLayoutManager.findLastVisibleItemPosition()));
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        //非初始化时，重置选中时间为最近31天
        if(!isInitParam){
            // Both dates are cleared first, so the range passed to setCalendarTime fully replaces
            // any earlier selection.
            sDateTime = null;
            eDateTime = null;
            // Today's date is formatted as yyyy-MM-dd to match what setCalendarTime parses.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
            setCalendarTime(DateUtilsNim.getDaysDate(31), simpleDateFormat.format(new Date()));
            // Setting this to true makes the next tap start a new range rather than extend the
            // preset one.
            isSelectingSTime = true;
            mainAdapter.notifyDataSetChanged();
        }
        //将RecyclerView显示到最后一个月
        recyclerView.scrollToPosition(maxSelect-1);
    }

    /**
     * Sets the title directly instead of relying on the scroll listener, which only reacts to
     * scroll state changes.
     */
    public void scrollToEnd(){
        recyclerView.scrollToPosition(maxSelect-1);
        title.setText(titles.get(maxSelect-1));
    }

    private void initTime(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // With maxSelect 60, this goes back 59 months, so month index 0 is that month and index 59
        // is the current one.
        calendar.add(Calendar.MONTH, -(maxSelect-1));
        time = DateUtilsNim.formatData(calendar.getTime(), "yyyy-MM-dd");
        // timeBefor and timeNow are the inclusive bounds for selectable taps. curDate is parsed
        // from the same yyyy-MM-dd string, so grid dates built by whole-day steps from it can be
        // compared exactly, including the today check against timeNow.
        timeBefor = DateUtilsNim.getDataTime(time);
        timeNow = DateUtilsNim.getDataTime(DateUtilsNim.formatData(new Date(), "yyyy-MM-dd"));
        curDate = DateUtilsNim.strToCalendar(time, "yyyy-MM-dd");
        dateFromServer = DateUtilsNim.strToDate(time, "yyyy-MM-dd");
    }

    //每月的日历
    private class MainRvAdapter extends BaseQuickAdapter<CalendarCell, BaseViewHolder> {

        public MainRvAdapter(int layoutResId, List<CalendarCell> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CalendarCell item) {
            //每个月份天数的列表（某个月）
            RecyclerView daysRV = helper.getView(R.id.appoint_calendarview_item_rv);
            // The layout manager stays attached to a reused item view, so it is created only the
            // first time that view is bound.
            if (daysRV.getLayoutManager() == null) {
                //网格布局：每行7天
                GridLayoutManager gm = new GridLayoutManager(getContext(), 7);
                // Auto-measure lets the nested grid size itself to its six rows inside the
                // horizontal page.
                gm.setAutoMeasureEnabled(true);
                ((RecyclerView) helper.getView(R.id.appoint_calendarview_item_rv)).setLayoutManager(gm);
            }
            SubRvAdapter subRvAdapter;
            // Adapters are cached per month position, so cell state lives in one adapter per month
            // and the refresh loop above can reach every month. The cache is cleared when
            // renderCalendar rebuilds months.
            if(allAdapters.get(helper.getPosition()) == null){
                subRvAdapter = new SubRvAdapter(R.layout.calendar_text_day_nim, item.getCells());
                allAdapters.put(helper.getPosition(), subRvAdapter);
                ((RecyclerView) helper.getView(R.id.appoint_calendarview_item_rv)).setAdapter(subRvAdapter);
            }else{
                subRvAdapter = allAdapters.get(helper.getPosition());
                ((RecyclerView) helper.getView(R.id.appoint_calendarview_item_rv)).setAdapter(subRvAdapter);
            }

            // The listener is replaced on every bind so that it captures the current month's item;
            // index i then maps into that month's 42 dates.
            subRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View v, int i) {
                    //获取某一个item（年月日）
                    Date date = item.getCells().get(i);

                    // Both bounds are inclusive, so the day exactly maxSelect-1 months back and
                    // today can both be selected.
                    if(date.getTime() >= timeBefor && date.getTime() <= timeNow) { //不能选未来日期
                        if (isSelectingSTime) { //选择起始时间
                            selectSDate(item.getCells().get(i));
                            startTime = date.getTime();
                        } else {
                            // The span is in whole days, using absolute integer division. With
                            // mTimeFrame 30 and a start on the 1st, the 30th gives 29 and is
                            // accepted, while the 31st gives 30 and is rejected. An end earlier
                            // than the start is also measured and later swapped by selectEDate.
                            long timeDiff = Math.abs(startTime - date.getTime()) / (1000 * 60 * 60 * 24); //选择终端时间
                            if (timeDiff < mTimeFrame) {
                                selectEDate(item.getCells().get(i));
                            } else {
                                ToastUtil.showToast(getContext(), "仅能查询"+mTimeFrame+"天内的数据");
                            }
                        }
                    }else{
                        ToastUtil.showToast(getContext(), "不能选未来日期");
                    }

                    // This runs after every tap, including rejected ones, so highlights in every
                    // cached month stay in step with the shared selection.
                    Iterator iterator = allAdapters.entrySet().iterator();
                    while(iterator.hasNext()){
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ((SubRvAdapter)entry.getValue()).notifyDataSetChanged();
                    }

                }
            });

        }
    }

    //每月的日历（天）
    private class SubRvAdapter extends BaseQuickAdapter<Date, BaseViewHolder> {

        public SubRvAdapter(int layoutResId, List<Date> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Date item) {
            // The day views keep selection flags set in earlier binds, and nothing here resets
            // them. Turning off recycling keeps one date's highlight from showing up on another
            // date.
            helper.setIsRecyclable(false);
            ((CalendarDayTextViewNim) helper.getView(R.id.calendar_day_tv)).setEmptyColor(todayEmptyColor);
            ((CalendarDayTextViewNim) helper.getView(R.id.calendar_day_tv)).setFillColor(todayFillColor);
            //每天的日
            int day = item.getDate(); //转换为常规的天数（如10）
            ((CalendarDayTextViewNim) helper.getView(R.id.calendar_day_tv)).setText(String.valueOf(day));
            //设置字体颜色
            if (item.getTime() >= timeBefor && item.getTime() <= timeNow) { //可选范围内的时间
                ((CalendarDayTextViewNim) helper.getView(R.id.calendar_day_tv)).setTextColor(getResources().getColor(R.color.color_black_333333));
            } else {
                ((CalendarDayTextViewNim) helper.getView(R.id.calendar_day_tv)).setTextColor(getResources().getColor(R.color.color_black_333333));
            }
            //如果【开始时间】【结束时间】不为空，且item时间在两者之间
            if (sDateTime != null && eDateTime != null && item.getTime() > sDateTime.getTime() && item.getTime() < eDateTime.getTime()) {
                ((CalendarDayTextViewNim) helper.getView(R.id.calendar_day_tv)).isSelected(true);
                helper.getView(R.id.calendar_day_rl).setBackgroundColor(getResources().getColor(R.color.bg_light_blue));
                if(YtoNimCache.getChannel().equals("XZ")) {
                    helper.getView(R.id.calendar_day_rl).setBackgroundColor(getResources().getColor(R.color.xingzhe_zi_nim));
                }
            }

            //如果【结束时间】不为空,item时间与结束时间相同（表示选中）
            if (eDateTime != null && item.getTime() == eDateTime.getTime()) {
                // Date.equals compares millis, so a range that starts and ends on the same day is
                // drawn as a single day.
                if (eDateTime.equals(sDateTime)) {
                    ((CalendarDayRelativeLayoutNim) helper.getView(R.id.calendar_day_rl)).isSameDay();
                } else {
                    ((CalendarDayRelativeLayoutNim) helper.getView(R.id.calendar_day_rl)).isETime(true);
                }
                ((CalendarDayTextViewNim) helper.getView(R.id.calendar_day_tv)).isETime(true);
            }

            //如果【开始时间】不为空,item时间与开始时间相同(表示选中）
            if (sDateTime != null && item.getTime() == sDateTime.getTime()) {
                // Without an end date, the start day gets the lone-start style from isDurationSun.
                if (eDateTime != null) {
                    if (eDateTime.equals(sDateTime)) {
                        ((CalendarDayRelativeLayoutNim) helper.getView(R.id.calendar_day_rl)).isSameDay();
                    } else {
                        ((CalendarDayRelativeLayoutNim) helper.getView(R.id.calendar_day_rl)).isSTime(true);
                    }
                    ((CalendarDayTextViewNim) helper.getView(R.id.calendar_day_tv)).isSTime(true);
                } else {
                    ((CalendarDayRelativeLayoutNim) helper.getView(R.id.calendar_day_rl)).isDurationSun(true);
                    ((CalendarDayTextViewNim) helper.getView(R.id.calendar_day_tv)).isSTime(true);
                }
            }
            //如果item时间与当前时间相同(表示今天)
            if (item.getTime() == timeNow) {
                ((CalendarDayTextViewNim) helper.getView(R.id.calendar_day_tv)).setToday(true);
            }
        }
    }

    /**
     * 绘制月份（每个月的天数）
     */
    private class CalendarCell {

        /**
         * This is the month's index in the render loop, set once when the cell is created.
         */
        private int position;
        ArrayList<Date> cells;

        public CalendarCell(int pos, ArrayList<Date> cells) {
            this.position = pos;
            this.cells = cells;
        }
        public ArrayList<Date> getCells() {
            return cells;
        }
        public int getPosition() {
            return position;
        }

        public void setCells(ArrayList<Date> cells) {
            this.cells = cells;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * 通知当前选择时间
     */
    public void notifyDateSelectChanged(){
        // The end listener fires before the start listener, and each fires only when both the
        // listener and its date are non-null.
        if(mETimeSelectListener!=null&&eDateTime!=null)
            mETimeSelectListener.onETimeSelect(eDateTime);
        if(mSTimeSelectListener!=null&&sDateTime!=null)
            mSTimeSelectListener.onSTimeSelect(sDateTime);
    }

    /**
     * 选择日期对应的方法
     * @param date
     */
    public void selectEDate(Date date){
        // Without a start date this call does nothing and fires no callback.
        if(sDateTime!=null){ //[开始时间]不为空时才选择结束时间
            if(date.getTime()>=sDateTime.getTime()){ //选择>=开始时间的日期
                eDateTime = date;
                isSelectingSTime = true;
                notifyDateSelectChanged();
            }else{ //早于开始时间则交换两者
                // The swap keeps start no later than end: if the start is the 10th and the 5th is
                // tapped, the start becomes the 5th and the end the 10th.
                eDateTime = sDateTime;
                sDateTime = date;
                isSelectingSTime = true;
                notifyDateSelectChanged();
            }
            // true tells the listener that both ends of the range are now set.
            if(calendaSelListener!=null) calendaSelListener.selectStatus(true);
        }
    }

    public void selectSDate(Date date){
        // Both branches end in the same state: the tapped date becomes the start and the end is
        // cleared, so the end listener is not fired here.
        if(sDateTime!=null && eDateTime != null){
            //这种情况什么时候存在呢 1.选择日期点击查询后，再次点击日历视图中的日期
            sDateTime = date;
            eDateTime = null;
            notifyDateSelectChanged();
        }else{
            sDateTime = date;
            eDateTime = null;
            notifyDateSelectChanged();
        }
        eDateTime = null;
        // From this point on, the next valid tap is treated as the end date.
        isSelectingSTime = false;
        if(calendaSelListener!=null) calendaSelListener.selectStatus(false);
    }

    /**
     * Receives the selection status from selectSDate (false) and selectEDate (true).
     */
    private CalendaSelListener calendaSelListener;

    /**
     * 我的日历选择状态回调
     */
    public void setCalendaSelListener(CalendaSelListener calendaSelListener) {
        this.calendaSelListener = calendaSelListener;
    }

    public interface CalendaSelListener {
        //true：已选结束时间；false：已选开始时间，无终止时间
        void selectStatus(boolean selectStatus);
    }
    /**
     * 设置起始时间
     */
    public void setCalendarTime(String sTime,String eTime){
        // TextUtils.isEmpty also treats null as empty, so either null or "" clears that bound.
        if(TextUtils.isEmpty(sTime)){
            sDateTime = null;
        }else{
            sDateTime = DateUtilsNim.strToDate(sTime,"yyyy-MM-dd");
        }
        if(TextUtils.isEmpty(eTime)){
            eDateTime = null;
        }else{
            eDateTime = DateUtilsNim.strToDate(eTime,"yyyy-MM-dd");
        }
        // Needs mainAdapter, which renderCalendar creates. This call does not fire the date
        // listeners and does not change isSelectingSTime or startTime.
        mainAdapter.notifyDataSetChanged();
    }

    public void setEndTimeSelListener(CalendatEtimSelListener mETimeSelectListener) {
        this.mETimeSelectListener = mETimeSelectListener;
    }

    public interface CalendatEtimSelListener {
        void onETimeSelect(Date endTime);
    }

    public void setStartTimeSelListener(CalendarSTimeSelListener mSTimeSelectListener) {
        this.mSTimeSelectListener = mSTimeSelectListener;
    }

    public interface CalendarSTimeSelListener {
        void onSTimeSelect(Date startTime);
    }

    /**
     * 设置查询时长（天）：默认30天
     * @param mTimeFrame
     */
    public void setmTimeFrame(int mTimeFrame){
        // The check is strict (<), so a value of N lets the end fall at most N-1 days from the
        // start. It only affects end dates tapped after this call.
        this.mTimeFrame = mTimeFrame;
    }
}
