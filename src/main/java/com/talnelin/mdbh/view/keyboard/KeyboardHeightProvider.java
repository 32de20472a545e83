/*
 * Measures the soft keyboard height with an invisible popup window that resizes with the input
 * method. Each global layout of the popup compares the display height with the bottom of its
 * visible frame and reports the difference, with the screen orientation, to the observer. Callers
 * set the observer, call start once the activity's content view is attached, and call close to
 * stop reporting and dismiss.
 */
package com.talnelin.mdbh.view.keyboard;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talnelin.mdbh.main.R;

public class KeyboardHeightProvider extends PopupWindow {

    /** keyboard height observer */
    private KeyboardHeightObserver observer;

    /** the keyboard height */
    private int keyboardPortraitHeight;
    /**
     * Holds the last non-zero height measured in landscape; the portrait field above plays the
     * same role.
     */
    private int keyboardLandscapeHeight;

    private Activity activity;
    private View popupView;
    private View parentView;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.popupView = inflator.inflate(R.layout.keyboard_popup_window, null, false);
        setContentView(popupView);

        // Resize mode makes the popup's visible frame shrink when the keyboard opens, which is
        // what the layout listener measures.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        parentView = activity.findViewById(android.R.id.content);

        // Zero width with full height lets the popup track vertical space without covering any
        // content.
        setWidth(0);
        setHeight(LayoutParams.MATCH_PARENT);

        popupView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (popupView != null) {
                handleOnGlobalLayout();//键盘高度的改变
            }
        });
    }

    /** 关闭KeyboardHeightProvider */
    public void close() {
        this.observer = null;
        dismiss();
    }

    /**
     * 设置显示观察器，用于监听键盘的高度变化以及屏幕旋转方向和状态变化
     *
     * @param observer
     */
    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    /** 显示键盘布局 */
    public void start() {
        // Without a window token, showing the popup would fail, so start does nothing until the
        // content view is attached and must then be called again.
        if (!isShowing() && parentView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * 获取屏幕方向
     *
     * @return 屏幕方向
     */
    private int getScreenOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    /** 获取键盘Height */
    private void handleOnGlobalLayout() {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);

        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);

        int orientation = getScreenOrientation(); //获取屏幕方向
        // E.g. a display height of 1920 with a visible bottom of 1200 gives 720; a visible bottom
        // past the display height gives a negative value, which is reported first as a virtual
        // bottom height, e.g. -126 as 126.
        int keyboardHeight = point.y - rect.bottom;
        if (keyboardHeight < 0) {
            if (observer != null) {
                observer.onVirtualBottomHeight(-keyboardHeight);
            }
        }
        // A negative value is not filtered here and is passed on as the height in the orientation
        // branches.
        if (keyboardHeight == 0) {
            notifyKeyboardHeightChanged(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            keyboardPortraitHeight = keyboardHeight;
            notifyKeyboardHeightChanged(keyboardPortraitHeight, orientation);
        } else {
            keyboardLandscapeHeight = keyboardHeight;
            notifyKeyboardHeightChanged(keyboardLandscapeHeight, orientation);
        }
    }

    /**
     * 通知Observer键盘state发生变化
     *
     * @param keyboardHeight 键盘高度
     * @param orientation 屏幕方向
     */
    private void notifyKeyboardHeightChanged(int keyboardHeight, int orientation) {
        if (observer != null) {
            observer.onKeyboardHeightChanged(keyboardHeight, orientation);
        }
    }
}
