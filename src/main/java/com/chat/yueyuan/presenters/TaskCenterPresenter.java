/*
 * Loads task-center info and performs the daily sign-in over HTTP GET, passing each outcome to the
 * view supplied at construction. Each request sends an empty parameter map and parses the response
 * text in its callback. It then moves to the UI thread before showing a toast and calling the
 * view's success or failure method. onCreate and destroy do nothing, so nothing is cancelled when
 * the view goes away.
 */
package com.chat.yueyuan.presenters;

import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.TaskCenterController;
import com.chat.yueyuan.controllers.VipCenterController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.TaskCenterInfoModel;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.Map;

/**
 * 金币相关
 */
public class TaskCenterPresenter implements VipCenterController.Presenter {

    /**
     * Held for the presenter's lifetime and null-checked before every view call.
     */
    private final TaskCenterController.IInfoView infoIView;
    int type = 0;

    public TaskCenterPresenter(TaskCenterController.IInfoView infoIView) {
        this.infoIView = infoIView;
    }


    public void setType(int type) {
        this.type = type;
    }


    @Override
    public void onCreate() {
    }

    /**
     * 获取任务中心信息
     */
    public void getTaskCenterInfo() {
        Map<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.example/yueyuan/appapi/taskcenter/getTaskCenterInfo", map, new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                LogUtil.e("响应结果", "==========" + s);
                ResultData resultData = FromJsonUtils.fromJson(s, TaskCenterInfoModel.class);
                // When the view is null, this success path shows no toast at all, unlike sign().
                if (infoIView != null) {
                    // Success here means only that the parsed payload is non-null; no response
                    // code is checked, so an error body whose data field is absent falls to the
                    // failure branch.
                    TaskCenterInfoModel data = (TaskCenterInfoModel) resultData.getData();
                    if (data != null) {
                        // The data is captured before the thread switch, so the lambda hands the
                        // view the exact parsed instance.
                        ThreadUtils.runOnUiThread(() -> infoIView.getInfoSucceed(data));
                    } else {
                        ThreadUtils.runOnUiThread(() -> {
                            Toaster.show("获取金币信息失败～");
                            infoIView.getInfoFailed();
                        });
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        // A non-empty message from the exception is shown; otherwise a fixed
                        // fallback text is used.
                        Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取金币信息失败～");
                        infoIView.getInfoFailed();
                    });
                }
            }
        });
    }

    /**
     * 签到
     */
    public void sign() {
        Map<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.example/yueyuan/appapi/taskcenter/todaySign", map, new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                LogUtil.e("响应结果", "==========" + s);
                BaseBean baseBean = GsonUtils.JsonToBean(s, BaseBean.class);
                ThreadUtils.runOnUiThread(() -> {
                    // Only code 200 counts as signed in; any other code shows the server's message
                    // and reports failure.
                    if (baseBean.getCode() == 200) {
                        Toaster.show("签到成功～");
                        if (infoIView != null) {
                            infoIView.signSucceed();
                        }
                    } else {
                        Toaster.show(baseBean.getMessage());
                        if (infoIView != null) {
                            infoIView.signFailed();
                        }
                    }
                });
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                // The toast is shown even when the view is null; only the view call is guarded.
                ThreadUtils.runOnUiThread(() -> {
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "签到失败～");
                    if (infoIView != null) {
                        infoIView.signFailed();
                    }
                });
            }
        });
    }

    @Override
    public void destroy() {
    }
}
