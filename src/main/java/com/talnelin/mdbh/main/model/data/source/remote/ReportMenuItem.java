/*
 * Report menu node forming a tree through menuList, a list of child items of the same class.
 * Server fields are read-only except menuName, which has a setter.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;
import java.util.List;

/**
 * 报表菜单项：标题项（isTitle）与是否选中（isSelect）只在页面内使用
 */
public class ReportMenuItem implements Serializable {

    /**
     * Public flags with no accessors; false until code assigns them directly.
     */
    public boolean isTitle;
    public boolean isSelect;
    private String menuId;
    private String menuName;
    private String location;
    private String imageLocation;
    private String submenuNum;
    private List<ReportMenuItem> menuList;

    public String getMenuId() {
        return menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getLocation() {
        return location;
    }

    public String getImageLocation() {
        return imageLocation;
    }

    public String getSubmenuNum() {
        return submenuNum;
    }

    public List<ReportMenuItem> getMenuList() {
        return menuList;
    }
}
