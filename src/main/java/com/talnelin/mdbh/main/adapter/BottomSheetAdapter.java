/*
 * Shows a list of plain strings in a bottom sheet, binding each string into the textView of the
 * bottom_item row layout through the quick adapter's convert callback.
 */
package com.talnelin.mdbh.main.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talnelin.mdbh.main.R;

import java.util.List;

public class BottomSheetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public BottomSheetAdapter(Context context, List<String> list) {
        super(R.layout.bottom_item, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.textView, s);
    }
}
