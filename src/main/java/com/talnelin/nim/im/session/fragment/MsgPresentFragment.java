/*
 * Sets up a ListView for chat-record search results using the kit's ContactDataAdapter.
 * SearchGroupStrategy keeps items of type 4 in a single MSG group and returns no group for the
 * rest. MsgHolder is registered to draw type 4. The adapter is built in onViewCreated, so
 * mListView and adapter are null until the view exists.
 */
package com.talnelin.nim.im.session.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.MsgHolder;
import com.talnelin.nim.R;

/**
 * 类描述：聊天记录搜索
 */
public class MsgPresentFragment extends Fragment {

    private ListView mListView;
    private ContactDataAdapter adapter;

    public static MsgPresentFragment newInstance() {
        MsgPresentFragment fragment = new MsgPresentFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_search_listview_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (ListView) view.findViewById(R.id.lv_single_list);

        ContactGroupStrategy searchGroupStrategy = new SearchGroupStrategy();
        // The provider is created with item type 4, the same type the strategy groups and
        // MsgHolder draws.
        ContactDataProvider provider = new ContactDataProvider(4);
        adapter = new ContactDataAdapter(getContext(), searchGroupStrategy, provider);

        //稍后更新数据
        adapter.setLoadQueryDataListener(new ContactDataAdapter.LoadQueryDataListener() {
            @Override
            public void updateData() {
                if (!adapter.isEmpty()) {
                    adapter.getCount();
                }
            }
        });
        adapter.addViewHolder(4, MsgHolder.class);
        mListView.setAdapter(adapter);
    }

    public void search(String key) {
    }

    private static class SearchGroupStrategy extends ContactGroupStrategy {
        public static final String GROUP_MSG = "MSG";

        SearchGroupStrategy() {
            add(GROUP_MSG, 3, "聊天记录");
        }

        @Override
        public String belongs(AbsContactItem item) {
            int itemType = item.getItemType();
            if (itemType != 4) {
                return null;
            }
            return GROUP_MSG;
        }
    }
}
