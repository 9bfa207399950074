/*
 * Presenter for the discover screen, where each public method sends one request through HttpUtils
 * and hands the parsed result to the view. Most methods build a parameter map and parse the body
 * into a ResultData (or BaseBean/ResultData1). They check for code 200, then post a call on the
 * single stored view through a runOnUiThread helper, after a null check on mView. getRYToken and
 * connectIM form a pair: a fetched token is used to connect to RongIM, and an expired-token error
 * from the connection calls getRYToken again. downLoadFile works apart from the view, broadcasting
 * progress on EventBus and opening the APK file once it is saved.
 */
package com.chat.yueyuan.presenters;

import android.text.TextUtils;
import android.widget.Toast;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusConfig;
import cn.rongcloud.callplus.api.RCCallPlusResultCode;
import cn.xjc_soft.lib_utils.ThreadUtils;
import cn.xjc_soft.lib_utils.ViewUtils;

import com.alibaba.fastjson.JSONArray;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.contants.Constant;
import com.chat.yueyuan.controllers.DiscoverController;
import com.chat.yueyuan.entity.AppVersionInfo;
import com.chat.yueyuan.entity.BannerInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.FilterBean;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.RecommendEntity;
import com.chat.yueyuan.entity.RecommendationBean;
import com.chat.yueyuan.entity.TodayFateEntity;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.entity.WeiChatPayInfo;
import com.chat.yueyuan.entity.XYUserInfo;
import com.chat.yueyuan.entity.event.DownLoadProgressEvent;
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
import com.chat.yueyuan.utils.ResultData1;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.google.gson.Gson;
import com.hjq.toast.Toaster;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Response callbacks reach the view only through ThreadUtils.runOnUiThread or
 * ViewUtils.runOnUiThread, so view methods run on the UI thread while parsing and toasts happen in
 * the callback's own thread.
 */
public class DiscoverPresenter implements DiscoverController.Presenter {

    /**
     * Set only in the constructor and never reassigned here; callbacks test it for null before
     * posting, and the Runnable then reads the field again when it runs.
     */
    private DiscoverController.View mView;


    /**
     * Fetches the RongCloud token with no parameters and feeds it to connectIM; connectIM's
     * onError also calls this on token expiry, so the two methods can alternate until a usable
     * token connects.
     */
    public void getRYToken() {
        final HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.app.example/yueyuan/appapi/systemConfig/getRyToken", map, new TextCallBack() {
            @Override
            protected void onSuccess(String body) {
                LogUtil.e("响应结果", "==========" + body);
                final ResultData mData = FromJsonUtils.fromJson(body, RYTokenInfo.class);
                // Only this parse result is null-checked; when it is null nothing happens, not
                // even a toast.
                if (mData != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-200 code shows the server message and wipes everything
                            // XYSPUtils keeps for the application context, instead of attempting
                            // to connect.
                            if (200 != mData.getCode()) {
                                Toaster.show(mData.getMessage());
                                XYSPUtils.clear(XYApplication.getAppApplicationContext());
                            } else {
                                // The payload is cast to RYTokenInfo and only its token string is
                                // passed on.
                                connectIM(((RYTokenInfo) mData.getData()).getToken());
                            }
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
     * Loads another user's profile by userId and passes it to showUserDetails.
     */
    public void getUserInfo(String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        HttpUtils.get("https://api.app.example/yueyuan/appapi/user/getUserDetailByOther", map, new TextCallBack() {
            @Override
            protected void onSuccess(String body) {
                LogUtil.e("响应结果", "==========他人信息：" + body);
                final ResultData mData = FromJsonUtils.fromJson(body, XYUserInfo.class);
                // A non-200 code only shows a toast and does not return, so the view is still
                // called below, with whatever data was parsed or null.
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                }
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view receives null when the response had no data, so
                            // showUserDetails must accept null.
                            mView.showUserDetails(null == mData.getData() ? null : (XYUserInfo) mData.getData());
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
     * 获取首页推荐人数
     */
    public void getRecommendList() {
        // Sends no parameters; on a non-200 code it shows the message and returns without calling
        // the view, so showRecomPop is only reached for successful responses.
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.app.example/yueyuan/appapi/index/todaySRecommendation", map, new TextCallBack() {
            @Override
            protected void onSuccess(String body) {
                LogUtil.e("响应结果", "==========他人信息：" + body);
                final ResultData mData = FromJsonUtils.fromJson(body, RecommendationBean.class);
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    return;
                }
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The payload is passed as a raw List of whatever the parser built for
                            // RecommendationBean, or null when absent.
                            mView.showRecomPop(null == mData.getData() ? null : (List) mData.getData());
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
     * Sends the chosen user ids as toUserList through getResult and parses the reply with a plain
     * Gson into ResultData1, not through FromJsonUtils.
     */
    public void getOneKeyAccost(List<String> list) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("toUserList", list);
        HttpUtils.getResult("https://api.app.example/yueyuan/appapi/index/todaySREOneClickAccost", map, new TextCallBack() {
            @Override
            protected void onSuccess(String body) {
                LogUtil.e("响应结果", "==========他人信息：" + body);
                final ResultData1 mData = new Gson().
                        fromJson(body, ResultData1.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 500 opens the follow-up popup through showRecomPop1, and code
                            // 200 shows the server message as a short Android Toast using the
                            // view's context; any other code does nothing.
                            if (mData.getCode() == 500) {
                                mView.showRecomPop1();
                            } else if (mData.getCode() == 200) {
                                Toast.makeText(mView.context(), mData.getMessage(), Toast.LENGTH_SHORT).show();
                            }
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
     * Registers the app's custom message classes and then connects with the given token; the
     * registration comes first so the client can decode these content types once messages arrive.
     */
    public void connectIM(String token) {
        final List<Class<? extends MessageContent>> messageContents = new ArrayList<>();
        messageContents.add(XYTextContent.class);
        messageContents.add(XYGiftContent.class);
        messageContents.add(XYMediaMessageContent.class);
        messageContents.add(XYCallVideoContent.class);
        messageContents.add(XYCommentContent.class);
        messageContents.add(XYGoldCoinsTextContent.class);
        RongIMClient.registerMessageType(messageContents);
        // The ConnectCallback covers three outcomes: database open, successful login and
        // connection error.
        RongIM.connect(token, 0, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                LogUtil.e("响应结果", "==========本地数据库状态###" + databaseOpenStatus);
                if (RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(databaseOpenStatus)) {
                }
            }

            // On login, the CallPlus client is initialized on the UI thread with tiny streams
            // disabled, and only the reason of the result code is logged; a failed init is not
            // acted on.
            @Override
            public void onSuccess(String userId) {
                LogUtil.e("响应结果", "==========userId###" + userId);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RCCallPlusConfig config = RCCallPlusConfig.Builder.create()
                                .enableTinyStream(false)
                                .build();
                        RCCallPlusResultCode resultCode = RCCallPlusClient.getInstance().init(config);
                        LogUtil.e("进入融云初始化","进入融云初始化");
                        LogUtil.e("响应结果", "==========resultCode###" + resultCode.getReason());
                    }
                });
                // This runs outside the Runnable, in the callback's own thread, switching audio
                // output to the speaker right after login.
                BgmPlayer.getInstance(XYApplication.getAppApplicationContext()).changeToSpeaker();

            }

            // An expired token triggers getRYToken, which fetches a new one and calls connectIM
            // again; a timeout only shows a toast, and every other code is just logged.
            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                LogUtil.e("响应结果", "==========errorCode###" + errorCode.getValue());
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE)) {
                    getRYToken();
                } else if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                    Toaster.show("连接超时");
                }
            }
        });
    }

    /**
     * Requests the agreement text of the given type; a non-200 code returns silently, and
     * otherwise the WebBeanInfo is shown.
     */
    public void getAccordByNum(int typeIndex) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", typeIndex);
        HttpUtils.get("https://api.app.example/yueyuan/appapi/accord/getAccordByNum", map, new TextCallBack() {
            @Override
            protected void onSuccess(String body) {
                LogUtil.e("响应结果", "==========" + body);
                final ResultData mData = FromJsonUtils.fromJson(body, WebBeanInfo.class);
                if (200 != mData.getCode()) {
                    return;
                }

                if (null != mView) {
                    ThreadUtils.runOnUiThread(new Runnable() {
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
     * Fetches payment parameters, parsed as RYTokenInfo; on a non-200 code the view still receives
     * null after the toast, so showPayParm must handle null.
     */
    public void getPayParm() {
        final HashMap<String, Object> map = new HashMap<>();
        HttpUtils.getResult("https://api.app.example/yueyuan/appapi/pay/getPayUrl", map, new TextCallBack() {
            @Override
            protected void onSuccess(String body) {
                LogUtil.e("响应结果", "==========" + body);
                final ResultData mData = FromJsonUtils.fromJson(body, RYTokenInfo.class);

                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showPayParm(null);
                            }
                        });
                    }
                } else {
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showPayParm((RYTokenInfo) mData.getData());
                            }
                        });
                    }
                }

            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Same flow as getPayParm but for the WeChat payment endpoint, parsing WeiChatPayInfo and
     * calling showAXPayParm with null on a non-200 code.
     */
    public void getWXPayParam() {
        final HashMap<String, Object> map = new HashMap<>();
        HttpUtils.getResult("https://api.app.example/yueyuan/appapi/pay/getWxPayUrl", map, new TextCallBack() {
            @Override
            protected void onSuccess(String body) {
                LogUtil.e("响应结果", "==========" + body);
                final ResultData mData = FromJsonUtils.fromJson(body, WeiChatPayInfo.class);

                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showAXPayParm(null);
                            }
                        });
                    }
                } else {
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showAXPayParm((WeiChatPayInfo) mData.getData());
                            }
                        });
                    }
                }

            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * 获取首页推荐
     */
    public void getRecommend(int pageNo, int pageTypeIndex, FilterBean filterBean, boolean needRequestType) {
        // Builds one page request for the home list; the page size is fixed at 20, so pageNo
        // selects consecutive blocks of 20 records.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", 20);
        // The server page type is one-based: tab index 0 sends pageType 1, and index 1 sends
        // pageType 2.
        map.put("pageType", pageTypeIndex + 1);
        // Only tab index 1 (pageType 2) attaches position, taken as strings saved under the
        // latitude and longitude keys in XYSPUtils, not from updateLocation's arguments.
        if (1 == pageTypeIndex) {
            map.put("latitude", XYSPUtils.getString(Constant.KEY_USER_LATITUDE));
            map.put("longitude", XYSPUtils.getString(Constant.KEY_USER_LONGITUDE));
        }
        // A null filter adds nothing, and each filter field is sent only when non-empty; for
        // example, a filter with only startAge "18" adds begin_age=18 alone.
        if (null != filterBean) {
            if (!TextUtils.isEmpty(filterBean.getKey()))
                map.put("keyword", filterBean.getKey());
            if (!TextUtils.isEmpty(filterBean.getStartAge()))
                map.put("begin_age", filterBean.getStartAge());
            if (!TextUtils.isEmpty(filterBean.getEndAge()))
                map.put("end_age", filterBean.getEndAge());
            if (!TextUtils.isEmpty(filterBean.getEndAge()))
                map.put("end_age", filterBean.getEndAge());
        }
        // requestType is added as 1 only when asked for and is left out entirely otherwise.
        if (needRequestType)
            map.put("requestType", 1);
        HttpUtils.getResult("https://api.app.example/yueyuan/appapi/index/getIndexData", map, new TextCallBack() {
            @Override
            protected void onSuccess(String body) {
                LogUtil.e("响应结果", "==========" + body);
                final ResultData mData = FromJsonUtils.fromJson(body, RecommendEntity.class);

                // On a non-200 code the view is given null after the toast, so a listener that
                // pages or stops a refresh still gets a call.
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showRecommend(null);
                            }
                        });
                    }
                } else {
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the records list of the RecommendEntity page is passed on,
                                // or null when the response had no data.
                                mView.showRecommend(null == mData.getData() ? null : ((RecommendEntity) mData.getData()).getRecords());
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * 获取首页推荐
     */
    public void getRecommend(int pageNo, int pageTypeIndex) {
        // Same request and result handling as the filtered overload, but with no keyword, age,
        // position or requestType, even when pageTypeIndex is 1.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", 20);
        map.put("pageType", pageTypeIndex + 1);

        HttpUtils.getResult("https://api.app.example/yueyuan/appapi/index/getIndexData", map, new TextCallBack() {
            @Override
            protected void onSuccess(String body) {
                LogUtil.e("响应结果", "==========" + body);
                final ResultData mData = FromJsonUtils.fromJson(body, RecommendEntity.class);

                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showRecommend(null);
                            }
                        });
                    }
                } else {
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showRecommend(null == mData.getData() ? null : ((RecommendEntity) mData.getData()).getRecords());
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Loads the banner list; a non-200 code toasts and passes null, and success passes the payload
     * as a raw List.
     */
    public void getBanners() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.app.example/yueyuan/appapi/banner/getBannerList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String body) {
                LogUtil.e("响应结果", "==========banner-->" + body);
                final ResultData mData = FromJsonUtils.fromJson(body, BannerInfo.class);
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showBanners(null);
                            }
                        });
                    }
                } else {
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showBanners((List) mData.getData());
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Greets one user by id; the reply is read only as a BaseBean code, where 200 calls
     * showAccostToUserSuccess and anything else shows the server message.
     */
    public void accostToUser(String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("toUserId", userId);
        HttpUtils.get("https://api.app.example/yueyuan/appapi/index/accostUser", map, new TextCallBack() {
            @Override
            protected void onSuccess(String body) {
                LogUtil.e("响应结果", "==========" + body);
                BaseBean bean = GsonUtils.JsonToBean(body, BaseBean.class);
                if (200 != bean.getCode()) {
                    Toaster.show(bean.getMessage());
                } else {
                    if (null != mView) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showAccostToUserSuccess();
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Sends coordinates as doubles; the reply is only logged and nothing is stored, so
     * getRecommend keeps reading the values saved in XYSPUtils.
     */
    public void updateLocation(double lat, double lng) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("latitude", lat);
        map.put("longitude", lng);
        HttpUtils.getResult("https://api.app.example/yueyuan/appapi/index/submitLocation", map, new TextCallBack() {
            @Override
            protected void onSuccess(String body) {
                LogUtil.e("响应结果", "位置结果==========" + body);
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Fetches the daily suggested user; only code 200 reaches showTodayFate, and other codes are
     * dropped without a toast.
     */
    public void getTodayFate() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.app.example/yueyuan/appapi/index/getTodayUser", map, new TextCallBack() {
            @Override
            protected void onSuccess(String body) {
                LogUtil.e("响应结果", "位置结果==========" + body);
                final ResultData mData = FromJsonUtils.fromJson(body, TodayFateEntity.class);
                if (200 == mData.getCode()) {
                    if (null != mView) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showTodayFate((TodayFateEntity) mData.getData());
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void destroy() {

    }

    /**
     * Only stores the view; initDatas does nothing, so the presenter holds no other state and
     * needs no setup before its request methods are called.
     */
    public DiscoverPresenter(DiscoverController.View mView) {
        this.mView = mView;
        initDatas();
    }

    private void initDatas() {
    }

    /**
     * Queries the latest version for appType 1 and passes the parsed data to showAppVersion
     * whatever the response code, so the view may receive null; failures are ignored silently.
     */
    public void getNewVersions() {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("appType", 1);
        HttpUtils.get("https://api.app.example/yueyuan/appapi/appversion/getVersion", map, new TextCallBack() {
            @Override
            protected void onSuccess(String body) {
                LogUtil.e("响应结果", "==========" + body);
                final ResultData mData = FromJsonUtils.fromJson(body, AppVersionInfo.class);

                if (mView != null) {
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showAppVersion((AppVersionInfo) mData.getData());
                        }
                    });
                }

            }

            @Override
            protected void onFailure(ResponseException e) {

            }
        });
    }


    /**
     * Sends a text template id, a voice template id and the target ids as a JSON array; only code
     * 200 notifies the view, and other codes and failures are silent.
     */
    public void putClickAccost(String voiceId, String textId, JSONArray destUserIds) {//无脑一键搭讪
        HashMap<String, Object> map = new HashMap<>();
        map.put("textTempId", textId);
        map.put("toUserList", destUserIds);
        map.put("voiceTempId", voiceId);

        HttpUtils.getResult("https://api.app.example/yueyuan/appapi/index/oneClickAccost", map, new TextCallBack() {
            @Override
            protected void onSuccess(String body) {
                LogUtil.e("响应结果", "==========" + body);
                BaseBean bean = GsonUtils.JsonToBean(body, BaseBean.class);
                if (200 == bean.getCode()) {
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showOneClickAccostCallback();
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {

            }
        });
    }

    /**
     * Downloads the file to the given path, and on success opens it through AppHelper.openApkFile;
     * a failure is only logged, so the view hears nothing.
     */
    public void downLoadFile(String downloadUrl, String saveAilPath) {

        HttpUtils.doDownLoadApkFile(downloadUrl, saveAilPath, new HttpUtils.DownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                LogUtil.e("文件结果", "onDownloadSuccess  path" + path);
                AppHelper.openApkFile(new File(path));
            }

            @Override
            public void onDownloading(int progress) {
                // Each progress value is broadcast as a DownLoadProgressEvent on the default
                // EventBus, so any registered subscriber can update a progress display without
                // holding this presenter.
                EventBus.getDefault().post(new DownLoadProgressEvent(progress));
                LogUtil.e("文件结果", "onDownloading  " + progress);
            }

            @Override
            public void onDownloadFailed() {
                LogUtil.e("文件结果", "onDownloadFailed  ");
            }
        });
    }
}
