/*
 * Contact search tab that lists UserStationBean rows, with two modes chosen by
 * YunxinFragment.showState each time a row is bound. In CHOOSE_CONTACT mode each row shows a
 * checkbox. Toggling it records the state in checkStatus by user code, adds or removes the contact
 * in SearchShowActivity.selectedIds, and posts a ChooseContactEvent. In the other mode, tapping a
 * row moves the contact to the front of SearchShowActivity.RECENT_CONTACTS and opens a
 * peer-to-peer chat. checkStatus lives on the fragment, so checks survive view recycling and the
 * new adapter built by each setDataList call.
 */
package com.talnelin.nim.im.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.widget.SmoothCheckBox;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.talnelin.common.util.LogUtil;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.UserStationBean;
import com.talnelin.nim.im.event.ChooseContactEvent;
import com.talnelin.nim.im.main.activity.SearchShowActivity;
import com.talnelin.nim.view.fragment.YunxinFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 联系人
 */
public class SearchContactsFragment extends CustomFragment<UserStationBean> {
    RecyclerView recyclerView;
    View emptyBg;
    private static final String TAG ="SearchContactsFragment";

    private ContactsAdapter myAdapter;
    /**
     * Set in onAttach and passed to each new adapter, which uses it for text colours.
     */
    private Context context;

    /**
     * Check state for each user code; a code with no entry counts as unchecked when a row is
     * bound.
     */
    private Map<String,Boolean> checkStatus = new HashMap<>();

    public SearchContactsFragment(String title) {
        super(title);
    }

    public SearchContactsFragment() {
        super("联系人");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_contacts_layout;
    }

    @Override
    public void initEventAndData() {
        super.initEventAndData();

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = mView.findViewById(R.id.search_contacts_recycler_view);
        emptyBg =mView.findViewById(R.id.emptyBg);

        //默认显示
        emptyBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Must run after initView, because emptyBg is used without a null check. Each call builds a
     * fresh adapter around the given list, but checkStatus keeps earlier selections.
     */
    public void setDataList(List<UserStationBean> dataList){
        super.setDataList(dataList);

        if (dataList == null || dataList.size() == 0) {
            emptyBg.setVisibility(View.VISIBLE);
        } else {
            emptyBg.setVisibility(View.GONE);
        }

        myAdapter = new ContactsAdapter(context,dataList);
        if (recyclerView != null) {
            recyclerView.setAdapter(myAdapter);
        }
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is hidden it only logs; no data is reloaded.
        if(!isVisibleToUser){//fragment不可见
            Log.i(TAG, "setUserVisibleHint刷新数据");

        }
    }

    /**
     * 联系人适配器
     */
    class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsHolder>{

        List<UserStationBean> dataList;
        Context context;

        public ContactsAdapter(Context context, List<UserStationBean> dataList) {

            this.context = context;
            this.dataList = dataList;
        }

        @Override
        public int getItemCount() {
            int itemCount = 0;
            if(dataList != null){
                itemCount = dataList.size();
            }
            return itemCount;
        }

        @Override
        public void onBindViewHolder(ContactsHolder holder, int position) {

            // getItemCount is 0 for a null list, so binding normally reaches this only with data;
            // the else branch logs instead.
            if(dataList != null && dataList.size()>0){
                UserStationBean userStationBean = dataList.get(position);
                if(userStationBean != null){
                    String userCode = userStationBean.getUserCode();
                    String userName = userStationBean.getUserName();

                    if (!TextUtils.isEmpty(userName)) {
                        // Example: "张三丰" has length 3, so the avatar shows "三丰"; a one-character
                        // name is shown as it is.
                        int length = userName.length();
                        String shortName = userName;
                        //如果名称长度大于两位，头像上仅显示最后两位
                        if(length>=2){
                            shortName = userName.substring(length-2,length);
                        }
                        holder.tvHeadShow.setText(shortName);
                    }
                    holder.tvNickName.setText(userName);
                    holder.tvStationRole.setText(userStationBean.getStationName());

                    // The mode is read each time a row is bound, so a change to showState affects
                    // only rows bound after the change.
                    if (YunxinFragment.showState == YunxinFragment.BottomShowState.CHOOSE_CONTACT) {
                        //选择联系人
                        holder.smoothCheckBox.setVisibility(View.VISIBLE);

                        // The listener is attached before the restoring setChecked below, so on a
                        // recycled holder the previous row's listener is replaced before the state
                        // is restored.
                        holder.smoothCheckBox.setOnCheckedChangeListener((checkBox, isChecked) -> {

                            checkStatus.put(userCode,isChecked);

                            // A new object is built on each change, so contains and remove depend
                            // on NameCodeContact's equals to find the stored entry.
                            NameCodeContact nameCodeContact = new NameCodeContact();
                            nameCodeContact.setCode(userCode);
                            nameCodeContact.setName(userName);
                            //勾选
                            if (isChecked) {
                                //不存在,添加
                                if (!SearchShowActivity.selectedIds.contains(nameCodeContact)) {
                                    SearchShowActivity.selectedIds.add(nameCodeContact);
                                    // The event is posted only when the list really changes, so
                                    // repeated checks of the same contact do not post duplicate
                                    // "add" events.
                                    EventBus.getDefault().post(new ChooseContactEvent("add"));
                                }
                            }
                            //非勾选状态
                            else {
                                //存在,删除
                                if (SearchShowActivity.selectedIds.contains(nameCodeContact)) {
                                    SearchShowActivity.selectedIds.remove(nameCodeContact);
                                    EventBus.getDefault().post(new ChooseContactEvent("remove"));
                                }
                            }
                        });
                        // A missing entry becomes false, so rows that were never touched start
                        // unchecked.
                        holder.smoothCheckBox.setChecked(checkStatus.get(userCode)!=null ? checkStatus.get(userCode):false);

                        holder.itemView.setOnClickListener(view -> {
                            //反选
                            boolean isFilterChecked = holder.smoothCheckBox.isChecked();
                            if(isFilterChecked) {
                                holder.smoothCheckBox.setChecked(false);
                            }else {
                                holder.smoothCheckBox.setChecked(true);
                            }
                            // Records the flipped value directly: a checked row becomes false in
                            // both the box and checkStatus after one tap.
                            checkStatus.put(userCode,!isFilterChecked);
                        });
                    }else {
                        //联系人聊天
                        holder.itemView.setOnClickListener(view ->{
                            // Removing first and then calling addFirst moves an equal existing
                            // entry to the front. With [A, B, C], tapping B gives [B, A, C]; a new
                            // contact is inserted at the front.
                            UserStationBean temp = new UserStationBean(userCode,userName,"user");
                            //移除重复
                            SearchShowActivity.RECENT_CONTACTS.remove(temp);
                            //将最新的添加到首位
                            SearchShowActivity.RECENT_CONTACTS.addFirst(temp);
                            LogUtil.i(TAG, "开始跟"+userName+"("+userCode+")进行聊天");
                            // The user code is used as the chat account.
                            NimUIKit.startP2PSession(getActivity(), userCode);
                        } );
                    }
                }
            }else{
                LogUtil.e(TAG, "联系人数据为空");
            }
        }

        @Override
        public ContactsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent with attachToRoot false keeps the item's layout params
            // and leaves attaching to RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_search_contacts_item, parent, false);
            ContactsHolder holder = new ContactsHolder(view);
            return holder;
        }

        class ContactsHolder extends RecyclerView.ViewHolder {

            TextView tvHeadShow;
            TextView tvNickName;
            TextView tvStationRole;
            SmoothCheckBox smoothCheckBox;

            public ContactsHolder(View itemView) {
                super(itemView);

                tvHeadShow = itemView.findViewById(R.id.tv_head);
                tvNickName = itemView.findViewById(R.id.tv_nickname);
                tvStationRole = itemView.findViewById(R.id.tv_station_role);
                // Uses the adapter's context, which is the one stored in onAttach.
                tvStationRole.setTextColor(ContextCompat.getColor(context,R.color.text));
                smoothCheckBox = itemView.findViewById(R.id.scb_check_box);
            }
        }
    }

}
