/*
 * Contact picker with two or three tabs that share one RecyclerViewEx: codes ("网点"), organisation
 * employees ("我的组织") and, unless "isSelectedCustomer" is set, group chats ("群聊"). switchTab swaps
 * the list's adapter and its empty-view hint for the chosen tab, and loads data the first time it
 * is needed. In select mode, accounts are toggled into selectedIds through inviteMembers and
 * returned to the caller under "RESULT_DATA". Picking a code either opens
 * SelectedCustomerServiceListActivity for a result that is passed straight back to this activity's
 * caller, or opens CustomServiceContactListActivity for browsing.
 */
package com.talnelin.nim.view.activity.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimApiSDK;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.view.activity.contact.adapter.ContactListKCodeAdapter;
import com.talnelin.nim.view.activity.contact.adapter.OrganizeEmployeeContactListAdapter;
import com.talnelin.nim.view.activity.contact.adapter.TeamGroupAdapter;
import com.talnelin.nim.view.activity.contact.bean.CustomerCodeInfoList;
import com.talnelin.nim.view.activity.search_chat.bean.IMEmployee;
import com.talnelin.nim.view.widget.RecyclerViewEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通用联想人页面
 */

public class MyImContactActivity extends BaseNimActivity implements View.OnClickListener {
    LinearLayout mLLHint;
    View mLLselectMember;
    AppCompatImageView mIvHintIcon;
    AppCompatTextView mIvHintText;
    AppCompatTextView mTvMemberNum;
    AppCompatButton mBtnInviteCommit;
    RecyclerViewEx mRvCustomerCodeInfo;
    TabLayout mTabLayout;
    TextView mTvTitle;

    /**
     * Read from the "isSelectedCustomer" extra in initView. When true, it hides the group tab,
     * shows the bottom selection bar on the employee tab and turns on the adapter's select mode.
     */
    private boolean isSelectedCustomer = false;
    private CustomerCodeInfoList kCodeInfoList;
    /**
     * Replaced in initData by the "disableAccounts" extra, which can be null, hence the null check
     * in switchTab. It is passed on to the employee adapter and to
     * SelectedCustomerServiceListActivity.
     */
    private ArrayList<String> disableAccounts = new ArrayList<>();
    private ContactListKCodeAdapter contactListKCodeAdapter;
    private OrganizeEmployeeContactListAdapter organizeEmployeeContactListAdapter;
    private TeamGroupAdapter teamGroupAdapter;
    /**
     * Cache of the last employee reply. switchTab fetches only while it is empty, and each
     * successful non-empty reply replaces its contents in place.
     */
    private List<IMEmployee> imContact = new ArrayList<>();
    /**
     * Filled by queryTeamListBlock, which replaces the reference with whatever TeamService
     * returns, possibly null.
     */
    private List<Team> teamList = new ArrayList<>();

    public final static int REQUEST_CODE_NORMAL = 1;
    /**
     * Accounts picked on the employee tab; each account appears at most once because inviteMembers
     * toggles it.
     */
    public ArrayList<String> selectedIds = new ArrayList<>();

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initView();
        initData();

        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
        findViewById(R.id.ll_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        AppCompatTextView textView = (AppCompatTextView) findViewById(R.id.tv_select_num);
        textView.setTextColor(YtoNimCache.getThemeColor());
        AppCompatButton btnSelectCommit = (AppCompatButton) findViewById(R.id.btn_select_commit);
        btnSelectCommit.setBackgroundColor(YtoNimCache.getThemeColor());
    }


    @Override
    public int getLayout() {
        return R.layout.activity_contact;
    }

    public ArrayList<String> getSelectedIds() {
        return selectedIds;
    }


    protected void initData() {
        // Codes are fetched and shown at once. Employees and groups are loaded with false, so
        // their data is cached but not shown until their tab is opened. disableAccounts is read
        // last, after initView has already shown tab 0, which does not use it.
        getCustomerKCodeInfo();
        getCustomerCodeEmployeeInfo(false);
        queryTeamListBlock(false);
        disableAccounts = getIntent().getStringArrayListExtra("disableAccounts");
    }

    protected void initView() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        mTvTitle = findViewById(R.id.tv_title);
        mLLHint = findViewById(R.id.ll_hint);
        mIvHintIcon = findViewById(R.id.iv_hint_icon);
        mIvHintText = findViewById(R.id.iv_hint_text);
        mLLselectMember = findViewById(R.id.ll_bottom_select);
        mTvMemberNum = findViewById(R.id.tv_select_num);
        // The count label starts at zero and is rewritten by inviteMembers.
        mTvMemberNum.setText("(0)人");
        mBtnInviteCommit = findViewById(R.id.btn_select_commit);
        mBtnInviteCommit.setOnClickListener(this);

        mTabLayout = findViewById(R.id.tab_layout);

        isSelectedCustomer = getIntent().getBooleanExtra("isSelectedCustomer", false);

        List<String> strings;
        if (isSelectedCustomer) {
            strings = Arrays.asList("网点", "我的组织");
        } else {
            strings = Arrays.asList("网点", "我的组织", "群聊");
        }
        for (String string : strings) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setText(string);
            mTabLayout.addTab(tab);
        }

        // The listener is added after the tabs, so the automatic selection of the first added tab
        // does not reach it.
        mTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting reloads the tab. This is also the path taken by the select() call
                // below, because tab 0 is already selected.
                switchTab(tab.getPosition());
            }
        });

        mRvCustomerCodeInfo = findViewById(R.id.rv_customer_code);
        mRvCustomerCodeInfo.setEmptyView(mLLHint);

        contactListKCodeAdapter = new ContactListKCodeAdapter(this);
        mRvCustomerCodeInfo.setLayoutManager(new LinearLayoutManager(this));
        mRvCustomerCodeInfo.setAdapter(contactListKCodeAdapter);


        organizeEmployeeContactListAdapter = new OrganizeEmployeeContactListAdapter(this);
        // Each setAdapter replaces the previous one; switchTab decides which adapter stays on the
        // list.
        mRvCustomerCodeInfo.setAdapter(organizeEmployeeContactListAdapter);

        teamGroupAdapter = new TeamGroupAdapter(this, teamList);
        mRvCustomerCodeInfo.setAdapter(teamGroupAdapter);

        // Tab 0 is already selected, so this fires onTabReselected and therefore switchTab(0),
        // which puts the code adapter back on the list.
        mTabLayout.getTabAt(0).select();
    }


    /**
     * 添加成员，刷新页面
     *
     * @param account
     */
    public void inviteMembers(String account) {
        // Toggles the account. With selectedIds ["a"], calling with "a" empties it and the label
        // reads "(0)人"; calling with "b" gives ["a","b"] and "(2)人". The employee adapter is
        // handed the same list after every change.
        if (selectedIds.contains(account)) {
            selectedIds.remove(account);
        } else {
            selectedIds.add(account);
        }
        mTvMemberNum.setText("(" + selectedIds.size() + ")人");
        if (organizeEmployeeContactListAdapter != null) {
            organizeEmployeeContactListAdapter.setSelectedIDs(selectedIds);
        }
    }


    private void getCustomerKCodeInfo() {
        YtoNimApiSDK.registerCustomerCodeInfoResultCallBack(new YtoNimApiSDK.BizApiResultCallback() {
            @Override
            public void onFailure(String err) {
                toast(err);
            }

            @Override
            public void onSuccess(String params) {
                if (TextUtils.isEmpty(params)) {
                    return;
                }
                Gson gson = new Gson();
                kCodeInfoList = gson.fromJson(params, CustomerCodeInfoList.class);
                // Only a non-empty list of bound codes reaches the adapter; an empty reply or an
                // empty list leaves the code tab on its empty hint.
                if (kCodeInfoList != null && kCodeInfoList.getBindKCodes().size() > 0) {
                    contactListKCodeAdapter.setData(kCodeInfoList.getBindKCodes());
                }
            }
        });
    }

    /**
     * visibleList decides whether a successful reply is also pushed to the employee adapter; with
     * false the reply is only cached in imContact.
     */
    private void getCustomerCodeEmployeeInfo(boolean visibleList) {
        YtoNimApiSDK.registerEmployeeInfoResultCallBack(
                new YtoNimApiSDK.BizApiResultCallback() {
                    @Override
                    public void onFailure(String err) {
                        toast(err);
                    }

                    @Override
                    public void onSuccess(String params) {
                        if (TextUtils.isEmpty(params)) {
                            return;
                        }
                        Gson gson = new Gson();
                        List<IMEmployee> infoList = gson.fromJson(params,
                                new TypeToken<List<IMEmployee>>() {
                                }.getType());
                        // A null or empty reply leaves the old imContact untouched.
                        if (infoList != null && infoList.size() > 0) {
                            imContact.clear();
                            imContact.addAll(infoList);
                            if (visibleList) {
                                organizeEmployeeContactListAdapter.setList(imContact);
                                if (isSelectedCustomer) {
                                    organizeEmployeeContactListAdapter.setSelectMode(true);
                                } else {
                                    organizeEmployeeContactListAdapter.setSelectMode(false);
                                }
                            }
                        }
                    }
                });
    }

    private void queryTeamListBlock(boolean visibleList){
        // TeamService returns the list directly; visibleList decides whether it is also shown.
        teamList= NIMClient.getService(TeamService.class).queryTeamListBlock();
        if (visibleList&&teamList!=null&&teamList.size()>0){
            teamGroupAdapter.setList(teamList);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.btn_select_commit) {
            // Commit needs at least one pick; otherwise it shows a toast and the screen stays
            // open.
            if (selectedIds.size() <= 0) {
                toast("您还未选择好友");
                return;
            }

            Intent intent = new Intent();
            // The caller receives the picked accounts under "RESULT_DATA" with RESULT_OK.
            intent.putStringArrayListExtra("RESULT_DATA", selectedIds);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }


    private void switchTab(int index) {
        // The bottom selection bar is hidden first and shown again only on the employee tab in
        // select mode.
        mLLselectMember.setVisibility(View.GONE);
        if (index == 0) {
            mIvHintIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_empty));
            mIvHintText.setText(getResources().getString(R.string.no_data_tip));
            // The code tab shows whatever the early fetch in initData has already set on its
            // adapter.
            mRvCustomerCodeInfo.setAdapter(contactListKCodeAdapter);
        } else if (index == 1) {
            mIvHintIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_no_open));
            mIvHintText.setText(getResources().getString(R.string.no_yuangong_tip));
            mRvCustomerCodeInfo.setAdapter(organizeEmployeeContactListAdapter);

            // Refetches only while nothing is cached. setList below shows the current cache at
            // once, and when the reply arrives its callback sets the list again.
            if (imContact.size() <= 0) {
                getCustomerCodeEmployeeInfo(true);
            }
            if (isSelectedCustomer) {
                mLLselectMember.setVisibility(View.VISIBLE);
                if (disableAccounts != null) {
                    organizeEmployeeContactListAdapter.setDisableAccounts(disableAccounts);
                }
                organizeEmployeeContactListAdapter.setSelectMode(true);
            } else {
                organizeEmployeeContactListAdapter.setSelectMode(false);
                mLLselectMember.setVisibility(View.GONE);
            }
            organizeEmployeeContactListAdapter.setList(imContact);
        } else if (index == 2) {
            mIvHintIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_no_open));
            mIvHintText.setText(getResources().getString(R.string.no_chat));
            mRvCustomerCodeInfo.setAdapter(teamGroupAdapter);
            // Uses the list loaded in initData if it has entries; otherwise it queries again with
            // visibleList true.
            if (teamList!=null&&teamList.size()>0){
                teamGroupAdapter.setList(teamList);
            }else {
                queryTeamListBlock(true);
            }
        }
    }

    /**
     * In select mode, the chosen code opens a picker started for a result, carrying the disabled
     * accounts. Otherwise it opens the plain contact list with the code and the org code.
     */
    public void nextPage(CustomerCodeInfoList.CustomerCodeInfo info) {
        if (isSelectedCustomer) {
            Intent intent = new Intent(this, SelectedCustomerServiceListActivity.class);
            intent.putExtra("kCode", info.getkCode());
            intent.putStringArrayListExtra("disableAccounts", disableAccounts);
            startActivityForResult(intent, REQUEST_CODE_NORMAL);
        } else {
            Intent intent = new Intent(this, CustomServiceContactListActivity.class);
            intent.putExtra("kCode", info.getkCode());
            intent.putExtra("orgCode", info.getOrgCode());
            startActivity(intent);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_NORMAL:
                if (resultCode == Activity.RESULT_OK) {
                    // A successful pick from SelectedCustomerServiceListActivity is passed
                    // unchanged to this activity's caller and this screen closes too; any other
                    // result code keeps it open.
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    /**
     * Starts the screen without extras, so isSelectedCustomer is false and all three tabs appear.
     */
    public static final void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyImContactActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
