/*
 * Runs the pairing flow over a WebSocket and fetches a WebBeanInfo by type over HTTP, forwarding
 * results to one optional view on the UI thread. startPair opens the socket with the stored app
 * token, sends a pairing request once it opens, and turns each text frame into a FatePairingInfo
 * for the view. sedMsgWeb repeats that request, stopWebSocket closes the socket gracefully, and
 * destroy cancels it and clears the field. All three act only after startPair has stored a socket.
 */
package com.chat.yueyuan.presenters;

import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.FatePairController;
import com.chat.yueyuan.entity.FatePairingInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class FatePairPresenter implements FatePairController.Presenter {

    private FatePairController.View mView;
    /**
     * The socket from the latest startPair call, or null before the first call and after destroy;
     * close events and failures are only logged and do not clear it.
     */
    WebSocket mWebsocket;

    public FatePairPresenter(FatePairController.View view) {
        this.mView = view;
    }

    public void startPair(String userId) {
        LogUtil.e("接口链接", "WebSocket==========userId-->" + userId);
        // userId becomes the last path segment, so user 42 connects to .../websocket/42.
        String url = "wss://backend.example/yueyuan/websocket/" + userId;

        // The token travels as the Sec-WebSocket-Protocol header; when it is empty the header is
        // omitted and the connection is attempted without it.
        String appToken = XYSPUtils.getString(Common.KEY_APP_TOKEN);

        // Reuses the client from HttpUtils rather than building a new one per pairing.
        OkHttpClient httpClient = HttpUtils.getClient();

        Request.Builder builder = new Request.Builder();
        if (!TextUtils.isEmpty(appToken)) {
            builder.addHeader("Sec-WebSocket-Protocol", appToken);
        }
        builder.url(url);

        // stopWebSocket, sedMsgWeb and destroy act only on the socket stored in this field.
        // Calling startPair again cancels the earlier socket and replaces it.
        if (mWebsocket != null) mWebsocket.cancel();
        mWebsocket = httpClient.newWebSocket(builder.build(), new WebSocketListener() {

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                LogUtil.e("接口链接", "WebSocket==========onClosed");
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                LogUtil.e("接口链接", "WebSocket==========onClosing");
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                LogUtil.e("接口链接", "WebSocket==========onFailure");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                LogUtil.e("接口链接", "WebSocket==========onMessage-->" + text);
                // The view receives both the parsed FatePairingInfo and the raw frame text.
                FatePairingInfo fatePairingInfo = GsonUtils.JsonToBean(text, FatePairingInfo.class);
                if (mView != null) ThreadUtils.runOnUiThread(() -> mView.onFatePairMessageCallback(fatePairingInfo, text));
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // Binary frames are only logged and never reach the view.
                LogUtil.e("接口链接", "WebSocket==========onMessage--->bytes");
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                LogUtil.e("接口链接", "WebSocket==========onOpen");
                // The pairing request goes out only after the handshake, on the socket that opened,
                // since the field is assigned only when newWebSocket returns.
                webSocket.send("{\"type\":\"1\",\"remark\":\"缘分配对\"}");
            }
        });
    }

    public void getAccordByNum(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        HttpUtils.get("https://backend.example/yueyuan/appapi/accord/getAccordByNum", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                ResultData mData = FromJsonUtils.fromJson(response, WebBeanInfo.class);
                // Only a 200 reply reaches showWebInfo; other codes and network failures stop
                // after logging.
                if (200 == mData.getCode()) {
                    if (mView != null) ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showWebInfo((WebBeanInfo) mData.getData());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Sends the same pairing request as onOpen on the current socket; OkHttp's send returns false
     * and does nothing if that socket is already closing, closed or failed.
     */
    public void sedMsgWeb() {
        if (mWebsocket != null)
            mWebsocket.send("{\"type\":\"1\",\"remark\":\"缘分配对\"}");
    }

    /**
     * Starts a normal close with status 1000 once queued messages are sent; unlike destroy it
     * keeps the field, so sedMsgWeb still calls send on the closing socket.
     */
    public void stopWebSocket() {
        if (mWebsocket != null)
            mWebsocket.close(1000, "Goodbye, WebSocket!");
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {//清除数据
        // cancel drops the connection at once without a close handshake, and nulling the field
        // turns later sedMsgWeb and stopWebSocket calls into no-ops.
        if (mWebsocket != null) {
            mWebsocket.cancel();
            mWebsocket = null;
        }
    }
}
