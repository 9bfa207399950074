package cn.rongcloud.callplus.api;

/** Vivo push message class; sent as its ordinal. */
public enum RCCallPlusVivoType {
    OPERATE,
    SYSTEM
}
