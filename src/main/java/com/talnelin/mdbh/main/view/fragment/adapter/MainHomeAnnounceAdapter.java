/*
 * Feeds announcement rows to a list widget through BaseAdapter, reusing inflated rows via a
 * ViewHolder stored in the view's tag. Each row shows an unread mark when the read status is 0,
 * plus the title, the organization name and the creation time formatted as year-month-day. setData
 * swaps the list whole, and the caller must notify the adapter afterwards. newsType is only stored
 * and returned here and plays no part in binding.
 */
package com.talnelin.mdbh.main.view.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.remote.ReduceAnnouncesResultDto;
import com.talnelin.mdbh.main.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MainHomeAnnounceAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Starts empty so getCount returns 0 before setData; setData replaces it by reference and must
     * not pass null.
     */
    private List<ReduceAnnouncesResultDto.AnnounceItem> objects = new ArrayList();
    /**
     * Only read back through getNewsType; binding never uses it.
     */
    private String newsType = "sec89V4nWKm";

    public MainHomeAnnounceAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    private void initializeViews(ReduceAnnouncesResultDto.AnnounceItem announceItem, ViewHolder holder) {
        //控制图标
        if (announceItem.getReadStatus() == 0) {
            holder.v_unread_mark.setVisibility(View.VISIBLE);
        } else {
            holder.v_unread_mark.setVisibility(View.INVISIBLE);
        }
        //传递数据
        holder.tv_title.setText(announceItem.getAnnounceName());
        holder.tv_org_name.setText(announceItem.getOrgName());
        holder.tv_time.setText(DateUtil.getStringByFormat(announceItem.getCreateTime(), "yyyy-MM-dd"));
    }

    @Override
    public int getCount() {
        return this.objects.size();
    }

    @Override
    public Object getItem(int i) {
        return this.objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids change when the list changes.
        return i;
    }

    public String getNewsType() {
        return this.newsType;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // A row is inflated only when no recycled view is offered; the holder goes into the
            // tag so later calls skip the view lookups.
            view = this.layoutInflater.inflate(R.layout.item_announce_viewholder, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        initializeViews((ReduceAnnouncesResultDto.AnnounceItem) getItem(i), viewHolder);
        return view;
    }

    /**
     * Replaces the list by reference without notifying; call notifyDataSetChanged afterwards.
     */
    public void setData(List<ReduceAnnouncesResultDto.AnnounceItem> list) {
        this.objects = list;
    }

    public void setNewsType(String str) {
        this.newsType = str;
    }

    protected class ViewHolder {
        private View v_unread_mark;
        private TextView tv_title;
        private TextView tv_org_name;
        private TextView tv_time;

        public ViewHolder(View view) {
            v_unread_mark = view.findViewById(R.id.v_unread_mark);
            tv_title = view.findViewById(R.id.tv_title);
            tv_org_name = view.findViewById(R.id.tv_org_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
