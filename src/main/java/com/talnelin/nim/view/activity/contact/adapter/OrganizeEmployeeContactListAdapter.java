/*
 * Shows a list of IMEmployee rows, each with a mobile number, a nickname, an avatar fetched
 * asynchronously and a selection mark. In select mode a tap toggles the row's mark and passes its
 * login ID to inviteMembers on the hosting MyImContactActivity. Outside select mode a tap opens a
 * P2P chat through SessionHelper. The Context must be that activity, because the click handler
 * casts it. Accounts in disableAccounts always draw as selected, can't be toggled, and lower the
 * selection cap. The list and ID collections are kept by reference, so later changes to them show
 * up on the next bind.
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
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.nim.R;
import com.talnelin.mdbh.main.nim.session.SessionHelper;
import com.talnelin.nim.view.activity.contact.MyImContactActivity;
import com.talnelin.nim.view.activity.search_chat.bean.IMEmployee;

import java.util.ArrayList;
import java.util.List;

public class OrganizeEmployeeContactListAdapter extends RecyclerView.Adapter<OrganizeEmployeeContactListAdapter.VH> {

    /**
     * Decides whether rows show the mark and whether taps invite instead of opening a chat. Only
     * setSelectMode changes it, and that redraws every row.
     */
    private boolean isSelect;
    private Context mContext;
    List<IMEmployee> mData;
    /**
     * Login IDs treated as already chosen. It starts empty so the contains checks in bind and
     * click work before setDisableAccounts is called.
     */
    private ArrayList<String> disableAccounts = new ArrayList<>();
    /**
     * Drives the mark drawn at bind time and the cap check on click. setSelectedIDs replaces it
     * without redrawing.
     */
    private ArrayList<String> selectedIDs = new ArrayList<>();
    /**
     * A new pick is refused once selectedIDs.size() reaches this value. It stays 500 until
     * setDisableAccounts lowers it.
     */
    private int maxSelected = 500;

    // constructor
    public OrganizeEmployeeContactListAdapter(@NonNull Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list by reference and notifies no observers.
     */
    public OrganizeEmployeeContactListAdapter(@NonNull Context context, @NonNull List<IMEmployee> data){
        mContext = context;
        mData = data;
    }

    private void toast(String tip){
        Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getItemCount() {
        // The list is null after the one-argument constructor, so the count is zero until setList
        // supplies a list.
        return mData == null ? 0 : mData.size();
    }


    public void setDisableAccounts(ArrayList<String> disableAccounts){
        this.disableAccounts = disableAccounts;
        // Disabled accounts count against a total of 500. For example, 3 disabled accounts leave
        // room for 497 new picks. Rows are not redrawn here, so marks already on screen change
        // only at the next bind.
        this.maxSelected = 500 - disableAccounts.size();
    }


    /**
     * Swaps the list reference and redraws every row. Passing null leaves the view empty.
     */
    public void setList(List<IMEmployee> list){
        this.mData = list;
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean isSelect){
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    /**
     * Only the reference changes. Visible rows keep their old marks until something triggers a
     * rebind.
     */
    public void setSelectedIDs(ArrayList<String> ids){
        this.selectedIDs = ids;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if(mData != null){
            //设置数据
            IMEmployee contactInfo = mData.get(position);
            // The avatar arrives asynchronously, so by the time the callback runs the holder may
            // have been recycled for another row; the row's bound item is checked before drawing.
            holder.itemView.setTag(R.id.iv_head_photo, contactInfo);
            NimUIKit.getUserInfoProvider().getUserInfoAsync(contactInfo.getLogInId(), new SimpleCallback<NimUserInfo>() {
                @Override
                public void onResult(boolean success, NimUserInfo userInfo, int code) {
                    if (holder.itemView.getTag(R.id.iv_head_photo) != contactInfo) {
                        return;
                    }
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                        // With an avatar URL present, the fixed customer icon is used instead only
                        // when the channel matches and the login ID is not 32 characters long, is
                        // not a robot per CommonUtil.isYTRobot, and does not start with the 99999
                        // prefix. A null login ID passes the length and prefix tests. Every other
                        // case loads the URL.
                        if(YtoNimCache.getChannel().equals("KHGJ") && ((contactInfo.getLogInId() == null || contactInfo.getLogInId().length() != 32) && !CommonUtil.isYTRobot(contactInfo.getLogInId()) && (contactInfo.getLogInId() == null || !contactInfo.getLogInId().startsWith("99999")))){
                            holder.iv_head_photo.setImageResource(R.drawable.icon_customer_khgj);
                        }else{
                            holder.iv_head_photo.loadAvatar(userInfo.getAvatar());
                        }
                    }else{
                        // With no user info or an empty avatar, a 32-character login ID still goes
                        // to loadBuddyAvatar with the view's width in dp. Any other ID, including
                        // null, gets the fixed icon.
                        if(contactInfo.getLogInId() != null && contactInfo.getLogInId().length() == 32){
                            holder.iv_head_photo.loadBuddyAvatar(contactInfo.getLogInId(), ViewParamsUtils.getWidthDp(holder.iv_head_photo));
                        }else{
                            //如果没有头像，设置快客管家头像
                            holder.iv_head_photo.setImageResource(R.drawable.icon_customer_khgj);
                        }
                    }

                }
            });

            //是否多选
            if(isSelect){
                // Visibility is set on every bind because holders are reused and would otherwise
                // keep the previous mode.
                holder.iv_selected.setVisibility(View.VISIBLE);
            }else{
                holder.iv_selected.setVisibility(View.GONE);
            }

            //是否已经选中
            if(disableAccounts.contains(contactInfo.getLogInId())){
                // Disabled accounts take precedence and draw as selected whether or not
                // selectedIDs holds them.
                holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_selected);
            }else{
                if(selectedIDs.contains(contactInfo.getLogInId())){
                    holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_selected);
                }else{
                    holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_off);
                }
            }

            //工号/手机号
            holder.tv_account.setText(contactInfo.getMobile());

            //呢称
            holder.tv_nickname.setText(contactInfo.getNickName());

            //设置点击监听事件
            holder.itemView.setOnClickListener(view -> {
                // In either mode, a tap does nothing but toast while the cached account is empty.
                if(TextUtils.isEmpty(YtoNimCache.getAccount())){
                    toast(mContext.getString(R.string.nim_login_fail));
                    return;
                }
                if(isSelect){
                    //多选模式
                    if(disableAccounts.contains(contactInfo.getLogInId())){
                        // The tap stops here, so a disabled account never reaches inviteMembers.
                        holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_selected);
                        toast("此用户已在群聊中！");
                        return;
                    }
                    //判断是否已经超出人数
                    if(selectedIDs.size() >= maxSelected && !selectedIDs.contains(contactInfo.getLogInId())){
                        // Reached only for a new pick once the cap is full. With maxSelected at
                        // 497 and 497 IDs chosen, a fresh ID is refused, but tapping a chosen ID
                        // still goes on and toggles it off.
                        toast("已超出群最大人数！");
                        return;
                    }
                    // The mark is set opposite to the activity's own selection for this ID, not
                    // opposite to selectedIDs, before inviteMembers runs. A Context that is not a
                    // MyImContactActivity throws ClassCastException here.
                    if(((MyImContactActivity)mContext).getSelectedIds().contains(contactInfo.getLogInId())){
                        holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_off);
                    }else{
                        holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_selected);
                    }

                    ((MyImContactActivity)mContext).inviteMembers(contactInfo.getLogInId());

                }else{
                    //p2p聊天模式
                    SessionHelper.startP2PSession(mContext, contactInfo.getLogInId());
                }

            });

        }
    }


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. viewType is ignored,
        // so every row uses this one layout.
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
