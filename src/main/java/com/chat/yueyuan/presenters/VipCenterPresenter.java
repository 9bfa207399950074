/*
 * Serves the membership-center screens through two optional views. The info view gets plan info
 * and purchase outcomes; the records view gets the purchase history. Each method issues one
 * request and parses the body with FromJsonUtils into ResultData around the matching model. It
 * then posts to the relevant view on the UI thread. Transport failures show e.getMsg() in a toast,
 * or fixed fallback text when that is empty, before calling the view's failure method.
 */
package com.chat.yueyuan.presenters;

import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.VipCenterController;
import com.chat.yueyuan.entity.VipDetailModel;
import com.chat.yueyuan.entity.VipInfoModel;
import com.chat.yueyuan.entity.WeiChatPayInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

/**
 * 会员中心
 */
public class VipCenterPresenter implements VipCenterController.Presenter {

    /**
     * Final references fixed at construction. Either may be null when a screen needs only one
     * side, and every callback checks the view it uses.
     */
    private final VipCenterController.IInfoView infoIView;
    private final VipCenterController.IDetailView recordsView;

    public VipCenterPresenter(VipCenterController.IInfoView infoIView, VipCenterController.IDetailView recordsView) {
        this.infoIView = infoIView;
        this.recordsView = recordsView;
    }

    /**
     * Success here does not test the code. The view is called only when getData is non-null; a
     * reply without data produces no callback at all.
     */
    public void getVipInfo() {
        HttpUtils.get("https://api.example/yueyuan/appapi/uservip/getUserVipInfo", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========vipInfo--->" + result);
                ResultData data = FromJsonUtils.fromJson(result, VipInfoModel.class);
                if (infoIView != null) {
                    if(data.getData() != null){
                        ThreadUtils.runOnUiThread(() -> {
                            infoIView.getInfoSucceed((VipInfoModel)data.getData());
                        });
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        // The toast and the failure callback run together inside the UI runnable.
                        Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取Vip充值信息失败～");
                        infoIView.getInfoFailed();
                    });
                }
            }
        });
    }

    /**
     * No code check. getData is cast to a raw List and passed on even when it is null, so
     * getDetailSucceed must accept null.
     */
    public void getVipRecords() {
        HttpUtils.get("https://api.example/yueyuan/appapi/uservip/queryUserVipLog", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData data = FromJsonUtils.fromJson(result, VipDetailModel.class);
                if (recordsView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        recordsView.getDetailSucceed((List)data.getData());
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                if (recordsView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        // Same message fallback as getVipInfo, with its own default text.
                        Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取开通记录失败～");
                        recordsView.getDetailFailed();
                    });
                }
            }
        });
    }

    /**
     * Sends payCode and vipId through HttpUtils.getResult. On 200 the WeiChatPayInfo payload goes
     * to buySucceed. On other codes the server message is shown in a toast and failed() is called.
     */
    public void buyVip(String payCode, String vipId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("payCode", payCode);
        params.put("vipId", vipId);
        HttpUtils.getResult("https://api.example/yueyuan/appapi/uservip/buyVip", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData data = FromJsonUtils.fromJson(result, WeiChatPayInfo.class);
                // The toast for a non-200 reply is shown from the callback itself, before the UI
                // runnable is posted.
                if (200 != data.getCode()) {
                    Toaster.show(data.getMessage());
                    if (infoIView != null) {
                        ThreadUtils.runOnUiThread(() -> {
                            infoIView.failed();
                        });
                    }
                } else {
                    if (infoIView != null) {
                        ThreadUtils.runOnUiThread(() -> {
                            infoIView.buySucceed((WeiChatPayInfo)data.getData());
                        });
                    }
                }
            }

            // Transport failures end in the same failed() call as non-200 replies, so the view has
            // a single failure path for purchases.
            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "开通会员失败～");
                        infoIView.failed();
                    });
                }
            }
        });
    }

    /**
     * Lifecycle hooks are empty.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }
}
