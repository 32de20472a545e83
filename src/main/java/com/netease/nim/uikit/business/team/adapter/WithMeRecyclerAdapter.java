/*
 * Binds each XZListBean to a recycler row: waybill number, receipt icon, forward time, an optional
 * small-name tip, accept content and a divider. Row taps go to the OnClik callback with the bound
 * position.
 */
package com.netease.nim.uikit.business.team.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.http.response.XZListBean;
import com.netease.nim.uikit.util.FormatUtils;
import com.talnelin.widget.recyclerview.common.CommonAdapter;
import com.talnelin.widget.recyclerview.common.ViewHolder;

import java.util.List;

public class WithMeRecyclerAdapter extends CommonAdapter<XZListBean> {
    private OnClik onClik;

    private Context mContext;

    public interface OnClik {
        void onItemClick(int position);
    }

    public WithMeRecyclerAdapter(Context context, int layoutId, List<XZListBean> data, OnClik onClik) {
        super(context, layoutId, data);
        mContext = context;
        this.onClik = onClik;
    }

    @Override
    public void convert(ViewHolder holder, XZListBean t, int position) {
        // A null item returns early, leaving the recycled row with the values from its previous
        // binding.
        if (t == null) {
            return;
        }
        // Any exception while binding is printed, and the views after the failing step keep their
        // previous values.
        try {
            RelativeLayout rl_root = (RelativeLayout) holder.getView(R.id.rl_root);
            rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClik != null) {
                        // The position is captured when the row is bound; a new listener replaces
                        // the old one on every bind.
                        onClik.onItemClick(position);
                    }
                }
            });
            TextView tv_waybill_tip = (TextView) holder.getView(R.id.tv_waybill_tip);
            TextView tv_waybill = (TextView) holder.getView(R.id.tv_waybill);
            tv_waybill.setText(t.getWayBillNo());
            // Only the "XZ" channel recolours the waybill texts; other channels keep the layout's
            // colours.
            if (YtoNimCache.getChannel().equals("XZ")){
                tv_waybill_tip.setTextColor(mContext.getResources().getColor(R.color.xingzhe_zi_nim));
                tv_waybill.setTextColor(mContext.getResources().getColor(R.color.xingzhe_zi_nim));
            }

            ImageView iv_receipt = (ImageView) holder.getView(R.id.iv_receipt);//回单
            if (t.getReceipt() == 0) {//0是有回单 1无回单
                iv_receipt.setVisibility(View.VISIBLE);
            } else {
                iv_receipt.setVisibility(View.GONE);
            }
            TextView tv_forwardTime = (TextView) holder.getView(R.id.tv_forwardTime);
            tv_forwardTime.setText(TimeUtil.getTimeShowString(FormatUtils.strToLong(t.getLongForwardTime()), true));
            //二级签名目的地
            LinearLayout ll_tip = (LinearLayout) holder.getView(R.id.ll_tip);
            // The tip container hides when the small name is null or empty, though its text is
            // still set below.
            if (TextUtils.isEmpty(t.getSmallName())) {
                ll_tip.setVisibility(View.GONE);
            } else {
                ll_tip.setVisibility(View.VISIBLE);
            }
            TextView tv_smallName = (TextView) holder.getView(R.id.tv_smallName);
            tv_smallName.setText(t.getSmallName());

            TextView tv_acceptContent = (TextView) holder.getView(R.id.tv_acceptContent);
            tv_acceptContent.setText(t.getAcceptContent());
            View view = holder.getView(R.id.view);
            // Hides the divider only under the last item, e.g. with 3 items the row at position 2
            // shows none.
            view.setVisibility(position == mDatas.size() - 1 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
