/*
 * Posts the order to the server's /order/saveOrder.do as a multipart form through OkHttpUtils,
 * using the params and uploadFiles that OrderDataBuilderAction prepared, and leaves the answer to
 * OrderSubmitCallback.
 */
package com.nordalix.weixiu.ui.activity;

import com.nordalix.weixiu.engine.RequestManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * Sends the order as a multipart form: each param, and each file of uploadFiles as "orderImages".
 */
class OrderSubmitAction implements Action1<String> {
    final RepairActivity activity;
    final HashMap<String, String> params;

    OrderSubmitAction(RepairActivity activity, HashMap<String, String> params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void call(String s) {
        PostFormBuilder builder = OkHttpUtils.post().url(RequestManager.SERVER + "/order/saveOrder.do");
        // Each entry of params becomes a form field under its own key.
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addParams(param.getKey(), param.getValue());
        }
        for (File file : activity.uploadFiles) {
            // All images share the field name orderImages, each sent under its temp file's name.
            builder.addFile("orderImages", file.getName(), file);
        }
        // execute sends in the background; the outcome arrives only through OrderSubmitCallback.
        builder.build().execute(new OrderSubmitCallback(activity));
    }
}
