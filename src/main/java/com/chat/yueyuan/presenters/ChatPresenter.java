/*
 * Presenter for the chat screen that turns each view request into one backend HTTP call and passes
 * the parsed reply back to the stored view. Most methods build a parameter map and call HttpUtils.
 * The JSON reply is parsed into either a ResultData with a typed payload or a bare BaseBean, and
 * the matching show method on mView is called inside a runOnUiThread runnable. The only shared
 * state is mView, set once in the constructor. getUserBalance also rewrites the local balance
 * table. getUserVideoStatus chains a status check into either an "ended" call message sent through
 * RongIM, or a microphone and camera permission request that plays a ring sound and opens
 * CallPhoneActivity.
 */
package com.chat.yueyuan.presenters;

import android.content.Context;

import cn.xjc_soft.lib_utils.ThreadUtils;
import cn.xjc_soft.lib_utils.ViewUtils;

import com.chat.yueyuan.activity.CallPhoneActivity;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.ChatController;
import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.CommonPhrasesInfo;
import com.chat.yueyuan.entity.GiftInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.UserCenterInfo;
import com.chat.yueyuan.entity.UserFreeInfo;
import com.chat.yueyuan.entity.VideoTipsInfo;
import com.chat.yueyuan.entity.XYUserInfo;
import com.chat.yueyuan.entity.XinYouCallInfo;
import com.chat.yueyuan.im.message.XYCallVideoContent;
import com.chat.yueyuan.utils.BgmPlayer;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.List;

/**
 * ProjectName : yueyuan
 * Description : chat 界面 presenter
 */
public class ChatPresenter implements ChatController.Presenter {

    /**
     * View that receives every result; only the constructor assigns it, and some callbacks, but
     * not all, check it for null before posting work to it.
     */
    private ChatController.View mView;

    public ChatPresenter(ChatController.View mView) {
        this.mView = mView;
    }

    /**
     * Both lifecycle hooks required by ChatController.Presenter have empty bodies, so creating or
     * destroying the presenter starts and releases nothing here.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Sends userId as the only parameter and parses the reply into a ResultData holding
     * RyUserInfo; the response code is not checked, so whatever getData returns, possibly null, is
     * cast and handed to showUserInfo.
     */
    public void getRongYunUserInfo(String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        HttpUtils.get("https://api.example/yueyuan/appapi/user/getUserNotesInfo", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                final ResultData mData = FromJsonUtils.fromJson(result, RyUserInfo.class);
                if (mView != null) {
                    // The cast and the view call run inside the runnable given to
                    // ViewUtils.runOnUiThread rather than directly in the network callback.
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUserInfo((RyUserInfo) mData.getData());
                        }
                    });
                }
            }

            // On a network failure the exception is only logged and showUserInfo is never called,
            // so the view receives nothing for this request.
            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * No parameters are sent; the payload is cast to a raw List, so the element type the view gets
     * depends on what FromJsonUtils builds for CommonPhrasesInfo.
     */
    public void getCommonPhrasesList() {
        HttpUtils.get("https://api.example/yueyuan/appapi/label/getCommonPhrasesList", new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                final ResultData mData = FromJsonUtils.fromJson(result, CommonPhrasesInfo.class);
                if (mView != null) {
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showCommonPhrases((List) mData.getData());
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
     * Sends an empty parameter map; when the code is 200 the parsed UserCenterInfo is only written
     * to the log, and no view method is called on any path.
     */
    public void getUserCenterInfo() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.example/yueyuan/appapi/user/getUserCenter", map, new TextCallBack() {
            @Override
            protected void onSuccess(final String result) {
                LogUtil.e("响应结果", "==========userInfo::" + result);
                final ResultData mData = FromJsonUtils.fromJson(result, UserCenterInfo.class);
                if (200 == mData.getCode()) {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.e("响应结果", "==========" + ((UserCenterInfo) mData.getData()).toString());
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
     * 删除常用语
     *
     * @param id
     */
    public void deleteCommonPhrasesList(String id) {
        // The phrase to remove is identified by the "id" parameter.
        HashMap<String, Object> map = new HashMap();
        map.put("id", id);
        HttpUtils.get("https://api.example/yueyuan/appapi/label/deleteCommonPhrases", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                // Parsed with GsonUtils into a plain BaseBean, and the whole bean goes to
                // showDeleteCallback, so the view reads success or failure from its code and
                // message.
                final BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showDeleteCallback(baseBean);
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
     * 添加常用语
     *
     * @param phrase
     */
    public void addCommonPhrases(String phrase) {
        // The new phrase text is sent under the key "commonPhrases", and the BaseBean reply is
        // passed unchanged to showAddCallback.
        HashMap<String, Object> map = new HashMap();
        map.put("commonPhrases", phrase);
        HttpUtils.get("https://api.example/yueyuan/appapi/label/addCommonPhrases", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                final BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showAddCallback(baseBean);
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
     * Fetches another user's profile by userId and parses it into XYUserInfo.
     */
    public void getUserInfo(String userId) {
        HashMap<String, Object> map = new HashMap();
        map.put("userId", userId);
        HttpUtils.get("https://api.example/yueyuan/appapi/user/getUserDetailByOther", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========他人信息：" + result);
                final ResultData mData = FromJsonUtils.fromJson(result, XYUserInfo.class);
                // A code other than 200 shows the server message as a toast, but execution
                // continues, so showUserDetails is still called, with null when there is no
                // payload; the view sees both failing and successful replies.
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                }

                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUserDetails(mData.getData() == null ? null : (XYUserInfo) mData.getData());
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
     * 获取用户余额
     */
    public void getUserBalance() {
        // Balance is fetched with an empty map, and nothing happens unless the code is 200 and the
        // payload is non-null, so the view is never told about a failed lookup.
        HttpUtils.get("https://api.example/yueyuan/appapi/message/getUserBalance", new HashMap(), new TextCallBack() {

            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========用户余额--->" + result);
                final ResultData mData = FromJsonUtils.fromJson(result, BalanceInfo.class);
                if (200 == mData.getCode() && mData.getData() != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // deleteAll runs before the insert so that, right after this runnable,
                            // the table holds only the fresh balance; reversing the order would
                            // wipe the row just written.
                            XYApplication.getDaoInstant().getBalanceInfoDao().deleteAll();
                            BalanceInfo balanceInfo = (BalanceInfo) mData.getData();
                            // The current user's RY id read from XYSPUtils is stamped onto the
                            // balance before storing, tying the row to the logged-in account.
                            balanceInfo.setUserId(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                            XYApplication.getDaoInstant().getBalanceInfoDao().insertOrReplace(balanceInfo);
                            // The view receives the same BalanceInfo object that was just stored,
                            // including the userId set above.
                            mView.showUserBalance(mData.getData() == null ? null : (BalanceInfo) mData.getData());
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
     * 获取礼物
     */
    public void getGift() {
        // The gift list is forwarded only when the payload is non-null; the response code itself
        // is not examined.
        HttpUtils.get("https://api.example/yueyuan/appapi/giftinfo/getGiftList", new HashMap(), new TextCallBack() {

            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                final ResultData mData = FromJsonUtils.fromJson(result, GiftInfo.class);
                if (mData.getData() != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showGiftResult((List) mData.getData());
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
     * Saves a note for another user: notesUserId is the target user and notes carries the new
     * name. This call goes through HttpUtils.getResult rather than get.
     */
    public void updateUserNickName(String nickName, String userId) {
        HashMap<String, Object> map = new HashMap();
        map.put("notesUserId", userId);
        map.put("notes", nickName);
        HttpUtils.getResult("https://api.example/yueyuan/appapi/message/settingUserNotes", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                final BaseBean callbackBean = GsonUtils.JsonToBean(result, BaseBean.class);
                // showSaveResult is called only when GsonUtils produced a bean, so an unparsable
                // reply leaves the view without a callback.
                if (callbackBean != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showSaveResult(callbackBean);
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
     * 获取用户收费信息
     *
     * @param userId
     */
    public void getUserFee(String userId) {
        // Same pattern as getUserInfo: a non-200 code shows the server message as a toast, and
        // showUserFreeInfo is still called, with null when the payload is missing.
        HashMap<String, Object> map = new HashMap();
        map.put("userId", userId);
        HttpUtils.get("https://api.example/yueyuan/appapi/user/getUserFee", map, new TextCallBack() {

            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                final ResultData mData = FromJsonUtils.fromJson(result, UserFreeInfo.class);
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                }

                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUserFreeInfo(mData.getData() == null ? null : (UserFreeInfo) mData.getData());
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
     * userId is both the status-query target and the recipient of the ended-call message, while
     * mUserId is the id passed to CallPhoneActivity. type is passed to the activity as an int and
     * into the message as a string, so type 1 becomes "1". context drives the permission request,
     * the ring player and the activity start.
     */
    public void getUserVideoStatus(final String userId, final String mUserId, final int type, final Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);

        HttpUtils.get("https://api.example/yueyuan/appapi/video/getUserVideoStatus", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                // Any code other than 200 is treated as busy: a toast is shown and an "已结束" call
                // record carrying the type and userId is sent, so the conversation shows a
                // finished call instead of nothing.
                if (200 != baseBean.getCode().intValue()) {
                    Toaster.show("忙线中 请稍后再试~");
                    sendVideoMsg(new XinYouCallInfo("已结束", "" + type, "", userId));
                } else {
                    // Both the microphone and camera permissions are requested together through
                    // the app's PermissionInterceptor; only onGranted is handled, so a denial
                    // starts no call from this code.
                    XXPermissions.with(context)
                            .permission("android.permission.RECORD_AUDIO")
                            .permission("android.permission.CAMERA")
                            .interceptor(new PermissionInterceptor())
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // all is false when only part of the request was granted;
                                    // returning here means the call never opens with just the
                                    // camera or just the microphone.
                                    if (!all) {
                                        return;
                                    }
                                    // The ring sound is started before the call screen opens; 0 is
                                    // passed as the second argument to CallPhoneActivity.start.
                                    BgmPlayer.getInstance(context).playRaw();
                                    CallPhoneActivity.start(context, mUserId, 0, type);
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
     * 移除与该用户的私聊会话
     *
     * @param userId
     */
    private void deleteErrorUser(String userId) {
        // Removes the private conversation with userId through IMCenter; both result callbacks are
        // empty, so the outcome is neither reported nor acted on.
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        IMCenter.getInstance().removeConversation(conversationType, userId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * 发送视频消息
     *
     * @param info
     */
    private void sendVideoMsg(XinYouCallInfo info) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        // Wraps the call info in the custom XYCallVideoContent message type.
        XYCallVideoContent messageContent = XYCallVideoContent.obtain(info);

        // The message goes into a private conversation addressed to info.getCallId(), not directly
        // to any userId passed in.
        Message message = Message.obtain(info.getCallId(), conversationType, messageContent);
        //允许该消息携带扩展信息
        message.setCanIncludeExpansion(true);
        // Sent through RongIM with null push content and null push data. All five send callbacks
        // are empty, so this class neither observes nor reacts to delivery progress, cancellation,
        // success or error.
        RongIM.getInstance().sendMessage(message, null, null,
                new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onProgress(Message message, int progress) {

                    }

                    @Override
                    public void onCanceled(Message message) {

                    }

                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });

    }

    /**
     * 获取用户信息提示
     */
    public void getUserInfoMsg() {
        // Fetches tip text with an empty map; only a 200 code reaches showUserInfoTips, with null
        // when the payload is missing, and any other code is dropped without a toast or log beyond
        // the raw response.
        HttpUtils.get("https://api.example/yueyuan/appapi/systemConfig/getUserInfoMsg", new HashMap(), new TextCallBack() {

            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                final ResultData mData = FromJsonUtils.fromJson(result, VideoTipsInfo.class);
                if (200 == mData.getCode()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUserInfoTips(mData.getData() == null ? null : (VideoTipsInfo) mData.getData());
                        }
                    });
                }
            }

            // Failures are logged only, matching every other request in this presenter.
            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }
}
