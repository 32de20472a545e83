/*
 * Shows a centered, text-only notification row. bindContentView picks the text from several
 * message sources in priority order, and handleTextNotification renders it. Non-empty push content
 * wins. Otherwise the order is the attachment JSON's "content", then the remote extension's
 * "content", then the message content. A revoke suffix is added to the message content when the
 * local extension has both revoke keys and the message is at most five minutes old. Text ending in
 * REVOKE_S becomes a clickable re-edit span, and any other text goes through the customer-service
 * phone formatting.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.Map;

public class MsgViewHolderFinalDeal extends MsgViewHolderBase {

    public MsgViewHolderFinalDeal(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    public static final String REVOKE_S = " 重新编辑";
    public static final String REVOKE_ = "revoke_";
    public static final String REVOKE_CONTENT = "revoke_content";

    protected TextView notificationTextView;

    /**
     * Null or empty text is turned into "" so endsWith never receives null. LinkMovementMethod is
     * set last so that the spans added by either MoonUtil helper can receive clicks.
     */
    private void handleTextNotification(String text, Map<String, Object> localExtension) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        if (text.endsWith(REVOKE_S)) { //撤回消息，显示可点击的重新编辑
            MoonUtil.getRevokeClickableSpan(context, notificationTextView, text, localExtension, getMsgAdapter().getContainer().proxy);
        } else {
            MoonUtil.customerServiceMobilePhone(context, notificationTextView, text);
        }
        notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void bindContentView() {
        Map<String, Object> localExtension = null;
        String customerServiceHint = message != null ? message.getPushContent() : "";
        if (TextUtils.isEmpty(this.message.getPushContent())) {
            try {
                // If parsing throws, the catch below leaves customerServiceHint at the empty push
                // content value read earlier.
                JSONObject jsonObject = JSON.parseObject(this.message.getAttachStr());
                if (jsonObject == null || jsonObject.isEmpty()) {
                    Map<String, Object> remoteExtension = this.message.getRemoteExtension();
                    if (remoteExtension == null) {
                        localExtension = this.message.getLocalExtension();
                        if (localExtension != null && localExtension.size() > 0
                                && localExtension.containsKey(REVOKE_) && localExtension.containsKey(REVOKE_CONTENT)) {
                            long msgTime = message.getTime();
                            long nowTime = System.currentTimeMillis();
                            // Example: msgTime 1,000,000 and nowTime 1,180,000 differ by 180,000
                            // ms, which is inside the 300,000 ms window, so the REVOKE_ value is
                            // appended. A device clock earlier than msgTime fails the first test
                            // and shows only the content.
                            if (nowTime >= msgTime && (nowTime - msgTime) <= 5 * 60 * 1000) {// 判断消息是否为5分钟内的消息
                                customerServiceHint = this.message.getContent() + localExtension.get(REVOKE_);
                            } else {
                                customerServiceHint = this.message.getContent();
                            }
                        } else {
                            customerServiceHint = this.message.getContent();
                        }
                    } else {
                        customerServiceHint = (String) remoteExtension.get("content");
                    }
                } else {
                    customerServiceHint = (String) jsonObject.get("content");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            customerServiceHint = message.getPushContent();
        }
        // localExtension is non-null only when the local-extension path was reached; on every
        // other path the revoke helper receives null.
        handleTextNotification(customerServiceHint, localExtension);
    }

    @Override
    protected boolean isMiddleItem() {
        // The row is always centered, whichever direction the message has.
        return true;
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    public void inflateContentView() {
        notificationTextView = (TextView) view.findViewById(R.id.message_item_notification_label);
    }
}
