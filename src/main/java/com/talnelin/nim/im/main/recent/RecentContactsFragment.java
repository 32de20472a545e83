/*
 * Shows one sorted conversation list built from three sources: the IM service's recent chats, the
 * push service's push-log senders, and a single row for the system notices. Each source fills its
 * own list (`imRows`, `pushRows`, `systemRow`). `refresh` then merges them into `rows`, sorts them
 * with sticky rows first and newest next, redraws, and reports the total unread count to the
 * callback. `load` needs a logged-in client. It runs when the view is created, on resume, when the
 * tab is shown again, and when the login observer sees `LOGINED`. Read marks for push rows are
 * kept per account in `SharedPreferences`, holding the timestamp of the last push the user opened.
 */
package com.talnelin.nim.im.main.recent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.bean.QueryAllConfigBean;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.holder.RecentViewHolder;
import com.netease.nim.uikit.business.session.activity.YtoRecentContact;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.contract.PushLogContract;
import com.netease.nim.uikit.http.response.QueryRecentListBean;
import com.netease.nim.uikit.http.response.QueryRecentListResponse;
import com.netease.nim.uikit.http.response.QueryRecentLogsBean;
import com.netease.nim.uikit.presenter.PushLogPresenter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.talnelin.common.util.LogUtil;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.helper.MessageHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The conversation list of the IM tab: the recent P2P and team chats of the IM service with their
 * unread counts, the push-log senders of the push service and the row of the system notices; new
 * messages update it as they arrive, and a tap goes to the callback.
 */
public class RecentContactsFragment extends Fragment implements PushLogContract.IView {

    private static final String TAG = "RecentContactsFragment";
    /** Rows set on top carry this bit in their tag. */
    private static final long RECENT_TAG_STICKY = 1;

    /**
     * Recent chats from the IM service. A chat is keyed by contact id together with session type,
     * so a P2P chat and a team chat with the same id stay separate rows.
     */
    private final List<RecentContact> imRows = new ArrayList<>();
    /**
     * Push-log rows, rebuilt from scratch on each push-service answer. Every entry is a
     * `YtoRecentContact`, which `setYtoPushRead` relies on when it casts.
     */
    private final List<RecentContact> pushRows = new ArrayList<>();
    /** The row of the system notices (team applications), once there is one. */
    private RecentContact systemRow;
    /**
     * The merged, sorted list that the adapter reads. Only `refresh` writes it, and it rebuilds it
     * completely each time.
     */
    private final List<RecentContact> rows = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView emptyView;
    private RecentContactsCallback callback;
    private PushLogPresenter pushLogPresenter;
    /**
     * Set by the caller to the contact being opened, so that `setYtoPushRead` knows which push row
     * to mark as read.
     */
    private String contactId;

    /**
     * Merges changed chats into `imRows` rather than reloading: each changed chat replaces any row
     * with the same contact id and session type.
     */
    private final Observer<List<RecentContact>> recentObserver = changed -> {
        for (RecentContact recent : changed) {
            // Walks backwards so that removing index i does not shift the indices still to be
            // visited.
            for (int i = imRows.size() - 1; i >= 0; i--) {
                if (imRows.get(i).getContactId().equals(recent.getContactId())
                        && imRows.get(i).getSessionType() == recent.getSessionType()) {
                    imRows.remove(i);
                }
            }
            // Appended at the end; the position does not matter because `refresh` sorts the list.
            imRows.add(recent);
        }
        refresh();
    };

    /**
     * Covers a `load` that returned early because the client was not yet logged in: the list fills
     * once login completes.
     */
    private final Observer<StatusCode> loginObserver = code -> {
        if (code == StatusCode.LOGINED) {
            load();
        }
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_recent_contacts_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recent_contacts_list);
        emptyView = view.findViewById(R.id.recent_contacts_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecentAdapter());
        pushLogPresenter = new PushLogPresenter(getContext());
        pushLogPresenter.attachView(this);
        // Registering with true is undone in `onDestroyView` by the same call with false. Both
        // observers update this fragment's lists and view.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, true);
        // The first load. `onResume` will usually load again right after; each load replaces the
        // lists, so repeating it does no harm.
        load();
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // `recyclerView` is set only in `onViewCreated`, which is also where the presenter used by
        // `load` is created.
        if (!hidden && recyclerView != null) {
            load();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters both observers and stops the presenter's requests before the view goes away.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(loginObserver, false);
        if (pushLogPresenter != null) {
            pushLogPresenter.unsubscribe();
        }
        super.onDestroyView();
    }

    /** Reloads the IM service's recent chats and the push service's push-log senders. */
    private void load() {
        // Nothing is loaded while logged out; `loginObserver` calls `load` again once the status
        // becomes `LOGINED`.
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            return;
        }
        // Computed on the calling thread before the async query. It is shown at the next
        // `refresh`, which the query's answer triggers.
        systemRow = systemMessageRow();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                // On failure or a null result, the previous `imRows` stay as they were.
                if (code != ResponseCode.RES_SUCCESS || result == null) {
                    return;
                }
                imRows.clear();
                imRows.addAll(result);
                refresh();
                if (callback != null) {
                    callback.onRecentContactsLoaded();
                }
            }
        });
        // The push-log answer arrives separately in `OnQueryRecentList`. The two sources may
        // finish in either order, because each one refreshes on its own.
        pushLogPresenter.queryRecentList();
    }

    /** The latest system notice, with the number of notices not yet looked at; null when there is none. */
    private RecentContact systemMessageRow() {
        SystemMessageService service = NIMClient.getService(SystemMessageService.class);
        // Blocking query at offset 0 with a limit of 1, so at most one notice comes back.
        List<SystemMessage> latest = service.querySystemMessagesBlock(0, 1);
        if (latest.isEmpty()) {
            return null;
        }
        // Built as a `YtoRecentContact` so that `digest` shows its content unchanged. Its contact
        // id is what makes the list show the system-message title.
        YtoRecentContact row = new YtoRecentContact();
        row.setContactId(RecentViewHolder.SYS_MSG_CONTACT_ID);
        row.setContent(MessageHelper.getVerifyNotificationText(latest.get(0)));
        row.setTime(latest.get(0).getTime());
        row.setUnreadCount(service.querySystemMessageUnreadCountBlock());
        return row;
    }

    /** The push-log row of the current contact id counts as read up to its latest push. */
    public void setYtoPushRead() {
        // Checks every push row, so any duplicates with the same sender are all marked.
        for (RecentContact row : pushRows) {
            if (row.getContactId().equals(contactId)) {
                // Stores the row's latest push time under the sender's id. Example: if the stored
                // value is 1000, a later answer with timestamp 1000 gives 0 unread, and one with
                // 1200 gives 1.
                readPrefs().edit().putLong(row.getContactId(), row.getTime()).apply();
                ((YtoRecentContact) row).setUnreadCount(0);
            }
        }
        refresh();
    }

    /** The system-notification row was opened (its unread count is cleared by the caller): recount and redraw. */
    public void setSysMsgPushRead() {
        refresh();
    }

    /**
     * A separate preferences file per logged-in account keeps read marks apart between accounts.
     * `requireContext` throws when the fragment is not attached.
     */
    private SharedPreferences readPrefs() {
        return requireContext().getSharedPreferences("yto_push_read_" + YtoNimCache.getAccount(), Context.MODE_PRIVATE);
    }

    private void refresh() {
        // Rebuilt from the three sources every time, so a source that empties out also disappears
        // from the list.
        rows.clear();
        rows.addAll(imRows);
        rows.addAll(pushRows);
        if (systemRow != null) {
            rows.add(systemRow);
        }
        // Sticky rows (tag bit 1 set) come first, and each group is sorted by time, newest first.
        // Example: a sticky row at t=5, a plain row at t=9 and a plain row at t=7 sort as 5, 9, 7.
        Collections.sort(rows, (a, b) -> {
            boolean stickyA = (a.getTag() & RECENT_TAG_STICKY) != 0;
            boolean stickyB = (b.getTag() & RECENT_TAG_STICKY) != 0;
            if (stickyA != stickyB) {
                return stickyA ? -1 : 1;
            }
            return Long.compare(b.getTime(), a.getTime());
        });
        // Before `onViewCreated` the lists are still merged and counted, but nothing is drawn.
        if (recyclerView != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
            emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // The sum covers all three sources. Each push row adds at most 1, and the system row adds
        // its notice count.
        int unread = 0;
        for (RecentContact row : rows) {
            unread += row.getUnreadCount();
        }
        if (callback != null) {
            callback.onUnreadCountChange(unread);
        }
    }

    @Override
    public void OnQueryRecentList(QueryRecentListResponse response, String message) {
        // the presenter's answer may come on the network thread; the list changes on the main one
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-enters this same method on the main thread, so the steps below always run there.
            new Handler(Looper.getMainLooper()).post(() -> OnQueryRecentList(response, message));
            return;
        }
        // A null context means the fragment is detached, and `readPrefs` would throw.
        if (response == null || response.getData() == null || getContext() == null) {
            return;
        }
        pushRows.clear();
        SharedPreferences read = readPrefs();
        for (QueryRecentListBean bean : response.getData()) {
            YtoRecentContact row = new YtoRecentContact();
            // The sender account serves as both the row's id and the key for its read mark.
            row.setContactId(bean.getFromAccid());
            row.setFromAccount(bean.getFromAccid());
            row.setContent(bean.getContent());
            // The latest timestamp becomes the sort time and is the value compared against the
            // stored read mark.
            row.setTime(bean.getLatestTimeStamp());
            // a push newer than the last one the user opened counts as unread
            row.setUnreadCount(bean.getLatestTimeStamp() > read.getLong(bean.getFromAccid(), 0) ? 1 : 0);
            pushRows.add(row);
        }
        refresh();
    }

    @Override
    public void OnAllConfig(ArrayList<QueryAllConfigBean> configs, String message) {
    }

    @Override
    public void OnQueryRecentLogs(QueryRecentLogsBean bean, String message) {
    }

    @Override
    public void onError(String message) {
        // Push-service errors are only logged; the rows already shown stay as they are.
        LogUtil.e(TAG, "push service: " + message);
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void closeLoadingDialog() {
    }

    @Override
    public void loadFailure(String message) {
        LogUtil.e(TAG, message);
    }

    @Override
    public void loadFailure(String code, String message) {
        LogUtil.e(TAG, code + " " + message);
    }

    @Override
    public void showTip(String message) {
        ToastHelper.showToast(getContext(), message);
    }

    private String digest(RecentContact recent) {
        // Push rows and the system row are always `YtoRecentContact`s, so they show their stored
        // text whatever their message type.
        if (recent.getMsgType() == MsgTypeEnum.text || recent instanceof YtoRecentContact) {
            return recent.getContent();
        }
        // Custom and tip messages first ask the callback for a digest. A null answer, or no
        // callback, falls through to the `switch` below.
        if (recent.getMsgType() == MsgTypeEnum.custom && callback != null) {
            String digest = callback.getDigestOfAttachment(recent, recent.getAttachment());
            if (digest != null) {
                return digest;
            }
        }
        if (recent.getMsgType() == MsgTypeEnum.tip && callback != null) {
            String digest = callback.getDigestOfTipMsg(recent);
            if (digest != null) {
                return digest;
            }
        }
        // Fixed bracketed labels for media types; any other type shows the raw content.
        switch (recent.getMsgType()) {
            case image:
                return "[图片]";
            case audio:
                return "[语音]";
            case video:
                return "[视频]";
            case file:
                return "[文件]";
            case location:
                return "[位置]";
            case custom:
                // A custom message with non-empty content shows that content; otherwise it gets
                // the generic custom-message label.
                return recent.getContent() != null && !recent.getContent().isEmpty() ? recent.getContent() : "[自定义消息]";
            default:
                return recent.getContent();
        }
    }

    /**
     * Reads the fragment's `rows` directly, so it stays correct only because `refresh` calls
     * `notifyDataSetChanged` after every change.
     */
    private class RecentAdapter extends RecyclerView.Adapter<RecentHolder> {
        @NonNull
        @Override
        public RecentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_recent_contact_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecentHolder holder, int position) {
            RecentContact recent = rows.get(position);
            if (recent.getSessionType() == SessionTypeEnum.Team) {
                // Team rows take their name from `TeamHelper`. The other rows use the contact's
                // avatar, and the system row gets a fixed title instead of a user name.
                holder.head.loadTeamIconByTeam(null);
                holder.name.setText(TeamHelper.getTeamName(recent.getContactId()));
            } else {
                holder.head.loadBuddyAvatar(recent.getContactId());
                holder.name.setText(RecentViewHolder.isSysMsgcontactId(recent.getContactId()) ? getString(R.string.nim_system_msg)
                        : UserInfoHelper.getUserTitleName(recent.getContactId(), SessionTypeEnum.P2P));
            }
            holder.message.setText(digest(recent));
            // A time of 0 or less shows no date.
            holder.time.setText(recent.getTime() > 0 ? TimeUtil.getTimeShowString(recent.getTime(), true) : "");
            int unread = recent.getUnreadCount();
            holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            // Counts above 99 are capped in the badge: 150 shows "99+". A count of 0 hides the
            // badge entirely.
            holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            // The lambda captures this row's contact, and the listener is replaced on each bind,
            // so a recycled view never reports an old row.
            holder.itemView.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onItemClick(recent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    /**
     * Looks up the child views once per inflated item, so binding only sets values.
     */
    private static class RecentHolder extends RecyclerView.ViewHolder {
        final HeadImageView head;
        final TextView name;
        final TextView message;
        final TextView time;
        final TextView unread;

        RecentHolder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.img_head);
            name = itemView.findViewById(R.id.tv_nickname);
            message = itemView.findViewById(R.id.tv_message);
            time = itemView.findViewById(R.id.tv_date_time);
            unread = itemView.findViewById(R.id.unread_number_tip);
        }
    }
}
