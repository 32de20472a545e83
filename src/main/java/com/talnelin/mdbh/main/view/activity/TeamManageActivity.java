/*
 * Team management menu that leads to owner transfer and to the managers screen. The member list is
 * fetched from TeamDataCache on every resume and kept in members, which both menu entries pass on
 * as an extra. Until the first fetch completes, that field is null. Both child screens are started
 * with request code 112. A returned result code 32 makes this screen return 32 and close as well.
 */
package com.talnelin.mdbh.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.entity.GroupMembers;
import com.talnelin.mdbh.main.entity.SelectGroupChatMemEntity;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class TeamManageActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private LinearLayout ll_left;
    private LinearLayout ll_team_manager;
    private LinearLayout ll_team_manager_member;
    //文字
    private TextView mTitle;
    private  String teamId;
    /**
     * Sent with both child launches; onActivityResult compares against the literal 112 instead of
     * this field.
     */
    private  int requestCode = 112;
    private GroupMembers members;//当前群的人员

    private  void  getTeamMems(){

        // The callback fills members asynchronously. A tap that arrives before it finishes sends
        // the earlier list, or null on first open.
        TeamDataCache.getInstance().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                if (!success || result == null) return;
                List<SelectGroupChatMemEntity> downListMems = new ArrayList<>();
                members = new GroupMembers();
                // A failed fetch returns early above, so the previous member list is kept.
                for (TeamMember member : result) {
                    String userName = UserInfoHelper.getUserName(member.getAccount());
                    // Members with no display name are left out of the list passed on.
                    if (TextUtils.isEmpty(userName)) continue;
                    // The boolean marks team managers by member type, so owners and ordinary
                    // members get false.
                    SelectGroupChatMemEntity mGroup = new SelectGroupChatMemEntity(userName, member.getAccount() + "",member.getType()== TeamMemberType.Manager);
                    downListMems.add(mGroup);
                }
                members.setGroupMembers(downListMems);
            }
        });
    }

    private void ininView() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        mTitle = (TextView) findViewById(R.id.tv_title);

        mTitle.setText("群管理");

        ll_team_manager = (LinearLayout) findViewById(R.id.ll_team_manager);
        ll_team_manager_member = (LinearLayout) findViewById(R.id.ll_team_manager_member);

        ll_left.setOnClickListener(this);
        ll_team_manager.setOnClickListener(this);
        ll_team_manager_member.setOnClickListener(this);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_team_manager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
     // Result 32 is what SelectNewsGroupMemberActivity returns after a successful transfer, and
     // this screen passes the same code up. The requestCode here is the parameter, which shadows
     // the field.
     if (requestCode ==112){
         if (resultCode ==32){
             setResult(32);
             finish();
         }
     }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ll_left) {
            onBackPressed();
        }
        if (v.getId() == R.id.ll_team_manager) {
            Intent intent = new Intent(this, SelectNewsGroupMemberActivity.class);
            intent.putExtra("teamId",teamId);
            intent.putExtra("groupMembers",members);
            startActivityForResult(intent,requestCode);
        }
        if (v.getId() == R.id.ll_team_manager_member) {
            Intent intent = new Intent(this, GroupManagersMemberActivity.class);
            intent.putExtra("teamId",teamId);
            intent.putExtra("groupMembers",members);
            startActivityForResult(intent,requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       ininView();
        // teamId is read after the views are bound; it is first needed in onResume and in the
        // click handlers.
        teamId = getIntent().getStringExtra("teamId");

    }

    @Override
    protected void onResume() {
        // Refetches on each resume so members reflects changes made in the child screens.
        getTeamMems();
        super.onResume();
    }
}
