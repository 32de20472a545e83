/*
 * Drives a grouped, collapsible RecyclerView list. Group 0 holds organisation phone-info rows and
 * group 1 holds station user rows, and each group gets a header whose arrow reflects its expand
 * flag. Tapping a phone field opens a copy/dial bottom menu, and dialing numbers joined by double
 * spaces first shows a picker. User rows behave in one of two ways, chosen on every bind from
 * YunxinFragment.showState. In choose-contact mode they show a checkbox whose state is stored in
 * checkStatus and mirrored into SearchShowActivity.selectedIds with EventBus events. Otherwise a
 * tap moves the user to the front of the recent contacts and opens a P2P chat, prefilled with
 * wayBill when one is set.
 */
package com.talnelin.nim.im.main.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.widget.SmoothCheckBox;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.talnelin.common.util.StringUtil;
import com.talnelin.common.util.ToastUtil;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.CheckTelResponseInfo;
import com.talnelin.nim.entity.bean.Contactable;
import com.netease.nim.uikit.api.model.bean.MenuItemUikit;
import com.talnelin.nim.entity.bean.UserStationBean;
import com.talnelin.nim.entity.http.response.Station4UserResponse;
import com.talnelin.nim.im.event.ChooseContactEvent;
import com.talnelin.nim.im.main.activity.SearchShowActivity;
import com.talnelin.nim.im.main.model.ContactableGroupEntity;
import com.netease.nim.uikit.mvp.view.fragment.BottomMenuFragmentUikit;
import com.netease.nim.uikit.mvp.view.listeners.MenuItemOnClickListenerUikit;
import com.talnelin.nim.view.fragment.YunxinFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends the grouped adapter directly, so group counts, expansion and view types are all answered
 * from mGroups here rather than by a base list.
 */
public class ContactableAdapter extends GroupedRecyclerViewAdapter {
    private final static String TAG = "ContactableAdapter";
    /**
     * 存储选中的状态
     * key - userCode  value-是否为选中状态
     */
    private Map<String, Boolean> checkStatus = new HashMap<>();
    /**
     * The adapter holds the caller's list as given; getGroupCount tolerates null, but the other
     * methods index it directly.
     */
    private ArrayList<ContactableGroupEntity> mGroups;

    /**
     * Null until setParams runs; when non-empty it becomes the text of the first message of a chat
     * opened from a user row.
     */
    private String wayBill;

    /**
     * wayBill is left null here, so chats open without a prefilled message until setParams
     * supplies one.
     */
    public ContactableAdapter(Context context, ArrayList<ContactableGroupEntity> groups) {
        super(context);
        mGroups = groups;
    }

    /**
     * @param phoneNo
     */
    private void call(String phoneNo) {

        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));
        // Needed because starting an activity from a non-Activity context without
        // FLAG_ACTIVITY_NEW_TASK throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.mContext.startActivity(intent);
    }

    /**
     * data 如果有数据需要有tag，并且设置点击事件
     *
     * @param view
     * @param data
     */
    private void setData(TextView view, String data) {

        // The number is stored as the view's tag because the shared onClickListener reads it back
        // from whichever view was tapped.
        if (!TextUtils.isEmpty(data)) {
            view.setText(data);
            view.setTag(data);
            view.setTextColor(mContext.getResources().getColor(R.color.blue_light));
            view.setOnClickListener(onClickListener);
        } else {
            view.setText("无");
            view.setTextColor(mContext.getResources().getColor(R.color.black));
            // Holders are recycled, so the listener is removed for empty data; otherwise a row
            // that had a number earlier would still open the menu.
            view.setOnClickListener(null);
        }


    }

    /**
     * One listener instance serves all four phone fields of every info row, since the number
     * travels on the view's tag.
     */
    View.OnClickListener onClickListener = (view) -> {
        String phoneNums = (String) view.getTag();
        if (StringUtil.isStringValid(phoneNums)) {
            this.showCopyCallDialog(phoneNums, view);
        }
    };

    /**
     * Replaces the groups and waybill but does not refresh the list; the new groups show only
     * after a notify call.
     */
    public void setParams(String wayBill, ArrayList<ContactableGroupEntity> groups) {
        this.wayBill = wayBill;
        this.mGroups = groups;

    }

    /**
     * @param copyStr
     * @param view
     */
    public void showCopyCallDialog(String copyStr, View view) {
        // Builds a two-item bottom menu. Copy puts the whole string on the clipboard, including
        // every number when several are joined, and dial hands it to startCall. mContext must be
        // an Activity, because it is cast to one to show the menu.
        BottomMenuFragmentUikit bottomMenuFragment = new BottomMenuFragmentUikit();
        List<MenuItemUikit> list = new ArrayList<>();
        MenuItemUikit copyItem = new MenuItemUikit();
        copyItem.setText("复制");
        copyItem.setStyle(MenuItemUikit.MenuItemStyle.COMMON);
        copyItem.setMenuItemOnClickListener(new MenuItemOnClickListenerUikit(bottomMenuFragment, copyItem) {
            @Override
            public void onClickMenuItem(View v, MenuItemUikit menuItem) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(copyStr);
                ToastUtil.showToast(mContext, "已复制");
            }
        });
        MenuItemUikit callItem = new MenuItemUikit();
        callItem.setText("拨打");
        callItem.setStyle(MenuItemUikit.MenuItemStyle.COMMON);
        callItem.setMenuItemOnClickListener(new MenuItemOnClickListenerUikit(bottomMenuFragment, callItem) {
            @Override
            public void onClickMenuItem(View v, MenuItemUikit menuItem) {
                startCall(copyStr);
            }
        });
        list.add(copyItem);
        list.add(callItem);

        bottomMenuFragment.setMenuItems(list);
        bottomMenuFragment.show(((Activity) mContext).getFragmentManager(), "CopyCallDialog");
        //点击外围和取消按钮时的响应
        bottomMenuFragment.setOnDialogDismissListener(() -> {
        });
    }

    /**
     * 拨打电话
     *
     * @param
     */
    private void startCall(String string) {

        // Numbers joined by two spaces get a picker. For example, "0211  0212" splits into two
        // items, and each item dials its own text through StringUtil.getPhoneNo. A single number
        // skips the picker and dials at once.
        if (string.contains("  ")) {
            String[] numbers = string.split("  ");
            BottomMenuFragmentUikit bottomMenuFragment = new BottomMenuFragmentUikit();
            int length = numbers.length;
            List<MenuItemUikit> list = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                MenuItemUikit item = new MenuItemUikit();
                item.setText(numbers[i]);
                item.setStyle(MenuItemUikit.MenuItemStyle.COMMON);
                item.setMenuItemOnClickListener(new MenuItemOnClickListenerUikit(bottomMenuFragment, item) {
                    @Override
                    public void onClickMenuItem(View v, MenuItemUikit item) {
                        call(StringUtil.getPhoneNo(item.getText()));
                    }
                });
                list.add(item);
            }
            // The picker shows only the number items, with its cancel button hidden.
            bottomMenuFragment.setCancelBtnInvisible();
            bottomMenuFragment.setMenuItems(list);
            bottomMenuFragment.show(((Activity) mContext).getFragmentManager(), "CopyCallDialog");
        } else {
            call(StringUtil.getPhoneNo(string));
        }
    }

    @Override
    public int getGroupCount() {
        // A null group list yields zero groups instead of throwing.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Collapsing works by reporting zero children, so the entity's expand flag is the only
        // expansion state.
        if (!isExpand(groupPosition)) {
            return 0;
        }
        ArrayList<Contactable> children = mGroups.get(groupPosition).getChildren();
        return children != null ? children.size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group shows a header and none shows a footer, so the footer layout of 0 is not
        // needed.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_contactable_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        // Matches getChildViewType: type 1 (group 0) uses the phone-info layout, and any other
        // type uses the contact row layout.
        if (viewType == 1) {
            return R.layout.item_check_tel_info;
        }
        return R.layout.fragment_search_contacts_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ContactableGroupEntity groupEntity = mGroups.get(groupPosition);
        holder.setText(R.id.tv_contactable_group_name, groupEntity.getGroupName());
        ImageView stateImg = (ImageView) holder.get(R.id.iv_state);
        // The rotation is set in both branches because header holders are reused; 90 degrees marks
        // an expanded group.
        if (groupEntity.isExpand()) {
            stateImg.setRotation(90);
        } else {
            stateImg.setRotation(0);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder,
                                      int groupPosition, int childPosition) {
        // 根据组位置得到组实体
        ContactableGroupEntity groupEntity = mGroups.get(groupPosition);
        // Each branch below needs the view type, the runtime class and the group index to agree;
        // any mismatch binds nothing and leaves the recycled view's previous content.
        if (groupEntity != null) {
            ArrayList<Contactable> children = groupEntity.getChildren();
            if (children != null) {
                // 根据组位置得到组中指定位置子项 实体
                Contactable contactable = children.get(childPosition);
                // 获取子项视图类型，根据视图类型显示布局内容
                int itemViewType = getChildViewType(groupPosition, childPosition);
                if (itemViewType == 1 && contactable instanceof CheckTelResponseInfo && groupPosition == 0) {
                    CheckTelResponseInfo bean = (CheckTelResponseInfo) contactable;
                    holder.setText(R.id.tv_org_name, bean.getOrg_name());
                    // The organisation name is written but hidden, so only the phone fields and
                    // the address appear.
                    holder.setVisible(R.id.tv_org_name, View.GONE);
                    TextView inquirePhone = (TextView) holder.get(R.id.tv_inquire_phone);
                    setData(inquirePhone, bean.getHotline());
                    TextView customerServicePhone = (TextView) holder.get(R.id.tv_customer_service_phone);
                    setData(customerServicePhone, bean.getCs_phone());
                    TextView pickUpPhone = (TextView) holder.get(R.id.tv_pick_up_phone);
                    setData(pickUpPhone, bean.getTake_phone());
                    TextView complainPhone = (TextView) holder.get(R.id.tv_complain_phone);
                    setData(complainPhone, bean.getComplaints_phone());
                    String address = bean.getOrg_address();
                    // An empty or null address shows "无", the same placeholder setData uses for
                    // empty phone fields.
                    holder.setText(R.id.tv_address, TextUtils.isEmpty(address) ? "无" : address);
                } else if (itemViewType == 2 && contactable instanceof Station4UserResponse.DataBean.StationListBean && groupPosition == 1) {
                    Station4UserResponse.DataBean.StationListBean stationListBean = (Station4UserResponse.DataBean.StationListBean) contactable;
                    String userCode = stationListBean.getUserCode();
                    String userName = stationListBean.getUserName();
                    if (!TextUtils.isEmpty(userName)) {
                        // Avatar text is the last two characters: "张三丰" gives "三丰", while a one-
                        // or two-character name is shown whole.
                        int len = userName.length();
                        holder.setText(R.id.tv_head, len >= 2 ?
                                userName.substring(len - 2, len) : userName);
                        holder.setText(R.id.tv_nickname, userName + "-" + stationListBean.getRole());
                        holder.setText(R.id.tv_station_role, stationListBean.getStationName());
                        holder.setTextColor(R.id.tv_station_role, ContextCompat.getColor(mContext, R.color.text));
                        // The mode is read from a static field on each bind, so rows follow the
                        // current mode only after they are rebound.
                        if (YunxinFragment.showState == YunxinFragment.BottomShowState.CHOOSE_CONTACT) {
                            SmoothCheckBox smoothCheckBox = holder.get(R.id.scb_check_box);
                            smoothCheckBox.setVisibility(View.VISIBLE);
                            // The listener is replaced on each bind, so a recycled checkbox
                            // reports for this row's userCode. The contains checks keep duplicates
                            // out of selectedIds and post an event only when the list actually
                            // changes.
                            smoothCheckBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
                                checkStatus.put(userCode, isChecked);
                                NameCodeContact nameCodeContact = new NameCodeContact();
                                nameCodeContact.setCode(userCode);
                                nameCodeContact.setName(userName);
                                if (isChecked) {
                                    if (!SearchShowActivity.selectedIds.contains(nameCodeContact)) {
                                        SearchShowActivity.selectedIds.add(nameCodeContact);
                                        //发布添加事件
                                        EventBus.getDefault().post(new ChooseContactEvent("add"));
                                    }
                                } else {
                                    if (SearchShowActivity.selectedIds.contains(nameCodeContact)) {
                                        SearchShowActivity.selectedIds.remove(nameCodeContact);
                                        EventBus.getDefault().post(new ChooseContactEvent("remove"));
                                    }
                                }
                            });
                            // The box is restored from checkStatus, and a missing key means
                            // unchecked. Because the map is keyed by userCode, the same user in
                            // two rows shares one state.
                            boolean isChecked = checkStatus.get(userCode) != null ? checkStatus.get(userCode) : false;
                            smoothCheckBox.setChecked(isChecked);
                            // A row tap flips the box and records the new state in checkStatus
                            // directly.
                            holder.itemView.setOnClickListener((r) -> {
                                boolean isNowChecked = smoothCheckBox.isChecked();
                                if (isNowChecked) {
                                    smoothCheckBox.setChecked(false);
                                } else {
                                    smoothCheckBox.setChecked(true);
                                }
                                checkStatus.put(userCode, !isNowChecked);
                            });
                        } else {
                            // Outside choose mode, a tap moves the user to the head of
                            // RECENT_CONTACTS; removing first keeps an equal entry from being
                            // listed twice.
                            holder.itemView.setOnClickListener((v) -> {
                                UserStationBean recentBean = new UserStationBean(userCode, userName, "user");
                                SearchShowActivity.RECENT_CONTACTS.remove(recentBean);
                                SearchShowActivity.RECENT_CONTACTS.addFirst(recentBean);
                                //【IM】点击联系人开始IM聊天
                                Log.i(TAG, "开始跟" + userName + "(" + userCode + ")进行聊天");

                                // With a waybill, a P2P text message carrying it is built and
                                // handed to the session; otherwise a plain chat opens.
                                if (!TextUtils.isEmpty(wayBill)) {
                                    IMMessage msg = MessageBuilder.createTextMessage(userCode,
                                            SessionTypeEnum.P2P, wayBill);
                                    NimUIKit.startP2PSession(mContext, userCode, msg);
                                } else {
                                    NimUIKit.startP2PSession(mContext, userCode);
                                }
                            });
                        }
                    } else {
                        // For an empty name the row is blanked, its tap removed and its checkbox
                        // hidden, so a recycled holder shows no other user's data or selection.
                        holder.setText(R.id.tv_head, "");
                        holder.setText(R.id.tv_nickname, "");
                        holder.setText(R.id.tv_station_role, "");
                        holder.itemView.setOnClickListener(null);
                        SmoothCheckBox emptyCheckBox = holder.get(R.id.scb_check_box);
                        emptyCheckBox.setOnCheckedChangeListener(null);
                        emptyCheckBox.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {

        // Group 0 gets type 1 and every other group type 2, but the binder only fills type 2 rows
        // in group 1.
        if (groupPosition == 0) {
            return 1;
        }
        return 2;
    }

    public boolean isExpand(int groupPosition) {
        // Indexes mGroups directly, so an index out of range throws.
        return mGroups.get(groupPosition).isExpand();
    }

    /**
     * 收起某组
     *
     * @param groupPosition 组索引
     */
    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    /**
     * 收起某组
     *
     * @param groupPosition 组索引
     * @param animate       是否需要动画
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        ContactableGroupEntity groupEntity = mGroups.get(groupPosition);
        // The flag is cleared before notifying, so getChildrenCount already returns 0 when the
        // list asks during the refresh.
        groupEntity.setExpand(false);
        if (animate) {
            // 局部刷新，显示折叠动画
            notifyChildrenRemoved(groupPosition);
        } else {
            // 整体刷新，不需要显示折叠动画
            notifyDataChanged();
        }
    }

    /**
     * 展开某组
     *
     * @param groupPosition
     */
    public void expandGroup(int groupPosition) {
        // Expands without animation, doing a full refresh.
        expandGroup(groupPosition, false);
    }

    /**
     * 展开某组
     *
     * @param groupPosition
     * @param animate
     */
    public void expandGroup(int groupPosition, boolean animate) {
        ContactableGroupEntity groupEntity = mGroups.get(groupPosition);
        // Set before notifying, so the inserted range matches the child count the refresh reads.
        groupEntity.setExpand(true);
        if (animate) {
            // 局部刷新，显示展开动画
            notifyChildrenInserted(groupPosition);
        } else {
            // 整体刷新，不需要显示展开动画
            notifyDataChanged();
        }
    }
}
