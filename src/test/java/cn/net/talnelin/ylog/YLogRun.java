package cn.net.talnelin.ylog;

import android.content.Context;
import android.provider.Settings;

import cn.net.talnelin.ylog.upload.ApiUrls;
import cn.net.talnelin.ylog.util.LogPaths;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertTrue;

/** Starts ylog as its callers do, against the backend stand-in. */
final class YLogRun {
    static final String APP_ID = "test-app";
    static final String SECRET = "test-secret";

    static BackendStandIn start() {
        BackendStandIn b = BackendStandIn.start();
        ApiUrls.PROD_URL = b.url();
        ApiUrls.TEST_URL = b.url();
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        YLog.getInstance().setAppId(APP_ID).setSecretKey(SECRET).setDebug(true).init(context);
        return b;
    }

    /** Waits until the writer thread has written and closed every file. */
    static void flush() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        LogHelper2.logTask(done::countDown);
        assertTrue("log writer did not finish", done.await(10, TimeUnit.SECONDS));
    }

    static File ylogFile(String day) {
        return new File(LogPaths.getYlogDir(), day + "YTODebug");
    }

    static List<String> lines(File file) throws Exception {
        return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
    }
}
