/*
 * Shows recent contacts for forwarding a message, sorted with sticky ones first and then newest
 * first. In single mode, picking a contact returns it at once. Multi mode stores choices in the
 * public static team and P2P id lists, which MyImContactOfForwardMsgActivity also writes, and
 * ForwardMsgBottomView displays them. Creating a new chat opens the contact screen with request
 * code 12 and relays its OK result. onDestroy empties the static lists.
 */
package com.talnelin.nim.view.activity.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.view.activity.contact.adapter.SelectRecentContactAdapter;
import com.talnelin.nim.view.activity.contact.widget.ForwardMsgBottomView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectRecentContactActivity extends BaseNimActivity implements View.OnClickListener {
    /**
     * Bit tested in RecentContact.getTag() to mark a sticky conversation.
     */
    public static final long RECENT_TAG_STICKY = 1; // 置顶tag

    RecyclerView recyclerView;
    View bottomSelectLayout;
    TextView tvRightMultiple;
    SelectRecentContactAdapter adapter;
    /**
     * Static, so the lists are shared with the contact screen and outlive any single instance
     * until onDestroy clears them.
     */
    public static List<String> selectTeamIds = new ArrayList<>();
    public static List<String> selectP2PIds = new ArrayList<>();
    public static final int MAX_SELECT_COUNT = 10;
    private boolean isMultipleChoice;
    private IMMessage forwardMessage;
    private ForwardMsgBottomView forwardMsgBottomView;
    private Handler handler;
    List<RecentContact> loadedRecents;
    /**
     * 最近联系人排序：置顶优先，其次按时间倒序
     */
    private static Comparator<RecentContact> comp = (o1, o2) -> {
        // 先比较置顶tag
        long sticky = (o1.getTag() & RECENT_TAG_STICKY) - (o2.getTag() & RECENT_TAG_STICKY);
        // A difference in the sticky bit decides first: for example, tags 1 and 0 give 1, so the
        // sticky o1 sorts ahead with -1.
        if (sticky != 0) {
            return sticky > 0 ? -1 : 1;
        } else {
            // Only the sign of the long difference is used, never an int cast, so a large gap in
            // time cannot overflow. A later time sorts first.
            long time = o1.getTime() - o2.getTime();
            return time == 0 ? 0 : (time > 0 ? -1 : 1);
        }
    };


    private void getCustomerCodeInfo() {

    }

    private void requestMessages(boolean delay) {
        // Posts the recent-contact query on the main-looper handler, after 250 ms when delay is
        // true and at once otherwise. A failure code or a null list keeps the previous list; a
        // success replaces loadedRecents, sorts it in place and hands it to the adapter.
        getHandler().postDelayed(() -> NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                if (code != ResponseCode.RES_SUCCESS || recents == null) {
                    return;
                }

                loadedRecents = recents;
                sortRecentContacts(loadedRecents);
                adapter.setList(loadedRecents);
            }
        }), delay ? 250 : 0);
    }

    private void setTvSelectNum() {
        if (forwardMsgBottomView != null) {
            forwardMsgBottomView.bindDataToView();
        }
    }

    final void sortRecentContacts(List<RecentContact> list) {
        // An empty list skips sorting.
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, comp);
    }

    /**
     * Created lazily on the main looper, so posted work and the adapter update run on the UI
     * thread.
     */
    protected final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }

        return handler;
    }


    @Override
    public int getLayout() {
        return R.layout.activity_select_my_recent_contact;
    }

    protected void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        bottomSelectLayout = findViewById(R.id.ll_bottom_select);
        tvRightMultiple = findViewById(R.id.tv_right_multiple);
        forwardMessage = (IMMessage) getIntent().getSerializableExtra("message");
        forwardMsgBottomView = new ForwardMsgBottomView(this, bottomSelectLayout, forwardMessage);
        adapter = new SelectRecentContactAdapter(this);
        recyclerView.setAdapter(adapter);
        requestMessages(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // Same relay as the contact screen: an OK result for code 12 is passed up unchanged, and
        // this screen finishes.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            setResult(Activity.RESULT_OK, dataIntent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_create_new_chat) {
            Intent intent = new Intent(this, MyImContactOfForwardMsgActivity.class);
            intent.putExtra("isSelectedCustomer", true);
            intent.putExtra("message", forwardMessage);
            startActivityForResult(intent, 12);
        } else if (id == R.id.tv_right_multiple) {
            // The label shows the mode the next tap switches to, and the bottom bar is visible
            // only in multi mode. Switching modes does not clear the selection lists.
            if (isMultipleChoice) {
                isMultipleChoice = false;
                tvRightMultiple.setText("多选");
                bottomSelectLayout.setVisibility(View.GONE);
            } else {
                bottomSelectLayout.setVisibility(View.VISIBLE);
                isMultipleChoice = true;
                tvRightMultiple.setText("单选");
            }
            if (adapter != null) {
                adapter.setSelectMode(isMultipleChoice);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Emptying the static lists keeps choices from carrying over into the next forwarding
        // session.
        if (selectTeamIds != null) {
            selectTeamIds.clear();
        }
        if (selectP2PIds != null) {
            selectP2PIds.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rows are rebound only in multi mode, where check states depend on the shared lists.
        if (isMultipleChoice && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setTvSelectNum();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initView();
    }

    /**
     * Returns a one-element id list under "RESULT_DATA" with SessionType 1 for P2P and 0 for Team.
     * Any other session type adds no SessionType extra.
     */
    public void selectResult(RecentContact contact) {
        ArrayList<String> data = new ArrayList<>();
        data.add(contact.getContactId());
        Intent intent = new Intent();
        intent.putStringArrayListExtra("RESULT_DATA", data);
        if (contact.getSessionType() == SessionTypeEnum.P2P) {
            intent.putExtra("SessionType", 1);
        } else if (contact.getSessionType() == SessionTypeEnum.Team) {
            intent.putExtra("SessionType", 0);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void transferMsgDialog(RecentContact contact) {
        List<Object> mCheckData = new ArrayList<>();
        if (contact.getSessionType() == SessionTypeEnum.Team) {
            mCheckData.add(NimUIKit.getTeamProvider().getTeamById(contact.getContactId()));
        } else {
            mCheckData.add((NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(contact.getContactId()));
        }
    }

    /**
     * Team contacts go to selectTeamIds and all others to selectP2PIds, keyed by contact id. The
     * bottom count is then refreshed.
     */
    public void updateMultipleChoice(RecentContact contact, boolean isChecked) {
        if (isChecked) {
            if (contact.getSessionType() == SessionTypeEnum.Team) {
                selectTeamIds.add(contact.getContactId());
            } else {
                selectP2PIds.add(contact.getContactId());
            }
        } else {
            if (contact.getSessionType() == SessionTypeEnum.Team) {
                selectTeamIds.remove(contact.getContactId());
            } else {
                selectP2PIds.remove(contact.getContactId());
            }
        }
        setTvSelectNum();
    }
}
