/*
 * Sends requests for the call-receiving screen: fetching a user's profile, reporting a room with
 * its two participants, and setting a per-user key. Each is an asynchronous request keyed by user
 * id. Only getUserInfo and setRedisUserKey deliver to the view, through ViewUtils on the UI
 * thread. submitRoom's reply and every failure are only logged, so the view gets no callback when
 * a request fails.
 */
package com.chat.yueyuan.presenters;

import cn.xjc_soft.lib_utils.ViewUtils;

import com.chat.yueyuan.controllers.ReceiveCallController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;

import java.util.HashMap;

public class ReceiveCallPresenter implements ReceiveCallController.Presenter {
    /**
     * May be null; the two delivering callbacks check it before posting to the UI thread.
     */
    private ReceiveCallController.View mView;

    public ReceiveCallPresenter(ReceiveCallController.View mView) {
        this.mView = mView;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {
    }

    /**
     * Parses the reply into RyUserInfo and passes it to showUserInfo without checking a response
     * code.
     */
    public void getUserInfo(String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        HttpUtils.get("https://api.chatapp.example/yueyuan/appapi/user/getUserNotesInfo", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========userResult-->" + response);
                final ResultData mData = FromJsonUtils.fromJson(response, RyUserInfo.class);
                if (mView != null) {
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUserInfo(((RyUserInfo) mData.getData()));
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
     * Sends the user, peer and room ids; the reply is logged and otherwise ignored.
     */
    public void submitRoom(String userId, String toUserId, String roomId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("toUserId", toUserId);
        map.put("roomId", roomId);
        HttpUtils.get("https://api.chatapp.example/yueyuan/appapi/index/submitRoomInfo", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========userResult-->" + response);
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * The whole parsed BaseBean, code and message included, goes to showRedisUserKey, so the view
     * decides whether the call succeeded.
     */
    public void setRedisUserKey(String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        HttpUtils.get("https://api.chatapp.example/yueyuan/appapi/index/setRedisUserKey", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========RedisUserResult-->" + response);
                final BaseBean callbackBean = GsonUtils.JsonToBean(response, BaseBean.class);
                if (mView != null) {
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showRedisUserKey(callbackBean);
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
}
