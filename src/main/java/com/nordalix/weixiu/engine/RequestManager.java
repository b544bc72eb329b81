/*
 * Builds Volley POST requests with JSON bodies and adds them to the shared application request
 * queue. The requestBean overloads send string parameters to SERVER plus a path. They wire the
 * reply through JsonResponseListener and ErrorResponseListener, so callers receive a parsed
 * BaseInfo subclass. submitPayment and evaluateEmployee take raw JSON listeners instead. Each call
 * returns once the request is queued, and results arrive later through the listeners.
 */
package com.nordalix.weixiu.engine;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.nordalix.weixiu.BaseApplication;
import com.nordalix.weixiu.domain.BaseInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {

	/**
	 * The weixiu.server system property overrides the built-in base URL. Paths are appended as-is,
	 * as in "/order/evaluateEmployee.do", so they must begin with a slash.
	 */
	public static final String SERVER = System.getProperty("weixiu.server", "http://203.0.113.10:7088/kxeApp/mobile");

	public static <T extends BaseInfo> RequestQueue requestBean(String uri,
			Class<T> beanClass, Map<String, String> params,
			SuccessCallback<T> successCallback) {
		// Without a failure callback, failures fall back to toasts in the listeners.
		return requestBean(uri, beanClass, params, successCallback, null);
	}

	public static <T extends BaseInfo> RequestQueue requestBean(String uri,
			Class<T> beanClass,
			SuccessCallback<T> successCallback) {
		// Sends an empty JSON object as the body.
		return requestBean(uri, beanClass, null, successCallback, null);
	}

	// 提交支付订单Chagre[json型]
	public static void submitPayment(String uri, String channel, int amount,
			String orderNo, String body,
			Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		RequestQueue queue = BaseApplication.getRequestQueue();
		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("channel", channel);
			jsonParam.put("amount", amount);
			jsonParam.put("orderNo", orderNo);
			jsonParam.put("body", body);
		} catch (JSONException e) {
			// The keys are non-null literals, so put does not throw here; the catch only satisfies
			// the checked exception.
			e.printStackTrace();
		}
		// Unlike requestBean, uri is used exactly as given and not prefixed with SERVER.
		JsonObjectRequest jsonrequest = new JsonObjectRequest(
				com.android.volley.Request.Method.POST,
				uri, jsonParam, listener, errorListener);

		queue.add(jsonrequest);
	}

	public static <T extends BaseInfo> RequestQueue requestBean(String uri,
			Class<T> beanClass, Map<String, String> params,
			SuccessCallback<T> successCallback, ResultCallback<T> failCallback) {
		RequestQueue queue = BaseApplication.getRequestQueue();
		// A null map becomes an empty one, so the body is {} rather than absent.
		if (params == null) {
			params = new HashMap<>();
		}
		JSONObject jsonParam = new JSONObject(params);

		// The same failCallback receives both non-OK statuses and network errors. The queue
		// returned is the shared application queue, not a new one.
		BeanJsonRequest jsonrequest = new BeanJsonRequest(
				com.android.volley.Request.Method.POST, SERVER + uri,
				jsonParam, new JsonResponseListener<>(beanClass, successCallback, failCallback),
				new ErrorResponseListener(failCallback));

		queue.add(jsonrequest);
		return queue;
	}

	// 评价员工

	public static void evaluateEmployee(String orderID, int stars,
			String eComment, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		RequestQueue queue = BaseApplication.getRequestQueue();
		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("id", orderID);
			// The server expects the fields id, star and eComment; stars is sent as a JSON number.
			jsonParam.put("star", stars);
			jsonParam.put("eComment", eComment);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EvaluateJsonRequest jsonrequest = new EvaluateJsonRequest(
				com.android.volley.Request.Method.POST,
				SERVER + "/order/evaluateEmployee.do", jsonParam, listener,
				errorListener);

		queue.add(jsonrequest);
	}
}
