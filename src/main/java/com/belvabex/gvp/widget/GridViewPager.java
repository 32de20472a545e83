package com.belvabex.gvp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvabex.gvp.R;
import com.belvabex.gvp.adapter.GVPAdapter;

/**
 * A ViewPager whose pages are grids: the adapter's items are cut into pages of {@code page_size}
 * cells laid out in {@code num_columns} columns (layout widget_recycler_view_pager, one RecyclerView
 * per page), with {@code horizontal_spacing}/{@code vertical_spacing} between cells.
 */
public class GridViewPager extends ViewPager {

    private int numColumns;
    private int pageSize;
    private int horizontalSpacing;
    private int verticalSpacing;
    private boolean scrollBarEnable;
    private GVPAdapter<?> gvpAdapter;
    private final PagesAdapter pagesAdapter = new PagesAdapter();

    public GridViewPager(@NonNull Context context) {
        this(context, null);
    }

    public GridViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GridViewPager);
        numColumns = Math.max(1, ta.getInt(R.styleable.GridViewPager_num_columns, 4));
        pageSize = Math.max(1, ta.getInt(R.styleable.GridViewPager_page_size, 12));
        horizontalSpacing = ta.getDimensionPixelSize(R.styleable.GridViewPager_horizontal_spacing, 0);
        verticalSpacing = ta.getDimensionPixelSize(R.styleable.GridViewPager_vertical_spacing, 0);
        scrollBarEnable = ta.getBoolean(R.styleable.GridViewPager_scroll_bar_enable, false);
        ta.recycle();
        setAdapter(pagesAdapter);
    }

    public void setGVPAdapter(GVPAdapter<?> adapter) {
        this.gvpAdapter = adapter;
        notifyDataSetChanged();
    }

    public GVPAdapter<?> getGVPAdapter() {
        return gvpAdapter;
    }

    public int getPageCount() {
        return pagesAdapter.getCount();
    }

    /** Re-cuts the adapter's items into pages and redraws them. */
    public void notifyDataSetChanged() {
        pagesAdapter.notifyDataSetChanged();
        if (getCurrentItem() >= pagesAdapter.getCount() && pagesAdapter.getCount() > 0) {
            setCurrentItem(pagesAdapter.getCount() - 1, false);
        }
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (gvpAdapter == null) {
                return 0;
            }
            int count = gvpAdapter.getCount();
            return count / pageSize + (count % pageSize > 0 ? 1 : 0);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // pages are rebuilt on every change of the data
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            View pageView = LayoutInflater.from(container.getContext()).inflate(R.layout.widget_recycler_view_pager, container, false);
            RecyclerView recyclerView = pageView.findViewById(R.id.rv_rvg_pager);
            recyclerView.setVerticalScrollBarEnabled(scrollBarEnable);
            recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), numColumns));
            recyclerView.addItemDecoration(new SpacingDecoration());
            recyclerView.setAdapter(new CellAdapter(page * pageSize));
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private class CellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int first;

        CellAdapter(int first) {
            this.first = first;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(gvpAdapter.getLayoutId(), parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int index = first + position;
            ((GVPAdapter) gvpAdapter).bind(holder.itemView, index, gvpAdapter.getItem(index));
        }

        @Override
        public int getItemCount() {
            return gvpAdapter == null ? 0 : Math.max(0, Math.min(pageSize, gvpAdapter.getCount() - first));
        }
    }

    private class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position % numColumns > 0) {
                outRect.left = horizontalSpacing;
            }
            if (position >= numColumns) {
                outRect.top = verticalSpacing;
            }
        }
    }
}
