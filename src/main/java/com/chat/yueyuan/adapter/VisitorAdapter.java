/*
 * Lists visitor records, showing the visited user's avatar, name, time and a sex icon drawn to the
 * left of the sex label.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.VisitorUserInfo;
import com.chat.yueyuan.utils.PicassoUtils;

public class VisitorAdapter extends BaseQuickAdapter<VisitorUserInfo, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(QuickViewHolder viewHolder, int position, VisitorUserInfo item) {
        PicassoUtils.showImage((ImageView) viewHolder.getView(R.id.user_riv),item.getToUserAvatar());
        viewHolder.setText(R.id.user_name_tv,item.getToUserName());
        viewHolder.setText(R.id.time_tv,item.getCreateTime());
        // The sex view is cast to AppCompatTextView, so the layout must use that type or the cast
        // fails.
        setSex(viewHolder.itemView.getContext(),item.getToUserSex(),(AppCompatTextView) viewHolder.getView(R.id.user_sex_tv));
    }

    private void setSex(Context context, String toUserSex, AppCompatTextView sexTv) {

        // Only "1" picks the male icon; null, empty or any other value picks the female one.
        Drawable nan = context.getResources().getDrawable(!TextUtils.isEmpty(toUserSex) && TextUtils.equals("1",toUserSex) ? R.mipmap.icon_nan_select : R.mipmap.icon_nv_select);
        // setCompoundDrawables draws using the drawable's own bounds, so without this line the
        // icon would have zero size.
        nan.setBounds(0, 0, nan.getMinimumWidth(), nan.getMinimumHeight());
        sexTv.setCompoundDrawables(nan, null, null, null);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_visitor_layout,parent);
    }
}
