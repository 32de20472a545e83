/*
 * Callback receiving the index of the tab to show.
 */
package com.talnelin.nim.im.main;

/**
 * 切换到某个标签页
 */
public interface OnCheckTabEventListener {
    void onCheckTab(int position);
}
