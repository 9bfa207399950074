/*
 * Loads paged message lists for three tabs: system notices, community likes and the user's own
 * reports. Each method sends the caller's page number with a fixed page size of 20, then parses
 * the reply. On the UI thread, it either toasts the server message and passes null to that tab's
 * view method, or passes the parsed list. A null argument therefore tells a tab that its page
 * request was refused. Transport failures are only logged, and the view gets no call in that case.
 */
package com.chat.yueyuan.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.SystemMsgController;
import com.chat.yueyuan.entity.ReportMessageInfo;
import com.chat.yueyuan.entity.SystemMessageInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

public class SystemMsgPresenter implements SystemMsgController.Presenter {
    private SystemMsgController.View mView;

    public SystemMsgPresenter(SystemMsgController.View mView) {
        this.mView = mView;
    }

    @Override
    public void onCreate() {

    }

    public void getSystemByType(int pageNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // The keys are sent exactly as written, including the capitalised PageSize next to the
        // lowercase pageNo.
        map.put("PageSize", 20);
        HttpUtils.get("https://api.chat.example/yueyuan/appapi/message/getSysMessageList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                // The type given here decides the element type of the raw List cast handed to
                // showMessages.
                ResultData mData = FromJsonUtils.fromJson(result, SystemMessageInfo.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The code check runs inside the runnable, and the runnable only
                            // exists when a view is attached. With no view, nothing is shown, not
                            // even the toast.
                            if (200 != mData.getCode()) {
                                Toaster.show(mData.getMessage());
                                mView.showMessages(null);
                            } else {
                                mView.showMessages((List) mData.getData());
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

    @Override
    public void destroy() {

    }

    public void getLikeByType(int pageNo) {

        HashMap<String, Object> map = new HashMap<>();
        // pageNo is passed through without checks, so the caller owns paging and page limits.
        map.put("pageNo", pageNo);
        map.put("PageSize", 20);
        HttpUtils.get("https://api.chat.example/yueyuan/appapi/message/getCommunityLikeList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                // Likes are parsed with SystemMessageInfo, the same type as system notices, so
                // both lists share one item shape.
                ResultData mData = FromJsonUtils.fromJson(result, SystemMessageInfo.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failure toasts the message and passes null, which lets the likes
                            // tab tell a refused page apart from an empty list.
                            if (200 != mData.getCode()) {
                                Toaster.show(mData.getMessage());
                                mView.showLikeMessages(null);
                            } else {
                                mView.showLikeMessages((List) mData.getData());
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

    public void getReportByType(int pageNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("PageSize", 20);
        HttpUtils.get("https://api.chat.example/yueyuan/appapi/message/getMyReportList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                // Reports are parsed as ReportMessageInfo instead, which is the element type that
                // showReportMessages receives.
                ResultData mData = FromJsonUtils.fromJson(result, ReportMessageInfo.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This uses the same refuse-or-deliver split as the other two tabs: a
                            // toast plus null on a non-200 code, and the parsed list on 200.
                            if (200 != mData.getCode()) {
                                Toaster.show(mData.getMessage());
                                mView.showReportMessages(null);
                            } else {
                                mView.showReportMessages((List) mData.getData());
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
}
