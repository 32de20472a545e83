/*
 * Renders a chat message whose attachment is a reply. It shows the quoted content as text, an
 * image, a video thumbnail, an audio bubble or a file, followed by the reply's own text and an
 * optional grid of reply images. bindContentView reads the ReplyAttachment and its ReplyContent,
 * then switches on the content type string. The matching section is made visible, the others are
 * hidden, and click and long-click handlers are wired. For audio, getMsgAudio builds a playable
 * message into msgAudio, and the shared MessageAudioControl plays it and reports back through
 * onPlayListener. That listener acts only when the uuid tag set in controlPlaying matches.
 * inflateContentView must run before bindContentView, which uses the views it looks up.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.ShowPicActivityNim;
import com.netease.nim.uikit.business.session.activity.WatchVideoActivity;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.extension.attachment.ReplyAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.ReplyContent;
import com.netease.nim.uikit.business.util.FileIcons;
import com.netease.nim.uikit.business.util.ReplyUtils;
import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.widget.ControlClickSpanTextView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

/**
 * 内容是自定义消息类型
 */

public class ReplyViewHolderCustom extends MsgViewHolderBase {
    /**
     * Outer container of the reply. Its background is set to white for received messages and
     * transparent for sent ones at the end of bindContentView.
     */
    private LinearLayout ll_reply_custom;
    /**
     * Divider whose color follows direction: grey when received, blue when sent.
     */
    private View v_line_1;

    /**
     * Text section. tv_msg shows the reply's own message for every type, while tv_msg_reply shows
     * the quoted text only in the "text" case.
     */
    private RelativeLayout rl_text;
    private TextView tv_name_text;
    private ControlClickSpanTextView tv_msg;
    private ControlClickSpanTextView tv_msg_reply;

    /**
     * Shared by the image and video cases. message_item_video_play is an overlay made visible only
     * for video.
     */
    private RelativeLayout rl_pic;
    private TextView tv_name_pic;
    private MsgThumbImageView thumbnail_pic;
    private LinearLayout message_item_video_play;

    /**
     * File section. The progress bar is always hidden in this class, and only the status label is
     * shown.
     */
    private RelativeLayout rl_file;
    private TextView tv_name_file;
    private ImageView fileIcon;
    private TextView fileNameLabel;
    private TextView fileStatusLabel;
    private ProgressBar progressBar;

    /**
     * Audio section views, driven by layoutByDirection, controlPlaying and the play/stop helpers.
     */
    private LinearLayout ll_audio;
    private TextView tv_name_audio;
    private TextView durationLabel;
    private View containerView;
    private View unreadIndicator;
    private ImageView animationView;
    /**
     * Obtained once per holder from MessageAudioControl.getInstance(context) and compared by
     * reference in isMessagePlaying.
     */
    private MessageAudioControl audioControl;
    /**
     * Playable message built from the quoted audio. getMsgAudio keeps the same instance while the
     * url is unchanged, so isMessagePlaying can match it against the audio currently playing
     * across rebinds.
     */
    private IMMessage msgAudio;

    /**
     * view_img1 holds a lone reply image. view_img_mul receives one inflated row per three images
     * when there are two or more.
     */
    private ImageView view_img1;
    private LinearLayout view_img_mul;

    public ReplyViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_reply_item_custom;
    }

    @Override
    public void inflateContentView() {
        // Each lookup must succeed for its section, because bindContentView uses these fields
        // without null checks apart from audioControl.
        ll_reply_custom = findViewById(R.id.ll_reply_custom);
        v_line_1 = findViewById(R.id.v_line_1);

        rl_text = findViewById(R.id.rl_text);
        tv_name_text = findViewById(R.id.tv_name_text);
        tv_msg = findViewById(R.id.tv_msg);
        tv_msg_reply = findViewById(R.id.tv_msg_reply);

        rl_pic = findViewById(R.id.rl_pic);
        tv_name_pic = findViewById(R.id.tv_name_pic);
        thumbnail_pic = findViewById(R.id.message_item_thumb_thumbnail);
        message_item_video_play = findViewById(R.id.message_item_video_play);

        rl_file = findViewById(R.id.rl_file);
        tv_name_file = findViewById(R.id.tv_name_file);
        fileIcon = findViewById(R.id.message_item_file_icon_image);
        fileNameLabel = findViewById(R.id.message_item_file_name_label);
        fileStatusLabel = (TextView) view.findViewById(R.id.message_item_file_status_label);
        progressBar = (ProgressBar) view.findViewById(R.id.message_item_file_transfer_progress_bar);

        ll_audio = findViewById(R.id.ll_audio);
        tv_name_audio = findViewById(R.id.tv_name_audio);
        durationLabel = findViewById(R.id.message_item_audio_duration);
        containerView = findViewById(R.id.message_item_audio_container);
        unreadIndicator = findViewById(R.id.message_item_audio_unread_indicator);
        animationView = findViewById(R.id.message_item_audio_playing_animation);
        // Clears the audio background until layoutByDirection sets an animation list. play and
        // stop only act when the background is an AnimationDrawable, so both do nothing while it
        // is cleared.
        animationView.setBackgroundResource(0);

        audioControl = MessageAudioControl.getInstance(context);

        view_img1 = findViewById(R.id.view_img1);
        view_img_mul = findViewById(R.id.view_img_mul);
    }

    @Override
    public void bindContentView() {
        // All binding runs inside one try. An exception anywhere leaves the views partly updated
        // and is only printed.
        try {
            ReplyAttachment attachment = null;
            // A message whose attachment is not a ReplyAttachment, or whose reply content is null,
            // returns early and leaves the views as previously bound.
            if (message.getAttachment() instanceof ReplyAttachment) {
                attachment = (ReplyAttachment) message.getAttachment();
            }
            if (attachment == null) {
                return;
            }

            // 消息
            ReplyContent replyContent = attachment.getReplyContent();
            if (replyContent == null) {
                return;
            }

            // A null or empty type is mapped to "", which falls into the default case and hides
            // every quoted-content section.
            String type = TextUtils.isEmpty(replyContent.getType()) ? "" : replyContent.getType();
            // type=text  type=image  type=video（显示缩略图）  type=audio  type=file
            switch (type) {
                case "text":
                    rl_text.setVisibility(View.VISIBLE);
                    rl_pic.setVisibility(View.GONE);
                    message_item_video_play.setVisibility(View.GONE);
                    rl_file.setVisibility(View.GONE);
                    ll_audio.setVisibility(View.GONE);

                    // The sender nickname is followed by a full-width colon, the same in every
                    // case.
                    tv_name_text.setText(replyContent.getFromNick() + "：");
                    // MoonUtil renders emoji in the quoted text. LinkMovementMethod is needed so
                    // clickable spans in the text respond to taps.
                    MoonUtil.identifyFaceExpression(context, tv_msg_reply, replyContent.getText(), 0);
                    tv_msg_reply.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_msg_reply.setOnLongClickListener(longClickListener);
                    break;
                case "image":
                    rl_text.setVisibility(View.GONE);
                    rl_pic.setVisibility(View.VISIBLE);
                    message_item_video_play.setVisibility(View.GONE);
                    rl_file.setVisibility(View.GONE);
                    ll_audio.setVisibility(View.GONE);

                    tv_name_pic.setText(replyContent.getFromNick() + "：");
                    // Sizes the thumbnail from the current message before loading, so the image
                    // fills a box of the computed size.
                    ReplyUtils.setImageSize(thumbnail_pic, message);
                    String imgUrl = replyContent.getUrl();
                    Glide.with(context).load(imgUrl).into(thumbnail_pic);

                    // Opens the picture viewer with a one-element url array holding only the
                    // quoted image.
                    thumbnail_pic.setOnClickListener(view -> {
                        Intent intent = new Intent(context, ShowPicActivityNim.class);
                        String[] urlArr = new String[1];
                        urlArr[0] = replyContent.getUrl();
                        intent.putExtra("imgUrlArr", urlArr);
                        intent.putExtra("isShowBtn", true);
                        context.startActivity(intent);
                    });

                    thumbnail_pic.setOnLongClickListener(longClickListener);
                    break;
                case "video":
                    rl_text.setVisibility(View.GONE);
                    rl_pic.setVisibility(View.VISIBLE);
                    message_item_video_play.setVisibility(View.VISIBLE);
                    rl_file.setVisibility(View.GONE);
                    ll_audio.setVisibility(View.GONE);

                    tv_name_pic.setText(replyContent.getFromNick() + "：");
                    // The thumbnail source is the cover url when StringUtil accepts it. Otherwise
                    // Glide decodes frame 0 of the video url.
                    ReplyUtils.setImageSize(thumbnail_pic, message);
                    String thumbUrl = replyContent.getThumbUrl();
                    if (StringUtil.isStringValid(thumbUrl)) {
                        Glide.with(context).load(thumbUrl).into(thumbnail_pic);
                    } else { // 没有封面图时取视频首帧
                        Glide.with(thumbnail_pic.getContext())
                                .setDefaultRequestOptions(new RequestOptions().frame(0).centerCrop())
                                .load(replyContent.getUrl())
                                .into(thumbnail_pic);
                    }

                    // Wraps the quoted url and extension in a VideoAttachment. It places that
                    // inside a temporary custom message in this message's session, with this
                    // message's content, for WatchVideoActivity.
                    thumbnail_pic.setOnClickListener(view -> {
                        CustomMessageConfig config = new CustomMessageConfig();
                        VideoAttachment videoAttachment = new VideoAttachment();
                        videoAttachment.setUrl(replyContent.getUrl());
                        videoAttachment.setExtension(replyContent.getExt());
                        IMMessage msgVideo = MessageBuilder.createCustomMessage(message.getSessionId(), message.getSessionType(), message.getContent(), videoAttachment, config);
                        WatchVideoActivity.start(context, msgVideo, false);
                    });

                    thumbnail_pic.setOnLongClickListener(longClickListener);
                    break;
                case "audio":
                    rl_text.setVisibility(View.GONE);
                    rl_pic.setVisibility(View.GONE);
                    message_item_video_play.setVisibility(View.GONE);
                    rl_file.setVisibility(View.GONE);
                    ll_audio.setVisibility(View.VISIBLE);
                    tv_name_audio.setText(replyContent.getFromNick() + "：");

                    // Order matters. msgAudio must exist before controlPlaying compares it with
                    // the playing audio, and layoutByDirection installs the animation background
                    // that play and stop rely on.
                    getMsgAudio(replyContent);
                    layoutByDirection();
                    controlPlaying(replyContent);
                    ll_audio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For an incoming attachment that is not yet transferred, playback is
                            // skipped. A download is requested only when the status is fail or
                            // def, so any other untransferred status just returns.
                            if (audioControl != null) {
                                if (msgAudio.getDirect() == MsgDirectionEnum.In &&
                                        msgAudio.getAttachStatus() != AttachStatusEnum.transferred) {
                                    // 接收到但还没下载
                                    if (msgAudio.getAttachStatus() == AttachStatusEnum.fail
                                            || msgAudio.getAttachStatus() == AttachStatusEnum.def) {
                                        NIMClient.getService(MsgService.class).downloadAttachment(msgAudio, false);
                                    }
                                    return;
                                }


                                // 收的消息
                                if (msgAudio.getStatus() != MsgStatusEnum.read) {
                                    unreadIndicator.setVisibility(View.GONE);
                                }

                                // Restores the animation-list background, which stop may have
                                // swapped for a static frame, before asking the controller to
                                // play.
                                initPlayAnim();

                                // Starts playback after a delay of 500, with onPlayListener
                                // receiving the callbacks. Auto-play of the next audio is on
                                // unless the UI kit option disableAutoPlayNextAudio is set.
                                audioControl.startPlayAudioDelay(500, msgAudio, onPlayListener);
                                audioControl.setPlayNext(!NimUIKitImpl.getOptions().disableAutoPlayNextAudio, adapter, msgAudio);
                            }
                        }
                    });

                    ll_audio.setOnLongClickListener(longClickListener);
                    break;
                case "file":
                    rl_text.setVisibility(View.GONE);
                    rl_pic.setVisibility(View.GONE);
                    message_item_video_play.setVisibility(View.GONE);
                    rl_file.setVisibility(View.VISIBLE);
                    ll_audio.setVisibility(View.GONE);
                    tv_name_file.setText(replyContent.getFromNick() + "：");

                    // The icon is chosen from the file name. Both the label and the click handler
                    // fall back to "未命名" when the name is empty.
                    fileIcon.setImageResource(FileIcons.smallIcon(replyContent.getFileName()));
                    fileNameLabel.setText(StringUtil.isEmpty(replyContent.getFileName()) ? "未命名" : replyContent.getFileName());
                    rl_file.setOnClickListener(view -> {
                        CustomMessageConfig config = new CustomMessageConfig();
                        FileAttachment att = new FileAttachment();
                        att.setUrl(replyContent.getUrl());
                        att.setExtension(replyContent.getExt());
                        String fileName = StringUtil.isEmpty(replyContent.getFileName()) ? "未命名" : replyContent.getFileName();
                        att.setDisplayName(fileName);
                        IMMessage msgFile = MessageBuilder.createCustomMessage(message.getSessionId(), message.getSessionType(), message.getContent(), att, config);

                        // The file is handed off by broadcast rather than startActivity.
                        // setPackage limits delivery to this app, and the temporary message
                        // travels in the "messageInit2" extra.
                        Intent intent = new Intent("yto.nim.intent.action.FileDownloadActivity");
                        intent.putExtra("messageInit2", msgFile);
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);
                    });

                    rl_file.setOnLongClickListener(longClickListener);
                    // The status label is always shown and the progress bar hidden. ReplyUtils
                    // fills the label text from the message and reply content.
                    fileStatusLabel.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    ReplyUtils.updateFileStatusLabel(context, message, replyContent, fileStatusLabel);
                    break;
                default:
                    // An unknown type hides all quoted-content sections, so only the reply text
                    // and images remain.
                    rl_text.setVisibility(View.GONE);
                    rl_pic.setVisibility(View.GONE);
                    message_item_video_play.setVisibility(View.GONE);
                    rl_file.setVisibility(View.GONE);
                    ll_audio.setVisibility(View.GONE);
                    break;
            }
            // Rendered after the switch for every type, including the default case.
            MoonUtil.identifyFaceExpression(context, tv_msg, attachment.getMsgContent(), 0);
            tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
            tv_msg.setOnLongClickListener(longClickListener);

            initImgReply(attachment);

            // 回复类型的消息
            if (isReceivedMessage()) {
                v_line_1.setBackgroundColor(context.getResources().getColor(R.color.v_line_grey));
                ll_reply_custom.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                v_line_1.setBackgroundColor(context.getResources().getColor(R.color.v_line_blue));
                ll_reply_custom.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The playable message is built when msgAudio is null or holds a different url, from the
     * reply's url, extension, duration and size, within the current session.
     */
    private void getMsgAudio(ReplyContent replyContent) {
        // The cast is sound because msgAudio is only ever assigned here, with an AudioAttachment.
        // A rebind with the same url keeps the instance; a new url or a null msgAudio builds a
        // fresh one.
        if (msgAudio == null || !TextUtils.equals(((AudioAttachment) msgAudio.getAttachment()).getUrl(), replyContent.getUrl())) {
            CustomMessageConfig config = new CustomMessageConfig();
            AudioAttachment audioAttachment = new AudioAttachment();
            audioAttachment.setUrl(replyContent.getUrl());
            audioAttachment.setExtension(replyContent.getExt());
            audioAttachment.setDuration(replyContent.getDur());
            audioAttachment.setSize(replyContent.getFileLength());
            msgAudio = MessageBuilder.createCustomMessage(message.getSessionId(), message.getSessionType(), message.getContent(), audioAttachment, config);
        }
    }

    /**
     * Each callback first checks isTheSame with the bound message's uuid against the durationLabel
     * tag set in controlPlaying, and ignores the event when they differ.
     */
    private BaseAudioControl.AudioControlListener onPlayListener = new BaseAudioControl.AudioControlListener() {
        @Override
        public void onAudioControllerReady(Playable audio) {
            // 如果音频播放器是自己，那么就尝试播放语音消息
            if (!isTheSame(message.getUuid())) {
                return;
            }
            play();
        }

        @Override
        public void updatePlayingProgress(Playable playable, long curPosition) {
            if (!isTheSame(message.getUuid())) {
                return;
            }
            // Progress reported past the clip's duration is dropped, so the label never shows more
            // than the clip length.
            if (curPosition > playable.getDuration()) {
                return;
            }
            updateTime(curPosition);
        }

        @Override
        public void onEndPlay(Playable playable) {
            if (!isTheSame(message.getUuid())) {
                return;
            }
            // When playback ends, the full duration is shown again and the animation is stopped
            // and reset to its static frame.
            updateTime(playable.getDuration());
            stop();
        }
    };


    private void play() {
        // Starts only when the background is an AnimationDrawable. It does nothing while the
        // background is cleared.
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) animationView.getBackground();
            anim.start();
        }
    }

    private void stop() {
        // After stopping, endPlayAnim replaces the background with a static frame. The click
        // handler's initPlayAnim puts the animation list back before the next playback.
        if (animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) animationView.getBackground();
            anim.stop();
            endPlayAnim();
        }
    }

    private void updateTime(long duration) {
        // TimeUtil converts milliseconds to seconds, and a double quote is appended. For example,
        // 12 seconds reads 12". A negative result clears the label instead.
        long seconds = TimeUtil.getSecondsByMilliseconds(duration);
        String time = seconds + "\"";
        if (seconds >= 0) {
            durationLabel.setText(time);
        } else {
            durationLabel.setText("");
        }
    }

    private boolean isTheSame(String uuid) {
        // The tag is the uuid stored by controlPlaying. A null or empty uuid always yields false.
        String myUuid = durationLabel.getTag().toString();
        return !TextUtils.isEmpty(uuid) && uuid.equals(myUuid);
    }

    private void layoutByDirection() {
        // Received audio is mirrored against sent audio. Received has the animation on the left,
        // the left bubble background, 15dp left and 10dp right padding, and black text. Sent has
        // the reverse with white text and the unread dot hidden.
        if (isReceivedMessage()) {
            setGravity(animationView, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            setGravity(durationLabel, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            containerView.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
            containerView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
            durationLabel.setTextColor(Color.BLACK);
        } else {
            setGravity(animationView, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            setGravity(durationLabel, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            unreadIndicator.setVisibility(View.GONE);
            containerView.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
            containerView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
            durationLabel.setTextColor(Color.WHITE);
        }
    }

    private void initPlayAnim() {
        // Picks the left or right animation list to match the bubble direction chosen in
        // layoutByDirection.
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left);
        } else {
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_right);
        }
    }

    private void endPlayAnim() {
        // Sets the static end frame for the current direction.
        if (isReceivedMessage()) {
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_left_3);
        } else {
            animationView.setBackgroundResource(R.drawable.nim_audio_animation_list_right_3);
        }
    }

    private void controlPlaying(ReplyContent replyContent) {
        long duration = replyContent.getDur();
        // The bubble width is derived from the reply's duration, and the tag records which message
        // this holder now shows.
        ReplyUtils.setAudioBubbleWidth(duration, containerView);
        durationLabel.setTag(message.getUuid());
        // When this audio is not playing, the shared controller's listener is detached only if it
        // is this holder's own, so another holder's listener stays in place. The full duration is
        // then shown. When it is playing, this holder's listener is reattached so progress updates
        // resume.
        if (!isMessagePlaying(audioControl, msgAudio)) {
            if (audioControl.getAudioControlListener() != null && audioControl.getAudioControlListener().equals(onPlayListener)) {
                audioControl.changeAudioControlListener(null);
            }
            updateTime(duration);
            stop();
        } else {
            audioControl.changeAudioControlListener(onPlayListener);
            play();
        }
    }

    protected boolean isMessagePlaying(MessageAudioControl audioControl, IMMessage message) {
        // Matching is delegated to the playing Playable's isTheSame, so a null playing audio means
        // not playing.
        return (audioControl.getPlayingAudio() != null && audioControl.getPlayingAudio().isTheSame(message));
    }

    private void initImgReply(ReplyAttachment attachment) {
        ArrayList<String> imgList = attachment.getImageList();
        // Both containers are hidden and old rows removed first, so a rebind never keeps images
        // from a previous message.
        view_img1.setVisibility(View.GONE);
        view_img_mul.setVisibility(View.GONE);
        view_img_mul.removeAllViews();
        // 回复的图片
        if (imgList != null && imgList.size() > 0) {
            if (imgList.size() == 1) { // 一张图就不用div包着
                view_img1.setVisibility(View.VISIBLE);
                showImgAndClikReply(view_img1, imgList, 0);  // 加载图片和图片点击事件
                view_img1.setOnLongClickListener(longClickListener);
            } else { // 多张图片，3张1行
                view_img_mul.setVisibility(View.VISIBLE);

                // Row count is the ceiling of size/3. For 5 images, 5/3 is 1 with a remainder, so
                // rowCount is 2. Row 1 shows indexes 0, 1 and 2. Row 2 shows index 3, hides its
                // third slot and shows index 4 in its second slot.
                boolean evenlyDivided = imgList.size() % 3 == 0;  //是否刚好被3整除？
                int rowCount = imgList.size() / 3;
                if (!evenlyDivided) {// 有余数，则要在多加1行
                    rowCount = rowCount + 1;
                }

                //通过LayoutInflater的inflate把布局xml文件转化为View视图。
                for (int i = 1; i <= rowCount; i++) {
                    View tempView = LayoutInflater.from(context).inflate(R.layout.nim_reply_xzproblem_img_item, null);
                    ImageView imageView1 = (ImageView) tempView.findViewById(R.id.view_img2_1);
                    imageView1.setOnLongClickListener(longClickListener);
                    // The first slot of row i always takes index (i-1)*3, which exists for every
                    // row. For 4 images, row 2 shows index 3 and hides slots two and three because
                    // 4 % 3 is 1.
                    int imageIndex = (i - 1) * 3; //图片的索引
                    showImgAndClikReply(imageView1, imgList, imageIndex);
                    ImageView imageView2 = (ImageView) tempView.findViewById(R.id.view_img2_2);
                    imageView2.setOnLongClickListener(longClickListener);
                    ImageView imageView3 = (ImageView) tempView.findViewById(R.id.view_img2_3);
                    imageView3.setOnLongClickListener(longClickListener);
                    imageIndex = imageIndex + 1;
                    if (evenlyDivided) {
                        showImgAndClikReply(imageView2, imgList, imageIndex);
                        imageIndex = imageIndex + 1;
                        showImgAndClikReply(imageView3, imgList, imageIndex);
                    } else {
                        if (i != rowCount) { // 除最后一行
                            showImgAndClikReply(imageView2, imgList, imageIndex);
                            imageIndex = imageIndex + 1;
                            showImgAndClikReply(imageView3, imgList, imageIndex);
                        } else { // 最后一行，隐藏多余的图
                            if (imgList.size() % 3 == 1) { // 最后一行1图
                                imageView2.setVisibility(View.GONE);
                                imageView3.setVisibility(View.GONE);
                            } else if (imgList.size() % 3 == 2) { // 最后一行2图
                                imageView3.setVisibility(View.GONE);
                                showImgAndClikReply(imageView2, imgList, imageIndex);
                            }
                        }
                    }

                    View viewLine = tempView.findViewById(R.id.view);
                    // The separator under a row is shown for every row except the last.
                    if (i != rowCount) { // 除最后一行
                        viewLine.setVisibility(View.VISIBLE);
                    } else {
                        viewLine.setVisibility(View.GONE);
                    }

                    //将tempView加入到view_img_mul中
                    view_img_mul.addView(tempView);
                }
            }
        }
    }

    private void showImgAndClikReply(ImageView imageView, ArrayList<String> urlList, int ind) {
        // The ind argument must be a valid index into urlList. DiskCacheStrategy.ALL keeps both
        // the source and the transformed image in Glide's disk cache.
        Glide.with(context)
                .load(urlList.get(ind))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        // Clicking opens the viewer with the whole list copied into an array, and Click_Index set
        // to this image's index so the preview starts on it.
        imageView.setOnClickListener((view) -> {
            Intent intent = new Intent(context, ShowPicActivityNim.class);
            String[] urlArr = new String[urlList.size()]; // 预览的图片
            for (int i = 0; i < urlList.size(); i++) {
                urlArr[i] = urlList.get(i);
            }
            intent.putExtra("imgUrlArr", urlArr);
            intent.putExtra("Click_Index", ind);
            intent.putExtra("isShowBtn", true);
            context.startActivity(intent);
        });
    }
}
