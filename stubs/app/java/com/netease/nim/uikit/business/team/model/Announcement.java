// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): one
// announcement of a team, as the team's announcement field keeps it.
package com.netease.nim.uikit.business.team.model;

import java.io.Serializable;

public class Announcement implements Serializable {
    private final String id;
    private final String teamId;
    private final String creator;
    private final String content;
    /** Publication time, in seconds. */
    private final long time;

    public Announcement(String id, String teamId, String creator, String content, long time) {
        this.id = id;
        this.teamId = teamId;
        this.creator = creator;
        this.content = content;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getCreator() {
        return creator;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
