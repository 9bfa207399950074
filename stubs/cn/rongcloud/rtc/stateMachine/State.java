/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): one state of StateMachine. A real,
 * working part of the stand-in, since the call library's states run on it.
 */
package cn.rongcloud.rtc.stateMachine;

import android.os.Message;

public abstract class State {

    public void enter() {
    }

    public void exit() {
    }

    /** Returns true when the message is handled; false hands it to the parent state. */
    public boolean processMessage(Message msg) {
        return false;
    }

    public String getName() {
        return getClass().getSimpleName();
    }
}
