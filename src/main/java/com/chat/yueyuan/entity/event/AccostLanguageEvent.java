/*
 * Holds one AccostLanguageInfo, set in the constructor and returned by the getter; no setter
 * exists.
 */
package com.chat.yueyuan.entity.event;

import com.chat.yueyuan.entity.AccostLanguageInfo;

public class AccostLanguageEvent {
    AccostLanguageInfo info;

    public AccostLanguageEvent(AccostLanguageInfo info) {
        this.info = info;
    }

    public AccostLanguageInfo getInfo() {
        return info;
    }
}
