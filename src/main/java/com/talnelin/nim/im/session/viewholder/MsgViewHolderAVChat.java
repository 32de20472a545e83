/*
 * Renders a chat message that records an audio or video call. bindContentView skips messages
 * without an attachment; otherwise layoutByDirection picks the type icon and label color, and
 * refreshContent writes the status text and a callback or redial link. Every helper casts the
 * inherited message's attachment to AVChatAttachment, so only call messages may be bound here.
 * Because holders are reused across messages, each bind rewrites the status label, and for
 * Success, Rejected, Missed and Canceled also the link text and listener.
 */
package com.talnelin.nim.im.session.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.talnelin.nim.R;
import com.talnelin.nim.StartAudioVideoutil;

public class MsgViewHolderAVChat extends MsgViewHolderBase {

    private ImageView typeImage;
    private TextView statusLabel;
    /**
     * Link shown under the status; it carries the callback or redial action for calls that did not
     * connect.
     */
    private TextView tv_clik;

    public MsgViewHolderAVChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        typeImage = (ImageView) findViewById(R.id.message_item_avchat_type_img);
        statusLabel = (TextView) findViewById(R.id.message_item_avchat_state);
        tv_clik= (TextView) findViewById(R.id.tv_clik_yuying);
    }

    @Override
    public void bindContentView() {
        // With no attachment the views keep whatever the previously bound message left in them.
        if (message.getAttachment() == null) {
            return;
        }
        layoutByDirection();
        refreshContent();
    }

    private void layoutByDirection() {
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        // Audio icons depend on the call state through refreshIcon; video icons depend only on
        // direction.
        if (isReceivedMessage()) {
            if (attachment.getType() == AVChatType.AUDIO) {
                refreshIcon();
            } else {
                typeImage.setImageResource(R.drawable.avchat_left_type_video);
            }
            statusLabel.setTextColor(context.getResources().getColor(R.color.color_grey_999999));
        } else {
            if (attachment.getType() == AVChatType.AUDIO) {
                refreshIcon();
            } else {
                typeImage.setImageResource(R.drawable.avchat_right_type_video);
            }
            statusLabel.setTextColor(Color.WHITE);
        }
    }

    private void refreshContent() {
        String text = null;
        final AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        switch (attachment.getState()) {
            case Success:
                // Success shows the label followed by the duration as formatted by
                // TimeUtil.secToTime.
                text = "通话时长 " + TimeUtil.secToTime(attachment.getDuration());
                break;
            case Rejected:
                // In means the other side placed the call, so this user rejected it; Out means the
                // callee rejected.
                if (message.getDirect() == MsgDirectionEnum.In) {
                    text = "已拒绝";
                } else {
                    text = "对方已拒绝";
                }
                break;
            case Missed:
                if (message.getDirect() == MsgDirectionEnum.In) {
                    text = "未接通";
                } else {
                    text = "未接通";;
                }
                break;
            case Canceled:
                if (message.getDirect() == MsgDirectionEnum.In) {
                    text = "已取消";
                } else {
                    text = "已取消";
                }
                break;
            // Any other state clears the label rather than leaving stale text.
            default:
                text = "";
                break;
        }
        statusLabel.setText(text);
        // Runs after layoutByDirection, so this dark grey replaces the direction-based color on
        // every bound message.
        statusLabel.setTextColor(Color.parseColor("#333333"));
        switch (attachment.getState()) {
            case Success:
                // Clearing the listener matters because a reused holder may still carry one from
                // an earlier failed call.
                tv_clik.setText("");
                tv_clik.setOnClickListener(null);
                break;
            case Rejected:
            case Missed:
            case Canceled:
                // Incoming calls get the callback label, outgoing calls the redial label.
                if (message.getDirect() == MsgDirectionEnum.In) {
                    tv_clik.setText("点击回拨");
                } else {
                    tv_clik.setText("点击重拨");
                }
                tv_clik.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only audio calls start a new call; for video calls the link is shown but
                        // a click does nothing.
                        if (attachment.getType() == AVChatType.AUDIO){
                            StartAudioVideoutil.startAudioVideoCall(context,attachment.getType(),message.getSessionId());
                        }
                    }
                });
                break;
            // Other states leave the link text and listener as the last bound message set them.
            default:
                break;
        }
    }

    private void refreshIcon() {
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();

        // Rejected and Missed fall through into Canceled, so all three get the tel_un icon;
        // Success gets tel_on, and any other state keeps the previous image.
        switch (attachment.getState()) {
            case Success:
                typeImage.setImageResource(R.mipmap.nim_icon_tel_on);
                break;
            case Rejected:
            case Missed:
                if (message.getDirect() == MsgDirectionEnum.In) {
                }
            case Canceled:
                typeImage.setImageResource(R.mipmap.nim_icon_tel_un);
            default:
                break;
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_avchat;
    }
}
