/*
 * Follows two account flows end to end. In the first, a registered phone gets a reset code by SMS,
 * sets a new password, and then the login screen refuses the old password and accepts the new one.
 * In the second, logging out from the profile screen finishes both open screens, clears the stored
 * user id, and the next splash launch leads to the login screen.
 */
package com.nordalix.weixiu.ui.activity;

import android.os.Looper;
import android.widget.EditText;

import com.nordalix.weixiu.AppTestBase;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.Md5Util;
import com.nordalix.weixiu.util.PrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResetPasswordAndLogoutTest extends AppTestBase {

    @After
    public void dropSmsHandlers() {
        // Removes every SMS event handler after each test, so handlers registered by this test's
        // screens do not react during the next one.
        SMSSDK.unregisterAllEventHandler();
    }

    @Test
    public void aTextedCodeSetsANewPasswordThatTheLoginScreenTakes() {
        // Registers straight on the backend with the MD5 of the password, the same form that the
        // login calls below compare against.
        call("/customer/customerRegist.do", "{\"phone\":\"13900000001\",\"password\":\"" + Md5Util.md5("abc123") + "\"}");
        LoginActivity login = launch(LoginActivity.class, null);
        login.findViewById(R.id.login_tv_reset_password).performClick();
        ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);
        reset.etPhone.setText("13900000001");
        reset.getCheckCodeID.performClick();
        // A countdown label ending in 秒 shows the code request was accepted, and lastCodeFor then
        // returns the code that was sent.
        await(() -> reset.getCheckCodeID.getText().toString().endsWith("秒"));
        reset.etYanzheng.setText(SMSSDK.lastCodeFor("13900000001"));
        reset.etPassword.setText("new456");
        reset.etPasswordConfirm.setText("new456");
        reset.btnCommit.performClick();
        await(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        // The old password must now be refused with a toast; only the new one leads on to the main
        // screen.
        logIn(login, "abc123");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "new456");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        settle();
    }

    @Test
    public void loggingOutClosesEveryScreenAndTheNextLaunchAsksToLogIn() {
        signIn("13900000002", "abc123");
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.ll_personal).performClick();
        PersonActivity person = next(main, PersonActivity.class);
        settle();
        person.findViewById(R.id.btn_logout).performClick();
        // A single logout click finishes both the main and profile screens and opens the login
        // screen.
        assertTrue(main.isFinishing());
        assertTrue(person.isFinishing());
        next(person, LoginActivity.class);
        // The stored user id is set to "" rather than removed, and the splash below treats that as
        // no user.
        assertEquals("", PrefsUtil.getPref(person, AppUtil.getStringRes(R.string.shared_preference_userId), null));

        SplashActivity splash = launch(SplashActivity.class, null);
        // The splash moves on only after its delay, so three seconds of main-looper time are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(splash, LoginActivity.class);
    }

    private static void logIn(LoginActivity login, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000001");
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
    }
}
