// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): teams for the screens
package com.netease.nim.uikit.api.model.team;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import java.util.List;

public interface ITeamProvider {
    Team getTeamById(String teamId);

    void fetchTeamById(String teamId, SimpleCallback<Team> callback);

    TeamMember getTeamMember(String teamId, String account);

    void fetchTeamMember(String teamId, String account, SimpleCallback<TeamMember> callback);

    void fetchTeamMemberList(String teamId, SimpleCallback<List<TeamMember>> callback);
}
