// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the
// messages of a merged forward, each with its sender and time.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.extension.attachment.MultiRetweetAttachment;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class WatchMultiRetweetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_watch_multi_retweet_activity);
        findViewById(R.id.nim_message_back).setOnClickListener(v -> finish());
        IMMessage message = (IMMessage) getIntent().getSerializableExtra("message");
        if (message == null || !(message.getAttachment() instanceof MultiRetweetAttachment)) {
            return;
        }
        MultiRetweetAttachment attachment = (MultiRetweetAttachment) message.getAttachment();
        ((TextView) findViewById(R.id.nim_message_title)).setText(getString(R.string.nim_multi_retweet_title, attachment.getSessionName()));
        LinearLayout list = findViewById(R.id.nim_multi_retweet_list);
        // The records come straight from the attachment here; the kit's screen first downloads the
        // forwarded file and reads them from it.
        JSONArray records = attachment.getRecords();
        for (int i = 0; i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            TextView head = (TextView) getLayoutInflater().inflate(R.layout.nim_multi_retweet_item, list, false);
            head.setText(getString(R.string.nim_multi_retweet_head, record.getString("nick"),
                    TimeUtil.getTimeShowString(record.getLongValue("time"), false)));
            list.addView(head);
            TextView body = (TextView) getLayoutInflater().inflate(R.layout.nim_multi_retweet_item, list, false);
            body.setText(record.getString("content"));
            body.setTextColor(getResources().getColor(R.color.nim_text_dark));
            list.addView(body);
        }
    }
}
