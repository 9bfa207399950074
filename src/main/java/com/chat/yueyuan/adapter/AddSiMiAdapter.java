/*
 * Shows upload slots for images, loading each one through Glide from its SiMiUploadBean1 URL. A
 * slot with an empty URL shows the add layout, and a slot with a URL shows the thumbnail and its
 * delete layout.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.SiMiUploadBean1;
import com.chat.yueyuan.utils.PicassoUtils;

public class AddSiMiAdapter extends BaseQuickAdapter<SiMiUploadBean1, QuickViewHolder> {

    private boolean showDelete = false;

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder viewHolder, int position, SiMiUploadBean1 item) {

        PicassoUtils.showImageWithGlide(getContext(),(ImageView) viewHolder.getView(R.id.iv_thum),item.getImageUrl(),0.0F);

        viewHolder.setGone(R.id.iv_thum, TextUtils.isEmpty(item.getImageUrl()));
        viewHolder.setGone(R.id.add_layout, !TextUtils.isEmpty(item.getImageUrl()));

        // The delete layout shows for every slot that holds an image URL and hides for the empty
        // add slot.
        viewHolder.setGone(R.id.delete_layout, TextUtils.isEmpty(item.getImageUrl()));


    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_addsimi_img, viewGroup);
    }

    public void showDelete(boolean show) {
        this.showDelete = show;
        notifyDataSetChanged();
    }

}
