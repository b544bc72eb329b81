package com.nordalix.weixiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.nordalix.weixiu.backend.BackendServer;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.Md5Util;
import com.nordalix.weixiu.util.PrefsUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend replacement on loopback; the server address
 * setting points at it before any app class reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final BackendServer backend = startBackend();

    private static BackendServer startBackend() {
        // Port 0 takes any free port; baseUrl answers with the one chosen.
        BackendServer server = BackendServer.start(0);
        System.setProperty("weixiu.server", server.baseUrl());
        return server;
    }

    @Before
    public void resetState() throws Exception {
        // Each test starts with an empty backend.
        backend.reset();
        // Static fields outlive the fresh application Robolectric makes for each test, so this one
        // is cleared to avoid carrying it over.
        PrefsUtil.mPrefs = null;
        // ButterKnife turns clicks off until the main looper runs after one; a test that ends
        // right after a click must not leave them off for the next.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Runs the main looper until the condition holds: requests answer on other threads. */
    public static void await(Callable<Boolean> condition) {
        // Waits ten seconds at most.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                // Runs pending main-thread work, then sleeps so the request threads can answer.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            // The timeout passes through as it is. Anything else the condition throws becomes a
            // test failure below.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets pending requests finish and the main looper settle. */
    public static void settle() {
        // There is no condition here: 30 rounds of idling and 10 ms sleeps, a bit over 0.3 s.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type)
                : Robolectric.buildActivity(type, intent);
        // setup() takes the activity through create, start and resume, and makes it visible.
        return controller.setup().get();
    }

    /** The activity that the given one asked to start, built and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // This takes the intent off the queue, so a second call sees the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return launch(type, intent);
    }

    /** Registers a customer on the backend and stores it as the signed-in user; answers its id. */
    public static String signIn(String phone, String password) {
        try {
            // The password is hashed with Md5Util before sending. The user is then stored under
            // the app's own pref keys, read from its string resources.
            JSONObject user = call("/customer/customerRegist.do", new JSONObject().put("phone", phone)
                    .put("password", Md5Util.md5(password)).put("deviceToken", "test").put("deviceType", "0").toString())
                    .getJSONObject("datas");
            Context context = AppUtil.getApplication();
            PrefsUtil.putPref(context, AppUtil.getStringRes(R.string.shared_preference_userId), user.getString("id"));
            PrefsUtil.putPref(context, AppUtil.getStringRes(R.string.shared_preference_userName), user.getString("name"));
            PrefsUtil.putPref(context, AppUtil.getStringRes(R.string.shared_preference_phone), user.getString("phone"));
            PrefsUtil.putPref(context, AppUtil.getStringRes(R.string.shared_preference_picture), user.getString("imgSrc"));
            return user.getString("id");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** A direct call to the backend replacement, as a setup step. */
    public static JSONObject call(String path, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            // Writing a body makes HttpURLConnection send a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // On a failing status getInputStream throws, and the test fails.
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                // The \A delimiter makes the whole body one token. An empty body throws.
                return new JSONObject(scanner.useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
