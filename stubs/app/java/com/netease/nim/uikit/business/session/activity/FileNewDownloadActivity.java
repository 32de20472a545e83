// Stand-in for NetEase's IM UI kit as the app forked it (not served by any registry): the screen of a
// file card: the file's name, and a download of its link into the app's download folder.
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.extension.attachment.FileNewMsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileNewDownloadActivity extends AppCompatActivity {
    private static final String EXTRA_MESSAGE = "message";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private TextView statusView;
    private Button downloadButton;
    private FileNewMsgAttachment attachment;

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, FileNewDownloadActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_file_download_activity);
        IMMessage message = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        attachment = message != null && message.getAttachment() instanceof FileNewMsgAttachment
                ? (FileNewMsgAttachment) message.getAttachment() : null;
        TextView nameView = findViewById(R.id.nim_file_name);
        statusView = findViewById(R.id.nim_file_status);
        downloadButton = findViewById(R.id.nim_file_download);
        findViewById(R.id.nim_file_back).setOnClickListener(v -> finish());
        if (attachment == null || TextUtils.isEmpty(attachment.getUrl())) {
            nameView.setText(R.string.nim_file_missing);
            downloadButton.setEnabled(false);
            return;
        }
        nameView.setText(fileName());
        File target = target();
        if (target.exists()) {
            statusView.setText(getString(R.string.nim_file_saved, target.getAbsolutePath()));
        }
        downloadButton.setOnClickListener(v -> download());
    }

    private String fileName() {
        if (!TextUtils.isEmpty(attachment.getFileName())) {
            return attachment.getFileName();
        }
        String url = attachment.getUrl();
        String last = url.substring(url.lastIndexOf('/') + 1);
        int query = last.indexOf('?');
        return query >= 0 ? last.substring(0, query) : last;
    }

    private File target() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), "download");
        }
        return new File(dir, fileName());
    }

    private void download() {
        downloadButton.setEnabled(false);
        statusView.setText(R.string.nim_file_downloading);
        final File target = target();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result;
            try (Response response = CLIENT.newCall(new Request.Builder().url(attachment.getUrl()).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                target.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                }
                result = getString(R.string.nim_file_saved, target.getAbsolutePath());
            } catch (IOException | RuntimeException e) {
                target.delete();
                result = getString(R.string.nim_file_failed, String.valueOf(e.getMessage()));
            }
            final String text = result;
            main.post(() -> {
                statusView.setText(text);
                downloadButton.setEnabled(true);
            });
        }).start();
    }
}
