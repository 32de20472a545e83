/*
 * Binds group members to rows that show a short name and a display name, and lets a tap tick
 * members into a selection list. setList has to run before any row is bound, because it creates
 * the selection list that onBindView and the click handler read; each call also clears the
 * previous selection. Tapping a row adds the member and shows the filled circle, or removes it and
 * shows the empty one.
 */
package com.talnelin.mdbh.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.common.media.imagepicker.Utils;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.entity.SelectGroupChatMemEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends MyRecyclerViewAdapter<SelectGroupChatMemEntity> {

    private boolean isGroupManager;

    public List<SelectGroupChatMemEntity> getSelectList() {
        return selectList;
    }

    /**
     * Stays null until setList runs. contains and remove use the entity's equals, so two equal
     * entities count as one selection.
     */
    private List<SelectGroupChatMemEntity> selectList;

    public GroupListAdapter(Context context, boolean isGroupManager) {
        super(context);
        this.isGroupManager = isGroupManager;
    }

    public void setList(List<SelectGroupChatMemEntity> fm) {
        selectList = new ArrayList<>();
        setData(fm);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    final class ViewHolder extends com.talnelin.mdbh.main.adapter.MyRecyclerViewAdapter.ViewHolder {
        private TextView mNameTv;

        private TextView mUserNameTv;

        private ImageView mCheckBox;

        public ViewHolder() {
            super(R.layout.group_item_layout);
            mNameTv = findViewById(R.id.name);
            mUserNameTv = findViewById(R.id.user_name_tv);
            mCheckBox = findViewById(R.id.group_check_box);
            // The enclosing adapter's flag is read when the holder is built, so only managers see
            // the circle. Row clicks still change the selection when it is hidden.
            if (!isGroupManager) {
                mCheckBox.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBindView(int position) {
            SelectGroupChatMemEntity entity = getItem(position);
            mNameTv.setText(Utils.getLast2Name(entity.getUserName()));
            // Falls back to the user code when the user name is null or empty.
            mUserNameTv.setText(TextUtils.isEmpty(entity.getUserName()) ? entity.getUserCode() : entity.getUserName());
            // The circle is set on every bind because a holder is reused for other positions and
            // may still show an earlier member's state.
            if (selectList.contains(entity)) {
                mCheckBox.setImageResource(R.drawable.hover_circle);
            } else {
                mCheckBox.setImageResource(R.drawable.nor_circle);
            }
            // A fresh listener is set on each bind so that it captures the entity at the current
            // position rather than one from an earlier bind.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!selectList.contains(entity)) {
                        selectList.add(entity);
                        mCheckBox.setImageResource(R.drawable.hover_circle);
                    } else if (selectList.contains(entity)) {
                        mCheckBox.setImageResource(R.drawable.nor_circle);
                        selectList.remove(entity);
                    }

                }
            });
        }
    }

}
