/*
 * Receives the app configuration reply for the main screen and stores the value of its first
 * config entry as the config phone preference. Request failures are only printed.
 */
package com.nordalix.weixiu.ui.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.ConfigInfo;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ConfigCallback extends StringCallback {
    final MainActivity activity;

    ConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleConfigResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }

    public void handleConfigResponse(String response) {
        Log.i("RequestManager", response);
        Gson gson = new Gson();
        ConfigInfo info = gson.fromJson(response, ConfigInfo.class);
        // Only the first entry is read, so the reply must hold at least one entry.
        String phone = info.getDatas().get(0).getVal();
        // The activity itself serves as the context for the preference write.
        PrefsUtil.putPref(activity, AppUtil.getStringRes(R.string.config_phone), phone);
    }
}
