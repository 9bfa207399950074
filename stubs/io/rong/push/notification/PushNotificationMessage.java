/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * A push notification's payload (no push service runs here).
 */
package io.rong.push.notification;

public class PushNotificationMessage {
}
