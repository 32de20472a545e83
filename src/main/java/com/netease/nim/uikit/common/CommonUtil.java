package com.netease.nim.uikit.common;

import com.netease.nim.uikit.business.session.activity.YtoIMMessage;
import com.netease.nim.uikit.business.session.extension.attachment.YtoPushAttachment;
import com.netease.nim.uikit.http.response.RecentLogsList;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.talnelin.common.util.JsonUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the host app hands the IM screens (the handler of push-message buttons, the web page screen
 * that opens links, the opener of in-app web pages), and the push-log messages of the push
 * service shown in a chat.
 */
public class CommonUtil {

    /** Per "account_pushSender": whether that sender's push logs were fetched from the service. */
    public static Map<String, Boolean> isRequestYtoPush = new HashMap<>();
    /** Whether the chat being opened is a push-log (robot) conversation. */
    private static boolean isMyrobot;
    /** Push-log messages not yet read. */
    private static final ArrayList<IMMessage> ytopushUnreadList = new ArrayList<>();

    /**
     * Each stays null until the host sets it, and a later set replaces the earlier one. Getters
     * hand back null until then.
     */
    private static MycustomBtnCallback mycustomBtnCallback;
    private static Class<?> bridgeWebViewActivity;
    private static ToH5Listener toH5Listener;
    private static CommonCallback commonCallback;
    private static AppraiseTrigger appraiseTrigger;

    public interface MycustomBtnCallback {
        /**
         * A push message's configured button was tapped: isHttp tells a web link from an app
         * route; params are the message's append values.
         */
        void ClickBtnCallback(boolean isHttp, YtoIMMessage.ListButtonApp button, Map<String, Object> params, YtoPushAttachment attachment);
    }

    /**
     * Whether the account is a robot of the push service (the senders of push logs and robot
     * cards): their accounts are 9 digits, as the push-log conversations' ids are.
     */
    public static boolean isYTRobot(String account) {
        // Only exactly nine digits pass: "1234567890" fails, and null fails.
        return account != null && account.matches("\\d{9}");
    }

    /** Whether the account is a robot that posts in the inner (problem-order) teams: the same robots. */
    public static boolean isYTRobotInner(String account) {
        // Shares isYTRobot's test, so changing that test changes both.
        return isYTRobot(account);
    }

    public static void setIsMyrobot(boolean myrobot) {
        isMyrobot = myrobot;
    }

    public static boolean isMyrobot() {
        return isMyrobot;
    }

    /**
     * Returns the live list, so a caller's changes show to every later caller.
     */
    public static ArrayList<IMMessage> getYtopushUnreadList() {
        return ytopushUnreadList;
    }

    /**
     * Turns push logs of the push service into push messages (YtoIMMessage with a
     * YtoPushAttachment) of their sender's chat, oldest first, and adds them to messages.
     */
    public static void initMessages(List<RecentLogsList> logs, List<IMMessage> messages) {
        // Sorts a copy, so the caller's logs keep their order. Equal timestamps keep their input
        // order, and Long.compare cannot overflow as subtraction can.
        List<RecentLogsList> sorted = new ArrayList<>(logs);
        Collections.sort(sorted, (a, b) -> Long.compare(a.getCreateTimeStamp(), b.getCreateTimeStamp()));
        for (RecentLogsList log : sorted) {
            // append is turned into a HashMap through JSON, and a null append stays null. The same
            // map is handed to both the attachment and the message.
            Map<String, Object> append = log.getAppend() == null ? null : JsonUtil.toHashMap(JsonUtil.toJson(log.getAppend()));
            YtoPushAttachment attachment = new YtoPushAttachment();
            attachment.setTitle(log.getTitle());
            attachment.setContent(log.getContent());
            attachment.setCreateTime(log.getCreateTime());
            attachment.setCreateTimeStamp(log.getCreateTimeStamp());
            attachment.setFromAccid(log.getFromAccid());
            attachment.setImageList(log.getImageList());
            attachment.setMsgId(log.getMsgId());
            attachment.setMsgType(log.getMsgType());
            attachment.setMsgTypeDesc(log.getMsgTypeDesc());
            attachment.setStyle(log.getStyle());
            attachment.setSubType(log.getSubType());
            attachment.setAppend(append);

            YtoIMMessage message = new YtoIMMessage();
            // The log's msgId serves as both the uuid and the msgId.
            message.setUuid(log.getMsgId());
            message.setMsgId(log.getMsgId());
            // The sender account is the session id, so each sender's logs form that sender's own
            // chat.
            message.setSessionId(log.getFromAccid());
            message.setFromAccount2(log.getFromAccid());
            message.setTime(log.getCreateTimeStamp());
            message.setContent2(log.getContent());
            message.setSubType(log.getSubType());
            message.setImageList(log.getImageList());
            message.setStyle(log.getStyle());
            message.setAppend(append);
            message.setAttachment2(attachment);
            // Appends without clearing, so passing the same logs twice adds each message twice.
            messages.add(message);
        }
    }

    /** Hands push messages to the chat screen about to open, which shows them in its list. */
    public static void setMessages(List<IMMessage> messages) {
        NimUIKitImpl.setLocalMessages(messages);
    }

    public interface CommonCallback {
        /** A list card's button was tapped; append is the card's own data for the host. */
        void ClickBtnCallback(String append);
    }

    public static CommonCallback getCommonCallback() {
        return commonCallback;
    }

    public static void setCommonCallback(CommonCallback callback) {
        commonCallback = callback;
    }

    public interface ToH5Listener {
        /** Opens a web page inside the app. */
        void onH5Activity(String url, String title, boolean showTitle);
    }

    public static ToH5Listener getToH5Listener() {
        return toH5Listener;
    }

    public static void setToH5Listener(ToH5Listener listener) {
        toH5Listener = listener;
    }

    public static MycustomBtnCallback getMycustomBtnCallback() {
        return mycustomBtnCallback;
    }

    public static void setMycustomBtnCallback(MycustomBtnCallback callback) {
        mycustomBtnCallback = callback;
    }

    public static Class<?> getBridgeWebViewActivity() {
        return bridgeWebViewActivity;
    }

    public static void setBridgeWebViewActivity(Class<?> activity) {
        bridgeWebViewActivity = activity;
    }

    /** Whether the recent contact carries the tag bit (1: pinned to the top). */
    public static boolean isTagSet(RecentContact recent, long tag) {
        // Every bit of tag must be set: tag 5 on a contact tagged 4 gives false. Tag 0 is always
        // true.
        return (recent.getTag() & tag) == tag;
    }

    public static void addTag(RecentContact recent, long tag) {
        // OR keeps the contact's other tag bits.
        recent.setTag(recent.getTag() | tag);
    }

    public static void removeTag(RecentContact recent, long tag) {
        // Clears only tag's bits and leaves the rest.
        recent.setTag(recent.getTag() & ~tag);
    }

    /** Answer of the host's service to a request the IM screens hand it. */
    public interface ResultCallback {
        void onSuccess(String result);

        void onFailure(String result);
    }

    /** The host's side of a satisfaction rating: it posts the rating to its service. */
    public interface AppraiseTrigger {
        void onRequest(Map<String, String> params, ResultCallback callback);
    }

    public static void registerAppraiseResultTrigger(AppraiseTrigger trigger) {
        appraiseTrigger = trigger;
    }

    /**
     * Hands a rating (complaintId, evaluateResult, ...) to the host's trigger, which answers the
     * callback; with no trigger registered the rating is dropped, as YtoNimApiSDK drops its requests.
     */
    public static void registerAppraiseResultCallback(Map<String, String> params, ResultCallback callback) {
        // A null callback also drops the rating, and params are passed on unchanged.
        if (appraiseTrigger != null && callback != null) {
            appraiseTrigger.onRequest(params, callback);
        }
    }
}
