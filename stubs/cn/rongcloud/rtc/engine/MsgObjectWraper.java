/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): wraps a state machine message's obj.
 * An Object[] payload is read by index; any other payload is item 0.
 */
package cn.rongcloud.rtc.engine;

public class MsgObjectWraper {
    private final Object mObject;

    public MsgObjectWraper(Object obj) {
        mObject = obj;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) mObject;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(int i) {
        if (mObject instanceof Object[]) {
            Object[] array = (Object[]) mObject;
            return i >= 0 && i < array.length ? (T) array[i] : null;
        }
        return i == 0 ? (T) mObject : null;
    }
}
