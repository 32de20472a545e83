/*
 * Lists posts as single-line item_create_team_by_post rows, each showing the post's name. A tap
 * passes that row's whole UserByPost to CreateTeamByPostActivity.onItemViewClick. The adapter
 * keeps no selection of its own. setList passes the list to setData unchanged.
 */
package com.talnelin.mdbh.main.view.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.adapter.MyRecyclerViewAdapter;
import com.talnelin.mdbh.main.model.data.source.remote.config.im.UserByPost;
import com.talnelin.mdbh.main.view.activity.CreateTeamByPostActivity;

import java.util.List;

/**
 * 岗位试配器
 */
public class PostAdapter extends MyRecyclerViewAdapter<UserByPost> {

    /**
     * 创建一个列表
     */
    public PostAdapter(Context c) {
        super(c);
    }

    public void setList(List<UserByPost> list) {
        setData(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {
        private final AppCompatTextView tv_post_name;

        public ViewHolder() {
            super(R.layout.item_create_team_by_post);
            tv_post_name = findViewById(R.id.tv_post_name);
        }

        @Override
        public void onBindView(int position) {
            final UserByPost userInfo = getItem(position);
            tv_post_name.setText(userInfo.getPostName());
            // The click handler casts the context to CreateTeamByPostActivity. This adapter must
            // therefore be built with that activity as its Context, or a tap throws
            // ClassCastException.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CreateTeamByPostActivity)getContext()).onItemViewClick(userInfo);
                }
            });
        }
    }
}
