/*
 * Callbacks for a tap on a list row and for a tap on the row's side menu.
 */
package com.talnelin.mdbh.main.util;

/**
 * 列表条目点击与侧滑菜单点击回调
 */
public interface ItemTouchListener {
    void onItemClick(String name, int position);

    void onRightMenuClick(String position);
}
