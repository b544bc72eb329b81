// Stands in for StringCallback of com.zhy:okhttputils: receives a request's body as a string, or
// its failure; both are called on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onResponse(String response);

    public abstract void onError(Call call, Exception e);
}
