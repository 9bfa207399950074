/*
 * Requests two system-config values and passes them to one view. Both methods follow the same
 * shape: a GET with empty parameters, a parse into ResultData holding SwTokenInfo, then a
 * UI-thread step. That step passes the payload on code 200. On any other code it shows the server
 * message in a toast and sends null. A transport failure also sends null, so the view receives
 * null on any failure.
 */
package com.chat.yueyuan.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.videoTelecastController;
import com.chat.yueyuan.entity.SwTokenInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;

public class VideoTelecastPresenter implements videoTelecastController.Presenter {

    /**
     * The view that receives both results; each callback checks it for null before posting.
     */
    private videoTelecastController.View mView;

    public VideoTelecastPresenter(videoTelecastController.View mView) {
        this.mView = mView;
    }

    /**
     * The code check runs inside the UI runnable, so the toast and the showSwToken call both
     * happen on the UI thread.
     */
    public void getSwToken() {
        HttpUtils.get("https://api.example/yueyuan/appapi/systemConfig/getSwToken", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                ResultData mData = FromJsonUtils.fromJson(s, SwTokenInfo.class);
                LogUtil.e("响应结果码", "==========" + mData.getCode());
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (200 != mData.getCode()) {
                                Toaster.show(mData.getMessage());
                                // null tells the view the token could not be obtained.
                                mView.showSwToken(null);
                            } else {
                                mView.showSwToken((SwTokenInfo) mData.getData());
                            }
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                // Transport failures follow the same null path as a non-200 code.
                LogUtil.e("响应结果", "==========" + e.toString());
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showSwToken(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * The config-map reply is parsed with the same SwTokenInfo type as the token and cast to it
     * for showConfigMap. Any change to the map's shape has to fit that class.
     */
    public void getSystemConfigMap() {
        HttpUtils.get("https://api.example/yueyuan/appapi/systemConfig/getSystemConfigMap", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                LogUtil.e("响应结果", "==========" + s);
                ResultData mData = FromJsonUtils.fromJson(s, SwTokenInfo.class);
                LogUtil.e("响应结果码", "==========" + mData.getCode());
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (200 != mData.getCode()) {
                                Toaster.show(mData.getMessage());
                                mView.showConfigMap(null);
                            } else {
                                mView.showConfigMap((SwTokenInfo) mData.getData());
                            }
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showConfigMap(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Lifecycle hooks are empty; there is no state to set up or release.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }
}
