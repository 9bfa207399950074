/*
 * Outcomes of a media type change: refused, cancelled, timed out, or allowed by the server.
 */
package cn.rongcloud.callplus.api;

public enum RCCallPlusMediaTypeChangeResult {
    REFUSE_CHANGE_MEDIA_TYPE,
    CANCEL_CHANGE_MEDIA_TYPE,
    REQUEST_CHANGE_MEDIA_TYPE_TIMEOUT,
    SERVER_ALLOW_MEDIA_TYPE
}
