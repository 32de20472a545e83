// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: a team (group chat)
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    String getName();

    TeamTypeEnum getType();

    String getCreator();

    long getCreateTime();

    int getMemberCount();

    String getAnnouncement();

    String getExtServer();

    TeamMessageNotifyTypeEnum getMessageNotifyType();

    boolean isMyTeam();
}
