/*
 * Shows an organization's contacts in two expandable groups: a phone group at index 0, filled by
 * one lookup by the organization's name, and a contacts group at index 1, filled page by page from
 * the server using the organization code. onCreate reads orgCode, orgName and wayBill from the
 * intent, builds both groups, and starts the first page request and the phone lookup.
 * Pull-to-refresh and load-more share that paging path. mPageNo, isRefresh and loadNextPage are
 * shared between the listeners and the response callbacks, and the callbacks roll the page number
 * back on failure. In choose-contact mode, an EventBus handler keeps the selected count in step
 * with SearchShowActivity.selectedIds.
 */
package com.talnelin.nim.im.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.contact.core.model.NameCodeContact;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.LogUtil;
import com.talnelin.net.BaseSubscriber;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.Contactable;
import com.talnelin.nim.entity.http.request.CheckTelRequest;
import com.talnelin.nim.entity.http.request.Station4UserRequest;
import com.talnelin.nim.entity.http.response.CheckTelResponse;
import com.talnelin.nim.entity.http.response.CheckTelSuperResponse;
import com.talnelin.nim.entity.http.response.Station4UserResponse;
import com.talnelin.nim.im.event.ChooseContactEvent;
import com.talnelin.nim.im.main.adapter.ContactableAdapter;
import com.talnelin.nim.im.main.model.ContactableGroupEntity;
import com.talnelin.nim.util.NimSPUtil;
import com.talnelin.nim.view.fragment.YunxinFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.ResponseBody;

/**
 * des:联系人展示
 */
public class StationShowActivity extends BaseNimActivity implements View.OnClickListener{
    private static final String TAG = "StationShowActivity";

    LinearLayout llBack;
    LinearLayout llClose;
    TextView tvTitle;
    ImageView ivClear;//搜索框有内容时右侧“X”按钮
    EditText etMainSearch;//搜索输入框
    TextView tvStationPath;//站点路径

    /**
     * Sent as the request value for every contact page; it stays null if the intent lacks the
     * extra.
     */
    String orgCode;//第一次进入输入的组织的code
    /**
     * Also used as the title and as the name sent to the phone lookup in checkTel.
     */
    String orgName;//第一次进入输入的组织的名字

    /**
     * Passed to the adapter with the groups on creation and again after every successful page.
     */
    String wayBill;//面单号（运单号）

    RecyclerView recyclerView;

    private ContactableAdapter myAdapter;

    /**
     * Holds exactly two groups once onCreate has run: index 0 is the phone list and index 1 the
     * contacts list. checkTel and getForUser replace them with set, which needs both indexes to
     * exist.
     */
    ArrayList<ContactableGroupEntity> groups = new ArrayList<>(2);

    /**
     * Starts at 1. A refresh resets it to 1 and a load-more adds 1 before the request. A failed
     * load-more subtracts 1 so that the same page is asked for again.
     */
    int mPageNo = 1;//页码
    /**
     * Page size sent to the server and also the last-page threshold: a page with fewer than 20
     * rows ends paging.
     */
    int mLimit = 20;//每页条目数

    /**
     * True while the current request should replace, not extend, the loaded contacts; the response
     * callbacks read it when they run, not when the request is sent.
     */
    private boolean isRefresh = true;//是否刷新状态标记
    /**
     * Cleared once a page comes back short; while false, a load-more gesture only shows a toast.
     */
    private boolean loadNextPage = true;//是否有下一页标记

    /**
     * Grows across pages and is cleared only when a refresh response succeeds; the contacts group
     * is rebuilt from a new list holding its rows.
     */
    private final ArrayList<Contactable> loadedContacts = new ArrayList<>();//已加载的联系人

    SmartRefreshLayout swipeRefreshLayout;

    RelativeLayout rl_station_show_bottom;
    TextView tv_choose_amount_show;//已选择:0人
    Button bt_choose_confirm;//确定

    @Override
    public int getLayout() {
        return R.layout.activity_station_show;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initViews();
    }

    /**
     * Finds the views and sets the back and confirm click listeners; onCreate uses recyclerView,
     * tvTitle and the bottom bar, so they must be assigned before those lines run.
     */
    private void initViews() {
        llBack = findViewById(R.id.ll_back);
        llClose = findViewById(R.id.ll_close);
        tvTitle = findViewById(R.id.tv_title);
        ivClear = findViewById(R.id.iv_show_clear_input);
        etMainSearch = findViewById(R.id.et_main_search);
        tvStationPath = findViewById(R.id.tv_station_path);
        recyclerView = findViewById(R.id.station_show_recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        rl_station_show_bottom = findViewById(R.id.rl_station_show_bottom);
        tv_choose_amount_show = findViewById(R.id.tv_choose_contact_amount_show);
        bt_choose_confirm = findViewById(R.id.bt_choose_contacts_confirm);

        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.bt_choose_contacts_confirm).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        myAdapter = new ContactableAdapter(this, groups);
        recyclerView.setAdapter(myAdapter);

        // Both groups start empty so the list can render before any request returns; the order of
        // the two adds fixes index 0 as phones and index 1 as contacts.
        groups.add(0, new ContactableGroupEntity("电话列表", false, new ArrayList<>(0)));
        groups.add(1, new ContactableGroupEntity("联系人列表", true, new ArrayList<>(0)));

        Intent intent = getIntent();
        // Without an intent no page is requested and orgName stays null, so the title keeps its
        // layout text and checkTel sends a null name.
        if (intent != null) {
            orgCode = intent.getStringExtra("orgCode");
            orgName = intent.getStringExtra("orgName");
            wayBill = intent.getStringExtra("wayBill");
            myAdapter.setParams(wayBill, groups);

            // First load: page 1, replacing content, assuming more pages until a reply says
            // otherwise.
            mPageNo = 1;
            isRefresh = true;
            loadNextPage = true;
            getForUserUpdate(mPageNo, isRefresh, loadNextPage);
        }

        if (!TextUtils.isEmpty(orgName)) {
            tvTitle.setText(orgName);
        }
        // Registered before the post below so that this activity's own Event handler also receives
        // the update and sets the initial count on the confirm button.
        EventBus.getDefault().register(this);

        // The bottom selection bar is shown only in the choose-contact mode held by
        // YunxinFragment; otherwise it stays hidden and no event is posted.
        if (YunxinFragment.showState == YunxinFragment.BottomShowState.CHOOSE_CONTACT) {
            EventBus.getDefault().post(new ChooseContactEvent("update"));
            rl_station_show_bottom.setVisibility(View.VISIBLE);
        } else {
            rl_station_show_bottom.setVisibility(View.GONE);
        }

        // The phone lookup runs alongside the first contact page; each response replaces only its
        // own group index, so their order does not matter.
        checkTel(orgName);
        initRefreshLayout();
    }

    /**
     * Stores the flags in the fields first, because the response callbacks read the fields rather
     * than these arguments, then requests pageNo.
     */
    private void getForUserUpdate(int pageNo, boolean isRefresh, boolean loadNextPage){
        this.isRefresh = isRefresh;
        this.loadNextPage = loadNextPage;
        getForUser(pageNo);
    }

    private void initRefreshLayout() {
        //没有更多数据时Footer跟随内容
        swipeRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreFinished();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and clears the end-of-data state; the header
                // finishes right away, while the loading dialog covers the wait for the response.
                mPageNo = 1;
                isRefresh = true;
                loadNextPage = true;
                getForUserUpdate(mPageNo, isRefresh, loadNextPage);
                refreshLayout.finishRefresh();
                // Lets the footer load again after an earlier short page had marked the end.
                refreshLayout.resetNoMoreData();
            }
        });
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called for each load-more gesture. Example: after page 1 returned 20 rows, mPageNo becomes 2
     * and page 2 is requested; if page 2 then fails, onError sets it back to 1. After a short page
     * no request is made, and the toast is shown and the footer closed.
     */
    public void loadMoreFinished() {
        if (loadNextPage) {
            mPageNo += 1;
            isRefresh = false;
            loadNextPage = true;
            getForUserUpdate(mPageNo, isRefresh, loadNextPage);
        } else {
            isRefresh = false;
            Toast.makeText(getContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.closeHeaderOrFooter();
        }
    }

    public void onSelected(ArrayList<NameCodeContact> contacts){
        finish();
    }

    /**
     * Runs on the main thread for every ChooseContactEvent. Example: with 3 ids selected the
     * button reads 确定(3/200), the label 已选择:3人, and colorAccent is used; with none the label has
     * no count and colorAccentLight is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ChooseContactEvent event) {
        int selectNum = SearchShowActivity.selectedIds.size();
        bt_choose_confirm.setText("确定(" + selectNum + "/" + 200 + ")");
        if (selectNum == 0) {
            tv_choose_amount_show.setText("已选择:");
            bt_choose_confirm.setBackgroundColor(getResources().getColor(R.color.colorAccentLight));
        } else {
            tv_choose_amount_show.setText("已选择:" + selectNum + "人");
            bt_choose_confirm.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps the unregister balanced with the register call in onCreate.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.bt_choose_contacts_confirm) {
            // Passes the static selection list shared with the search screen.
            onSelected(SearchShowActivity.selectedIds);
        }
    }

    /**
     * 根据姓名获取电话
     */
    public void checkTel(String name){
        // Looks up phone entries by address name with the token stored in NimSPUtil; on status 0,
        // only the first returned entry is placed into group 0.
        CheckTelRequest request = new CheckTelRequest();
        request.setAddrName(name);
        String requestJson = JsonUtil.toJson(request);
        NimNetWorkUtil.getRetrofitManager(this, NimNetWorkUtil.getHOST_IP())
                .postWithToken(NimNetWorkUtil.SEARCH_TEL(),
                        (String) NimSPUtil.getParam("token",""),
                        requestJson, new BaseSubscriber<ResponseBody>(){

                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        // Failures are only logged, so group 0 keeps whatever it showed before.
                        LogUtil.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String response = new String(responseBody.bytes());
                            CheckTelSuperResponse checkTelSuperResponse = JsonUtil.fromJson(response, CheckTelSuperResponse.class);
                            // A null parse or a non-zero status is logged, using the server
                            // message or, when parsing gave null, a fixed format message.
                            if (checkTelSuperResponse != null && checkTelSuperResponse.getStatus() == 0) {
                                CheckTelResponse telResponse = checkTelSuperResponse.getData();
                                if (telResponse != null) {
                                    List telDataBeans = telResponse.getData();
                                    // An empty or missing list leaves the placeholder group
                                    // unchanged; otherwise a single entry replaces it even when
                                    // several came back.
                                    if (telDataBeans != null && telDataBeans.size() > 0) {
                                        ArrayList list = new ArrayList<>();
                                        list.add(telDataBeans.get(0));
                                        groups.set(0, new ContactableGroupEntity("电话列表", false, list));
                                        myAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                LogUtil.e(TAG, checkTelSuperResponse != null ? checkTelSuperResponse.getMessage() : "数据格式有误！");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取联系人
     */
    private void getForUser(int pageNo) {
        // The dialog is closed in onError and in the finally block of onNext, so both outcomes of
        // the request close it.
        showLoadingDialog();//加载动画
        Station4UserRequest request = new Station4UserRequest();
        request.setValue(orgCode);
        // Page number and size are sent as strings; for example, page 3 with the limit gives "3"
        // and "20".
        request.setPageNum("" + pageNo);
        request.setPageSize("" + mLimit);
        final List<Contactable> stationList = new ArrayList<>();
        Map<String, String> mHttpHeards = new HashMap<>();
        // Token and channel come from YtoNimCache as headers, while checkTel passes the token
        // stored in NimSPUtil.
        mHttpHeards.put("token", YtoNimCache.getJwtToken());
        mHttpHeards.put("channel", YtoNimCache.getChannel());
        NimNetWorkUtil.getRetrofitManager(mContext, NimNetWorkUtil.getHOST_IP())
                .postWithToken(NimNetWorkUtil.GET_NETEASE_STATION_FOR_USER(),
                mHttpHeards, new Gson().toJson(request, Station4UserRequest.class), new BaseSubscriber<ResponseBody>(){
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        Log.e(TAG, e.getMessage());
                        // On a failed load-more the page counter steps back so the next gesture
                        // retries that page; a failed refresh keeps page 1.
                        if (!isRefresh) {
                            mPageNo -= 1;
                        }
                        swipeRefreshLayout.closeHeaderOrFooter();
                        closeLoadingDialog();//关闭动画
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String response = new String(responseBody.bytes());
                            Log.i(TAG, "响应报文：" + response);
                            Station4UserResponse station4UserResponse = JsonUtil.fromJson(response, Station4UserResponse.class);
                            // If the JSON does not parse into a response, nothing is shown.
                            // The finally block still closes the loading dialog.
                            if (station4UserResponse != null && station4UserResponse.getStatus() == 0) {
                                // A successful refresh drops every previously loaded row before
                                // this page's rows are added.
                                if (isRefresh) {
                                    stationList.clear();
                                    loadedContacts.clear();
                                }
                                Station4UserResponse.DataBean dataBean = station4UserResponse.getData();
                                if (dataBean != null) {
                                    List<Station4UserResponse.DataBean.StationListBean> partList = dataBean.getStationList() != null
                                            ? dataBean.getStationList() : new ArrayList<Station4UserResponse.DataBean.StationListBean>();
                                    // Only this response's rows are in stationList, because it is
                                    // a fresh local list for each request, so a refresh or next
                                    // page never keeps earlier rows. A null station list from the
                                    // server is treated as an empty page.
                                    stationList.addAll(partList);
                                    loadedContacts.addAll(partList);
                                    ArrayList<Contactable> list = new ArrayList<>();
                                    list.addAll(loadedContacts);
                                    // The contacts group is replaced with all rows loaded so far,
                                    // so loading page 2 keeps page 1's rows.
                                    groups.set(1, new ContactableGroupEntity("联系人列表", true, list));
                                    //设置没有更多数据
                                    if (stationList != null) {
                                        // Example: with mLimit 20, a page of 20 rows keeps
                                        // loadNextPage true, while 7 rows, or a null list counted
                                        // as 0, set it false so the next load-more only shows a
                                        // toast.
                                        if (partList.size() < mLimit) {
                                            isRefresh = false;
                                            loadNextPage = false;
                                            swipeRefreshLayout.closeHeaderOrFooter();
                                        } else {
                                            loadNextPage = true;
                                            swipeRefreshLayout.closeHeaderOrFooter();
                                        }
                                    }
                                }

                                myAdapter.setParams(wayBill, groups);
                                // The header and child listeners are set again after every
                                // successful page; a header tap toggles its group between expanded
                                // and collapsed.
                                myAdapter.setOnHeaderClickListener((adapter, holder, groupPosition) -> {
                                    ContactableAdapter teamAdapter = (ContactableAdapter) adapter;
                                    if (teamAdapter.isExpand(groupPosition)) {
                                        teamAdapter.collapseGroup(groupPosition);
                                    } else {
                                        teamAdapter.expandGroup(groupPosition);
                                    }
                                });//组(父项)点击事件
                                myAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
                                });//子项点击事件
                                // Setting the same adapter again and notifying makes the list
                                // redraw with the replaced groups.
                                recyclerView.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();
                            } else {
                                // A non-zero status is handled like a network error: a load-more
                                // steps the page back, and the header or footer is closed.
                                if (!isRefresh) {
                                    mPageNo -= 1;
                                }
                                swipeRefreshLayout.closeHeaderOrFooter();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            closeLoadingDialog();//关闭动画
                        }
                    }
                });
    }

}
