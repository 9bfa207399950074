/*
 * Binds uploaded-image entries into grid cells and loads each entry's picture into channel_image
 * through PicassoUtils, preferring the remote address over the local one.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.UploadImgInfo;
import com.chat.yueyuan.utils.PicassoUtils;

public class PicsAdapter extends BaseQuickAdapter<UploadImgInfo, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, UploadImgInfo itemInfo) {
        // TextUtils.isEmpty is true for null or an empty string, so imgAddress is used only when
        // no imgUrl is set; for example, an entry with an empty imgUrl and a local imgAddress
        // shows the local one, while any non-empty imgUrl wins.
        if (TextUtils.isEmpty(itemInfo.getImgUrl())) {
            PicassoUtils.showImage(holder.getView(R.id.channel_image), itemInfo.getImgAddress());
        } else {
            PicassoUtils.showImage(holder.getView(R.id.channel_image), itemInfo.getImgUrl());
        }
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_pic_gridview_layout,parent);
    }
}
