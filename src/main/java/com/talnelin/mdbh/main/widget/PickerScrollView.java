/*
 * Scrollable single-choice list of areas. setData copies the list and rebuilds one centred,
 * fixed-height TextView per entry inside a vertical LinearLayout. setSelected recolours the rows
 * so only the chosen index shows the selected colour. A tap selects its row and then reports that
 * row's entry to the listener.
 */
package com.talnelin.mdbh.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.util.SizeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 运作区选择列表：点选一项即为选中项
 */
public class PickerScrollView extends ScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#1E6FD9");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    private final LinearLayout mContainer;
    /**
     * A private copy, so later changes to the caller's list do not shift the positions captured by
     * the click handlers.
     */
    private final List<LoginResponseDto.ProvincesArea> mData = new ArrayList<>();
    /**
     * Row index, kept across setData calls and not checked against the list size; an index with no
     * matching row leaves every row in the normal colour.
     */
    private int mSelected;
    private OnSelectListener mOnSelectListener;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
    }

    public void setData(List<LoginResponseDto.ProvincesArea> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mContainer.removeAllViews();
        int height = SizeUtil.dip2px(getContext(), 44);
        for (int i = 0; i < mData.size(); i++) {
            // Copied into a final local so each click lambda keeps its own row index.
            final int position = i;
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setText(mData.get(i).getName());
            item.setOnClickListener(v -> {
                setSelected(position);
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelect(mData.get(position));
                }
            });
            mContainer.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        // Re-applies the previous index to the new rows, so a reload keeps the same position
        // highlighted even if it now holds a different entry.
        setSelected(mSelected);
    }

    public void setSelected(int position) {
        mSelected = position;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((TextView) mContainer.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(LoginResponseDto.ProvincesArea provincesArea);
    }
}
