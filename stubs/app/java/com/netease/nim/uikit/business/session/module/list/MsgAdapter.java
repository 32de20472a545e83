// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the
// message list of a chat screen; each row is drawn by the holder registered for its message.
package com.netease.nim.uikit.business.session.module.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.http.response.XZGetReceiptResponse;
import com.netease.nim.uikit.presenter.XZProblemMsgPresenter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, MsgAdapter.RowHolder> {
    /** A time label is shown when this much time has passed since the previous message. */
    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000;

    private final Container container;
    private List<Class<? extends MsgViewHolderBase>> holderTypes;
    /** Receipt state of problem messages by server id, filled by getReceiptHttp. */
    public Map<String, Integer> listReceipt;
    /** Time of the last tap that opened something, to ignore double taps. */
    public long onclickTime;

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data, Container container) {
        super(recyclerView, data);
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    /** Asks the push service for the receipt states of the session's problem orders and redraws. */
    public void getReceiptHttp() {
        XZProblemMsgPresenter.getReceiptRefresh(container.activity, container.account, (success, message, data) -> {
            if (!success || data == null) {
                return;
            }
            Map<String, Integer> receipts = new HashMap<>();
            for (XZGetReceiptResponse.XZReceipt receipt : (List<XZGetReceiptResponse.XZReceipt>) data) {
                receipts.put(receipt.getMsgId(), receipt.getReceipt());
            }
            listReceipt = receipts;
            notifyDataSetChanged();
        });
    }

    private List<Class<? extends MsgViewHolderBase>> holderTypes() {
        if (holderTypes == null) {
            holderTypes = MsgViewHolderFactory.getAllViewHolders();
        }
        return holderTypes;
    }

    @Override
    public int getItemViewType(int position) {
        return holderTypes().indexOf(MsgViewHolderFactory.getViewHolderByType(data.get(position)));
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_message_item, parent, false);
        MsgViewHolderBase content;
        try {
            content = holderTypes().get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make holder " + holderTypes().get(viewType), e);
        }
        return new RowHolder(row, content);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        IMMessage message = data.get(position);
        if (!holder.inflated) {
            holder.content.initParameter(holder.itemView, holder.itemView.getContext(), message, position);
            holder.content.inflateContentView();
            holder.inflated = true;
        }
        holder.content.refresh(message, position, needShowTime(position));
    }

    private boolean needShowTime(int position) {
        if (position == 0) {
            return true;
        }
        return data.get(position).getTime() - data.get(position - 1).getTime() >= SHOW_TIME_INTERVAL;
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        final MsgViewHolderBase content;
        boolean inflated;

        RowHolder(View itemView, MsgViewHolderBase content) {
            super(itemView);
            this.content = content;
        }

        public MsgViewHolderBase getContent() {
            return content;
        }
    }
}
