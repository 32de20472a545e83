/*
 * Shows one team's managers and lets the user remove one or open a picker to add more. The team id
 * and a serialized GroupMembers snapshot arrive as intent extras, and the visible list is built
 * once from that snapshot, keeping managers other than the logged-in account. Every onResume and
 * every successful removal re-fetches the team's members through TeamDataCache into the members
 * snapshot. The adapter itself is not rebuilt by that fetch. The snapshot is passed on to
 * SelectAddGroupManagerActivity, and the new managers it returns are appended to the adapter in
 * onActivityResult.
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

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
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
import com.talnelin.mdbh.main.view.fragment.adapter.GroupManagerMemberListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupManagersMemberActivity extends BaseAppCompatActivity implements View.OnClickListener{


    private LinearLayout ll_left;
    private ImageView iv_left;
    private TextView tv_left;
    private TextView mTitle;
    private ImageView mIvRight;
    private TextView mTvRight;
    private RecyclerView mRecyclerView;
    private GroupManagerMemberListAdapter mAdapter;

    /**
     * Points at the list returned by members.getGroupMembers() once initRecyclerView has run with
     * a snapshot; removeManager takes entries out of it.
     */
    private List<SelectGroupChatMemEntity> mGrouList = new ArrayList<>();
    /**
     * All-member snapshot with a manager flag per entry; it feeds the first list build, the
     * add-button count check and the picker.
     */
    private GroupMembers members;
    private LinearLayout ll_add_manager;
    private String teamId;

    /**
     * The onActivityResult parameter has the same name, so the check there needs this. to reach
     * the field.
     */
    private int requestCode = 1;//添加群管理员的请求码

    @Override
    public int getResLayoutId() {
        return R.layout.activity_team_manager_members;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These extra keys match the ones SelectAddGroupManagerActivity reads, and members is
        // forwarded to it unchanged.
        teamId = getIntent().getStringExtra("teamId");
        members = (GroupMembers) getIntent().getSerializableExtra("groupMembers");
        initView();
    }

    @Override
    protected void onResume() {
        // Refreshing on each resume keeps the snapshot current after the picker closes, so the
        // next add check counts the new managers.
        getTeamMems();
        super.onResume();
    }

    private void getTeamMems() {
        TeamDataCache.getInstance().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                // A failed or empty fetch leaves the previous snapshot as it was.
                if (!success || result == null) return;
                List<SelectGroupChatMemEntity> list = new ArrayList<>();
                // Creates an empty snapshot when none came by intent, so later reads of members
                // have an object to use.
                if (members == null) members =  new GroupMembers();
                for (TeamMember mem : result){
                    String userName = UserInfoHelper.getUserName(mem.getAccount());
                    // Members whose name UserInfoHelper resolves to empty are dropped, so the
                    // snapshot can hold fewer entries than the team.
                    if (!TextUtils.isEmpty(userName)){
                        // The flag is true only for TeamMemberType.Manager; every other member
                        // type is stored as not a manager.
                        list.add(new SelectGroupChatMemEntity(userName,mem.getAccount()+"",mem.getType()== TeamMemberType.Manager));
                    }
                }
                members.setGroupMembers(list);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new GroupManagerMemberListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // Without an intent snapshot the list stays empty, because the later fetch fills members
        // but does not run this again.
        if (members != null){
            mGrouList = members.getGroupMembers();
            List<SelectGroupChatMemEntity> list = new ArrayList<>();
            for (SelectGroupChatMemEntity entity : mGrouList){
                // The own account is skipped, so the current user never shows up as a manager that
                // can be removed.
                if (entity.isManager() && !entity.getUserCode().equals(DemoCache.getAccount())){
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
        mTitle.setText("群管理员");
        mRecyclerView = findViewById(R.id.rv_managers);
        ll_add_manager = findViewById(R.id.ll_add_manager);
        ll_left.setOnClickListener(this::onClick);
        ll_add_manager.setOnClickListener(this::onClick);
        //初始化recyclerView
        initRecyclerView();
    }

    /**
     * Sends a one-account list to TeamService.removeManagers. On success the entry leaves
     * mGrouList and the adapter, and the snapshot is fetched again. On failure or exception only a
     * toast shows, and both lists stay unchanged.
     */
    public void removeManager(SelectGroupChatMemEntity mEntity){
        List<String> list = new ArrayList<>();
        list.add(mEntity.getUserCode());
        NIMClient.getService(TeamService.class)
                .removeManagers(teamId,list)
                .setCallback(new RequestCallback<List<TeamMember>>() {
                    @Override
                    public void onSuccess(List<TeamMember> param) {
                        if (mAdapter != null){
                            mGrouList.remove(mEntity);
                            mAdapter.removeItem(mEntity);
                        }
                        getTeamMems();
                    }

                    @Override
                    public void onFailed(int code) {
                        Toast.makeText(GroupManagersMemberActivity.this,"移除失败",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Toast.makeText(GroupManagersMemberActivity.this,"移除失败",Toast.LENGTH_LONG).show();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the picker launched with this request code that returned RESULT_OK; a
        // cancelled picker changes nothing.
        if (this.requestCode == requestCode && resultCode == RESULT_OK){

            if (data != null){
                // Re-fetches the snapshot first, so it is refreshed even if the returned extra
                // turns out to be unusable.
                getTeamMems();
                // SelectAddGroupManagerActivity.addManagers stores the promoted members under this
                // key.
                GroupMembers gms = (GroupMembers) data.getSerializableExtra("newsManagers");
                if (gms == null || gms.getGroupMembers() == null || mAdapter == null){
                    return;
                }
                List<SelectGroupChatMemEntity> groupMembers = gms.getGroupMembers();
                mAdapter.addData(groupMembers);
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_left){
            onBackPressed();
        }

        if (v.getId() == R.id.ll_add_manager){
            if (mAdapter != null){
                // The shown list leaves out the current user, hence the minus one: with 5 members
                // in the snapshot and 3 managers shown, 3 < 4 opens the picker, while 4 shown
                // gives the toast.
                if (mAdapter.getItemCount() < members.getGroupMembers().size() -1){
                    Intent intent = new Intent(this,SelectAddGroupManagerActivity.class);
                    intent.putExtra("teamId",teamId);
                    intent.putExtra("groupMembers",members);
                    startActivityForResult(intent,requestCode);
                }else {
                    Toast.makeText(this,"该群成员已全部是群管理员！",Toast.LENGTH_LONG).show();
                }

            }
        }
    }
}
