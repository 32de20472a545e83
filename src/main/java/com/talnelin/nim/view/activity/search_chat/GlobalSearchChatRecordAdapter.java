/*
 * Backs a search-results RecyclerView that shows contacts, stations, yi-stations, teams and chat
 * messages, either one category per tab or all of them in a combined view. Each setXxxData call
 * wraps raw results into GlobalSearchChatRecordItem objects in that category's list. It then
 * rebuilds the combined list with up to MAX_GROUP_NUM items per category, records where each group
 * starts and ends, and notifies the view. mTabType picks which list getItemCount and getItem read,
 * so switchTab only changes that field and redraws. onBindViewHolder resets a recycled row, tags
 * it with its item, dispatches to a bind method by tab or by item type, and attaches click
 * handlers that report whether the row or the group's footer was tapped.
 */
package com.talnelin.nim.view.activity.search_chat;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.GlobalSearchChatRecordItem;
import com.talnelin.nim.entity.bean.MessageBean;
import com.talnelin.nim.entity.bean.MsgCustomBean;
import com.talnelin.nim.entity.bean.MsgIndexRecord2;
import com.talnelin.nim.entity.bean.Team2;
import com.talnelin.nim.entity.http.response.StationItemResp;
import com.talnelin.nim.entity.http.response.UserItemResp;
import com.talnelin.nim.entity.http.response.YDStationUserBean;
import com.talnelin.nim.entity.http.response.YiStationItemResp;
import com.talnelin.nim.util.StringUtil;
import com.talnelin.nim.view.activity.search_chat.bean.IMEmployee;
import com.talnelin.nim.view.activity.search_chat.util.SearchCustomMsgUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// 使用 RecyclerView ，不使用 BaseAdapter 扩展
public class GlobalSearchChatRecordAdapter extends RecyclerView.Adapter<GlobalSearchChatRecordAdapter.VH> {

    /**
     * Each constant is both a value for mTabType and a value stored in
     * GlobalSearchChatRecordItem.type. Matching is done with equals, so a tab string outside this
     * set makes getItem return null and getItemCount return 0.
     */
    public static final String TYPE_ALL = "全部";
    public static final String TYPE_CONTACT = "联系人";
    public static final String TYPE_STATION = "网点";
    public static final String TYPE_YI_STATION = "驿站";
    public static final String TYPE_TEAM = "群组";
    public static final String TYPE_MSG_RECORD = "聊天记录";

    // 全部tab下，每个Type显示的最大数量
    public static final int MAX_GROUP_NUM = 3;

    /**
     * Selects which backing list getItem and getItemCount read; it is changed only through
     * switchTab.
     */
    private String mTabType = TYPE_ALL;
    /**
     * Text highlighted in bound rows. setKeyword does not notify, so a new keyword shows only on
     * rows as they are next bound.
     */
    private String mKeyword = "";
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Combined list for the TYPE_ALL tab, rebuilt from the five category lists by updateAllData;
     * each of the other lists holds every result of its category.
     */
    private List<GlobalSearchChatRecordItem> mAllData = new ArrayList<>();
    private List<GlobalSearchChatRecordItem> mContactData = new ArrayList<>();
    private List<GlobalSearchChatRecordItem> mStationData = new ArrayList<>();
    private List<GlobalSearchChatRecordItem> mYiStationData = new ArrayList<>();
    private List<GlobalSearchChatRecordItem> mTeamData = new ArrayList<>();
    private List<GlobalSearchChatRecordItem> mChatRecordData = new ArrayList<>();

    /**
     * Positions in mAllData where a category group begins and ends; bindAllView shows the group
     * header and the footer at these positions. A one-item group appears in both lists at the same
     * index.
     */
    private List<Integer> mDividerHeadIndexList = new ArrayList<>();
    private List<Integer> mDividerEndIndexList = new ArrayList<>();

    /**
     * In the combined tab, a group's first row gets a header, and its last row gets a footer with
     * the divider hidden. clearUIData has already hidden both, so only these positions show them.
     * The row body is then drawn by the category bind method chosen from item.type.
     */
    private void bindAllView(final VH holder, int position) {

        GlobalSearchChatRecordItem item = getItem(position);

        if (mDividerHeadIndexList.contains(position)) {
            holder.rl_item_head.setVisibility(View.VISIBLE);
            holder.tv_head.setText(getDividerHeadText(item.type));
        }

        if (mDividerEndIndexList.contains(position)) {
            holder.v_divider_line.setVisibility(View.GONE);
            holder.rl_item_end.setVisibility(View.VISIBLE);
            holder.tv_end.setText(getDividerEndText(item.type));
            holder.tv_end.setTextColor(YtoNimCache.getThemeColor());
        }

        String curType = item.type;

        // An item whose type matches none of the constants keeps the blank defaults set by
        // clearUIData.
        if (curType.equals(TYPE_CONTACT)) {

            bindContactView(holder, position);

        } else if (curType.equals(TYPE_STATION)) {

            bindStationView(holder, position);

        } else if (curType.equals(TYPE_YI_STATION)) {

            bindYiStationView(holder, position);

        } else if (curType.equals(TYPE_TEAM)) {

            bindTeamView(holder, position);

        } else if (curType.equals(TYPE_MSG_RECORD)) {

            bindMsgRecordView(holder, position);

        }

    }

    /**
     * Draws a contact row in one of three shapes, picked by the channel from YtoNimCache: 'KHGJ'
     * reads khgjContactInfo, 'YI' reads yzContactInfo, and any other channel reads
     * userContactInfo. The channel must therefore match the setContactData variant that filled the
     * list. Name and second line are set at once; only the avatar waits for the asynchronous user
     * lookup.
     */
    private void bindContactView(final VH holder, int position) {
        // Captured for the staleness check in the callbacks, which compare it with the tag
        // onBindViewHolder set on itemView.
        final GlobalSearchChatRecordItem boundItem = getItem(position);
        if (YtoNimCache.getChannel().equals("KHGJ")) {
            IMEmployee khgjContactInfo = getItem(position).khgjContactInfo;

            // The avatar callback runs asynchronously and writes into the holder it captured. If
            // that holder has since been recycled for another row, the result is ignored.
            NimUIKit.getUserInfoProvider().getUserInfoAsync(khgjContactInfo.getLogInId(), (success, result, exception) -> {
                if (holder.itemView.getTag() != boundItem) {
                    return;
                }
                // With no avatar from the provider, a 32-character login id still gets a buddy
                // avatar loaded by id; any other id gets the fixed customer icon.
                if (result == null || TextUtils.isEmpty(result.getAvatar())) {
                    if (khgjContactInfo.getLogInId() != null && khgjContactInfo.getLogInId().length() == 32) {
                        holder.iv_head_photo.loadBuddyAvatar(khgjContactInfo.getLogInId(), ViewParamsUtils.getWidthDp(holder.iv_head_photo));
                    } else {
                        holder.iv_head_photo.setImageResource(R.drawable.icon_customer_khgj);
                    }
                } else {
                    // 非32位账号、非机器人、非99999开头的账号显示客户头像
                    if (YtoNimCache.getChannel().equals("KHGJ") && (khgjContactInfo.getLogInId() == null || khgjContactInfo.getLogInId().length() != 32) && !CommonUtil.isYTRobot(khgjContactInfo.getLogInId()) && (khgjContactInfo.getLogInId() == null || !khgjContactInfo.getLogInId().startsWith("99999"))) {
                        holder.iv_head_photo.setImageResource(R.drawable.icon_customer_khgj);
                    } else {
                        holder.iv_head_photo.loadAvatar(result.getAvatar());
                    }
                }
            });
            holder.tv_one.setText(textWithColorByKeyword(khgjContactInfo.getNickName(), mKeyword));
            holder.tv_two.setText(textWithColorByKeyword(khgjContactInfo.getMobile(), mKeyword));
        } else if (YtoNimCache.getChannel().equals("YI")) {
            YDStationUserBean yzContactInfo = getItem(position).yzContactInfo;

            NimUIKit.getUserInfoProvider().getUserInfoAsync(yzContactInfo.getUserCode(), (success, result, exception) -> {
                if (holder.itemView.getTag() != boundItem) {
                    return;
                }
                // Without an avatar, the image view is hidden and a text badge shows the last two
                // characters of the user name. For example, a four-character name keeps its final
                // two characters, while a two-character name is shown whole.
                if (result == null || TextUtils.isEmpty(result.getAvatar())) {
                    holder.iv_head_photo.setVisibility(View.GONE);
                    holder.tv_head_photo.setVisibility(View.VISIBLE);
                    String userName = StringUtil.notNull(yzContactInfo.getUserName());
                    if (userName.length() > 2) {
                        userName = userName.substring(userName.length() - 2);// 截取后2位
                    }
                    holder.tv_head_photo.setText(userName);
                } else {
                    holder.iv_head_photo.loadAvatar(result.getAvatar());
                }
            });
            holder.tv_one.setText(textWithColorByKeyword(yzContactInfo.getUserName(), mKeyword));
            holder.tv_two.setText(textWithColorByKeyword(yzContactInfo.getStationName(), mKeyword));
        } else {

            UserItemResp userContactInfo = getItem(position).userContactInfo;

            NimUIKit.getUserInfoProvider().getUserInfoAsync(userContactInfo.getUserCode(), (success, result, exception) -> {
                if (holder.itemView.getTag() != boundItem) {
                    return;
                }
                if (result == null || TextUtils.isEmpty(result.getAvatar())) {
                    holder.iv_head_photo.setVisibility(View.GONE);
                    holder.tv_head_photo.setVisibility(View.VISIBLE);
                    String userName = StringUtil.notNull(userContactInfo.getUserName());
                    if (userName.length() > 2) {
                        userName = userName.substring(userName.length() - 2);// 截取后2位
                    }
                    holder.tv_head_photo.setText(userName);
                } else {
                    holder.iv_head_photo.loadAvatar(result.getAvatar());
                }
            });

            // Name is highlighted. The role goes in tv_one_small with a '- ' prefix so it reads as
            // a suffix to the name, e.g. role 'admin' shows '- admin'; an empty role leaves the
            // field blank.
            holder.tv_one.setText(textWithColorByKeyword(userContactInfo.getUserName(), mKeyword));

            String role;

            if (TextUtils.isEmpty(userContactInfo.getRole())) {
                role = "";
            } else {
                role = "- " + StringUtil.notNull(userContactInfo.getRole());
            }

            holder.tv_one_small.setText(role);
            // Unlike the name, the station name is set without keyword highlighting.
            holder.tv_two.setText(StringUtil.notNull(userContactInfo.getStationName()));
        }
    }

    /**
     * Attaches click handlers that tag the clicked view with the row's item and call the listener
     * with a null parent and an id of 1 for the body or 2 for the group footer. position is
     * captured at bind time, so the reported position is the one the row had when bound. Without a
     * listener, no handler is set.
     */
    private void bindItemClickListener(final VH holder, final int position) {
        if (onItemClickListener != null) {
            holder.rl_body.setOnClickListener(v -> {
                v.setTag(getItem(position));
                // id: 1 --> item clicked 2 --> item end clicked
                onItemClickListener.onItemClick(null, v, position, 1);
            });

            // Only positions listed as group ends get a footer handler, the same positions where
            // bindAllView shows the footer.
            if (mDividerEndIndexList.contains(position)) {
                holder.rl_item_end.setOnClickListener(v -> {
                    v.setTag(getItem(position));
                    // id: 1 --> item clicked 2 --> item end clicked
                    onItemClickListener.onItemClick(null, v, position, 2);
                });
            }

        }


    }

    /**
     * 绑定聊天记录
     */
    private void bindMsgRecordView(final VH holder, int position) {

        // Sender, text, time and session come from whichever source the item carries. Indexed
        // search records supply them through msgIndexRecord's MessageBean. Items built from
        // IMMessage lists carry only metadata, so their text is looked up by uuid through
        // SearchCustomMsgUtil.
        String fromNick = "";
        String fromAccount = "";
        String content = "";
        long time = 0;
        SessionTypeEnum sessionType = null;
        String sessionId = "";

        // if msgCustomBean is null,use msgIndexRecord,else use msgCustomBean
        if (getItem(position).msgCustomBean == null) {
            MsgIndexRecord2 msgIndexRecord = getItem(position).msgIndexRecord;
            fromNick = msgIndexRecord.getMessageBean().getFromNick();
            fromAccount = msgIndexRecord.getMessageBean().getFromAccount();
            content = msgIndexRecord.getMessageBean().getContent();
            time = msgIndexRecord.getMessageBean().getTime();
            sessionType = msgIndexRecord.getSessionType();
            sessionId = msgIndexRecord.getSessionId();
        } else {
            fromNick = getItem(position).msgCustomBean.getFromNick();
            fromAccount = getItem(position).msgCustomBean.getFromAccount();
            content = SearchCustomMsgUtil.getcustomMsgContent(getItem(position).msgCustomBean.getUuid());
            time = getItem(position).msgCustomBean.getTime();
            sessionType = getItem(position).msgCustomBean.getSessionType();
            sessionId = getItem(position).msgCustomBean.getSessionId();
        }

        // P2P rows show the peer's avatar using sessionId. Every other session type is treated as
        // a team and shows the team icon with the title 'sender - team name'.
        if (sessionType == SessionTypeEnum.P2P) {
            holder.iv_head_photo.loadBuddyAvatar(sessionId, ViewParamsUtils.getWidthDp(holder.iv_head_photo));
            holder.tv_one.setText(fromNick);
            // A nick that is empty or the literal string 'null' is replaced by the provider's
            // cached name when one exists; otherwise the raw value stays.
            if (TextUtils.isEmpty(fromNick) || fromNick.equals("null")) {
                //fromNick为空时，通过UIKit接口取名字
                UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(fromAccount);
                if (userInfo != null && userInfo.getName() != null) {
                    holder.tv_one.setText(userInfo.getName());
                }
            }
        } else {
            Team teamById = NimUIKit.getTeamProvider().getTeamById(sessionId);
            holder.iv_head_photo.loadTeamIconByTeam(teamById);
            holder.tv_one.setText(fromNick + " - " + TeamHelper.getTeamName(sessionId));

            if (TextUtils.isEmpty(fromNick) || fromNick.equals("null")) {
                //fromNick为空时，通过UIKit接口取名字
                UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(fromAccount);
                if (userInfo != null && userInfo.getName() != null) {
                    // The fallback title joins with ' > ' rather than ' - ', e.g. provider name
                    // 'A' in team 'B' gives 'A > B'.
                    holder.tv_one.setText(userInfo.getName() + " > " + TeamHelper.getTeamName(sessionId));
                }
            }
        }

        // The item is passed along so rich-text messages get their prefix before highlighting.
        holder.tv_two.setText(textWithColorByKeyword(content, mKeyword, getItem(position)));
        holder.tv_date_time.setText(TimeUtil.getTimeShowString(time, true));
        holder.tv_date_time.setTextColor(holder.tv_date_time.getContext().getResources().getColor(R.color.color_aaaaaa_content_text));
    }

    /**
     * Stations have no avatar, so the fixed organization icon is used and only the highlighted
     * name is shown; bindYiStationView does the same for yi-stations.
     */
    private void bindStationView(final VH holder, int position) {
        StationItemResp stationInfo = getItem(position).stationInfo;
        holder.iv_head_photo.setImageResource(R.drawable.icon_organization);
        holder.tv_one.setText(textWithColorByKeyword(stationInfo.getStationName(), mKeyword));
    }

    private void bindTeamView(final VH holder, int position) {
        Team teamInfo = getItem(position).teamInfo;
        holder.iv_head_photo.loadTeamIconByTeam(teamInfo);
        holder.tv_one.setText(textWithColorByKeyword(teamInfo.getName(), mKeyword));

        // Teams the user has not joined show a highlighted 'group ID' line, so the id itself can
        // match the keyword, plus a join label in the darker text color. Joined teams clear both
        // fields and restore the lighter color.
        if (!teamInfo.isMyTeam()) {
            holder.tv_two.setText(textWithColorByKeyword("群ID：" + teamInfo.getId(), mKeyword));
            holder.tv_date_time.setText("申请加入");
            holder.tv_date_time.setTextColor(holder.tv_date_time.getContext().getResources().getColor(R.color.color_content_text222));
        } else {
            holder.tv_two.setText("");
            holder.tv_date_time.setText("");
            holder.tv_date_time.setTextColor(holder.tv_date_time.getContext().getResources().getColor(R.color.color_aaaaaa_content_text));
        }
    }

    private void bindYiStationView(final VH holder, int position) {
        YiStationItemResp yiStationInfo = getItem(position).yiStationInfo;
        holder.iv_head_photo.setImageResource(R.drawable.icon_organization);
        holder.tv_one.setText(textWithColorByKeyword(yiStationInfo.getYiStationName(), mKeyword));
    }

    /**
     * Resets every view a bind method may change back to its default, because RecyclerView reuses
     * holders. Without this, a recycled row could keep a previous row's header, footer, text badge
     * or colored date. It must run before the bind methods, which only set what their category
     * needs.
     */
    private void clearUIData(final VH holder) {
        holder.rl_item_head.setVisibility(View.GONE);
        holder.rl_item_end.setVisibility(View.GONE);
        holder.v_divider_line.setVisibility(View.VISIBLE);
        holder.iv_head_photo.setVisibility(View.VISIBLE);
        holder.iv_head_photo.setImageResource(R.drawable.nim_avatar_group);
        holder.tv_head_photo.setVisibility(View.GONE);
        holder.tv_one.setText("");
        holder.tv_one_small.setText("");
        holder.tv_date_time.setText("");
        holder.tv_date_time.setTextColor(holder.tv_date_time.getContext().getResources().getColor(R.color.color_aaaaaa_content_text));
        holder.tv_two.setText("");
    }

    /**
     * Chain of conditional assignments where at most one test matches; an unknown type yields an
     * empty string.
     */
    private String getDividerEndText(String curType) {
        String text = "";
        text = TYPE_CONTACT.equals(curType) ? "查询更多相关联系人" : text;
        text = TYPE_STATION.equals(curType) ? "查询更多相关网点" : text;
        text = TYPE_YI_STATION.equals(curType) ? "查询更多相关驿站" : text;
        text = TYPE_TEAM.equals(curType) ? "查询更多相关群组" : text;
        text = TYPE_MSG_RECORD.equals(curType) ? "查询更多相关聊天记录" : text;
        return text;
    }

    /**
     * Same pattern as getDividerEndText, mapping each type to its header label; unknown types give
     * an empty string.
     */
    private String getDividerHeadText(String curType) {
        String text = "";
        text = TYPE_CONTACT.equals(curType) ? "联系人" : text;
        text = TYPE_STATION.equals(curType) ? "网点" : text;
        text = TYPE_YI_STATION.equals(curType) ? "驿站" : text;
        text = TYPE_TEAM.equals(curType) ? "群组" : text;
        text = TYPE_MSG_RECORD.equals(curType) ? "聊天记录" : text;
        return text;
    }

    /**
     * Reads from the list that matches mTabType, so positions are relative to the current tab. An
     * index past that list's size throws from List.get, and an unrecognised tab returns null.
     */
    private GlobalSearchChatRecordItem getItem(int index) {
        GlobalSearchChatRecordItem searchItem = null;
        List<GlobalSearchChatRecordItem> dataList = null;

        if (mTabType.equals(TYPE_ALL)) {
            dataList = mAllData;
        } else if (mTabType.equals(TYPE_CONTACT)) {
            dataList = mContactData;
        } else if (mTabType.equals(TYPE_STATION)) {
            dataList = mStationData;
        } else if (mTabType.equals(TYPE_YI_STATION)) {
            dataList = mYiStationData;
        } else if (mTabType.equals(TYPE_TEAM)) {
            dataList = mTeamData;
        } else if (mTabType.equals(TYPE_MSG_RECORD)) {
            dataList = mChatRecordData;
        }
        if (dataList != null) {
            searchItem = dataList.get(index);
        }
        return searchItem;
    }

    //返回该消息是否已在聊天记录数据中
    private boolean isContainCustomMsg(IMMessage message) {
        // Linear scan comparing uuids against both kinds of stored message, so each call costs one
        // pass over mChatRecordData. setChatRecordData calls it once per incoming message.
        if (mChatRecordData != null) {
            for (int i = 0; i < mChatRecordData.size(); i++) {
                if (mChatRecordData.get(i).msgCustomBean == null) {
                    MessageBean messageBean = mChatRecordData.get(i).msgIndexRecord.getMessageBean();
                    if (messageBean != null && messageBean.getUuid().equals(message.getUuid()))
                        return true;
                } else {
                    MsgCustomBean msgCustomBean = mChatRecordData.get(i).msgCustomBean;
                    if (msgCustomBean != null && msgCustomBean.getUuid().equals(message.getUuid()))
                        return true;
                }
            }
        }
        return false;
    }


    /**
     * Colors only the first occurrence of keyword in the theme color, found with a case-sensitive
     * indexOf. For example, content 'abcab' with keyword 'ab' colors positions 0 to 2 only. Empty
     * content returns an empty string; an empty keyword or no match returns the plain text.
     */
    private CharSequence textWithColorByKeyword(String content, String keyword) {

        if (TextUtils.isEmpty(content)) {
            return "";
        } else if (TextUtils.isEmpty(keyword)) {
            return content;
        } else {
            int num = content.indexOf(keyword);
            if (num == -1) {
                return content;
            } else {
                SpannableStringBuilder spannable = new SpannableStringBuilder(content);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(YtoNimCache.getThemeColor());
                spannable.setSpan(colorSpan, num, num + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            }
        }
    }

    /**
     * Same as the two-argument form, except rich-text messages get a '[富文本]' prefix first and the
     * search begins at index 4, so a match starting in the prefix's first four characters is not
     * colored. The prefix is added only on this branch, so with an empty keyword a rich-text
     * message shows without it.
     */
    private CharSequence textWithColorByKeyword(String content, String keyword, GlobalSearchChatRecordItem item) {

        if (TextUtils.isEmpty(content)) {
            return "";
        } else if (TextUtils.isEmpty(keyword)) {
            return content;
        } else {
            int num;
            //如果为富文本消息加前缀
            if (SearchCustomMsgUtil.isRichTextMsg(item)) {
                String richTextPrefix = "[富文本]";
                content = richTextPrefix + content;
                num = content.indexOf(keyword, 4);
            } else {
                num = content.indexOf(keyword);
            }
            if (num == -1) {
                return content;
            } else {
                SpannableStringBuilder spannable = new SpannableStringBuilder(content);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(YtoNimCache.getThemeColor());
                spannable.setSpan(colorSpan, num, num + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            }
        }
    }

    /**
     * Rebuilds the combined list by taking at most MAX_GROUP_NUM items from each category, in the
     * fixed order contact, station, yi-station, team, chat record, and records each non-empty
     * group's first and last positions. For example, with 5 contacts, no stations or yi-stations
     * and 2 teams, contacts fill 0 to 2 (head 0, end 2) and teams fill 3 to 4 (head 3, end 4).
     */
    private void updateAllData() {
        mAllData.clear();
        mDividerHeadIndexList.clear();
        mDividerEndIndexList.clear();

        int size = 0;

        // 联系人
        for (GlobalSearchChatRecordItem item : mContactData) {
            mAllData.add(item);
            size++;
            // The counter counts items added to this group; the break after the third item caps
            // the group at MAX_GROUP_NUM.
            if (size >= MAX_GROUP_NUM) {
                break;
            }
        }

        // After the group is added, its first index is the list size minus its count and its last
        // is the size minus one; an empty category adds no entries.
        if (size > 0) {
            mDividerHeadIndexList.add(mAllData.size() - size);
            mDividerEndIndexList.add(mAllData.size() - 1);
        }

        // 网点
        size = 0;
        for (GlobalSearchChatRecordItem item : mStationData) {
            mAllData.add(item);
            size++;
            if (size >= MAX_GROUP_NUM) {
                break;
            }
        }
        if (size > 0) {
            mDividerHeadIndexList.add(mAllData.size() - size);
            mDividerEndIndexList.add(mAllData.size() - 1);
        }

        // 驿站
        size = 0;
        for (GlobalSearchChatRecordItem item : mYiStationData) {
            mAllData.add(item);
            size++;
            if (size >= MAX_GROUP_NUM) {
                break;
            }
        }
        if (size > 0) {
            mDividerHeadIndexList.add(mAllData.size() - size);
            mDividerEndIndexList.add(mAllData.size() - 1);
        }

        // 群组
        size = 0;
        for (GlobalSearchChatRecordItem item : mTeamData) {
            mAllData.add(item);
            size++;
            if (size >= MAX_GROUP_NUM) {
                break;
            }
        }
        if (size > 0) {
            mDividerHeadIndexList.add(mAllData.size() - size);
            mDividerEndIndexList.add(mAllData.size() - 1);
        }

        // 聊天记录
        size = 0;
        for (GlobalSearchChatRecordItem item : mChatRecordData) {
            mAllData.add(item);
            size++;
            if (size >= MAX_GROUP_NUM) {
                break;
            }
        }
        if (size > 0) {
            mDividerHeadIndexList.add(mAllData.size() - size);
            mDividerEndIndexList.add(mAllData.size() - 1);
        }

    }

    /**
     * Empties all six item lists and redraws, leaving every tab with no rows.
     */
    public void clearData() {
        mAllData.clear();
        mContactData.clear();
        mStationData.clear();
        mYiStationData.clear();
        mTeamData.clear();
        mChatRecordData.clear();
        notifyDataSetChanged();
    }

    /**
     * Count comes from the same list getItem reads, keeping positions and size consistent for the
     * current tab; unknown tabs report zero rows.
     */
    @Override
    public int getItemCount() {
        if (mTabType.equals(TYPE_ALL)) {
            return mAllData.size();
        } else if (mTabType.equals(TYPE_CONTACT)) {
            return mContactData.size();
        } else if (mTabType.equals(TYPE_STATION)) {
            return mStationData.size();
        } else if (mTabType.equals(TYPE_YI_STATION)) {
            return mYiStationData.size();
        } else if (mTabType.equals(TYPE_TEAM)) {
            return mTeamData.size();
        } else if (mTabType.equals(TYPE_MSG_RECORD)) {
            return mChatRecordData.size();
        }
        return 0;
    }

    /**
     * Every row uses the single layout from onCreateViewHolder, and this defers to the default
     * view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * 添加聊天记录数据
     */
    public void setChatRecordData(List<MsgIndexRecord> msgIndexRecords, List<IMMessage> imMessages) {
        // isClearObj records whether the index-record pass already cleared the list, so that
        // imMessages alone still replace the old data instead of appending to it. When both lists
        // are null, the existing chat items stay and are only re-sorted.
        boolean isClearObj = false;
        if (msgIndexRecords != null) {
            isClearObj = true;
            mChatRecordData.clear();
            // Null records are skipped, and each kept record is wrapped in MsgIndexRecord2.
            for(MsgIndexRecord msgIndexRecord : msgIndexRecords) {
                if (msgIndexRecord != null) {
                    GlobalSearchChatRecordItem item = new GlobalSearchChatRecordItem();
                    item.msgIndexRecord = new MsgIndexRecord2(msgIndexRecord);
                    item.type = TYPE_MSG_RECORD;
                    mChatRecordData.add(item);
                }
            }
        }
        if (imMessages != null) {
            if (!isClearObj){
                mChatRecordData.clear();
            }
            // Messages are deduplicated by uuid against everything already in mChatRecordData,
            // including the index records just added and earlier messages from this same list.
            for(int i = 0; i < imMessages.size(); i++) {
                if (imMessages.get(i) != null) {
                    // 如果该消息没有保存在聊天记录中，则加入数据源
                    if (!isContainCustomMsg(imMessages.get(i))) {
                        GlobalSearchChatRecordItem item = new GlobalSearchChatRecordItem();
                        // Only metadata is copied into MsgCustomBean; the message text is fetched
                        // later by uuid when the row binds.
                        item.msgCustomBean = new MsgCustomBean(imMessages.get(i).getUuid(), imMessages.get(i).getSessionType(),
                                imMessages.get(i).getSessionId(), imMessages.get(i).getFromAccount(), imMessages.get(i).getTime(),
                                imMessages.get(i).getFromNick());
                        item.type = TYPE_MSG_RECORD;
                        mChatRecordData.add(item);
                    }
                }
            }
        }
        //按照发送时间由新到旧重新排序
        Collections.sort(mChatRecordData,new Comparator<GlobalSearchChatRecordItem>(){
            @Override
            public int compare(GlobalSearchChatRecordItem o1, GlobalSearchChatRecordItem o2) {
                // Each item's time comes from whichever source it carries, and later times sort
                // first. For example, time1 200 and time2 100 give a positive difference and
                // return -1, placing o1 before o2. Equal times return 0, and Collections.sort
                // keeps their existing order.
                long time1,time2;
                if (o1.msgCustomBean == null) {
                    time1 = o1.msgIndexRecord.getMessageBean().getTime();
                } else {
                    time1 = o1.msgCustomBean.getTime();
                }
                if (o2.msgCustomBean == null) {
                    time2 = o2.msgIndexRecord.getMessageBean().getTime();
                } else {
                    time2 = o2.msgCustomBean.getTime();
                }
                long temp = time1 - time2;
                if (temp == 0) {
                    return 0;
                }
                return temp > 0 ? -1 : 1;
            }
        });
        // The combined list is rebuilt after sorting, so its first three chat records are the
        // newest.
        updateAllData();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contact list with wrapped UserItemResp entries. A null list keeps the previous
     * contacts but still rebuilds the combined list and redraws. bindContactView chooses which
     * contact field to read by channel, not by which setter filled the list.
     */
    public void setContactData(List<UserItemResp> dataList) {
        if (dataList != null) {
            mContactData.clear();
            for (UserItemResp userContactInfo : dataList) {
                GlobalSearchChatRecordItem item = new GlobalSearchChatRecordItem();
                item.userContactInfo = userContactInfo;
                item.type = TYPE_CONTACT;
                mContactData.add(item);
            }
        }
        updateAllData();
        notifyDataSetChanged();
    }

    /**
     * Fills khgjContactInfo, the field bindContactView reads on the 'KHGJ' channel; same
     * replace-or-keep rule as setContactData.
     */
    public void setContactData2(List<IMEmployee> dataList) {
        if (dataList != null) {
            mContactData.clear();
            for (IMEmployee khgjContactInfo : dataList) {
                GlobalSearchChatRecordItem item = new GlobalSearchChatRecordItem();
                item.khgjContactInfo = khgjContactInfo;
                item.type = TYPE_CONTACT;
                mContactData.add(item);
            }
        }
        updateAllData();
        notifyDataSetChanged();
    }

    /**
     * Fills yzContactInfo, the field bindContactView reads on the 'YI' channel; same
     * replace-or-keep rule as setContactData.
     */
    public void setContactData3(List<YDStationUserBean> dataList) {
        if (dataList != null) {
            mContactData.clear();
            for (YDStationUserBean yzContactInfo : dataList) {
                GlobalSearchChatRecordItem item = new GlobalSearchChatRecordItem();
                item.yzContactInfo = yzContactInfo;
                item.type = TYPE_CONTACT;
                mContactData.add(item);
            }
        }
        updateAllData();
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Same replace-or-keep rule as setContactData, applied to stations.
     */
    public void setStationData(List<StationItemResp> dataList) {
        if (dataList != null) {
            mStationData.clear();
            for (StationItemResp stationInfo : dataList) {
                GlobalSearchChatRecordItem item = new GlobalSearchChatRecordItem();
                item.stationInfo = stationInfo;
                item.type = TYPE_STATION;
                mStationData.add(item);
            }
        }
        updateAllData();
        notifyDataSetChanged();
    }

    /**
     * Each Team is wrapped in Team2 before being stored; a null list keeps the previous teams.
     */
    public void setTeamData(List<Team> dataList) {
        if (dataList != null) {
            mTeamData.clear();
            for (Team teamInfo : dataList) {
                GlobalSearchChatRecordItem item = new GlobalSearchChatRecordItem();
                item.teamInfo = new Team2(teamInfo);
                item.type = TYPE_TEAM;
                mTeamData.add(item);
            }
        }
        updateAllData();
        notifyDataSetChanged();
    }

    /**
     * Same replace-or-keep rule, applied to yi-stations.
     */
    public void setYiStationData(List<YiStationItemResp> dataList) {
        if (dataList != null) {
            mYiStationData.clear();
            for (YiStationItemResp yiStationInfo : dataList) {
                GlobalSearchChatRecordItem item = new GlobalSearchChatRecordItem();
                item.yiStationInfo = yiStationInfo;
                item.type = TYPE_YI_STATION;
                mYiStationData.add(item);
            }
        }
        updateAllData();
        notifyDataSetChanged();
    }

    /**
     * Only the field changes; the category lists and the combined list are kept, so switching tabs
     * back and forth needs no reload.
     */
    public void switchTab(String type) {
        mTabType = type;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // 1、重置UI为默认数据
        clearUIData(holder);
        // The tag is the identity the avatar callbacks compare against, so it must be set before
        // the bind methods start their lookups. A holder rebound to another row gets a new tag,
        // and late results for the old row are dropped.
        holder.itemView.setTag(getItem(position));

        // 2、根据数据类型，设置UI显示数据
        if (mTabType.equals(TYPE_ALL)) {
            bindAllView(holder, position);
        } else if (mTabType.equals(TYPE_CONTACT)) {
            bindContactView(holder, position);
        } else if (mTabType.equals(TYPE_STATION)) {
            bindStationView(holder, position);
        } else if (mTabType.equals(TYPE_YI_STATION)) {
            bindYiStationView(holder, position);
        } else if (mTabType.equals(TYPE_TEAM)) {
            bindTeamView(holder, position);
        } else if (mTabType.equals(TYPE_MSG_RECORD)) {
            bindMsgRecordView(holder, position);
        }
        // 3、设置item的点击事件
        bindItemClickListener(holder, position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_item_search_chat_record, parent, false);
        return new VH(view);
    }


    /**
     * Holds the views of one row: tv_one maps to the nickname view, tv_one_small to the
     * org/station view and tv_two to the account view. The bind methods reuse them for each
     * category's fields.
     */
    public class VH extends RecyclerView.ViewHolder {

        RelativeLayout rl_item_head;
        TextView tv_head;

        RelativeLayout rl_body;
        TextView tv_head_photo;
        HeadImageView iv_head_photo;
        TextView tv_one;
        TextView tv_one_small;
        TextView tv_date_time;
        TextView tv_two;

        View v_divider_line;

        RelativeLayout rl_item_end;
        View v_end_divider_line;
        TextView tv_end;

        public VH(@NonNull View itemView) {
            super(itemView);
            rl_item_head = itemView.findViewById(R.id.rl_item_head);
            tv_head = itemView.findViewById(R.id.tv_head);

            rl_body = itemView.findViewById(R.id.rl_body);
            tv_head_photo = itemView.findViewById(R.id.tv_head_photo);
            iv_head_photo = itemView.findViewById(R.id.iv_head_photo);
            tv_one = itemView.findViewById(R.id.tv_nickname);
            tv_one_small = itemView.findViewById(R.id.tv_contact_org_station);
            tv_date_time = itemView.findViewById(R.id.tv_date_time);
            tv_two = itemView.findViewById(R.id.tv_account);

            v_divider_line = itemView.findViewById(R.id.v_divider_line);

            rl_item_end = itemView.findViewById(R.id.rl_item_end);
            v_end_divider_line = itemView.findViewById(R.id.v_end_divider_line);
            tv_end = itemView.findViewById(R.id.tv_end);
        }
    }
}
