package cn.net.talnelin.voice;

import cn.net.talnelin.voice.listener.TraceListener;
import cn.net.talnelin.voice.model.ResultStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Screens;
import standin.StandInApplication;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TtsManagerTest {

    /**
     * What the page's speechSynthes rests on: the speech token comes from the token server, the
     * text is spoken to its end (code 1001, the page's status "1") and reported to the server.
     * A text given after a release starts the engine again and is spoken to its end once it is up.
     * When the token server then fails, a new init reports the error and does not start the
     * engine on the token kept from before.
     */
    @Test
    public void speaksAfterFetchingTokenAndReportsText() {
        List<Integer> codes = new CopyOnWriteArrayList<>();
        TtsManager tts = TtsManager.getInstance();
        tts.setNetworkAllowed(false);
        tts.setListener(new TraceListener() {
            @Override
            public void OnError(ResultStatus status) {
                codes.add(-1);
            }

            @Override
            public void OnTraceInfo(ResultStatus status) {
                codes.add(status.getCode());
            }
        });
        tts.init(RuntimeEnvironment.getApplication(), "EMP0001", "JSC_APP", "JSC_APP");
        Screens.waitUntil("the TTS engine", () -> tts.initialized);

        BackendStandIn backend = StandInApplication.backend();
        BackendStandIn.Request token = backend.last("/api/getSpeechToken");
        assertNotNull(token);
        assertTrue(token.body.contains("userCode=EMP0001"));

        tts.speak("包裹已到站");
        Screens.waitUntil("the end of speech", () -> codes.contains(1001));
        Screens.waitUntil("the text report", () -> backend.last("/api/saveTtsText") != null);
        assertTrue(backend.last("/api/saveTtsText").body.contains("source=JSC_APP"));
        assertEquals(-1, codes.indexOf(-1));
        tts.release();

        codes.clear();
        tts.speak("快件已放入快递柜");
        Screens.waitUntil("the end of speech once the engine is up again", () -> codes.contains(1001));
        Screens.waitUntil("the second text's report", () -> URLDecoder.decode(backend.last("/api/saveTtsText").body,
                StandardCharsets.UTF_8).contains("content=快件已放入快递柜"));
        assertEquals(-1, codes.indexOf(-1));
        tts.release();

        backend.answer("POST", "/api/getSpeechToken", 500, "");
        tts.init(RuntimeEnvironment.getApplication(), "EMP0001", "JSC_APP", "JSC_APP");
        Screens.waitUntil("the token server's failure reported", () -> codes.contains(-1));
        assertFalse(tts.initialized);
        tts.release();
    }
}
