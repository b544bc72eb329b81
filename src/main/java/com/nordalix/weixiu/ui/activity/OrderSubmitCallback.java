/*
 * Receives the order post's outcome: a text answer is parsed as the BaseInfo envelope and its
 * status picks success or an error toast, while a transport error restores the form.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import com.google.gson.Gson;
import com.nordalix.weixiu.domain.BaseInfo;
import com.nordalix.weixiu.util.AppUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.HttpURLConnection;

import okhttp3.Call;

/**
 * Handles the order submission's answer: on success tells the user and closes the form, otherwise
 * enables the form again and shows the error.
 */
class OrderSubmitCallback extends StringCallback {
    final RepairActivity activity;

    OrderSubmitCallback(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Gson reads only status and errorMsg from the body.
        BaseInfo info = new Gson().fromJson(response, BaseInfo.class);
        activity.progressBar.setVisibility(View.INVISIBLE);
        // HTTP_OK is 200, the envelope's success status; this compares the JSON status field, not
        // the HTTP code.
        if (info.getStatus() == HttpURLConnection.HTTP_OK) {
            AppUtil.showToast("下单成功");
            activity.finish();
        } else {
            // Enabling the inputs lets the user correct the form and send again.
            activity.enableInputs();
            AppUtil.showToast(info.getErrorMsg());
        }
    }

    @Override
    public void onError(Call call, Exception e) {
        // The trace goes to standard error; the user sees only the toast.
        e.printStackTrace();
        activity.enableInputs();
        activity.progressBar.setVisibility(View.INVISIBLE);
        AppUtil.showToast("连接服务器失败");
    }
}
