/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * The IM client's link to the call service. Call signals themselves travel through RongHub
 * (sendSignal / setClientSignalListener).
 */
package io.rong.imlib;

public class IMLibRTCClient {
    private static final IMLibRTCClient INSTANCE = new IMLibRTCClient();

    public static IMLibRTCClient getInstance() {
        return INSTANCE;
    }

    /** The call service the hub offers to a connected client (RTC engine type 4), or "" when not connected. */
    public String getVoIPInfo() {
        return RongCoreClient.getInstance().isConnected() ? "{\"callEngine\":[{\"engineType\":4}]}" : "";
    }
}
