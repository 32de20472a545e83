/*
 * Binds a list of group members into item_group_manager rows. Each row shows a short label from
 * Utils.getLast2Name, a display name and a remove control. The adapter keeps the
 * GroupManagersMemberActivity that created it. A tap on a row's remove control passes that row's
 * member to the activity's removeManager, and the adapter does not change its own data. setList
 * first sets selectList to a new empty list, then passes the members to setData.
 */
package com.talnelin.mdbh.main.view.fragment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.common.media.imagepicker.Utils;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.adapter.MyRecyclerViewAdapter;
import com.talnelin.mdbh.main.entity.SelectGroupChatMemEntity;
import com.talnelin.mdbh.main.view.activity.GroupManagersMemberActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群管理（群主）
 */
public class GroupManagerMemberListAdapter extends MyRecyclerViewAdapter<SelectGroupChatMemEntity> {

    private List<SelectGroupChatMemEntity> selectList;

    /**
     * Typed as the concrete activity rather than a plain Context, so the click handler can call
     * removeManager directly without a cast.
     */
    private GroupManagersMemberActivity context;

    /**
     * 创建一个列表
     *
     */
    public GroupManagerMemberListAdapter(GroupManagersMemberActivity c) {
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
        private TextView mRemoveManagerTv;

        public ViewHolder() {
            super(R.layout.item_group_manager);
            mNameTv = findViewById(R.id.name);
            mUserNameTv = findViewById(R.id.user_name_tv);
            mRemoveManagerTv = findViewById(R.id.tv_remove_manager);
        }

        @Override
        public void onBindView(int position) {
            final SelectGroupChatMemEntity entity = getItem(position);
            mNameTv.setText(Utils.getLast2Name(entity.getUserName()));
            // Uses the user code when the user name is null or empty, so a member without a name
            // still shows an identifier.
            mUserNameTv.setText(TextUtils.isEmpty(entity.getUserName()) ? entity.getUserCode() : entity.getUserName());
            // The listener is replaced on every bind, so after recycling a tap removes the member
            // this row shows now, not one it showed earlier.
            mRemoveManagerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.removeManager(entity);
                }
            });
        }
    }
}
