/*
 * Shows a RecyclerView list of customer codes, each row giving a labelled code, its name and its
 * organisation. Tapping a row passes that row's code info to the host activity's nextPage, and the
 * host is found by checking the Context's runtime type. Data can be given at construction or later
 * through setData, and a null list shows no rows.
 */
package com.talnelin.nim.view.activity.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.nim.R;
import com.talnelin.nim.view.activity.contact.MyImContactActivity;
import com.talnelin.nim.view.activity.contact.MyImContactOfForwardMsgActivity;
import com.talnelin.nim.view.activity.contact.bean.CustomerCodeInfoList;

import java.util.List;

public class ContactListKCodeAdapter extends RecyclerView.Adapter<ContactListKCodeAdapter.VH> {

    /**
     * Null until supplied; getItemCount then reports zero and onBindViewHolder skips binding.
     */
    List<CustomerCodeInfoList.CustomerCodeInfo> mData;
    private Context mContext;

    public ContactListKCodeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public ContactListKCodeAdapter(Context mContext, List<CustomerCodeInfoList.CustomerCodeInfo> contactList) {
        this.mContext = mContext;
        this.mData = contactList;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for layout params with attachToRoot false, because the
        // RecyclerView attaches the row itself.
        View item_view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_customer_code, viewGroup, false);
        return new VH(item_view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        if (mData != null) {
            CustomerCodeInfoList.CustomerCodeInfo codeInfo = mData.get(i);
            // Label text is the customer_code string, a colon, then the code, for example
            // "<label>:K001".
            vh.mCustomerCode.setText(mContext.getString(R.string.customer_code) + ":" + codeInfo.getkCode());
            vh.mCodeName.setText(codeInfo.getkName());
            vh.mNetStation.setText(codeInfo.getOrgName());
            // The listener is replaced on every bind so it captures this position's codeInfo when
            // the holder is recycled.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The forwarding activity is checked first; if the context is neither
                    // activity, the tap does nothing.
                    if (mContext instanceof MyImContactOfForwardMsgActivity) {
                        ((MyImContactOfForwardMsgActivity) mContext).nextPage(codeInfo);
                    } else if (mContext instanceof MyImContactActivity) {
                        ((MyImContactActivity) mContext).nextPage(codeInfo);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void setData(List<CustomerCodeInfoList.CustomerCodeInfo> mCustomerCodeList) {
        this.mData = mCustomerCodeList;
        notifyDataSetChanged();
    }

    public class VH extends RecyclerView.ViewHolder {

        private final AppCompatTextView mCustomerCode;
        private final AppCompatImageView mNextStep;
        private final AppCompatTextView mUnbind;
        private final AppCompatTextView mCodeName;
        private final AppCompatTextView mNetStation;

        public VH(@NonNull View itemView) {
            super(itemView);
            mCustomerCode = itemView.findViewById(R.id.tv_customer_code);
            mNextStep = itemView.findViewById(R.id.iv_next_step);
            mUnbind = itemView.findViewById(R.id.tv_unbind);
            mCodeName = itemView.findViewById(R.id.tv_code_name);
            mNetStation = itemView.findViewById(R.id.tv_net_station);
            // The unbind action is hidden and the next-step arrow is shown, so rows here serve
            // only for navigation.
            mUnbind.setVisibility(View.GONE);
            mNextStep.setVisibility(View.VISIBLE);
        }
    }
}
