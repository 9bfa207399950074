/*
 * Supplies the Rong IM kit with the name and avatar for a user id, reading first from the local
 * greenDAO BaseUserInfo table and otherwise fetching from the server. A cache hit is answered at
 * once. A miss starts an asynchronous request and returns null; when the reply arrives, the record
 * is stored locally and pushed into the kit's user cache through refreshUserInfoCache. A reply
 * whose code is not 200 removes the private conversation with that id instead.
 */
package com.chat.yueyuan.im;

import android.net.Uri;
import android.text.TextUtils;

import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.entity.BaseUserInfo;
import com.chat.yueyuan.greenDao.BaseUserInfoDao;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;

import io.rong.imkit.IMCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

public class RyUserInfoProvider implements UserDataProvider.UserInfoProvider {
     @Override
    public UserInfo getUserInfo(String userId) {
        return getUserFromNet(userId);
    }

    private UserInfo getUserFromNet(String userId) {
        LogUtil.e("响应结果","==========userId-->"+userId);
        // unique() yields null when no row matches userId, and that null selects the network path
        // below.
        BaseUserInfo userInfo =  XYApplication.getDaoInstant().getBaseUserInfoDao().queryBuilder()
                .where(BaseUserInfoDao.Properties.UserId.eq(userId))
                .unique();
        if (userInfo == null) {
            // Not cached locally: fetch it and refresh the IM user cache once it arrives
            HashMap<String,Object> map = new HashMap<>();
            map.put("userId", userId);
            HttpUtils.get("https://api.example/appapi/user/getUserOtherInfo", map, new TextCallBack() {
                @Override
                protected void onSuccess(String result) {

                    LogUtil.e("响应结果","==========他人信息：update--》"+result);
                    ResultData<BaseUserInfo> resultData = FromJsonUtils.fromJson(result, BaseUserInfo.class);
                    // Only code 200 counts as success; any other code leads to deleteErrorUser for
                    // this id.
                    if (200 == resultData.getCode()) {
                        BaseUserInfo baseUserInfo = resultData.getData();
                        // The row is stored before the IM refresh, so the next getUserInfo call
                        // for this id is served from the table.
                        XYApplication.getDaoInstant().getBaseUserInfoDao().insertOrReplace(baseUserInfo);
                        // Notes win over the nickname unless they are empty or the literal text
                        // "null". For example, notes "null" with nickname "kk" gives "kk", while
                        // notes "boss" gives "boss". An empty avatar falls back to the default
                        // image address.
                        if (TextUtils.isEmpty(baseUserInfo.getAvatar())) {
                            RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(baseUserInfo.getUserId(),
                                    (TextUtils.equals("null",baseUserInfo.getNotes())  || TextUtils.isEmpty(baseUserInfo.getNotes())) ? baseUserInfo.getNickname() : baseUserInfo.getNotes(), Uri.parse("https://assets.example/man_default.png")));
                        } else {
                            RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(baseUserInfo.getUserId(),
                                    (TextUtils.equals("null",baseUserInfo.getNotes())  || TextUtils.isEmpty(baseUserInfo.getNotes())) ? baseUserInfo.getNickname() : baseUserInfo.getNotes(), Uri.parse(baseUserInfo.getAvatar())));
                        }


                    } else {
                        deleteErrorUser(userId);
                    }
                }

                @Override
                protected void onFailure(ResponseException ex) {
                    // A failed request is only logged, so the id stays uncached and the next
                    // lookup goes to the network again.
                    LogUtil.e("响应结果","=========="+ex.toString());

                }
            });
        }
        if (userInfo != null) {
            // The same name and avatar rules as in the callback apply, so cached and fetched users
            // are shown alike.
            return new UserInfo(userId, TextUtils.equals("null",userInfo.getNotes())  || TextUtils.isEmpty(userInfo.getNotes()) ? userInfo.getNickname() : userInfo.getNotes(), Uri.parse(TextUtils.isEmpty(userInfo.getAvatar()) ? "https://assets.example/man_default.png" : userInfo.getAvatar()));
        }
        return null;
    }

    /**
     * Removes the one-to-one PRIVATE conversation whose target id is userId from the IM
     * conversation list.
     */
    private void deleteErrorUser(String userId){
        Conversation.ConversationType conversationType= Conversation.ConversationType.PRIVATE;
        IMCenter.getInstance().removeConversation(conversationType, userId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });

    }
}
