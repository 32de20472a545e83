/*
 * Base click handler for bottom-menu rows. On each click it first closes the owning bottom menu
 * fragment if that fragment is showing, then passes the view and the bound menu item to the
 * subclass's onClickMenuItem. The fragment and the item are set at construction and can be
 * replaced later through the setters.
 */
package com.netease.nim.uikit.mvp.view.listeners;

import android.app.DialogFragment;
import android.view.View;

import com.netease.nim.uikit.api.model.bean.MenuItemUikit;
import com.netease.nim.uikit.mvp.view.fragment.BottomMenuFragmentUikit;

/**
 * 底部菜单的条目点击事件
 */
public abstract class MenuItemOnClickListenerUikit implements View.OnClickListener {

    private BottomMenuFragmentUikit bottomMenuFragment;
    private MenuItemUikit menuItem;

    public MenuItemOnClickListenerUikit(BottomMenuFragmentUikit bottomMenuFragment, MenuItemUikit menuItem) {
        this.bottomMenuFragment = bottomMenuFragment;
        this.menuItem = menuItem;
    }

    public BottomMenuFragmentUikit getBottomMenuFragment() {
        return bottomMenuFragment;
    }

    public MenuItemUikit getMenuItem() {
        return menuItem;
    }

    @Override
    public void onClick(View v) {
        // This assignment compiles only because BottomMenuFragmentUikit is a DialogFragment; a
        // null or hidden fragment is left alone, and the item callback still runs.
        DialogFragment fragment = this.bottomMenuFragment;
        if (null != fragment && fragment.isVisible()) {
            bottomMenuFragment.dismiss();
        }
        onClickMenuItem(v, menuItem);
    }

    public void setBottomMenuFragment(BottomMenuFragmentUikit bottomMenuFragment) {
        this.bottomMenuFragment = bottomMenuFragment;
    }

    public void setMenuItem(MenuItemUikit menuItem) {
        this.menuItem = menuItem;
    }

    public abstract void onClickMenuItem(View v, MenuItemUikit menuItem);
}
