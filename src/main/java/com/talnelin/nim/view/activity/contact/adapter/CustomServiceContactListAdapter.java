/*
 * Shows customer-service contacts in a RecyclerView; each row shows a name with its role, the
 * station, an optional role tag and an avatar. Tapping a row opens a one-to-one chat if the cached
 * account is logged in. A header type with organisation phone numbers and address is defined, but
 * getItemViewType picks it only when isHaseHead is true, and that flag starts false with nothing
 * in this class changing it. Avatars arrive asynchronously, so each holder remembers which user it
 * is bound to and drops callbacks for an earlier user.
 */
package com.talnelin.nim.view.activity.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimSDK;
import com.talnelin.mdbh.main.nim.session.SessionHelper;
import com.talnelin.nim.view.activity.contact.bean.IMContactList;
import com.talnelin.nim.view.activity.contact.bean.OrgInfo;

import java.util.List;

/**
 * [客服联系人适配器]
 */
public class CustomServiceContactListAdapter extends RecyclerView.Adapter<CustomServiceContactListAdapter.BaseViewHolder> {

    /**
     * Common base so one adapter can return both the header and the contact holder types.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Null until setList; getItemCount then reports zero.
     */
    List<IMContactList.ContactInfo> mData;

    /**
     * Set through setHeaderData; while null, the header keeps its inflated texts.
     */
    private OrgInfo orgInfo;

    final class ViewHolder extends BaseViewHolder {
        private final View mItemView;
        private final LinearLayout mGroupTitle;
        private final HeadImageView mCustomHead;
        private final AppCompatTextView mCustomerName;
        private final AppCompatTextView mStationName;
        private final AppCompatTextView mRoleTag;
        /**
         * Records the user this holder currently shows, so an avatar callback that arrives after
         * recycling can tell it is stale.
         */
        private String mBoundUserCode;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mGroupTitle = itemView.findViewById(R.id.ll_group_title);
            mCustomHead = itemView.findViewById(R.id.iv_head_photo);
            mCustomerName = itemView.findViewById(R.id.tv_customer);
            mStationName = itemView.findViewById(R.id.tv_station_name);
            mRoleTag = itemView.findViewById(R.id.tv_customer_role_tag);
        }

        public void onBindView(int position) {
            // The group title appears only above the first row.
            if (position == 0) {
                mGroupTitle.setVisibility(View.VISIBLE);
            } else {
                mGroupTitle.setVisibility(View.GONE);
            }
            IMContactList.ContactInfo mContactInfo = mData.get(position);
            mBoundUserCode = mContactInfo.getUserCode();
            //获取个人信息
            NimUIKit.getUserInfoProvider().getUserInfoAsync(mContactInfo.getUserCode(),new SimpleCallback<NimUserInfo>(){

                @Override
                public void onResult(boolean success, NimUserInfo param, int code) {
                    // Stale-result guard: if the holder was rebound from user A to B before A's
                    // info arrived, the captured code is A but mBoundUserCode is B, so the
                    // callback returns without touching the view.
                    if (!TextUtils.equals(mBoundUserCode, mContactInfo.getUserCode())) {
                        return;
                    }
                    if(param != null && !TextUtils.isEmpty(param.getAvatar())){
                        // With an avatar present, channel "KHGJ" shows the fixed customer icon
                        // unless the code is 32 characters, a robot, or starts with "99999". For
                        // example, code "12345" gets the icon, while "99999001" loads the avatar
                        // URL; other channels always load the URL.
                        if(YtoNimCache.getChannel().equals("KHGJ") && !((mContactInfo.getUserCode() != null && mContactInfo.getUserCode().length() == 32  ))
                            && !CommonUtil.isYTRobot(mContactInfo.getUserCode()) && !(mContactInfo.getUserCode() != null && mContactInfo.getUserCode().startsWith("99999"))){
                            mCustomHead.setImageResource(R.drawable.icon_customer_khgj);
                        }else{
                            mCustomHead.loadAvatar(param.getAvatar());
                        }
                    }else{
                        // With no avatar, a 32-character code loads the buddy avatar sized to the
                        // view's width; any other code gets the fixed icon.
                        if(mContactInfo.getUserCode() != null && mContactInfo.getUserCode().length() == 32)
                            mCustomHead.loadBuddyAvatar(mContactInfo.getUserCode(), ViewParamsUtils.getWidthDp(mCustomHead));
                        else
                            mCustomHead.setImageResource(R.drawable.icon_customer_khgj);
                    }
                }
            });
            // An empty role or "无" shows just the name; otherwise the text is name-role, for
            // example "X-组长".
            if(TextUtils.isEmpty(mContactInfo.getRole()) || mContactInfo.getRole().equals("无")){
                mCustomerName.setText(mContactInfo.getUserName());
            }else{
                mCustomerName.setText(mContactInfo.getUserName() + "-" + mContactInfo.getRole());
            }

            mStationName.setText(mContactInfo.getStationName());

            // The tag shows only for the exact value "专属客服"; any other tag is hidden.
            if(!TextUtils.isEmpty(mContactInfo.getRoleTag()) && mContactInfo.getRoleTag().equals("专属客服")){
                mRoleTag.setVisibility(View.VISIBLE);
                mRoleTag.setText(mContactInfo.getRoleTag());
            }else{
                mRoleTag.setVisibility(View.GONE);
            }

            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat opens only if the cached account is logged in; otherwise a
                    // login-failure toast shows.
                    if(YtoNimSDK.isLogin(YtoNimCache.getAccount())){
                        //启动单聊
                        SessionHelper.startP2PSession(mContext, mContactInfo.getUserCode());
                    }else {
                        ToastHelper.showToast(v.getContext(), v.getContext().getString(R.string.nim_login_fail));
                    }
                }
            });
        }

    }
    private Context mContext;

    /**
     * View types returned by getItemViewType; onCreateViewHolder gets them through its parameter
     * named position.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    /**
     * Only read by getItemViewType; while false, every row is a contact row.
     */
    private boolean isHaseHead = false; // 是否有头部


    public boolean isHaseHead() {
        return isHaseHead;
    }

    /**
     * 设置HeadData
     */
    public void setHeaderData(OrgInfo orgInfo) {
        this.orgInfo = orgInfo;
        // Redraws every row, not only the header.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        //如果有头布局，返回头布局的type，否则返回普通布局的type
        if (position == 0 && isHaseHead()) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    public CustomServiceContactListAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置数据
     *
     * @param data
     */
    public void setList(List<IMContactList.ContactInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // The count is just the data size; no extra slot is added for a header.
        return (null == mData? 0: mData.size());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Dispatches by the holder's class, since both holder types share the bind method name.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder holder1 = (HeaderViewHolder) holder;
            holder1.onBindView(position);
        } else if (holder instanceof ViewHolder) {
            ViewHolder holder2 = (ViewHolder) holder;
            holder2.onBindView(position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The parameter carries the view type, not a row position.
        if (position == TYPE_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_header_contact_list_view, viewGroup, false);
            return new HeaderViewHolder(view);
        } else {
            View item_view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_custom_service_contact, viewGroup, false);
            return new ViewHolder(item_view);
        }


    }

    final class HeaderViewHolder extends BaseViewHolder {
        private final LinearLayout mGroupTitle;
        private final AppCompatTextView mSearchPhone;
        private final AppCompatTextView mServicePhone;
        private final AppCompatTextView mTakeOrderPhone;
        private final AppCompatTextView mComplainPhone;
        private final AppCompatTextView mStationAddress;

        public HeaderViewHolder(View view) {
            super(view);
            mGroupTitle = itemView.findViewById(R.id.ll_group_title);
            mSearchPhone = itemView.findViewById(R.id.tv_search_phone);
            mServicePhone = itemView.findViewById(R.id.tv_service_phone);
            mTakeOrderPhone = itemView.findViewById(R.id.tv_take_order_phone);
            mComplainPhone = itemView.findViewById(R.id.tv_complain_phone);
            mStationAddress = itemView.findViewById(R.id.tv_station_address);
        }

        public void onBindView(int position) {
            // A null orgInfo leaves the header texts as they are.
            if(orgInfo != null){
                mSearchPhone.setText(orgInfo.getQueryTel());
                mServicePhone.setText(orgInfo.getCustomerTel());
                mTakeOrderPhone.setText(orgInfo.getPickUpTel());
                mComplainPhone.setText(orgInfo.getComplaintTel());
                mStationAddress.setText(orgInfo.getStationAddress());
            }

        }
    }
}
