/*
 * Shows a list of team members passed in by intent, in a RecyclerView with a letter side bar and a
 * debounced search box. onCreate drops duplicate accounts, replaces each display name with the
 * team display name and sorts by index letter before handing the list to TeamMemberAdapter. The
 * adapter reads the activity's team, isSelfAdmin and checkStatus to draw names, avatars, roles,
 * stations and checkboxes, and the confirm button turns checkStatus into the activity result. A
 * row tap opens the contact profile, or in transfer mode asks to confirm and hands team ownership
 * to that member through TeamService.
 */
package com.talnelin.nim.im.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.widget.SmoothCheckBox;
import com.githang.statusbar.StatusBarCompat;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.business.widget.CommonDialog;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.util.TeamUtil;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nim.uikit.util.widget.WatermarkUtil;
import com.netease.nim.uikit.util.widget.WaveSideBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.common.util.LogUtil;
import com.talnelin.common.util.StringUtil;
import com.talnelin.common.util.ToastUtil;
import com.talnelin.nim.R;
import com.talnelin.nim.view.activity.search_chat.view.ClearEditText;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 群列表已选中群成员
 */

public class ShowTeamMemberActivity extends BaseNimActivity implements View.OnClickListener {
    private static final String TAG = "ShowTeamMemberActivity";

    /**
     * Intent extra key under which callers put the member list as a serializable List of
     * NameCodeContact; onCreate casts it without checking.
     */
    public final static String ALREADY_SELECTED_TEAM_MEMBERS = "alreadySelectedTeamMembers";

    LinearLayout llBack;
    LinearLayout llConfirm;
    TextView tvTitle;
    private ClearEditText mEtSearch;
    private TextView mTvCancelSearch;

    private WaveSideBar mSideBar; //索引条

    RecyclerView recyclerView;
    /**
     * The full member list. onCreate replaces it with the intent's list, which is null when the
     * extra is missing. It is sorted in place, and search filtering reads from it.
     */
    private List<NameCodeContact> selectedTeamMembers = new ArrayList<>();


    /**
     * Created at the end of onCreate; the search and side bar callbacks dereference it without a
     * null check.
     */
    private TeamMemberAdapter adapter;
    private String teamId;

    /**
     * Maps account to checkbox state. onCreate seeds every member with true, checkbox listeners
     * overwrite entries, and the confirm click reads the whole map.
     */
    private Map<String, Boolean> checkStatus = new HashMap<>();
    //整车服务群：只有群主才能删除群成员
    private boolean isSelfAdmin;
    /**
     * Chooses both the title text and what a row tap does: open the profile when false, start an
     * ownership transfer when true.
     */
    private boolean istransferTeam = false;
    /**
     * Looked up by teamId in onCreate and may be null, so every use in the adapter and click
     * listener checks it first.
     */
    private Team team;
    private Disposable mDisposable;
    /**
     * Reused buffer for search matches. While a query is active the adapter holds this same list,
     * so it is cleared and refilled in place before notifying.
     */
    private List<NameCodeContact> teamMembersCache = new ArrayList<>();

    /**
     * Debounces the search box: only the text left after 500 ms without typing reaches
     * switchUImode. textChanges also emits the current text on subscribe, so that initial value
     * arrives after the same delay. The Disposable is kept so onDestroy can stop callbacks that
     * would otherwise reach a finished activity.
     */
    private void initEditTextChangeListener() {
        mDisposable = RxTextView.textChanges(mEtSearch)
                .debounce(500, TimeUnit.MILLISECONDS)//等待输入停止0.5s后发射最后输入的值
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//主线程订阅
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//主线程处理
                .subscribe(charSequence -> {
                    switchUImode(charSequence.toString());
                });
    }

    /**
     * Binds the views, applies the theme color to the title bar, status bar and cancel text, and
     * wires the click listeners. onCreate uses recyclerView, tvTitle and mSideBar right after
     * super.onCreate, so this must have run by then.
     */
    private void initViews() {
        llBack = findViewById(R.id.ll_back);
        llConfirm = findViewById(R.id.ll_remove_member_confirm);
        tvTitle = findViewById(R.id.tv_title);

        recyclerView = findViewById(R.id.remove_team_member_recycler_view);
        mEtSearch = findViewById(R.id.edit_query);
        initEditTextChangeListener();
        mTvCancelSearch = findViewById(R.id.tv_cancel_search);
        mTvCancelSearch.setTextColor(YtoNimCache.getThemeColor());


        mTvCancelSearch.setOnClickListener(this);

        // Back and close share one branch in onClick, so both finish without setting a result.
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_close).setOnClickListener(this);
        findViewById(R.id.ll_remove_member_confirm).setOnClickListener(this);
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
        WatermarkUtil.show(findViewById(R.id.view_water_mark), Color.WHITE);

        mSideBar = findViewById(R.id.side_bar);
        // Scrolls to the first row whose index equals the tapped letter. This relies on the list
        // being sorted, so the first match is the top of its group. Example: for indices A, A, C,
        // D, tapping C scrolls row 2 to the top with offset 0. A letter with no rows does nothing.
        mSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // It searches the adapter's current list, so during a search it jumps within the
                // filtered results. The list is null when the intent carried no members.
                if (adapter.getDataList() == null) return;

                //recyclerView中联系人数据已按字母排序，可找到联系人选中下标
                for (int i = 0; i < adapter.getDataList().size(); i++) {
                    String temp = adapter.getDataList().get(i).getIndex();
                    // isStringValid guards rows with a missing index before equals is called.
                    if (StringUtil.isStringValid(temp) && temp.equals(index)) {
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
    }

    /**
     * An empty query restores the full list. Otherwise it keeps members whose display name
     * contains the query, case-sensitively. Example: query "an" keeps "Jan" and "Dana" but not
     * "Anne". Display names here are the team display names set in onCreate.
     */
    private void switchUImode(String s){
        if(TextUtils.isEmpty(s)){
            adapter.refeshData(selectedTeamMembers);
        }else{

            if(teamMembersCache==null){
                teamMembersCache = new ArrayList<>();
            }
            // Clearing rather than allocating keeps the adapter's reference valid. refeshData then
            // rebinds every row from the refilled list.
            teamMembersCache.clear();
            for(int i=0;i<selectedTeamMembers.size();i++){
                if(selectedTeamMembers.get(i).getDisplayName().contains(s)){
                    teamMembersCache.add(selectedTeamMembers.get(i));
                }
            }
            adapter.refeshData(teamMembersCache);
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_show_team_member;
    }


    /**
     * The close, back and cancel-search buttons all hide the keyboard and finish without a result.
     * Only the confirm button sets RESULT_OK.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_close || id == R.id.ll_back) {
            hideKeyboard(mEtSearch);
            finish();
        } else if (id == R.id.ll_remove_member_confirm) { //点击确定
            // Collects the accounts whose stored value is false, because isSelected is the
            // negation of the map value. Example: {a=true, b=false} yields [b]. Map order is
            // HashMap order, so the resulting list has no guaranteed order.
            List<String> removeMemberAccounts = new ArrayList<String>();
            for (Map.Entry<String, Boolean> entry : checkStatus.entrySet()) {

                boolean isSelected = !entry.getValue();
                if (isSelected) {
                    removeMemberAccounts.add(entry.getKey());
                }
            }
            Intent intent = new Intent();
            // The cast holds because the list was created as an ArrayList just above. Callers read
            // it under the key RESULT_DATA.
            intent.putStringArrayListExtra("RESULT_DATA", (ArrayList<String>) removeMemberAccounts);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (id == R.id.tv_cancel_search) {
            hideKeyboard(mEtSearch);
            finish();
        }
    }

    /**
     * 转让群
     *
     * @param item
     */
    private void transferTeam(final NameCodeContact item) {

        // The dialog cannot be cancelled by back or an outside tap, so the user must pick a
        // button. The negative listener is empty and sends no request.
        final CommonDialog dialog = new CommonDialog(ShowTeamMemberActivity.this).builder();
        dialog.setTitle("确定选择" + item.getDisplayName() + "为新群主，你将自动放弃群主身份。");
        dialog.setCancelable(false);
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Asks the server to make item's account the new owner of teamId. The result
                // arrives asynchronously in the callback below, and nothing changes locally until
                // it does.
                NIMClient.getService(TeamService.class).transferTeam(teamId, item.getCode(), false).setCallback(new RequestCallback<List<TeamMember>>() {
                    @Override
                    public void onSuccess(List<TeamMember> members) {
                        // On success, the boolean extra transferTeam=true tells the caller
                        // ownership moved, and the activity finishes.
                        ToastUtil.showToastLonger(ShowTeamMemberActivity.this, "已转让");
                        Intent intent = new Intent();
                        intent.putExtra("transferTeam", true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        // On failure or an exception, the activity stays open and the toast shows
                        // the numeric code or the exception message.
                        ToastUtil.showToast(ShowTeamMemberActivity.this, "转让失败：" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtil.showToast(ShowTeamMemberActivity.this, "转让失败：" + exception.getMessage());
                    }
                });
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Vertical LinearLayoutManager; the side bar's scroll callback casts the layout manager to
        // this type.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast. A missing extra leaves selectedTeamMembers null, the later blocks
            // are skipped, and the adapter reports zero items.
            selectedTeamMembers = (List<NameCodeContact>) intent.getSerializableExtra(ALREADY_SELECTED_TEAM_MEMBERS);
            isSelfAdmin = intent.getBooleanExtra("isSelfAdmin", false);
            istransferTeam = intent.getBooleanExtra("istransferTeam", false);
            teamId = intent.getStringExtra("teamId");
            intent.getStringExtra("titleName");
            String count = intent.getStringExtra("count");
            team = NimUIKit.getTeamProvider().getTeamById(teamId);
            if (!istransferTeam) {
                // Example: count "12" gives the title 群成员(12). An invalid or empty count gives the
                // title without a number.
                String title = StringUtil.isStringValid(count) ? "群成员(" + count + ")" : "群成员";
                tvTitle.setText(title);
            } else {
                tvTitle.setText("选择新群主");
            }

            if (selectedTeamMembers != null) {

                // Removes later entries whose account equals an earlier one, keeping the first
                // occurrence. After a removal, m-- re-checks the same index. Example: codes a, b,
                // a, c — at m=2 the match with n=0 removes it, m drops to 1, and the next pass
                // sees c, giving a, b, c. Any exception, such as a null code, is printed and dedup
                // stops partway.
                try {
                    //按账号去重
                    for (int m = 0; m < selectedTeamMembers.size(); m++) {
                        for (int n = 0; n < m; n++) {
                            if (selectedTeamMembers.get(m).getCode().equals(selectedTeamMembers.get(n).getCode())) {
                                selectedTeamMembers.remove(m);
                                m--;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Every remaining account starts as true in checkStatus, so the adapter shows each
                // box checked until the user changes it.
                for (NameCodeContact data : selectedTeamMembers) {
                    checkStatus.put(data.getCode(), true);
                }
            }
        }

        if (selectedTeamMembers != null) {

            for (int i = 0; i < selectedTeamMembers.size(); i++) {
                // Replaces each display name with the member's name in this team. Search and the
                // default row name both read this value.
                String displayName = TeamHelper.getTeamMemberDisplayName(teamId, selectedTeamMembers.get(i).getCode());
                //展示群昵称
                selectedTeamMembers.get(i).setDisplayName(displayName);

            }

            try {
                // Sorts by index string with "#" after every letter. Example: indices B, #, A
                // become A, B, #. Collections.sort is stable, so members sharing a letter keep
                // their deduplicated order. A null index throws, and the exception is printed,
                // leaving the list possibly unsorted.
                Collections.sort(selectedTeamMembers, new Comparator<NameCodeContact>() {
                    @Override
                    public int compare(NameCodeContact o1, NameCodeContact o2) {
                        if (o1.getIndex().equals("#")) {
                            return 1;
                        } else if (o2.getIndex().equals("#")) {
                            return -1;
                        } else {
                            return o1.getIndex().compareTo(o2.getIndex());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The side bar is hidden when there are no members to index.
        if (selectedTeamMembers != null && selectedTeamMembers.size() > 0) {
            mSideBar.setVisibility(View.VISIBLE);
        } else {
            mSideBar.setVisibility(View.GONE);
        }
        // The adapter holds the same list object as selectedTeamMembers, not a copy.
        // onItemClickListener is a field initializer, so it is already set when onCreate runs.
        adapter = new TeamMemberAdapter(ShowTeamMemberActivity.this, selectedTeamMembers, onItemClickListener);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending debounced search callbacks, which would otherwise call switchUImode after
        // the activity is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // initViews runs from this hook. onCreate depends on the views it binds being ready once
        // super.onCreate returns.
        initViews();
    }


    /**
     * Inner adapter that reads the activity's team, isSelfAdmin and checkStatus on every bind.
     * dataList is either the full member list or the search buffer, swapped through refeshData.
     */
    class TeamMemberAdapter extends RecyclerView.Adapter<TeamMemberHolder> {
        Context context;
        List<NameCodeContact> dataList;
        OnItemClickListener listener;

        public TeamMemberAdapter(Context context, List<NameCodeContact> dataList, OnItemClickListener onItemClickListener) {
            this.context = context;
            this.dataList = dataList;
            this.listener = onItemClickListener;
        }


        /**
         * Fallback when no NimUserInfo is cached. It overwrites the row name with the contact's
         * own name when that is non-empty, and clears role and station when they are absent so
         * recycled rows show no stale text.
         */
        private void showUI(TeamMemberHolder holder, NameCodeContact item) {
            String name = item.getName();
            String role = item.getRole();
            String stationName = item.getStationName();

            if (!TextUtils.isEmpty(name)) {
                holder.tvMemberName.setText(name);
            }

            if (!TextUtils.isEmpty(role)) {
                holder.tvMemberRole.setText("-  " + role);
            } else {
                holder.tvMemberRole.setText("");
            }

            if (StringUtil.isStringValid(stationName)) {
                holder.tvMemberStation.setText(stationName);
            } else {
                holder.tvMemberStation.setText("");
            }

        }

        private void updateUI(TeamMemberHolder holder, int position, NimUserInfo user) {

            holder.tvMemberName.setText(user.getName());

            Map<String, Object> extensionMap = user.getExtensionMap();

            if (extensionMap != null) {
                String stationCode = (String) extensionMap.get("stationCode");
                String stationName = (String) extensionMap.get("stationName");
                String yzName = "";
                if (extensionMap.containsKey("yzName")) {
                    yzName = (String) extensionMap.get("yzName");
                }
                String role = (String) extensionMap.get("role");

                if (!TextUtils.isEmpty(role)) {
                    holder.tvMemberRole.setText("-  " + role);
                }

                if (YtoNimCache.isYIAccount(user.getAccount())) {
                    //佣金结算，只显示个人结算部名字
                    if (!TextUtils.isEmpty(yzName)) {
                        holder.tvMemberStation.setText(yzName);
                    } else {
                        holder.tvMemberStation.setText("");
                    }

                } else {
                    //显示服务站名，没有则空着
                    if (StringUtil.isStringValid(stationName)) {
                        holder.tvMemberStation.setText(stationName);
                    } else {
                        holder.tvMemberStation.setText("");
                    }
                }
            }
        }

        public List<NameCodeContact> getDataList() {
            return dataList;
        }

        @Override
        public int getItemCount() {
            // A null list, from a missing intent extra, counts as empty.
            return dataList != null ? dataList.size() : 0;

        }

        /**
         * Stores the caller's list reference without copying and rebinds all rows, so later
         * in-place changes to that list appear on the next bind.
         */
        public void refeshData(List<NameCodeContact> list){
            this.dataList = list;
            notifyDataSetChanged();
        }

        /**
         * Binds in a fixed order: name, avatar or text badge, role and station, checkbox, click
         * listener, letter header, bottom line. Most branches set visibility and text explicitly
         * because holders are recycled between members.
         */
        @Override
        public void onBindViewHolder(TeamMemberHolder holder, int position) {

            if (dataList != null && dataList.size() > 0) {
                final NameCodeContact item = dataList.get(position);
                if (item != null) {
                    String account = item.getCode();
                    // May be null when the user info is not cached. The role, station and avatar
                    // branches below each handle that.
                    NimUserInfo user = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(account);

                    // 显示绑定信息:名字
                    if (team != null && TeamUtil.isOrderTeam(team.getExtServer()) && !TextUtils.isEmpty(account) && account.startsWith("ec_")) {


                        // Name fallback for "ec_" accounts in an order team: the cached user name
                        // first, otherwise the owner name that TeamUtil derives from the team's
                        // server extension and the team name.
                        String nickName = "";
                        if (user != null && !TextUtils.isEmpty(user.getName())) {
                            nickName = user.getName();
                        }

                        if (!StringUtil.isStringValid(nickName)) {
                            nickName = TeamUtil.getOwnerName(team.getExtServer(), team.getName());
                        }

                        holder.tvMemberName.setText(nickName);
                    } else {
                        // Otherwise it shows the team display name assigned in onCreate.
                        holder.tvMemberName.setText(item.getDisplayName());
                    }

                    //判断是否有头像
                    String avatar = "";
                    if (user != null) {
                        avatar = user.getAvatar();
                    }

                    // With no avatar URL, it shows a text badge made from the last two characters
                    // of a name. Example: "Zhang Wei" has length 9, so substring(7, 9) gives "ei".
                    // Names shorter than two characters are shown whole.
                    if (TextUtils.isEmpty(avatar)) {

                        if (team != null && TeamUtil.isOrderTeam(team.getExtServer()) && !TextUtils.isEmpty(account) && account.startsWith("ec_")) {
                            //暂定整车服务群显示“客”
                            holder.tvHeadShow.setBackgroundResource(R.drawable.icon_customer);

                            String nickName = "";
                            if (user != null && !TextUtils.isEmpty(user.getName())) {
                                nickName = user.getName();
                            }

                            if (!StringUtil.isStringValid(nickName)) {
                                nickName = TeamUtil.getOwnerName(team.getExtServer(), team.getName());
                            }


                            // When nickName is empty, neither view's visibility is touched, so the
                            // row keeps whatever a previous bind set.
                            if (!TextUtils.isEmpty(nickName)) {
                                int size = nickName.length();
                                nickName = size >= 2 ? nickName.substring(size - 2, size) : nickName;

                                holder.tvHeadShow.setText(nickName);
                                holder.tvHeadShow.setVisibility(View.VISIBLE);
                                holder.imgHeadShow.setVisibility(View.GONE);
                            }

                        } else {
                            // The contact alias, when set, takes precedence over the display name
                            // from UserInfoHelper.
                            String name = UserInfoHelper.getUserDisplayName(account);
                            String nick = NimUIKit.getContactProvider().getAlias(account);
                            if (!TextUtils.isEmpty(nick)) {
                                name = nick;
                            }

                            // On the KHGJ channel, 32-character accounts get a round text badge.
                            // All other accounts get the fixed icon_customer_khgj image instead of
                            // text.
                            if (YtoNimCache.getChannel().equals("KHGJ")) {
                                if (account != null && account.length() == 32) {
                                    if (!TextUtils.isEmpty(name)) {
                                        holder.tvHeadShow.setBackgroundResource(R.drawable.tv_background_round);
                                        int size = name.length();
                                        name = size >= 2 ? name.substring(size - 2, size) : name;

                                        holder.tvHeadShow.setText(name);
                                        holder.tvHeadShow.setVisibility(View.VISIBLE);
                                        holder.imgHeadShow.setVisibility(View.GONE);
                                    }
                                } else {
                                    holder.imgHeadShow.setVisibility(View.VISIBLE);
                                    holder.tvHeadShow.setVisibility(View.GONE);

                                    holder.imgHeadShow.loadImage("", R.drawable.icon_customer_khgj, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);

                                }

                            } else {
                                // On other channels, 32-character accounts get the icon_customer
                                // background. Others get the round background tinted with the
                                // theme color; that cast needs tv_background_round to inflate as a
                                // GradientDrawable.
                                if (account != null && account.length() == 32) {
                                    holder.tvHeadShow.setBackgroundResource(R.drawable.icon_customer);
                                } else {
                                    holder.tvHeadShow.setBackgroundResource(R.drawable.tv_background_round);
                                    GradientDrawable background = (GradientDrawable) holder.tvHeadShow.getBackground();
                                    background.setColor(YtoNimCache.getThemeColor());
                                }
                                if (!TextUtils.isEmpty(name)) {
                                    int size = name.length();
                                    name = size >= 2 ? name.substring(size - 2, size) : name;

                                    holder.tvHeadShow.setText(name);
                                    holder.tvHeadShow.setVisibility(View.VISIBLE);
                                    holder.imgHeadShow.setVisibility(View.GONE);
                                }
                            }

                        }

                    } else {

                        // Even when an avatar exists, the KHGJ channel shows the fixed image
                        // unless the account is 32 characters, a YT robot, or starts with 99999.
                        // In that test a null account counts as neither 32 characters long nor
                        // prefixed.
                        if (YtoNimCache.getChannel().equals("KHGJ") && (account == null || account.length() != 32)
                                && !CommonUtil.isYTRobot(account) && (account == null || !account.startsWith("99999"))) {
                            holder.imgHeadShow.setVisibility(View.VISIBLE);
                            holder.tvHeadShow.setVisibility(View.GONE);
                            holder.imgHeadShow.loadImage("", R.drawable.icon_customer_khgj, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
                        } else {
                            // Loads the account's real avatar, sized to the view's width in dp.
                            holder.imgHeadShow.loadBuddyAvatar(account, ViewParamsUtils.getWidthDp(holder.imgHeadShow));
                            holder.imgHeadShow.setVisibility(View.VISIBLE);
                            holder.tvHeadShow.setVisibility(View.GONE);
                        }

                    }

                    // Role and station come from the user's extension map, with the values cast to
                    // String. YI accounts show yzName and others show stationName. A missing map
                    // clears both fields.
                    if (user != null) {
                        Map<String, Object> extensionMap = user.getExtensionMap();
                        if (extensionMap != null) {
                            String stationName = (String) extensionMap.get("stationName");
                            String yzName = "";
                            if (extensionMap.containsKey("yzName")) {
                                yzName = (String) extensionMap.get("yzName");
                            }
                            String role = (String) extensionMap.get("role");

                            if (!TextUtils.isEmpty(role)) {
                                holder.tvMemberRole.setText("-  " + role);
                            } else {
                                holder.tvMemberRole.setText("");
                            }

                            if (YtoNimCache.isYIAccount(account)) {
                                if (!TextUtils.isEmpty(yzName)) {
                                    holder.tvMemberStation.setText(yzName);
                                } else {
                                    holder.tvMemberStation.setText("");
                                }
                            } else if (!TextUtils.isEmpty(stationName)) {
                                holder.tvMemberStation.setText(stationName);
                            } else {
                                holder.tvMemberStation.setText("");
                            }
                        } else {
                            holder.tvMemberRole.setText("");
                            holder.tvMemberStation.setText("");
                        }
                    } else {
                        showUI(holder, item);
                    }

                    //整车服务群 刷新多选状态
                    if (isSelfAdmin) {
                        // Only shown for isSelfAdmin. The checkbox state is written to checkStatus
                        // and later read by the confirm button.
                        holder.smoothCheckBox.setVisibility(View.VISIBLE);

                        // The listener is attached before setChecked restores the stored state, so
                        // if setChecked notifies listeners it writes back the same value for this
                        // row's account.
                        holder.smoothCheckBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
                            checkStatus.put(account, isChecked);
                        });

                        // Accounts missing from the map show unchecked. The explicit null check
                        // avoids unboxing a null Boolean.
                        holder.smoothCheckBox.setChecked(checkStatus.get(account) != null ? checkStatus.get(account) : false);

                        // Tapping the row flips the box, which goes through the listener above and
                        // updates checkStatus.
                        holder.itemView.setOnClickListener(view -> {
                            if (holder.smoothCheckBox.isChecked()) {
                                holder.smoothCheckBox.setChecked(false);
                            } else {
                                holder.smoothCheckBox.setChecked(true);
                            }
                        });
                    } else {
                        holder.smoothCheckBox.setVisibility(View.GONE);
                    }

                    // position is captured at bind time and passed to the listener together with
                    // the member.
                    holder.ll_item.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onItemClick(item, position);
                        }
                    });

                    //显示首字母
                    if (StringUtil.isStringValid(item.getIndex())) {
                        holder.tv_index.setText(item.getIndex());
                    } else {
                        holder.tv_index.setText("");
                    }

                    //同一字母分组只在第一行显示首字母，分组内行间显示横线
                    if (position != 0 && dataList.get(position - 1).getIndex().equals(item.getIndex())) {
                        // Only the first row of a letter group shows its header. Example: indices
                        // A, A, B show the header on rows 0 and 2 and hide it on row 1. This needs
                        // a non-null index on the previous row.
                        holder.tv_index.setVisibility(View.GONE);

                    } else {
                        holder.tv_index.setVisibility(View.VISIBLE);
                    }

                    // The divider shows only when the next row has the same index, so the last row
                    // of each group and of the list has none. Example: A, A, B gives line visible,
                    // gone, gone.
                    if (position + 1 <= (dataList.size() - 1)) {
                        if (!dataList.get(position + 1).getIndex().equals(item.getIndex())) {
                            holder.bottomLine.setVisibility(View.GONE);

                        } else {
                            holder.bottomLine.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.bottomLine.setVisibility(View.GONE);
                    }

                }

            } else {
                // Reached only when the list is empty or null; getItemCount then returns 0, so
                // this bind is not normally requested.
                LogUtil.e(TAG, "联系人数据为空");
            }

        }

        @Override
        public TeamMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false so the RecyclerView can attach the row itself.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_show_team_member_item2, parent, false);
            return new TeamMemberHolder(inflate);
        }
    }

    /**
     * Row-tap callback; the activity's implementation chooses between opening the profile and
     * transferring ownership.
     */
    public interface OnItemClickListener {
        void onItemClick(NameCodeContact nameCodeContact, int position);
    }

    /**
     * Looks up a row's views once per holder so binds reuse them. The station text color is set
     * here, once per holder.
     */
    class TeamMemberHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        TextView tv_index;

        TextView tvHeadShow;
        HeadImageView imgHeadShow;
        TextView tvMemberName;
        TextView tvMemberRole;
        TextView tvMemberStation;
        SmoothCheckBox smoothCheckBox;

        View bottomLine;

        public TeamMemberHolder(View itemView) {
            super(itemView);

            ll_item = itemView.findViewById(R.id.ll_item);
            tv_index = itemView.findViewById(R.id.tv_index);
            tvHeadShow = itemView.findViewById(R.id.tv_head);
            imgHeadShow = itemView.findViewById(R.id.img_head);
            tvMemberName = itemView.findViewById(R.id.tv_team_member_name);
            tvMemberRole = itemView.findViewById(R.id.tv_member_role);
            tvMemberStation = itemView.findViewById(R.id.tv_member_station);
            tvMemberStation.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text));
            smoothCheckBox = itemView.findViewById(R.id.scb_check_box);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }

    /**
     * In normal mode it opens ContactProfileActivity for the tapped account with
     * FLAG_ACTIVITY_SINGLE_TOP, and any exception is printed and swallowed. In transfer mode it
     * shows the confirmation dialog instead.
     */
    private OnItemClickListener onItemClickListener = (nameCodeContact, position) -> {
        if (!istransferTeam) {
            String orderTeamOwnerName = null;
            try {
                //真实姓名优于群昵称
                //查询名片中显示的昵称，目的是为了获取真实姓名
                if (team != null && TeamUtil.isOrderTeam(team.getExtServer()) && !TextUtils.isEmpty(nameCodeContact.getCode()) && nameCodeContact.getCode().startsWith("ec_")) {
                    NimUserInfo contactInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(nameCodeContact.getCode());
                    // For "ec_" members of an order team, the extra OrderTeamOwnerName holds the
                    // cached user name or, failing that, TeamUtil's owner name. For every other
                    // member it stays null.
                    orderTeamOwnerName = contactInfo != null && !TextUtils.isEmpty(contactInfo.getName()) ? contactInfo.getName() : "";

                    if (!StringUtil.isStringValid(orderTeamOwnerName)) {
                        orderTeamOwnerName = TeamUtil.getOwnerName(team.getExtServer(), team.getName());
                    }
                }
                Intent contact = new Intent(getContext(), ContactProfileActivity.class);
                contact.putExtra("account", nameCodeContact.getCode());
                contact.putExtra("OrderTeamOwnerName", orderTeamOwnerName);
                contact.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // requireNonNull throws if getContext returns null, and the catch below swallows
                // that, so no profile opens.
                Objects.requireNonNull(getContext()).startActivity(contact);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            transferTeam(nameCodeContact);
        }

    };
}
