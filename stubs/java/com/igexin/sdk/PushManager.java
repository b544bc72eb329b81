// Stands in for com.igexin.sdk.PushManager of the Getui push SDK, which no registry serves: keeps
// one client id for this install and takes the receipts for delivered pushes. Pushes themselves
// reach PushReceiver as broadcasts of "com.nordalix.weixiu.PUSH_MESSAGE".
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String lastFeedback;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        getClientid(context);
    }

    public synchronized String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("clientid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", id).apply();
        }
        return id;
    }

    public synchronized boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        if (taskid == null || messageid == null) {
            return false;
        }
        lastFeedback = taskid + "/" + messageid + "/" + actionid;
        return true;
    }

    /** For tests: the last receipt taken, as "taskid/messageid/actionid", or null. */
    public synchronized String lastFeedback() {
        return lastFeedback;
    }
}
