/*
 * Lets the user write a team announcement and save it as the team's announcement through the IM
 * SDK. A caller opens it with startActivityForResult, passing a team id and a list of existing
 * announcements. onCreate reads those extras, wires the views and, when the list is non-empty,
 * pre-fills the editor. Tapping add checks the network, resolves the team from the local provider
 * or by fetching it, then sends the trimmed text wrapped by AnnouncementNewHelper. Success returns
 * RESULT_OK and closes; failure or exception re-enables add so the user can retry.
 */
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.team.helper.AnnouncementNewHelper;
import com.netease.nim.uikit.business.team.model.Announcement;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.talnelin.common.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class TeamCreateAnnounceNewActivity extends UI {

    private static final String EXTRA_TID = "EXTRA_TID";
    private static final String EXTRA_ITEMS = "EXTRA_items";

    private LinearLayout ll_back;
    private TextView tv_add;
    private EditText teamAnnounceContent;
    private TextView tvCount;
    private String teamId;
    List<Announcement> items;

    /**
     * Holds the team's announcement as read in updateTeamData; updateAnnounce builds its payload
     * in a separate local variable of the same name.
     */
    private String announce;

    /**
     * Runs after every edit and shows the length against the 500-character cap set by the
     * LengthFilter in findViews, e.g. 12 characters gives "12/500" and empty text gives "0/500".
     */
    private void OnContentTextChanged(Editable s) {
        String str = s.toString();
        if (TextUtils.isEmpty(str)){
            tvCount.setText("0/500");
        }else {
            tvCount.setText(s.toString().length() + "/500");
        }
    }

    private void findViews() {
        teamAnnounceContent = (EditText) findViewById(R.id.team_announce_content);
        //设置最大长度
        teamAnnounceContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        tvCount = (TextView) findViewById(R.id.tv_count);
        // Only afterTextChanged does work, so the counter is computed from the editor's final
        // content for each change.
        teamAnnounceContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                OnContentTextChanged(s);
            }
        });
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(v -> finish());
        tv_add = (TextView) findViewById(R.id.tv_add);
        // Starts the save flow; requestAnnounceData disables this button while a save is in
        // progress.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAnnounceData();
            }
        });
    }

    private void parseIntentData() {
        teamId = getIntent().getStringExtra(EXTRA_TID);
        // Unchecked cast of the extra; items is null when the extra is absent, which onCreate
        // checks before use.
        items = (List<Announcement>) getIntent().getSerializableExtra(EXTRA_ITEMS);
    }

    /**
     * The network check comes before the button is disabled, so a tap with no network leaves the
     * button usable. A cached team is used at once; otherwise the save waits for an asynchronous
     * fetch, and a failed fetch only re-enables the button, with no message.
     */
    private void requestAnnounceData() {
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastUtil.showToast(this, R.string.network_is_not_available);
            return;
        }
        // Keeps repeat taps from starting overlapping updates; each failure path turns the button
        // back on.
        tv_add.setEnabled(false);
        Team t = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (t != null) {
            updateTeamData(t);
            updateAnnounce();
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(teamId, new SimpleCallback<Team>() {

                @Override
                public void onResult(boolean success, Team t, int code) {
                    if (success && t != null) {
                        updateTeamData(t);
                        updateAnnounce();
                    } else {
                        tv_add.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * sessionId is stored as the team id, and the list must really implement Serializable or the
     * cast below throws ClassCastException.
     */
    public static void startActivityForResult(Activity activity, String sessionId, List<Announcement> items, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, TeamCreateAnnounceNewActivity.class);
        intent.putExtra(EXTRA_TID, sessionId);
        intent.putExtra(EXTRA_ITEMS, (Serializable) items);
        activity.startActivityForResult(intent, requestCode);

    }

    private void updateAnnounce() {
        String anno = teamAnnounceContent.getText().toString().trim();
        // Sends only the trimmed editor text, so whitespace-only input is sent as an empty
        // announcement; the first argument is passed empty.
        String announce = AnnouncementNewHelper.makeAnnounceJson("", anno);
        NIMClient.getService(TeamService.class).updateTeam(teamId, TeamFieldEnum.Announcement, announce).setCallback(
                new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        DialogMaker.dismissProgressDialog();
                        // The result is set before finish so the caller's onActivityResult
                        // receives RESULT_OK.
                        setResult(android.app.Activity.RESULT_OK);
                        hideKeyboard(teamAnnounceContent);
                        finish();
                        ToastHelper.showToast(TeamCreateAnnounceNewActivity.this, com.netease.nim.uikit.R.string.update_success);
                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        tv_add.setEnabled(true);
                        // The update_failed resource is used as a format string, with the SDK
                        // error code filled in.
                        ToastHelper.showToast(TeamCreateAnnounceNewActivity.this, String.format(getString(R.string.update_failed), code));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // An exception only closes the dialog and re-enables the button, without a
                        // toast.
                        DialogMaker.dismissProgressDialog();
                        tv_add.setEnabled(true);
                    }
                });
    }

    /**
     * Both callers check for null first, so from the shown paths only the else branch runs; a null
     * team would show a message and close the screen.
     */
    private void updateTeamData(Team t) {
        if (t == null) {
            ToastHelper.showToast(this, getString(R.string.team_not_exist));
            hideKeyboard(teamAnnounceContent);
            finish();
        } else {
            announce = t.getAnnouncement();
        }

    }

    @Override
    public void onBackPressed() {
        // Closes the soft keyboard opened for the editor before the normal back handling finishes
        // the activity.
        hideKeyboard(teamAnnounceContent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_team_create_announce_new);
        parseIntentData();
        findViews();
        // The title bar and status bar both take the theme colour from YtoNimCache.
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
        // Only the first announcement's content is pre-filled. findViews has already attached the
        // watcher, so setText also updates the counter; the cursor is then placed at the end and
        // the keyboard shown.
        if (items != null && items.size() > 0) {
            teamAnnounceContent.setText(items.get(0).getContent());
            teamAnnounceContent.requestFocus();
            teamAnnounceContent.setSelection(teamAnnounceContent.getText().toString().length());
            showKeyboardDelayed(teamAnnounceContent);
        }
    }
}
