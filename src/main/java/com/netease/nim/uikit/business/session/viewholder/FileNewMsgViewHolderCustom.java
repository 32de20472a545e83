/*
 * Binds a FileNewMsgAttachment message as a card with a title, content and an action button. Title
 * and content go through MoonUtil with link handling, and the title is hidden when empty. The
 * button shows the attachment's button title, or 查看 when that is empty. Tapping the root runs the
 * base item click, tapping the button opens FileNewDownloadActivity with the whole message, and
 * the title, content, button and root all use the shared long-click listener. Left bubbles use a
 * separate background when CommonUtil.isYTRobot accepts the sender.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.FileNewDownloadActivity;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.extension.attachment.FileNewMsgAttachment;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;

/**
 * 扩展消息展示ViewHolder
 */

public class FileNewMsgViewHolderCustom extends MsgViewHolderBase {

    private LinearLayout ll_root;//根布局
    private TextView tv_title;//标题
    private TextView tv_content;//内容
    private TextView tv_to;//查看按钮

    public FileNewMsgViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_filenewmsg_item_custom;
    }

    @Override
    public void inflateContentView() {
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_to = (TextView) findViewById(R.id.tv_to);
    }

    @Override
    public void bindContentView() {
        // Final so the button listener can capture it; each branch assigns it exactly once.
        final FileNewMsgAttachment attachment;
        try {
            if (message.getAttachment() instanceof FileNewMsgAttachment) {
                attachment = (FileNewMsgAttachment) message.getAttachment();
            } else {
                attachment = null;
            }
            // Another attachment type hides the whole card and stops binding.
            if (attachment == null) {
                ll_root.setVisibility(View.GONE);
                return;
            }

            // Set back to visible on every bind, since the GONE above stays on the view otherwise.
            ll_root.setVisibility(View.VISIBLE);

            //ll_root点击事件
            ll_root.setOnClickListener(v -> onItemClick());
            ll_root.setOnLongClickListener(longClickListener);

            //长按事件
            tv_title.setOnLongClickListener(longClickListener);
            tv_content.setOnLongClickListener(longClickListener);
            // The title is rendered first and hidden afterwards when empty, so an empty title
            // takes no space in the card.
            MoonUtil.identifyFaceExpression(context, tv_title, attachment.getTitle(), ImageSpan.ALIGN_BOTTOM);
            tv_title.setMovementMethod(LinkMovementMethod.getInstance());
            if(TextUtils.isEmpty(attachment.getTitle())){
                tv_title.setVisibility(View.GONE);
            }else{
                tv_title.setVisibility(View.VISIBLE);
            }

            MoonUtil.identifyFaceExpression(context, tv_content, attachment.getContent(), ImageSpan.ALIGN_BOTTOM);
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            String btnTitle = attachment.getBtnTitle();
            // A null or empty button title falls back to 查看.
            tv_to.setText(TextUtils.isEmpty(btnTitle) ? "查看" : btnTitle);
            tv_to.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("TTT", "FileNewMsgViewHolderCustom onClick:"+ attachment.getUrl());
                    // The activity gets the whole message, not only the URL written to the log
                    // above.
                    FileNewDownloadActivity.start(context, message);
                }
            });
            tv_to.setOnLongClickListener(longClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int leftBackground() {
        // Senders accepted by CommonUtil.isYTRobot get messageLeftZiBackground; every other left
        // bubble gets the default left background.
        if (CommonUtil.isYTRobot(message.getFromAccount()))
            return NimUIKitImpl.getOptions().messageLeftZiBackground;
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    @Override
    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }
}
