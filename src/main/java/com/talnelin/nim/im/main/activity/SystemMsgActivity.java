package com.talnelin.nim.im.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.YtoNimCache;
import com.talnelin.nim.R;

/**
 * The system notifications (team invitations and applications), opened from their row in the
 * conversation list.
 */
public class SystemMsgActivity extends BaseNimActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SystemMsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.nim_activity_system_msg;
    }

    @Override
    public void onViewCreated() {
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        findViewById(R.id.ll_back).setOnClickListener((View v) -> finish());
    }
}
