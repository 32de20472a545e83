// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): names of users
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public final class UserInfoHelper {
    private UserInfoHelper() {
    }

    /** Title of a chat: "我的电脑" for oneself, else the contact's name (P2P) or the team's name. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            if (id != null && id.equals(NimUIKitImpl.getAccount())) {
                return "我的电脑";
            }
            return getUserDisplayName(id);
        }
        if (sessionType == SessionTypeEnum.Team) {
            return TeamHelper.getTeamName(id);
        }
        return id;
    }

    /** Remark name, else the card's name, else the account. */
    public static String getUserDisplayName(String account) {
        String alias = NimUIKitImpl.getContactProvider().getAlias(account);
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        return getUserName(account);
    }

    public static String getUserName(String account) {
        UserInfo user = account == null ? null : NimUIKitImpl.getUserInfoProvider().getUserInfo(account);
        return user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : account;
    }

    /** "我" for the logged-in account, else the display name. */
    public static String getUserDisplayNameEx(String account, String me) {
        if (account != null && account.equals(NimUIKitImpl.getAccount())) {
            return me;
        }
        return getUserDisplayName(account);
    }

    /** The station (网点) name kept in the card's extension, or "". */
    public static String getUserStationName(String account) {
        UserInfo user = account == null ? null : NimUIKitImpl.getUserInfoProvider().getUserInfo(account);
        if (user instanceof NimUserInfo) {
            Object station = ((NimUserInfo) user).getExtensionMap().get("stationName");
            return station == null ? "" : station.toString();
        }
        return "";
    }
}
