/*
 * Decides, gesture by gesture, whether the enclosing parent may intercept touches, then always
 * passes the event on to GridViewPager's normal dispatch.
 */
package com.talnelin.mdbh.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belvabex.gvp.widget.GridViewPager;

/**
 * 首页报表宫格分页：放在ScrollView中时，横向滑动期间不让父布局拦截触摸事件
 */
public class FixGridViewPager extends GridViewPager {

    /**
     * Where the current gesture started, recorded on ACTION_DOWN and compared against each later
     * move.
     */
    private float downX, downY;

    public FixGridViewPager(Context context) {
        super(context);
    }

    public FixGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Blocks interception from the start, so the parent cannot take the first moves
                // before the direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 纵向滑动交给ScrollView
                if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    // Example: down at (100,100), move to (110,140), dy 40 beats dx 10, so the
                    // parent may take over. A tie keeps the block, and once it is released no
                    // later move re-blocks until the next ACTION_DOWN.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                // Up, cancel and any other action release the block, including secondary-pointer
                // actions, whose getAction value carries pointer bits.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
