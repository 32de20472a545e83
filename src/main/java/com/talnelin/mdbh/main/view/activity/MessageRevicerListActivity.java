/*
 * Shows who has and has not read a team message, on two ViewPager pages: unread at index 0 and
 * read at index 1. initData takes the message from the intent and asks TeamService for its receipt
 * detail. It writes both counts into the tab labels, then looks up user info for each account list
 * in batches. The results of each batch build up in unAckUserInfoList or ackUserInfoList. Unread
 * users are pushed to the first fragment as each batch lands, but read users reach the second
 * fragment only when page 1 is selected.
 */
package com.talnelin.mdbh.main.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.githang.statusbar.StatusBarCompat;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;
import com.talnelin.mdbh.main.view.fragment.MessageReciverFragment;
import com.talnelin.mdbh.main.view.fragment.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageRevicerListActivity extends BaseAppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private LinearLayout ll_left;
    private ViewPager viewPager; //页卡视图管理器
    private List<Fragment> fragments; //页卡视图集合
    private LinearLayout ll_unread_msg, ll_read_msg;//标题条目
    private TextView tv_title;//标题
    private TextView tv_unread, tv_read, tv_unread_line, tv_read_line;

    private IMMessage message;
    /**
     * Both lists gather the results of every batch and are never cleared, so each success adds to
     * the entries already there.
     */
    List<NimUserInfo> unAckUserInfoList = new ArrayList<>();
    List<NimUserInfo> ackUserInfoList = new ArrayList<>();

    @Override
    public int getResLayoutId() {
        return R.layout.activity_message_reciver_list;
    }

    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("消息接收人");
        ll_left = (LinearLayout) findViewById(R.id.ll_left);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        ll_unread_msg = (LinearLayout) findViewById(R.id.ll_unread_msg);
        ll_read_msg = (LinearLayout) findViewById(R.id.ll_read_msg);

        tv_unread = (TextView) findViewById(R.id.tv_unread);
        tv_read = (TextView) findViewById(R.id.tv_read);
        tv_unread_line = (TextView) findViewById(R.id.tv_unread_line);
        tv_read_line = (TextView) findViewById(R.id.tv_read_line);

        ll_left.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);

        ll_unread_msg.setOnClickListener(this);
        ll_read_msg.setOnClickListener(this);

        fragments = new ArrayList<>();
        // Two instances of the same fragment class; onPageSelected and select treat index 0 as
        // unread and index 1 as read.
        fragments.add(new MessageReciverFragment());
        fragments.add(new MessageReciverFragment());


        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);

        // Both tabs start grey with no underline until the first select call.
        resetColor();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_unread_msg) {
            select(0);
        } else if (v.getId() == R.id.ll_read_msg) {
            select(1);
        }else if (v.getId() == R.id.ll_left){
                onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        initView();
        // initView must come first, because the callbacks started here use fragments and the tab
        // views.
        initData();
    }

    private void initData() {
        // Shown once but hidden by whichever callback finishes first, so the indicator can
        // disappear while other batches are still loading.
        showLoading(this);

        // The caller must supply the message under this key; it is the only input to the receipt
        // request.
        this.message = (IMMessage) getIntent().getSerializableExtra("message");

        NIMSDK.getTeamService().fetchTeamMessageReceiptDetail(message).setCallback(new RequestCallback<TeamMsgAckInfo>() {
            @Override
            public void onSuccess(TeamMsgAckInfo param) {

                List<String> unAckAccountList = param.getUnAckAccountList();
                tv_unread.setText("未读（"+unAckAccountList.size()+")");

                List<String> ackAccountList = param.getAckAccountList();
                tv_read.setText("已读（"+ackAccountList.size()+")");


                // Lists over 150 accounts are fetched in several requests. The first holds indexes
                // 0 to 148 and the rest go out in parts of at most 149: 200 accounts split into
                // 149 and 51, and 400 accounts into 149, 149 and 102.
                if (unAckAccountList.size() > 150){
                    List<String> unAckAccountList1 = new ArrayList<>();
                    List<String> unAckAccountList2 = new ArrayList<>();
                    for (String account : unAckAccountList){
                        if (unAckAccountList.indexOf(account) < 149){
                            unAckAccountList1.add(account);
                        }else {
                            unAckAccountList2.add(account);
                        }
                    }
                    getUnAckFetchUserInfo(unAckAccountList1);
                    for (int i = 0; i < unAckAccountList2.size(); i += 149) {
                        // The subList view is copied, so each request gets its own list instead of
                        // a view backed by unAckAccountList2.
                        getUnAckFetchUserInfo(new ArrayList<>(unAckAccountList2.subList(i, Math.min(i + 149, unAckAccountList2.size()))));
                    }
                }else {
                    // Lists of 150 or fewer accounts, empty ones included, go out in a single
                    // request.
                    getUnAckFetchUserInfo(unAckAccountList);
                }

                // Same batching as the unread list, but these batches go through
                // getAckFetchUserInfo.
                if (ackAccountList.size() > 150){
                    List<String> ackAccountList1 = new ArrayList<>();
                    List<String> ackAccountList2 = new ArrayList<>();
                    for (String account : ackAccountList){
                        if (ackAccountList.indexOf(account) < 149){
                            ackAccountList1.add(account);
                        }else {
                            ackAccountList2.add(account);
                        }
                    }
                    getAckFetchUserInfo(ackAccountList1);
                    for (int i = 0; i < ackAccountList2.size(); i += 149) {
                        getAckFetchUserInfo(new ArrayList<>(ackAccountList2.subList(i, Math.min(i + 149, ackAccountList2.size()))));
                    }
                }else {
                    getAckFetchUserInfo(ackAccountList);
                }

            }

            @Override
            public void onFailed(int code) {
                // On failure the tab labels keep their layout text, because the counts are only
                // set on success.
                AbsNimLog.e("MsgViewHolderBase",String.valueOf(code));
                hideLoading();
            }

            @Override
            public void onException(Throwable exception) {
                AbsNimLog.e("MsgViewHolderBase",exception.getMessage());
                hideLoading();
            }
        });
    }



    /**
     * One user-info request per batch. Each success appends its users, switches to the unread tab
     * and hands fragment 0 the whole list gathered so far, so the fragment gets a larger list
     * after each batch. Users appear in the order the batches complete.
     */
    private void getUnAckFetchUserInfo(List<String> unAckAccountList) {
        NIMClient.getService(UserService.class).fetchUserInfo(unAckAccountList)
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> param) {
                        unAckUserInfoList.addAll(param);
                        // Every arriving unread batch moves the pager back to page 0, even if the
                        // user had switched to the read tab.
                        select(0);
                        ((MessageReciverFragment)fragments.get(0)).setUnAckUserInfoList(unAckUserInfoList,0);
                        hideLoading();
                    }

                    @Override
                    public void onFailed(int code) {
                        hideLoading();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        hideLoading();
                    }
                });
    }

    /**
     * Only adds to ackUserInfoList; fragment 1 gets the list later, through onPageSelected.
     */
    private void getAckFetchUserInfo(List<String> ackAccountList) {
        NIMClient.getService(UserService.class).fetchUserInfo(ackAccountList)
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> param) {
                        ackUserInfoList.addAll(param);
                        hideLoading();
                    }

                    @Override
                    public void onFailed(int code) {
                        hideLoading();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        hideLoading();
                    }
                });
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Highlights the tab and pushes the list gathered so far to the matching fragment. A tab click
     * reaches here too, because setCurrentItem in select reports the page change.
     */
    @Override
    public void onPageSelected(int i) {
        select(i);
        if (i == 0){
            ((MessageReciverFragment)fragments.get(0)).setUnAckUserInfoList(unAckUserInfoList,i);
        }else if (i == 1){
            ((MessageReciverFragment)fragments.get(1)).setAckUserInfoList(ackUserInfoList,i);
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void resetColor() {
        tv_unread.setTextColor(Color.parseColor("#FF666666"));
        tv_read.setTextColor(Color.parseColor("#FF666666"));
        tv_read_line.setVisibility(View.INVISIBLE);
        tv_unread_line.setVisibility(View.INVISIBLE);
    }

    public void select(int i) {
        // When i differs from the current page, ViewPager calls onPageSelected, which calls select
        // again and updates the fragment.
        viewPager.setCurrentItem(i);
        // Any value other than 0 or 1 only moves the pager and leaves the tab colours as they
        // were.
        if (i == 0) {
            tv_unread.setTextColor(Color.parseColor("#FF2482FC"));
            tv_read.setTextColor(Color.parseColor("#FF666666"));
            tv_unread_line.setVisibility(View.VISIBLE);
            tv_read_line.setVisibility(View.INVISIBLE);
        } else if (i == 1) {
            tv_read.setTextColor(Color.parseColor("#FF2482FC"));
            tv_unread.setTextColor(Color.parseColor("#FF666666"));
            tv_read_line.setVisibility(View.VISIBLE);
            tv_unread_line.setVisibility(View.INVISIBLE);
        }
    }

}
