/*
 * Manages a private photo album. getSimiPhoto lists the stored entries, delSimiPhoto removes one
 * by id, uploadFiles sends picked media to the upload endpoint, and UploadInfo saves a list of
 * SiMiUploadBean images as album entries. Uploading and saving are separate calls, and the view
 * carries data from one to the other. List and delete replies reach the view directly from the
 * network callback, while upload results are posted through ThreadUtils.runOnUiThread. The view
 * comes from the constructor, and the lifecycle hooks are empty.
 */
package com.chat.yueyuan.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.SiMiPhotoController;
import com.chat.yueyuan.entity.SiMiUploadBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SiMiPhotoPresenter implements SiMiPhotoController.Presenter {
    /**
     * Set once in the constructor; the upload paths check it for null, but the list, delete and
     * save paths call it directly.
     */
    private SiMiPhotoController.View mView;

    public SiMiPhotoPresenter(SiMiPhotoController.View mView) {
        this.mView = mView;
    }

    public void getSimiPhoto() {
        HttpUtils.get("https://api.chat.example/yueyuan/appapi/user/getPrivateAlbums", new HashMap(), new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========simisimi--->" + result);
                // The reply is parsed as SiMiUploadBean1 and its data is passed on as a raw List.
                // A null data field means the view is not called at all, so a failed or empty
                // reply leaves the shown list unchanged.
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
        // The id goes as the only parameter through HttpUtils.get, even though this request
        // deletes.
        HttpUtils.get("https://api.chat.example/yueyuan/appapi/user/deletePrivateAlbum", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========simisimi--->" + result);
                // The server message is toasted, and on a 200 code the row at position is
                // removed. So position must still point at the item whose id was sent when the
                // reply arrives.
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

    public void UploadInfo(List<SiMiUploadBean> images) {
        HashMap<String, Object> map = new HashMap<>();
        // The whole list goes under the single key image, and HttpUtils.getResult handles its
        // encoding.
        map.put("image", images);
        HttpUtils.getResult("https://api.chat.example/yueyuan/appapi/user/setPrivateAlbum", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========vipInfo--->" + result);
                // The server's message is always shown; submitSiMiResult only follows code 200.
                ResultData data = FromJsonUtils.fromJson(result, Object.class);
                Toaster.show(data.getMessage());
                if (200 == data.getCode()) {
                    mView.submitSiMiResult();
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

    public void uploadFiles(List<LocalMedia> mData) {

        // The upload is tagged with the fixed string userHead, whatever kind of media is picked.
        HttpUtils.upLoadFiles("https://api.chat.example/yueyuan/appapi/uploadfile/upload", "file", mData, "userHead", new HttpUtils.OnResultCallBack() {
            @Override
            public void OnResultCallBack(String result) {
                LogUtil.e("响应结果", "==========" + result);
                UploadFileInfo uploadBean = GsonUtils.JsonToBean(result, UploadFileInfo.class);
                // A non-200 code toasts the message and reports null to the view, while 200
                // reports the parsed result.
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
                            mView.showUploadResults(new ArrayList<>());
                        }
                    });
                }
            }
        });
    }
}
