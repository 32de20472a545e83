/*
 * Shows and edits the settings of one NIM team chat: its name, the member avatars, the
 * do-not-disturb and pin-to-top switches, clearing history, and quitting or dismissing the team.
 * onCreate binds views and listeners once, while onResume reloads everything. The team id comes
 * from NimUIKit, and the Team is read from the team provider cache or fetched. updateTeamInfo then
 * stores it in mTeam and refreshes the header, the role flags and the avatar row. Two role flags
 * are shared: isTeamManager holds when the current account created the team, and isManager when
 * its member type is Manager.
 */
package com.talnelin.mdbh.main.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.media.imagepicker.Utils;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.talnelin.mdbh.main.entity.GroupMembers;
import com.talnelin.mdbh.main.entity.SelectGroupChatMemEntity;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl;
import com.talnelin.mdbh.main.model.data.source.remote.PushGroupTeamInfoRequstDto;
import com.talnelin.mdbh.main.nim.DemoCache;
import com.talnelin.mdbh.main.util.SoftKeyBoardListener;
import com.talnelin.mdbh.main.util.StringUtil;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;
import com.talnelin.mdbh.main.widget.SwitchView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, so every view registered in setOnClickListener goes
 * through one onClick that dispatches on the view id.
 */
public class GroupChatSetActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private LinearLayout ll_team_manager;
    private LinearLayout ll_left;
    private ImageView iv_left;
    private TextView tv_left;
    private TextView mTitle;

    private ImageView mIvRight;

    public EditText group_chat_name;
    private TextView mGroupNum;
    public Button mCreatBtn;

    public LinearLayout mGroupMemLayout;
    public LinearLayout mGroupShowAllMemlayout;
    private LinearLayout mClearMessageLayout;

    private SwitchView noDisturbStv;
    private SwitchView messageTopStv;

    private Team mTeam;

    public TextView mGroupNameTv;

    /**
     * Display list built from the team members in getTeamMems. It is null until the first member
     * callback and is replaced, not appended to, on each load.
     */
    private List<SelectGroupChatMemEntity> mGrouList;

    private List<String> memberAccounts;

    private String groupId;

    private String creator;

    /**
     * True only when the current account equals the team creator; judgeIsGroupManager sets it, and
     * onClick uses it to choose between dismissing and quitting.
     */
    private boolean isTeamManager = false;
    /**
     * Set from the current account's member type while members are loaded; together with
     * isTeamManager it decides whether the delete slot is added to the avatar row.
     */
    private boolean isManager=false;//是否为管理员

    /**
     * 转让群回调标识的常量值
     */
    public static final int TRANSFER_GROUP_RESULT_CODE = 32;
    public static final int TEAM_ADD_MANAGER_RESULT_CODE = 48;


    /**
     * Request code used to open TeamManageActivity. onActivityResult compares against this field
     * through this.requestCode, because its parameter of the same name shadows it.
     */
    private int requestCode = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setOnClickListener();
    }

    /**
     * 判断是否是群主
     */
    private void judgeIsGroupManager() {
        // Creator check by account string; the button label, its colors and isTeamManager are all
        // set from this one comparison on each team load.
        if (mTeam.getCreator().equals(DemoCache.getAccount())) {
            isTeamManager = true;
            mCreatBtn.setText("解散群聊");
            mCreatBtn.setBackgroundResource(com.talnelin.mdbh.main.R.drawable.bg_stroke_red_radius5);
            mCreatBtn.setTextColor(getResources().getColor(com.talnelin.mdbh.main.R.color.red));
        } else {
            isTeamManager = false;
            mCreatBtn.setText("退出群聊");
            mCreatBtn.setBackgroundResource(com.talnelin.mdbh.main.R.drawable.bg_stroke_blue_radius5);
            mCreatBtn.setTextColor(getResources().getColor(com.talnelin.mdbh.main.R.color.blue));
        }

        // The team-manage entry is shown only to the creator of an Advanced team; in every other
        // case it is hidden.
        if(isTeamManager&&mTeam!=null&&mTeam.getType()== TeamTypeEnum.Advanced){
            ll_team_manager.setVisibility(View.VISIBLE);
        }else {
            ll_team_manager.setVisibility(View.GONE);
        }

    }

    private void saveTeamProperty() {
        // Sends the name field's current text, which saveTeamNameAftHideKeyboard has already run
        // through StringUtil.delBegaiAndEdnSpace, as the team's new name.
        NIMClient.getService(TeamService.class).updateTeam(mTeam.getId(), TeamFieldEnum.Name, group_chat_name.getText().toString()).setCallback(new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void param) {
                ToastHelper.showToast(GroupChatSetActivity.this, R.string.update_success);
                //通知其他其他修改群名称
                if (mTeam.getType() == TeamTypeEnum.Advanced) {
                    String teamName = group_chat_name.getText().toString().trim();
                    // Only Advanced teams pass the trimmed name on with the MODIFY status; other
                    // team types stop after the toast.
                    pushAdvancedTeamInfo(mTeam, PushGroupTeamInfoRequstDto.OptStatus.MODIFY.getValue(), teamName);
                }

            }

            @Override
            public void onFailed(int code) {
                // Code 802 is reported as missing permission; any other code is formatted into the
                // update_failed string, for example "code 500" would appear in that message.
                if (code == 802) {
                    ToastHelper.showToast(GroupChatSetActivity.this, R.string.no_permission);
                } else {
                    ToastHelper.showToast(GroupChatSetActivity.this, String.format(getString(R.string.update_failed), code));
                }
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * 设置群名
     */
    private void setGroupName() {
        group_chat_name.setText(mTeam.getName());
        // Puts the cursor after the last character so editing continues at the end of the loaded
        // name.
        group_chat_name.setSelection(mTeam.getName().length());
    }

    /**
     * 设置标题头上显示的群名字和群人数
     */
    private void setTtileTeamNum() {
        mTitle.setText("群设置");
        mGroupNameTv.setText(mTeam.getName());
        judgeIsGroupManager();
        setGroupName();
        // Provisional count taken from the Team object; dynamicsShowGroupMem overwrites it with
        // the size of the filtered member list once members arrive.
        mGroupNum.setText(mTeam.getMemberCount() + "");
    }

    /**
     * 动态添加群成员名字以及添加、删除成员按钮
     */
    private void dynamicAddView() {
        // One LayoutParams instance is shared by every child. Each slot is 50dp wide with a 10dp
        // right margin, which is the 60dp step used below to count how many slots fit.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dip2px(50),
                ScreenUtil.dip2px(50));
        int total = mGrouList.size();
        // Slot capacity is the screen width divided by 60dp. For example, if the width is 1080
        // pixels and dip2px(60) gives 180, six slots fit.
        int totalCount = ScreenUtil.getDisplayWidth() / ScreenUtil.dip2px(60);
        // Two extra slots are reserved for the add and delete buttons. With six slots and 10
        // members, totalCount stays 6, so four avatars are shown. With 2 members, totalCount
        // becomes 4: two avatars plus both buttons.
        totalCount = total + 2 > totalCount ? totalCount : total + 2;
        for (int i = 0; i < totalCount; i++) {
            // All slots before the last two show avatars, so mGrouList.get(i) stays within the
            // list because totalCount never exceeds its size plus two.
            if (i < totalCount - 2) {
                SelectGroupChatMemEntity selectGroupChatMemEntity = mGrouList.get(i);
                TextView view = new TextView(this);
                params.setMargins(0, 0, ScreenUtil.dip2px(10), 0);
                view.setLayoutParams(params);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(getResources().getColor(com.talnelin.mdbh.main.R.color.white));
                view.setBackgroundResource(com.talnelin.mdbh.main.R.drawable.im_circle_view_shape_70);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                view.setText(Utils.getLast2Name(selectGroupChatMemEntity.getUserName()));
                // The index matches the child count because the layout was emptied in
                // dynamicsShowGroupMem before this loop.
                mGroupMemLayout.addView(view, i, params);
            } else if (i == totalCount - 2) {
                ImageView view = new ImageView(this);
                params.setMargins(0, 0, ScreenUtil.dip2px(10), 0);
                view.setLayoutParams(params);
                view.setBackgroundResource(com.talnelin.mdbh.main.R.drawable.icon_add);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startSearchMemActivity();
                    }
                });
                mGroupMemLayout.addView(view, i, params);
            } else if (isTeamManager || isManager) {
                ImageView view = new ImageView(this);
                params.setMargins(0, 0, ScreenUtil.dip2px(10), 0);
                view.setLayoutParams(params);
                view.setBackgroundResource(com.talnelin.mdbh.main.R.drawable.icon_big_delate);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSelectMemListPage(true);
                    }
                });
                mGroupMemLayout.addView(view, i, params);
            }

        }
    }

    /**
     * 动态显示群成员
     */
    private void dynamicsShowGroupMem() {
        // Clearing first keeps repeated loads from onResume from stacking duplicate avatars.
        if (mGroupMemLayout.getChildCount() > 0) {
            mGroupMemLayout.removeAllViews();
        }
        if (mGrouList != null && mGrouList.size() > 0) {
            // This count includes only members whose user name was non-empty in getTeamMems, so it
            // can differ from the team's own member count.
            mGroupNum.setText(mGrouList.size() + "");
        } else {
            mGroupNum.setText("0");
        }
        dynamicAddView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because data loads here, the team and member list are read again after returning from
        // any page this activity starts.
        initData();
    }

    /**
     * 显示全部群成员页面
     *
     * @param isGoToDel true是跳转至删除页面，false是去掉至显示页面
     */
    private void toSelectMemListPage(boolean isGoToDel) {
        // Hands over the current member list and team id; isGoToDel picks the delete mode of the
        // member page.
        ShowOrDelTeamMemActivity.start(GroupChatSetActivity.this, mGrouList, isGoToDel,mTeam.getId());
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == com.talnelin.mdbh.main.R.id.create_group_btn) {
            // The creator dismisses the whole team, while any other member only leaves it.
            if (!isTeamManager) {
                quitTeam();
            } else {
                dismissTeam();
            }

        } else if (view.getId() == com.talnelin.mdbh.main.R.id.show_all_group_mem_layout) {
            toSelectMemListPage(false);

        } else if (view.getId() == com.talnelin.mdbh.main.R.id.ll_left) {
            finish();

        } else if (view.getId() == com.talnelin.mdbh.main.R.id.clear_team_message_layout) {
            showClearMessageNote();

        }else if(view.getId() == com.talnelin.mdbh.main.R.id.ll_team_manager){

            GroupMembers groupMembers = new GroupMembers();
            // The member list is wrapped in GroupMembers so it travels as a single intent extra.
            groupMembers.setGroupMembers(mGrouList);
            Intent intent = new Intent(this,TeamManageActivity.class);
            intent.putExtra("teamId",mTeam.getId());
            intent.putExtra("groupMembers",groupMembers);
            startActivityForResult(intent, requestCode);

        }

    }

    private void startSearchMemActivity() {
        Intent intent = new Intent(this, BridgeWebViewActivity.class);
        intent.putExtra("IS_NEED_SET_RESULT", true);
        intent.putExtra("id", mTeam.getId());
        // Opened with request code 9, which onActivityResult ignores; any added members appear
        // through the reload in onResume.
        intent.putExtra("url", MDBHUrl.IM_SEARCH_USER_URL + "searchGroup");
        startActivityForResult(intent, 9);
    }

    @Override
    public int getResLayoutId() {
        return com.talnelin.mdbh.main.R.layout.activity_group_chat_set_layout;
    }

    public void initView() {
        mGroupNameTv = (TextView) findViewById(com.talnelin.mdbh.main.R.id.group_name);
        ll_team_manager = (LinearLayout) findViewById(com.talnelin.mdbh.main.R.id.ll_team_manager);
        mClearMessageLayout = (LinearLayout) findViewById(com.talnelin.mdbh.main.R.id.clear_team_message_layout);
        ll_left = (LinearLayout) findViewById(com.talnelin.mdbh.main.R.id.ll_left);
        iv_left = (ImageView) findViewById(com.talnelin.mdbh.main.R.id.iv_left);
        tv_left = (TextView) findViewById(com.talnelin.mdbh.main.R.id.tv_left);
        mTitle = (TextView) findViewById(com.talnelin.mdbh.main.R.id.tv_title);
        mIvRight = (ImageView) findViewById(com.talnelin.mdbh.main.R.id.iv_right);
        group_chat_name = (EditText) findViewById(com.talnelin.mdbh.main.R.id.group_chat_name);

        mGroupNum = (TextView) findViewById(com.talnelin.mdbh.main.R.id.group_num);
        mCreatBtn = (Button) findViewById(com.talnelin.mdbh.main.R.id.create_group_btn);
        mGroupMemLayout = (LinearLayout) findViewById(com.talnelin.mdbh.main.R.id.group_list_mem_layout);
        mGroupShowAllMemlayout = (LinearLayout) findViewById(com.talnelin.mdbh.main.R.id.show_all_group_mem_layout);

        noDisturbStv = (SwitchView) findViewById(com.talnelin.mdbh.main.R.id.switch_view_disturb);
        messageTopStv = (SwitchView) findViewById(com.talnelin.mdbh.main.R.id.switch_view_top_message);
    }

    public void initData() {
        // The team id is taken from NimUIKit, not from the intent. With an empty id nothing loads,
        // and the views keep their layout defaults.
        groupId = NimUIKit.getmGrouId();
        if (!TextUtils.isEmpty(groupId)) {
            loadTeamInfo();
        }
    }


    public void setOnClickListener() {
        ll_team_manager.setOnClickListener(this);
        mCreatBtn.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        mClearMessageLayout.setOnClickListener(this);
        mGroupShowAllMemlayout.setOnClickListener(this);
        // The disturb switch's on state means muted. Toggling to off requests All notifications,
        // toggling on requests Mute, and the switch is moved only in the success callback.
        noDisturbStv.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView switchView) {
                openOrCloseMesReminder(switchView, true);
            }

            @Override
            public void toggleToOn(SwitchView switchView) {

                openOrCloseMesReminder(switchView, false);
            }
        });

        // Unlike the disturb switch, the pin switch state is set right after the call, whatever
        // the outcome of the update.
        messageTopStv.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView switchView) {
                setCurrentContactToTop(false);
                switchView.setState(false);
            }

            @Override
            public void toggleToOn(SwitchView switchView) {
                setCurrentContactToTop(true);
                switchView.setState(true);
            }
        });

        // Starts unpinned, then reflects tag 1 of NimUIKit's current recent contact when one
        // exists.
        messageTopStv.setState(false);
        if(NimUIKit.getmCurrentRecentContact()!=null){
            messageTopStv.setState(CommonUtil.isTagSet(NimUIKit.getmCurrentRecentContact(), 1));
        }


        setKeyBoardListener();
    }

    //设置关键盘监听事件
    public void setKeyBoardListener() {
        new SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

                    @Override
                    public void keyBoardShow(int height) {

                    }

                    @Override
                    public void keyBoardHide(int height) {
                        // Every keyboard hide triggers a save attempt, even if the name was not
                        // changed.
                        saveTeamNameAftHideKeyboard();
                    }
                });
    }

    /**
     * 隐藏键盘提交群名字
     */
    private void saveTeamNameAftHideKeyboard() {
        // An empty field is refused with a toast and nothing is sent. The check runs before
        // trimming, so text made only of spaces passes and is sent after
        // StringUtil.delBegaiAndEdnSpace.
        if (TextUtils.isEmpty(group_chat_name.getText().toString())) {
            ToastHelper.showToast(GroupChatSetActivity.this, R.string.team_name_toast);
        } else {
            group_chat_name.setText(StringUtil.delBegaiAndEdnSpace(group_chat_name.getText().toString()));
            saveTeamProperty();
        }

    }

    /**
     * Pinning is stored as tag 1 on the team's recent contact. If no contact exists, pinning
     * creates an empty one with tag 1 and the current time; unpinning with no contact does
     * nothing.
     */
    public void setCurrentContactToTop(boolean isTop) {
        RecentContact r = NIMClient.getService(MsgService.class).queryRecentContact(mTeam.getId(), SessionTypeEnum.Team);
        if (isTop) {
            if (r == null) {
                NIMClient.getService(MsgService.class).createEmptyRecentContact(mTeam.getId(), SessionTypeEnum.Team, 1, System.currentTimeMillis(), true);
            } else {
                CommonUtil.addTag(r, 1);
                // updateRecentAndNotify stores the changed tag and lets observers of recent
                // contacts see the change.
                NIMClient.getService(MsgService.class).updateRecentAndNotify(r);
            }
        } else {
            if (r != null) {
                CommonUtil.removeTag(r, 1);
                NIMClient.getService(MsgService.class).updateRecentAndNotify(r);
            }
        }

    }


    /**
     * 退出群
     */
    private void quitTeam() {
        // The progress dialog is dismissed in all three callbacks, so it cannot stay open
        // whichever way the request ends.
        DialogMaker.showProgressDialog(this, getString(R.string.empty), true);
        NIMClient.getService(TeamService.class).quitTeam(mTeam.getId()).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        DialogMaker.dismissProgressDialog();

                        ToastHelper.showToast(GroupChatSetActivity.this, R.string.quit_normal_team_success);
                        // The caller can tell quit from dismiss by the RESULT_EXTRA_REASON extra;
                        // the recent contact is removed as well so the team disappears from the
                        // session list.
                        setResult(Activity.RESULT_OK, new Intent().putExtra("RESULT_EXTRA_REASON", "RESULT_EXTRA_REASON_QUIT"));
                        NIMClient.getService(MsgService.class).deleteRecentContact2(mTeam.getId(), SessionTypeEnum.Team);
                        GroupChatSetActivity.this.finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(GroupChatSetActivity.this, R.string.quit_normal_team_failed);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                    }
                }
        );
    }

    private void dismissTeam() {
        DialogMaker.showProgressDialog(this, getString(R.string.empty), true);
        NIMClient.getService(TeamService.class).dismissTeam(mTeam.getId()).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {

                        //通知其他其他用户解散群聊
                        if (mTeam.getType() == TeamTypeEnum.Advanced) {
                            // The DISMISS notice is sent before the dialog closes and before
                            // finish; other team types skip it.
                            pushAdvancedTeamInfo(mTeam, PushGroupTeamInfoRequstDto.OptStatus.DISMISS.getValue(), "");
                        }
                        DialogMaker.dismissProgressDialog();

                        // Sets RESULT_OK with the DISMISS reason before finishing, so the caller
                        // receives it.
                        setResult(Activity.RESULT_OK, new Intent().putExtra("RESULT_EXTRA_REASON", "RESULT_EXTRA_REASON_DISMISS"));
                        ToastHelper.showToast(GroupChatSetActivity.this, R.string.dismiss_team_success);
                        GroupChatSetActivity.this.finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(GroupChatSetActivity.this, R.string.dismiss_team_failed);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                    }
                }
        );
    }

    /**
     * Called only when fetching a team that is missing from the cache fails; the page closes
     * because every later step needs mTeam.
     */
    private void onGetTeamInfoFailed() {
        // 获取群信息失败，关闭页面
        ToastHelper.showToast(this, getString(R.string.normal_team_not_exist));
        finish();
    }

    private void loadTeamInfo() {
        groupId = NimUIKit.getmGrouId();
        if (!TextUtils.isEmpty(groupId)) {
            // The cached team is used first; the server fetch runs only on a cache miss.
            Team team = NimUIKit.getTeamProvider().getTeamById(groupId);
            if (team != null) {
                updateTeamInfo(team);
            } else {
                NimUIKit.getTeamProvider().fetchTeamById(groupId, new SimpleCallback<Team>() {

                    @Override
                    public void onResult(boolean success, Team result, int code) {
                        if (success && result != null) {
                            updateTeamInfo(result);
                        } else {
                            onGetTeamInfoFailed();
                        }
                    }
                });
            }
        }

    }


    /**
     * 更新群信息和刷新界面
     *
     * @param team
     */
    private void updateTeamInfo(final Team team) {
        if (team == null) {
            return;
        }
        // mTeam must be set before the next three calls, which all read it. setTtileTeamNum runs
        // judgeIsGroupManager, which sets isTeamManager for dynamicAddView.
        this.mTeam = team;
        getTeamMems();
        setTtileTeamNum();
        setToggleBtn(mTeam);
    }

    private void getTeamMems() {
        TeamDataCache.getInstance().fetchTeamMemberList(mTeam.getId(), new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                // A new list is built on each callback, so members removed elsewhere drop out of
                // the row.
                mGrouList = new ArrayList<>();
                // A null result is treated as an empty list; the success flag is not checked
                // before iterating.
                for (TeamMember teamMember : result != null ? result : new ArrayList<TeamMember>()) {
                    String userName = UserInfoHelper.getUserName(teamMember.getAccount());
                    // isManager is updated only when the current account is found among the
                    // members; otherwise it keeps its earlier value.
                    if(teamMember.getAccount().equals(DemoCache.getAccount())){
                        isManager = teamMember.getType()==TeamMemberType.Manager;
                    }
                    // Members whose user name is empty are left out of both the avatar row and the
                    // displayed count.
                    if (!TextUtils.isEmpty(userName))
                        mGrouList.add(new SelectGroupChatMemEntity(userName, teamMember.getAccount() + "",teamMember.getType()==TeamMemberType.Manager));
                }
                dynamicsShowGroupMem();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The search page, request code 9, needs no handling here.
        if (9 == requestCode) {
            // 搜索成员页面返回，不做处理
        }
        else if(requestCode == this.requestCode && resultCode == TRANSFER_GROUP_RESULT_CODE){
            // Result code 32 from the team-manage page, opened with request code 16, makes this
            // page go back as well.
            GroupChatSetActivity.this.onBackPressed();
        }

    }

    // 群提醒操作
    private void openOrCloseMesReminder(final SwitchView switchView, final boolean isOn) {
        TeamMessageNotifyTypeEnum notifyTypeEnum;
        // isOn true maps to All notifications, and false maps to Mute.
        notifyTypeEnum = isOn ? TeamMessageNotifyTypeEnum.All : TeamMessageNotifyTypeEnum.Mute;
        NIMClient.getService(TeamService.class).muteTeam(mTeam.getId(), notifyTypeEnum).setCallback(new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void param) {
                // Sets the switch to the opposite of isOn: after All it shows off, after Mute on,
                // which matches how setToggleBtn reads the notify type.
                switchView.setState(!isOn);
                if (isOn) {
                    ToastHelper.showToast(GroupChatSetActivity.this, "开启消息提醒");
                } else {
                    ToastHelper.showToast(GroupChatSetActivity.this, "关闭消息提醒");
                }
            }

            @Override
            public void onFailed(int code) {
                // Code 408 gets the network-unavailable string; other codes are shown raw, such as
                // "on failed:500".
                if (code == 408) {
                    ToastHelper.showToast(GroupChatSetActivity.this, R.string.network_is_not_available);
                } else {
                    ToastHelper.showToast(GroupChatSetActivity.this, "on failed:" + code);
                }
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    private void setToggleBtn(Team team) {
        if (noDisturbStv != null) {
            // Any notify type other than All, including Mute, shows the switch as on.
            noDisturbStv.setState(team.getMessageNotifyType() != TeamMessageNotifyTypeEnum.All);

        }
    }

    public void showClearMessageNote() {
        EasyAlertDialog dialog = EasyAlertDialogHelper.createOkCancelDiolag(this,  null, "确定要清空吗？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                // After confirmation, the team's local history is cleared, and the message panel
                // helper is told the team id so an open chat can drop its messages.
                NIMClient.getService(MsgService.class).clearChattingHistory(mTeam.getId(), SessionTypeEnum.Team);
                MessageListPanelHelper.getInstance().notifyClearMessages(mTeam.getId());
            }

            @Override
            public void doCancelAction() {
            }
        });
        dialog.show();
    }
}
