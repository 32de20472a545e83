/*
 * Screen for setting up a new group chat from contacts handed over in the launching Intent, with
 * an optional waybill and type used to prefill the group name. Three collections are kept in step:
 * selectedCodeList holds contact codes sent to group creation, memberNameList holds display names
 * shown in the grid, and alreadySelectedTeamMembers holds the contact objects that link the two.
 * Adding or removing members goes through picker screens started for a result, and
 * onActivityResult updates all three collections. onCreate must run parseIntentData before
 * findViews and requestMembers, because those read the parsed contacts and the grid view. Pressing
 * the confirm button builds a default name when none was typed and calls TeamCreateHelper.
 */
package com.talnelin.nim.im.main.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.business.team.ui.TeamInfoGridView;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.talnelin.nim.im.common.util.YtoTeamHelper;
import com.talnelin.nim.im.team.TeamCreateHelper;
import com.talnelin.nim.im.team.adapter.TeamMemberAdapter;
import com.talnelin.nim.im.team.adapter.TeamMemberAdapter.AddMemberCallback;
import com.talnelin.nim.im.team.adapter.TeamMemberAdapter.Mode;
import com.talnelin.nim.im.team.adapter.TeamMemberAdapter.RemoveMemberCallback;
import com.talnelin.nim.im.team.adapter.TeamMemberAdapter.TeamMemberItem;
import com.talnelin.nim.im.team.adapter.TeamMemberAdapter.TeamMemberItemTag;
import com.talnelin.nim.im.team.viewholder.TeamMemberHolder;
import com.talnelin.nim.im.team.viewholder.TeamMemberHolder.RemoveTeamMemberHolderListener;
import com.talnelin.nim.im.team.viewholder.TeamMemberHolder.TeamMemberHolderEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own adapter delegate and as the listener for member tile events, so the grid's add,
 * remove and avatar callbacks all land in this activity.
 */
public class NormalCreateTeamInfoActivity extends UI implements View.OnClickListener,
        TAdapterDelegate, RemoveMemberCallback, AddMemberCallback, TeamMemberHolderEventListener, RemoveTeamMemberHolderListener {

    private static final String TAG = "NormalCreateTeamInfoAct";
    /**
     * Request codes that tell apart the add picker and the remove picker results in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_CONTACT_ADD = 104;
    public static final int REQUEST_CODE_CONTACT_DELETE = 103;

    // constant
    public static final String EXTRA_DATA_NAME = "EXTRA_DATA_NAME";

    /**
     * Overwritten in parseIntentData, where a missing extra yields 1 rather than this 0.
     */
    private Integer type = 0;
    private String newType, waybill;

    // view
    private TeamMemberAdapter adapter;
    /**
     * Backing list shared with the adapter; it is rebuilt only by updateDataSource, followed by
     * notifyDataSetChanged.
     */
    private List<TeamMemberItem> dataSource;

    // data
    private ArrayList<String> selectedCodeList = new ArrayList<>();
    /**
     * Display names taken from NameCodeContact.getName, not codes; removeMember matches contacts
     * by these names.
     */
    private ArrayList<String> memberNameList;
    /**
     * Replaced by the Intent extra in parseIntentData, so it can become null when the extra is
     * absent; later uses check for null.
     */
    private ArrayList<NameCodeContact> alreadySelectedTeamMembers = new ArrayList<>();
    private CircleImageView image_head;
    // view
    private TeamInfoGridView gridView;


    /**
     * Group name input; its text takes priority over the generated name in onClick.
     */
    EditText item_name_detail;
    TextView memberDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nim_team_create_activity);
        NimToolBarOptions options = new NimToolBarOptions();
        setToolBar(R.id.toolbar, options);
        setTitle("群聊设置");
        // Must come first because findViews and requestMembers read alreadySelectedTeamMembers,
        // type and waybill.
        parseIntentData();
        initAdapter();
        findViews();
        // Runs after findViews because it uses gridView and memberDetail.
        requestMembers();
        findViewById(R.id.toolbar).setBackgroundColor(YtoNimCache.getThemeColor());
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
        //设置群头像
        image_head = findViewById(R.id.image_head);
        // Picks a different group avatar drawable when the cached channel equals that value.
        int drawableId = YtoNimCache.getChannel().equals("KHGJ") ? R.drawable.nim_avatar_group_khgj : R.drawable.nim_avatar_group;
        image_head.setImageResource(drawableId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ok_team) {
            // Creation needs at least one contact code; an empty list shows a toast instead.
            if (selectedCodeList == null || selectedCodeList.isEmpty()) {
                ToastHelper.showToast(NimUIKit.getContext(), "请选择至少一个联系人！");
            } else {
                //群名称编辑区
                String editGroupName = item_name_detail.getText().toString();
                // An empty input is replaced by names from memberNameList. With more than three
                // names the first three are joined with commas and the fourth gets an ellipsis,
                // e.g. A,B,C,D,E gives "A,B,C,D...". With three or fewer they are joined with
                // commas only, e.g. A,B gives "A,B".
                if (TextUtils.isEmpty(editGroupName)) {
                    for (int i = 0; i < memberNameList.size(); i++) {
                        String name = memberNameList.get(i);
                        //群名称组装
                        if (memberNameList.size() > 3) {
                            if (i < 3) {
                                editGroupName = editGroupName + name + ",";
                            } else {
                                editGroupName = editGroupName + name + "...";
                                break;
                            }
                        } else {
                            if (i < memberNameList.size() - 1) {
                                editGroupName = editGroupName + name + ",";
                            } else {
                                editGroupName = editGroupName + name;
                            }
                        }
                    }
                }
                //创建群组
                TeamCreateHelper.createAdvancedNameTeam(NimUIKit.getContext(), selectedCodeList, editGroupName,this);
            }
        } else if (id == R.id.team_member_detail_layout) {
            Intent intent = new Intent(this, ShowTeamMemberActivity.class);
            intent.putExtra("titleName", "群成员");
            // Passes the whole contact list so the detail screen can show every member, not just
            // the three tiles in the grid.
            intent.putExtra("alreadySelectedTeamMembers", alreadySelectedTeamMembers);
            startActivity(intent);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void findViews() {
        gridView = (TeamInfoGridView) findViewById(R.id.team_members_grid_create);
        gridView.setSelector(R.color.transparent);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Redraws tiles when scrolling stops.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap release while tiles are in delete mode leaves delete mode and consumes the
                // event. Otherwise it returns false so the grid handles the touch normally.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (adapter.getMode() == Mode.DELETE) {
                        adapter.setMode(Mode.NORMAL);
                        adapter.notifyDataSetChanged();
                        return true;
                    }
                }
                return false;
            }
        });
        gridView.setAdapter(adapter);
        findViewById(R.id.team_member_detail_layout).setOnClickListener(this);
        TextView itemTitle = findViewById(R.id.item_title);
        memberDetail = findViewById(R.id.item_detail);
        itemTitle.setText(R.string.team_member);
        // Seeds selectedCodeList from the contacts passed in, so the confirm check and group
        // creation see the starting members.
        if (alreadySelectedTeamMembers != null && alreadySelectedTeamMembers.size() > 0) {
            memberDetail.setText(alreadySelectedTeamMembers.size() + "人");
            for (NameCodeContact contact : alreadySelectedTeamMembers) {
                selectedCodeList.add(contact.getCode());
            }
        }
        item_name_detail = findViewById(R.id.item_name_detail);//群名称editText

        try {
            //根据类型和运单号组装群名称
            if (!TextUtils.isEmpty(waybill)) {
                String waybill_temp = "";
                // Type 1 to 4 selects a bracketed prefix before the waybill number. Any other type
                // leaves waybill_temp empty, so the name field is cleared.
                if (type == 1) {
                    waybill_temp = "[问题]" + waybill;
                } else if (type == 2) {
                    waybill_temp = "[投诉]" + waybill;
                } else if (type == 3) {
                    waybill_temp = "[催件]" + waybill;
                } else if (type == 4) {
                    waybill_temp = "[仲裁]" + waybill;
                }
                item_name_detail.setText(waybill_temp);
                // Puts the cursor after the prefilled text.
                item_name_detail.setSelection(waybill_temp.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Button okTeam = findViewById(R.id.ok_team);
        okTeam.setOnClickListener(this);
    }

    private void initAdapter() {
        memberNameList = new ArrayList<String>();
        dataSource = new ArrayList<TeamMemberItem>();
        adapter = new TeamMemberAdapter(this, dataSource, this, this, this);
        adapter.setEventListener(this);
        adapter.setRemoveTeamMemberListener(this);
    }

    private void parseIntentData() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                // An unchecked cast of the serialized extra. The surrounding catch logs any
                // failure and leaves the fields as they were.
                alreadySelectedTeamMembers = (ArrayList<NameCodeContact>) intent.getSerializableExtra(EXTRA_DATA_NAME);
                // Defaults to 1 when the extra is missing, so a waybill with no TYPE gets the
                // first prefix.
                type = intent.getIntExtra("TYPE", 1);//1问题，2投诉，3催件，4仲裁
                waybill = intent.getStringExtra("WAYBILL");//运单号
                newType = intent.getStringExtra("NEWTYPE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the grid again and rebuilds the names from the contacts. The list is still called
     * accounts, but it holds getName values.
     */
    private void refreshMembers(List<NameCodeContact> members) {
        gridView.setVisibility(View.VISIBLE);
        // update member list
        List<String> accounts = new ArrayList<>();
        if (members != null && members.size() > 0) {
            for (int i = 0; i < members.size(); i++) {
                accounts.add(members.get(i).getName());
            }
        }

        /**
         * 更新后的群成员列表
         */
        addMember(accounts, null, true);
    }

    private void addMember(List<String> accounts, List<String> alreadyInTeam, boolean isBuildingTeam) {
        // With no names, only the add and delete tiles are rebuilt and the count label is left as
        // it was.
        if (accounts == null || accounts.isEmpty()) {
            updateDataSource();
            return;
        }

        // When building from scratch the old names are dropped, so the list mirrors the contacts
        // exactly. The empty-list branch then adds all names without removing duplicates.
        if (isBuildingTeam) {
            memberNameList.clear();
        }

        if (memberNameList.isEmpty()) {
            memberNameList.addAll(accounts);
        } else {
            // The merge path skips names already listed or already in the team.
            for (String account : accounts) {
                if (memberNameList.contains(account)) continue;
                if (alreadyInTeam != null && alreadyInTeam.contains(account)) continue;
                memberNameList.add(account);
            }
        }
        if (memberNameList != null) {
            memberDetail.setText(memberNameList.size() + "人");
        }
        updateDataSource();
    }

    /**
     * Hides the grid while the name list is cleared; refreshMembers makes it visible again.
     */
    private void requestMembers() {
        gridView.setVisibility(View.GONE);
        memberNameList.clear();
        refreshMembers(alreadySelectedTeamMembers);
    }

    /**
     * The grid shows at most three member tiles (the loop stops at index 3), then always an add
     * tile and a delete tile. For example, five names give five tiles and no names give two.
     */
    private void updateDataSource() {
        dataSource.clear();
        for (int i = 0; i < memberNameList.size(); i++) {
            String account = memberNameList.get(i);
            if (i == 3) {
                break;
            }
            dataSource.add(new TeamMemberItem(TeamMemberItemTag.NORMAL, null,
                    account, null));
        }

        dataSource.add(new TeamMemberItem(TeamMemberItemTag.ADD, null,
                null, null));
        dataSource.add(new TeamMemberItem(TeamMemberItemTag.DELETE, null,
                null, null));
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return TeamMemberHolder.class;
    }

    /**
     * Returning false disables list item clicks, so taps are handled only through the holder
     * callbacks.
     */
    @Override
    public boolean enabled(int position) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CONTACT_ADD:
                if (resultCode == RESULT_OK) {
                    // The picker returns the chosen contact codes in this extra.
                    ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                    if (selected != null && !selected.isEmpty()) {
                        if (selectedCodeList != null) {
                            // Codes are appended as returned; this branch does not check them
                            // against codes already in the list.
                            selectedCodeList.addAll(selected);
                            for (String code : selected) {
                                NameCodeContact contact = new NameCodeContact();
                                contact.setCode(code);
                                try {
                                    // Looks up the display name for each code. A lookup failure is
                                    // logged and leaves the contact without a name.
                                    UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(code);
                                    contact.setName(user.getName());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Relies on NameCodeContact equality to avoid adding the same
                                // contact twice.
                                if (alreadySelectedTeamMembers != null && !alreadySelectedTeamMembers.contains(contact)) {
                                    alreadySelectedTeamMembers.add(contact);
                                }
                            }
                            // Rebuilds memberNameList and the tiles from the updated contact list.
                            requestMembers();
                        }

                    }
                }
                break;
            case REQUEST_CODE_CONTACT_DELETE:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                    if (selected != null && !selected.isEmpty()) {
                        for (String code : selected) {
                            if (selectedCodeList != null) {
                                // The removed code is dropped from the codes and the contacts
                                // here. The tile and name are then removed by display name through
                                // onRemoveMember.
                                selectedCodeList.remove(code);
                            }
                            NameCodeContact contact = new NameCodeContact();
                            contact.setCode(code);
                            if (alreadySelectedTeamMembers != null) {
                                alreadySelectedTeamMembers.remove(contact);
                            }
                            try {
                                UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(code);
                                // Without a user record no name is available, so the tile and name
                                // list entry stay in place.
                                if (user != null) {
                                    onRemoveMember(user.getName());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHeadImageViewClick(String account) {
        if (NimUIKitImpl.getContactEventListener() != null) {
            NimUIKitImpl.getContactEventListener().onAvatarClick(this, account);
        }
    }

    @Override
    public void onRemoveMember(String account) {
        removeMember(account);
    }

    private void removeMember(String account) {
        // Removes the first matching name and the first tile whose account equals it. Hidden
        // members beyond the first three have no tile, so only the name goes.
        memberNameList.remove(account);
        for (int i = 0; i < dataSource.size(); i++) {
            TeamMemberItem item = dataSource.get(i);
            if (account.equals(item.getAccount())) {
                dataSource.remove(item);
                break;
            }
        }
        // Contacts are matched to the name by display name, and each match also loses its code
        // from selectedCodeList.
        if (alreadySelectedTeamMembers != null && alreadySelectedTeamMembers.size() > 0) {
            for (int i = 0; i < alreadySelectedTeamMembers.size(); i++) {
                NameCodeContact contact = alreadySelectedTeamMembers.get(i);
                if (!TextUtils.isEmpty(account) && account.equals(contact.getName())) {
                    selectedCodeList.remove(contact.getCode());
                    alreadySelectedTeamMembers.remove(contact);
                }
            }
        }
        // On platform versions below HONEYCOMB the tiles leave delete mode after each removal.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            adapter.setMode(Mode.NORMAL);
        }
        if (memberNameList != null) {
            memberDetail.setText(memberNameList.size() + "人");
        }
        // Rebuilds the tiles, so a member past the first three moves up into the freed slot.
        updateDataSource();
    }

    @Override
    public void onAddMember() {
        // Opens the contact picker with options built from the current codes. The result comes
        // back under REQUEST_CODE_CONTACT_ADD.
        H5CreateGroupActivity.startActivityForResult(this,
                YtoTeamHelper.getCreateContactSelectOption(selectedCodeList, 200), REQUEST_CODE_CONTACT_ADD);
    }

    @Override
    public void onRemoveTeamMemberClick() {
        Intent intent = new Intent(this, H5RemoveTeamMemberActivity.class);
        // The removal screen gets the full contact list and returns the codes to drop under
        // REQUEST_CODE_CONTACT_DELETE.
        intent.putExtra("alreadySelectedTeamMembers", alreadySelectedTeamMembers);
        intent.putExtra("isSelfAdmin", true);
        startActivityForResult(intent, REQUEST_CODE_CONTACT_DELETE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each press, checks whether it falls outside the focused text field and hides the soft
        // keyboard if so, then dispatches normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 其他事件交给窗口分发，未处理时交给onTouchEvent
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle. Because the comparisons are strict, a touch exactly on the border counts as
     * outside. For a field at left 40, top 100, size 200 by 50, the point (100,120) is inside and
     * gives false, while (100,200) gives true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            boolean isInEt = event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom;
            return !isInEt;
        }
        return false;
    }
}
