/*
 * Local sources (own teams by name and the message index) are searched synchronously on the UI
 * thread. Server contacts and stations, a team by id and custom messages answer later. Each late
 * answer is applied only while its own text still equals the keyword field, so answers to an
 * earlier search are dropped. The history is a JSON list in a private preferences file under the
 * current account: it is loaded once in onViewCreated and rewritten each time a result is opened.
 * Clicks from both the result and history adapters reach onItemClick, which tells them apart by
 * id.
 */
package com.talnelin.nim.view.activity.search_chat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.LogUtil;
import com.talnelin.mdbh.main.nim.session.SessionHelper;
import com.talnelin.net.BaseSubscriber;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.GlobalSearchChatRecordItem;
import com.talnelin.nim.entity.http.response.StationItemResp;
import com.talnelin.nim.entity.http.response.UserItemResp;
import com.talnelin.nim.im.main.activity.ApplyJoinTeamActivity;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.im.main.activity.StationShowActivity;
import com.talnelin.nim.util.NimSPUtil;
import com.talnelin.nim.view.activity.search_chat.util.SearchCustomMsgUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Global search of the chat records, opened from the search bar of the conversation tab: a keyword
 * finds the company's contacts and stations, the teams (one's own by name, any by its id) and the
 * chat records (text and the app's custom messages), by tab; a result opens its chat and is kept in
 * the search history, which shows while there is no keyword.
 */
public class GlobalSearchChatRecordActivity extends BaseNimActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "GlobalSearchChatRecord";
    /**
     * Name of the preferences file. Each account's history is one string entry in it, keyed by the
     * account.
     */
    private static final String PREFS = "global_search_history";
    /**
     * The history keeps at most ten entries; the oldest goes first when the limit is passed.
     */
    private static final int HISTORY_MAX = 10;
    /**
     * The history grid has 12 spans, and the history adapter gives each entry its share of them.
     */
    private static final int HISTORY_SPANS = 12;
    /**
     * Tab titles are the adapter's type names. The text handed to switchTab and the types matched
     * in onItemClick are therefore the same strings, and this order fixes the tab indices.
     */
    private static final String[] TABS = {GlobalSearchChatRecordAdapter.TYPE_ALL, GlobalSearchChatRecordAdapter.TYPE_CONTACT,
            GlobalSearchChatRecordAdapter.TYPE_STATION, GlobalSearchChatRecordAdapter.TYPE_TEAM, GlobalSearchChatRecordAdapter.TYPE_MSG_RECORD};

    private EditText etSearch;
    private TabLayout tabs;
    private View historyView;
    private View resultView;
    private final GlobalSearchChatRecordAdapter adapter = new GlobalSearchChatRecordAdapter();
    private final GlobalSearchHistoryAdapter historyAdapter = new GlobalSearchHistoryAdapter();
    /**
     * Starts empty and is replaced by the saved list when one loads. remember edits it in place.
     */
    private List<GlobalSearchChatRecordItem> history = new ArrayList<>();
    /**
     * The custom-message search of the latest keyword. It is kept so a new search can stop it and
     * onDestroy can flag it.
     */
    private SearchCustomMsgUtil customSearch;
    /**
     * The text of the latest search. Async callbacks compare their own text with it to discard
     * stale answers.
     */
    private String keyword = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, GlobalSearchChatRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.nim_activity_global_search_chat_record;
    }

    @Override
    public void onViewCreated() {
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        findViewById(R.id.ll_back).setOnClickListener((View v) -> finish());
        historyView = findViewById(R.id.ll_search_history);
        resultView = findViewById(R.id.ll_search_result);

        etSearch = findViewById(R.id.et_search);
        // Only the keyboard's search action starts a search. Returning false for other actions
        // leaves them to the default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            search(etSearch.getText().toString().trim());
            return true;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field, or leaving only spaces, switches back to the history at
                // once. Other edits do not search until the search action.
                if (s.toString().trim().isEmpty()) {
                    search("");
                }
            }
        });

        tabs = findViewById(R.id.tab_search_type);
        for (String type : TABS) {
            tabs.addTab(tabs.newTab().setText(type));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is one of TABS, which the adapter takes as the type to show.
                adapter.switchTab(String.valueOf(tab.getText()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        RecyclerView results = findViewById(R.id.rv_search_result);
        results.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(this);
        results.setAdapter(adapter);

        RecyclerView historyList = findViewById(R.id.rv_search_history);
        GridLayoutManager grid = new GridLayoutManager(this, HISTORY_SPANS);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter gets the context and the total of 12 to decide how many spans this
                // entry takes.
                return historyAdapter.getSpanSize(GlobalSearchChatRecordActivity.this, position, HISTORY_SPANS);
            }
        });
        historyList.setLayoutManager(grid);
        historyAdapter.setOnItemClickListener(this);
        historyList.setAdapter(historyAdapter);
        findViewById(R.id.tv_clear_history).setOnClickListener(v -> {
            // Only the current account's saved entry is removed.
            prefs().edit().remove(YtoNimCache.getAccount()).apply();
            historyAdapter.clearData();
            historyView.setVisibility(View.GONE);
        });
        List<GlobalSearchChatRecordItem> saved = JsonUtil.fromJson(prefs().getString(YtoNimCache.getAccount(), null),
                new TypeToken<ArrayList<GlobalSearchChatRecordItem>>() {
                });
        // If nothing usable was read, saved is null and history stays the empty list.
        if (saved != null) {
            history = saved;
        }
        historyAdapter.setData(history);
        // With no keyword this shows the history, if any, and hides the results.
        search("");
    }

    /** An empty keyword shows the history; any other searches every source. */
    private void search(String text) {
        // Set first, so callbacks of the previous keyword see a mismatch from now on.
        keyword = text;
        if (customSearch != null) {
            // Stops the previous custom-message search before a new one starts.
            customSearch.setStop(true);
        }
        adapter.clearData();
        adapter.setKeyword(text);
        // History shows only with no keyword and a non-empty history; results show only with a
        // keyword. For example, text "" with 3 saved entries shows the history and hides the
        // results.
        historyView.setVisibility(text.isEmpty() && !history.isEmpty() ? View.VISIBLE : View.GONE);
        resultView.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        if (text.isEmpty()) {
            return;
        }
        // The server request runs asynchronously while the local parts below fill the adapter.
        searchUserOrStation(text);

        List<Team> teams = new ArrayList<>();
        // queryTeamListBlock reads the joined teams synchronously. The name match is a
        // case-sensitive substring test.
        for (Team team : NIMClient.getService(TeamService.class).queryTeamListBlock()) {
            if (team.getName() != null && team.getName().contains(text)) {
                teams.add(team);
            }
        }
        adapter.setTeamData(teams);
        // searchTeam looks the keyword up as a team id. Only a team the user is not in is added,
        // so own teams come only from the name match above.
        NIMClient.getService(TeamService.class).searchTeam(text).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable exception) {
                if (team != null && !team.isMyTeam() && text.equals(keyword)) {
                    // teams is the same list already passed to setTeamData; the callback appends
                    // to it and hands it over again.
                    teams.add(team);
                    adapter.setTeamData(teams);
                }
            }
        });

        // Synchronous search of the local message index.
        List<MsgIndexRecord> records = NIMClient.getService(LuceneService.class).searchSessionBlock(text, null, null);
        // Shown at once without custom results. The custom search later calls setChatRecordData
        // again with these same records plus its own.
        adapter.setChatRecordData(records, null);
        customSearch = new SearchCustomMsgUtil(text);
        customSearch.setCallback(result -> {
            if (!isFinishing() && text.equals(keyword)) {
                // The result is copied before it is handed on, and a null result leaves custom
                // results empty.
                adapter.setChatRecordData(records, result == null ? null : new ArrayList<>(result));
            }
        });
        customSearch.queryRecentContactsMy();
    }

    /** The company's contacts and stations (网点) that match the keyword. */
    private void searchUserOrStation(String text) {
        // The body is a JSON object with the single field keyWord, for example {"keyWord":"abc"}.
        JSONObject map = new JSONObject();
        try {
            map.put("keyWord", text);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        NimNetWorkUtil.getRetrofitManager(this, NimNetWorkUtil.getHOST_IP()).postWithToken(NimNetWorkUtil.GET_NETEASE_YUNXIN_CONTACTS(),
                NimSPUtil.getParam("token", "").toString(), map.toString(), new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        LogUtil.e(TAG, e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() reads the whole response. Status 0 marks success, and
                            // both lists are applied only while the keyword is unchanged. Any read
                            // or parse error is logged and nothing is shown.
                            UserOrStationAnswer answer = JsonUtil.fromJson(body.string(), UserOrStationAnswer.class);
                            if (answer != null && answer.status == 0 && answer.data != null && text.equals(keyword)) {
                                adapter.setContactData(answer.data.userList);
                                adapter.setStationData(answer.data.stationList);
                            }
                        } catch (Exception e) {
                            LogUtil.e(TAG, e.getMessage());
                        }
                    }
                });
    }

    /** id 1: a result, 2: the "more" row of a group on the 全部 tab, 3: an entry of the history. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires each adapter to tag the clicked view with its item.
        GlobalSearchChatRecordItem item = (GlobalSearchChatRecordItem) view.getTag();
        // A "more" row selects the tab whose title equals the group's type, instead of opening
        // anything.
        if (id == 2) {
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i].equals(item.type)) {
                    tabs.getTabAt(i).select();
                }
            }
            return;
        }
        // Results and history entries alike open their target and move to the front of the
        // history.
        open(item);
        remember(item);
    }

    private void open(GlobalSearchChatRecordItem item) {
        if (GlobalSearchChatRecordAdapter.TYPE_CONTACT.equals(item.type) && item.userContactInfo != null) {
            // A contact opens a one-to-one chat with its user code as the account. A contact item
            // without userContactInfo opens nothing.
            NimUIKit.startP2PSession(this, item.userContactInfo.getUserCode());
        } else if (GlobalSearchChatRecordAdapter.TYPE_STATION.equals(item.type)) {
            startActivity(new Intent(this, StationShowActivity.class)
                    .putExtra("orgCode", item.stationInfo.getStationCode()).putExtra("orgName", item.stationInfo.getStationName()));
        } else if (GlobalSearchChatRecordAdapter.TYPE_TEAM.equals(item.type)) {
            // A team the user belongs to opens its chat; any other opens the join request screen.
            if (item.teamInfo.isMyTeam()) {
                NimUIKit.startTeamSession(this, item.teamInfo.getId());
            } else {
                ApplyJoinTeamActivity.start(this, item.teamInfo.getId());
            }
        } else if (GlobalSearchChatRecordAdapter.TYPE_MSG_RECORD.equals(item.type)) {
            // A custom-message hit carries msgCustomBean; otherwise the index record supplies
            // uuid, session id and type.
            boolean custom = item.msgCustomBean != null;
            String uuid = custom ? item.msgCustomBean.getUuid() : item.msgIndexRecord.getMessageBean().getUuid();
            String sessionId = custom ? item.msgCustomBean.getSessionId() : item.msgIndexRecord.getSessionId();
            SessionTypeEnum type = custom ? item.msgCustomBean.getSessionType() : item.msgIndexRecord.getSessionType();
            // The message is looked up by uuid so the chat opens anchored at it. If it is no
            // longer stored, the anchor is null.
            List<IMMessage> found = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(Collections.singletonList(uuid));
            IMMessage anchor = found.isEmpty() ? null : found.get(0);
            // Any session type other than P2P opens as a team chat.
            if (type == SessionTypeEnum.P2P) {
                SessionHelper.startP2PSession(0, this, sessionId, anchor);
            } else {
                SessionHelper.startTeamSession(0, this, sessionId, anchor);
            }
        }
    }

    /** The opened result goes first in the history, once; the history keeps the latest ten. */
    private void remember(GlobalSearchChatRecordItem item) {
        // Entries compare by their JSON, so the same result opened twice is found even as a
        // different object.
        String json = JsonUtil.toJson(item);
        // Walks backwards so that removing an index does not skip the next entry.
        for (int i = history.size() - 1; i >= 0; i--) {
            if (json.equals(JsonUtil.toJson(history.get(i)))) {
                history.remove(i);
            }
        }
        // For example, with history A to J (10 entries), opening C moves it first and 10 remain.
        // Opening a new K puts K first and drops J.
        history.add(0, item);
        while (history.size() > HISTORY_MAX) {
            history.remove(history.size() - 1);
        }
        // Saved at once under the current account so the next visit loads it.
        prefs().edit().putString(YtoNimCache.getAccount(), JsonUtil.toJson(history)).apply();
        historyAdapter.notifyDataSetChanged();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onDestroy() {
        if (customSearch != null) {
            // Tells the custom search that the screen is gone. Its callback also checks
            // isFinishing before touching the adapter.
            customSearch.setFinishActivty(true);
        }
        super.onDestroy();
    }

    /** The answer of the contact/station search (v2/netease/getUserOrStationForApp). */
    private static class UserOrStationAnswer {
        /**
         * 0 means success.
         */
        int status;
        /**
         * Holds both lists. Either may be null and is passed to the adapter as it is.
         */
        Data data;

        static class Data {
            List<UserItemResp> userList;
            List<StationItemResp> stationList;
        }
    }
}
