/*
 * Shows a user's profile for an account passed in the launch intent, with a button that opens a
 * one-to-one chat with that account. onCreate reads the account first. An empty account shows a
 * toast and closes before any view is bound. Otherwise the views are bound, listeners attached and
 * initData fills the fields, in that order. Station code, station name and role come from the NIM
 * user's extension map, and names come from UserInfoHelper.
 */
package com.talnelin.mdbh.main.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.media.imagepicker.Utils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;

public class UserEditShowActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * 基本信息显示
     */
    private String account;

    private LinearLayout ll_left;
    private ImageView iv_left;
    //文字
    private TextView tv_left;
    private TextView mTitle;
    private ImageView mIvRight;

    private TextView name;
    private TextView tv_name;
    private TextView tv_post;
    private TextView tv_org_code;
    private TextView tv_org_name;
    private TextView tv_id;

    private Button sendBtn;

    /**
     * 用户显示页面
     *
     * @param context
     * @param account
     */
    public static void start(Context context, String account) {
        Intent intent = new Intent();
        intent.setClass(context, UserEditShowActivity.class);
        intent.putExtra("account", account);
        // With FLAG_ACTIVITY_SINGLE_TOP, if this screen is already on top it is reused and
        // onCreate does not run. The account already shown stays unchanged.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_show_user_info;
    }

    public void initData() {
        if (!TextUtils.isEmpty(account)) {
            // If the user record or its extension map is missing, the three organisation fields
            // keep their layout text.
            NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
            if (userInfo != null && userInfo.getExtensionMap() != null) {
                // Each value is cast to String, so a value of another type in the map throws
                // ClassCastException. A missing key just leaves that field alone.
                Object org_code = userInfo.getExtensionMap().get("stationCode");
                Object org_name = userInfo.getExtensionMap().get("stationName");
                Object post = userInfo.getExtensionMap().get("role");
                if (org_code != null)
                    tv_org_code.setText((String)org_code);
                if (org_name != null)
                    tv_org_name.setText((String)org_name);
                if (post != null)
                    tv_post.setText((String) post);
            }
            // name shows the value Utils.getLast2Name derives from the display name, and tv_name
            // shows the full display name.
            name.setText(Utils.getLast2Name(UserInfoHelper.getUserName(account)));
            tv_name.setText(UserInfoHelper.getUserName(account));
            tv_id.setText(account);
            mTitle.setText("用户信息");
        }


    }

    public void initView() {
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_left = (TextView) findViewById(R.id.tv_left);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        name = (TextView) findViewById(R.id.name);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_id = (TextView) findViewById(R.id.tv_user_id);
        tv_post = (TextView) findViewById(R.id.tv_post);
        tv_org_code = (TextView) findViewById(R.id.tv_org_code);
        tv_org_name = (TextView) findViewById(R.id.tv_org_name);

        sendBtn = (Button) findViewById(R.id.send_message_btn);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_left) {
            finish();
        }
        if (v.getId() == R.id.send_message_btn) {
            // Opens the chat with the same account this screen shows; this screen stays in the
            // back stack.
            NimUIKit.startP2PSession(this, account);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is tinted before the account check, so this happens even when the screen
        // closes straight away.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));


        account = getIntent().getStringExtra("account");
        // An empty or missing account ends the screen here, so initView, the listeners and
        // initData never run.
        if (TextUtils.isEmpty(account)) {
            ToastHelper.showToast(this, "传入的帐号为空");
            this.finish();
        } else {
            initView();
            setOnClickLister();
            initData();
        }
    }

    public void setOnClickLister() {
        ll_left.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
    }
}
