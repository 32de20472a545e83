package com.talnelin.mdbh.main.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items; each row is a ViewHolder of
 * {@link BaseRecyclerViewAdapter} that binds itself in onBindView(position).
 */
public abstract class MyRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter {

    private List<T> mData = new ArrayList<>();

    public MyRecyclerViewAdapter(Context context) {
        super(context);
    }

    public void setData(List<T> data) {
        // The list is kept, not copied: later outside changes show up here with no notify, and
        // addData()/removeItem() change the caller's list.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        // Unlike setData(), null data is not accepted here.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // Removes only the first equal item; with no match the list still fully refreshes.
        mData.remove(item);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
