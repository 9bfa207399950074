/*
 * Stand-in for Alipay's face verification (ZIM, com.alipay.face), a verification service no
 * registry serves, written from the app's call sites. It answers as a phone without the service
 * does: verify() reports "not passed" (on the main thread). Only a test's own call of
 * answerNextVerify may make the next verification pass.
 */
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ZIMFacade {
    public static final int CODE_PASSED = 1000;
    public static final int CODE_NOT_PASSED = 1001;
    private static volatile Integer sNextCode;

    ZIMFacade() {
    }

    /** For tests only: the code the next verify() answers (CODE_PASSED to let it pass). */
    public static void answerNextVerify(int code) {
        sNextCode = code;
    }

    public static void install(Context context) {
    }

    /** The device's description, which the app sends to its server to start a verification. */
    public static String getMetaInfos(Context context) {
        try {
            return new JSONObject()
                    .put("appName", context.getPackageName())
                    .put("deviceType", "android")
                    .put("deviceModel", Build.MODEL)
                    .put("osVersion", Build.VERSION.RELEASE)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> params, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = sNextCode != null ? sNextCode : CODE_NOT_PASSED;
        sNextCode = null;
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }
}
