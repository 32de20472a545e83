/*
 * Shows every search match of one session type, selected by newInstance, in a single list. The
 * page is 2 for Team and 1 for any other type, and the adapter tags its selection events with it.
 * Events from other pages for the same type are mirrored onto the matching entity by user ID.
 * search refills the list on the handler's looper.
 */
package com.talnelin.nim.im.session.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.event.ContactMsgEvent;
import com.talnelin.nim.im.session.adapter.ContactAdapter;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactPresentFragment extends Fragment {

    private ContactAdapter adapter;
    private List<MessageEntity> messageEntityList = new ArrayList<>();
    private Handler handler = new Handler();
    private int page;
    private SessionTypeEnum type;

    /**
     * The type must be set before onCreateView, because the page and the event filter both derive
     * from it.
     */
    public static ContactPresentFragment newInstance(SessionTypeEnum type) {
        ContactPresentFragment fragment1 = new ContactPresentFragment();
        fragment1.setPage(type);
        return fragment1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_search_specific_fragment, container, false);
        // Registration here is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        RecyclerView rvSingle = view.findViewById(R.id.rv_single_list);

        rvSingle.setLayoutManager(new LinearLayoutManager(getContext()));
        page = 1;
        if (type == SessionTypeEnum.Team)
            page = 2;
        adapter = new ContactAdapter(getContext(), messageEntityList, page);
        rvSingle.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContactMsgEvent msgEvent) {
        // Skips its own events and events for the other session type. Example: a P2P fragment
        // (page 1) applies a P2P event from page 0 but ignores a Team event.
        if (msgEvent.page != page && msgEvent.messageEntity.getSessionType() == type) {
            reFreshItem(msgEvent);
        }
    }

    private void reFreshItem(ContactMsgEvent msgEvent) {
        for (int pos = 0; pos < messageEntityList.size(); pos++) {
            MessageEntity messageEntity = messageEntityList.get(pos);
            if (messageEntity.getUserId().equals(msgEvent.messageEntity.getUserId())) {
                messageEntity.setSelected(msgEvent.isSelect);
                adapter.notifyItemChanged(pos);
                break;
            }
        }
    }

    public void search(String key) {
        handler.post(() -> {
            messageEntityList.clear();
            // The list is filled even before the view exists, and the adapter created later in
            // onCreateView picks it up. That is why only the notify call is null-checked.
            messageEntityList.addAll(ContactsTextUtil.getInstance().getCorrelation(key, type));
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setPage(SessionTypeEnum type) {
        this.type = type;
    }
}
