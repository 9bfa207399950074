/*
 * Plain holder with two public fields, which toString prints as {packetLostRate=5, bitRate=300}.
 */
package cn.rongcloud.callplus.api;

public class RCCallPlusPacketLossStats {
    public long packetLostRate;
    public long bitRate;

    @Override
    public String toString() {
        return "{packetLostRate=" + packetLostRate + ", bitRate=" + bitRate + "}";
    }
}
