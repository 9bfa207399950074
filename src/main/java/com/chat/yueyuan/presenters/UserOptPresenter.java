/*
 * Runs the user-profile requests for one view: file, media and audio uploads, a city list read
 * from a bundled asset, edit-form options, label lists and profile updates. Each network method
 * fires an HttpUtils request, parses the JSON body into a typed bean, and treats code 200 as
 * success. On other codes it usually shows the server message in a toast. Results are posted to
 * mView on the UI thread through ThreadUtils.runOnUiThread. mView is the only state; onCreate and
 * destroy do nothing.
 */
package com.chat.yueyuan.presenters;

import android.content.Context;
import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.alibaba.fastjson.JSON;
import com.chat.yueyuan.controllers.UserOptController;
import com.chat.yueyuan.entity.AddressInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.LabelInfo;
import com.chat.yueyuan.entity.PickerViewBean;
import com.chat.yueyuan.entity.UploadFileInfo;
import com.chat.yueyuan.entity.UploadImgInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.JsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户操作
 */
public class UserOptPresenter implements UserOptController.Presenter {

    /**
     * The view that receives every result. Network callbacks check it for null before posting to
     * it, so a presenter built with null still runs requests but reports nothing.
     */
    private UserOptController.View mView;

    public UserOptPresenter(UserOptController.View mView) {
        this.mView = mView;
    }


    /**
     * Uploads one local file as the form field "file" with the tag "userHead". On code 200 the
     * view gets the parsed result list. On any other code, or on a transport failure, it gets
     * null, so the view must treat null as failure.
     */
    public void uploadHeadImgs(String path) {
        HttpUtils.upLoadFiles("https://api.example/yueyuan/appapi/uploadfile/upload", "file", path, "userHead",
                new HttpUtils.OnResultCallBack() {
                    @Override
                    public void OnResultCallBack(String result) {
                        LogUtil.e("响应结果", "==========" + result);
                        // The body is parsed with GsonUtils into UploadFileInfo, whose getCode and
                        // getMessage drive the branch below.
                        UploadFileInfo uploadBean = GsonUtils.JsonToBean(result, UploadFileInfo.class);
                        // 200 is the only success value. For example, a reply with code 500 shows
                        // its message in a toast and then sends null to the view.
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
                        // A transport failure also sends null, matching the non-200 branch, so the
                        // view handles both failures the same way.
                        LogUtil.e("响应结果", "==========出错了-->" + error);
                        if (mView != null) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mView.showUploadResults(null);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Same flow as uploadHeadImgs, but for a list of picked media, still tagged "userHead", and
     * still reported through showUploadResults.
     */
    public void uploadFiles(List<LocalMedia> list) {
        HttpUtils.upLoadFiles("https://api.example/yueyuan/appapi/uploadfile/upload", "file", list, "userHead",
                new HttpUtils.OnResultCallBack() {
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
                        if (mView != null) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mView.showUploadResults(null);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Overload that takes a caller-chosen tag. It parses with FromJsonUtils into a ResultData
     * wrapping UploadImgInfo and reports through showUploadResult, not showUploadResults.
     */
    public void uploadFiles(List<LocalMedia> list, String type) {
        HttpUtils.upLoadFiles("https://api.example/yueyuan/appapi/uploadfile/upload", "file", list, type,
                new HttpUtils.OnResultCallBack() {
                    @Override
                    public void OnResultCallBack(String result) {
                        LogUtil.e("响应结果", "==========" + result);
                        ResultData mData = FromJsonUtils.fromJson(result, UploadImgInfo.class);
                        if (200 != mData.getCode()) {
                            Toaster.show(mData.getMessage());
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
                                        // getData is cast to a raw List, so its elements are
                                        // whatever FromJsonUtils built for UploadImgInfo.
                                        mView.showUploadResult((List) mData.getData());
                                    }
                                });
                            }
                        }
                    }

                    // In this overload a transport failure is only logged; the view gets no call.
                    @Override
                    public void OnFailCallBack(String error) {
                        LogUtil.e("响应结果", "==========出错了-->" + error);
                    }
                });
    }

    /**
     * Uploads one audio file with a caller-chosen tag. On 200 the result list goes to
     * showUploadAudioResult. On other codes there is only a toast and no view call.
     */
    public void uploadAudio(String path, String type) {
        HttpUtils.upLoadFiles("https://api.example/yueyuan/appapi/uploadfile/upload", "file", path, type,
                new HttpUtils.OnResultCallBack() {
                    @Override
                    public void OnResultCallBack(String result) {
                        LogUtil.e("响应结果", "==========" + result);
                        UploadFileInfo uploadBean = GsonUtils.JsonToBean(result, UploadFileInfo.class);
                        // Logs the result count, or "null" when there is no list, so size() is
                        // never called on null.
                        LogUtil.e("响应结果", "==========" + (uploadBean.getResult() == null ? "null" : uploadBean.getResult().size()));
                        if (200 != uploadBean.getCode()) {
                            Toaster.show(uploadBean.getMessage());
                        } else {
                            if (mView != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mView.showUploadAudioResult(uploadBean.getResult());
                                    }
                                });

                            }

                        }
                    }

                    @Override
                    public void OnFailCallBack(String error) {
                        LogUtil.e("响应结果", "==========错误：：" + error);
                    }
                });
    }

    /**
     * Reads the bundled asset "city.json" on a new background thread and parses it with fastjson
     * into a list of AddressInfo. It then switches to the UI thread to hand the list to the view.
     */
    public void getAddress(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String jsonData = JsonUtils.loadJSONFromAsset(context, "city.json");
                // Empty or missing asset text skips parsing, and the view is not called.
                if (!TextUtils.isEmpty(jsonData)) {
                    List<AddressInfo> addressList = JSON.parseArray(jsonData, AddressInfo.class);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showAddress(addressList);
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * GET with no parameters. On 200 the payload is cast to PickerViewBean for showDetails. Other
     * codes and transport failures are only logged.
     */
    public void getEditInfo() {
        HttpUtils.get("https://api.example/yueyuan/appapi/user/getEditUserInfo", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData mData = FromJsonUtils.fromJson(result, PickerViewBean.class);
                if (200 == mData.getCode()) {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showDetails((PickerViewBean) mData.getData());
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
     * Sends type as a request parameter and passes the same type back in showLabels, so the view
     * knows which list the labels belong to.
     */
    public void getLabelList(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        HttpUtils.get("https://api.example/yueyuan/appapi/label/getLabelList", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData mData = FromJsonUtils.fromJson(result, LabelInfo.class);
                LogUtil.e("响应结果码", "==========" + mData.getCode());
                if (200 == mData.getCode()) {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // type is the method parameter captured by the callback. On 200
                                // the payload is cast to LabelInfo; other codes produce no view
                                // call.
                                mView.showLabels(type, (LabelInfo) mData.getData());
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
     * Sends the caller's map through HttpUtils.getResult. The view gets the parsed BaseBean for
     * every parsed reply, 200 or not, so updateCallback must check the code itself. Non-200
     * replies also show a toast first. Transport failures are only logged.
     */
    public void updateUserInfo(Map<String, Object> params) {
        HttpUtils.getResult("https://api.example/yueyuan/appapi/user/updateUserInfo", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                BaseBean callbackBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (200 != callbackBean.getCode()) {
                    Toaster.show(callbackBean.getMessage());
                }
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.updateCallback(callbackBean);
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
     * Both lifecycle hooks are empty; the presenter holds nothing to set up or release.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {
    }
}
