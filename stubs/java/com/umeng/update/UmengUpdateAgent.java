// Stands in for com.umeng.update.UmengUpdateAgent of Umeng's update SDK, which no registry serves.
// There is no update server: the newest version is the installed one unless a test hands it a
// newer one with setLatestVersion.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static boolean autoPopup = true;
    private static boolean onlyWifi = true;
    static volatile UmengUpdateListener listener;
    private static int latestVersionCode;
    private static String latestVersionName;

    /** For tests only: the version the update service offers from now on. */
    public static synchronized void setLatestVersion(int versionCode, String versionName) {
        latestVersionCode = versionCode;
        latestVersionName = versionName;
    }

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateOnlyWifi(boolean wifiOnly) {
        onlyWifi = wifiOnly;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static synchronized void update(Context context) {
        int status;
        UpdateResponse response = null;
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // This stub never reports UpdateStatus.Timeout, which the library gives when its server
        // does not answer; only NoneWifi, Yes and No come out here.
        if (onlyWifi && (network == null || network.getType() != ConnectivityManager.TYPE_WIFI)) {
            status = UpdateStatus.NoneWifi;
        } else if (latestVersionCode > installedVersionCode(context)) {
            status = UpdateStatus.Yes;
            response = new UpdateResponse(latestVersionName);
        } else {
            status = UpdateStatus.No;
        }
        new Handler(Looper.getMainLooper()).post(new Report(context, status, response, autoPopup));
    }

    /**
     * The dialog here has one button that does nothing, whereas the library's dialog offers to
     * download the new version.
     */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("最新版本：" + response.version)
                .setPositiveButton("确定", null)
                .show();
    }

    private static int installedVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    static class Report implements Runnable {
        final Context context;
        final int status;
        final UpdateResponse response;
        final boolean popup;

        Report(Context context, int status, UpdateResponse response, boolean popup) {
            this.context = context;
            this.status = status;
            this.response = response;
            this.popup = popup;
        }

        @Override
        public void run() {
            UmengUpdateListener current = listener;
            if (current != null) {
                current.onUpdateReturned(status, response);
            }
            if (popup && status == UpdateStatus.Yes) {
                showUpdateDialog(context, response);
            }
        }
    }
}
