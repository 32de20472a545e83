package cn.net.talnelin.ylog;

import android.util.Base64;

import cn.net.talnelin.ylog.file.FileCleaner;
import cn.net.talnelin.ylog.upload.Callback2;
import cn.net.talnelin.ylog.upload.ServerCheck;
import cn.net.talnelin.ylog.upload.UploadManager;
import cn.net.talnelin.ylog.util.LogPaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class YLogRulesTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private BackendStandIn b;

    @Before
    public void setUp() {
        b = YLogRun.start();
    }

    @After
    public void tearDown() {
        b.stop();
    }

    @Test
    public void entriesOfEachDayGoToTheirOwnFileWithItsHeadLine() throws Exception {
        long yesterday = System.currentTimeMillis() - DAY;
        Logger.submit(new LogEntry(new LogSource("order"), "CommonLog", 4, "YTODebug", yesterday,
                "main", "Scan", "scanned yesterday", null));
        Logger.info(new LogSource("order"), "Scan", "scanned today");
        YLogRun.flush();

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        List<String> old = YLogRun.lines(YLogRun.ylogFile(day.format(new Date(yesterday))));
        List<String> now = YLogRun.lines(YLogRun.ylogFile(day.format(new Date())));
        assertTrue(old.get(0).startsWith("{\"head\""));
        assertTrue(now.get(0).startsWith("{\"head\""));
        assertTrue(old.get(1).contains("scanned yesterday"));
        assertFalse(now.toString().contains("scanned yesterday"));
        assertTrue(now.toString().contains("scanned today"));
    }

    @Test
    public void cleanerDeletesLogFilesOlderThanFifteenDays() throws Exception {
        File dir = new File(LogPaths.getYlogDir());
        dir.mkdirs();
        File old = new File(dir, "old-log");
        File recent = new File(dir, "recent-log");
        assertTrue(old.createNewFile() && recent.createNewFile());
        old.setLastModified(System.currentTimeMillis() - 16 * DAY);
        recent.setLastModified(System.currentTimeMillis() - 14 * DAY);

        new FileCleaner().clean();

        assertFalse(old.exists());
        assertTrue(recent.exists());
        recent.delete();
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return form;
    }

    private static String encodedMd5(String text) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        String hex = String.format("%032X", new BigInteger(1, md5));
        return Base64.encodeToString(hex.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void requestsAreSignedWithTheAppSecret() throws Exception {
        ServerCheck.check();
        File zip = File.createTempFile("logs", ".zip");
        List<String> results = new ArrayList<>();
        UploadManager.getInstance().uploadFile(zip, callback(results));
        assertEquals("[ok ok]", results.toString());

        String secret = encodedMd5(YLogRun.SECRET);
        Map<String, String> token = form(b.last("/logUp/token").body);
        String rn = token.get("rn");
        assertTrue(rn, rn.matches("[0-9A-F]{8}8[0-9A-F]{3}[89AB][0-9A-F]{3}\\|\\d{13}"));
        assertEquals(YLog.getInstance().getSource(), token.get("deviceCode"));
        assertEquals(encodedMd5("appId=" + YLogRun.APP_ID + "&deviceCode=" + token.get("deviceCode")
                + "&rn=" + rn + secret), token.get("sign"));

        Map<String, String> status = form(b.last("/logUp/uploadStatus").body);
        assertFalse(status.containsKey("deviceCode"));
        assertEquals(encodedMd5("appId=" + YLogRun.APP_ID + "&rn=" + status.get("rn") + secret),
                status.get("sign"));
    }

    @Test
    public void uploadStopsWhenTheServerGivesNoToken() throws Exception {
        b.answer("POST", "/logUp/token", "{\"message\":\"sign invalid\"}");
        File zip = File.createTempFile("logs", ".zip");
        List<String> results = new ArrayList<>();
        UploadManager.getInstance().uploadFile(zip, callback(results));
        assertEquals("[error sign invalid]", results.toString());
        assertNull(b.last("/logUp/upload/file"));
    }

    private static Callback2<String, String> callback(List<String> results) {
        return new Callback2<String, String>() {
            @Override
            public void onSuccess(String data) {
                results.add("ok " + data);
            }

            @Override
            public void onError(String msg) {
                results.add("error " + msg);
            }
        };
    }
}
