/*
 * Sends community posts and uploads media for them over HTTP, passing outcomes to two optional
 * view callbacks on the UI thread. release first asks a throwaway CommunityPresenter whether the
 * user may post, then submits the post form. uploadFiles picks an upload endpoint by MIME type and
 * turns both reply formats into a list of UploadImgInfo. Either view may be null, and each
 * callback checks for that before reporting.
 */
package com.chat.yueyuan.presenters;

import android.content.Context;
import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.DynamicController;
import com.chat.yueyuan.entity.CostBean;
import com.chat.yueyuan.entity.UploadFileInfo;
import com.chat.yueyuan.entity.UploadImgInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicPresenter implements DynamicController.Presenter {

    /**
     * Receives per-file upload results; when null, upload outcomes are dropped after parsing.
     */
    private DynamicController.UploadView uploadView;
    /**
     * Receives post results; when null, release outcomes are dropped.
     */
    private DynamicController.ReleaseView releaseView;

    public DynamicPresenter(DynamicController.UploadView view, DynamicController.ReleaseView releaseViewCallback) {
        this.uploadView = view;
        this.releaseView = releaseViewCallback;
    }

    /**
     * Sends htmltext as textContent, htmlimgs as fileUrl, is_all as type and stick under isMents;
     * mContext is used only for the eligibility check.
     */
    public void release(String htmltext, String htmlimgs, int is_all, String stick, Context mContext) {
        // A CommunityPresenter with no views is built only to reuse its isNotRzUser check.
        CommunityPresenter presenter = new CommunityPresenter(null, null);
        // When isNotRzUser returns true, no request is sent and releaseFailed gets an empty
        // message instead of the default retry text.
        if (presenter.isNotRzUser(mContext)) {
            if (releaseView != null)
                releaseView.releaseFailed("");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("textContent", htmltext);
        params.put("fileUrl", htmlimgs);
        params.put("type", is_all);
        params.put("isMents", stick);
        HttpUtils.getResult("https://backend.example/yueyuan/appapi/community/saveCommunityInfo", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                // The body is parsed as a ResultData over CostBean; only its code and message are
                // read here.
                ResultData data = FromJsonUtils.fromJson(response, CostBean.class);
                ThreadUtils.runOnUiThread(() -> {
                    // Any code other than 200 counts as failure; the server message is used when
                    // present, otherwise the default retry text.
                    if (200 == data.getCode()) {
                        if (releaseView != null)
                            releaseView.releaseSucceed();
                    } else {
                        String msg = !TextUtils.isEmpty(data.getMessage()) ? data.getMessage() : "发布失败，请重试~";
                        if (releaseView != null)
                            releaseView.releaseFailed(msg);
                    }
                });
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                ThreadUtils.runOnUiThread(() -> {
                    // A null or empty message falls back to the default text.
                    String msg = !TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "发布失败，请重试~";
                    if (releaseView != null)
                        releaseView.releaseFailed(msg);
                });
            }
        });
    }

    /**
     * 上传给定的文件
     *
     * @param file
     */
    public void uploadFiles(LocalMedia file) {
        // HttpUtils.upLoadFiles takes a list, so the single file is wrapped; the same LocalMedia
        // object is handed back to the view in both outcomes so it can match the result to its
        // item.
        List<LocalMedia> list = new ArrayList<>();
        list.add(file);
        // MIME types containing "image", such as image/jpeg, go to the image endpoint; anything
        // else, such as video/mp4, goes to the generic file endpoint.
        if (file.getMimeType().contains("image")) {
            HttpUtils.upLoadFiles("https://backend.example/yueyuan/appapi/uploadfile/uploadImgTumhBySize", "file", list, "dynamic", new HttpUtils.OnResultCallBack() {
                @Override
                public void OnResultCallBack(String body) {
                    // Image replies parse straight into a list of UploadImgInfo; only code 200
                    // reaches the view, and uploadFailed is called only from OnFailCallBack.
                    ResultData data = FromJsonUtils.fromJson(body, UploadImgInfo.class);
                    if (200 == data.getCode()) {
                        if (uploadView != null)
                            ThreadUtils.runOnUiThread(() -> uploadView.uploadSucceed(file, (List<UploadImgInfo>) data.getData()));
                    }
                }

                @Override
                public void OnFailCallBack(String body) {
                    if (uploadView != null)
                        ThreadUtils.runOnUiThread(() -> uploadView.uploadFailed(file));
                }
            });
        } else {
            HttpUtils.upLoadFiles("https://backend.example/yueyuan/appapi/uploadfile/uploadFile", "file", list, "dynamic", new HttpUtils.OnResultCallBack() {
                @Override
                public void OnResultCallBack(String body) {
                    LogUtil.e("响应结果", "==========" + body);
                    // File replies carry a list of plain URL strings under result and are parsed
                    // with GsonUtils rather than FromJsonUtils.
                    UploadFileInfo mData = GsonUtils.JsonToBean(body, UploadFileInfo.class);
                    LogUtil.e("响应结果", "==========" + (mData.getResult() != null ? mData.getResult().size() : 0));
                    if (200 == mData.getCode()) {
                        if (uploadView != null) ThreadUtils.runOnUiThread(() -> {
                            // Each URL is wrapped in a new UploadImgInfo with only imgUrl set, so
                            // uploadSucceed receives the same type from both endpoints; two URLs
                            // give a two-item list.
                            List<UploadImgInfo> images = new ArrayList<>();
                            for (String imgUrl : mData.getResult()) {
                                UploadImgInfo uploadImgInfo = new UploadImgInfo();
                                uploadImgInfo.setImgUrl(imgUrl);
                                images.add(uploadImgInfo);
                            }
                            uploadView.uploadSucceed(file, images);
                        });
                    }
                }

                @Override
                public void OnFailCallBack(String body) {
                    if (uploadView != null)
                        ThreadUtils.runOnUiThread(() -> uploadView.uploadFailed(file));
                }
            });
        }
    }

    /**
     * Nothing to set up or tear down; both views stay referenced for the presenter's lifetime.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }
}
