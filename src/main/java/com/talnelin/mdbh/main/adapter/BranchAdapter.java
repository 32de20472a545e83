/*
 * Binds nearby institution records into item_branch rows of a list. The base quick adapter calls
 * convert for each row, which fills in the name, a line with the distance and address, and an icon
 * that getBitmapFromType picks from the type. Rows sit inside a swipe layout, but swiping is
 * enabled only through the isSwipe flag. This class never assigns that flag, so it stays false.
 * The context and data fields are kept alongside the base adapter's own list and context.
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
import com.talnelin.mdbh.main.model.data.source.remote.ResponseNearbyInstitutions;
import com.talnelin.mdbh.main.util.ItemTouchListener;

import java.util.ArrayList;
import java.util.List;

public class BranchAdapter extends BaseQuickAdapter<ResponseNearbyInstitutions.OrgList, BranchAdapter.SimpleViewHolder> {
    private Context context;
    private boolean isSwipe;
    private List<ResponseNearbyInstitutions.OrgList> data = new ArrayList<>();
    private ItemTouchListener listener;
    public BranchAdapter(Context context, List<ResponseNearbyInstitutions.OrgList> data) {
        super(R.layout.item_branch, data);
        this.context = context;
        this.data = data;
    }


    @Override
    protected void convert(SimpleViewHolder helper, ResponseNearbyInstitutions.OrgList item) {
        // This is set on every bind because holders are recycled, so a reused row always gets the
        // current flag.
        helper.mSwipeItemLayout.setSwipeEnable(isSwipe);
        helper.setText(R.id.tv_item, item.getOrgName());
        // The distance and address are joined with two spaces. A null part is printed as the text
        // null by string concatenation.
        helper.setText(R.id.tv_address, item.getDistance()+"  "+item.getOrgAddress());
        helper.setImageBitmap(R.id.iv_src,getBitmapFromType(item.getOrgType()));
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
         * Only the swipe layout, the right menu and the name view are looked up here. The address
         * and icon are set through the base holder's id-based setters instead.
         */
        SimpleViewHolder(View view) {
            super(view);
            mSwipeItemLayout = view.findViewById(R.id.swipe_layout);
            mRightMenu = view.findViewById(R.id.right_menu);
            tv_item = view.findViewById(R.id.tv_item);
        }
    }
    /**
     * Maps the org type string to an icon; unknown types fall back to the branch icon. The switch
     * reads getContext() from the base adapter, not the context field.
     */
    private Bitmap getBitmapFromType(String type) {
        // A null type throws NullPointerException from the string switch. Each call decodes a new
        // bitmap from resources.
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
