/*
 * Creates discussion groups and advanced teams with the chosen members and opens the new team's
 * chat. Every public variant goes through `create`. A null or empty name falls back to a default
 * for the team type. Each variant may also pass a naming screen to close and a callback to notify.
 * After the team exists, the order is: toast, then open the chat, then close that screen, then
 * notify the callback. Failures show a toast and reach the callback when there is one.
 */
package com.talnelin.nim.im.team;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Creates teams with the chosen members and opens the new team's chat.
 */
public class TeamCreateHelper {

    private static final String NORMAL_TEAM_NAME = "讨论组";
    private static final String ADVANCED_TEAM_NAME = "高级群";

    /**
     * A discussion group; the callback (may be null) hears the result after the chat is opened.
     */
    public static void createNormalTeam(Context context, List<String> memberAccounts, boolean isNeedBack, RequestCallback<CreateTeamResult> callback) {
        // Always uses the default discussion-group name and passes no screen to close.
        create(context, memberAccounts, NORMAL_TEAM_NAME, TeamTypeEnum.Normal, null, callback);
    }

    /** A discussion group with the given name (GroupChatCreateActivity). */
    public static void createNormalTeam(Context context, List<String> memberAccounts, boolean isNeedBack, String name, RequestCallback<CreateTeamResult> callback) {
        // A null or empty name falls back to the default discussion-group name.
        create(context, memberAccounts, TextUtils.isEmpty(name) ? NORMAL_TEAM_NAME : name, TeamTypeEnum.Normal, null, callback);
    }

    /** An advanced team with the given name (GroupChatCreateActivity). */
    public static void createAdvancedTeam(Context context, List<String> memberAccounts, String name, RequestCallback<CreateTeamResult> callback) {
        create(context, memberAccounts, TextUtils.isEmpty(name) ? ADVANCED_TEAM_NAME : name, TeamTypeEnum.Advanced, null, callback);
    }

    /**
     * Default name, no screen to close and no callback, so the result only shows as a toast and
     * the opened chat.
     */
    public static void createAdvancedTeam(Context context, List<String> memberAccounts) {
        create(context, memberAccounts, ADVANCED_TEAM_NAME, TeamTypeEnum.Advanced, null, null);
    }

    /**
     * An advanced team with the given name; the naming screen (activity, may be null) is closed
     * once the team exists.
     */
    public static void createAdvancedNameTeam(Context context, List<String> memberAccounts, String name, Activity activity) {
        create(context, memberAccounts, TextUtils.isEmpty(name) ? ADVANCED_TEAM_NAME : name, TeamTypeEnum.Advanced, activity, null);
    }

    /**
     * The requested name is the only field set on the new team.
     */
    private static void create(Context context, List<String> memberAccounts, String name, TeamTypeEnum type,
                               Activity activity, RequestCallback<CreateTeamResult> callback) {
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, name);
        NIMClient.getService(TeamService.class).createTeam(fields, type, "", memberAccounts)
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        // Members the service could not invite are listed in one toast, joined by
                        // "、". The team is still created and its chat still opens.
                        if (result.getFailedInviteAccounts() != null && !result.getFailedInviteAccounts().isEmpty()) {
                            ToastHelper.showToast(context, "以下成员未能加入群：" + TextUtils.join("、", result.getFailedInviteAccounts()));
                        } else {
                            ToastHelper.showToast(context, "创建成功");
                        }
                        // The chat opens before the caller hears of success, so the callback runs
                        // after the session has started.
                        NimUIKit.startTeamSession(context, result.getTeam().getId());
                        if (activity != null) {
                            activity.finish();
                        }
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // The toast shows the service's error code, and the callback gets the same
                        // code.
                        ToastHelper.showToast(context, "创建失败，code = " + code);
                        if (callback != null) {
                            callback.onFailed(code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastHelper.showToast(context, "创建失败");
                        if (callback != null) {
                            callback.onException(exception);
                        }
                    }
                });
    }
}
