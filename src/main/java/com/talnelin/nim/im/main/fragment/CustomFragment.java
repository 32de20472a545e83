/*
 * Base for search-page tabs: the title is fixed at construction, and results arrive later by
 * setters into either a typed list or a raw groups list; both fields are only stored here.
 */
package com.talnelin.nim.im.main.fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页的标签页：带标题，接收搜索结果（列表或分组）
 */
public abstract class CustomFragment<T> extends BaseNimFragment {
    private final String title;
    protected List<T> dataList;
    protected ArrayList groups;

    public CustomFragment(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public void setGroups(ArrayList list) {
        this.groups = list;
    }
}
