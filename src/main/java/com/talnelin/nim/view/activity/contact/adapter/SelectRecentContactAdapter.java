/*
 * Lists recent conversations, both people and teams, for choosing where to forward a message. Each
 * row is filled by session type. P2P rows read cached user info or fall back to an async lookup,
 * and team rows read the team provider. In multiple-choice mode a tap toggles the contact through
 * updateMultipleChoice on SelectRecentContactActivity, whose static team and P2P collections
 * decide the marks, with a combined cap of MAX_SELECT_COUNT. Otherwise a tap hands the contact to
 * transferMsgDialog. The Context must be that activity, because clicks cast to it.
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
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.nim.R;
import com.talnelin.nim.view.activity.contact.SelectRecentContactActivity;

import java.util.List;

public class SelectRecentContactAdapter extends RecyclerView.Adapter<SelectRecentContactAdapter.VH>{

    public static final int TYPE_HEADER = 0x00;
    public static final int TYPE_NORMAL = 0x01;

    /**
     * When false, marks are hidden and a tap forwards at once. setSelectMode switches it and
     * redraws every row.
     */
    private boolean isMultipleChoice;
    private Context mContext;
    /**
     * Kept by reference and null until setList. getItemCount treats null as zero rows.
     */
    List<RecentContact> mData;

    // constructor
    public SelectRecentContactAdapter(@NonNull Context context) {
        mContext = context;
    }

    private void toast(String tip){
        Toast.makeText(mContext, tip, Toast.LENGTH_SHORT).show();
    }


    @Override
    public int getItemCount() {
        // With a null list no rows exist, so binding is never reached before setList.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setList(List<RecentContact> list){
        this.mData = list;
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean isMultipleChoice){
        this.isMultipleChoice = isMultipleChoice;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if(mData != null){
            //设置数据
            RecentContact contactInfo = mData.get(position);
            // The tag records which contact this holder shows, so the async lookup below can check
            // it when its result arrives.
            holder.itemView.setTag(contactInfo.getContactId());

            //是否多选
            if(isMultipleChoice){
                // Marks are shown and refreshed only in this mode. A contact counts as chosen when
                // either the team or the P2P collection holds its ID.
                holder.iv_selected.setVisibility(View.VISIBLE);

                //是否已经选中
                if(SelectRecentContactActivity.selectTeamIds.contains(contactInfo.getContactId()) || SelectRecentContactActivity.selectP2PIds.contains(contactInfo.getContactId())){
                    holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_selected);
                }else{
                    holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_off);
                }

            }else{
                holder.iv_selected.setVisibility(View.GONE);
            }

            // The session type picks the data source. P2P rows use user info, and team rows use
            // the team provider.
            if(contactInfo.getSessionType() == SessionTypeEnum.P2P){
                //设置头像
                holder.iv_head_photo.loadAvatar(contactInfo.getContactId());
                // This is a synchronous cache read, and its result is cast to NimUserInfo.
                NimUserInfo user = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(contactInfo.getContactId());
                if(user != null){
                    holder.iv_head_photo.loadAvatar(user.getAvatar());
                    // Eight-character contact IDs take their texts from the extension map. When
                    // present, stationName becomes the second line, and role is appended to the
                    // name with a dash. For example, name "A" and role "B" show as "A-B", while a
                    // missing role shows just "A".
                    if(contactInfo.getContactId().length() == 8){
                        if(user.getExtensionMap() != null){
                            Object stationName = user.getExtensionMap().get("stationName");
                            Object role_ = user.getExtensionMap().get("role");
                            if(stationName != null){
                                //呢称
                                holder.tv_nickname.setText((String) stationName);
                            }
                            if(role_ != null){
                                holder.tv_account.setText(user.getName() + "-" + (String) role_);
                            }else{
                                holder.tv_account.setText(user.getName());
                            }
                        }else{
                            // Without an extension map, and also for IDs of any other length, the
                            // name goes on the first line and the mobile on the second.
                            holder.tv_account.setText(user.getName());
                            //呢称
                            holder.tv_nickname.setText(user.getMobile());
                        }

                    }else{
                        holder.tv_account.setText(user.getName());
                        //呢称
                        holder.tv_nickname.setText(user.getMobile());
                    }

                }else{
                    // Cache miss: the texts are cleared at once, below, and filled when the async
                    // lookup returns. A result for a holder since rebound elsewhere is dropped.
                    NimUIKit.getUserInfoProvider().getUserInfoAsync(contactInfo.getContactId(), new SimpleCallback<NimUserInfo>() {
                        @Override
                        public void onResult(boolean success, NimUserInfo userInfo, int code) {
                            // The comparison uses equals on the ID string, so a holder rebound to
                            // the same contact still accepts the result.
                            if (!contactInfo.getContactId().equals(holder.itemView.getTag())) {
                                return;
                            }
                            // A fetched user goes through the same eight-character and
                            // extension-map rules as the cached path.
                            if (userInfo != null ) {
                                holder.iv_head_photo.loadAvatar(userInfo.getAvatar());
                                if(contactInfo.getContactId().length() == 8){
                                    if(userInfo.getExtensionMap() != null){
                                        Object stationName = userInfo.getExtensionMap().get("stationName");
                                        Object role_ = userInfo.getExtensionMap().get("role");
                                        if(stationName != null){
                                            //呢称
                                            holder.tv_nickname.setText((String) stationName);
                                        }
                                        if(role_ != null){
                                            holder.tv_account.setText(userInfo.getName() + "-" + (String) role_);
                                        }else{
                                            holder.tv_account.setText(userInfo.getName());
                                        }
                                    }else{
                                        holder.tv_account.setText(userInfo.getName());
                                        //呢称
                                        holder.tv_nickname.setText(userInfo.getMobile());
                                    }

                                }else{
                                    holder.tv_account.setText(userInfo.getName());
                                    //呢称
                                    holder.tv_nickname.setText(userInfo.getMobile());
                                }

                            }else{
                                // A null result leaves both lines blank, the same as the
                                // placeholder set while waiting.
                                holder.tv_account.setText("");
                                //呢称
                                holder.tv_nickname.setText("");
                            }
                        }
                    });

                    holder.tv_account.setText("");
                    //呢称
                    holder.tv_nickname.setText("");

                }
            }else if(contactInfo.getSessionType() == SessionTypeEnum.Team){
                // This is a local lookup by contact ID. The icon is requested from the Team object
                // before the null check.
                Team team = NimUIKit.getTeamProvider().getTeamById(contactInfo.getContactId());
                //设置头像
                holder.iv_head_photo.loadTeamIconByTeam(team);
                if(team != null){
                    // The second line shows the member count with the 人 suffix. For example, a
                    // team of 12 shows "12人".
                    holder.tv_account.setText(team.getName());
                    //呢称
                    holder.tv_nickname.setText(team.getMemberCount() + "人");
                }else{
                    // A team ID the provider can't resolve blanks both lines.
                    holder.tv_account.setText("");
                    //呢称
                    holder.tv_nickname.setText("");
                }
            }


            //设置点击监听事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While the cached account is empty, a tap only toasts in both modes and
                    // neither selects nor forwards.
                    if(TextUtils.isEmpty(YtoNimCache.getAccount())){
                        toast(mContext.getString(R.string.nim_login_fail));
                        return;
                    }
                    if(isMultipleChoice){
                        //多选模式
                        if(SelectRecentContactActivity.selectTeamIds.size() + SelectRecentContactActivity.selectP2PIds.size() >= SelectRecentContactActivity.MAX_SELECT_COUNT
                                && !SelectRecentContactActivity.selectTeamIds.contains(contactInfo.getContactId())
                                && !SelectRecentContactActivity.selectP2PIds.contains(contactInfo.getContactId())){
                            // Refused only when the combined count has reached MAX_SELECT_COUNT
                            // and neither collection holds this ID, so a chosen row can always be
                            // deselected at the cap.
                            toast(mContext.getString(R.string.max_select_chat));
                            return;
                        }
                        if(SelectRecentContactActivity.selectTeamIds.contains(contactInfo.getContactId()) || SelectRecentContactActivity.selectP2PIds.contains(contactInfo.getContactId())){
                            // The mark flips on this holder at once. The whole RecentContact then
                            // goes to the activity with the new selected flag.
                            holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_off);
                            ((SelectRecentContactActivity) mContext).updateMultipleChoice(contactInfo, false);
                        }else{
                            holder.iv_selected.setBackgroundResource(R.mipmap.icon_customer_selected);
                            ((SelectRecentContactActivity) mContext).updateMultipleChoice(contactInfo, true);
                        }

                    }else{
                        //点击转发
                        ((SelectRecentContactActivity) mContext).transferMsgDialog(contactInfo);
                    }

                }
            });

        }
    }


    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row. viewType is ignored, so
        // every row shares this layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_employee_contact, parent, false);
        return new VH(itemView);
    }


    /**
     * Looks up the four child views once per holder so that binding doesn't repeat findViewById.
     */
    final class VH extends RecyclerView.ViewHolder {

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
