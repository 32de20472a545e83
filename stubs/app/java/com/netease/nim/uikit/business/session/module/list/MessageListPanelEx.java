// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the chat
// screen's message list as the panels around it reach it: it reloads the history at a message.
package com.netease.nim.uikit.business.session.module.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import java.util.List;

public class MessageListPanelEx {
    private static final int LOAD_LIMIT = 20;

    private final RecyclerView listView;
    private final List<IMMessage> items;
    /** Whether a reload also takes the messages after the anchor, not only those up to it. */
    private boolean doubleLoad;

    public MessageListPanelEx(RecyclerView listView, List<IMMessage> items) {
        this.listView = listView;
        this.items = items;
    }

    public void setDoubleLoad(boolean doubleLoad) {
        this.doubleLoad = doubleLoad;
    }

    /** Replaces the list with the session's history around the anchor and brings the anchor into view. */
    public void reload(Container container, IMMessage anchor) {
        MsgService service = NIMClient.getService(MsgService.class);
        IMMessage upTo = MessageBuilder.createEmptyMessage(container.account, container.sessionType, anchor.getTime());
        service.queryMessageListEx(upTo, QueryDirectionEnum.QUERY_OLD, LOAD_LIMIT, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> older, Throwable exception) {
                if (older == null) {
                    return;
                }
                if (!doubleLoad) {
                    show(older, anchor);
                    return;
                }
                IMMessage after = MessageBuilder.createEmptyMessage(container.account, container.sessionType, anchor.getTime() + 1);
                service.queryMessageListEx(after, QueryDirectionEnum.QUERY_NEW, LOAD_LIMIT, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> newer, Throwable exception) {
                        if (newer != null) {
                            older.addAll(newer);
                        }
                        show(older, anchor);
                    }
                });
            }
        });
    }

    private void show(List<IMMessage> messages, IMMessage anchor) {
        items.clear();
        items.addAll(messages);
        listView.getAdapter().notifyDataSetChanged();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTheSame(anchor)) {
                ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
