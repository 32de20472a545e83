/*
 * Serializable holder for a list of SelectGroupChatMemEntity. The list starts empty, but the
 * setter stores the given reference as is, null included.
 */
package com.talnelin.mdbh.main.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupMembers implements Serializable {
    List<SelectGroupChatMemEntity> groupMembers = new ArrayList<>();

    public List<SelectGroupChatMemEntity> getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(List<SelectGroupChatMemEntity> groupMembers) {
        this.groupMembers = groupMembers;
    }
}
