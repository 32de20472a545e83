// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the team
// cache, handing on to the kit's team provider.
package com.netease.nim.uikit.impl.cache;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.team.model.TeamMember;
import java.util.List;

public class TeamDataCache {
    private static final TeamDataCache instance = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return instance;
    }

    public void fetchTeamMemberList(String teamId, SimpleCallback<List<TeamMember>> callback) {
        NimUIKitImpl.getTeamProvider().fetchTeamMemberList(teamId, callback);
    }
}
