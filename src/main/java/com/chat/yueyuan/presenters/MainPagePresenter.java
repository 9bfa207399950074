/*
 * Obtains a RongCloud token from the app server, registers the app's six custom message types and
 * connects the RongIM client with that token, then initialises the CallPlus calling client once
 * the connection succeeds. getRYToken and connectIM call each other: a successful token response
 * goes straight to connectIM, and an expired-token error from the connection fetches a new token.
 * The class also refreshes the locally cached balance record and reports a share-user binding to
 * the server. Server responses arrive in HTTP callbacks and move to the UI thread through
 * ThreadUtils before the toast, the view, the DAO or the calling client are touched.
 */
package com.chat.yueyuan.presenters;

import android.text.TextUtils;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusConfig;
import cn.rongcloud.callplus.api.RCCallPlusResultCode;
import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.MainPageController;
import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.im.message.XYCallVideoContent;
import com.chat.yueyuan.im.message.XYCommentContent;
import com.chat.yueyuan.im.message.XYGiftContent;
import com.chat.yueyuan.im.message.XYGoldCoinsTextContent;
import com.chat.yueyuan.im.message.XYMediaMessageContent;
import com.chat.yueyuan.im.message.XYTextContent;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPagePresenter  implements MainPageController.Presenter {

    /**
     * Page view set once in the constructor; in this class it is only told about a failed token
     * request, through showRyToken(null).
     */
    private MainPageController.View mView;

    public MainPagePresenter( MainPageController.View mView) {
        this.mView = mView;
    }

    /**
     * Requests a token with no parameters. On code 200 the token goes to connectIM instead of to
     * the view; any other code shows the server's message and hands null to the view. HTTP
     * failures are only logged.
     */
    public void getRYToken() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.example/yueyuan/appapi/systemConfig/getRyToken", map, new TextCallBack() {
            @Override
            protected void onSuccess(final String response) {
                LogUtil.e("响应结果", "==========" + response);
                final ResultData mData = FromJsonUtils.fromJson(response, RYTokenInfo.class);
                // A null parse result ends the callback here, so the view hears nothing in that
                // case.
                if (null == mData) return;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (200 != mData.getCode()) {
                            Toaster.show(mData.getMessage());
                            mView.showRyToken(null);
                        } else {
                            // The data was parsed as RYTokenInfo, so it is cast back to that type,
                            // and connectIM then runs on the UI thread.
                            connectIM(((RYTokenInfo)mData.getData()).getToken());
                        }
                    }
                });
            }

            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * 连接IM聊天
     * @param token
     */
    public void connectIM(String token) {
        //注册自定义消息
        List<Class<? extends MessageContent>> list = new ArrayList<>();
        list.add(XYTextContent.class);
        list.add(XYGiftContent.class);
        list.add(XYMediaMessageContent.class);
        list.add(XYCallVideoContent.class);
        list.add(XYGoldCoinsTextContent.class);
        list.add(XYCommentContent.class);
        // The types are registered before connect is called, so the SDK already knows them when
        // the connection starts delivering messages.
        RongIMClient.registerMessageType(list);
        /**
         * 建立与服务器的连接
         */
        RongIM.connect(token, 0, new RongIMClient.ConnectCallback() {
            /**
             * 连接失败
             */
            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                LogUtil.e("响应结果", "==========errorCode###" + errorCode.getValue());
                // An expired token is replaced by a new one, which connects again; a timeout shows
                // a toast. Every other error code is only logged.
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE)) {
                    // On a 200 response getRYToken calls connectIM again with the new token, which
                    // repeats the registration and the connect.
                    getRYToken();
                } else if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                    Toaster.show("连接超时");
                }
            }

            /**
             * 连接融云成功
             * @param userId 当前用户 id
             */
            @Override
            public void onSuccess(String userId) {
                LogUtil.e("响应结果", "==========userId###" + userId);
                // CallPlus is initialised only after the IM connection succeeds, and on the UI
                // thread; tiny stream is turned off and the result code is only logged.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RCCallPlusResultCode resultCode = RCCallPlusClient.getInstance().init(RCCallPlusConfig.Builder.create().enableTinyStream(false).build());
                        LogUtil.e("进入融云初始化", "进入融云初始化");
                        LogUtil.e("响应结果", "==========resultCode###" + resultCode.getReason());
                    }
                });
            }

            /**
             * 本地数据库打开结果
             */
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                LogUtil.e("响应结果", "==========本地数据库状态###" + code);
                RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(code);
            }
        });
    }

    /**
     * Stores the balance without telling the view. It acts only when parsing gives a result, the
     * code is 200 and data is present; otherwise it only logs.
     */
    public void getUserBalance() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.example/yueyuan/appapi/message/getUserBalance", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final ResultData mData = FromJsonUtils.fromJson(response, BalanceInfo.class);
                if (null != mData && 200 == mData.getCode() && mData.getData() != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing the table before inserting leaves this record as the only
                            // cached balance, whatever user id older rows carried.
                            XYApplication.getDaoInstant().getBalanceInfoDao().deleteAll();
                            BalanceInfo info = (BalanceInfo)mData.getData();
                            // The record is tagged with the RongCloud user id read through
                            // XYSPUtils under Common.KEY_APP_USER_RY_ID.
                            info.setUserId(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                            XYApplication.getDaoInstant().getBalanceInfoDao().insertOrReplace(info);
                        }
                    });
                }
            }
            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * 绑定用户上下级关系
     */
    public void downloadBinding(String shareUserId) {
        // TextUtils.isEmpty is true for both null and "", so neither sends a request.
        if (TextUtils.isEmpty(shareUserId)) {
            LogUtil.i("downloadBinding", "参数不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The share user id goes to the server under the key "param".
        params.put("param", shareUserId);
        HttpUtils.get("https://api.example/yueyuan/appapi/team/appDownlowBinding", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                // The binding result is only logged; it is not parsed or shown.
                LogUtil.e("响应结果", "==========" + response);
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Both lifecycle hooks are empty, so nothing is set up or released around the requests started
     * above.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void destroy() {
    }

}
