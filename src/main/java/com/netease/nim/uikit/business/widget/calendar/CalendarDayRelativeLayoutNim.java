package com.netease.nim.uikit.business.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The cell behind a calendar day: the range band runs from the start day's middle to the end day's
 * middle, so the start day carries it on its right half and the end day on its left; a range of one
 * day, or a start with no end yet, has no band.
 */
public class CalendarDayRelativeLayoutNim extends RelativeLayout {
    private static final int NONE = 0;
    private static final int START = 1;
    private static final int END = 2;

    private final Paint paint = new Paint();
    private int band = NONE;

    public CalendarDayRelativeLayoutNim(Context context) {
        this(context, null);
    }

    public CalendarDayRelativeLayoutNim(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw unless this is cleared. Without it the band is never painted.
        setWillNotDraw(false);
        paint.setColor(Color.parseColor("#FFE8F2FF"));
    }

    /**
     * false clears any band, including an END set before. The last call of isSTime, isETime or
     * isSameDay wins.
     */
    public void isSTime(boolean start) {
        setBand(start ? START : NONE);
    }

    public void isETime(boolean end) {
        setBand(end ? END : NONE);
    }

    public void isSameDay() {
        setBand(NONE);
    }

    /** A start day with no end day yet. */
    public void isDurationSun(boolean on) {
        // Both values of on clear the band, since a start alone has none.
        setBand(NONE);
    }

    private void setBand(int band) {
        this.band = band;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (band == START) {
            canvas.drawRect(getWidth() / 2f, 0, getWidth(), getHeight(), paint);
        } else if (band == END) {
            canvas.drawRect(0, 0, getWidth() / 2f, getHeight(), paint);
        }
        // The band is painted before super, so the day's children draw over it.
        super.onDraw(canvas);
    }
}
