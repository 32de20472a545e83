/*
 * Shows a list of report menu items as grid cards, each with an image loaded through Glide, a name
 * and a delete button. A drag helper working through the ItemTouchHelperAdapter callbacks reorders
 * the list. The adapter holds the list it was given rather than a copy, so reorders and deletions
 * change the caller's list too. A delete takes the item out of the list, hands it to an optional
 * listener and then refreshes the grid. The delete is refused while only one item is left.
 */
package com.talnelin.mdbh.main.view.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.remote.ReportMenuItem;
import com.talnelin.mdbh.main.view.WebviewExActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserSelectedReportMenuAdapter extends RecyclerView.Adapter<UserSelectedReportMenuAdapter.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * If the constructor receives null, this empty list stays in place, so getItemCount returns 0
     * instead of failing.
     */
    private List<ReportMenuItem> data = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnItemRemoveListener listener;

    public UserSelectedReportMenuAdapter(Context context, List<ReportMenuItem> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (data!=null){
            this.data = data;
        }
    }

    public interface OnItemRemoveListener{
        void remove(ReportMenuItem item);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder source, int fromPosition, int toPosition) {
        // Both positions must fall inside the list. A one-slot move, for example from 2 to 3,
        // swaps those two entries, and notifyItemMoved reports the same pair so the views match
        // the data.
        if (fromPosition < data.size() && toPosition < data.size()) {
            Collections.swap(data, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder itemView) {
        // Shrinks the card being dragged to 80% as feedback. onItemClear must set the scale back
        // to 1, or a recycled holder would stay shrunk.
        itemView.itemView.setScaleX(0.8f);
        itemView.itemView.setScaleY(0.8f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder itemView) {
        itemView.itemView.setScaleX(1f);
        itemView.itemView.setScaleY(1f);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView adds the item view to the parent
        // itself.
        return new ViewHolder(inflater.inflate(R.layout.layout_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int index) {
        // The item is captured here so the delete click can find it later by identity rather than
        // by the bind-time index.
        final ReportMenuItem reportMenuItem = data.get(index);

        setImage(reportMenuItem.getImageLocation(), holder.iv);

        holder.text.setText(reportMenuItem.getMenuName());

        holder.btn.setImageResource(R.drawable.ic_block_delete);
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one report has to stay selected
                if (data.size() > 1) {
                    // The bound item's position is looked up at tap time, so it follows drag
                    // moves as well.
                    int position = data.indexOf(reportMenuItem);
                    // indexOf returns -1 when the item is no longer in the list, for example if it
                    // was already deleted, so nothing is removed twice.
                    if (position < 0) {
                        return;
                    }
                    // remove(int) returns the removed element, and that element is what the
                    // listener receives.
                    ReportMenuItem remove = data.remove(position);

                    if (UserSelectedReportMenuAdapter.this.listener != null) {
                        UserSelectedReportMenuAdapter.this.listener.remove(remove);
                    }
                    // A full refresh rebinds every holder.
                    UserSelectedReportMenuAdapter.this.notifyDataSetChanged();
                } else {
                    Toast.makeText(holder.itemView.getContext(), "至少需要保留一个报表", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.itemView.setBackgroundResource(R.drawable.bg_grid_press);
    }

    public void setImage(String url,ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    public void setOnItemRemoveListener(OnItemRemoveListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the three child views once, when the holder is created, so binding does not have to
     * search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView text;
        private ImageView btn;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            text = (TextView) itemView.findViewById(R.id.text);
            btn = (ImageView) itemView.findViewById(R.id.btn);
        }

        /**
         * Sets the card's click so that it opens WebviewExActivity with the item's location passed
         * in the "URL" extra.
         */
        private void setData(ReportMenuItem reportMenuItem) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String location = reportMenuItem.getLocation();
                    Intent intent = new Intent();
                    intent.putExtra("URL", location);

                    intent.setClass(itemView.getContext(), WebviewExActivity.class);
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }
}
