/*
 * Shows a preview of the message being replied to, as a strip inflated into the message list
 * container the first time show is called. show picks one of four preview blocks (text, picture or
 * video, file, audio) by message type, fills it, and tells the container proxy that the tip is
 * visible. The message passed to show is kept in msg; tapping a block passes it to the list
 * panel's reload. The clear button calls hide, which hides the strip and tells the proxy that the
 * reply target is now null. hide and isReplyLayoutVisibility also work before the first show,
 * because both check whether the strip was inflated.
 */
package com.netease.nim.uikit.business.session.module.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.extension.attachment.ReplyAttachment;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.util.FileIcons;
import com.netease.nim.uikit.business.util.ReplyUtils;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.widget.ControlClickSpanTextView;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.util.TeamUtil;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Holds the views of one reply tip; they are looked up once in init and reused by every later
 * show.
 */
public class ReplyTipLayout {
    private Context context;
    // view
    private View view;
    /**
     * Root of the inflated tip. It stays null until init runs, so show, hide and
     * isReplyLayoutVisibility use it as the sign that init has happened.
     */
    private RelativeLayout rl_reply_tip;
    private RelativeLayout rl_text;
    private TextView tv_name_text;
    private ControlClickSpanTextView tv_msg_reply;
    private RelativeLayout rl_pic;
    private TextView tv_name_pic;
    private MsgThumbImageView thumbnail_pic;
    private LinearLayout message_item_video_play;
    // file
    private RelativeLayout rl_file;
    private TextView tv_name_file;
    private ImageView fileIcon;
    private TextView fileNameLabel;
    private TextView fileStatusLabel;
    private ProgressBar progressBar;
    // audio
    private LinearLayout ll_audio;
    private TextView tv_name_audio;
    private TextView durationLabel;
    private ImageView animationView;
    private View unreadIndicator;
    private View containerViewAudio;
    // other
    private Container container;
    private MessageListPanelEx messageListPanelEx;
    private LinearLayout ll_clear;
    /**
     * Message from the latest show call, read by onclikInfo. It is null until show has been
     * called.
     */
    private IMMessage msg;

    /**
     * Only stores its arguments; no view is inflated or looked up until the first show.
     */
    public ReplyTipLayout(Context context, View view, Container container, MessageListPanelEx messageListPanelEx) {
        this.context = context;
        this.view = view;
        this.container = container;
        this.messageListPanelEx = messageListPanelEx;
    }

    /**
     * 初始化回复的消息
     */
    private void init() {
        // View.inflate with a non-null root attaches the tip to that container. A second init call
        // would add a second copy, which is why show only calls init while rl_reply_tip is null.
        ViewGroup viewById = view.findViewById(R.id.message_activity_list_view_container);
        View.inflate(context, R.layout.nim_reply_tip_layout, viewById);
        rl_reply_tip = viewById.findViewById(R.id.rl_reply_tip);

        // text
        rl_text = rl_reply_tip.findViewById(R.id.rl_text);
        tv_name_text = rl_reply_tip.findViewById(R.id.tv_name_text);
        tv_msg_reply = rl_reply_tip.findViewById(R.id.tv_msg_reply);
        // A cap of 10000 pixels is wider than any screen, so the layout, not this cap, limits the
        // name's width.
        tv_name_text.setMaxWidth(10000);
        // Long replied text is cut to three lines in the preview.
        tv_msg_reply.setMaxLines(3);
        tv_msg_reply.setMaxWidth(10000);

        // pic
        rl_pic = rl_reply_tip.findViewById(R.id.rl_pic);
        tv_name_pic = rl_reply_tip.findViewById(R.id.tv_name_pic);
        thumbnail_pic = rl_reply_tip.findViewById(R.id.message_item_thumb_thumbnail);
        message_item_video_play = rl_reply_tip.findViewById(R.id.message_item_video_play);
        tv_name_pic.setMaxWidth(10000);
        // Thumbnail height is kept between 50 and 100 dp, converted to pixels by dip2px, whatever
        // size show later sets.
        thumbnail_pic.setMaxHeight(ScreenUtil.dip2px(100));
        thumbnail_pic.setMinimumHeight(ScreenUtil.dip2px(50));

        // file
        rl_file = rl_reply_tip.findViewById(R.id.rl_file);
        tv_name_file = rl_reply_tip.findViewById(R.id.tv_name_file);
        fileIcon = rl_reply_tip.findViewById(R.id.message_item_file_icon_image);
        fileNameLabel = rl_reply_tip.findViewById(R.id.message_item_file_name_label);
        fileStatusLabel = rl_reply_tip.findViewById(R.id.message_item_file_status_label);
        progressBar = rl_reply_tip.findViewById(R.id.message_item_file_transfer_progress_bar);
        fileNameLabel.setMaxWidth(10000);

        // audio
        ll_audio = rl_reply_tip.findViewById(R.id.ll_audio);
        tv_name_audio = rl_reply_tip.findViewById(R.id.tv_name_audio);
        durationLabel = rl_reply_tip.findViewById(R.id.message_item_audio_duration);
        containerViewAudio = rl_reply_tip.findViewById(R.id.message_item_audio_container);
        unreadIndicator = rl_reply_tip.findViewById(R.id.message_item_audio_unread_indicator);
        animationView = rl_reply_tip.findViewById(R.id.message_item_audio_playing_animation);
        // Clears the background until layoutByDirection sets a direction-specific frame for an
        // audio message.
        animationView.setBackgroundResource(0);

        // The clear button only calls hide; it does not reload or change the list.
        ll_clear = rl_reply_tip.findViewById(R.id.ll_clear);

        // A tap on a preview block brings the replied message into view in the list.
        rl_text.setOnClickListener(v -> onclikInfo());
        rl_pic.setOnClickListener(v -> onclikInfo());
        rl_file.setOnClickListener(v -> onclikInfo());
        ll_audio.setOnClickListener(v -> onclikInfo());
        ll_clear.setOnClickListener(v -> hide());
    }


    /**
     * 根据消息的来源方向布局
     */
    private void layoutByDirection(IMMessage message) {
        // Incoming audio puts the icon on the left, the duration on the right, uses the left
        // bubble with black text and pads the left side more (15 dp against 10). Outgoing mirrors
        // all of this, uses white text and hides the unread dot. The incoming branch leaves the
        // dot's visibility as it was.
        if (message.getDirect() == MsgDirectionEnum.In) {
            ReplyUtils.setGravity(animationView, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            ReplyUtils.setGravity(durationLabel, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            // 设置语音消息背景
            containerViewAudio.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
            containerViewAudio.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            // A single animation frame is set as a static background; nothing here starts the
            // animation.
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left_3);   // 设置播放动画
            durationLabel.setTextColor(Color.BLACK);
        } else {
            ReplyUtils.setGravity(animationView, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            ReplyUtils.setGravity(durationLabel, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            unreadIndicator.setVisibility(View.GONE);
            // 设置语音消息背景
            containerViewAudio.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
            containerViewAudio.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_right_3); // 设置播放动画
            durationLabel.setTextColor(Color.WHITE);
        }
        // The cast expects an audio attachment; show calls this method only for MsgTypeEnum.audio.
        // A null attachment leaves the width and duration from the previous audio preview.
        AudioAttachment audio = (AudioAttachment) message.getAttachment();
        if (audio != null) {
            long duration = audio.getDuration();
            ReplyUtils.setAudioBubbleWidth(duration, containerViewAudio);    // 根据语音长度设置语音显示框宽度
            // Milliseconds become whole seconds for the label, for example 5" for a five-second
            // clip. A negative result leaves the label empty.
            long s = TimeUtil.getSecondsByMilliseconds(duration);
            if (s >= 0) {
                durationLabel.setText(s + "\"");
            } else {
                durationLabel.setText("");
            }
        }
    }

    /**
     * Marks the panel for a double load and then reloads it around msg. The order matters because
     * the flag must be set before reload runs. Any exception is printed and swallowed, so a failed
     * jump leaves the list as it was.
     */
    private void onclikInfo() {
        try {
            messageListPanelEx.setDoubleLoad(true);
            messageListPanelEx.reload(container, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The proxy is told that the reply is cleared even when the strip was never inflated, so
     * container.proxy must not be null.
     */
    public void hide() {
        if (null != rl_reply_tip) {
            rl_reply_tip.setVisibility(View.GONE);
        }
        container.proxy.onReplyMessage(null);
        container.proxy.onReplyTipVisibility(false);
    }

    /**
     * Returns false before the first show, since rl_reply_tip is still null.
     */
    public boolean isReplyLayoutVisibility() {
        return null != rl_reply_tip && rl_reply_tip.getVisibility() == View.VISIBLE;
    }

    /**
     * 显示被回复的消息
     */
    public void show(IMMessage message) {
        // Lazy setup: views exist only after the first call.
        if (null == rl_reply_tip) {
            init();
        }
        try {
            rl_reply_tip.setVisibility(View.VISIBLE);
            // The proxy is told that the tip is visible before the content is filled. If a later
            // step throws, the strip stays visible with whatever the blocks last held.
            container.proxy.onReplyTipVisibility(true);
            String replyName = TeamUtil.getReplyName(message);
            MsgTypeEnum msgTypeEnum = message.getMsgType();
            // Each branch sets the visibility of all five views because the views are reused
            // between calls; leaving one out would keep showing the previous message's block.
            if (msgTypeEnum == MsgTypeEnum.text) {
                rl_text.setVisibility(View.VISIBLE);
                rl_pic.setVisibility(View.GONE);
                message_item_video_play.setVisibility(View.GONE);
                rl_file.setVisibility(View.GONE);
                ll_audio.setVisibility(View.GONE);
                tv_name_text.setText(replyName + "：");
                MoonUtil.identifyFaceExpression(context, tv_msg_reply, message.getContent(), ImageSpan.ALIGN_BOTTOM);
            } else if (message.getMsgType() == MsgTypeEnum.custom && null != message.getAttachment() && message.getAttachment() instanceof ReplyAttachment) {
                rl_text.setVisibility(View.VISIBLE);
                rl_pic.setVisibility(View.GONE);
                message_item_video_play.setVisibility(View.GONE);
                rl_file.setVisibility(View.GONE);
                ll_audio.setVisibility(View.GONE);
                tv_name_text.setText(replyName + "：");
                MoonUtil.identifyFaceExpression(context, tv_msg_reply, ((ReplyAttachment) message.getAttachment()).getMsgContent(), ImageSpan.ALIGN_BOTTOM);
            } else if (msgTypeEnum == MsgTypeEnum.image) {
                rl_text.setVisibility(View.GONE);
                rl_pic.setVisibility(View.VISIBLE);
                message_item_video_play.setVisibility(View.GONE);
                rl_file.setVisibility(View.GONE);
                ll_audio.setVisibility(View.GONE);
                tv_name_pic.setText(replyName + "：");

                // The size from setImageSize is halved for the layout params, so a computed
                // 400×300 becomes 200×150 before the 50–100 dp height bounds apply.
                ImageUtil.ImageSize imageSize = ReplyUtils.setImageSize(thumbnail_pic, message);
                ReplyUtils.setLayoutParams(imageSize.width / 2, imageSize.height / 2, thumbnail_pic);

                final ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                if (attachment != null) {
                    // Images load from the attachment's remote URL; a null attachment leaves the
                    // previous picture in the view.
                    Glide.with(context).load(attachment.getUrl()).into(thumbnail_pic);
                }
            } else if (msgTypeEnum == MsgTypeEnum.video) {
                rl_text.setVisibility(View.GONE);
                rl_pic.setVisibility(View.VISIBLE);
                // Video reuses the picture block and adds the play overlay on top of the
                // thumbnail.
                message_item_video_play.setVisibility(View.VISIBLE);
                rl_file.setVisibility(View.GONE);
                ll_audio.setVisibility(View.GONE);
                tv_name_pic.setText(replyName + "：");

                ImageUtil.ImageSize imageSize = ReplyUtils.setImageSize(thumbnail_pic, message);
                ReplyUtils.setLayoutParams(imageSize.width / 2, imageSize.height / 2, thumbnail_pic);

                VideoAttachment videoAttachment = (VideoAttachment) message.getAttachment();
                if (videoAttachment != null) {
                    // Thumbnail source order: local thumbnail path first, then thumbnail URL, and
                    // otherwise frame 0 of the video URL, center-cropped.
                    String path = videoAttachment.getThumbPath();
                    String url = videoAttachment.getThumbUrl();
                    if (!TextUtils.isEmpty(path)) {
                        Glide.with(thumbnail_pic.getContext())
                                .load(path)
                                .into(thumbnail_pic);
                    } else if (!TextUtils.isEmpty(url)) {
                        Glide.with(thumbnail_pic.getContext())
                                .load(url)
                                .into(thumbnail_pic);

                    } else {
                        Glide.with(thumbnail_pic.getContext())
                                .setDefaultRequestOptions(new RequestOptions()
                                        .frame(0)
                                        .centerCrop())
                                .load(videoAttachment.getUrl())
                                .into(thumbnail_pic);
                    }
                }
            } else if (msgTypeEnum == MsgTypeEnum.audio) {
                rl_text.setVisibility(View.GONE);
                rl_pic.setVisibility(View.GONE);
                message_item_video_play.setVisibility(View.GONE);
                rl_file.setVisibility(View.GONE);
                ll_audio.setVisibility(View.VISIBLE);
                tv_name_audio.setText(replyName + "：");
                // Audio shows no waveform, only the direction-styled bubble and its duration.
                layoutByDirection(message);
            } else if (msgTypeEnum == MsgTypeEnum.file) {
                rl_text.setVisibility(View.GONE);
                rl_pic.setVisibility(View.GONE);
                message_item_video_play.setVisibility(View.GONE);
                rl_file.setVisibility(View.VISIBLE);
                ll_audio.setVisibility(View.GONE);
                tv_name_file.setText(replyName + "：");
                final FileAttachment fileAttachment = (FileAttachment) message.getAttachment();
                if (fileAttachment != null) {
                    // 文件类型图标
                    fileIcon.setImageResource(FileIcons.smallIcon(fileAttachment.getDisplayName()));
                    fileNameLabel.setText(fileAttachment.getDisplayName());
                    // Always shows the status label and hides the progress bar, because the tip
                    // never shows a transfer in progress.
                    fileStatusLabel.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    ReplyUtils.updateFileStatusLabelTipLayout(context, fileAttachment, fileStatusLabel);
                }
            } else {
                // Unsupported types hide all blocks, but the strip itself stays visible with the
                // proxy already told it is.
                rl_text.setVisibility(View.GONE);
                rl_pic.setVisibility(View.GONE);
                message_item_video_play.setVisibility(View.GONE);
                rl_file.setVisibility(View.GONE);
                ll_audio.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Assigned after the try block, so even when rendering failed, tapping a block reloads
        // toward this message.
        msg = message;
    }
}
