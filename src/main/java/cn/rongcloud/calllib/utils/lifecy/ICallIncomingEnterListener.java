/*
 * Callback with no arguments, run when the incoming state is entered.
 */
package cn.rongcloud.calllib.utils.lifecy;

public interface ICallIncomingEnterListener {
    void onIncomingStateEnter();
}
