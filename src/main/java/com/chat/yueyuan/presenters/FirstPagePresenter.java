/*
 * Requests a token from the system config endpoint and hands it to the view on the UI thread, with
 * null standing for a rejected request.
 */
package com.chat.yueyuan.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.FirstPageController;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;

public class FirstPagePresenter implements FirstPageController.Presenter {

    private FirstPageController.View mView;

    public FirstPagePresenter(FirstPageController.View view) {
        this.mView = view;
    }

    /**
     * 获取融云Token
     */
    public void getRongCloudToken() {
        // The request carries no parameters of its own.
        HttpUtils.get("https://backend.example/yueyuan/appapi/systemConfig/getRyToken", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                ResultData mData = FromJsonUtils.fromJson(response, RYTokenInfo.class);
                // When the view is null the reply is parsed but ignored.
                if (mView != null)
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-200 code shows the server message as a toast and still calls
                            // showRyToken with null, so the view hears back whenever a reply
                            // arrives; a network failure is only logged and the view gets no call.
                            if (200 != mData.getCode()) {
                                Toaster.show(mData.getMessage());
                                mView.showRyToken(null);
                            } else {
                                mView.showRyToken(((RYTokenInfo) mData.getData()));
                            }
                        }
                    });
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
}
