/*
 * Search tab that shows grouped results for all categories, with an empty-state background. It
 * also embeds a "最近" SearchTagFragment, which lists recent contacts. initView finds the views,
 * initEventAndData gives the list a vertical layout, and onActivityCreated places the tag fragment
 * in the child container. Each setGroups call then rebuilds the adapter and toggles the empty
 * background. A footer click forwards a tab index to the listener, so setListener must be called
 * before footers can be clicked.
 */
package com.talnelin.nim.im.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.OnCheckTabEventListener;
import com.talnelin.nim.im.main.adapter.NoHeaderAdapter;

import java.util.ArrayList;

public class SearchAllFragment extends CustomFragment {
    RecyclerView recyclerView;
    View emptyBg;

    private OnCheckTabEventListener listener;

    public SearchAllFragment(String title) {
        super(title);
    }

    public SearchAllFragment() {
        super("全部");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_all_layout;
    }

    @Override
    public void initEventAndData() {
        super.initEventAndData();

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = mView.findViewById(R.id.search_all_recycler_view);
        emptyBg = mView.findViewById(R.id.emptyBg);
    }

    private SearchTagFragment tagFragment;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initView, so emptyBg is already bound when findViews makes it visible.
        findViews();

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        tagFragment = new SearchTagFragment("最近");
        // replace removes any fragment already in the container, and commit only schedules the
        // transaction, so the tag fragment appears asynchronously.
        transaction.replace(R.id.fragment_tag_container, tagFragment);
        transaction.show(tagFragment);
        transaction.commit();
    }

    private void findViews() {
        // This replaces the reference found in initView with a search of the whole activity
        // hierarchy. If no view has that id, the result is null and setGroups then skips
        // setAdapter.
        recyclerView = mActivity.findViewById(R.id.search_all_recycler_view);

        //默认显示
        emptyBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void setGroups(ArrayList list) {
        // Needs emptyBg, so it must run after initView; a null or empty list shows the empty
        // background.
        super.setGroups(list);
        if (list == null || list.size() == 0) {
            emptyBg.setVisibility(View.VISIBLE);
        } else {
            emptyBg.setVisibility(View.GONE);
        }

        NoHeaderAdapter adapter = new NoHeaderAdapter(mActivity, list);
        adapter.setOnFooterClickListener((adapter1, holder, groupPosition)->{
            // Footer positions are shifted by one before they reach the listener: the footer of
            // group 0 asks for tab 1. The listener must have been set, or this call throws.
            listener.onCheckTab(groupPosition+1);
        });
        adapter.setOnChildClickListener((adapter12, holder, groupPosition, childPosition)-> {});
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        // A new adapter is created on every call, so no earlier adapter state is reused.
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnCheckTabEventListener listener) {
        this.listener = listener;
    }
}
