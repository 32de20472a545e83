/*
 * Lets the team owner pick another member to take over the team. The team id and a serialized
 * GroupMembers arrive as extras, and every member except the signed-in account is listed. A
 * confirmation dialog then leads to the NIM transferTeam call. On success the screen returns
 * result code 32 and closes, and TeamManageActivity passes that code on to its own caller. On
 * failure a toast appears and the screen stays open.
 */
package com.talnelin.mdbh.main.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.entity.GroupMembers;
import com.talnelin.mdbh.main.entity.SelectGroupChatMemEntity;
import com.talnelin.mdbh.main.nim.DemoCache;
import com.talnelin.mdbh.main.util.SizeUtil;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;
import com.talnelin.mdbh.main.view.fragment.adapter.SelectNewsGroupListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectNewsGroupMemberActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private String teamId; //群id
    private GroupMembers members;//当前群的人员

    private SelectNewsGroupListAdapter mAdapter;
    /**
     * Replaced by the list held in members, so this empty list only stays when no members extra
     * was passed.
     */
    private List<SelectGroupChatMemEntity> mGrouList = new ArrayList<>();
    private LinearLayout ll_left;
    private ImageView iv_left;
    private TextView tv_left;
    private TextView mTitle;
    private ImageView mIvRight;
    private TextView mTvRight;
    private RecyclerView mRecyclerView;

    private void initRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new SelectNewsGroupListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // With no members extra the adapter is never given a list, so there is nobody to pick.
        if (members != null){
            mGrouList = members.getGroupMembers();
            List<SelectGroupChatMemEntity> mGs = new ArrayList<>();
            for (SelectGroupChatMemEntity mGr : mGrouList) {
                // Drops the signed-in account so owners cannot pick themselves. For example,
                // members A, B and C with C signed in leaves A and B in the adapter.
                if (!mGr.getUserCode().equals(DemoCache.getAccount()))
                    mGs.add(mGr);
            }
            mAdapter.setList(mGs);
        }

    }

    private void initView() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvRight = (TextView) findViewById(R.id.tv_right);

        mIvRight.setVisibility(View.GONE);
        mTitle.setText("选择新群主");
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_group_member);
        initRecyclerView();

        ll_left.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_select_news_group;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ll_left) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Both extras must be read before initView, because initRecyclerView uses members straight
        // away.
        teamId = getIntent().getStringExtra("teamId");
        members = (GroupMembers) getIntent().getSerializableExtra("groupMembers");
        initView();
    }

    private void transferGroup(SelectGroupChatMemEntity entity) {
        // false is passed as the SDK's quit flag, so the previous owner stays in the team as a
        // member.
        NIMClient.getService(TeamService.class).transferTeam(teamId, entity.getUserCode(), false)
                .setCallback(new RequestCallback<List<TeamMember>>() {
                    @Override
                    public void onSuccess(List<TeamMember> param) {
                        // Result code 32 is the value TeamManageActivity checks before closing
                        // itself in turn.
                        setResult(32);
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        Toast.makeText(SelectNewsGroupMemberActivity.this, "转让失败！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Toast.makeText(SelectNewsGroupMemberActivity.this, "转让失败！", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Builds the confirmation dialog for one candidate. Only the OK button starts the transfer,
     * and it dismisses the dialog first; Cancel or a touch outside just closes it.
     */
    public void showConfirmTransferGroupDialog(SelectGroupChatMemEntity entity) {
        // show() on the builder creates the window first, so setContentView can replace its
        // content with the custom layout. The dialog is shown again at the end, after the window
        // has been sized.
        Dialog mdialog = new AlertDialog.Builder(this, R.style.DialogTheme).show();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_transfer_group, null);
        mdialog.setContentView(view);
        mdialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = mdialog.getWindow();
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        // Width is the screen width in dp minus 60, converted back to px, which leaves 30 dp each
        // side when centred. For a 360 dp screen the dialog is 300 dp wide. This overrides the
        // MATCH_PARENT width set above.
        lp.width = SizeUtil.dip2px(this, SizeUtil.px2dip(this, SizeUtil.getScreenWidth(this)) - 60);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
        // Clears FLAG_ALT_FOCUSABLE_IM, which AlertDialog may set, so the input method can work
        // with this window.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        tv_title.setText("确定选择 " + entity.getUserName() + " 为新群主，你将自动放弃群主身份。");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
                transferGroup(entity);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        mdialog.show();
    }
}
