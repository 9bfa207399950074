/*
 * Holds one gift URL string given at construction.
 */
package com.chat.yueyuan.entity.event;

public class GiftEvent {
    String giftUrl;

    public GiftEvent(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getGiftUrl() {
        return giftUrl;
    }
}
