/*
 * Drives the identity-verification screen: it fetches the user's verification state, submits a
 * real-name check, submits a face-photo check and uploads images, then passes each result to the
 * view. Every request is a HttpUtils call with a small parameter map, and the parsed response is
 * posted to the view through ThreadUtils.runOnUiThread. Most callbacks pass the parsed bean on
 * without looking at its code, so the view decides success. The image upload is the exception: it
 * turns both a non-200 code and a transport failure into a null result. The presenter keeps only
 * the view reference, and its lifecycle methods do nothing.
 */
package com.chat.yueyuan.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.AuthenticationController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.BaseEntity;
import com.chat.yueyuan.entity.UploadImgInfo;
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

public class AuthenticationPresenter implements AuthenticationController.Presenter {

    /**
     * Target of every callback. Each one checks it for null, so results are dropped when no view
     * was supplied.
     */
    private AuthenticationController.View mView;

    public AuthenticationPresenter(AuthenticationController.View mView) {
        this.mView = mView;
    }

    public void getUserVerify() {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.get("https://api.chat-app.example/yueyuan/appapi/verify/getUserVerify", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                // There is no code check here. Whatever getData returns is cast to BaseEntity and
                // shown, even for a non-200 response.
                ResultData result = FromJsonUtils.fromJson(response, BaseEntity.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUserVerifyStatus((BaseEntity) result.getData());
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

    public void submitRealName(String identifyNum, String userName) {
        HashMap<String, Object> params = new HashMap<>();
        // Both values are sent as query parameters exactly as given, with no empty or format check
        // here.
        params.put("identifyNum", identifyNum);
        params.put("userName", userName);
        HttpUtils.get("https://api.chat-app.example/yueyuan/appapi/verify/realAuth", params, new TextCallBack() {

            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                BaseBean base = GsonUtils.JsonToBean(response, BaseBean.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reports through the same view method as RealNameAuthEnd, so the view
                            // cannot tell the two requests apart by callback.
                            mView.showRealNameCallback(base);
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

    public void submitRealPerson(String url) {
        HashMap<String, Object> params = new HashMap<>();
        // Sends a single image URL under imgUrl. The whole BaseBean goes to
        // showRealPersonCallback, whatever its code.
        params.put("imgUrl", url);
        HttpUtils.get("https://api.chat-app.example/yueyuan/appapi/verify/personVerify", params, new TextCallBack() {

            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                BaseBean base = GsonUtils.JsonToBean(response, BaseBean.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showRealPersonCallback(base);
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

    public void uploadFiles(List<LocalMedia> localMedia, String type) {
        // Posts to uploadImgTumhBySize, a different endpoint from the accost presenter's upload,
        // with the files sent under the "file" field name.
        HttpUtils.upLoadFiles("https://api.chat-app.example/yueyuan/appapi/uploadfile/uploadImgTumhBySize", "file", localMedia, type, new HttpUtils.OnResultCallBack() {

            @Override
            public void OnResultCallBack(String response) {
                LogUtil.e("响应结果", "==========" + response);
                ResultData result = FromJsonUtils.fromJson(response, UploadImgInfo.class);
                // A non-200 code shows the server message and then sends null to the view.
                // Together with the failure callback below, a null argument to showUploadResult
                // always means the upload gave no list.
                if (200 != result.getCode()) {
                    Toaster.show(result.getMessage());
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showUploadResult(null);
                            }
                        });
                    }
                } else {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showUploadResult((List) result.getData());
                            }
                        });
                    }
                }
            }

            @Override
            public void OnFailCallBack(String error) {
                // A transport failure is logged and also reported to the view as a null result. No
                // toast is shown on this path.
                LogUtil.e("响应结果", "==========" + error);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUploadResult(null);
                        }
                    });
                }
            }
        });
    }

    public void RealNameAuthEnd(String certifyId) {
        HashMap<String, Object> params = new HashMap<>();
        // Sends the certifyId to the realAuthNewEnd endpoint. The reply is reported through
        // showRealNameCallback, the same method submitRealName uses.
        params.put("certifyId", certifyId);
        HttpUtils.get("https://api.chat-app.example/yueyuan/appapi/verify/realAuthNewEnd", params, new TextCallBack() {

            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                BaseBean base = GsonUtils.JsonToBean(response, BaseBean.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showRealNameCallback(base);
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

    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }
}
