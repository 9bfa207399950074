/*
 * Adapts OkHttp's Callback so that subclasses receive either the body text through
 * onSuccess(String) or a ResponseException through onFailure(ResponseException). onResponse sorts
 * on the status code: a 200 with a non-empty body that does not start with "<!doctype" succeeds,
 * and 401 closes the response and calls LoginByWeiChatUI.startNew without notifying the subclass.
 * 403 and 500 first try to toast the message parsed from the body, then fail, and any other code
 * fails directly. Every failure path funnels through onFailure(Call, IOException), so a subclass
 * sees one kind of exception.
 */
package com.chat.yueyuan.utils.net;

import android.text.TextUtils;

import com.chat.yueyuan.activity.LoginByWeiChatUI;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.entity.BaseEntity;
import com.chat.yueyuan.utils.LogUtil;
import com.hjq.toast.Toaster;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class TextCallBack<T> implements Callback {

    private static final String TAG = "TextCallBack";

    /**
     * A transport IOException is wrapped with code -1, while a ResponseException already built by
     * onResponse passes through unchanged. Exceptions thrown by the subclass handler are
     * swallowed.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        try {
            onFailure(e instanceof ResponseException ? (ResponseException) e : new ResponseException(e));
        } catch (Exception re) {
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LogUtil.e("响应结果", "==========结果码-->" + response.code());

        if (response.code() == 200) {
            // string() consumes and closes the body, so it is read exactly once here.
            final String body = response.body().string();

            if (!TextUtils.isEmpty(body)) {
                // The check is case-sensitive, so a page starting with "<!DOCTYPE" would reach
                // onSuccess.
                if (body.startsWith("<!doctype")) {
                    onFailure(call, new ResponseException(response.code(), response.message()));
                } else {
                    onSuccess(body);
                }
            } else {
                onFailure(call, new ResponseException(response.code(), response.message()));
            }

        } else if (response.code() == 401) {

            // On 401 the response is closed and the login screen is started; the subclass receives
            // neither onSuccess nor onFailure.
            response.close();
            LoginByWeiChatUI.startNew(XYApplication.getAppApplicationContext());

        } else if (response.code() == 403) {
            try {
                // A body that is not valid JSON, or that lacks a message, is ignored, so onFailure
                // below still runs.
                Toaster.show(GsonUtils.JsonToBean(response.body().string(), BaseEntity.class).getMessage());
            } catch (Exception ignored) {
            }
            onFailure(call, new ResponseException(response.code(), response.message()));
        } else if (response.code() == 500) {
            try {
                Toaster.show(GsonUtils.JsonToBean(response.body().string(), BaseEntity.class).getMessage());
            } catch (Exception ignored) {
            }
            onFailure(call, new ResponseException(response.code(), response.message()));
        } else {
            // Closed here because no other path reads this body.
            response.close();
            onFailure(call, new ResponseException(response.code(), response.message()));

        }
    }

    protected abstract void onSuccess(String result);

    protected abstract void onFailure(ResponseException e);

    /**
     * Built from an IOException, it keeps code -1 and a null msg; built from a status, it holds
     * the HTTP code and reason phrase.
     */
    public static class ResponseException extends IOException {
        String msg;
        int code = -1;

        ResponseException(IOException e) {
            super(e);
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        ResponseException(int code, String msg) {
            super(msg);
            this.msg = msg;
            this.code = code;
        }
    }

    public static final int CODE_FAILURE = 0;
    public static final int CODE_SUCCESS = 1;
}
