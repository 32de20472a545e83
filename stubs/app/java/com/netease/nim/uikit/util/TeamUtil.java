// Stand-in for NetEase's IM UI kit fork (the kit's team util, missing from the repo): reads a team's
// server extension (JSON): whether it is an order team and the name its owner is shown under; the
// name a reply quotes a message's sender by.
package com.netease.nim.uikit.util;

import android.text.TextUtils;

import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONObject;

public class TeamUtil {
    /** True when the team's server extension marks it as an order team ("groupType": "order"). */
    public static boolean isOrderTeam(String extServer) {
        try {
            JSONObject json = new JSONObject(TextUtils.isEmpty(extServer) ? "{}" : extServer);
            return "order".equals(json.optString("groupType"));
        } catch (Exception e) {
            return false;
        }
    }

    /** The owner name the server extension gives ("ownerName"), else the team name. */
    public static String getOwnerName(String extServer, String teamName) {
        try {
            JSONObject json = new JSONObject(TextUtils.isEmpty(extServer) ? "{}" : extServer);
            String owner = json.optString("ownerName");
            if (!TextUtils.isEmpty(owner)) {
                return owner;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return teamName;
    }

    /** The sender of a message as a reply names it: the name in the team, else the user's name. */
    public static String getReplyName(IMMessage message) {
        if (message.getSessionType() == SessionTypeEnum.Team) {
            return TeamHelper.getDisplayNameinTeam(message.getSessionId(), message.getFromAccount());
        }
        return UserInfoHelper.getUserName(message.getFromAccount());
    }
}
