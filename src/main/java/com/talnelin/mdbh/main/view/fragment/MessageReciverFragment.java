package com.talnelin.mdbh.main.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.view.BaseFragment;
import com.talnelin.mdbh.main.view.fragment.adapter.MessageReciverAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息接受人 Fragment
 */
public class MessageReciverFragment extends BaseFragment {

    /**
     * Holds whichever unread list was last handed in; it starts empty so the empty page shows
     * before any data arrives.
     */
    List<NimUserInfo> unAckUserInfoList = new ArrayList<>();
    List<NimUserInfo> AckUserInfoList = new ArrayList<>();
    private MessageReciverAdapter adapter;
    private RecyclerView recycler_view;
    private LinearLayout ll_empty_page;
    private ImageView iv_empty_page;
    private View rootView;
    private int displayPage = 0;

    /**
     * 初始化适配器
     */
    private void initAdapter(List<NimUserInfo> list) {
        // The adapter only exists after initView runs in onActivityCreated, so a list set earlier
        // is kept in the field but not shown until then.
        if (adapter != null) {
            adapter.setList(list);
        }
        // Page 0 means the unread list; any other value means the read list. The empty check
        // always uses the stored field for that page, not the list passed in.
        if (displayPage == 0) {
            if (getUnAckUserInfoList().size() <= 0) {
                ll_empty_page.setVisibility(View.VISIBLE);
                iv_empty_page.setImageResource(R.drawable.icon_all_read_empty);
            } else {
                ll_empty_page.setVisibility(View.GONE);
            }
        } else {
            if (getAckUserInfoList().size() <= 0) {
                ll_empty_page.setVisibility(View.VISIBLE);
                iv_empty_page.setImageResource(R.drawable.icon_all_unread_empty);
            } else {
                ll_empty_page.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        recycler_view = rootView.findViewById(R.id.recycler_view);
        ll_empty_page = rootView.findViewById(R.id.ll_empty_page);
        iv_empty_page = rootView.findViewById(R.id.iv_empty_page);
        // initView always starts on the unread list and its empty image, whatever displayPage
        // holds.
        adapter = new MessageReciverAdapter(getActivity());
        adapter.setList(unAckUserInfoList);
        recycler_view.setAdapter(adapter);
        if (getUnAckUserInfoList().size() <= 0) {
            ll_empty_page.setVisibility(View.VISIBLE);
            iv_empty_page.setImageResource(R.drawable.icon_all_read_empty);
        } else {
            ll_empty_page.setVisibility(View.GONE);
        }
    }

    public List<NimUserInfo> getAckUserInfoList() {
        return AckUserInfoList;
    }

    /**
     * Switches the shown page to the read list. Calling this before onCreateView ran throws,
     * because ll_empty_page is still null.
     */
    public void setAckUserInfoList(List<NimUserInfo> ackUserInfoList, int displayPage) {
        this.displayPage = displayPage;
        AckUserInfoList = ackUserInfoList;
        initAdapter(AckUserInfoList);
    }

    public List<NimUserInfo> getUnAckUserInfoList() {
        return unAckUserInfoList;
    }

    /**
     * Switches the shown page to the unread list. Like the read setter, it needs the views to
     * exist first.
     */
    public void setUnAckUserInfoList(List<NimUserInfo> unAckUserInfoList, int displayPage) {
        this.displayPage = displayPage;
        this.unAckUserInfoList = unAckUserInfoList;
        initAdapter(unAckUserInfoList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept so initView can look up its children once the activity is created.
        rootView = inflater.inflate(R.layout.fragment_msg_recivier_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
