/*
 * Abstract view of one call participant: user id, session status, and camera and microphone flags.
 */
package cn.rongcloud.callplus.api;

public abstract class RCCallPlusUser {
    public abstract String getUserId();

    public abstract RCCallPlusUserSessionStatus getUserSessionStatus();

    public abstract boolean cameraEnable();

    public abstract boolean microphoneEnable();
}
