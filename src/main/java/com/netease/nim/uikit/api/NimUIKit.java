/*
 * A static facade over the IM UI kit in which most methods pass straight through to NimUIKitImpl,
 * so their results depend on what init gave that implementation. It also holds app-level state
 * that lives in this class: the channel's prompt list, the id and recent contact of the open team
 * chat, and one process-wide observable for the push-log unread count. startP2PSessionWaybill
 * combines a send with the navigation, so the waybill number is already queued in the chat when it
 * opens.
 */
package com.netease.nim.uikit.api;

import android.content.Context;
import android.text.TextUtils;
import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.superteam.ISuperTeamProvider;
import com.netease.nim.uikit.api.model.team.ITeamProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the IM UI kit for the app (the kit's own work is in NimUIKitImpl), with the app's
 * additions: the prompt list of the channel, the push-log unread observable and the waybill chat.
 */
public class NimUIKit {

    /** Prompts of the channel, filled from the push service's queryPromptByChannel. */
    public static List<Object> tipList;

    /**
     * There is one instance for the whole process, created when the class loads and never
     * replaced, so every caller registers on and notifies the same observer list.
     */
    private static final YtoUnReadObservable ytoUnReadObservable = new YtoUnReadObservable();

    /** The team of the open team chat and its recent contact, which the group settings show. */
    private static String mGrouId;
    /**
     * This is written only together with mGrouId in setCurrentTeam, so the two always refer to the
     * same team.
     */
    private static RecentContact mCurrentRecentContact;

    /**
     * Passes the context and options to NimUIKitImpl, which getContext and the provider getters
     * below then read.
     */
    public static void init(Context context, UIKitOptions options) {
        NimUIKitImpl.init(context, options);
    }

    public static Context getContext() {
        return NimUIKitImpl.getContext();
    }

    public static String getAccount() {
        return NimUIKitImpl.getAccount();
    }

    public static void setAccount(String account) {
        NimUIKitImpl.setAccount(account);
    }

    public static IUserInfoProvider<NimUserInfo> getUserInfoProvider() {
        return NimUIKitImpl.getUserInfoProvider();
    }

    public static ITeamProvider getTeamProvider() {
        return NimUIKitImpl.getTeamProvider();
    }

    public static ISuperTeamProvider getSuperTeamProvider() {
        return NimUIKitImpl.getSuperTeamProvider();
    }

    public static ContactProvider getContactProvider() {
        return NimUIKitImpl.getContactProvider();
    }

    public static void setEarPhoneModeEnable(boolean enable) {
        NimUIKitImpl.setEarPhoneModeEnable(enable);
    }

    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        NimUIKitImpl.setCustomPushContentProvider(provider);
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        NimUIKitImpl.setOnlineStateContentProvider(provider);
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerMsgItemViewHolder(attach, viewHolder);
    }

    /**
     * This is the three-argument form with a null anchor message.
     */
    public static void startP2PSession(Context context, String account) {
        NimUIKitImpl.startP2PSession(context, account, null);
    }

    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        NimUIKitImpl.startP2PSession(context, account, anchor);
    }

    /**
     * Opens the team chat with a null anchor message.
     */
    public static void startTeamSession(Context context, String tid) {
        NimUIKitImpl.startTeamSession(context, tid, null);
    }

    /**
     * Opens the chat with the account and forwards the waybill number to it as a text message.
     */
    public static void startP2PSessionWaybill(Context context, String account, String waybillNo) {
        // A null or empty waybill number sends nothing, but the chat still opens.
        if (!TextUtils.isEmpty(waybillNo)) {
            // The account is the receiver of a P2P text message whose body is the waybill number
            // itself.
            IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, waybillNo);
            // The second argument, false, marks this as a first send rather than a resend.
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        }
        NimUIKitImpl.startP2PSession(context, account, null);
    }

    /**
     * Null until setCurrentTeam has run.
     */
    public static String getmGrouId() {
        return mGrouId;
    }

    public static RecentContact getmCurrentRecentContact() {
        return mCurrentRecentContact;
    }

    /**
     * Both fields are set in one step, so the two getters return a matching pair, and passing
     * nulls clears both.
     */
    public static void setCurrentTeam(String teamId, RecentContact recentContact) {
        mGrouId = teamId;
        mCurrentRecentContact = recentContact;
    }

    public static YtoUnReadObservable getYtoUnReadObservable() {
        return ytoUnReadObservable;
    }

    /** Unread count of the push-log conversations, for whoever shows it. */
    public static class YtoUnReadObservable {
        private final List<YtoUnReadObserver> observers = new ArrayList<>();

        /**
         * One method both adds (register true) and removes (register false) an observer. Adding
         * the same observer twice keeps two entries and notifies it twice, and each removal drops
         * only one entry.
         */
        public synchronized void registerObserver(YtoUnReadObserver observer, boolean register) {
            if (register) {
                observers.add(observer);
            } else {
                observers.remove(observer);
            }
        }

        /**
         * Calls each observer in registration order, on the caller's thread, while the lock is
         * held. Observers must not register or unregister inside the callback, because the list is
         * being iterated at that moment.
         */
        public synchronized void notifyYtoUnReadChanged(int unreadCount) {
            for (YtoUnReadObserver observer : observers) {
                observer.onYtoUnReadChanged(unreadCount);
            }
        }
    }

    /**
     * Called from notifyYtoUnReadChanged with the count passed to it.
     */
    public interface YtoUnReadObserver {
        void onYtoUnReadChanged(int unreadCount);
    }
}
