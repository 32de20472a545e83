/*
 * Serializable bean for one named group of NimToolItem entries, carrying its id, parent id, name,
 * selected-image URL, push name and a hide flag beside the item list. All members are plain
 * getters and setters with no checks, so null values pass through unchanged. NimToolItem can in
 * turn hold a list of these groups, which lets groups and items nest inside each other.
 */
package com.talnelin.nim.entity.bean;

import java.io.Serializable;
import java.util.List;

public class NimToolGroup implements Serializable {

    private String groupId;
    private String groupName;
    /**
     * Stored and returned as the same list reference, so changes a caller makes to the returned
     * list show up in this group.
     */
    private List<NimToolItem> groupItems;
    private String groupImageSelectedUrl;
    private String groupPushName;
    private String parentId;

    private boolean hide = false;

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupItems(List<NimToolItem> groupItems) {
        this.groupItems = groupItems;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<NimToolItem> getGroupItems() {
        return groupItems;
    }

    public String getGroupPushName() {
        return groupPushName;
    }

    public void setGroupPushName(String groupPushName) {
        this.groupPushName = groupPushName;
    }

    public String getGroupImageSelectedUrl() {
        return groupImageSelectedUrl;
    }

    public void setGroupImageSelectedUrl(String groupImageSelectedUrl) {
        this.groupImageSelectedUrl = groupImageSelectedUrl;
    }


    /**
     * Leaves out parentId and hide, so groups that differ only in those two fields print alike.
     */
    @Override
    public String toString() {
        return "ToolGroup{" +
                "groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", groupImageSelectedUrl='" + groupImageSelectedUrl + '\'' +
                ", groupPushName='" + groupPushName + '\'' +
                ", groupItems=" + groupItems +
                '}';
    }
}
