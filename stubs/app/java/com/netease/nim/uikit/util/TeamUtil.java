// Stand-in for NetEase's IM UI kit fork (the kit's team util, missing from the repo): reads a team's
// server extension (JSON): whether it is an order team and the name its owner is shown under.
package com.netease.nim.uikit.util;

import android.text.TextUtils;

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
}
