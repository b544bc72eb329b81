// Stands in for com.umeng.update.UmengUpdateListener of Umeng's update SDK.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
