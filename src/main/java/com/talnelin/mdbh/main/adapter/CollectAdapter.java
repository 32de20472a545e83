/*
 * Binds organisation records from a collect-org response into item_branch rows that can have a
 * swipe-revealed menu. The caller supplies the swipe flag and an ItemTouchListener at
 * construction. For each row, the base adapter calls convert, which fills in the name, address and
 * type icon and wires two click handlers. Tapping the row reports the shown name and position
 * through onItemClick. Tapping the right menu reports the position as text through
 * onRightMenuClick and then closes the swipe layout.
 */
package com.talnelin.mdbh.main.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeItemLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.remote.ResponseCollectOrg;
import com.talnelin.mdbh.main.util.ItemTouchListener;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<ResponseCollectOrg.OrgList, CollectAdapter.SimpleViewHolder> {
    private Context context;
    private boolean isSwipe;
    private List<ResponseCollectOrg.OrgList> data = new ArrayList<>();
    private ItemTouchListener listener;
    public CollectAdapter(Context context, List<ResponseCollectOrg.OrgList> data, boolean isSwipe, ItemTouchListener listener) {
        super(R.layout.item_branch, data);
        this.context = context;
        this.data = data;
        this.isSwipe = isSwipe;
        this.listener = listener;
    }


    @Override
    protected void convert(SimpleViewHolder helper, ResponseCollectOrg.OrgList item) {
        // This is applied on each bind because recycled holders keep the state of their previous
        // row.
        helper.mSwipeItemLayout.setSwipeEnable(isSwipe);
        helper.setText(R.id.tv_item, item.getOrgName());
        helper.setText(R.id.tv_address, item.getOrgAddress());
        helper.setImageBitmap(R.id.iv_src,getBitmapFromType(item.getOrgType()));
         // The click handler sits on the swipe layout itself. The name is read back from the bound
         // TextView, so it matches the text set just above.
         if (listener != null) {
             helper.mSwipeItemLayout.setOnClickListener(view -> {
                 // getAdapterPosition is read at click time, not at bind time, so the reported
                 // index follows later inserts or removals.
                 listener.onItemClick(helper.tv_item.getText().toString(),helper.getAdapterPosition());
             });
         }
        // The right-menu view may be missing from the layout; in that case no menu handler is set.
        if (helper.mRightMenu != null) {
            helper.mRightMenu.setOnClickListener(view -> {
                if (listener != null) {
                    // The position is sent as a string; for example, position 3 is sent as "3".
                    listener.onRightMenuClick("" + helper.getAdapterPosition());
                }
                // Closing runs even when there is no listener, so the menu slides back after every
                // tap.
                helper.mSwipeItemLayout.close();
            });
        }

    }

    @Override
    protected SimpleViewHolder createBaseViewHolder(View view) {
        return super.createBaseViewHolder(view);
    }

    protected static class SimpleViewHolder extends BaseViewHolder {
        private SwipeItemLayout mSwipeItemLayout;
        private TextView tv_item;

        private TextView tv_address;
        private ImageView iv_src;

        private View mRightMenu;

        /**
         * Only the swipe layout, the menu and the name view are looked up here. convert reaches
         * the address and icon by view id.
         */
        SimpleViewHolder(View view) {
            super(view);
            mSwipeItemLayout = view.findViewById(R.id.swipe_layout);
            mRightMenu = view.findViewById(R.id.right_menu);
            tv_item = view.findViewById(R.id.tv_item);
        }
    }
    /**
     * Maps the org type string to an icon; any other value gets the branch icon. The switch uses
     * getContext() from the base adapter.
     */
    private Bitmap getBitmapFromType(String type) {
        switch (type){
            case "STATION":
                return BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.cb_yizhan);
            case "BRANCH":
                return BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.cb_wangdian);
            case "REGION_MANAGE":
                return BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.cb_shengqu);
            case "TRANSFER_CENTER":
                return BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.cb_zhongxin);
            case "HEAD":
                return BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.cb_zongbu);
            default:
                return BitmapFactory.decodeResource(getContext().getResources(),R.mipmap.cb_wangdian);
        }

    }
}
