package com.chat.yueyuan.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;
import cn.xjc_soft.lib_utils.ViewUtils;

import com.chat.yueyuan.controllers.MessagePageController;
import com.chat.yueyuan.entity.BannerInfo;
import com.chat.yueyuan.entity.MessageUnReadInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the message page. It loads the unread counts, one user's note info and the banner
 * list.
 */
public class MessagePagePresenter implements MessagePageController.Presenter {

    private MessagePageController.View mView;

    public MessagePagePresenter( MessagePageController.View mView) {
        this.mView = mView;
    }

    public void getMsgCount() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.example/yueyuan/appapi/message/getUserMessageNum", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final ResultData mData = FromJsonUtils.fromJson(response, MessageUnReadInfo.class);
                // All view calls are posted to the UI thread, and only when a view is set.
                if (null == mView) return;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-200 code is ignored without a toast, and the view keeps its
                        // previous counts.
                        if (200 == mData.getCode()) {
                            mView.showMsgCount((MessageUnReadInfo)mData.getData());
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

    public void getUserInfo(String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        HttpUtils.get("https://api.example/yueyuan/appapi/user/getUserNotesInfo", map, new TextCallBack() {
            @Override
            protected void onSuccess(String userResult) {
                LogUtil.e("响应结果", "==========userResult-->" + userResult);
                final ResultData mData = FromJsonUtils.fromJson(userResult, RyUserInfo.class);
                if (null == mView) return;
                // The view gets the parsed data whatever the response code is.
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.showUserInfo((RyUserInfo) mData.getData());
                    }
                });
            }
            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    public void getBanners() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.example/yueyuan/appapi/banner/getBannerList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========banner-->" + response);
                final ResultData mData = FromJsonUtils.fromJson(response, BannerInfo.class);
                // On a non-200 code the server message is shown even if no view is set. The view
                // then gets null instead of a list.
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (null == mView) return;
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showBanners(null);
                        }
                    });
                } else {
                    if (null == mView) return;
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showBanners((List) mData.getData());
                        }
                    });
                }
            }

            // A network failure is only logged, so showBanners is not called.
            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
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


}
