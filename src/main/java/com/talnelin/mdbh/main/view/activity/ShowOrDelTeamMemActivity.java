/*
 * Shows a team's members and lets a team manager pick members to remove. The member list lives in
 * a static field filled by start, so the activity reads and edits that shared list rather than an
 * intent extra. A manager's own entry is taken out on open and kept in currentMem. When no team id
 * was passed, the selection is removed locally and the list, with the manager put back first, goes
 * to GroupChatCreateActivity. When an id was passed, the accounts are removed through the NIM team
 * service.
 */
package com.talnelin.mdbh.main.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.talnelin.mdbh.main.adapter.GroupListAdapter;
import com.talnelin.mdbh.main.entity.SelectGroupChatMemEntity;
import com.talnelin.mdbh.main.nim.DemoCache;
import com.talnelin.mdbh.main.util.ToastUtil;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowOrDelTeamMemActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Result keys used by makeIntent. The launch extras written by start use the separate keys
     * IS_TEAM_MANAGER and id.
     */
    private static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_ISADMIN = "EXTRA_ISADMIN";
    public static final String EXTRA_ISREMOVE = "EXTRA_ISREMOVE";
    private  static final String EXTRA_TID = "EXTRA_TID";
    private String mTeamId; //群id
    /**
     * Static so start can fill it before the activity exists. It is shared across instances and
     * outlives the activity, and the local removal path edits it in place.
     */
    private static List<SelectGroupChatMemEntity> mGrouList;//当前群的人员

    private LinearLayout ll_left;
    private ImageView iv_left;
    //文字
    private TextView tv_left;
    private TextView mTitle;
    private ImageView mIvRight;
    private TextView tv_right;

    private RecyclerView mRecyclerView;
    private GroupListAdapter mAdapter;
    private SelectGroupChatMemEntity currentMem;//自己本身
    private boolean isGroupManager;//是否是群管理员
    private boolean isLookGroupMemFlag = false;

    /**
     * Copies each entry with only its name and user code, so later edits never touch the caller's
     * objects. A null or empty list returns without launching anything.
     */
    public  static  void start(Context context,List<SelectGroupChatMemEntity> mlist, boolean isGroupManager,String teamId){
        if(mlist==null||mlist.size()==0){
            return;
        }
        mGrouList=new ArrayList<>();
        for (SelectGroupChatMemEntity entity : mlist){
            mGrouList.add(new SelectGroupChatMemEntity(entity.getUserName(),entity.getUserCode()));
        }
        Intent intent=new Intent(context,ShowOrDelTeamMemActivity.class);
        intent.putExtra("IS_TEAM_MANAGER",isGroupManager);
        intent.putExtra("id",teamId);
        context.startActivity(intent);
    }

    /**
     * Walks from the end and removes only the first match it meets, which is the last entry whose
     * code equals the signed-in account, keeping a copy in currentMem. For example, [A, Me, B]
     * becomes [A, B]. Any earlier duplicate of the account stays.
     */
    private void filterCurrentUser() {
        if (mGrouList != null && mGrouList.size() > 0) {
            int size = mGrouList.size();
            for (int i = size - 1; i >= 0; i--) {
                SelectGroupChatMemEntity entity = mGrouList.get(i);
                if (entity.getUserCode().equals(DemoCache.getAccount())) {
                    currentMem = new SelectGroupChatMemEntity(entity.getUserName(), entity.getUserCode());
                    mGrouList.remove(entity);
                    return;
                }
            }
        }
    }

    private void initRecyclerView() {

       LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new GroupListAdapter(this,isGroupManager);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter gets the same list object, so later edits to mGrouList followed by setList
        // show up in the rows.
        mAdapter.setList(mGrouList);
    }

    /**
     * Runs on every resume. Managers see a title that marks the screen as a delete screen.
     */
    public void initData() {
        if (isGroupManager) {
            mTitle.setText("删除群成员");
        } else {
            mTitle.setText("群成员");
        }
    }

    public void initView() {
        if (getIntent()!=null) {
            // Read before the views are bound because the filtering and the right-hand button
            // depend on it. A non-manager keeps their own entry in the list.
            isGroupManager = getIntent().getBooleanExtra("IS_TEAM_MANAGER", false);
            if (isGroupManager) {
                filterCurrentUser();
            }
            mTeamId = getIntent().getStringExtra("id");
        }
        ll_left = (LinearLayout) findViewById(com.talnelin.mdbh.main.R.id.ll_left);
        iv_left = (ImageView) findViewById(com.talnelin.mdbh.main.R.id.iv_left);
        tv_left = (TextView) findViewById(com.talnelin.mdbh.main.R.id.tv_left);
        tv_right = (TextView) findView(com.talnelin.mdbh.main.R.id.tv_right);
        mTitle = (TextView) findViewById(com.talnelin.mdbh.main.R.id.tv_title);
        mIvRight = (ImageView) findViewById(com.talnelin.mdbh.main.R.id.iv_right);

        mIvRight.setVisibility(View.GONE);
        // The right-hand delete text is made visible only for managers; otherwise it keeps its
        // layout visibility.
        if (isGroupManager) {
            tv_right.setVisibility(View.VISIBLE);
        }
        mRecyclerView = findViewById(com.talnelin.mdbh.main.R.id.group_list);
        initRecyclerView();
    }

    @Override
    public int getResLayoutId() {
        return com.talnelin.mdbh.main.R.layout.activity_group_show_del_layout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.talnelin.mdbh.main.R.id.tv_right) {
            List<SelectGroupChatMemEntity> list = mAdapter.getSelectList();
            if (list.size() == 0) {
                ToastUtil.single("请选择要删除的人员！");
            } else {
                List<SelectGroupChatMemEntity> removeList = mAdapter.getSelectList();
                int size = removeList.size();
                if (size > 0) {
                    // With no team id nothing is sent to the server; the edited list is handed to
                    // GroupChatCreateActivity and the screen closes.
                    if (TextUtils.isEmpty(mTeamId)) {
                        // removeAll matches entries through SelectGroupChatMemEntity's equals and
                        // edits the shared static list directly.
                        mGrouList.removeAll(removeList);
                        if (currentMem != null) {
                            // Puts the manager's own entry back at index 0 so the list handed on
                            // still includes them. For example, [A, B, C] minus B with currentMem
                            // Me becomes [Me, A, C].
                            mGrouList.add(0, currentMem);
                        }
                        GroupChatCreateActivity.setmGrouList(mGrouList,false);
                        finish();
                    } else {
                        // Only user codes are sent, in one batch call covering the whole
                        // selection.
                        ArrayList<String> data = new ArrayList<>();
                        for (SelectGroupChatMemEntity entity : removeList) {
                            data.add(entity.getUserCode());
                        }
                        removeMembers(data);
                    }
                }
            }
        } else if (v.getId() == com.talnelin.mdbh.main.R.id.ll_left)

        {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        if (currentMem == null && savedInstanceState != null
                && savedInstanceState.getString("CURRENT_MEM_CODE") != null) {
            // The static list was already filtered before recreation, so restore the saved entry.
            currentMem = new SelectGroupChatMemEntity(savedInstanceState.getString("CURRENT_MEM_NAME"),
                    savedInstanceState.getString("CURRENT_MEM_CODE"));
        }
        setOnClickListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the name and code are saved, matching what onCreate rebuilds after recreation.
        super.onSaveInstanceState(outState);
        if (currentMem != null) {
            outState.putString("CURRENT_MEM_NAME", currentMem.getUserName());
            outState.putString("CURRENT_MEM_CODE", currentMem.getUserCode());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void setOnClickListener() {
        tv_right.setOnClickListener(this);
        ll_left.setOnClickListener(this);
    }

    /**
     * Packs the team id, admin flag and remove flag into a RESULT_OK result. The result reaches
     * the caller only once this activity finishes.
     */
    private void makeIntent(String teamId, boolean isAdmin,boolean isRemove) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ID,teamId);
        intent.putExtra(EXTRA_ISADMIN,isAdmin);
        intent.putExtra(EXTRA_ISREMOVE,isRemove);
        setResult(Activity.RESULT_OK,intent);
    }

    /**
     * 删除群成员
     * @param member
     * @param position
     */
    private  void  removeMember(final SelectGroupChatMemEntity member, final  int position){

        DialogMaker.showProgressDialog(this,getString(R.string.empty));
        // Removes one member on the server. Every outcome dismisses the progress dialog before
        // anything else.
        NIMClient.getService(TeamService.class).removeMember(mTeamId,member.getUserCode()).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // contains and remove match by equals, so if the entry is already gone the list
                // and adapter stay as they are.
                if(mGrouList.contains(member)) {
                    mGrouList.remove(member);
                    mAdapter.setList(mGrouList);
                }
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToastLong(ShowOrDelTeamMemActivity.this,R.string.update_success);

            }

            @Override
            public void onFailed( int code) {
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToastLong(ShowOrDelTeamMemActivity.this,String.format(getString(R.string.update_failed), code));

            }

            @Override
            public void onException(Throwable exception) {
                // An exception only closes the progress dialog and shows no toast.
                DialogMaker.dismissProgressDialog();
            }
        });
    }

    /**
     * 批量删除群成员
     * @param accounts
     */

    private void removeMembers(ArrayList<String> accounts){

        DialogMaker.showProgressDialog(this,getString(R.string.empty));
        // On success the progress dialog closes, a toast confirms, and the screen finishes.
        NIMClient.getService(TeamService.class).removeMembers(mTeamId,accounts).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

                DialogMaker.dismissProgressDialog();
                ToastHelper.showToastLong(ShowOrDelTeamMemActivity.this,R.string.update_success);
                // Finishes without calling setResult or makeIntent.
                ShowOrDelTeamMemActivity.this.finish();
            }

            @Override
            public void onFailed(int code) {
                // On failure the shared list is left unchanged and the screen stays open; the
                // failure code is shown in the toast.
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToastLong(ShowOrDelTeamMemActivity.this,String.format(getString(R.string.update_failed), code));
            }

            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
            }
        });
    }
}
