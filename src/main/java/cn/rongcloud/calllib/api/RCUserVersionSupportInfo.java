package cn.rongcloud.calllib.api;

/** A user and the call protocol version its client supports. */
public interface RCUserVersionSupportInfo {
    String getUserId();

    int getSupportVersion();
}
