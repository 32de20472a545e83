package cn.net.talnelin.unify.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.net.talnelin.unify.login.callback.ApiCallback;
import cn.net.talnelin.unify.login.entity.ReqCedeEntity;
import cn.net.talnelin.unify.login.entity.ReqSmsCedeLoginEntity;
import cn.net.talnelin.unify.login.entity.result.BaseResult;
import cn.net.talnelin.unify.login.entity.result.ErrorResult;
import cn.net.talnelin.unify.login.entity.result.SmsLoginResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    private BackendStandIn backend;
    private final List<String> signOuts = new ArrayList<>();

    /** Records what the library answers; answers arrive on the main thread. */
    static class Outcome<T> implements ApiCallback<T> {
        T success;
        ErrorResult failure;

        @Override
        public void onFailure(ErrorResult result) {
            failure = result;
        }

        @Override
        public void onSuccess(T result) {
            success = result;
        }

        Outcome<T> await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (success == null && failure == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            return this;
        }
    }

    @Before
    public void setUp() {
        backend = BackendStandIn.start();
        cn.net.talnelin.ylog.upload.ApiUrls.TEST_URL = backend.url();
        cn.net.talnelin.ylog.upload.ApiUrls.PROD_URL = backend.url();
        LoginConfig config = LoginConfig.builder()
                .setAppKey("mdbh")
                .setAuthorization("Basic bWRiaDptZGJoLXNlY3JldA==")
                .setAppVersion("1.0.0")
                .setContext(RuntimeEnvironment.getApplication())
                .setSignOutListener((status, hintMessage) -> signOuts.add(status + " " + hintMessage))
                .setCredential(new LoginConfig.AppCredential("mdbh", "mdbh-log-secret"))
                .build();
        ApiUrls.baseUrl = backend.url();
        ApiUrls.initUrls();
        LoginManager.getInstance().init(config);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void loggedIn(long accessTokenTime) {
        LoginManager.getInstance().getLoginInfo().setAccessToken("at-old").setRefreshToken("rt-old")
                .setAccessTokenTime(accessTokenTime).setDeviceId("device-1");
    }

    @Test
    public void checkDeviceLoginStatus_validToken_checksStatusThenDevice() throws Exception {
        loggedIn(System.currentTimeMillis() + 60_000);
        Outcome<BaseResult> outcome = new Outcome<>();
        LoginManager.getInstance().checkDeviceLoginStatus(outcome);

        assertEquals(0, outcome.await().success.getStatus());
        BackendStandIn.Request check = backend.last("/xz/sdk/check");
        assertTrue(check.body.contains("\"token\":\"at-old\""));
        assertTrue(check.body.contains("\"deviceId\":\"device-1\""));
        assertEquals("Basic bWRiaDptZGJoLXNlY3JldA==", check.headers.get("Authorization"));
        assertNull(backend.last("/oauth/token"));
    }

    @Test
    public void checkDeviceLoginStatus_refused_failsWithServerStatus() throws Exception {
        loggedIn(System.currentTimeMillis() + 60_000);
        backend.answer("POST", "/xz/sdk/deviceStatus", "{\"status\":100000,\"message\":\"账号已在其他设备登录\"}");
        Outcome<BaseResult> outcome = new Outcome<>();
        LoginManager.getInstance().checkDeviceLoginStatus(outcome);

        assertEquals(100000, outcome.await().failure.getStatus());
        assertEquals("账号已在其他设备登录", outcome.failure.getHintMessage());
        assertNull(backend.last("/xz/sdk/check"));
    }

    @Test
    public void sendSmsCode_postsUserCodeAndMobile() throws Exception {
        Outcome<BaseResult> outcome = new Outcome<>();
        LoginManager.getInstance().sendSmsCode(new ReqCedeEntity("02100123", "13800138000"), outcome);

        assertEquals("验证码已发送", outcome.await().success.getMessage());
        String body = backend.last("/oauth/getSmsCodeByUserCodeAndMobile").body;
        assertTrue(body.contains("\"userCode\":\"02100123\"") && body.contains("\"mobile\":\"13800138000\""));
    }

    @Test
    public void loginSmsCode_savesTokensAtThreeQuartersOfLifetimeAndChecksDevice() throws Exception {
        LoginManager.getInstance().getLoginInfo().setDeviceId(null);
        long before = System.currentTimeMillis();
        Outcome<SmsLoginResult> outcome = new Outcome<>();
        LoginManager.getInstance().loginSmsCode(new ReqSmsCedeLoginEntity("02100123", "13800138000", "246810"), outcome);

        assertFalse(outcome.await().success.isNeedFaceVerified());
        LoginInfoStore store = new LoginInfoStore();
        assertEquals("3f9c2b7e-5d41-4a8e-9c1f-7b2d6e8a4c10", store.getAccessToken());
        assertEquals("a81d4f62-0c3b-49e7-8f25-6d9e1b7c3a54", store.getRefreshToken());
        long expiry = store.getAccessTokenTime() - before;
        assertTrue(expiry >= 5_400_000L && expiry < 5_410_000L);
        assertEquals(7_200_000L, store.getExpiresIn());
        assertEquals("d6f1e2a9b0c34d5e8f7a1b2c3d4e5f60", store.getDeviceId());
        assertTrue(backend.last("/xz/sdk/check").body.contains("\"token\":\"3f9c2b7e-5d41-4a8e-9c1f-7b2d6e8a4c10\""));
    }

    @Test
    public void refreshAnswered401_callsSignOutListener() throws Exception {
        loggedIn(0);
        backend.answer("POST", "/oauth/token", 401, "{\"error\":\"invalid_token\",\"message\":\"refresh_token已失效\"}");
        Outcome<BaseResult> outcome = new Outcome<>();
        LoginManager.getInstance().checkDeviceLoginStatus(outcome);

        assertEquals(401, outcome.await().failure.getStatus());
        assertEquals(List.of("401 refresh_token已失效"), signOuts);
        assertNull(backend.last("/xz/sdk/deviceStatus"));
    }

    @Test
    public void expiredToken_isRefreshedBeforeTheDeviceCall() throws Exception {
        loggedIn(System.currentTimeMillis() - 1);
        Outcome<BaseResult> outcome = new Outcome<>();
        LoginManager.getInstance().checkDeviceLoginStatus(outcome);

        assertNotNull(outcome.await().success);
        assertTrue(backend.last("/oauth/token").body.contains("\"grant_type\":\"refresh_token\""));
        assertTrue(backend.last("/xz/sdk/deviceStatus").body.contains("\"token\":\"3f9c2b7e-5d41-4a8e-9c1f-7b2d6e8a4c10\""));
        assertTrue(signOuts.isEmpty());
    }

    @Test
    public void networkFailure_givesStatusMinusOne() throws Exception {
        BackendStandIn closed = BackendStandIn.start();
        ApiUrls.baseUrl = closed.url();
        ApiUrls.initUrls();
        closed.stop();
        Outcome<BaseResult> outcome = new Outcome<>();
        LoginManager.getInstance().sendSmsCode(new ReqCedeEntity("02100123", "13800138000"), outcome);

        assertEquals(-1, outcome.await().failure.getStatus());
    }
}
