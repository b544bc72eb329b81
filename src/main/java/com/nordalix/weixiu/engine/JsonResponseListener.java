/*
 * Turns a Volley JSON reply into an instance of the requested BaseInfo subclass using Gson, then
 * routes it by its status field. A status equal to HTTP 200 goes to the success callback. Any
 * other status goes to the result callback with a null error. If neither callback was given, the
 * server's error message is shown as a toast.
 */
package com.nordalix.weixiu.engine;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.nordalix.weixiu.domain.BaseInfo;
import com.nordalix.weixiu.util.AppUtil;

import java.net.HttpURLConnection;

import org.json.JSONObject;

final class JsonResponseListener<T extends BaseInfo> implements
		Response.Listener<JSONObject> {

	final Class<T> dataClass;
	final SuccessCallback<T> successCallback;
	final ResultCallback<T> errorCallback;

	JsonResponseListener(Class<T> clazz, SuccessCallback<T> successCallback,
			ResultCallback<T> errorCallback) {
		this.dataClass = clazz;
		this.successCallback = successCallback;
		this.errorCallback = errorCallback;
	}

	@Override
	public void onResponse(JSONObject response) {
		parseAndDispatch(response);
	}

	public void parseAndDispatch(JSONObject response) {
		String jsonData = response.toString();
		Log.i("RequstManager", jsonData);
		// The JSONObject is converted back to text because Gson parses from a string here.
		T info = new Gson().fromJson(jsonData, dataClass);
		// A status of 200 with no success callback does not count as success; it falls through to
		// errorCallback or the toast.
		if (info.getStatus() == HttpURLConnection.HTTP_OK
				&& successCallback != null) {
			successCallback.onSuccess(info);
		} else if (errorCallback != null) {
			errorCallback.onResult(null, info);
		} else {
			AppUtil.showToast(info.getErrorMsg());
		}
	}
}
