/*
 * Lets the user choose where to forward a message, using one RecyclerView and three tabs. Tab 0
 * lists the bound k-code entries, tab 1 lists organization employees, and tab 2 lists teams.
 * initData loads all three sources up front but only caches them, and the k-code success callback
 * then opens tab 0. switchTab swaps the shared list's adapter and reloads a source only when its
 * cache is empty. Checked targets are stored in the static selection lists of
 * SelectRecentContactActivity, and the bottom view redraws from them. nextPage opens a follow-up
 * screen with request code 12, and its OK result is relayed back to this screen's caller.
 */
package com.talnelin.nim.view.activity.contact;

import android.app.Activity;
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimApiSDK;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.view.activity.contact.adapter.ContactListKCodeAdapter;
import com.talnelin.nim.view.activity.contact.adapter.OrganizeEmployeeContactListOfForwardMsgAdapter;
import com.talnelin.nim.view.activity.contact.adapter.TeamGroupAdapter;
import com.talnelin.nim.view.activity.contact.bean.CustomerCodeInfoList;
import com.talnelin.nim.view.activity.contact.widget.ForwardMsgBottomView;
import com.talnelin.nim.view.activity.search_chat.bean.IMEmployee;

import java.util.ArrayList;
import java.util.List;

public class MyImContactOfForwardMsgActivity extends BaseNimActivity implements View.OnClickListener {
    LinearLayout llBack, llNetStation, llOrganize, llMyTeam;
    RecyclerView mCustomerCodeInfoView;
    View bottomSelectLayout;
    TextView tvNetStation, tvNetStationLine, tvOrganize, tvOrganizeLine, tvTeam, tvTeamLine;
    AppCompatButton mInviteCommit;
    AppCompatTextView memberNum;
    LinearLayout llHint;
    AppCompatImageView ivHintIcon;
    AppCompatTextView ivHintText;
    /**
     * Employee cache filled by the employee callback; switchTab(1) fetches again only while it is
     * empty.
     */
    private List<IMEmployee> imContact = new ArrayList<>();
    /**
     * Replaced wholesale by queryTeamListBlock; a size of zero makes switchTab(2) query again.
     */
    private List<Team> teamList = new ArrayList<>();
    /**
     * Stays null until a non-empty k-code response is parsed; switchTab(0) shows the empty hint
     * while it is null or has no bound codes.
     */
    private CustomerCodeInfoList codeInfoList;
    private ContactListKCodeAdapter contactListKCodeAdapter;
    private OrganizeEmployeeContactListOfForwardMsgAdapter organizeEmployeeContactListAdapter;
    private TeamGroupAdapter teamGroupAdapter;
    private ForwardMsgBottomView forwardMsgBottomView;
    /**
     * Read from the "message" extra in initView and handed to the bottom view and to nextPage.
     */
    private IMMessage forwardMessage;

    //获取员工联系人列表
    private void getCustomerCodeInfo(boolean isVisibleList) {
        // The result arrives as a JSON array string that Gson parses into IMEmployee objects. An
        // empty string or an empty array leaves imContact unchanged, so any list loaded earlier
        // stays.
        YtoNimApiSDK.registerEmployeeInfoResultCallBack(new YtoNimApiSDK.BizApiResultCallback() {
            @Override
            public void onSuccess(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                Gson gson = new Gson();
                List<IMEmployee> appUsers = gson.fromJson(s, new TypeToken<List<IMEmployee>>() {
                }.getType());
                if (appUsers != null && appUsers.size() > 0) {
                    imContact.clear();
                    imContact.addAll(appUsers);
                    // false from initData only caches the data; true comes from switchTab(1) with
                    // an empty cache, so the list is shown once the data arrives.
                    if (isVisibleList) {
                        showLayout(false, 0, 0);
                        organizeEmployeeContactListAdapter.setList(imContact);
                    }
                }
            }

            @Override
            public void onFailure(String exception) {
                toast(exception);
            }
        });
    }

    //查询当前用户的k码、绑定企业的客服列表
    private void getCustomerKCodeInfo() {
        YtoNimApiSDK.registerCustomerCodeInfoResultCallBack(new YtoNimApiSDK.BizApiResultCallback() {
            @Override
            public void onSuccess(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                Gson gson = new Gson();
                codeInfoList = gson.fromJson(s, CustomerCodeInfoList.class);
                // Only a non-empty bound-code list reaches the adapter and selects tab 0;
                // otherwise the tabs are left as they are.
                if (codeInfoList != null && codeInfoList.getBindKCodes().size() > 0) {
                    contactListKCodeAdapter.setData(codeInfoList.getBindKCodes());
                    switchTab(0);
                }
            }

            @Override
            public void onFailure(String error) {
                toast(error);
            }
        });
    }

    private void queryTeamListBlock(boolean isVisibleList) {
        // The SDK's blocking team query runs on the calling thread and returns the whole list at
        // once.
        teamList = NIMClient.getService(TeamService.class).queryTeamListBlock();
        if (isVisibleList) {
            // When shown, zero teams swaps the list for the empty icon and the no_chat text.
            if (teamList.size() > 0) {
                showLayout(false, 0, 0);
                teamGroupAdapter.setList(teamList);
            } else {
                showLayout(true, R.mipmap.icon_empty, R.string.no_chat);
            }
        }

    }

    /**
     * The bottom view recounts the shared selection lists; the null check covers calls made before
     * initView creates it.
     */
    private void setTvSelectNum() {
        if (forwardMsgBottomView != null) {
            forwardMsgBottomView.bindDataToView();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_contact_of_forward_msg;
    }

    /**
     * The k-code fetch selects the first visible tab on success, while the employee and team loads
     * pass false so they only fill the caches.
     */
    protected void initData() {
        getCustomerKCodeInfo();
        getCustomerCodeInfo(false);
        queryTeamListBlock(false);
    }

    protected void initView() {
        mCustomerCodeInfoView = findViewById(R.id.rv_customer_code);
        llNetStation = findViewById(R.id.ll_net_station);
        tvNetStation = findViewById(R.id.tv_net_station);
        tvNetStationLine = findViewById(R.id.tv_net_station_line);
        llOrganize = findViewById(R.id.ll_organize);
        tvOrganize = findViewById(R.id.tv_organize);
        tvOrganizeLine = findViewById(R.id.tv_organize_line);
        llMyTeam = findViewById(R.id.ll_team);
        tvTeam = findViewById(R.id.tv_team);
        tvTeamLine = findViewById(R.id.tv_team_line);
        memberNum = findViewById(R.id.tv_select_num);
        mInviteCommit = findViewById(R.id.btn_select_commit);
        llHint = findViewById(R.id.ll_hint);
        ivHintIcon = findViewById(R.id.iv_hint_icon);
        ivHintText = findViewById(R.id.iv_hint_text);
        llBack = findViewById(R.id.ll_back);
        bottomSelectLayout = findViewById(R.id.ll_bottom_select);
        llNetStation.setOnClickListener(this);
        llOrganize.setOnClickListener(this);
        llMyTeam.setOnClickListener(this);
        llBack.setOnClickListener(this);
        // The message to forward travels as a Serializable extra under "message".
        forwardMessage = (IMMessage) getIntent().getSerializableExtra("message");
        contactListKCodeAdapter = new ContactListKCodeAdapter(this);
        mCustomerCodeInfoView.setAdapter(contactListKCodeAdapter);
        mCustomerCodeInfoView.setLayoutManager(new LinearLayoutManager(this));
        forwardMsgBottomView = new ForwardMsgBottomView(this, bottomSelectLayout, forwardMessage);
        organizeEmployeeContactListAdapter = new OrganizeEmployeeContactListOfForwardMsgAdapter(this);
        teamGroupAdapter = new TeamGroupAdapter(this);
        // Puts the team adapter into selection mode for picking forward targets.
        teamGroupAdapter.setSelectMode(true);
    }

    /**
     * Passes the chosen kCode and the same message on; request code 12 ties the answer to
     * onActivityResult.
     */
    public void nextPage(CustomerCodeInfoList.CustomerCodeInfo codeInfo) {
        Intent intent = new Intent(this, SelectedCustomerServiceListOfForwardMsgActivity.class);
        intent.putExtra("kCode", codeInfo.getkCode());
        intent.putExtra("message", forwardMessage);
        startActivityForResult(intent, 12);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // Only an OK result for code 12 is relayed: the returned intent goes to this screen's
        // caller unchanged and this screen closes, so the chain of screens unwinds. A cancel keeps
        // this screen open.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, dataIntent);
            finish();
        }
    }

    /**
     * With show true, the shared list is hidden and the hint shows the given drawable and string,
     * so iv and text must be valid resource ids. With show false, both ids are ignored.
     */
    private void showLayout(boolean show, int iv, int text) {
        if (show) {
            llHint.setVisibility(View.VISIBLE);
            mCustomerCodeInfoView.setVisibility(View.GONE);
            ivHintIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), iv));
            ivHintText.setText(getResources().getString(text));
        } else {
            llHint.setVisibility(View.GONE);
            mCustomerCodeInfoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each tab highlights its own label and underline and greys the other two. It clears the
     * shared RecyclerView's adapter before attaching its own, so rows bound by the previous tab's
     * adapter are dropped.
     */
    private void switchTab(int position) {
        if (position == 0) {
            tvNetStationLine.setVisibility(View.VISIBLE);
            tvNetStation.setTextColor(getResources().getColor(R.color.themColor));

            tvOrganizeLine.setVisibility(View.GONE);
            tvOrganize.setTextColor(getResources().getColor(R.color.textColorNormal));

            tvTeamLine.setVisibility(View.GONE);
            tvTeam.setTextColor(getResources().getColor(R.color.textColorNormal));

            mCustomerCodeInfoView.setAdapter(null);
            mCustomerCodeInfoView.setAdapter(contactListKCodeAdapter);
            if (codeInfoList != null) {
                contactListKCodeAdapter.setData(codeInfoList.getBindKCodes());
            }
            // For example, a failed or pending k-code fetch leaves codeInfoList null, so the
            // no_data_tip hint is shown instead of the list.
            if (codeInfoList == null || codeInfoList.getBindKCodes().size() <= 0) {
                showLayout(true, R.mipmap.icon_empty, R.string.no_data_tip);
            } else {
                showLayout(false, 0, 0);
            }
        } else if (position == 1) {
            mCustomerCodeInfoView.setAdapter(null);
            mCustomerCodeInfoView.setAdapter(organizeEmployeeContactListAdapter);
            // An empty cache starts a fetch with true so its callback shows the list. Until then,
            // the hint visibility is left as the previous tab set it.
            if (imContact.size() <= 0) {
                getCustomerCodeInfo(true);
            } else {
                showLayout(false, 0, 0);
                organizeEmployeeContactListAdapter.setList(imContact);
            }

            tvOrganizeLine.setVisibility(View.VISIBLE);
            tvOrganize.setTextColor(getResources().getColor(R.color.themColor));

            tvNetStationLine.setVisibility(View.GONE);
            tvNetStation.setTextColor(getResources().getColor(R.color.textColorNormal));

            tvTeamLine.setVisibility(View.GONE);
            tvTeam.setTextColor(getResources().getColor(R.color.textColorNormal));
        } else if (position == 2) {
            mCustomerCodeInfoView.setAdapter(null);
            mCustomerCodeInfoView.setAdapter(teamGroupAdapter);
            tvOrganizeLine.setVisibility(View.GONE);
            tvOrganize.setTextColor(getResources().getColor(R.color.textColorNormal));

            tvNetStationLine.setVisibility(View.GONE);
            tvNetStation.setTextColor(getResources().getColor(R.color.textColorNormal));

            tvTeamLine.setVisibility(View.VISIBLE);
            tvTeam.setTextColor(getResources().getColor(R.color.themColor));
            // Same on-demand pattern as tab 1: the team query runs again only when the cached list
            // is empty.
            if (teamList.size() <= 0) {
                queryTeamListBlock(true);
            } else {
                showLayout(false, 0, 0);
                teamGroupAdapter.setList(teamList);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.ll_net_station) {
            switchTab(0);
        } else if (id == R.id.ll_organize) {
            switchTab(1);
        } else if (id == R.id.ll_team) {
            switchTab(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the rows on return from another screen so their check states match the shared
        // selection lists.
        if (organizeEmployeeContactListAdapter != null) {
            organizeEmployeeContactListAdapter.notifyDataSetChanged();
        }
        if (teamGroupAdapter != null) {
            teamGroupAdapter.notifyDataSetChanged();
        }
        setTvSelectNum();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initView();
        initData();
    }

    /**
     * Team accounts go to selectTeamIds and every other session type goes to selectP2PIds. add
     * appends without looking for an existing entry, and remove drops the first match. The bottom
     * count is refreshed afterwards.
     */
    public void updateMultipleChoice(SessionTypeEnum type, boolean isChecked, String account) {
        if (isChecked) {
            if (type == SessionTypeEnum.Team) {
                SelectRecentContactActivity.selectTeamIds.add(account);
            } else {
                SelectRecentContactActivity.selectP2PIds.add(account);
            }
        } else {
            if (type == SessionTypeEnum.Team) {
                SelectRecentContactActivity.selectTeamIds.remove(account);
            } else {
                SelectRecentContactActivity.selectP2PIds.remove(account);
            }
        }
        setTvSelectNum();
    }
}
