/*
 * Lists team-application notices with one holder class and lets the user answer each. Loading
 * happens once at open: up to LOAD_LIMIT notices are read synchronously into items, then the
 * unread count is reset. Agree and reject both go through reply, which attaches a callback to the
 * SDK request. On success the status is stored and set on the row's message; on either failure
 * path a toast shows the error. Every outcome redraws the list.
 */
package com.talnelin.nim.im.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.viewholder.SystemMsgViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The system notifications (team invitations and applications), opened from their row in the
 * conversation list: an application is agreed or declined here, and opening the screen counts the
 * notices as seen.
 */
public class SystemMsgActivity extends BaseNimActivity implements TAdapterDelegate, SystemMsgViewHolder.SystemMsgListener {

    /**
     * Cap on the notices read at open; notices past it are not listed.
     */
    private static final int LOAD_LIMIT = 100;

    private final List<SystemMessage> items = new ArrayList<>();
    private TAdapter<SystemMessage> adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SystemMsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.nim_activity_system_msg;
    }

    @Override
    public void onViewCreated() {
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        findViewById(R.id.ll_back).setOnClickListener((View v) -> finish());
        ListView list = findViewById(R.id.system_msg_list);
        list.setEmptyView(findViewById(R.id.system_msg_empty));
        adapter = new TAdapter<SystemMessage>(this, items, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so the listener is bound on every getView call, not only when
                // the holder is created.
                View view = super.getView(position, convertView, parent);
                ((SystemMsgViewHolder) view.getTag()).setListener(SystemMsgActivity.this);
                return view;
            }
        };
        list.setAdapter(adapter);
        SystemMessageService service = NIMClient.getService(SystemMessageService.class);
        // Reads the first LOAD_LIMIT notices synchronously, so the list is filled before the first
        // draw.
        items.addAll(service.querySystemMessagesBlock(0, LOAD_LIMIT));
        // The reset happens whether or not any notice was loaded.
        service.resetSystemMessageUnreadCount();
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return SystemMsgViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        // Rows are not selectable as list items; actions go only through the holder's callbacks.
        return false;
    }

    @Override
    public void onAgree(SystemMessage message) {
        // The team id comes from the notice's target and the applicant from its sender.
        reply(message, NIMClient.getService(TeamService.class).passApply(message.getTargetId(), message.getFromAccount()),
                SystemMessageStatus.passed);
    }

    @Override
    public void onReject(SystemMessage message) {
        // Declines with an empty reason text.
        reply(message, NIMClient.getService(TeamService.class).rejectApply(message.getTargetId(), message.getFromAccount(), ""),
                SystemMessageStatus.declined);
    }

    /**
     * A long press does nothing here.
     */
    @Override
    public void onLongPressed(SystemMessage message) {
    }

    /** The notice keeps the answer once the service took it; a refused answer shows the buttons again. */
    private void reply(SystemMessage message, InvocationFuture<Void> answer, SystemMessageStatus status) {
        answer.setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Saves the status through the SDK, so later queries return it, and copies it onto
                // the listed object so the redraw shows it without a reload.
                NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
                message.setStatus(status);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code) {
                // The error code goes into the toast as it is; the notice keeps its old status.
                ToastHelper.showToast(SystemMsgActivity.this, "操作失败：" + code);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onException(Throwable exception) {
                // Uses the exception's message; if that is null, string concatenation shows the
                // text null.
                ToastHelper.showToast(SystemMsgActivity.this, "操作失败：" + exception.getMessage());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
