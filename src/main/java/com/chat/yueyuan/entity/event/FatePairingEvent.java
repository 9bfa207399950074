/*
 * Wraps one FatePairingInfo; the getter returns the very reference passed in, so later changes to
 * that object show through.
 */
package com.chat.yueyuan.entity.event;

import com.chat.yueyuan.entity.FatePairingInfo;

public class FatePairingEvent {
    FatePairingInfo fatePairingInfo;

    public FatePairingEvent(FatePairingInfo fatePairingInfo) {
        this.fatePairingInfo = fatePairingInfo;
    }

    public FatePairingInfo getFatePairingInfo() {
        return fatePairingInfo;
    }
}
