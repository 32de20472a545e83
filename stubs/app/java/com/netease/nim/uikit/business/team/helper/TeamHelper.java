// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): names in teams
package com.netease.nim.uikit.business.team.helper;

import android.text.TextUtils;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

public final class TeamHelper {
    private TeamHelper() {
    }

    public static String getTeamName(String teamId) {
        Team team = NimUIKitImpl.getTeamProvider().getTeamById(teamId);
        return team == null || TextUtils.isEmpty(team.getName()) ? teamId : team.getName();
    }

    /** "我" for oneself, else the member's name in the team. */
    public static String getTeamMemberDisplayName(String teamId, String account) {
        if (account != null && account.equals(NimUIKitImpl.getAccount())) {
            return "我";
        }
        return getDisplayNameWithoutMe(teamId, account);
    }

    /** Remark name, else the nickname in the team, else the user's name. */
    public static String getDisplayNameWithoutMe(String teamId, String account) {
        String alias = NimUIKitImpl.getContactProvider().getAlias(account);
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        return getDisplayNameinTeam(teamId, account);
    }

    /** Nickname in the team, else the user's name. */
    public static String getDisplayNameinTeam(String teamId, String account) {
        TeamMember member = NimUIKitImpl.getTeamProvider().getTeamMember(teamId, account);
        if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
            return member.getTeamNick();
        }
        return UserInfoHelper.getUserName(account);
    }
}
