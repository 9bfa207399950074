/*
 * Shows image thumbnails from address strings in adapter_ucsimi_img cells, loading each one
 * through PicassoUtils.showImageWithGlide.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.utils.PicassoUtils;

public class UCSiMiAdapter extends BaseQuickAdapter<String, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, String s) {
        PicassoUtils.showImageWithGlide(getContext(), holder.getView(R.id.iv_thum), s, 0);
        // Hides the thumbnail view entirely for a null or empty string and shows it again on a
        // later bind with a real address, so recycled rows do not stay hidden.
        holder.setGone(R.id.iv_thum, TextUtils.isEmpty(s));
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_ucsimi_img, parent);
    }
}
