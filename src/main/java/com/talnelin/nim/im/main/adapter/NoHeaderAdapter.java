/*
 * Binds a headerless grouped list where even-index groups show contacts and odd-index groups show
 * stations, every child being a UserStationBean. Group counting and expansion come from
 * GroupedListAdapter, which receives the same list. In choose-contact mode a contact row's
 * checkbox is set from SearchShowActivity.selectedIds and edits that list, posting EventBus
 * events. Otherwise a tap on a contact opens a P2P chat. A tap on a station opens
 * StationShowActivity, and both kinds of tap push the entry to the front of the recent contacts.
 */
package com.talnelin.nim.im.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.widget.SmoothCheckBox;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.UserStationBean;
import com.talnelin.nim.im.event.ChooseContactEvent;
import com.talnelin.nim.im.main.activity.SearchShowActivity;
import com.talnelin.nim.im.main.activity.StationShowActivity;
import com.talnelin.nim.im.main.model.GroupEntity;
import com.talnelin.nim.view.fragment.YunxinFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 无头部示例
 */
public class NoHeaderAdapter extends GroupedListAdapter {
    private final static String TAG = "NoHeaderAdapter";
    /**
     * Kept here so binding can reach each GroupEntity's children; the same list is handed to the
     * superclass.
     */
    private ArrayList<GroupEntity> mGroups;

    // 子项类型：联系人
    private static final int TYPE_CHILD_1 = 5;
    // 子项类型：站点
    private static final int TYPE_CHILD_2 = 6;

    /**
     * The list is shared with the superclass instead of being copied here.
     */
    public NoHeaderAdapter(Context context, ArrayList<GroupEntity> groups) {
        super(context, groups);
        mGroups = groups;
    }

    /**
     * 是否有头部布局
     *
     * @param groupPosition 组索引
     * @return
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        // No group has a header, so getHeaderLayout returning 0 and the empty header binder go
        // unused.
        return false;
    }

    /**
     * 获取头部布局，没有时可返回0
     *
     * @param viewType
     * @return
     */
    @Override
    public int getHeaderLayout(int viewType) {
        return 0;
    }

    /**
     * 获取子项布局
     *
     * @param viewType
     * @return
     */
    @Override
    public int getChildLayout(int viewType) {
        // TYPE_CHILD_1 rows use the contact layout; any other type, in practice TYPE_CHILD_2, uses
        // the station layout.
        if (viewType == TYPE_CHILD_1) {
            return R.layout.adapter_child_contact_item;
        }
        return R.layout.adapter_child_department_item;
    }

    /**
     * 绑定头部组件信息
     *
     * @param holder        ViewHolder
     * @param groupPosition 索引
     */
    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    /**
     * 绑定子项组件信息
     *
     * @param holder        ViewHolder
     * @param groupPosition 索引
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder,
                                      int groupPosition, int childPosition) {
        // 根据组位置得到组实体
        GroupEntity groupEntity = mGroups.get(groupPosition);
        // 根据组位置得到组中指定位置子项 实体
        UserStationBean bean = (UserStationBean) groupEntity.getChildren().get(childPosition);
        // 获取子项视图类型，根据视图类型显示布局内容
        int itemViewType = getChildViewType(groupPosition, childPosition);
        // Every child is cast to UserStationBean above, so a group holding another type fails with
        // a ClassCastException before this point.
        if (itemViewType == TYPE_CHILD_1) {
            String userName = bean.getUserName();
            if (!TextUtils.isEmpty(userName)) {
                int len = userName.length();
                // Names longer than two characters show their last two, for example "欧阳明" gives
                // "阳明"; shorter names show whole.
                holder.setText(R.id.tv_head, len > 2 ?
                        userName.substring(len - 2, len) : userName);

            }
            holder.setText(R.id.tv_nickname, bean.getUserName());
            holder.setText(R.id.tv_station_role, bean.getStationName() + "-" + bean.getRole());

            // The mode is read from the static field on every bind, so rows switch mode only when
            // rebound.
            if (YunxinFragment.showState == YunxinFragment.BottomShowState.CHOOSE_CONTACT) {
                holder.setVisible(R.id.scb_check_box, View.VISIBLE);
                // The contact is rebuilt from the bean inside the callback. The contains checks
                // mean a duplicate add or a missing remove posts no event.
                holder.setOnCheckedChangeListener(R.id.scb_check_box, (button, isChecked) -> {
                    String userCode = bean.getUserCode();
                    String userName1 = bean.getUserName();
                    NameCodeContact nameCodeContact = new NameCodeContact();
                    nameCodeContact.setCode(userCode);
                    nameCodeContact.setName(userName1);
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
                NameCodeContact boundContact = new NameCodeContact();
                boundContact.setCode(bean.getUserCode());
                boundContact.setName(bean.getUserName());
                SmoothCheckBox boundCheckBox = holder.get(R.id.scb_check_box);
                // The box state comes from the shared selected list rather than a local map, so
                // selections made in other screens show here.
                boundCheckBox.setChecked(SearchShowActivity.selectedIds.contains(boundContact));
                // A row tap flips the box, which goes through the change listener above; the
                // box is set from the selected list on every bind.
                holder.itemView.setOnClickListener((v) -> {
                    // The box is fetched from the holder at tap time, the same view whose listener
                    // was set on this bind.
                    SmoothCheckBox smoothCheckBox = holder.get(R.id.scb_check_box);
                    boolean isChecked = smoothCheckBox.isChecked();
                    if (isChecked) {
                        smoothCheckBox.setChecked(false);
                    } else {
                        smoothCheckBox.setChecked(true);
                    }
                });
            } else {
                // Outside choose mode, a contact tap records a recent entry with the "user" kind,
                // then opens a P2P chat with no prefilled message.
                holder.itemView.setOnClickListener((v) -> {
                    //【IM】点击联系人开始IM聊天
                    Log.i(TAG, "开始跟" + bean.getUserName() + "(" + bean.getUserCode() + ")进行聊天");
                    UserStationBean bean2 = new UserStationBean(bean.getUserCode(), bean.getUserName(), "user");
                    // Removing before addFirst keeps an equal entry from appearing twice in the
                    // recents.
                    SearchShowActivity.RECENT_CONTACTS.remove(bean2);
                    SearchShowActivity.RECENT_CONTACTS.addFirst(bean2);
                    NimUIKit.startP2PSession(mContext, bean.getUserCode());

                });
            }
        } else if (itemViewType == TYPE_CHILD_2) {
            // 站点名称，点击进入站点详情
            holder.setText(R.id.tv_station_role_name, bean.getStationName());
            // A station tap records the station in the recents and opens its detail screen.
            holder.itemView.setOnClickListener((v) -> {
                String stationName = bean.getStationName();
                String stationCode = bean.getStationCode();
                // Stations use the two-argument constructor, unlike the "user" entries made for
                // contacts.
                UserStationBean bean2 = new UserStationBean(stationCode, stationName);
                SearchShowActivity.RECENT_CONTACTS.remove(bean2);
                SearchShowActivity.RECENT_CONTACTS.addFirst(bean2);
                Intent intent = new Intent(mContext, StationShowActivity.class);
                // The station code and name travel as the "orgCode" and "orgName" extras.
                intent.putExtra("orgCode", stationCode);
                intent.putExtra("orgName", stationName);
                mContext.startActivity(intent);
            });
        }
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        // 偶数组显示联系人，奇数组显示站点
        if (groupPosition % 2 == 0) {
            // Group 0 gives contacts, group 1 stations, group 2 contacts again, and so on.
            return TYPE_CHILD_1;
        } else {
            return TYPE_CHILD_2;
        }
    }

}
