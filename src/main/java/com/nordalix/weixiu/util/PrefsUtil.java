/*
 * Reads and writes string values in a private preferences file named weixiu. The file is opened on
 * first use and cached in a static field, and getUserId reads one value using a key taken from a
 * resource.
 */
package com.nordalix.weixiu.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置工具类
 */
public class PrefsUtil {
    public static SharedPreferences mPrefs;

    /**
     * 根据key, 保存指定的值到偏好设置
     */
    public static void putPref(Context context, String key,String value) {
        // Only the first caller's context opens the file; later contexts are ignored.
        if (mPrefs == null) {
            mPrefs = context.getSharedPreferences("weixiu", Context.MODE_PRIVATE);
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getPref already sees the new value.
        mPrefs.edit().putString(key, value).apply();
    }

    /**
     * 从偏好设置里读取指定key的值
     */
    public static String getPref(Context context, String key, String defValue) {
        if (mPrefs == null) {
            mPrefs = context.getSharedPreferences("weixiu", Context.MODE_PRIVATE);
        }
        return mPrefs.getString(key, defValue);
    }

    /**
     * Returns an empty string when nothing is stored under that key.
     */
    public static String getUserId(){
        // the key is read from a string resource
        return getPref(AppUtil.getApplication(), AppUtil.getStringRes(2131165339),"");
    }
}
