/*
 * Adapter for the grouped list on the grouped-adapter library: every group gets a header, its
 * children and a footer, each from one fixed layout whatever the view type. Header and footer
 * texts come from the GroupEntity. The group list is held by reference, so changes the caller
 * makes to it show after a notify.
 */
package com.talnelin.nim.im.main.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.model.GroupEntity;

import java.util.ArrayList;

/**
 * 分组列表：每组有组头、子项和组尾
 */
public class GroupedListAdapter extends GroupedRecyclerViewAdapter {

    protected ArrayList<GroupEntity> mGroups;

    public GroupedListAdapter(Context context, ArrayList<GroupEntity> groups) {
        super(context);
        mGroups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Expects a non-null entry at groupPosition; a null children list counts as zero children.
        GroupEntity group = mGroups.get(groupPosition);
        return group.getChildren() == null ? 0 : group.getChildren().size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Headers and footers appear even for groups with no children.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.adapter_footer;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_child_contact_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_header, mGroups.get(groupPosition).getHeader());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_footer, mGroups.get(groupPosition).getFooter());
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
    }
}
