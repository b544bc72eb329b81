/*
 * Gives static helpers built on the application singleton: thread checks, main-thread posting
 * through the Handler from BaseApplication, toasts, dp-to-px conversion and resource lookups. Each
 * helper reaches BaseApplication.instance or its Handler, so none works before
 * BaseApplication.onCreate has run.
 */
package com.nordalix.weixiu.util;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.nordalix.weixiu.BaseApplication;

public class AppUtil {

    public static BaseApplication getApplication(){
        return BaseApplication.instance;
    }

    public static void showToast(final String message) {
        runOnUiThread(new ToastRunnable(message));
    }

    public static Handler getHandler() {
        return BaseApplication.getMainHandler();
    }

    /**
     * 判断是否主线程
     */
    public static boolean isMainThread() {
        // A thread without a Looper gets null from myLooper, so this returns false there.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 判断是否为主线程，如果主线程就直接执行否则post到主线程 runs the specified action on the ui thread.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            // On the main thread the action runs synchronously before this returns; from other
            // threads it runs later, so callers cannot rely on it having finished.
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }

    /**
     * 转到主线程
     */
    public static void postToMainThread(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void removeFromMainThread(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }

    public static boolean postDelayedOnMainThread(Runnable runnable, long delayMillis) {
        return getHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * dp转px
     */
    public static int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, so 5 px.
        return (int) (dp * density + 0.5f);
    }

    private static Resources getResources() {
        return getApplication().getResources();
    }

    public static View inflateView(int resId) {
        return View.inflate(getApplication(), resId, null);
    }

    public static int getColorRes(int colorRes) {
        return getResources().getColor(colorRes);
    }
    public static String getStringRes(int stringRes) {
        return getResources().getString(stringRes);
    }

}
