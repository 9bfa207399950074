/*
 * Opens an agreement page in a web view for a numeric type, fetching its URL from the server the
 * first time and reusing a per-instance cache after that. getAccordByNum checks the cache first.
 * On a miss it shows a progress dialog when the context is a BaseActivity, then sends a GET with
 * the type. On a 200 result it stores the URL and calls openTo, which pairs the URL with a title
 * from getTitleByType.
 */
package com.chat.yueyuan.utils;

import android.content.Context;

import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.WebViewActivity;
import com.chat.yueyuan.base.BaseActivity;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;

import java.util.HashMap;
import java.util.Map;

public class AgreementController {
    /**
     * Maps each type to its URL. An entry is added only after a 200 response, so a failed or
     * rejected fetch is retried on the next call.
     */
    private final Map<Integer, String> map;

    public AgreementController() {
        map = new HashMap<>();
    }

    public void getAccordByNum(Context context, int type) {
        // An empty cached string counts as a miss and triggers a new request.
        if (map.get(type) != null && !map.get(type).isEmpty()) {
            openTo(context, type, map.get(type));
            return;
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showProgressDialog(R.string.app_loadding);
        }
        // This local map hides the cache field, which is why the callback writes through
        // AgreementController.this.map.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        HttpUtils.get("https://api.chat.example/yueyuan/appapi/accord/getAccordByNum", map, new TextCallBack() {
            @Override
            protected void onSuccess(String t) {
                LogUtil.e("响应结果", "==========" + t);
                ResultData resultData = FromJsonUtils.fromJson(t, WebBeanInfo.class);
                // The dialog is dismissed before the code is checked, so a non-200 response closes
                // it and opens nothing.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).dismissProgressDialog();
                }
                if (200 == resultData.getCode()) {
                    WebBeanInfo s = (WebBeanInfo) resultData.getData();
                    String url = s.getUrl();
                    AgreementController.this.map.put(type, url);
                    openTo(context, type, url);
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                // On failure only the dialog is closed; nothing is cached or opened.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).dismissProgressDialog();
                }
            }
        });
    }

    private void openTo(Context context, int type, String url) {
        WebViewActivity.startActivity(context, getTitleByType(type), url);
    }

    private String getTitleByType(int type) {
        String title;
        // Types 4 to 8 and 10 get fixed titles; any other type, such as 9, falls through to the
        // generic title.
        if (type == 10) {
            title = "用户服务协议";
        } else if (type == 4) {
            title = "邀请须知";
        } else if (type == 5) {
            title = "防诈骗指南";
        } else if (type == 6) {
            title = "平台公约";
        } else if (type == 7) {
            title = "充值协议";
        } else if (type == 8) {
            title = "会员充值协议";
        } else {
            title = "详情";
        }
        return title;
    }
}
