/*
 * Receives the call's start and first-frame times from the server.
 */
package cn.rongcloud.calllib.api.callback;

public interface IRCCallTimeStampListener {
    void onCallStartTimeFromServer(long startTimeMs);

    void onCallFirstFrameTimeFromServer(long firstFrameTimeMs);
}
