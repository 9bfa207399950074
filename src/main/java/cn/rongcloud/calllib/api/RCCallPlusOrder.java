package cn.rongcloud.calllib.api;

/** The order of call records fetched from the server, by start time. */
public enum RCCallPlusOrder {
    ASC,
    DESC
}
