/*
 * Wraps the server calls behind the accost-message settings screen and an 8-second recording
 * countdown, and reports every outcome to the view it was built with. Each request method builds a
 * parameter map and sends it through HttpUtils. The callback parses the response into a
 * ResultData, BaseBean or UploadFileInfo and posts the result to the view through
 * ThreadUtils.runOnUiThread. The countDownTimer field is the only shared state: countDown replaces
 * it, and stopRecord and destroy cancel it. Network failures are only logged, so the view hears
 * nothing back on those paths.
 */
package com.chat.yueyuan.presenters;

import android.os.CountDownTimer;
import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.AccostLanguageController;
import com.chat.yueyuan.entity.AccostLanguageInfo;
import com.chat.yueyuan.entity.AccostManLanguageInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.UploadFileInfo;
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
import java.util.Map;

public class AccostLanguagePresenter implements AccostLanguageController.Presenter {

    /**
     * Receiver of every result. Every callback checks it for null before use, so a presenter built
     * with a null view still sends its requests but updates nothing.
     */
    private AccostLanguageController.View mView;
    /**
     * Holds the most recent timer made by countDown, so that stopRecord and destroy can cancel it.
     * It stays null until startRecord is first called, which is why both cancel sites check for
     * null.
     */
    CountDownTimer countDownTimer;

    public AccostLanguagePresenter(AccostLanguageController.View mView) {
        this.mView = mView;
    }

    public void getAccostWomanList() {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.get("https://api.chat-app.example/yueyuan/appapi/usersettings/getAccostWomanList", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果","=========="+response);
                // Parsed with AccostLanguageInfo as the element type, and getData is passed on
                // below as a raw List. A code other than 200 falls through, so the view gets no
                // call at all.
                ResultData result = FromJsonUtils.fromJson(response, AccostLanguageInfo.class);
                if (200==result.getCode()){
                    if (mView!=null){
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showAccostWomanList((List) result.getData());
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果","=========="+e.toString());
            }
        });
    }

    public void getAccostManList() {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.get("https://api.chat-app.example/yueyuan/appapi/accost/getManAccost", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果","=========="+response);
                // Unlike the woman list, this payload is cast to a single AccostManLanguageInfo
                // object rather than a List.
                ResultData result = FromJsonUtils.fromJson(response, AccostManLanguageInfo.class);
                if (200==result.getCode()){
                    if (mView!=null){
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showAccostManList((AccostManLanguageInfo) result.getData());
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果","=========="+e.toString());
            }
        });
    }

    public void deleteAccost(String accostId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("accostId",accostId);
        HttpUtils.get("https://api.chat-app.example/yueyuan/appapi/usersettings/deleteAccostWoman", params, new TextCallBack() {

            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果","=========="+response);
                BaseBean callbackBean = GsonUtils.JsonToBean(response, BaseBean.class);
                // A non-200 code only adds a toast with the server message. The view is still
                // called with the same code below, so it must check the code itself: a 500
                // response shows the toast and then calls showDeleteCallback(500).
                if (200!=callbackBean.getCode()){
                    Toaster.show(callbackBean.getMessage());
                }
                if (mView!=null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showDeleteCallback(callbackBean.getCode());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果","=========="+e.toString());

            }
        });
    }

    public void setDefaultAccost(String accostId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("accostId",accostId);
        HttpUtils.get("https://api.chat-app.example/yueyuan/appapi/usersettings/saveIsDefault", params, new TextCallBack() {

            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果","=========="+response);
                BaseBean callbackBean = GsonUtils.JsonToBean(response, BaseBean.class);
                // Same pattern as deleteAccost: a toast on a non-200 code, and the raw code is
                // always passed on to showDefaultCallback.
                if (200!=callbackBean.getCode()){
                    Toaster.show(callbackBean.getMessage());
                }
                if (mView!=null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showDefaultCallback(callbackBean.getCode());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果","=========="+e.toString());

            }
        });
    }

    public void updateAccostWoman(AccostLanguageInfo accost,String tempName, String tempText, UploadImgInfo uploadImgInfo,String voiceUrl,int voiceTimeLength) {
        HashMap<String, Object> params = new HashMap<>();
        // With a null accost the id key is left out of the map entirely, so the request carries no
        // id.
        if (accost!=null){
            params.put("id",accost.getId());
        }
        // Both the full image URL and the thumbnail URL are taken from the same UploadImgInfo, so
        // they are sent together or not at all.
        if (uploadImgInfo!=null){
            params.put("tempImg",uploadImgInfo.getImgUrl());
            params.put("tempImgThum",uploadImgInfo.getTumhImgUrl());
        }
        // tempName is put unconditionally, even when null or empty, while tempText is added only
        // when non-empty.
        params.put("tempName",tempName);
        if (!TextUtils.isEmpty(tempText)){
            params.put("tempText",tempText);
        }
        // voiceTimeLength is sent only alongside a non-empty voiceUrl. A length passed without a
        // URL is dropped.
        if (!TextUtils.isEmpty(voiceUrl)){
            params.put("voiceUrl",voiceUrl);
            params.put("voiceTimeLength",voiceTimeLength);
        }
        // This call goes through getResult rather than get, unlike the list, delete and default
        // calls above.
        HttpUtils.getResult("https://api.chat-app.example/yueyuan/appapi/usersettings/saveOrUpdateData", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果","=========="+response);
                BaseBean callbackBean = GsonUtils.JsonToBean(response, BaseBean.class);
                if (200!=callbackBean.getCode()){
                    Toaster.show(callbackBean.getMessage());
                }
                if (mView!=null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showupdateCallback(callbackBean.getCode());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果","=========="+e.toString());

            }
        });
    }

    public void uploadFiles(List<LocalMedia> localMediaList, String type) {
        // The media list and type are handed to upLoadFiles unchanged, with the files sent under
        // the "file" field name.
        HttpUtils.upLoadFiles("https://api.chat-app.example/yueyuan/appapi/uploadfile/uploadImgThum", "file", localMediaList,type, new HttpUtils.OnResultCallBack() {
            @Override
            public void OnResultCallBack(String response) {
                LogUtil.e("响应结果", "==========" + response);
                // The view is called only on code 200, with getData cast to a raw List of
                // UploadImgInfo. Any other code, and the failure callback, produce no view call.
                ResultData result = FromJsonUtils.fromJson(response, UploadImgInfo.class);
                if (200 == result.getCode()){
                    if (mView!=null){
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showUploadImgResult((List) result.getData());
                            }
                        });
                    }
                }
            }

            @Override
            public void OnFailCallBack(String error) {

            }
        });
    }

    public void uploadAudio(String filePath, String type) {
        HttpUtils.upLoadFiles("https://api.chat-app.example/yueyuan/appapi/uploadfile/upload", "file", filePath,type, new HttpUtils.OnResultCallBack() {
            @Override
            public void OnResultCallBack(String response) {
                LogUtil.e("响应结果","=========="+response);
                UploadFileInfo uploadBean = GsonUtils.JsonToBean(response, UploadFileInfo.class);
                // Logs the size of the result list, using 0 when the list is null, so a missing
                // result does not throw here.
                LogUtil.e("响应结果","=========="+(uploadBean.getResult()==null?0:uploadBean.getResult().size()));
                // On a non-200 code the view gets null after the toast, and on success it gets the
                // result list. A null argument is therefore the failure signal for
                // showUploadAudioResult.
                if (200!=uploadBean.getCode()){
                    Toaster.show(uploadBean.getMessage());
                    if (mView!=null){
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showUploadAudioResult(null);
                            }
                        });
                    }
                }else{
                    if (mView!=null){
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
                LogUtil.e("响应结果","=========="+"错误：："+error);
            }
        });
    }

    /**
     * The caller's map is sent as given. No keys are added or checked here.
     */
    public void updateSettings(Map<String, Object> params) {
        HttpUtils.getResult("https://api.chat-app.example/yueyuan/appapi/usersettings/updateUserSettings", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果","=========="+response);
                // No code check is done here. The whole BaseBean goes to the view, which decides
                // what success means.
                BaseBean base = GsonUtils.JsonToBean(response, BaseBean.class);
                if (mView!=null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUpdateCallback(base);
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果","=========="+e.toString());
            }
        });
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {
        // Cancels any countdown still running so it stops calling the view after teardown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Each call restarts the countdown from zero, because countDown cancels the previous timer
     * first.
     */
    public void startRecord() {
        countDown();
    }

    public void stopRecord() {
        // Cancelling leaves the reference in place, so a later destroy cancels the same timer
        // again.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    /**
     * Each call cancels any running timer, then creates and starts a new timer and stores it in
     * countDownTimer, so stopRecord or destroy can always cancel it.
     */
    private void countDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Total length in seconds. It is used both for the timer's 8000 ms span and for turning
        // the remaining time into elapsed seconds.
        final int totalTime = 8;
        countDownTimer = new CountDownTimer(totalTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mView!=null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Sends elapsed whole seconds: 8 minus the remaining seconds, rounded
                            // down by integer division. For example, a tick with 5400 ms left
                            // gives 8 - 5 = 3.
                            mView.showCountDownTravel((int) (totalTime - millisUntilFinished / 1000));
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                if (mView!=null){
                    // This call is made directly instead of being posted through ThreadUtils like
                    // the tick updates.
                    mView.showCountDownFinish();
                }
            }
        };
        countDownTimer.start();
    }
}
