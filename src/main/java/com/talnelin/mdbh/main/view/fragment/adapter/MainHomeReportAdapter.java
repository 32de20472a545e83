/*
 * Shows report menu entries in list or grid cells. Each row gets the item's icon loaded with
 * Glide, its name, and a sub-menu count badge shown only when the count text is non-empty. Rows
 * are reused through a ViewHolder kept in the view's tag. The list is replaced whole through
 * setData, after which the caller must notify the adapter. This adapter sets no click handling.
 */
package com.talnelin.mdbh.main.view.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.remote.ReportMenuItem;

import java.util.ArrayList;
import java.util.List;

public class MainHomeReportAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Starts empty so getCount returns 0 before setData supplies a list.
     */
    private List<ReportMenuItem> objects = new ArrayList();

    public MainHomeReportAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    private void initializeViews(ReportMenuItem reportMenuItem, ViewHolder holder) {
        // Glide is tied to the adapter's context, so loads follow that context's lifecycle.
        Glide.with(this.context).load(reportMenuItem.getImageLocation()).into(holder.ivItemIcon);
        holder.tvItemTitle.setText(reportMenuItem.getMenuName());
        // A null or empty count hides the badge with GONE, so a reused row drops a count left from
        // an earlier item.
        if (!TextUtils.isEmpty(reportMenuItem.getSubmenuNum())) {
            holder.tv_submenuNum.setVisibility(View.VISIBLE);
            holder.tv_submenuNum.setText(reportMenuItem.getSubmenuNum());
        } else {
            holder.tv_submenuNum.setVisibility(View.GONE);
        }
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

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // A row is inflated only when no recycled view is offered; the holder is stored in the
            // tag so later calls skip the view lookups.
            view = this.layoutInflater.inflate(R.layout.main_adapter_home_report, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        initializeViews((ReportMenuItem) getItem(i), viewHolder);
        return view;
    }

    /**
     * Replaces the list by reference without notifying; call notifyDataSetChanged afterwards.
     */
    public void setData(List<ReportMenuItem> list) {
        this.objects = list;
    }

    protected class ViewHolder {
        private ImageView ivItemIcon;
        private TextView tvItemTitle;
        private TextView tv_submenuNum;

        public ViewHolder(View view) {
            this.ivItemIcon = (ImageView) view.findViewById(R.id.iv_item_icon);
            this.tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
            this.tv_submenuNum = (TextView) view.findViewById(R.id.tv_submenuNum);
        }
    }
}
