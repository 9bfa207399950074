/*
 * Manages a private video list in the same pattern as the photo album. getSimiPhoto loads the
 * saved videos, delSimiPhoto removes one by id, uploadFiles sends the picked media to the upload
 * endpoint, and UploadInfo records one uploaded video URL. The view links the steps: it receives
 * upload results and later passes a URL to UploadInfo, which echoes that URL back through
 * submitSiMiResult. List, delete and save replies call the view straight from the network
 * callback, while upload results go through ThreadUtils.runOnUiThread.
 */
package com.chat.yueyuan.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.SiMiVideoController;
import com.chat.yueyuan.entity.SiMiUploadBean1;
import com.chat.yueyuan.entity.UploadFileInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;

public class SiMiVideoPresenter implements SiMiVideoController.Presenter {
    /**
     * Set once in the constructor; only the upload path checks it for null.
     */
    private SiMiVideoController.View mView;

    public SiMiVideoPresenter(SiMiVideoController.View mView) {
        this.mView = mView;
    }

    /**
     * Loads the private video list and sends no parameters.
     */
    public void getSimiPhoto() {
        HttpUtils.get("https://api.chat.example/yueyuan/appapi/user/getPrivateVideos", new HashMap(), new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========simisimi--->" + result);
                // The data is parsed as SiMiUploadBean1 and passed on as a raw List. A null data
                // field skips the view call, leaving the current list as it is.
                ResultData data = FromJsonUtils.fromJson(result, SiMiUploadBean1.class);

                if (data.getData() != null) {
                    mView.loadSiMiData((List) data.getData());
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    public void delSimiPhoto(String id, int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.get("https://api.chat.example/yueyuan/appapi/user/deletePrivateVideo", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========simisimi--->" + result);
                // The message is toasted and the row at position is removed on a 200 code, so
                // position must still match the id that was sent.
                ResultData data = FromJsonUtils.fromJson(result, Object.class);
                Toaster.show(data.getMessage());
                if (200 == data.getCode()) {
                    mView.delSiMiResult(position);
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    public void UploadInfo(String url) {
        HashMap<String, Object> map = new HashMap<>();
        // videoSort is always sent as the string 0, so every saved video carries the same sort
        // value.
        map.put("videoSort", "0");
        map.put("videoUrl", url);
        HttpUtils.getResult("https://api.chat.example/yueyuan/appapi/user/setPrivateVideo", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========vipInfo--->" + result);
                // The message is toasted and submitSiMiResult receives the sent url whatever code
                // comes back. Only a transport failure skips the view call.
                Toaster.show(FromJsonUtils.fromJson(result, Object.class).getMessage());
                mView.submitSiMiResult(url);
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

    public void uploadFiles(List<LocalMedia> mData) {

        // The upload is tagged with the fixed string userHead, as in the photo presenter.
        HttpUtils.upLoadFiles("https://api.chat.example/yueyuan/appapi/uploadfile/upload", "file", mData, "userHead", new HttpUtils.OnResultCallBack() {
            @Override
            public void OnResultCallBack(String result) {
                LogUtil.e("响应结果", "==========" + result);
                UploadFileInfo uploadBean = GsonUtils.JsonToBean(result, UploadFileInfo.class);
                // A non-200 code toasts the message and reports null, while 200 reports the parsed
                // upload result.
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
}
