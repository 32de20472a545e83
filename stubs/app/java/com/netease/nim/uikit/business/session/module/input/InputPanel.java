// Stand-in for NetEase's IM UI kit fork (the chat screen's input panel, missing from the repo): the
// reply it sends when a message is quoted, its entry to the problem orders that @ the user, and the
// problem-order reply page it keeps open, one at a time, for the cards of the chat.
package com.netease.nim.uikit.business.session.module.input;

import android.view.View;
import com.netease.nim.uikit.business.session.extension.attachment.ReplyAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.ReplyContent;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.team.dialog.WithMeDeatilDialogByH5;
import com.netease.nim.uikit.business.team.dialog.WithMeDialog;
import com.netease.nim.uikit.presenter.XZProblemMsgPresenter;
import com.netease.nim.uikit.util.TeamUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.List;

public class InputPanel {
    public static WithMeDeatilDialogByH5 withMeDeatilDialogByH5;

    /** The reply, saying text, to the quoted message, in the container's session. */
    public static IMMessage createReplyMessage(Container container, IMMessage quoted, String text) {
        ReplyContent content = new ReplyContent();
        content.setFromNick(TeamUtil.getReplyName(quoted));
        content.setScene(container.sessionType == SessionTypeEnum.P2P ? "p2p" : "team");
        content.setTime(quoted.getTime());
        MsgAttachment attachment = quoted.getAttachment();
        if (attachment instanceof FileAttachment) {
            FileAttachment file = (FileAttachment) attachment;
            content.setUrl(file.getUrl());
            content.setExt(file.getExtension());
            content.setFileName(file.getDisplayName());
            content.setFileLength(file.getSize());
        }
        if (attachment instanceof ImageAttachment) {
            content.setType("image");
            content.setW(((ImageAttachment) attachment).getWidth());
            content.setH(((ImageAttachment) attachment).getHeight());
        } else if (attachment instanceof VideoAttachment) {
            content.setType("video");
            content.setThumbUrl(((VideoAttachment) attachment).getThumbUrl());
            content.setW(((VideoAttachment) attachment).getWidth());
            content.setH(((VideoAttachment) attachment).getHeight());
        } else if (attachment instanceof AudioAttachment) {
            content.setType("audio");
            content.setDur(((AudioAttachment) attachment).getDuration());
        } else if (attachment instanceof FileAttachment) {
            content.setType("file");
        } else {
            content.setType("text");
            content.setText(attachment instanceof ReplyAttachment ? ((ReplyAttachment) attachment).getMsgContent() : quoted.getContent());
        }
        ReplyAttachment reply = new ReplyAttachment();
        reply.setReplyContent(content);
        reply.setMsgContent(text);
        return MessageBuilder.createCustomMessage(container.account, container.sessionType, text, reply, new CustomMessageConfig());
    }

    /**
     * Shows the entry to the problem orders that @ the user when the inner team's messages hold one,
     * and opens their list from it.
     */
    public static void bindWithMe(Container container, View entry, List<IMMessage> messages) {
        boolean inner = XZProblemMsgPresenter.isInnerTeam(container.sessionType, container.account);
        boolean aitMe = false;
        for (IMMessage message : messages) {
            aitMe |= XZProblemMsgPresenter.isXZAitMeMsg(inner, message);
        }
        entry.setVisibility(aitMe ? View.VISIBLE : View.GONE);
        entry.setOnClickListener(v -> new WithMeDialog(container, container.activity).builder().showMy());
    }
}
