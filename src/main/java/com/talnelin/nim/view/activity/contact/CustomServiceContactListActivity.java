/*
 * Shows the contact list for one code passed in the intent as "kCode". initView sets up the
 * RecyclerViewEx as a vertical list with its adapter, and initData then reads the extras and
 * requests the contacts through YtoNimApiSDK. The callback parses the JSON reply with Gson into
 * IMContactList and hands the contacts to the adapter, or shows a toast when the call fails or the
 * list is empty. The title bar and the status bar take the theme color from YtoNimCache.
 */
package com.talnelin.nim.view.activity.contact;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.netease.nim.uikit.YtoNimCache;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimApiSDK;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.view.activity.contact.adapter.CustomServiceContactListAdapter;
import com.talnelin.nim.view.activity.contact.bean.IMContactList;
import com.talnelin.nim.view.widget.RecyclerViewEx;

import java.util.HashMap;
import java.util.Map;

/**
 * 选中人员信息界面
 */

public class CustomServiceContactListActivity extends BaseNimActivity implements View.OnClickListener {

    LinearLayout llBack;
    RecyclerViewEx mContactListView;

    CustomServiceContactListAdapter contactListAdapter;

    /**
     * Both start as "", but initData overwrites them with the intent extras, which are null when
     * the caller did not set them.
     */
    private String kCode = "";
    private String orgCode = "";


    @Override
    public void onViewCreated() {
        super.onViewCreated();

        // initView must run first, because the request started in initData delivers its result to
        // contactListAdapter, which initView creates.
        initView();
        initData();
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
        findViewById(R.id.ll_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
    }


    @Override
    public int getLayout() {
        return R.layout.activity_custom_service_contact_list;
    }

    protected void initData() {
        kCode = getIntent().getStringExtra("kCode");
        orgCode = getIntent().getStringExtra("orgCode");
        getContactList();
    }

    /**
     * 查所选人员的详细信息
     */
    private void getContactList() {
        Map<String, String> map = new HashMap<>();
        // Only kCode is sent, under the lower-case key "kcode".
        map.put("kcode", kCode);
        YtoNimApiSDK.registerIMContactListInfoResultCallBack(map,
                new YtoNimApiSDK.BizApiResultCallback() {
                    @Override
                    public void onFailure(String err) {
                        toast(err);
                    }

                    @Override
                    public void onSuccess(String params) {
                        // An empty reply ends quietly, with no toast and no change to the list; a
                        // reply that parses but holds zero contacts shows "暂无联系人" instead.
                        if (TextUtils.isEmpty(params)) {
                            return;
                        }
                        Gson gson = new Gson();
                        IMContactList infoList = gson.fromJson(params, IMContactList.class);
                        if (infoList != null && infoList.getContactList().size() > 0) {
                            contactListAdapter.setList(infoList.getContactList());
                        } else {
                            toast("暂无联系人");
                        }
                    }
                });
    }

    private void getOrgInfo(String orgCode){

    }

    protected void initView() {
        llBack = findViewById(R.id.ll_back);
        mContactListView = findViewById(R.id.rv_custom_service_contact_list);
        llBack.setOnClickListener(this);
        contactListAdapter = new CustomServiceContactListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mContactListView.setLayoutManager(layoutManager);
        mContactListView.setAdapter(contactListAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back row is the only click this screen handles.
        if (id == R.id.ll_back) {
            finish();
        }
    }


}
