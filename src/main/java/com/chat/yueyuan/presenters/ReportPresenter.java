/*
 * Sends a user report in two steps driven by the report screen's view. uploadFiles pushes the
 * chosen media to the upload endpoint and hands the parsed file info back to the view. addReport
 * posts the report fields as a map. Each reply is logged, parsed with GsonUtils and delivered to
 * the view through ThreadUtils.runOnUiThread, and only while the view reference is non-null. The
 * onCreate and destroy hooks are empty, so the view reference stays set for the presenter's whole
 * lifetime.
 */
package com.chat.yueyuan.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.ReportController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.UploadFileInfo;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;

public class ReportPresenter implements ReportController.Presenter {
    /**
     * Receives every result; set once in the constructor and checked for null before each hand-off
     * in this class.
     */
    private ReportController.View mView;

    public ReportPresenter(ReportController.View mView) {
        this.mView = mView;
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {
    }

    public void uploadFiles(List<LocalMedia> mData, String msg) {

        // msg is passed to HttpUtils.upLoadFiles along with the fixed field name file. A non-200
        // code toasts the server message and reports null to the view, while 200 reports the
        // parsed result.
        HttpUtils.upLoadFiles("https://api.chat.example/yueyuan/appapi/uploadfile/upload", "file", mData, msg, new HttpUtils.OnResultCallBack() {

            @Override
            public void OnResultCallBack(String result) {
                LogUtil.e("响应结果", "==========" + result);
                UploadFileInfo uploadBean = GsonUtils.JsonToBean(result, UploadFileInfo.class);
                if (200 != uploadBean.getCode()) {
                    Toaster.show(uploadBean.getMessage());
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showUploadResults(null);
                            }
                        });
                    }

                } else {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showUploadResults(uploadBean.getResult());
                            }
                        });
                    }
                }
            }

            @Override
            public void OnFailCallBack(String error) {
                LogUtil.e("响应结果", "==========出错了-->" + error);
            }
        });
    }

    public void addReport(HashMap<String, Object> map) {
        HttpUtils.getResult("https://api.chat.example/yueyuan/appapi/message/addReport", map, new TextCallBack() {
            @Override
            protected void onSuccess(String userResult) {
                LogUtil.e("响应结果", "==========userResult-->" + userResult);
                // The whole BaseBean is forwarded without checking its code, so showReportCallback
                // has to decide whether the report succeeded.
                BaseBean callbackBean = GsonUtils.JsonToBean(userResult, BaseBean.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showReportCallback(callbackBean);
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
