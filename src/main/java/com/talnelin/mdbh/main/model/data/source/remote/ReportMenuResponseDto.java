/*
 * Serializable response that wraps one list of ReportMenuItem entries. That list is stored and
 * returned by reference.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;
import java.util.List;

public class ReportMenuResponseDto implements Serializable {
    private static final long serialVersionUID = -774727433622482719L;
    private List<ReportMenuItem> menuList;

    public List<ReportMenuItem> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<ReportMenuItem> menuList) {
        this.menuList = menuList;
    }
}
