/*
 * Serves the user's own page by fetching two sets of payment parameters, user-center details, the
 * violation list, the balance, an agreement page by type and the customer-service link. Each is
 * one GET request whose callback logs the raw response. Parsed results are posted to the view on
 * the UI thread. On a non-200 code the two payment requests toast the server message and pass null
 * to the view, while the others act only on code 200 and otherwise stay silent. The balance
 * request also replaces the cached balance row in the local database before showing it, and HTTP
 * failures are only logged in every request.
 */
package com.chat.yueyuan.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;
import cn.xjc_soft.lib_utils.ViewUtils;

import com.chat.yueyuan.activity.WebViewActivity;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.MinePageController;
import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.KefuUrlInfo;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.UserCenterInfo;
import com.chat.yueyuan.entity.ViolationEntity;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.entity.WeiChatPayInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;

public class MinePagePresenter implements MinePageController.Presenter {

    /**
     * View set once in the constructor; most callbacks check it for null before posting to it.
     */
    private MinePageController.View mView;

    public MinePagePresenter( MinePageController.View mView) {
        this.mView = mView;
    }

    /**
     * Parses the response with RYTokenInfo as its data class and passes that data to showPayParm
     * on code 200.
     */
    public void getPayParm() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.getResult("https://api.example/yueyuan/appapi/pay/getPayUrl", map, new TextCallBack() {
            @Override
            protected void onSuccess(final String response) {
                LogUtil.e("响应结果", "==========" + response);
                final ResultData mData = FromJsonUtils.fromJson(response, RYTokenInfo.class);
                // The toast comes before the view check, so the message is shown even when no view
                // is attached.
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    // Returning here only skips posting to the view; the callback has nothing else
                    // left to do.
                    if (null == mView) return;
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showPayParm(null);
                        }
                    });
                } else {
                    if (null == mView) return;
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showPayParm((RYTokenInfo) mData.getData());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Same flow as getPayParm, with WeiChatPayInfo as the data class and showAXPayParm as the
     * target.
     */
    public void getWXPayParam() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.getResult("https://api.example/yueyuan/appapi/pay/getWxPayUrl", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final ResultData mData = FromJsonUtils.fromJson(response, WeiChatPayInfo.class);
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (null == mView) return;
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showAXPayParm(null);
                        }
                    });
                } else {
                    if (null == mView) return;
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showAXPayParm((WeiChatPayInfo) mData.getData());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Only a 200 response with a view attached is shown; other codes are dropped without a toast.
     */
    public void getUserCenterInfo() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.example/yueyuan/appapi/user/getUserCenter", map, new TextCallBack() {
            @Override
            protected void onSuccess(final String response) {
                LogUtil.e("响应结果", "==========userInfo::" + response);
                final ResultData mData = FromJsonUtils.fromJson(response, UserCenterInfo.class);
                if (200 == mData.getCode() && null != mView) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The data's toString is logged on the UI thread just before it is
                            // displayed.
                            LogUtil.e("响应结果", "==========" + ((UserCenterInfo)mData.getData()).toString());
                            mView.showUserCenterDetails((UserCenterInfo)mData.getData());
                        }
                    });
                }
            }
            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * ViolationEntity is parsed straight from the JSON with GsonUtils rather than through
     * ResultData, so the code and the result are read from the entity itself.
     */
    public void getViolationList() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.example/yueyuan/appapi/user/getViolationList", map, new TextCallBack() {
            @Override
            protected void onSuccess(final String response) {
                LogUtil.e("响应结果", "==========getViolationList::" + response);
                final ViolationEntity base = GsonUtils.JsonToBean(response,ViolationEntity.class);
                if (200 == base.getCode() && null != mView) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // getResult is handed to the view as parsed, with no filtering or
                            // sorting.
                            mView.showViolationList(base.getResult());
                        }
                    });
                }
            }
            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Requires code 200 and non-null data; the cached balance row is replaced, then the same
     * record is shown on the page.
     */
    public void getUserBalance() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.example/yueyuan/appapi/message/getUserBalance", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final ResultData mData = FromJsonUtils.fromJson(response, BalanceInfo.class);
                if (200 == mData.getCode() && mData.getData() != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // deleteAll before insertOrReplace keeps a single cached balance row.
                            XYApplication.getDaoInstant().getBalanceInfoDao().deleteAll();
                            BalanceInfo info = (BalanceInfo)mData.getData();
                            info.setUserId(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                            XYApplication.getDaoInstant().getBalanceInfoDao().insertOrReplace(info);
                            // The view gets the same object that was just stored, already carrying
                            // the user id.
                            mView.showUserBalance(info);
                        }
                    });
                }
            }
            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * type is sent as the "type" query parameter; the data of a 200 response, parsed as
     * WebBeanInfo, goes to showWebInfo.
     */
    public void getAccordByNum(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        HttpUtils.get("https://api.example/yueyuan/appapi/accord/getAccordByNum", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final ResultData mData = FromJsonUtils.fromJson(response, WebBeanInfo.class);
                if (200 == mData.getCode() && null != mView) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showWebInfo((WebBeanInfo)mData.getData());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Uses the HttpUtils.get overload without a parameter map; userId and nickName are used only
     * afterwards, to build the page URL.
     */
    public void getKefuUrl(String userId, String nickName) {
        HttpUtils.get("https://api.example/yueyuan/appapi/systemConfig/getKefuUrl", new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final ResultData mData = FromJsonUtils.fromJson(response, KefuUrlInfo.class);
                if (200 == mData.getCode() && null != mView) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        // queryValue passes null through, and string concatenation then writes it
                        // as the text "null", e.g. userId=null.
                        @Override
                        public void run() {
                            // userId and userName are added after "&", so the returned URL
                            // must already have a query string. For example, "…?a=1" with id 42
                            // and name Tom gives "…?a=1&userId=42&userName=Tom".
                            WebViewActivity.startActivity(mView.context(), "联系客服",
                                    ((KefuUrlInfo)mData.getData()).getKefuUrl() + "&userId=" + queryValue(userId) + "&userName=" + queryValue(nickName));
                        }
                    });
                }
            }

            @Override
            protected void onFailure(TextCallBack.ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Escapes what would end or split a query value ("%", "&", "#", "=", "+" and spaces); other
     * text, e.g. a Chinese name, is added as it is.
     */
    private static String queryValue(String value) {
        // "%" is replaced first so the percent signs added by the later replacements are not
        // escaped again: "50%+1 x" becomes "50%25+1 x", then "50%25%2B1%20x".
        return value == null ? null : value.replace("%", "%25").replace("&", "%26").replace("#", "%23")
                .replace("=", "%3D").replace("+", "%2B").replace(" ", "%20");
    }

    /**
     * Both lifecycle hooks are empty; pending requests are left as they are.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }

}
