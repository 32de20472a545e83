/*
 * Screen for composing a DING: a content field with a length counter shown against 200, plus a
 * receiver row; the publish button returns the receiver list and the content to the caller. On
 * creation it reads the session id and type from the launching intent, and loadTeamInfo fills
 * mTeamMembers asynchronously. In a one-to-one chat the peer is added preselected; in a team every
 * member is added unselected. Tapping the receiver row hands mTeamMembers to
 * H5RemoveTeamMemberActivity, and onActivityResult replaces the list with the returned one and
 * writes a summary into etRev. Text watchers on both fields re-run setEnabled after each change,
 * so the publish button tracks the current content and receiver text.
 */
package com.talnelin.nim.im.ding.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.im.main.activity.H5RemoveTeamMemberActivity;
import com.talnelin.nim.util.NimSPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  发布DING的页面.
 */

public class DingActivity extends BaseNimActivity implements View.OnClickListener{

    LinearLayout llBack;
    LinearLayout llClose;
    TextView tvTitle;
    ImageView ivSubscribe;
    LinearLayout llSubscribe;
    ImageView ivJump;
    TextView tvJump;
    LinearLayout llJump;
    ImageView ivUpdate;
    LinearLayout llUpdate;
    RelativeLayout rlTitleBar;
    EditText etContentName;
    TextView tvCount;
    TextView etRev;
    RelativeLayout rlRev;
    Button btnRelease;
    ImageView ivTo;

    /**
     * Request code for the receiver picker; onActivityResult only processes results carrying this
     * code.
     */
    public static final int REQUEST_CODE_CONTACT = 105;
    private String sessionId; //群聊或者个人会话id
    private String sessionType; //会话类型

    /**
     * Shared candidate list, with each entry's select flag marking a chosen receiver. loadTeamInfo
     * fills it, and each non-empty picker result replaces it wholesale. It is sent to the picker
     * as the preselection and returned to the caller as "infoList".
     */
    private ArrayList<NameCodeContact> mTeamMembers = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_ding;
    }


    /**
     * 初始化控件
     */
    private void initViews() {

        // The title bar and the status bar both take the theme color from YtoNimCache.
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());

        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());

        llBack = findViewById(R.id.ll_back);
        llClose = findViewById(R.id.ll_close);
        tvTitle = findViewById(R.id.tv_title);

        ivSubscribe = findViewById(R.id.iv_subscribe);

        llSubscribe = findViewById(R.id.ll_subscribe);
        ivJump = findViewById(R.id.iv_jump);
        tvJump = findViewById(R.id.tv_jump);
        llJump = findViewById(R.id.ll_jump);
        ivUpdate = findViewById(R.id.iv_update);
        llUpdate = findViewById(R.id.ll_update);
        rlTitleBar = findViewById(R.id.rl_title_bar);
        etContentName = findViewById(R.id.et_content_name);
        // Only afterTextChanged acts, so the counter and the button state are recomputed once per
        // edit, using the final text.
        etContentName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                OnContentTextChanged(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        tvCount = findViewById(R.id.tv_count);
        etRev = findViewById(R.id.et_rev);
        // etRev is a TextView whose text is set only by loadTeamInfo and onActivityResult; this
        // watcher makes those programmatic changes re-evaluate the publish button as well.
        etRev.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                OnRevTextChanged(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        rlRev = findViewById(R.id.rl_rev);

        btnRelease = findViewById(R.id.btn_release);
        ivTo = findViewById(R.id.iv_to);

        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.rl_rev).setOnClickListener(this);
        findViewById(R.id.btn_release).setOnClickListener(this);

    }

    /**
     * 判断发布是否可点击
     */
    private void setEnabled(){
        String name = etContentName.getText().toString();
        String rev = etRev.getText().toString();
        // sessionType comes from the "type" extra, which only the four-argument launcher sets; the
        // two-argument launcher leaves it null, so equals is called on the constant. In a one-to-one
        // chat only the content is required, because the receiver is fixed to the peer.
        if (SessionTypeEnum.P2P.name().equals(sessionType)){
            if (!TextUtils.isEmpty(name)){
                btnRelease.setEnabled(true);
            }else {
                btnRelease.setEnabled(false);
            }
        }else {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(rev)){
                btnRelease.setEnabled(true);
            }else {
                btnRelease.setEnabled(false);
            }
        }
    }

    /**
     * This launcher puts no extras, so sessionId and sessionType stay null and both setEnabled and
     * loadTeamInfo take their non-P2P branches.
     */
    public static void startActivityForResult(Activity activity, int request_code_ding) {
        Intent intent = new Intent();
        intent.setClass(activity, DingActivity.class);
        activity.startActivityForResult(intent, request_code_ding);
    }

    /**
     * The enum is stored by name(), which is later compared with SessionTypeEnum.P2P.name();
     * sessionType must be non-null here.
     */
    public static void startActivityForResult(Activity activity, String sessionId,SessionTypeEnum sessionType, int request_code_ding) {
        Intent intent = new Intent();
        intent.putExtra("account" , sessionId);
        intent.putExtra("type" , sessionType.name());
        intent.setClass(activity, DingActivity.class);
        activity.startActivityForResult(intent, request_code_ding);
    }

    /**
     * For P2P the receiver row is hidden and the peer's info is fetched; for any other type the
     * row is shown and the team's member list is fetched. Failure callbacks do nothing, so
     * mTeamMembers stays as it was and etRev stays empty.
     */
    public void loadTeamInfo() {
        if (SessionTypeEnum.P2P.name().equals(sessionType)){
            rlRev.setVisibility(View.GONE);
            List<String> accounts = new ArrayList<>();
            accounts.add(sessionId);
            NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>() {
                @Override
                public void onSuccess(List<NimUserInfo> nimUserInfos) {
                    if (nimUserInfos != null && nimUserInfos.size() >0){
                        // 单聊对方
                        NameCodeContact contact = new NameCodeContact();
                        contact.setName(nimUserInfos.get(0).getName());
                        contact.setCode(sessionId);
                        contact.setSelect(true);
                        mTeamMembers.add(contact);
                        // mTeamMembers starts empty and this is the first fetch, so index 0 is the
                        // contact added just above.
                        NameCodeContact users = mTeamMembers.get(0);
                        if (users != null) {
                            // A null nickname becomes an empty string, so the label then reads
                            // only "接收人：".
                            String otherPersonNickName = users.getName() == null ? "" : users.getName();
                            etRev.setText("接收人："+otherPersonNickName);
                        }
                        // The receiver row is disabled and its arrow hidden because a one-to-one
                        // DING's receiver cannot be changed.
                        rlRev.setEnabled(false);
                        ivTo.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailed(int i) {

                }

                @Override
                public void onException(Throwable throwable) {

                }
            });
        }else {
            rlRev.setVisibility(View.VISIBLE);
            NimUIKit.getTeamProvider().fetchTeamMemberList(sessionId, (success, members, code) -> {
                if (success && members != null && !members.isEmpty()) {
                    int size = members.size();
                    for(int i = 0;i < size;i++){
                        TeamMember users = members.get(i);
                        NameCodeContact contact = new NameCodeContact();
                        // Every member starts unselected, so etRev stays empty in a team (and
                        // publishing stays disabled) until the picker returns a selection.
                        contact.setName(TeamHelper.getDisplayNameWithoutMe(sessionId, users.getAccount()));
                        contact.setCode(users.getAccount());
                        contact.setSelect(false);
                        mTeamMembers.add(contact);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, leaving the previous list and label in place.
        if (requestCode == DingActivity.REQUEST_CODE_CONTACT && data != null) {
            // 选择联系人结果回调，addMessages：带选中状态的联系人列表
            try {
                ArrayList<NameCodeContact> addMessages = (ArrayList<NameCodeContact>) data.getSerializableExtra("RESULT_DATA");
                if (addMessages != null && addMessages.size() >0){
                    // The returned list replaces the old one entirely, keeping each entry's select
                    // flag as the picker set it.
                    mTeamMembers.clear();
                    mTeamMembers.addAll(addMessages);
                    if (mTeamMembers != null && mTeamMembers.size() > 0){
                        // Only the names of selected entries are copied, and only to build the
                        // label.
                        List<NameCodeContact> selectList= new ArrayList<>();
                        for (int i = 0; i < mTeamMembers.size(); i++) {
                            if (mTeamMembers.get(i).isSelect()){
                                NameCodeContact contact = new NameCodeContact();
                                contact.setName(mTeamMembers.get(i).getName());
                                selectList.add(contact);
                            }
                        }
                        // For example, three selected with the first named A gives "接收人：A 等3人接收",
                        // and one selected gives "接收人：A". None selected clears the label, which in
                        // a team chat disables publishing through the etRev watcher.
                        if (selectList.size() > 1){
                            etRev.setText("接收人："+selectList.get(0).getName()+" 等"+selectList.size()+"人接收");
                        }else if (selectList.size() == 1){
                            etRev.setText("接收人："+selectList.get(0).getName());
                        }else {
                            etRev.setText("");
                        }
                    }
                }else {
                    // An empty or missing result clears the label but keeps the previous
                    // mTeamMembers.
                    etRev.setText("");
                }
            }catch (Exception e){
                // Exceptions while reading the result are only printed; whatever was changed
                // before the failure stays.
                e.printStackTrace();
            }

        }
    }

    /**
     * Typing "hello" shows "5/200"; empty text shows "0/200".
     */
    void OnContentTextChanged(Editable editable){
        String string = editable.toString();
        if (TextUtils.isEmpty(string)){
            tvCount.setText("0/200");
        }else {
            tvCount.setText(string.length()+"/200");
        }
        setEnabled();
    }

        void OnRevTextChanged(Editable editable){
            setEnabled();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.rl_rev) {
            Intent intent = new Intent(DingActivity.this, H5RemoveTeamMemberActivity.class);
            // The whole list, select flags included, goes to the picker as its starting state;
            // "isSelfAdmin" is always true from this screen.
            intent.putExtra("alreadySelectedTeamMembers", mTeamMembers);
            intent.putExtra("pushName", "dingItemName");
            intent.putExtra("isSelfAdmin", true);
            startActivityForResult(intent, DingActivity.REQUEST_CODE_CONTACT);
        } else if (id == R.id.btn_release) {
            // The caller receives every entry of mTeamMembers, unselected ones included, each with
            // its select flag, along with the raw content text.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("infoList", mTeamMembers);// 回传数据给发起页面
            resultIntent.putExtra("mContent", etContentName.getText().toString());// 回传数据给发起页面
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The "DingFlag" preference is reset whenever this screen is destroyed, whether by back,
        // publish or the system.
        NimSPUtil.setParam("DingFlag",false);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initViews();
        tvTitle.setText("DING");
        llJump.setVisibility(View.GONE);

        // The session extras are read after initViews and before loadTeamInfo, which branches on
        // them.
        sessionId = getIntent()
                .getStringExtra("account");

        sessionType = getIntent()
                .getStringExtra("type");

        loadTeamInfo();
    }
}
