/*
 * Parses the JSON of a custom IM message into one of the UI kit's attachment classes: the integer
 * under KEY_TYPE picks the class through a switch, and the object under KEY_DATA goes to that
 * attachment's fromJson. Some cases use literal numbers and others TYPE constants from the
 * attachment classes, so a constant equal to a literal would be a duplicate case label and fail
 * compilation. Any exception while parsing or filling is swallowed and yields null, as does a type
 * with no case.
 */
package com.talnelin.mdbh.main.nim.session;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.extension.attachment.AppraiseMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.CustomAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.DingAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.FasteningAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.FileNewMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.FinalDeal901Attachment;
import com.netease.nim.uikit.business.session.extension.attachment.FinalDeal902Attachment;
import com.netease.nim.uikit.business.session.extension.attachment.MultiMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.MultiRetweetAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.RecycleBagAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.RemindAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.ProblemAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.ReplyAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.RichTextMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.ShareMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.SingleOrMoreAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.XZProblemAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.YtoPushAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Turns the JSON of a custom message ({"type": n, "data": {...}}) back into the app's attachment of
 * that type. Unknown types and broken JSON give null, which the chat shows as an unsupported
 * message.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment;
        try {
            // For null input parseObject returns null, so the next line throws
            // NullPointerException, which the catch below turns into null.
            JSONObject object = JSON.parseObject(json);
            // getIntValue yields 0 for a missing key rather than throwing; 0 is not among the
            // literal cases.
            int type = object.getIntValue(CustomAttachment.KEY_TYPE);
            // data is null when the key is missing; whether fromJson then throws depends on the
            // attachment class, and a throw becomes null below.
            JSONObject data = object.getJSONObject(CustomAttachment.KEY_DATA);
            switch (type) {
                // Example: {"type":10,"data":{...}} builds a ReplyAttachment and passes it the
                // inner data object.
                case 10:
                    attachment = new ReplyAttachment();
                    break;
                case 20:
                    // ProblemAttachment alone takes the type in its constructor, here always 20.
                    attachment = new ProblemAttachment(type);
                    break;
                case DingAttachment.TYPE:
                    attachment = new DingAttachment();
                    break;
                case RemindAttachment.TYPE:
                    attachment = new RemindAttachment();
                    break;
                case 23:
                    attachment = new FasteningAttachment();
                    break;
                case 24:
                    attachment = new YtoPushAttachment();
                    break;
                case 25:
                    attachment = new SingleOrMoreAttachment();
                    break;
                case 26:
                    attachment = new ShareMsgAttachment();
                    break;
                case 27:
                    attachment = new AppraiseMsgAttachment();
                    break;
                case 28:
                    attachment = new MultiMsgAttachment();
                    break;
                case 29:
                    attachment = new RichTextMsgAttachment();
                    break;
                case 30:
                    attachment = new FileNewMsgAttachment();
                    break;
                case 31:
                    attachment = new XZProblemAttachment();
                    break;
                case RecycleBagAttachment.TYPE:
                    attachment = new RecycleBagAttachment();
                    break;
                case MultiRetweetAttachment.TYPE:
                    attachment = new MultiRetweetAttachment();
                    break;
                case 901:
                    attachment = new FinalDeal901Attachment();
                    break;
                case 902:
                    attachment = new FinalDeal902Attachment();
                    break;
                default:
                    // Returning inside the try skips fromJson, so an unknown type never builds an
                    // attachment.
                    return null;
            }
            // Runs after the switch so each case only has to choose the class; filling is shared.
            attachment.fromJson(data);
        } catch (Exception e) {
            // Catching Exception covers malformed JSON, a non-object top level and failures inside
            // fromJson, so no Exception escapes parse to the SDK.
            return null;
        }
        return attachment;
    }
}
