/*
 * Loads paged message lists and follows or unfollows users through the message API, reporting
 * successes to one optional view on the UI thread. Every request is a GET built from a small
 * parameter map, and a reply counts as successful only when its code is 200. Rejected follow
 * changes are shown as toasts, while network failures on all three calls are only logged.
 */
package com.chat.yueyuan.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.FriendController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.FriendInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

public class FriendPresenter implements FriendController.Presenter {

    private FriendController.View mView;

    public FriendPresenter(FriendController.View view) {
        this.mView = view;
    }

    /**
     * 通过类型找消息列表
     */
    public void getFriendsByType(int type, int pageNo) {
        // Page size is fixed at 20 under the key PageSize, so pageNo selects which block of 20
        // entries comes back; type is sent as pageType.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageType", type);
        params.put("pageNo", pageNo);
        params.put("PageSize", 20);
        HttpUtils.get("https://backend.example/yueyuan/appapi/message/getMessageList", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                // The data is cast to a list of FriendInfo; a non-200 code leaves the view
                // uncalled.
                ResultData mData = FromJsonUtils.fromJson(response, FriendInfo.class);
                if (200 == mData.getCode()) {
                    if (mView != null) ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showFriends((List<FriendInfo>) mData.getData());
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
     * @param id       用户ID
     * @param isFollow 是否已经关注 false 未关注， true 已关注
     */
    public void followUser(String id, boolean isFollow) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("toUserId", id);
        // The same endpoint changes the relation both ways: an already-followed user (isFollow
        // true) sends type 2, otherwise type 1 is sent.
        params.put("type", isFollow ? "2" : "1");
        HttpUtils.get("https://backend.example/yueyuan/appapi/message/followUser", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                BaseBean bean = GsonUtils.JsonToBean(response, BaseBean.class);
                if (200 == bean.getCode()) {
                    if (mView != null) ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showFollwoCallback();
                        }
                    });
                } else {
                    // A rejected change shows the server message and skips the view callback.
                    Toaster.show(bean.getMessage());
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * @功能描述 取关用户
     */
    public void cancleFollowUser(String id) {
        // Sends the same request as followUser(id, true); the only difference is that success
        // calls showCancleFollwoCallback instead of showFollwoCallback.
        HashMap<String, Object> params = new HashMap<>();
        params.put("toUserId", id);
        params.put("type", "2");
        HttpUtils.get("https://backend.example/yueyuan/appapi/message/followUser", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                BaseBean bean = GsonUtils.JsonToBean(response, BaseBean.class);
                if (200 == bean.getCode()) {
                    if (mView != null) ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showCancleFollwoCallback();
                        }
                    });
                } else {
                    Toaster.show(bean.getMessage());
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * No lifecycle work; the view stays referenced until the presenter is discarded.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }
}
