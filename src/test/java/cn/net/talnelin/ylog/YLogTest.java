package cn.net.talnelin.ylog;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;


import cn.net.talnelin.ylog.crash.CrashHandler;
import cn.net.talnelin.ylog.js.H5LogBridge;
import cn.net.talnelin.ylog.upload.Callback2;
import cn.net.talnelin.ylog.upload.ServerCheck;
import cn.net.talnelin.ylog.upload.UploadManager;
import cn.net.talnelin.ylog.util.LogFiles;
import cn.net.talnelin.ylog.util.LogPaths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YLogTest {
    private BackendStandIn b;
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

    @Before
    public void setUp() {
        b = YLogRun.start();
    }

    @After
    public void tearDown() {
        b.stop();
    }

    private JSONObject lineWith(String message) throws Exception {
        for (String line : YLogRun.lines(YLogRun.ylogFile(today))) {
            JSONObject json = new JSONObject(line);
            if (message.equals(json.optString("m"))) {
                return json;
            }
        }
        return null;
    }

    @Test
    public void entriesLandAsJsonLinesAfterTheHeadLine() throws Exception {
        Logger.info(new LogSource("order"), "Scan", "parcel 42 scanned");
        YLogRun.flush();

        File file = YLogRun.ylogFile(today);
        // under the app's external files dir "log" (of the first test that started ylog)
        assertTrue(file.getPath().contains("/Android/data/com.talnelin.mdbh.main/log/ylog/"));
        List<String> lines = YLogRun.lines(file);
        assertEquals("Android", new JSONObject(lines.get(0)).getJSONObject("head").getString("os"));
        JSONObject entry = lineWith("parcel 42 scanned");
        assertNotNull(entry);
        assertEquals("order", entry.getString("module"));
        assertEquals("Android", entry.getString("mobile"));
        assertEquals("CommonLog", entry.getString("type"));
        assertEquals("YTODebug", entry.getString("l"));
        assertTrue(entry.getString("d").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));
    }

    @Test
    public void uncaughtExceptionIsWrittenToTheCrashFolder() throws Exception {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("scanner jammed");
        }, "crashing");
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        thread.start();
        thread.join(10000);

        JSONObject crash = null;
        for (File file : LogFiles.listFilesIn(LogPaths.getTmpCrashDir())) {
            List<String> lines = YLogRun.lines(file);
            if (lines.size() == 2 && lines.get(1).contains("scanner jammed")) {
                assertTrue(lines.get(0).startsWith("{\"head\""));
                crash = new JSONObject(lines.get(1));
            }
        }
        assertNotNull(crash);
        assertEquals("javaCrash", crash.getString("module"));
        assertEquals("CommonCrash", crash.getString("type"));
        assertTrue(new JSONObject(crash.getString("m")).getString("diagnosis")
                .startsWith("java.lang.IllegalStateException: scanner jammed"));
    }

    @Test
    public void logsAreZippedAndUploadedAndTheServerSwitchTurnsFileLoggingOff() throws Exception {
        Logger.error(new LogSource("order"), "Sync", "sync failed");
        BlockingQueue<String> result = new ArrayBlockingQueue<>(1);
        UploadManager.getInstance().backupLogs(new Callback2<String, String>() {
            @Override
            public void onSuccess(String data) {
                result.add("ok " + data);
            }

            @Override
            public void onError(String msg) {
                result.add("error " + msg);
            }
        });
        assertEquals("ok ok", result.poll(20, TimeUnit.SECONDS));

        BackendStandIn.Request upload = b.last("/logUp/upload/file");
        assertTrue(upload.headers.get("Content-Type").startsWith("multipart/form-data"));
        assertTrue(upload.body.contains("name=\"token\"") && upload.body.contains("stand-in-token"));
        assertTrue(upload.body.contains(today + "YTODebug_1_bac"));
        Matcher zip = Pattern.compile("filename=\"(\\d+\\.zip)\"").matcher(upload.body);
        assertTrue(zip.find());
        assertFalse(new File(LogPaths.getBackupZipDir(), zip.group(1)).exists());
        assertFalse(YLogRun.ylogFile(today).exists() && lineWith("sync failed") != null);

        b.answer("POST", "/logUp/uploadStatus", "{\"code\":\"1301\"}");
        ServerCheck.check();
        Logger.info(new LogSource("order"), "Scan", "written while off");
        b.answer("POST", "/logUp/uploadStatus", "{\"code\":\"1300\"}");
        ServerCheck.check();
        Logger.info(new LogSource("order"), "Scan", "written while on");
        YLogRun.flush();
        assertEquals(null, lineWith("written while off"));
        assertNotNull(lineWith("written while on"));
    }

    @Test
    public void h5BridgeWritesAPageLogCall() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        webView.addJavascriptInterface(new H5LogBridge(), "android_ylog");
        // what a page's window.android_ylog.info("cart", "opened") reaches
        Object bridge = shadowOf(webView).getJavascriptInterface("android_ylog");
        Method info = bridge.getClass().getMethod("info", String.class, String.class);
        assertTrue(info.isAnnotationPresent(JavascriptInterface.class));
        info.invoke(bridge, "cart", "opened");
        YLogRun.flush();

        JSONObject entry = lineWith("opened");
        assertNotNull(entry);
        assertEquals("h5", entry.getString("module"));
        assertFalse(entry.getString("d").isEmpty());
    }
}
