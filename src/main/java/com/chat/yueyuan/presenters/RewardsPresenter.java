/*
 * Serves the rewards and withdrawal screens: it fetches an agreement by type, loads the user's
 * reward summary, saves a payout account and submits a withdrawal. Each method builds a parameter
 * map and sends it through HttpUtils, using get for reads and getResult for writes. The reply is
 * parsed with FromJsonUtils or GsonUtils, and the outcome is posted to the view on the UI thread
 * when the view is non-null. Transport failures are only logged. No state is kept beyond the view
 * reference, and the shown methods do not depend on one another's results.
 */
package com.chat.yueyuan.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.RewardsController;
import com.chat.yueyuan.entity.BankCardInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.RewardsEntity;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;

public class RewardsPresenter implements RewardsController.Presenter {
    private RewardsController.View mView;

    public RewardsPresenter(RewardsController.View mView) {
        this.mView = mView;
        // initDatas has an empty body, so construction only stores the view.
        initDatas();
    }

    private void initDatas() {

    }

    /**
     * type picks which agreement the server returns. A non-200 code is dropped silently, with no
     * toast and no view call.
     */
    public void getAccordByNum(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        HttpUtils.get("https://api.chat.example/yueyuan/appapi/accord/getAccordByNum", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                // The class passed here must match the cast to WebBeanInfo inside the posted
                // runnable.
                ResultData mData = FromJsonUtils.fromJson(result, WebBeanInfo.class);

                if (200 == mData.getCode()) {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showWebInfo((WebBeanInfo) mData.getData());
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
     * 获取收益
     */
    public void getRewards() {
        // Sends an empty map. The code check sits inside the null-view guard and the runnable, so
        // once the view is gone a failure is not even toasted.
        HttpUtils.get("https://api.chat.example/yueyuan/appapi/withdrawal/getMyRewardsInfo", new HashMap(), new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData mData = FromJsonUtils.fromJson(result, RewardsEntity.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (200 != mData.getCode()) {
                                Toaster.show(mData.getMessage());
                            } else {
                                mView.showRewards((RewardsEntity) mData.getData());
                            }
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
     * 更新支付宝 微信 提现账户，其他类型保存银行卡
     */
    public void updateAliWxPayAccount(int type, HashMap<String, Object> map) {
        // Types 1 and 2 go to the account-update endpoint and every other value goes to the
        // bank-save endpoint; for example, type 3 saves a bank card with the same map. The map is
        // sent as given, with no type key added.
        HttpUtils.getResult(type == 1 || type == 2 ? "https://api.chat.example/yueyuan/appapi/withdrawal/updateAliWxPayAccount" : "https://api.chat.example/yueyuan/appapi/withdrawal/saveBank", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                // The BaseBean is forwarded whatever its code, so showUpdateCallback decides
                // whether the save worked.
                BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUpdateCallback(baseBean);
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
     * 提交提现申请
     */
    public void saveWithdrawal(String withdrawalSettingId, int withdrawalType, BankCardInfo mBankInfo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("withdrawalSettingId", withdrawalSettingId);
        map.put("withdrawalType", withdrawalType);
        // bankId is added only when a card is given. With null, the request carries just the
        // setting id and the withdrawal type.
        if (mBankInfo != null) {
            map.put("bankId", mBankInfo.getId());
        }
        HttpUtils.getResult("https://api.chat.example/yueyuan/appapi/withdrawal/saveWithdrawal", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                // As with the account update, the reply is passed on unchecked, leaving success
                // handling to showWithdrawalResult.
                BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showWithdrawalResult(baseBean);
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
