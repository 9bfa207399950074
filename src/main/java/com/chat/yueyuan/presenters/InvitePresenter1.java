/*
 * Drives the invite screens by sending HTTP requests through HttpUtils and handing the parsed
 * replies to views on the UI thread. Each request method builds a parameter map, and its
 * TextCallBack parses the body with FromJsonUtils or GsonUtils. It then posts the view call
 * through ThreadUtils.runOnUiThread. The view fields are shared mutable state: the constructor and
 * addView set them, destroy clears them, and the callbacks re-read them each time. Failure paths
 * log the exception, toast a server or fallback message, and notify the view only if it is still
 * set.
 */
package com.chat.yueyuan.presenters;

import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.controllers.InviteController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.InviteBindRecordsInfoModel;
import com.chat.yueyuan.entity.InviteFriendInfoModel;
import com.chat.yueyuan.entity.InviteInfoModel;
import com.chat.yueyuan.entity.SimpleBaseBean;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the invite screens. The info view is set at construction; the records and bind
 * views are attached later through addView and may stay null. All views are cleared in destroy,
 * so every callback checks its view before calling it.
 */
public class InvitePresenter1 implements InviteController.Presenter {

    /**
     * Read only by apply's callbacks.
     */
    private InviteController.IBindSelfView bindView;
    /**
     * Read only by getBindRecordsList's callbacks.
     */
    private InviteController.IBindRecordsView recordsView;
    /**
     * Not final, because destroy sets it to null. Callbacks read the field rather than capturing
     * its value, which lets destroy take effect on replies already in flight.
     */
    private InviteController.IInfoView infoIView;

    public InvitePresenter1(InviteController.IInfoView inView) {
        this.infoIView = inView;
    }

    /**
     * Overloads are chosen by the argument's static type. An object implementing both view
     * interfaces must be cast to pick the slot it fills.
     */
    public void addView(InviteController.IBindRecordsView view) {
        this.recordsView = view;
    }

    public void addView(InviteController.IBindSelfView view) {
        this.bindView = view;
    }

    /**
     * Releases the views, so replies that arrive later no longer call into them.
     */
    @Override
    public void destroy() {
        // Clearing the fields suffices because no callback keeps its own copy of a view. Toasts
        // still appear for replies arriving afterwards, since no toast is gated on a view.
        bindView = null;
        recordsView = null;
        infoIView = null;
    }

    @Override
    public void onCreate() {

    }

    public void getBindRecordsList(){
        HashMap<String, Object> map = new HashMap<>();

        // Requests only the first page, up to 50 records. Nothing here asks for later pages.
        map.put("pageNo", 1);
        map.put("pageSize", 50);

        HttpUtils.get("https://api.chat.example/yueyuan/appapi/invite/getMyBindingAuditList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String t) {
                LogUtil.e("响应结果", "==========" + t);
                ResultData resultData = FromJsonUtils.fromJson(t, InviteBindRecordsInfoModel.class);
                // The outer check skips posting once the view is gone. The inner check covers
                // destroy running between the post and its execution, since the task reads the
                // field again on the UI thread.
                if (recordsView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        if (recordsView != null) {
                            // The cast to a raw List is unchecked, so a payload of the wrong shape
                            // surfaces inside the view.
                            recordsView.getRecordsSucceed((List) resultData.getData());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException exception) {
                LogUtil.e("响应结果", "==========" + exception.toString());

                // The fallback text is kept when the message is null or empty, so a toast is
                // always shown, even after destroy.
                ThreadUtils.runOnUiThread(() -> {
                    String msg = "获取申请记录信息失败～";
                    if (!TextUtils.isEmpty(exception.getMsg())) {
                        msg = exception.getMsg();
                    }
                    Toaster.show(msg);
                    if (recordsView != null) {
                        recordsView.getRecordsFailed();
                    }
                });
            }
        });
    }

    public void getInviteInfo() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.chat.example/yueyuan/appapi/invite/inviteMember", map, new TextCallBack() {
            @Override
            protected void onSuccess(String t) {
                LogUtil.e("响应结果", "==========" + t);
                // The reply's data is cast straight to InviteInfoModel. Both checks below follow
                // the same rule as the records list.
                ResultData resultData = FromJsonUtils.fromJson(t, InviteInfoModel.class);
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        if (infoIView != null) {
                            infoIView.getInfoSucceed((InviteInfoModel) resultData.getData());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException exception) {
                LogUtil.e("响应结果", "==========" + exception.toString());

                ThreadUtils.runOnUiThread(() -> {
                    String msg = "获取邀请信息失败～";
                    if (!TextUtils.isEmpty(exception.getMsg())) {
                        msg = exception.getMsg();
                    }
                    Toaster.show(msg);
                    if (infoIView != null) {
                        infoIView.getInfoFailed();
                    }
                });
            }
        });
    }


    /**
     * Takes no filter; only the paging parameters are sent, so at most the first 50 invited
     * friends come back.
     */
    public void getInviteFriends() {
        HashMap<String, Object> map = new HashMap<>();

        map.put("pageNo", 1);
        map.put("pageSize", 50);

        HttpUtils.get("https://api.chat.example/yueyuan/appapi/invite/getMyInviteList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String t) {
                LogUtil.e("响应结果", "==========" + t);
                ResultData resultData = FromJsonUtils.fromJson(t, InviteFriendInfoModel.class);
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        if (infoIView != null) {
                            infoIView.getFriendsSucceed((List) resultData.getData());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException exception) {
                LogUtil.e("响应结果", "==========" + exception.toString());

                ThreadUtils.runOnUiThread(() -> {
                    String msg = "获取邀请信息失败～";
                    if (!TextUtils.isEmpty(exception.getMsg())) {
                        msg = exception.getMsg();
                    }
                    Toaster.show(msg);
                    if (infoIView != null) {
                        infoIView.getFriendsFailed();
                    }
                });
            }
        });
    }

    public void getDownloadUrl() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.chat.example/yueyuan/appapi/invite/getDownlowUrl", map, new TextCallBack() {
            @Override
            protected void onSuccess(String t) {
                LogUtil.e("响应结果", "==========" + t);
                // Parsed as a SimpleBaseBean, and only its result value is passed on. No reply
                // code is checked, so any reply that parses counts as success.
                SimpleBaseBean entity = GsonUtils.JsonToBean(t, SimpleBaseBean.class);
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        if (infoIView != null) {
                            infoIView.getDownUrlSucceed(entity.getResult());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException exception) {
                LogUtil.e("响应结果", "==========" + exception.toString());

                ThreadUtils.runOnUiThread(() -> {
                    String msg = "获取下载链接失败～";
                    if (!TextUtils.isEmpty(exception.getMsg())) {
                        msg = exception.getMsg();
                    }
                    Toaster.show(msg);
                    if (infoIView != null) {
                        infoIView.getInfoFailed();
                    }
                });
            }
        });
    }

    /**
     * Sent through HttpUtils.getResult rather than get. A reply reaching onSuccess is still
     * treated as a failure unless its code is exactly 200.
     */
    public void modify(String code) {
        HashMap<String, Object> map = new HashMap<>();

        map.put("invitationCode", code);

        HttpUtils.getResult("https://api.chat.example/yueyuan/appapi/invite/updateInvitationCode", map, new TextCallBack() {
            @Override
            protected void onSuccess(String t) {
                LogUtil.e("响应结果", "==========" + t);
                BaseBean entity = GsonUtils.JsonToBean(t, BaseBean.class);
                // Unlike the fetches, this posts without an outer check. The toast runs even after
                // destroy, and only the view calls are guarded.
                ThreadUtils.runOnUiThread(() -> {
                    // Any other code, for example 400, shows the server's message and calls
                    // modifyFailed. The view gets exactly one outcome per reply.
                    if (entity.getCode() == 200) {
                        Toaster.show("修改成功～");
                        if (infoIView != null) {
                            infoIView.modifySucceed();
                        }
                    } else {
                        Toaster.show(entity.getMessage());
                        if (infoIView != null) {
                            infoIView.modifyFailed();
                        }
                    }
                });

            }

            @Override
            protected void onFailure(ResponseException exception) {
                LogUtil.e("响应结果", "==========" + exception.toString());
                ThreadUtils.runOnUiThread(() -> {
                    String msg = "修改失败～";
                    // Any non-null message replaces the fallback, even an empty one. With "" the
                    // message becomes empty, the toast below is skipped, and modifyFailed is the
                    // only signal.
                    if (exception.getMsg() != null) {
                        msg = exception.getMsg();
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        Toaster.show(msg);
                    }
                    if (infoIView != null) {
                        infoIView.modifyFailed();
                    }
                });
            }
        });
    }

    /**
     * parentId is sent as bindUserId and url as fileUrl. Results go to the bind view, which stays
     * null unless addView was called with one.
     */
    public void apply(String parentId, String remark, String url) {
        HashMap<String, Object> map = new HashMap<>();

        map.put("bindUserId", parentId);
        map.put("remark", remark);
        map.put("fileUrl", url);

        HttpUtils.getResult("https://api.chat.example/yueyuan/appapi/invite/saveBindingAudit", map, new TextCallBack() {
            @Override
            protected void onSuccess(String t) {
                LogUtil.e("响应结果", "==========" + t);
                BaseBean entity = GsonUtils.JsonToBean(t, BaseBean.class);
                ThreadUtils.runOnUiThread(() -> {
                    // As in modify, only code 200 counts as success. Any other code toasts the
                    // server's message and calls bindFailed.
                    if (entity.getCode() == 200) {
                        Toaster.show("申请成功～");
                        if (bindView != null) {
                            bindView.bindSucceed();
                        }
                    } else {
                        Toaster.show(entity.getMessage());
                        if (bindView != null) {
                            bindView.bindFailed();
                        }
                    }
                });

            }

            @Override
            protected void onFailure(ResponseException exception) {
                LogUtil.e("响应结果", "==========" + exception.toString());
                ThreadUtils.runOnUiThread(() -> {
                    String msg = "申请失败～";
                    // An empty non-null message suppresses the toast here as well, while
                    // bindFailed is still called if the view remains.
                    if (exception.getMsg() != null) {
                        msg = exception.getMsg();
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        Toaster.show(msg);
                    }
                    if (bindView != null) {
                        bindView.bindFailed();
                    }
                });
            }
        });
    }

    /**
     * Sent with get, unlike modify and apply. The code travels as parentCode, and 200 is again the
     * only success code.
     */
    public void bindFriend(String inviteCode) {
        HashMap<String, Object> map = new HashMap<>();

        map.put("parentCode", inviteCode);

        HttpUtils.get("https://api.chat.example/yueyuan/appapi/invite/bindingParent", map, new TextCallBack() {
            @Override
            protected void onSuccess(String t) {
                LogUtil.e("响应结果", "==========" + t);
                BaseBean entity = GsonUtils.JsonToBean(t, BaseBean.class);
                ThreadUtils.runOnUiThread(() -> {
                    if (entity.getCode() == 200) {
                        Toaster.show("绑定成功～");
                        if (infoIView != null) {
                            infoIView.bindFriendSucceed();
                        }
                    } else {
                        Toaster.show(entity.getMessage());
                        if (infoIView != null) {
                            infoIView.bindFriendFailed();
                        }
                    }
                });

            }

            @Override
            protected void onFailure(ResponseException exception) {
                LogUtil.e("响应结果", "==========" + exception.toString());
                ThreadUtils.runOnUiThread(() -> {
                    String msg = "绑定失败～";
                    // As in modify, an empty non-null message replaces the fallback and skips the
                    // toast. bindFriendFailed still runs if infoIView has not been cleared.
                    if (exception.getMsg() != null) {
                        msg = exception.getMsg();
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        Toaster.show(msg);
                    }
                    if (infoIView != null) {
                        infoIView.bindFriendFailed();
                    }
                });
            }
        });
    }
}
