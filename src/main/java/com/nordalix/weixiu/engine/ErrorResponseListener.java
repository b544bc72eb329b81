/*
 * Volley error listener that prints the failure and passes it to the caller's ResultCallback, or
 * shows a "connection failed" toast when no callback was supplied.
 */
package com.nordalix.weixiu.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nordalix.weixiu.util.AppUtil;

final class ErrorResponseListener implements Response.ErrorListener {

	final ResultCallback callback;

	ErrorResponseListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		if (callback != null) {
			// Info is null here, which tells the callback this was a network failure and not a
			// server-reported status.
			callback.onResult(error, null);
		} else {
			AppUtil.showToast("服务器连接失败");
		}
	}

}
