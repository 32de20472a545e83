/*
 * A date-range picker panel that inflates a layout with start and end date labels, a calendar view
 * and cancel and confirm buttons, and keeps the labels in step with the calendar. An optional day
 * count pre-fills a range ending today, and init then pushes the label text into the calendar.
 * Calendar selections rewrite the labels as yyyy-MM-dd. Confirm reads the labels back, rejects a
 * start later than the end, and passes both strings to the listener. Cancel hides the whole panel
 * and tells the listener.
 */
package com.netease.nim.uikit.business.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.util.DateUtilsNim;
import com.netease.nim.uikit.business.widget.QuickScrollViewNim;
import com.talnelin.common.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeSelectCalendarViewNim extends LinearLayout {
    /**
     * Forwarded to the calendar only through setmTimeFrame, so init never pushes this default.
     */
    private int mTimeFrame = 31;
    /**
     * A value of -1 means no preset range: setCalendarDate returns early and the labels keep the
     * layout's text.
     */
    private int defaultStartTime = -1;
    private LinearLayout mLl;
    private LinearLayout mLlTime;
    private QuickScrollViewNim mQuickScrollView;
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private TextView mStartTime;
    private TextView mEndTime;
    private CalendarViewNim mCalendarView;
    /**
     * May stay null; every callback site checks it first.
     */
    public OnCalendarConfirmListener mOnCalendarConfirmListener;

    public TimeSelectCalendarViewNim(Context context) {
        super(context);
        init(context);
    }

    public TimeSelectCalendarViewNim(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeSelectCalendarViewNim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TimeSelectCalendarViewNim(Context context, int startTime) {
        super(context);
        // Must be assigned before init, because init reads it through setCalendarDate.
        defaultStartTime = startTime;
        init(context);
    }

    private void init(final Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_select_calendar_nim, this);
        mLl = findViewById(R.id.ll_pack_op);
        mLlTime = findViewById(R.id.ll_calendar_time);
        mQuickScrollView = findViewById(R.id.qsv_view);
        mTvCancel = findViewById(R.id.tv_calendar_cancel);
        mTvConfirm = findViewById(R.id.tv_calendar_confirm);
        // Only the XZ channel recolors the confirm button; every other channel keeps the layout's
        // color.
        if (YtoNimCache.getChannel().equals("XZ")) {
            mTvConfirm.setTextColor(getContext().getResources().getColor(R.color.xingzhe_zi_nim));
        }
        mStartTime = findViewById(R.id.calendar_start_time);
        mEndTime = findViewById(R.id.calendar_end_time);
        mCalendarView = findViewById(R.id.cv_calendar_view);
        // The order matters: the labels are filled first, then read back and handed to the
        // calendar, so the calendar starts on the same range the labels show.
        setCalendarDate(defaultStartTime);
        setCalendarTime(getStartTime(), getEndTime());
        mLlTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Brings the calendar back after setCalendarViewGone(true) has hidden it.
                setCalendarViewGone(false);
            }
        });
        mCalendarView.setEndTimeSelListener(new CalendarViewNim.CalendatEtimSelListener() {
            @Override
            public void onETimeSelect(Date data) {
                mEndTime.setText(DateUtilsNim.formatData(data, "yyyy-MM-dd"));
            }
        });
        mCalendarView.setStartTimeSelListener(new CalendarViewNim.CalendarSTimeSelListener() {
            @Override
            public void onSTimeSelect(Date data) {
                mStartTime.setText(DateUtilsNim.formatData(data, "yyyy-MM-dd"));
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the whole widget, not just the calendar, before notifying the listener.
                TimeSelectCalendarViewNim.this.setVisibility(GONE);
                if (mOnCalendarConfirmListener != null)
                    mOnCalendarConfirmListener.cancel();
            }
        });
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                long startTime = DateUtilsNim.getDataTime(mStartTime.getText().toString());
                long endTime = DateUtilsNim.getDataTime(mEndTime.getText().toString());
                // Equal dates pass, so a single-day range is accepted; only a strictly later start
                // shows the toast and stops.
                if (startTime > endTime) {
                    ToastUtil.showToast(getContext(), "开始日期不能大于结束日期");
                    return;
                }
                // The listener gets the label strings as displayed, not the parsed times.
                if (mOnCalendarConfirmListener != null)
                    mOnCalendarConfirmListener.selectConfirm(mStartTime.getText().toString(), mEndTime.getText().toString());
            }
        });
    }

    public String getEndTime() {
        return mEndTime.getText().toString();
    }

    public String getStartTime() {
        return mStartTime.getText().toString();
    }

    public void scrollToEnd() {
        if (mCalendarView != null)
            mCalendarView.scrollToEnd();
    }

    public void setCalendarDate(int defaultStartDate) {
        String todayTime, fromTime;
        if (defaultStartDate == -1)
            return;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The range spans defaultStartDate days including today, for example 7 subtracts 6 days of
        // milliseconds, and 1 makes both labels today.
        fromTime = sf.format(new Date().getTime() - (defaultStartDate - 1) * 24 * 60 * 60 * 1000L);
        todayTime = sf.format(new Date());
        // Only the labels change here; the calendar view is not updated, so a later
        // setDefaultStartTime leaves the calendar on its old range.
        if (mStartTime != null && mEndTime != null) {
            mStartTime.setText(fromTime);
            mEndTime.setText(todayTime);
        }
    }

    /**
     * Unlike setStartTime and setEndTime, this updates both labels and the calendar together, and
     * does nothing until the calendar view exists.
     */
    public void setCalendarTime(String startTime, String endTime) {
        if (mCalendarView != null) {
            mStartTime.setText(startTime);
            mEndTime.setText(endTime);
            mCalendarView.setCalendarTime(startTime, endTime);
        }
    }

    public void setCalendarViewGone(boolean isGone) {
        if (mCalendarView == null)
            return;
        if (isGone) {
            mCalendarView.setVisibility(GONE);
        } else {
            mCalendarView.setVisibility(VISIBLE);
        }
    }

    public void setDefaultStartTime(int defaultStartTime) {
        this.defaultStartTime = defaultStartTime;
        setCalendarDate(defaultStartTime);
    }

    public void setEndTime(String endTime) {
        if (mEndTime != null)
            mEndTime.setText(endTime);
    }

    public void setLlGone() {
        // The cast requires the scroll view's parent to be a RelativeLayout; the margin is cleared
        // so the list reaches the bottom once the button row is hidden.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mQuickScrollView.getLayoutParams();
        layoutParams.bottomMargin = 0;
        mQuickScrollView.setLayoutParams(layoutParams);
        if (mLl != null)
            mLl.setVisibility(GONE);
    }

    public void setOnCalendarConfirmListener(OnCalendarConfirmListener onCalendarConfirmListener) {
        mOnCalendarConfirmListener = onCalendarConfirmListener;
    }

    public void setStartTime(String startTime) {
        if (mStartTime != null)
            mStartTime.setText(startTime);
    }

    /**
     * 外部调用
     */
    public void setmTimeFrame(int timeFrame) {
        // The value is stored even when there is no calendar to forward it to.
        mTimeFrame = timeFrame;
        if (mCalendarView != null)
            mCalendarView.setmTimeFrame(mTimeFrame);
    }

    /**
     * selectConfirm fires only after the start-not-after-end check passes; cancel fires after the
     * panel is hidden.
     */
    public interface OnCalendarConfirmListener {
        void cancel();

        void selectConfirm(String startTime, String endTime);
    }
}
