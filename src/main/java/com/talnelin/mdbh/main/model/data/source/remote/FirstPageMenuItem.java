/*
 * Home menu entry with an id and a location string, read through getters only.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 首页菜单项
 */
public class FirstPageMenuItem {

    private String menuId;
    private String location;

    public String getMenuId() {
        return menuId;
    }

    public String getLocation() {
        return location;
    }
}
