/*
 * Fetches and updates a user's general settings and Simi info, loads a server text by number,
 * loads VIP types, and asks the server to delete the account or log out. Parsed results go to the
 * GeneralSettingController.View. Each public method builds a parameter map and sends one HTTP
 * request. Most success callbacks parse the JSON body and, if a view is set, post the matching
 * view call to the UI thread. Failures are only logged. The view is passed in once through the
 * constructor and shared by every callback, and getVipInfo also rewrites the app-wide
 * XYApplication.vipTypeModelList.
 */
package com.chat.yueyuan.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.GeneralSettingController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.GeneralSettingInfo;
import com.chat.yueyuan.entity.SimiInfo;
import com.chat.yueyuan.entity.VipInfoModel;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class GeneralSettingPresenter implements GeneralSettingController.Presenter {


    /**
     * Receives every result; each callback checks it for null before calling it.
     */
    private GeneralSettingController.View mView;

    public GeneralSettingPresenter(GeneralSettingController.View mView) {
        this.mView = mView;
    }


    //获取通用设置信息
    public void getSettings() {
        // Empty map, so the request carries no extra parameters.
        Map<String, Object> params = new HashMap<>();
        HttpUtils.get("https://api.chatapp.example/app/appapi/usersettings/getUserSettings", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData mData = FromJsonUtils.fromJson(result, GeneralSettingInfo.class);
                // Only a code of 200 with a view present reaches the view; any other code is
                // logged above and otherwise dropped.
                if (200 == mData.getCode() && null != mView) {
                    // The view call is posted to the UI thread, since Android views may only be
                    // changed on that thread.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showGeneralSetting((GeneralSettingInfo) mData.getData());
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

    //获取Simi信息
    public void getSimiInfo() {
        Map<String, Object> params = new HashMap<>();
        HttpUtils.get("https://api.chatapp.example/app/appapi/user/xyAppUserSimi/getSimi", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                // Same flow as getSettings, but the payload is parsed as SimiInfo and delivered
                // through getSimiInfo on the view.
                ResultData mData = FromJsonUtils.fromJson(result, SimiInfo.class);
                if (200 == mData.getCode() && null != mView) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.getSimiInfo((SimiInfo) mData.getData());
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

    //删除用户
    public void logOffUser() {
        Map<String, Object> params = new HashMap<>();
        HttpUtils.get("https://api.chatapp.example/app/appapi/user/logOffUser", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                // Parsed straight into a BaseBean instead of a ResultData, and no code is checked,
                // so the view gets the bean whatever the server answered.
                BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (null != mView) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showDeleteCallback(baseBean);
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

    //修改通用设置
    public void updateSettings(Map<String, Object> params) {
        // Sent with getResult instead of get, and the response is only logged, so the view learns
        // nothing about whether the update worked.
        HttpUtils.getResult("https://api.chatapp.example/app/appapi/usersettings/updateUserSettings", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    //修改Simi信息
    public void updateSimiInfo(Map<String, Object> params) {
        // As with updateSettings, the submit result is logged and nothing reaches the view.
        HttpUtils.getResult("https://api.chatapp.example/app/appapi/user/xyAppUserSimi/submitSimi", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * num goes out as the "type" parameter and picks which record the server returns, e.g.
     * getAccordByNum(2) sends type=2. A 200 response's WebBeanInfo then goes to showWebInfo.
     */
    public void getAccordByNum(int num) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", num);
        HttpUtils.get("https://api.chatapp.example/app/appapi/accord/getAccordByNum", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData mData = FromJsonUtils.fromJson(result, WebBeanInfo.class);
                if (200 == mData.getCode() && null != mView) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showWebInfo((WebBeanInfo) mData.getData());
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


    public void logOutApp() {
        // A fresh empty map is sent, so the logout request has no parameters.
        HttpUtils.getResult("https://api.chatapp.example/app/appapi/user/logout", new HashMap<String, Object>(), new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                BaseBean uploadBean = GsonUtils.JsonToBean(result, BaseBean.class);
                // getCode returns a boxed Integer here and is unboxed with intValue for the
                // comparison. The view hears only about a code of 200.
                if (200 == uploadBean.getCode().intValue() && null != mView) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showLogoutCallback(uploadBean);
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

    public void getVipInfo() {
        Map<String, Object> params = new HashMap<>();
        HttpUtils.get("https://api.chatapp.example/app/appapi/uservip/getUserVipInfoNoToken", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========vipInfo--->" + result);
                // VipTypeModel is the element type, and the payload is handled as a collection
                // below.
                ResultData data = FromJsonUtils.fromJson(result, VipInfoModel.VipTypeModel.class);
                // This call checks for a non-null payload, not for code 200 as the other calls do.
                if(data.getData() != null){
                    // Clearing and then adding all replaces the shared list's contents in place,
                    // so earlier results don't pile up and every holder of this list sees the new
                    // types.
                    XYApplication.vipTypeModelList.clear();
                    XYApplication.vipTypeModelList.addAll((Collection) data.getData());
                    if (null != mView) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The view is told through showDeleteCallback with an empty
                                // BaseBean, which carries no data and only signals that the VIP
                                // type list has been filled.
                                mView.showDeleteCallback(new BaseBean());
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
     * Both lifecycle hooks required by the Presenter interface are empty.
     */
    @Override
    public void onCreate() {

    }


    @Override
    public void destroy() {

    }

}
