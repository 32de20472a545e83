/*
 * Decides whether messages in XZ inner team chats are hidden or get @ hints, builds reply text,
 * and wraps a set of HTTP calls to the push service. The visibility checks compare the message's
 * MemberPushOption force-push list with the account in YtoNimCache, and read groupType from the
 * team's extServer JSON. Each network call has a plain form that posts a JSON body with the cached
 * JWT token and channel as separate parameters. Each also has a Refresh form that first renews the
 * token through JwtTokenSdk, stores it in YtoNimCache, and then calls the plain form. Network
 * results reach callers only through XZProblemMsgI.OnReponse. setMuteInXZInnerTeam mutes an inner
 * team once a notification shows the current account joined it.
 */
package com.netease.nim.uikit.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.uikit.JwtTokenSdk;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.extension.attachment.ReplyAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.XZProblemAttachment;
import com.netease.nim.uikit.business.session.helper.TeamNotificationHelper;
import com.netease.nim.uikit.business.session.viewholder.XZProblemViewHolderCustom;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;
import com.netease.nim.uikit.http.response.NewBaseResponseUikit;
import com.netease.nim.uikit.http.response.XZDetailResponse;
import com.netease.nim.uikit.http.response.XZGetBatchCountRequest;
import com.netease.nim.uikit.http.response.XZGetBatchCountResponse;
import com.netease.nim.uikit.http.response.XZGetPhoneRequest;
import com.netease.nim.uikit.http.response.XZGetPhoneResponse;
import com.netease.nim.uikit.http.response.XZGetReceiptResponse;
import com.netease.nim.uikit.http.response.XZHistroyListResponse;
import com.netease.nim.uikit.http.response.XZListResponse;
import com.netease.nim.uikit.http.response.XZReplByH5Response;
import com.netease.nim.uikit.http.response.XZReplyRequest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.Team;
import com.talnelin.common.util.DateUtil;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.LogUtil;
import com.talnelin.common.util.StringUtil;
import com.talnelin.net.BaseSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Every member is static and the class keeps no state of its own; shared state comes from
 * YtoNimCache and the NimUIKit team provider, so results change as that cache changes.
 */
public class XZProblemMsgPresenter {
    public static final String TAG = "XZProblemMsgPresenter";
    /**
     * Prefix for failures reported from the transport's onError and from a failed token refresh,
     * so callers see these apart from parse failures.
     */
    private static final String errMSG1 = "请求失败：";
    /**
     * Prefix for exceptions thrown while reading or parsing a response body inside onNext.
     */
    private static final String errMSG2 = "操作失败：";

    /**
     * 是否为@自己的吻排问题消息
     */
    public static boolean isXZAitMeMsg(boolean isXZ, IMMessage tModle) {

        // True only when all three hold: the caller passes isXZ, the current account is in the
        // force-push list, and the attachment is an XZProblemAttachment; a plain text @ or a
        // non-XZ session gives false.
        if (isXZ) {
            if (isAitMe(tModle) && tModle.getAttachment() != null && tModle.getAttachment() instanceof XZProblemAttachment) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否隐藏该消息
     */
    public static boolean isHideMsg(boolean isXZ, IMMessage tModle) {

        // Only incoming messages in XZ mode can be hidden; outgoing messages and any call with
        // isXZ false always return false. Three independent rules follow, and the first that
        // matches returns true.
        if (isXZ) {
            if (tModle.getDirect() == MsgDirectionEnum.In) {
                // Rule one: an incoming XZProblemAttachment is hidden unless the current account
                // is in its force-push list, so these items show only to people it @s.
                if (tModle.getAttachment() != null && tModle.getAttachment() instanceof XZProblemAttachment) {
                    if (!isAitMe(tModle)) {//隐藏非@自己的吻排取带件
                        return true;
                    }
                }
                // Rule two: a ReplyAttachment is hidden whenever its reply content's custom type
                // equals "31", whoever it @s.
                if (tModle.getAttachment() != null && tModle.getAttachment() instanceof ReplyAttachment) {
                    if (((ReplyAttachment) tModle.getAttachment()).getReplyContent() != null && ((ReplyAttachment) tModle.getAttachment()).getReplyContent().getCustomMsgType().equals("31")) {
                        return true;
                    }
                }

                // Rule three: a text message from an account CommonUtil treats as the inner robot
                // is hidden only if it @s someone and not the current account; a robot text with
                // no @ list stays visible.
                if (CommonUtil.isYTRobotInner(tModle.getFromAccount())) {//机器人的文本消息，有@人但未@自己时隐藏
                    if (tModle.getMsgType() != null && tModle.getMsgType() == MsgTypeEnum.text) {
                        if (isHasForcePushList(tModle)) {
                            if (!isAitMe(tModle)) {
                                return true;
                            }
                        }

                    }
                }
            }
        }
        return false;
    }

    /**
     * 隐藏联网机器人、吻排取带、是否消息内容
     */
    public static boolean isHideMsgContent(RecentContact tModle) {

        // A null contact is never hidden.
        if (tModle == null)
            return false;

        // Only contacts that isXZInnerTeamMute accepts (XZ channel, inner team, notify type Mute)
        // go on to the message check; any other contact keeps its preview.
        if (!isXZInnerTeamMute(tModle.getSessionType(), tModle.getContactId()))
            return false;

        // The recent contact holds only the uuid of its last message, so the full IMMessage is
        // fetched to read its attachment and push list.
        String uuid = tModle.getRecentMessageId();
        ArrayList<String> msgIds = new ArrayList<String>();
        msgIds.add(uuid);

        // This query returns the list directly rather than through a callback, so the lookup runs
        // on the caller's thread before the method returns.
        List<IMMessage> presencies = NIMClient.getService(MsgService.class)
                .queryMessageListByUuidBlock(msgIds);

        // If the message is not found locally the content is shown.
        if (presencies != null && presencies.size() > 0) {
            // The same three rules as isHideMsg are applied to the fetched message; here the
            // mute-team check above takes the place of isHideMsg's isXZ flag.
            IMMessage tModle2 = presencies.get(0);
            if (tModle2.getDirect() == MsgDirectionEnum.In) {
                if (tModle2.getAttachment() != null && tModle2.getAttachment() instanceof XZProblemAttachment) {
                    if (!isAitMe(tModle2)) {//隐藏非@自己的吻排取带件
                        return true;
                    }
                }
                if (tModle2.getAttachment() != null && tModle2.getAttachment() instanceof ReplyAttachment) {
                    if (((ReplyAttachment) tModle2.getAttachment()).getReplyContent() != null && ((ReplyAttachment) tModle2.getAttachment()).getReplyContent().getCustomMsgType().equals("31")) {
                        return true;
                    }
                }

                if (CommonUtil.isYTRobotInner(tModle2.getFromAccount())) {//机器人的文本消息，有@人但未@自己时隐藏
                    if (tModle2.getMsgType() != null && tModle2.getMsgType() == MsgTypeEnum.text) {
                        if (isHasForcePushList(tModle2)) {
                            if (!isAitMe(tModle2)) {
                                return true;
                            }
                        }

                    }
                }
            }
        }
        return false;
    }


    /**
     * True only for a team session whose extServer JSON has groupType equal to "inner". A missing
     * team, an absent key, a non-team session or a JSON parse error all give false.
     */
    public static boolean isInnerTeam(SessionTypeEnum sessionType, String sessionID) {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(sessionID);
            if (team != null) {
                try {
                    JSONObject jsonObj;
                    // An empty or invalid extServer is replaced by "{}" so parsing yields an empty
                    // object without the groupType key, and the method falls through to false.
                    String extServer = com.netease.nim.uikit.common.util.string.StringUtil.isStringValid(team.getExtServer()) ? team.getExtServer() : "{}";
                    jsonObj = new JSONObject(extServer);
                    if (jsonObj.has("groupType")) {
                        return jsonObj.getString("groupType").equals("inner");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Same test as isInnerTeam, but it returns false at once unless the cached channel is exactly
     * "XZ".
     */
    public static boolean isXZInnerTeam(SessionTypeEnum sessionType, String sessionID) {
        if (!YtoNimCache.getChannel().equals("XZ")) {
            return false;
        } else {
            if (sessionType == SessionTypeEnum.Team) {
                Team team = NimUIKit.getTeamProvider().getTeamById(sessionID);
                if (team != null) {
                    try {
                        JSONObject jsonObj;
                        String extServer = com.netease.nim.uikit.common.util.string.StringUtil.isStringValid(team.getExtServer()) ? team.getExtServer() : "{}";
                        jsonObj = new JSONObject(extServer);
                        if (jsonObj.has("groupType")) {
                            return jsonObj.getString("groupType").equals("inner");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return false;
    }

    /**
     * Adds one more condition to isXZInnerTeam: the team's message notify type must be Mute.
     * Example: an inner team in the XZ channel with notify type All returns false.
     */
    public static boolean isXZInnerTeamMute(SessionTypeEnum sessionType, String sessionID) {
        if (!YtoNimCache.getChannel().equals("XZ")) {
            return false;
        } else {
            if (sessionType == SessionTypeEnum.Team) {
                Team team = NimUIKit.getTeamProvider().getTeamById(sessionID);
                if (team != null) {
                    try {
                        JSONObject jsonObj;
                        String extServer = com.netease.nim.uikit.common.util.string.StringUtil.isStringValid(team.getExtServer()) ? team.getExtServer() : "{}";
                        jsonObj = new JSONObject(extServer);
                        if (jsonObj.has("groupType")) {
                            if (jsonObj.getString("groupType").equals("inner"))//吻排群聊
                            {
                                if (team.getMessageNotifyType() == TeamMessageNotifyTypeEnum.Mute) {//免打扰
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        return false;
    }

    /***
     * 获取吻排问题的@列表
     */
    public static String getAitContentInTeam(IMMessage tModle) {
        // Starts empty so non-team messages, non-XZProblemAttachment messages and messages without
        // a push list all yield "".
        String hintStr = "";
        if (tModle == null)
            return hintStr;

        // Only team messages carrying an XZProblemAttachment get @ text; P2P messages return "".
        if (tModle.getSessionType() == SessionTypeEnum.Team && tModle.getAttachment() != null) {
            if (tModle.getAttachment() instanceof XZProblemAttachment) {
                MemberPushOption memberPushOption = tModle.getMemberPushOption();
                if (memberPushOption != null) {
                    List<String> pushList = memberPushOption.getForcePushList();
                    if (pushList != null && pushList.size() > 0) {
                        pushList = memberPushOption.getForcePushList();
                        if (pushList != null && pushList.size() > 0) {
                            // Each entry appends " @" plus a name, so the string is built with a
                            // leading space. Example: entries for two members shown as Al and Bo
                            // give " @Al @Bo".
                            for (int i = 0; i < pushList.size(); i++) {
                                // An entry containing the fixed marker string is rendered as "
                                // @所有人" instead of a member display name.
                                if (!TextUtils.isEmpty(pushList.get(i)) && pushList.get(i).contains("dbe48d469817452f05299bbf836e9df8")) {
                                    hintStr += " @所有人";
                                } else {
                                    String displayName = TeamHelper
                                            .getTeamMemberDisplayName(tModle.getSessionId(), pushList.get(i));
                                    hintStr += " @" + displayName;
                                }
                            }
                            // Removes only the first space, which is the leading separator.
                            // Tracing the example: " @Al @Bo" becomes "@Al @Bo" and the space
                            // between names is kept.
                            hintStr = hintStr.replaceFirst(" ", "");
                        }
                    }
                }
            }

        }

        return hintStr;
    }


    /**
     * Resolves the reply operator's display name: team sessions use the team member name without
     * the "me" form, P2P uses the user name, and any other session type returns "".
     */
    public static String getRobotName(SessionTypeEnum sessionType, String sessionId, XZReplByH5Response xzReplByH5Response) {
        String rtn = "";
        if (sessionType == SessionTypeEnum.Team) {
            rtn = TeamHelper.getDisplayNameWithoutMe(sessionId, xzReplByH5Response.getOperator());
        } else if (sessionType == SessionTypeEnum.P2P) {
            rtn = UserInfoHelper.getUserName(xzReplByH5Response.getOperator());
        }
        return rtn;
    }


    public static String getTextO(SessionTypeEnum sessionType, String sessionId, XZReplByH5Response xzReplByH5Response) {
        String rtn = "";
        // In a team the text starts with an @ of the receiver followed by a space, and the waybill
        // goes on its own line after it.
        if (sessionType == SessionTypeEnum.Team) {
            rtn += ("@" + TeamHelper.getTeamMemberDisplayName(sessionId, xzReplByH5Response.getReceiver()) + " ");
            rtn += TextUtils.isEmpty(xzReplByH5Response.getWayBillNo()) ? "" : "\n单号：" + xzReplByH5Response.getWayBillNo();
        } else {
            // Outside a team there is no @ and no leading newline before the waybill. If the
            // waybill is empty, the next non-empty field makes the text start with "\n".
            rtn += TextUtils.isEmpty(xzReplByH5Response.getWayBillNo()) ? "" : ("单号：" + xzReplByH5Response.getWayBillNo());
        }
        rtn += TextUtils.isEmpty(xzReplByH5Response.getSmallName()) ? "" : "\n客户诉求：" + xzReplByH5Response.getSmallName();
        rtn += TextUtils.isEmpty(xzReplByH5Response.getForwardContent()) ? "" : "\n客户信息：" + xzReplByH5Response.getForwardContent();
        rtn += TextUtils.isEmpty(xzReplByH5Response.getMsgRemark()) ? "" : "\n备注：" + xzReplByH5Response.getMsgRemark();
        // The completeOver value is appended as its own line with no label.
        rtn += TextUtils.isEmpty(xzReplByH5Response.getCompleteOver()) ? "" : "\n" + xzReplByH5Response.getCompleteOver();
        return rtn;
    }


    /***
     * 获取吻排详情
     */
    public static void getDetail(Context context, String msgId, XZProblemMsgI msgI) {

        // Token and channel travel as request parameters, separate from the JSON body. The token
        // is read from the cache at call time, so the Refresh form must store a renewed token
        // before calling this.
        Map<String, String> paramses = new HashMap<String, String>();
        paramses.put("token", YtoNimCache.getJwtToken());
        paramses.put("channel", YtoNimCache.getChannel());

        // The body is a one-key JSON object holding msgId.
        Map<String, String> map = new HashMap<>();
        map.put("msgId", msgId);
        String req = JsonUtil.toJson(map);

        String url = NimNetWorkUtil.getPushUrl();
        LogUtil.i(TAG, "getDetail:请求参数：" + msgId);
        // Posts to the detail endpoint with the push base URL; the call is asynchronous, and the
        // outcome arrives in exactly one of the two subscriber methods below.
        NimNetWorkUtil.CreateRetrofitManager(context, url, 5).postWithToken("v1/im/inner/detailApp", paramses,
                req, new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        LogUtil.e(TAG, "getDetail:" + e.getMessage());
                        // Transport failures are reported as failure with errMSG1 plus the error
                        // message and null info.
                        if (msgI != null) msgI.OnReponse(false, errMSG1 + e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reads the whole body into a String using the platform default
                            // charset before parsing JSON.
                            String result = new String(responseBody.bytes());
                            LogUtil.i(TAG, "getDetail:" + result);
                            XZDetailResponse response = JsonUtil.fromJson(result, XZDetailResponse.class);
                            // The call counts as failed when parsing gives no object, the status
                            // is non-zero, or the data is null; the server's message is then
                            // passed through unprefixed.
                            if (response == null || response.getStatus() != 0 || response.getData() == null) {
                                LogUtil.e(TAG, "getDetail:" + response.getMessage());
                                if (msgI != null) msgI.OnReponse(false, response.getMessage(), null);
                                return;
                            }
                            // On success the response data is handed over as info. XZProblemMsgI
                            // is used raw, so the caller must cast info to this endpoint's data
                            // type.
                            if (msgI != null)
                                msgI.OnReponse(true, response.getMessage(), response.getData());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            LogUtil.e(TAG, "getDetail:" + e2.getMessage());
                            if (msgI != null) msgI.OnReponse(false, errMSG2 + e2.getMessage(), null);
                        }

                    }
                });
    }


    /***
     * 获取吻排详情
     */
    public static void getDetailRefresh(Context context, String msgId, XZProblemMsgI msgI) {
        // The token is refreshed first when it is empty, or when the stored expiry is not later
        // than the current date. If the refresh callback gets null, no request is made and msgI is
        // told of the failure.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken())
                || !DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {//token过期或者为空，先刷新token
            // The new token and expiry are written to YtoNimCache before getDetail runs, because
            // getDetail builds its parameters from the cache; swapping the order would send the
            // old token.
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse detailResponse) {
                    if (detailResponse != null) {
                        YtoNimCache.setJwtToken(detailResponse.getJwtToken());
                        YtoNimCache.setExpireTime(detailResponse.getExpireTime());
                        getDetail(context, msgId, msgI);
                    } else if (msgI != null) {
                        msgI.OnReponse(false, errMSG1 + "refresh jwt token failed", null);
                    }
                }
            });
        } else {
            // The cached token is non-empty and its expiry is later than now, so the request goes
            // out without a refresh.
            getDetail(context, msgId, msgI);
        }

    }

    /***
     * 回复吻排问题
     */
    public static void replyMsg(Context context, XZReplyRequest request, XZProblemMsgI msgI) {

        // Same parameter scheme as getDetail: cached token and channel as parameters.
        Map<String, String> paramses = new HashMap<String, String>();
        paramses.put("token", YtoNimCache.getJwtToken());
        paramses.put("channel", YtoNimCache.getChannel());

        // The whole XZReplyRequest is serialized as the body, so its fields define the request.
        String req = JsonUtil.toJson(request);

        String url = NimNetWorkUtil.getPushUrl();
        // The full serialized request is logged here, unlike getDetail which logs only the id.
        LogUtil.i(TAG, "replyMsg:请求参数：" + req);
        NimNetWorkUtil.CreateRetrofitManager(context, url, 5).postWithToken("v1/im/inner/replyApp", paramses,
                req, new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        LogUtil.e(TAG, "replyMsg:" + e.getMessage());
                        if (msgI != null) msgI.OnReponse(false, errMSG1 + e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtil.i(TAG, "replyMsg:" + result);
                            NewBaseResponseUikit response = JsonUtil.fromJson(result, NewBaseResponseUikit.class);
                            // Success needs only a non-null status equal to 0; the status is
                            // checked for null, there is no data check, and success always passes
                            // null info.
                            if (response == null || response.getStatus() == null || response.getStatus() != 0) {
                                LogUtil.e(TAG, "replyMsg:" + response.getMessage());
                                if (msgI != null)
                                    msgI.OnReponse(false, response.getMessage(), null);
                                return;
                            }
                            if (msgI != null) msgI.OnReponse(true, response.getMessage(), null);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            LogUtil.e(TAG, "replyMsg:" + e2.getMessage());
                            if (msgI != null)
                                msgI.OnReponse(false, errMSG2 + e2.getMessage(), null);
                        }

                    }
                });
    }


    /***
     * 回复吻排问题
     */
    public static void replyMsgRefresh(Context context, XZReplyRequest request, XZProblemMsgI msgI) {
        // Same freshness gate as the other Refresh methods: an empty token, or an expiry not later
        // than the current date, triggers a refresh first.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken())
                || !DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {//token过期或者为空，先刷新token
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse detailResponse) {
                    if (detailResponse != null) {
                        YtoNimCache.setJwtToken(detailResponse.getJwtToken());
                        YtoNimCache.setExpireTime(detailResponse.getExpireTime());
                        // replyMsg reads the token from the cache, so it is called only after the
                        // refreshed token and expiry are stored.
                        replyMsg(context, request, msgI);
                    } else if (msgI != null) {
                        msgI.OnReponse(false, errMSG1 + "refresh jwt token failed", null);
                    }
                }
            });
        } else {
            replyMsg(context, request, msgI);
        }

    }


    /***
     * 获取吻排问题列表
     */
    public static void getXZList(Context context, String queryTime, String queryTimeEnd, int type, XZProblemMsgI msgI) {

        Map<String, String> paramses = new HashMap<String, String>();
        paramses.put("token", YtoNimCache.getJwtToken());
        paramses.put("channel", YtoNimCache.getChannel());

        // Values are typed Object so type is written as a JSON number, not a string.
        Map<String, Object> map = new HashMap<>();
        // Empty time bounds are left out of the body rather than sent blank. Example: queryTime
        // "", queryTimeEnd "X", type 1 gives {"queryTimeEnd":"X","type":1} in some key order.
        if (!TextUtils.isEmpty(queryTime)) {
            map.put("queryTime", queryTime);
        }
        if (!TextUtils.isEmpty(queryTimeEnd)) {
            map.put("queryTimeEnd", queryTimeEnd);
        }
        map.put("type", type);
        String req = JsonUtil.toJson(map);

        String url = NimNetWorkUtil.getPushUrl();
        LogUtil.i(TAG, "getXZList:请求参数：" + queryTime + ":::" + queryTimeEnd + ":::" + type);
        NimNetWorkUtil.CreateRetrofitManager(context, url, 5).postWithToken("v1/im/inner/listApp", paramses,
                req, new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        LogUtil.e(TAG, "getXZList:" + e.getMessage());
                        if (msgI != null) msgI.OnReponse(false, errMSG1 + e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtil.i(TAG, "getXZList:" + result);
                            XZListResponse response = JsonUtil.fromJson(result, XZListResponse.class);
                            // Failure when there is no parsed object, the status is non-zero, or
                            // data is null; otherwise the list data goes to the caller as info.
                            if (response == null || response.getStatus() != 0 || response.getData() == null) {
                                LogUtil.e(TAG, "getXZList:" + response.getMessage());
                                if (msgI != null)
                                    msgI.OnReponse(false, response.getMessage(), null);
                                return;
                            }
                            if (msgI != null)
                                msgI.OnReponse(true, response.getMessage(), response.getData());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            LogUtil.e(TAG, "getXZList:" + e2.getMessage());
                            if (msgI != null)
                                msgI.OnReponse(false, errMSG2 + e2.getMessage(), null);
                        }

                    }
                });
    }


    /***
     * 获取吻排问题列表
     */
    public static void getXZListRefresh(Context context, String queryTime, String queryTimeEnd, int type, XZProblemMsgI msgI) {
        // Refreshes the token when it is missing or stale, then issues the list request with the
        // same arguments.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken())
                || !DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {//token过期或者为空，先刷新token
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse detailResponse) {
                    if (detailResponse != null) {
                        YtoNimCache.setJwtToken(detailResponse.getJwtToken());
                        YtoNimCache.setExpireTime(detailResponse.getExpireTime());
                        // The original query arguments are captured by the callback, so the
                        // retried request matches what the caller asked for.
                        getXZList(context, queryTime, queryTimeEnd, type, msgI);
                    } else if (msgI != null) {
                        msgI.OnReponse(false, errMSG1 + "refresh jwt token failed", null);
                    }
                }
            });
        } else {
            getXZList(context, queryTime, queryTimeEnd, type, msgI);
        }

    }

    /***
     * 获取吻排问题历史
     */
    public static void getHistoryList(Context context, String no, XZProblemMsgI msgI) {

        Map<String, String> paramses = new HashMap<String, String>();
        paramses.put("token", YtoNimCache.getJwtToken());
        paramses.put("channel", YtoNimCache.getChannel());

        // The body carries only the waybill number under waybillNo; a null number is handed to
        // JsonUtil as a null value.
        Map<String, Object> map = new HashMap<>();
        map.put("waybillNo", no);
        String req = JsonUtil.toJson(map);

        String url = NimNetWorkUtil.getPushUrl();
        LogUtil.i(TAG, "getHistoryList:请求参数：" + no);
        NimNetWorkUtil.CreateRetrofitManager(context, url, 5).postWithToken("v1/im/inner/historyApp", paramses,
                req, new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        LogUtil.e(TAG, "getHistoryList:" + e.getMessage());
                        if (msgI != null) msgI.OnReponse(false, errMSG1 + e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtil.i(TAG, "getHistoryList:" + result);
                            XZHistroyListResponse response = JsonUtil.fromJson(result, XZHistroyListResponse.class);
                            // Same rule as the other calls: a non-zero status or null data is a
                            // failure carrying the server's message.
                            if (response == null || response.getStatus() != 0 || response.getData() == null) {
                                LogUtil.e(TAG, "getHistoryList:" + response.getMessage());
                                if (msgI != null)
                                    msgI.OnReponse(false, response.getMessage(), null);
                                return;
                            }
                            if (msgI != null)
                                msgI.OnReponse(true, response.getMessage(), response.getData());
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            LogUtil.e(TAG, "getHistoryList:" + e2.getMessage());
                            if (msgI != null)
                                msgI.OnReponse(false, errMSG2 + e2.getMessage(), null);
                        }

                    }
                });
    }


    /***
     * 获取吻排问题历史
     */
    public static void getHistoryListRefresh(Context context, String no, XZProblemMsgI msgI) {
        // Token gate before the history request; a failed refresh ends with a failure callback and
        // no request is sent.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken())
                || !DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {//token过期或者为空，先刷新token
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse detailResponse) {
                    if (detailResponse != null) {
                        YtoNimCache.setJwtToken(detailResponse.getJwtToken());
                        YtoNimCache.setExpireTime(detailResponse.getExpireTime());
                        getHistoryList(context, no, msgI);
                    } else if (msgI != null) {
                        msgI.OnReponse(false, errMSG1 + "refresh jwt token failed", null);
                    }
                }
            });
        } else {
            getHistoryList(context, no, msgI);
        }

    }


    /***
     * 获取单号接收人列表
     */
    public static void getReceipt(Context context, String groupId, XZProblemMsgI msgI) {

        Map<String, String> paramses = new HashMap<String, String>();
        paramses.put("token", YtoNimCache.getJwtToken());
        paramses.put("channel", YtoNimCache.getChannel());

        // The body holds only groupId.
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        String req = JsonUtil.toJson(map);

        String url = NimNetWorkUtil.getPushUrl();
        LogUtil.i(TAG, "getReceipt:请求参数：" + req);
        // Posts to the batch receipt endpoint with the same five-argument manager setup as the
        // other calls.
        NimNetWorkUtil.CreateRetrofitManager(context, url, 5).postWithToken("v1/im/inner/batchGetReceiptAPP", paramses,
                req, new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        LogUtil.e(TAG, "getReceipt:" + e.getMessage());
                        if (msgI != null) msgI.OnReponse(false, errMSG1 + e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtil.i(TAG, "getReceipt:" + result);
                            XZGetReceiptResponse response = JsonUtil.fromJson(result, XZGetReceiptResponse.class);
                            // Failure on a non-zero status or null data; on success the receipt
                            // data is passed as info.
                            if (response == null || response.getStatus() != 0 || response.getData() == null) {
                                LogUtil.e(TAG, "getReceipt:" + response.getMessage());
                                if (msgI != null)
                                    msgI.OnReponse(false, response.getMessage(), null);
                                return;
                            }
                            if (msgI != null) {
                                msgI.OnReponse(true, response.getMessage(), response.getData());
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            LogUtil.e(TAG, "getReceipt:" + e2.getMessage());
                            if (msgI != null)
                                msgI.OnReponse(false, errMSG2 + e2.getMessage(), null);
                        }

                    }
                });
    }


    /***
     * 获取单号接收人列表
     */
    public static void getReceiptRefresh(Context context, String groupId, XZProblemMsgI msgI) {
        // Token gate before the receipt request, with the same store-then-call order as the other
        // Refresh methods.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken())
                || !DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {//token过期或者为空，先刷新token
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse detailResponse) {
                    if (detailResponse != null) {
                        YtoNimCache.setJwtToken(detailResponse.getJwtToken());
                        YtoNimCache.setExpireTime(detailResponse.getExpireTime());
                        getReceipt(context, groupId, msgI);
                    } else if (msgI != null) {
                        msgI.OnReponse(false, errMSG1 + "refresh jwt token failed", null);
                    }
                }
            });
        } else {
            getReceipt(context, groupId, msgI);
        }

    }


    /***
     * 获取批量单号数量
     */
    public static void getBatchCount(Context context, XZGetBatchCountRequest request, XZProblemMsgI msgI) {

        Map<String, String> paramses = new HashMap<String, String>();
        paramses.put("token", YtoNimCache.getJwtToken());
        paramses.put("channel", YtoNimCache.getChannel());

        // The batch-count request object is serialized whole as the body.
        String req = JsonUtil.toJson(request);

        String url = NimNetWorkUtil.getPushUrl();
        LogUtil.i(TAG, "getBatchCount:请求参数：" + req);
        NimNetWorkUtil.CreateRetrofitManager(context, url, 5).postWithToken("v1/im/inner/batchListApp", paramses,
                req, new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        LogUtil.e(TAG, "getBatchCount:" + e.getMessage());
                        if (msgI != null) msgI.OnReponse(false, errMSG1 + e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtil.i(TAG, "getBatchCount:" + result);
                            XZGetBatchCountResponse response = JsonUtil.fromJson(result, XZGetBatchCountResponse.class);
                            // Unlike most calls here, null data is not treated as failure, so a
                            // success callback may carry null info and the caller must allow for
                            // it.
                            if (response == null || response.getStatus() != 0) {
                                LogUtil.e(TAG, "getBatchCount:" + response.getMessage());
                                if (msgI != null)
                                    msgI.OnReponse(false, response.getMessage(), null);
                                return;
                            }
                            if (msgI != null) {
                                msgI.OnReponse(true, response.getMessage(), response.getData());
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            LogUtil.e(TAG, "getBatchCount:" + e2.getMessage());
                            if (msgI != null)
                                msgI.OnReponse(false, errMSG2 + e2.getMessage(), null);
                        }

                    }
                });
    }


    /***
     * 获取批量单号数量
     */
    public static void getBatchCountRefresh(Context context, XZGetBatchCountRequest request, XZProblemMsgI msgI) {
        // Token gate before the batch-count request.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken())
                || !DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {//token过期或者为空，先刷新token
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse detailResponse) {
                    if (detailResponse != null) {
                        YtoNimCache.setJwtToken(detailResponse.getJwtToken());
                        YtoNimCache.setExpireTime(detailResponse.getExpireTime());
                        getBatchCount(context, request, msgI);
                    } else if (msgI != null) {
                        msgI.OnReponse(false, errMSG1 + "refresh jwt token failed", null);
                    }
                }
            });
        } else {
            getBatchCount(context, request, msgI);
        }

    }


    /***
     * 获取电话号码
     */
    public static void getPhone(Context context, XZGetPhoneRequest xzGetPhoneRequest, XZProblemMsgI msgI) {

        Map<String, String> paramses = new HashMap<String, String>();
        paramses.put("token", YtoNimCache.getJwtToken());
        paramses.put("channel", YtoNimCache.getChannel());

        // The phone lookup request is serialized whole as the body.
        String req = JsonUtil.toJson(xzGetPhoneRequest);

        String url = NimNetWorkUtil.getPushUrl();
        LogUtil.i(TAG, "getPhone:请求参数：" + req);
        NimNetWorkUtil.CreateRetrofitManager(context, url, 5).postWithToken("v1/im/inner/queryByWaybillNo", paramses,
                req, new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        LogUtil.e(TAG, "getPhone:" + e.getMessage());
                        if (msgI != null) msgI.OnReponse(false, errMSG1 + e.getMessage(), null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtil.i(TAG, "getPhone:" + result);
                            XZGetPhoneResponse response = JsonUtil.fromJson(result, XZGetPhoneResponse.class);
                            // Failure on a non-zero status or null data; on success the data is
                            // passed as info.
                            if (response == null || response.getStatus() != 0 || response.getData() == null) {
                                LogUtil.e(TAG, "getPhone:" + response.getMessage());
                                if (msgI != null)
                                    msgI.OnReponse(false, response.getMessage(), null);
                                return;
                            }
                            if (msgI != null) {
                                msgI.OnReponse(true, response.getMessage(), response.getData());
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            LogUtil.e(TAG, "getPhone:" + e2.getMessage());
                            if (msgI != null)
                                msgI.OnReponse(false, errMSG2 + e2.getMessage(), null);
                        }

                    }
                });
    }


    /***
     * 获取电话号码
     */
    public static void getPhoneRefresh(Context context, XZGetPhoneRequest xzGetPhoneRequest, XZProblemMsgI msgI) {
        // Token gate before the phone lookup; the captured request object is reused unchanged
        // after a refresh.
        if (TextUtils.isEmpty(YtoNimCache.getJwtToken())
                || !DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {//token过期或者为空，先刷新token
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse detailResponse) {
                    if (detailResponse != null) {
                        YtoNimCache.setJwtToken(detailResponse.getJwtToken());
                        YtoNimCache.setExpireTime(detailResponse.getExpireTime());
                        getPhone(context, xzGetPhoneRequest, msgI);
                    } else if (msgI != null) {
                        msgI.OnReponse(false, errMSG1 + "refresh jwt token failed", null);
                    }
                }
            });
        } else {
            getPhone(context, xzGetPhoneRequest, msgI);
        }

    }


    /**
     * 是否@了自己
     */
    public static boolean isAitMe(IMMessage message) {
        // Without a valid cached account no message counts as @ing the current user, which also
        // makes every XZProblemAttachment look un-@ed to isHideMsg.
        String account = YtoNimCache.getAccount();
        if (!StringUtil.isStringValid(account)) {
            return false;
        }
        MemberPushOption memberPushOption = message.getMemberPushOption();
        if (memberPushOption != null) {//判断是否有@自己
            List<String> pushList = memberPushOption.getForcePushList();
            // Matches by exact account string in the force-push list; an empty or missing list
            // gives false.
            if (pushList != null && pushList.size() > 0 && pushList.contains(account)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否@了自己或@列表中包含自己所属的YZ
     */
    public static boolean isAitMeOrInSameYZ(IMMessage message) {
        // Same account check as isAitMe; an invalid account gives false before the push list is
        // read.
        String account = YtoNimCache.getAccount();
        if (!StringUtil.isStringValid(account)) {
            return false;
        }
        MemberPushOption memberPushOption = message.getMemberPushOption();
        if (memberPushOption != null) {//判断是否有@自己
            List<String> pushList = memberPushOption.getForcePushList();
            // True when the account is listed, or when XZProblemViewHolderCustom.isMyYI returns
            // true for the list; isMyYI is called only if the account is not found.
            if (pushList != null && pushList.size() > 0 && (pushList.contains(account) || XZProblemViewHolderCustom.isMyYI(pushList))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for any non-empty force-push list, whoever is in it; isHideMsg uses this to tell robot
     * texts that @ someone from those that @ nobody.
     */
    public static boolean isHasForcePushList(IMMessage message) {
        MemberPushOption memberPushOption = message.getMemberPushOption();
        if (memberPushOption != null) {//判断是否有@
            List<String> pushList = memberPushOption.getForcePushList();
            if (pushList != null && pushList.size() > 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取处理状态名称
     */
    public static String getStatusName(int status) {
        // Status codes 0 to 3 map to labels; any other value, including negatives, returns "".
        String bossStatusName = "";
        switch (status) {
            case 0:
                bossStatusName = "未处理";
                break;
            case 1:
                bossStatusName = "处理中";
                break;
            case 2:
                bossStatusName = "已完结";
                break;
            case 3:
                bossStatusName = "已取消";
                break;
        }
        return bossStatusName;
    }

    /**
     * 获取接收状态名称
     */
    public static String getReceiptName(int status) {
        // Receipt codes 0 to 3 map to labels; any other code returns "".
        String bossStatusName = "";
        switch (status) {
            case 0:
                bossStatusName = "未读";
                break;
            case 1:
                bossStatusName = "已读未回复";
                break;
            case 2:
                bossStatusName = "已读已回复";
                break;
            case 3:
                bossStatusName = "超时回复";
                break;
        }
        return bossStatusName;
    }

    /**
     * Same codes as getReceiptName, with labels that name the receiver; unknown codes return "".
     */
    public static String getReceiptName2(int status) {
        String bossStatusName = "";
        switch (status) {
            case 0:
                bossStatusName = "接收人未读";
                break;
            case 1:
                bossStatusName = "接收人已读未回复";
                break;
            case 2:
                bossStatusName = "接收人已读已回复";
                break;
            case 3:
                bossStatusName = "接收人超时回复";
                break;
        }
        return bossStatusName;
    }

    public static int getReceiptColor(int status) {
        // The starting value is returned for codes 0 and 3 and for any code without a case; only 1
        // and 2 replace it.
        int bossStatusName = -830894;
        switch (status) {
            case 0:
                break;
            case 1:
                bossStatusName = -1661133;
                break;
            case 2:
                bossStatusName = -12863152;
                break;
            case 3:
                break;
        }
        return bossStatusName;
    }

    public static void setMuteInXZInnerTeam(IMMessage message) {

        // Null messages are ignored.
        if (message == null)
            return;

        // The casts below assume the attachment types that the notification types imply; any
        // exception from them, or from the calls after, is caught and printed, so this never
        // throws to the caller.
        try {
            // Runs only for XZ-channel inner teams.
            if (isXZInnerTeam(message.getSessionType(), message.getSessionId())) {//吻排群聊

                // Only notification messages can signal a join; other types skip the mute.
                if (message.getMsgType() == MsgTypeEnum.notification) {//通知消息

                    boolean isMeJoinTeam = false;
                    NotificationAttachment attachment = (NotificationAttachment) message.getAttachment();
                    // Invite: the targets are joined into an account string, and the join counts
                    // if that string contains the current account.
                    if (attachment.getType() == NotificationType.InviteMember) {//主动邀请进群
                        String str = TeamNotificationHelper.buildMemberListStringAccount(((MemberChangeAttachment) attachment).getTargets(), message.getFromAccount());
                        if (!TextUtils.isEmpty(str) && str.contains(YtoNimCache.getAccount()))
                            isMeJoinTeam = true;
                    } else if (attachment.getType() == NotificationType.PassTeamApply) {//申请入群
                        // Approved application: same contains test on the targets, built with no
                        // sender account passed.
                        String str = TeamNotificationHelper.buildMemberListStringAccount(((MemberChangeAttachment) attachment).getTargets(), null);
                        if (!TextUtils.isEmpty(str) && str.contains(YtoNimCache.getAccount()))
                            isMeJoinTeam = true;
                    } else if (attachment.getType() == NotificationType.AcceptInvite && YtoNimCache.getAccount().equals(message.getFromAccount())) {//被拉入群
                        isMeJoinTeam = true;
                    }

                    Log.i(TAG, "setMuteInXZInnerTeam  attachment.getType():" + attachment.getType() + ",isMeJoinTeam:" + isMeJoinTeam);
                    // A notification about someone else joining leaves the team's notify setting
                    // unchanged.
                    if (isMeJoinTeam) {
                        Team team = NimUIKit.getTeamProvider().getTeamById(message.getSessionId());
                        if (team != null) {
                            // Only sends a mute request when the team is not already muted, so
                            // repeated join notifications cause no repeat calls.
                            if (team.getMessageNotifyType() != TeamMessageNotifyTypeEnum.Mute) {//是否已经免打扰
                                Log.i(TAG, "setMuteInXZInnerTeam muteTeam request:" + message.getSessionId());
                                TeamMessageNotifyTypeEnum teamMessageNotifyTypeEnum = TeamMessageNotifyTypeEnum.Mute;
                                // The result is only logged; a failure is not retried and the team
                                // stays unmuted until another qualifying notification arrives.
                                NIMClient.getService(TeamService.class).muteTeam(message.getSessionId(), teamMessageNotifyTypeEnum).setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                        Log.i(TAG, "setMuteInXZInnerTeam suc tid:" + message.getSessionId());
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        Log.i(TAG, "setMuteInXZInnerTeam code:" + code);
                                    }

                                    @Override
                                    public void onException(Throwable exception) {
                                        Log.i(TAG, "setMuteInXZInnerTeam exception:" + exception.getMessage());
                                    }
                                });
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for every network method here: success tells the outcome, errMessage holds the
     * server message or a prefixed error, and info holds the response data on success, or null on
     * failure and for replyMsg.
     */
    public interface XZProblemMsgI<T> {
        void OnReponse(boolean success, String errMessage, T info);
    }


}
