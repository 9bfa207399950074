/*
 * Stand-in for Alipay's face verification (ZIM, com.alipay.face), a verification service no
 * registry serves, written from the app's call sites: the answer of one verification.
 */
package com.alipay.face.api;

public class ZIMResponse {
    /** 1000 when the face was verified. */
    public int code;
}
