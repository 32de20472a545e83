/*
 * Lists posts as selectable item_create_team_select rows, each with the post name and a selected
 * or unselected icon. The selected state lives on each UserByPost and is read through isCheck. The
 * adapter only reads it while binding. A tap passes the item to
 * CreateTeamBySelectMorePostActivity.selectPost. The icon is chosen only in onBindView, so a
 * changed check state shows only after the row is bound again.
 */
package com.talnelin.mdbh.main.view.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.adapter.MyRecyclerViewAdapter;
import com.talnelin.mdbh.main.model.data.source.remote.config.im.UserByPost;
import com.talnelin.mdbh.main.view.activity.CreateTeamBySelectMorePostActivity;

import java.util.List;

/**
 * 岗位试配器
 */
public class PostSelectAdapter extends MyRecyclerViewAdapter<UserByPost> {

    /**
     * 创建一个列表
     */
    public PostSelectAdapter(Context c) {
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
        private final AppCompatImageView iv_select;

        public ViewHolder() {
            super(R.layout.item_create_team_select);
            tv_post_name = findViewById(R.id.tv_post_name);
            iv_select = findViewById(R.id.iv_select);
        }

        @Override
        public void onBindView(int position) {
            final UserByPost userInfo = getItem(position);
            tv_post_name.setText(userInfo.getPostName());
            //showSelect
            if(userInfo.isCheck()){
                iv_select.setImageResource(R.mipmap.icon_customer_selected);
            }else{
                iv_select.setImageResource(R.mipmap.icon_customer_off);
            }
            // The handler casts the context, so the adapter must be built with a
            // CreateTeamBySelectMorePostActivity as its Context, or a tap throws
            // ClassCastException.
            getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CreateTeamBySelectMorePostActivity) getContext()).selectPost(userInfo);
                }
            });
        }
    }
}
