// Stand-in for NetEase's IM UI kit as the app forked it (not served by any registry): the pictures and
// videos of one chat, newest first; a picture opens large.
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import java.util.Arrays;
import java.util.List;

public class WatchPicAndVideoMenuActivity extends AppCompatActivity {
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_TYPE = "type";

    public static void startActivity(Context context, String account, SessionTypeEnum sessionType) {
        context.startActivity(new Intent(context, WatchPicAndVideoMenuActivity.class)
                .putExtra(EXTRA_ACCOUNT, account).putExtra(EXTRA_TYPE, sessionType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        setContentView(grid);
        IMMessage anchor = MessageBuilder.createEmptyMessage(getIntent().getStringExtra(EXTRA_ACCOUNT),
                (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE), 0);
        NIMClient.getService(MsgService.class).queryMessageListByTypes(Arrays.asList(MsgTypeEnum.image, MsgTypeEnum.video),
                anchor, 0, QueryDirectionEnum.QUERY_OLD, Integer.MAX_VALUE, false).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                if (messages != null) {
                    grid.setAdapter(new Thumbnails(messages));
                }
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            IMMessage message = (IMMessage) parent.getItemAtPosition(position);
            if (message.getAttachment() instanceof ImageAttachment) {
                startActivity(new Intent(this, ShowPicActivityNim.class)
                        .putExtra("imgUrlArr", new String[]{((ImageAttachment) message.getAttachment()).getUrl()}));
            }
        });
    }

    private class Thumbnails extends ArrayAdapter<IMMessage> {
        Thumbnails(List<IMMessage> messages) {
            super(WatchPicAndVideoMenuActivity.this, 0, messages);
        }

        @Override
        public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            int size = parent.getWidth() / 4;
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object attachment = getItem(position).getAttachment();
            String url = attachment instanceof VideoAttachment ? ((VideoAttachment) attachment).getThumbUrl()
                    : attachment instanceof ImageAttachment ? ((ImageAttachment) attachment).getUrl() : null;
            Glide.with(WatchPicAndVideoMenuActivity.this).load(url).into(view);
            return view;
        }
    }
}
