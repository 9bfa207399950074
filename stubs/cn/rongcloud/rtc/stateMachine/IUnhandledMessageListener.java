/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): told of messages no state handled.
 */
package cn.rongcloud.rtc.stateMachine;

import android.os.Message;

public interface IUnhandledMessageListener {
    void unhandledMessage(Message message);
}
