/*
 * Loads team data for up to three views and delivers the results on the UI thread. getMyGroupInfo
 * feeds IInfoView. The two getMyGroupList overloads, and search which calls the undated one, feed
 * IGroupListView. setLevelInfo feeds ISetLevelView, which is not set in the constructor and must
 * be attached through setSetLevelView before its results are seen. Each method builds a query map,
 * sends an asynchronous request, parses the reply with FromJsonUtils or GsonUtils, and calls the
 * view's success or failure method.
 */
package com.chat.yueyuan.presenters;

import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.MyGroupController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.MyGroupInfoModel;
import com.chat.yueyuan.entity.MyGroupListInfoModel;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

public class MyGroupPresenter implements MyGroupController.Presenter {
    private final MyGroupController.IInfoView infoIView;
    private final MyGroupController.IGroupListView listView;
    /**
     * Stays null until setSetLevelView is called; while null, setLevelInfo results reach no view.
     */
    private MyGroupController.ISetLevelView setLevelView;

    /**
     * Set by setType; the list methods take their own type argument instead of reading this field.
     */
    int type = 0;

    public MyGroupPresenter(MyGroupController.IInfoView infoIView, MyGroupController.IGroupListView listView) {
        this.infoIView = infoIView;
        this.listView = listView;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSetLevelView(MyGroupController.ISetLevelView setLevelView) {
        this.setLevelView = setLevelView;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void destroy() {
    }

    /**
     * A null date leaves the parameter out, and the view receives false with null. A given date
     * yields true with the same string. This lets one view handle both the default load and a
     * chosen-date load, including on failure through getInfoFailed.
     */
    public void getMyGroupInfo(String date) {
        HashMap<String, Object> map = new HashMap<>();
        if(date != null) {
            map.put("date", date);
        }
        HttpUtils.get("https://api.chatapp.example/yueyuan/appapi/team/getMyTeamInfo", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final ResultData data = FromJsonUtils.fromJson(response, MyGroupInfoModel.class);
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            infoIView.getInfoSucceed(((MyGroupInfoModel)data.getData()), date != null, date);
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                ThreadUtils.runOnUiThread(() -> {
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取商城信息失败～");
                    if(infoIView != null) {
                        infoIView.getInfoFailed(date != null);
                    }
                });
            }
        });
    }

    /**
     * Always asks for page 1 of size 20 as a fresh load (load true, refresh and loadmore false).
     * For example, search("a", 0, id) requests the first 20 matches for "a".
     */
    public void search(String keyword, int type, String userId) {
        getMyGroupList(keyword, type, userId, 1, 20, true, false, false);
    }

    /**
     * Undated list request. The paging flags are not sent; they are echoed back so the view can
     * place the returned page.
     */
    public void getMyGroupList(String keyword, int type, String userId, int pageNo, int pageSize, boolean load, boolean refresh, boolean loadmore) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("type", type);
        map.put("userId", userId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        HttpUtils.getResult("https://api.chatapp.example/yueyuan/appapi/team/getTeamList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final ResultData data = FromJsonUtils.fromJson(response, MyGroupListInfoModel.class);
                if (listView != null) {
                    ThreadUtils.runOnUiThread(() -> listView.getGroupListSucceed(((List)data.getData()), load, refresh, loadmore));
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                ThreadUtils.runOnUiThread(() -> {
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取团队信息～");
                    if(listView != null) {
                        listView.getGroupListFailed(load, refresh, loadmore);
                    }
                });
            }
        });
    }

    /**
     * Same callbacks as the undated overload, but date is also put into the query map.
     */
    public void getMyGroupList(String keyword, int type, String userId, String date, int pageNo, int pageSize, boolean load, boolean refresh, boolean loadmore) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("type", type);
        map.put("userId", userId);
        map.put("date", date);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        HttpUtils.getResult("https://api.chatapp.example/yueyuan/appapi/team/getTeamList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final ResultData data = FromJsonUtils.fromJson(response, MyGroupListInfoModel.class);
                if (listView != null) {
                    ThreadUtils.runOnUiThread(() -> listView.getGroupListSucceed(((List)data.getData()), load, refresh, loadmore));
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                ThreadUtils.runOnUiThread(() -> {
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取团队信息～");
                    if(listView != null) {
                        listView.getGroupListFailed(load, refresh, loadmore);
                    }
                });
            }
        });
    }

    /**
     * level is sent as text under dbnLevel. On success it is parsed with Integer.parseInt so the
     * view gets the row index and the numeric level. For example, level "3" at index 5 gives
     * setLevelSucceed(5, 3), and a non-numeric level throws inside the callback.
     */
    public void setLevelInfo(String userId, String level, int index) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("dbnLevel", level);
        map.put("userId", userId);
        HttpUtils.get("https://api.chatapp.example/yueyuan/appapi/team/settingDbnLevel", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final BaseBean bean = GsonUtils.JsonToBean(response, BaseBean.class);
                // Any code other than 200 is treated as failure; the server message is toasted and
                // setLevelFailed is posted.
                if(200 != bean.getCode()) {
                    Toaster.show(bean.getMessage());
                    if(setLevelView != null) {
                        ThreadUtils.runOnUiThread(() -> setLevelView.setLevelFailed());
                    }
                } else {
                    if(setLevelView != null) {
                        int level1 = Integer.parseInt(level);
                        ThreadUtils.runOnUiThread(() -> setLevelView.setLevelSucceed(index, level1));
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                // Network failures only notify the view; unlike the other failure paths in this
                // class, no toast is shown.
                if(setLevelView != null) {
                    ThreadUtils.runOnUiThread(() -> setLevelView.setLevelFailed());
                }
            }
        });
    }
}
