/*
 * Optional network-quality callbacks: the local send packet loss rate and delay, and a map of
 * receive packet loss stats. Each does nothing unless overridden.
 */
package cn.rongcloud.callplus.api.callback;

import cn.rongcloud.callplus.api.RCCallPlusPacketLossStats;

import java.util.HashMap;

public interface IRCCallPlusStatusReportListener {
    default void onSendPacketLoss(long packetLostRate, long delay) {
    }

    default void onReceivePacketLoss(HashMap<String, RCCallPlusPacketLossStats> userPacketLossStats) {
    }
}
