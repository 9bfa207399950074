/*
 * Drives the community feed screens: each public method builds a parameter map, sends one HTTP
 * request through HttpUtils and parses the reply into a ResultData or BaseBean. On code 200 it
 * hands the result to the list view or the accost view on the UI thread; otherwise it toasts the
 * server message. Both views are given at construction, and every success path checks the relevant
 * one for null before using it. The feed mode in type must be set through setType before
 * getCommunityList reads it. reply chains into sendCommentMsg, which pushes an IM notice to the
 * post owner after the comment is stored.
 */
package com.chat.yueyuan.presenters;

import android.content.Context;
import android.text.TextUtils;

import cn.xjc_soft.lib_utils.LibCollections;
import cn.xjc_soft.lib_utils.ThreadUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.CollectionUtils;
import com.chat.yueyuan.activity.MyAuthenticationUI;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.CommunityController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.CommunityInfoModel;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.XinYouCommentInfo;
import com.chat.yueyuan.im.message.XYCommentContent;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class CommunityPresenter implements CommunityController.Presenter {
    /**
     * Receives feed pages through getListSucceed and getListFailed and another user's posts
     * through getUserCommunitys; only getCommunityList and getUserCommunityList use it.
     */
    private CommunityController.IListView listView;
    /**
     * Receives the results of greeting, liking, commenting, deleting and refreshing a single post.
     */
    private CommunityController.IAccostView accostView;
    /**
     * Cached current user, filled lazily by isNotRzUser from XYApplication and then reused, since
     * nothing in this class resets it.
     */
    RyUserInfo userInfo;

    /**
     * Feed mode sent as pageType; the value 2 also makes getCommunityList send the caller's
     * coordinates.
     */
    private int type;

    /**
     * Does no cleanup, so both view references stay set and later network replies still reach
     * them.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void onCreate() {

    }

    /**
     * Either view may be null; each callback checks the relevant view before calling it.
     */
    public CommunityPresenter(CommunityController.IListView listView, CommunityController.IAccostView accostView) {
        this.listView = listView;
        this.accostView = accostView;
    }

    /**
     * 判断是否认证用户
     * true需要认证
     */
    public boolean isNotRzUser(Context mContext) {
        if (userInfo == null) {
            userInfo = XYApplication.getCurrentUserInfo();
        }

        // Only a user whose sex is "2" and whose isName is not "1" is blocked. For example, sex
        // "2" with isName "0" shows the toast, opens verification and returns true, while sex "1"
        // returns false whatever isName holds.
        if (TextUtils.equals("2", userInfo.getSex()) && !TextUtils.equals("1", userInfo.getIsName())) {
            Toaster.show("请先完成实名认证");
            //前往认证页面
            if (mContext != null) {
                // With a null context, as reply passes, the method still toasts and returns true
                // but opens no screen.
                MyAuthenticationUI.start(mContext);
            }
            return true;
        }
        return false;
    }

    /**
     * 类型
     *
     * @param type
     */
    public void setType(int type) {
        // Read at request time by getCommunityList, so it must be set before a page is loaded.
        this.type = type;
    }

    /**
     * 圈子动态
     *
     * @param pageNo
     * @param pageSize
     */
    public void getCommunityList(int pageNo, int pageSize, String lat, String lng, boolean isLoad, boolean isRefresh, boolean isLoadMore) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("pageType", type);
        // Coordinates are sent only in mode 2; in other modes lat and lng are not sent even when
        // given.
        if (type == 2) {
            params.put("lat", lat);
            params.put("lng", lng);
        }

        HttpUtils.getResult("https://api.example/yueyuan/appapi/community/getCommunityList", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData data = FromJsonUtils.fromJson(result, CommunityInfoModel.class);
                if (200 == data.getCode()) {
                    if (listView != null) {
                        List communityInfoModelList;
                        // A non-empty collection payload is written back to JSON with fastjson and
                        // parsed again as CommunityInfoModel, so the view receives a new ArrayList
                        // of models. An empty or null payload is passed through as it is, so the
                        // view may receive null.
                        if (CollectionUtils.isNotEmpty((Collection) data.getData())) {
                            String jsonStr = JSON.toJSONString(data.getData());
                            communityInfoModelList = new ArrayList<>(JSONArray.parseArray(jsonStr, CommunityInfoModel.class));
                        } else {
                            communityInfoModelList = (List) data.getData();
                        }
                        // The isLoad, isRefresh and isLoadMore flags are passed back unchanged,
                        // both here and to getListFailed.
                        ThreadUtils.runOnUiThread(() -> listView.getListSucceed(
                                communityInfoModelList, isLoad, isRefresh, isLoadMore));
                    }
                } else {
                    // Non-200 replies toast the server message only when it is non-empty and give
                    // listView no callback.
                    if (!TextUtils.isEmpty(data.getMessage())) {
                        Toaster.show(data.getMessage());
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                // A null error message becomes an empty string. getListFailed is then called
                // directly on the callback thread rather than through runOnUiThread.
                String msg = "";
                if (e.getMsg() != null) {
                    msg = e.getMsg();
                }
                if (listView != null) {
                    listView.getListFailed(msg, isLoad, isRefresh, isLoadMore);
                }
            }
        });
    }

    /**
     * 获取他人圈子动态
     *
     * @param pageNo
     * @param userId
     */
    public void getUserCommunityList(int pageNo, String userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        // Page size is fixed at 20 here, and no pageType or location is sent.
        params.put("pageSize", 20);
        params.put("userId", userId);


        HttpUtils.get("https://api.example/yueyuan/appapi/community/getOthersCommunityList", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData data = FromJsonUtils.fromJson(result, CommunityInfoModel.class);
                if (200 == data.getCode()) {
                    if (listView != null) {
                        // The payload is cast to a raw List without the fastjson re-parsing that
                        // getCommunityList does.
                        ThreadUtils.runOnUiThread(() -> listView.getUserCommunitys((List) data.getData()));
                    }
                } else {
                    if (!TextUtils.isEmpty(data.getMessage())) {
                        Toaster.show(data.getMessage());
                    }
                }
            }

            // Failures produce no log, toast or view callback.
            @Override
            protected void onFailure(ResponseException e) {

            }
        });
    }

    /**
     * 打招呼
     *
     * @param toUserId
     */
    public void accostToUser(String toUserId, CommunityInfoModel data, int index) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("toUserId", toUserId);
        HttpUtils.get("https://api.example/yueyuan/appapi/index/accostUser", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                // Any non-200 code toasts the message without first checking that it is non-empty.
                if (200 != baseBean.getCode()) {
                    Toaster.show(baseBean.getMessage());
                } else {
                    if (accostView != null) {
                        // data and index are only passed back to accostSucceed, unchanged.
                        ThreadUtils.runOnUiThread(() -> accostView.accostSucceed(data, index));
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
     * 点赞
     *
     * @param data
     */
    public void likeToUser(CommunityInfoModel data, int index) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("communityId", data.getId());
        // Toggles the like: type 2 when isLike is "1", otherwise 1, so isLike "0" sends 1. The
        // model is not changed here; likeSucceed receives it as it was.
        map.put("type", TextUtils.equals("1", data.getIsLike()) ? 2 : 1);
        HttpUtils.get("https://api.example/yueyuan/appapi/community/clickLike", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    if (accostView != null) {
                        ThreadUtils.runOnUiThread(() -> accostView.likeSucceed(data, index));
                    }
                } else {
                    if (!TextUtils.isEmpty(baseBean.getMessage())) {
                        Toaster.show(baseBean.getMessage());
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
     * 回复
     *
     * @param content
     */
    public void reply(String content, final CommunityInfoModel model, int index, int replyType, CommunityInfoModel.CommentInfoModel data) {
        // Returns without a request unless XYApplication.getBanSpeaking() is true. After that, the
        // verification check can also stop the call; because the context is null, it opens no
        // screen.
        if (!XYApplication.getBanSpeaking()) {
            return;
        }

        if (isNotRzUser(null)) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        // With replyType 0 the comment goes on the post itself with an empty commentId, and data
        // is not dereferenced. Any other value replies to data's comment and needs data to be
        // non-null.
        map.put("commentId", replyType == 0 ? "" : data.getId());
        map.put("communityId", model.getId());
        map.put("content", content);
        HttpUtils.getResult("https://api.example/yueyuan/appapi/community/addCommunityComment", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    if (accostView != null) {
                        // The IM notice goes to the post owner with the comment text, the first
                        // uploaded image URL (empty when the post has none) and the post id. It is
                        // sent before the view update, and only when accostView is non-null.
                        sendCommentMsg(model.getUserId(), new XinYouCommentInfo(
                                content, "评论了你", "1",
                                LibCollections.isEmpty(model.uploadImgInfos) ? "" : model.uploadImgInfos.get(0).getImgUrl(), model.getId())
                        );

                        ThreadUtils.runOnUiThread(() -> accostView.replySucceed(model, index, data));
                    }
                } else {
                    if (!TextUtils.isEmpty(baseBean.getMessage())) {
                        Toaster.show(baseBean.getMessage());
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                // Shows the server error message or a default text, then tells the view through
                // failed().
                Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "发送失败");
                if (accostView != null) {
                    ThreadUtils.runOnUiThread(() -> accostView.failed());
                }
            }
        });
    }

    /**
     * @param content
     * @param model
     * @param position
     * @param replyType
     * @param data
     */
    public void delete(String content, final CommunityInfoModel model, int position, int replyType, CommunityInfoModel.CommentInfoModel data) {
        // Builds the same commentId, communityId and content map as reply and reports through
        // replySucceed, but runs neither the ban check nor the verification check and sends no IM
        // notice.
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentId", replyType == 0 ? "" : data.getId());
        map.put("communityId", model.getId());
        map.put("content", content);
        HttpUtils.getResult("https://api.example/yueyuan/appapi/community/addCommunityComment", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    if (accostView != null) {
                        ThreadUtils.runOnUiThread(() -> accostView.replySucceed(model, position, data));
                    }
                } else {
                    if (!TextUtils.isEmpty(baseBean.getMessage())) {
                        Toaster.show(baseBean.getMessage());
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "发送失败");
                if (accostView != null) {
                    ThreadUtils.runOnUiThread(() -> accostView.failed());
                }
            }
        });
    }

    /**
     * 删除个人动态
     *
     * @param communityId
     */
    public void deleteDynamicsById(String communityId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("communityId", communityId);
        HttpUtils.get("https://api.example/yueyuan/appapi/community/delCommunityInfo", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    if (accostView != null) {
                        // The whole BaseBean is handed to deleteCallback, which is reached only
                        // for code 200.
                        ThreadUtils.runOnUiThread(() -> accostView.deleteCallback(baseBean));
                    }
                } else {
                    if (!TextUtils.isEmpty(baseBean.getMessage())) {
                        Toaster.show(baseBean.getMessage());
                    }
                }
            }

            // Failures are dropped without a log or a view callback.
            @Override
            protected void onFailure(ResponseException e) {

            }
        });
    }

    /**
     * 更新数据
     *
     * @param item
     * @param upDataId
     * @param position
     */
    public void update(final CommunityInfoModel item, final String upDataId, final int position) {
        HashMap<String, Object> map = new HashMap<>();
        // Uses the item's id when an item is given, and upDataId only when item is null. For
        // example, update(null, "15", 3) requests post 15 and reports it for row 3.
        map.put("communityId", item != null ? item.getId() : upDataId);
        HttpUtils.get("https://api.example/yueyuan/appapi/community/getCommunityInfo", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData data = FromJsonUtils.fromJson(result, CommunityInfoModel.class);
                if (200 == data.getCode()) {
                    if (accostView != null) {
                        // The payload is cast to a single CommunityInfoModel and paired with
                        // position.
                        ThreadUtils.runOnUiThread(() -> accostView.updateSucceed((CommunityInfoModel) data.getData(), position));
                    }
                } else {
                    if (!TextUtils.isEmpty(data.getMessage())) {
                        Toaster.show(data.getMessage());
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                // Here the toast is shown only when accostView is non-null, whereas reply always
                // shows it.
                if (accostView != null) {
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "发送失败");
                    ThreadUtils.runOnUiThread(() -> accostView.failed());
                }
            }
        });
    }

    /**
     * Sends a private IM comment notice to toUserId. It compares toUserId with the stored own RY
     * id, so commenting on one's own post sends no message.
     */
    public void sendCommentMsg(String toUserId, XinYouCommentInfo info) {
        String myUserRcId = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
        if (TextUtils.equals(toUserId, myUserRcId)) {
            LogUtil.e("sendCommentMsg", "不能给自己发评论");
            return;
        }
        XYCommentContent commentContent = XYCommentContent.obtain(info);
        //消息对象
        Message message = Message.obtain(toUserId, Conversation.ConversationType.PRIVATE, commentContent);
        //是否可扩展
        message.setCanIncludeExpansion(true);

        // The callback only logs progress, cancel, attach and error events; success is ignored,
        // and nothing is reported to the views.
        IMCenter.getInstance().sendMessage(message, null,
                null, new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onProgress(Message message, int prgrs) {
                        LogUtil.e("onError", "onProgress--->" + message);
                    }

                    @Override
                    public void onCanceled(Message message) {
                        LogUtil.e("onError", "onCanceled--->" + message);
                    }

                    @Override
                    public void onAttached(Message message) {
                        LogUtil.e("onError", "onAttached--->" + message);
                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        LogUtil.e("onError", "errorCode--->" + errorCode.msg);
                    }
                });
    }

}
