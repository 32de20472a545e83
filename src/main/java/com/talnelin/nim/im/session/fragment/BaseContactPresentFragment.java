/*
 * Shows up to four matching one-to-one chats and four matching groups, each in its own list with a
 * "more" row that switches the activity to the full tab. search rebuilds both lists on the
 * handler's looper and then calls initView to reset section visibility and refresh the adapters.
 * Both adapters post selection events with page 0. This fragment applies only events from the
 * other pages to its own copies, matched by user ID.
 */
package com.talnelin.nim.im.session.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.event.ContactMsgEvent;
import com.talnelin.nim.im.session.activity.ContactSearchActivity;
import com.talnelin.nim.im.session.adapter.ContactAdapter;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;
import com.talnelin.nim.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseContactPresentFragment extends Fragment{

    private ContactAdapter singleAdapter;
    private ContactAdapter teamAdapter;
    private LinearLayout lSingle, lGroup;
    private RelativeLayout rlSingle, rlGroup;


    /**
     * Backing lists passed to the adapters; search refills them in place, so the adapters keep the
     * same list references.
     */
    private List<MessageEntity> singleCorrelation = new ArrayList<>();
    private List<MessageEntity> teamCorrelation = new ArrayList<>();
    private Handler handler = new Handler();

    /**
     * Hides a section when its list is empty. It shows "more" only when the list holds 4 items,
     * the count passed to getFirst in search. It needs the views, so it can run only after
     * onCreateView.
     */
    private void initView() {
        lSingle.setVisibility(View.VISIBLE);
        lGroup.setVisibility(View.VISIBLE);
        if (CollectionUtils.isEmpty(singleCorrelation)) {
            lSingle.setVisibility(View.GONE);
        } else if (singleCorrelation.size() == 4) {
            rlSingle.setVisibility(View.VISIBLE);
        } else {
            rlSingle.setVisibility(View.GONE);
        }

        if (CollectionUtils.isEmpty(teamCorrelation)) {
            lGroup.setVisibility(View.GONE);
        } else if (teamCorrelation.size() == 4) {
            rlGroup.setVisibility(View.VISIBLE);
        } else {
            rlGroup.setVisibility(View.GONE);
        }

        singleAdapter.notifyDataSetChanged();
        teamAdapter.notifyDataSetChanged();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_search_fragment, container, false);
        // Registration here is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        lSingle = view.findViewById(R.id.ll_single);
        RecyclerView rvSingle = view.findViewById(R.id.rv_single_list);
        rlSingle = view.findViewById(R.id.ll_single_more);

        lGroup = view.findViewById(R.id.ll_group);
        RecyclerView rvGroup = view.findViewById(R.id.rv_group_list);
        rlGroup = view.findViewById(R.id.ll_group_more);

        rvSingle.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGroup.setLayoutManager(new LinearLayoutManager(getContext()));
        singleAdapter = new ContactAdapter(getContext(), singleCorrelation, 0);
        // Both adapters post with page 0, which onMessageEvent treats as this fragment's own
        // events.
        teamAdapter = new ContactAdapter(getContext(), teamCorrelation, 0);
        rvSingle.setAdapter(singleAdapter);
        rvGroup.setAdapter(teamAdapter);

        initView();

        rlSingle.setOnClickListener(v -> jump(1));
        rlGroup.setOnClickListener(v -> jump(2));

        return view;
    }

    private void jump(int page) {
        ContactSearchActivity contactSearchActivity = (ContactSearchActivity) getActivity();
        // 1 switches to the one-to-one tab and 2 to the group tab, matching the pages used by
        // ContactPresentFragment.
        contactSearchActivity.setPage(page);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContactMsgEvent msgEvent) {
        // Page 0 events come from this fragment's own adapters, whose entities were already
        // toggled. Other pages are routed by session type to the matching list.
        if (msgEvent.page != 0) {
            MessageEntity messageEntity = msgEvent.messageEntity;
            if (messageEntity.getSessionType() == SessionTypeEnum.P2P) {
                reFreshItem(msgEvent, singleCorrelation, singleAdapter);
            } else if (messageEntity.getSessionType() == SessionTypeEnum.Team) {
                reFreshItem(msgEvent, teamCorrelation, teamAdapter);
            }
        }
    }

    /**
     * Only the first entry with the same user ID is updated and redrawn; no match leaves the list
     * untouched.
     */
    private void reFreshItem(ContactMsgEvent msgEvent, List<MessageEntity> correlation, ContactAdapter contactAdapter) {
        for (int pos = 0; pos < correlation.size(); pos++) {
            MessageEntity messageEntity = correlation.get(pos);
            if (messageEntity.getUserId().equals(msgEvent.messageEntity.getUserId())) {
                messageEntity.setSelected(msgEvent.isSelect);
                contactAdapter.notifyItemChanged(pos);
                break;
            }
        }
    }

    public void search(String key) {
        // Clearing, refilling and initView run together in one posted message. The adapters never
        // see a half-filled list.
        handler.post(() -> {
            singleCorrelation.clear();
            teamCorrelation.clear();
            singleCorrelation.addAll(ContactsTextUtil.getInstance().getFirst(ContactsTextUtil.getInstance().getCorrelation(key, SessionTypeEnum.P2P), 4));
            teamCorrelation.addAll(ContactsTextUtil.getInstance().getFirst(ContactsTextUtil.getInstance().getCorrelation(key, SessionTypeEnum.Team), 4));
            initView();
        });
    }
}
