/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * Push channels (no push service runs here: messages reach the app through RongHub).
 */
package io.rong.push;

public enum PushType {
    RONG, GOOGLE_FCM
}
