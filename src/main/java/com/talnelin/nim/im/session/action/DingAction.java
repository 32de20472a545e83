/*
 * Adds a "ding" entry to the chat input panel. A click posts a sticky event, sets the "DingFlag"
 * preference and opens DingActivity for a result. When that activity returns a contact list,
 * onActivityResult builds a DingAttachment custom message, force-pushes it with a "ding.caf" sound
 * to the selected contacts, asks for read receipts in team sessions and sends it. Any exception
 * while building the message is printed, and nothing is sent.
 */
package com.talnelin.nim.im.session.action;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.extension.attachment.DingAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.event.YuanDingActionEvent;
import com.talnelin.nim.im.ding.activity.DingActivity;
import com.talnelin.nim.util.NimSPUtil;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Ding
 */
public class DingAction extends BaseAction {

    public DingAction() {
        super(R.mipmap.icon_ding_big, R.string.ding);
    }

    @Override
    public void onClick() {
        // Posted sticky, so a subscriber that registers later, such as the opened activity, still
        // receives the last event.
        EventBus.getDefault().postSticky(new YuanDingActionEvent("ding"));
        NimSPUtil.setParam("DingFlag", true);
        openDing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code, or without data, are ignored.
        if (requestCode == 9 && data != null) {
            try {
                // An unchecked cast; a wrong extra type throws ClassCastException, which the catch
                // below absorbs.
                ArrayList<NameCodeContact> list = (ArrayList<NameCodeContact>) data.getSerializableExtra("infoList");
                String mContent = data.getStringExtra("mContent");
                // A null or empty list sends nothing.
                if (list != null && list.size() > 0) {
                    DingAttachment attachment = new DingAttachment();
                    attachment.setSessionId(getAccount());
                    // The attachment gets the text only when it is non-empty, while the message
                    // body below is given mContent as it is.
                    if (!TextUtils.isEmpty(mContent)) {
                        attachment.setMsgContent(mContent);
                    }
                    attachment.setSessionType(getSessionType().getValue());
                    JSONArray jsonArray = new JSONArray();
                    ArrayList<String> accountList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        NameCodeContact nameCodeContact = list.get(i);
                        // Only entries marked selected are collected; for example, three contacts
                        // with two selected give a force-push list of two codes.
                        if (nameCodeContact.isSelect()) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("userId", nameCodeContact.getCode());
                            jsonObject.put("userName", nameCodeContact.getName());
                            jsonArray.add(jsonObject);
                            accountList.add(nameCodeContact.getCode());
                        }
                    }
                    CustomMessageConfig config = new CustomMessageConfig();    //对自定义消息的配置
                    IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), mContent, attachment, config);
                    // Capacity 1 fits the single "sound" key, which names the sound file played
                    // with the push.
                    Map<String, Object> pushMap = new ArrayMap<>(1);
                    pushMap.put("sound", "ding.caf");
                    message.setPushPayload(pushMap);
                    MemberPushOption pushOption = new MemberPushOption();
                    // Force push goes only to the selected accounts and uses the entered text as
                    // the push content.
                    pushOption.setForcePush(true);
                    pushOption.setForcePushList(accountList);
                    pushOption.setForcePushContent(mContent);//强推文案
                    message.setMemberPushOption(pushOption);
                    //群聊消息要求已读回执
                    if(getContainer() != null && getContainer().sessionType == SessionTypeEnum.Team) {
                        message.setMsgAck();
                    }
                    sendMessage(message);
                }
            } catch (Exception e) {
                // Failures are only printed, so the user gets no feedback and no message.
                e.printStackTrace();
            }
        }
    }

    private void openDing() {
        // Opens the selection screen for the current account and session type, wrapping request
        // code 9 through makeRequestCode.
        DingActivity.startActivityForResult(getActivity(), getAccount(), getSessionType(), makeRequestCode(9));
    }
}
