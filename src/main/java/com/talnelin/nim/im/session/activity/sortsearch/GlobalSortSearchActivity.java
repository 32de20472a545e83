/*
 * Searches the messages of one session, given by account and session type, while the user types.
 * Settled input goes through switchUImode and then queryMsg, which clears the shared result list
 * and records the current key. A type query for file messages, plus images or videos for the hint
 * words, is filtered on a single worker thread, and then searchSession adds full-text index hits
 * and starts a custom-message search. Every batch enters imMessages through addResults on the UI
 * thread, and only while its key is still current; setdataOpe then sorts newest first and
 * refreshes the adapter.
 */
package com.talnelin.nim.im.session.activity.sortsearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.githang.statusbar.StatusBarCompat;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.session.activity.WatchPicAndVideoMenuActivity;
import com.netease.nim.uikit.util.widget.WatermarkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.im.session.activity.sortsearch.adapter.GlobalSortSearchAdapter;
import com.talnelin.nim.view.activity.search_chat.util.SearchCustomMsgUtil;
import com.talnelin.nim.view.activity.search_chat.view.ClearEditText;
import com.talnelin.nim.view.widget.RecyclerViewEx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 说明：全局搜索
 */
public class GlobalSortSearchActivity extends BaseNimActivity implements ClearEditText.FastSearchDel, View.OnClickListener {

    /**
     * Intent key for the account whose session is searched; start writes it and initView reads it
     * back.
     */
    public static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";

    public static final String EXTRA_SessionTypeEnum = "EXTRA_SessionTypeEnum";
    private String TAG = "GlobalSortSearchActivity";

    private RecyclerViewEx mRvSearchResult;
    private GlobalSortSearchAdapter mAdapter;

    private ClearEditText mEtSearch;
    private String account;
    private SessionTypeEnum sessionType;

    private Disposable mDisposable;
    private LinearLayout layout_sort_search;
    AppCompatImageView mIvEmptyImg;
    AppCompatTextView mTvEmptyText;
    private LinearLayout mLLemptyView;
    private TextView tv_search_img;
    private TextView tv_search_file;
    private TextView tv_search_url;
    private TextView mTvCancelSearch;
    /**
     * Results for the current key, changed only on the UI thread: cleared in queryMsg, extended in
     * addResults and sorted in setdataOpe.
     */
    private List<IMMessage> imMessages = new ArrayList<>();
    /**
     * Key of the latest search; addResults compares each batch's key with it and drops batches
     * that belong to an older keyword.
     */
    private String mCurrentKey;

    private View view_water_mark;

    /**
     * One worker thread, so filter-and-search tasks from successive keywords run one after
     * another, never at the same time.
     */
    private ExecutorService executorService;
    /**
     * Exact keywords that widen the query to image messages, or to video messages for the entries
     * in videoHint.
     */
    private String[] imgHint = new String[]{"图片", "图"};
    private String[] videoHint = new String[]{"视频", "视"};
    /**
     * Every custom search started so far, kept so that later keywords can stop older ones and
     * onDestroy can signal all of them.
     */
    private List<SearchCustomMsgUtil> searchUtilList = new ArrayList<>();


    /**
     * 消息排序
     */
    private Comparator<IMMessage> comp = (p1, p2) -> {
        // Puts newer messages first and compares by sign, so a large long difference is never cast
        // to int. Example: p1 at 100 and p2 at 200 give 100, so 1 is returned and p1 sorts after
        // p2.
        long me = p2.getTime() - p1.getTime();
        return me == 0 ? 0 : (me < 0 ? -1 : 1);
    };

    @Override
    public void fastSearchDelCallBack() {

    }

    /**
     * 搜索编辑框改变监听
     */
    private void initEditTextChangeListener() {
        // This is called from initView before initRecyclerView has built mAdapter. The 1000 ms
        // debounce means even the first value, the box's current text, reaches the subscriber only
        // after onViewCreated returns, when the adapter and watermark view exist. Results are
        // observed on the main thread, so the callback may touch views directly.
        mDisposable = RxTextView.textChanges(mEtSearch)
                .debounce(1000, TimeUnit.MILLISECONDS) //连续输入结束时1000毫秒的时间
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    // Trimming makes a box that holds only spaces count as empty, which shows the
                    // shortcut panel again.
                    CharSequence keyword = charSequence.toString().trim();
                    // This runs before the empty check, so clearing the box also clears the
                    // adapter and brings the panel back.
                    switchUImode(keyword.toString());
                    if (TextUtils.isEmpty(keyword.toString())) {
                        return;
                    }
                    mAdapter.setKeyword(keyword.toString());
                    queryMsg(keyword.toString());

                });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_global_sort_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Launches the screen for one session; the session type travels as a Serializable enum and
     * initView reads both extras back.
     */
    public static final void start(Context context, String account, SessionTypeEnum sessionTypeEnum) {
        Intent intent = new Intent();
        intent.setClass(context, GlobalSortSearchActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_SessionTypeEnum, sessionTypeEnum);
        context.startActivity(intent);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        executorService = Executors.newSingleThreadExecutor();
        initView();
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
        findViewById(R.id.ll_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
    }

    /**
     * 模式切换
     */
    private void switchUImode(String key) {
        // A non-empty key hides the shortcut panel and shows the result list, hint view and
        // watermark. An empty key also drops the adapter's data, so old rows are not shown when
        // the list reappears.
        if (!TextUtils.isEmpty(key)) {
            layout_sort_search.setVisibility(View.GONE);
            mLLemptyView.setVisibility(View.VISIBLE);
            mRvSearchResult.setVisibility(View.VISIBLE);
            view_water_mark.setVisibility(View.VISIBLE);
        } else {
            mAdapter.clearData();
            layout_sort_search.setVisibility(View.VISIBLE);
            mLLemptyView.setVisibility(View.GONE);
            mRvSearchResult.setVisibility(View.GONE);
            view_water_mark.setVisibility(View.GONE);
        }

    }

    private void initView() {
        // The account and session type read here scope every query and are passed on to the three
        // child search screens.
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_SessionTypeEnum);
        findViewById(R.id.ll_back).setOnClickListener(this);
        mEtSearch = findViewById(R.id.edit_query);
        initEditTextChangeListener();
        layout_sort_search = findViewById(R.id.layout_sort_search);
        tv_search_img = findViewById(R.id.tv_search_img);
        tv_search_file = findViewById(R.id.tv_search_file);
        tv_search_url = findViewById(R.id.tv_search_url);
        tv_search_img.setOnClickListener(view -> WatchPicAndVideoMenuActivity.startActivity(GlobalSortSearchActivity.this, account, sessionType));
        tv_search_file.setOnClickListener(view -> GlobalSortSearchFileActivity.startActivity(GlobalSortSearchActivity.this, account, sessionType));
        tv_search_url.setOnClickListener(view -> GlobalSortSearchHttpActivity.startActivity(GlobalSortSearchActivity.this, account, sessionType));
        mTvCancelSearch = findViewById(R.id.tv_cancel_search);
        mTvCancelSearch.setTextColor(YtoNimCache.getThemeColor());
        mTvCancelSearch.setOnClickListener(this);

        initRecyclerView();
        view_water_mark = findViewById(R.id.view_water_mark);
        WatermarkUtil.show(view_water_mark, Color.WHITE);
    }

    private void initRecyclerView() {
        mLLemptyView = (LinearLayout) findViewById(R.id.ll_hint);
        mIvEmptyImg = (AppCompatImageView) findViewById(R.id.iv_hint_icon);
        mTvEmptyText = findViewById(R.id.iv_hint_text);
        mIvEmptyImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_empty));
        mTvEmptyText.setText(getResources().getString(R.string.print_list_no_data_note));
        mRvSearchResult = findViewById(R.id.rv_serach_result);
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GlobalSortSearchAdapter(mRvSearchResult, imMessages, this);
        mRvSearchResult.setAdapter(mAdapter);
        mRvSearchResult.setEmptyView(mLLemptyView);
        mAdapter.notifyDataSetChanged();

    }


    /**
     * 通用查询图片和视频类型
     */
    private void queryImgOrVideoAndFile(MsgTypeEnum msgTypeEnum, String keyword) {

        //创建搜索类型
        List<MsgTypeEnum> msgTypeEnumList = new ArrayList<>();
        // A null type, used for ordinary keywords, leaves the query to file messages only. File is
        // added in every case, so a hint word also searches file names.
        if (msgTypeEnum != null) {
            msgTypeEnumList.add(msgTypeEnum);
        }
        msgTypeEnumList.add(MsgTypeEnum.file);
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, sessionType, 0);
        // Asks for messages of the listed types in this session with Integer.MAX_VALUE as the
        // limit, going toward older messages from an empty anchor message built for this session.
        NIMClient.getService(MsgService.class).queryMessageListByTypes(msgTypeEnumList, anchor, 0, QueryDirectionEnum.QUERY_OLD, Integer.MAX_VALUE, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> list) {
                        // execute throws RejectedExecutionException once onDestroy has shut the
                        // executor down; the catch logs it so that a late callback does not crash
                        // the screen.
                        try {
                            executorService.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Tasks already queued still run after shutdown, so this check
                                    // keeps them from working on a finished screen.
                                    if (isDestroyed() || isFinishing()) {
                                        return;
                                    }
                                    List<IMMessage> found = new ArrayList<>();
                                    // A null or empty result still falls through to addResults and
                                    // searchSession, so the index search runs even when no typed
                                    // messages exist.
                                    if (list != null && list.size() >= 1) {
                                        found.addAll(list);
                                    }

                                    //筛选
                                    List<IMMessage> tempRemove = new ArrayList<>();
                                    for (int i = 0; i < found.size(); i++) {
                                        if (found.get(i).getAttachment() != null && found.get(i).getAttachment() instanceof FileAttachment) {
                                            FileAttachment fileAttachment = (FileAttachment) found.get(i).getAttachment();
                                            // Only file messages with a non-empty display name are
                                            // judged. Image and video messages, and files without
                                            // a name, are kept whatever the keyword.
                                            if (found.get(i).getMsgType() == MsgTypeEnum.file && fileAttachment != null && !TextUtils.isEmpty(fileAttachment.getDisplayName())) {
                                                // String.contains is case sensitive: with keyword
                                                // "Doc", a file named "doc.pdf" is removed but
                                                // "Doc.pdf" is kept.
                                                if (!fileAttachment.getDisplayName().contains(keyword)) {
                                                    tempRemove.add(found.get(i));
                                                }
                                            }

                                        }
                                    }
                                    // Removing after the loop avoids changing found while indexing
                                    // over it.
                                    found.removeAll(tempRemove);
                                    addResults(keyword, found);
                                    // This is called on the executor thread, after the typed batch
                                    // has been posted, and it makes the first display refresh
                                    // through setdataOpe.
                                    searchSession(keyword);
                                }
                            });
                        } catch (Exception e) {
                            Log.i(TAG, "queryImgOrVideoAndFile onSuccess：" + e.getMessage());
                        }

                    }

                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
    }

    /**
     * 消息搜索
     *
     * @param key
     */
    private void queryMsg(String key) {

        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (imMessages == null) {
            imMessages = new ArrayList<>();
        }
        // Clearing here drops the previous key's results at once. Batches still in flight for that
        // key are rejected later by the key check in addResults.
        imMessages.clear();
        mCurrentKey = key;

        // Only an exact match of one of the four hint words widens the query to images or videos.
        // Any other keyword searches file names only, and the index search follows in both cases.
        if (key.equals(imgHint[0]) || key.equals(imgHint[1]) || key.equals(videoHint[0]) || key.equals(videoHint[1])) {
            //查询图片和视频
            MsgTypeEnum msgTypeEnum = null;
            if (key.equals(imgHint[0]) || key.equals(imgHint[1])) {
                msgTypeEnum = MsgTypeEnum.image;
            }
            if (key.equals(videoHint[0]) || key.equals(videoHint[1])) {
                msgTypeEnum = MsgTypeEnum.video;
            }
            queryImgOrVideoAndFile(msgTypeEnum, key);
        } else {
            queryImgOrVideoAndFile(null, key);
        }

    }

    /**
     * 会话内消息搜索
     */
    private void searchSession(String key) {

        // This runs on the executor thread, which keeps the index lookup off the UI thread. Each
        // record is unwrapped to its message and added as one batch under the same key.
        List<MsgIndexRecord> records = NIMClient.getService(LuceneService.class).searchSessionBlock(key, sessionType, account);
        if (records != null) {
            List<IMMessage> found = new ArrayList<>();
            for (int i = 0; i < records.size(); i++) {
                IMMessage message = records.get(i).getMessage();
                found.add(message);
            }
            addResults(key, found);
        }
        // Both earlier batches were posted with runOnUiThread from this same background thread, so
        // they run before this refresh and the sort sees them.
        setdataOpe();

        //自定义查询
        SearchCustomMsgUtil searchCustomMsgUtil = new SearchCustomMsgUtil(key);
        if (searchUtilList == null) {
            searchUtilList = new ArrayList<>();
        }
        // Stops earlier custom searches that were started for other keywords; one with the same
        // keyword keeps running.
        for (int i = 0; i < searchUtilList.size(); i++) {
            if (!key.equals(searchUtilList.get(i).getKeyword())) {
                searchUtilList.get(i).setStop(true);
            }

        }
        searchUtilList.add(searchCustomMsgUtil);
        searchCustomMsgUtil.setCallback(new SearchCustomMsgUtil.Callback() {
            @Override
            public void onSuccess(List<IMMessage> list) {
                // The util can call back after the screen has closed, so the activity and views
                // are checked first; addResults still filters by key.
                if (isDestroyed() || isFinishing() || mAdapter == null || mRvSearchResult == null) {
                    return;
                }
                if (list != null && list.size() > 0) {
                    addResults(key, list);
                }
                setdataOpe();
            }
        });
        searchCustomMsgUtil.queryCustomMsg(account, sessionType, 0, 1);

    }


    private void addResults(String key, List<IMMessage> found) {
        // The copy is taken now, on the calling thread, and the key check runs later on the UI
        // thread. Example: a batch for "ab" that arrives after the user has settled on "abc" is
        // discarded.
        List<IMMessage> copy = new ArrayList<>(found);
        runOnUiThread(() -> {
            if (key.equals(mCurrentKey)) {
                imMessages.addAll(copy);
            }
        });
    }

    /**
     * 显示数据
     */
    private void setdataOpe() {
        // Returns without posting anything once the screen is closing or the adapter is not yet
        // built.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sorting and notifying on the UI thread keeps this step in line with addResults,
                // which changes imMessages only on that thread.
                sortMessages(imMessages);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Position 0 shows the newest match, because the list has just been sorted newest
                // first.
                if (mAdapter != null && mAdapter.getItemCount() >= 1 && mRvSearchResult != null) {
                    mRvSearchResult.scrollToPosition(0);
                }
            }
        });

    }


    /**
     * 按时间排序
     *
     * @param messages
     */
    private void sortMessages(List<IMMessage> messages) {
        if (messages == null || messages.size() == 0) {
            return;
        }
        Collections.sort(messages, comp);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // shutdown lets queued tasks finish, and each one checks isDestroyed before doing any
        // work.
        if (executorService != null) {
            executorService.shutdown();
        }

        // Signals every custom search this screen started, including those already stopped by a
        // newer keyword.
        if (searchUtilList != null) {
            for (int i = 0; i < searchUtilList.size(); i++) {
                if (searchUtilList.get(i) != null) {
                    searchUtilList.get(i).setFinishActivty(true);
                }
            }
        }
        super.onDestroy();
        // Disposing ends the debounced subscription, so a pending keyword cannot reach queryMsg
        // after the screen is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mAdapter != null) {
            mAdapter.setKeyword("");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and cancel both hide the keyboard and then close the screen.
        if (id == R.id.ll_back) {
            //返回
            hideKeyboard(mEtSearch);
            finish();
        } else if (id == R.id.tv_cancel_search) {
            //取消搜索
            hideKeyboard(mEtSearch);
            finish();
        }
    }
}
