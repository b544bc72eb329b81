// Stands in for cn.smssdk.EventHandler of Mob's SMSSDK, which no registry serves.
package cn.smssdk;

public abstract class EventHandler {
    public abstract void afterEvent(int event, int result, Object data);
}
