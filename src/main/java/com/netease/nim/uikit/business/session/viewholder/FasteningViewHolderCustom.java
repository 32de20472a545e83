/*
 * Binds a FasteningAttachment message as a titled notice with a reply button. The title falls back
 * to 扣件提醒 when empty, and the content is set as link-enabled text or cleared. The reply button
 * passes the attachment's reply user and waybill number to startP2P. startP2P opens a waybill P2P
 * session only when both values are non-empty, and prints any exception instead of passing it on.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.extension.attachment.FasteningAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 扩展自定义消息展示ViewHolder（扣件）
 */
public class FasteningViewHolderCustom extends MsgViewHolderBase {

    public static final String TOOL_NAME = "toolItem";

    TextView tv_title;
    TextView tv_content;
    TextView tv_reply_detail;

    public FasteningViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_fastening_item_custom;
    }

    @Override
    public void inflateContentView() {
        tv_reply_detail = (TextView) findViewById(R.id.tv_reply_detail);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void bindContentView() {
        FasteningAttachment attachment;
        try {
            if (message.getAttachment() instanceof FasteningAttachment) {
                attachment = (FasteningAttachment) message.getAttachment();
            } else {
                attachment = null;
            }
            if (attachment == null) {
                // Another attachment type returns early and leaves the views as they were last
                // bound.
                return;
            }

            //扣件消息，先设置标题
            String title = attachment.getMsgTitle();
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            } else {
                tv_title.setText("扣件提醒");
            }

            //内容
            String content = attachment.getMsgContent();
            // Empty content clears the text bound to this recycled view.
            if (!TextUtils.isEmpty(content)) {
                // The content is wrapped in a SpannableString; LinkMovementMethod lets any
                // clickable spans in it receive taps.
                SpannableString spannableString = new SpannableString(content);
                tv_content.setText(spannableString);
                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                tv_content.setText("");
            }

            //查看回复，打开与回复人的私信
            tv_reply_detail.setOnClickListener(v -> startP2P(attachment.getReplyUser(), attachment.getWaybillNo()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开私信
     *
     * @param userKey 用户账号
     * @param content 运单号
     */
    private void startP2P(String userKey, String content) {
        try {
            // The user key and the waybill number must both be non-empty; otherwise the tap does
            // nothing.
            if (!TextUtils.isEmpty(userKey) && !TextUtils.isEmpty(content)) {
                NimUIKit.startP2PSessionWaybill(context, userKey, content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
