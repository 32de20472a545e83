/*
 * Binds one NIM system message into a reusable list row and lets the user agree to it, reject it
 * or long-press it. inflate caches the row's views once, and refresh redraws them from the
 * message. Rejected team applications show the team's icon and name, and every other type shows
 * the sender's avatar, name and station. The buttons or a result label appear depending on whether
 * the message still needs handling and on its status. setListener must run after inflate, because
 * it attaches click handlers to the buttons; each handler forwards whichever message refresh bound
 * last.
 */
package com.talnelin.nim.im.main.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.talnelin.common.util.nim.UseInfohelperNim;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.helper.MessageHelper;

/**
 * 系统消息
 */
public class SystemMsgViewHolder extends TViewHolder {
    private TextView fromAccountText;
    private TextView contentText;
    private TextView timeText;

    private TextView operatorResultText;

    private Button agreeButton;
    private Button rejectButton;

    private HeadImageView headImageView;

    private View operatorLayout;

    /**
     * Last item passed to refresh; the click and long-press handlers read this field when tapped,
     * so after the row is recycled they act on the message it currently shows.
     */
    private SystemMessage message;

    private SystemMsgListener listener;

    private TextView tv_contact_org_station;

    /**
     * Hides both buttons so neither can be tapped again while the reply is pending; the row keeps
     * this state until the next refresh redraws it from the message status.
     */
    private void setReplySending() {
        agreeButton.setVisibility(View.GONE);
        rejectButton.setVisibility(View.GONE);
        operatorResultText.setVisibility(View.VISIBLE);
        operatorResultText.setText(R.string.team_apply_sending);
    }

    @Override
    protected int getResId() {
        return R.layout.msg_system_notification_view_item;
    }

    @Override
    protected void inflate() {
        headImageView = view.findViewById(R.id.from_account_head_image);
        fromAccountText = view.findViewById(R.id.from_account_text);
        tv_contact_org_station = view.findViewById(R.id.tv_contact_org_station);
        contentText = view.findViewById(R.id.content_text);
        timeText = view.findViewById(R.id.notification_time);
        operatorLayout = view.findViewById(R.id.operator_layout);
        agreeButton = view.findViewById(R.id.agree);
        rejectButton = view.findViewById(R.id.reject);
        operatorResultText = view.findViewById(R.id.operator_result);
        view.setBackgroundResource(R.drawable.nim_list_item_bg_selecter);
    }

    @Override
    protected void refresh(Object item) {
        message = (SystemMessage) item;
        // A new listener is set on every refresh; returning true consumes the long press so no
        // ordinary click follows it.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongPressed(message);
                }
                return true;
            }
        });

        // Names the team in three steps: the local team provider first, then a Team object
        // attached to the message, and finally the raw target id as the name.
        if (message.getType() == SystemMessageType.RejectTeamApply) {//加入群被拒绝
            Team team = NimUIKit.getTeamProvider().getTeamById(message.getTargetId());
            if (team == null && message.getAttachObject() instanceof Team) {
                team = (Team) message.getAttachObject();
            }
            String teamName = team == null ? message.getTargetId() : team.getName();
            // 头像
            headImageView.loadTeamIconByTeam(team);
            fromAccountText.setText(teamName);
            // Cleared because the row may be reused and still hold a previous sender's station.
            tv_contact_org_station.setText("");
        } else {
            // 请求人
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                // On the KHGJ channel, a sender whose account is not 32 characters long, is not a
                // robot per isYTRobot and does not start with "99999" gets a fixed customer icon
                // instead of their avatar; for example account "12345" shows the icon.
                if (YtoNimCache.getChannel().equals("KHGJ") && (message.getFromAccount() == null || message.getFromAccount().length() != 32) && !CommonUtil.isYTRobot(message.getFromAccount()) && (message.getFromAccount() == null || !message.getFromAccount().startsWith("99999"))) {
                    headImageView.setImageResource(R.drawable.icon_customer_khgj);
                } else {
                    headImageView.loadAvatar(userInfo.getAvatar());
                }
            } else {
                // With no user info or an empty avatar, the head view loads the buddy avatar
                // itself, sized from the view's width.
                headImageView.loadBuddyAvatar(message.getFromAccount(), ViewParamsUtils.getWidthDp(headImageView));
            }
            // A 32-character account with a non-empty alias shows that alias; any other account
            // shows its display name, with "我" passed in for the display-name lookup.
            if (message.getFromAccount().length() == 32 && !TextUtils.isEmpty(UseInfohelperNim.getAlias(message.getFromAccount()))) {

                String alias = UseInfohelperNim.getAlias(message.getFromAccount());
                fromAccountText.setText(alias);
            } else {
                fromAccountText.setText(UserInfoHelper.getUserDisplayNameEx(message.getFromAccount(), "我"));
            }
            String stationNameStr = UserInfoHelper.getUserStationName(message.getFromAccount());
            if (!TextUtils.isEmpty(stationNameStr)) {
                // A station name is shown after a "- " separator next to the name; an empty one
                // clears the field.
                tv_contact_org_station.setText("- " + stationNameStr);
            } else {
                tv_contact_org_station.setText("");
            }
        }
        // 通知内容
        contentText.setText(MessageHelper.getVerifyNotificationText(message));

        // 通知时间
        timeText.setText(TimeUtil.getTimeShowString(message.getTime(), true));

        // 按钮显示：操作、处理结果
        if (!MessageHelper.isVerifyMessageNeedDeal(message)) {
            // INVISIBLE rather than GONE keeps the layout's space, so rows with and without
            // actions keep the same height.
            operatorLayout.setVisibility(View.INVISIBLE);
        } else {
            // Only status init counts as unhandled and shows the buttons; any other status shows
            // the colored result text instead.
            if (message.getStatus() == SystemMessageStatus.init) {
                operatorResultText.setVisibility(View.GONE);
                operatorLayout.setVisibility(View.VISIBLE);
                agreeButton.setVisibility(View.VISIBLE);
                rejectButton.setVisibility(View.VISIBLE);
            } else {
                operatorLayout.setVisibility(View.VISIBLE);
                agreeButton.setVisibility(View.GONE);
                rejectButton.setVisibility(View.GONE);
                operatorResultText.setVisibility(View.VISIBLE);
                operatorResultText.setText(MessageHelper.getVerifyNotificationDealResult(message));
                MessageHelper.setVerifyNotificationDealColor(message, operatorResultText);
            }
        }
    }

    /**
     * Null is ignored, leaving the row as it was.
     */
    public void refreshDirectly(SystemMessage message) {
        if (message != null) {
            refresh(message);
        }
    }

    public void setListener(SystemMsgListener listener) {
        // A null listener is ignored, so any earlier listener and its button handlers stay in
        // place.
        if (listener == null) return;

        this.listener = listener;

        // Calls the listener through the field at click time, passing the message bound by the
        // latest refresh.
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReplySending();
                SystemMsgViewHolder.this.listener.onAgree(message);
            }
        });

        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReplySending();
                SystemMsgViewHolder.this.listener.onReject(message);
            }
        });

    }

    /**
     * Callbacks receive the message bound to the row at the moment of the tap or long press.
     */
    public interface SystemMsgListener {
        void onAgree(SystemMessage message);

        void onReject(SystemMessage message);

        void onLongPressed(SystemMessage message);
    }
}
