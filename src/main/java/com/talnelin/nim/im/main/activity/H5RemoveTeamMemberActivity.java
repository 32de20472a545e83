/*
 * Shows a checkable list of team members passed in through the launching Intent and returns the
 * chosen members to the caller as an activity result. The "pushName" extra picks the mode. When it
 * equals "dingItemName", the screen is a receiver picker with a select-all row, and each
 * NameCodeContact's select flag holds the selection. Otherwise it is a removal picker, and
 * checkStatus, keyed by member code, holds the selection. onCreate filters the incoming list and
 * seeds this state, TeamMemberAdapter binds the rows and writes check changes back, and the
 * confirm click in onClick packs the result. The header checkbox and the row listeners share
 * checkListenerEnabled so that programmatic check changes do not re-run the select-all logic.
 */
package com.talnelin.nim.im.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.widget.SmoothCheckBox;
import com.githang.statusbar.StatusBarCompat;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.DividerItemDecoration;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.common.util.LogUtil;
import com.talnelin.nim.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 删除群成员页面
 */
public class H5RemoveTeamMemberActivity extends BaseNimActivity implements View.OnClickListener {

    private static final String TAG = "H5RemoveTeamMemberAct";

    /**
     * Read from the "pushName" extra in onCreate. Every mode check compares it to "dingItemName",
     * so null or any other value means removal mode.
     */
    private String pushName;

    /**
     * Key for the member list extra. onCreate reads the same literal string instead of this
     * constant.
     */
    public static final String ALREADY_SELECTED_TEAM_MEMBERS = "alreadySelectedTeamMembers";
    /**
     * onCreate replaces this with the list from the Intent, which may be null. The adapter holds
     * this same list object, so the removals and select flags applied here are exactly what the
     * rows show and what picker mode returns.
     */
    private List<NameCodeContact> selectedTeamMembers = new ArrayList<>();

    /**
     * Removal-mode selection, mapping member code to checked. onCreate fills it with false for
     * each kept member, and the row listeners update it. Members with duplicate codes share one
     * entry.
     */
    private Map<String, Boolean> checkStatus = new HashMap<>();

    private boolean isCheck = false;

    private TeamMemberAdapter adapter;

    LinearLayout llBack;
    LinearLayout llConfirm;
    TextView tvTitle;
    RecyclerView recyclerView;
    SmoothCheckBox scbAllCheckBox;
    RelativeLayout rlAllCheck;

    /**
     * Binds the view fields and routes clicks on back, confirm and the select-all row to onClick.
     * It runs from onViewCreated, and the fields must be bound before onCreate uses them after
     * super.
     */
    private void initViews() {

        llBack = findViewById(R.id.ll_back);
        llConfirm = findViewById(R.id.ll_remove_member_confirm);
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.remove_team_member_recycler_view);
        scbAllCheckBox = findViewById(R.id.scb_all_check_box);
        rlAllCheck = findViewById(R.id.rl_all_check);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_remove_member_confirm).setOnClickListener(this);
        findViewById(R.id.rl_all_check).setOnClickListener(this);
    }
    /**
     * Cleared around programmatic setChecked calls on the header checkbox so that its listener
     * returns early instead of re-applying select-all.
     */
    boolean checkListenerEnabled = true;
    /**
     * Picker mode only: inverts the select-all state. isChecked is the state being left, so true
     * unchecks the header and clears every member's select flag, and false does the opposite. The
     * whole list is then rebound so the rows show the new flags. Example: the header is checked,
     * the user taps the row, onClick passes true, and everyone becomes unselected.
     */
    private void setCheckBox(SmoothCheckBox smoothCheckBox, boolean isChecked){
        if(!TextUtils.isEmpty(pushName) && pushName.equals("dingItemName")) {
            if(isChecked){
                checkListenerEnabled = false;
                smoothCheckBox.setChecked(false);
                checkListenerEnabled = true;
                for(NameCodeContact contact: selectedTeamMembers){
                    contact.setSelect(false);
                }
            }else{
                checkListenerEnabled = false;
                smoothCheckBox.setChecked(true);
                checkListenerEnabled = true;
                for(NameCodeContact contact: selectedTeamMembers){
                    contact.setSelect(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_remove_team_member;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.ll_remove_member_confirm) {
            // Picker mode returns the whole kept list, with each contact carrying its select flag,
            // so the caller must read isSelect to know who was picked. An empty or null list is
            // sent as a null extra.
            if(!TextUtils.isEmpty(pushName) && pushName.equals("dingItemName")){
                //组装数据
                Intent intent = new Intent();
                if(selectedTeamMembers!=null&&selectedTeamMembers.size()>0){
                    intent.putExtra("RESULT_DATA", (Serializable) selectedTeamMembers);
                }else{
                    intent.putExtra("RESULT_DATA", (Serializable) null);
                }
                setResult(RESULT_OK, intent);
                finish();
            }else{
                // Removal mode returns only the codes whose checkStatus value is true, in HashMap
                // iteration order, so the order is not the list order. Example: {a=true, b=false}
                // yields ["a"].
                ArrayList<String> resultList = new ArrayList<>();
                Iterator<Map.Entry<String, Boolean>> iterator = checkStatus.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Boolean> next = iterator.next();
                    String key = next.getKey();
                    Boolean value = next.getValue();
                    // Unboxing here is null-free because checkStatus only ever receives primitive
                    // booleans.
                    if (true == value) {
                        resultList.add(key);
                    }
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("RESULT_DATA", resultList);
                setResult(RESULT_OK, intent);
                finish();
            }
        }else if (id == R.id.rl_all_check) {
            // Passes the header's current state, which setCheckBox then inverts.
            setCheckBox(scbAllCheckBox, scbAllCheckBox.isChecked());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar and status bar both take the theme color from YtoNimCache.
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0));
        recyclerView.setLayoutManager(layoutManager);
        Intent intent = getIntent();
        if (intent != null) {
            pushName = intent.getStringExtra("pushName");
            // The mode is fixed once here, and only picker mode shows the select-all row.
            if (!TextUtils.isEmpty(pushName) && pushName.equals("dingItemName")) {
                tvTitle.setText("选择接收人");
                rlAllCheck.setVisibility(View.VISIBLE);
            }else{
                tvTitle.setText("删除群成员");
                rlAllCheck.setVisibility(View.GONE);
            }
            // A missing extra leaves the list null, which the adapter treats as zero rows and
            // which skips checkStatus seeding below.
            selectedTeamMembers = (List<NameCodeContact>) intent.getSerializableExtra("alreadySelectedTeamMembers");
            if(selectedTeamMembers!=null&&selectedTeamMembers.size()>0){
                // Filters in place. The signed-in account is dropped in both modes. Members that
                // CommonUtil.isYTRobot reports true for are dropped only in removal mode and kept
                // in picker mode. Example: [me, a, b] becomes [a, b].
                for (int i = 0; i < selectedTeamMembers.size(); i++) {
                    String code = selectedTeamMembers.get(i).getCode();
                    if (!TextUtils.isEmpty(code) && code.equals(NimUIKit.getAccount())) {
                        selectedTeamMembers.remove(i);
                        // 删除后下一个元素移到当前位置，需重新检查
                        i--;
                    }else if((TextUtils.isEmpty(pushName) || !pushName.equals("dingItemName"))
                            && CommonUtil.isYTRobot(code)){
                        selectedTeamMembers.remove(i);
                        i--;
                    }
                }
            }else{
                // With nobody to pick, the select-all row is hidden even in picker mode.
                rlAllCheck.setVisibility(View.GONE);
            }
            // Seeds every kept code as unchecked, so confirming in removal mode without any taps
            // returns an empty list.
            if (selectedTeamMembers != null) {
                for (NameCodeContact selectedTeamMember : selectedTeamMembers) {
                    checkStatus.put(selectedTeamMember.getCode(), false);
                }
            }
        } else {
            tvTitle.setText("删除群成员");
        }
        // The adapter receives the same list reference that onClick later returns.
        adapter = new TeamMemberAdapter(this, selectedTeamMembers);
        recyclerView.setAdapter(adapter);
        // isChecked is the new header state, and setCheckBox receives its inverse so that the new
        // state is applied to everyone. Example: tapping the box to checked gives true,
        // setCheckBox gets false, and all members are selected. The early return while
        // checkListenerEnabled is false stops setCheckBox's own setChecked from looping back here.
        scbAllCheckBox.setOnCheckedChangeListener((smoothCheckBox,isChecked) ->{
            if (!checkListenerEnabled) return;
            setCheckBox(scbAllCheckBox, !isChecked);

        });

    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initViews();
    }

    /**
     * 群成员列表的适配器
     */
    class TeamMemberAdapter extends RecyclerView.Adapter<TeamMemberHolder> {

        Context context;
        /**
         * This is the activity's selectedTeamMembers object, so select flags set on its contacts
         * are visible to onClick.
         */
        List<NameCodeContact> dataList;

        public TeamMemberAdapter(Context context, List<NameCodeContact> dataList) {
            this.context = context;
            this.dataList = dataList;
        }

        @Override
        public TeamMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_remove_team_member_item2, parent, false);
            return new TeamMemberHolder(contentView);
        }

        @Override
        public void onBindViewHolder(TeamMemberHolder holder, int position) {
            // getItemCount reports zero for a null list, so this branch only logs if binding
            // happens without data.
            if(dataList != null && dataList.size() > 0) {
                NameCodeContact contact = dataList.get(position);
                if (contact != null) {
                    final String userId = contact.getCode();
                    String userCode = userId;
                    String name = contact.getName();
                    holder.tvMemberName.setText(name);
                    // Avatar and extension fields come from the NIM user info provider. When the
                    // provider has no record, the row falls back to the contact's own fields
                    // through showUI.
                    NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(userId);
                    String imageUrl = "";
                    if (userInfo != null) {
                        imageUrl = userInfo.getAvatar();
                    }
                    // With no avatar URL, the row shows either a text badge holding the last two
                    // characters of the display name or a fixed icon. Under channel "KHGJ", a
                    // 32-character id gets the round text badge and any other id gets
                    // icon_customer_khgj. Under other channels, a 32-character id gets the
                    // icon_customer background and any other id gets the round background tinted
                    // with the theme color. Example: the name "abcd" shows "cd".
                    if (TextUtils.isEmpty(imageUrl)) {
                        String sessionName = UserInfoHelper.getUserTitleName(userId, SessionTypeEnum.P2P);
                        if (YtoNimCache.getChannel().equals("KHGJ")) {
                            if (userId != null && userId.length() == 32) {
                                if (!TextUtils.isEmpty(sessionName)) {
                                    holder.tvHeadShow.setBackgroundResource(R.drawable.tv_background_round);
                                    int length = sessionName.length();
                                    sessionName = length >= 2 ? sessionName.substring(length - 2, length) : sessionName;
                                    holder.tvHeadShow.setText(sessionName);
                                    holder.tvHeadShow.setVisibility(View.VISIBLE);
                                    holder.ivHeadShow.setVisibility(View.GONE);
                                }
                            } else {
                                int drawable = R.drawable.icon_customer_khgj;
                                holder.tvHeadShow.setVisibility(View.GONE);
                                holder.ivHeadShow.setVisibility(View.VISIBLE);
                                holder.ivHeadShow.loadImage("", drawable, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
                            }
                        } else {
                            if (!TextUtils.isEmpty(sessionName)) {
                                if (userId != null && userId.length() == 32) {
                                    holder.tvHeadShow.setBackgroundResource(R.drawable.icon_customer);
                                } else {
                                    holder.tvHeadShow.setBackgroundResource(R.drawable.tv_background_round);
                                    // The cast expects tv_background_round to be a
                                    // GradientDrawable so that its fill can be set to the theme
                                    // color.
                                    GradientDrawable background = (GradientDrawable) holder.tvHeadShow.getBackground();
                                    background.setColor(YtoNimCache.getThemeColor());
                                }
                                int length = sessionName.length();
                                sessionName = length >= 2 ? sessionName.substring(length - 2, length) : sessionName;
                                holder.tvHeadShow.setText(sessionName);
                                holder.tvHeadShow.setVisibility(View.VISIBLE);
                                holder.ivHeadShow.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // With an avatar URL under channel "KHGJ", ids that are not 32 characters,
                        // are not robots per CommonUtil.isYTRobot and do not start with "99999"
                        // show the fixed icon. Every other case loads the buddy avatar at the
                        // width ViewParamsUtils.getWidthDp gives for the view.
                        if (YtoNimCache.getChannel().equals("KHGJ") && (userId == null || userId.length() != 32)
                                && !CommonUtil.isYTRobot(userId) && (userId == null || !userId.startsWith("99999"))) {
                            int drawable = R.drawable.icon_customer_khgj;
                            holder.tvHeadShow.setVisibility(View.GONE);
                            holder.ivHeadShow.setVisibility(View.VISIBLE);
                            holder.ivHeadShow.loadImage("", drawable, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
                        } else {
                            holder.ivHeadShow.loadBuddyAvatar(userId, ViewParamsUtils.getWidthDp(holder.ivHeadShow));
                            holder.ivHeadShow.setVisibility(View.VISIBLE);
                            holder.tvHeadShow.setVisibility(View.GONE);
                        }
                    }

                    // For YtoNimCache.isYIAccount codes the second line shows the extension's
                    // yzName, and for other codes it shows stationName, with "无" when the value is
                    // empty. The name line becomes name + " - " + role, or "无" in place of the
                    // role, e.g. "A - admin". With a null extension map, both lines keep their
                    // earlier text.
                    if (userInfo != null) {
                        Map<String, Object> extensionMap = userInfo.getExtensionMap();
                        if (extensionMap != null) {
                            String stationName = (String) extensionMap.get("stationName");
                            String yzName = "";
                            if (extensionMap.containsKey("yzName")) {
                                yzName = (String) extensionMap.get("yzName");
                            }
                            String role = (String) extensionMap.get("role");
                            if (YtoNimCache.isYIAccount(userCode)) {
                                if (!TextUtils.isEmpty(yzName)) {
                                    holder.tvMemberOrgRole.setText(yzName);
                                } else {
                                    holder.tvMemberOrgRole.setText("无");
                                }
                            } else {
                                if (!TextUtils.isEmpty(stationName)) {
                                    holder.tvMemberOrgRole.setText(stationName);
                                } else {
                                    holder.tvMemberOrgRole.setText("无");
                                }
                            }
                            if (!TextUtils.isEmpty(role)) {
                                holder.tvMemberName.setText(name + " - " + role);
                            } else {
                                holder.tvMemberName.setText(name + " - " + "无");
                            }
                        }
                    } else {
                        showUI(holder, contact);
                    }
                    holder.smoothCheckBox.setVisibility(View.VISIBLE);
                    // The listener is reattached on every bind and captures this row's contact and
                    // code, so a recycled holder reports changes for its current member.
                    holder.smoothCheckBox.setOnCheckedChangeListener((smoothCheckBox, isChecked) -> {
                        // Picker mode stores the flag on the contact, then scans dataList to see
                        // whether every contact is selected and sets the header to match with its
                        // listener muted. Example: with 3 members and 2 selected, checking the
                        // third checks the header.
                        if (!TextUtils.isEmpty(pushName) && pushName.equals("dingItemName")) {
                            contact.setSelect(isChecked);
                            boolean flag = true;
                            for(NameCodeContact item: dataList){
                                if(!item.isSelect()){
                                    flag = false;
                                }
                            }
                            checkListenerEnabled = false;
                            if(!flag){
                                scbAllCheckBox.setChecked(false);
                            }else{
                                scbAllCheckBox.setChecked(true);
                            }
                            checkListenerEnabled = true;

                        } else {
                            // Removal mode only records the code's state here, and the confirm
                            // click reads checkStatus.
                            checkStatus.put(userCode, isChecked);
                            NameCodeContact newContact = new NameCodeContact();
                            newContact.setCode(userCode);
                            newContact.setName(name);
                        }
                    });
                    // Restores the row's checkbox from stored state: the contact's select flag in
                    // picker mode, or checkStatus in removal mode, where a missing code counts as
                    // unchecked.
                    if (!TextUtils.isEmpty(pushName) && pushName.equals("dingItemName")) {
                        holder.smoothCheckBox.setChecked(contact.isSelect());
                    } else {
                        final boolean isChecked = (null == checkStatus.get(userCode)?false:checkStatus.get(userCode));
                        holder.smoothCheckBox.setChecked(isChecked);
                    }
                    // Tapping anywhere on the row flips its checkbox to the opposite of its
                    // current state.
                    holder.itemView.setOnClickListener(view -> {
                        final boolean checked = holder.smoothCheckBox.isChecked();
                        isCheck = true;
                        if (checked) {
                            holder.smoothCheckBox.setChecked(false);
                        } else {
                            holder.smoothCheckBox.setChecked(true);
                        }
                    });
                }
                // The divider is set explicitly in both branches because recycled holders keep
                // their last visibility, and only the final row hides it.
                if (dataList.size() - 1 == position) {
                    holder.bottomLine.setVisibility(View.GONE);
                }else{
                    holder.bottomLine.setVisibility(View.VISIBLE);
                }
            }else{
                LogUtil.e(TAG, "联系人数据为空");
            }
        }

        /**
         * 显示信息
         * @param holder
         * @param contact
         */
        private void showUI(TeamMemberHolder holder, NameCodeContact contact) {
            // Fallback used when no user info exists, reading name, role and station from the
            // contact itself. Whatever the name check does, the name line ends as name + " - " +
            // role, or "无" in place of the role.
            String name = contact.getName();
            String role = contact.getRole();
            String stationName = contact.getStationName();
            if (!TextUtils.isEmpty(name)) {
                holder.tvMemberName.setText(name);
            }
            if (!TextUtils.isEmpty(stationName)) {
                holder.tvMemberOrgRole.setText(stationName);
            } else {
                holder.tvMemberOrgRole.setText("无");
            }
            if (!TextUtils.isEmpty(role)) {
                holder.tvMemberName.setText(name + " - " + role);
            } else {
                holder.tvMemberName.setText(name + " - " + "无");
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, so onBindViewHolder is not asked to bind.
            return (dataList != null ? dataList.size() : 0);
        }

    }

    /**
     * 群成员列表 - holder
     */
    class TeamMemberHolder extends RecyclerView.ViewHolder {
        TextView tvHeadShow;
        private HeadImageView ivHeadShow;
        TextView tvMemberName;
        //部门
        TextView tvMemberOrgRole;
        //选择框
        SmoothCheckBox smoothCheckBox;
        View bottomLine;

        public TeamMemberHolder(View itemView) {
            super(itemView);
            tvHeadShow = itemView.findViewById(R.id.tv_head);
            ivHeadShow = itemView.findViewById(R.id.iv_head);
            tvMemberName = itemView.findViewById(R.id.tv_team_member_name);
            tvMemberOrgRole = itemView.findViewById(R.id.tv_member_station_role);
            // Uses the activity's context for the secondary text color.
            tvMemberOrgRole.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
            smoothCheckBox = itemView.findViewById(R.id.scb_check_box);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }
}
