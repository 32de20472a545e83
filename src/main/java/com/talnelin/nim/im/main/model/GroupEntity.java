/*
 * Group for the grouped search list: header text, footer text and children, all set once in the
 * constructor with no setters; the children list is kept as passed, not copied.
 */
package com.talnelin.nim.im.main.model;

import com.talnelin.nim.entity.bean.UserStationBean;

import java.util.List;

/**
 * 搜索汇总页的一组：组头、组尾文字和组内条目
 */
public class GroupEntity {
    private String header;
    private String footer;
    private List<UserStationBean> children;

    public GroupEntity(String header, String footer, List<UserStationBean> children) {
        this.header = header;
        this.footer = footer;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    public List<UserStationBean> getChildren() {
        return children;
    }
}
