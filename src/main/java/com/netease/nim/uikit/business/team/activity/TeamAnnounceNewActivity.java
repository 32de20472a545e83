/*
 * Shows a team's announcement list. The team id and an optional announcement id arrive as extras,
 * and onCreate loads the team from cache or network. The team's announcement field is parsed into
 * Announcement items and shown through a TAdapter with a single holder type. The member lookup
 * runs alongside: only the owner sees the add button, which opens the create screen, and an OK
 * result from it clears the list and refetches the team. Back returns the latest raw announcement
 * text to the caller.
 */
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.team.helper.AnnouncementNewHelper;
import com.netease.nim.uikit.business.team.model.Announcement;
import com.netease.nim.uikit.business.team.viewholder.TeamAnnounceNewHolder;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.listview.ListViewUtil;
import com.netease.nim.uikit.util.widget.WatermarkUtil;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 群公告界面(公告列表页)
 */
public class TeamAnnounceNewActivity extends UI implements TAdapterDelegate {

    private static final String EXTRA_TID = "EXTRA_TID";

    /**
     * Optional announcement id to scroll to; start puts it only when given a non-null id.
     */
    private static final String EXTRA_AID = "EXTRA_AID";

    /**
     * 公告更新结果带回参数
     */
    public static final String RESULT_ANNOUNCE_DATA = "RESULT_ANNOUNCE_DATA";

    private String teamId;

    /**
     * Raw announcement field of the team, parsed by AnnouncementNewHelper and returned on back. It
     * stays null until a team has loaded.
     */
    private String announce;

    /**
     * Set only for TeamMemberType.Normal. Owners set isOwner instead, and neither flag is ever
     * reset to false.
     */
    private boolean isMember = false; // 是否为群成员

    private boolean isOwner = false; // 群主

    private TAdapter mAdapter;

    private ListView announceListView;

    private LinearLayout ll_empty;

    /**
     * The same list instance the adapter holds, so it is cleared and refilled in place before
     * notifyDataSetChanged.
     */
    private List<Announcement> items;

    private String announceId;

    /**
     * Bound to the main looper and used only for the delayed scroll in jumpToIndex.
     */
    private Handler uiHandler;

    private LinearLayout ll_back;

    private TextView tv_add;

    private View view_water_mark;//水印

    /**
     * Matched in onActivityResult to tell the create screen's result apart.
     */
    private static final int RES_ANNOUNCE_CREATE_CODE = 16;

    private void findViews() {
        announceListView = findViewById(R.id.team_announce_listview);
        ll_empty = findViewById(R.id.ll_empty);

        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(v -> finish());

        tv_add = findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current items go along so the create screen receives the existing
                // announcements.
                TeamCreateAnnounceNewActivity.startActivityForResult(TeamAnnounceNewActivity.this,
                        teamId, items, RES_ANNOUNCE_CREATE_CODE);
            }
        });

        view_water_mark = findViewById(R.id.view_water_mark);
        WatermarkUtil.show(view_water_mark, -1);
    }

    private void initAdapter() {
        items = new ArrayList<>();
        mAdapter = new TAdapter<Announcement>(this, items, this);
        announceListView.setAdapter(mAdapter);

        announceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        announceListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Linear search for the first item whose id equals announceId; no id or no match means no
     * scroll. The scroll is posted 200 ms later so the list has laid out the new rows. For
     * example, a match at index 3 scrolls row 3 to offset 0.
     */
    private void jumpToIndex(List<Announcement> aItems) {
        if (TextUtils.isEmpty(announceId)) {
            return;
        }

        int jumpIndex = -1;
        for (int i = 0; i < aItems.size(); i++) {
            Announcement item = aItems.get(i);
            if (item.getId().equals(announceId)) {
                jumpIndex = i;
                break;
            }
        }

        final int index = jumpIndex;
        if (index >= 0) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ListViewUtil.scrollToPosition(announceListView, index, 0);
                }
            }, 200);
        }
    }

    private void parseIntentData() {
        this.teamId = getIntent().getStringExtra(EXTRA_TID);
        this.announceId = getIntent().getStringExtra(EXTRA_AID);
    }

    private void requestMemberData() {
        // Uses the cached member first, otherwise fetches it. On failure or a null member, tv_add
        // keeps the visibility the layout gave it.
        TeamMember member = NimUIKit.getTeamProvider().getTeamMember(teamId, NimUIKit.getAccount());
        if (member != null) {
            updateTeamMember(member);
        } else {
            NimUIKit.getTeamProvider().fetchTeamMember(teamId, NimUIKit.getAccount(),
                    new SimpleCallback<TeamMember>() {
                        @Override
                        public void onResult(boolean success, TeamMember member, int code) {
                            if (success && (member != null)) {
                                updateTeamMember(member);
                            }
                        }
                    });
        }
    }

    private void updateTeamMember(TeamMember member) {
        if (member.getType() == TeamMemberType.Normal) {
            isMember = true;
        }

        if (member.getType() == TeamMemberType.Owner) {
            isOwner = true;
        }

        // Only owners see the add button; a Normal member, for example, gets GONE.
        tv_add.setVisibility(isOwner ? View.VISIBLE : View.GONE);
    }

    private void requestTeamData() {
        // A cached team updates the list synchronously. Otherwise it is fetched, and a failed or
        // null result leaves the screen unchanged.
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (team != null) {
            updateAnnounceInfo(team);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(teamId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && (result != null)) {
                        updateAnnounceInfo(result);
                    }
                }
            });
        }
    }

    private void updateAnnounceInfo(Team team) {
        if (team == null) {
            ToastHelper.showToast(this, getString(R.string.team_not_exist));
            finish();
        } else {
            this.announce = team.getAnnouncement();
            setAnnounceItem();
        }
    }

    private void setAnnounceItem() {
        // A null or empty field shows the empty panel and hides both the list and the watermark.
        if (TextUtils.isEmpty(announce)) {
            ll_empty.setVisibility(View.VISIBLE);
            announceListView.setVisibility(View.GONE);
            view_water_mark.setVisibility(View.GONE);
            return;
        } else {
            ll_empty.setVisibility(View.GONE);
            announceListView.setVisibility(View.VISIBLE);
            view_water_mark.setVisibility(View.VISIBLE);
        }

        List<Announcement> aItems = AnnouncementNewHelper.getAnnouncements(teamId, announce);
        // A non-empty field can still parse to no items, or to a first item whose trimmed content
        // is blank. Both show the empty panel; only the first item's content is checked.
        if (aItems == null || aItems.isEmpty() || TextUtils.isEmpty(aItems.get(0).getContent().trim())) {
            ll_empty.setVisibility(View.VISIBLE);
            announceListView.setVisibility(View.GONE);
            view_water_mark.setVisibility(View.GONE);
            return;
        }

        items.clear();
        items.addAll(aItems);
        mAdapter.notifyDataSetChanged();
        jumpToIndex(aItems);
    }

    public static void start(Activity context, String teamId) {
        // Opens with no announcement to scroll to.
        start(context, teamId, null);
    }

    public static void start(Activity context, String teamId, String aId) {
        Intent intent = new Intent();
        intent.setClass(context, TeamAnnounceNewActivity.class);
        intent.putExtra(EXTRA_TID, teamId);
        if (aId != null) {
            intent.putExtra(EXTRA_AID, aId);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying request code 16 triggers the reload. Clearing announceId
        // keeps the refreshed list from scrolling back to the old target.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RES_ANNOUNCE_CREATE_CODE) {
                // 清除要定位的公告
                announceId = null;
                items.clear();

                // 重新获取team的公告字段, 根据是否存在公告, 决定是否刷新listView
                requestTeamData();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // announce goes back even when it is still null because no team has loaded.
        Intent intent = new Intent();
        // 当前最新的公告内容
        intent.putExtra(RESULT_ANNOUNCE_DATA, announce);
        setResult(Activity.RESULT_OK, intent);

        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_team_announce_new);
        // Created before requestTeamData because a cached team leads straight to jumpToIndex,
        // which posts to this handler. findViews and initAdapter also precede it, since the
        // synchronous path touches the views and items.
        uiHandler = new Handler(getMainLooper());
        parseIntentData();
        findViews();
        initAdapter();
        requestTeamData();
        requestMemberData();

        // 设置主题色
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return TeamAnnounceNewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        // Every row reports itself disabled, so no list item reacts to clicks.
        return false;
    }

}
