/*
 * Shows the profile of one contact whose account arrives as the "account" intent extra, and
 * finishes at once when that extra is empty. onCreate first renders cached user info through
 * refreshData, then asks the server for fresh info, which renders again when it arrives.
 * refreshData fills the avatar and the organisation rows. updateUserInfoView fills the second
 * basic-info panel, which only the "KHGJ" channel shows, and that channel also refetches in
 * onResume. For 32-character accounts the presenter loads and edits a remark name, and reports
 * back through showClientName and updateClientName, which write the remark row and the alias.
 */
package com.talnelin.nim.im.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.common.util.ToastUtil;
import com.talnelin.common.util.nim.UseInfohelperNim;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.bean.response.UnifiedAppResponse;
import com.talnelin.nim.im.main.contract.ContactProfileContract;
import com.talnelin.nim.im.main.presenter.ContactProfilePresenter;
import com.talnelin.mdbh.main.nim.session.SessionHelper;
import com.talnelin.nim.view.widget.dialog.RemarkNameDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for ContactProfileContract and as the single click listener for the back,
 * portrait, chat and remark-name views wired in initViews.
 */
public class ContactProfileActivity extends BaseNimActivity implements ContactProfileContract.IView, View.OnClickListener {
    private final static String TAG = "ContactProfileActivity";

    /**
     * Comes from the intent and is passed to every lookup, fetch and presenter call; its length
     * (32 or 8 characters) chooses which rows and avatar style are shown.
     */
    private String account;

    LinearLayout llBack;
    TextView tvTitle;
    LinearLayout ll_info, ll_info2;
    TextView tv_owner_name, tv_owner_id, tv_duty_id, tv_org_code, tv_org_name, tv_org_name1, tv_org_name2;
    HeadImageView headImageView;
    /**
     * Read from the "OrderTeamOwnerName" extra; when non-null it overrides the displayed name and
     * title and supplies the initials avatar when there is no avatar URL.
     */
    private String orderTeamOwnerName;
    TextView tv_head;
    TextView tv_to_chatting;
    RelativeLayout rl_owner_id, rl_duty, rl_node_org_code, rl_node_org_name;

    //是否从群聊进入
    private boolean isFromTeam;
    /**
     * Team id handed to TeamHelper to look up the member's team nickname; read only when
     * isFromTeam is true.
     */
    private String sessionId;


    /**
     * Created in onViewCreated, so it is null until then; onDestroy and the remark-name click both
     * test for null.
     */
    ContactProfileContract.IPresenter contactProfilePresenter;
    /**
     * Kept as a field so updateClientName can dismiss the dialog once the presenter answers.
     */
    RemarkNameDialog remarkNameDialog;

    LinearLayout ll_remark_name;
    TextView tv_remark_name;

    // 个人基本信息
    LinearLayout llName;
    TextView tvName;
    LinearLayout llPosition;
    TextView tvPosition;
    LinearLayout llNetStation;
    TextView tvNetStation;
    LinearLayout llNickName;
    TextView tvNickName;
    LinearLayout llTeamNickName;// 群昵称
    TextView tvTeamNickName;
    LinearLayout llMobile;
    TextView tvMobile;

    /**
     * Called from onViewCreated; every view field used by refreshData, updateUserInfoView and the
     * presenter callbacks is null until this has run.
     */
    private void initViews() {
        llBack = findViewById(R.id.ll_back);
        tvTitle = findViewById(R.id.tv_title);

        tv_head = findViewById(R.id.tv_head);
        headImageView = findViewById(R.id.iv_owner);

        //人员信息
        ll_info = findViewById(R.id.ll_info);
        tv_owner_id = findViewById(R.id.tv_owner_id);
        tv_owner_name = findViewById(R.id.tv_owner_name);
        tv_duty_id = findViewById(R.id.tv_duty_id);

        tv_to_chatting = findViewById(R.id.tv_to_chatting);

        //所属机构
        tv_org_code = findViewById(R.id.tv_contact_org_code);
        tv_org_name1 = findViewById(R.id.tv_org_name1);
        tv_org_name = findViewById(R.id.tv_contact_org_name);

        //用户Id
        rl_owner_id = findViewById(R.id.rl_owner_id);
        //岗位
        rl_duty = findViewById(R.id.rl_duty);
        //网点部门代码
        rl_node_org_code = findViewById(R.id.rl_node_org_code);
        //网点部门名称
        rl_node_org_name = findViewById(R.id.rl_node_org_name);


        //备注名
        ll_remark_name = findViewById(R.id.ll_remark_name);
        tv_remark_name = findViewById(R.id.tv_remark_name);

        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.portrait_panel).setOnClickListener(this);
        findViewById(R.id.tv_to_chatting).setOnClickListener(this);
        findViewById(R.id.ll_remark_name).setOnClickListener(this);

        ll_info2 = findViewById(R.id.ll_info2);
        // 基本信息
        llName = findViewById(R.id.ll_name);
        tvName = findViewById(R.id.tv_name);

        llPosition = findViewById(R.id.ll_position);
        tvPosition = findViewById(R.id.tv_position);

        llNetStation = findViewById(R.id.ll_net_station);
        tv_org_name2 = findViewById(R.id.tv_org_name2);
        tvNetStation = findViewById(R.id.tv_net_station);

        llNickName = findViewById(R.id.ll_nick_name);
        tvNickName = findViewById(R.id.tv_nick_name);

        llTeamNickName = findViewById(R.id.ll_team_nick);
        tvTeamNickName = findViewById(R.id.tv_team_nick);

        llMobile = findViewById(R.id.ll_mobile);
        tvMobile = findViewById(R.id.tv_mobile);
    }

    /**
     * 刷新界面
     */
    private void refreshData(NimUserInfo userInfo) {
        // A null userInfo is treated the same as an empty avatar URL, so the code falls through to
        // the text-avatar branches.
        boolean hasAvatar = !TextUtils.isEmpty(userInfo == null ? "" : userInfo.getAvatar());
        if (hasAvatar) {
            // On the "KHGJ" channel the fixed customer icon replaces the real avatar for every
            // account except 32-character ones, robot accounts and those starting with "99999".
            if (YtoNimCache.getChannel().equals("KHGJ") && !(account != null && account.length() == 32) && !CommonUtil.isYTRobot(account) && !(account != null && account.startsWith("99999"))) {
                int defaultAvatar = R.drawable.icon_customer_khgj;
                tv_head.setVisibility(View.GONE);
                headImageView.setVisibility(View.VISIBLE);
                headImageView.loadImage("", defaultAvatar, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
            } else {
                // The avatar is loaded at the view's width in dp, so the thumbnail matches the
                // layout size.
                headImageView.loadBuddyAvatar(account, ViewParamsUtils.getWidthDp(headImageView));
                headImageView.setVisibility(View.VISIBLE);
                tv_head.setVisibility(View.GONE);
            }
        } else {
            // The text avatar is the last two characters of the name: "ABCD" has length 4, so
            // substring(2, 4) gives "CD"; a one-character name is shown whole.
            if (orderTeamOwnerName != null) {
                tv_head.setBackgroundResource(R.drawable.icon_customer);
                int txtIndex = orderTeamOwnerName.length();
                String txt = txtIndex >= 2 ? orderTeamOwnerName.substring(txtIndex - 2, txtIndex) : orderTeamOwnerName;
                tv_head.setText(txt);
                tv_head.setVisibility(View.VISIBLE);
                headImageView.setVisibility(View.GONE);
            } else {
                // No team-owner name was passed, so the initials come from the P2P display name of
                // the account.
                String txt = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
                if (YtoNimCache.getChannel().equals("KHGJ")) {
                    // On "KHGJ", a 32-character account gets initials only when a name exists;
                    // with an empty name the head views keep their previous state.
                    if (account != null && account.length() == 32) {
                        if (!TextUtils.isEmpty(txt)) {
                            tv_head.setBackgroundResource(R.drawable.tv_background_round);
                            int txtIndex = txt.length();
                            txt = txtIndex >= 2 ? txt.substring(txtIndex - 2, txtIndex) : txt;
                            tv_head.setText(txt);
                            tv_head.setVisibility(View.VISIBLE);
                            headImageView.setVisibility(View.GONE);
                        }
                    } else {
                        // Every other "KHGJ" account gets the same fixed icon as in the avatar
                        // branch above.
                        int defaultAvatar = R.drawable.icon_customer_khgj;
                        tv_head.setVisibility(View.GONE);
                        headImageView.setVisibility(View.VISIBLE);
                        headImageView.loadImage("", defaultAvatar, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
                    }
                } else {
                    if (!TextUtils.isEmpty(txt)) {
                        // Outside "KHGJ", a 32-character account gets the customer background and
                        // hides the user-id, duty, station-code and station-name rows.
                        if (account != null && account.length() == 32) {
                            tv_head.setBackgroundResource(R.drawable.icon_customer);
                            rl_owner_id.setVisibility(View.GONE);
                            rl_duty.setVisibility(View.GONE);
                            rl_node_org_code.setVisibility(View.GONE);
                            rl_node_org_name.setVisibility(View.GONE);
                        } else {
                            tv_head.setBackgroundResource(R.drawable.tv_background_round);
                            // The cast requires tv_background_round to inflate as a
                            // GradientDrawable; its fill is then set to the theme colour.
                            GradientDrawable textViewBackground = (GradientDrawable) tv_head.getBackground();
                            textViewBackground.setColor(YtoNimCache.getThemeColor());
                        }
                        int txtIndex = txt.length();
                        txt = txtIndex >= 2 ? txt.substring(txtIndex - 2, txtIndex) : txt;
                        tv_head.setText(txt);
                        tv_head.setVisibility(View.VISIBLE);
                        headImageView.setVisibility(View.GONE);
                    }
                }
            }
        }
        if (userInfo != null) {
            // A missing key falls back to "", but a key present with a null value yields null, and
            // a null stationCode skips setting all three text rows.
            Map<String, Object> map = userInfo.getExtensionMap();
            if (map != null) {
                String nodeCode;
                String stationName;
                String dutyName;
                if (map.containsKey("stationCode")) {
                    nodeCode = (String) map.get("stationCode");
                } else {
                    nodeCode = "";
                }
                if (map.containsKey("stationName")) {
                    stationName = (String) map.get("stationName");
                } else {
                    stationName = "";
                }
                if (map.containsKey("role")) {
                    dutyName = (String) map.get("role");
                } else {
                    dutyName = "";
                }
                if (nodeCode != null) {
                    tv_org_code.setText(nodeCode);
                    // Accounts for which isYIAccount is true show the "yzName" value in the
                    // station-name row instead of "stationName", matching the relabelled captions
                    // set in onCreate.
                    if (YtoNimCache.isYIAccount(account)) {
                        String yzName;
                        if (map.containsKey("yzName")) {
                            yzName = (String) map.get("yzName");
                        } else {
                            yzName = "";
                        }
                        tv_org_name.setText(TextUtils.isEmpty(yzName) ? "" : yzName);
                    } else {
                        tv_org_name.setText(stationName);
                    }
                    tv_duty_id.setText(dutyName);
                }
            }
        } else {
            // Only the extension rows are skipped here; the avatar branches above have already run
            // with the null info.
            AbsNimLog.e(TAG, "userInfo is null");
        }
    }

    /**
     * SINGLE_TOP reuses an instance already on top of the stack instead of stacking a duplicate.
     */
    public static void start(Context context, String account) {
        // Only "account" is set, so a screen opened this way has no team-owner name, isFromTeam is
        // false and sessionId is null.
        Intent intent = new Intent();
        intent.setClass(context, ContactProfileActivity.class);
        intent.putExtra("account", account);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Fetches from the server and renders the first returned entry through updateUserInfoView;
     * failures and exceptions are ignored, leaving the current values on screen.
     */
    private void updateUserInfo() {
        List<String> accounts = new ArrayList<>();
        accounts.add(account);
        // fetch user info
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> userInfos) {
                if (userInfos != null && userInfos.size() > 0) {
                    updateUserInfoView(userInfos.get(0));
                }
            }

            @Override
            public void onFailed(int i) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }


    /**
     * Same fetch as updateUserInfo but feeds refreshData, so the server result overwrites what the
     * cached pass in onCreate drew.
     */
    private void updateUserInfoApp() {
        List<String> accounts = new ArrayList<>();
        accounts.add(account);
        // fetch user info
        NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
            @Override
            public void onSuccess(List<NimUserInfo> userInfos) {
                if (userInfos != null && userInfos.size() > 0) {
                    refreshData(userInfos.get(0));
                }
            }

            @Override
            public void onFailed(int i) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }

    /**
     * Fills the ll_info2 panel; it returns early for an empty account, and with a null userInfo it
     * only sets the team-nickname row.
     */
    private void updateUserInfoView(NimUserInfo userInfo) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        // The team-nickname row appears only when the screen was opened from a team, and shows
        // "暂无" when TeamHelper returns an empty name.
        if (isFromTeam) {
            llTeamNickName.setVisibility(View.VISIBLE);
            String teamNick = TeamHelper.getDisplayNameinTeam(sessionId, account);
            if (!TextUtils.isEmpty(teamNick)) {
                tvTeamNickName.setText(teamNick);
            } else {
                tvTeamNickName.setText("暂无");
            }
        } else {
            llTeamNickName.setVisibility(View.GONE);
        }

        if (userInfo != null) {
            // Accounts whose length is not 8 show nickname and mobile; 8-character accounts show
            // name, position and station instead.
            if (account.length() != 8) {
                llName.setVisibility(View.GONE);
                llPosition.setVisibility(View.GONE);
                llNetStation.setVisibility(View.GONE);
                llMobile.setVisibility(View.VISIBLE);
                llNickName.setVisibility(View.VISIBLE);
                String nickName = userInfo.getName();
                if (!TextUtils.isEmpty(nickName)) {
                    tvNickName.setText(nickName);
                }
                tvMobile.setText(userInfo.getMobile());
            } else {
                llName.setVisibility(View.VISIBLE);
                llPosition.setVisibility(View.VISIBLE);
                llNetStation.setVisibility(View.VISIBLE);
                llMobile.setVisibility(View.GONE);
                llNickName.setVisibility(View.GONE);

                tvName.setText(userInfo.getName());
                if (userInfo.getExtensionMap() != null) {
                    // The values are read as Object and cast to String when displayed, so any
                    // non-String value stored under these keys fails the cast.
                    Object nodeCode = userInfo.getExtensionMap().containsKey("stationCode") ? userInfo.getExtensionMap().get("stationCode") : "";
                    Object stationName = userInfo.getExtensionMap().containsKey("stationName") ? userInfo.getExtensionMap().get("stationName") : "";
                    Object postName = userInfo.getExtensionMap().containsKey("role") ? userInfo.getExtensionMap().get("role") : "";

                    if (YtoNimCache.isYIAccount(account)) {
                        Object yzName = userInfo.getExtensionMap().containsKey("yzName") ? userInfo.getExtensionMap().get("yzName") : "";
                        // Both a null and an empty "yzName" end up as an empty station text.
                        tvNetStation.setText(TextUtils.isEmpty((String) yzName) ? "" : (String) yzName);
                    } else {
                        if (stationName != null) {
                            tvNetStation.setText((String) stationName);
                        }
                    }

                    if (postName != null) {
                        tvPosition.setText((String) postName);
                    }
                }
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_contact_profile;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.portrait_panel) {
            // A portrait tap does nothing beyond this empty-account guard.
            if (TextUtils.isEmpty(account)) {
                return;
            }
        } else if (id == R.id.tv_to_chatting) {
            // Opens the one-to-one chat and finishes this screen, so pressing back from the chat
            // does not return here.
            SessionHelper.startP2PSession(this, account);
            finish();
        } else if (id == R.id.ll_remark_name) {
            try {
                if (contactProfilePresenter != null) {
                    // The dialog opens prefilled with the current remark text; confirming sends
                    // the new name to the presenter, which answers through updateClientName, while
                    // cancelling does nothing.
                    remarkNameDialog = new RemarkNameDialog(this, tv_remark_name.getText().toString(), new RemarkNameDialog.AlertDialogOnClickListener() {
                        @Override
                        public void onUpdataName(String nickName) {
                            contactProfilePresenter.updateClientName(nickName, account);
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    });
                    remarkNameDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate because onCreate below needs them right after
        // the views are bound.
        account = getIntent().getStringExtra("account");
        orderTeamOwnerName = getIntent().getStringExtra("OrderTeamOwnerName");
        isFromTeam = getIntent().getBooleanExtra("isFromTeam", false);
        sessionId = getIntent().getStringExtra("sessionId");
        if (TextUtils.isEmpty(account)) {
            super.onCreate(savedInstanceState);
            ToastHelper.showToast(this, "传入的帐号为空");
            finish();
            return;
        }

        // Intent extras are read before super.onCreate; an empty account calls super.onCreate
        // itself before finishing. onViewCreated, which binds views and builds the
        // presenter, only runs after this call.
        super.onCreate(savedInstanceState);

        // For accounts where isYIAccount is true, both station-name captions are relabelled so
        // they match the "yzName" value shown in those rows.
        if (YtoNimCache.isYIAccount(account)) { // 网点名称替换成驿站名称
            tv_org_name1.setText("驿站名称");
            tv_org_name2.setText("驿站名称");
        }

        //本地读取
        refreshData((NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(account));
        //网络获取
        updateUserInfoApp();

        // The remark-name row exists only for 32-character accounts; the presenter's answer
        // arrives through showClientName.
        if (account != null && account.length() == 32) {
            ll_remark_name.setVisibility(View.VISIBLE);
            contactProfilePresenter.getClientName(account);
        } else {
            ll_remark_name.setVisibility(View.GONE);
        }

        // Concatenating with "" keeps the text as a String even though account is known to be
        // non-empty here.
        tv_owner_id.setText("" + account);//人员Id
        String txt = UserInfoHelper.getUserName(account);
        tv_owner_name.setText(txt);//人员名称
        tvTitle.setText(txt);
        //重置
        if (orderTeamOwnerName != null) {
            // A passed team-owner name replaces the looked-up user name in both the name row and
            // the title.
            tv_owner_name.setText(orderTeamOwnerName);//人员名称
            tvTitle.setText(orderTeamOwnerName);
        }
        // The "KHGJ" channel swaps ll_info for ll_info2, uses a fixed title and fills that panel
        // from the cached user info; onResume then refreshes it from the server.
        if (YtoNimCache.getChannel().equals("KHGJ")) {
            ll_info.setVisibility(View.GONE);
            ll_info2.setVisibility(View.VISIBLE);
            tvTitle.setText("个人资料");

            NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(account);
            updateUserInfoView(userInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter stays null if onViewCreated never ran, hence the
        // check.
        if (contactProfilePresenter != null) {
            contactProfilePresenter.unsubscribe();
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Empty messages are dropped, so only non-empty errors reach showTip.
        if (!TextUtils.isEmpty(errorMessage)) {
            showTip(errorMessage);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on "KHGJ" the first showing triggers this
        // fetch as well as the one made in onCreate, and each return to the foreground fetches
        // again.
        if (YtoNimCache.getChannel().equals("KHGJ")) {
            updateUserInfo();
        }
    }

    @Override
    public void onViewCreated() {
        // Binds the views, then builds and attaches the presenter, and tints the app bar and
        // status bar with the theme colour.
        super.onViewCreated();
        initViews();
        contactProfilePresenter = new ContactProfilePresenter(this);
        contactProfilePresenter.attachView(this);

        findViewById(R.id.app_bar_layout).setBackgroundColor(YtoNimCache.getThemeColor());
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
    }

    @Override
    public void showClientName(List<UnifiedAppResponse.DataBean.ResultBean.NickListBean> nickList, String userid) {
        try {
            if (nickList != null) {
                List<UnifiedAppResponse.DataBean.ResultBean.NickListBean> mDateList = nickList;
                for (int i = 0; i < mDateList.size(); i++) {
                    UnifiedAppResponse.DataBean.ResultBean.NickListBean bean = mDateList.get(i);
                    final String uid = bean.getUserId();
                    if (uid != null) {
                        if (uid.length() == 32) {
                            if (userid != null) {
                                if (uid.equals(userid)) {
                                    final String nickName = bean.getNickName();
                                    if (!TextUtils.isEmpty(nickName)) {
                                        tv_remark_name.setText(nickName);
                                        UseInfohelperNim.setAlias(uid, nickName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateClientName(String account, String clientName, String errorMessage) {
        // Success sets the text and the alias and shows any message as a toast; failure shows the
        // message through showTip; the dialog is dismissed in both cases.
        hideKeyboard(tv_remark_name);
        if (!TextUtils.isEmpty(clientName)) {
            tv_remark_name.setText(clientName);
            UseInfohelperNim.setAlias(account, clientName);
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastUtil.showToast(this, errorMessage);
            }
        } else {
            if (!TextUtils.isEmpty(errorMessage)) {
                showTip(errorMessage);
            }
        }
        if (remarkNameDialog != null && remarkNameDialog.isShowing()) {
            remarkNameDialog.dismiss();
        }
    }

    @Override
    public void showRoleName(String roleName) {
        // This overwrites the duty row that refreshData also fills from the "role" key, so
        // whichever runs last decides the text.
        tv_duty_id.setText(roleName);
    }
}
