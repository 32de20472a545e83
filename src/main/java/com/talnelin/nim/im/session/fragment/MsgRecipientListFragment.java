/*
 * One tab of a recipient list: it shows member accounts with their avatars and their display names
 * within one team. Members can arrive through `refreshView` before the view exists. They are
 * stored in `accounts`, and the adapter built later in `onCreateView` reads that same list, so
 * nothing is lost. The list view switches to the empty view when there are no accounts.
 */
package com.talnelin.nim.im.session.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.talnelin.nim.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a team message's recipients (read or unread): the members, by their name in the team.
 */
public class MsgRecipientListFragment extends Fragment {

    private static final String EXTRA_TITLE = "title";

    private final List<String> accounts = new ArrayList<>();
    private String teamId;
    private MemberAdapter adapter;

    /**
     * Puts the title into the fragment's arguments, so it is kept when the fragment is recreated.
     */
    public static MsgRecipientListFragment newInstance(String title) {
        MsgRecipientListFragment fragment = new MsgRecipientListFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nim_msg_recipient_fragment, container, false);
        ListView list = view.findViewById(R.id.lv_recipient);
        // The list shows this view automatically whenever the adapter reports zero items.
        list.setEmptyView(view.findViewById(R.id.tv_recipient_empty));
        adapter = new MemberAdapter();
        list.setAdapter(adapter);
        return view;
    }

    /** Shows these members of the team; the list may come before the tab's view exists. */
    public void refreshView(List<String> members, String teamId) {
        // The team id is needed at bind time to look up each member's name within this team.
        this.teamId = teamId;
        accounts.clear();
        accounts.addAll(members);
        // `adapter` is null until `onCreateView`. In that case only the data is stored, and the
        // adapter picks it up when it is created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class MemberAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public String getItem(int position) {
            return accounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are reused when offered, so each bind must set both the avatar and the name.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_msg_recipient_item, parent, false);
            }
            String account = getItem(position);
            ((HeadImageView) convertView.findViewById(R.id.iv_head)).loadBuddyAvatar(account);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(TeamHelper.getTeamMemberDisplayName(teamId, account));
            return convertView;
        }
    }
}
