/*
 * Describes one menu entry as a mutable bean: an item name, display text, a style from
 * MenuItemStyle and the click listener that belongs to it.
 */
package com.netease.nim.uikit.api.model.bean;

import com.netease.nim.uikit.mvp.view.listeners.MenuItemOnClickListenerUikit;

public class MenuItemUikit {

    private String                   item_name;
    private String                   text;
    private MenuItemStyle            style;
    /**
     * Stored as given and may be null, since neither the constructor nor the setter checks it.
     */
    private MenuItemOnClickListenerUikit menuItemOnClickListener;

    public String getItem_name() {
        return item_name;
    }

    public MenuItemOnClickListenerUikit getMenuItemOnClickListener() {
        return menuItemOnClickListener;
    }

    public MenuItemStyle getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setMenuItemOnClickListener(MenuItemOnClickListenerUikit menuItemOnClickListener) {
        this.menuItemOnClickListener = menuItemOnClickListener;
    }

    public void setStyle(MenuItemStyle style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Copies the four arguments unchanged; none of them is validated.
     */
    public MenuItemUikit(String item_name, String text, MenuItemStyle style,
                    MenuItemOnClickListenerUikit menuItemOnClickListener) {
        this.item_name = item_name;
        this.text = text;
        this.style = style;
        this.menuItemOnClickListener = menuItemOnClickListener;

    }

    /**
     * Leaves every field null until the setters are called.
     */
    public MenuItemUikit() {

    }

    /**
     * Two styles are defined; the style field has no default, so it stays null unless one is set.
     */
    public static enum MenuItemStyle {
        COMMON,           //正常样式
        STRESS,           //提醒样式
    }

}
