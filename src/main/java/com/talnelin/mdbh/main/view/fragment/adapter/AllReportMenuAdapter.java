/*
 * Shows report menu entries in a RecyclerView as a mix of title rows and icon tiles, picking the
 * layout from each item's isTitle flag. The isEdit flag set through setEdit changes how tiles
 * bind. In edit mode each tile's button toggles the item's isSelect through the add or remove
 * listener, and only a true return from that listener flips the flag and rebinds every row.
 * Outside edit mode, tapping a tile opens WebviewExActivity on the item's location with a menuCode
 * query parameter appended. setEdit does not refresh rows by itself, so the caller must notify the
 * adapter after changing it.
 */
package com.talnelin.mdbh.main.view.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.remote.ReportMenuItem;
import com.talnelin.mdbh.main.view.WebviewExActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有菜单
 */
public class AllReportMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "AllReportMenuAdapter";

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list so getItemCount works when the constructor gets null; a non-null
     * list is kept by reference, so changes the caller makes to it show here after a notify.
     */
    private List<ReportMenuItem> data = new ArrayList<>();
    /**
     * Read on every bind, so it only takes effect once rows are rebound.
     */
    private boolean isEdit = false;
    /**
     * Either listener may stay null, and a button tap that needs the missing one then does
     * nothing.
     */
    private OnItemAddListener listener;
    private OnItemRemoveListener removeListener;

    public AllReportMenuAdapter(Context context, List<ReportMenuItem> data) {
        this.context = context;
        if (data != null) {
            this.data = data;
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Type 0 is a title row and 1 is a function tile; onCreateViewHolder and onBindViewHolder use
     * the same two numbers, so a new type must be added to all three.
     */
    @Override
    public int getItemViewType(int position) {
        if (data.get(position).isTitle) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {
        // The cast relies on onCreateViewHolder having built this holder for the same view type.
        if (getItemViewType(index) == 0) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.text.setText(data.get(index).getMenuName());
        } else {
            final FunctionViewHolder functionViewHolder = (FunctionViewHolder) holder;
            ReportMenuItem reportMenuItem = data.get(index);
            setImage(reportMenuItem.getImageLocation(), functionViewHolder.iv);
            functionViewHolder.text.setText(reportMenuItem.getMenuName());

            // In edit mode the button shows delete for selected items and add for the rest;
            // outside it the image is cleared with resource 0 and the background switches to the
            // normal variant.
            if (isEdit) {
                functionViewHolder.btn.setImageResource(reportMenuItem.isSelect ? R.drawable.ic_block_delete : R.drawable.ic_block_add);

                holder.itemView.setBackgroundResource(R.drawable.bg_grid_press);
            } else {
                functionViewHolder.btn.setImageResource(0);
                holder.itemView.setBackgroundResource(R.drawable.bg_grid_press_normal);
            }
            // Runs on every bind because a recycled holder may come from the other mode and needs
            // its tile click listener replaced or removed.
            functionViewHolder.setData(reportMenuItem);
            // The sub-menu count badge is hidden with GONE when the count is null or empty.
            if (!TextUtils.isEmpty(reportMenuItem.getSubmenuNum())) {
                functionViewHolder.tv_submenuNum.setVisibility(View.VISIBLE);
                functionViewHolder.tv_submenuNum.setText(reportMenuItem.getSubmenuNum());
            } else {
                functionViewHolder.tv_submenuNum.setVisibility(View.GONE);
            }
            functionViewHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is fetched again by the bound position when the tap happens.
                    ReportMenuItem reportMenuItem = data.get(index);
                    if (!reportMenuItem.isSelect) {
                        // The listener decides whether the add is accepted; the flag changes and
                        // the whole list rebinds only when it returns true, so a refused add
                        // leaves the add icon in place.
                        if (listener != null && listener.add(reportMenuItem)) {
                            reportMenuItem.isSelect = true;
                            notifyDataSetChanged();
                        }
                    } else {
                        if (removeListener != null && removeListener.remove(reportMenuItem)) {
                            reportMenuItem.isSelect = false;
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new TitleViewHolder(inflater.inflate(R.layout.item_title_text, parent, false));
        } else {
            return new FunctionViewHolder(inflater.inflate(R.layout.layout_grid_item, parent, false));
        }
    }

    /**
     * Only stores the flag; existing rows keep their old look and click behavior until the adapter
     * is notified.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Glide loads from the given location into the view, tied to the adapter's context.
     */
    public void setImage(String imageLocation, ImageView imageView) {
        Glide.with(context).load(imageLocation).into(imageView);
    }

    public void setOnItemAddListener(OnItemAddListener listener) {
        this.listener = listener;
    }

    public void setOnItemRemoveListener(OnItemRemoveListener listener) {
        this.removeListener = listener;
    }

    /**
     * A true return tells the adapter to mark the item selected and redraw.
     */
    public interface OnItemAddListener {
        public boolean add(ReportMenuItem reportMenuItem);
    }

    /**
     * A true return tells the adapter to clear the item's selection and redraw.
     */
    public interface OnItemRemoveListener {
        public boolean remove(ReportMenuItem reportMenuItem);
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public TitleViewHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.text);
        }
    }

    private class FunctionViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView text;
        private ImageView btn;
        private TextView tv_submenuNum;

        public FunctionViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv);
            text = (TextView) view.findViewById(R.id.text);
            tv_submenuNum = (TextView) view.findViewById(R.id.tv_submenuNum);
            btn = (ImageView) view.findViewById(R.id.btn);
        }

        /**
         * Outside edit mode the whole tile opens the item's page; in edit mode the tile's own
         * click is removed so only the button reacts.
         */
        private void setData(final ReportMenuItem reportMenuItem) {
            if (!isEdit) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = reportMenuItem.getLocation();
                        Log.i(TAG, "menuname:" + reportMenuItem.getMenuName());
                        // For example, location a/b with menu id 7 becomes a/b?menuCode=7, and
                        // a/b?x=1 becomes a/b?x=1&menuCode=7.
                        if (!url.contains("?")) {//拼接菜单code
                            url = url + "?menuCode=" + reportMenuItem.getMenuId();
                        } else {
                            url = url + "&menuCode=" + reportMenuItem.getMenuId();
                        }
                        Intent intent = new Intent();
                        intent.putExtra("URL", url);
                        intent.setClass(itemView.getContext(), WebviewExActivity.class);
                        itemView.getContext().startActivity(intent);
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }
        }
    }
}
