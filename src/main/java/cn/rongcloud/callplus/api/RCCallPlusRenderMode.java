/*
 * The three render modes an app can pick for video views.
 */
package cn.rongcloud.callplus.api;

public enum RCCallPlusRenderMode {
    FIT,
    FILL,
    BALANCED
}
