package com.talnelin.mdbh.main.deskwidget.bean;

import java.util.List;

/**
 * 小工具某日日程列表
 */
public class DayInfoList {

    /**
     * Null, not empty, when the response carries no list.
     */
    private List<WidgetItem> list;

    public List<WidgetItem> getList() {
        return list;
    }
}
