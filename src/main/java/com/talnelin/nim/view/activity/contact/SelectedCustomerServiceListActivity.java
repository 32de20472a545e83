/*
 * Shows the customer-service contacts for the customer code passed in the intent, lets the user
 * toggle contacts on and off, and returns the chosen accounts to the caller. onViewCreated calls
 * initView before initData, because initData hands the disabled accounts to the adapter that
 * initView creates and then requests the list. inviteMembers is the single place that changes the
 * selection, and it keeps selectedIds, the count label and the adapter's selected set in step. The
 * commit button sends the list back under "RESULT_DATA" with RESULT_OK, while back just finishes.
 */
package com.talnelin.nim.view.activity.contact;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.netease.nim.uikit.YtoNimCache;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimApiSDK;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.view.activity.contact.adapter.SelectedCustomServiceContactListAdapter;
import com.talnelin.nim.view.activity.contact.bean.IMContactList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * [客户服务人员列表]
 */
public class SelectedCustomerServiceListActivity extends BaseNimActivity implements View.OnClickListener {
    private LinearLayout ll_back;

    RecyclerView mContactListView;
    SelectedCustomServiceContactListAdapter adapter; //适配器
    AppCompatTextView memberNum; //选择的联系人个数
    AppCompatButton mInviteCommit;//邀请
    //不可选ID
    private ArrayList<String> disableAccounts = new ArrayList<>();
    /**
     * Sent as the "kcode" request parameter; initData overwrites it with the intent extra, which
     * is null when the extra is absent.
     */
    private String kCode = "";

    //邀请成员个人和个数
    public ArrayList<String> selectedIds = new ArrayList<>();
    
    @Override
    public int getLayout() {
        return R.layout.activity_selected_custom_service_contact_list;
    }

    protected void initView() {
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        mContactListView = findViewById(R.id.rv_custom_service_contact_list);
        memberNum = findViewById(R.id.tv_select_num);
        mInviteCommit = findViewById(R.id.btn_select_commit);
        mInviteCommit.setOnClickListener(this);

        adapter = new SelectedCustomServiceContactListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mContactListView.setLayoutManager(manager);
        mContactListView.setAdapter(adapter);
        // Starts at zero to match the empty selectedIds; inviteMembers rewrites it on every
        // toggle.
        memberNum.setText("(0)人");
    }

    protected void initData() {
        kCode = getIntent().getStringExtra("kCode");
        // getStringArrayListExtra returns null when the extra is missing, so the adapter only
        // receives the list when it exists.
        disableAccounts = getIntent().getStringArrayListExtra("disableAccounts");
        if(disableAccounts != null){
            adapter.setDisableAccounts(disableAccounts);
        }
        getContactList();
    }

    private void getContactList(){
        Map<String,String> param = new HashMap<>();
        param.put("kcode",kCode);
        // Failure shows the message as a toast, and an empty response is ignored silently; only a
        // parsed, non-empty list reaches the adapter.
        YtoNimApiSDK.registerIMContactListInfoResultCallBack(param, new YtoNimApiSDK.BizApiResultCallback() {
            @Override
            public void onFailure(String s) {
                toast(s);
            }

            @Override
            public void onSuccess(String s) {
                if(TextUtils.isEmpty(s)){
                    return;
                }

                IMContactList contactList = new Gson().fromJson(s, IMContactList.class);
                // A non-empty list replaces the adapter data; otherwise the "no contacts" toast
                // shows and the adapter keeps whatever it held.
                if(contactList != null && contactList.getContactList().size() > 0){
                    adapter.setList(contactList.getContactList());
                }else{
                    toast("暂无联系人");
                }
            }
        });
    }

    /**
     * 选择联系人
     * @param account
     */
    public void inviteMembers(String account) {
        // Toggle: tapping account A twice gives [A] and then [], so the label reads (1)人 and then
        // (0)人.
        if(selectedIds.contains(account)){
            selectedIds.remove(account);
        }else{
            selectedIds.add(account);
        }

        memberNum.setText("(" + selectedIds.size() + ")人");

        if(adapter != null){
            // Passes the same list object, so the adapter's view of the selection matches this
            // activity's.
            adapter.setSelectedIDs(selectedIds);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_select_commit) {//提交选择
            // At least one contact must be chosen before a result is returned.
            if (selectedIds.size() <= 0) {
                toast("您还未选择好友");
                return;
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra("RESULT_DATA", selectedIds);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (id == R.id.ll_back) {
            // No setResult call here, so the caller receives Activity's default cancelled result.
            finish();
        }
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // initView must run first, since initData uses the adapter it creates.
        initView();
        initData();
        // Both the status bar and the title bar take the cached theme colour.
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
        findViewById(R.id.ll_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
    }

    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }
}
