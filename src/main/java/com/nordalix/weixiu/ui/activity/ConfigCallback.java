package com.nordalix.weixiu.ui.activity;

import android.util.Log;

import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.ConfigInfo;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Saves the configured phone number from the server config.
 */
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
    public void onError(a.h call, Exception e) {
        e.printStackTrace();
    }

    public void handleConfigResponse(String response) {
        Log.i("RequestManager", response);
        com.a.a.j gson = new com.a.a.j();
        ConfigInfo info = gson.a(response, ConfigInfo.class);
        // Takes the first config entry only; an empty or null list throws here.
        String phone = info.getDatas().get(0).getVal();
        PrefsUtil.putPref(activity, AppUtil.getStringRes(R.string.config_phone), phone);
    }
}
