/*
 * Stand-in for OpenInstall's AppData (com.fm.openinstall), an install-attribution service no
 * registry serves, written from the app's call sites: the install's channel and parameters.
 */
package com.fm.openinstall.model;

public class AppData {
    private final String mChannel;
    private final String mData;

    public AppData(String channel, String data) {
        mChannel = channel;
        mData = data;
    }

    /** The install parameters (a JSON object), empty when the install came from no link. */
    public String getData() {
        return mData;
    }

    @Override
    public String toString() {
        return "AppData{channel='" + mChannel + "', data='" + mData + "'}";
    }
}
