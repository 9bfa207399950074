/*
 * Embeds the IM kit's conversation list, set to ten conversations per page with circular portraits
 * and with clicks gated on the current user status. On each resume it waits three seconds and
 * reads the private conversations, then syncs with the server. On the first run only, each
 * partner's profile is fetched, saved locally and pushed into the kit's user cache. On every run,
 * the partner ids go out as one list, and the server answers with ids whose local messages are
 * then deleted. Results of the deletions and of a failed conversation read are ignored.
 */
package com.chat.yueyuan.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.UserCenterUI;
import com.chat.yueyuan.base.BaseFragment;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.contants.Constant;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.ResultData2;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;

public class XinyouConversationListFragment extends BaseFragment {
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_chatlist_activity;
    }

    @Override
    public void initViews(View view) {
        RongConfigCenter.conversationListConfig().setCountPerPage(10);
        RongConfigCenter.featureConfig()
                .setKitImageEngine(new GlideKitImageEngine() {
                    @Override
                    public void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation data) {
                        Glide.with(context).load(url)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
                    }
                });
        // Hosts the kit's list in this fragment's container; the child manager ties its lifetime
        // to this fragment.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new ConversationListFragment())
                .commit();
        RongIM.setConversationListBehaviorListener(new ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                // Returning true consumes the portrait tap and opens the profile; when the user
                // status is unusable or the fragment is detached, false leaves the kit's default
                // handling.
                if (XYApplication.getCurrentUserStatus() && getActivity() != null) {
                    // 点击用户头像
                    UserCenterUI.start(getActivity(), s);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, BaseUiConversation baseUiConversation) {
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View view, BaseUiConversation baseUiConversation) {
                // 会话点击事件回调, 用户状态不可用时拦截
                return !XYApplication.getCurrentUserStatus();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The delayed sync is scheduled on every resume, so each return to the screen repeats the
        // server calls.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RongCoreClient.getInstance().getConversationList(new IRongCoreCallback.ResultCallback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> conversationList) {
                        //更新用户信息.开关

                        if (!XYSPUtils.getBoolean(Constant.KEY_LOAD_MSG_LIST)){
                            // The flag is saved before the loop, so profiles are fetched only once
                            // per stored setting even if some requests fail.
                            XYSPUtils.put(Constant.KEY_LOAD_MSG_LIST,true);
                            for (int i = 0; i < conversationList.size(); i++) {
                                Conversation conversation = conversationList.get(i);
                                getChatUserInfo(conversation.getTargetId());
                            }
                        }
                        // Joins ids with a trailing comma, e.g. targets a and b give "a,b,"; with
                        // no conversations the string stays empty and no request is sent.
                        String userids = "";
                        for (Conversation conversation : conversationList) {
                            userids += conversation.getTargetId() + ",";
                        }
                        if (!TextUtils.isEmpty(userids)) {
                            getfhUser(userids);
                        }
                    }

                    @Override
                    public void onError(IRongCoreEnum.CoreErrorCode coreErrorCode) {

                    }
                }, Conversation.ConversationType.PRIVATE);
            }
        }, 3000);
    }

    private void getChatUserInfo(String userId) {
        String getRemoveUser = "https://api.example/yueyuan/appapi/user/getUserOtherInfo";
        HashMap<String, Object> bizParams = new HashMap<>();
        bizParams.put("userId", userId);
        HttpUtils.get(getRemoveUser, bizParams, new TextCallBack() {
            @Override
            protected void onSuccess(String responseSucceed) {
                ResultData<RyUserInfo> resultData = FromJsonUtils.fromJson(responseSucceed, RyUserInfo.class);
                if (200 == resultData.getCode()) {
                    RyUserInfo ryUserInfo = resultData.getData();
                    // insertOrReplace overwrites any stored row with the same key, so a repeat
                    // fetch does not duplicate the user.
                    XYApplication.getDaoInstant().getRyUserInfoDao().insertOrReplace(ryUserInfo);
                    // The display name is the notes unless they are empty or the literal text
                    // "null", in which case the nickname is used; e.g. notes "null" with nickname
                    // N shows N.
                    UserInfo ryUser = new UserInfo(ryUserInfo.getUserId(),!TextUtils.equals("null",ryUserInfo.getNotes()) && !TextUtils.isEmpty(ryUserInfo.getNotes())?ryUserInfo.getNotes():ryUserInfo.getNickname(), Uri.parse(ryUserInfo.getAvatar()));
                    RongUserInfoManager.getInstance().refreshUserInfoCache(ryUser);
                }
            }

            @Override
            protected void onFailure(ResponseException responException) {
                LogUtil.e("响应结果", "==========" + responException.toString());
            }
        });
    }

    private void getfhUser(String userIds) {
        String getRemoveUser = "https://api.example/yueyuan/appapi/user/getUserFh";
        HashMap<String, Object> bizParams = new HashMap<>();
        bizParams.put("userIds", userIds);
        HttpUtils.get(getRemoveUser, bizParams, new TextCallBack() {
            @Override
            protected void onSuccess(String responseSucceed) {
                Gson gson = new Gson();
                ResultData2<List<String>> deleteUserId = gson.fromJson(responseSucceed, new TypeToken<ResultData2<List<String>>>() {
                }.getType());
                // Only a 200 code with a non-empty id list leads to deletions; each listed id
                // loses its private-chat messages locally.
                if (200 == deleteUserId.getCode()) {
                    List<String> deleteUserIds = deleteUserId.getData();
                    if (deleteUserIds != null && !deleteUserIds.isEmpty()) {
                        for (String userId : deleteUserIds) {
                            //删除聊天记录
                            IMCenter.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, userId, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {

                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        }
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException responException) {
                LogUtil.e("响应结果", "==========" + responException.toString());
            }
        });
    }
}
