/*
 * Loads and saves the user's fee settings and fetches an agreement text. Each method sends one
 * HTTP request through HttpUtils and delivers the parsed result to the single view on the UI
 * thread. destroy clears the view, so each callback checks it before posting and again inside the
 * posted Runnable, because destroy can run in between. After destroy, replies are dropped.
 */
package com.chat.yueyuan.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.CostSetController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.CostBean;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;

import java.util.HashMap;
import java.util.Map;

public class CostSetPresenter implements CostSetController.Presenter {
    /**
     * Set to null by destroy; every delivery path checks it again at the moment of use.
     */
    private CostSetController.View mView;

    public CostSetPresenter(CostSetController.View mView) {
        this.mView = mView;
    }

    @Override
    public void destroy() {
        // After this, later network replies reach no view.
        mView = null;
    }

    @Override
    public void onCreate() {

    }

    /**
     * 计费用设置
     */
    public void getUserFeeSettings() {
        HashMap<String, Object> map = new HashMap<>();
        // An empty map is sent, so this class adds no request parameters.
        HttpUtils.get("https://api.example/yueyuan/appapi/usersettings/getUserFeeSettings", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData mData = FromJsonUtils.fromJson(result, CostBean.class);
                // Non-200 replies are ignored and failures are only logged, so the view gets no
                // callback for them.
                if (200 == mData.getCode()) {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) mView.showCostCallback((CostBean) mData.getData());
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
     * 修改设置
     *
     * @param params
     */
    public void updateSettings(Map<String, Object> params) {
        // The caller supplies the whole parameter map. Unlike the other two methods, the result is
        // passed to the view whatever its code, leaving the view to check success.
        HttpUtils.getResult("https://api.example/yueyuan/appapi/usersettings/updateUserSettings", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                final BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mView != null) mView.showUpdateCallback(baseBean);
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
     * 获取协议
     */
    public void getAccordByNum(int type) {
        HashMap<String, Object> map = new HashMap<>();
        // type is sent as the only parameter, and the reply is parsed as a WebBeanInfo.
        map.put("type", type);
        HttpUtils.get("https://api.example/yueyuan/appapi/accord/getAccordByNum", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData mData = FromJsonUtils.fromJson(result, WebBeanInfo.class);
                // As in getUserFeeSettings, only code 200 reaches the view; other replies and
                // failures produce no callback.
                if (200 == mData.getCode()) {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) mView.showWebInfo((WebBeanInfo) mData.getData());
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
}
