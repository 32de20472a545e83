/*
 * Grid adapter over picture URLs in which an empty entry marks the add slot. Each cell is sized to
 * a third of the screen width minus 50dp, loads its URL with Glide, and shows delete and preview
 * controls only for non-empty URLs. Tapping an empty cell reports onItemClick; tapping a picture
 * opens ShowPicActivityNim with all non-empty URLs and the tapped index. The adapter copies lists
 * given to it, so later changes to the caller's list show only after refreshDatas or addData.
 */
package com.netease.nim.uikit.business.team.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.session.activity.ShowPicActivityNim;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class WithmePicsAdapter extends BaseAdapter {

    public static final String TAG = WithmePicsAdapter.class.getSimpleName();
    private Context mContext;
    private List<String> datas;
    private int layoutId;
    private OnClik onClik;
    /**
     * Starts true and is changed only by refreshDatas.
     */
    private boolean isShowDel = true;

    /**
     * datas is always null here, so a new list is made and filled with a copy; passing a null list
     * makes addAll throw NullPointerException.
     */
    public WithmePicsAdapter(Context context, List<String> datas, int layoutId, OnClik onClik) {
        mContext = context;
        if (this.datas == null) {
            this.datas = new ArrayList<String>();
        }
        this.datas.clear();
        this.datas.addAll(datas);
        this.layoutId = layoutId;

        this.onClik = onClik;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * Returns the internal list itself; changes made through it need notifyDataSetChanged to
     * appear.
     */
    public List<String> getDatas() {
        return datas;
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        try {

            final ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
                holder = new ViewHolder();
                holder.rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
                // Assumes the parent is an AbsListView. The size is set only when a view is
                // inflated, so recycled views keep it; if dip2px(50) returns 150 on a 1080px-wide
                // screen, each cell is (1080 - 150) / 3 = 310px square.
                AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) holder.rl_root.getLayoutParams();
                int dp_12 = ScreenUtil.dip2px(50);
                layoutParams.width = (ScreenUtil.screenWidth - dp_12) / 3;
                layoutParams.height = layoutParams.width;
                holder.rl_root.setLayoutParams(layoutParams);
                holder.iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
                holder.tv_del = (TextView) view.findViewById(R.id.tv_del);
                holder.iv_eyes = (ImageView) view.findViewById(R.id.iv_eyes);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            String url = datas.get(position);
            // On a failed load the icon_jia_nim drawable is shown in the picture view.
            Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.icon_jia_nim).into(holder.iv_pic);
            // Listeners are set again on every bind so they use this cell's current url and
            // position.
            holder.iv_pic.setOnClickListener(v -> onclikMy(url, position));
            // With isShowDel false the delete control is hidden on every cell, whatever the URL.
            if (isShowDel) {
                holder.tv_del.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);//如果是最后一个item（加号）则无法删除
            } else {
                holder.tv_del.setVisibility(View.GONE);
            }
            if (YtoNimCache.getChannel().equals("XZ")) {
                holder.tv_del.setBackgroundColor(mContext.getResources().getColor(R.color.xingzhe_zi_nim));
            }
            holder.iv_eyes.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);

            holder.tv_del.setOnClickListener(v -> {
                if (onClik != null) {
                    // Passes the adapter position, counting empty entries; the adapter does not
                    // remove the item itself.
                    onClik.onDel(position);
                }
            });

            holder.iv_eyes.setOnClickListener(v -> onclikMy(url, position));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    private void onclikMy(String url, int position) {
        if (TextUtils.isEmpty(url)) {
            if (onClik != null) {
                onClik.onItemClick(position);
            }
        } else {
            //点击的是图片进行大图查看
            List<String> newDatas = new ArrayList<>();//去除空的
            // Example: with datas ["a", "", "b"] and position 2 tapped, newDatas becomes ["a",
            // "b"] and clickIndex becomes 1.
            int clickIndex = 0;
            if (datas != null) {
                for (int i = 0; i < datas.size(); i++) {
                    if (!TextUtils.isEmpty(datas.get(i))) {
                        if (i == position) {
                            clickIndex = newDatas.size();
                        }
                        newDatas.add(datas.get(i));
                    }
                }
            }
            Intent intent = new Intent(mContext, ShowPicActivityNim.class);
            String[] imgUrlArr = new String[newDatas.size()];
            for (int j = 0; j < newDatas.size(); j++) {
                imgUrlArr[j] = newDatas.get(j);
            }
            intent.putExtra("imgUrlArr", imgUrlArr);
            // The index passed is the tapped picture's position in the viewer array, counted after
            // empty entries were removed.
            intent.putExtra("Click_Index", clickIndex);
            intent.putExtra("isShowBtn", true);
            mContext.startActivity(intent);
        }
    }

    /**
     * Replaces the contents with a copy of the given list and applies isShowDel to every cell on
     * the redraw.
     */
    public void refreshDatas(List<String> datas, boolean isShowDel) {
        this.isShowDel = isShowDel;
        if (this.datas == null) {
            this.datas = new ArrayList<String>();
        }
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends one URL; an empty string adds another cell drawn as an add slot.
     */
    public void addData(String url) {
        if (this.datas == null) {
            datas = new ArrayList<String>();
        }
        this.datas.add(url);
        notifyDataSetChanged();
    }

    /**
     * onDel comes from a cell's delete control; onItemClick is sent only when an empty cell is
     * tapped.
     */
    public interface OnClik {
        void onDel(int position);

        void onItemClick(int position);
    }

    private class ViewHolder {
        private RelativeLayout rl_root;
        private ImageView iv_pic;
        private TextView tv_del;

        private ImageView iv_eyes;
    }

}
