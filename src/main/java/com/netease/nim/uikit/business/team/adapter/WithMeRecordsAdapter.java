/*
 * A RecyclerView adapter built on CommonAdapter that fills each row's four text views from one
 * XZHistroyData record. It forwards row taps to the callback given at construction, and when that
 * callback is null, taps do nothing.
 */
package com.netease.nim.uikit.business.team.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.http.response.XZHistroyListResponse;
import com.netease.nim.uikit.util.FormatUtils;
import com.talnelin.widget.recyclerview.common.CommonAdapter;
import com.talnelin.widget.recyclerview.common.ViewHolder;

import java.util.List;

/**
 * The history of a waybill's problem orders: who answered, when, with which reply and text. A tap
 * on a row reports its position.
 */
public class WithMeRecordsAdapter extends CommonAdapter<XZHistroyListResponse.XZHistroyData> {
    private final OnClickItem onClickItem;

    public interface OnClickItem {
        void onItemClick(int pos);
    }

    /**
     * The layout must contain tv_name, tv_time, tv_title and tv_content, because convert looks
     * each one up by id and casts it to TextView.
     */
    public WithMeRecordsAdapter(Context context, int layoutId, List<XZHistroyListResponse.XZHistroyData> data, OnClickItem onClickItem) {
        super(context, layoutId, data);
        this.onClickItem = onClickItem;
    }

    /**
     * The reply time arrives as text, and FormatUtils.strToLong turns it into a long before
     * TimeUtil formats it for display.
     */
    @Override
    public void convert(ViewHolder holder, XZHistroyListResponse.XZHistroyData record, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(record.getOperatorName());
        ((TextView) holder.getView(R.id.tv_time)).setText(TimeUtil.getTimeShowString(FormatUtils.strToLong(record.getLongReplyTime()), false));
        ((TextView) holder.getView(R.id.tv_title)).setText(record.getTemplate());
        TextView content = (TextView) holder.getView(R.id.tv_content);
        content.setText(record.getMsgContent());
        // The view is hidden when the text is null or empty and set visible otherwise, because a
        // recycled row may still be GONE from an earlier record.
        content.setVisibility(TextUtils.isEmpty(record.getMsgContent()) ? View.GONE : View.VISIBLE);
        // A new listener replaces the previous record's listener on each bind and reports the
        // position captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (onClickItem != null) {
                onClickItem.onItemClick(position);
            }
        });
    }
}
