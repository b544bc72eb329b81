package com.nordalix.weixiu.domain;

/**
 * Common envelope of every server answer: status 200 means success, otherwise errorMsg says why.
 */
public class BaseInfo {
    /**
     * Callers compare this with HttpURLConnection.HTTP_OK, which is 200.
     */
    private int status;
    private String errorMsg;

    public int getStatus() {
        return status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
