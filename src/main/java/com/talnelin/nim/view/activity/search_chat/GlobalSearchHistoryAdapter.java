/*
 * Binds a list of mixed global-search results (contacts, stations, groups and chat-record hits)
 * into rows that show an avatar and one line of text. The string in each item's type field decides
 * both which bind method fills the row and which info field getShowText reads for the label.
 * getShowText is shared by the binders and by getSpanSize, which sizes a row in a grid from the
 * measured width of that same label. Items arrive through setData, and clicks are passed to an
 * AdapterView-style listener with the bound item stored as the row's tag.
 */
package com.talnelin.nim.view.activity.search_chat;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.GlobalSearchChatRecordItem;
import com.talnelin.nim.entity.bean.MsgCustomBean;
import com.talnelin.nim.entity.bean.MsgIndexRecord2;
import com.talnelin.nim.entity.bean.Team2;
import com.talnelin.nim.entity.http.response.StationItemResp;
import com.talnelin.nim.entity.http.response.UserItemResp;
import com.talnelin.nim.entity.http.response.YiStationItemResp;
import com.talnelin.nim.util.MeasureUtils;
import com.talnelin.nim.util.StringUtil;
import com.talnelin.nim.view.activity.search_chat.bean.IMEmployee;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchHistoryAdapter extends RecyclerView.Adapter<GlobalSearchHistoryAdapter.VH> {

    /**
     * Starts empty so the adapter can be used before setData is called; after setData it is the
     * caller's own list, not a copy.
     */
    private List<GlobalSearchChatRecordItem> mData = new ArrayList<>();
    private AdapterView.OnItemClickListener mOnItemClickListener;

    /**
     * The channel check must match the one in getShowText: under "KHGJ" the avatar is loaded by
     * login id from khgjContactInfo, otherwise by user code from userContactInfo.
     */
    private void bindContactView(VH vh, int position) {
        IMEmployee khgjContactInfo = getItem(position).khgjContactInfo;
        if (YtoNimCache.getChannel().equals("KHGJ")) {
            vh.iv_head_photo.loadBuddyAvatar(khgjContactInfo.getLogInId(), ViewParamsUtils.getWidthDp(vh.iv_head_photo));
            vh.tv_name.setText(getShowText(position));
        } else {
            UserItemResp userContactInfo = getItem(position).userContactInfo;
            vh.iv_head_photo.loadBuddyAvatar(userContactInfo.getUserCode(), ViewParamsUtils.getWidthDp(vh.iv_head_photo));
            vh.tv_name.setText(getShowText(position));
        }
    }

    /**
     * A chat-record item carries its session either in msgCustomBean or, when that is null, in
     * msgIndexRecord; the first non-null source decides the session type and id.
     */
    private void bindMsgRecordView(VH vh, int position) {
        SessionTypeEnum type;
        String sessionId;
        if (getItem(position).msgCustomBean == null) {
            MsgIndexRecord2 msgIndexRecord2 = getItem(position).msgIndexRecord;
            type = msgIndexRecord2.getSessionType();
            sessionId = msgIndexRecord2.getSessionId();
        } else {
            type = getItem(position).msgCustomBean.getSessionType();
            sessionId = getItem(position).msgCustomBean.getSessionId();
        }
        // Any session type other than P2P is treated as a team, and its icon comes from the team
        // looked up by session id.
        if (type == SessionTypeEnum.P2P) {
            vh.iv_head_photo.loadBuddyAvatar(sessionId, ViewParamsUtils.getWidthDp(vh.iv_head_photo));
        } else {
            Team teamById = NimUIKit.getTeamProvider().getTeamById(sessionId);
            vh.iv_head_photo.loadTeamIconByTeam(teamById);
        }
        vh.tv_name.setText(getShowText(position));
    }

    private void bindStationView(VH vh, int position) {
        StationItemResp stationInfo = getItem(position).stationInfo;
        vh.iv_head_photo.setImageResource(R.drawable.icon_organization);
        vh.tv_name.setText(getShowText(position));
    }

    private void bindTeamView(VH vh, int position) {
        Team2 teamInfo = getItem(position).teamInfo;
        vh.iv_head_photo.loadTeamIconByTeam(teamInfo);
        vh.tv_name.setText(getShowText(position));
    }

    private void bindYiStationView(VH vh, int position) {
        YiStationItemResp yiStationInfo = getItem(position).yiStationInfo;
        vh.iv_head_photo.setImageResource(R.drawable.icon_organization);
        vh.tv_name.setText(getShowText(position));
    }

    /**
     * Holders are recycled, so the old label and click listener are removed first; otherwise a row
     * bound while no listener is set would keep a previous row's handler.
     */
    private void clearUIData(VH vh) {
        vh.root.setOnClickListener(null);
        vh.tv_name.setText("");
    }

    private GlobalSearchChatRecordItem getItem(int position) {
        return mData.get(position);
    }

    /**
     * Builds the row label from the info field that matches the item's type string; an unknown
     * type leaves the label as the empty string, which is still passed through StringUtil.notNull.
     */
    private String getShowText(int position) {
        GlobalSearchChatRecordItem item = getItem(position);
        String showText = "";
        // Contact names follow the same channel split as bindContactView: nickname under "KHGJ",
        // user name otherwise.
        if (item.type.equals("联系人")) {
            if (YtoNimCache.getChannel().equals("KHGJ")) {
                IMEmployee khgjContactInfo = item.khgjContactInfo;
                if (khgjContactInfo != null) {
                    showText = khgjContactInfo.getNickName();
                }
            } else {
                UserItemResp userContactInfo = item.userContactInfo;
                if (userContactInfo != null) {
                    showText = userContactInfo.getUserName();
                }
            }
        } else if (item.type.equals("网点")) {
            StationItemResp stationInfo = item.stationInfo;
            if (stationInfo != null) {
                showText = stationInfo.getStationName();
            }
        } else if (item.type.equals("驿站")) {
            YiStationItemResp yiStationInfo = item.yiStationInfo;
            if (yiStationInfo != null) {
                showText = yiStationInfo.getYiStationName();
            }
        } else if (item.type.equals("群组")) {
            Team2 teamInfo = item.teamInfo;
            if (teamInfo != null) {
                showText = teamInfo.getName();
            }
        } else if (item.type.equals("聊天记录")) {
            SessionTypeEnum type;
            String sessionId;
            String fromAccount;
            MsgCustomBean msgCustomBean = item.msgCustomBean;
            if (msgCustomBean == null) {
                type = item.msgIndexRecord.getSessionType();
                sessionId = item.msgIndexRecord.getSessionId();
                fromAccount = item.msgIndexRecord.getMessageBean().getFromAccount();
            } else {
                type = msgCustomBean.getSessionType();
                sessionId = item.msgCustomBean.getSessionId();
                fromAccount = item.msgCustomBean.getFromAccount();
            }

            //如果是单聊
            if (type == SessionTypeEnum.P2P) {
                MsgCustomBean msgTail = item.msgCustomBean;
                showText = msgTail == null ? item.msgIndexRecord.getMessageBean().getFromNick() : msgTail.getFromNick();
                // A nickname that is empty or the literal text "null" is replaced by the name from
                // the user info provider for the sender account, when that name exists.
                if (TextUtils.isEmpty(showText) || showText.equals("null")) {
                    UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(fromAccount);
                    if (userInfo != null && userInfo.getName() != null) {
                        showText = userInfo.getName();
                    }
                }
            }//如果是群聊
            else {
                MsgCustomBean msgTail = item.msgCustomBean;
                if (msgTail == null) {
                    showText = item.msgIndexRecord.getMessageBean().getFromNick();
                } else {
                    showText = msgTail.getFromNick();
                }
                if (TextUtils.isEmpty(showText) || showText.equals("null")) {
                    UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(fromAccount);
                    if (userInfo != null && userInfo.getName() != null) {
                        showText = userInfo.getName() + " > " + TeamHelper.getTeamName(sessionId);
                    }
                } else {
                    showText = showText + " > " + TeamHelper.getTeamName(sessionId);
                }
            }
        }
        return StringUtil.notNull(showText);
    }

    /**
     * Clears the list in place, which also empties the caller's list if it was handed in through
     * setData.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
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
     * Returns how many grid spans a row takes, based on its label drawn at 15sp; the fixed
     * two-character suffix widens the measurement so short labels still get room.
     */
    public int getSpanSize(Context context, int position, int spanCount) {
        GlobalSearchChatRecordItem item = mData.get(position);
        int screenWidth = MeasureUtils.getDisplayMetrics(context).widthPixels;
        float textSize = MeasureUtils.sp2px(context, 15f);
        String text = getShowText(position) + "占位";
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        float measureText = paint.measureText(text);
        int sizePer;
        // screenWidth / 2 is integer division. With a 1080px screen and spanCount 6, a 700px label
        // exceeds 540 and gets 6 / 2 = 3 spans, while a 300px label gives ceil(300 / 1080 * 6) =
        // ceil(1.67) = 2.
        if (measureText > screenWidth / 2) {
            sizePer = spanCount / 2;
        } else {
            float v = measureText / screenWidth * spanCount;
            sizePer = (int) Math.ceil(v);
        }
        // Results of 1 or less are raised to 2, so a 100px label (ceil(0.56) = 1) still takes 2
        // spans.
        return sizePer > 1 ? sizePer : 2;
    }

    /**
     * A null list is ignored and the current data is kept; otherwise the given list is stored by
     * reference and the whole view is refreshed.
     */
    public void setData(List<GlobalSearchChatRecordItem> data) {
        if (data != null) {
            this.mData = data;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        clearUIData(holder);
        GlobalSearchChatRecordItem item = getItem(position);
        if (item.type.equals("联系人")) {
            bindContactView(holder, position);
        } else if (item.type.equals("网点")) {
            bindStationView(holder, position);
        } else if (item.type.equals("驿站")) {
            bindYiStationView(holder, position);
        } else if (item.type.equals("群组")) {
            bindTeamView(holder, position);
        } else if (item.type.equals("聊天记录")) {
            bindMsgRecordView(holder, position);
        }

        // The item is stored as the row's tag so the listener can read it from the view. The
        // callback gets a null parent, the position captured at bind time and a fixed id of 3.
        if (mOnItemClickListener != null) {
            holder.root.setTag(item);
            holder.root.setOnClickListener((v) -> {
                mOnItemClickListener.onItemClick(null, holder.root, position, 3);
            });
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_item_search_history, parent, false);
        return new VH(inflate);
    }

    /**
     * The row layout must provide iv_head_photo as a HeadImageView and tv_name as a TextView; root
     * is the whole item view and receives the click listener.
     */
    public class VH extends RecyclerView.ViewHolder {
        View root;
        HeadImageView iv_head_photo;
        TextView tv_name;

        public VH(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            iv_head_photo = itemView.findViewById(R.id.iv_head_photo);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
