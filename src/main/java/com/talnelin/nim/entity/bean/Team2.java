/*
 * Takes a snapshot of an SDK Team in a serializable object. The constructor reads each of ten
 * values once and keeps it in a final field, and the getters return only these copies. Later
 * changes to the source team, such as a new member count or announcement, therefore never show
 * here. Enum fields serialize by name, as all Java enums do.
 */
package com.talnelin.nim.entity.bean;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;

/**
 * A team as the chat-record search found it: a copy that can be stored in the search history.
 */
public class Team2 implements Team, Serializable {
    private final String id;
    private final String name;
    private final TeamTypeEnum type;
    private final String creator;
    private final long createTime;
    private final int memberCount;
    private final String announcement;
    private final String extServer;
    private final TeamMessageNotifyTypeEnum messageNotifyType;
    /**
     * Whether the user belongs to the team, as of the moment the copy was made.
     */
    private final boolean myTeam;

    /**
     * The source team must be non-null, since every field is read from it at once.
     */
    public Team2(Team team) {
        id = team.getId();
        name = team.getName();
        type = team.getType();
        creator = team.getCreator();
        createTime = team.getCreateTime();
        memberCount = team.getMemberCount();
        announcement = team.getAnnouncement();
        extServer = team.getExtServer();
        messageNotifyType = team.getMessageNotifyType();
        myTeam = team.isMyTeam();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public TeamTypeEnum getType() {
        return type;
    }

    @Override
    public String getCreator() {
        return creator;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int getMemberCount() {
        return memberCount;
    }

    @Override
    public String getAnnouncement() {
        return announcement;
    }

    @Override
    public String getExtServer() {
        return extServer;
    }

    @Override
    public TeamMessageNotifyTypeEnum getMessageNotifyType() {
        return messageNotifyType;
    }

    @Override
    public boolean isMyTeam() {
        return myTeam;
    }
}
