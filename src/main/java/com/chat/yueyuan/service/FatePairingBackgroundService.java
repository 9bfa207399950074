/*
 * A started service that waits over a WebSocket for a pairing match. Each start opens a socket to
 * a URL ending in the stored user id and sends a pairing request once it opens. A text message of
 * type "1" with a user id hides the pairing float window. If audio and camera permission are
 * granted, it also posts the match, opens CallPhoneActivity and stops the service. The service
 * also stops on a FateSessionEvent or a failure of the current socket, and onDestroy cancels the
 * socket.
 */
package com.chat.yueyuan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.chat.yueyuan.activity.CallPhoneActivity;
import com.chat.yueyuan.entity.FatePairingInfo;
import com.chat.yueyuan.entity.event.FatePairEvent;
import com.chat.yueyuan.entity.event.FatePairingEvent;
import com.chat.yueyuan.entity.event.FateSessionEvent;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.yhao.floatwindow.FloatWindow;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述： 缘分配对服务，通过 WebSocket 等待配对结果
 */
public class FatePairingBackgroundService extends Service {

    private static final String TAG = "BackgroundService";


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedCall(FateSessionEvent event) {
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e(TAG, "Service onCreate");
        EventBus.getDefault().register(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.e(TAG, "Service onStartCommand");
        // Each start cancels any socket still held and opens a new one. onDestroy cancels the
        // socket still held.
        startPair();
        return START_NOT_STICKY;
    }

    /**
     * The socket in use; startPair replaces it, and onFailure compares against it to tell the
     * current socket from a replaced one.
     */
    WebSocket mWebsocket;

    public void startPair() {

        String userId = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
        LogUtil.e("接口链接", "WebSocket==========userId-->" + userId);
        String url = "wss://pairing.example/websocket/" + userId;
        String token = XYSPUtils.getString(Common.KEY_APP_TOKEN);

        OkHttpClient client = HttpUtils.getClient();
        Request.Builder builder = new Request.Builder();
        // The token travels in the Sec-WebSocket-Protocol header, and only when it is non-empty.
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Sec-WebSocket-Protocol", token);
        }
        builder.url(url);
        // The old socket is cancelled and the field cleared before the new one is built, so a
        // failure the old socket reports afterwards no longer equals mWebsocket.
        if (mWebsocket != null) {
            mWebsocket.cancel();
            mWebsocket = null;
        }
        //创建WebSocket
        mWebsocket = client.newWebSocket(builder.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                LogUtil.e("接口链接", "WebSocket==========onOpen");
                // Sends on the socket that opened, since mWebsocket is assigned only when
                // newWebSocket returns.
                webSocket.send("{\"type\":\"1\",\"remark\":\"缘分配对\"}");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                LogUtil.e("接口链接", "WebSocket==========onMessage-->" + text);
                // Text that does not map to a bean with type "1" and a non-empty userId is
                // ignored, and the socket keeps waiting. For example, {"type":"2"} changes
                // nothing.
                FatePairingInfo base = GsonUtils.JsonToBean(text, FatePairingInfo.class);
                if (base != null && TextUtils.equals("1", base.getType()) && !TextUtils.isEmpty(base.getUserId())) {
                    //收到WebSocket消息后，跳转到语音、视频页面
                    EventBus.getDefault().post(new FatePairEvent(false));
                    if (FloatWindow.get("fatePairing") != null) {
                        FloatWindow.get("fatePairing").hide();

                    }
                    // A service cannot ask for the call permissions, only check them. Without
                    // both nothing happens, and the service and socket stay up.
                    if (XXPermissions.isGranted(FatePairingBackgroundService.this, Permission.RECORD_AUDIO, Permission.CAMERA)) {
                        // The flag is cleared and the match posted as sticky before
                        // CallPhoneActivity starts, so the new screen can read the FatePairingInfo
                        // after it registers. stopSelf then cancels the socket through onDestroy.
                        XYSPUtils.put("KEY_USER_FATE_PAIRING",false);//启动后修改缘分配对标识
                        EventBus.getDefault().postSticky(new FatePairingEvent(base));
                        CallPhoneActivity.start(FatePairingBackgroundService.this, base.getUserId(), 0, 1, "{\"type\":\"1\",\"remark\":\"缘分配对\"}");
                        stopSelf();
                    }

                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                LogUtil.e("接口链接", "WebSocket==========onMessage--->bytes");
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                // There is no reconnect. A failure of the current socket ends pairing and stops
                // the service.
                LogUtil.e("接口链接", "WebSocket==========onFailure");
                // Failures of a socket already replaced by a later startPair, or cleared in
                // onDestroy, don't match the field and are ignored.
                if (webSocket == mWebsocket) {
                    EventBus.getDefault().post(new FatePairEvent(false));
                    stopSelf();
                }
            }

            // A close from the server is only logged; unlike onFailure it neither posts
            // FatePairEvent nor stops the service.
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                LogUtil.e("接口链接", "WebSocket==========onClosing");
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                LogUtil.e("接口链接", "WebSocket==========onClosed");
            }
        });
    }

    //向WebSocket发消息
    public void sedMsgWeb() {
        // Sends the same pairing request again on the current socket; with no socket, before
        // startPair or after onDestroy, nothing is sent.
        if (mWebsocket != null) {
            String msg = "{\"type\":\"1\",\"remark\":\"缘分配对\"}";
            mWebsocket.send(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the field after cancel means any failure the cancelled socket still reports
        // fails the check in onFailure and posts nothing.
        if (mWebsocket != null) {
            mWebsocket.cancel();
            mWebsocket = null;
        }
    }


}
