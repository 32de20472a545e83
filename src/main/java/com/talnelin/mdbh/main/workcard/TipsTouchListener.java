/*
 * Turns a view's touch stream into ITipsTouchCallBack calls: down, move, up, a throttled click and
 * a close request. The state kept between events (last raw position, press start time and a moved
 * flag) assumes each gesture runs as DOWN, then any MOVEs, then UP on one instance, and every
 * event is consumed.
 */
package com.talnelin.mdbh.main.workcard;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class TipsTouchListener implements View.OnTouchListener {

    private int lastX;

    private int lastY;

    private WindowManager.LayoutParams mWmParams;

    private WindowManager mWindowManager;

    private long time;

    private boolean click = false;

    private boolean isMove = false;

    /**
     * Static, so the 1000 ms click throttle is shared by every listener instance.
     */
    private static long lastClickTime;

    private ITipsTouchCallBack mCallBack;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                click = true;
                time = System.currentTimeMillis();
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                if (mCallBack != null) {
                    mCallBack.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture has moved, each further MOVE asks the callback to close; the
                // first vertical step over 5 px between two MOVE events only sets the flag.
                if (isMove && mCallBack != null) {
                    mCallBack.needToClose();
                } else if (Math.abs((int) event.getRawY() - lastY) > 5) {
                    isMove = true;
                }
                // Position is refreshed on every MOVE, so the 5 px test compares consecutive
                // events, not the distance from DOWN.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                if (mCallBack != null) {
                    mCallBack.onTouchMove();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mCallBack != null) {
                    mCallBack.onTouchUp();
                }
                // Press duration decides the click, e.g. DOWN at 0 ms and UP at 150 ms is a click,
                // while UP at 250 ms is not.
                long mtime = System.currentTimeMillis() - time;
                if (mtime < 200) {
                    click = true;
                } else {
                    click = false;
                }
                v.performClick();
                if (mCallBack != null) {
                    if (click && !isMove) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Clicks closer than 1000 ms to the last reported one are dropped without
                        // any callback.
                        if ((currentTimeMillis - lastClickTime) >= 1000) {
                            lastClickTime = currentTimeMillis;
                            // 抬起时，在没有移动的情况下，是单击事件，则执行单击方法
                            mCallBack.onTouchClick();
                        }
                    } else if (isMove) {
                        // 抬起时，移动位置后抬起
                        mCallBack.onTouchMove();
                    }
                }
                // The moved flag is cleared here, and only when a callback is set, ready for the
                // next gesture.
                if (isMove && mCallBack != null) {
                    mCallBack.needToClose();
                    isMove = false;
                }
                break;
        }
        return true;
    }

    public void setTipsTouchCallBack(ITipsTouchCallBack callBack) {
        mCallBack = callBack;
    }

    public interface ITipsTouchCallBack {

        void onTouchDown();

        void onTouchClick();

        void needToClose();

        void onTouchUp();

        void onTouchMove();
    }

    public TipsTouchListener() {
    }

    public TipsTouchListener(Context context, WindowManager.LayoutParams wmParams) {
        mWmParams = wmParams;
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

}
