/*
 * Lists teams by name and icon. With multiple choice off, a tap opens that team's chat. With it
 * on, each row shows a marker taken from the static SelectRecentContactActivity.selectTeamIds, and
 * a tap adds or removes the team through MyImContactOfForwardMsgActivity.updateMultipleChoice. The
 * cap there counts team and P2P selections together. Any tap while YtoNimCache has no account only
 * shows a login failure message.
 */
package com.talnelin.nim.view.activity.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.talnelin.nim.R;
import com.talnelin.mdbh.main.nim.session.SessionHelper;
import com.talnelin.nim.view.activity.contact.MyImContactOfForwardMsgActivity;
import com.talnelin.nim.view.activity.contact.SelectRecentContactActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组信息
 */
public class TeamGroupAdapter extends RecyclerView.Adapter<TeamGroupAdapter.VH> {
    private Context mContext;
    /**
     * Starts as an empty list so setList can fill it in place; the two-argument constructor
     * replaces it with the caller's list.
     */
    List<Team> mData = new ArrayList<>();

    private void toast(String content) {
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public TeamGroupAdapter(Context context) {
        mContext = context;
    }

    /**
     * The caller's list is held directly, so a later setList clears and refills that same list.
     */
    public TeamGroupAdapter(Context context, List<Team> data) {
        mContext = context;
        mData = data;
    }


    public void setList(List<Team> list) {
        // Copying first matters when list is the same object as mData: clearing would empty it
        // before addAll and leave no rows.
        List<Team> copy = new ArrayList<>(list);
        mData.clear();
        mData.addAll(copy);
        notifyDataSetChanged();
    }

    private boolean isMultipleChoice;

    /**
     * Rebinding is needed because the marker's visibility depends on this flag.
     */
    public void setSelectMode(boolean isMultipleChoice) {
        this.isMultipleChoice = isMultipleChoice;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        if (mData == null) {
            return;
        }
        final Team team = mData.get(position);
        // Markers are shown only in multiple-choice mode; a null team set shows every row as
        // unselected.
        if (isMultipleChoice) {
            holder.iv_selected.setVisibility(View.VISIBLE);
            if (SelectRecentContactActivity.selectTeamIds != null && SelectRecentContactActivity.selectTeamIds.contains(team.getId())) {
                holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_selected);
            } else {
                holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_off);
            }
        } else {
            holder.iv_selected.setVisibility(View.GONE);
        }
        holder.tv_nickname.setText(team.getName());
        // The icon is loaded from the Team object itself rather than by ID.
        holder.iv_head_photo.loadTeamIconByTeam(team);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty account blocks both selection and opening a chat.
                if (TextUtils.isEmpty(YtoNimCache.getAccount())) {
                    toast(mContext.getString(R.string.nim_login_fail));
                } else {
                    if (isMultipleChoice) {
                        // the limit only applies when adding, deselecting stays possible
                        if (!(SelectRecentContactActivity.selectTeamIds != null && SelectRecentContactActivity.selectTeamIds.contains(team.getId()))
                                && SelectRecentContactActivity.selectTeamIds.size() + SelectRecentContactActivity.selectP2PIds.size() >= SelectRecentContactActivity.MAX_SELECT_COUNT) {
                            // For example, if team and contact selections together already equal
                            // MAX_SELECT_COUNT, tapping an unselected team only shows this
                            // message, while tapping a selected team still removes it.
                            toast(mContext.getString(R.string.max_select_chat));
                            return;
                        }
                        if (SelectRecentContactActivity.selectTeamIds != null && SelectRecentContactActivity.selectTeamIds.contains(team.getId())) {
                            // The marker flips first; false asks the activity to remove this team
                            // and true to add it, so the adapter must be built with
                            // MyImContactOfForwardMsgActivity.
                            holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_off);
                            //如果已经选过则去除，否则添加
                            ((MyImContactOfForwardMsgActivity) mContext).updateMultipleChoice(SessionTypeEnum.Team, false, team.getId());
                        } else {
                            holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_selected);
                            ((MyImContactOfForwardMsgActivity) mContext).updateMultipleChoice(SessionTypeEnum.Team, true, team.getId());
                        }
                    } else {//跳转到聊天页面
                        // Single-choice mode opens the team chat with the adapter's context.
                        SessionHelper.startTeamSession(mContext, team.getId());
                    }

                }
            }
        });
    }


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_team, parent, false);
        return new VH(view);
    }

    /**
     * Caches the name, icon and marker views of an item_my_team row.
     */
    public class VH extends RecyclerView.ViewHolder {
        private final TextView tv_nickname;
        private final HeadImageView iv_head_photo;
        private final AppCompatImageView iv_selected;


        public VH(@NonNull final View itemView) {
            super(itemView);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            iv_head_photo = itemView.findViewById(R.id.iv_head_photo);
            iv_selected = itemView.findViewById(R.id.iv_selected);
        }
    }

}
