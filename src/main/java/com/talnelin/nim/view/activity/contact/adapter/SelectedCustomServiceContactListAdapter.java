/*
 * Shows contacts as rows with an avatar, a name with an optional role suffix, a station name and a
 * selection marker, and passes each tap to the hosting SelectedCustomerServiceListActivity through
 * inviteMembers. Two lists set the marker: disableAccounts, whose entries always show as selected
 * and refuse taps, and selectedIDs, which also counts toward the selection cap. setDisableAccounts
 * lowers that cap from 500 by the number of disabled accounts. Avatars arrive through an
 * asynchronous lookup and are applied only while the holder still shows the same contact.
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

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.nim.R;
import com.talnelin.nim.view.activity.contact.SelectedCustomerServiceListActivity;
import com.talnelin.nim.view.activity.contact.bean.IMContactList;
import com.talnelin.nim.view.activity.contact.bean.OrgInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选的客服列表
 */
public class SelectedCustomServiceContactListAdapter extends RecyclerView.Adapter<SelectedCustomServiceContactListAdapter.VH> {
    /**
     * Used for toasts and cast to SelectedCustomerServiceListActivity in the click handler, so the
     * adapter must be built with that activity.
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

    /**
     * Every position gets TYPE_NORMAL, so onCreateViewHolder ignores viewType and always inflates
     * the same row layout.
     */
    @Override
    public int getItemViewType(final int position) {
        return TYPE_NORMAL;
    }

    /**
     * Accounts shown as selected that a tap cannot change; checked before selectedIDs when binding
     * and when clicked.
     */
    private ArrayList<String> disableAccounts = new ArrayList<>();
    private ArrayList<String> selectedIDs = new ArrayList<>();
    /**
     * Upper bound on selectedIDs.size() for adding a contact; stays at 500 until
     * setDisableAccounts runs.
     */
    private int maxSelected = 500;

    public SelectedCustomServiceContactListAdapter(Context context) {
        mContext = context;
    }

    public void setDisableAccounts(ArrayList<String> disableAccounts) {
        this.disableAccounts = disableAccounts;
        // The disabled accounts take up part of the 500 slots: for example, 20 disabled accounts
        // leave room for 480 selections. A null list fails here on size().
        maxSelected = 500 - disableAccounts.size();
    }

    private OrgInfo orgInfo;

    public void setHeaderData(OrgInfo orgInfo) {
        this.orgInfo = orgInfo;
        notifyDataSetChanged();
    }

    /**
     * The given list is kept as is, not copied, and every row is rebound.
     */
    public void setList(List<IMContactList.ContactInfo> contactInfos) {
        mData = contactInfos;
        notifyDataSetChanged();
    }

    /**
     * No notify is issued, so markers change only when rows are next bound.
     */
    public void setSelectedIDs(ArrayList<String> selectedIDs) {
        this.selectedIDs = selectedIDs;
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        if (mData == null) {
            return;
        }
        // The final local is captured by both the avatar callback and the click listener, tying
        // them to this row's contact.
        final IMContactList.ContactInfo contactInfo = mData.get(position);
        // The callback can arrive after this holder has been recycled for another row, so it is
        // ignored unless the holder is still bound to this contact.
        holder.headImageView.setTag(R.id.iv_head_photo, contactInfo);
        // The answer may come after binding, so the picture is chosen in the callback.
        NimUIKit.getUserInfoProvider().getUserInfoAsync(contactInfo.getUserCode(), new SimpleCallback<NimUserInfo>() {
            @Override
            public void onResult(boolean success, NimUserInfo result, int code) {
                if (holder.headImageView.getTag(R.id.iv_head_photo) != contactInfo) {
                    return;
                }
                // If an avatar URL exists, the KHGJ channel still gets the fixed icon for codes
                // that are not 32 characters long, are not recognised by CommonUtil.isYTRobot and
                // do not start with "99999". For example, a code "12345" under KHGJ gets the fixed
                // icon. Without a URL, a 32-character code uses loadBuddyAvatar sized to the view,
                // and any other code gets the fixed icon.
                if (result != null && !TextUtils.isEmpty(result.getAvatar())) {
                    if (YtoNimCache.getChannel().equals("KHGJ") && (contactInfo.getUserCode() == null || contactInfo.getUserCode().length() != 32) && !CommonUtil.isYTRobot(contactInfo.getUserCode()) && (contactInfo.getUserCode() == null || !contactInfo.getUserCode().startsWith("99999"))) {//只有客户工具&&非云通讯号&&非机器人时显示固定头像

                        holder.headImageView.setImageResource(R.drawable.icon_customer_khgj);
                    }else holder.headImageView.loadAvatar(result.getAvatar());
                } else if (contactInfo.getUserCode() != null && contactInfo.getUserCode().length() == 32) {
                    holder.headImageView.loadBuddyAvatar(contactInfo.getUserCode(), ViewParamsUtils.getWidthDp(holder.headImageView));
                } else {
                    holder.headImageView.setImageResource(R.drawable.icon_customer_khgj);
                }
            }
        });
        // An empty role or the role "无" shows only the name; otherwise a name "Li" with role "客服"
        // shows "Li-客服".
        if (TextUtils.isEmpty(contactInfo.getRole()) || contactInfo.getRole().equals("无")) {
            holder.mCustomerName.setText(contactInfo.getUserName());
        } else {
            holder.mCustomerName.setText(contactInfo.getUserName() + "-" + contactInfo.getRole());
        }
        holder.mStationName.setText(contactInfo.getStationName());

        // Disabled accounts are checked first, so they show as selected even when missing from
        // selectedIDs.
        if (disableAccounts.contains(contactInfo.getUserCode())) {//群聊的已存成员
            holder.mSelected.setBackgroundResource(R.mipmap.icon_customer_selected);
        } else if (selectedIDs.contains(contactInfo.getUserCode())) {//已选的客服
            holder.mSelected.setBackgroundResource(R.mipmap.icon_customer_selected);
        } else {
            holder.mSelected.setBackgroundResource(R.mipmap.icon_customer_off);
        }
        // A new listener is attached on each bind so it captures the contact and holder bound
        // here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a disabled account restores the selected icon and changes nothing else.
                if (disableAccounts.contains(contactInfo.getUserCode())) {
                    holder.mSelected.setBackgroundResource(R.mipmap.icon_customer_selected);
                    toast("此用户已在群聊中！");
                    return;
                }
                // The cap is checked before the toggle; deselecting is let through at the cap.
                if (selectedIDs.size() >= maxSelected && !selectedIDs.contains(contactInfo.getUserCode())) {
                    // With a cap of 480 and 480 IDs selected, tapping an unselected contact ends
                    // here and does not change the marker.
                    toast("已超出群最大人数！");
                    return;
                }
                // The icon is chosen from the activity's own list as it stands before
                // inviteMembers runs: a code already in it shows off, any other shows selected.
                if (((SelectedCustomerServiceListActivity) mContext).getSelectedIds().contains(contactInfo.getUserCode())) {
                    holder.mSelected.setBackgroundResource(R.mipmap.icon_customer_off);
                } else {
                    holder.mSelected.setBackgroundResource(R.mipmap.icon_customer_selected);
                }
                ((SelectedCustomerServiceListActivity) mContext).inviteMembers(contactInfo.getUserCode());
            }
        });
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_custom_service_contact, parent, false);
        return new VH(view);
    }

    /**
     * Looks up the four row views once so binding does not call findViewById again.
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
