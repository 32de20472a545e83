/*
 * Wires the app's custom chat messages into the NIM SDK and UI kit and opens chat screens. init
 * registers a parser that turns custom message payloads into attachment objects, maps each
 * attachment class to the view holder that draws it, and adds the DING action to the chat's extra
 * panel, so it has to run before chats show those messages. The start methods are thin routes into
 * the UI kit for one-to-one and team chats, optionally positioned at an anchor message. One of
 * them also sends a waybill number as a text.
 */
package com.talnelin.mdbh.main.nim.session;

import android.content.Context;
import android.text.TextUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.extension.attachment.AppraiseMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.DingAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.FasteningAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.FileNewMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.MultiMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.MultiRetweetAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.RecycleBagAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.RemindAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.ReplyAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.XZProblemAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.FinalDeal901Attachment;
import com.netease.nim.uikit.business.session.extension.attachment.FinalDeal902Attachment;
import com.netease.nim.uikit.business.session.extension.attachment.SingleOrMoreAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.ProblemAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.RichTextMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.ShareMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.YtoPushAttachment;
import com.netease.nim.uikit.business.session.viewholder.AppraiseMsgViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.DingViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.FasteningViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.FileNewMsgViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderMultiRetweet;
import com.netease.nim.uikit.business.session.viewholder.MultiMsgViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.RecycleBagViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.RemindViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.ReplyViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.XZProblemViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.RichTextViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFinalDeal;
import com.netease.nim.uikit.business.session.viewholder.SingleOrMoreViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.ShareMsgViewHolderCustom;
import com.netease.nim.uikit.business.session.viewholder.YtoPushViewHolderCustom;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.talnelin.nim.im.session.action.DingAction;
import com.talnelin.nim.im.session.viewholder.MsgViewHolderAVChat;

/**
 * Sets up the chat screens (the custom message parser, the holders of the app's custom messages
 * and the DING action of the "+" panel) and opens P2P and team chats.
 */
public class SessionHelper {

    /**
     * The parser is registered before the holders because the holders are keyed by the attachment
     * classes the parser creates. The DING action is added through the UI kit implementation class
     * rather than the public NimUIKit API.
     */
    public static void init() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // 注册各种扩展消息类型的显示ViewHolder
        registerViewHolders();
        // 会话“+”面板：DING
        NimUIKitImpl.addSessionAction(new DingAction());
    }

    /**
     * Each call binds one attachment class to a holder class, and the UI kit picks the holder by
     * the runtime class of a message's attachment. Supporting another custom message therefore
     * takes a matching line here next to whatever produces that attachment.
     */
    private static void registerViewHolders() {
        NimUIKit.registerMsgItemViewHolder(FasteningAttachment.class, FasteningViewHolderCustom.class);
        NimUIKit.registerMsgItemViewHolder(YtoPushAttachment.class, YtoPushViewHolderCustom.class);
        // ProblemAttachment has no dedicated holder and is drawn by the general
        // MsgViewHolderCustom.
        NimUIKit.registerMsgItemViewHolder(ProblemAttachment.class, MsgViewHolderCustom.class);
        NimUIKit.registerMsgItemViewHolder(ShareMsgAttachment.class, ShareMsgViewHolderCustom.class);
        NimUIKit.registerMsgItemViewHolder(DingAttachment.class, DingViewHolderCustom.class);
        // Both FinalDeal attachment kinds share one holder, so MsgViewHolderFinalDeal has to
        // handle either class.
        NimUIKit.registerMsgItemViewHolder(FinalDeal901Attachment.class, MsgViewHolderFinalDeal.class);
        NimUIKit.registerMsgItemViewHolder(FinalDeal902Attachment.class, MsgViewHolderFinalDeal.class);
        NimUIKit.registerMsgItemViewHolder(SingleOrMoreAttachment.class, SingleOrMoreViewHolderCustom.class);
        NimUIKit.registerMsgItemViewHolder(MultiMsgAttachment.class, MultiMsgViewHolderCustom.class);
        NimUIKit.registerMsgItemViewHolder(FileNewMsgAttachment.class, FileNewMsgViewHolderCustom.class);
        NimUIKit.registerMsgItemViewHolder(RichTextMsgAttachment.class, RichTextViewHolderCustom.class);
        NimUIKit.registerMsgItemViewHolder(ReplyAttachment.class, ReplyViewHolderCustom.class);
        NimUIKit.registerMsgItemViewHolder(MultiRetweetAttachment.class, MsgViewHolderMultiRetweet.class);
        NimUIKit.registerMsgItemViewHolder(AppraiseMsgAttachment.class, AppraiseMsgViewHolderCustom.class);
        NimUIKit.registerMsgItemViewHolder(RecycleBagAttachment.class, RecycleBagViewHolderCustom.class);
        NimUIKit.registerMsgItemViewHolder(RemindAttachment.class, RemindViewHolderCustom.class);
        NimUIKit.registerMsgItemViewHolder(XZProblemAttachment.class, XZProblemViewHolderCustom.class);
        // AVChatAttachment comes from the SDK's call module, not the UI kit's extension package,
        // and is drawn by the app's own MsgViewHolderAVChat.
        NimUIKit.registerMsgItemViewHolder(AVChatAttachment.class, MsgViewHolderAVChat.class);
    }

    /**
     * Opens a one-to-one chat with the account at its latest messages, with no anchor.
     */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    /**
     * Opens the chat positioned at the message (anchor); the int is the caller's request code,
     * which the chat screen does not answer.
     */
    public static void startP2PSession(int requestCode, Context context, String account, IMMessage anchor) {
        NimUIKit.startP2PSession(context, account, anchor);
    }

    /**
     * Opens the chat at the anchor message (may be null), forwarding the waybill number to the
     * account as a text when there is one.
     */
    public static void startP2PSessionWithYTOoder(Context context, String account, IMMessage anchor, String waybillNo) {
        // Without an anchor, the number is handed to the UI kit's waybill entry point and nothing
        // is sent from here. With an anchor, the chat opens at that message first.
        if (anchor == null) {
            NimUIKit.startP2PSessionWaybill(context, account, waybillNo);
        } else {
            NimUIKit.startP2PSession(context, account, anchor);
            // A null or empty waybill number sends nothing. Otherwise it goes to the same account
            // as a plain P2P text, and the false second argument of sendMessage marks it as a
            // first send, not a resend.
            if (!TextUtils.isEmpty(waybillNo)) {
                NIMClient.getService(MsgService.class).sendMessage(
                        MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, waybillNo), false);
            }
        }
    }

    /**
     * Opens a team chat by team id through the public UI kit entry.
     */
    public static void startTeamSession(Context context, String tid) {
        NimUIKit.startTeamSession(context, tid);
    }

    /**
     * Goes through NimUIKitImpl to pass the anchor message along; as in the P2P overload,
     * requestCode is not passed on.
     */
    public static void startTeamSession(int requestCode, Context context, String tid, IMMessage anchor) {
        NimUIKitImpl.startTeamSession(context, tid, anchor);
    }
}
