/*
 * Binds recommended users into adapter_recommend_layout rows: nickname, avatar, a real-person
 * badge and online status, with the chat button shown and the VIP and iv_txk marks hidden. Each
 * view state is set again on every bind because rows are recycled and would otherwise keep another
 * user's state.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.OtherUserInfo;
import com.chat.yueyuan.utils.OnlineStatusHelper;
import com.chat.yueyuan.utils.PicassoUtils;

public class RecommendAdapter extends BaseQuickAdapter<OtherUserInfo, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, OtherUserInfo itemInfo) {
        // A null item leaves the row exactly as the previous bind left it.
        if (itemInfo == null) {
            return;
        }
        
        // 设置用户昵称
        holder.setText(R.id.user_name_tv, itemInfo.getNickname() != null ? itemInfo.getNickname() : "");
        
        // 加载用户头像
        PicassoUtils.showImage((ImageView) holder.getView(R.id.user_riv), itemInfo.getAvatar());
        
        // 显示聊天按钮
        holder.setGone(R.id.chat_button, false);
        
        // 真人认证标识：isReal 为 "0" 时隐藏，否则显示
        if ("0".equals(itemInfo.getIsReal())) {
            holder.setGone(R.id.user_isname_tv, true);
        } else {
            holder.setGone(R.id.user_isname_tv, false);
        }
        
        // 设置在线状态
        LinearLayout onlineStatusLayout = holder.getView(R.id.online_status_layout);
        // The status layout must keep the dot as its first child and the text as its second; a
        // second child that is not a TextView fails the cast below.
        View onlineDot = onlineStatusLayout.getChildAt(0);
        TextView onlineText = (TextView) onlineStatusLayout.getChildAt(1);
        // The helper receives the context, the layout, the dot, the text and the user's online
        // status string together with the fixed "0", so it can style all three views in one call.
        OnlineStatusHelper.setOnlineStatusByString(holder.itemView.getContext(), onlineStatusLayout, 
            onlineDot, onlineText, itemInfo.getOnlineStatus(), "0");
        
        // 隐藏VIP标识
        holder.setGone(R.id.vip_tv, true);
        
        // 隐藏 iv_txk 标识
        holder.setGone(R.id.iv_txk, true);
        
        // 设置用户名颜色为深灰色
        holder.setTextColor(R.id.user_name_tv, Color.parseColor("#333333"));
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_recommend_layout, parent);
    }

}
