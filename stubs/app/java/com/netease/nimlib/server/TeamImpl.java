// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: a team kept by the
// in-process service.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamImpl implements Team {
    final String id;
    String name;
    TeamTypeEnum type = TeamTypeEnum.Advanced;
    String creator;
    long createTime;
    String announcement;
    String extServer;

    TeamImpl(String id) {
        this.id = id;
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
        return NimServer.get().members(id).size();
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
        return NimServer.get().notifyType(id);
    }

    @Override
    public boolean isMyTeam() {
        String me = NimServer.get().clientAccount();
        return me != null && NimServer.get().member(id, me) != null;
    }
}
