/*
 * Shows the text messages of one chat whose content contains a link-like string, newest first, and
 * offers copy, jump-to and forward actions on each. The static startActivity puts the account and
 * session type into the intent. onViewCreated then reads them in initView, builds the list and its
 * empty view, and calls queryText. queryText loads the session's text messages from the NIM
 * message service, drops those with no match for the URL pattern, sorts the rest with comp and
 * hands them to the adapter. A long press on a row reaches showDialog through the adapter
 * listener, and its callbacks reuse the account and sessionType fields.
 */
package com.talnelin.nim.im.session.activity.sortsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.githang.statusbar.StatusBarCompat;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.support.dialog.HttpLongDialog;
import com.netease.nim.uikit.util.widget.WatermarkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.talnelin.common.util.ToastUtil;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.mdbh.main.nim.session.SessionHelper;
import com.talnelin.nim.im.session.activity.sortsearch.adapter.GlobalSortSearchHttpAdapter;
import com.talnelin.nim.view.widget.RecyclerViewEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlobalSortSearchHttpActivity extends BaseNimActivity implements View.OnClickListener {
    /**
     * Intent extra keys written by startActivity and read back in initView; if the session type
     * extra is absent, sessionType stays null and OnTo opens nothing.
     */
    public static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";
    private String account;
    public static final String EXTRA_SessionTypeEnum = "EXTRA_SessionTypeEnum";
    private GlobalSortSearchHttpAdapter mAdapter;
    private SessionTypeEnum sessionType;
    private LinearLayout mLLemptyView;
    private RecyclerViewEx mRvSearchResult;
    private View view_water_mark;
    public static final int ITEM_CLICK = 1;

    AppCompatImageView mIvEmptyImg;

    AppCompatTextView mTvEmptyText;



    /**
     * Filled in place by queryText on each query, and this same list instance is passed to
     * mAdapter.setData.
     */
    private List<IMMessage> imMessages = new ArrayList<>();// 数据源

    private void initRecyclerView() {
        mLLemptyView = findViewById(R.id.ll_hint);
        mIvEmptyImg = findViewById(R.id.iv_hint_icon);
        mTvEmptyText = findViewById(R.id.iv_hint_text);
        mIvEmptyImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_empty));
        mTvEmptyText.setText(getResources().getString(R.string.print_list_no_data_note));
        mRvSearchResult = findViewById(R.id.rv_serach_result);
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GlobalSortSearchHttpAdapter(this);
        mRvSearchResult.setAdapter(mAdapter);
        // The hint layout becomes the RecyclerViewEx empty view, and queryText also sets the hint,
        // list and watermark visibility itself once results arrive.
        mRvSearchResult.setEmptyView(mLLemptyView);//暂无数据时
        mAdapter.notifyDataSetChanged();

        // A long press on a row opens the action dialog for that row's message.
        mAdapter.setonLongClickListener(new GlobalSortSearchHttpAdapter.OClik() {
            @Override
            public void onLongClick(IMMessage message) {
                showDialog(message);
            }
        });
    }

    private void initView() {
        // These must be read before queryText runs, because it builds its query anchor from
        // account and sessionType.
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_SessionTypeEnum);
         findViewById(R.id.ll_back).setOnClickListener(this);
        initRecyclerView();
        view_water_mark = findViewById(R.id.view_water_mark);
        // The watermark view found here is hidden again by queryText when no linked message
        // remains.
        WatermarkUtil.show(view_water_mark, -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_global_sort_search_http;
    }

    /**
     * Order matters here: initView sets up the adapter, empty view and watermark that the query
     * callback touches, so queryText must come last.
     */
    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initView();
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
        findViewById(R.id.ll_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());//设置基调颜色
        queryText();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void queryText() {
        if (imMessages == null) {
            imMessages = new ArrayList<>();
        }
        // Clearing first keeps a repeated query from appending the same messages twice.
        imMessages.clear();
        List<MsgTypeEnum> list = new ArrayList<>();
        list.add(MsgTypeEnum.text);
        // An empty message with time 0 serves as the query anchor for this account and session
        // type.
        IMMessage anchor = MessageBuilder.createEmptyMessage(
                account, sessionType, 0);
        // Requests text-type messages only, in QUERY_OLD direction, with Integer.MAX_VALUE as the
        // count, so the count does not cap the result.
        NIMClient.getService(MsgService.class).queryMessageListByTypes(list, anchor, 0L, QueryDirectionEnum.QUERY_OLD,
                Integer.MAX_VALUE, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        // A null or empty result leaves the list empty, but filtering and the
                        // empty-state branch still run, so the hint is shown.
                        if (param != null && param.size() >= 1) {
                            imMessages.addAll(param);
                        }
                        // 只保留包含链接的消息
                        List<IMMessage> removes = new ArrayList<>();
                        for (int i = 0; i < imMessages.size(); i++) {
                            String str = imMessages.get(i).getContent();
                            String pattern = "((([A-Za-z]{3,9}:(?:\\/\\/)?)(?:[\\-;:&=\\+\\$,\\w]+@)?[A-Za-z0-9\\.\\-]+|(?:www\\.|[\\-;:&=\\+\\$,\\w]+@)[A-Za-z0-9\\.\\-]+)((:[0-9]+)?)" +
                                    "((?:\\/[\\+~%\\/\\.\\w\\-]*)?\\??(?:[\\-\\+=&;%@\\.\\w]*)#?(?:[\\.\\!\\/\\\\\\w]*))?)";
                            Pattern r = Pattern.compile(pattern);
                            Matcher m = r.matcher(str);
                            // find() rather than matches(), so a link anywhere inside longer text
                            // is enough to keep the message.
                            if (!m.find()) {
                                removes.add(imMessages.get(i));
                            }
                        }
                        // Messages to drop are collected first and removed after the loop, so the
                        // list is not shrunk while it is still being walked by index.
                        imMessages.removeAll(removes);

                        // Sorts in place, newest first.
                        sortMessages(imMessages);
                        if (imMessages.isEmpty()) {
                            mLLemptyView.setVisibility(View.VISIBLE);
                            mRvSearchResult.setVisibility(View.GONE);
                            view_water_mark.setVisibility(View.GONE);
                        } else {
                            mLLemptyView.setVisibility(View.GONE);
                            mRvSearchResult.setVisibility(View.VISIBLE);
                            view_water_mark.setVisibility(View.VISIBLE);
                        }
                        mAdapter.setData(imMessages);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the bottom dialog for one message; the callbacks capture msg plus the activity's
     * account and sessionType.
     */
    private void showDialog(IMMessage msg) {
        HttpLongDialog httpLongDialog = new HttpLongDialog(this, new HttpLongDialog.OnclikI() {
            @Override
            public void OnCopy() {
                ClipboardUtil.clipboardCopyText(GlobalSortSearchHttpActivity.this, msg.getContent());
                ToastUtil.showToast(GlobalSortSearchHttpActivity.this, "复制成功");
            }

            @Override
            public void OnTo() {
                // Only P2P and Team sessions are opened at this message; any other session type
                // makes this action do nothing.
                if (sessionType == SessionTypeEnum.P2P) {
                    SessionHelper.startP2PSession(123, GlobalSortSearchHttpActivity.this, account, msg);
                } else if (sessionType == SessionTypeEnum.Team) {
                    SessionHelper.startTeamSession(123, GlobalSortSearchHttpActivity.this, account, msg);
                }
            }

            @Override
            public void Onforward() {
                if (msg == null) {
                    return;
                }
                try {
                    // The contacts screen is looked up by class name at runtime; if it is absent,
                    // the exception is only printed and nothing opens.
                    Intent intent = new Intent(GlobalSortSearchHttpActivity.this,
                            Class.forName("com.talnelin.nim.view.activity.ContactsActivity"));
                    intent.putExtra("IMMessage", msg);
                    intent.putExtra("isForward", true);
                    MsgTypeEnum msgTypeEnum = msg.getMsgType();
                    // isShowWhat is 0 for text, audio, video, custom and file messages and 1 for
                    // images; any other type starts the contacts screen without this extra.
                    if (msgTypeEnum == MsgTypeEnum.text || msgTypeEnum == MsgTypeEnum.audio ||
                            msgTypeEnum == MsgTypeEnum.video || msgTypeEnum == MsgTypeEnum.custom || msgTypeEnum == MsgTypeEnum.file) {
                        intent.putExtra("isShowWhat", 0);

                    } else if (msgTypeEnum == MsgTypeEnum.image) {
                        intent.putExtra("isShowWhat", 1);

                    }
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        httpLongDialog.showBottomDialog();
    }

    /**
     * Returns early on null or an empty list, and otherwise sorts the caller's list in place with
     * comp.
     */
    private void sortMessages(List<IMMessage> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        Collections.sort(list, comp);
    }

    // 按时间倒序
    private Comparator<IMMessage> comp = (o1, o2) -> {
        // Newest first: for o1 at time 100 and o2 at time 200 the difference is 100, which gives
        // 1, so o1 sorts after o2. The sign is mapped to -1/0/1 rather than casting the long
        // difference to int, which could lose the sign.
        long time = o2.getTime() - o1.getTime();
        return time == 0 ? 0 : (time < 0 ? -1 : 1);
    };

    /**
     * Entry point for other screens; the extras it sets are the ones initView reads.
     */
    public static final void startActivity(Context context, String account, SessionTypeEnum sessionType) {
        Intent intent = new Intent();
        intent.setClass(context, GlobalSortSearchHttpActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_SessionTypeEnum, sessionType);
        context.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        // Only the title bar back button is registered with this listener, and it closes the
        // screen.
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
