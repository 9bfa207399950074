/*
 * Loads gold-coin recharge info, pages through gold-coin records, and requests a payment link to
 * buy coins. Results go to an info view and a detail view. Each method sends one HTTP request, and
 * its callback parses the JSON into a ResultData and posts the view updates to the UI thread. On a
 * failure the callback shows a toast with the server's message, or a fixed fallback text, and then
 * calls the matching failed method. The type field, set through setType, is read each time a
 * detail request is built.
 */
package com.chat.yueyuan.presenters;

import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.GoldCoinController;
import com.chat.yueyuan.controllers.VipCenterController;
import com.chat.yueyuan.entity.GoldCoinDetailModel;
import com.chat.yueyuan.entity.GoldCoinInfoModel;
import com.chat.yueyuan.entity.WeiChatPayInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

public class GoldCoinPresenter  implements VipCenterController.Presenter {

    /**
     * Either view may be null; every callback checks before calling it.
     */
    private final GoldCoinController.IInfoView infoIView;

    private final GoldCoinController.IDetailView detailView;

    /**
     * Filter sent as "type" with each detail request. It stays 0 until setType changes it, and a
     * change only affects requests built afterwards.
     */
    int type = 0;

    public GoldCoinPresenter(GoldCoinController.IInfoView infoIView, GoldCoinController.IDetailView detailView) {

        this.infoIView = infoIView;
        this.detailView = detailView;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }

    public void getGoldCoinInfo() {

        HttpUtils.get("https://api.chatapp.example/app/appapi/goldcenter/getGoldRechargeInfo", new HashMap<String, Object>(), new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData data = FromJsonUtils.fromJson(result, GoldCoinInfoModel.class);

                // The response code isn't checked here, so whatever payload was parsed is passed
                // to getInfoSucceed.
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        infoIView.getInfoSucceed((GoldCoinInfoModel) data.getData());
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                // The if has no braces, but it covers the whole runOnUiThread call, so no toast
                // appears when the view is null.
                if (infoIView != null)
                    ThreadUtils.runOnUiThread(() -> {
                        // The fixed text is used when the exception's message is null or empty.
                        Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取金币信息失败～");
                        infoIView.getInfoFailed();
                    });

            }
        });

    }

    /**
     * pageNo and pageSize go to the server, but load, refresh and loadmore do not. Those three are
     * handed back unchanged to the detail view in both the success and failure callbacks.
     */
    public void getGoldCoinDetail(int pageNo, int pageSize,boolean load, boolean refresh, boolean loadmore) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("type", this.type);
        HttpUtils.getResult("https://api.chatapp.example/app/appapi/goldcenter/queryGoldRecord", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData data = FromJsonUtils.fromJson(result, GoldCoinDetailModel.class);

                if (detailView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        // GoldCoinDetailModel is the element type, and the payload is cast to a
                        // raw List for the view.
                        detailView.getDetailSucceed((List) data.getData(),  load, refresh, loadmore);
                    });
                }

            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                if (detailView != null)
                    ThreadUtils.runOnUiThread(() -> {
                        Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取金币详细失败～");
                        detailView.getDetailFailed(load, refresh, loadmore);
                    });

            }
        });

    }


    public void buyGoldCoin(String payCode, String vipId) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("payCode", payCode);
        // The vipId argument is sent under the key "goldId".
        params.put("goldId", vipId);

        HttpUtils.getResult("https://api.chatapp.example/app/appapi/goldcenter/getPayLink", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData data = FromJsonUtils.fromJson(result, WeiChatPayInfo.class);

                // A code other than 200 counts as a failed purchase. The server's message is
                // toasted even when infoIView is null, and then buyFailed runs only if the view
                // exists.
                if (200 != data.getCode()) {
                    ThreadUtils.runOnUiThread(() -> {
                        Toaster.show(data.getMessage());
                        if (infoIView != null)
                            infoIView.buyFailed();
                    });
                } else {
                    if (infoIView != null) {
                        ThreadUtils.runOnUiThread(() -> {
                            // On a 200 response the WeiChatPayInfo payload goes to buySucceed.
                            infoIView.buySucceed((WeiChatPayInfo) data.getData());
                        });
                    }

                }
            }


            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                if (infoIView != null)
                    ThreadUtils.runOnUiThread(() -> {
                        Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取开通记录失败～");
                        infoIView.buyFailed();
                    });

            }
        });

    }
}
