/*
 * Builds swipeable rows on a blacklist-removal layout. The content part is widened to the screen
 * and a tap on it closes the slide menu. A private helper loads a user's nickname and avatar over
 * HTTP, shows them in the given views and stores the user record in the local database.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.chat.yueyuan.view.LeftSlideView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;

public class LotteryAdapter extends BaseQuickAdapter<String, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, String item) {
        RelativeLayout contentLayout = holder.getView(R.id.layout_content);
        // Fixes the content width to the screen width minus 20dp. On a 1080px screen at density 3,
        // that is about 1080 - 60 = 1020px.
        contentLayout.getLayoutParams().width = AppHelper.getScreenWidth() - AppHelper.dp2px(20.0F);
        LeftSlideView leftSlideView = holder.getView(R.id.LeftSlideView);
        // A tap on the content closes any open slide menu instead of being handled as a row click.
        contentLayout.setOnClickListener(v -> leftSlideView.closeMenu());
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_black_list_remove_layout, parent);
    }

        /**
         * Makes an asynchronous GET with the userId parameter. The passed views are updated later,
         * when the response arrives.
         */
        private  void setUserInfo(String userId, RoundedImageView userIconRiv, AppCompatTextView userNameTv) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", userId);
         HttpUtils.get("https://api.example/chat/appapi/user/getUserInfo", hashMap, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                ResultData resultData = FromJsonUtils.fromJson(json, RyUserInfo.class);
                // Only code 200 updates anything. Any other code is dropped with no log.
                if (200 == resultData.getCode()) {
                    // Switches to the UI thread before touching views, since the callback thread
                    // is not guaranteed to be the main one.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            userNameTv.setText(((RyUserInfo) (resultData.getData())).getNickname());
                            PicassoUtils.showImage(userIconRiv, ((RyUserInfo) (resultData.getData())).getAvatar());
                            // insertOrReplaceInTx writes the fetched user in a transaction and
                            // replaces any stored row with the same key.
                            XYApplication.getDaoInstant().getRyUserInfoDao().insertOrReplaceInTx((RyUserInfo) (resultData.getData()));
                        }
                    });
                }
            }

            @Override
            protected void onFailure(TextCallBack.ResponseException responseException) {
                // On failure the views keep their current content and only a log line is written.
                LogUtil.e("响应结果", "==========" + responseException.toString());
            }
        });
    }
}
