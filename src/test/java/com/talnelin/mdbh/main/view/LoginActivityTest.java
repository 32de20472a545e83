package com.talnelin.mdbh.main.view;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.SavedLogin;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;

import org.junit.Test;

import cn.net.talnelin.unify.login.LoginManager;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Screens;
import standin.StandInApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Builds the activity and runs it through setup, so its views exist and can be found by id.
     */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Sets all four inputs on every call, so each call fully replaces the previous entries rather
     * than adding to them.
     */
    private void fill(LoginActivity login, String userCode, String phone, String code, boolean checked) {
        ((EditText) login.findViewById(R.id.et_user_code)).setText(userCode);
        ((EditText) login.findViewById(R.id.et_phone_no)).setText(phone);
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(code);
        ((CheckBox) login.findViewById(R.id.privacyCheck)).setChecked(checked);
    }

    /** Code, then login: the SMS code request, the token request, the device check and ulpLogin lead to the main screen. */
    @Test
    public void smsLoginGoesToMainScreen() {
        LoginActivity login = open();
        // No verification code yet and the box unchecked: requesting the SMS code needs only the
        // user code and phone number.
        fill(login, "02100001", "13800000000", "", false);
        login.findViewById(R.id.tv_get_verification_code).performClick();
        TextView getCode = login.findViewById(R.id.tv_get_verification_code);
        // The button text switches to the countdown only after the code request, so this wait also
        // orders the body check below after that request.
        Screens.waitUntil("the countdown", () -> getCode.getText().toString().endsWith("秒后重新获取"));
        assertTrue(StandInApplication.backend().last("/oauth/getSmsCodeByUserCodeAndMobile").body.contains("13800000000"));

        fill(login, "02100001", "13800000000", "123456", true);
        login.findViewById(R.id.btn_login).performClick();
        Screens.follow(MainActivity.class);

        assertTrue(StandInApplication.backend().last("/oauth/token").body.contains("123456"));
        // The SSO token is read from LoginManager after login. The next two checks show that the
        // same token is passed on to the device check and to ulpLogin.
        String ssoToken = LoginManager.getInstance().getLoginInfo().getAccessToken();
        assertTrue(StandInApplication.backend().last("/xz/sdk/check").body.contains(ssoToken));
        assertTrue(StandInApplication.backend().last("/api-base/base/apiForNative/ulpLogin").body.contains(ssoToken));
        assertEquals("02100001", GlobalCache.getMdbhInfo().getEmpNo());
        assertTrue(SavedLogin.loginState());
    }

    /** An empty field or an unchecked privacy box shows its message and sends nothing. */
    @Test
    public void emptyFieldOrUncheckedBoxSendsNothing() {
        LoginActivity login = open();
        fill(login, "", "13800000000", "123456", true);
        // With the user code empty, both the code button and the login button stop at the same
        // message.
        login.findViewById(R.id.tv_get_verification_code).performClick();
        assertEquals("请输入工号", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入工号", ShadowToast.getTextOfLatestToast());

        fill(login, "02100001", "", "123456", true);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        fill(login, "02100001", "13800000000", "", true);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        fill(login, "02100001", "13800000000", "123456", false);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请先阅读并同意《隐私政策》", ShadowToast.getTextOfLatestToast());

        // The condition holds at once, so this only gives a brief pause before the request log is
        // read.
        Screens.waitUntil("a moment", () -> true);
        // the app's own log upload may reach the backend meanwhile; the login service gets nothing
        assertTrue(StandInApplication.backend().requests().stream().noneMatch(r -> r.path.startsWith("/oauth/")));
    }

    /** A refused code shows the server's message and stays on the login screen. */
    @Test
    public void refusedCodeShowsServerMessage() {
        // Answers the token request with HTTP 400 and a body whose message the screen is expected
        // to show as a toast.
        StandInApplication.backend().answer("POST", "/oauth/token", 400, "{\"status\":400,\"message\":\"验证码错误或已过期\"}");
        LoginActivity login = open();
        fill(login, "02100001", "13800000000", "000000", true);
        login.findViewById(R.id.btn_login).performClick();
        Screens.waitUntil("the message", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The login button is enabled again after the refusal, so the user can retry from the same
        // screen.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertNull(StandInApplication.backend().last("/api-base/base/apiForNative/ulpLogin"));
        assertFalse(SavedLogin.loginState());
    }

    /** A manager-area user takes the first managed region as org and tells the server so. */
    @Test
    public void managerAreaUserTakesFirstRegion() {
        // The canned ulpLogin answer marks the user as MANAGE_AREA with two regions, 310000 and
        // then 320000.
        StandInApplication.backend().answer("POST", "/api-base/base/apiForNative/ulpLogin", "{\"status\":0,\"data\":{\"empNo\":\"02100002\","
                + "\"accessToken\":\"t2\",\"userOrgCode\":\"MA01\",\"userOrgType\":\"MANAGE_AREA\",\"userOrgName\":\"华东管理区\","
                + "\"regionManageList\":[{\"code\":\"310000\",\"type\":\"PROVINCE\",\"name\":\"上海\"},{\"code\":\"320000\",\"type\":\"PROVINCE\",\"name\":\"江苏\"}]}}");
        LoginActivity login = open();
        fill(login, "02100002", "13800000001", "123456", true);
        login.findViewById(R.id.btn_login).performClick();
        Screens.follow(MainActivity.class);
        // The org update is sent after the main screen opens, so the test waits for that request
        // before asserting.
        Screens.waitUntil("the org update", () -> StandInApplication.backend().last("/api-base/base/user/updateEmpByTokenInRedis") != null);

        // The working org becomes the first region, 310000 named 上海, not the second one. The
        // user's own area name stays in myOrgName and its code MA01 in orgCodeForRealData.
        assertEquals("310000", GlobalCache.getMdbhInfo().getUserOrgCode());
        assertEquals("上海", GlobalCache.getMdbhInfo().getUserOrgName());
        assertEquals("华东管理区", GlobalCache.getMdbhInfo().getMyOrgName());
        assertEquals("MA01", GlobalCache.orgCodeForRealData);
        assertTrue(StandInApplication.backend().last("/api-base/base/user/updateEmpByTokenInRedis").body.contains("310000"));
    }
}
