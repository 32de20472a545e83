package com.talnelin.mdbh.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The item-independent part of {@link MyRecyclerViewAdapter}: rows are ViewHolders inflated from a
 * layout id for the RecyclerView the adapter is attached to. (Kept apart from the generic class so
 * that subclasses can name MyRecyclerViewAdapter.ViewHolder without type arguments.)
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Set only in onAttachedToRecyclerView. A row created before that inflates with no parent and
     * loses its root layout params.
     */
    private RecyclerView mRecyclerView;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row binds itself; subclasses implement onBindView rather than this.
        holder.onBindView(position);
    }

    /**
     * Inner, not static, so a row reaches the adapter's context and RecyclerView; create rows only
     * in onCreateViewHolder.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(int layoutRes) {
            // attachToRoot is false because RecyclerView adds the view itself; the parent only
            // supplies layout params.
            super(LayoutInflater.from(mContext).inflate(layoutRes, mRecyclerView, false));
        }

        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }

        public View getItemView() {
            return itemView;
        }

        public abstract void onBindView(int position);
    }
}
