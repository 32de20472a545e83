/*
 * Runs the SDK's local anti-spam check on a message's text and reports whether the message may be
 * sent. For a reply message, the text is read from its ReplyAttachment and any replacement is
 * written back there. For other messages, the message content itself is used.
 */
package com.netease.nim.uikit.business.util;

import com.netease.nim.uikit.business.session.extension.attachment.ReplyAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

public class AntiSpamUtil {

    public static boolean checkLocalAntiSpamIn(IMMessage message) {
        String text;
        if (isReplyMsg(message))
            text = ((ReplyAttachment)message.getAttachment()).getMsgContent();
        else
            text = message.getContent();
        LocalAntiSpamResult result = NIMClient.getService(MsgService.class).checkLocalAntiSpam(text, "**");
        // A null result counts as operator 0, which falls to the default branch and allows
        // sending.
        int operator = result == null ? 0 : result.getOperator();
        switch (operator) {
            // Operator 1 means the SDK returned the text with matches replaced by "**". The
            // replaced text is written back to wherever the original was read from.
            case 1:
                if(isReplyMsg(message)){
                    ReplyAttachment attachment =  ((ReplyAttachment)message.getAttachment());
                    attachment.setMsgContent(result.getContent());
                    message.setAttachment(attachment);
                }else message.setContent(result.getContent());
                return true; // message's text content has been changed.
            case 2:
                // matched content blocks the message
                return false;
            // Operator 3 lets the message go but flags it for client-side anti-spam.
            case 3:
                message.setClientAntiSpam(true);
                return true;
            default:
                return true;
        }
    }

    private static boolean isReplyMsg(IMMessage message) {
        // A null message is never treated as a reply; only custom-type messages whose attachment
        // is a ReplyAttachment count.
        if (message == null) return false;
        return message.getMsgType() != null && message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null && message.getAttachment() instanceof ReplyAttachment;
    }

}
