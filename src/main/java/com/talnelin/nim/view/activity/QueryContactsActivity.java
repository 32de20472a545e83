/*
 * Global search screen with four tabs (all, contacts, groups, chat history), each backed by a
 * fragment in a ViewPager. Every change in the search box pushes the current text to all four
 * fragments through refreshFragment. onViewCreated binds the views first, then builds the
 * fragments and tabs, then attaches the text watcher, so both the watcher and the recent-contacts
 * callback only reach fragments that already exist. Clicks on a result arrive as EventBus events
 * and open a team or one-to-one session; the subscription is live between onResume and onStop.
 */
package com.talnelin.nim.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.bean.NimToolItem;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.vo.MessageEntity;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.event.ContactItemClickEvent;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.im.session.adapter.AdapterTopPager;
import com.talnelin.nim.im.session.fragment.BaseContactPresentFragment;
import com.talnelin.nim.im.session.fragment.ContactPresentFragment;
import com.talnelin.nim.im.session.fragment.MsgPresentFragment;
import com.talnelin.nim.im.session.viewmode.ContactsTextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全局搜索界面
 */

public class QueryContactsActivity extends BaseNimActivity implements View.OnClickListener {
    ImageView tvCancelSearch;
    RelativeLayout rlChatSearch;
    TabLayout tabChatSearch;
    ViewPager vpChatSearch;
    EditText etMainSearch;
    ImageView ivClearSearch;

    private BaseContactPresentFragment baseContactPresentFragment;
    private ContactPresentFragment singlePresentFragment;
    private ContactPresentFragment teamPresentFragment;
    private MsgPresentFragment msgPresentFragment;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Static, so it outlives this activity and can be read from other classes; it holds the latest
     * search text, and "" when the box is empty.
     */
    public static String keyWord = "";

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initview();
        initData();
        initListener();
    }

    // 初始化界面数据
    private void initData() {
        // Tab titles in the same order as the fragments added below; the same list is handed to
        // the pager adapter as its page titles.
        List<String> strings = Arrays.asList("全部", "联系人", "群组", "聊天记录");
        //初始化fragment
        baseContactPresentFragment = new BaseContactPresentFragment();
        singlePresentFragment = ContactPresentFragment.newInstance(SessionTypeEnum.P2P);
        teamPresentFragment = ContactPresentFragment.newInstance(SessionTypeEnum.Team);
        msgPresentFragment = MsgPresentFragment.newInstance();
        //更新最近联系人
        ContactsTextUtil.getInstance().queryRecentContacts(recentContacts -> refreshFragment(""));
        for (String string : strings) {
            tabChatSearch.addTab(tabChatSearch.newTab().setText(string));
        }
        // Order matters: fragment i pairs with title i in strings, so page 1 is the P2P fragment
        // and page 2 the Team fragment.
        fragments.add(baseContactPresentFragment);
        fragments.add(singlePresentFragment);
        fragments.add(teamPresentFragment);
        fragments.add(msgPresentFragment);
        AdapterTopPager adapterTopPager = new AdapterTopPager(getSupportFragmentManager(), fragments, strings);
        vpChatSearch.setAdapter(adapterTopPager);
        // A limit of 4 covers every other page on either side, so none of the four fragments is
        // torn down when it scrolls off screen.
        vpChatSearch.setOffscreenPageLimit(4);
        // Called after the adapter is set; it rebuilds the tabs from the adapter's page titles,
        // which come from the same strings list, so the titles stay the same.
        tabChatSearch.setupWithViewPager(vpChatSearch);
    }

    private void initListener() {
        //监听EditText的变化
        etMainSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole box rather than the changed slice s, so each change re-runs the
                // search on the complete keyword; for example, typing "b" after "a" searches "ab"
                // in all four fragments.
                String search = etMainSearch.getText().toString();
                if (StringUtil.isEmpty(search)) {
                    search = "";
                }
                //记录这次搜索的关键词,
                keyWord = search;
                refreshFragment(search);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while there is text; INVISIBLE rather than GONE keeps
                // its space in the layout.
                if (StringUtil.isEmpty(etMainSearch.getText().toString())) {
                    ivClearSearch.setVisibility(View.INVISIBLE);
                } else {
                    ivClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initview() {
        tvCancelSearch = findViewById(R.id.tv_cancel_search);
        rlChatSearch = findViewById(R.id.rl_chat_search);
        tabChatSearch = findViewById(R.id.tab_chat_search);
        vpChatSearch = findViewById(R.id.vp_chat_search);
        etMainSearch = findViewById(R.id.et_main_search);
        ivClearSearch = findViewById(R.id.iv_clear_search);
        tvCancelSearch.setOnClickListener(this);
        rlChatSearch.setOnClickListener(this);
        ivClearSearch.setOnClickListener(this);
    }

    /**
     * Sends the same key to all four fragments in page order; it must not run before initData has
     * created them.
     */
    private void refreshFragment(String key) {
        baseContactPresentFragment.search(key);
        singlePresentFragment.search(key);
        teamPresentFragment.search(key);
        msgPresentFragment.search(key);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_query_contacts;
    }

    @Override
    public void onClick(View v) {
        int viewid = v.getId();

        // The search bar row opens a web page whose address is the NimNetWorkUtil base plus
        // "searchUser", with the navigation bar turned off through "N".
        if (viewid ==R.id.rl_chat_search){
            NimToolItem itemModel = new NimToolItem();
            itemModel.setItemHtmlPushUrl(NimNetWorkUtil.getNIM_H5_IP()+"searchUser");
            itemModel.setShowNavigationBar("N");
            NimToolBridgeWebViewActivity.startToolBridgeWebViewActivity(this, itemModel, null,null);
        }else if (viewid ==R.id.tv_cancel_search){
            finish();
        }else if (viewid ==R.id.iv_clear_search){
            // Clearing the text fires the watcher: all fragments are searched with "", keyWord
            // becomes "" and the clear icon is hidden.
            etMainSearch.setText(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContactItemClickEvent event) {
        // getPosition returns the clicked entity. A null entity, or a session type other than Team
        // or P2P, opens nothing.
        MessageEntity entity = event.getPosition();
        if (entity != null) {
            if (entity.getSessionType() == SessionTypeEnum.Team) {
                NimUIKit.startTeamSession(this, entity.getUserId());
            } else if (entity.getSessionType() == SessionTypeEnum.P2P) {
                NimUIKit.startP2PSession(this, entity.getUserId());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers in onResume but unregisters in onStop, so the pairing is not symmetric. After
        // onPause without onStop, a second onResume finds it still registered and skips register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters on every stop; the isRegistered check in onResume then lets the next resume
        // register again.
        EventBus.getDefault().unregister(this);
    }
}
