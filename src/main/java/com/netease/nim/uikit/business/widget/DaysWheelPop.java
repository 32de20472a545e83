/*
 * Shows a popup with three wheels for picking a year, a month and a day, and hands the choice out
 * as zero-padded strings through OnCompleteListener when the OK view is tapped. initView builds
 * the year and month lists, inflates the layout and moves each wheel to the matching slice of the
 * starting date string. It then works out the month length, builds the day list from it and moves
 * the day wheel the same way. Scroll-finish listeners on the year and month wheels rebuild the day
 * list through calculateMon and initDay, so selectYear and selectMon must be current before those
 * run. showPop and dismissPop use the popup that initView creates, and only the constructors
 * taking a parent view call initView.
 */
package com.netease.nim.uikit.business.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.widget.wheel.AbstractWheelAdapter;
import com.netease.nim.uikit.business.widget.wheel.OnWheelScrollListener;
import com.netease.nim.uikit.business.widget.wheel.WheelView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.util.FormatUtils;
import com.talnelin.common.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DaysWheelPop {
	private Activity activity;
	private View mParent;
	private PopupWindow mPop;
	private WheelView wheel_year;
	private WheelView wheel_mon;
	private WheelView wheel_day;
	private TextView time_wheel_ok,plate_wheel_close;
	private TimeAdapter wheel_yearAdapter;
	private TimeAdapter wheel_monAdapter;
	private TimeAdapter wheel_dayAdapter;

	private static final String YEAR = "year";
	private static final String MON = "mon";
	private static final String DAY = "day";

	/**
	 * Labels shown by the wheels. Each TimeAdapter keeps a reference to one of these same list
	 * objects rather than a copy.
	 */
	ArrayList<String> yearsList = new ArrayList<String>();
	ArrayList<String> monsList = new ArrayList<String>();
	ArrayList<String> daysList = new ArrayList<String>();


	/**
	 * Current choice as text. The Go* methods and the scroll listeners set these, calculateMon
	 * reads the year and month, and the OK handler passes all three out.
	 */
	String selectYear;
	String selectMon;
	String selectDay;
	/**
	 * Number of days in the selected month (28 to 31), set by calculateMon and read by initDay.
	 */
	private int maxDay;
    /**
     * Starting date. GoYear, GoMon and GoDay read characters 0-4, 5-7 and 8-10, so text shaped
     * like "yyyy-MM-dd" lines up with the wheels.
     */
    private String currents;
    public interface OnCompleteListener {
		void OnCompleteListener(String selectYear,String selectMon,String selectDay);
	}
	private boolean isZiBtn=false ;

	/**
	 * Builds no views and no popup, because only the other constructors call initView.
	 */
	public DaysWheelPop(Activity activity) {
		this.activity=activity;
	}

	/**
	 * isZiBtn has to be assigned before initView runs, since initView reads it to pick the button
	 * backgrounds.
	 */
	public DaysWheelPop(Activity activity, View parent, OnCompleteListener onComplete,String currents,boolean isZiBtn) {
		this.activity=activity;
		mParent = parent;
		this.currents=currents;
		this.isZiBtn=isZiBtn ;
		initView(onComplete);
	}

	public DaysWheelPop(Activity activity, View parent, OnCompleteListener onComplete, String currents) {
		this.activity=activity;
		mParent = parent;
		this.currents=currents;
		initView(onComplete);

	}

	/**
	 * Takes the first four characters of defVal, finds that year's index and moves the wheel
	 * there. An unknown year falls back to the first entry, "1900". So does a null or too-short
	 * string, where substring throws and the catch handles it.
	 */
	private void GoYear(String defVal) {
        try {
            String resYear = defVal.substring(0,4);
            if (yearsList.contains(resYear)){
                int yearIndex=0;
                for (int i = 0; i < yearsList.size(); i++) {
                    if (yearsList.get(i).equals(resYear)) {
                        yearIndex = i;
                        break;
                    }
                }
                wheel_year.setCurrentItem(yearIndex);
                selectYear=yearsList.get(yearIndex);
            }else {
                wheel_year.setCurrentItem(0);
                selectYear=yearsList.get(0);
            }
        }catch (Exception e){
            wheel_year.setCurrentItem(0);
            selectYear=yearsList.get(0);
            e.printStackTrace();
        }
    }

    /**
     * Same lookup for the month, using the two characters at 5-7. A month that isn't found, or a
     * string that can't be sliced, falls back to "01".
     */
    private void GoMon(String defVal) {
        try {
            String resMon = defVal.substring(5,7);
            if (monsList.contains(resMon)){
                int monIndex=0;
                for (int i = 0; i < monsList.size(); i++) {
                    if (monsList.get(i).equals(resMon)) {
                        monIndex = i;
                        break;
                    }
                }
                wheel_mon.setCurrentItem(monIndex);
                selectMon=monsList.get(monIndex);
            }else {
                wheel_mon.setCurrentItem(0);
                selectMon=monsList.get(0);
            }
        }catch (Exception e){
            wheel_mon.setCurrentItem(0);
            selectMon=monsList.get(0);

            e.printStackTrace();
        }

    }

    /**
     * Searches daysList, so it must run after initDay. A day past the month's length, such as "31"
     * when maxDay is 30, is not in the list and falls back to "01".
     */
    private void GoDay(String defVal) {
        try {
            String resDay = defVal.substring(8,10);
            if (daysList.contains(resDay)){
                int dayIndex=0;
                for (int i = 0; i < daysList.size(); i++) {
                    if (daysList.get(i).equals(resDay)) {
                        dayIndex = i;
                        break;
                    }
                }
                wheel_day.setCurrentItem(dayIndex);
                selectDay=daysList.get(dayIndex);
            }else {
                wheel_day.setCurrentItem(0);
                selectDay=daysList.get(0);
            }
        }catch (Exception e){
            wheel_day.setCurrentItem(0);
            selectDay=daysList.get(0);

            e.printStackTrace();
        }

    }


    /**
     * Clears and refills the list in place, so every adapter holding daysList sees the new rows.
     * Days 01-27 are always present, and the switch adds 28 up to maxDay. Any maxDay outside 28-31
     * leaves only 27 rows.
     */
    private void initDay() {
        daysList.clear();
        daysList.add("01");
        daysList.add("02");
        daysList.add("03");
        daysList.add("04");
        daysList.add("05");
        daysList.add("06");
        daysList.add("07");
        daysList.add("08");
        daysList.add("09");
        daysList.add("10");
        daysList.add("11");
        daysList.add("12");
        daysList.add("13");
        daysList.add("14");
        daysList.add("15");
        daysList.add("16");
        daysList.add("17");
        daysList.add("18");
        daysList.add("19");
        daysList.add("20");
        daysList.add("21");
        daysList.add("22");
        daysList.add("23");
        daysList.add("24");
        daysList.add("25");
        daysList.add("26");
        daysList.add("27");
        switch (maxDay){
            case 28:
                daysList.add("28");
                break;
            case 29:
                daysList.add("28");
                daysList.add("29");
                break;
            case 30:
                daysList.add("28");
                daysList.add("29");
                daysList.add("30");
                break;
            case 31:
                daysList.add("28");
                daysList.add("29");
                daysList.add("30");
                daysList.add("31");
                break;
        }
    }

	/**
	 * Serves one list's strings to a WheelView as centred TextViews. The type field is stored, but
	 * every branch sets the same text.
	 */
	class TimeAdapter extends AbstractWheelAdapter {
		private ArrayList<String> timeList = null;
		private String type = "";

		public TimeAdapter(ArrayList<String> timeList,String type) {
			this.timeList = timeList;
			this.type=type;
		}

		@Override
		public View getEmptyItem(View convertView, ViewGroup parent) {
			return null;
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Reuses cachedView when the wheel passes one in; such a view is expected to be a
			// TextView built here.
			View view = cachedView;
			if (view == null) {
				TextView onView = new TextView(activity);
				view = onView;
				// Unit 0 is pixels, which matches the value getDimension returns.
				onView.setTextSize(0,activity.getResources().getDimension(R.dimen.text_size_16));
				onView.setLayoutParams(new    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				onView.setGravity(Gravity.CENTER);
				int padding =(int) activity.getResources().getDimension(R.dimen.dp_size_12);
				onView.setPadding(0, padding, 0, padding);

			}
			if(YEAR.equals(type)){
				((TextView) view).setText(timeList.get(index));
			}else if (MON.equals(type)){

				((TextView) view).setText(timeList.get(index));
			}else {

				((TextView) view).setText(timeList.get(index));
			}

			return view;
		}

		@Override
		public int getItemsCount() {
			return timeList.size();
		}

		public ArrayList<String> getTimeList() {
			return timeList;
		}
	}

	public void dismissPop() {
		mPop.dismiss();
	}

	/**
	 * measure(0, 0) passes unspecified specs, so the content reports its natural width before it
	 * is shown. dx = -popWidth + parentWidth/2 + 15dp. For example, with popWidth 1080, a parent
	 * 200 wide and 15dp = 45px, dx = -1080 + 100 + 45 = -935. The popup sits 3dp below the parent.
	 */
	public void showPop() {
		View contentView = mPop.getContentView();
		contentView.measure(0, 0);
		int popWidth = contentView.getMeasuredWidth();
		int dx = -popWidth + mParent.getWidth() / 2 + ScreenUtil.dip2px(15.0F);
		int dy = ScreenUtil.dip2px(3.0F);
		mPop.showAsDropDown(mParent, dx, dy);
	}
	/**
	 * Order matters here. The lists must exist before the adapters. GoYear and GoMon set
	 * selectYear and selectMon, which calculateMon needs. initDay must fill the day list before
	 * GoDay searches it.
	 */
	private void initView(final OnCompleteListener onComplete) {
		initYear();
		initMon();


		View layout = LayoutInflater.from(activity).inflate(R.layout.wheelpop_days_nim, null);
		wheel_year = (WheelView) layout.findViewById(R.id.wheel_year);
		wheel_mon = (WheelView) layout.findViewById(R.id.wheel_mon);
		wheel_day = (WheelView) layout.findViewById(R.id.wheel_day);
		time_wheel_ok = (TextView) layout.findViewById(R.id.time_wheel_ok);
		plate_wheel_close = (TextView) layout.findViewById(R.id.plate_wheel_close);
		plate_wheel_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPop.dismiss();
			}
		});
		time_wheel_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With no listener, OK only dismisses the popup.
				if(onComplete != null)
				{
					LogUtil.i("TTT",selectYear+","+selectMon+","+selectDay);
					onComplete.OnCompleteListener(selectYear,selectMon,selectDay);
				}
				mPop.dismiss();
			}
		});

		if(isZiBtn){
			time_wheel_ok.setBackground(activity.getResources().getDrawable(R.drawable.btn_xingzhe_nim));
			plate_wheel_close.setBackground(activity.getResources().getDrawable(R.drawable.btn_xingzhe_nim));
		}
		wheel_yearAdapter = new TimeAdapter(yearsList,YEAR);
		wheel_year.setViewAdapter(wheel_yearAdapter,YEAR);
		GoYear(getCurrent());



		wheel_monAdapter = new TimeAdapter(monsList,MON);
		wheel_mon.setViewAdapter(wheel_monAdapter,MON);
		GoMon(getCurrent());

		// Uses the year and month just set by GoYear and GoMon to size the day list.
		calculateMon();
		initDay();
		wheel_dayAdapter = new TimeAdapter(daysList,DAY);
		wheel_day.setViewAdapter(wheel_dayAdapter,DAY);
		GoDay(getCurrent());


		wheel_year.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {

                // The day list is rebuilt, since February's length depends on the year.
                selectYear=yearsList.get(wheel_year.getCurrentItem());
                calculateMon();
                initDay();
                wheel_dayAdapter = new TimeAdapter(daysList,DAY);
                wheel_day.setViewAdapter(wheel_dayAdapter,DAY);
                // Clamps the kept day to the new month length. For example, with February and
                // selectDay "29", moving from a leap year to a common year leaves 28 rows, 29 >
                // 28, so selectDay becomes "28".
                if(FormatUtils.strToDouble(selectDay)> daysList.size()){
                    	selectDay=daysList.get(daysList.size()-1);
                }
                // setViewAdapter puts the wheel on the first row; it goes back to the kept day.
                wheel_day.setCurrentItem(daysList.indexOf(selectDay));

			}
		});
		wheel_mon.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}

			@Override
			public void onScrollingFinished(WheelView wheel) {

                selectMon=monsList.get(wheel_mon.getCurrentItem());
                calculateMon();
                initDay();
                wheel_dayAdapter = new TimeAdapter(daysList,DAY);
                wheel_day.setViewAdapter(wheel_dayAdapter,DAY);
                // For example, with day "31" and the month moved to a 30-day month, the wheel goes
                // to index 29 and selectDay becomes "30".
                if(FormatUtils.strToDouble(selectDay)> daysList.size()){
                        wheel_day.setCurrentItem(daysList.size()-1);
                    	selectDay=daysList.get(daysList.size()-1);
                }
            }
		});
        wheel_day.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                // Reads the day from the wheel's index, so selectDay follows the wheel after each
                // scroll.
                selectDay=daysList.get(wheel_day.getCurrentItem());
            }
        });

		WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		int height = windowManager.getDefaultDisplay().getHeight();
		int width = windowManager.getDefaultDisplay().getWidth();
		// Full screen width and 40% of the height; a height of 2000px gives an 800px popup.
		mPop = new PopupWindow(width*1, (int)((double)height*0.4));
		layout.setFocusable(true);
		mPop.setContentView(layout);
		mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
			}
		});
		// The popup gets a background and is made outside-touchable and focusable, so a tap
		// outside it or the back key dismisses it.
		mPop.setBackgroundDrawable(new BitmapDrawable());
		mPop.setOutsideTouchable(true);
		mPop.setFocusable(true);
		layout.requestFocus();


	}

	/**
	 * Builds 221 four-character years, 1900 through 2120. Each pass resets the calendar to the
	 * start of 1900 before adding i years, so the additions don't pile up.
	 */
	private void initYear() {
		yearsList.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
		for(int i=0; i<221; i++){
            // years 1900 onwards
            c.set(1900, 0, 1);
            c.add(Calendar.YEAR, i );
            String calendar = sdf.format( c.getTime() );
            yearsList.add(calendar.substring(0,4));
        }

	}

	/**
	 * Zero-pads "01" to "12" so the entries match the two-character slice that GoMon compares.
	 */
	private void initMon() {
		monsList.clear();
		for (int i = 1; i <= 12; i++) {
			if (i < 10) {
				monsList.add("0" + i);
			} else {
				monsList.add("" + i);
			}
		}

	}


	private String getCurrent(){return currents;}
	/**
	 * Month 1 is passed as the fallback argument when parsing selectMon. February uses the
	 * Gregorian leap rule: 2000 gives 29 and 1900 gives 28. Numbers outside 1-12 get 30.
	 */
	private void calculateMon() {
		switch (FormatUtils.strToInt(selectMon, 1)) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				maxDay = 31;
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				maxDay = 30;
				break;
			case 2:
				double year = FormatUtils.strToDouble(selectYear, 1);
				if ((0 == year % 4 && 0 != year % 100) || 0 == year % 400) {
					maxDay = 29;
				} else {
					maxDay = 28;
				}
				break;
			default:
				maxDay = 30;

		}
	}

}
