/*
 * Tests the login screen's two tabs, the login fragment and the register fragment, hosted by
 * LoginActivity. Both fragments check their fields in a fixed order and show the first failure as
 * a toast; expectToast asserts that exactly one new toast appears. A successful login or
 * registration opens the main screen and stores the user's preferences. registerCall and logInCall
 * reach the backend directly, both to set up accounts and to check whether an account exists
 * afterwards. loginTab must run first in each test, since it sets the login field that every other
 * helper uses.
 */
package com.nordalix.weixiu.ui.fragment;

import android.support.v4.app.Fragment;

import com.nordalix.weixiu.AppTestBase;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.ui.activity.LoginActivity;
import com.nordalix.weixiu.ui.activity.MainActivity;
import com.nordalix.weixiu.ui.activity.ResetPasswordActivity;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.Md5Util;
import com.nordalix.weixiu.util.PrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTestBase {
    /**
     * Set by loginTab and read by the fragment lookups and the started-activity checks.
     */
    private LoginActivity login;

    @After
    public void dropSmsHandlers() {
        SMSSDK.unregisterAllEventHandler();
    }

    @Test
    public void aRegisteredPhoneWithItsPasswordLogsInAndOpensTheMainScreen() {
        String id = registerCall("13800000001", "abc123");
        LoginFragment fragment = loginTab();
        logIn(fragment, "13800000001", "abc123");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        settle();
        assertTrue(login.isFinishing());
        // The stored user id must be the one the backend returned at registration. Name and
        // picture are stored as "" because registration gave none.
        assertEquals(id, PrefsUtil.getPref(login, pref(R.string.shared_preference_userId), ""));
        assertEquals("13800000001", PrefsUtil.getPref(login, pref(R.string.shared_preference_phone), null));
        assertEquals("", PrefsUtil.getPref(login, pref(R.string.shared_preference_userName), null));
        assertEquals("", PrefsUtil.getPref(login, pref(R.string.shared_preference_picture), null));
    }

    @Test
    public void logInChecksTheFieldsInOrderAndSendsNothingUntilTheyPass() {
        registerCall("13800000002", "abc123");
        LoginFragment fragment = loginTab();
        // Each row holds a phone, a password and the expected toast. "1380000000" is only ten
        // digits, "abc12" and "abc123456" are five and nine characters against the 6 to 8 range,
        // and "abc_12" holds an underscore.
        String[][] cases = {
                {"", "", "手机号码不能为空！"},
                {"13800000002", "", "密码不能为空！"},
                {"1380000000", "abc", "手机号码不符合常规"},
                {"13800000002", "abc12", "请输入6~8位密码"},
                {"13800000002", "abc123456", "请输入6~8位密码"},
                {"13800000002", "abc_12", "您输入的密码包含特殊字符，请重新输入"},
        };
        for (String[] c : cases) {
            expectToast(c[2], () -> logIn(fragment, c[0], c[1]));
        }
        // A well-formed but wrong password passes the local checks and is refused by the backend;
        // no screen is started.
        expectToast("密码错误", () -> logIn(fragment, "13800000002", "abc124"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aNewPhoneRegistersWithTheTextedCodeAndIsSignedIn() {
        RegisteredFragment fragment = registerTab();
        // The reset screen, opened from the login tab and closed, leaves the register tab's codes working.
        login.findViewById(R.id.iv_login).performClick();
        fragment(LoginFragment.class).tvResetPassword.performClick();
        // The reset screen is built from the intent the login tab started, set up, then destroyed,
        // as if opened and closed.
        Robolectric.buildActivity(ResetPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().destroy();
        login.findViewById(R.id.iv_register).performClick();
        settle();
        fragment.etPhone.setText("13800000003");
        fragment.getCheckCodeID.performClick();
        await(() -> fragment.getCheckCodeID.getText().toString().endsWith("秒"));
        // The label reads like "58秒"; the number left must lie between 51 and 60, so the countdown
        // starts from 60.
        int left = Integer.parseInt(fragment.getCheckCodeID.getText().toString().replace("秒", ""));
        assertTrue(left > 50 && left <= 60);
        register(fragment, SMSSDK.lastCodeFor("13800000003"), "abc123", "abc123");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        settle();
        // After registering, the code button shows its original text again, so the countdown was
        // stopped.
        assertEquals("获取校验码", fragment.getCheckCodeID.getText().toString());
        assertEquals("13800000003", PrefsUtil.getPref(login, pref(R.string.shared_preference_phone), null));
        // Status 200 means the backend accepts the new phone and password.
        assertEquals(200, logInCall("13800000003", "abc123"));
    }

    @Test
    public void registerChecksTheFieldsInOrderAndRegistersNothingUntilTheyPass() {
        RegisteredFragment fragment = registerTab();
        // These checks happen before any code is sent, so a well-formed "1234" is still refused as
        // a wrong code.
        String[][] beforeCode = {
                {"", "1234", "手机号码不能为空！"},
                {"13800000004", "", "校验码不能为空！"},
                {"1380000000", "1234", "手机号码不符合常规！"},
                {"13800000004", "1234", "您输入的校验码错误"},
        };
        for (String[] c : beforeCode) {
            fragment.etPhone.setText(c[0]);
            expectToast(c[2], () -> register(fragment, c[1], "abc123", "abc123"));
        }
        // Only after this click does lastCodeFor have a code for the phone.
        expectToast("验证码已经发送", fragment.getCheckCodeID::performClick);
        String code = SMSSDK.lastCodeFor("13800000004");
        expectToast("请输入6~8位密码", () -> register(fragment, code, "abc12", "abc12"));
        expectToast("您输入的密码不符合规则，请重新输入", () -> register(fragment, code, "abc 12", "abc 12"));
        expectToast("两次输入密码不一致", () -> register(fragment, code, "abc123", "abc124"));
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
        // Status 500 shows that no account was created for the phone.
        assertEquals(500, logInCall("13800000004", "abc123"));
    }

    @Test
    public void theTabsSwitchBetweenLogInAndRegister() {
        registerTab();
        // The tab button for the tab not shown is enabled; after switching to it, it becomes
        // disabled.
        assertTrue(login.findViewById(R.id.iv_login).isEnabled());
        login.findViewById(R.id.iv_login).performClick();
        settle();
        assertTrue(fragment(LoginFragment.class).isVisible());
        assertTrue(!fragment(RegisteredFragment.class).isVisible());
        assertTrue(!login.findViewById(R.id.iv_login).isEnabled());
    }

    private LoginFragment loginTab() {
        login = launch(LoginActivity.class, null);
        return fragment(LoginFragment.class);
    }

    private RegisteredFragment registerTab() {
        loginTab();
        login.findViewById(R.id.iv_register).performClick();
        settle();
        return fragment(RegisteredFragment.class);
    }

    /**
     * Returns the first attached fragment of the given type, or fails the test if the activity has
     * none.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Counts toasts before the action, waits for a new one, and settles so that any later toast
     * would also be counted. Exactly one new toast with the expected text must result.
     */
    private static void expectToast(String text, Runnable action) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        await(() -> ShadowToast.shownToastCount() > shown);
        settle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }

    private static void logIn(LoginFragment fragment, String phone, String password) {
        fragment.etPhone.setText(phone);
        fragment.etPassword.setText(password);
        fragment.btnLogin.performClick();
    }

    private static void register(RegisteredFragment fragment, String code, String password, String confirm) {
        fragment.etYanzheng.setText(code);
        fragment.etPassword.setText(password);
        fragment.etPasswordConfirm.setText(confirm);
        fragment.btnRegister.performClick();
    }

    private static String registerCall(String phone, String password) {
        // The new account's id comes from datas.id in the backend's answer.
        return call("/customer/customerRegist.do", "{\"phone\":\"" + phone + "\",\"password\":\""
                + Md5Util.md5(password) + "\"}").optJSONObject("datas").optString("id");
    }

    private static int logInCall(String phone, String password) {
        // Returns the answer's status code, or 0 if the answer has none; a fixed device token and
        // device type fill the other required fields.
        return call("/customer/customerLogin.do", "{\"phone\":\"" + phone + "\",\"password\":\""
                + Md5Util.md5(password) + "\",\"deviceToken\":\"t\",\"deviceType\":\"0\"}").optInt("status");
    }

    private static String pref(int id) {
        return AppUtil.getStringRes(id);
    }
}
