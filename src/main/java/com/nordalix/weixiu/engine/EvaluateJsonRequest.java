package com.nordalix.weixiu.engine;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * The JSON request that sends the customer's rating of a worker.
 */
class EvaluateJsonRequest extends JsonObjectRequest {

    /**
     * Adds no behavior of its own: method, URL, body and both listeners go straight to
     * JsonObjectRequest.
     */
    EvaluateJsonRequest(int method, String url, JSONObject jsonRequest,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }
}
