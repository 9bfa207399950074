/*
 * Stand-in for Alipay's face verification (ZIM, com.alipay.face), a verification service no
 * registry serves, written from the app's call sites.
 */
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
