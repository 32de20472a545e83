/*
 * Mutable state of one collapsible group: the name and children are fixed at construction, and
 * only isExpand changes afterwards, through setExpand. The children list is the caller's own
 * object, so edits to it show here.
 */
package com.talnelin.nim.im.main.model;

import com.talnelin.nim.entity.bean.Contactable;

import java.util.ArrayList;

/**
 * 网点页的一组（电话列表 / 联系人列表），可展开收起
 */
public class ContactableGroupEntity {
    private String groupName;
    private boolean isExpand;
    private ArrayList<Contactable> children;

    public ContactableGroupEntity(String groupName, boolean isExpand, ArrayList<Contactable> children) {
        this.groupName = groupName;
        this.isExpand = isExpand;
        this.children = children;
    }

    public String getGroupName() {
        return groupName;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public ArrayList<Contactable> getChildren() {
        return children;
    }
}
