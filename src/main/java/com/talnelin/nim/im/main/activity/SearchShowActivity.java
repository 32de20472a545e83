/*
 * Runs a search screen where typed keywords are posted to the contacts service and the results
 * fill three tabbed pages: a combined summary, contacts and stations. Text changes and the
 * keyboard search key both lead to doSearch, whose response is split by list and handed to the
 * fragments by index. The static selectedIds list is shared state: other screens fill it,
 * ChooseContactEvent refreshes the bottom bar from it, and cancel, back, destroy and a finished
 * team creation empty it. The static requestCode, set by startActivityForResult, decides whether
 * confirming returns account codes to the caller or opens team creation. onCreate uses tabLayout
 * and viewPager, so initViews, reached through onViewCreated, must have assigned them before those
 * lines run.
 */
package com.talnelin.nim.im.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.contact.core.item.ContactItemFilter;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.StatusBarUtils;
import com.talnelin.common.util.StringUtil;
import com.talnelin.net.BaseSubscriber;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.UserStationBean;
import com.talnelin.nim.entity.http.response.UserStationResultResponse;
import com.talnelin.nim.im.event.ChooseContactEvent;
import com.talnelin.nim.im.main.fragment.CustomFragment;
import com.talnelin.nim.im.main.fragment.SearchAllFragment;
import com.talnelin.nim.im.main.fragment.SearchContactsFragment;
import com.talnelin.nim.im.main.fragment.SearchDepartmentFragment;
import com.talnelin.nim.im.main.model.GroupEntity;
import com.talnelin.nim.util.NimSPUtil;
import com.talnelin.nim.view.fragment.YunxinFragment;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 搜索展示页
 */
public class SearchShowActivity extends BaseNimActivity implements View.OnClickListener {

    private static final String TAG = "SearchShowActivity";

    ImageView ivClear;
    EditText etMainSearch;
    TextView tv_cancel;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Holds exactly three pages once init runs: index 0 is the combined summary, 1 is contacts and
     * 2 is stations, and doSearch addresses them by these indexes.
     */
    CustomFragment[] fragments;
    RelativeLayout rl_search_show_bottom;
    TextView tv_choose_amount_show;
    ImageView iv_show_remove_team_member;
    Button bt_choose_confirm;

    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";

    /**
     * Static so the launching helper can store it before the instance exists; onSelected treats
     * the value 102 as "return codes to the caller".
     */
    public static int requestCode;
    /**
     * Matches only a whole string of four to eight digits; for example "12345" matches and "123"
     * does not.
     */
    private static Pattern ACC_PATTERN = Pattern.compile("^\\d{4,8}$");
    public static LinkedList<UserStationBean> RECENT_CONTACTS = new LinkedList<>();
    /**
     * Shared across screens and instances: startActivityForResult appends to it, Event and
     * onSelected read it, and several exit paths clear it so a later session starts empty.
     */
    public static volatile ArrayList<NameCodeContact> selectedIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is built below, since the adapter keeps the fragments array
        // created here.
        init();
        // Subscribes Event to ChooseContactEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The overrides here do not call the parent methods, so on a page change the pager is only
        // moved back to whichever tab is currently selected.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(tabLayout.getSelectedTabPosition(), true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

        });
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of two keeps every page attached, so doSearch can push data to
        // a page that is not on screen.
        this.viewPager.setOffscreenPageLimit(2);
        StatusBarUtils.setWindowStatusBarWelColor(this, R.color.transparent);
        // The bottom selection bar with the count and confirm button appears only when the
        // contacts screen is in choose-contact mode.
        if (YunxinFragment.showState == YunxinFragment.BottomShowState.CHOOSE_CONTACT) {
            rl_search_show_bottom.setVisibility(View.VISIBLE);
        } else {
            rl_search_show_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initViews();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6001 is the request code onSelected uses to open team creation; a 7001 result from it
        // empties the shared selection and closes this screen too.
        if (requestCode == 6001 && resultCode == 7001) {
            if (selectedIds != null) {
                selectedIds.clear();
            }
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest launch data rather
        // than the first.
        setIntent(intent);
    }


    /**
     * Serves the fixed fragment instances from the array instead of creating new ones; tab titles
     * come from each fragment's getTitle.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        CustomFragment[] fragments;

        public PagerAdapter(FragmentManager fm, CustomFragment[] fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragments[position].getTitle();
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    private void init() {
        fragments = new CustomFragment[3];
        SearchAllFragment searchAllFragment = new SearchAllFragment("全部");
        // The summary page reports a page position, and the pager jumps to that page.
        searchAllFragment.setListener(position -> viewPager.setCurrentItem(position));
        fragments[0] = searchAllFragment;
        fragments[1] = new SearchContactsFragment("联系人");
        Bundle bundle = new Bundle();
        // The contacts page receives an empty list under RECENT_CONTACT.
        bundle.putSerializable("RECENT_CONTACT", new LinkedList<UserStationBean>());
        fragments[1].setArguments(bundle);
        fragments[2] = new SearchDepartmentFragment("网点");
    }

    /**
     * Searches only when the trimmed text is four to eight digits or two to eight non-digits; for
     * example "1234" and "abc" search, while "a1", "123" or a nine-letter name do not and hide the
     * clear icon.
     */
    void afterTextChanged(Editable s) {
        String searchText = s.toString().trim();
        if ((StringUtil.isStringValid(searchText) && Pattern.matches(ACC_PATTERN.toString(), searchText))
                || Pattern.matches("\\D{2,8}", searchText)
                ) {
            ivClear.setVisibility(View.VISIBLE);
            doSearch(searchText.trim());

        } else {
            ivClear.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the bottom bar from the current size of selectedIds whenever a ChooseContactEvent
     * arrives on the main thread; for example three selected shows "确定(3/200)". The 200 appears
     * only in the label and is not enforced here. At zero the remove icon's visibility is left
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ChooseContactEvent event) {
        int selectAmount = selectedIds.size();
        bt_choose_confirm.setText("确定(" + selectAmount + "/" + 200 + ")");
        if (selectAmount == 0) {
            tv_choose_amount_show.setText("已选择:");
            bt_choose_confirm.setBackgroundColor(getResources().getColor(R.color.colorAccentLight));
        } else {
            iv_show_remove_team_member.setVisibility(View.VISIBLE);
            tv_choose_amount_show.setText("已选择:" + selectAmount + "人");
            bt_choose_confirm.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }
    }

    /**
     * 启动联系人选择器
     *
     * @param option      相关可选参数
     * @param requestCode startActivityForResult的请求码
     */
    public static void startActivityForResult(Context activity, Option option, int requestCode) {
        // The option travels serialized in the intent under EXTRA_DATA.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DATA, option);
        // Pre-selected accounts are appended to the shared list without clearing it first, so an
        // account already present is added again. Each entry gets only a code, not a name.
        ArrayList<String> accounts = option.alreadySelectedAccounts;
        if (accounts != null) {
            for (String account : accounts) {
                NameCodeContact nameCodeContact = new NameCodeContact();
                nameCodeContact.setCode(account);
                selectedIds.add(nameCodeContact);
            }
        }
        // The context is cast to Activity below, so callers must pass an Activity or a
        // ClassCastException follows.
        SearchShowActivity.requestCode = requestCode;
        intent.setClass(activity, SearchShowActivity.class);
        ((Activity) activity).startActivityForResult(intent, requestCode);
    }


    /**
     * Posts a JSON body holding the keyword, together with the stored token, to the contacts
     * endpoint. Only a response with status 0 updates the pages; any other status leaves their
     * previous results on screen. Errors are logged and the loading dialog is closed.
     */
    private void doSearch(String key) {
        JSONObject map = new JSONObject();
        try {
            map.put("keyWord", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NimNetWorkUtil.getRetrofitManager(this, NimNetWorkUtil.getHOST_IP()).postWithToken
                (NimNetWorkUtil.GET_NETEASE_YUNXIN_CONTACTS(),
                        NimSPUtil.getParam("token", "").toString(), map.toString(),
                        new BaseSubscriber<ResponseBody>() {
                            @Override
                            public void onError(com.talnelin.net.exception.Throwable e) {
                                Log.e(TAG, e.getMessage());
                                closeLoadingDialog();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    // Decodes the body with the platform default charset.
                                    String s = new String(responseBody.bytes());
                                    Log.i(TAG, "响应报文：" + s);
                                    UserStationResultResponse userStationResultResponse = JsonUtil.fromJson(s, UserStationResultResponse.class);
                                    List empty = new ArrayList<>(0);
                                    if (userStationResultResponse.getStatus() == 0) {
                                        UserStationResultResponse.DataBean data = userStationResultResponse.getData();
                                        ArrayList<GroupEntity> itemEntities = new ArrayList<>(2);
                                        if (data != null) {
                                            List<UserStationBean> userList = data.getUserList();
                                            List<UserStationBean> stationList = data.getStationList();
                                            if (userList != null && userList.size() > 0) {
                                                // The summary shows at most three entries per group
                                                // while the dedicated tab gets the full list; for
                                                // example five users put the first three in the
                                                // summary and all five in the contacts tab.
                                                itemEntities.add(new GroupEntity("联系人", "查看更多相关联系人", userList.size() > 3 ? getHead3Items(userList) : userList));
                                                fragments[1].setDataList(userList);
                                            } else {
                                                fragments[1].setDataList(empty);
                                            }
                                            // A missing or empty list resets that tab to an empty
                                            // list, so results from a previous search do not
                                            // linger.
                                            if (stationList != null && stationList.size() > 0) {
                                                itemEntities.add(new GroupEntity("部门", "查看更多相关部门", stationList.size() > 3 ? getHead3Items(stationList) : stationList));
                                                fragments[2].setDataList(stationList);
                                            } else {
                                                fragments[2].setDataList(empty);
                                            }
                                            // Receives zero, one or two groups, contacts before
                                            // stations, depending on which lists came back
                                            // non-empty.
                                            fragments[0].setGroups(itemEntities);
                                        } else {
                                            fragments[1].setDataList(empty);
                                            fragments[2].setDataList(empty);
                                            // With no data block, every page is cleared and the
                                            // summary receives an empty group list.
                                            fragments[0].setGroups(itemEntities);
                                        }
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    /**
     * Copies the first three entries, so it needs a list of at least three items; the callers call
     * it only when the size is above three.
     */
    private List<UserStationBean> getHead3Items(List<UserStationBean> list) {
        List head3Items = new ArrayList();
        for (int i = 0; i < 3; i++) {
            head3Items.add(list.get(i));
        }
        return head3Items;
    }

    /**
     * Looks up the views used by onCreate and the click handler and wires both search triggers:
     * the keyboard action and every text change.
     */
    private void initViews() {
        tabLayout = findViewById(R.id.tab_container_layout);
        ivClear = findViewById(R.id.iv_show_clear_input);
        etMainSearch = findViewById(R.id.et_main_search);
        etMainSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return EditTextAction(v, actionId, event);
            }
        });
        etMainSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SearchShowActivity.this.afterTextChanged(s);
            }
        });

        tv_cancel = findViewById(R.id.tv_show_cancel);
        viewPager = findViewById(R.id.view_pager_show);
        rl_search_show_bottom = findViewById(R.id.rl_search_show_bottom);
        tv_choose_amount_show = findViewById(R.id.tv_choose_contact_amount_show);
        iv_show_remove_team_member = findViewById(R.id.iv_show_remove_team_member);
        bt_choose_confirm = findViewById(R.id.bt_choose_contacts_confirm);

        // All four clickable views share onClick, which tells them apart by view id.
        findViewById(R.id.tv_show_cancel).setOnClickListener(this);
        findViewById(R.id.iv_show_clear_input).setOnClickListener(this);
        findViewById(R.id.iv_show_remove_team_member).setOnClickListener(this);
        findViewById(R.id.bt_choose_contacts_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_show_cancel) {
            // Cancelling drops every pending selection, including ones passed in by
            // startActivityForResult.
            selectedIds.clear();
            finish();
        } else if (i == R.id.iv_show_clear_input) {
            // Emptying the field also triggers afterTextChanged, which hides the clear icon
            // because empty text matches neither pattern.
            etMainSearch.setText("");
            hideSoftInput(etMainSearch.getWindowToken());
        } else if (i == R.id.iv_show_remove_team_member) {
            // Opens the screen for reviewing and removing selected members.
            startActivity(new Intent(this, H5RemoveTeamMemberActivity.class));
        } else if (i == R.id.bt_choose_contacts_confirm) {
            onSelected(selectedIds);

        }
    }

    /**
     * Acts only on the search key and requires at least two characters after trimming. Writing the
     * trimmed text back fires afterTextChanged, so text that also passes its patterns is searched
     * twice. Returning false leaves the key event to the default editor handling.
     */
    boolean EditTextAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput(etMainSearch.getWindowToken());
            String etSearchContext = v.getText().toString().trim();
            if (!TextUtils.isEmpty(etSearchContext) && etSearchContext.length() >= 2) {
                etMainSearch.setText(etSearchContext);
                doSearch(etSearchContext.trim());
            }
        }
        return false;
    }


    /**
     * ***************************************** 可选参数设置 **********************************
     */

    public static class Option implements Serializable {
        /**
         * Every option field carries a default, so a caller only sets what it needs;
         * alreadySelectedAccounts is the field startActivityForResult reads.
         */
        public ContactSelectType type = ContactSelectType.BUDDY; //通讯类型
        public String teamId = null; // 根据群组类型需要指定
        public String title = "联系人选择器";    // 标题
        public boolean multi = true;
        public int minSelectNum = 1;  // 设置最少选择的人数
        public String minSelectedTip = null; // 最少选择N人时的提示文案
        public int maxSelectNum = 2000; //设置最多选择的人数
        public String maxSelectedTip = null; // 选择达到上限的提示文案
        public boolean showContactSelectArea = true; // 选择区域是否可见
        public ArrayList<String> alreadySelectedAccounts = null; // 已选择的人
        public ContactItemFilter itemFilter = null; // 过滤单项数据显示
        public ContactItemFilter itemDisableFilter = null; // 过滤单项数据是否可选
        public boolean searchVisible = true; // 搜索是否可见
        public boolean allowSelectEmpty = false; // 是否可以选择0个
        public boolean maxSelectNumVisible = false; // 是否展示最多选择的人数

    }

    /**
     * Selects what the contact picker lists; TEAM_MEMBER also needs teamId in the option.
     */
    public enum ContactSelectType { // 通讯录选择器类型
        BUDDY, // 联系人
        TEAM_MEMBER, // 某个群成员，需要指定teamId
        TEAM
    }

    /**
     * Works from the shared selectedIds rather than its argument, with the current user placed
     * first when both the account and its display name are non-empty; for example account "A" plus
     * two selections gives ["A", x, y].
     */
    public void onSelected(ArrayList<NameCodeContact> data) {
        ArrayList<NameCodeContact> myId = new ArrayList<NameCodeContact>();
        String account = YtoNimCache.getAccount();
        String name = UserInfoHelper.getUserName(account);
        NameCodeContact myNameCode = new NameCodeContact();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(account)) {
            myNameCode.setName(name);
            myNameCode.setCode(account);
            myId.add(myNameCode);
        }
        myId.addAll(selectedIds);
        // For request 102 only the codes return to the caller under RESULT_DATA with RESULT_OK;
        // any other request opens team creation with the full contact list under request 6001,
        // handled in onActivityResult.
        if (requestCode == 102) {
            Intent intent = new Intent();
            ArrayList<String> result = new ArrayList<>();
            for (NameCodeContact codeContact : myId) {
                result.add(codeContact.getCode());
            }
            intent.putStringArrayListExtra(RESULT_DATA, result);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, NormalCreateTeamInfoActivity.class);
            intent.putExtra("EXTRA_DATA_NAME", myId);
            startActivityForResult(intent, 6001);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check prevents an exception from unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the shared static list so the next opening of this screen does not inherit this
        // session's picks.
        selectedIds.clear();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the selection as cancelling does; the finish call after the parent's back
        // handling simply closes the screen if it is still open.
        selectedIds.clear();
        finish();
    }
}
