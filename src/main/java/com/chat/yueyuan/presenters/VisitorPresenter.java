/*
 * Loads visitor records one page at a time, 20 per page, and passes each page to the view on the
 * UI thread. A non-200 reply shows its message in a toast but still forwards the payload. A
 * transport failure forwards an empty list.
 */
package com.chat.yueyuan.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.VisitorController;
import com.chat.yueyuan.entity.VisitorUserInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 访客记录
 */
public class VisitorPresenter implements VisitorController.Presenter {

    /**
     * The view that receives each page; checked for null before every post.
     */
    private VisitorController.View mView;

    public VisitorPresenter(VisitorController.View mView) {
        this.mView = mView;
    }


    /**
     * pageNo comes from the caller and pageSize is fixed at 20. For example, pageNo 3 requests the
     * third page of up to 20 records.
     */
    public void getUserVisitorList(int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        HttpUtils.get("https://api.example/yueyuan/appapi/user/getUserVisitorList", params, new TextCallBack() {
            @Override
            protected void onSuccess(String s) {
                LogUtil.e("响应结果", "==========" + s);
                ResultData mData = FromJsonUtils.fromJson(s, VisitorUserInfo.class);
                // Even on a non-200 code the view is still called with getData, which may be null.
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                }
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showVisitorList((List) mData.getData());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failure yields an empty list rather than null, so the view can
                            // treat it as a page with no records.
                            mView.showVisitorList(new ArrayList<>());
                        }
                    });
                }
            }
        });

    }

    /**
     * Lifecycle hooks are empty.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }
}
