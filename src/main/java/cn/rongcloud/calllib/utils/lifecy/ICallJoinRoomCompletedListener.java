/*
 * Callback given the id of the call whose room join completed.
 */
package cn.rongcloud.calllib.utils.lifecy;

public interface ICallJoinRoomCompletedListener {
    void onJoinRoomCompleted(String callId);
}
