/*
 * Profile and settings screen: it shows the cached user name, organisation name and app version,
 * and sends taps on its rows to web pages, an external download page, a calendar screen or logout.
 * In non-production builds, a pair of radio buttons switches between the development and release
 * API hosts. The choice is stored in the "is_release" preference and applied by logging out,
 * resetting the API client and ending the process. loginOut clears the login, fingerprint and
 * search-history preferences, re-arms a guide flag and ends the YtoNimSDK session; both the exit
 * button and the server switch go through it. onHiddenChanged refreshes the name fields when the
 * fragment is shown again.
 */
package com.talnelin.mdbh.main.view.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl;
import com.talnelin.mdbh.main.util.SPUtil;
import com.talnelin.mdbh.main.util.Utils;
import com.talnelin.mdbh.main.view.BaseFragment;
import com.talnelin.mdbh.main.view.LoginActivity;
import com.talnelin.mdbh.main.view.activity.CommonWebViewActivity;
import com.talnelin.mdbh.main.view.activity.FeedBackWebviewActivity;
import com.talnelin.mdbh.main.view.activity.WebViewCalendarActivity;
import com.talnelin.mdbh.model.JscMenuSource;
import com.talnelin.mdbh.model.MMKVConstants;
import com.talnelin.mdbh.util.CommonExtKt;
import com.talnelin.nim.YtoNimSDK;

import java.util.HashSet;

public class MyFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Rewritten in onHiddenChanged, because the cached user info may change while this fragment is
     * hidden.
     */
    private TextView tvName;
    private TextView tvPosition;

    /**
     * These two buttons mirror "is_release"; a tap does not commit a change until changeServerTip
     * is confirmed.
     */
    private RadioButton rb_test_server;

    private RadioButton rb_release_server;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvName = view.findViewById(R.id.tv_name);
        tvPosition = view.findViewById(R.id.tv_position);
        TextView tvVersion = view.findViewById(R.id.tv_version);
        view.findViewById(R.id.rl_calender).setOnClickListener(this);
        view.findViewById(R.id.rl_qrcode_download).setOnClickListener(this);
        view.findViewById(R.id.tv_qrcode_download).setOnClickListener(this);
        view.findViewById(R.id.iv_user_feedback).setOnClickListener(this);
        view.findViewById(R.id.tv_user_feedback).setOnClickListener(this);
        view.findViewById(R.id.rl_user_feedback).setOnClickListener(this);
        view.findViewById(R.id.btn_exit).setOnClickListener(this);
        view.findViewById(R.id.rl_yto_helper).setOnClickListener(this);
        view.findViewById(R.id.rl_information_safety).setOnClickListener(this);
        tvName.setText(GlobalCache.getMdbhInfo().getUserName());
        tvPosition.setText(GlobalCache.getMdbhInfo().getMyOrgName());
        tvVersion.setText(String.format("版本号：%s", Utils.getAppVersionName(getActivity())));

        LinearLayout llChangeServer = view.findViewById(R.id.ll_change_server);
        rb_test_server = view.findViewById(R.id.rb_test_server);
        rb_release_server = view.findViewById(R.id.rb_release_server);
        rb_test_server.setText(String.format("测试环境： %s", MDBHUrl.DEV_URL));
        rb_release_server.setText(String.format("生产环境：%s", MDBHUrl.RELEASE_URL));
        // Reads the same application-context preference store that changeServerTip writes.
        boolean release = SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).getBoolean("is_release");

        //生产环境隐藏更改服务器，测试环境显示
        if (CommonExtKt.isProd(requireContext())) {
            llChangeServer.setVisibility(View.GONE);
        } else {
            llChangeServer.setVisibility(View.VISIBLE);
        }

        // Both buttons are set explicitly so that exactly one is checked and it matches the stored
        // value, even when the switch row is hidden.
        if (release) {
            rb_test_server.setChecked(false);
            rb_release_server.setChecked(true);
        } else {
            rb_test_server.setChecked(true);
            rb_release_server.setChecked(false);
        }

        // A tap checks the tapped button at once; the dialog then either commits that choice or
        // restores the buttons from the preference.
        rb_test_server.setOnClickListener(view1 -> {
            changeServerTip(false);
        });

        rb_release_server.setOnClickListener(view12 -> {
            changeServerTip(true);
        });

        //任务
        view.findViewById(R.id.rl_yto_task).setOnClickListener(v -> {
            CommonWebViewActivity.start(requireActivity(), JscMenuSource.INSTANCE.getYtoTaskMenu().getLocation(), true, "");
        });

        //谏言
        view.findViewById(R.id.rl_yto_voice).setOnClickListener(v -> {
            CommonWebViewActivity.start(requireActivity(), JscMenuSource.INSTANCE.getYtoVoiceMenu().getLocation(), false, "image/*");
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tvName.setText(GlobalCache.getMdbhInfo().getUserName());
            tvPosition.setText(GlobalCache.getMdbhInfo().getMyOrgName());
        }
    }

    private void changeServerTip(boolean isRelease) {
        new AlertDialog.Builder(getContext()).setTitle(isRelease ? "即将为你切换为生产环境" : "即将为你切换为测试环境")
                .setMessage("确定切换环境后，程序将自动退出登录，需要重新启动应用手动登录！")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // loginOut uses getActivity(), so it has to run before the finish() call
                    // below.
                    loginOut();
                    //重新初始化url
                    MDBHApiUtil.restApi();
                    MDBHApplication.getInstance().setIntervalRefreshReal(false);
                    if (isRelease) {
                        // The stored flag is what the next launch reads, because the process is
                        // ended a moment later.
                        SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).setBoolean("is_release", true);
                        rb_release_server.setChecked(true);
                        rb_test_server.setChecked(false);
                    } else {
                        SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).setBoolean("is_release", false);
                        rb_release_server.setChecked(false);
                        rb_test_server.setChecked(true);
                    }
                    // Finishes the host screen, then ends the process with status -1 after a 200
                    // ms delay posted to this thread's Handler, so every in-memory setting starts
                    // fresh on relaunch.
                    getActivity().finish();
                    new Handler().postDelayed(() -> System.exit(-1), 200);
                }).setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
            // Cancel undoes the tap by re-reading the stored value. For example, if "is_release"
            // is true and the test button was tapped, the release button becomes checked again.
            if (SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).getBoolean("is_release")) {
                rb_test_server.setChecked(false);
                rb_release_server.setChecked(true);
            } else {
                rb_test_server.setChecked(true);
                rb_release_server.setChecked(false);
            }
        }).create().show();
    }

    @Override
    public void onClick(View view) {
        // The row and its label both open the same page in an external viewer.
        if (view.getId() == R.id.rl_qrcode_download || view.getId() == R.id.tv_qrcode_download) {
            Uri uri = Uri.parse("https://cdn.example/web/jsc.html");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (view.getId() == R.id.rl_calender) {
            startActivity(new Intent(getActivity(), WebViewCalendarActivity.class));
        } else if (view.getId() == R.id.rl_yto_helper) {
            Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_user_feedback || view.getId() == R.id.iv_user_feedback || view.getId() == R.id.tv_user_feedback) {
            Intent intent = new Intent(getActivity(), FeedBackWebviewActivity.class);
            // Passes an empty "url" extra together with the "IT支持" title.
            intent.putExtra("url", "");
            intent.putExtra("title", "IT支持");
            startActivity(intent);
        } else if (view.getId() == R.id.btn_exit) {
            loginOut();
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        } else if (view.getId() == R.id.rl_information_safety) {
            Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
            // Unlike the helper row, this one passes an empty "URL" extra to
            // CommonWebViewActivity.
            intent.putExtra("URL", "");
            startActivity(intent);
        }

    }

    /**
     * 退出登录
     */
    private void loginOut() {
        MMKVConstants.INSTANCE.setShowGptGuide(true);//退出登录后重置用户引导状态
        // Each call goes through setSpName(getActivity()), so the fragment must still be attached
        // when this runs.
        SPUtil.getInstance().setSpName(getActivity()).setBoolean("loginSate", false);
        SPUtil.getInstance().setSpName(getActivity()).setBoolean("fingerPrintSwitch", false);//退出后指纹无效
        // Writes an empty set over "history_search_record" to wipe the saved searches.
        HashSet<String> set = new HashSet<String>();
        SPUtil.getInstance().setSpName(getActivity()).setMapString("history_search_record", set);
        // The YtoNimSDK session is ended only after all preference changes are written.
        logoutNiM();
    }

    /**
     * 注销NIM
     */
    private void logoutNiM() {
        YtoNimSDK.logout();
    }

}
