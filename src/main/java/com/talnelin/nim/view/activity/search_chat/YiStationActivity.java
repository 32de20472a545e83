/*
 * Shows the members of one station as a paged list, where the station code arrives as an Intent
 * extra, and opens a one-to-one chat when a row is tapped. onCreate reads the extras, asks for the
 * first page and wires a pull-to-refresh layout whose refresh and load-more gestures go through
 * refreshFinished and loadMoreFinished. Both call searchYiStationUser, which posts the code, page
 * number and page size with token and channel headers, then passes the parsed list to
 * onSearchYiStationUser. That method replaces or extends yinumbers, the list the adapter was built
 * with, and decides from the page length whether more pages may be loaded. The fields mPageNo,
 * isRefresh and loadNextPage carry the paging state between these calls.
 */
package com.talnelin.nim.view.activity.search_chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.util.ViewParamsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.LogUtil;
import com.talnelin.net.BaseSubscriber;
import com.talnelin.nim.R;
import com.talnelin.mdbh.main.model.data.source.remote.BaseResponseDto;
import com.talnelin.nim.entity.http.response.YiStationUserResp;
import com.talnelin.nim.entity.http.response.YiStationUserResponse;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.mdbh.main.nim.session.SessionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class YiStationActivity extends BaseNimActivity implements View.OnClickListener {
    private String TAG = YiStationActivity.class.getSimpleName();
    /**
     * Intent extra keys written by start and read back in onCreate; they must match on both sides.
     */
    public static String EXTRA_YI_CODE = "yiStationCode";
    public static String EXTRA_YI_NAME = "yiStationName";
    private YistationNumberAdapter adapter;

    private List<YiStationUserResp.YizhanListItem> yinumbers = new ArrayList<>();
    private RecyclerView recyclerView;


    private LinearLayout llBack;
    private TextView tvTitle;
    private SmartRefreshLayout swipeRefreshLayout;
    /**
     * The first page is 1. mLimit is both the pageSize sent to the server and the length below
     * which a page counts as the last one.
     */
    private int mPageNo = 1;
    private int mLimit = 20;
    /**
     * The request sets these flags, and onSearchYiStationUser reads them when the reply arrives.
     */
    private boolean isRefresh = true;//是否正在刷新
    private boolean loadNextPage = true;//是否可以加载下一页的标记（加载下一页时不刷新的标识）
    private String yiStationCode, yiStationName;
    /**
     * Holds each request's subscription so that onDestroy can unsubscribe any that are still
     * pending.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    public int getLayout() {
        return R.layout.activity_yi_station_nim;
    }

    /**
     * Builds an explicit Intent carrying the station code and name, then launches this screen from
     * the given context.
     */
    public static void start(Context context, String id, String name) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_YI_CODE, id);
        intent.putExtra(EXTRA_YI_NAME, name);
        intent.setClass(context, YiStationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        Intent intent = getIntent();
        if (intent != null) {
            yiStationCode = intent.getStringExtra(EXTRA_YI_CODE);
            yiStationName = intent.getStringExtra(EXTRA_YI_NAME);
        }
        if (!TextUtils.isEmpty(yiStationName)) {
            tvTitle.setText(yiStationName);
        }
        // A missing code becomes an empty string, so the request map always holds a String for
        // "code".
        if (TextUtils.isEmpty(yiStationCode)) {
            yiStationCode = "";
        }
        refreshFinished();
        initRefreshLayout();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new YistationNumberAdapter(YiStationActivity.this, yinumbers, onItemClickListener);
        recyclerView.setAdapter(adapter);
    }
    /**
     * 刷新完成
     */
    public void refreshFinished() {
        // Goes back to page 1 and asks for it in refresh mode, so the reply replaces the list
        // instead of adding to it.
        mPageNo = 1;
        isRefresh = true;
        loadNextPage = true;
        searchYiStationUser(1, true, true);
    }
    /**
     * 加载下一页完成
     */
    public void loadMoreFinished() {
        // loadNextPage is false once a short page has arrived, and then the footer is closed
        // without a request.
        if (loadNextPage) {
            // The page number is advanced before the request and is rolled back on error, so
            // after a failed load the next pull asks for the same page again.
            ++mPageNo;
            isRefresh = false;
            loadNextPage = true;
            searchYiStationUser(mPageNo, false, true);//请求下一页
        } else {
            isRefresh = false;
            swipeRefreshLayout.closeHeaderOrFooter();
        }
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_back) {
            hideKeyboard(llBack);
            this.finish();
        }
    }
    private void initRefreshLayout() {
        // Once no more data is flagged, the footer stays right under the last row.
        swipeRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
        //刷新
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreFinished();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is turned back on because onSearchYiStationUser turns it off after a
                // short or empty page.
                swipeRefreshLayout.setEnableLoadMore(true);
                refreshFinished();
                // The header is closed straight away, before the request returns, and
                // resetNoMoreData clears the no-more-data state left by the last short page.
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
        });
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        swipeRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setEnableLoadMore(true);
    }

    private void initViews() {
        llBack = findViewById(R.id.ll_back);
        tvTitle = findViewById(R.id.tv_title);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.tv_yistation_recycler_view);
        findViewById(R.id.ll_back).setOnClickListener(this);
        // The title bar and the status bar both take the theme color from YtoNimCache.
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
    }

    /**
     * Keeps the views of one member row so that binding does not search the layout again.
     */
    private class YistationNumberHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_item;
        private TextView tvHeadShow;
        private HeadImageView imgHeadShow;
        private TextView tvMemberName, tvMemberStation, tvMemberRole;
        private View bottomLine;

        public YistationNumberHolder(View itemView) {
            super(itemView);
            ll_item = itemView.findViewById(R.id.ll_item);
            tvHeadShow = (TextView)itemView.findViewById(R.id.tv_head);
            imgHeadShow = (HeadImageView)itemView.findViewById(R.id.img_head);
            tvMemberName = itemView.findViewById(R.id.tv_team_member_name);
            tvMemberRole = itemView.findViewById(R.id.tv_member_role);
            tvMemberStation = itemView.findViewById(R.id.tv_member_station);
            // Each row's station text gets the same color once, when the holder is created, not on
            // every bind.
            tvMemberStation.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.text));
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }
    }

    private interface OnItemClickListener {
        public void onItemClick(YiStationUserResp.YizhanListItem item, int position);
    }

    /**
     * Skips null items and items without an accid, because the chat session is opened by that
     * account id.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(YiStationUserResp.YizhanListItem item, int position) {
            if (item == null || TextUtils.isEmpty(item.getAccid())) {
                return;
            }
            SessionHelper.startP2PSession(YiStationActivity.this, item.getAccid());
        }
    };
    /**
     * Draws yinumbers rows. The list is passed by reference, so adding to or clearing yinumbers
     * changes what the adapter shows after the next notify.
     */
    private class YistationNumberAdapter extends RecyclerView.Adapter<YistationNumberHolder> {
        private Context context;
        private List<YiStationUserResp.YizhanListItem> dataList;
        private OnItemClickListener listener;

        public YistationNumberAdapter(Context context, List<YiStationUserResp.YizhanListItem> dataList, OnItemClickListener listener) {
            this.context = context;
            this.dataList = dataList;
            this.listener = listener;
        }

        public List<YiStationUserResp.YizhanListItem> getDataList() {
            return dataList;
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, not an exception.
            return dataList != null ? dataList.size() : 0;
        }

        public void refeshData(List<YiStationUserResp.YizhanListItem> tmpList) {
            this.dataList = tmpList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(YistationNumberHolder yistationNumberHolder, int position) {
            // Guards against binding while the list is null or empty; the row is then left as it
            // was.
            if (dataList == null || dataList.size() <= 0) {
                LogUtil.i(TAG, "驿站人员列表数据为空");
                return;
            }
            final YiStationUserResp.YizhanListItem info = dataList.get(position);
            if (info == null) {
                return;
            }
            yistationNumberHolder.tvMemberName.setText(info.getName());
            // The callback can fire after this holder has been recycled for another row; the tag
            // marks which item the holder shows, and a callback for another item is ignored.
            yistationNumberHolder.itemView.setTag(info);
            NimUIKit.getUserInfoProvider().getUserInfoAsync(info.getAccid(), (success, result, code) -> {
                if (yistationNumberHolder.itemView.getTag() != info) {
                    return;
                }
                // When the user info has an avatar, the image view shows it and the text badge is
                // hidden. Otherwise a round badge in the theme color shows a short label.
                if(result != null && ! TextUtils.isEmpty(result.getAvatar())){
                    yistationNumberHolder.imgHeadShow.loadBuddyAvatar(info.getAccid(), ViewParamsUtils.getWidthDp(yistationNumberHolder.imgHeadShow));
                    yistationNumberHolder.imgHeadShow.setVisibility(View.VISIBLE);
                    yistationNumberHolder.tvHeadShow.setVisibility(View.GONE);
                }else{
                    yistationNumberHolder.tvHeadShow.setBackgroundResource(R.drawable.tv_background_round);
                    ((GradientDrawable)yistationNumberHolder.tvHeadShow.getBackground()).setColor(YtoNimCache.getThemeColor());
                    String show = "";
                    if(!TextUtils.isEmpty(info.getName())){
                        int showID = info.getName().length();
                        show = info.getName();
                        // The badge shows the last two characters of the name. For "Li Ming" (7
                        // characters) substring(5, 7) gives "ng", and a one-character name is
                        // shown whole.
                        if(showID >= 2){
                            show = show.substring(showID - 2, showID);
                        }
                    }else{
                        // With no name in the item, the display name is used, and a non-empty
                        // contact alias takes its place. The same last-two-characters rule then
                        // applies.
                        show = UserInfoHelper.getUserDisplayName(info.getAccid());
                        if(!TextUtils.isEmpty(NimUIKit.getContactProvider().getAlias(info.getAccid()))){
                            show = NimUIKit.getContactProvider().getAlias(info.getAccid());
                        }
                        int showID = show.length();
                        if(showID >= 2){
                            show = show.substring(showID - 2, showID);
                        }
                    }

                    yistationNumberHolder.tvHeadShow.setText(show);
                    yistationNumberHolder.tvHeadShow.setVisibility(View.VISIBLE);
                    yistationNumberHolder.imgHeadShow.setVisibility(View.GONE);

                }
            });

            // The role goes after a "-  " separator. Empty role and station values are set to ""
            // explicitly so that a recycled row does not keep text from its last item.
            if(!TextUtils.isEmpty(info.getRole())){
                yistationNumberHolder.tvMemberRole.setText("-  " + info.getRole());
            }else{
                yistationNumberHolder.tvMemberRole.setText("");
            }
            if(!TextUtils.isEmpty(info.getYzName())){
                yistationNumberHolder.tvMemberStation.setText(info.getYzName());
            }else{
                yistationNumberHolder.tvMemberStation.setText("");
            }

            // The click captures this bind's item and position. Both are passed to the activity's
            // listener, which uses only the item.
            yistationNumberHolder.ll_item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(info, position);
                }
            });
            // Every row but the last gets a divider. With 3 rows, positions 0 and 1 show it and 2
            // hides it. Because notifyDataSetChanged rebinds all rows, the old last row gains a
            // divider after a page is appended.
            if (position < dataList.size()-1) {
                yistationNumberHolder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                yistationNumberHolder.bottomLine.setVisibility(View.GONE);
            }
        }

        @Override
        public YistationNumberHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflates with the parent for layout params, but with attachToRoot false, as
            // RecyclerView adds the view itself.
            View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_show_yi_station_item_nim, viewGroup, false);
            YistationNumberHolder holder =  new YistationNumberHolder(rootView);
            return holder;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear unsubscribes every pending request, so its callbacks no longer run after the
        // activity is gone.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
    }
    /**
     * 驿站人员搜索
     */
    private void searchYiStationUser(int pageNo, boolean isRefresh, boolean loadNextPage) {
        // The parameters are copied into the fields, where onSearchYiStationUser reads them. The
        // callbacks below use the parameter values of this request.
        this.isRefresh = isRefresh;
        this.loadNextPage = loadNextPage;
        String pushUrl = NimNetWorkUtil.getPushUrl();
        // The body holds the station code, the page number asked for and the fixed page size
        // mLimit.
        Map<String, Object> map = new HashMap<>();
        map.put("code", yiStationCode);
        map.put("pageNum", pageNo);
        map.put("pageSize", mLimit);
        Log.i(TAG, "searchYiStationUser pageNum:" + pageNo + "，pageSize：" + mLimit);
        String params = JsonUtil.MaptoJson(map);
        Map<String, String> headers = new HashMap<>();
        headers.put("token", YtoNimCache.getJwtToken());
        headers.put("channel", YtoNimCache.getChannel());
        // The request goes to the push base URL plus the member-search path, and its subscription
        // is kept so that onDestroy can cancel it.
        Subscription subscription = NimNetWorkUtil.getRetrofitManager(mContext, pushUrl).postWithToken(pushUrl + "v1/im/pushlog/search/yzuserApp", headers, params,
                new BaseSubscriber<ResponseBody>() {
                    // Errors are logged, the header or footer is closed and a next-page number is
                    // restored.
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable ex) {
                        ex.printStackTrace();
                        Log.i(TAG, "searchYiStationUser onError:" + ex.getMessage());
                        swipeRefreshLayout.closeHeaderOrFooter();
                        // This rolls back only a load-more request whose page is still the current
                        // one. With mPageNo at 2, a load-more raises it to 3 and asks for page 3;
                        // if that fails, 3 == 3 and mPageNo drops back to 2. A refresh failure
                        // leaves it at 1.
                        if (!isRefresh && pageNo == mPageNo) {
                            mPageNo--;
                        }
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String string = null;
                        try {
                            // Reads the whole body into a String. An IOException from bytes() or a
                            // Gson parse error falls into the catch below, which only logs it.
                            string = new String(responseBody.bytes());
                            Log.i(TAG, "searchYiStationUser onNext:" + string);
                            Gson gson = new Gson();
                            BaseResponseDto<YiStationUserResponse> baseResponse = gson.fromJson(string, new TypeToken<BaseResponseDto<YiStationUserResponse>>() {
                            }.getType());
                            // Status 0 counts as success. A missing data or list object is treated
                            // as an empty page, so the paging state and the header or footer still
                            // get updated.
                            if (baseResponse != null && baseResponse.getStatus() == 0) {
                                if (baseResponse.getData() != null && baseResponse.getData().getYizhanList() != null) {
                                    onSearchYiStationUser(baseResponse.getData().getYizhanList().getList());
                                } else {
                                    List<YiStationUserResp.YizhanListItem> list = new ArrayList<>();
                                    onSearchYiStationUser(list);
                                }
                            } else {
                                // On a non-zero status the server's message is shown in a dialog,
                                // or a default text when the reply has none.
                                String message = "数据为空";
                                if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getMessage())) {
                                    message = baseResponse.getMessage();
                                }
                                showTipDialog(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i(TAG, "searchYiStationUser onNext:Exception:" + e.getMessage());
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    public void onSearchYiStationUser(List<YiStationUserResp.YizhanListItem> usrs) {
        // In refresh mode the old rows are dropped first, so a refresh that returns nothing leaves
        // the list empty.
        if (isRefresh) {
            yinumbers.clear();
        }
        if (usrs != null) {
            if (usrs.size() > 0) {
                yinumbers.addAll(usrs);
            }
        }
        if (yinumbers.size() > 0) {
            // A page shorter than mLimit marks the end. With mLimit 20, a page of 20 keeps
            // load-more on, while a page of 13 sets loadNextPage false and turns load-more off.
            if (usrs == null || usrs.size() < mLimit) {
                loadNextPage = false;
                swipeRefreshLayout.closeHeaderOrFooter();
                swipeRefreshLayout.setEnableLoadMore(false);
            } else {
                loadNextPage = true;
                swipeRefreshLayout.closeHeaderOrFooter();
            }
        } else {
            // With no rows at all, load-more is turned off, because there is nothing to page past.
            swipeRefreshLayout.closeHeaderOrFooter();
            swipeRefreshLayout.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
        // After a refresh the list goes back to the top, because the rows have been replaced. A
        // next page keeps the current scroll position.
        if (isRefresh) {
            recyclerView.scrollToPosition(0);
        }
    }
}
