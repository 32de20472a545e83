/*
 * Sizing and labelling helpers for reply message bubbles. Audio bubbles get a width that grows
 * with duration between bounds taken from the screen. Thumbnails take their bounds from the image,
 * video or reply attachment, are fitted between the image edge limits by ImageUtil, are applied to
 * the view, and show a placeholder drawable. File rows get a size label plus a downloaded or
 * not-downloaded label. The edge getters read ScreenUtil's screen sizes, so those must be set
 * before any of this runs.
 */
package com.netease.nim.uikit.business.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.extension.attachment.ReplyAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.ReplyContent;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ReplyUtils
{
    public static int maskBg() {
        return R.drawable.nim_message_item_round_bg;
    }


    /**
     * Maps a duration in seconds to a bubble width; maxTtme is the duration beyond which the full
     * width is used.
     */
    public static int calculateBubbleWidth(long duration, int maxTtme) {
        int maxW = getAudioMaxEdge();
        int minW = getAudioMinEdge();
        int w = 0;

        // A zero or negative duration uses minW. A duration up to maxTtme follows an arctangent
        // curve: 10 s gives atan(1) = PI/4, and PI/4 times 2/PI is 0.5, so the width lands halfway
        // between minW and maxW. Longer durations use maxW.
        if (duration <= 0) {
            w = minW;
        } else if (duration > 0 && duration <= maxTtme) {
            // 0.6366197723675814 = 2 / PI, scales atan into [0, 1)
            w = (int) (minW + ((maxW) - (minW)) * 0.6366197723675814 * Math.atan(duration / 10.0));
        } else {
            w = maxW;
        }

        // Clamping keeps the result within [minW, maxW] whichever branch produced it.
        w = w < minW ? minW : w > maxW ? maxW : w;

        return w;
    }

    public static int getAudioMaxEdge() {
        // The maximum is 60% of the shorter screen edge, for example 432 px when screenMin is 720.
        return (int) (ScreenUtil.screenMin * 0.60);
    }

    public static int getAudioMinEdge() {
        // The minimum is 0.75 * 0.25 = 18.75% of the shorter edge, for example 135 px when
        // screenMin is 720.
        return (int) (ScreenUtil.screenMin * 0.75 *0.25);
    }

    public static int getImageMaxEdge() {
        // The image maximum is 0.515625 of the screen width, for example 371 px on a 720 px wide
        // screen.
        return (int) (ScreenUtil.screenWidth * 0.515625);
    }

    public static int getImageMinEdge() {
        // The image minimum is 0.2375 of the screen width, for example 171 px on a 720 px wide
        // screen.
        return (int) (ScreenUtil.screenWidth * 0.25 * 0.95);
    }

    public static void setAudioBubbleWidth(long duration, View bubbleLayout) {
        // The duration arrives in milliseconds and is converted to seconds before sizing. The
        // configured audioRecordMaxTime is the point past which the bubble is full width.
        long currentMaxAudioLength = TimeUtil.getSecondsByMilliseconds(duration);
        int w = calculateBubbleWidth(currentMaxAudioLength, NimUIKitImpl.getOptions().audioRecordMaxTime);
        ViewGroup.LayoutParams params = bubbleLayout.getLayoutParams();
        params.width = w;
        bubbleLayout.setLayoutParams(params);
    }

    public static ImageUtil.ImageSize setImageSize(MsgThumbImageView thumbNail, IMMessage message) {
        // 设置大小
        int[] bounds = null;
        if (message.getMsgType() == MsgTypeEnum.image) {
            ImageAttachment attachment = (ImageAttachment) message.getAttachment();
            bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
        } else if (message.getMsgType() == MsgTypeEnum.video) {
            VideoAttachment attachment = (VideoAttachment) message.getAttachment();
            bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
        }
        else if (message.getMsgType() == MsgTypeEnum.custom) {
            // Any custom message is cast to ReplyAttachment here. Reply dimensions that are zero
            // or negative fall back to 120 x 160 dp, one side at a time.
            ReplyAttachment attachment = (ReplyAttachment) message.getAttachment();
            int img_w_sr =  attachment.getReplyContent().getW();
            int img_h_sr =  attachment.getReplyContent().getH();
            if (attachment.getReplyContent().getW() <= 0)
                img_w_sr = ScreenUtil.dip2px(120);
            if (attachment.getReplyContent().getH() <= 0)
                img_h_sr = ScreenUtil.dip2px(160);

            bounds = new int[]{img_w_sr, img_h_sr};
        }
        else {
            // Any other message type uses a default 120 x 160 dp box.
            bounds = new int[]{ScreenUtil.dip2px(120),  ScreenUtil.dip2px(160)};
        }

        ImageUtil.ImageSize imageSize = null;
        if (bounds != null) {

            imageSize = ImageUtil.getThumbnailDisplaySize(bounds[0], bounds[1], getImageMaxEdge(), getImageMinEdge());
            setLayoutParams(imageSize.width, imageSize.height, thumbNail);
        }

        // After the thumbnail is resized, it shows the default image inside the rounded mask from
        // maskBg.
        thumbNail.loadAsResource(R.drawable.nim_image_default, maskBg());

        return imageSize;
    }



    public static void setGravity(View bubbleLayout, int layoutGravity) {
        // The cast requires the bubble to carry FrameLayout params. Gravity is changed on the
        // existing params object, and setLayoutParams is not called here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bubbleLayout.getLayoutParams();
        params.gravity = layoutGravity;
    }

    /**
     * ****************************** 更新文件布局中的状态 *****************************
     */

    public static void updateFileStatusLabel(Context context, IMMessage message, ReplyContent c, TextView payload) {

        StringBuilder content = new StringBuilder();
        // The label reads as the formatted size, two spaces, then the downloaded or not-downloaded
        // text.
        content.append(FileUtil.formatFileSize(c.getFileLength()));
        content.append("  ");

        CustomMessageConfig config = new CustomMessageConfig();

        IMMessage content_msg = null;
        FileAttachment attachment = new FileAttachment();
        attachment.setUrl(c.getUrl());
        attachment.setExtension(c.getExt());
        // A missing or empty file name falls back to a placeholder display name.
        attachment.setDisplayName(StringUtil.isEmpty(c.getFileName())? "未命名" : c.getFileName());

        // A local custom message is built around the file attachment so the SDK can supply its
        // save path; nothing is sent here.
        content_msg = MessageBuilder.createCustomMessage(message.getSessionId(), message.getSessionType(), message.getContent(), attachment, config);
        // The attachment is read back from the built message, and its save path decides which
        // status text is appended.
        attachment = (FileAttachment)content_msg.getAttachment();



        if (AttachmentStore.isFileExist(attachment.getPathForSave())) {// 已下载
            content.append(context.getString(R.string.file_transfer_state_downloaded));
        } else {
            content.append(context.getString(R.string.file_transfer_state_undownload));
        }

        payload.setText(content.toString());
    }

    /**
     * Builds the same label as updateFileStatusLabel, but directly from an existing
     * FileAttachment's size and save path.
     */
    public static void updateFileStatusLabelTipLayout(Context context, FileAttachment attachment, TextView payload) {
        StringBuilder content = new StringBuilder();
        content.append(FileUtil.formatFileSize(attachment.getSize()));
        content.append("  ");

        if (AttachmentStore.isFileExist(attachment.getPathForSave())) {// 已下载
            content.append(context.getString(R.string.file_transfer_state_downloaded));
        } else {
            content.append(context.getString(R.string.file_transfer_state_undownload));
        }

        payload.setText(content.toString());
    }

    /**
     * ****************************** set size *****************************
     */

    public static void setLayoutParams(int w, int h, View... views) {
        ViewGroup.LayoutParams imageParams;
        // Applies the same width and height to each view; every view passed in must already have
        // layout params.
        for (View v : views) {
            imageParams = v.getLayoutParams();
            imageParams.width = w;
            imageParams.height = h;
            v.setLayoutParams(imageParams);
        }
    }
}
