/*
 * Lists customer-service contacts for a customer code so that a message can be forwarded to them.
 * The selection is not stored in this activity: updateMultipleChoice writes into the static
 * selectTeamIds and selectP2PIds of SelectRecentContactActivity, which are shared with that
 * screen. ForwardMsgBottomView then redraws the bottom toolbar from that state. onResume rebinds
 * the rows and the toolbar, so choices made on another screen show up when the user returns here.
 */
package com.talnelin.nim.view.activity.contact;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimApiSDK;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.view.activity.contact.adapter.SelectedCustomServiceContactListOfForwardMsgAdapter;
import com.talnelin.nim.view.activity.contact.bean.IMContactList;
import com.talnelin.nim.view.activity.contact.widget.ForwardMsgBottomView;

import java.util.HashMap;
import java.util.Map;

/**
 * [选择客服联系人: 消息转发]
 */
public class SelectedCustomerServiceListOfForwardMsgActivity extends BaseNimActivity {

    //联系人列表
    RecyclerView mContactListView;

    //客服联系人
    SelectedCustomServiceContactListOfForwardMsgAdapter adapter;

    /**
     * Read from the "kCode" extra in initData and sent to the contact-list request as "kcode".
     */
    private String kCode = ""; //加载接口的参数
    //底部选择组件
    View bottomSelectLayout;
    //转发消息底部工具栏
    private ForwardMsgBottomView forwardMsgBottomView;

    /**
     * The message being forwarded, read from the "message" extra and handed to the bottom toolbar.
     */
    private IMMessage forwardMessage;

    @Override
    public int getLayout() {
        return R.layout.activity_selected_custom_service_contact_list;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initView();
        initData();
    }

    protected void initView() {
        //返回图标
        findViewById(R.id.ll_back).setOnClickListener(p -> finish());
        bottomSelectLayout = findViewById(R.id.ll_bottom_select);
        //数据布局
        mContactListView = findViewById(R.id.rv_custom_service_contact_list);
        //底部选择布局
        bottomSelectLayout = findViewById(R.id.ll_bottom_select);

        forwardMessage = (IMMessage) getIntent().getSerializableExtra("message");
        adapter = new SelectedCustomServiceContactListOfForwardMsgAdapter(this);
        mContactListView.setLayoutManager(new LinearLayoutManager(this));
        mContactListView.setAdapter(adapter);
        // Created last, after the bottom layout and the message are in place; setTvSelectNum skips
        // the refresh while this is still null.
        forwardMsgBottomView = new ForwardMsgBottomView(this,bottomSelectLayout,forwardMessage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up selection changes that other screens made in the
        // shared static collections.
        if(adapter!= null){
            adapter.notifyDataSetChanged();
        }
        setTvSelectNum();
    }

    protected void initData() {
        kCode = getIntent().getStringExtra("kCode");
        // The code must be read before the request, because getContactList puts it in the
        // parameters.
        getContactList();
    }

    private void getContactList(){
        Map<String,String> param = new HashMap<>();
        param.put("kcode",kCode);
        YtoNimApiSDK.registerIMContactListInfoResultCallBack(param, new YtoNimApiSDK.BizApiResultCallback() {
            @Override
            public void onFailure(String s) {
                toast(s);
            }

            @Override
            public void onSuccess(String s) {
                // An empty response is dropped silently; failure shows the message as a toast
                // instead.
                if(TextUtils.isEmpty(s)){
                    return;
                }

                IMContactList contactList = new Gson().fromJson(s, IMContactList.class);
                // A non-empty list replaces the rows; otherwise a "no contacts" toast shows and
                // the old rows stay.
                if(contactList != null && contactList.getContactList().size() > 0){
                    adapter.setList(contactList.getContactList());
                }else{
                    toast("暂无联系人");
                }
            }
        });
    }

    /**
     * 修改多选列表
     * @param sessionType 会话类型
     * @param isSelected 是否选中
     * @param account 选中的id
     */
    public void updateMultipleChoice(SessionTypeEnum sessionType,boolean isSelected, String account){
        // isSelected chooses between adding and removing; Team sessions use the team collection
        // and every other type uses P2P. For example, (P2P, true, "u1") adds "u1" to selectP2PIds
        // and (P2P, false, "u1") removes it.
        if(isSelected){
            if(sessionType == SessionTypeEnum.Team){
                SelectRecentContactActivity.selectTeamIds.add(account);
            }else{
                SelectRecentContactActivity.selectP2PIds.add(account);
            }
        }else{
            if(sessionType == SessionTypeEnum.Team){
                SelectRecentContactActivity.selectTeamIds.remove(account);
            }else{
                SelectRecentContactActivity.selectP2PIds.remove(account);
            }
        }
        // Redraws the toolbar so its count follows the change just made.
        setTvSelectNum();
    }

    private void setTvSelectNum() {
        if(forwardMsgBottomView != null){
            forwardMsgBottomView.bindDataToView();
        }
    }
}
