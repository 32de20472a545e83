// Stand-in for aitsuki's SwipeItemLayout (com.aitsuki:swipe-menu-recyclerview, not served by any registry):
// a list row whose last child is a menu that a horizontal swipe reveals; swipe can be turned off.
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Unlike the aitsuki library, which slides the row aside to uncover its menu, this stub only
 * switches the last child between GONE and VISIBLE on a quarter-width swipe.
 */
public class SwipeItemLayout extends FrameLayout {
    private boolean swipeEnable = true;
    private float downX;

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnable(boolean enable) {
        swipeEnable = enable;
        if (!enable) {
            close();
        }
    }

    private View menu() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    public void open() {
        View menu = menu();
        if (menu != null && swipeEnable) {
            menu.setVisibility(VISIBLE);
        }
    }

    public void close() {
        View menu = menu();
        if (menu != null) {
            menu.setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        close();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeEnable && menu() != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                float dx = ev.getX() - downX;
                if (dx < -getWidth() / 4f) {
                    open();
                    return true;
                } else if (dx > getWidth() / 4f) {
                    close();
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
