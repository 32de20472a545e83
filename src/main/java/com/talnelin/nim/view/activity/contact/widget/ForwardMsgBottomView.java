package com.talnelin.nim.view.activity.contact.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.talnelin.nim.R;
import com.talnelin.nim.view.activity.contact.SelectRecentContactActivity;

import java.util.ArrayList;

/**
 * Bottom bar of the forward screens: the number of chosen chats (SelectRecentContactActivity's
 * shared selection) and a send button that forwards the message to each of them; for a share (no
 * message) it hands the chosen chats back to the screen that asked for them.
 */
public class ForwardMsgBottomView {

    private final Activity activity;
    private final View layout;
    private final IMMessage forwardMessage;
    private final TextView tvSelectNum;

    public ForwardMsgBottomView(Activity activity, View layout, IMMessage forwardMessage) {
        this.activity = activity;
        this.layout = layout;
        this.forwardMessage = forwardMessage;
        tvSelectNum = layout.findViewById(R.id.tv_select_num);
        layout.findViewById(R.id.btn_select_commit).setOnClickListener(v -> send());
        bindDataToView();
    }

    /**
     * The count covers both shared sets, e.g. 2 teams and 3 chats show 5 of MAX_SELECT_COUNT. Call
     * this again after the selection changes.
     */
    public void bindDataToView() {
        int count = SelectRecentContactActivity.selectTeamIds.size() + SelectRecentContactActivity.selectP2PIds.size();
        tvSelectNum.setText(activity.getString(R.string.nim_forward_selected, count, SelectRecentContactActivity.MAX_SELECT_COUNT));
    }

    private void send() {
        // With nothing chosen, the user gets a toast and the screen stays open. Nothing is sent or
        // returned.
        if (SelectRecentContactActivity.selectTeamIds.isEmpty() && SelectRecentContactActivity.selectP2PIds.isEmpty()) {
            ToastHelper.showToast(activity, activity.getString(R.string.nim_forward_none));
            return;
        }
        if (forwardMessage == null) {
            // A share has no message here: the screen that asked for the chats forwards to them
            if (activity.getCallingActivity() != null) {
                activity.setResult(Activity.RESULT_OK, new Intent()
                        .putStringArrayListExtra("RESULT_DATA_P2P_ID_LIST", new ArrayList<>(SelectRecentContactActivity.selectP2PIds))
                        .putStringArrayListExtra("RESULT_DATA_TEAM_ID_LIST", new ArrayList<>(SelectRecentContactActivity.selectTeamIds)));
                activity.finish();
            }
            return;
        }
        MsgService msgService = NIMClient.getService(MsgService.class);
        for (String id : SelectRecentContactActivity.selectP2PIds) {
            // false marks a first send, not a resend. The sends are not awaited before the screen
            // closes.
            msgService.sendMessage(MessageBuilder.createForwardMessage(forwardMessage, id, SessionTypeEnum.P2P), false);
        }
        for (String id : SelectRecentContactActivity.selectTeamIds) {
            msgService.sendMessage(MessageBuilder.createForwardMessage(forwardMessage, id, SessionTypeEnum.Team), false);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
