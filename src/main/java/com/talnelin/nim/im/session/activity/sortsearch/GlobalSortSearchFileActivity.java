/*
 * Lists the file messages of one session, newest first, as soon as the screen's views are ready.
 * onViewCreated reads the account and session type, builds the adapter, and then runs one type
 * query. Its results fill imMessages, switch between the list and the empty hint, and are handed
 * to the adapter. Tapping an item opens the download screen for that message, while the more
 * button and a long press both open a bottom dialog that can open the file or forward it through
 * the contacts screen.
 */
package com.talnelin.nim.im.session.activity.sortsearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.githang.statusbar.StatusBarCompat;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.support.dialog.FileLongDialog;
import com.netease.nim.uikit.util.widget.WatermarkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.im.session.activity.FileDownloadActivity;
import com.talnelin.nim.im.session.activity.sortsearch.adapter.GlobalSortSearchFileAdapter;
import com.talnelin.nim.view.widget.RecyclerViewEx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 搜索文件界面
 */

public class GlobalSortSearchFileActivity extends BaseNimActivity implements View.OnClickListener {
    public static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";

    public static final String EXTRA_SessionTypeEnum = "EXTRA_SessionTypeEnum";
    private RecyclerViewEx mRvSearchResult;
    private GlobalSortSearchFileAdapter mAdapter;
    private String account;
    private SessionTypeEnum sessionType;

    private LinearLayout mLLemptyView;
    AppCompatImageView mIvEmptyImg;
    AppCompatTextView mTvEmptyText;
    /**
     * Holds the query results. Item clicks look up a message by its position in this list, so its
     * order must match the rows the adapter shows.
     */
    private List<IMMessage> imMessages = new ArrayList<>();

    private View view_water_mark;

    public static final int ITEM_CLICK = 1;
    /**
     * 消息排序
     */
    private Comparator<IMMessage> comp = (p1, p2) -> {
        // Puts the newest first and compares by sign, so a large long difference is never cast to
        // int. Example: p1 at 300 and p2 at 100 give -200, so -1 keeps p1 ahead.
        long me = p2.getTime() - p1.getTime();
        return me == 0 ? 0 : (me < 0 ? -1 : 1);
    };

    @Override
    public int getLayout() {
        return R.layout.activity_global_sort_search_file;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static final void startActivity(Context context, String account, SessionTypeEnum sessionTypeEnum) {
        Intent intent = new Intent();
        intent.setClass(context, GlobalSortSearchFileActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_SessionTypeEnum, sessionTypeEnum);
        context.startActivity(intent);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initView();
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
        findViewById(R.id.ll_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        // The query needs the account, sessionType, the adapter and the hint and watermark views,
        // so it has to run after initView.
        queryImgOrVideoAndFile();
    }


    private void initView() {
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_SessionTypeEnum);
        findViewById(R.id.ll_back).setOnClickListener(this);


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
        // The adapter receives the session scope when it is built; its rows come later, from
        // setData in the query callback.
        mAdapter = new GlobalSortSearchFileAdapter(account, sessionType);
        mRvSearchResult.setAdapter(mAdapter);
        mRvSearchResult.setEmptyView(mLLemptyView);
        mAdapter.notifyDataSetChanged();

        mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is looked up in imMessages, which was sorted before the same list
                // was passed to setData, so both share one order.
                FileDownloadActivity.start(GlobalSortSearchFileActivity.this, imMessages.get(position));
            }
        });
        // The more button and a long press lead to the same dialog for the message.
        mAdapter.setonClickListenerIv_more(new GlobalSortSearchFileAdapter.OClik() {
            @Override
            public void onClickListenerIv_more(IMMessage message) {
                showDialog(message);
            }

            @Override
            public void onLongClick(IMMessage message) {
                showDialog(message);
            }
        });

    }


    /**
     * 查询文件
     */
    private void queryImgOrVideoAndFile() {

        // Clearing first keeps a repeated call from stacking duplicate results.
        if (imMessages == null) {
            imMessages = new ArrayList<>();
        }
        imMessages.clear();

        //创建搜索类型
        List<MsgTypeEnum> msgTypeEnumList = new ArrayList<>();
        msgTypeEnumList.add(MsgTypeEnum.file);
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, sessionType, 0);
        // Fetches file messages of this session with Integer.MAX_VALUE as the limit, going toward
        // older messages from an empty anchor. The failure callbacks leave the list and views as
        // they were.
        NIMClient.getService(MsgService.class).queryMessageListByTypes(msgTypeEnumList, anchor, 0, QueryDirectionEnum.QUERY_OLD, Integer.MAX_VALUE, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> list) {
                        if (list != null && list.size() >= 1) {
                            imMessages.addAll(list);
                        }
                        // Sorting before setData gives both the adapter and the click lookup
                        // newest-first order.
                        sortMessages(imMessages);

                        // The watermark is shown only together with the list, so an empty result
                        // shows just the hint view.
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
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
    }



    private void showDialog(IMMessage iMessage) {
        // The cast expects a file attachment; a null attachment gives the dialog an empty display
        // name.
        FileAttachment attachment = (FileAttachment) (iMessage.getAttachment());
        FileLongDialog dialog = new FileLongDialog(this, new FileLongDialog.OnclikI() {
            @Override
            public void OnShow() {
                FileDownloadActivity.start(GlobalSortSearchFileActivity.this, iMessage);
            }

            @Override
            public void Onforward() {
                if (iMessage == null) {
                    return;
                }
                try {
                    // The contacts screen is looked up by class name at run time. If that class
                    // cannot be found, the exception is printed and nothing opens. The message and
                    // isForward set to true travel as extras.
                    Intent intentGongXiang = new Intent(GlobalSortSearchFileActivity.this, Class.forName("com.talnelin.nim.view.activity.ContactsActivity"));
                    intentGongXiang.putExtra("IMMessage", iMessage);
                    intentGongXiang.putExtra("isForward", true);
                    MsgTypeEnum msgType = iMessage.getMsgType();
                    // isShowWhat is 0 for text, audio, video, custom and file messages and 1 for
                    // images; other types send no isShowWhat extra.
                    if (msgType == MsgTypeEnum.text || msgType == MsgTypeEnum.audio || msgType == MsgTypeEnum.video || msgType == MsgTypeEnum.custom || msgType == MsgTypeEnum.file) {
                        intentGongXiang.putExtra("isShowWhat", 0);
                    } else if (msgType == MsgTypeEnum.image) {
                        intentGongXiang.putExtra("isShowWhat", 1);
                    }
                    startActivity(intentGongXiang);

                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }, attachment == null ? "" : attachment.getDisplayName());
        dialog.showBottomDialog();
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
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            //返回
            finish();
        }
    }
}
