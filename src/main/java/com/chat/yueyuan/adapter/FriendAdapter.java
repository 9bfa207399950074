/*
 * Binds friend rows from a list of FriendInfo, picking one of four row layouts from the type given
 * to the constructor. Every row uses that same layout. Binding fills the avatar, the nickname,
 * verification badges, the phone or WeChat label, the follow button and a count. The phone label
 * and the follow button are styled by matching the item's string flags against "1" and "0".
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.FriendInfo;
import com.chat.yueyuan.utils.PicassoUtils;

import java.util.List;

public class FriendAdapter extends BaseQuickAdapter<FriendInfo, QuickViewHolder> {
    /**
     * Layout selector fixed at construction. getItemViewType returns it for every row, so a whole
     * list shares one layout.
     */
    private int type;

    public FriendAdapter(int type) {
        this.type = type;
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, FriendInfo item) {
        PicassoUtils.showImage(((ImageView) holder.getView(R.id.user_riv)), item.getAvatar());
        holder.setText(R.id.user_name_tv, item.getNickname());
        // True means hide. A badge shows only when the flag is exactly "1". An empty flag, null or
        // any other value hides it.
        boolean isReal = TextUtils.isEmpty(item.getIsReal()) || !"1".equals(item.getIsReal());
        holder.setGone(R.id.user_isreal_tv, isReal);
        boolean isName = TextUtils.isEmpty(item.getIsName()) || !"1".equals(item.getIsName());
        holder.setGone(R.id.user_isname_tv, isName);
        AppCompatTextView isphoneTv = holder.getView(R.id.user_isphone_tv);
        // The phone label appears only when sex is "1". Within that branch, "1" and "0" pick the
        // text. Any other value leaves the label's current text in place.
        if (TextUtils.equals("1", item.getSex())) {
            isphoneTv.setVisibility(View.VISIBLE);
            if ("1".equals(item.getIsPhone())) {
                isphoneTv.setText("手机已认证");
            } else if ("0".equals(item.getIsPhone())) {
                isphoneTv.setText("微信已认证");
            }
        } else {
            isphoneTv.setVisibility(View.GONE);
        }
        AppCompatTextView followTv = holder.getView(R.id.follow_tv);
        // When the follow flag is empty or null, the text, background and colour set earlier on
        // this view are left as they are. "1" gets the filled style and any other value gets the
        // outlined style.
        if (!TextUtils.isEmpty(item.getIsFollow())) {
            if ("1".equals(item.getIsFollow())) {
                followTv.setText("取消关注");
                followTv.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.badge_ff8c8c_to_ff5562_bg_40));
                followTv.setTextColor(getContext().getResources().getColor(R.color.color_white));
            } else {
                followTv.setText("立即关注");
                followTv.setTextColor(getContext().getResources().getColor(R.color.color_FF6D7A));
                followTv.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.badge_ffecee_bg_line_ff6d7a_40));
            }
        }
        holder.setText(R.id.xindong_tv, item.getMindNum());
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        int resId = R.layout.adapter_message_good_friend_layout;
        // Any viewType other than 1 to 4 falls back to the default layout. Case 2 picks that same
        // layout.
        switch (viewType) {
            case 1:
                resId = R.layout.adapter_message_close_friend_layout;
                break;
            case 2:
                resId = R.layout.adapter_message_good_friend_layout;
                break;
            case 3:
                resId = R.layout.adapter_message_follow_friend_layout;
                break;
            case 4:
                resId = R.layout.adapter_message_fans_friend_layout;
                break;
        }
        return new QuickViewHolder(resId, parent);
    }

    @Override
    protected int getItemViewType(int position, List<? extends FriendInfo> list) {
        return type;
    }
}
