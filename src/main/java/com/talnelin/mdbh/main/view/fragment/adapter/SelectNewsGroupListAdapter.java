/*
 * Lists group members in group_item_layout rows so one member can be chosen to receive the group.
 * The check-box view is hidden when each row holder is created, so rows show only the short name
 * label and the display name. A tap changes no selection here. It passes the member to
 * SelectNewsGroupMemberActivity.showConfirmTransferGroupDialog, where the user confirms. setList
 * sets selectList to a new empty list before passing the members to setData.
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
import com.talnelin.mdbh.main.view.activity.SelectNewsGroupMemberActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 空头群组转移
 */
public class SelectNewsGroupListAdapter extends MyRecyclerViewAdapter<SelectGroupChatMemEntity> {

    /**
     * Starts as null and is read with contains while binding, so setList must be called before any
     * row binds.
     */
    private List<SelectGroupChatMemEntity> selectList;

    private SelectNewsGroupMemberActivity context;

    /**
     * 创建一个列表
     *
     */
    public SelectNewsGroupListAdapter(SelectNewsGroupMemberActivity c) {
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
            // Hidden once when the holder is made; binding changes only its image, never its
            // visibility.
            mCheckBox.setVisibility(View.GONE);
        }

        @Override
        public void onBindView(int position) {
            final SelectGroupChatMemEntity entity = getItem(position);
            mNameTv.setText(Utils.getLast2Name(entity.getUserName()));
            // Uses the user code when the user name is null or empty, so every row still shows an
            // identifier.
            mUserNameTv.setText(TextUtils.isEmpty(entity.getUserName()) ? entity.getUserCode() : entity.getUserName());
            if (selectList.contains(entity)) {
                mCheckBox.setImageResource(R.drawable.hover_circle);
            } else {
                mCheckBox.setImageResource(R.drawable.nor_circle);
            }

            // The listener is replaced on each bind, so the dialog receives the member the row
            // shows now.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择转交空头，需要确认用户
                    context.showConfirmTransferGroupDialog(entity);
                }
            });
        }
    }
}
