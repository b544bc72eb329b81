// Stands in for com.umeng.update.UpdateStatus of Umeng's update SDK, which no registry serves.
package com.umeng.update;

public class UpdateStatus {
    public static final int Yes = 0;
    public static final int No = 1;
    public static final int NoneWifi = 2;
    public static final int Timeout = 3;
}
