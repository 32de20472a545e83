/*
 * Static helpers that turn a team-related SystemMessage into display text, a need-action flag, a
 * result label and a label color. They read only the message's type, status, target team and
 * content.
 */
package com.talnelin.nim.im.main.helper;

import android.text.TextUtils;
import android.widget.TextView;

import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.talnelin.nim.R;

/**
 * Texts and state of the verification notices (team applications and their answers) that the
 * system-message screen and the conversation list show.
 */
public class MessageHelper {

    public static String getVerifyNotificationText(SystemMessage message) {
        String teamName = TeamHelper.getTeamName(message.getTargetId());
        // Example: team A with the postscript hi gives 申请加入群 A，附言：hi; an empty or null postscript
        // leaves just the first part.
        if (message.getType() == SystemMessageType.ApplyJoinTeam) {
            String text = "申请加入群 " + teamName;
            return TextUtils.isEmpty(message.getContent()) ? text : text + "，附言：" + message.getContent();
        }
        if (message.getType() == SystemMessageType.RejectTeamApply) {
            return "拒绝了你加入群 " + teamName + " 的申请";
        }
        // Other types show the raw content, which can be null.
        return message.getContent();
    }

    /** Applications wait for the owner's or a manager's answer. */
    public static boolean isVerifyMessageNeedDeal(SystemMessage message) {
        // Rejections and every other type return false.
        return message.getType() == SystemMessageType.ApplyJoinTeam;
    }

    public static String getVerifyNotificationDealResult(SystemMessage message) {
        if (message.getStatus() == SystemMessageStatus.passed) {
            return "已同意";
        } else if (message.getStatus() == SystemMessageStatus.declined) {
            return "已拒绝";
        } else if (message.getStatus() == SystemMessageStatus.ignored) {
            return "已忽略";
        } else if (message.getStatus() == SystemMessageStatus.expired) {
            return "已过期";
        }
        // Any other status reads as 未处理.
        return "未处理";
    }

    public static void setVerifyNotificationDealColor(SystemMessage message, TextView view) {
        // Only a declined notice uses im_badge; every other status gets color_999999.
        int color = message.getStatus() == SystemMessageStatus.declined ? R.color.im_badge : R.color.color_999999;
        view.setTextColor(view.getContext().getResources().getColor(color));
    }
}
