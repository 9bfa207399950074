/*
 * Holds one code string given at construction and read via getCode.
 */
package com.chat.yueyuan.entity.event;

public class WeiXinCodeEvent {
    String code;

    public WeiXinCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
