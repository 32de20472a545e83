/*
 * Shows IMEmployee rows for the forward-message picker, and every row always shows a selection
 * mark. No selection state is stored here. Marks are read from the static selectP2PIds and
 * selectTeamIds collections on SelectRecentContactActivity, and each tap asks the hosting
 * MyImContactOfForwardMsgActivity to change them through updateMultipleChoice. The Context must be
 * that activity. Avatars come from an asynchronous user lookup, which a per-row tag guards, and
 * the combined team and P2P count is capped at MAX_SELECT_COUNT.
 */
package com.talnelin.nim.view.activity.contact.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.nim.R;
import com.talnelin.nim.view.activity.contact.MyImContactOfForwardMsgActivity;
import com.talnelin.nim.view.activity.contact.SelectRecentContactActivity;
import com.talnelin.nim.view.activity.search_chat.bean.IMEmployee;

import java.util.List;

public class OrganizeEmployeeContactListOfForwardMsgAdapter extends RecyclerView.Adapter<OrganizeEmployeeContactListOfForwardMsgAdapter.VH> {

    private boolean isSelect;
    private Context mContext;
    /**
     * Kept by reference. It stays null until setList, and getItemCount reports zero in that state.
     */
    List<IMEmployee> mData;

    // constructor
    public OrganizeEmployeeContactListOfForwardMsgAdapter(@NonNull Context context) {
        mContext = context;
    }

    private void toast(String tip){
        Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Replaces the list reference and redraws every row, which also refreshes the marks from the
     * static collections.
     */
    public void setList(List<IMEmployee> list){
        this.mData = list;
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if(mData != null){
            //设置数据
            IMEmployee contactInfo = mData.get(position);
            // The avatar callback may run after this holder has been rebound to another row; the
            // row's bound item is checked before drawing.
            holder.itemView.setTag(R.id.iv_head_photo, contactInfo);
            NimUIKit.getUserInfoProvider().getUserInfoAsync(contactInfo.getLogInId(), new SimpleCallback<NimUserInfo>() {
                @Override
                public void onResult(boolean success, NimUserInfo userInfo, int code) {
                    if (holder.itemView.getTag(R.id.iv_head_photo) != contactInfo) {
                        return;
                    }
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                        // A non-empty avatar URL is replaced by the fixed icon only when the
                        // channel matches and the login ID is not 32 characters, not a robot per
                        // CommonUtil.isYTRobot, and not prefixed 99999. A null ID passes the
                        // length and prefix tests.
                        if(YtoNimCache.getChannel().equals("KHGJ") && ((contactInfo.getLogInId() == null || contactInfo.getLogInId().length() != 32) && !CommonUtil.isYTRobot(contactInfo.getLogInId()) && (contactInfo.getLogInId() == null || !contactInfo.getLogInId().startsWith("99999")))){
                            holder.iv_head_photo.setImageResource(R.drawable.icon_customer_khgj);
                        }else{
                            holder.iv_head_photo.loadAvatar(userInfo.getAvatar());
                        }
                    }else{
                        // Without an avatar, only a 32-character login ID is passed to
                        // loadBuddyAvatar, sized to the view's width in dp. Null and other IDs
                        // fall through to the fixed icon.
                        if(contactInfo.getLogInId() != null && contactInfo.getLogInId().length() == 32){
                            holder.iv_head_photo.loadBuddyAvatar(contactInfo.getLogInId(), ViewParamsUtils.getWidthDp(holder.iv_head_photo));
                        }else{
                            //如果没有头像，设置快客管家头像
                            holder.iv_head_photo.setImageResource(R.drawable.icon_customer_khgj);
                        }

                    }

                }
            });

            //是否多选，转发消息页面，无论是否为多选都显示多选框
            holder.iv_selected.setVisibility(View.VISIBLE);

            //是否已经选中
            if(SelectRecentContactActivity.selectP2PIds.contains(contactInfo.getLogInId())){
                // The P2P collection is static and shared with SelectRecentContactActivity, so an
                // ID already picked there draws as selected here.
                holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_selected);
            }else{
                holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_off);
            }

            //工号/手机号
            holder.tv_account.setText(contactInfo.getMobile());

            //呢称
            holder.tv_nickname.setText(contactInfo.getNickName());

            //设置点击监听事件
            holder.itemView.setOnClickListener(view -> {
                // While the cached account is empty, taps only toast, and neither the mark nor the
                // activity is touched.
                if(TextUtils.isEmpty(YtoNimCache.getAccount())){
                    toast(mContext.getString(R.string.nim_login_fail));
                    return;
                }
                // Team and P2P picks together may not exceed 10 chats. The check applies only when
                // selecting, so a selected row can still be deselected at 10.
                if(!SelectRecentContactActivity.selectP2PIds.contains(contactInfo.getLogInId()) && SelectRecentContactActivity.selectTeamIds.size() + SelectRecentContactActivity.selectP2PIds.size() >= SelectRecentContactActivity.MAX_SELECT_COUNT){
                    // For example, 4 team IDs plus 6 P2P IDs fill the cap, so tapping an
                    // unselected person toasts and stops.
                    toast(mContext.getString(R.string.max_select_chat));
                    return;
                }
                // The mark is flipped on this holder right away, without a rebind. The activity
                // then receives the P2P session type, the new selected flag and the login ID. A
                // Context of any other type throws ClassCastException on the cast.
                if(SelectRecentContactActivity.selectP2PIds != null && SelectRecentContactActivity.selectP2PIds.contains(contactInfo.getLogInId())){
                    holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_off);
                    ((MyImContactOfForwardMsgActivity)mContext).updateMultipleChoice(SessionTypeEnum.P2P, false, contactInfo.getLogInId());
                }else{
                    holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_selected);
                    ((MyImContactOfForwardMsgActivity)mContext).updateMultipleChoice(SessionTypeEnum.P2P, true, contactInfo.getLogInId());
                }

            });

        }
    }


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row. Every row uses this layout,
        // whatever the viewType.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_employee_contact, parent, false);
        return new VH(itemView);
    }


    /**
     * Looks up the four child views once per holder so that binding doesn't repeat findViewById.
     */
    public class VH extends RecyclerView.ViewHolder {

        private final TextView tv_account;
        private final TextView tv_nickname;
        private final AppCompatImageView iv_selected;
        private final HeadImageView iv_head_photo;

        public VH(@NonNull View itemView) {
            super(itemView);

            tv_account = itemView.findViewById(R.id.tv_account);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            iv_selected = itemView.findViewById(R.id.iv_selected);
            iv_head_photo = itemView.findViewById(R.id.iv_head_photo);
        }
    }
}
