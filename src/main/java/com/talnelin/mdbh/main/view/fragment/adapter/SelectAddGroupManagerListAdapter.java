/*
 * Lets the user pick several group members to become managers. Each member appears in a
 * group_item_layout row with a circle icon for its selected state. The picks are held in
 * selectList. setList replaces it with a new empty list before passing the members to setData, so
 * loading new data clears earlier picks. Each tap toggles the member in or out of selectList,
 * swaps the icon at once and reports the new count to
 * SelectAddGroupManagerActivity.updateSelectNum. getSelectList returns this same list, not a copy.
 */
package com.talnelin.mdbh.main.view.fragment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.common.media.imagepicker.Utils;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.adapter.MyRecyclerViewAdapter;
import com.talnelin.mdbh.main.entity.SelectGroupChatMemEntity;
import com.talnelin.mdbh.main.view.activity.SelectAddGroupManagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群管理（添加群管理员）
 */
public class SelectAddGroupManagerListAdapter extends MyRecyclerViewAdapter<SelectGroupChatMemEntity> {

    /**
     * Starts as null, so setList must run before any row binds. Membership uses contains and
     * remove, so it follows the entity's equals method.
     */
    private List<SelectGroupChatMemEntity> selectList;

    private SelectAddGroupManagerActivity context;

    /**
     * 创建一个列表
     */
    public SelectAddGroupManagerListAdapter(SelectAddGroupManagerActivity c) {
        super(c);
        this.context = c;
    }

    public List<SelectGroupChatMemEntity> getSelectList() {
        return selectList;
    }

    public void setList(List<SelectGroupChatMemEntity> list) {
        this.selectList = new ArrayList<>();
        setData(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        private TextView mNameTv;
        private TextView mUserNameTv;
        private ImageView mCheckBox;

        public ViewHolder() {
            super(R.layout.group_item_layout);
            mNameTv = findViewById(R.id.name);
            mUserNameTv = findViewById(R.id.user_name_tv);
            mCheckBox = findViewById(R.id.group_check_box);
        }

        @Override
        public void onBindView(int position) {
            final SelectGroupChatMemEntity entity = getItem(position);
            mNameTv.setText(Utils.getLast2Name(entity.getUserName()));
            mUserNameTv.setText(TextUtils.isEmpty(entity.getUserName()) ? entity.getUserCode() : entity.getUserName());
            // The icon is set from selectList on every bind, so a recycled row shows the state of
            // the member it now holds.
            if (selectList.contains(entity)) {
                mCheckBox.setImageResource(R.drawable.hover_circle);
            } else {
                mCheckBox.setImageResource(R.drawable.nor_circle);
            }

            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with two members already picked, tapping a third adds it and
                    // reports 3, and tapping that row again removes it and reports 2.
                    if (!selectList.contains(entity)) {
                        selectList.add(entity);
                        mCheckBox.setImageResource(R.drawable.hover_circle);
                    } else if (selectList.contains(entity)) {
                        mCheckBox.setImageResource(R.drawable.nor_circle);
                        selectList.remove(entity);
                    }
                    // The count is sent after the toggle, so the activity gets a size that
                    // includes this tap.
                    context.updateSelectNum(selectList.size());
                }
            });
        }
    }
}
