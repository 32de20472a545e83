// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): plays the
// video of a message, from its file or its address.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class WatchVideoActivity extends Activity {
    private static final String EXTRA_MESSAGE = "EXTRA_DATA";

    /** showMenu would offer forwarding the video; this screen only plays it. */
    public static void start(Context context, IMMessage message, boolean showMenu) {
        Intent intent = new Intent(context, WatchVideoActivity.class).putExtra(EXTRA_MESSAGE, message);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        setContentView(video);
        IMMessage message = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        if (message != null && message.getAttachment() instanceof VideoAttachment) {
            VideoAttachment attachment = (VideoAttachment) message.getAttachment();
            // Plays at once from path or address; the kit first downloads the video, showing
            // progress.
            video.setVideoPath(attachment.getPath() != null ? attachment.getPath() : attachment.getUrl());
            video.setMediaController(new MediaController(this));
            video.start();
        }
    }
}
