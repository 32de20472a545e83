/*
 * Builds a confirm/cancel dialog that previews forwarding a message to one or several chats.
 * setData fills a single target's avatar, name line and subtitle from a RecentContact, while
 * setMultipleData hands a list of targets to a six-column grid adapter. Both render the message as
 * its text content or as a bracketed type label from getMsgType. Taps on the two buttons share one
 * handler that may dismiss and then calls the OnListener, and create stops outside touches from
 * closing the dialog.
 */
package com.talnelin.nim.view.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.extension.attachment.MultiRetweetAttachment;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.nim.R;

import java.util.List;

/**
 *    desc   : 消息对话框
 */
public class TransferMsgDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<MyMessageDialog.Builder>
            implements View.OnClickListener {

        private final RecyclerView rcvHead;
        private final DialogChatInfoAdapter adapter;
        private final HeadImageView mHeadView;
        private final TextView tvNickRole;
        private final TextView tvStationName;
        private final TextView tvMsgType;
        private final TextView mCancelView;
        private final View mLineView;
        private final TextView mConfirmView;

        private OnListener mListener;
        private boolean mAutoDismiss = true;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.nim_msg_transfer_dialog);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            rcvHead = findViewById(R.id.rcv_head);
            // Six heads per row; the adapter is created once here and reused by setMultipleData.
            rcvHead.setLayoutManager(new GridLayoutManager(getContext(),6));
            adapter = new DialogChatInfoAdapter(getContext());
            rcvHead.setAdapter(adapter);
            mHeadView = findViewById(R.id.iv_head_photo);
            tvNickRole = findViewById(R.id.tv_nickname_role);
            tvStationName = findViewById(R.id.tv_station_name);
            tvMsgType = findViewById(R.id.tv_msg_type);
            mCancelView = findViewById(R.id.tv_message_cancel);
            mLineView = findViewById(R.id.v_message_line);
            mConfirmView = findViewById(R.id.tv_message_confirm);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        @Override
        public BaseDialog create() {
            // Outside touches no longer cancel, so an accidental tap beside the dialog does not
            // close it.
            setCanceledOnTouchOutside(false);
            return super.create();
        }

        public Builder setData(RecentContact recent, IMMessage message) {
            // Only P2P and Team sessions fill the head and text views; any other session type
            // leaves them as they are, and only the message preview is set.
            if (recent.getSessionType() == SessionTypeEnum.P2P) {
                NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(recent.getContactId());
                // With a known avatar, the KHGJ channel replaces it with the fixed customer icon
                // unless the id is 32 characters long, is a robot per CommonUtil.isYTRobot, or
                // starts with 99999; e.g. a 10-character non-robot id on that channel gets the
                // icon.
                if(userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                    if (YtoNimCache.getChannel().equals("KHGJ") && (recent.getContactId() == null || recent.getContactId().length() != 32)
                            && !CommonUtil.isYTRobot(recent.getContactId()) && (recent.getContactId() == null || !recent.getContactId().startsWith("99999"))) {
                        mHeadView.setImageResource(R.drawable.icon_customer_khgj);
                    } else {
                        mHeadView.loadAvatar(userInfo.getAvatar());
                    }
                }else{
                    // 32 位账号按 buddy 方式加载头像
                    if (recent.getContactId() != null && recent.getContactId().length() == 32){
                        mHeadView.loadBuddyAvatar(recent.getContactId(),ViewParamsUtils.getWidthDp(mHeadView));
                    }else{
                        mHeadView.setImageResource(R.drawable.icon_customer_khgj);
                    }
                }

                // The name line and subtitle are set only when user info exists; with no extension
                // map they fall back to the plain name and the mobile number.
                if(userInfo != null) {
                    if(userInfo.getExtensionMap() != null) {
                        Object stationName = userInfo.getExtensionMap().get("stationName");
                        Object role = userInfo.getExtensionMap().get("role");
                        // Station name takes priority over mobile for the subtitle, and a role is
                        // appended after a hyphen, e.g. name A with role B shows "A-B"; both casts
                        // require the extension values to be Strings.
                        if (stationName != null) {
                            tvStationName.setText((String) stationName);
                        } else {
                            tvStationName.setText(userInfo.getMobile());
                        }
                        if (role != null) {
                            tvNickRole.setText(userInfo.getName() + "-" + (String) role);
                        } else {
                            tvNickRole.setText(userInfo.getName());
                        }
                    }else{
                        tvNickRole.setText(userInfo.getName());
                        tvStationName.setText(userInfo.getMobile());
                    }
                }
            } else if (recent.getSessionType() == SessionTypeEnum.Team) {
                // The team may be null; the icon call is still made with it, but the name and
                // member-count text are written only for an existing team, e.g. 12 members shows
                // "12人".
                Team team= NimUIKit.getTeamProvider().getTeamById(recent.getContactId());
                mHeadView.loadTeamIconByTeam(team);
                if(team != null) {
                    tvNickRole.setText(team.getName());
                    tvStationName.setText(team.getMemberCount() + "人");
                }
            }
            // 消息为文本
            if (message.getMsgType() == MsgTypeEnum.text) {
                tvMsgType.setText(message.getContent());
            }else{
                tvMsgType.setText(getMsgType(message));
            }
            return this;
        }

        /**
         * Targets arrive as plain objects and go straight to the adapter, which decides how each
         * is shown; the message preview follows the same rule as setData.
         */
        public Builder setMultipleData(List<Object> recent, IMMessage message) {

            if(adapter != null) {
                adapter.setList(recent);
            }
            if(message.getMsgType() == MsgTypeEnum.text) {
                tvMsgType.setText(message.getContent());
            }else{
                tvMsgType.setText(getMsgType(message));
            }
            return this;
        }

        /**
         * Maps the message type to a fixed bracketed label; custom messages are split by
         * attachment, a MultiRetweetAttachment giving the merged-chat-history label, and any type
         * not listed falls through to the unknown-type label.
         */
        private String getMsgType(IMMessage message) {
            String result;
            MsgTypeEnum type = message.getMsgType();
            if (type == MsgTypeEnum.audio) {
                result = "[语音]";
            }else if (type == MsgTypeEnum.file) {
                result = "[文件]";
            } else if (type == MsgTypeEnum.avchat) {
                result = "[音视频通话]";
            } else if (type == MsgTypeEnum.custom) {
                // instanceof is already false for a null attachment, so a custom message without
                // one gets the generic custom label.
                if(message.getAttachment() != null && message.getAttachment() instanceof MultiRetweetAttachment) {
                    result = "【合并转发】聊天记录";
                }else {
                    result = "[自定义消息]";
                }
            } else if (type == MsgTypeEnum.image) {
                result = "[图片]";
            } else if (type == MsgTypeEnum.location) {
                result = "[位置]";
            } else if (type == MsgTypeEnum.notification) {
                result = "[通知消息]";
            } else if (type == MsgTypeEnum.robot) {
                result = "[机器人消息]";
            } else if (type == MsgTypeEnum.tip) {
                result = "[提醒消息]";
            } else if (type == MsgTypeEnum.video) {
                result = "[视频]";
            } else {
                result = "[未知类型消息]";
            }
            return result;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Dismisses before notifying, so with auto-dismiss off the listener must close the
            // dialog; taps on any other view are ignored.
            if (mAutoDismiss) {
                dismiss();
            }

            if (mListener == null) {
                return;
            }

            if (v == mConfirmView) {
                mListener.onConfirm(getDialog());
            } else if (v == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }
    }

    /**
     * The callbacks mirror the message dialog's listener but form a separate type, so a
     * MyMessageDialog.OnListener cannot be passed here.
     */
    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }
}
