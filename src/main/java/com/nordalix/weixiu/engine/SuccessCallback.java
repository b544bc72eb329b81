/*
 * Receives the parsed reply once its status equals HTTP 200.
 */
package com.nordalix.weixiu.engine;

public interface SuccessCallback<T> {

	void onSuccess(T t);

}
