/*
 * Launches the app's launcher activity under Robolectric and lets three seconds of main-looper
 * time pass. It then builds the activity the splash asked to start, if there is one, and walks
 * that screen's view tree. Finally it prints the backend address, the screen's class name and each
 * visible non-empty text in tree order.
 */
package com.nordalix.weixiu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordalix.weixiu.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the app as the launcher would, against the backend
 * replacement, and prints the screen it reaches. Not part of the test suite.
 */
public class LaunchApp extends AppTestBase {

    @Test
    public void launch() {
        // The same intent a launcher would send, so the splash gets the launcher action and
        // category.
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = launch(SplashActivity.class, main);
        // Moves the main looper's clock forward three seconds, so delayed posts due in that time
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        Activity screen = splash;
        // When the splash started nothing, the splash itself is the screen reported.
        if (intent != null) {
            try {
                screen = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            // Lets the new screen's first backend requests answer before its texts are read.
            settle();
        }
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("Backend: " + backend.baseUrl());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Texts:" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view hides its whole subtree, so none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
