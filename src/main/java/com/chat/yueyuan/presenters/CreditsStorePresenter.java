/*
 * Fetches the credits store info and the exchange records, and submits exchange requests, all as
 * HTTP GET calls. Each result goes to one of three views. Every request hands the server a
 * TextCallBack. On success it parses the JSON body, and on failure it logs and shows a toast built
 * from the exception's message or a fixed fallback text. Both paths deliver to the view through
 * ThreadUtils.runOnUiThread, and each first checks that its view is not null.
 */
package com.chat.yueyuan.presenters;

import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.CreditsController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.CreditsRecordsModel;
import com.chat.yueyuan.entity.CreditsStoreInfoModel;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

public class CreditsStorePresenter implements CreditsController.Presenter {

    private final CreditsController.ICreditsStoreView infoIView;
    private final CreditsController.ICreditsRecordsView recordsView;
    private final CreditsController.ICreditsStoreDetailView detailView;
    int type = 0;

    /**
     * Any of the three views may be null. Each callback checks its own view before calling it, so
     * one instance can serve a screen that supplies only some of them.
     */
    public CreditsStorePresenter(CreditsController.ICreditsStoreView infoIView, CreditsController.ICreditsRecordsView recordsView, CreditsController.ICreditsStoreDetailView detailView) {
        this.infoIView = infoIView;
        this.recordsView = recordsView;
        this.detailView = detailView;

    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onCreate() {

    }

    public void getCreditsStoreInfo() {
        HttpUtils.get("https://api.example/yueyuan/appapi/giveintegral/getUserIntegralFreeDataVo", new HashMap<String, Object>(), new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                LogUtil.e("响应结果", "==========" + s);
                // FromJsonUtils is given CreditsStoreInfoModel.class, so the data inside the
                // returned ResultData is cast back to that type when it reaches the view.
                ResultData createUserModel = FromJsonUtils.fromJson(s, CreditsStoreInfoModel.class);
                if (infoIView != null) {
                    // The view is called inside runOnUiThread rather than directly in the
                    // callback, so view code runs on the main thread.
                    ThreadUtils.runOnUiThread(() -> {
                        infoIView.getInfoSucceed((CreditsStoreInfoModel) createUserModel.getData());
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                ThreadUtils.runOnUiThread(() -> {
                    // The exception's own message is preferred. TextUtils.isEmpty is true for both
                    // null and "", and in either case the fixed fallback text is shown instead.
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取商城信息失败～");
                    if (infoIView != null) {
                        infoIView.getInfoFailed();
                    }
                });
            }
        });
    }

    public void getRecordsList() {
        HttpUtils.get("https://api.example/yueyuan/appapi/giveintegral/getExchangeLog", new HashMap<String, Object>(), new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                LogUtil.e("响应结果", "==========" + s);
                ResultData createUserModel = FromJsonUtils.fromJson(s, CreditsRecordsModel.class);
                if (recordsView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        // The parsed data is handed over as a raw List, and its element type
                        // follows from the CreditsRecordsModel parse.
                        recordsView.getRecordsSucceed((List) createUserModel.getData());
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                ThreadUtils.runOnUiThread(() -> {
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取兑换记录失败～");
                    if (recordsView != null) {
                        recordsView.getRecordsFailed();
                    }
                });
            }
        });
    }

    public void exchange(String integralId) {
        HashMap<String, Object> params = new HashMap<>();
        // integralId is the only parameter sent, and it picks the item to exchange.
        params.put("integralId", integralId);
        HttpUtils.get("https://api.example/yueyuan/appapi/giveintegral/exchangeIntegral", params, new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                LogUtil.e("响应结果", "==========" + s);
                // Unlike the two fetches, this reply is read as a plain BaseBean, because only its
                // code and message are used.
                BaseBean baseBean = GsonUtils.JsonToBean(s, BaseBean.class);
                ThreadUtils.runOnUiThread(() -> {
                    // Only a body code of 200 counts as a successful exchange. Any other code
                    // shows the server's message and calls exchangeFailed, the same view call as a
                    // request failure.
                    if (baseBean.getCode() == 200) {
                        Toaster.show("兑换成功～");
                        if (detailView != null) {
                            detailView.exchangeSucceed();
                        }
                    } else {
                        Toaster.show(baseBean.getMessage());
                        if (detailView != null) {
                            detailView.exchangeFailed();
                        }
                    }
                });
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                ThreadUtils.runOnUiThread(() -> {
                    // A failed request reports to the detail view the same way as a non-200 reply,
                    // but the toast text comes from the exception or the fallback.
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "兑换失败～");
                    if (detailView != null) {
                        detailView.exchangeFailed();
                    }
                });
            }
        });
    }

}
