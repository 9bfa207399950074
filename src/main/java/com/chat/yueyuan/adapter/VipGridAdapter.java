/*
 * Shows each grid entry as an icon loaded by URL through PicassoUtils, with its title set on the
 * text view below it.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.VipGridModel;
import com.chat.yueyuan.utils.PicassoUtils;

public class VipGridAdapter extends BaseQuickAdapter<VipGridModel, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(QuickViewHolder viewHolder, int position, VipGridModel item) {
        // The icon field is used as an image address passed to the loader.
        PicassoUtils.showImage((ImageView) viewHolder.getView(R.id.iv_icon), item.getIcon());
        viewHolder.setText(R.id.tv_title, item.getTitle());
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_vip_grid_layout, parent);
    }
}
