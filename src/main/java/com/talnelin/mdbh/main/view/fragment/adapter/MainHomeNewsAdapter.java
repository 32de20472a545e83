/*
 * Binds news entries to list rows, reusing views through a ViewHolder stored in the view's tag.
 * The newsType string, 1 by default, picks the row style at bind time. Type 2 hides the picture
 * and shows a policy badge whose text comes from StringUtil.judgeNum applied to the title. Any
 * other type hides the badge and shows the picture only when a picture URL exists. The setters
 * change no rows until the caller notifies the adapter.
 */
package com.talnelin.mdbh.main.view.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.remote.NewsMenuItem;
import com.talnelin.mdbh.main.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MainHomeNewsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Starts empty so getCount returns 0 before setData supplies a list.
     */
    private List<NewsMenuItem> objects = new ArrayList();
    private String newsType = "1";

    public MainHomeNewsAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    private void initializeViews(NewsMenuItem newsMenuItem, ViewHolder holder) {
        // The type is compared as a string, so only the exact value 2 selects the policy style;
        // anything else, including the default 1, takes the picture branch.
        if (this.newsType.equals("2")) {
            // The picture is hidden but keeps its space while the badge is shown.
            holder.ivImage.setVisibility(View.INVISIBLE);
            holder.rl_policy_icon.setVisibility(View.VISIBLE);
            holder.tv_policy_num.setText(StringUtil.judgeNum(newsMenuItem.getTitle()));
        } else {
            // GONE takes the badge out of the layout, unlike the INVISIBLE used for a missing
            // picture, which still reserves the image slot.
            holder.rl_policy_icon.setVisibility(View.GONE);
            // A null and an empty URL both count as no picture, and no load is started.
            if (newsMenuItem.getPictureurl() == null || newsMenuItem.getPictureurl().isEmpty()) {
                holder.ivImage.setVisibility(View.INVISIBLE);
            } else {
                holder.ivImage.setVisibility(View.VISIBLE);
                // Here Glide is tied to the image view itself rather than to the adapter's
                // context.
                Glide.with(holder.ivImage).load(newsMenuItem.getPictureurl()).into(holder.ivImage);
            }
        }
        holder.tvNewsTitle.setText(newsMenuItem.getTitle());
        holder.tvNewsTime.setText(newsMenuItem.getReleasetime());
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
            view = this.layoutInflater.inflate(R.layout.main_adapter_home_news, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        initializeViews((NewsMenuItem) getItem(i), viewHolder);
        return view;
    }

    /**
     * Replaces the list by reference without notifying; call notifyDataSetChanged afterwards.
     */
    public void setData(List<NewsMenuItem> list) {
        this.objects = list;
    }

    /**
     * Only affects rows bound after the change.
     */
    public void setNewsType(String str) {
        this.newsType = str;
    }

    protected class ViewHolder {
        private ImageView ivImage;
        private TextView tvNewsTitle;
        private TextView tvNewsTime;
        private RelativeLayout rl_policy_icon;
        private TextView tv_policy_num;

        public ViewHolder(View view) {
            this.ivImage = (ImageView) view.findViewById(R.id.iv_image);
            this.tvNewsTitle = (TextView) view.findViewById(R.id.tv_news_title);
            this.tvNewsTime = (TextView) view.findViewById(R.id.tv_news_time);
            rl_policy_icon = view.findViewById(R.id.rl_policy_icon);
            tv_policy_num = view.findViewById(R.id.tv_policy_num);
        }
    }
}
