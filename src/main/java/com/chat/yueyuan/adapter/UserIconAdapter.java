/*
 * Shows each URL string in the list as one row, loading it into the row's image view through
 * PicassoUtils.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.utils.PicassoUtils;

public class UserIconAdapter extends BaseQuickAdapter<String, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(QuickViewHolder viewHolder, int position, String item) {
        // The string item is passed straight through as the image address.
        PicassoUtils.showImage((ImageView) viewHolder.getView(R.id.user_riv),item);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_user_circle_pic_layout,parent);
    }
}
