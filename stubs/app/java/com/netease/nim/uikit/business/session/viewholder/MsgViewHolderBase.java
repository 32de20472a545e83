// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): base of the
// holders that draw one message row: time, avatar, name and the bubble whose content the subclass
// draws; a long press offers to copy the message's text or to reply to it.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Binds one message row in two steps: initParameter must come first, to find the row's views and
 * inflate the subclass's layout into the content container, then each refresh sets time, avatars,
 * team name, failure mark, gravity and bubble before bindContentView. Unlike the public UIKit,
 * where a long press goes through the adapter's event listener to the list panel's menu, this
 * stub's long press opens its own two-item dialog. Index 1 replies through the container's proxy,
 * and any other choice copies the message's text.
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;
    protected int position;

    protected TextView timeTextView;
    protected TextView nameTextView;
    protected TextView orgTextView;
    protected TextView receiptTextView;
    protected TextView statusTextView;
    protected HeadImageView avatarLeft;
    protected HeadImageView avatarRight;
    protected LinearLayout bodyLayout;
    protected FrameLayout contentContainer;

    private boolean middleItem;
    private boolean showHeadImage = true;

    protected View.OnLongClickListener longClickListener = v -> {
        if (message == null) {
            return false;
        }
        final IMMessage pressed = message;
        String[] items = {context.getString(R.string.nim_message_copy), context.getString(R.string.nim_message_reply)};
        new android.app.AlertDialog.Builder(context).setItems(items, (dialog, which) -> {
            if (which == 1) {
                getMsgAdapter().getContainer().proxy.onReplyMessage(pressed);
            } else if (pressed.getContent() != null) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, pressed.getContent()));
            }
        }).show();
        return true;
    };

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    protected int leftBackground() {
        int id = NimUIKitImpl.getOptions().messageLeftBackground;
        return id != 0 ? id : R.drawable.nim_message_item_left_bg;
    }

    protected int rightBackground() {
        int id = NimUIKitImpl.getOptions().messageRightBackground;
        return id != 0 ? id : R.drawable.nim_message_item_right_bg;
    }

    /** Tap on the bubble. */
    protected void onItemClick() {
    }

    /** A middle item spans the row (notices), with no avatar and no bubble. */
    protected boolean isMiddleItem() {
        return middleItem;
    }

    protected void setMiddleItem(boolean middleItem) {
        this.middleItem = middleItem;
    }

    protected void setShowHeadImage(boolean show) {
        this.showHeadImage = show;
    }

    protected final <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected final void setGravity(View target, int gravity) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        }
        target.setLayoutParams(params);
    }

    /**
     * Ties this holder to a row view: finds the row's parts and lays the content layout into its
     * content container (a row without one takes the content views directly).
     */
    public void initParameter(View view, Context context, IMMessage message, int position) {
        this.view = view;
        this.context = context;
        this.message = message;
        this.position = position;
        timeTextView = view.findViewById(R.id.message_item_time);
        nameTextView = view.findViewById(R.id.message_item_nickname);
        orgTextView = view.findViewById(R.id.message_item_org);
        receiptTextView = view.findViewById(R.id.message_item_receipt);
        statusTextView = view.findViewById(R.id.message_item_status);
        avatarLeft = view.findViewById(R.id.message_item_portrait_left);
        avatarRight = view.findViewById(R.id.message_item_portrait_right);
        bodyLayout = view.findViewById(R.id.message_item_body);
        contentContainer = view.findViewById(R.id.message_item_content);
        if (contentContainer != null && getContentResId() != 0) {
            contentContainer.removeAllViews();
            LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        }
    }

    /** Binds a message to this row: the frame first, then the subclass's content. */
    public void refresh(IMMessage message, int position, boolean showTime) {
        this.message = message;
        this.position = position;
        if (timeTextView != null) {
            timeTextView.setVisibility(showTime ? View.VISIBLE : View.GONE);
            timeTextView.setText(TimeUtil.getTimeShowString(message.getTime(), false));
        }
        boolean received = isReceivedMessage();
        boolean middle = isMiddleItem();
        if (avatarLeft != null) {
            avatarLeft.setVisibility(!middle && showHeadImage && received ? View.VISIBLE : View.GONE);
            avatarLeft.loadBuddyAvatar(message.getFromAccount());
        }
        if (avatarRight != null) {
            avatarRight.setVisibility(!middle && showHeadImage && !received ? View.VISIBLE : View.GONE);
            avatarRight.loadBuddyAvatar(message.getFromAccount());
        }
        if (nameTextView != null) {
            boolean showName = received && !middle && message.getSessionType() == SessionTypeEnum.Team;
            nameTextView.setVisibility(showName ? View.VISIBLE : View.GONE);
            if (showName) {
                nameTextView.setText(UserInfoHelper.getUserDisplayName(message.getFromAccount()));
            }
        }
        if (statusTextView != null) {
            statusTextView.setVisibility(!received && message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        }
        if (bodyLayout != null) {
            bodyLayout.setGravity(middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);
        }
        if (contentContainer != null) {
            if (middle) {
                contentContainer.setBackground(null);
            } else {
                contentContainer.setBackgroundResource(received ? leftBackground() : rightBackground());
            }
            contentContainer.setOnClickListener(v -> onItemClick());
            contentContainer.setOnLongClickListener(longClickListener);
        }
        bindContentView();
    }
}
