/*
 * Binds a DingAttachment message into one of two blocks. Session type 0 shows the p2p block with
 * the content, and any other value shows the team block with a remind marker. For received team
 * messages the marker is visible only when the id stored under User_ID in UserPreferences appears
 * in the message's force-push list. Divider and body colors then follow message direction: grey
 * and white for received messages, blue and transparent for sent ones.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.extension.attachment.DingAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;

import java.util.List;

/**
 * 扩展钉消息展示ViewHolder
 */
public class DingViewHolderCustom extends MsgViewHolderBase {

    TextView nim_message_item_text_body;
    TextView nim_message_item_text;
    TextView nim_message_item_text_content;
    LinearLayout nim_message_item_ll;
    ImageView nim_message_item_iv;
    TextView nim_message_item_tv;
    TextView nim_message_item_tv_remind;

    LinearLayout nim_item_team_ll;
    LinearLayout nim_item_p2p_ll;
    protected View v_line_1;
    protected View v_line_2;


    public DingViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_ding_item_custom;
    }

    @Override
    public void inflateContentView() {
        nim_message_item_text_body = (TextView) findViewById(R.id.nim_message_item_text_body);
        nim_message_item_text = (TextView) findViewById(R.id.nim_message_item_text);
        nim_message_item_text_content = (TextView) findViewById(R.id.nim_message_item_text_content);
        nim_message_item_ll = (LinearLayout) findViewById(R.id.nim_message_item_ll);
        nim_message_item_iv = (ImageView) findViewById(R.id.nim_message_item_iv);
        nim_message_item_tv = (TextView) findViewById(R.id.nim_message_item_tv);

        nim_item_team_ll = (LinearLayout) findViewById(R.id.nim_item_team_ll);
        nim_item_p2p_ll = (LinearLayout) findViewById(R.id.nim_item_p2p_ll);
        v_line_1 = findViewById(R.id.v_line_1);
        v_line_2 = findViewById(R.id.v_line_2);
        nim_message_item_tv_remind = (TextView) findViewById(R.id.nim_message_item_tv_remind);
    }

    @Override
    public void bindContentView() {
        try {
            DingAttachment attachment;
            if (message.getAttachment() instanceof DingAttachment) {
                attachment = (DingAttachment) message.getAttachment();
            } else {
                attachment = null;
            }
            if (attachment == null) {
                // Another attachment type returns early and leaves the views as they were last
                // bound.
                return;
            }
            // Session type 0 selects the p2p block; 1 or any other value selects the team block.
            if (attachment.getSessionType() == 0) {
                nim_item_team_ll.setVisibility(View.GONE);
                nim_item_p2p_ll.setVisibility(View.VISIBLE);
                // Null or empty content is shown as an empty string.
                nim_message_item_text_content.setText(!TextUtils.isEmpty(attachment.getMsgContent()) ? attachment.getMsgContent() : "");
            } else {
                nim_item_team_ll.setVisibility(View.VISIBLE);
                nim_item_p2p_ll.setVisibility(View.GONE);
                nim_message_item_text.setText(TextUtils.isEmpty(attachment.getMsgContent()) ? "" : attachment.getMsgContent());

                //群聊的钉消息，如果消息有@到自己，则显示@标记
                if (isReceivedMessage()) {
                    //获取@到的人信息
                    MemberPushOption memberPushOption = message.getMemberPushOption();
                    // The force-push list must be non-null and non-empty; otherwise the marker
                    // stays invisible.
                    if (memberPushOption != null && memberPushOption.getForcePushList() != null && memberPushOption.getForcePushList().size() > 0) {
                        List<String> userIds = memberPushOption.getForcePushList();
                        // Read with "" as the default, so account is never null in the equals call
                        // below.
                        String account = (String) UserPreferences.getParam("User_ID", "");
                        // Stops at the first match. Each non-matching entry before it sets
                        // INVISIBLE, and a match sets VISIBLE; for example, the list [a, me] gives
                        // INVISIBLE and then VISIBLE.
                        for (int i = 0; i < userIds.size(); i++) {
                            if (account.equals(userIds.get(i))) {
                                nim_message_item_tv_remind.setVisibility(View.VISIBLE);
                                break;
                            } else {
                                nim_message_item_tv_remind.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        nim_message_item_tv_remind.setVisibility(View.INVISIBLE);
                    }
                } else {
                    nim_message_item_tv_remind.setVisibility(View.INVISIBLE);
                }
            }

            // Colors depend only on direction and are applied after either block is chosen.
            if (isReceivedMessage()) {
                v_line_1.setBackgroundColor(context.getResources().getColor(R.color.v_line_grey));
                v_line_2.setBackgroundColor(context.getResources().getColor(R.color.v_line_grey));
                nim_message_item_ll.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                v_line_1.setBackgroundColor(context.getResources().getColor(R.color.v_line_blue));
                v_line_2.setBackgroundColor(context.getResources().getColor(R.color.v_line_blue));
                nim_message_item_ll.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
        } catch (Exception e) {
            // Any exception is only printed, so the steps after it are skipped for this message.
            e.printStackTrace();
        }
    }
}
