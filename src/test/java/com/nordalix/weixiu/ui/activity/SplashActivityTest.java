/*
 * Checks that the splash screen, after three seconds of main-looper time, opens the login screen
 * when no user id is stored and the main screen when one is stored.
 */
package com.nordalix.weixiu.ui.activity;

import android.os.Looper;

import com.nordalix.weixiu.AppTestBase;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void withNoUserStoredTheSplashEndsOnTheLoginScreen() {
        SplashActivity splash = launch(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withAUserStoredTheSplashEndsOnTheMainScreen() {
        // A stored user id of "1" is enough for the splash to go to the main screen; the backend
        // is not consulted here.
        PrefsUtil.putPref(AppUtil.getApplication(), AppUtil.getStringRes(R.string.shared_preference_userId), "1");
        SplashActivity splash = launch(SplashActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(splash, MainActivity.class);
    }
}
