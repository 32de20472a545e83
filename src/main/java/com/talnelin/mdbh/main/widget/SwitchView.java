/*
 * Self-drawn toggle: onMeasure asks for a 50 by 30 dp track, and onDraw paints a fully rounded
 * track with a white knob at the end matching the opened flag. The flag changes only through
 * setState, which a tap calls directly only when no listener is set.
 */
package com.talnelin.mdbh.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch. A tap asks the listener to turn it on or off (toggleToOn / toggleToOff), and the
 * listener decides the shown state through setState; without a listener a tap turns it over.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Shown state; only setState writes it, and each write triggers a redraw.
     */
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener == null) {
                setState(!opened);
            } else if (opened) {
                // The request names the opposite of the current state; opened stays unchanged
                // until the listener calls setState.
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        });
    }

    public void setState(boolean isOpened) {
        opened = isOpened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize lets an exact layout size win, and under AT_MOST it takes the smaller of the
        // default and the limit.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(opened ? Color.parseColor("#FF2482FC") : Color.parseColor("#FFCCCCCC"));
        // A corner radius of half the height gives semicircular ends.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        float cx = opened ? getWidth() - h / 2 : h / 2;
        // The knob radius is 0.4 of the height, leaving a 0.1-height ring. Example: height 90 px
        // gives radius 36, centred 45 px in from the chosen end.
        canvas.drawCircle(cx, h / 2, h / 2 - h / 10, paint);
    }
}
