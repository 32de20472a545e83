/*
 * Adapter for chat-record search rows whose bind step only works out how wide the description text
 * may be. If the description's parent has not been laid out yet, it is measured at the display
 * width minus 50dp. The width of the "..." prefix is then subtracted and stored in
 * descTextViewWidth.
 */
package com.talnelin.nim.im.session.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.talnelin.nim.R;
import com.talnelin.widget.recyclerview.common.CommonAdapter;
import com.talnelin.widget.recyclerview.common.ViewHolder;

import java.util.List;

/**
 * 类描述：聊天记录搜索适配器
 */
public class MsgContactAdapter extends CommonAdapter<AbsContactItem> implements View.OnClickListener {

    private static final String PREFIX = "...";
    protected int descTextViewWidth;
    int page;

    public MsgContactAdapter(Context context, List data) {
        super(context, R.layout.nim_contacts_item, data);
    }

    @Override
    public void convert(ViewHolder holder, AbsContactItem mItem, int position) {
        HeadImageView img = holder.getView(R.id.contacts_item_head);
        TextView tv_left = holder.getView(R.id.contacts_item_name);
        TextView tv_right = holder.getView(R.id.contacts_item_time);
        TextView desc = holder.getView(R.id.contacts_item_desc);
        View parent = (View) desc.getParent();

        // A measured width of 0 means no layout pass has run yet, so a forced measure gives a
        // usable width.
        if (parent.getMeasuredWidth() == 0) {
            int descwidth = ScreenUtil.getDisplayWidth() - ScreenUtil.dip2px(50);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(descwidth, View.MeasureSpec.EXACTLY);
            parent.measure(widthSpec, 0);
        }
        float left = desc.getPaint().measureText(PREFIX);
        // Example: a parent 1000px wide and a prefix 30px wide leave 970px for the description.
        descTextViewWidth = (int) (parent.getMeasuredWidth()
                - left);
    }

    @Override
    public void onClick(View v) {
    }
}
