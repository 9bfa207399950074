/*
 * Lists blocked users by id and fetches each user's nickname and avatar from the server while the
 * row binds. onBindViewHolder hands the id and the row views to setUserInfo, which tags the name
 * view with the id and issues a GET. On a 200 reply it switches to the UI thread, fills the views
 * and stores the user in the local database.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class BlackListAdapter extends BaseQuickAdapter<String, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, String item) {
        setUserInfo(item, (RoundedImageView) holder.getView(R.id.user_riv), (AppCompatTextView) holder.getView(R.id.user_name_tv));
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_black_list_layout, viewGroup);
    }

    /**
     * Starts an asynchronous lookup for one user, so the result can arrive after the row has been
     * recycled for another id.
     */
    private void setUserInfo(String targetId, RoundedImageView userIconRiv, AppCompatTextView  userNameTv) {
        // The tag records which id the row currently shows, so a late reply can be matched against
        // it.
        userNameTv.setTag(R.id.user_name_tv, targetId);
        Map<String, Object> body = new HashMap<>();
        body.put("userId", targetId);
        HttpUtils.get("https://chat-api.example/yueyuan/appapi/user/getUserInfo", body, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                ResultData<RyUserInfo> mData = FromJsonUtils.fromJson(result, RyUserInfo.class);
                // Replies with any code other than 200 are dropped and leave the row unchanged.
                if (200 == mData.getCode()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The views are filled only when the row still belongs to this id; a
                            // recycled row now bound to another user keeps that user's data.
                            if (targetId.equals(userNameTv.getTag(R.id.user_name_tv))) {
                                userNameTv.setText(mData.getData().getNickname());
                                PicassoUtils.showImage(userIconRiv,mData.getData().getAvatar());
                            }
                            // The user record is saved whether or not the row still matches the
                            // id.
                            XYApplication.getDaoInstant().getRyUserInfoDao().insertOrReplaceInTx(mData.getData());
                        }
                    });

                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                // Failures are only logged, and the row keeps whatever it already shows.
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

}
