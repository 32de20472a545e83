/*
 * Lists contacts as rows to pick targets for a forwarded message, with an avatar, name, station
 * and selection marker. Selection state is held in the static
 * SelectRecentContactActivity.selectP2PIds and selectTeamIds, which TeamGroupAdapter also reads.
 * So one cap, MAX_SELECT_COUNT, covers individual and team picks together. A tap tells the hosting
 * SelectedCustomerServiceListOfForwardMsgActivity to add or remove the contact as a P2P choice,
 * and flips the marker at once.
 */
package com.talnelin.nim.view.activity.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.nim.R;
import com.talnelin.nim.view.activity.contact.SelectRecentContactActivity;
import com.talnelin.nim.view.activity.contact.SelectedCustomerServiceListOfForwardMsgActivity;
import com.talnelin.nim.view.activity.contact.bean.IMContactList;
import com.talnelin.nim.view.activity.contact.bean.OrgInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选的客服列表
 */
public class SelectedCustomServiceContactListOfForwardMsgAdapter extends RecyclerView.Adapter<SelectedCustomServiceContactListOfForwardMsgAdapter.VH> {
    /**
     * Cast to SelectedCustomerServiceListOfForwardMsgActivity on click, so the adapter must be
     * built with that activity.
     */
    private Context mContext;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    List<IMContactList.ContactInfo> mData;

    private void toast(String content) {
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // Only one row type exists, so viewType is not used when inflating.
        return TYPE_NORMAL;
    }


    public SelectedCustomServiceContactListOfForwardMsgAdapter(Context context) {
        mContext = context;
    }


    private OrgInfo orgInfo;

    /**
     * The given list is kept by reference and all rows are rebound.
     */
    public void setList(List<IMContactList.ContactInfo> contactInfos) {
        mData = contactInfos;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        if (mData == null) {
            return;
        }
        final IMContactList.ContactInfo contactInfo = mData.get(position);

        // The contact object is stored as the tag and compared by identity in the callback, so an
        // equal but distinct object also counts as stale.
        holder.headImageView.setTag(R.id.iv_head_photo, contactInfo);
        NimUIKit.getUserInfoProvider().getUserInfoAsync(contactInfo.getUserCode(), new SimpleCallback<NimUserInfo>() {
            @Override
            public void onResult(boolean success, NimUserInfo result, int code) {
                // A late answer for a row that has since been rebound is dropped.
                if (holder.headImageView.getTag(R.id.iv_head_photo) != contactInfo) {
                    return;
                }
                // A found user supplies its avatar; with no result the row falls back to loading
                // by the user code.
                if (result != null) {
                    holder.headImageView.loadAvatar(result.getAvatar());
                } else {
                    holder.headImageView.loadAvatar(contactInfo.getUserCode());
                }
            }
        });
        // The row starts loading by user code straight away instead of waiting for the callback.
        // If the callback had already run synchronously, this call replaces its picture.
        holder.headImageView.loadAvatar(contactInfo.getUserCode());

        List<String> disableAccounts = new ArrayList<>();
        disableAccounts.add(contactInfo.getUserCode());

        // Same naming rule as the other adapter: the role is appended with "-" unless it is empty
        // or "无".
        if (TextUtils.isEmpty(contactInfo.getRole()) || contactInfo.getRole().equals("无")) {
            holder.mCustomerName.setText(contactInfo.getUserName());
        } else {
            holder.mCustomerName.setText(contactInfo.getUserName() + "-" + contactInfo.getRole());
        }
        holder.mStationName.setText(contactInfo.getStationName());

        // A null P2P set shows every row as unselected.
        if (SelectRecentContactActivity.selectP2PIds != null && SelectRecentContactActivity.selectP2PIds.contains(contactInfo.getUserCode())) {
                holder.mSelected.setBackgroundResource(R.mipmap.icon_customer_selected);
            } else {
                holder.mSelected.setBackgroundResource(R.mipmap.icon_customer_off);
            }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // the limit only applies when adding, deselecting stays possible
                if (!(SelectRecentContactActivity.selectP2PIds != null && SelectRecentContactActivity.selectP2PIds.contains(contactInfo.getUserCode()))
                        && SelectRecentContactActivity.selectTeamIds.size() + SelectRecentContactActivity.selectP2PIds.size() >= SelectRecentContactActivity.MAX_SELECT_COUNT) {
                    // For example, if selected teams plus selected contacts already reach
                    // MAX_SELECT_COUNT, tapping an unselected contact only shows this message.
                    toast(mContext.getString(R.string.max_select_chat));
                    return;
                }
                //如果已经选过则去除，否则添加
                if (SelectRecentContactActivity.selectP2PIds != null && SelectRecentContactActivity.selectP2PIds.contains(contactInfo.getUserCode())) {
                    // The marker flips before the activity is told: false asks it to remove this
                    // code and true asks it to add it.
                    holder.mSelected.setBackgroundResource(R.mipmap.icon_customer_off);
                    ((SelectedCustomerServiceListOfForwardMsgActivity) mContext).updateMultipleChoice(SessionTypeEnum.P2P, false, contactInfo.getUserCode());
                } else {
                    holder.mSelected.setBackgroundResource(R.mipmap.icon_customer_selected);
                    ((SelectedCustomerServiceListOfForwardMsgActivity) mContext).updateMultipleChoice(SessionTypeEnum.P2P, true, contactInfo.getUserCode());
                }
            }
        });
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Uses the same row layout as SelectedCustomServiceContactListAdapter, so the view IDs in
        // VH must match it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_custom_service_contact, parent, false);
        return new VH(view);
    }

    /**
     * Holds the row's views, looked up once per inflated row.
     */
    final class VH extends RecyclerView.ViewHolder {
        private final HeadImageView headImageView;
        private final AppCompatTextView mCustomerName;
        private final AppCompatTextView mStationName;
        private final AppCompatImageView mSelected;

        public VH(View itemView) {
            super(itemView);
            headImageView = (HeadImageView) itemView.findViewById(R.id.iv_head_photo);
            mCustomerName = itemView.findViewById(R.id.tv_customer);
            mStationName = itemView.findViewById(R.id.tv_station_name);
            mSelected = itemView.findViewById(R.id.iv_selected);
        }
    }
}
