// Stands in for com.umeng.update.UpdateResponse of Umeng's update SDK: the newer version on offer.
package com.umeng.update;

public class UpdateResponse {
    public final String version;

    UpdateResponse(String version) {
        this.version = version;
    }
}
