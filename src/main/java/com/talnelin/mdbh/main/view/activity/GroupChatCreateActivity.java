/*
 * Lets the user name and create a group chat from a member list handed over by the previous
 * screen. The list lives in a static field that start, setmGrouList or initData sets, so every
 * instance of this screen and the member screens it opens share one list. Each onResume rebuilds a
 * row of member-name bubbles plus add and delete icons from that list. Pressing create drops the
 * current account from the list, then either opens a one-to-one chat or creates a normal or
 * advanced team. The team's success callback clears the list and finishes with RESULT_OK.
 */
package com.talnelin.mdbh.main.view.activity;

import android.app.Activity;
import android.content.Context;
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

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.media.imagepicker.Utils;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.entity.SelectGroupChatMemEntity;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl;
import com.talnelin.mdbh.main.model.data.source.remote.PushGroupTeamInfoRequstDto;
import com.talnelin.mdbh.main.model.data.source.remote.config.im.AccountListByPostResDto;
import com.talnelin.mdbh.main.nim.session.SessionHelper;
import com.talnelin.nim.im.team.TeamCreateHelper;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupChatCreateActivity extends BaseAppCompatActivity implements View.OnClickListener {
    public LinearLayout mGroupMemLayout;
    public LinearLayout mGroupShowAllMemlayout;
    public EditText group_chat_name;
    /**
     * Shows the member count, refreshed in dynamicsShowGroupMem.
     */
    private TextView mGroupNum;
    public Button mCreatBtn;
    private LinearLayout ll_left;
    private TextView tv_left, mTitle;
    private ImageView iv_left;
    private ImageView mIvRight;
    public TextView mGroupNameTv;

    /**
     * 上个页面点击创建群组btn,传递群成员列表过来
     */
    private static List<SelectGroupChatMemEntity> mGrouList;


    private static final String TAG = "GroupChatCreateActivity";


    /**
     * Both team-creation paths in createGroupChat use this callback. Failure and exception only
     * log, so the screen stays open with the list as it was and the user can press create again.
     */
    private RequestCallback requestCallback = new RequestCallback<CreateTeamResult>() {
        @Override
        public void onSuccess(CreateTeamResult result) {
            AbsNimLog.i(TAG, "createGroupChat :onSuccess");

            /**
             * 创建高级群才调用这个接口
             */
            if (MDBHApplication.getInstance().isCreateAdvancedTeam() && result != null) {
                // Only advanced teams are reported, with the CREATE status and an empty third
                // argument. A null result skips the report, but the screen still closes.
                pushAdvancedTeamInfo(result.getTeam(), PushGroupTeamInfoRequstDto.OptStatus.CREATE.getValue(), "");
            }
            // The flag is cleared after every success, whatever kind of team was made, so
            // createGroupChat makes a normal team next time unless the flag is set again.
            MDBHApplication.getInstance().setCreateAdvancedTeam(false);

            // Emptying the shared static list stops these members from reappearing the next time
            // this screen opens without an intent list.
            mGrouList.clear();
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailed(int code) {
            AbsNimLog.i(TAG, "createGroupChat :onFailed");
        }

        @Override
        public void onException(Throwable exception) {
            AbsNimLog.i(TAG, "createGroupChat :onException");
        }
    };


    /**
     * Returns without launching for a null or empty list. The list is stored by reference in the
     * static field, not put in the intent. After a team is created or a one-to-one chat opens, the
     * caller gets RESULT_OK under the given request code.
     */
    public static void start(Activity context, List<SelectGroupChatMemEntity> mGrouList, int code) {
        if (mGrouList == null || mGrouList.size() == 0) {
            return;
        }
        GroupChatCreateActivity.mGrouList = mGrouList;

        Intent intent = new Intent(context, GroupChatCreateActivity.class);
        context.startActivityForResult(intent, code);
    }

    /**
     * Same as the other start but without a result, for callers that only hold a Context.
     */
    public static void start(Context context, List<SelectGroupChatMemEntity> mGrouList) {
        if (mGrouList == null || mGrouList.size() == 0) {
            return;
        }
        GroupChatCreateActivity.mGrouList = mGrouList;
        Intent intent = new Intent(context, GroupChatCreateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData and setOnClickListener use the views it looks
        // up.
        initView();
        initData();
        setOnClickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here rather than in onCreate picks up any change made to the shared list
        // while another screen was on top, such as through setmGrouList.
        dynamicsShowGroupMem();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_group_chat_create_layout;
    }


    public void initView() {
        mGroupNameTv = (TextView) findViewById(R.id.group_name);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        group_chat_name = (EditText) findViewById(R.id.group_chat_name);
        mGroupNum = (TextView) findViewById(R.id.group_num);
        mCreatBtn = (Button) findViewById(R.id.create_group_btn);
        mGroupMemLayout = (LinearLayout) findViewById(R.id.group_list_mem_layout);
        mGroupShowAllMemlayout = (LinearLayout) findViewById(R.id.show_all_group_mem_layout);
    }

    public void initData() {
        mTitle.setText("创建群");
        // When the intent carries a serialized list under groupUserList, that list replaces the
        // static one. Otherwise the list from start is kept. If neither exists, a new empty list
        // is used so that later size calls have a list to work on.
        AccountListByPostResDto serialnzable = (AccountListByPostResDto) this.getIntent().getSerializableExtra("groupUserList");
        if (serialnzable != null)
            mGrouList = serialnzable.getDataList();
        if (mGrouList == null)
            mGrouList = new ArrayList<SelectGroupChatMemEntity>();
    }


    /**
     * 动态显示群组成员头像
     */
    private void dynamicAddView() {
        /**
         * 一个成员占60dp
         */
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dip2px(50), ScreenUtil.dip2px(50));
        int membersNum = mGrouList.size();
        // Counts how many 60dp slots fit across the display; each view is 50dp wide plus a 10dp
        // right margin.
        int lineSize = ScreenUtil.getDisplayWidth() / ScreenUtil.dip2px(60);

        // Caps the slots at members plus two so a short list leaves no empty slots. With 3 members
        // and room for 6, lineSize becomes 5: indices 0 to 2 hold names, 3 the add icon and 4 the
        // delete icon. With 10 members and room for 6, only the first 4 names are shown.
        if (membersNum + 2 < lineSize) {
            lineSize = membersNum + 2;
        }
        for (int i = 0; i < lineSize; ++i) {
            // The last two slots are always the icons. Earlier slots index straight into the list,
            // and they stay in range because lineSize is at most size plus two.
            if (i >= lineSize - 2) {

                final ImageView imageView = new ImageView(this);
                params.setMargins(0, 0, ScreenUtil.dip2px(10), 0);
                imageView.setLayoutParams(params);
                if (i == lineSize - 2) {
                    /**
                     * 跳往选择成员界面
                     */
                    imageView.setBackgroundResource(R.drawable.icon_add);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(GroupChatCreateActivity.this, BridgeWebViewActivity.class);
                            intent.putExtra("IS_NEED_SET_RESULT", true);
                            intent.putExtra("id", "");
                            intent.putExtra("url", MDBHUrl.IM_SEARCH_USER_URL + "searchGroup");
                            // Opens the web member search and asks for a result under request code
                            // 9.
                            startActivityForResult(intent, 9);
                        }
                    });

                } else {
                    imageView.setBackgroundResource(R.drawable.icon_big_delate);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The delete icon opens the member list in edit mode.
                            toSelectMemListPage(true);
                        }
                    });
                }
                mGroupMemLayout.addView(imageView, i, params);
            } else {
                final SelectGroupChatMemEntity entity = mGrouList.get(i);

                TextView empNameTv = new TextView(this);
                params.setMargins(0, 0, ScreenUtil.dip2px(10), 0);
                empNameTv.setLayoutParams(params);
                empNameTv.setGravity(Gravity.CENTER);
                empNameTv.setTextColor(getResources().getColor(R.color.white));
                empNameTv.setBackgroundResource(R.drawable.im_circle_view_shape_70);
                empNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // Uses the user name when the display name is empty, then shortens it with
                // getLast2Name to fit the round bubble.
                String name = TextUtils.isEmpty(entity.getName()) ? entity.getUserName() : entity.getName();
                name = Utils.getLast2Name(name);
                empNameTv.setText(name);

                mGroupMemLayout.addView(empNameTv, i, params);

            }

        }

    }

    private void dynamicsShowGroupMem() {
        // Old views are removed first because dynamicAddView only appends and this runs on every
        // resume.
        if (mGroupMemLayout.getChildCount() > 0) {
            mGroupMemLayout.removeAllViews();
        }

        if (mGrouList != null && mGrouList.size() > 0) {
            mGroupNum.setText("" + mGrouList.size());
        } else {
            mGroupNum.setText("" + 0);
        }

        dynamicAddView();
    }

    private void toSelectMemListPage(boolean isEditMode) {
        // Hands over the shared list object itself, so any change that screen makes to it shows
        // here on resume.
        ShowOrDelTeamMemActivity.start(this, mGrouList, isEditMode, "");
    }


    public void setOnClickListener() {
        mCreatBtn.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        mGroupShowAllMemlayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.create_group_btn) {
            createGroupChat();
        } else if (v.getId() == R.id.show_all_group_mem_layout) {
            // The all-members row opens the same list page with edit mode off.
            toSelectMemListPage(false);
        } else if (v.getId() == R.id.ll_left) {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Lets other screens change the shared list, and a null list is ignored. When adding to a
     * non-empty list, the new entries are appended without a duplicate check. When adding to an
     * empty or null list, or when not adding, the given list replaces the field by reference.
     */
    public static void setmGrouList(List<SelectGroupChatMemEntity> list, boolean isAdd) {
        if (list != null) {
            if (isAdd) {
                if (mGrouList != null && mGrouList.size() > 0) {
                    mGrouList.addAll(list);
                } else {
                    mGrouList = list;
                }
            } else if (!isAdd) {
                mGrouList = list;
            }
        }

    }

    public void createGroupChat() {

        List<SelectGroupChatMemEntity> self_two = new ArrayList<SelectGroupChatMemEntity>();


        // 从成员列表中去掉自己
        if (mGrouList != null && mGrouList.size() > 1) {
            // Runs only with at least two entries. It drops every entry whose user code equals the
            // logged-in account; a single entry is never removed.
            for (SelectGroupChatMemEntity member : mGrouList) {
                if ((!member.getUserCode().equals(NimUIKit.getAccount()))) {
                    self_two.add(member);
                }
            }
            // The same list object is cleared and refilled rather than reassigned, so every holder
            // of the reference sees the filtered members.
            mGrouList.clear();
            mGrouList.addAll(self_two);
        }


        ArrayList<String> accounts = new ArrayList();
        // Choosing yourself and one colleague leaves one entry after the filter, so a one-to-one
        // session opens instead of a team.
        if (mGrouList.size() == 1) {
            //如果只剩一人，直接进入聊天窗口
            SessionHelper.startP2PSessionWithYTOoder(this, mGrouList.get(0).getUserCode(), null, "");
            // RESULT_OK is set here too, so the caller sees the same result for a one-to-one chat
            // as for a created team.
            setResult(RESULT_OK);
            finish();
        } else {
            for (SelectGroupChatMemEntity member : mGrouList) {
                // Team members are passed by user code.
                accounts.add(member.getUserCode());
            }

            // The application-wide flag picks an advanced or a normal team; the trimmed name may
            // be empty.
            if (MDBHApplication.getInstance().isCreateAdvancedTeam()) {
                // 创建高级讨论组
                TeamCreateHelper.createAdvancedTeam(this, accounts, group_chat_name.getText().toString().trim(), requestCallback);
            } else {
                // 创建讨论组
                TeamCreateHelper.createNormalTeam(this, accounts, false, group_chat_name.getText().toString().trim(), requestCallback);
            }

        }

    }


}
