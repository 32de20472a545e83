package com.talnelin.nim.view.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.talnelin.nim.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chats a message goes to, by avatar and name, in the forward dialog.
 */
public class DialogChatInfoAdapter extends RecyclerView.Adapter<DialogChatInfoAdapter.Holder> {
    private final Context context;
    private final List<Object> list = new ArrayList<>();

    public DialogChatInfoAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<Object> recent) {
        list.clear();
        list.addAll(recent);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.nim_msg_recipient_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RecentContact recent = (RecentContact) list.get(position);
        if (recent.getSessionType() == SessionTypeEnum.Team) {
            holder.head.loadTeamIconByTeam(null);
            holder.name.setText(TeamHelper.getTeamName(recent.getContactId()));
        } else {
            holder.head.loadBuddyAvatar(recent.getContactId());
            holder.name.setText(UserInfoHelper.getUserDisplayName(recent.getContactId()));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final HeadImageView head;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.iv_head);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
