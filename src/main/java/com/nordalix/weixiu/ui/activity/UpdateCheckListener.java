/*
 * Reports the result of an update check started from the More screen. A new version brings up a
 * dialog, and no update or a timeout shows a short toast. Nothing is shown when off wifi.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

class UpdateCheckListener implements UmengUpdateListener {
    final MoreActivity activity;

    UpdateCheckListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case UpdateStatus.Yes: // has update
                UmengUpdateAgent.showUpdateDialog(activity.getApplicationContext(), updateInfo);
                break;
            case UpdateStatus.No: // has no update
                Toast.makeText(activity.getApplicationContext(), "没有更新", Toast.LENGTH_SHORT).show();
                break;
            case UpdateStatus.NoneWifi: // none wifi
                break;
            case UpdateStatus.Timeout: // time out
                Toast.makeText(activity.getApplicationContext(), "超时", Toast.LENGTH_SHORT).show();
                break;
        }
        // This runs after the switch for every status, including ones with no case, so the
        // progress bar is cleared whatever the outcome.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
