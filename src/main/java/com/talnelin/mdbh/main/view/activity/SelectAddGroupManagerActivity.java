/*
 * Lets the user choose team members to promote to manager. It reads the same teamId and
 * GroupMembers extras as GroupManagersMemberActivity and lists members that are neither the
 * logged-in account nor flagged as managers. Confirm collects the selected accounts from the
 * adapter and sends them in one addManagers call. On success the returned members are packed under
 * "newsManagers" as a RESULT_OK result and the screen closes. On failure a toast shows and the
 * screen stays open.
 */
package com.talnelin.mdbh.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.entity.GroupMembers;
import com.talnelin.mdbh.main.entity.SelectGroupChatMemEntity;
import com.talnelin.mdbh.main.nim.DemoCache;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;
import com.talnelin.mdbh.main.view.fragment.adapter.SelectAddGroupManagerListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectAddGroupManagerActivity extends BaseAppCompatActivity implements View.OnClickListener{


    private LinearLayout ll_left;
    private ImageView iv_left;
    private TextView tv_left;
    private TextView mTitle;
    private ImageView mIvRight;
    private TextView mTvRight;
    private TextView tv_select_num;
    private TextView tv_confirm;
    private RecyclerView mRecyclerView;
    private SelectAddGroupManagerListAdapter mAdapter;

    /**
     * Points at the snapshot's member list once initRecyclerView has run with a snapshot.
     */
    private List<SelectGroupChatMemEntity> mGrouList = new ArrayList<>();
    private GroupMembers members;
    private String teamId;

    @Override
    public int getResLayoutId() {
        return R.layout.activity_add_group_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teamId = getIntent().getStringExtra("teamId");
        members = (GroupMembers) getIntent().getSerializableExtra("groupMembers");
        initView();
    }


    private void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new SelectAddGroupManagerListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        // Without a snapshot the adapter gets no list and nothing can be selected.
        if (members != null){
            mGrouList = members.getGroupMembers();
            List<SelectGroupChatMemEntity> list = new ArrayList<>();
            for (SelectGroupChatMemEntity entity : mGrouList){
                // Leaves out the current user and anyone already flagged as a manager, so only
                // members who can still be promoted are offered.
                if (!entity.getUserCode().equals(DemoCache.getAccount()) && !entity.isManager()){
                    list.add(entity);
                }
            }
            mAdapter.setList(list);
        }
    }


    private void initView() {
        ll_left = findViewById(R.id.ll_left);
        iv_left = findViewById(R.id.iv_left);
        tv_left = findViewById(R.id.tv_left);
        mTitle = findViewById(R.id.tv_title);
        mIvRight = findViewById(R.id.iv_right);
        mTvRight = findViewById(R.id.tv_right);
        mIvRight.setVisibility(View.GONE);
        mTitle.setText("添加群管理员");
        tv_select_num = findViewById(R.id.tv_select_num);
        tv_confirm = findViewById(R.id.tv_confirm);
        mRecyclerView = findViewById(R.id.rv_group_member);
        //初始化recyclerView
        initRecyclerView();
        
        ll_left.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    /**
     * Writes the count into the label; for 2 it shows "已选择2人".
     */
    public void updateSelectNum(int num){
        tv_select_num.setText("已选择"+num+"人");
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_left){
            onBackPressed();
        }
        if (v.getId() == R.id.tv_confirm){
            if (mAdapter != null){
                // An empty selection sends no request and only shows a toast.
                if (mAdapter.getSelectList().size() > 0){
                    List<String> list = new ArrayList<>();
                    for (SelectGroupChatMemEntity entity: mAdapter.getSelectList()){
                        list.add(entity.getUserCode());
                    }
                    addManagers(list);
                }else {
                    Toast.makeText(this,"至少选择一个新管理员！",Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    /**
     * Sends every selected account in a single TeamService.addManagers request, so the whole
     * selection succeeds or fails together as far as this callback reports.
     */
    private void addManagers(List<String> list) {

        NIMClient.getService(TeamService.class)
                .addManagers(teamId,list)
                .setCallback(new RequestCallback<List<TeamMember>>() {
                    @Override
                    public void onSuccess(List<TeamMember> param) {
                        Toast.makeText(SelectAddGroupManagerActivity.this,"添加成功！",Toast.LENGTH_LONG).show();
                        List<SelectGroupChatMemEntity> list = new ArrayList<>();
                        // A new local snapshot, separate from the members field, that holds only
                        // the promoted members.
                        GroupMembers members = new GroupMembers();
                        for (TeamMember mem : param){
                            String userName = UserInfoHelper.getUserName(mem.getAccount());
                            // Applies the same empty-name filter as the managers screen, so a
                            // promoted member whose name cannot be resolved is promoted on the
                            // server but left out of the returned list.
                            if (!TextUtils.isEmpty(userName)){
                                list.add(new SelectGroupChatMemEntity(userName,mem.getAccount()+"",mem.getType()== TeamMemberType.Manager));
                            }
                        }
                        members.setGroupMembers(list);
                        Intent intent = new Intent();
                        intent.putExtra("newsManagers",members);
                        // The result has to be set before onBackPressed closes the screen, or
                        // GroupManagersMemberActivity would not receive RESULT_OK and the new
                        // list.
                        setResult(RESULT_OK,intent);
                        onBackPressed();
                    }

                    @Override
                    public void onFailed(int code) {
                        // No result is set here, so leaving the screen after a failure returns
                        // RESULT_CANCELED and the caller ignores it.
                        Toast.makeText(SelectAddGroupManagerActivity.this,"添加群管理员失败！",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Toast.makeText(SelectAddGroupManagerActivity.this,"添加群管理员失败！",Toast.LENGTH_LONG).show();
                    }
                });

    }
}
