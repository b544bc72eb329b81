/*
 * Failure callback that receives either a Volley error with null info, or a null error with the
 * parsed non-OK reply.
 */
package com.nordalix.weixiu.engine;

import com.android.volley.VolleyError;

public interface ResultCallback<T> {

	void onResult(VolleyError error, T info);

}
