/*
 * Paints a day cell's marks itself: setToday and the edge setters set flags that onDraw reads to
 * put a circle under the text, while the range state lives only in the text colour. Callers set
 * the figure with setText first and the marks after it, because setText drops today, edge and the
 * range colour.
 */
package com.netease.nim.uikit.business.widget.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A day of the calendar: a start or end day sits on a filled circle (white figure), today is ringed,
 * a day inside the chosen range is written in the fill colour on the range band. Setting the day's
 * figure clears the marks of the day shown before.
 */
public class CalendarDayTextViewNim extends AppCompatTextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both colours stay cyan until setEmptyColor and setFillColor are called; onDraw reads them on
     * each draw.
     */
    private int emptyColor = Color.CYAN;
    private int fillColor = Color.CYAN;
    private boolean today;
    private boolean edge;
    /**
     * The text colours the view was built with, restored whenever a mark is taken away.
     */
    private ColorStateList defaultColors;

    public CalendarDayTextViewNim(Context context) {
        super(context);
        defaultColors = getTextColors();
    }

    public CalendarDayTextViewNim(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultColors = getTextColors();
    }

    public void setEmptyColor(int color) {
        emptyColor = color;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        today = false;
        edge = false;
        // The check covers calls made before the constructor assigns defaultColors, such as one
        // from the superclass constructor.
        if (defaultColors != null) {
            setTextColor(defaultColors);
        }
        super.setText(text, type);
    }

    public void setToday(boolean today) {
        this.today = today;
        invalidate();
    }

    /** Inside the chosen range. */
    public void isSelected(boolean selected) {
        if (selected) {
            setTextColor(fillColor);
        } else if (!edge && defaultColors != null) {
            setTextColor(defaultColors);
        }
    }

    public void isSTime(boolean start) {
        markEdge(start);
    }

    public void isETime(boolean end) {
        markEdge(end);
    }

    private void markEdge(boolean on) {
        edge = on;
        if (on) {
            setTextColor(Color.WHITE);
        } else if (defaultColors != null) {
            setTextColor(defaultColors);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 40 by 48 cell the radius is 40/2 - 2 = 18, leaving room for the 2-pixel ring; an
        // edge day's fill wins over today's ring.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 2;
        if (edge) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        } else if (today) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(emptyColor);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
        super.onDraw(canvas);
    }
}
