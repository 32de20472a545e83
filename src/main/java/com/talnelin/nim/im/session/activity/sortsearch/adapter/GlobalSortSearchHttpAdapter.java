/*
 * Lists messages found by a search, one row per IMMessage. Each row shows the sender's name, an
 * avatar, the message content with tappable links, the time and a divider. setData supplies the
 * list, and onBindViewHolder resets each recycled row in clearUIData before filling it in
 * bindMsgRecordView. The avatar is either an image or a text of the last two characters of the
 * sender's name. Which one is chosen depends on whether the sender has an avatar URL, on the
 * channel from YtoNimCache, and on the sender account's length and prefix. A long press goes to
 * the OClik callback set through setonLongClickListener.
 */
package com.talnelin.nim.im.session.activity.sortsearch.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.talnelin.nim.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  网络搜索  Adapter
 */

public class GlobalSortSearchHttpAdapter extends RecyclerView.Adapter<GlobalSortSearchHttpAdapter.VH> {
    private List<IMMessage> mData = new ArrayList<>();
    /**
     * Passed to MoonUtil when the message content is drawn.
     */
    private Context context;
    private OClik oClik;
    public interface OClik {

        void onLongClick(IMMessage msg);
    }

    public GlobalSortSearchHttpAdapter(Context context){
        this.context = context;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_item_sort_search_http, parent, false);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        clearUIData(holder);
        bindMsgRecordView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Puts the row back to a default of a visible image avatar showing the group icon and a hidden
     * text avatar, because bindMsgRecordView only changes some views on some paths. For example, a
     * 32-character sender with no avatar URL and an empty name in the KHGJ channel keeps this
     * default.
     */
    private void clearUIData(VH holder) {
        holder.v_divider_line.setVisibility(View.VISIBLE);
        holder.iv_head_photo.setVisibility(View.VISIBLE);
        holder.iv_head_photo.setImageResource(R.drawable.nim_avatar_group);
        holder.tv_head_photo.setVisibility(View.GONE);
        holder.tv_one.setText("");
        holder.tv_one_small.setText("");
        holder.tv_date_time.setText("");
        holder.tv_two.setText("");
    }

    private IMMessage getItem(int position) {
        return mData.get(position);
    }

    /**
     * 绑定消息记录的具体内容
     */
    private void bindMsgRecordView(VH holder, int position) {
        final IMMessage item = getItem(position);
        // Both branches show the sender nick. Only non-P2P rows fall back to the provider's user
        // name when the nick is empty or the text "null".
        if (item.getSessionType() == SessionTypeEnum.P2P){
            holder.tv_one.setText(item.getFromNick());
        }else {
            holder.tv_one.setText(item.getFromNick());
            if (TextUtils.isEmpty(item.getFromNick()) || item.getFromNick().equals("null")){
                UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(item.getFromAccount());
                if (userInfo != null && userInfo.getName() != null){
                    holder.tv_one.setText(userInfo.getName());
                }
            }
        }

        // The provider's result must be a NimUserInfo or null. With no user or an empty avatar
        // URL, the text-avatar branch below runs.
        NimUserInfo user = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(item.getFromAccount());
        String photoUri = user != null ? user.getAvatar() : "";
        if (!TextUtils.isEmpty(photoUri)) {

//            加载发送消息的人的头像
            if (YtoNimCache.getChannel().equals("KHGJ") && ((item.getFromAccount() == null || item.getFromAccount().length() != 32) && !CommonUtil.isYTRobot(item.getFromAccount()) && (item.getFromAccount() == null || !item.getFromAccount().startsWith("99999")))){
                String photoUrl = "";
                int iconId = R.drawable.icon_customer_khgj;
                holder.iv_head_photo.setVisibility(View.VISIBLE);
                holder.tv_head_photo.setVisibility(View.GONE);
                holder.iv_head_photo.loadImage(photoUrl, iconId, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);

            }else {
                holder.iv_head_photo.loadBuddyAvatar(item.getFromAccount(), ViewParamsUtils.getWidthDp(holder.iv_head_photo));
                holder.iv_head_photo.setVisibility(View.VISIBLE);
                holder.tv_head_photo.setVisibility(View.GONE);
            }
        } else {
            // A non-empty contact alias replaces the display name before the text avatar is made
            // from it.
            String userName = UserInfoHelper.getUserDisplayName(item.getFromAccount());
            String aliasName = NimUIKit.getContactProvider().getAlias(item.getFromAccount());
            if (!TextUtils.isEmpty(aliasName)){
                userName = aliasName;
            }
            //            加载发送消息的人的头像
            if (YtoNimCache.getChannel().equals("KHGJ")) {

                // Here only 32-character accounts get a text avatar, and the rest get the fixed
                // customer icon. An empty name leaves the clearUIData defaults.
                if (item.getFromAccount() != null && item.getFromAccount().length() == 32){
                    if (!TextUtils.isEmpty(userName)){
                        holder.tv_head_photo.setBackgroundResource(R.drawable.tv_background_round);
                        int photoLen = userName.length();
                        // Keeps the last two characters: "abcde" has length 5, so startIndex is 3
                        // and the text becomes "de". Names of one or two characters get startIndex
                        // 0 and are kept whole.
                        int startIndex = photoLen >= 2 ? photoLen - 2 : 0;
                        userName = startIndex == 0 ? userName : userName.substring(startIndex, photoLen);
                        holder.tv_head_photo.setText(userName);
                        holder.tv_head_photo.setVisibility(View.VISIBLE);
                        holder.iv_head_photo.setVisibility(View.GONE);
                    }
                }else {
                    String photoUrl = "";
                    int iconId = R.drawable.icon_customer_khgj;
                    holder.iv_head_photo.setVisibility(View.VISIBLE);
                    holder.tv_head_photo.setVisibility(View.GONE);
                    holder.iv_head_photo.loadImage(photoUrl, iconId, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
                }

            }else {
                // Outside KHGJ, 32-character accounts get the customer drawable as the text
                // background. Other accounts get the round drawable tinted with the theme color,
                // which must be a GradientDrawable for the cast to succeed.
                if (item.getFromAccount() != null && item.getFromAccount().length() == 32){
                    holder.tv_head_photo.setBackgroundResource(R.drawable.icon_customer);
                }else {
                    holder.tv_head_photo.setBackgroundResource(R.drawable.tv_background_round);
                    GradientDrawable mGradientDrawableRect = (GradientDrawable) holder.tv_head_photo.getBackground();
                    int color = YtoNimCache.getThemeColor();
                    mGradientDrawableRect.setColor(color);
                }

                // With an empty name the background is still set, but the text view stays hidden
                // and the default image from clearUIData shows.
                if (!TextUtils.isEmpty(userName)){
                    int photoLen = userName.length();
                    int startIndex = photoLen >= 2 ? photoLen - 2 : 0;
                    userName = startIndex == 0 ? userName : userName.substring(startIndex, photoLen);
                    holder.tv_head_photo.setText(userName);
                    holder.tv_head_photo.setVisibility(View.VISIBLE);
                    holder.iv_head_photo.setVisibility(View.GONE);
                }
            }
        }

        MoonUtil.identifyFaceExpression(context, holder.tv_two, item.getContent(),
                0);
        // LinkMovementMethod lets link spans in the content respond to taps.
        holder.tv_two.setMovementMethod(LinkMovementMethod.getInstance());

        if (item != null)
            holder.tv_date_time.setText(TimeUtil.getTimeShowString(item.getTime(), true));


        // The last row hides its divider so the list ends without a line.
        if (position == mData.size()-1){
            holder.v_divider_line.setVisibility(View.GONE);
        }else {
            holder.v_divider_line.setVisibility(View.VISIBLE);
        }

        // The listener is set on every bind, so a recycled row reports its current message. It
        // consumes the press even when no callback is set.
        holder.root.setOnLongClickListener(view -> {
            if (oClik != null){
                oClik.onLongClick(item);
            }
            return true;
        });
    }

    public class VH extends RecyclerView.ViewHolder {
        View root;
        View v_divider_line;    //  分割线
        RelativeLayout rl_body; // 内容部分
        HeadImageView iv_head_photo;
        TextView tv_head_photo;
        TextView tv_one;
        TextView tv_one_small;
        TextView tv_date_time;
        TextView tv_two;
        public VH(View itemView) {
            super(itemView);
            root = itemView;
            rl_body = (RelativeLayout) itemView.findViewById(R.id.rl_body);
            tv_head_photo = itemView.findViewById(R.id.tv_head_photo);
            iv_head_photo = itemView.findViewById(R.id.iv_head_photo);
            tv_one =  (TextView) itemView.findViewById(R.id.tv_nickname);
            tv_one_small =  (TextView) itemView.findViewById(R.id.tv_contact_org_station);
            tv_date_time =  (TextView) itemView.findViewById(R.id.tv_date_time);
            tv_two =  (TextView) itemView.findViewById(R.id.tv_info);
            v_divider_line =itemView. findViewById(R.id.v_divider_line);
        }
    }

    /**
     * A null list is ignored; otherwise the list itself is held, not copied, and clearData later
     * empties that same list.
     */
    public void setData(List<IMMessage> list){
        if (list != null){
            this.mData = list;
            notifyDataSetChanged();
        }
    }



    public void clearData(){
        mData.clear();
        notifyDataSetChanged();
    }


    public void setonLongClickListener(OClik oClik) {
        this.oClik = oClik;
    }

}
