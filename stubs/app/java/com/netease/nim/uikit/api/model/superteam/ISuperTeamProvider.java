// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): super teams (large teams) for the screens
package com.netease.nim.uikit.api.model.superteam;

import com.netease.nimlib.sdk.team.model.Team;

public interface ISuperTeamProvider {
    Team getTeamById(String teamId);
}
