/*
 * Wraps the app's user-related backend calls for one view: it sends HTTP requests, parses replies
 * into ResultData or BaseBean, treats code 200 as success, shows a toast with the server message
 * otherwise, and hands results to the view on the UI thread through ThreadUtils.runOnUiThread.
 * Some replies are also persisted: registration writes the token, user id and gender to XYSPUtils
 * and the user to the local DAO, and the stored user id is later read by getUserInfo() and
 * getUserBalance. IM login runs getRongCloudToken into connectIM, and an expired-token error calls
 * getRongCloudToken again. getUserVideoStatus either sends an ended-call IM message or starts the
 * outgoing call screen.
 */
package com.chat.yueyuan.presenters;

import android.content.Context;
import android.text.TextUtils;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusConfig;
import cn.rongcloud.callplus.api.RCCallPlusResultCode;
import cn.xjc_soft.lib_utils.ThreadUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chat.yueyuan.activity.CallPhoneActivity;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.UserInfoController;
import com.chat.yueyuan.entity.AddressInfo;
import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.LoinEntity;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.UploadFileInfo;
import com.chat.yueyuan.entity.UserFreeInfo;
import com.chat.yueyuan.entity.VipInfoModel;
import com.chat.yueyuan.entity.XYUserInfo;
import com.chat.yueyuan.entity.XinYouCallInfo;
import com.chat.yueyuan.im.message.XYCallVideoContent;
import com.chat.yueyuan.im.message.XYCommentContent;
import com.chat.yueyuan.im.message.XYGiftContent;
import com.chat.yueyuan.im.message.XYGoldCoinsTextContent;
import com.chat.yueyuan.im.message.XYMediaMessageContent;
import com.chat.yueyuan.im.message.XYTextContent;
import com.chat.yueyuan.utils.BgmPlayer;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.JsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.entity.LocalMedia;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter side of UserInfoController; its only state is the view reference, and all results
 * leave through that view, static application lists, preferences or the DAO.
 */
public class UserInfoPresenter implements UserInfoController.Presenter {

    /**
     * Set once in the constructor and never cleared; most callbacks check it for null before use
     * because replies arrive after the request method has returned.
     */
    private UserInfoController.View mView;

    public UserInfoPresenter(UserInfoController.View baseView) {
        this.mView = baseView;
    }

    /**
     * Both lifecycle hooks are empty, so destroy does not drop mView and requests still in flight
     * can still call into the view.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {
    }

    /**
     * Uploads the selected media as multipart field "file" together with the given path; on a
     * reply the view always gets exactly one showUploadResult call, null when code is not 200,
     * while the failure callback does nothing, so the view is not told of transport errors.
     */
    public void uploadFiles(List<LocalMedia> select, String path) {
        String url = "https://api.chatapp.example/yueyuan/appapi/uploadfile/upload";
        HttpUtils.upLoadFiles(url, "file", select, path, new HttpUtils.OnResultCallBack() {

            @Override
            public void OnResultCallBack(String string) {
                LogUtil.e("响应结果", "==========" + string);
                UploadFileInfo uploadBean = GsonUtils.JsonToBean(string, UploadFileInfo.class);
                // Logs the number of uploaded results, using 0 when the result list is null so the
                // log line itself cannot throw.
                LogUtil.e("响应结果", "==========" + (null == uploadBean.getResult() ? 0 : uploadBean.getResult().size()));
                if(200 != uploadBean.getCode()) {
                    Toaster.show(uploadBean.getMessage());
                    if (null != mView) {
                        ThreadUtils.runOnUiThread(() ->
                                mView.showUploadResult(null));
                    }
                    return;
                }
                if (null != mView) {
                    ThreadUtils.runOnUiThread(() ->
                            mView.showUploadResult(uploadBean.getResult()));
                }
            }

            @Override
            public void OnFailCallBack(String string) {
            }
        });
    }

    /**
     * Registers or completes the profile; nickname, birthday and address are always sent, while
     * invitation code, openid and phone are added only when non-empty, so the request carries
     * whichever login identity is stored.
     */
    public void updateUserInfo(String username, boolean isMale, String liveAddress, String birthday, String invitationCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("nickname", username);
        params.put("birthday", birthday);
        params.put("liveAddress", liveAddress);
        if (!TextUtils.isEmpty(invitationCode)) {
            params.put("invitationCode", invitationCode);
        }
        if (!TextUtils.isEmpty(XYSPUtils.getString(Common.KEY_APP_USER_OPENID))) {
            params.put("openid", XYSPUtils.getString(Common.KEY_APP_USER_OPENID));
        }
        if (!TextUtils.isEmpty(XYSPUtils.getString(Common.KEY_APP_USER_PHONE))) {
            params.put("phone", XYSPUtils.getString(Common.KEY_APP_USER_PHONE));
        }
        // Gender is sent as a string: isMale true gives "1", false gives "2".
        params.put("sex", isMale ? "1" : "2");
        LogUtil.i("updateUserInfo:", JSONObject.toJSONString(params));
        String url = "https://api.chatapp.example/yueyuan/appapi/user/register";
        HttpUtils.getResult(url, params, new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                // FromJsonUtils returns an untyped ResultData for the given entity class, so the
                // cast to the generic type is unchecked.
                ResultData<LoinEntity> mData = (ResultData<LoinEntity>) FromJsonUtils.fromJson(s, LoinEntity.class);
                LogUtil.e("响应结果码", "==========" + mData.getCode());
                if(200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (null != mView) {
                        ThreadUtils.runOnUiThread(() ->
                                mView.complementCallback(null));
                    }
                    return;
                }
                if (null != mView) {
                    ThreadUtils.runOnUiThread(() -> {
                        // This block runs only when mView is non-null, so with no view attached a
                        // successful registration stores nothing. It drops the stored openid,
                        // saves the token and the user id and gender, caches the returned user,
                        // and keeps the phone that was sent under the phone key.
                        XYSPUtils.delete(Common.KEY_APP_USER_OPENID);
                        XYSPUtils.put(Common.KEY_APP_TOKEN, mData.getData().getToken());
                        // params.get("phone") is the phone put into the request map earlier, or
                        // null when no phone was stored, so the stored phone mirrors what was sent
                        // rather than what the server returned.
                        XYSPUtils.put(Common.KEY_APP_USER_PHONE, params.get("phone"));
                        XYSPUtils.put(Common.KEY_APP_USER_RY_ID, mData.getData().getUserInfo().getId());
                        XYSPUtils.put(Common.KEY_APP_USER_GENDER, mData.getData().getUserInfo().getSex());
                        XYApplication.getDaoInstant().getRyUserInfoDao().insertOrReplaceInTx(mData.getData().getUserInfo());
                        mView.complementCallback(mData.getData());
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException responseException) {
                LogUtil.e("响应结果", "==========" + responseException.toString());
            }
        });
    }

    /**
     * Loads the signed-in user by the id saved under KEY_APP_USER_RY_ID, which registration
     * writes; on code 200 the view gets the user, otherwise null plus a toast.
     */
    public void getUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
        String url = "https://api.chatapp.example/yueyuan/appapi/user/getUserInfo";
        HttpUtils.get(url, params, new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                ResultData<RyUserInfo> mData = (ResultData<RyUserInfo>) FromJsonUtils.fromJson(s, RyUserInfo.class);
                if(200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (null != mView) {
                        ThreadUtils.runOnUiThread(() -> mView.showUserInfo(null));
                    }
                } else if (null != mView) {
                    ThreadUtils.runOnUiThread(() -> mView.showUserInfo(mData.getData()));
                }
                LogUtil.e("响应结果", "==========userResult-->" + s);
                // Caching depends only on the reply carrying data, not on the code or on mView,
                // and it runs on the network callback thread rather than the UI thread.
                if (mData.getData() != null) {
                    //存一遍当前登录用户信息
                    XYApplication.getDaoInstant().getRyUserInfoDao().insertOrReplaceInTx(mData.getData());
                }
            }

            @Override
            protected void onFailure(ResponseException responseException) {
                LogUtil.e("响应结果", "==========" + responseException.toString());
            }
        });
    }

    /**
     * Loads another user's details by id; a non-200 code only adds a toast, and the view is still
     * called with whatever data the reply held, possibly null.
     */
    public void getUserInfo(String toId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", toId);
        String url = "https://api.chatapp.example/yueyuan/appapi/user/getUserDetailByOther";
        HttpUtils.get(url, params, new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                LogUtil.e("响应结果", "==========" + s);
                LogUtil.e("UserCenterUI", "获取用户信息，请求的用户ID：" + toId);
                ResultData<XYUserInfo> mData = (ResultData<XYUserInfo>) FromJsonUtils.fromJson(s, XYUserInfo.class);
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                }
                if (null != mView) {
                    // The conditional yields mData.getData() in both branches, so the view simply
                    // receives the parsed data.
                    ThreadUtils.runOnUiThread(() -> mView.showUserDetails(null==mData.getData() ? null : mData.getData()));
                }
            }

            @Override
            protected void onFailure(ResponseException responseException) {
                LogUtil.e("响应结果", "==========" + responseException.toString());
            }
        });
    }


    /**
     * Fetches the balance without parameters and only persists it into the local balance table;
     * callers read the balance from the DAO afterwards.
     */
    public void getUserBalance() {
        String url = "https://api.chatapp.example/yueyuan/appapi/message/getUserBalance";
        HttpUtils.get(url, new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                LogUtil.e("响应结果", "==========" + s);
                ResultData<BalanceInfo> mData = (ResultData<BalanceInfo>) FromJsonUtils.fromJson(s, BalanceInfo.class);
                if (200 == mData.getCode() && mData.getData() != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        // The table is cleared and then given the one new row, stamped with the
                        // stored user id. It therefore holds at most one balance. This runs only
                        // on code 200 with a balance and does not notify the view.
                        XYApplication.getDaoInstant().getBalanceInfoDao().deleteAll();
                        BalanceInfo data = mData.getData();
                        // The row is tagged with the stored user id before insertion, so lookups
                        // by user id find it.
                        data.setUserId(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                        XYApplication.getDaoInstant().getBalanceInfoDao().insertOrReplace(data);
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException responseException) {
                LogUtil.e("响应结果", "==========" + responseException.toString());
            }
        });
    }

    //获取用户互动费用信息
    public void getUserFee(String userId) {
        // Fetches the interaction fee settings for the given user; like the details call, a
        // non-200 code toasts but the view is still called, possibly with null.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        String url = "https://api.chatapp.example/yueyuan/appapi/user/getUserFee";
        HttpUtils.get(url, params, new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                LogUtil.e("响应结果", "==========" + s);
                ResultData<UserFreeInfo> mData = (ResultData<UserFreeInfo>) FromJsonUtils.fromJson(s, UserFreeInfo.class);
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                }
                if (null != mView) {
                    ThreadUtils.runOnUiThread(() -> mView.showUserFreeInfo(null==mData.getData() ? null : mData.getData()));
                }
            }

            @Override
            protected void onFailure(ResponseException responseException) {
                LogUtil.e("响应结果", "==========" + responseException.toString());
            }
        });

    }

    /**
     * 添加到访客
     */
    public void addVisit(String userId) {
        // Fire-and-forget visit report: the reply is only logged and neither the view nor local
        // storage is touched.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        String url = "https://api.chatapp.example/yueyuan/appapi/user/addVisitorNum";

        HttpUtils.get(url, params, new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                LogUtil.e("响应结果", "==========" + s);
            }

            @Override
            protected void onFailure(ResponseException responseException) {
                LogUtil.e("响应结果", "==========" + responseException.toString());
            }
        });

    }


    /**
     * Requests the IM token; with a view attached, a non-200 code calls showRyToken(null) and
     * success passes the token to connectIM instead of showRyToken, and with mView null nothing
     * further happens, including no connect.
     */
    public void getRongCloudToken() {
        String url = "https://api.chatapp.example/yueyuan/appapi/systemConfig/getRyToken";
        HttpUtils.get(url, new HashMap<>(),new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                ResultData<RYTokenInfo> mData = (ResultData<RYTokenInfo>) FromJsonUtils.fromJson(s, RYTokenInfo.class);
                if (null != mView) {
                    ThreadUtils.runOnUiThread(() -> {
                        if(200 != mData.getCode()) {
                            Toaster.show(mData.getMessage());
                            mView.showRyToken(null);
                            return;
                        }
                        // connectIM is called from inside the UI-thread runnable, so message type
                        // registration and the connect start on the main thread.
                        connectIM(mData.getData().getToken());
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException responseException) {
                LogUtil.e("响应结果", "==========" + responseException.toString());
            }
        });

    }


    //关注用户
    public void followUser(String toUserId, boolean isFollow) {
        // Sends a follow or unfollow request; isFollow true sends type "2", false sends "1".
        HashMap<String, Object> params = new HashMap<>();
        params.put("toUserId", toUserId);
        params.put("type", isFollow ? "2" : "1");
        String url = "https://api.chatapp.example/yueyuan/appapi/message/followUser";
        HttpUtils.get(url, params, new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                LogUtil.e("响应结果", "==========" + s);
                BaseBean mData = GsonUtils.JsonToBean(s, BaseBean.class);
                // On a non-200 code only the toast is shown; showFollwoCallback takes no
                // arguments, so the view must update its own follow state after success.
                if(200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    return;
                }
                if (null != mView) {
                    ThreadUtils.runOnUiThread(() -> mView.showFollwoCallback());
                }
            }

            @Override
            protected void onFailure(ResponseException responseException) {
                LogUtil.e("响应结果", "==========" + responseException.toString());
            }
        });
    }

    /**
     * Parses the bundled city.json on a fresh background thread so the file read and JSON parse
     * stay off the UI thread, then delivers the AddressInfo list on the UI thread; an empty or
     * unreadable file leaves the view uncalled.
     */
    public void getAddress(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String jsonStr = JsonUtils.loadJSONFromAsset(context, "city.json");
                if (!TextUtils.isEmpty(jsonStr)) {
                    List<AddressInfo> addressInfoList = JSON.parseArray(jsonStr, AddressInfo.class);

                    ThreadUtils.runOnUiThread(() -> mView.showAddress(addressInfoList));
                }
            }
        }).start();
    }

    /**
     * Registers the six custom message content classes before connecting so messages of those
     * types can be encoded and decoded, then connects with the given token and 0 as the time limit
     * argument.
     */
    public void connectIM(String token) {
        List<Class<? extends MessageContent>> types = new ArrayList<>();
        types.add(XYTextContent.class);
        types.add(XYGiftContent.class);
        types.add(XYMediaMessageContent.class);
        types.add(XYCallVideoContent.class);
        types.add(XYGoldCoinsTextContent.class);
        types.add(XYCommentContent.class);
        RongIMClient.registerMessageType(types);

        RongIM.connect(token, 0, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                LogUtil.e("响应结果", "==========本地数据库状态###" + databaseOpenStatus);
                RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(databaseOpenStatus);
            }

            @Override
            public void onSuccess(String s) {
                LogUtil.e("响应结果", "==========userId###" + s);
                // Each successful connect initialises the call client with tiny streams disabled,
                // then toasts and notifies the view; the result code is only logged, so a failed
                // init still reports a successful login.
                RCCallPlusResultCode resultCode = RCCallPlusClient.getInstance().init(RCCallPlusConfig.Builder.create()
                        .enableTinyStream(false).build());
                LogUtil.e("进入融云初始化", "进入融云初始化");
                LogUtil.e("响应结果", "==========resultCode:::" + resultCode);
                Toaster.show("登录成功");
                mView.showLoginImCallback();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                LogUtil.e("响应结果", "==========errorCode###" + connectionErrorCode.getValue());
                // An expired token is replaced by a new one, which connects again; a timeout shows
                // a toast. Other error codes are only logged, and the view is not told.
                if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE)) {
                    getRongCloudToken();
                } else if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                    Toaster.show("连接超时");
                }
            }
        });
    }

    /**
     * Refreshes the shared VIP plan list in XYApplication whenever the reply has data, whatever
     * its code; clear followed by addAll keeps the same list object, so code holding that list
     * sees the new entries.
     */
    public void getVipInfo() {
        String url = "https://api.chatapp.example/yueyuan/appapi/uservip/getUserVipInfo";
        HttpUtils.get(url, new HashMap<>(),new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                LogUtil.e("响应结果", "==========vipInfo--->" + s);
                ResultData<VipInfoModel> data = (ResultData<VipInfoModel>) FromJsonUtils.fromJson(s, VipInfoModel.class);
                if (null != data.getData()) {
                    XYApplication.vipTypeModelList.clear();
                    XYApplication.vipTypeModelList.addAll(data.getData().getVipList());
                }
            }

            @Override
            protected void onFailure(ResponseException responseException) {
                LogUtil.e("响应结果", "==========" + responseException.toString());
            }
        });
    }

    /**
     * Checks whether the callee (toUserId) can take a call; any non-200 code is treated as busy,
     * toasts and sends an ended-call message, otherwise audio is routed to a connected Bluetooth
     * headset over SCO or else the speaker, the ring sound starts, and the call screen opens for
     * mUserId with cameraType.
     */
    public void getUserVideoStatus(String toUserId, String mUserId, int cameraType, Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", toUserId);
        String url = "https://api.chatapp.example/yueyuan/appapi/video/getUserVideoStatus";
        HttpUtils.get(url, params, new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                BaseBean mData = GsonUtils.JsonToBean(s, BaseBean.class);
                if(200 != mData.getCode()) {
                    //对面忙线，手动发一条结束通话消息
                    Toaster.show("忙线中 请稍后再试~");
                    // cameraType is turned into a string by concatenation, so 1 becomes "1";
                    // toUserId is the last constructor argument.
                    XinYouCallInfo xinYouCallInfo = new XinYouCallInfo("已结束", cameraType + "", "", toUserId);
                    sendVideoMsg(xinYouCallInfo);
                } else {
                    //转到拨打页面
                    if (BgmPlayer.getInstance(context).isBluetoothHeadsetConnected()) {
                        BgmPlayer.getInstance(XYApplication.getAppApplicationContext()).changeToBluetoothSco();
                    } else {
                        BgmPlayer.getInstance(XYApplication.getAppApplicationContext()).changeToSpeaker();
                    }
                    // Playback starts only after routing is chosen, so the ring sound uses the
                    // selected output from its first frame.
                    BgmPlayer.getInstance(context).playRaw();
                    CallPhoneActivity.start(context, mUserId, 0, cameraType);
                }
            }

            @Override
            protected void onFailure(ResponseException responseException) {
                LogUtil.e("响应结果", "==========" + responseException.toString());

            }
        });

    }

    /**
     * Wraps the call info into a call-video message for a private conversation targeted at
     * callInfo.getCallId(), allows expansion data on it, and sends it with null push content and
     * push data.
     */
    private void sendVideoMsg(XinYouCallInfo callInfo) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;

        XYCallVideoContent xyCallVideoContent = XYCallVideoContent.obtain(callInfo);
        Message xyCallVideoMSg = Message.obtain(callInfo.getCallId(), conversationType, xyCallVideoContent);
        xyCallVideoMSg.setCanIncludeExpansion(true);
        // Every send callback is empty, so neither success nor error of this message reaches the
        // user or the view.
        RongIM.getInstance().sendMessage(xyCallVideoMSg, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onProgress(Message message, int progress) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onCanceled(Message message) {

            }
        });
    }
}
