package com.talnelin.mdbh.view.keyboard;

/**
 * 观察软键盘状态变化
 */
public interface KeyboardHeightObserver {

    /**
     * Keyboard的状态变化
     * @param keyboardHeight 键盘的高度
     * @param orientation 屏幕的方向
     */
    void onKeyboardHeightChanged(int keyboardHeight, int orientation);

    /**
     * 虚拟底部的导航栏的高度
     * @param virtualHeight 虚拟底部的导航栏的高度
     */
    void onVirtualBottomHeight(int virtualHeight);
}
