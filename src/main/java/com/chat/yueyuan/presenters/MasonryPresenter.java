/*
 * Loads one page of withdrawal records from the server and hands the parsed list to the view on
 * the UI thread; the view passed to the constructor is the class's only state.
 */
package com.chat.yueyuan.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.MasonryController;
import com.chat.yueyuan.entity.MasonryInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;

import java.util.HashMap;
import java.util.List;

public class MasonryPresenter implements MasonryController.Presenter {

    private MasonryController.View mView;

    public MasonryPresenter( MasonryController.View mView) {
        this.mView = mView;
    }

    /**
     * Fetches one page of 20 records of the given source type. A payType of 0 leaves the filter
     * out; the spinner's 支付宝 (1) is sent as 1 and its 银行卡 (2) as 3, the withdrawal types of
     * those accounts.
     */
    public void getWithdrawalList(int pageNo, int sourceType, int payType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // The page size is fixed at 20, and pageNo is sent as given.
        map.put("pageSize", 20);
        map.put("type", sourceType);
        if (payType != 0) map.put("payType", 2 == payType ? 3 : payType);
        HttpUtils.getResult("https://api.example/yueyuan/appapi/withdrawal/getWithdrawalInfoList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果","=========="+ response);
                ResultData info = FromJsonUtils.fromJson(response, MasonryInfo.class);
                // A null view or a null parse result drops the response. The response code is not
                // examined, so any parsed result's data goes to the view.
                if (null == mView || null == info) return;
                // getData() is cast to a raw List, so null data reaches the view as null.
                ThreadUtils.runOnUiThread(() -> mView.getDetailSucceed((List) info.getData()));
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果","==========onFailure==="+e.toString());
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
