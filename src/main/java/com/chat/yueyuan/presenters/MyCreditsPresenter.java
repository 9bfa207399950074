/*
 * Fetches credits data from the server and passes the results to two views on the UI thread. Each
 * request method builds a parameter map and sends an asynchronous request through HttpUtils. Its
 * TextCallBack parses the reply and calls the matching success or failure method on infoIView or
 * detailView. The type field from setType is read only when getMyCreditsDetail builds its map, so
 * it must be set before that call to take effect. Failures toast the server message when it is
 * non-empty, and otherwise a fixed fallback text.
 */
package com.chat.yueyuan.presenters;

import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.CreditsController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.CreditsFriendInfoModel;
import com.chat.yueyuan.entity.MyCreditsDetailModel;
import com.chat.yueyuan.entity.MyCreditsInfoModel;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

public class MyCreditsPresenter implements CreditsController.Presenter {
    /**
     * Either view may be null, and each callback checks before using it, so one presenter instance
     * can serve just the summary screen or just the detail screen.
     */
    private final CreditsController.IMyInfoView infoIView;
    private final CreditsController.IMyDetailView detailView;

    /**
     * Sent as changeType by getMyCreditsDetail and is 0 until setType changes it.
     */
    int type = 0;

    public MyCreditsPresenter(CreditsController.IMyInfoView infoIView, CreditsController.IMyDetailView detailView) {
        this.infoIView = infoIView;
        this.detailView = detailView;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Both lifecycle hooks are empty, so pending requests keep their view references until their
     * callbacks run.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void destroy() {
    }

    /**
     * Sends no parameters and reads the reply twice: once as a BaseBean to check the code, then
     * again through FromJsonUtils to build the MyCreditsInfoModel for the view.
     */
    public void getMyCreditsInfo() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.chatapp.example/yueyuan/appapi/giveintegral/getIntegralIndexData", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                BaseBean codeBean = GsonUtils.JsonToBean(response, BaseBean.class);
                // A failed parse or any code other than 200 counts as failure. For example, code
                // 500 with message M toasts M, while code 500 with an empty message toasts the
                // fallback.
                if(codeBean == null || codeBean.getCode() != 200) {
                    // The toast and getInfoFailed are queued as one UI-thread task, so the message
                    // and the view update happen together.
                    ThreadUtils.runOnUiThread(() -> {
                        Toaster.show(codeBean != null && !TextUtils.isEmpty(codeBean.getMessage()) ? codeBean.getMessage() : "获取积分信息失败～");
                        if(infoIView != null) {
                            infoIView.getInfoFailed();
                        }
                    });
                    return;
                }
                // The cast to MyCreditsInfoModel relies on FromJsonUtils having parsed the payload
                // into the class passed here.
                final ResultData data = FromJsonUtils.fromJson(response,MyCreditsInfoModel.class);
                if(infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> infoIView.getInfoSucceed((MyCreditsInfoModel) data.getData()));
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                ThreadUtils.runOnUiThread(() -> {
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取积分信息失败～");
                    if(infoIView != null) {
                        infoIView.getInfoFailed();
                    }
                });
            }
        });
    }

    /**
     * keyword, pageNo and pageSize go into the query. refresh and loadmore are not sent; they are
     * handed back unchanged so the view can tell which kind of load finished.
     */
    public void getFriendListV2(String keyword, int pageNo, int pageSize, boolean refresh, boolean loadmore) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        HttpUtils.get("https://api.chatapp.example/yueyuan/appapi/giveintegral/getMyUserList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                // Unlike getMyCreditsInfo, no response code is checked here, and whatever data
                // FromJsonUtils yields reaches the view as a raw List.
                final ResultData data = FromJsonUtils.fromJson(response,CreditsFriendInfoModel.class);
                if(infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> infoIView.getFriendListSucceed((List) data.getData(), refresh, loadmore));
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                ThreadUtils.runOnUiThread(() -> {
                    // Friend-list failures are reported through the same getInfoFailed callback as
                    // the summary request.
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取好友信息失败～");
                    if(infoIView != null) {
                        infoIView.getInfoFailed();
                    }
                });
            }
        });
    }

    /**
     * Uses HttpUtils.getResult rather than get. The load, refresh and loadmore flags are echoed to
     * both detailView callbacks, so success and failure can be matched to the request that started
     * them.
     */
    public void getMyCreditsDetail(int pageNo, int pageSize, boolean load, boolean refresh, boolean loadmore) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("changeType", type);
        HttpUtils.getResult("https://api.chatapp.example/yueyuan/appapi/giveintegral/getIntegralDetailList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final ResultData data = FromJsonUtils.fromJson(response,MyCreditsDetailModel.class);
                if(detailView != null) {
                    ThreadUtils.runOnUiThread(() -> detailView.getDetailSucceed((List) data.getData(), load, refresh, loadmore));
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                ThreadUtils.runOnUiThread(() -> {
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取金币详细失败～");
                    if(detailView != null) {
                        detailView.getDetailFailed(load, refresh, loadmore);
                    }
                });
            }
        });
    }

    /**
     * Sends integralId and toUserId. Success depends only on BaseBean code 200, after which the
     * view is told through giveSucceed, or through giveFailed with the server message.
     */
    public void give(String integralId, String toUserId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("integralId", integralId);
        map.put("toUserId", toUserId);
        HttpUtils.get("https://api.chatapp.example/yueyuan/appapi/giveintegral/giveIntegral", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                BaseBean callbackBean = GsonUtils.JsonToBean(response, BaseBean.class);
                ThreadUtils.runOnUiThread(() -> {
                    // Both toasts sit inside this check, so with no infoIView the outcome is only
                    // logged.
                    if(infoIView != null) {
                        if(callbackBean.getCode() == 200) {
                            Toaster.show("赠送成功～");
                            infoIView.giveSucceed();
                        } else {
                            infoIView.giveFailed();
                            Toaster.show(callbackBean.getMessage());
                        }
                    }
                });
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                ThreadUtils.runOnUiThread(() -> {
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "赠送失败～");
                    if(infoIView != null) {
                        infoIView.giveFailed();
                    }
                });
            }
        });
    }
}
