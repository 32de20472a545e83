/*
 * Binds one cell of a member grid to a TeamMemberAdapter item: an add cell, a delete cell, or a
 * member cell that shows the account under the default avatar. Each click listener looks up its
 * callback on the owning adapter when the click happens, so callbacks set on the adapter after
 * binding still apply. A null callback makes the click do nothing.
 */
package com.talnelin.nim.im.team.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.talnelin.nim.R;
import com.talnelin.nim.im.team.adapter.TeamMemberAdapter;

/**
 * 建群页成员宫格的一格：成员名字，或添加、删除按钮
 */
public class TeamMemberHolder extends TViewHolder {

    /**
     * Member cells reach this through the adapter's event listener, but only when the adapter is
     * not in delete mode.
     */
    public interface TeamMemberHolderEventListener {
        void onHeadImageViewClick(String account);
    }

    public interface RemoveTeamMemberHolderListener {
        void onRemoveTeamMemberClick();
    }

    private ImageView headImageView;
    private TextView nameTextView;

    @Override
    protected int getResId() {
        return R.layout.team_member_item;
    }

    @Override
    protected void inflate() {
        headImageView = view.findViewById(R.id.imageViewHeader);
        nameTextView = view.findViewById(R.id.textViewName);
    }

    @Override
    protected void refresh(Object item) {
        // The holder must belong to a TeamMemberAdapter and the item must be a TeamMemberItem; any
        // other type throws a ClassCastException here.
        TeamMemberAdapter teamAdapter = (TeamMemberAdapter) getAdapter();
        TeamMemberAdapter.TeamMemberItem memberItem = (TeamMemberAdapter.TeamMemberItem) item;
        if (memberItem.getTag() == TeamMemberAdapter.TeamMemberItemTag.ADD) {
            headImageView.setImageResource(R.drawable.nim_team_member_add_selector);
            nameTextView.setText("");
            // Each branch sets its own listener on the reused cell view. A cell that earlier
            // showed a member therefore stops reporting that member once it becomes the add or
            // delete cell.
            view.setOnClickListener(v -> {
                if (teamAdapter.getAddMemberCallback() != null) {
                    teamAdapter.getAddMemberCallback().onAddMember();
                }
            });
        } else if (memberItem.getTag() == TeamMemberAdapter.TeamMemberItemTag.DELETE) {
            headImageView.setImageResource(R.drawable.nim_team_member_delete_selector);
            nameTextView.setText("");
            view.setOnClickListener(v -> {
                if (teamAdapter.getRemoveTeamMemberListener() != null) {
                    teamAdapter.getRemoveTeamMemberListener().onRemoveTeamMemberClick();
                }
            });
        } else {
            headImageView.setImageResource(R.drawable.nim_avatar_default);
            nameTextView.setText(memberItem.getAccount());
            view.setOnClickListener(v -> {
                // The mode is read at click time, so a switch into delete mode affects cells that
                // are already bound.
                if (teamAdapter.getMode() == TeamMemberAdapter.Mode.DELETE) {
                    if (teamAdapter.getRemoveMemberCallback() != null) {
                        teamAdapter.getRemoveMemberCallback().onRemoveMember(memberItem.getAccount());
                    }
                } else if (teamAdapter.getEventListener() != null) {
                    teamAdapter.getEventListener().onHeadImageViewClick(memberItem.getAccount());
                }
            });
        }
    }
}
