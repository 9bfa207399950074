/*
 * Carries one int result code in a public field, set by the constructor.
 */
package com.chat.yueyuan.entity;

public class PayResultEntity {
    public int code;
    public PayResultEntity(int code){
        this.code = code;
    }
}
