/*
 * Shows a list of titled options as a three-column grid in which at most one item is highlighted
 * as chosen. A tap on an item or a call to setChosePositionMy stores the index in mChosePosition
 * and redraws every item, and convert styles the item whose layout position equals that index.
 * Data arrives through setData, which preselects the first item, or setDataNoOne, which leaves
 * none chosen. Only taps report to the registered OnChoseListener.
 */
package com.netease.nim.uikit.business.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.bean.RadioGroupBeanNim;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：多选一横排按钮
 */
public class MultiRadioGroupRvNim extends RecyclerView {
    private List<RadioGroupBeanNim> mList;
    public MultilLineRadioButtonAdapter mAdapter;
    /**
     * The adapter constructor sets this to 0 during initView, so the -1 here holds only until
     * construction finishes.
     */
    public int mChosePosition = -1;   //选中的RadioButton下标
    private OnChoseListener mOnChoseListener;
    private Context context;


    public MultiRadioGroupRvNim(Context context) {
        this(context, null);
    }

    public MultiRadioGroupRvNim(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiRadioGroupRvNim(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mList = new ArrayList<>();
        this.context=context;
        initView(context);
    }

    /**
     * Returns false for both directions, so the grid always reports that it cannot scroll
     * vertically.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    private void initView(Context context) {
        Log.d("tag", "initView");
        // Three columns, so positions 0 to 2 form the first row, which convert relies on for
        // spacing.
        setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter = new MultilLineRadioButtonAdapter(R.layout.item_radio_nim, mList, 0);
        setAdapter(mAdapter);
        // Order on tap: store the index, redraw all items, then pass the bean at that index in
        // mList to the listener if one is set.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setChosePosition(position);
            mAdapter.notifyDataSetChanged();
            if (mOnChoseListener != null) {
                mOnChoseListener.onChose(mList.get(position));
            }
        });

    }

    /**
     * No bounds check: -1, or an index past the end, matches no layout position, so nothing is
     * highlighted and the listener is not called.
     */
    public void setChosePositionMy(int position) {
        mAdapter.setChosePosition(position);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A null list makes addAll throw a NullPointerException; otherwise mList ends up with exactly
     * the given elements.
     */
    public void setData(List<RadioGroupBeanNim> list) {
        Log.d("tag", "setData");
        if (mList.size() == 0) {
            mList.addAll(list);
        } else {
            mList.clear();
            mList.addAll(list);
        }

        if (mList != null && mList.size() == 2) {
            if (getLayoutManager() == null) {
                setLayoutManager(new GridLayoutManager(context, mList.size()));
            }
        }
        // Highlights the first item without notifying the listener.
        mAdapter.setChosePosition(0);
        mAdapter.notifyDataSetChanged();
    }

    public void setDataNoOne(List<RadioGroupBeanNim> list) {
        Log.d("tag", "setDataNoOne");
        if (mList.size() == 0) {
            mList.addAll(list);
        } else {
            mList.clear();
            mList.addAll(list);
        }

        if (mList != null && mList.size() == 2) {
            if (getLayoutManager() == null) {
                setLayoutManager(new GridLayoutManager(context, mList.size()));
            }
        }
        // -1 matches no layout position, so every item is drawn unselected.
        mAdapter.setChosePosition(-1);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnChoseListener(OnChoseListener onChoseListener) {
        mOnChoseListener = onChoseListener;
    }

    private class MultilLineRadioButtonAdapter extends BaseQuickAdapter<RadioGroupBeanNim, BaseViewHolder> {
        public MultilLineRadioButtonAdapter(@LayoutRes int layoutResId, @Nullable List<RadioGroupBeanNim> data, int chosePosition) {
            super(layoutResId, data);
            // Writes the enclosing view's field, so the adapter and the view share one chosen
            // index.
            mChosePosition = chosePosition;
        }

        public int getChosePosition() {
            return mChosePosition;
        }

        public void setChosePosition(int chosePosition) {
            mChosePosition = chosePosition;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void convert(@NonNull BaseViewHolder holder, RadioGroupBeanNim item) {
            holder.setText(R.id.rb_cn, item.getTitleName());
            TextView textView = ((TextView) holder.getView(R.id.rb_cn));
            // Items from the second row down get a 5dp top margin, for example position 3 gets
            // margins 8dp, 5dp, 0, 0 while position 2 gets 8dp, 0, 0, 0; every item is 36dp tall.
            if (holder.getLayoutPosition() > 2) {
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(36));
                ((LinearLayout.LayoutParams) layoutParams).setMargins(ScreenUtil.dip2px(8), ScreenUtil.dip2px(5), 0, 0);
                textView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,ScreenUtil.dip2px(36));
                ((LinearLayout.LayoutParams) layoutParams).setMargins(ScreenUtil.dip2px(8), 0, 0, 0);
                textView.setLayoutParams(layoutParams);
            }
            // The chosen item gets white text and a blue background.
            if (holder.getLayoutPosition() == mChosePosition) {
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.bg_type2_nim_blue);
                // For the "XZ" channel, a different background replaces the blue one and the text
                // stays white.
                if (YtoNimCache.getChannel().equals("XZ")){
                    textView.setBackgroundResource(R.drawable.bg_type2_nim_zi);
                }

            } else {
                textView.setTextColor(getResources().getColor(R.color.color_black_ff666666));
                textView.setBackgroundResource(R.drawable.bg_type1_nim);
            }
        }
    }

    /**
     * Receives the tapped item's bean rather than its index.
     */
    public interface OnChoseListener {
        void onChose(RadioGroupBeanNim bean);
    }
}
