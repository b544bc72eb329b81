// Stands in for RequestCall of com.zhy:okhttputils: runs a built request on okhttp's own threads
// and hands the outcome to the callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(StringCallback callback) {
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new MainThreadDelivery(callback));
    }

    static class MainThreadDelivery implements Callback {
        private final Handler main = new Handler(Looper.getMainLooper());
        final StringCallback callback;

        MainThreadDelivery(StringCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            main.post(new Outcome(callback, call, null, e));
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("request failed, response's code is : " + response.code());
                }
                main.post(new Outcome(callback, call, response.body().string(), null));
            } catch (IOException e) {
                main.post(new Outcome(callback, call, null, e));
            } finally {
                response.close();
            }
        }
    }

    static class Outcome implements Runnable {
        final StringCallback callback;
        final Call call;
        final String body;
        final Exception error;

        Outcome(StringCallback callback, Call call, String body, Exception error) {
            this.callback = callback;
            this.call = call;
            this.body = body;
            this.error = error;
        }

        @Override
        public void run() {
            if (error != null) {
                callback.onError(call, error);
            } else {
                callback.onResponse(body);
            }
        }
    }
}
