package com.nordalix.weixiu.engine;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * The JSON request that requestBean sends; its answer goes to a JsonResponseListener.
 */
class BeanJsonRequest extends JsonObjectRequest {

    /**
     * Adds no behavior of its own: method, URL, body and both listeners go straight to
     * JsonObjectRequest.
     */
    BeanJsonRequest(int method, String url, JSONObject jsonRequest,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }
}
