// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the kit's state: options, providers, registered holders and actions, and how chats open
package com.netease.nim.uikit.impl;

import android.content.Context;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.superteam.ISuperTeamProvider;
import com.netease.nim.uikit.api.model.team.ITeamProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NimUIKitImpl {
    private static Context context;
    private static String account;
    private static UIKitOptions options = new UIKitOptions();
    private static boolean earPhoneMode;
    private static CustomPushContentProvider customPushContentProvider;
    private static OnlineStateContentProvider onlineStateContentProvider;
    private static ContactEventListener contactEventListener;
    private static final List<BaseAction> sessionActions = new ArrayList<>();
    /** Messages kept outside the IM service (built by the app) that the next chat screen shows. */
    private static List<IMMessage> localMessages = new ArrayList<>();

    private static final IUserInfoProvider<NimUserInfo> userInfoProvider = new IUserInfoProvider<NimUserInfo>() {
        @Override
        public NimUserInfo getUserInfo(String account) {
            return NIMClient.getService(UserService.class).getUserInfo(account);
        }

        @Override
        public void getUserInfoAsync(String account, SimpleCallback<NimUserInfo> callback) {
            NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account))
                    .setCallback(new Callback<List<NimUserInfo>>(callback == null ? null : (success, result, code) ->
                            callback.onResult(success && !result.isEmpty(), success && !result.isEmpty() ? result.get(0) : null, code)));
        }
    };

    private static final ITeamProvider teamProvider = new ITeamProvider() {
        @Override
        public Team getTeamById(String teamId) {
            return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        }

        @Override
        public void fetchTeamById(String teamId, SimpleCallback<Team> callback) {
            NIMClient.getService(TeamService.class).queryTeam(teamId).setCallback(new Callback<>(callback));
        }

        @Override
        public TeamMember getTeamMember(String teamId, String account) {
            return NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, account);
        }

        @Override
        public void fetchTeamMember(String teamId, String account, SimpleCallback<TeamMember> callback) {
            TeamMember member = getTeamMember(teamId, account);
            if (callback != null) {
                callback.onResult(member != null, member, member != null ? 200 : 404);
            }
        }

        @Override
        public void fetchTeamMemberList(String teamId, SimpleCallback<List<TeamMember>> callback) {
            NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new Callback<>(callback));
        }
    };

    private static final ISuperTeamProvider superTeamProvider = teamId -> teamProvider.getTeamById(teamId);

    /** No remark names are kept here: every account shows by its own name. */
    private static final ContactProvider contactProvider = account -> null;

    private NimUIKitImpl() {
    }

    /**
     * This stub only keeps the application context and the options, while the kit's init also sets
     * up its providers, caches and observers.
     */
    public static void init(Context ctx, UIKitOptions uiKitOptions) {
        context = ctx.getApplicationContext();
        options = uiKitOptions == null ? new UIKitOptions() : uiKitOptions;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static IUserInfoProvider<NimUserInfo> getUserInfoProvider() {
        return userInfoProvider;
    }

    public static ITeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static ISuperTeamProvider getSuperTeamProvider() {
        return superTeamProvider;
    }

    public static ContactProvider getContactProvider() {
        return contactProvider;
    }

    public static ContactEventListener getContactEventListener() {
        return contactEventListener;
    }

    public static void setContactEventListener(ContactEventListener listener) {
        contactEventListener = listener;
    }

    public static void setEarPhoneModeEnable(boolean enable) {
        earPhoneMode = enable;
    }

    public static boolean isEarPhoneModeEnable() {
        return earPhoneMode;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        MsgViewHolderFactory.register(attach, viewHolder);
    }

    /** Entries of the chat screen's "+" panel, in order. */
    public static void addSessionAction(BaseAction action) {
        sessionActions.add(action);
    }

    public static List<BaseAction> getSessionActions() {
        return sessionActions;
    }

    public static void setLocalMessages(List<IMMessage> messages) {
        localMessages = new ArrayList<>(messages);
    }

    /** The local messages of the session, taken: a chat screen shows them once. */
    public static List<IMMessage> takeLocalMessages(String sessionId) {
        List<IMMessage> mine = new ArrayList<>();
        for (IMMessage message : new ArrayList<>(localMessages)) {
            if (sessionId != null && sessionId.equals(message.getSessionId())) {
                mine.add(message);
                localMessages.remove(message);
            }
        }
        return mine;
    }

    /**
     * The screen opens with no session customization passed, unlike the kit, which hands its
     * common P2P customization to the activity.
     */
    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        P2PMessageActivity.start(context, account, anchor);
    }

    public static void startTeamSession(Context context, String tid, IMMessage anchor) {
        TeamMessageActivity.start(context, tid, anchor);
    }

    /** Hands an SDK request's outcome to a SimpleCallback. */
    private static class Callback<T> implements RequestCallback<T> {
        private final SimpleCallback<T> callback;

        Callback(SimpleCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(T result) {
            if (callback != null) {
                callback.onResult(true, result, 200);
            }
        }

        @Override
        public void onFailed(int code) {
            if (callback != null) {
                callback.onResult(false, null, code);
            }
        }

        @Override
        public void onException(Throwable exception) {
            if (callback != null) {
                callback.onResult(false, null, 1000);
            }
        }
    }
}
