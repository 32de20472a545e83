/*
 * List adapter for the member grid of a team-creation screen. Each item is a member, "add" or
 * "delete" cell, told apart by `TeamMemberItemTag`. Besides the items given to the base adapter,
 * it holds a `Mode`, the add and remove callbacks passed in at construction, and two holder
 * listeners that can be set later. All of these are only stored and exposed through getters;
 * nothing in this adapter reads them.
 */
package com.talnelin.nim.im.team.adapter;

import android.content.Context;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.talnelin.nim.im.team.viewholder.TeamMemberHolder;

import java.util.List;

/**
 * 建群页成员宫格：成员、添加、删除三种格子
 */
public class TeamMemberAdapter extends TAdapter<TeamMemberAdapter.TeamMemberItem> {

    /**
     * Whether the grid is browsing or deleting. It starts as `NORMAL` and changes only through
     * `setMode`.
     */
    public enum Mode {
        NORMAL,
        DELETE
    }

    /**
     * The kind of cell: an ordinary member, or the add or delete action.
     */
    public enum TeamMemberItemTag {
        NORMAL,
        ADD,
        DELETE
    }

    /**
     * One immutable cell: its kind, team id, account and description, fixed at construction.
     */
    public static class TeamMemberItem {
        private final TeamMemberItemTag tag;
        private final String tid;
        private final String account;
        private final String desc;

        public TeamMemberItem(TeamMemberItemTag tag, String tid, String account, String desc) {
            this.tag = tag;
            this.tid = tid;
            this.account = account;
            this.desc = desc;
        }

        public TeamMemberItemTag getTag() {
            return tag;
        }

        public String getTid() {
            return tid;
        }

        public String getAccount() {
            return account;
        }

        public String getDesc() {
            return desc;
        }
    }

    public interface RemoveMemberCallback {
        void onRemoveMember(String account);
    }

    public interface AddMemberCallback {
        void onAddMember();
    }

    private Mode mode = Mode.NORMAL;
    /**
     * Fixed at construction, while the two holder listeners below can be set or replaced at any
     * time and stay null until set.
     */
    private final RemoveMemberCallback removeMemberCallback;
    private final AddMemberCallback addMemberCallback;
    private TeamMemberHolder.TeamMemberHolderEventListener eventListener;
    private TeamMemberHolder.RemoveTeamMemberHolderListener removeTeamMemberListener;

    public TeamMemberAdapter(Context context, List<TeamMemberItem> items, TAdapterDelegate delegate,
                             RemoveMemberCallback removeMemberCallback, AddMemberCallback addMemberCallback) {
        super(context, items, delegate);
        this.removeMemberCallback = removeMemberCallback;
        this.addMemberCallback = addMemberCallback;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public RemoveMemberCallback getRemoveMemberCallback() {
        return removeMemberCallback;
    }

    public AddMemberCallback getAddMemberCallback() {
        return addMemberCallback;
    }

    public TeamMemberHolder.TeamMemberHolderEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(TeamMemberHolder.TeamMemberHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public TeamMemberHolder.RemoveTeamMemberHolderListener getRemoveTeamMemberListener() {
        return removeTeamMemberListener;
    }

    public void setRemoveTeamMemberListener(TeamMemberHolder.RemoveTeamMemberHolderListener removeTeamMemberListener) {
        this.removeTeamMemberListener = removeTeamMemberListener;
    }
}
