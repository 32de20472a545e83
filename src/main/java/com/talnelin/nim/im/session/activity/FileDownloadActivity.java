/*
 * Shows a chat message's file attachment by name and downloads it on request. The message arrives
 * as an intent extra put there by `start`. While a download runs, the button stays disabled, and
 * every outcome (success, failure code or exception) goes through `done`. `done` writes the status
 * and re-enables the button, so the user can try again.
 */
package com.talnelin.nim.im.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.talnelin.nim.R;

/**
 * A file message of a chat: the file's name, and its download from the IM service.
 */
public class FileDownloadActivity extends AppCompatActivity {

    private static final String EXTRA_MESSAGE = "message";

    private TextView statusView;
    private Button downloadButton;

    /**
     * Opens the screen for this message. `onCreate` reads it back from the same extra key.
     */
    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, FileDownloadActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_file_download_activity);
        IMMessage message = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        // Null both when the extra is missing and when the attachment is not a file, and both
        // cases take the branch below.
        FileAttachment attachment = message != null && message.getAttachment() instanceof FileAttachment
                ? (FileAttachment) message.getAttachment() : null;
        TextView nameView = findViewById(R.id.nim_file_name);
        statusView = findViewById(R.id.nim_file_status);
        downloadButton = findViewById(R.id.nim_file_download);
        findViewById(R.id.nim_file_back).setOnClickListener(v -> finish());
        // Without a file, the button is disabled and no click listener is ever set, so no download
        // can start.
        if (attachment == null) {
            nameView.setText(R.string.nim_file_missing);
            downloadButton.setEnabled(false);
            return;
        }
        nameView.setText(attachment.getDisplayName());
        // A file already transferred shows its saved path straight away; the button still allows
        // downloading again.
        if (message.getAttachStatus() == AttachStatusEnum.transferred) {
            statusView.setText(getString(R.string.nim_file_saved, attachment.getPath()));
        }
        downloadButton.setOnClickListener(v -> {
            // Disabled before the request so a second tap cannot start a parallel download; `done`
            // turns it back on.
            downloadButton.setEnabled(false);
            statusView.setText(R.string.nim_file_downloading);
            NIMClient.getService(MsgService.class).downloadAttachment(message, false).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    done(getString(R.string.nim_file_saved, attachment.getPath()));
                }

                @Override
                public void onFailed(int code) {
                    // A failure shows the numeric result code in the status text.
                    done(getString(R.string.nim_file_failed, String.valueOf(code)));
                }

                @Override
                public void onException(Throwable exception) {
                    done(getString(R.string.nim_file_failed, exception.getMessage()));
                }
            });
        });
    }

    /**
     * The one place that ends a download attempt, used by all three callback paths.
     */
    private void done(String status) {
        statusView.setText(status);
        downloadButton.setEnabled(true);
    }
}
