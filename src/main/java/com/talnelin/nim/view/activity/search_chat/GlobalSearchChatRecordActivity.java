package com.talnelin.nim.view.activity.search_chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.YtoNimCache;
import com.talnelin.nim.R;
import com.talnelin.nim.im.main.activity.BaseNimActivity;

/**
 * Global search of the chat records, opened from the search bar of the conversation tab.
 */
public class GlobalSearchChatRecordActivity extends BaseNimActivity {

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
    }
}
