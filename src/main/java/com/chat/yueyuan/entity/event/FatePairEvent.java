/*
 * Carries one show-or-hide flag, fixed by the constructor and read through isShow.
 */
package com.chat.yueyuan.entity.event;

public class FatePairEvent {
    private boolean isShow;

    public FatePairEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
