/*
 * Handles the server's reply to an avatar upload from the profile editor. The progress bar is
 * hidden on either outcome. On success, the new image path is saved to preferences and result code
 * 100 is set for the caller.
 */
package com.nordalix.weixiu.ui.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.PersonInfo;
import com.zhy.http.okhttp.callback.StringCallback;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;

import okhttp3.Call;

class AvatarUploadCallback extends StringCallback {
    final EditPersonInfoActivity activity;

    AvatarUploadCallback(EditPersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleUploadResponse(response);
    }

    @Override
    public void onError(Call call, Exception e) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        e.printStackTrace();
    }

    public void handleUploadResponse(String response) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        Log.i("EditPersonInfo", response);
        Gson gson = new Gson();
        PersonInfo info = gson.fromJson(response, PersonInfo.class);
        // The reply must parse into a PersonInfo whose datas entry carries the image path; that
        // path is stored under the head-image preference key.
        PrefsUtil.putPref(activity.getApplicationContext(), AppUtil.getStringRes(R.string.head_img_src), info.getDatas().getImgSrc());
        // The activity is left open; only its result is set.
        activity.setResult(100);
    }
}
