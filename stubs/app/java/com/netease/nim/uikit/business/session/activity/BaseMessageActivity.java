// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the chat
// screen: the session's history, new messages as they arrive, a text input and the "+" actions;
// a quoted message shows above the input and the text then goes as a reply to it.
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.session.module.list.ReplyTipLayout;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseMessageActivity extends AppCompatActivity implements ModuleProxy {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_ANCHOR = "anchor";
    private static final int HISTORY_LIMIT = 20;

    /** Opens the chat screen {@code type} on session {@code id}, at {@code anchor} when given. */
    protected static void start(Context context, Class<? extends BaseMessageActivity> type, String id, IMMessage anchor) {
        Intent intent = new Intent(context, type);
        intent.putExtra(EXTRA_ACCOUNT, id);
        if (anchor != null) {
            intent.putExtra(EXTRA_ANCHOR, anchor);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    protected String sessionId;
    protected Container container;
    protected final List<IMMessage> items = new ArrayList<>();
    protected MsgAdapter adapter;
    protected RecyclerView messageListView;
    protected EditText messageEditText;
    private ReplyTipLayout replyTipLayout;
    /** The message the text goes as a reply to, or null. */
    private IMMessage replyMessage;

    private final Observer<List<IMMessage>> incomingObserver = messages -> {
        boolean added = false;
        for (IMMessage message : messages) {
            if (isMyMessage(message)) {
                items.add(message);
                added = true;
            }
        }
        if (added) {
            refreshList();
        }
    };

    private final Observer<IMMessage> statusObserver = message -> {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTheSame(message)) {
                adapter.notifyItemChanged(i);
            }
        }
    };

    private final MessageListPanelHelper.LocalMessageObserver clearObserver = id -> {
        if (id.equals(sessionId)) {
            items.clear();
            refreshList();
        }
    };

    protected abstract SessionTypeEnum getSessionType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The kit's chat screen gets its layout and title bar from the subclass and shows the list
        // and input panel in a fragment that the subclass supplies. This stub builds one fixed
        // layout in this method, and subclasses give only the session type.
        setContentView(R.layout.nim_message_activity);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        container = new Container(this, sessionId, getSessionType(), this);

        TextView title = findViewById(R.id.nim_message_title);
        title.setText(UserInfoHelper.getUserTitleName(sessionId, getSessionType()));
        TextView subtitle = findViewById(R.id.nim_message_subtitle);
        OnlineStateContentProvider online = NimUIKitImpl.getOnlineStateContentProvider();
        String state = online != null && getSessionType() == SessionTypeEnum.P2P ? online.getDetailDisplay(sessionId) : null;
        subtitle.setVisibility(TextUtils.isEmpty(state) ? View.GONE : View.VISIBLE);
        subtitle.setText(state);
        findViewById(R.id.nim_message_back).setOnClickListener(v -> finish());

        messageListView = findViewById(R.id.messageListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        messageListView.setLayoutManager(layoutManager);
        adapter = new MsgAdapter(messageListView, items, container);
        messageListView.setAdapter(adapter);
        replyTipLayout = new ReplyTipLayout(this, getWindow().getDecorView(), container, new MessageListPanelEx(messageListView, items));

        messageEditText = findViewById(R.id.editTextMessage);
        // Only text can be typed and sent here, while the kit's input panel also records voice and
        // picks emoji.
        Button send = findViewById(R.id.buttonSendMessage);
        send.setOnClickListener(v -> onSendText());
        initActions();

        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, true);
        MessageListPanelHelper.getInstance().registerObserver(clearObserver, true);
        loadHistory();
    }

    private void initActions() {
        LinearLayout actionsLayout = findViewById(R.id.nim_message_actions);
        List<BaseAction> actions = NimUIKitImpl.getSessionActions();
        for (int i = 0; i < actions.size(); i++) {
            final BaseAction action = actions.get(i);
            action.setContainer(container);
            action.setIndex(i);
            // Each action shows as a plain button labelled with its title, always in view, and its
            // icon is unused. The kit lays the actions out as an icon grid in a panel that its "+"
            // button opens.
            Button button = new Button(this);
            button.setText(action.getTitleId());
            button.setOnClickListener(v -> action.onClick());
            actionsLayout.addView(button);
        }
    }

    /**
     * One page of at most 20 messages is loaded, and only once. The kit's message list fetches
     * older pages when the user scrolls to the top, which this screen never does.
     */
    private void loadHistory() {
        // the history up to the anchor message (itself included), or up to now
        IMMessage located = (IMMessage) getIntent().getSerializableExtra(EXTRA_ANCHOR);
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, getSessionType(), located == null ? 0 : located.getTime() + 1);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> history) {
                        items.addAll(0, history);
                        addLocalMessages();
                        refreshList();
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastHelper.showToast(BaseMessageActivity.this, getString(R.string.nim_message_history_failed, code));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastHelper.showToast(BaseMessageActivity.this, exception.getMessage());
                    }
                });
    }

    /** Messages the app handed over for this session (push logs), placed by time. */
    private void addLocalMessages() {
        List<IMMessage> local = NimUIKitImpl.takeLocalMessages(sessionId);
        if (local.isEmpty()) {
            return;
        }
        items.addAll(local);
        java.util.Collections.sort(items, (a, b) -> Long.compare(a.getTime(), b.getTime()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        addLocalMessages();
        refreshList();
    }

    private boolean isMyMessage(IMMessage message) {
        return message.getSessionType() == getSessionType() && sessionId != null && sessionId.equals(message.getSessionId());
    }

    private void refreshList() {
        InputPanel.bindWithMe(container, findViewById(R.id.nim_message_with_me), items);
        adapter.notifyDataSetChanged();
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }

    private void onSendText() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage quoting = replyMessage;
        IMMessage message = quoting == null ? MessageBuilder.createTextMessage(sessionId, getSessionType(), text)
                : InputPanel.createReplyMessage(container, quoting, text);
        if (sendMessage(message)) {
            messageEditText.setText("");
            if (quoting != null) {
                replyTipLayout.hide();
            }
        }
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        CustomPushContentProvider push = NimUIKitImpl.getCustomPushContentProvider();
        if (push != null) {
            message.setPushContent(push.getPushContent(message));
            message.setPushPayload(push.getPushPayload(message));
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                ToastHelper.showToast(BaseMessageActivity.this, getString(R.string.nim_message_send_failed, code));
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(BaseMessageActivity.this, exception.getMessage());
            }
        });
        items.add(message);
        refreshList();
        return true;
    }

    @Override
    public void onReplyMessage(IMMessage message) {
        replyMessage = message;
        if (message != null) {
            replyTipLayout.show(message);
            messageEditText.requestFocus();
        }
    }

    @Override
    public void onReplyTipVisibility(boolean visible) {
    }

    @Override
    public void onrefreshToUnread() {
        refreshList();
    }

    @Override
    public void onClickKaixinguo() {
    }

    @Override
    public void onReEdit(String content) {
        messageEditText.setText(content);
        messageEditText.setSelection(content.length());
        messageEditText.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, getSessionType());
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, getSessionType());
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(null, null);
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, false);
        MessageListPanelHelper.getInstance().registerObserver(clearObserver, false);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        List<BaseAction> actions = NimUIKitImpl.getSessionActions();
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }
}
