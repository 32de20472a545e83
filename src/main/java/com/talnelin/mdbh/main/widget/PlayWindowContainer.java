/*
 * Pinch-zoom container: touches feed a ScaleGestureDetector, and each scale step multiplies the
 * current factor. setScale clamps the factor, applies it to every child and reports it to the
 * listener.
 */
package com.talnelin.mdbh.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 播放窗口：双指缩放放大画面（电子放大1～8倍），缩放倍数交给OnDigitalScaleListener
 */
public class PlayWindowContainer extends FrameLayout {

    private static final float MAX_SCALE = 8f;
    /**
     * Current factor, kept between 1 and MAX_SCALE by setScale.
     */
    private float scale = 1f;
    private OnDigitalScaleListener listener;
    private final ScaleGestureDetector detector;

    public PlayWindowContainer(Context context) {
        this(context, null);
    }

    public PlayWindowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Steps compound: factors 2.0 then 1.5 give 3.0, and a pinch that would reach 10
                // stops at 8.
                setScale(scale * d.getScaleFactor());
                return true;
            }
        });
    }

    public void setOnDigitalScaleListener(OnDigitalScaleListener listener) {
        this.listener = listener;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float newScale) {
        // Example: a request of 0.5 becomes 1, and 12 becomes 8.
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children scale about their own pivot, which defaults to their centre.
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        if (listener != null) {
            listener.onDigitalScale(scale);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returns true so this view keeps receiving the rest of each gesture, which the detector
        // needs to track two fingers.
        return true;
    }

    public interface OnDigitalScaleListener {
        void onDigitalScale(float scale);
    }
}
