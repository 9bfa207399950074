/*
 * Stand-in for Alipay's face verification (ZIM, com.alipay.face), a verification service no
 * registry serves, written from the app's call sites.
 */
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    private ZIMFacadeBuilder() {
    }

    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
