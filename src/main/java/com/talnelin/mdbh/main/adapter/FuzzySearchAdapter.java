/*
 * Lists organisation search matches in item_flurry_search rows. The base quick adapter's convert
 * callback shows each result's name and code together on one line.
 */
package com.talnelin.mdbh.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeItemLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.remote.ResponseOrgSearch;
import com.talnelin.mdbh.main.util.ItemTouchListener;

import java.util.ArrayList;
import java.util.List;

public class FuzzySearchAdapter extends BaseQuickAdapter<ResponseOrgSearch.OrgList, FuzzySearchAdapter.SimpleViewHolder> {
    private Context context;
    private boolean isSwipe;
    private List<ResponseOrgSearch.OrgList> data = new ArrayList<>();
    private ItemTouchListener listener;
    public FuzzySearchAdapter(Context context, List<ResponseOrgSearch.OrgList> data) {
        super(R.layout.item_flurry_search, data);
        this.context = context;
        this.data = data;
    }


    @Override
    protected void convert(SimpleViewHolder helper, ResponseOrgSearch.OrgList item) {
        // The name and code are joined by three spaces; for example, name "North" and code "A1"
        // show as "North   A1".
        helper.setText(R.id.tv_flurrySearch, item.getOrgName()+"   "+item.getOrgCode());

    }

    @Override
    protected SimpleViewHolder createBaseViewHolder(View view) {
        // Returns the base adapter's holder of this adapter's SimpleViewHolder type for each
        // inflated row.
        return super.createBaseViewHolder(view);
    }

    protected static class SimpleViewHolder extends BaseViewHolder {
        private SwipeItemLayout mSwipeItemLayout;
        private TextView tv_item;
        private TextView tv_address;
        private ImageView iv_src;
        private View mRightMenu;

        /**
         * No views are looked up here. convert sets the text by view id through the base holder,
         * so the extra fields are never filled.
         */
        SimpleViewHolder(View view) {
            super(view);
        }
    }
}
