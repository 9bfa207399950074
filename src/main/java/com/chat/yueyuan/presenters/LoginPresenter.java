/*
 * Runs the login screen's server calls and reports each result to a LoginController.View: password
 * login, SMS-code login, registration, agreement text, SMS-code sending, the IM token,
 * authorization-code login and phone completion. Each request builds a HashMap of parameters,
 * sends it through HttpUtils with a TextCallBack, parses the reply with FromJsonUtils or
 * GsonUtils, and treats only code 200 as success. On success, tokens, phone and gender are saved
 * with XYSPUtils, and the view is called on the UI thread through ThreadUtils. The view reference
 * and a countdown timer are shared by all methods: a successful getVcode starts the timer, while
 * loginBySms and destroy cancel it. getRongCloudToken feeds connectIM, and an expired-token error
 * in connectIM calls getRongCloudToken again.
 */
package com.chat.yueyuan.presenters;

import android.os.CountDownTimer;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusConfig;
import cn.rongcloud.callplus.api.RCCallPlusResultCode;
import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.activity.PerfectPhoneActivity;
import com.chat.yueyuan.base.BaseActivity;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.contants.Constant;
import com.chat.yueyuan.controllers.LoginController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.LoginEntity;
import com.chat.yueyuan.entity.LoinEntity;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.WXLoginInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.im.message.XYCallVideoContent;
import com.chat.yueyuan.im.message.XYCommentContent;
import com.chat.yueyuan.im.message.XYGiftContent;
import com.chat.yueyuan.im.message.XYGoldCoinsTextContent;
import com.chat.yueyuan.im.message.XYMediaMessageContent;
import com.chat.yueyuan.im.message.XYTextContent;
import com.chat.yueyuan.utils.BgmPlayer;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.InitOption;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Presenter half of LoginController. Each public request method returns at once, and its outcome
 * reaches the view only through the callbacks below.
 */
public class LoginPresenter implements LoginController.Presenter {

    /**
     * Set only in the constructor and never cleared in this class. Most callbacks check it for
     * null before posting work to the UI thread.
     */
    private LoginController.View mView;

    public LoginPresenter(LoginController.View mView) {
        this.mView = mView;
        initDatas();
    }

    private void initDatas() {

    }

    /**
     * Null until the first successful getVcode. countDown replaces it on each later successful
     * getVcode, and loginBySms and destroy cancel it.
     */
    CountDownTimer countDownTimer;

    /**
     * 密码登录
     *
     * @param username
     * @param password
     */
    public void login(String username, String password) {
        // The server expects the keys "phone" and "password". The phone value is later saved as
        // the user's phone.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", username);
        map.put("password", password);
        HttpUtils.getResult("https://api.example/yueyuan/appapi/user/phoneLoginByPassword", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                // The reply is parsed into ResultData<LoinEntity>, the same type that register
                // uses, so both report to the view through showLogin.
                ResultData<LoinEntity> mData = FromJsonUtils.fromJson(response, LoinEntity.class);
                LogUtil.e("响应结果码", "==========" + mData.getCode());
                // Any code other than 200 shows the server message as a toast and gives the view a
                // null entity, so the view cannot tell a rejected login from a network failure.
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showLogin(null);
                            }
                        });
                    }
                } else {
                    if (mView != null) {
                        // The token, phone and gender are written inside the UI runnable. When
                        // mView is null nothing is saved, and the successful login is dropped.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // These values are stored before showLogin runs, so the view can
                                // already read the token and gender from XYSPUtils when it is
                                // called.
                                XYSPUtils.put(Common.KEY_APP_TOKEN, mData.getData().getToken());
                                XYSPUtils.put(Common.KEY_APP_USER_PHONE, username);
                                XYSPUtils.put(Common.KEY_APP_USER_GENDER, mData.getData().getUserInfo().getSex());
                                mView.showLogin(mData.getData());
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                // Network failures are logged, and showLogin(null) tells the view the login failed.
                LogUtil.e("响应结果", "==========" + e.toString());
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showLogin(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * 验证码登录
     *
     * @param username
     * @param code
     */
    public void loginBySms(String username, String code) {
        // Stops any running code countdown, so onTick and onFinish no longer update the view once
        // a code has been submitted.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", username);
        // Unlike the password login, the second parameter is named "code". It carries the SMS code
        // the user typed.
        map.put("code", code);
        HttpUtils.getResult("https://api.example/yueyuan/appapi/user/smsLogin", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                // The parse type is LoginEntity, not LoinEntity. It carries isNewUser, which
                // decides below how much is saved.
                ResultData<LoginEntity> mData = FromJsonUtils.fromJson(response, LoginEntity.class);
                // On a non-200 code the server message is toasted and showLoginCallBack(null) is
                // posted.
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showLoginCallBack(null);
                            }
                        });
                    }
                } else {
                    if (mView != null) {
                        // The phone is saved on every 200 reply, for new and existing users alike.
                        // This runs on the callback's thread, before the UI runnable.
                        XYSPUtils.put(Common.KEY_APP_USER_PHONE, username);
                        // Only an existing user (isNewUser == 0) gets the token, the IM user id
                        // and the gender saved, and gets a local profile row. For a new user (for
                        // example isNewUser == 1) only the phone is saved, and the view receives
                        // the entity to decide what comes next.
                        if (mData.getData().getIsNewUser() == 0) {
                            XYSPUtils.put(Common.KEY_APP_TOKEN, mData.getData().getToken());
                            XYSPUtils.put(Common.KEY_APP_USER_RY_ID, mData.getData().getUserInfo().getId());
                            XYSPUtils.put(Common.KEY_APP_USER_GENDER, mData.getData().getUserInfo().getSex());
                            // The DAO session is cleared before the insert. insertOrReplace then
                            // writes the returned user info, replacing any row with the same key.
                            XYApplication.getDaoInstant().clear();
                            XYApplication.getDaoInstant().getRyUserInfoDao().insertOrReplace(mData.getData().getUserInfo());
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showLoginCallBack(mData.getData());
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                // On a network failure the view still gets showLoginCallBack(null), so it can
                // leave its waiting state.
                LogUtil.e("响应结果", "==========" + e.toString());
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showLoginCallBack(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * 按类型获取协议信息
     *
     * @param type
     */
    public void getAccordByNum(int type) {
        // The type number picks which agreement document the server returns. It is sent as a query
        // parameter through HttpUtils.get.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        HttpUtils.get("https://api.example/yueyuan/appapi/accord/getAccordByNum", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                ResultData<WebBeanInfo> mData = FromJsonUtils.fromJson(response, WebBeanInfo.class);
                // Only a 200 reply reaches the view, as showWebInfo. Other codes and network
                // failures give no toast and no callback.
                if (200 == mData.getCode()) {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showWebInfo(mData.getData());
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                // A failure is only logged here, so the view has to cope with never receiving
                // showWebInfo.
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * 注册
     *
     * @param phone
     * @param password
     * @param verifyCode
     * @param invitationQr
     */
    public void register(String phone, String password, String verifyCode, String invitationQr) {
        // Besides the user's phone, password, verification code and invitation value, the request
        // carries fixed avatar, nickname and sex values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("verifyCode", verifyCode);
        map.put("invitationQr", invitationQr);
        map.put("avatar", "https://img1.baidu.com/it/u=3262732418,4135260730&fm=253&fmt=auto&app=138&f=JPEG?w=339&h=500");
        map.put("nickname", "测试001");
        map.put("sex", "1");
        HttpUtils.getResult("https://api.example/yueyuan/appapi/user/register", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                // As in login: a code other than 200 is toasted and reported as showLogin(null);
                // on 200 the token, phone and gender are saved before showLogin.
                LogUtil.e("响应结果--->", "==========" + response);
                ResultData<LoinEntity> mData = FromJsonUtils.fromJson(response, LoinEntity.class);
                // The toast is shown on the callback's thread, while the view update below is
                // posted to the UI thread.
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                }
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (200 == mData.getCode()) {
                                XYSPUtils.put(Common.KEY_APP_TOKEN, mData.getData().getToken());
                                XYSPUtils.put(Common.KEY_APP_USER_PHONE, phone);
                                XYSPUtils.put(Common.KEY_APP_USER_GENDER, mData.getData().getUserInfo().getSex());
                            }
                            // A single expression picks the callback argument: the entity on 200
                            // and null otherwise. For example, a reply with code 500 leads to
                            // showLogin(null) after the toast.
                            mView.showLogin(200 == mData.getCode() ? mData.getData() : null);
                        }
                    });
                }
            }

            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                // A network failure ends the same way as a rejected registration, with
                // showLogin(null).
                LogUtil.e("响应结果", "==========" + e.toString());
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showLogin(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param mobile
     */
    public void getVcode(String mobile) {
        HashMap<String, Object> map = new HashMap<>();
        // This endpoint names its parameter "mobile", while the login endpoints use "phone".
        map.put("mobile", mobile);
        HttpUtils.get("https://api.example/yueyuan/appapi/user/sendLoginSms", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                BaseBean bean = GsonUtils.JsonToBean(response, BaseBean.class);
                // If the reply cannot be parsed into a BaseBean, nothing happens: no toast and no
                // countdown.
                if (bean != null) {
                    // The server message is toasted whether the code is 200 or not. Only 200
                    // starts the countdown.
                    Toaster.show(bean.getMessage());
                    if (200 == bean.getCode()) {
                        // CountDownTimer posts onTick and onFinish through a Handler on the thread
                        // that creates it. Creating it inside this runnable keeps those view calls
                        // on the UI thread.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                countDown();
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * 获取融云token
     */
    public void getRongCloudToken() {
        // No parameters are sent. The server is expected to work out the user from the request
        // itself, for example from a stored app token.
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.example/yueyuan/appapi/systemConfig/getRyToken", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                ResultData<RYTokenInfo> mData = FromJsonUtils.fromJson(response, RYTokenInfo.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On a non-200 code the view gets showRyToken(null). A success never
                            // calls showRyToken; it ends in connectIM, which reports through
                            // showLoginImCallback.
                            if (200 != mData.getCode()) {
                                Toaster.show(mData.getMessage());
                                mView.showRyToken(null);
                            } else {
                                // The token is saved before connecting, so the stored value is
                                // already set whatever the connection result is.
                                XYSPUtils.put(Constant.KEY_USER_RONGYUN_TOKEN, mData.getData().getToken());
                                connectIM(mData.getData().getToken());
                            }
                        }
                    });
                }
            }

            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                // A network failure is only logged, and the view gets no callback.
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * 微信授权登录
     */
    public void weiXinLogin(String code) {
        HashMap<String, Object> map = new HashMap<>();
        // The code is the one-time authorization code, which the server exchanges for a login
        // result.
        map.put("code", code);
        HttpUtils.get("https://api.example/yueyuan/appapi/user/wxLogin", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                ResultData<WXLoginInfo> mData = FromJsonUtils.fromJson(response, WXLoginInfo.class);
                // On a non-200 code the view gets showWeiXinLogin(null). A network failure, by
                // contrast, gives the view no callback at all.
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showWeiXinLogin(null);
                            }
                        });
                    }
                } else {
                    // As in loginBySms, only an existing user (isNewUser == 0) gets the app token
                    // saved. This happens on the callback's thread and whether or not mView is
                    // set.
                    if (mData.getData().getIsNewUser() == 0) {
                        XYSPUtils.put(Common.KEY_APP_TOKEN, mData.getData().getToken());
                    }
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showWeiXinLogin(mData.getData());
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * 接入IM
     *
     * @param token
     */
    public void connectIM(String token) {
        // The custom message classes are registered before connect, so incoming messages of these
        // types can be decoded. They are registered again on each call, including the reconnect
        // after a token refresh.
        ArrayList messageContentList = new ArrayList<>();
        messageContentList.add(XYTextContent.class);
        messageContentList.add(XYGiftContent.class);
        messageContentList.add(XYMediaMessageContent.class);
        messageContentList.add(XYCallVideoContent.class);
        messageContentList.add(XYGoldCoinsTextContent.class);
        messageContentList.add(XYCommentContent.class);
        RongIMClient.registerMessageType(messageContentList);
        LogUtil.e("响应结果", "==========登录融云");
        // The second argument is the connection time limit passed to the SDK. Its results come
        // back through the three callbacks below.
        RongIM.connect(token, 0, new RongIMClient.ConnectCallback() {

            /**
             * 连接成功，输出当前登录的 userId。
             * @param userId
             */
            @Override
            public void onSuccess(String userId) {
                // This option object is built here but not passed to any call.
                InitOption initOption = new InitOption.Builder()
                        .build();

                LogUtil.e("响应结果", "==========userId###" + userId);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The call client is initialized on the UI thread with the small video
                        // stream turned off. The result code is only logged, so a failed init does
                        // not stop the login flow.
                        RCCallPlusResultCode resultCode =
                                RCCallPlusClient.getInstance()
                                        .init(RCCallPlusConfig.Builder.create().enableTinyStream(false).build());
                        LogUtil.e("进入融云初始化", "进入融云初始化");
                        LogUtil.e("响应结果", "==========resultCode###" + resultCode.getReason());
                    }
                });
                // Audio output is switched to the speaker once the connection succeeds, before the
                // success toast.
                BgmPlayer.getInstance(XYApplication.getAppApplicationContext()).changeToSpeaker();
                Toaster.show("登录成功");

                // showLoginImCallback is the only success signal for the whole token-and-connect
                // chain started by getRongCloudToken.
                mView.showLoginImCallback();
            }

            /**
             * 当连接失败时调用
             * @param errorCode 返回的错误码
             */
            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                LogUtil.e("响应结果", "==========errorCode###" + errorCode.getValue());
                // An expired token is replaced by a new one, which connects again; a timeout shows
                // a toast. Every other code is only logged, and the view gets no callback on it.
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE)) {
                    // getRongCloudToken fetches and saves a new token, then calls connectIM again,
                    // which registers the message types once more and reconnects.
                    getRongCloudToken();
                } else if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                    Toaster.show("连接超时");
                }
            }

            /**
             * 连接融云数据库存在才会回调
             * @param status 数据库状态
             */
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
                // The database status is only logged. The success branch below takes no action.
                LogUtil.e("响应结果", "==========本地数据库状态###" + status);
                if (RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(status)) {

                }
            }
        });
    }

    /**
     * 开启倒计时
     */
    private void countDown() {
        // 第一步：创建一个CountDownTimer对象
        countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mView != null) {
                    // Integer division drops the fraction. For example, millisUntilFinished =
                    // 59,987 is shown as 59 and 998 is shown as 0, so the view gets whole seconds
                    // counting down.
                    mView.showCountDown(millisUntilFinished / 1000);
                }
            }

            @Override
            public void onFinish() {
                if (mView != null) {
                    // At the end of the 60 seconds the view can re-enable the send-code button.
                    mView.showCountDownFinish();
                }
            }
        };
        // 第二步：开启倒计时
        countDownTimer.start();
    }

    /**
     * 完善手机号
     *
     * @param phone
     * @param extra
     * @param smsCode
     */
    public void perfectPhone(String phone, String extra, String smsCode) {
        // Only the phone and the SMS code are sent. The map is String to String because it goes
        // through HttpUtils.post.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("smsCode", smsCode);
        HttpUtils.post("https://api.example/yueyuan/appapi/user/phonePrefect", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果--->", "==========" + response);
                BaseBean baseBean = GsonUtils.JsonToBean(response, BaseBean.class);
                if (null != mView) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // All outcomes (null reply, non-200 code and 200) dismiss the progress
                            // dialog when the view is a BaseActivity. Only 200 also saves the
                            // phone and moves on.
                            if (baseBean != null) {
                                Toaster.show(baseBean.getMessage());
                                if (200 == baseBean.getCode()) {
                                    // The completed phone number replaces the stored user phone
                                    // before the next screen opens.
                                    XYSPUtils.put(Common.KEY_APP_USER_PHONE, phone);
                                    if (mView instanceof BaseActivity) {
                                        ((BaseActivity) mView).dismissProgressDialog();
                                    }

                                    // The next screen opens only when the view is a
                                    // PerfectPhoneActivity. Any other view only has its dialog
                                    // dismissed.
                                    if (mView instanceof PerfectPhoneActivity) {
                                        ((PerfectPhoneActivity) mView).navigateToComplementUserInfo();
                                    }

                                } else {
                                    if (mView instanceof BaseActivity) {
                                        ((BaseActivity) mView).dismissProgressDialog();
                                    }
                                }
                            } else {
                                if (mView instanceof BaseActivity) {
                                    ((BaseActivity) mView).dismissProgressDialog();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                // On a network failure no toast is shown. The progress dialog is still dismissed,
                // so the screen does not stay blocked.
                LogUtil.e("响应结果", "==========" + e.toString());
                if (null != mView) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mView instanceof BaseActivity) {
                                ((BaseActivity) mView).dismissProgressDialog();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Cancelling here stops onTick and onFinish from calling a view that is being torn down.
        // It does nothing if no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onCreate() {

    }
}
