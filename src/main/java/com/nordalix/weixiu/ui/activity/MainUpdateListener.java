/*
 * Reacts to the update check run from the main screen by showing the update dialog when a newer
 * version exists; every other status is ignored without a message.
 */
package com.nordalix.weixiu.ui.activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

class MainUpdateListener implements UmengUpdateListener {
    final MainActivity activity;

    MainUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case UpdateStatus.Yes: // has update
                // The dialog is given the application context and the returned update details.
                UmengUpdateAgent.showUpdateDialog(activity.getApplicationContext(), updateInfo);
                break;
        }
    }
}
